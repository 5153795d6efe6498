/*
 * Part of the stand-in for the app's own server (see ReplacementServer): the clinic —
 * doctors and their filters, a doctor's page, evaluations and articles, the hospital screening,
 * 孕育百问 (gateway) and the chat history with a doctor (gateway). Bookings, payments, orders and
 * paid questions are in ConsultArea, which shares the helpers here.
 *
 * Data (stubs/server/data.json): "doctors" {DoctorID, DName, DHeadPic, TitleID, DepartmentID,
 * HospitalID, ServiceOrientationIDs, GoodField, Background, DoctorType (2 on duty), OpenIMAccount,
 * the services OpenConsultation / OpenChart / AttendState (1 open) with PhoneFee and PicFee in fen,
 * AskFee and ListenFee in yuan, HealthProgramme, ServiceHours "HH:mm-HH:mm", Schedule {Days 1-7,
 * Times}, InterrogationIDs, TeamDoctorID, OneKey, Bulletins}; the tables "titles", "departments",
 * "serviceOrientations", "hospitals" (with the province PID of "provinces"); "doctorEvaluations" {Kind
 * phone / pictext / fenda, OrderID, DoctorID, UserID, Att, Adv, Remark, Reply, Created};
 * "chatMessages" {UserID, DoctorID, Direction 1 doctor / 2 user, Detail, NewSTime}; 孕育百问
 * "sanbaiwenCategories" {id, name, parentid, DepartmentID} and "sanbaiwenProblems" {id, cid, title,
 * intro, created, content}. Times are stored as "yyyy-MM-dd HH:mm" and answered in milliseconds
 * where the app's DateUtil reads milliseconds.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import static server.StartArea.dbl;
import static server.StartArea.num;
import static server.StartArea.str;

public class ClinicArea implements ReplacementServer.Area {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    @Override
    public void register(ReplacementServer s) {
        // doctors by direction / department / title and name, hot experts by consultations
        s.api("POST_UDOCTORLIST", req -> {
            String name = req.str("DName").trim();
            JsonObject u = req.user();
            if (u != null && !name.isEmpty() && req.num("PageIndex", 0) == 0) {
                rememberSearch(req.store, u, name);
            }
            JsonObject o = doctorList(req, d -> name.isEmpty() || str(d, "DName").contains(name));
            o.addProperty("wntj", "为您推荐");
            JsonArray recommend = new JsonArray();
            for (JsonObject d : byConsults(req.store, objects(req.store.list("doctors")))) {
                if (recommend.size() < 3) {
                    recommend.add(item(req.store, d));
                }
            }
            o.add("SearchDoctorRecommendList", recommend);
            return o;
        });
        // the doctors a voucher can be spent with (answered inside DoctorList)
        s.api("POST_COUPON_DOCTOR_LIST", req -> {
            JsonObject u = req.needUser();
            JsonObject c = req.store.find("coupons", "ID", req.str("UserCouponID"));
            if (c == null || !str(u, "UserID").equals(str(c, "UserID"))) {
                throw new Req.Refused(0, "代金券不存在");
            }
            JsonObject o = Req.ok();
            o.add("DoctorList", doctorList(req, d -> accepts(c, str(d, "DoctorID"))
                    && (num(d, "OpenConsultation") == 1 || num(d, "OpenChart") == 1 || num(d, "AttendState") == 1)));
            return o;
        });
        // the doctors of an interrogation (义诊) topic
        s.api("POST_INTERROGATION_CLASS", req -> {
            String id = req.str("InterrogationID");
            JsonArray all = new JsonArray();
            for (JsonObject d : objects(req.store.list("doctors"))) {
                if (ids(d, "InterrogationIDs").contains(new JsonPrimitive(id))) {
                    all.add(item(req.store, d));
                }
            }
            JsonObject o = Req.ok();
            o.addProperty("PicDomain", req.server.picDomain());
            o.add("DoctorR", req.page(all));
            return o;
        });

        // a doctor's clinic page: profile, ratings, the service buttons as the user may use them now
        s.api("POST_UDOCTOR_MESSAGE", req -> {
            JsonObject u = req.optUser();
            JsonObject d = needDoctor(req.store, req.str("DoctorID"));
            String id = str(d, "DoctorID");
            JsonObject o = Req.ok();
            o.addProperty("PicDomain", req.server.picDomain());
            o.addProperty("ShareTitle", str(d, "DName") + "医生的个人诊所");
            o.addProperty("ShareContent", str(d, "GoodField"));
            o.addProperty("ShareLink", req.server.page("view/doctor.html?docid=" + id));
            o.addProperty("SharePic", str(d, "DHeadPic"));
            o.addProperty("DoctorID", id);
            o.addProperty("DHeadPic", str(d, "DHeadPic"));
            o.addProperty("DName", str(d, "DName"));
            o.addProperty("TitleR", StartArea.title(req.store, d));
            o.addProperty("HospitalName", hospital(req.store, d));
            o.addProperty("GoodField", str(d, "GoodField"));
            o.addProperty("Background", str(d, "Background"));
            List<JsonObject> evals = evaluations(req.store, id);
            o.addProperty("TotalCount", evals.size());
            ratings(evals, o);
            JsonArray shown = new JsonArray();
            for (JsonObject e : evals.subList(0, Math.min(3, evals.size()))) {
                shown.add(evaluation(req.store, e));
            }
            o.add("EvaluationList", shown);
            JsonArray bulletins = new JsonArray();
            if (d.has("Bulletins")) {
                for (JsonElement b : d.getAsJsonArray("Bulletins")) {
                    bulletins.add(b.deepCopy());
                }
            }
            o.add("DoctorBulletList", bulletins);
            // 医生答: 3 opens the user's question still waiting for this doctor
            JsonObject waiting = u == null ? null : ConsultArea.waitingProblem(req.store, str(u, "UserID"), id);
            o.addProperty("AttendState", waiting != null ? 3 : num(d, "AttendState") == 1 ? 1 : 2);
            o.addProperty("AttendStr", waiting != null ? "查看我的提问" : num(d, "AttendState") == 1 ? "¥" + yuan(dbl(d, "AskFee")) + "/次" : "未开通");
            o.addProperty("ProblemId", waiting == null ? "" : str(waiting, "ProblemId"));
            // 图文: 3 goes straight to the chat of an open consultation
            boolean chatting = u != null && ConsultArea.openPicText(req.store, str(u, "UserID"), id) != null;
            o.addProperty("OpenIMState", chatting ? 3 : num(d, "OpenChart") == 1 ? 1 : 2);
            o.addProperty("OpenIMClinic", chatting ? "咨询中" : num(d, "OpenChart") == 1 ? "¥" + yuan(num(d, "PicFee") / 100.0) + "/次" : "未开通");
            o.addProperty("IsServiceTime", inService(d));
            o.addProperty("PhoneState", num(d, "OpenConsultation") == 1 ? 1 : 2);
            o.addProperty("PhoneStr", num(d, "OpenConsultation") == 1 ? "¥" + yuan(num(d, "PhoneFee") / 100.0) + "/次" : "未开通");
            int classes = req.store.where("micros", "DoctorID", id).size();
            o.addProperty("OpenClass2", classes > 0 ? 1 : 2);
            o.addProperty("OpenClassStr2", classes > 0 ? classes + "节课程" : "暂无课程");
            o.addProperty("HealthProgramme", num(d, "HealthProgramme") == 1 ? 1 : 2);
            o.addProperty("HealthProgrammeStr", num(d, "HealthProgramme") == 1 ? "查看方案" : "暂无方案");
            int articles = articles(req.store, d).size();
            o.addProperty("HealthExperience", articles > 0 ? 1 : 2);
            o.addProperty("HealthExperienceStr", articles > 0 ? articles + "篇文章" : "暂无文章");
            o.add("OpenIMList", imList(req, u, d));
            return o;
        });
        // all evaluations of a doctor, newest first
        s.api("POST_EVALUATION_LIST", req -> {
            JsonArray all = new JsonArray();
            for (JsonObject e : evaluations(req.store, req.str("DoctorID"))) {
                all.add(evaluation(req.store, e));
            }
            JsonObject o = Req.ok();
            o.addProperty("PicDomain", req.server.picDomain());
            o.add("EvaluationR", req.page(all));
            return o;
        });
        // 健康经验: the articles the doctor wrote or is named in, newest first
        s.api("POST_HEALTHSUFFER", req -> {
            JsonObject d = needDoctor(req.store, req.str("DoctorID"));
            JsonArray all = new JsonArray();
            for (JsonObject a : articles(req.store, d)) {
                JsonObject item = new JsonObject();
                item.addProperty("ArticleID", str(a, "ID"));
                item.addProperty("Title", str(a, "Title"));
                item.addProperty("Img", str(a, "Pic"));
                for (String k : new String[]{"IsNewArtitle", "IsVedio", "IsNewVedio"}) {
                    item.addProperty(k, num(a, k));
                }
                all.add(item);
            }
            JsonObject o = Req.ok();
            o.addProperty("PicDomain", req.server.picDomain());
            o.add("DoctorArts", req.page(all));
            return o;
        });

        // hospital screening: the provinces that have hospitals, then a province's hospitals
        s.api("POST_SCREENING_PROVINCE", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : objects(req.store.list("provinces"))) {
                if (req.store.where("hospitals", "PID", str(p, "PID")).size() > 0) {
                    out.add(MallArea.pick(p, "PID", "PName"));
                }
            }
            JsonObject o = Req.ok();
            o.add("ScreeningProvince", out);
            return o;
        });
        s.api("POST_SCREENING_HOSPITAL", req -> {
            JsonArray all = new JsonArray();
            for (JsonElement h : req.store.where("hospitals", "PID", req.str("PID"))) {
                all.add(MallArea.pick(h.getAsJsonObject(), "HospitalID", "HospitalName"));
            }
            JsonObject o = Req.ok();
            o.add("ScreeningHospital", req.page(all));
            return o;
        });

        // 孕育百问: the top categories and the sub-categories of one (the first when none is named)
        s.method("POST_SANBAIWEN_FENLEI_METHD", req -> {
            JsonArray top = new JsonArray();
            for (JsonElement c : req.store.where("sanbaiwenCategories", "parentid", "")) {
                top.add(MallArea.pick(c.getAsJsonObject(), "id", "name"));
            }
            String parent = req.str("parentid");
            if (parent.isEmpty() && top.size() > 0) {
                parent = str(top.get(0).getAsJsonObject(), "id");
            }
            JsonArray sub = new JsonArray();
            for (JsonElement c : req.store.where("sanbaiwenCategories", "parentid", parent)) {
                sub.add(MallArea.pick(c.getAsJsonObject(), "id", "name"));
            }
            JsonObject r = new JsonObject();
            r.addProperty("parentid", parent);
            r.add("p_category", top);
            r.add("c_category", sub);
            return r;
        });
        // the questions of a category (with its sub-categories) or whose title holds the words
        s.method("POST_SANBAIWEN_LIST_METHD", req -> {
            String cid = req.str("cid");
            String title = req.str("title").trim();
            JsonArray all = new JsonArray();
            for (JsonObject p : objects(req.store.list("sanbaiwenProblems"))) {
                JsonObject c = req.store.find("sanbaiwenCategories", "id", str(p, "cid"));
                boolean inCategory = cid.isEmpty() || cid.equals(str(p, "cid")) || cid.equals(str(c, "parentid"));
                if (inCategory && (title.isEmpty() || str(p, "title").contains(title))) {
                    all.add(MallArea.pick(p, "id", "title"));
                }
            }
            JsonObject r = new JsonObject();
            r.add("problemlist", req.page(all));
            return r;
        });
        // a question: its text, the others of its category, the doctors of the category's department
        s.method("POST_SANBAIWEN_DETAIL_METHD", req -> {
            JsonObject p = req.store.find("sanbaiwenProblems", "id", req.str("id"));
            if (p == null) {
                throw new Req.Refused(0, "问题不存在");
            }
            JsonArray detail = new JsonArray();
            detail.add(MallArea.pick(p, "title", "intro", "created", "content"));
            JsonArray related = new JsonArray();
            for (JsonElement e : req.store.where("sanbaiwenProblems", "cid", str(p, "cid"))) {
                if (e != p && related.size() < 5) {
                    related.add(MallArea.pick(e.getAsJsonObject(), "id", "title"));
                }
            }
            JsonObject c = req.store.find("sanbaiwenCategories", "id", str(p, "cid"));
            JsonArray doctors = new JsonArray();
            for (JsonElement e : req.store.where("doctors", "DepartmentID", str(c, "DepartmentID"))) {
                JsonObject d = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("doctorid", str(d, "DoctorID"));
                item.addProperty("headpic", str(d, "DHeadPic"));
                item.addProperty("name", str(d, "DName"));
                item.addProperty("title", StartArea.title(req.store, d));
                item.addProperty("hospitalname", hospital(req.store, d));
                item.addProperty("goodfield", str(d, "GoodField"));
                doctors.add(item);
            }
            JsonObject r = new JsonObject();
            r.add("problemdetail", detail);
            r.add("problemlist", related);
            r.addProperty("gltj", related.size() > 0 ? "相关阅读" : "");
            r.addProperty("goodtj", doctors.size() > 0 ? "推荐医生" : "");
            r.add("doctorlist", doctors);
            return r;
        });

        // the chat history with a doctor (by IM account): page 0 the newest, each page oldest first
        s.method("POST_TUWENLISHI_METHD", req -> {
            JsonObject u = req.needUser();
            JsonObject d = req.store.find("doctors", "OpenIMAccount", req.str("openimdoctorid"));
            if (d == null) {
                throw new Req.Refused(0, "医生不存在");
            }
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject m : objects(req.store.where("chatMessages", "UserID", str(u, "UserID")))) {
                if (str(d, "DoctorID").equals(str(m, "DoctorID"))) {
                    all.add(m);
                }
            }
            all.sort(Comparator.comparing((JsonObject m) -> str(m, "NewSTime")).reversed());
            JsonArray page = req.page(array(all));
            JsonArray messages = new JsonArray();
            for (int i = page.size() - 1; i >= 0; i--) {
                JsonObject m = page.get(i).getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("Detail", chatDetail(req, str(m, "Detail")));
                item.addProperty("NewSTime", millis(str(m, "NewSTime")));
                item.addProperty("Direction", num(m, "Direction"));
                messages.add(item);
            }
            JsonObject r = new JsonObject();
            r.addProperty("dheadpic", pic(req, str(d, "DHeadPic")));
            r.addProperty("uheadpic", pic(req, str(u, "HeadPic")));
            r.add("message", messages);
            return r;
        });
    }

    // ---- doctors ----

    static JsonObject needDoctor(Store store, String id) {
        JsonObject d = store.find("doctors", "DoctorID", id);
        if (d == null) {
            throw new Req.Refused(0, "医生不存在");
        }
        return d;
    }

    /** A doctor as the doctor lists show one (ZhuanjiaAdapter; WodeYishengAdapter's fields too). */
    static JsonObject item(Store store, JsonObject d) {
        JsonObject o = MallArea.pick(d, "DoctorID", "DName", "DHeadPic", "GoodField");
        o.addProperty("Title", StartArea.title(store, d));
        o.addProperty("Hospital", hospital(store, d));
        o.addProperty("DoctorType", num(d, "DoctorType"));
        o.addProperty("OpenChart", num(d, "OpenChart"));
        o.addProperty("PicPrice", "¥" + yuan(num(d, "PicFee") / 100.0));
        o.addProperty("PicTextActivite", num(d, "PicTextActivite"));
        o.addProperty("OpenConsultation", num(d, "OpenConsultation"));
        o.addProperty("Price", "¥" + yuan(num(d, "PhoneFee") / 100.0));
        o.addProperty("PhoneActivite", num(d, "PhoneActivite"));
        o.addProperty("AttendState", num(d, "AttendState") == 1 ? 1 : 2);
        o.addProperty("AttPrice", "¥" + yuan(dbl(d, "AskFee")));
        o.addProperty("Name", str(d, "DName"));
        o.addProperty("HeadPic", str(d, "DHeadPic"));
        o.addProperty("Inoffice", hospital(store, d));
        return o;
    }

    static String hospital(Store store, JsonObject d) {
        return str(store.find("hospitals", "HospitalID", str(d, "HospitalID")), "HospitalName");
    }

    /** The doctors kept by the filter and the request's direction, department and title ("0"/"" = all), with the filter tables. */
    private static JsonObject doctorList(Req req, Predicate<JsonObject> keep) {
        String title = req.str("TitleID");
        String department = req.str("DepartmentID");
        String direction = req.str("ServiceOrientationID");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject d : objects(req.store.list("doctors"))) {
            if (keep.test(d) && all(title, str(d, "TitleID")) && all(department, str(d, "DepartmentID"))
                    && (all(direction, "") || ids(d, "ServiceOrientationIDs").contains(new JsonPrimitive(direction)))) {
                found.add(d);
            }
        }
        if ("2".equals(req.str("SelectType"))) {
            found = byConsults(req.store, found);
        }
        JsonArray items = new JsonArray();
        for (JsonObject d : found) {
            items.add(item(req.store, d));
        }
        JsonObject o = Req.ok();
        o.addProperty("PicDomain", req.server.picDomain());
        o.add("DoctorR", req.page(items));
        o.add("ServiceOrientations", table(req.store, "serviceOrientations", "ServiceOrientationID", "ServiceOrientation", "全部方向", "ServiceOrientation", "ServiceOrientationDetail"));
        o.add("Departments", table(req.store, "departments", "DepartmentID", "Department", "全部科室", "Name", null));
        o.add("Titles", table(req.store, "titles", "TitleID", "Title", "全部职称", "Title", null));
        return o;
    }

    private static boolean all(String wanted, String value) {
        return wanted.isEmpty() || "0".equals(wanted) || wanted.equals(value);
    }

    /** A filter table led by its "all" row (id "0"). */
    private static JsonArray table(Store store, String list, String idKey, String nameKey, String allName, String from, String detail) {
        JsonArray out = new JsonArray();
        JsonObject first = new JsonObject();
        first.addProperty(idKey, "0");
        first.addProperty(nameKey, allName);
        out.add(first);
        for (JsonObject t : objects(store.list(list))) {
            JsonObject o = new JsonObject();
            o.addProperty(idKey, str(t, idKey));
            o.addProperty(nameKey, str(t, from));
            if (detail != null) {
                o.addProperty(detail, str(t, detail));
            }
            out.add(o);
        }
        return out;
    }

    /** The doctors ordered by how many consultations (phone, picture-text, questions) they had, most first. */
    private static List<JsonObject> byConsults(Store store, List<JsonObject> doctors) {
        List<JsonObject> out = new ArrayList<>(doctors);
        out.sort(Comparator.comparingInt((JsonObject d) -> {
            String id = str(d, "DoctorID");
            return store.where("phoneOrders", "DoctorID", id).size() + store.where("picTextOrders", "DoctorID", id).size()
                    + store.where("problems", "DoctorID", id).size();
        }).reversed());
        return out;
    }

    /** Whether a voucher names the doctor (a voucher naming none fits every doctor). */
    static boolean accepts(JsonObject coupon, String doctorId) {
        return !coupon.has("DoctorIDs") || coupon.getAsJsonArray("DoctorIDs").contains(new JsonPrimitive(doctorId));
    }

    /** Now within the doctor's ServiceHours ("HH:mm-HH:mm", "24:00" the day's end); no hours: always. */
    private static boolean inService(JsonObject d) {
        String[] hours = str(d, "ServiceHours").split("-");
        if (hours.length != 2) {
            return true;
        }
        LocalTime now = LocalTime.now();
        return !now.isBefore(LocalTime.parse(hours[0])) && ("24:00".equals(hours[1]) || now.isBefore(LocalTime.parse(hours[1])));
    }

    private static List<JsonObject> articles(Store store, JsonObject d) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : objects(store.list("articles"))) {
            if (ids(a, "DoctorIDs").contains(new JsonPrimitive(str(d, "DoctorID"))) || str(d, "DName").equals(str(a, "Author"))) {
                out.add(a);
            }
        }
        out.sort(Comparator.comparing((JsonObject a) -> str(a, "CreateDate")).reversed());
        return out;
    }

    // ---- evaluations ----

    static List<JsonObject> evaluations(Store store, String doctorId) {
        List<JsonObject> out = objects(store.where("doctorEvaluations", "DoctorID", doctorId));
        out.sort(Comparator.comparing((JsonObject e) -> str(e, "Created")).reversed());
        return out;
    }

    private static JsonObject evaluation(Store store, JsonObject e) {
        JsonObject o = MallArea.pick(e, "Remark", "Reply");
        JsonObject user = store.find("users", "UserID", str(e, "UserID"));
        o.addProperty("BabyNickName", user == null ? "匿名用户" : str(user, "UserName"));
        o.addProperty("Att", num(e, "Att"));
        return o;
    }

    /** 推荐指数 (mean of both scores), 态度满意 and 建议满意 (share of 4 and 5 stars). */
    private static void ratings(List<JsonObject> evals, JsonObject into) {
        double sum = 0;
        int att = 0;
        int adv = 0;
        for (JsonObject e : evals) {
            sum += (num(e, "Att") + num(e, "Adv")) / 2.0;
            att += num(e, "Att") >= 4 ? 1 : 0;
            adv += num(e, "Adv") >= 4 ? 1 : 0;
        }
        int n = evals.size();
        into.addProperty("RecommendedIndex", String.format("%.1f", n == 0 ? 5.0 : sum / n));
        into.addProperty("AttitudeSatisfaction", (n == 0 ? 100 : Math.round(att * 100.0 / n)) + "%");
        into.addProperty("Satisfactory", (n == 0 ? 100 : Math.round(adv * 100.0 / n)) + "%");
    }

    /** Adds an evaluation of the user's order (or question) after checking both scores. */
    static void evaluate(Req req, JsonObject u, String kind, String orderId, String doctorId, String attKey, String advKey, String remarkKey) {
        int att = req.num(attKey, 0);
        int adv = req.num(advKey, 0);
        if (att < 1 || att > 5 || adv < 1 || adv > 5) {
            throw new Req.Refused(0, "打个分呗~");
        }
        JsonObject e = new JsonObject();
        e.addProperty("ID", req.store.newId());
        e.addProperty("Kind", kind);
        e.addProperty("OrderID", orderId);
        e.addProperty("DoctorID", doctorId);
        e.addProperty("UserID", str(u, "UserID"));
        e.addProperty("Att", att);
        e.addProperty("Adv", adv);
        e.addProperty("Remark", req.str(remarkKey).trim());
        e.addProperty("Reply", "");
        e.addProperty("Created", MallArea.now());
        req.store.list("doctorEvaluations").add(e);
    }

    static boolean evaluated(Store store, String kind, String orderId) {
        for (JsonElement e : store.where("doctorEvaluations", "OrderID", orderId)) {
            if (kind.equals(str(e.getAsJsonObject(), "Kind"))) {
                return true;
            }
        }
        return false;
    }

    // ---- the user ----

    /** Whom a consultation can be for: the user, then the user's babies (as POST_GETALL_BABY lists them). */
    static JsonArray consultees(Store store, JsonObject u) {
        JsonArray out = new JsonArray();
        out.add(consultee(str(u, "UserID"), str(u, "UserName"), MeArea.age(seconds(u, "UserDateBirth"), true), 1,
                perfect(store, str(u, "UserID"), "1")));
        for (JsonObject b : objects(store.where("babies", "UserID", str(u, "UserID")))) {
            out.add(consultee(str(b, "ObjId"), str(b, "Name"), MeArea.age(seconds(b, "Birthday"), false), 2,
                    perfect(store, str(b, "ObjId"), "2")));
        }
        return out;
    }

    private static JsonObject consultee(String id, String name, String age, int isBaby, int perfect) {
        JsonObject o = new JsonObject();
        o.addProperty("ObjId", id);
        o.addProperty("Name", name);
        o.addProperty("Age", age.isEmpty() ? "0" : age);
        o.addProperty("IsBaby", isBaby);
        o.addProperty("IsPerfect", perfect);
        return o;
    }

    private static long seconds(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsLong() : -1;
    }

    private static int perfect(Store store, String objId, String roletype) {
        for (JsonObject a : objects(store.where("archives", "ObjId", objId))) {
            if (roletype.equals(str(a, "roletype")) && a.has("IsPerfect")) {
                return num(a, "IsPerfect");
            }
        }
        return 2;
    }

    /** The IM accounts of a consultation: the user's own (1, when it has one) and the doctor's (2). */
    static JsonArray imList(Req req, JsonObject u, JsonObject d) {
        JsonArray out = new JsonArray();
        if (u != null && !str(u, "OpenIMPwd").isEmpty()) {
            JsonObject me = new JsonObject();
            me.addProperty("UserType", 1);
            me.addProperty("HeadPic", pic(req, str(u, "HeadPic")));
            me.addProperty("OpenIMAccount", str(u, "OpenIMAccount"));
            me.addProperty("OpenIMPwd", str(u, "OpenIMPwd"));
            me.addProperty("Name", str(u, "UserName"));
            out.add(me);
        }
        JsonObject doctor = new JsonObject();
        doctor.addProperty("UserType", 2);
        doctor.addProperty("HeadPic", pic(req, str(d, "DHeadPic")));
        doctor.addProperty("OpenIMAccount", str(d, "OpenIMAccount"));
        doctor.addProperty("OpenIMPwd", "");
        doctor.addProperty("Name", str(d, "DName"));
        out.add(doctor);
        return out;
    }

    /** A doctor search joins the user's history (SearchType 2), latest last, once per word. */
    private static void rememberSearch(Store store, JsonObject u, String word) {
        synchronized (store) {
            JsonArray all = store.list("searchHistory");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject h = all.get(i).getAsJsonObject();
                if (str(u, "UserID").equals(str(h, "UserID")) && "2".equals(str(h, "SearchType")) && word.equals(str(h, "Value"))) {
                    all.remove(i);
                }
            }
            JsonObject h = new JsonObject();
            h.addProperty("UserID", str(u, "UserID"));
            h.addProperty("SearchType", "2");
            h.addProperty("Value", word);
            all.add(h);
        }
    }

    /** A chat message as stored, with a card's picture key made an absolute URL and a prescription card's product names. */
    private static String chatDetail(Req req, String detail) {
        if (!detail.startsWith("{")) {
            return detail;
        }
        JsonObject card = Store.parse(detail).getAsJsonObject();
        if (card.has("ArticlePic")) {
            card.addProperty("ArticlePic", pic(req, str(card, "ArticlePic")));
        }
        JsonObject pre = card.has("prescriptionid") ? req.store.find("prescriptions", "ID", str(card, "prescriptionid")) : null;
        if (pre != null) {
            JsonArray products = new JsonArray();
            for (JsonObject item : objects(pre.getAsJsonArray("products"))) {
                JsonObject name = new JsonObject();
                name.addProperty("productname", str(req.store.find("products", "ProductID", str(item, "ProductID")), "ProductName"));
                products.add(name);
            }
            card.add("products", products);
        }
        return card.toString();
    }

    // ---- small helpers ----

    static String pic(Req req, String key) {
        return key.isEmpty() || key.startsWith("http") ? key : req.server.picDomain() + key;
    }

    /** Yuan as the app prints it: 30, 12.5, 0.05. */
    static String yuan(double v) {
        String s = String.format("%.2f", MallArea.round(v));
        return s.endsWith(".00") ? s.substring(0, s.length() - 3) : s.endsWith("0") ? s.substring(0, s.length() - 1) : s;
    }

    static long millis(String time) {
        return LocalDateTime.parse(time, TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static JsonArray ids(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }
}
