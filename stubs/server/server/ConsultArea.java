/*
 * Part of the stand-in for the app's own server (see ReplacementServer): the clinic's paid
 * services — phone consultation and one-key help (a doctor's free slots from the
 * stored schedule), picture-text consultation, paid questions (医生答: ask, listen, change doctor,
 * cancel), their orders, details and evaluations. Doctors and the shared helpers are in ClinicArea.
 *
 * Money: the phone and picture-text fees are fen (PhoneFee, PicFee, ShowMoney, AdvisoryFeesApp, and
 * the booking pages' WalletDeductible), everything else yuan. An order is priced voucher first
 * (Value yuan), then the wallet when asked (the user's WalletMoney); nothing left: answered 100
 * and the order is made and paid at once.
 * Otherwise the rest goes to the pay stand-ins (MallArea.payment: RequestData / prepayid) and the
 * order waits in "clinicPending" (holding its phone slot for 15 minutes) until the payment service
 * confirms it (MallArea.confirmPayment: it joins its list, its voucher and wallet are taken); no
 * payment service is reachable here.
 *
 * Data: "phoneOrders" {OrderID, OrderNum, UserID, DoctorID, LdleID, LdleSTime, SetID, IsOneKey,
 * VisitId, IsBaby, SymptomTag, SymptomDescription, Pics, Phone, Price, UCID, UValue,
 * WalletDeductible, UserPayPrice, PayMent, OrderState 1 call done / 2 failed / 3 waiting (a waiting
 * call counts as done half an hour after its slot), IsEval, Created}; "picTextOrders" (the same
 * money fields, OrderState 1 waiting for the doctor / 2 to evaluate / 3 evaluated / 4 closed);
 * "problems" {ProblemId, UserID, DoctorID, ProblemDetail, Images, IsAnonymous, ProblemMoney,
 * MarketPrice, Answer (audio key), AnswerTime, AnswerDate, ListenCount, Cancelled, TeamChanged,
 * Created}, "problemListens" {ProblemId, UserID}; "oneKey" {SetID, Price}; "symptomTags".
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static server.ClinicArea.TIME;
import static server.ClinicArea.needDoctor;
import static server.ClinicArea.objects;
import static server.ClinicArea.yuan;
import static server.MallArea.bool;
import static server.MallArea.round;
import static server.StartArea.dbl;
import static server.StartArea.num;
import static server.StartArea.str;

public class ConsultArea implements ReplacementServer.Area {

    private static final DateTimeFormatter SLOT = DateTimeFormatter.ofPattern("yyyyMMddHHmm");
    private static final String[] PIC_TEXT_STATES = {"", "咨询进行中-待回复", "咨询已结束-待评价", "咨询已结束-已评价", "系统已关闭"};
    private static final String[] PROBLEM_STATES = {"", "", "", "", "等待医生回答", "医生已回答", "已评价", "已取消"};

    @Override
    public void register(ReplacementServer s) {
        // ---- phone consultation ----
        // the booking page: price, whom for, the two natural weeks from this Monday (today chosen)
        s.api("POST_UTELEPHONE_CONSULTAIONLOAD", req -> {
            JsonObject u = req.needUser();
            JsonObject d = needDoctor(req.store, req.str("DoctorID"));
            if (num(d, "OpenConsultation") != 1) {
                throw new Req.Refused(0, "该医生暂未开通电话咨询");
            }
            JsonObject o = page(req, u, d, "phone", num(d, "PhoneFee"), "ShowMoney");
            LocalDate today = LocalDate.now();
            LocalDate monday = today.with(DayOfWeek.MONDAY);
            JsonArray days = new JsonArray();
            for (int i = 0; i < 14; i++) {
                JsonObject day = new JsonObject();
                day.addProperty("TimeDate", dayMillis(monday.plusDays(i)));
                days.add(day);
            }
            o.add("ZiranzhouR", days);
            o.addProperty("NowDate", dayMillis(today));
            o.addProperty("PhoneMessage", "医生将在您预约的时段拨打您的电话，请保持电话畅通。");
            return o;
        });
        // one-key help: the doctor on one-key duty, no calendar
        s.api("POST_ONEKEY_ORDERPAGE", req -> {
            JsonObject u = req.needUser();
            JsonObject d = oneKeyDoctor(req.store);
            JsonObject o = page(req, u, d, "onekey", num(req.store.obj("oneKey"), "Price"), "ShowMoney");
            o.addProperty("SetID", str(req.store.obj("oneKey"), "SetID"));
            o.addProperty("OneKeyMessage", "已为您匹配" + str(d, "DName") + "医生，医生将在15分钟内给您回电，请保持电话畅通。");
            return o;
        });
        // the slots of one day: 0 free, 2 booked, 3 past
        s.api("POST_DOCTOR_LDLE", req -> {
            JsonObject d = needDoctor(req.store, req.str("DoctorID"));
            LocalDate date;
            try {
                date = Instant.ofEpochMilli(Long.parseLong(req.str("StartWeekLong").trim())).atZone(ZoneId.systemDefault()).toLocalDate();
            } catch (NumberFormatException e) {
                date = LocalDate.now();
            }
            JsonArray slots = new JsonArray();
            JsonObject schedule = d.has("Schedule") ? d.getAsJsonObject("Schedule") : new JsonObject();
            if (ClinicArea.ids(schedule, "Days").contains(new JsonPrimitive(date.getDayOfWeek().getValue()))) {
                for (JsonElement t : ClinicArea.ids(schedule, "Times")) {
                    LocalDateTime at = date.atTime(LocalTime.parse(t.getAsString()));
                    String id = str(d, "DoctorID") + "-" + at.format(SLOT);
                    JsonObject slot = new JsonObject();
                    slot.addProperty("LdleID", id);
                    slot.addProperty("LdleSTime", at.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
                    slot.addProperty("LdleState", booked(req.store, id) ? 2 : at.isBefore(LocalDateTime.now()) ? 3 : 0);
                    slots.add(slot);
                }
            }
            JsonObject o = Req.ok();
            o.add("LdleDateR", slots);
            return o;
        });
        s.api("POST_ORDER_ZHIPAY_READY", req -> bookPhone(req, false));
        s.api("POST_ORDERWEIPAY", req -> bookPhone(req, true));
        // my phone consultations: 1 all, 2 waiting for the call, 3 to evaluate
        s.api("POST_MYTELORDER_LIST", req -> {
            JsonObject u = req.needUser();
            int tab = req.num("WaitOrAll", 1);
            JsonArray all = new JsonArray();
            for (JsonObject order : newest(req.store.where("phoneOrders", "UserID", str(u, "UserID")))) {
                int state = phoneState(order);
                boolean eval = num(order, "IsEval") == 1;
                if (tab == 1 || (tab == 2 && state == 3) || (tab == 3 && state == 1 && !eval)) {
                    JsonObject d = req.store.find("doctors", "DoctorID", str(order, "DoctorID"));
                    JsonObject row = MallArea.pick(order, "OrderID", "DoctorID", "LdleSTime");
                    row.addProperty("DName", str(d, "DName"));
                    row.addProperty("HeadPic", str(d, "DHeadPic"));
                    row.addProperty("UHeadPic", str(u, "HeadPic"));
                    row.addProperty("OpenIMAccount", str(d, "OpenIMAccount"));
                    row.addProperty("Title", d == null ? "" : StartArea.title(req.store, d));
                    row.addProperty("OrderStatus", state == 2 ? "通话失败" : state == 3 ? "等待通话" : eval ? "通话已完成-已评价" : "通话已完成-待评价");
                    row.addProperty("AskState", askState(order));
                    all.add(row);
                }
            }
            JsonObject o = Req.ok();
            o.addProperty("PicDomain", req.server.picDomain());
            o.add("MyTelOrders", req.page(all));
            return o;
        });
        s.api("POST_URESERVATION_DETAIL", req -> {
            JsonObject u = req.needUser();
            JsonObject order = own(req, u, "phoneOrders", "OrderID", req.str("OrderID"), "订单不存在");
            JsonObject d = needDoctor(req.store, str(order, "DoctorID"));
            JsonObject o = detail(req, u, order, d);
            o.addProperty("IsOneKey", num(order, "IsOneKey"));
            o.addProperty("PicSuffix", "");
            o.addProperty("AskState", askState(order));
            o.addProperty("IsEval", num(order, "IsEval"));
            o.addProperty("OrderState", phoneState(order));
            o.addProperty("LdleSTime", at(order, "LdleSTime").atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
            o.addProperty("Phone", str(order, "Phone"));
            JsonArray pics = new JsonArray();
            for (JsonElement p : ClinicArea.ids(order, "Pics")) {
                JsonObject pic = new JsonObject();
                pic.addProperty("Pic", p.getAsString());
                pics.add(pic);
            }
            o.add("OrderSymptomDscriptionR", pics);
            o.addProperty("OpenIMAccount", str(d, "OpenIMAccount"));
            o.addProperty("UHeadPic", str(u, "HeadPic"));
            return o;
        });
        // a call that took place is evaluated once
        s.api("POST_SAVEORDEREVAL", req -> {
            JsonObject u = req.needUser();
            JsonObject order = own(req, u, "phoneOrders", "OrderID", req.str("OrderID"), "订单不存在");
            if (phoneState(order) != 1 || num(order, "IsEval") == 1) {
                throw new Req.Refused(0, "该订单不能评价");
            }
            ClinicArea.evaluate(req, u, "phone", str(order, "OrderID"), str(order, "DoctorID"), "Att", "Adv", "Remark");
            order.addProperty("IsEval", 1);
            return Req.result(1, "评价成功，感谢您的反馈");
        });

        // ---- picture-text consultation ----
        s.api("POST_PICTEXT_RESULT", req -> {
            JsonObject u = req.needUser();
            JsonObject d = needDoctor(req.store, req.str("DoctorID"));
            if (num(d, "OpenChart") != 1) {
                throw new Req.Refused(0, "该医生暂未开通图文咨询");
            }
            return page(req, u, d, "pictext", num(d, "PicFee"), "AdvisoryFeesApp");
        });
        // the vouchers that fit a picture-text consultation with the doctor
        s.api("POST_COUPONUSE", req -> {
            JsonObject u = req.needUser();
            JsonObject d = needDoctor(req.store, req.str("DoctorID"));
            JsonArray all = new JsonArray();
            for (JsonObject c : coupons(req.store, u, "pictext", str(d, "DoctorID"), num(d, "PicFee") / 100.0)) {
                all.add(MallArea.pick(c, "ID", "Name", "Value", "ExpiredDate", "CouponType", "LimitAmount"));
            }
            JsonObject o = Req.ok();
            o.add("CouponList", req.page(all));
            return o;
        });
        s.api("POST_CHARTZHIFUBAO", req -> bookPicText(req, false));
        s.api("POST_CHARTWEIXIN", req -> bookPicText(req, true));
        // my picture-text consultations: 1 all, 3 to evaluate, 4 waiting for the doctor
        s.api("POST_TUWEN_ORDER", req -> {
            JsonObject u = req.needUser();
            int tab = req.num("WaitOrAll", 1);
            JsonArray all = new JsonArray();
            for (JsonObject order : newest(req.store.where("picTextOrders", "UserID", str(u, "UserID")))) {
                int state = num(order, "OrderState");
                if (tab == 1 || (tab == 3 && state == 2) || (tab == 4 && state == 1)) {
                    JsonObject d = req.store.find("doctors", "DoctorID", str(order, "DoctorID"));
                    JsonObject row = MallArea.pick(order, "OrderID", "Created");
                    row.addProperty("HeadPic", str(d, "DHeadPic"));
                    row.addProperty("Name", str(d, "DName"));
                    row.addProperty("Title", d == null ? "" : StartArea.title(req.store, d));
                    row.addProperty("OrderStatus", state >= 1 && state <= 4 ? PIC_TEXT_STATES[state] : "");
                    all.add(row);
                }
            }
            JsonObject o = Req.ok();
            o.addProperty("PicDomain", req.server.picDomain());
            o.add("PictureTextUser", req.page(all));
            return o;
        });
        s.api("POST_TUWENXIANGQING", req -> {
            JsonObject u = req.needUser();
            JsonObject order = own(req, u, "picTextOrders", "OrderID", req.str("OrderID"), "订单不存在");
            JsonObject d = needDoctor(req.store, str(order, "DoctorID"));
            JsonObject o = detail(req, u, order, d);
            o.addProperty("OrderState", num(order, "OrderState"));
            o.addProperty("Created", str(order, "Created"));
            o.add("OpenIMList", ClinicArea.imList(req, u, d));
            return o;
        });
        s.api("POST_TUWENPINGJIA", req -> {
            JsonObject u = req.needUser();
            JsonObject order = own(req, u, "picTextOrders", "OrderID", req.str("OrderID"), "订单不存在");
            if (num(order, "OrderState") != 2) {
                throw new Req.Refused(0, "该订单不能评价");
            }
            ClinicArea.evaluate(req, u, "pictext", str(order, "OrderID"), str(order, "DoctorID"), "Att", "Adv", "Remark");
            order.addProperty("OrderState", 3);
            return Req.result(1, "评价成功，感谢您的反馈");
        });

        // ---- paid questions (医生答) ----
        s.api("POST_HOTPROBLEM_LOAD", req -> {
            JsonObject u = req.needUser();
            JsonObject d = askable(req.store, req.str("DoctorId"));
            JsonArray coupons = new JsonArray();
            for (JsonObject c : coupons(req.store, u, "fenda", str(d, "DoctorID"), dbl(d, "AskFee"))) {
                coupons.add(MallArea.pick(c, "ID", "Name", "Value", "ExpiredDate", "CouponType", "LimitAmount"));
            }
            JsonObject o = Req.ok();
            o.addProperty("PicDomain", req.server.picDomain());
            o.add("UCouponR", coupons);
            o.addProperty("Price", dbl(d, "AskFee"));
            o.addProperty("SpecificationsText", "向" + str(d, "DName") + "医生提问 ¥" + yuan(dbl(d, "AskFee")) + "/次");
            wallet(u, o);
            return o;
        });
        s.api("POST_FENDA_ZHIFUBAO", req -> ask(req, false));
        s.api("POST_FABUZ_WEIXIN", req -> ask(req, true));
        // a question as its asker (OrderType 1) or a listener sees it
        s.api("POST_FENDA_CONSULTATION_DATAIL", req -> {
            JsonObject u = req.optUser();
            JsonObject p = problem(req);
            JsonObject d = needDoctor(req.store, str(p, "DoctorID"));
            boolean mine = u != null && str(u, "UserID").equals(str(p, "UserID"));
            int state = problemState(req.store, p);
            JsonObject asker = req.store.find("users", "UserID", str(p, "UserID"));
            boolean anonymous = num(p, "IsAnonymous") == 1 && !mine;
            JsonObject o = Req.ok();
            o.addProperty("PicDomain", req.server.picDomain());
            o.addProperty("ShareTitle", str(d, "DName") + "医生回答了：" + str(p, "ProblemDetail"));
            o.addProperty("ShareContent", str(p, "ProblemDetail"));
            o.addProperty("ShareLink", req.server.page("view/problem.html?pid=" + str(p, "ProblemId")));
            o.addProperty("SharePic", str(d, "DHeadPic"));
            o.addProperty("Name", anonymous ? "匿名用户" : str(asker, "UserName"));
            o.addProperty("HeadPic", anonymous ? "" : str(asker, "HeadPic"));
            o.addProperty("ProblemMoney", dbl(p, "ProblemMoney"));
            o.addProperty("ProblemDetail", str(p, "ProblemDetail"));
            JsonArray images = new JsonArray();
            for (JsonElement key : ClinicArea.ids(p, "Images")) {
                JsonObject img = new JsonObject();
                img.addProperty("Url", key.getAsString());
                images.add(img);
            }
            o.add("ProblemImageList", images);
            o.addProperty("Created", str(p, "Created"));
            o.addProperty("OrderType", mine ? 1 : 2);
            o.addProperty("States", state);
            o.addProperty("StatesText", PROBLEM_STATES[state]);
            o.addProperty("DHeadPic", str(d, "DHeadPic"));
            o.addProperty("DName", str(d, "DName"));
            o.addProperty("Title", StartArea.title(req.store, d));
            o.addProperty("Hospital", ClinicArea.hospital(req.store, d));
            o.addProperty("GoodField", str(d, "GoodField"));
            JsonObject team = bool(p, "TeamChanged") ? null : req.store.find("doctors", "DoctorID", str(d, "TeamDoctorID"));
            o.addProperty("DoctorTeamName", team == null ? "" : "转给" + str(team, "DName") + "医生");
            o.addProperty("NotSolveName", "不再等待");
            o.addProperty("TopText", "医生将在48小时内回答，超时未回答可转给团队医生或取消提问");
            o.addProperty("TeamDoctorId", str(team, "DoctorID"));
            o.addProperty("DoctorName", str(team, "DName"));
            o.addProperty("DoctorHeadPic", str(team, "DHeadPic"));
            o.addProperty("DoctorTitle", team == null ? "" : StartArea.title(req.store, team));
            o.addProperty("TeamChangeText", str(d, "DName") + "医生暂时没能回答您的问题");
            o.addProperty("TeamPromptText", team == null ? "" : "可转给同团队的" + str(team, "DName") + "医生回答");
            o.addProperty("TeamIsSureText", team == null ? "" : "是否转给" + str(team, "DName") + "医生？");
            o.addProperty("IsAlter", mine && state == 4 && team != null && at(p, "Created").plusHours(48).isBefore(LocalDateTime.now()) ? 1 : 0);
            o.addProperty("AnswerTime", num(p, "AnswerTime"));
            boolean playable = state == 5 || state == 6 ? playable(req.store, u, p) : false;
            o.addProperty("IsFreeMoney", playable ? 1 : 0);
            o.addProperty("PlayText", state != 5 && state != 6 ? "" : playable ? "限时免费听" : "付费偷听");
            o.addProperty("ProblemAuto", playable ? ClinicArea.pic(req, str(p, "Answer")) : "");
            o.addProperty("Price", dbl(d, "ListenFee"));
            o.addProperty("SpecificationsText", "¥" + yuan(dbl(d, "ListenFee")) + "即可收听" + str(d, "DName") + "医生的回答");
            wallet(u, o);
            return o;
        });
        s.api("POST_FENDA_ZHIFUBAO_PANGTING", req -> listen(req, false));
        s.api("POST_FENDA_WX_PANGTING", req -> listen(req, true));
        // the asker stops waiting: the question is closed and what was paid returns to the wallet
        s.api("POST_FENDA_CANCEL_PROBLEM", req -> {
            JsonObject u = req.needUser();
            JsonObject p = myWaiting(req, u);
            synchronized (req.store) {
                p.addProperty("Cancelled", true);
                double back = round(dbl(p, "WalletDeductible") + dbl(p, "UserPayPrice"));
                if (back > 0) {
                    u.addProperty("WalletMoney", round(dbl(u, "WalletMoney") + back));
                    MallArea.bill(req.store, u, 1, back, "元", "取消提问退款");
                }
                JsonObject c = req.store.find("coupons", "ID", str(p, "UCID"));
                if (c != null) {
                    c.addProperty("Isexpire", 2);
                }
            }
            return Req.result(1, "问题已取消，费用已退回您的钱包");
        });
        // the asker hands the question to the doctor's team doctor
        s.api("POST_FENDA_CHANGE_DOCTOR", req -> {
            JsonObject u = req.needUser();
            JsonObject p = myWaiting(req, u);
            JsonObject d = needDoctor(req.store, str(p, "DoctorID"));
            if (bool(p, "TeamChanged") || str(d, "TeamDoctorID").isEmpty() || !str(d, "TeamDoctorID").equals(req.str("DoctorId"))) {
                throw new Req.Refused(0, "无法转给该医生");
            }
            JsonObject team = needDoctor(req.store, req.str("DoctorId"));
            p.addProperty("DoctorID", str(team, "DoctorID"));
            p.addProperty("TeamChanged", true);
            return Req.result(1, "已为您转给" + str(team, "DName") + "医生，请耐心等待回答");
        });
        // my questions and the answers I paid to hear: 1 all, 2 waiting, 3 to evaluate
        s.api("POST_FENDA_DIANDANLIST", req -> {
            JsonObject u = req.needUser();
            String uid = str(u, "UserID");
            int tab = req.num("SelectType", 1);
            List<JsonObject> mine = objects(req.store.where("problems", "UserID", uid));
            if (tab == 1) {
                for (JsonElement l : req.store.where("problemListens", "UserID", uid)) {
                    JsonObject p = req.store.find("problems", "ProblemId", str(l.getAsJsonObject(), "ProblemId"));
                    if (p != null && !mine.contains(p)) {
                        mine.add(p);
                    }
                }
            }
            JsonArray all = new JsonArray();
            for (JsonObject p : newest(ClinicArea.array(mine))) {
                boolean own = uid.equals(str(p, "UserID"));
                int state = problemState(req.store, p);
                if (tab == 1 || (tab == 2 && own && state == 4) || (tab == 3 && own && state == 5)) {
                    JsonObject row = MallArea.pick(p, "ProblemId", "Created", "ProblemDetail");
                    row.addProperty("OrderType", own ? 1 : 2);
                    row.addProperty("StatesText", own ? PROBLEM_STATES[state] : "已偷听");
                    all.add(row);
                }
            }
            JsonObject o = Req.ok();
            o.add("ProblemConsultationList", req.page(all));
            return o;
        });
        s.api("POST_FENDA_PINGJIA", req -> {
            JsonObject u = req.needUser();
            JsonObject p = problem(req);
            if (!str(u, "UserID").equals(str(p, "UserID")) || problemState(req.store, p) != 5) {
                throw new Req.Refused(0, "该问题不能评价");
            }
            ClinicArea.evaluate(req, u, "fenda", str(p, "ProblemId"), str(p, "DoctorID"), "Attitude", "Degree", "Detail");
            return Req.result(1, "评价成功，感谢您的反馈");
        });
    }

    // ---- booking ----

    /** The fields the phone and picture-text booking pages share; price in fen under priceKey. */
    private static JsonObject page(Req req, JsonObject u, JsonObject d, String service, long fen, String priceKey) {
        JsonObject o = Req.ok();
        o.addProperty("PicDomain", req.server.picDomain());
        o.addProperty("DoctorID", str(d, "DoctorID"));
        JsonArray tags = new JsonArray();
        for (JsonObject t : objects(req.store.list("symptomTags"))) {
            JsonObject tag = MallArea.pick(t, "Id", "TagName");
            tag.addProperty("check", 0);
            tags.add(tag);
        }
        o.add("SymptomTag", tags);
        o.addProperty(priceKey, fen);
        o.addProperty("IsFreeTime", fen == 0 ? 1 : 0);
        o.add("UserDatalist", ClinicArea.consultees(req.store, u));
        o.addProperty("DHeadPic", str(d, "DHeadPic"));
        o.addProperty("DName", str(d, "DName"));
        o.addProperty("TitleR", StartArea.title(req.store, d));
        o.addProperty("Hospital", ClinicArea.hospital(req.store, d));
        o.addProperty("AdvisoryFees", "¥" + yuan(fen / 100.0) + "/次");
        o.addProperty("UPhone", str(u, "Phone"));
        // the booking pages count the wallet in fen, as the price
        o.addProperty("WalletDeductible", String.valueOf(Math.round(dbl(u, "WalletMoney") * 100)));
        o.addProperty("WalletDeductibleDesc", "钱包余额¥" + yuan(dbl(u, "WalletMoney")));
        int count = req.store.where("phone".equals(service) || "onekey".equals(service) ? "phoneOrders" : "picTextOrders",
                "DoctorID", str(d, "DoctorID")).size();
        o.addProperty("RollMessage", "已有" + count + "位家长向" + str(d, "DName") + "医生咨询");
        o.addProperty("IsCoupon", coupons(req.store, u, service, str(d, "DoctorID"), fen / 100.0).isEmpty() ? 2 : 1);
        return o;
    }

    private static JsonObject bookPhone(Req req, boolean wechat) {
        JsonObject u = req.needUser();
        String setId = req.str("SetID");
        boolean oneKey = !setId.isEmpty() && !"0".equals(setId);
        JsonObject d;
        long fen;
        if (oneKey) {
            if (!setId.equals(str(req.store.obj("oneKey"), "SetID"))) {
                throw new Req.Refused(0, "服务不存在");
            }
            d = oneKeyDoctor(req.store);
            fen = num(req.store.obj("oneKey"), "Price");
        } else {
            d = needDoctor(req.store, req.str("DoctorID"));
            if (num(d, "OpenConsultation") != 1) {
                throw new Req.Refused(0, "该医生暂未开通电话咨询");
            }
            fen = num(d, "PhoneFee");
        }
        String phone = req.str("Phone").trim();
        if (phone.isEmpty()) {
            throw new Req.Refused(0, "请输入接听电话");
        }
        synchronized (req.store) {
            String slot = req.str("LdleID");
            LocalDateTime at = LocalDateTime.now();
            if (!oneKey) {
                at = slotTime(d, slot);
                if (at == null) {
                    throw new Req.Refused(0, "请选择咨询时间");
                }
                if (at.isBefore(LocalDateTime.now())) {
                    throw new Req.Refused(0, "该时段已过期，请选择其他时间");
                }
                if (booked(req.store, slot)) {
                    throw new Req.Refused(0, "该时段已被预约，请选择其他时间");
                }
            }
            JsonObject order = newOrder(req, u, d, "T");
            order.addProperty("LdleID", oneKey ? "-1" : slot);
            order.addProperty("LdleSTime", at.format(TIME));
            order.addProperty("SetID", oneKey ? setId : "0");
            order.addProperty("IsOneKey", oneKey ? 1 : 0);
            JsonArray pics = new JsonArray();
            for (String key : req.str("SymptomDescriptionPic").split(",")) {
                if (!key.trim().isEmpty()) {
                    pics.add(key.trim());
                }
            }
            order.add("Pics", pics);
            order.addProperty("Phone", phone);
            order.addProperty("OrderState", 3);
            order.addProperty("IsEval", 0);
            return settle(req, u, order, "phoneOrders", fen / 100.0, oneKey ? "onekey" : "phone",
                    (oneKey ? "一键求助 " : "电话咨询 ") + str(d, "DName") + "医生", wechat);
        }
    }

    private static JsonObject bookPicText(Req req, boolean wechat) {
        JsonObject u = req.needUser();
        JsonObject d = needDoctor(req.store, req.str("DoctorID"));
        if (num(d, "OpenChart") != 1) {
            throw new Req.Refused(0, "该医生暂未开通图文咨询");
        }
        JsonObject order = newOrder(req, u, d, "P");
        order.addProperty("OrderState", 1);
        JsonObject o;
        synchronized (req.store) {
            o = settle(req, u, order, "picTextOrders", num(d, "PicFee") / 100.0, "pictext", "图文咨询 " + str(d, "DName") + "医生", wechat);
        }
        o.addProperty("OrderPromptText", str(d, "DName") + "医生会尽快回复您，请留意消息");
        o.add("OpenIMList", ClinicArea.imList(req, u, d));
        if (!wechat && o.has("RequestData")) {
            JsonObject ali = new JsonObject();
            ali.add("RequestData", o.remove("RequestData"));
            o.add("AliPayConfig", ali);
        }
        return o;
    }

    /** An order of the user with the doctor, from the booking form's common fields. */
    private static JsonObject newOrder(Req req, JsonObject u, JsonObject d, String prefix) {
        JsonObject order = new JsonObject();
        String id = req.store.newId();
        order.addProperty("OrderID", id);
        order.addProperty("OrderNum", prefix + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")) + id);
        order.addProperty("UserID", str(u, "UserID"));
        order.addProperty("DoctorID", str(d, "DoctorID"));
        order.addProperty("VisitId", req.str("VisitId"));
        order.addProperty("IsBaby", req.str("IsBaby"));
        order.addProperty("SymptomTag", req.str("SymptomTag"));
        order.addProperty("SymptomDescription", req.str("SymptomDescription").trim());
        order.addProperty("Created", MallArea.now());
        return order;
    }

    /**
     * Prices the order: voucher, then wallet when asked. Nothing left: the order joins its list
     * paid, its deductions taken, answered 100. Else it waits in "clinicPending" and the pay
     * stand-ins get the rest.
     * The caller holds the store's lock.
     */
    private static JsonObject settle(Req req, JsonObject u, JsonObject order, String list, double price, String service, String subject, boolean wechat) {
        JsonObject coupon = null;
        String ucid = req.str("UCID");
        if (!ucid.isEmpty() && !"0".equals(ucid)) {
            coupon = req.store.find("coupons", "ID", ucid);
            if (coupon == null || !coupons(req.store, u, service, str(order, "DoctorID"), price).contains(coupon)) {
                throw new Req.Refused(0, "该代金券不可用");
            }
        }
        double off = coupon == null ? 0 : Math.min(dbl(coupon, "Value"), price);
        double rest = round(price - off);
        double wallet = "1".equals(req.str("IsWallet")) ? round(Math.min(Math.max(0, dbl(u, "WalletMoney")), rest)) : 0;
        double pay = round(rest - wallet);
        order.addProperty("Price", price);
        order.addProperty("UCID", coupon == null ? "" : str(coupon, "ID"));
        order.addProperty("UValue", off);
        order.addProperty("WalletDeductible", wallet);
        order.addProperty("UserPayPrice", pay);
        if (pay > 0) {
            order.addProperty("PayMent", wechat ? "微信支付" : "支付宝");
            order.addProperty("Kind", list);
            req.store.list("clinicPending").add(order);
            return MallArea.payment(req, u, list, str(order, "OrderNum"), pay, subject, wechat);
        }
        order.addProperty("PayMent", wallet > 0 ? "钱包支付" : "代金券抵扣");
        MallArea.takeDeductions(req.store, u, str(order, "UCID"), 0, wallet, subject);
        req.store.list(list).add(order);
        return Req.result(100, "支付成功");
    }

    /**
     * The user's unused vouchers that fit: doctor vouchers (not CouponType 2/5/6: mall and class
     * vouchers), one-key vouchers (4) for one-key help only; a named doctor list must hold the
     * doctor; the threshold LimitAmount must be reached.
     */
    static List<JsonObject> coupons(Store store, JsonObject u, String service, String doctorId, double price) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : objects(store.where("coupons", "UserID", str(u, "UserID")))) {
            int type = num(c, "CouponType");
            boolean kind = type != 2 && type != 5 && type != 6 && ("onekey".equals(service) || type != 4);
            if (kind && MallArea.couponState(c) == 2 && ClinicArea.accepts(c, doctorId) && dbl(c, "LimitAmount") <= price) {
                out.add(c);
            }
        }
        return out;
    }

    private static JsonObject oneKeyDoctor(Store store) {
        for (JsonObject d : objects(store.list("doctors"))) {
            if (bool(d, "OneKey")) {
                return d;
            }
        }
        throw new Req.Refused(0, "暂无可接诊的医生");
    }

    /** The time of a slot id "DoctorID-yyyyMMddHHmm" when it is one of the doctor's schedule, else null. */
    private static LocalDateTime slotTime(JsonObject d, String slot) {
        String prefix = str(d, "DoctorID") + "-";
        if (!slot.startsWith(prefix)) {
            return null;
        }
        LocalDateTime at;
        try {
            at = LocalDateTime.parse(slot.substring(prefix.length()), SLOT);
        } catch (DateTimeParseException e) {
            return null;
        }
        JsonObject schedule = d.has("Schedule") ? d.getAsJsonObject("Schedule") : new JsonObject();
        boolean day = ClinicArea.ids(schedule, "Days").contains(new JsonPrimitive(at.getDayOfWeek().getValue()));
        boolean time = ClinicArea.ids(schedule, "Times").contains(new JsonPrimitive(at.toLocalTime().toString()));
        return day && time ? at : null;
    }

    /** Whether a slot is taken: by an order, or by one waiting for payment less than 15 minutes. */
    private static boolean booked(Store store, String slot) {
        for (JsonObject o : objects(store.where("phoneOrders", "LdleID", slot))) {
            if (num(o, "OrderState") != 2) {
                return true;
            }
        }
        for (JsonObject o : objects(store.where("clinicPending", "LdleID", slot))) {
            if (at(o, "Created").plusMinutes(15).isAfter(LocalDateTime.now())) {
                return true;
            }
        }
        return false;
    }

    /** A waiting call counts as done half an hour after its slot. */
    private static int phoneState(JsonObject order) {
        int state = num(order, "OrderState");
        if (state == 3 && at(order, "LdleSTime").plusMinutes(30).isBefore(LocalDateTime.now())) {
            return 1;
        }
        return state;
    }

    /** Follow-up questions: 1 within seven days after a call that took place, 2 later, 0 before. */
    private static int askState(JsonObject order) {
        if (phoneState(order) != 1) {
            return 0;
        }
        return at(order, "LdleSTime").plusDays(7).isAfter(LocalDateTime.now()) ? 1 : 2;
    }

    /** The detail fields phone and picture-text orders share. */
    private static JsonObject detail(Req req, JsonObject u, JsonObject order, JsonObject d) {
        JsonObject o = Req.ok();
        o.addProperty("PicDomain", req.server.picDomain());
        o.addProperty("DoctorID", str(d, "DoctorID"));
        o.addProperty("DHeadPic", str(d, "DHeadPic"));
        o.addProperty("DName", str(d, "DName"));
        o.addProperty("Title", StartArea.title(req.store, d));
        o.addProperty("Hospital", ClinicArea.hospital(req.store, d));
        o.addProperty("OrderNum", str(order, "OrderNum"));
        o.addProperty("AdvisoryFees", "¥" + yuan(dbl(order, "Price")) + "/次");
        o.addProperty("UValue", dbl(order, "UValue"));
        o.addProperty("WalletDeductible", dbl(order, "WalletDeductible"));
        o.addProperty("UserPayPrice", dbl(order, "UserPayPrice"));
        o.addProperty("PayMent", str(order, "PayMent"));
        o.addProperty("SymptomDscription", str(order, "SymptomDescription"));
        JsonArray tags = new JsonArray();
        for (String id : str(order, "SymptomTag").split(",")) {
            JsonObject t = req.store.find("symptomTags", "Id", id.trim());
            if (t != null) {
                tags.add(MallArea.pick(t, "TagName"));
            }
        }
        o.add("Tags", tags);
        return o;
    }

    // ---- questions ----

    private static JsonObject askable(Store store, String doctorId) {
        JsonObject d = needDoctor(store, doctorId);
        if (num(d, "AttendState") != 1) {
            throw new Req.Refused(0, "该医生暂未开通医生答");
        }
        return d;
    }

    private static JsonObject ask(Req req, boolean wechat) {
        JsonObject u = req.needUser();
        JsonObject d = askable(req.store, req.str("DoctorId"));
        String detail = req.str("Detail").trim();
        if (detail.isEmpty()) {
            throw new Req.Refused(0, "请输入您想提出的问题");
        }
        JsonObject p = new JsonObject();
        String id = req.store.newId();
        p.addProperty("ProblemId", id);
        p.addProperty("OrderNum", "Q" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")) + id);
        p.addProperty("UserID", str(u, "UserID"));
        p.addProperty("DoctorID", str(d, "DoctorID"));
        p.addProperty("ProblemDetail", detail);
        JsonArray images = new JsonArray();
        for (String key : req.str("ProblemImage").split(",")) {
            if (!key.trim().isEmpty()) {
                images.add(key.trim());
            }
        }
        p.add("Images", images);
        p.addProperty("IsAnonymous", "1".equals(req.str("IsAnonymous")) ? 1 : 0);
        p.addProperty("ProblemMoney", dbl(d, "AskFee"));
        p.addProperty("MarketPrice", 0);
        p.addProperty("Answer", "");
        p.addProperty("AnswerTime", 0);
        p.addProperty("ListenCount", 0);
        p.addProperty("Created", MallArea.now());
        synchronized (req.store) {
            return settle(req, u, p, "problems", dbl(d, "AskFee"), "fenda", "医生答 " + str(d, "DName") + "医生", wechat);
        }
    }

    /** Paying to hear an answer: the wallet first when asked, the rest through the pay stand-ins. */
    private static JsonObject listen(Req req, boolean wechat) {
        JsonObject u = req.needUser();
        JsonObject p = problem(req);
        int state = problemState(req.store, p);
        if (state != 5 && state != 6) {
            throw new Req.Refused(0, "医生还没有回答");
        }
        if (playable(req.store, u, p)) {
            throw new Req.Refused(0, "您已经可以收听该回答");
        }
        JsonObject d = needDoctor(req.store, str(p, "DoctorID"));
        JsonObject l = new JsonObject();
        l.addProperty("ProblemId", str(p, "ProblemId"));
        l.addProperty("UserID", str(u, "UserID"));
        l.addProperty("OrderNum", "L" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")) + req.store.newId());
        l.addProperty("DoctorID", str(d, "DoctorID"));
        l.addProperty("Created", MallArea.now());
        synchronized (req.store) {
            return settle(req, u, l, "problemListens", dbl(d, "ListenFee"), "listen", "偷听 " + str(d, "DName") + "医生的回答", wechat);
        }
    }

    /** 4 waiting for the answer, 5 answered, 6 answered and evaluated, 7 cancelled. */
    private static int problemState(Store store, JsonObject p) {
        if (bool(p, "Cancelled")) {
            return 7;
        }
        if (str(p, "Answer").isEmpty()) {
            return 4;
        }
        return ClinicArea.evaluated(store, "fenda", str(p, "ProblemId")) ? 6 : 5;
    }

    /** Free answers, the asker's own and those the user paid for can be played (as the hot list has it). */
    private static boolean playable(Store store, JsonObject u, JsonObject p) {
        if (dbl(p, "ProblemMoney") <= 0) {
            return true;
        }
        if (u == null) {
            return false;
        }
        if (str(u, "UserID").equals(str(p, "UserID"))) {
            return true;
        }
        for (JsonElement l : store.where("problemListens", "ProblemId", str(p, "ProblemId"))) {
            if (str(u, "UserID").equals(str(l.getAsJsonObject(), "UserID"))) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject problem(Req req) {
        JsonObject p = req.store.find("problems", "ProblemId", req.str("ProblemId"));
        if (p == null) {
            throw new Req.Refused(0, "问题不存在");
        }
        return p;
    }

    private static JsonObject myWaiting(Req req, JsonObject u) {
        JsonObject p = problem(req);
        if (!str(u, "UserID").equals(str(p, "UserID")) || problemState(req.store, p) != 4) {
            throw new Req.Refused(0, "该问题已不在等待回答");
        }
        return p;
    }

    /** The user's question still waiting for the doctor, or null. */
    static JsonObject waitingProblem(Store store, String userId, String doctorId) {
        for (JsonObject p : objects(store.where("problems", "UserID", userId))) {
            if (doctorId.equals(str(p, "DoctorID")) && problemState(store, p) == 4) {
                return p;
            }
        }
        return null;
    }

    /** The user's picture-text consultation with the doctor still waiting for replies, or null. */
    static JsonObject openPicText(Store store, String userId, String doctorId) {
        for (JsonObject o : objects(store.where("picTextOrders", "UserID", userId))) {
            if (doctorId.equals(str(o, "DoctorID")) && num(o, "OrderState") == 1) {
                return o;
            }
        }
        return null;
    }

    // ---- small helpers ----

    private static void wallet(JsonObject u, JsonObject into) {
        into.addProperty("WalletPrice", dbl(u, "WalletMoney"));
        into.addProperty("WalletText", "钱包余额¥" + yuan(dbl(u, "WalletMoney")));
    }

    private static JsonObject own(Req req, JsonObject u, String list, String key, String id, String missing) {
        JsonObject o = req.store.find(list, key, id);
        if (o == null || !str(u, "UserID").equals(str(o, "UserID"))) {
            throw new Req.Refused(0, missing);
        }
        return o;
    }

    /** Newest first by Created ("yyyy-MM-dd HH:mm"), later entries first among equals. */
    private static List<JsonObject> newest(JsonArray items) {
        List<JsonObject> out = objects(items);
        Collections.reverse(out);
        out.sort(Comparator.comparing((JsonObject o) -> str(o, "Created")).reversed());
        return out;
    }

    /** A stored time ("yyyy-MM-dd HH:mm"); an empty or unreadable one counts as now. */
    private static LocalDateTime at(JsonObject o, String key) {
        try {
            return LocalDateTime.parse(str(o, key), TIME);
        } catch (DateTimeParseException e) {
            return LocalDateTime.now();
        }
    }

    private static long dayMillis(LocalDate day) {
        return day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
}
