/*
 * Part of the stand-in for the app's own server (see ReplacementServer): the pages of the mobile
 * site under /wechat/ that the app opens in its web view. Each is plain HTML built
 * from the data and the page's query (uid is the signed-in user, as WebViewActivity appends it),
 * with the links the app's web view handles: yuer24hgoto:// + a jump object (UIHelper.guanggaoGo)
 * and yuer24hshare:// + the share content. A record that does not exist is a 404 page.
 * /wechat/view/addcart puts a product into the uid's cart and sends the web view on to the cart.
 *
 * Data (stubs/server/data.json): "products", "evaluations", "mallHome" (SeckillIDs, Specials),
 * the mall "buttons" of Type 28 (the category names), "coupons", "micros", "microOrders",
 * "packages", "solutions" {SolutionID, DoctorID, Title, Intro, Content, ProductIDs},
 * "symptomTags", "mallOrders", and "pageTexts" {Page, ID (an activity's aid), Title, Text} for
 * the text pages.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

public class PageArea {

    private static final String GOTO = "yuer24hgoto://";
    private static final String SHARE = "yuer24hshare://";
    /**
     * Query keys of products.html, the product field each filters on (as POST_PRODUCTWHERE) and
     * the kind (Custom1) of the brand-filter link the page offers for it.
     */
    private static final String[][] FILTERS = {{"pid", "PID", "1"}, {"cid", "CID", "2"}, {"bid", "BID", "3"}, {"aid", "ActiviteID", "4"},
            {"isNew", "IsNewProduct", "6"}, {"did", "DID", ""}};

    /** Answers one GET under /wechat/. */
    static void serve(ReplacementServer s, HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/wechat/".length());
        String query = ex.getRequestURI().getRawQuery();
        Req req = new Req(s, Req.parseForm(query == null ? new byte[0] : query.getBytes(StandardCharsets.UTF_8)), null);
        JsonObject u = req.str("uid").isEmpty() ? null : req.store.find("users", "UserID", req.str("uid"));
        int status = 200;
        String html;
        try {
            synchronized (s.store) {
                if (path.equals("view/addcart")) {
                    ex.getResponseHeaders().set("Location", addToCart(req, u));
                    ex.sendResponseHeaders(302, -1);
                    ex.close();
                    return;
                }
                html = page(req, u, path);
            }
        } catch (Req.Refused r) {
            status = r.code == 404 ? 404 : 200;
            html = html(r.getMessage(), "");
        }
        ReplacementServer.send(ex, status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** The product into the uid's cart (MallArea's cart rules), then the cart link; a guest is sent to login. */
    private static String addToCart(Req req, JsonObject u) {
        if (u == null) {
            return go("Type", 76);
        }
        JsonObject line = MallArea.addToCart(req.store, u, req.str("proid"), req.str("AIDs"), Math.max(1, req.num("PCount", 1)), true, "");
        return go("Type", 22, "TypeName", String.valueOf(num(line, "ShopCartType")));
    }

    private static String page(Req req, JsonObject u, String path) {
        String name = path.startsWith("view/") ? path.substring(5) : path;
        switch (name) {
            case "proshow.html":
                return product(req, u, record(req, "products", "ProductID", req.str("proid"), "商品不存在"));
            case "products.html":
                return productList(req, "商品列表", filterOf(req), p -> {
                    for (String[] f : FILTERS) {
                        if (!req.str(f[0]).isEmpty() && !req.str(f[0]).equals(str(p, f[1]))) {
                            return false;
                        }
                    }
                    return req.str("tid").isEmpty() || ids(special(req), "ProductIDs").contains(str(p, "ProductID"));
                });
            case "searchresult.html":
                String word = req.str("searchname").trim();
                return productList(req, "搜索：" + word, filter(5, word, req), p -> str(p, "ProductName").contains(word) || str(p, "Intro").contains(word));
            case "spikelist.html":
                List<String> seckill = ids(req.store.obj("mallHome"), "SeckillIDs");
                return productList(req, "限时秒杀", null, p -> seckill.contains(str(p, "ProductID")));
            case "proclass.html":
                return classes(req);
            case "voucherspro.html":
                JsonObject coupon = record(req, "coupons", "ID", req.str("vouid"), "代金券不存在");
                List<String> only = ids(coupon, "ProductIDs");
                return productList(req, str(coupon, "Name") + " 可用商品", null, p -> only.isEmpty() || only.contains(str(p, "ProductID")));
            case "vouchersdetail.html":
                return html("代金券详情", coupon(record(req, "coupons", "ID", req.str("vouid"), "代金券不存在"), true));
            case "mallvouchers.html":
                return myCoupons(req, u);
            case "microclass.html":
                return micro(req, u, record(req, "micros", "ID", req.str("mid"), "课程不存在"));
            case "reddetail.html":
                return welfare(record(req, "packages", "ID", req.str("redid"), "礼包不存在"), req);
            case "solution.html":
                return solutions(req);
            case "solutiondetail.html":
                return solution(req, record(req, "solutions", "SolutionID", req.str("sid"), "方案不存在"));
            case "symptomlist.html":
                StringBuilder b = new StringBuilder("<ul>");
                for (JsonElement e : req.store.list("symptomTags")) {
                    String tag = str(e.getAsJsonObject(), "TagName");
                    b.append("<li>").append(link(esc(tag), "Type", 65, "TypeName", tag)).append("</li>");
                }
                return html("症状自查", b.append("</ul>").toString());
            case "prosuccess.html":
                return paid(req, u);
            default:
                return text(req, name);
        }
    }

    // ---- the pages ----

    private static String product(Req req, JsonObject u, JsonObject p) {
        String id = str(p, "ProductID");
        StringBuilder b = new StringBuilder();
        for (String img : str(p, "Imgs").isEmpty() ? new String[]{str(p, "SmallImg")} : str(p, "Imgs").split(",")) {
            b.append("<img src=\"").append(esc(req.server.picDomain() + img.trim())).append("\" alt=\"\">");
        }
        b.append("<p>").append(price(p)).append("</p><p>").append(esc(str(p, "Intro"))).append("</p>");
        b.append(str(p, "Description"));
        JsonArray evals = req.store.where("evaluations", "ProductID", id);
        b.append("<h2>").append(link("评价（" + evals.size() + "）", "Type", 67, "TypeName", id)).append("</h2>");
        if (evals.size() > 0) {
            JsonObject last = evals.get(evals.size() - 1).getAsJsonObject();
            b.append("<p>").append(esc(str(last, "UName") + "：" + str(last, "EvaluationContent"))).append("</p>");
        }
        if (num(p, "IsOff") == 1 || num(p, "Stock") <= 0) {
            b.append("<p>").append(num(p, "IsOff") == 1 ? "已下架" : "已售罄").append("</p>");
        } else {
            JsonArray attrs = p.has("Attrs") ? p.getAsJsonArray("Attrs") : new JsonArray();
            for (int i = 0; i < Math.max(1, attrs.size()); i++) {
                String aid = attrs.size() == 0 ? "" : str(attrs.get(i).getAsJsonObject(), "AID");
                String label = attrs.size() == 0 ? "" : "（" + esc(str(attrs.get(i).getAsJsonObject(), "AttrName")) + "）";
                JsonObject item = new JsonObject();
                item.addProperty("ProductID", id);
                item.addProperty("PCount", 1);
                item.addProperty("AIDs", aid);
                JsonArray buy = new JsonArray();
                buy.add(item);
                b.append("<p><a href=\"").append(esc(req.server.page("view/addcart?proid=" + enc(id) + "&AIDs=" + enc(aid) + "&uid=" + enc(req.str("uid")))))
                        .append("\">加入购物车").append(label).append("</a> ").append(link("立即购买" + label, "Type", 77, "TypeName", buy)).append("</p>");
            }
        }
        JsonObject share = new JsonObject();
        share.addProperty("title", str(p, "ProductName"));
        share.addProperty("desc", str(p, "Intro"));
        share.addProperty("imgUrl", req.server.picDomain() + str(p, "SmallImg"));
        share.addProperty("link", req.server.page("view/proshow.html?proid=" + id + (u == null ? "" : "&code=" + str(u, "InvitationCode"))));
        if (dbl(p, "SpreadPrice") > 0) {
            share.addProperty("Custom", money(dbl(p, "SpreadPrice")));
            share.addProperty("Custom1", "好友通过您的分享购买，您可得¥" + money(dbl(p, "SpreadPrice")) + "返利");
        }
        b.append("<p><a href=\"").append(SHARE).append(enc(share.toString())).append("\">分享赚</a></p>");
        return html(str(p, "ProductName"), b.toString());
    }

    /** The products on sale that pass the test (and the brands the page's bids name), with the filter link when given. */
    private static String productList(Req req, String title, JsonObject filter, Predicate<JsonObject> test) {
        List<String> bids = Arrays.asList(req.str("bids").split(","));
        StringBuilder b = new StringBuilder();
        if (filter != null) {
            // the app hands the brands chosen in its filter screen to the page
            b.append("<script>function setBidFilter(b){location.href=location.href.replace(/&bids=[^&]*/,'')+'&bids='+b}</script>");
            b.append("<p>").append(link("筛选", filter)).append("</p>");
        }
        b.append(rows(req, p -> test.test(p) && (req.str("bids").isEmpty() || bids.contains("0") || bids.contains(str(p, "BID")))));
        return html(title, b.toString());
    }

    private static String rows(Req req, Predicate<JsonObject> test) {
        StringBuilder b = new StringBuilder("<ul>");
        int n = 0;
        for (JsonElement e : req.store.list("products")) {
            JsonObject p = e.getAsJsonObject();
            if (num(p, "IsOff") != 1 && test.test(p)) {
                b.append("<li>").append(link("<img src=\"" + esc(req.server.picDomain() + str(p, "SmallImg")) + "\" alt=\"\"> "
                        + esc(str(p, "ProductName")) + " " + price(p), "Type", 11, "TypeName", str(p, "ProductID"))).append("</li>");
                n++;
            }
        }
        return n == 0 ? "<p>暂无商品</p>" : b.append("</ul>").toString();
    }

    /** The categories (the mall's Type 28 buttons) with their products. */
    private static String classes(Req req) {
        StringBuilder b = new StringBuilder();
        for (JsonElement e : req.store.where("buttons", "Place", "mall")) {
            JsonObject c = e.getAsJsonObject();
            if (num(c, "Type") == 28) {
                b.append("<h2>").append(link(esc(str(c, "Instructions")), "Type", 28, "TypeName", str(c, "TypeName"), "ShortSummary", str(c, "Instructions")))
                        .append("</h2>").append(rows(req, p -> str(c, "TypeName").equals(str(p, "CID"))));
            }
        }
        return html("挑选您和宝宝的最爱", b.toString());
    }

    private static String coupon(JsonObject c, boolean detail) {
        int state = MallArea.couponState(c);
        String text = esc(str(c, "Name")) + " ¥" + money(dbl(c, "Value")) + (dbl(c, "LimitAmount") > 0 ? "（满" + money(dbl(c, "LimitAmount")) + "可用）" : "")
                + " " + esc(str(c, "Range")) + " 有效期至" + esc(str(c, "ExpiredDate")) + " " + (state == 3 ? "已使用" : state == 1 ? "已过期" : "未使用");
        if (!detail) {
            return link(text, "Type", 79, "TypeName", str(c, "ID"), "ShortSummary", str(c, "Name"));
        }
        return "<p>" + text + "</p>" + (num(c, "CouponType") == 2 && state == 2
                ? "<p>" + link("去使用", "Type", 80, "TypeName", str(c, "ID"), "ShortSummary", str(c, "Name")) + "</p>" : "");
    }

    /** The user's mall coupons (product vouchers and general ones). */
    private static String myCoupons(Req req, JsonObject u) {
        if (u == null) {
            return html("我的代金券", "<p>" + link("请先登录", "Type", 76) + "</p>");
        }
        StringBuilder b = new StringBuilder("<ul>");
        for (JsonElement e : req.store.where("coupons", "UserID", str(u, "UserID"))) {
            JsonObject c = e.getAsJsonObject();
            if (num(c, "CouponType") == 2 || num(c, "CouponType") == 6) {
                b.append("<li>").append(coupon(c, false)).append("</li>");
            }
        }
        return html("我的代金券", b.append("</ul>").toString());
    }

    /** A micro-class, and its pay link while the user has not bought it. */
    private static String micro(Req req, JsonObject u, JsonObject m) {
        JsonObject d = req.store.find("doctors", "DoctorID", str(m, "DoctorID"));
        StringBuilder b = new StringBuilder("<img src=\"" + esc(req.server.picDomain() + str(m, "SmallImg")) + "\" alt=\"\">");
        b.append("<p>").append(esc(str(d, "DName") + " " + (d == null ? "" : StartArea.title(req.store, d)))).append("</p>");
        b.append("<p>").append(esc(str(m, "ClassType") + " · " + str(m, "LectureNum") + " · " + str(m, "StartTime") + " 开课")).append("</p>");
        b.append("<p>¥").append(money(dbl(m, "Price"))).append(dbl(m, "OriginalPrice") > 0 ? " <del>¥" + money(dbl(m, "OriginalPrice")) + "</del>" : "").append("</p>");
        b.append("<p>").append(ContentArea.bought(req.store, u, str(m, "ID")) ? "已购买" : link("立即购买", "Type", 90, "TypeName", str(m, "ID"))).append("</p>");
        return html(str(m, "Title"), b.toString());
    }

    private static String welfare(JsonObject w, Req req) {
        return html("礼包详情", "<img src=\"" + esc(req.server.picDomain() + str(w, "Img")) + "\" alt=\"\"><p>活动时间："
                + esc(str(w, "StartDate") + " 至 " + str(w, "EndDate")) + "</p><p>" + num(w, "PayAttNum") + "人已领取</p>");
    }

    private static String solutions(Req req) {
        StringBuilder b = new StringBuilder("<ul>");
        for (JsonElement e : req.store.list("solutions")) {
            JsonObject o = e.getAsJsonObject();
            if (req.str("docid").isEmpty() || req.str("docid").equals(str(o, "DoctorID"))) {
                b.append("<li>").append(link(esc(str(o, "Title")), "Type", 13, "TypeName", str(o, "SolutionID"), "ShortSummary", str(o, "Title")))
                        .append("<p>").append(esc(str(o, "Intro"))).append("</p></li>");
            }
        }
        return html("健康方案", b.append("</ul>").toString());
    }

    private static String solution(Req req, JsonObject o) {
        JsonObject d = req.store.find("doctors", "DoctorID", str(o, "DoctorID"));
        List<String> products = ids(o, "ProductIDs");
        return html(str(o, "Title"), "<p>" + link(esc(str(d, "DName")), "Type", 3, "TypeName", str(o, "DoctorID")) + "</p>"
                + str(o, "Content") + "<h2>推荐商品</h2>" + rows(req, p -> products.contains(str(p, "ProductID"))));
    }

    /** The success page of a paid order: its number and amount. */
    private static String paid(Req req, JsonObject u) {
        JsonObject o = record(req, "mallOrders", "OrderID", req.str("OrderID"), "订单不存在");
        if (!str(o, "OrderNum").equals(req.str("OrderNum")) || (u != null && !str(u, "UserID").equals(str(o, "UserID")))) {
            throw new Req.Refused(404, "订单不存在");
        }
        return html(num(o, "State") >= 1 ? "支付成功" : "等待支付", "<p>订单号：" + esc(str(o, "OrderNum")) + "</p><p>实付金额：¥"
                + money(dbl(o, "ActualPrice")) + "</p><p>" + link("查看订单", "Type", 39) + "</p>");
    }

    /** A text page of the data (pageTexts; an activity by its aid). */
    private static String text(Req req, String name) {
        for (JsonElement e : req.store.list("pageTexts")) {
            JsonObject t = e.getAsJsonObject();
            if (name.equals(str(t, "Page")) && str(t, "ID").equals(req.str("aid"))) {
                return html(str(t, "Title"), str(t, "Text"));
            }
        }
        throw new Req.Refused(404, "页面不存在");
    }

    // ---- helpers ----

    /** The record of the list whose field is the id; a 404 page when there is none. */
    private static JsonObject record(Req req, String list, String field, String id, String missing) {
        JsonObject o = id.isEmpty() ? null : req.store.find(list, field, id);
        if (o == null) {
            throw new Req.Refused(404, missing);
        }
        return o;
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>";
    }

    /** A link that hands the app this jump object: key, value, key, value ... */
    private static String link(String html, Object... keyValues) {
        return "<a href=\"" + go(keyValues) + "\">" + html + "</a>";
    }

    private static String link(String html, JsonObject jump) {
        return "<a href=\"" + GOTO + enc(jump.toString()) + "\">" + html + "</a>";
    }

    private static String go(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            if (v instanceof JsonElement) {
                o.add((String) keyValues[i], (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty((String) keyValues[i], (Number) v);
            } else {
                o.addProperty((String) keyValues[i], String.valueOf(v));
            }
        }
        return GOTO + enc(o.toString());
    }

    /** The brand-filter link (Type 75) of products.html for the key it is filtered by; null when none fits. */
    private static JsonObject filterOf(Req req) {
        for (String[] f : FILTERS) {
            if (!req.str(f[0]).isEmpty() && !f[2].isEmpty()) {
                return filter(Integer.parseInt(f[2]), req.str(f[0]), req);
            }
        }
        return null;
    }

    private static JsonObject filter(int kind, String value, Req req) {
        JsonObject o = new JsonObject();
        o.addProperty("Type", 75);
        o.addProperty("Custom1", kind);
        o.addProperty("TypeName", value);
        o.addProperty("Custom", req.str("bids"));
        return o;
    }

    private static JsonObject special(Req req) {
        for (JsonElement e : req.store.obj("mallHome").getAsJsonArray("Specials")) {
            if (req.str("tid").equals(str(e.getAsJsonObject(), "TypeName"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static List<String> ids(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : o != null && o.has(key) ? o.getAsJsonArray(key) : new JsonArray()) {
            out.add(e.getAsString());
        }
        return out;
    }

    private static String price(JsonObject p) {
        return "¥" + money(dbl(p, "DiscountPrice")) + " <del>¥" + money(dbl(p, "OriginalPrice")) + "</del>";
    }

    private static String money(double v) {
        return new BigDecimal(String.valueOf(MallArea.round(v))).stripTrailingZeros().toPlainString();
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String str(JsonObject o, String key) {
        return StartArea.str(o, key);
    }

    private static int num(JsonObject o, String key) {
        return StartArea.num(o, key);
    }

    private static double dbl(JsonObject o, String key) {
        return StartArea.dbl(o, key);
    }
}
