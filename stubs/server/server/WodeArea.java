/*
 * Part of the stand-in for the app's own server (see ReplacementServer): the money side of "me":
 * wallet and its redeem codes, bills, recharge, vouchers (list, redeem, pick for a
 * doctor service), 育儿币 and their exchange, VIP, welfare/activity cards (gateway), trial orders
 * and share-to-earn orders.
 *
 * Data (stubs/server/data.json): the user's WalletMoney, TotalSpreadPrice and Point (育儿币);
 * "bills" (Flow 1 wallet, 2 育儿币, 3 代金券); "coupons"; the one-time codes
 * "walletCodes" {pwd, Value}, "couponCodes" {Pwd, coupon fields, Days}, "vipCodes" {Pwd, VipID};
 * "rechargeOptions"; "goldProducts" (a 育儿币 price, Cost, and the coupon it gives) and the
 * "goldOrders" made; "vipLevels" and the memberships "vips" (a member until ExpiredDate);
 * "welfareCards"; trial orders are "mallOrders" marked Trial, share-to-earn orders those whose
 * SharerID is the user. Recharges and VIP purchases go through MallArea.payment and stay unpaid:
 * no payment service is reachable.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.ZoneId;

import static server.MallArea.bill;
import static server.MallArea.dbl;
import static server.MallArea.id;
import static server.MallArea.num;
import static server.MallArea.pick;
import static server.MallArea.round;
import static server.MallArea.str;

public class WodeArea implements ReplacementServer.Area {

    @Override
    public void register(ReplacementServer s) {
        // ---- wallet ----
        s.api("POST_WALLET_HOME", req -> {
            JsonObject u = req.needUser();
            JsonObject o = Req.ok();
            o.addProperty("WalletMoney", String.format("%.2f", dbl(u, "WalletMoney")));
            o.addProperty("TotalSpreadPrice", dbl(u, "TotalSpreadPrice"));
            return o;
        });
        // a wallet code: its value goes into the wallet, once
        s.method("POST_COUNP_METHD", req -> {
            JsonObject u = req.needUser();
            synchronized (req.store) {
                JsonObject code = code(req, "walletCodes", "pwd", req.str("pwd"));
                double value = dbl(code, "Value");
                u.addProperty("WalletMoney", round(dbl(u, "WalletMoney") + value));
                code.addProperty("UsedBy", id(u));
                bill(req.store, u, 1, value, "元", "兑换码充值");
                req.message = new java.math.BigDecimal(String.valueOf(value)).stripTrailingZeros().toPlainString() + "元已存入育儿钱包";
            }
            JsonObject r = new JsonObject();
            r.addProperty("WalletMoney", String.format("%.2f", dbl(u, "WalletMoney")));
            return r;
        });
        s.api("POST_USER_BILLLIST", req -> {
            JsonObject u = req.needUser();
            int flow = req.num("Flow", 1);
            int trans = req.num("TransFlow", 1);
            JsonArray list = new JsonArray();
            JsonArray all = req.store.where("bills", "UserID", id(u));
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject b = all.get(i).getAsJsonObject();
                double v = dbl(b, "Value");
                if (num(b, "Flow") == flow && (trans == 1 || (trans == 2 && v > 0) || (trans == 3 && v < 0))) {
                    list.add(pick(b, "Description", "Created", "Value", "Danwei"));
                }
            }
            JsonObject o = Req.ok();
            o.add("UserBill", req.page(list));
            return o;
        });
        s.api("POST_URECHARGEALL", req -> {
            JsonObject o = Req.ok();
            o.add("URechargeList", req.store.list("rechargeOptions"));
            return o;
        });
        s.api("POST_URECHARGEZHIPAYAPP", req -> recharge(req, false));
        s.api("POST_RECHARGEWEIPAY", req -> recharge(req, true));

        // ---- vouchers ----
        s.api("POST_UCOUPON", req -> {
            JsonObject u = req.needUser();
            int tab = req.num("Isexpire", 2);
            JsonArray list = new JsonArray();
            JsonArray all = req.store.where("coupons", "UserID", id(u));
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject c = all.get(i).getAsJsonObject();
                if (MallArea.couponState(c) == tab) {
                    JsonObject v = pick(c, "ID", "Name", "Value", "LimitAmount", "Range", "ExpiredDate", "CouponType");
                    v.addProperty("Isexpire", tab);
                    list.add(v);
                }
            }
            JsonObject o = Req.ok();
            o.add("CouponLoadList", req.page(list));
            return o;
        });
        // a voucher code gives the user the voucher it stands for, once
        s.api("POST_COUPON_EXCH", req -> {
            JsonObject u = req.needUser();
            synchronized (req.store) {
                JsonObject code = code(req, "couponCodes", "Pwd", req.str("Pwd"));
                JsonObject c = giveCoupon(req.store, u, code);
                code.addProperty("UsedBy", id(u));
                return Req.result(1, "兑换成功，获得「" + str(c, "Name") + "」");
            }
        });
        // vouchers for a doctor service: unused ones that are not mall/class vouchers, limited to their doctors when they name any
        s.api("POST_UCHECKCOUPON", req -> {
            JsonObject u = req.needUser();
            JsonArray list = new JsonArray();
            for (JsonElement e : req.store.where("coupons", "UserID", id(u))) {
                JsonObject c = e.getAsJsonObject();
                int type = num(c, "CouponType");
                boolean doctor = !c.has("DoctorIDs") || c.getAsJsonArray("DoctorIDs").contains(new JsonPrimitive(req.str("DoctorID")));
                if (MallArea.couponState(c) == 2 && type != 2 && type != 5 && type != 6 && doctor) {
                    list.add(pick(c, "ID", "Name", "Value", "ExpiredDate", "CouponType", "LimitAmount"));
                }
            }
            JsonObject o = Req.ok();
            o.add("CouponLoadList", req.page(list));
            return o;
        });

        // ---- 育儿币 ----
        s.api("POST_UCHILDREARING_CURRENCY", req -> {
            JsonObject u = req.needUser();
            JsonObject available = new JsonObject();
            LocalDate end = LocalDate.of(LocalDate.now().getYear(), 12, 31);
            available.addProperty("EffectiveTime", end.atStartOfDay(ZoneId.systemDefault()).toEpochSecond());
            available.addProperty("GoldBalance", num(u, "Point"));
            JsonArray list = new JsonArray();
            for (JsonElement e : req.store.list("goldProducts")) {
                list.add(pick(e.getAsJsonObject(), "GoldID", "GoldPic", "GoldTitle", "GoldDescription1", "GoldDescription2", "GoldDescription3"));
            }
            JsonObject o = Req.ok();
            o.addProperty("PicDomain", req.server.picDomain());
            o.add("Available", available);
            o.add("ChildExchangeList", list);
            return o;
        });
        // 育儿币 for the voucher a gold product stands for
        s.api("POST_GOLD_EXCHANGE", req -> {
            JsonObject u = req.needUser();
            JsonObject g = req.store.find("goldProducts", "GoldID", req.str("ProductID"));
            if (g == null) {
                throw new Req.Refused(0, "兑换商品不存在");
            }
            synchronized (req.store) {
                int cost = num(g, "Cost");
                if (num(u, "Point") < cost) {
                    throw new Req.Refused(0, "育儿币不足");
                }
                u.addProperty("Point", num(u, "Point") - cost);
                bill(req.store, u, 2, -cost, "育儿币", "兑换" + str(g, "GoldTitle"));
                JsonObject c = giveCoupon(req.store, u, g.getAsJsonObject("Coupon"));
                JsonObject order = new JsonObject();
                order.addProperty("OrderID", req.store.newId());
                order.addProperty("UserID", id(u));
                order.addProperty("GoldID", str(g, "GoldID"));
                order.addProperty("CouponID", str(c, "ID"));
                order.addProperty("Deduction", cost);
                order.addProperty("Created", MallArea.now());
                req.store.list("goldOrders").add(order);
                JsonObject o = Req.result(1, "兑换成功");
                o.addProperty("OrderID", str(order, "OrderID"));
                return o;
            }
        });
        s.api("POST_GOLD_ORDERDETAIL", req -> {
            JsonObject u = req.needUser();
            JsonObject order = req.store.find("goldOrders", "OrderID", req.str("OrderID"));
            if (order == null || !id(u).equals(str(order, "UserID"))) {
                throw new Req.Refused(0, "订单不存在");
            }
            JsonObject g = req.store.find("goldProducts", "GoldID", str(order, "GoldID"));
            JsonObject o = Req.ok();
            o.addProperty("PicDomain", req.server.picDomain());
            o.addProperty("Status", "兑换成功");
            o.addProperty("UName", str(u, "UserName"));
            o.addProperty("Atrr", "代金券已放入“个人中心”-“代金券”");
            o.addProperty("Contact", str(u, "Phone"));
            o.addProperty("PaymentType", "育儿币兑换");
            o.addProperty("Created", str(order, "Created"));
            o.addProperty("GoldPic", str(g, "GoldPic"));
            o.addProperty("ProductName", str(g, "GoldTitle"));
            o.addProperty("Deduction", num(order, "Deduction"));
            o.addProperty("PCount", 1);
            o.addProperty("ExpressCompany", "");
            o.addProperty("ExpressNum", "");
            o.addProperty("Remark", "");
            return o;
        });

        // ---- VIP ----
        s.api("POST_UVIPCENTER", req -> {
            JsonObject u = req.needUser();
            JsonObject vip = membership(req.store, u);
            JsonObject level = vip == null ? null : req.store.find("vipLevels", "VipID", str(vip, "VipID"));
            JsonObject info = new JsonObject();
            info.addProperty("ID", vip == null ? 0 : num(vip, "VipID"));
            info.addProperty("Title", str(level, "Title"));
            info.addProperty("Remark", str(level, "Remark"));
            info.addProperty("ExpiredDate", str(vip, "ExpiredDate"));
            JsonObject user = new JsonObject();
            user.addProperty("Avatar", str(u, "HeadPic"));
            user.addProperty("Name", str(u, "UserName"));
            JsonArray list = new JsonArray();
            for (JsonElement e : req.store.list("vipLevels")) {
                list.add(pick(e.getAsJsonObject(), "VipID", "VipName", "Img", "ShortIntro", "Value", "Danwei"));
            }
            JsonObject o = Req.ok();
            o.addProperty("PicDomain", req.server.picDomain());
            o.addProperty("Danwei", "元");
            o.add("UserShortInfo", user);
            o.add("Vipinfo", info);
            o.add("VipList", list);
            return o;
        });
        // a VIP code makes the user a member of its level
        s.api("POST_UVIPCOUPONEXCH", req -> {
            JsonObject u = req.needUser();
            synchronized (req.store) {
                if (membership(req.store, u) != null) {
                    throw new Req.Refused(0, "您已经是会员了");
                }
                JsonObject code = code(req, "vipCodes", "Pwd", req.str("Pwd"));
                JsonObject level = req.store.find("vipLevels", "VipID", str(code, "VipID"));
                JsonObject vip = new JsonObject();
                vip.addProperty("UserID", id(u));
                vip.addProperty("VipID", str(level, "VipID"));
                vip.addProperty("ExpiredDate", MallArea.today(num(level, "Days")));
                req.store.list("vips").add(vip);
                code.addProperty("UsedBy", id(u));
                return Req.result(1, "恭喜您成为" + str(level, "Title") + "会员，有效期至" + str(vip, "ExpiredDate"));
            }
        });
        s.api("POST_UVIPBUY", req -> {
            JsonObject level = vipLevel(req);
            JsonObject o = Req.ok();
            o.addProperty("PicDomain", req.server.picDomain());
            o.addProperty("Img", str(level, "Img"));
            o.addProperty("Title", str(level, "Title"));
            o.addProperty("Remark", str(level, "Remark"));
            o.addProperty("value", dbl(level, "Value"));
            o.addProperty("Danwei", str(level, "Danwei"));
            return o;
        });
        s.api("POST_UVIPZHIPAY", req -> buyVip(req, false));
        s.api("POST_UWEIPAYBUYVIP", req -> buyVip(req, true));

        // ---- welfare and activity cards (gateway) ----
        s.method("POST_CARDCOUPON_LIST_METHD", req -> {
            JsonObject u = req.needUser();
            String type = req.str("welfaretype").isEmpty() ? "1" : req.str("welfaretype");
            JsonArray list = new JsonArray();
            JsonArray all = req.store.where("welfareCards", "UserID", id(u));
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject c = all.get(i).getAsJsonObject();
                if (type.equals(str(c, "welfaretype").isEmpty() ? "1" : str(c, "welfaretype"))) {
                    JsonObject v = pick(c, "CardDetailID", "Name", "Intro", "Img", "ChannelName", "ETime");
                    v.addProperty("cardstate", cardState(c));
                    list.add(v);
                }
            }
            JsonObject r = new JsonObject();
            r.add("cardlist", req.page(list));
            return r;
        });
        s.method("POST_CARD_COUPON_DETAIL_METHD", req -> {
            JsonObject c = ownCard(req);
            JsonObject r = new JsonObject();
            r.addProperty("pwd", str(c, "pwd"));
            JsonArray detail = new JsonArray();
            detail.add(pick(c, "Img", "Value", "Name", "Describe"));
            r.add("carddetail", detail);
            return r;
        });
        // using a card reveals its code
        s.method("POST_CARD_COUPON_USE_METHD", req -> {
            JsonObject c = ownCard(req);
            if (str(c, "pwd").isEmpty()) {
                if (cardState(c) == 3) {
                    throw new Req.Refused(0, "该福利已过期");
                }
                c.addProperty("pwd", str(c, "Code"));
                c.addProperty("cardstate", 2);
            }
            return new JsonPrimitive(str(c, "pwd"));
        });

        // ---- trial orders and share-to-earn ----
        s.api("POST_SHIYONG_LIST", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject order : MallArea.trialOrders(req.store, req.needUser())) {
                for (JsonElement e : order.getAsJsonArray("Lines")) {
                    JsonObject l = e.getAsJsonObject();
                    JsonObject v = pick(l, "OrderDetailID", "SmallImg", "ProductName");
                    v.addProperty("ID", str(order, "OrderID"));
                    v.addProperty("ExpressNum", str(order, "ExpressNum"));
                    v.addProperty("PackName", "规格");
                    v.addProperty("PackName2", str(l, "AttrName").isEmpty() ? "默认" : str(l, "AttrName"));
                    JsonObject flags = new JsonObject();
                    MallArea.lineFlags(req.store, order, l, flags);
                    v.add("MallSYOrderPackage", pick(flags, "IsSeeExpress", "IsConfirmReceipt", "OrderEvalState", "Status"));
                    list.add(v);
                }
            }
            JsonObject o = Req.ok();
            o.addProperty("PicDomain", req.server.picDomain());
            o.add("SYMallOrder", req.page(list));
            return o;
        });
        s.api("POST_SHAREPRODUCT_ORDER_LIST", req -> {
            JsonObject u = req.needUser();
            JsonArray list = new JsonArray();
            JsonArray all = req.store.where("mallOrders", "SharerID", id(u));
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject order = all.get(i).getAsJsonObject();
                JsonArray lines = new JsonArray();
                for (JsonElement e : order.getAsJsonArray("Lines")) {
                    JsonObject l = e.getAsJsonObject();
                    JsonObject v = pick(l, "ProductName", "AttrName", "OriginalUnitPrice", "PCount", "SpreadPrice", "SmallImg");
                    v.addProperty("IsReturn", !str(l, "AfterMarketID").isEmpty() ? MallArea.status(req.store, order, l)
                            : num(order, "State") == 3 ? "已完成" : "未完成");
                    lines.add(v);
                }
                JsonObject v = pick(order, "DeliveryName", "Created");
                v.add("ProductOrders", lines);
                list.add(v);
            }
            JsonObject o = Req.ok();
            o.addProperty("PicDomain", req.server.picDomain());
            o.add("ProductOrderList", req.page(list));
            return o;
        });
    }

    /** A one-time code of a list, not yet used; refused when empty, unknown or used. */
    private static JsonObject code(Req req, String list, String key, String typed) {
        String pwd = typed.trim();
        if (pwd.isEmpty()) {
            throw new Req.Refused(0, "请输入兑换码");
        }
        JsonObject code = req.store.find(list, key, pwd);
        if (code == null) {
            throw new Req.Refused(0, "兑换码无效");
        }
        if (!str(code, "UsedBy").isEmpty()) {
            throw new Req.Refused(0, "该兑换码已被使用");
        }
        return code;
    }

    /** A new unused voucher for the user from a template (Name, Value, LimitAmount, Range, CouponType, Days), with its bill line. */
    private static JsonObject giveCoupon(Store store, JsonObject u, JsonObject t) {
        JsonObject c = pick(t, "Name", "Value", "LimitAmount", "Range", "CouponType", "DoctorIDs");
        c.addProperty("ID", store.newId());
        c.addProperty("UserID", id(u));
        c.addProperty("ExpiredDate", MallArea.today(Math.max(1, num(t, "Days"))));
        c.addProperty("Isexpire", 2);
        store.list("coupons").add(c);
        bill(store, u, 3, dbl(c, "Value"), "元", "获得" + str(c, "Name"));
        return c;
    }

    private static JsonObject recharge(Req req, boolean wechat) {
        JsonObject u = req.needUser();
        JsonObject option = req.store.find("rechargeOptions", "RechargeID", req.str("RechargeID"));
        if (option == null) {
            throw new Req.Refused(0, "请选择充值金额");
        }
        synchronized (req.store) {
            return MallArea.payment(req, u, "recharge", str(option, "RechargeID"), dbl(option, "RechargeAmount"), "育儿钱包充值", wechat);
        }
    }

    /** The user's membership that has not expired, or null. */
    static JsonObject membership(Store store, JsonObject u) {
        for (JsonElement e : store.where("vips", "UserID", id(u))) {
            if (str(e.getAsJsonObject(), "ExpiredDate").compareTo(MallArea.today(0)) >= 0) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject vipLevel(Req req) {
        JsonObject level = req.store.find("vipLevels", "VipID", req.str("VipID"));
        if (level == null) {
            throw new Req.Refused(0, "会员类型不存在");
        }
        return level;
    }

    private static JsonObject buyVip(Req req, boolean wechat) {
        JsonObject u = req.needUser();
        JsonObject level = vipLevel(req);
        if (membership(req.store, u) != null) {
            throw new Req.Refused(0, "您已经是会员了");
        }
        synchronized (req.store) {
            return MallArea.payment(req, u, "vip", str(level, "VipID"), dbl(level, "Value"), str(level, "Title") + "会员", wechat);
        }
    }

    /** 1 usable, 2 used, 3 expired (also an unused card past its ETime). */
    private static int cardState(JsonObject c) {
        int state = Math.max(1, num(c, "cardstate"));
        if (state == 1 && !str(c, "ETime").isEmpty() && str(c, "ETime").compareTo(MallArea.today(0)) < 0) {
            return 3;
        }
        return state;
    }

    private static JsonObject ownCard(Req req) {
        JsonObject u = req.needUser();
        JsonObject c = req.store.find("welfareCards", "CardDetailID", req.str("carddetailid"));
        if (c == null || !id(u).equals(str(c, "UserID"))) {
            throw new Req.Refused(0, "福利不存在");
        }
        return c;
    }
}
