/*
 * Part of the stand-in for the app's own server (see ReplacementServer): the start and the tabs
 * (start ad, daily sign-in, tracking, share log, clipboard product, the mall home,
 * the "me" centre, the parenting home and the clinic home).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class StartArea implements ReplacementServer.Area {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    @Override
    public void register(ReplacementServer s) {
        // start ad: the stored focus, its picture as an absolute URL (the app downloads it itself)
        s.api("POST_APP_START", req -> {
            JsonObject o = Req.ok();
            JsonObject focus = link(req.server, req.store.obj("startAd"));
            if (!str(focus, "PicUrl").isEmpty()) {
                focus.addProperty("PicUrl", req.server.picDomain() + str(focus, "PicUrl"));
            }
            o.add("Focus", focus);
            return o;
        });
        // daily sign-in: the first call of the day adds the points to the user's 育儿币, later calls answer -1
        s.api("POST_DAILYSIGNIN", req -> {
            JsonObject u = req.needUser();
            JsonObject sign = req.store.obj("signIn");
            String today = LocalDate.now().toString();
            int integral = sign.get("Integral").getAsInt();
            int point;
            synchronized (req.store) {
                for (JsonElement e : req.store.where("signIns", "UserID", str(u, "UserID"))) {
                    if (today.equals(str(e.getAsJsonObject(), "Date"))) {
                        return Req.result(-1, "今天已经签到过了");
                    }
                }
                JsonObject record = new JsonObject();
                record.addProperty("UserID", str(u, "UserID"));
                record.addProperty("Date", today);
                record.addProperty("Integral", integral);
                req.store.list("signIns").add(record);
                point = num(u, "Point") + integral;
                u.addProperty("Point", point);
            }
            JsonObject o = Req.ok();
            o.add("SignFocus", link(req.server, sign.getAsJsonObject("Focus")));
            o.addProperty("Integral", integral);
            o.addProperty("SignMsg", String.format(str(sign, "Msg"), integral, point));
            return o;
        });
        // tracking (both receivers): each event is recorded
        s.method("POST_TRACK_RECEIVE", req -> {
            req.store.list("track").add(req.data);
            return new JsonObject();
        });
        // share log: each successful share is recorded
        s.api("POST_YRAPI_SHARE_INSERTSHARE", req -> {
            JsonObject u = req.user();
            JsonObject record = new JsonObject();
            record.addProperty("UserID", u == null ? "" : str(u, "UserID"));
            record.addProperty("pagename", req.str("pagename"));
            record.addProperty("url", req.str("url"));
            record.addProperty("usertype", req.str("usertype"));
            record.addProperty("Created", LocalDateTime.now().format(TIME));
            req.store.list("shares").add(record);
            return Req.ok();
        });
        // the product named by a "#id#" on the clipboard; any other id answers 0
        s.api("POST_PRODUCT_DETAIL", req -> {
            JsonObject p = req.store.find("products", "ProductID", req.str("ProductID"));
            if (p == null) {
                return Req.result(0, "商品不存在");
            }
            JsonObject o = Req.ok();
            o.addProperty("PicDomain", req.server.picDomain());
            for (String k : new String[]{"ProductID", "ProductName", "SmallImg", "Intro"}) {
                o.addProperty(k, str(p, k));
            }
            o.add("OriginalPrice", p.get("OriginalPrice"));
            o.add("DiscountPrice", p.get("DiscountPrice"));
            o.add("Stock", p.get("Stock"));
            return o;
        });

        // mall tab
        s.method("POST_NEW_MALLHOME", req -> {
            JsonObject user = req.user();
            JsonObject home = req.store.obj("mallHome");
            JsonObject r = new JsonObject();
            r.addProperty("MessageState", MessageArea.hasUnread(req.store, user));
            r.addProperty("ShopCartCount", cartCount(req.store, user));
            for (String k : new String[]{"MallSolution", "MallMicroClassTxt", "MallBuy"}) {
                r.addProperty(k, str(home, k));
            }
            seckillWindow(home, r);
            r.add("TopFocusFigures", placed(req, "banners", "mall"));
            r.add("ScrollBannerFocusFigures", placed(req, "banners", "mallNew"));
            r.add("MenuFocusFigures", placed(req, "buttons", "mall"));
            JsonArray seckill = new JsonArray();
            for (JsonObject p : products(req.store, home.getAsJsonArray("SeckillIDs"))) {
                if (seckill.size() < 3) {
                    JsonObject j = new JsonObject();
                    j.addProperty("Type", 11);
                    j.addProperty("TypeName", str(p, "ProductID"));
                    j.addProperty("ShortSummary", str(p, "ProductName"));
                    j.addProperty("PicUrl", str(p, "SmallImg"));
                    seckill.add(j);
                }
            }
            r.add("SeckillFocusFigures", seckill);
            JsonArray specials = new JsonArray();
            for (JsonElement e : home.getAsJsonArray("Specials")) {
                JsonObject sp = link(req.server, e.getAsJsonObject());
                JsonArray list = new JsonArray();
                for (JsonObject p : products(req.store, sp.getAsJsonArray("ProductIDs"))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("ProductID", str(p, "ProductID"));
                    item.addProperty("Name", str(p, "ProductName"));
                    item.addProperty("SmallImg", str(p, "SmallImg"));
                    item.add("DiscountPrice", p.get("DiscountPrice"));
                    item.addProperty("IsHot", str(p, "IsHot"));
                    list.add(item);
                }
                sp.remove("ProductIDs");
                sp.add("ProductList", list);
                specials.add(sp);
            }
            r.add("SpecialFocusFigures", specials);
            JsonArray micros = new JsonArray();
            for (JsonElement id : home.getAsJsonArray("MicroIDs")) {
                JsonObject m = req.store.find("micros", "ID", id.getAsString());
                if (m != null) {
                    JsonObject item = micro(req, m);
                    item.addProperty("Type", 8);
                    item.addProperty("Startime", str(item, "Time"));
                    item.addProperty("Name", str(item, "DName"));
                    item.addProperty("doctitle", str(item, "DTitle"));
                    item.addProperty("Img", str(item, "SmallImg"));
                    micros.add(item);
                }
            }
            r.add("MallMicroClass", micros);
            JsonObject recommend = link(req.server, home.getAsJsonObject("Recommend"));
            JsonArray screen = new JsonArray();
            for (JsonObject p : products(req.store, home.getAsJsonArray("RecommendIDs"))) {
                JsonObject item = new JsonObject();
                for (String k : new String[]{"ProductID", "ProductName", "SmallImg"}) {
                    item.addProperty(k, str(p, k));
                }
                item.add("DiscountPrice", p.get("DiscountPrice"));
                item.add("OriginalPrice", p.get("OriginalPrice"));
                screen.add(item);
            }
            recommend.add("MallProductScreen", screen);
            r.add("MallRecommend", recommend);
            if (home.has("FocusPD")) {
                r.add("FocusPD", link(req.server, home.getAsJsonObject("FocusPD")));
            }
            return r;
        });
        s.method("POST_SECKILL_STARTENDTIME", req -> {
            JsonObject r = new JsonObject();
            seckillWindow(req.store.obj("mallHome"), r);
            return r;
        });
        s.api("POST_SHOP_CART_COUNT", req -> {
            JsonObject o = Req.ok();
            o.addProperty("ShopCartCount", cartCount(req.store, req.user()));
            return o;
        });

        // "me" tab: guest defaults when no Token is sent, else the user's own figures
        s.api("POST_USER_CENTERLOAD", req -> {
            JsonObject u = req.optUser();
            JsonObject center = req.store.obj("userCenter");
            JsonObject o = Req.ok();
            o.addProperty("PicDomain", req.server.picDomain());
            o.addProperty("SlyderAdventures", req.server.page(str(center, "LuckDrawPage")));
            o.addProperty("MessageState2", MessageArea.hasUnread(req.store, u));
            o.addProperty("ShareTitle", str(center, "ShareTitle"));
            o.addProperty("ShareContent", str(center, "ShareContent"));
            o.addProperty("SharePic", req.server.picDomain() + str(center, "SharePic"));
            String id = u == null ? "" : str(u, "UserID");
            o.addProperty("ShareLink", req.server.page(str(center, "SharePage") + (u == null ? "" : str(u, "InvitationCode"))));
            o.addProperty("UserName", u == null ? "点击登录" : str(u, "UserName"));
            o.addProperty("UserHeadPic", u == null ? "" : str(u, "HeadPic"));
            o.addProperty("InvitationCode", u == null ? "" : str(u, "InvitationCode"));
            o.addProperty("VipState", u != null && WodeArea.membership(req.store, u) != null ? 1 : 0);
            o.addProperty("IsAuthentication", req.store.where("idCards", "UserID", id).size() > 0 ? 1 : 0);
            o.addProperty("Point", u == null ? 0 : num(u, "Point"));
            o.addProperty("WalletMoney", dbl(u, "WalletMoney"));
            o.addProperty("TotalSpreadPrice", dbl(u, "TotalSpreadPrice"));
            o.addProperty("PhoneCount", req.store.where("phoneOrders", "UserID", id).size());
            o.addProperty("MallCount", u == null ? 0 : MallArea.orders(req.store, u, false).size());
            o.addProperty("PicTextCount", req.store.where("picTextOrders", "UserID", id).size());
            o.addProperty("FLTotalCount", req.store.where("welfareCards", "UserID", id).size());
            o.addProperty("AttendCount", req.store.where("problems", "UserID", id).size());
            int coupons = 0;
            for (JsonElement e : req.store.where("coupons", "UserID", id)) {
                if (num(e.getAsJsonObject(), "Isexpire") == 2) {
                    coupons++;
                }
            }
            o.addProperty("CouponNum", coupons);
            return o;
        });

        // parenting tab: banners, buttons in pages of four, the featured class, the baby's headlines
        s.api("POST_WUWEI_HOME", req -> {
            JsonObject u = req.user();
            JsonObject home = req.store.obj("wuweiHome");
            JsonObject o = Req.ok();
            o.addProperty("PicDomain", req.server.picDomain());
            o.addProperty("MessageState", MessageArea.hasUnread(req.store, u));
            JsonArray babies = req.store.where("babies", "UserID", u == null ? "" : str(u, "UserID"));
            String babyId = babies.size() > 0 ? str(babies.get(0).getAsJsonObject(), "ObjId") : "";
            o.addProperty("BabyID", babyId);
            o.add("FocusFigures", placed(req, "banners", "wuwei"));
            JsonArray pages = new JsonArray();
            JsonArray buttons = placed(req, "buttons", "wuwei");
            for (int i = 0; i < buttons.size(); i++) {
                JsonObject b = buttons.get(i).getAsJsonObject();
                int type = num(b, "Type");
                if (type == 24 || type == 25) {
                    b.addProperty("TypeName", babyId);
                }
                if (i % 4 == 0) {
                    pages.add(new JsonObject());
                }
                pages.get(pages.size() - 1).getAsJsonObject().add("model" + (i % 4 + 1), b);
            }
            o.add("BtnFigures", pages);
            JsonObject m = req.store.find("micros", "ID", str(home, "MicroID"));
            if (m != null) {
                o.add("Micro", micro(req, m));
            }
            List<JsonObject> headlines = new ArrayList<>();
            for (JsonElement e : req.store.list("articles")) {
                if (e.getAsJsonObject().has("Headline") && e.getAsJsonObject().get("Headline").getAsBoolean()) {
                    headlines.add(e.getAsJsonObject());
                }
            }
            headlines.sort(Comparator.comparing((JsonObject a) -> str(a, "CreateDate")).reversed());
            JsonArray articles = new JsonArray();
            for (JsonObject a : headlines.subList(0, Math.min(headlines.size(), num(home, "HeadlineCount")))) {
                JsonObject item = new JsonObject();
                for (String k : new String[]{"ID", "Title", "Pic"}) {
                    item.addProperty(k, str(a, k));
                }
                for (String k : new String[]{"IsVedio", "IsNewArtitle", "IsNewVedio"}) {
                    item.addProperty(k, num(a, k));
                }
                articles.add(item);
            }
            o.add("Articles", babyId.isEmpty() ? new JsonArray() : articles);
            return o;
        });
        // upcoming classes, soonest first
        s.api("POST_MICRO_TRAILER", req -> {
            List<JsonObject> future = new ArrayList<>();
            for (JsonElement e : req.store.list("micros")) {
                JsonObject item = micro(req, e.getAsJsonObject());
                if (num(item, "OpenState") == 3) {
                    future.add(item);
                }
            }
            future.sort(Comparator.comparing((JsonObject a) -> str(a, "Time")));
            JsonArray all = new JsonArray();
            future.forEach(all::add);
            JsonObject o = Req.ok();
            o.addProperty("PicDomain", req.server.picDomain());
            o.add("FutureMicros", req.page(all));
            return o;
        });

        // clinic tab: banners, the free-clinic picture, the two department entries
        s.api("POST_ZHENSUO_HOME", req -> {
            JsonObject home = req.store.obj("zhensuoHome");
            JsonObject o = Req.ok();
            o.addProperty("PicDomain", req.server.picDomain());
            o.addProperty("MessageState", MessageArea.hasUnread(req.store, req.user()));
            o.add("FocusFigures", placed(req, "banners", "zhensuo"));
            if (home.has("Yizheng")) {
                o.add("YizhengFocus", link(req.server, home.getAsJsonObject("Yizheng")));
            }
            String[][] entries = {{"YuerFocus", "YuerDepartmentID"}, {"XiaoerFocus", "XiaoerDepartmentID"}};
            for (String[] entry : entries) {
                JsonObject d = req.store.find("departments", "DepartmentID", str(home, entry[1]));
                if (d != null) {
                    JsonObject j = new JsonObject();
                    j.addProperty("Type", 5);
                    j.addProperty("TypeName", str(d, "DepartmentID"));
                    j.addProperty("ShortSummary", str(d, "Name"));
                    j.add("Tags", d.has("Tags") ? d.get("Tags").deepCopy() : new JsonArray());
                    o.add(entry[0], j);
                }
            }
            return o;
        });
        // answered questions, most listened first; playable when free, asked or paid for by the user
        s.api("POST_HOTPROBLEM_LIST", req -> {
            JsonObject u = req.user();
            String uid = u == null ? "" : str(u, "UserID");
            List<JsonObject> answered = new ArrayList<>();
            for (JsonElement e : req.store.list("problems")) {
                if (!str(e.getAsJsonObject(), "Answer").isEmpty()) {
                    answered.add(e.getAsJsonObject());
                }
            }
            answered.sort(Comparator.comparingInt((JsonObject p) -> num(p, "ListenCount")).reversed());
            JsonArray all = new JsonArray();
            for (JsonObject p : answered) {
                JsonObject item = new JsonObject();
                item.addProperty("ProblemId", str(p, "ProblemId"));
                JsonObject d = req.store.find("doctors", "DoctorID", str(p, "DoctorID"));
                item.addProperty("DName", d == null ? "" : str(d, "DName"));
                item.addProperty("DHeadPic", d == null ? "" : str(d, "DHeadPic"));
                item.addProperty("Title", d == null ? "" : title(req.store, d));
                item.addProperty("ProblemDetail", str(p, "ProblemDetail"));
                item.add("ProblemMoney", p.get("ProblemMoney"));
                item.add("MarketPrice", p.get("MarketPrice"));
                item.addProperty("AnswerTime", num(p, "AnswerTime"));
                item.addProperty("ListenCouont", num(p, "ListenCount"));
                boolean paid = false;
                for (JsonElement l : req.store.where("problemListens", "ProblemId", str(p, "ProblemId"))) {
                    paid |= !uid.isEmpty() && uid.equals(str(l.getAsJsonObject(), "UserID"));
                }
                boolean playable = dbl(p, "ProblemMoney") <= 0 || paid
                        || (!uid.isEmpty() && uid.equals(str(p, "UserID")));
                item.addProperty("PlayState", playable ? 1 : 0);
                item.addProperty("PlayText", playable ? "限时免费听" : "付费偷听");
                item.addProperty("ProblemAuto", req.server.picDomain() + str(p, "Answer"));
                all.add(item);
            }
            JsonObject o = Req.ok();
            o.addProperty("PicDomain", req.server.picDomain());
            o.add("ProblemList", req.page(all));
            return o;
        });
        // a play of an answer counts as one listen
        s.api("POST_PROBLEMLIST_COUNT", req -> {
            JsonObject p = req.store.find("problems", "ProblemId", req.str("ProblemId"));
            if (p == null) {
                return Req.result(0, "问题不存在");
            }
            synchronized (req.store) {
                p.addProperty("ListenCount", num(p, "ListenCount") + 1);
            }
            return Req.ok();
        });
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static int num(JsonObject o, String key) {
        try {
            return Integer.parseInt(str(o, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double dbl(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A copy of a jump object whose web-page TypeName (Types 1, 8, 40) becomes an absolute URL. */
    static JsonObject link(ReplacementServer s, JsonObject jump) {
        JsonObject o = jump.deepCopy();
        int type = num(o, "Type");
        String url = str(o, "TypeName");
        if ((type == 1 || type == 8 || type == 40) && !url.isEmpty() && !url.startsWith("http")) {
            o.addProperty("TypeName", s.page(url));
        }
        return o;
    }

    /** The jump objects of a list (banners, buttons) stored for one place of the app, in order. */
    private static JsonArray placed(Req req, String list, String place) {
        JsonArray out = new JsonArray();
        for (JsonElement e : req.store.where(list, "Place", place)) {
            JsonObject o = link(req.server, e.getAsJsonObject());
            o.remove("Place");
            out.add(o);
        }
        return out;
    }

    /** The stored products of a list of ids, in that order; unknown ids are left out. */
    private static List<JsonObject> products(Store store, JsonArray ids) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : ids) {
            JsonObject p = store.find("products", "ProductID", id.getAsString());
            if (p != null) {
                out.add(p);
            }
        }
        return out;
    }

    /** The sum of the counts in the user's cart; 0 for a guest. */
    static int cartCount(Store store, JsonObject user) {
        int n = 0;
        if (user != null) {
            for (JsonElement e : store.where("cart", "UserID", str(user, "UserID"))) {
                n += num(e.getAsJsonObject(), "PCount");
            }
        }
        return n;
    }

    static String title(Store store, JsonObject doctor) {
        return str(store.find("titles", "TitleID", str(doctor, "TitleID")), "Title");
    }

    /** The running seckill session: from now (seconds) to the next stored end hour. */
    private static void seckillWindow(JsonObject home, JsonObject into) {
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime end = null;
        for (int day = 0; end == null && day < 2; day++) {
            for (JsonElement h : home.getAsJsonArray("SeckillEndHours")) {
                LocalDateTime t = now.toLocalDate().plusDays(day).atStartOfDay().plusHours(h.getAsInt());
                if (t.isAfter(now) && (end == null || t.isBefore(end))) {
                    end = t;
                }
            }
        }
        ZoneId zone = ZoneId.systemDefault();
        into.addProperty("MallSeckillStartime", now.atZone(zone).toEpochSecond());
        into.addProperty("MallSeckillEndTime", end == null ? now.atZone(zone).toEpochSecond() : end.atZone(zone).toEpochSecond());
    }

    /**
     * A micro-class as the class lists show it: its doctor's name, title and head picture, the
     * start time as text, OpenState from the start time and length (3 upcoming, 1 live, 2 over, as the class lists read it)
     * and its page as TypeName ("" when it has none: "暂未开课").
     */
    static JsonObject micro(Req req, JsonObject m) {
        JsonObject o = m.deepCopy();
        JsonObject d = req.store.find("doctors", "DoctorID", str(m, "DoctorID"));
        o.addProperty("DName", str(d, "DName"));
        o.addProperty("DTitle", d == null ? "" : title(req.store, d));
        o.addProperty("DHeadPic", str(d, "DHeadPic"));
        LocalDateTime start = LocalDateTime.parse(str(m, "StartTime"), TIME);
        LocalDateTime now = LocalDateTime.now();
        o.addProperty("Time", str(m, "StartTime"));
        o.addProperty("OpenState", now.isBefore(start) ? 3 : now.isBefore(start.plusMinutes(num(m, "Minutes"))) ? 1 : 2);
        o.addProperty("TypeName", req.server.page(str(m, "Page")));
        o.remove("Page");
        return o;
    }
}
