/*
 * Part of the stand-in for the app's own server (see ReplacementServer): parenting content —
 * articles (资讯) and their categories, videos, favourites, the parenting search, packages (礼包)
 * and the micro-classes (微课堂: categories, lists, my classes, checkout and pay). Baby tasks,
 * vaccines and the assessment are in BabyTaskArea.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

import static server.StartArea.dbl;
import static server.StartArea.num;
import static server.StartArea.str;

public class ContentArea implements ReplacementServer.Area {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    /** How many classes and articles the search page shows before its "more" links. */
    private static final int SEARCH_MICROS = 1;
    private static final int SEARCH_ARTICLES = 3;

    @Override
    public void register(ReplacementServer s) {
        // article tabs and one tab's articles, newest first
        s.api("POST_UCATEGORYLIST", req -> {
            JsonObject o = Req.ok();
            o.add("KvpModels", req.store.list("articleCategories").deepCopy());
            return o;
        });
        s.api("POST_HEADLINES", req -> {
            String cate = req.str("CateID");
            JsonObject o = Req.ok();
            o.addProperty("PicDomain", req.server.picDomain());
            o.add("MicroHomeModel", req.page(articleItems(articles(req.store, a -> cate.equals(str(a, "CateID"))))));
            return o;
        });
        // one article; IsCollect for the signed-in user (0 for a guest)
        s.api("POST_ARTICLE_INFO", req -> {
            JsonObject a = article(req, "文章不存在");
            JsonObject o = Req.ok();
            for (String k : new String[]{"Title", "Author", "CreateDate", "Intro"}) {
                o.addProperty(k, str(a, k));
            }
            share(req, a, o);
            o.addProperty("IsCollect", collected(req, a) ? 1 : 0);
            return o;
        });
        // the video list and one video with the other videos, its doctors and products
        s.api("POST_VIDEO_LIST", req -> {
            JsonArray all = new JsonArray();
            for (JsonObject a : articles(req.store, ContentArea::isVideo)) {
                JsonObject item = new JsonObject();
                item.addProperty("ID", str(a, "ID"));
                item.addProperty("Title", str(a, "Title"));
                item.addProperty("MvdImg", str(a, "VideoPic").isEmpty() ? str(a, "Pic") : str(a, "VideoPic"));
                item.addProperty("Age", str(a, "FitAge"));
                item.addProperty("IsNewArtitle", num(a, "IsNewArtitle"));
                all.add(item);
            }
            JsonObject o = Req.ok();
            o.addProperty("PicDomain", req.server.picDomain());
            o.add("VideoList", req.page(all));
            return o;
        });
        s.api("POST_VIDEO_INFO", req -> {
            JsonObject a = article(req, "视频不存在");
            JsonObject o = Req.ok();
            o.addProperty("PicDomain", req.server.picDomain());
            o.addProperty("IsCollect", collected(req, a) ? 1 : 0);
            o.addProperty("VideoUrl", str(a, "VideoUrl").isEmpty() ? "" : req.server.picDomain() + str(a, "VideoUrl"));
            for (String k : new String[]{"Title", "FitAge", "VideoPic", "Intro"}) {
                o.addProperty(k, str(a, k));
            }
            share(req, a, o);
            JsonArray videos = new JsonArray();
            for (JsonObject v : articles(req.store, ContentArea::isVideo)) {
                if (!str(v, "ID").equals(str(a, "ID"))) {
                    JsonObject item = new JsonObject();
                    for (String k : new String[]{"ID", "Title", "VideoPic", "FitAge"}) {
                        item.addProperty(k, str(v, k));
                    }
                    item.addProperty("IsNewArtitle", num(v, "IsNewArtitle"));
                    item.addProperty("IsNewVedio", num(v, "IsNewVedio"));
                    videos.add(item);
                }
            }
            o.add("Videos", videos);
            JsonArray doctors = new JsonArray();
            for (JsonElement id : ids(a, "DoctorIDs")) {
                JsonObject d = req.store.find("doctors", "DoctorID", id.getAsString());
                if (d != null) {
                    doctors.add(doctorItem(req.store, d));
                }
            }
            o.add("Doctors", doctors);
            JsonArray products = new JsonArray();
            for (JsonElement id : ids(a, "ProductIDs")) {
                JsonObject p = req.store.find("products", "ProductID", id.getAsString());
                if (p != null) {
                    JsonObject item = new JsonObject();
                    for (String k : new String[]{"ProductID", "ProductName", "SmallImg"}) {
                        item.addProperty(k, str(p, k));
                    }
                    item.add("DiscountPrice", p.get("DiscountPrice"));
                    item.add("OriginalPrice", p.get("OriginalPrice"));
                    products.add(item);
                }
            }
            o.add("Products", products);
            o.addProperty("Danwei", "");
            return o;
        });

        // favourites: stored per user and article, listed latest first
        s.api("POST_COLLECT_ARTICLE", req -> {
            JsonObject u = req.needUser();
            JsonObject a = article(req, "文章不存在");
            synchronized (req.store) {
                if (favourite(req.store, str(u, "UserID"), str(a, "ID")) == null) {
                    JsonObject f = new JsonObject();
                    f.addProperty("UserID", str(u, "UserID"));
                    f.addProperty("ArticleID", str(a, "ID"));
                    f.addProperty("Created", LocalDateTime.now().format(TIME));
                    req.store.list("favourites").add(f);
                }
            }
            return Req.result(1, "收藏成功");
        });
        s.api("POST_REMOVE_COLLECT_ARTICLE", req -> {
            JsonObject u = req.needUser();
            List<String> ids = new ArrayList<>();
            for (String id : req.str("IDs").split(",")) {
                if (!id.trim().isEmpty()) {
                    ids.add(id.trim());
                }
            }
            if (ids.isEmpty()) {
                throw new Req.Refused(0, "请选择要删除的收藏");
            }
            removeFavourites(req.store, str(u, "UserID"), ids::contains);
            return Req.result(1, "删除成功");
        });
        s.api("POST_DELETEALL_ARTICLECOLLECTION", req -> {
            JsonObject u = req.needUser();
            removeFavourites(req.store, str(u, "UserID"), id -> true);
            return Req.result(1, "删除成功");
        });
        s.api("POST_GETUSERCOLLECT_ARTICLELIST", req -> {
            JsonObject u = req.needUser();
            JsonArray favs = req.store.where("favourites", "UserID", str(u, "UserID"));
            JsonArray all = new JsonArray();
            for (int i = favs.size() - 1; i >= 0; i--) {
                JsonObject f = favs.get(i).getAsJsonObject();
                JsonObject a = req.store.find("articles", "ID", str(f, "ArticleID"));
                if (a != null) {
                    JsonObject item = new JsonObject();
                    item.addProperty("ID", str(a, "ID"));
                    item.addProperty("Title", str(a, "Title"));
                    item.addProperty("Pic", str(a, "Pic"));
                    item.addProperty("IsNewVedio", num(a, "IsNewVedio"));
                    all.add(item);
                }
            }
            JsonObject o = Req.ok();
            o.addProperty("PicDomain", req.server.picDomain());
            o.add("ArticleList", req.page(all));
            return o;
        });

        // parenting search: a few classes and articles with "more" flags, recommendations when
        // nothing matches; the keyword joins the user's parenting search history (SearchType 3)
        s.api("POST_MICRO_SEARCH", req -> {
            String key = req.str("Keyword").trim();
            JsonObject u = req.user();
            if (u != null && !key.isEmpty()) {
                remember(req.store, str(u, "UserID"), "3", key);
            }
            List<JsonObject> micros = micros(req, m -> matches(req.store, m, key));
            List<JsonObject> found = articles(req.store, a -> matches(a, key));
            JsonObject o = Req.ok();
            o.addProperty("PicDomain", req.server.picDomain());
            JsonArray ms = new JsonArray();
            for (JsonObject m : micros.subList(0, Math.min(SEARCH_MICROS, micros.size()))) {
                ms.add(microItem(req, m, u));
            }
            o.add("Micros", ms);
            o.addProperty("IsMicroMore", micros.size() > SEARCH_MICROS ? 1 : 0);
            o.add("Articles", searchItems(found.subList(0, Math.min(SEARCH_ARTICLES, found.size()))));
            o.addProperty("IsArticleMore", found.size() > SEARCH_ARTICLES ? 1 : 0);
            List<JsonObject> recommended = articles(req.store, a -> a.has("Headline") && a.get("Headline").getAsBoolean());
            o.add("RecommendArticles", searchItems(recommended));
            o.addProperty("wntj", "为您推荐");
            return o;
        });
        s.api("POST_ARTICLE_SEARCHR", req -> {
            String key = req.str("Keyword").trim();
            JsonObject o = Req.ok();
            o.addProperty("PicDomain", req.server.picDomain());
            o.add("Articles", req.page(searchItems(articles(req.store, a -> matches(a, key)))));
            return o;
        });

        // packages of one kind (WelfareType 1/2/3), state from their dates
        s.api("POST_PACKAGE_LIST", req -> {
            String type = req.str("WelfareType");
            LocalDate today = LocalDate.now();
            JsonArray all = new JsonArray();
            for (JsonElement e : req.store.where("packages", "WelfareType", type)) {
                JsonObject p = e.getAsJsonObject();
                LocalDate start = LocalDate.parse(str(p, "StartDate"));
                LocalDate end = LocalDate.parse(str(p, "EndDate"));
                JsonObject item = new JsonObject();
                item.addProperty("ID", num(p, "ID"));
                item.addProperty("Img", str(p, "Img"));
                if (today.isBefore(start)) {
                    item.addProperty("ActiveState", 2);
                    item.addProperty("ActiviceState", start + " 开始");
                } else if (today.isAfter(end)) {
                    item.addProperty("ActiveState", 3);
                    item.addProperty("ActiviceState", "已结束");
                } else {
                    item.addProperty("ActiveState", 1);
                    item.addProperty("ActiviceState", "进行中，" + end + " 截止");
                }
                item.addProperty("PayAttNum", num(p, "PayAttNum"));
                all.add(item);
            }
            JsonObject o = Req.ok();
            o.addProperty("PicDomain", req.server.picDomain());
            o.addProperty("Danwei", "元");
            o.add("WelfareList", req.page(all));
            return o;
        });

        // micro-classes: categories, a category's classes, the filtered list, my classes
        s.api("POST_MICRO", req -> {
            JsonObject o = Req.ok();
            o.add("MicroParentCategories", req.store.list("microCategories").deepCopy());
            return o;
        });
        s.api("POST_RECOMMEND_MICROS", req -> {
            String pid = req.str("PID");
            JsonObject o = Req.ok();
            o.addProperty("PicDomain", req.server.picDomain());
            o.add("RecommendMicros", req.page(microItems(req, micros(req, m -> pid.equals(str(m, "PID"))))));
            return o;
        });
        s.api("POST_MICRO_SEARCHR", req -> {
            String key = req.str("Keyword").trim();
            String doctor = req.str("DoctorID");
            String micro = req.str("MicroID");
            JsonObject o = Req.ok();
            o.addProperty("PicDomain", req.server.picDomain());
            o.add("Micros", req.page(microItems(req, micros(req, m -> matches(req.store, m, key)
                    && (doctor.isEmpty() || doctor.equals(str(m, "DoctorID")))
                    && (micro.isEmpty() || micro.equals(str(m, "ID")))))));
            return o;
        });
        s.api("POST_MYCOURSE_KNOWLEDGE", req -> {
            JsonObject u = req.needUser();
            JsonArray orders = req.store.where("microOrders", "UserID", str(u, "UserID"));
            JsonArray all = new JsonArray();
            for (int i = orders.size() - 1; i >= 0; i--) {
                JsonObject p = orders.get(i).getAsJsonObject();
                JsonObject m = req.store.find("micros", "ID", str(p, "CourseID"));
                if (num(p, "State") == 1 && m != null) {
                    all.add(microItem(req, m, u));
                }
            }
            JsonObject o = Req.ok();
            o.addProperty("PicDomain", req.server.picDomain());
            o.add("FutureMicros", req.page(all));
            return o;
        });

        // buying a class: the checkout figures, then the pay calls
        s.api("POST_MICROCLASS_SETTLEMENTS", req -> {
            JsonObject u = req.needUser();
            JsonObject m = course(req, u);
            double price = dbl(m, "Price");
            double wallet = Math.min(dbl(u, "WalletMoney"), price);
            double integral = Math.min(pointsMoney(req.store, u), price);
            JsonObject o = Req.ok();
            o.addProperty("PicDomain", req.server.picDomain());
            JsonArray coupons = new JsonArray();
            for (JsonElement e : req.store.where("coupons", "UserID", str(u, "UserID"))) {
                if (usable(e.getAsJsonObject(), price)) {
                    coupons.add(e.deepCopy());
                }
            }
            o.add("UCouponR", coupons);
            o.addProperty("TotalPrice", price);
            o.addProperty("WalletDeductible", money(wallet));
            o.addProperty("Integral", money(integral));
            o.addProperty("BuyCourseDesc", "课程总额 ¥" + money(price));
            o.addProperty("WalletDeductibleDesc", "可用余额 ¥" + money(dbl(u, "WalletMoney")));
            o.addProperty("IntegralDesc", num(u, "Point") + "育儿币可抵 ¥" + money(integral));
            o.add("MicroClass", microItem(req, m, u));
            return o;
        });
        s.api("POST_MICROCLASS_APPPAY", req -> pay(req, false));
        s.api("POST_MICROCLASS_APPWXPAY", req -> pay(req, true));
    }

    /**
     * Pays a class: coupon, then 育儿币, then wallet, each capped at what is left. Nothing left:
     * the deductions are taken, the class is bought and the answer is 100. Else a pending order
     * is stored (deductions taken only on payment, MallArea.confirmPayment) and the pay
     * stand-ins' Alipay order string or WeChat prepay id is answered.
     */
    private static JsonObject pay(Req req, boolean wechat) {
        JsonObject u = req.needUser();
        JsonObject m = course(req, u);
        synchronized (req.store) {
            double left = dbl(m, "Price");
            JsonObject coupon = null;
            String ucid = req.str("UCID");
            if (!ucid.isEmpty() && !"0".equals(ucid)) {
                coupon = req.store.find("coupons", "ID", ucid);
                if (coupon == null || !str(coupon, "UserID").equals(str(u, "UserID")) || !usable(coupon, left)) {
                    throw new Req.Refused(0, "该代金券不可用");
                }
                left = Math.max(0, left - dbl(coupon, "Value"));
            }
            double integral = "1".equals(req.str("IsIntegral")) ? Math.min(pointsMoney(req.store, u), left) : 0;
            left -= integral;
            double wallet = "1".equals(req.str("IsWallet")) ? Math.min(dbl(u, "WalletMoney"), left) : 0;
            left = Math.round((left - wallet) * 100) / 100.0;
            JsonObject order = new JsonObject();
            String orderNum = "W" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + req.store.newId();
            order.addProperty("OrderNum", orderNum);
            order.addProperty("UserID", str(u, "UserID"));
            order.addProperty("CourseID", str(m, "ID"));
            order.addProperty("UCID", coupon == null ? "0" : str(coupon, "ID"));
            order.addProperty("Integral", money(integral));
            order.addProperty("Coins", (int) Math.round(integral * num(req.store.obj("microPay"), "PointsPerYuan")));
            order.addProperty("Wallet", money(wallet));
            order.addProperty("PayPrice", left);
            order.addProperty("Created", LocalDateTime.now().format(TIME));
            req.store.list("microOrders").add(order);
            if (left <= 0) {
                MallArea.takeDeductions(req.store, u, str(order, "UCID"), num(order, "Coins"), money(wallet), "微课堂 " + str(m, "Title"));
                order.addProperty("State", 1);
                JsonObject o = Req.result(100, "购买成功");
                o.addProperty("OrderNum", orderNum);
                return o;
            }
            order.addProperty("State", 0);
            JsonObject o = MallArea.payment(req, u, "micro", orderNum, left, "微课堂 " + str(m, "Title"), wechat);
            o.addProperty("OrderNum", orderNum);
            return o;
        }
    }

    /** The class of CourseID that the user has not bought yet. */
    private static JsonObject course(Req req, JsonObject u) {
        JsonObject m = req.store.find("micros", "ID", req.str("CourseID"));
        if (m == null) {
            throw new Req.Refused(0, "课程不存在");
        }
        if (bought(req.store, u, str(m, "ID"))) {
            throw new Req.Refused(0, "您已购买过该课程");
        }
        return m;
    }

    static boolean bought(Store store, JsonObject u, String microId) {
        if (u != null) {
            for (JsonElement e : store.where("microOrders", "UserID", str(u, "UserID"))) {
                if (num(e.getAsJsonObject(), "State") == 1 && microId.equals(str(e.getAsJsonObject(), "CourseID"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** An unused coupon (Isexpire 2) of no kind or of the class kind (5) whose floor the price meets. */
    private static boolean usable(JsonObject c, double price) {
        int kind = c.has("CouponType") ? num(c, "CouponType") : 5;
        return num(c, "Isexpire") == 2 && kind == 5 && dbl(c, "LimitAmount") <= price;
    }

    /** What the user's 育儿币 are worth in yuan. */
    private static double pointsMoney(Store store, JsonObject u) {
        return Math.max(0, num(u, "Point")) / (double) Math.max(1, num(store.obj("microPay"), "PointsPerYuan"));
    }

    private static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /**
     * A class as the class lists show it (StartArea.micro) with the state the lists read (1 live,
     * 2 over, 3 upcoming), IsAppointment (1 = bought by the user) and its share fields.
     */
    static JsonObject microItem(Req req, JsonObject m, JsonObject user) {
        JsonObject o = StartArea.micro(req, m);
        LocalDateTime start = LocalDateTime.parse(str(m, "StartTime"), TIME);
        LocalDateTime now = LocalDateTime.now();
        o.addProperty("OpenState", now.isBefore(start) ? 3 : now.isBefore(start.plusMinutes(num(m, "Minutes"))) ? 1 : 2);
        o.addProperty("IsAppointment", bought(req.store, user, str(m, "ID")) ? 1 : 0);
        o.addProperty("ShareTitle", str(m, "Title"));
        o.addProperty("ShareContent", String.format("%s %s 主讲", str(o, "DName"), str(o, "DTitle")));
        o.addProperty("SharePic", req.server.picDomain() + str(m, "SmallImg"));
        o.addProperty("ShareLink", str(o, "TypeName"));
        return o;
    }

    private static JsonArray microItems(Req req, List<JsonObject> micros) {
        JsonObject u = req.user();
        JsonArray out = new JsonArray();
        for (JsonObject m : micros) {
            out.add(microItem(req, m, u));
        }
        return out;
    }

    /** The stored classes that pass the test, latest start first. */
    private static List<JsonObject> micros(Req req, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : req.store.list("micros")) {
            if (test.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        out.sort(Comparator.comparing((JsonObject m) -> str(m, "StartTime")).reversed());
        return out;
    }

    /** A class matches a keyword in its title or its doctor's name; "" matches all. */
    private static boolean matches(Store store, JsonObject m, String key) {
        JsonObject d = store.find("doctors", "DoctorID", str(m, "DoctorID"));
        return key.isEmpty() || str(m, "Title").contains(key) || str(d, "DName").contains(key);
    }

    /** An article matches a keyword in its title or text; "" matches none. */
    private static boolean matches(JsonObject a, String key) {
        return !key.isEmpty() && (str(a, "Title").contains(key) || text(str(a, "Intro")).contains(key));
    }

    /** The stored articles that pass the test, newest first. */
    static List<JsonObject> articles(Store store, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("articles")) {
            if (test.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        out.sort(Comparator.comparing((JsonObject a) -> str(a, "CreateDate")).reversed());
        return out;
    }

    private static boolean isVideo(JsonObject a) {
        return num(a, "IsNewVedio") == 1;
    }

    /** Articles as the article rows read them. */
    static JsonArray articleItems(List<JsonObject> articles) {
        JsonArray out = new JsonArray();
        for (JsonObject a : articles) {
            JsonObject item = new JsonObject();
            for (String k : new String[]{"ID", "Title", "Pic"}) {
                item.addProperty(k, str(a, k));
            }
            for (String k : new String[]{"IsVedio", "IsNewArtitle", "IsNewVedio"}) {
                item.addProperty(k, num(a, k));
            }
            out.add(item);
        }
        return out;
    }

    /** Articles as the search rows read them. */
    private static JsonArray searchItems(List<JsonObject> articles) {
        JsonArray out = new JsonArray();
        for (JsonObject a : articles) {
            JsonObject item = new JsonObject();
            item.addProperty("ArticleID", str(a, "ID"));
            item.addProperty("Title", str(a, "Title"));
            item.addProperty("Img", str(a, "Pic"));
            for (String k : new String[]{"IsVedio", "IsNewArtitle", "IsNewVedio"}) {
                item.addProperty(k, num(a, k));
            }
            out.add(item);
        }
        return out;
    }

    /** The article of the request's ID. */
    private static JsonObject article(Req req, String missing) {
        JsonObject a = req.store.find("articles", "ID", req.str("ID"));
        if (a == null) {
            throw new Req.Refused(0, missing);
        }
        return a;
    }

    private static void share(Req req, JsonObject a, JsonObject into) {
        String text = text(str(a, "Intro"));
        into.addProperty("ShareTitle", str(a, "Title"));
        into.addProperty("ShareContent", text.length() > 50 ? text.substring(0, 50) : text);
        into.addProperty("ShareLink", req.server.page("view/article.html?id=" + str(a, "ID")));
        into.addProperty("SharePic", req.server.picDomain() + str(a, "Pic"));
    }

    private static String text(String html) {
        return html.replaceAll("<[^>]*>", "").trim();
    }

    private static boolean collected(Req req, JsonObject a) {
        JsonObject u = req.user();
        return u != null && favourite(req.store, str(u, "UserID"), str(a, "ID")) != null;
    }

    private static JsonObject favourite(Store store, String userId, String articleId) {
        for (JsonElement e : store.where("favourites", "UserID", userId)) {
            if (articleId.equals(str(e.getAsJsonObject(), "ArticleID"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static void removeFavourites(Store store, String userId, Predicate<String> articleIds) {
        synchronized (store) {
            for (Iterator<JsonElement> it = store.list("favourites").iterator(); it.hasNext(); ) {
                JsonObject f = it.next().getAsJsonObject();
                if (userId.equals(str(f, "UserID")) && articleIds.test(str(f, "ArticleID"))) {
                    it.remove();
                }
            }
        }
    }

    /** Stores a keyword as the latest of the user's search history of one kind (no repeats). */
    private static void remember(Store store, String userId, String type, String value) {
        synchronized (store) {
            for (Iterator<JsonElement> it = store.list("searchHistory").iterator(); it.hasNext(); ) {
                JsonObject h = it.next().getAsJsonObject();
                if (userId.equals(str(h, "UserID")) && type.equals(str(h, "SearchType")) && value.equals(str(h, "Value"))) {
                    it.remove();
                }
            }
            JsonObject h = new JsonObject();
            h.addProperty("UserID", userId);
            h.addProperty("SearchType", type);
            h.addProperty("Value", value);
            h.addProperty("Created", LocalDateTime.now().format(TIME));
            store.list("searchHistory").add(h);
        }
    }

    private static JsonArray ids(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    /** A doctor as the doctor rows read it: the stored doctor with its title text. */
    static JsonObject doctorItem(Store store, JsonObject d) {
        return ClinicArea.item(store, d);
    }
}
