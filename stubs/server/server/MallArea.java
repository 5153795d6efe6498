/*
 * Part of the stand-in for the app's own server (see ReplacementServer): the mall:
 * cart, checkout and the order it creates, the pay stand-ins, orders, logistics, reviews,
 * after-sale, brand filters, search history and prescriptions.
 *
 * Data (stubs/server/data.json): "products" and "cart" (shared with StartArea; a cart line's
 * ShopCartType 4 is the reserve/drug cart, any other value the ordinary cart), "buyNow" (lines of a
 * direct buy, not shown in the cart), "mallOrders" (an order with its "Lines"; State 0 unpaid,
 * 1 paid, 2 shipped, 3 received; its voucher, 育儿币 and wallet are taken when it is paid),
 * "payments" (orders, recharges and VIP purchases waiting for a payment service: none is reachable
 * here, so they stay unpaid), "evaluations", "afterSales",
 * "afterMarketTypes", "expressCompanies", "brands", "mallRules", "searchHistory", "hotSearch",
 * "prescriptions"; the user's "addresses" and "idCards"; the user's WalletMoney and Point (育儿币),
 * "coupons" and "bills" (see WodeArea).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

public class MallArea implements ReplacementServer.Area {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final String[] STATES = {"待付款", "待发货", "已发货", "待评价"};

    @Override
    public void register(ReplacementServer s) {
        // ---- cart ----
        s.api("POST_NEW_SHOPCARTS", req -> {
            JsonObject u = req.needUser();
            int type = cartType(req.num("ShopCartType", 0));
            JsonArray lines = new JsonArray();
            for (JsonElement e : req.store.where("cart", "UserID", id(u))) {
                if (cartType(num(e.getAsJsonObject(), "ShopCartType")) == type) {
                    lines.add(cartLine(req.store, e.getAsJsonObject()));
                }
            }
            JsonArray random = new JsonArray();
            for (JsonElement e : req.store.list("products")) {
                JsonObject p = e.getAsJsonObject();
                if (random.size() < 4 && num(p, "IsOff") != 1 && num(p, "Stock") > 0) {
                    random.add(pick(p, "ProductID", "ProductName", "SmallImg", "DiscountPrice", "OriginalPrice"));
                }
            }
            JsonObject o = Req.ok();
            o.addProperty("PicDomain", req.server.picDomain());
            o.add("ShopCarts", req.page(lines));
            o.add("ProductRandom", random);
            return o;
        });
        // a new count, kept between 1 and the stock; the count kept is answered
        s.api("POST_ADDORDEL_PRONUM", req -> {
            JsonObject line = ownLine(req, req.needUser(), req.str("ShopCartID"));
            JsonObject p = product(req.store, str(line, "ProductID"));
            int want = req.num("PCount", num(line, "PCount"));
            int kept = Math.max(1, Math.min(want, num(p, "Stock")));
            line.addProperty("PCount", kept);
            JsonObject o = kept == want ? Req.ok() : Req.result(0, "库存不足，最多可购买" + kept + "件");
            o.addProperty("PCount", kept);
            return o;
        });
        s.api("POST_DEL_PRODUCT", req -> {
            JsonObject u = req.needUser();
            List<String> ids = Arrays.asList(req.str("ShopCartIDs").split(","));
            int n = 0;
            synchronized (req.store) {
                JsonArray cart = req.store.list("cart");
                for (int i = cart.size() - 1; i >= 0; i--) {
                    JsonObject l = cart.get(i).getAsJsonObject();
                    if (id(u).equals(str(l, "UserID")) && ids.contains(str(l, "ShopCartID"))) {
                        cart.remove(i);
                        n++;
                    }
                }
            }
            JsonObject o = Req.ok();
            o.addProperty("Deleted", n);
            return o;
        });
        // re-buy: into the ordinary cart, or the reserve cart (4) for a drug
        s.api("POST_ADD_SHOPCART", req -> {
            JsonObject u = req.needUser();
            JsonObject line = addToCart(req.store, u, req.str("ProductID"), req.str("AIDs"), Math.max(1, req.num("PCount", 1)), true, "");
            JsonObject o = Req.ok();
            o.addProperty("ShopCartID", str(line, "ShopCartID"));
            o.addProperty("ShopCartCount", StartArea.cartCount(req.store, u));
            return o;
        });

        // ---- checkout ----
        s.api("POST_SETTLEMENTS", req -> settlement(req, req.needUser()));
        s.api("POST_ADD_ORSUBTRACT", req -> settlement(req, req.needUser()));
        s.api("POST_MALL_ALIPAY_READY", req -> order(req, false));
        s.api("POST_PRODUCTT_ORDERWEIPAY", req -> order(req, true));

        // ---- orders ----
        s.api("POST_MALLMY_ORDER", req -> {
            JsonObject u = req.needUser();
            int tab = req.num("WaitOrAll", 1);
            JsonArray list = new JsonArray();
            for (JsonObject order : orders(req.store, u, false)) {
                int state = num(order, "State");
                JsonArray lines = new JsonArray();
                for (JsonElement e : order.getAsJsonArray("Lines")) {
                    JsonObject l = e.getAsJsonObject();
                    if (tab == 1 || (tab == 2 && state == 2) || (tab == 3 && state == 3 && !bool(l, "Evaluated"))) {
                        JsonObject v = pick(l, "OrderDetailID", "ProductName", "SmallImg");
                        v.addProperty("OrderID", str(order, "OrderID"));
                        v.addProperty("ExpressNum", str(order, "ExpressNum"));
                        v.addProperty("Package", "规格");
                        v.addProperty("Package2", str(l, "AttrName").isEmpty() ? "默认" : str(l, "AttrName"));
                        lineFlags(req.store, order, l, v);
                        lines.add(v);
                    }
                }
                if (lines.size() > 0) {
                    JsonObject o = pick(order, "OrderID", "OrderNum", "Created", "ActualPrice");
                    o.add("ProductOrders", lines);
                    list.add(o);
                }
            }
            JsonObject o = Req.ok();
            o.addProperty("PicDomain", req.server.picDomain());
            o.add("MallOrderList", req.page(list));
            return o;
        });
        s.api("POST_PRODUCT_ORDERDETAIL", req -> {
            JsonObject u = req.needUser();
            JsonObject order = ownOrder(req, u, req.str("OrderID"));
            JsonObject info = pick(order, "OrderNum", "DeliveryName", "DeliveryInfo", "DeliveryPhone", "TotalPrice", "UValue",
                    "IntegralPrice", "WalletDeductible", "FullCutPrice", "PostagePrice", "ActualPrice", "PaymentType", "PaySuccessTime", "Created");
            JsonObject pack = new JsonObject();
            pack.addProperty("Package", "包裹1");
            pack.addProperty("Package2", str(order, "ExpressNum").isEmpty() ? "（未发货）"
                    : "（" + str(order, "ExpressCompany") + " " + str(order, "ExpressNum") + "）");
            JsonArray lines = new JsonArray();
            boolean drug = false;
            for (JsonElement e : order.getAsJsonArray("Lines")) {
                JsonObject l = e.getAsJsonObject();
                JsonObject p = product(req.store, str(l, "ProductID"));
                JsonObject v = pick(l, "ProductID", "ProductName", "UnitPrice", "PCount", "SmallImg", "OrderDetailID", "Specifications", "AfterMarketID");
                v.addProperty("ProductAttr", str(l, "AttrName"));
                v.addProperty("Presell", num(p, "Presell"));
                v.addProperty("IsPresellMsg", str(p, "IsPresellMsg"));
                v.addProperty("IsOff", p == null || num(p, "IsOff") == 1 ? 1 : 2);
                v.addProperty("IsDrug", bool(p, "IsDrug"));
                drug |= bool(p, "IsDrug");
                lineFlags(req.store, order, l, v);
                lines.add(v);
            }
            pack.add("ProductOrders", lines);
            JsonArray packs = new JsonArray();
            packs.add(pack);
            info.add("OrdersPackage", packs);
            JsonObject o = Req.ok();
            o.addProperty("PicDomain", req.server.picDomain());
            o.addProperty("UHeadPic", req.server.picDomain() + str(u, "HeadPic"));
            o.addProperty("AfterIsDrug", drug ? 0 : 1);
            o.addProperty("textword", str(rules(req.store), "DrugWord"));
            o.add("MallOrderInfo", info);
            return o;
        });
        // confirm receipt of a shipped order
        s.api("POST_CHANGEPRO_ORDERSTATE", req -> {
            JsonObject order = ownOrder(req, req.needUser(), req.str("OrderID"));
            String express = req.str("ExpressNum");
            if (num(order, "State") != 2 || (!express.isEmpty() && !express.equals(str(order, "ExpressNum")))) {
                throw new Req.Refused(0, "该订单当前不能确认收货");
            }
            order.addProperty("State", 3);
            trace(order, "您已确认收货，感谢您的购买");
            return Req.ok();
        });
        s.api("POST_PRODUCT_ORDER_DETAIL_WLR", req -> {
            JsonObject order = ownOrder(req, req.needUser(), req.str("OrderID"));
            JsonObject o = Req.ok();
            o.addProperty("PicDomain", req.server.picDomain());
            for (String k : new String[]{"OrderNum", "ExpressCompany", "ExpressNum"}) {
                o.addProperty(k, str(order, k));
            }
            o.addProperty("Remark", str(order, "UserRemark"));
            JsonArray traces = new JsonArray();
            JsonArray stored = order.has("Traces") ? order.getAsJsonArray("Traces") : new JsonArray();
            for (int i = stored.size() - 1; i >= 0; i--) {
                traces.add(stored.get(i));
            }
            o.addProperty("NLTips", traces.size() == 0 ? "暂无物流信息" : "");
            o.addProperty("IsConfirmReceipt", num(order, "State") == 2 ? 1 : 0);
            o.addProperty("OrderEvalState", toEvaluate(order) ? 1 : 0);
            o.add("KuaidiData", traces);
            JsonArray products = new JsonArray();
            for (JsonElement e : order.getAsJsonArray("Lines")) {
                JsonObject v = pick(e.getAsJsonObject(), "ProductName", "AttrName", "UnitPrice", "PCount", "SmallImg");
                v.addProperty("Status2", status(req.store, order, e.getAsJsonObject()));
                products.add(v);
            }
            o.add("Products", products);
            return o;
        });
        // the shipped orders' latest logistics news
        s.api("POST_TRADE_LOGISTICS", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject order : orders(req.store, req.needUser(), true)) {
                if (num(order, "State") < 2 || str(order, "ExpressNum").isEmpty()) {
                    continue;
                }
                JsonObject first = order.getAsJsonArray("Lines").get(0).getAsJsonObject();
                JsonArray traces = order.has("Traces") ? order.getAsJsonArray("Traces") : new JsonArray();
                JsonObject last = traces.size() > 0 ? traces.get(traces.size() - 1).getAsJsonObject() : null;
                JsonObject v = pick(order, "OrderID", "ExpressNum", "ExpressCompany");
                v.addProperty("OrderDetailID", str(first, "OrderDetailID"));
                v.addProperty("Title", last == null ? "您的订单已发货" : str(last, "context"));
                v.addProperty("Created", last == null ? str(order, "Created") : str(last, "time"));
                v.addProperty("OrderStatus", num(order, "State") == 2 ? 2 : 9); // 9: signed for
                int count = 0;
                for (JsonElement e : order.getAsJsonArray("Lines")) {
                    count += num(e.getAsJsonObject(), "PCount");
                }
                v.addProperty("ProCount", count);
                v.addProperty("ProductName", str(first, "ProductName"));
                v.addProperty("SmallImg", str(first, "SmallImg"));
                list.add(v);
            }
            JsonObject o = Req.ok();
            o.addProperty("PicDomain", req.server.picDomain());
            o.add("TradeLogisticsList", req.page(list));
            return o;
        });

        // ---- reviews ----
        s.api("POST_EVALUATION_LOAD", req -> {
            JsonObject order = ownOrder(req, req.needUser(), req.str("OrderID"));
            JsonArray list = new JsonArray();
            for (JsonElement e : order.getAsJsonArray("Lines")) {
                JsonObject l = e.getAsJsonObject();
                if (num(order, "State") == 3 && !bool(l, "Evaluated")) {
                    list.add(pick(l, "OrderDetailID", "SmallImg", "ProductName", "AttrName"));
                }
            }
            JsonObject o = Req.ok();
            o.addProperty("PicDomain", req.server.picDomain());
            o.add("ProductOrderList", list);
            return o;
        });
        s.api("POST_MALL_EVALUATION_SUBMIT", req -> {
            JsonObject u = req.needUser();
            JsonArray evals = array(req.str("EvalJson"));
            synchronized (req.store) {
                List<JsonObject[]> checked = new ArrayList<>();
                for (JsonElement e : evals) {
                    JsonObject ev = e.getAsJsonObject();
                    JsonObject[] ol = ownOrderLine(req.store, u, str(ev, "OrderDetailID"));
                    int grade = num(ev, "TegratGrade");
                    if (ol == null || num(ol[0], "State") != 3 || bool(ol[1], "Evaluated")) {
                        throw new Req.Refused(0, "该商品不能评价");
                    }
                    if (grade < 1 || grade > 5) {
                        throw new Req.Refused(0, "打个分呗~");
                    }
                    checked.add(new JsonObject[]{ol[1], ev});
                }
                for (JsonObject[] c : checked) {
                    JsonObject rec = new JsonObject();
                    rec.addProperty("EvalID", req.store.newId());
                    rec.addProperty("ProductID", str(c[0], "ProductID"));
                    rec.addProperty("OrderDetailID", str(c[0], "OrderDetailID"));
                    rec.addProperty("UserID", id(u));
                    rec.addProperty("UName", str(u, "UserName"));
                    rec.addProperty("EvalLevel", num(c[1], "TegratGrade"));
                    rec.addProperty("ExpressSpeed", num(c[1], "ExpressSpeed"));
                    rec.addProperty("EvaluationContent", str(c[1], "EvaluationContent"));
                    rec.addProperty("Attr", str(c[0], "AttrName"));
                    rec.addProperty("Imgs", String.join(",", nonEmpty(str(c[1], "Imgs").split(","))));
                    rec.addProperty("Reply", "");
                    rec.addProperty("Created", now());
                    req.store.list("evaluations").add(rec);
                    c[0].addProperty("Evaluated", true);
                }
            }
            return Req.result(1, "谢谢评价—我们会继续改进");
        });
        s.api("POST_PRODUCT_EVALLIST", req -> {
            JsonArray list = new JsonArray();
            JsonArray all = req.store.where("evaluations", "ProductID", req.str("ProductID"));
            for (int i = all.size() - 1; i >= 0; i--) {
                list.add(pick(all.get(i).getAsJsonObject(), "UName", "EvalLevel", "EvaluationContent", "Attr", "Imgs", "Reply", "Created"));
            }
            JsonObject o = Req.ok();
            o.addProperty("PicDomain", req.server.picDomain());
            o.addProperty("PicSuffix", "");
            o.add("ProductEvals", req.page(list));
            return o;
        });

        // ---- after-sale ----
        s.api("POST_AFTER_MARKET_PAGELOAD", req -> {
            JsonObject[] ol = ownLineOf(req, req.needUser(), req.str("OrderDetailID"));
            if (num(ol[0], "State") < 1 || !str(ol[1], "AfterMarketID").isEmpty()) {
                throw new Req.Refused(0, num(ol[0], "State") < 1 ? "订单未付款，不能申请售后" : "该商品已申请售后");
            }
            JsonArray types = req.store.list("afterMarketTypes");
            JsonObject o = Req.ok();
            o.addProperty("PicDomain", req.server.picDomain());
            o.addProperty("DefaultAfterMarketTypeID", types.size() > 0 ? str(types.get(0).getAsJsonObject(), "TypeID") : "");
            o.add("AfterMarketTypeList", types);
            o.add("ProductInfo", productInfo(req.store, ol));
            return o;
        });
        s.api("POST_TUIHUO_WULIU_BTN", req -> {
            JsonObject u = req.needUser();
            JsonObject[] ol = ownLineOf(req, u, req.str("OrderDetailID"));
            if (num(ol[0], "State") < 1 || !str(ol[1], "AfterMarketID").isEmpty()) {
                throw new Req.Refused(0, num(ol[0], "State") < 1 ? "订单未付款，不能申请售后" : "该商品已申请售后");
            }
            JsonObject type = req.store.find("afterMarketTypes", "TypeID", req.str("AfterMarketTypeID"));
            JsonObject reason = null;
            for (JsonElement e : type == null ? new JsonArray() : type.getAsJsonArray("ReasonList")) {
                if (str(e.getAsJsonObject(), "ReasonID").equals(req.str("ReasonID"))) {
                    reason = e.getAsJsonObject();
                }
            }
            if (reason == null) {
                throw new Req.Refused(0, "请选择" + (type == null ? "售后" : str(type, "TypeName")) + "原因");
            }
            JsonObject company = express(req, req.str("UserExpressCompanyID"), req.str("UserExpressNum"), false);
            JsonObject rec = new JsonObject();
            rec.addProperty("AfterMarketID", req.store.newId());
            rec.addProperty("UserID", id(u));
            rec.addProperty("OrderID", str(ol[0], "OrderID"));
            rec.addProperty("OrderDetailID", str(ol[1], "OrderDetailID"));
            rec.addProperty("TypeID", str(type, "TypeID"));
            rec.addProperty("TypeName", str(type, "TypeName"));
            rec.addProperty("ReasonID", str(reason, "ReasonID"));
            rec.addProperty("Reason", str(reason, "ReasonName"));
            rec.addProperty("Remark", req.str("Remark"));
            rec.addProperty("ExpressCompanyID", str(company, "ID"));
            rec.addProperty("ExpressCompanyName", str(company, "Name"));
            rec.addProperty("ExpressNum", company == null ? "" : req.str("UserExpressNum"));
            rec.addProperty("Status", str(type, "TypeName") + "审核中");
            rec.addProperty("Created", now());
            req.store.list("afterSales").add(rec);
            ol[1].addProperty("AfterMarketID", str(rec, "AfterMarketID"));
            return Req.result(1, "您的" + str(type, "TypeName") + "申请已提交，请耐心等待审核");
        });
        s.api("POST_TUIHUO_WULIU_LIST", req -> req.store.list("expressCompanies"));
        s.api("POST_RETURN_GOODS_LOAD", req -> {
            JsonObject u = req.needUser();
            JsonObject rec = ownAfterSale(req, u);
            JsonObject o = Req.ok();
            o.addProperty("PicDomain", req.server.picDomain());
            o.addProperty("AfterMarketTypeName", str(rec, "TypeName"));
            for (String k : new String[]{"Reason", "Remark", "ExpressCompanyName", "ExpressNum"}) {
                o.addProperty(k, str(rec, k));
            }
            o.add("ProductInfo", productInfo(req.store, ownLineOf(req, u, str(rec, "OrderDetailID"))));
            return o;
        });
        s.api("POST_AFTER_MARKET_MODIFYEXPRESS", req -> {
            JsonObject rec = ownAfterSale(req, req.needUser());
            JsonObject company = express(req, req.str("UserExpressCompanyID"), req.str("UserExpressNum"), true);
            rec.addProperty("ExpressCompanyID", str(company, "ID"));
            rec.addProperty("ExpressCompanyName", str(company, "Name"));
            rec.addProperty("ExpressNum", req.str("UserExpressNum"));
            return Req.result(1, "退货物流信息已提交");
        });
        s.api("POST_MYAFTER_MARKET_LIST", req -> {
            JsonObject u = req.needUser();
            JsonArray list = new JsonArray();
            JsonArray all = req.store.where("afterSales", "UserID", id(u));
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject rec = all.get(i).getAsJsonObject();
                JsonObject[] ol = ownOrderLine(req.store, u, str(rec, "OrderDetailID"));
                if (ol == null) {
                    continue;
                }
                JsonObject v = pick(ol[1], "ProductName", "UnitPrice", "SmallImg");
                v.addProperty("TitleNum", "售后单号：" + str(rec, "AfterMarketID"));
                v.addProperty("ProductCnt", num(ol[1], "PCount"));
                v.addProperty("ProductAttr", str(ol[1], "AttrName"));
                v.addProperty("Status", str(rec, "Status"));
                v.addProperty("OrderNum", str(ol[0], "OrderNum"));
                list.add(v);
            }
            JsonObject o = Req.ok();
            o.addProperty("PicDomain", req.server.picDomain());
            o.add("MallOrderList", list);
            return o;
        });

        // ---- brand filter and search history ----
        s.api("POST_PRODUCTWHERE", req -> {
            JsonArray checked = new JsonArray();
            if (!req.str("BID").isEmpty()) {
                checked.add(req.str("BID"));
            }
            return brands(req, p -> (req.str("CID").isEmpty() || req.str("CID").equals(str(p, "CID")))
                    && (req.str("PID").isEmpty() || req.str("PID").equals(str(p, "PID")))
                    && (req.str("BID").isEmpty() || req.str("BID").equals(str(p, "BID")))
                    && (req.str("ActiviteID").isEmpty() || req.str("ActiviteID").equals(str(p, "ActiviteID")))
                    && (req.num("IsNewProduct", 0) == 0 || req.num("IsNewProduct", 0) == num(p, "IsNewProduct")), checked);
        });
        // the brands of the products whose name holds the search word; the word joins the user's history
        s.api("POST_SHOPSHUAIXUAN", req -> {
            String word = req.str("PName").trim();
            JsonObject u = req.user();
            if (u != null && !word.isEmpty()) {
                rememberSearch(req.store, u, "1", word);
            }
            return brands(req, p -> str(p, "ProductName").contains(word), new JsonArray());
        });
        s.api("POST_SEARCH_DETAIL", req -> {
            JsonObject u = req.user();
            String type = req.str("SearchType");
            JsonArray his = new JsonArray();
            if (u != null) {
                JsonArray all = req.store.where("searchHistory", "UserID", id(u));
                for (int i = all.size() - 1; i >= 0 && his.size() < 10; i--) {
                    JsonObject h = all.get(i).getAsJsonObject();
                    if (type.equals(str(h, "SearchType"))) {
                        his.add(pick(h, "Value"));
                    }
                }
            }
            JsonArray hot = new JsonArray();
            for (JsonElement e : req.store.where("hotSearch", "SearchType", type)) {
                JsonObject h = StartArea.link(req.server, e.getAsJsonObject());
                h.remove("SearchType");
                hot.add(h);
            }
            JsonObject o = Req.ok();
            o.add("HisSearch", his);
            o.add("HotSearch", hot);
            return o;
        });
        s.api("POST_CLEAR_SEARCHDOCTORLOG_NEW", req -> {
            JsonObject u = req.user();
            if (u != null) {
                synchronized (req.store) {
                    JsonArray all = req.store.list("searchHistory");
                    for (int i = all.size() - 1; i >= 0; i--) {
                        JsonObject h = all.get(i).getAsJsonObject();
                        if (id(u).equals(str(h, "UserID")) && req.str("SearchType").equals(str(h, "SearchType"))) {
                            all.remove(i);
                        }
                    }
                }
            }
            return Req.result(1, "历史搜索已清空");
        });

        // ---- prescriptions ----
        s.api("POST_CHUFANGDAN_LIST", req -> {
            JsonObject u = req.needUser();
            JsonObject pre = ownPrescription(req, u, req.str("ID"));
            JsonArray list = new JsonArray();
            for (JsonElement e : pre.getAsJsonArray("products")) {
                JsonObject item = e.getAsJsonObject();
                JsonObject p = product(req.store, str(item, "ProductID"));
                JsonObject v = pick(p, "ProductID", "ProductName", "DiscountPrice", "SmallImg");
                v.addProperty("PrescriptionID", str(pre, "ID"));
                v.addProperty("AttrName", attrName(p, str(item, "AIDs")));
                v.addProperty("AIDs", str(item, "AIDs"));
                v.addProperty("PCount", num(item, "PCount"));
                v.addProperty("IsOff", p == null || num(p, "IsOff") == 1 || num(p, "Stock") == 0 ? 1 : 0);
                list.add(v);
            }
            JsonObject o = Req.ok();
            o.addProperty("PicDomain", req.server.picDomain());
            o.addProperty("UHeadPic", req.server.picDomain() + str(u, "HeadPic"));
            o.add("products", list);
            return o;
        });
        // the chosen products of the prescription go to the reserve cart (4) at the chosen counts; short stock answers 100
        s.api("POST_PRESCRIPTION_BUY", req -> {
            JsonObject u = req.needUser();
            JsonObject data = object(req.str("data"));
            JsonObject pre = ownPrescription(req, u, str(data, "PrescriptionID"));
            JsonArray items = data.has("products") ? data.getAsJsonArray("products") : new JsonArray();
            synchronized (req.store) {
                for (JsonElement e : items) {
                    JsonObject item = e.getAsJsonObject();
                    JsonObject p = product(req.store, str(item, "ProductID"));
                    if (!prescribed(pre, str(item, "ProductID"))) {
                        throw new Req.Refused(0, "处方中没有该商品");
                    }
                    if (p == null || num(p, "IsOff") == 1 || num(p, "Stock") < Math.max(1, num(item, "PCount"))) {
                        return Req.result(100, "「" + str(p, "ProductName") + "」库存不足，请联系客服");
                    }
                }
                JsonArray prices = new JsonArray();
                for (JsonElement e : items) {
                    JsonObject item = e.getAsJsonObject();
                    JsonObject line = addToCart(req.store, u, str(item, "ProductID"), str(item, "AIDs"), Math.max(1, num(item, "PCount")), false, str(pre, "ID"));
                    prices.add(priceLine(req.store, line, num(line, "PCount")));
                }
                JsonObject r = new JsonObject();
                r.add("SetProductPrices", prices);
                JsonObject o = Req.ok();
                o.add("SetProductListPriceR", r);
                return o;
            }
        });
        s.api("POST_PRESCRIPT_PRODUCT_DETAIL", req -> {
            JsonObject pre = ownPrescription(req, req.needUser(), req.str("PrescriptionID"));
            JsonObject p = product(req.store, req.str("ProductID"));
            if (p == null || !prescribed(pre, req.str("ProductID"))) {
                throw new Req.Refused(0, "商品不存在");
            }
            JsonObject o = Req.ok();
            o.addProperty("PicDomain", req.server.picDomain());
            JsonArray imgs = new JsonArray();
            for (String k : nonEmpty(str(p, "Imgs").split(","))) {
                JsonObject img = new JsonObject();
                img.addProperty("PicUrl", k);
                img.addProperty("Type", 12);
                imgs.add(img);
            }
            o.add("ProductImgs", imgs);
            // the mall's running offers (满减 of mallRules) and what each gives
            JsonArray offers = new JsonArray();
            for (JsonElement e : rules(req.store).has("FullCut") ? rules(req.store).getAsJsonArray("FullCut") : new JsonArray()) {
                String name = "满" + num(e.getAsJsonObject(), "Over") + "减" + num(e.getAsJsonObject(), "Cut");
                JsonObject offer = new JsonObject();
                offer.addProperty("TypeDesc", "满减");
                offer.addProperty("ActivityName", name);
                offer.addProperty("ActivityDetail", "<p>订单商品金额" + name + "元，结算时自动减免。</p>");
                offers.add(offer);
            }
            o.add("ActivityDetailList", offers);
            for (JsonElement e : pre.getAsJsonArray("products")) {
                if (str(e.getAsJsonObject(), "ProductID").equals(str(p, "ProductID"))) {
                    o.addProperty("AttrName", attrName(p, str(e.getAsJsonObject(), "AIDs")));
                    o.addProperty("TypeCont", num(e.getAsJsonObject(), "PCount"));
                }
            }
            JsonArray evals = req.store.where("evaluations", "ProductID", str(p, "ProductID"));
            double score = 0;
            for (JsonElement e : evals) {
                score += num(e.getAsJsonObject(), "EvalLevel");
            }
            o.addProperty("EvalCount", evals.size());
            o.addProperty("Score", evals.size() == 0 ? "5.0" : String.format("%.1f", score / evals.size()));
            for (String k : new String[]{"ProductName", "Intro", "DiscountPrice", "OriginalPrice", "Description"}) {
                o.add(k, p.has(k) ? p.get(k) : new com.google.gson.JsonPrimitive(""));
            }
            if (evals.size() > 0) {
                o.add("ProductEval", pick(evals.get(evals.size() - 1).getAsJsonObject(), "UName", "EvaluationContent", "Attr", "EvalLevel"));
            }
            return o;
        });
    }

    // ---- checkout and the order ----

    /** The lines a checkout names (Json: [{ShopCartID, PCount}] or a direct buy [{ProductID, AIDs, PCount}]) with their counts. */
    private static List<JsonObject[]> checkoutLines(Req req, JsonObject u, boolean createDirect) {
        List<JsonObject[]> out = new ArrayList<>();
        for (JsonElement e : array(req.str("Json"))) {
            JsonObject item = e.getAsJsonObject();
            JsonObject line;
            if (!str(item, "ShopCartID").isEmpty()) {
                line = findLine(req.store, u, str(item, "ShopCartID"));
                if (line == null) {
                    throw new Req.Refused(0, "商品已失效，请返回购物车重新结算");
                }
            } else if (createDirect && !str(item, "ProductID").isEmpty()) {
                line = new JsonObject();
                line.addProperty("ShopCartID", req.store.newId());
                line.addProperty("UserID", id(u));
                line.addProperty("ProductID", str(item, "ProductID"));
                line.addProperty("AIDs", str(item, "AIDs"));
                line.addProperty("PCount", Math.max(1, num(item, "PCount")));
                req.store.list("buyNow").add(line);
            } else {
                throw new Req.Refused(0, "请选择您要购买的商品");
            }
            JsonObject p = product(req.store, str(line, "ProductID"));
            int count = item.has("PCount") ? num(item, "PCount") : num(line, "PCount");
            if (p == null || num(p, "IsOff") == 1) {
                throw new Req.Refused(0, "「" + str(p, "ProductName") + "」已下架");
            }
            if (count < 1 || count > num(p, "Stock")) {
                throw new Req.Refused(0, "「" + str(p, "ProductName") + "」库存不足，最多可购买" + num(p, "Stock") + "件");
            }
            JsonObject c = new JsonObject();
            c.addProperty("PCount", count);
            c.addProperty("PrescriptionImg", str(item, "PrescriptionImg"));
            out.add(new JsonObject[]{line, p, c});
        }
        if (out.isEmpty()) {
            throw new Req.Refused(0, "请选择您要购买的商品");
        }
        return out;
    }

    /** Totals of a checkout: ProdPrice, ReductionPrice, PostagePrice, IsFreePost, IsSeaAmoy, IsFictitious, TransactionMode. */
    private static JsonObject totals(Store store, List<JsonObject[]> lines) {
        JsonObject rules = rules(store);
        double total = 0;
        int sea = 0, fictitious = 1, mode = 1;
        for (JsonObject[] l : lines) {
            total += dbl(l[1], "DiscountPrice") * num(l[2], "PCount");
            sea = Math.max(sea, num(l[1], "IsSeaAmoy"));
            fictitious = Math.min(fictitious, num(l[1], "IsFictitious"));
            mode = Math.max(mode, num(l[1], "TransactionMode"));
        }
        double cut = 0;
        for (JsonElement e : rules.has("FullCut") ? rules.getAsJsonArray("FullCut") : new JsonArray()) {
            if (total >= dbl(e.getAsJsonObject(), "Over")) {
                cut = Math.max(cut, dbl(e.getAsJsonObject(), "Cut"));
            }
        }
        boolean free = fictitious == 1 || total >= dbl(rules, "FreePostOver");
        JsonObject t = new JsonObject();
        t.addProperty("ProdPrice", round(total));
        t.addProperty("ReductionPrice", round(cut));
        t.addProperty("IsFreePost", free);
        t.addProperty("PostagePrice", free ? 0 : dbl(rules, "Postage"));
        t.addProperty("IsSeaAmoy", sea);
        t.addProperty("IsFictitious", fictitious);
        t.addProperty("TransactionMode", mode);
        return t;
    }

    private static JsonObject settlement(Req req, JsonObject u) {
        JsonObject rules = rules(req.store);
        List<JsonObject[]> lines;
        synchronized (req.store) {
            lines = checkoutLines(req, u, true);
        }
        JsonObject o = Req.ok();
        JsonObject t = totals(req.store, lines);
        for (String k : t.keySet()) {
            o.add(k, t.get(k));
        }
        o.addProperty("PicDomain", req.server.picDomain());
        JsonObject address = defaultOf(req.store, "addresses", u);
        if (address != null) {
            JsonObject a = addressView(req.store, address);
            a.addProperty("Postage", dbl(t, "PostagePrice"));
            o.add("Address", a);
        }
        JsonObject card = defaultOf(req.store, "idCards", u);
        if (card != null) {
            o.add("DefaultUserIDCard", card);
        }
        JsonArray coupons = new JsonArray();
        for (JsonObject c : usableCoupons(req.store, u, dbl(t, "ProdPrice"))) {
            coupons.add(pick(c, "ID", "Name", "Value", "ExpiredDate", "CouponType", "LimitAmount"));
        }
        o.add("UCouponR", coupons);
        double wallet = num(t, "IsFictitious") == 1 ? 0 : dbl(u, "WalletMoney");
        o.addProperty("WalletDeductible", round(wallet));
        o.addProperty("WalletDeductibleDesc", String.format("可用余额¥%.2f", dbl(u, "WalletMoney")));
        o.addProperty("Integral", coinMoney(req.store, u));
        o.addProperty("IntegralDesc", String.format("共%d育儿币，可抵扣¥%.2f", num(u, "Point"), coinMoney(req.store, u)));
        o.addProperty("textdeclare", str(rules, "SeaAmoyDeclare"));
        o.addProperty("textword", num(t, "TransactionMode") == 1 ? "" : str(rules, "DrugWord"));
        JsonArray prices = new JsonArray();
        for (JsonObject[] l : lines) {
            prices.add(priceLine(req.store, l[0], num(l[2], "PCount")));
        }
        JsonObject r = new JsonObject();
        r.add("SetProductPrices", prices);
        o.add("SetProductListPriceR", r);
        return o;
    }

    /** Creates the order of a checkout (or finds the unpaid one made from the same lines) and answers how to pay it. */
    private static JsonObject order(Req req, boolean wechat) {
        JsonObject u = req.needUser();
        synchronized (req.store) {
            TreeSet<String> ids = new TreeSet<>(Arrays.asList(nonEmpty(req.str("ShopCartIDs").split(","))));
            for (JsonElement e : array(req.str("Json"))) {
                ids.add(str(e.getAsJsonObject(), "ShopCartID"));
            }
            String key = String.join(",", ids);
            for (JsonElement e : req.store.where("mallOrders", "UserID", id(u))) {
                JsonObject old = e.getAsJsonObject();
                if (num(old, "State") == 0 && key.equals(str(old, "CartKey"))) {
                    return payAnswer(req, u, old, wechat);
                }
            }
            List<JsonObject[]> lines = checkoutLines(req, u, false);
            JsonObject t = totals(req.store, lines);
            JsonObject address = null;
            for (JsonElement e : req.store.where("addresses", "UserID", id(u))) {
                if (str(e.getAsJsonObject(), "AddressID").equals(req.str("DeliveryID"))) {
                    address = addressView(req.store, e.getAsJsonObject());
                }
            }
            if (address == null) {
                throw new Req.Refused(0, "请选择收货地址");
            }
            JsonObject card = null;
            for (JsonElement e : req.store.where("idCards", "UserID", id(u))) {
                if (str(e.getAsJsonObject(), "IDCardID").equals(req.str("IDCardID"))) {
                    card = e.getAsJsonObject();
                }
            }
            if (num(t, "IsSeaAmoy") == 1 && card == null) {
                throw new Req.Refused(0, "请选择实名信息");
            }
            if (num(t, "TransactionMode") == 2 && req.num("OrderType", 1) != 2) {
                for (JsonObject[] l : lines) {
                    if (num(l[1], "TransactionMode") == 2 && str(l[2], "PrescriptionImg").isEmpty()) {
                        throw new Req.Refused(0, "请上传处方");
                    }
                }
            }
            double total = dbl(t, "ProdPrice");
            JsonObject coupon = null;
            if (!req.str("UCID").isEmpty() && !"0".equals(req.str("UCID"))) {
                for (JsonObject c : usableCoupons(req.store, u, total)) {
                    if (str(c, "ID").equals(req.str("UCID"))) {
                        coupon = c;
                    }
                }
                if (coupon == null) {
                    throw new Req.Refused(0, "该代金券不可用");
                }
            }
            double rest = Math.max(0, total - dbl(t, "ReductionPrice") - dbl(coupon, "Value"));
            double coins = "1".equals(req.str("IsIntegral")) ? Math.min(coinMoney(req.store, u), rest) : 0;
            rest -= coins;
            double wallet = "1".equals(req.str("IsWallet")) && num(t, "IsFictitious") != 1 ? Math.min(dbl(u, "WalletMoney"), rest) : 0;
            rest -= wallet;

            JsonObject order = new JsonObject();
            String orderId = req.store.newId();
            order.addProperty("OrderID", orderId);
            order.addProperty("OrderNum", "M" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")) + orderId);
            order.addProperty("UserID", id(u));
            order.addProperty("OrderType", req.num("OrderType", 1));
            order.addProperty("CartKey", key);
            order.addProperty("State", 0);
            order.addProperty("Created", now());
            order.addProperty("PaySuccessTime", "");
            order.addProperty("PaymentType", wechat ? "微信支付" : "支付宝");
            order.addProperty("DeliveryName", str(address, "Name"));
            order.addProperty("DeliveryInfo", str(address.getAsJsonObject("Provinces"), "PName") + str(address.getAsJsonObject("City"), "CName")
                    + str(address.getAsJsonObject("Districts"), "DName") + str(address, "Addr"));
            order.addProperty("DeliveryPhone", str(address, "Contact"));
            order.addProperty("IDCardID", str(card, "IDCardID"));
            order.addProperty("TotalPrice", total);
            order.addProperty("FullCutPrice", dbl(t, "ReductionPrice"));
            order.addProperty("UCID", str(coupon, "ID"));
            order.addProperty("UValue", dbl(coupon, "Value"));
            order.addProperty("IntegralPrice", round(coins));
            order.addProperty("Coins", (int) Math.round(coins * coinsPerYuan(req.store)));
            order.addProperty("WalletDeductible", round(wallet));
            order.addProperty("PostagePrice", dbl(t, "PostagePrice"));
            order.addProperty("ActualPrice", round(rest + dbl(t, "PostagePrice")));
            order.addProperty("UserRemark", req.str("UserRemark"));
            order.addProperty("ExpressCompany", "");
            order.addProperty("ExpressNum", "");
            order.add("Traces", new JsonArray());
            JsonArray orderLines = new JsonArray();
            for (JsonObject[] l : lines) {
                JsonObject ol = new JsonObject();
                ol.addProperty("OrderDetailID", req.store.newId());
                ol.addProperty("ProductID", str(l[1], "ProductID"));
                ol.addProperty("ProductName", str(l[1], "ProductName"));
                ol.addProperty("AttrName", attrName(l[1], str(l[0], "AIDs")));
                ol.addProperty("Specifications", str(l[0], "AIDs"));
                ol.addProperty("UnitPrice", dbl(l[1], "DiscountPrice"));
                ol.addProperty("OriginalUnitPrice", dbl(l[1], "OriginalPrice"));
                ol.addProperty("PCount", num(l[2], "PCount"));
                ol.addProperty("SmallImg", str(l[1], "SmallImg"));
                ol.addProperty("PrescriptionImg", str(l[2], "PrescriptionImg"));
                ol.addProperty("PrescriptionID", str(l[0], "PrescriptionID"));
                ol.addProperty("Evaluated", false);
                orderLines.add(ol);
                l[1].addProperty("Stock", num(l[1], "Stock") - num(l[2], "PCount"));
                req.store.list("cart").remove(l[0]);
                req.store.list("buyNow").remove(l[0]);
            }
            order.add("Lines", orderLines);
            req.store.list("mallOrders").add(order);
            return payAnswer(req, u, order, wechat);
        }
    }

    /** Nothing left to pay: 100, the order is paid and its deductions taken. Else the pay stand-ins' order (unpaid until a payment service confirms it). */
    private static JsonObject payAnswer(Req req, JsonObject u, JsonObject order, boolean wechat) {
        JsonObject o;
        if (dbl(order, "ActualPrice") <= 0) {
            takeDeductions(req.store, u, str(order, "UCID"), num(order, "Coins"), dbl(order, "WalletDeductible"), "订单" + str(order, "OrderNum"));
            order.addProperty("State", 1);
            order.addProperty("PaymentType", "余额/抵扣支付");
            order.addProperty("PaySuccessTime", now());
            o = Req.result(100, "支付成功");
        } else {
            o = payment(req, u, "order", str(order, "OrderID"), dbl(order, "ActualPrice"), "育儿商城订单" + str(order, "OrderNum"), wechat);
        }
        o.addProperty("OrderID", str(order, "OrderID"));
        o.addProperty("OrderNum", str(order, "OrderNum"));
        return o;
    }

    /**
     * A payment waiting for the pay SDKs (kept in "payments", Paid false; Ref: the OrderID, RechargeID
     * or VipID): answers RequestData (an Alipay order string) or the WeChat prepay fields. Only
     * confirmPayment marks it paid.
     */
    static JsonObject payment(Req req, JsonObject u, String kind, String ref, double amount, String subject, boolean wechat) {
        JsonObject pay = null;
        for (JsonElement e : req.store.where("payments", "Ref", ref)) {
            JsonObject p = e.getAsJsonObject();
            if (kind.equals(str(p, "Kind")) && id(u).equals(str(p, "UserID")) && !bool(p, "Paid")) {
                pay = p;
            }
        }
        if (pay == null) {
            pay = new JsonObject();
            pay.addProperty("PayID", "P" + req.store.newId());
            pay.addProperty("UserID", id(u));
            pay.addProperty("Kind", kind);
            pay.addProperty("Ref", ref);
            pay.addProperty("Amount", round(amount));
            pay.addProperty("Subject", subject);
            pay.addProperty("Paid", false);
            pay.addProperty("Created", now());
            req.store.list("payments").add(pay);
        }
        JsonObject o = Req.ok();
        if (wechat) {
            o.addProperty("prepayid", "wx" + str(pay, "PayID"));
            o.addProperty("out_trade_no", str(pay, "PayID"));
            o.addProperty("total_fee", Math.round(amount * 100));
            // the pay request is signed here with the merchant key, which the app never holds
            JsonObject rules = rules(req.store);
            o.addProperty("partnerid", str(rules, "WxMchID"));
            o.addProperty("noncestr", java.util.UUID.randomUUID().toString().replace("-", ""));
            o.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            String signed = "appid=" + str(rules, "WxAppID") + "&noncestr=" + str(o, "noncestr")
                    + "&package=Sign=WXPay&partnerid=" + str(o, "partnerid") + "&prepayid=" + str(o, "prepayid")
                    + "&timestamp=" + str(o, "timestamp") + "&key=" + str(rules, "WxApiKey");
            try {
                byte[] md5 = java.security.MessageDigest.getInstance("MD5").digest(signed.getBytes("UTF-8"));
                o.addProperty("sign", String.format("%032X", new java.math.BigInteger(1, md5)));
            } catch (java.security.GeneralSecurityException | java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        } else {
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", str(pay, "PayID"));
            biz.addProperty("total_amount", String.format("%.2f", amount));
            biz.addProperty("subject", subject);
            biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
            try {
                o.addProperty("RequestData", "app_id=" + str(rules(req.store), "PayAppID")
                        + "&biz_content=" + URLEncoder.encode(biz.toString(), "UTF-8")
                        + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                        + URLEncoder.encode(now(), "UTF-8") + "&version=1.0");
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return o;
    }

    /**
     * Stands in for the payment service's notice that a payment (its PayID, the out_trade_no) was
     * paid; only a test calls it. An order (mall, class, clinic) becomes paid and its deductions are
     * taken, a recharge goes into the wallet, a VIP purchase makes the user a member.
     */
    public static void confirmPayment(Store store, String payId) {
        synchronized (store) {
            JsonObject pay = store.find("payments", "PayID", payId);
            if (pay == null || bool(pay, "Paid")) {
                return;
            }
            pay.addProperty("Paid", true);
            JsonObject u = store.find("users", "UserID", str(pay, "UserID"));
            String ref = str(pay, "Ref");
            if ("order".equals(str(pay, "Kind"))) {
                JsonObject order = store.find("mallOrders", "OrderID", ref);
                if (num(order, "State") == 0) {
                    takeDeductions(store, u, str(order, "UCID"), num(order, "Coins"), dbl(order, "WalletDeductible"), "订单" + str(order, "OrderNum"));
                }
                order.addProperty("State", Math.max(1, num(order, "State")));
                order.addProperty("PaySuccessTime", now());
            } else if ("micro".equals(str(pay, "Kind"))) {
                JsonObject order = store.find("microOrders", "OrderNum", ref);
                if (num(order, "State") == 0) {
                    takeDeductions(store, u, str(order, "UCID"), num(order, "Coins"), dbl(order, "Wallet"), str(pay, "Subject"));
                    order.addProperty("State", 1);
                }
            } else if (store.find("clinicPending", "OrderNum", ref) != null) {
                JsonObject order = store.find("clinicPending", "OrderNum", ref);
                store.list("clinicPending").remove(order);
                order.remove("Kind");
                takeDeductions(store, u, str(order, "UCID"), 0, dbl(order, "WalletDeductible"), str(pay, "Subject"));
                store.list(str(pay, "Kind")).add(order);
            } else if ("recharge".equals(str(pay, "Kind"))) {
                u.addProperty("WalletMoney", round(dbl(u, "WalletMoney") + dbl(pay, "Amount")));
                bill(store, u, 1, dbl(pay, "Amount"), "元", "现金充值");
            } else if ("vip".equals(str(pay, "Kind"))) {
                JsonObject level = store.find("vipLevels", "VipID", ref);
                JsonObject vip = new JsonObject();
                vip.addProperty("UserID", id(u));
                vip.addProperty("VipID", ref);
                vip.addProperty("ExpiredDate", today(num(level, "Days")));
                store.list("vips").add(vip);
            }
        }
    }

    // ---- small helpers shared with WodeArea ----

    static String str(JsonObject o, String key) {
        return StartArea.str(o, key);
    }

    static int num(JsonObject o, String key) {
        return StartArea.num(o, key);
    }

    static double dbl(JsonObject o, String key) {
        return StartArea.dbl(o, key);
    }

    static boolean bool(JsonObject o, String key) {
        return o != null && o.has(key) && ("true".equals(str(o, key)) || "1".equals(str(o, key)));
    }

    static String id(JsonObject u) {
        return str(u, "UserID");
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String today(int plusDays) {
        return LocalDate.now().plusDays(plusDays).toString();
    }

    /** A copy of the named fields that the object holds. */
    static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (from != null && from.has(k)) {
                o.add(k, from.get(k));
            }
        }
        return o;
    }

    static JsonObject rules(Store store) {
        return store.data.has("mallRules") ? store.obj("mallRules") : new JsonObject();
    }

    static int coinsPerYuan(Store store) {
        return Math.max(1, num(rules(store), "CoinsPerYuan"));
    }

    /** What the user's 育儿币 are worth in yuan. */
    static double coinMoney(Store store, JsonObject u) {
        return round(Math.max(0, num(u, "Point")) / (double) coinsPerYuan(store));
    }

    /**
     * Takes what an order uses of the user's voucher, 育儿币 and wallet, with their bills: when the
     * order is paid (or made with nothing left to pay), never while it waits for its payment; each
     * as far as the user still holds it.
     */
    static void takeDeductions(Store store, JsonObject u, String ucid, int coins, double wallet, String subject) {
        JsonObject coupon = store.find("coupons", "ID", ucid);
        if (coupon != null && id(u).equals(str(coupon, "UserID")) && num(coupon, "Isexpire") == 2) {
            coupon.addProperty("Isexpire", 3);
            bill(store, u, 3, -dbl(coupon, "Value"), "元", subject + "使用" + str(coupon, "Name"));
        }
        coins = Math.min(coins, Math.max(0, num(u, "Point")));
        if (coins > 0) {
            u.addProperty("Point", num(u, "Point") - coins);
            bill(store, u, 2, -coins, "育儿币", subject + "抵扣");
        }
        wallet = round(Math.min(wallet, Math.max(0, dbl(u, "WalletMoney"))));
        if (wallet > 0) {
            u.addProperty("WalletMoney", round(dbl(u, "WalletMoney") - wallet));
            bill(store, u, 1, -wallet, "元", subject + "余额抵扣");
        }
    }

    /** A line of the user's bill (Flow 1 wallet, 2 育儿币, 3 代金券). */
    static void bill(Store store, JsonObject u, int flow, double value, String danwei, String description) {
        JsonObject b = new JsonObject();
        b.addProperty("UserID", id(u));
        b.addProperty("Flow", flow);
        b.addProperty("Value", value);
        b.addProperty("Danwei", danwei);
        b.addProperty("Description", description);
        b.addProperty("Created", now());
        store.list("bills").add(b);
    }

    /** A coupon's state now: 3 used, 1 expired (also an unused one past its date), 2 unused. */
    static int couponState(JsonObject c) {
        int state = num(c, "Isexpire");
        if (state == 2 && !str(c, "ExpiredDate").isEmpty() && str(c, "ExpiredDate").compareTo(today(0)) < 0) {
            return 1;
        }
        return state;
    }

    /** The user's unused mall coupons (CouponType 2 product vouchers, 6 general) whose threshold the amount reaches. */
    static List<JsonObject> usableCoupons(Store store, JsonObject u, double amount) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.where("coupons", "UserID", id(u))) {
            JsonObject c = e.getAsJsonObject();
            int type = num(c, "CouponType");
            if (couponState(c) == 2 && (type == 2 || type == 6) && dbl(c, "LimitAmount") <= amount) {
                out.add(c);
            }
        }
        return out;
    }

    static void rememberSearch(Store store, JsonObject u, String type, String word) {
        synchronized (store) {
            JsonArray all = store.list("searchHistory");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject h = all.get(i).getAsJsonObject();
                if (id(u).equals(str(h, "UserID")) && type.equals(str(h, "SearchType")) && word.equals(str(h, "Value"))) {
                    all.remove(i);
                }
            }
            JsonObject h = new JsonObject();
            h.addProperty("UserID", id(u));
            h.addProperty("SearchType", type);
            h.addProperty("Value", word);
            all.add(h);
        }
    }

    // ---- mall helpers ----

    private static int cartType(int type) {
        return type == 4 ? 4 : 0;
    }

    static JsonObject product(Store store, String id) {
        return store.find("products", "ProductID", id);
    }

    /** The attribute names of a product for the chosen ids (its "Attrs": [{AID, AttrName}]). */
    private static String attrName(JsonObject p, String aids) {
        List<String> chosen = Arrays.asList(aids.split(","));
        List<String> names = new ArrayList<>();
        for (JsonElement e : p != null && p.has("Attrs") ? p.getAsJsonArray("Attrs") : new JsonArray()) {
            if (chosen.contains(str(e.getAsJsonObject(), "AID"))) {
                names.add(str(e.getAsJsonObject(), "AttrName"));
            }
        }
        return String.join(" ", names);
    }

    private static JsonObject cartLine(Store store, JsonObject line) {
        JsonObject p = product(store, str(line, "ProductID"));
        JsonObject v = pick(p, "ProductID", "BID", "ProductName", "SmallImg", "DiscountPrice", "OriginalPrice");
        v.addProperty("ShopCartID", str(line, "ShopCartID"));
        v.addProperty("BName", str(store.find("brands", "BID", str(p, "BID")), "BName"));
        v.addProperty("AttrName", attrName(p, str(line, "AIDs")));
        v.addProperty("PCount", num(line, "PCount"));
        return v;
    }

    /** A product line of a checkout (SetProductPrices). */
    private static JsonObject priceLine(Store store, JsonObject line, int count) {
        JsonObject v = cartLine(store, line);
        JsonObject p = product(store, str(line, "ProductID"));
        v.addProperty("PCount", count);
        v.addProperty("SupplierType", num(p, "SupplierType"));
        v.addProperty("Presell", num(p, "Presell"));
        v.addProperty("IsPresellMsg", str(p, "IsPresellMsg"));
        v.addProperty("ProductBrandID", str(p, "BID"));
        v.addProperty("ProductBrand", str(v, "BName"));
        return v;
    }

    private static JsonObject findLine(Store store, JsonObject u, String shopCartId) {
        for (String list : new String[]{"cart", "buyNow"}) {
            JsonObject l = store.find(list, "ShopCartID", shopCartId);
            if (l != null && id(u).equals(str(l, "UserID"))) {
                return l;
            }
        }
        return null;
    }

    private static JsonObject ownLine(Req req, JsonObject u, String shopCartId) {
        JsonObject l = req.store.find("cart", "ShopCartID", shopCartId);
        if (l == null || !id(u).equals(str(l, "UserID"))) {
            throw new Req.Refused(0, "购物车中没有该商品");
        }
        return l;
    }

    /** Puts a product into the user's cart (4 for a drug or a prescription), adding to a line of the same product and attributes; never past the stock. */
    static JsonObject addToCart(Store store, JsonObject u, String productId, String aids, int count, boolean add, String prescription) {
        synchronized (store) {
            JsonObject p = product(store, productId);
            if (p == null || num(p, "IsOff") == 1) {
                throw new Req.Refused(0, "该商品已下架");
            }
            int type = bool(p, "IsDrug") || !prescription.isEmpty() ? 4 : 0;
            JsonObject line = null;
            for (JsonElement e : store.where("cart", "UserID", id(u))) {
                JsonObject l = e.getAsJsonObject();
                if (productId.equals(str(l, "ProductID")) && aids.equals(str(l, "AIDs")) && cartType(num(l, "ShopCartType")) == type) {
                    line = l;
                }
            }
            int total = (add && line != null ? num(line, "PCount") : 0) + count;
            if (total > num(p, "Stock")) {
                throw new Req.Refused(0, "「" + str(p, "ProductName") + "」库存不足");
            }
            if (line == null) {
                line = new JsonObject();
                line.addProperty("ShopCartID", store.newId());
                line.addProperty("UserID", id(u));
                line.addProperty("ProductID", productId);
                line.addProperty("AIDs", aids);
                line.addProperty("ShopCartType", type);
                store.list("cart").add(line);
            }
            line.addProperty("PCount", total);
            if (!prescription.isEmpty()) {
                line.addProperty("PrescriptionID", prescription);
            }
            return line;
        }
    }

    /** The user's default record of a list (IsDefault true/1), else the first; null when none. */
    private static JsonObject defaultOf(Store store, String list, JsonObject u) {
        JsonObject first = null;
        for (JsonElement e : store.where(list, "UserID", id(u))) {
            JsonObject o = e.getAsJsonObject();
            if (bool(o, "IsDefault")) {
                return o;
            }
            first = first == null ? o : first;
        }
        return first;
    }

    /** An address as the app reads it: Provinces{PID,PName}, City{CID,CName}, Districts{DID,DName} (from "provinces"/"cities"/"districts" when stored flat). */
    private static JsonObject addressView(Store store, JsonObject a) {
        JsonObject v = a.deepCopy();
        String[][] parts = {{"Provinces", "provinces", "PID", "PName"}, {"City", "cities", "CID", "CName"}, {"Districts", "districts", "DID", "DName"}};
        for (String[] p : parts) {
            if (!v.has(p[0]) || !v.get(p[0]).isJsonObject()) {
                JsonObject region = new JsonObject();
                region.addProperty(p[2], str(a, p[2]));
                String name = str(a, p[3]);
                region.addProperty(p[3], name.isEmpty() ? str(store.find(p[1], p[2], str(a, p[2])), p[3]) : name);
                v.add(p[0], region);
            }
        }
        return v;
    }

    /** The user's orders, newest first; trial orders only when asked. */
    static List<JsonObject> orders(Store store, JsonObject u, boolean withTrials) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray all = store.where("mallOrders", "UserID", id(u));
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject o = all.get(i).getAsJsonObject();
            if (o.has("Lines") && (withTrials || !bool(o, "Trial"))) {
                out.add(o);
            }
        }
        out.sort((a, b) -> str(b, "Created").compareTo(str(a, "Created")));
        return out;
    }

    static List<JsonObject> trialOrders(Store store, JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders(store, u, true)) {
            if (bool(o, "Trial")) {
                out.add(o);
            }
        }
        return out;
    }

    private static JsonObject ownOrder(Req req, JsonObject u, String orderId) {
        JsonObject o = req.store.find("mallOrders", "OrderID", orderId);
        if (o == null || !id(u).equals(str(o, "UserID")) || !o.has("Lines")) {
            throw new Req.Refused(0, "订单不存在");
        }
        return o;
    }

    /** {order, line} of one of the user's order lines, or null. */
    static JsonObject[] ownOrderLine(Store store, JsonObject u, String orderDetailId) {
        for (JsonElement e : store.where("mallOrders", "UserID", id(u))) {
            JsonObject o = e.getAsJsonObject();
            for (JsonElement l : o.has("Lines") ? o.getAsJsonArray("Lines") : new JsonArray()) {
                if (orderDetailId.equals(str(l.getAsJsonObject(), "OrderDetailID"))) {
                    return new JsonObject[]{o, l.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    private static JsonObject[] ownLineOf(Req req, JsonObject u, String orderDetailId) {
        JsonObject[] ol = ownOrderLine(req.store, u, orderDetailId);
        if (ol == null) {
            throw new Req.Refused(0, "订单商品不存在");
        }
        return ol;
    }

    private static JsonObject ownAfterSale(Req req, JsonObject u) {
        JsonObject rec = req.store.find("afterSales", "AfterMarketID", req.str("AfterMarketID"));
        if (rec == null || !id(u).equals(str(rec, "UserID"))) {
            throw new Req.Refused(0, "售后申请不存在");
        }
        return rec;
    }

    /** The courier named by id, checked with its number; null when both are empty and that is allowed. */
    private static JsonObject express(Req req, String companyId, String number, boolean required) {
        if (!required && companyId.isEmpty() && number.isEmpty()) {
            return null;
        }
        if (number.trim().isEmpty()) {
            throw new Req.Refused(0, "请输入快递单号");
        }
        JsonObject c = req.store.find("expressCompanies", "ID", companyId);
        if (c == null) {
            throw new Req.Refused(0, "请选择快递公司");
        }
        return c;
    }

    private static JsonObject ownPrescription(Req req, JsonObject u, String id) {
        JsonObject p = req.store.find("prescriptions", "ID", id);
        if (p == null || !id(u).equals(str(p, "UserID"))) {
            throw new Req.Refused(0, "处方单不存在");
        }
        return p;
    }

    private static boolean prescribed(JsonObject pre, String productId) {
        for (JsonElement e : pre.getAsJsonArray("products")) {
            if (productId.equals(str(e.getAsJsonObject(), "ProductID"))) {
                return true;
            }
        }
        return false;
    }

    private static boolean toEvaluate(JsonObject order) {
        if (num(order, "State") != 3) {
            return false;
        }
        for (JsonElement e : order.getAsJsonArray("Lines")) {
            if (!bool(e.getAsJsonObject(), "Evaluated")) {
                return true;
            }
        }
        return false;
    }

    /** The state text of an order line: its after-sale state, else the order's. */
    static String status(Store store, JsonObject order, JsonObject line) {
        JsonObject rec = store.find("afterSales", "AfterMarketID", str(line, "AfterMarketID"));
        if (rec != null) {
            return str(rec, "Status");
        }
        int state = Math.max(0, Math.min(3, num(order, "State")));
        return state == 3 && bool(line, "Evaluated") ? "交易完成" : STATES[state];
    }

    /** The buttons of an order line: logistics, confirm receipt, evaluate, after-sale (0 none, 1 apply, 2 view). */
    static void lineFlags(Store store, JsonObject order, JsonObject line, JsonObject into) {
        int state = num(order, "State");
        into.addProperty("Status", status(store, order, line));
        into.addProperty("IsSeeExpress", state >= 2 && !str(order, "ExpressNum").isEmpty() ? 1 : 0);
        into.addProperty("IsConfirmReceipt", state == 2 ? 1 : 0);
        into.addProperty("OrderEvalState", state == 3 && !bool(line, "Evaluated") ? 1 : 0);
        boolean after = !str(line, "AfterMarketID").isEmpty();
        into.addProperty("AfterMarketStateID", after ? 2 : state >= 1 ? 1 : 0);
        into.addProperty("AfterMarketState", after ? "查看售后" : state >= 1 ? "申请售后" : "");
        into.addProperty("AfterMarketID", str(line, "AfterMarketID"));
    }

    private static JsonObject productInfo(Store store, JsonObject[] ol) {
        JsonObject v = pick(ol[1], "ProductName", "UnitPrice", "PCount", "SmallImg");
        v.addProperty("Status", status(store, ol[0], ol[1]));
        v.addProperty("CreatedTime", str(ol[0], "Created"));
        v.addProperty("ProductAttr", str(ol[1], "AttrName"));
        return v;
    }

    private static void trace(JsonObject order, String context) {
        if (!order.has("Traces")) {
            order.add("Traces", new JsonArray());
        }
        JsonObject t = new JsonObject();
        t.addProperty("context", context);
        t.addProperty("time", now());
        order.getAsJsonArray("Traces").add(t);
    }

    private interface ProductTest {
        boolean test(JsonObject p);
    }

    /** The brands of the products that pass the test (Brands[{BID, BName}], BrandChecked). */
    private static JsonObject brands(Req req, ProductTest test, JsonArray checked) {
        JsonArray brands = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonElement e : req.store.list("products")) {
            JsonObject p = e.getAsJsonObject();
            if (num(p, "IsOff") != 1 && test.test(p) && !seen.contains(str(p, "BID"))) {
                seen.add(str(p, "BID"));
                JsonObject b = new JsonObject();
                b.addProperty("BID", str(p, "BID"));
                b.addProperty("BName", str(req.store.find("brands", "BID", str(p, "BID")), "BName"));
                brands.add(b);
            }
        }
        JsonObject o = Req.ok();
        o.add("Brands", brands);
        o.add("BrandChecked", checked);
        return o;
    }

    private static String[] nonEmpty(String[] parts) {
        List<String> out = new ArrayList<>();
        for (String p : parts) {
            if (!p.trim().isEmpty()) {
                out.add(p.trim());
            }
        }
        return out.toArray(new String[0]);
    }

    /** A JSON array sent as text; "" is empty, anything else refused. */
    static JsonArray array(String json) {
        try {
            JsonElement e = Store.parse(json.isEmpty() ? "[]" : json);
            if (e.isJsonArray()) {
                return e.getAsJsonArray();
            }
        } catch (RuntimeException ignored) {
            // refused below
        }
        throw new Req.Refused(0, "参数错误");
    }

    static JsonObject object(String json) {
        try {
            JsonElement e = Store.parse(json.isEmpty() ? "{}" : json);
            if (e.isJsonObject()) {
                return e.getAsJsonObject();
            }
        } catch (RuntimeException ignored) {
            // refused below
        }
        throw new Req.Refused(0, "参数错误");
    }
}
