/*
 * Part of the stand-in for the app's own server (see ReplacementServer): a baby's vaccines and
 * parenting tasks (due dates from the birthday, completion per baby) and the development
 * assessment (评估: questions for the baby's age in months, answers scored per dimension, the
 * latest result with related articles and doctors). Babies are the stored "babies" (ObjId, UserID,
 * Birthday in seconds).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.StartArea.num;
import static server.StartArea.str;

public class BabyTaskArea implements ReplacementServer.Area {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    @Override
    public void register(ReplacementServer s) {
        // the baby's vaccines (TaskType 1) or tasks (2) grouped by age, with the one to scroll to
        s.api("POST_BABYVACCINE", req -> {
            JsonObject baby = baby(req);
            String type = req.str("TaskType");
            List<JsonObject> tasks = new ArrayList<>();
            for (JsonElement e : req.store.where("tasks", "TaskType", type)) {
                tasks.add(e.getAsJsonObject());
            }
            tasks.sort(Comparator.comparingInt((JsonObject t) -> num(t, "AgeDays")).thenComparingInt(t -> num(t, "Identification")));
            LocalDate today = LocalDate.now();
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            int next = 0;
            int firstUndone = 0;
            for (JsonObject t : tasks) {
                LocalDate due = due(baby, t);
                String label = str(t, "AgeLabel") + "（" + due + "）";
                JsonObject group = groups.get(label);
                if (group == null) {
                    group = new JsonObject();
                    group.addProperty("CreatedString", label);
                    group.add("UserTaskModels", new JsonArray());
                    groups.put(label, group);
                }
                boolean done = done(req.store, baby, t);
                JsonObject item = new JsonObject();
                item.addProperty("TaskID", str(t, "TaskID"));
                item.addProperty("Identification", num(t, "Identification"));
                item.addProperty("Introduction", str(t, "Introduction"));
                item.addProperty("Status", done ? 1 : 0);
                item.addProperty("IsMust", t.get("IsMust").getAsBoolean());
                group.getAsJsonArray("UserTaskModels").add(item);
                if (!done && firstUndone == 0) {
                    firstUndone = num(t, "Identification");
                }
                if (!done && next == 0 && !due.isBefore(today)) {
                    next = num(t, "Identification");
                }
            }
            JsonArray list = new JsonArray();
            groups.values().forEach(list::add);
            JsonObject o = Req.ok();
            o.add("UserTaskList", list);
            o.addProperty("Identification", next != 0 ? next : firstUndone);
            return o;
        });
        // one vaccine: its date for this baby (milliseconds) and whether it is done
        s.api("POST_UTASKVACCINEINFO_BYID", req -> {
            JsonObject baby = baby(req);
            JsonObject t = task(req);
            JsonObject info = new JsonObject();
            info.addProperty("Introduction", str(t, "Introduction"));
            info.addProperty("IsMust", t.get("IsMust").getAsBoolean());
            info.addProperty("InoculationTime", due(baby, t).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
            info.addProperty("IsFree", num(t, "IsFree"));
            info.addProperty("Number", str(t, "Number"));
            info.addProperty("Detailed", str(t, "Detailed"));
            JsonObject o = Req.ok();
            o.addProperty("TaskStatus", done(req.store, baby, t) ? 1 : 0);
            o.add("TaskInfo", info);
            return o;
        });
        // one task with its articles
        s.api("POST_UTASKINFO_BYID", req -> {
            JsonObject baby = baby(req);
            JsonObject t = task(req);
            JsonObject info = new JsonObject();
            info.addProperty("Introduction", str(t, "Introduction"));
            info.addProperty("Detailed", str(t, "Detailed"));
            List<JsonObject> articles = new ArrayList<>();
            if (t.has("ArticleIDs")) {
                for (JsonElement id : t.getAsJsonArray("ArticleIDs")) {
                    JsonObject a = req.store.find("articles", "ID", id.getAsString());
                    if (a != null) {
                        articles.add(a);
                    }
                }
            }
            JsonObject o = Req.ok();
            o.addProperty("PicDomain", req.server.picDomain());
            o.addProperty("TaskStatus", done(req.store, baby, t) ? 1 : 0);
            o.add("TaskInfo", info);
            o.add("ArticleInfoMos", ContentArea.articleItems(articles));
            return o;
        });
        // marks a vaccine or task done for the baby (once)
        s.api("POST_UCOMPLETE_TASK", req -> {
            JsonObject baby = baby(req);
            JsonObject t = task(req);
            synchronized (req.store) {
                if (!done(req.store, baby, t)) {
                    JsonObject d = new JsonObject();
                    d.addProperty("BabyID", str(baby, "ObjId"));
                    d.addProperty("TaskID", str(t, "TaskID"));
                    d.addProperty("Created", LocalDateTime.now().format(TIME));
                    req.store.list("taskDone").add(d);
                }
            }
            return Req.result(1, "已完成");
        });

        // the assessment: the questions of the baby's age band (scores left out)
        s.api("POST_UTESTINFOBY_BABYID", req -> {
            JsonObject baby = baby(req);
            JsonArray list = new JsonArray();
            for (JsonObject q : questions(req.store, baby)) {
                JsonObject item = new JsonObject();
                item.addProperty("ID", str(q, "ID"));
                item.addProperty("Title", str(q, "Title"));
                JsonArray options = new JsonArray();
                for (JsonElement e : q.getAsJsonArray("OptionList")) {
                    JsonObject op = new JsonObject();
                    op.addProperty("ID", str(e.getAsJsonObject(), "ID"));
                    op.addProperty("Desc", str(e.getAsJsonObject(), "Desc"));
                    options.add(op);
                }
                item.add("OptionList", options);
                list.add(item);
            }
            JsonObject o = Req.ok();
            o.add("QuestionList", list);
            if (list.size() == 0) {
                o.addProperty("TestWord", born(baby) ? "宝宝当前月龄暂无评估题目，有疑问可以咨询医生"
                        : "宝宝还没有出生，出生后再来评估吧");
            }
            return o;
        });
        // saving the answers: every question answered with one of its options; each dimension
        // scores the mean of its chosen options, the total the mean of the dimensions
        s.api("POST_USAVE_TEST", req -> {
            JsonObject baby = baby(req);
            List<JsonObject> questions = questions(req.store, baby);
            if (questions.isEmpty()) {
                throw new Req.Refused(0, "宝宝当前月龄暂无评估题目");
            }
            Map<String, String> answers = new HashMap<>();
            JsonElement parsed;
            try {
                parsed = Store.parse(req.str("AnswerJson"));
            } catch (RuntimeException e) {
                parsed = null;
            }
            if (parsed != null && parsed.isJsonArray()) {
                for (JsonElement e : parsed.getAsJsonArray()) {
                    if (e.isJsonObject()) {
                        answers.put(str(e.getAsJsonObject(), "ProblemID"), str(e.getAsJsonObject(), "OptionID"));
                    }
                }
            }
            Map<Integer, int[]> sums = new LinkedHashMap<>();
            for (JsonObject q : questions) {
                JsonObject chosen = null;
                for (JsonElement e : q.getAsJsonArray("OptionList")) {
                    if (str(e.getAsJsonObject(), "ID").equals(answers.get(str(q, "ID")))) {
                        chosen = e.getAsJsonObject();
                    }
                }
                if (chosen == null) {
                    throw new Req.Refused(0, "请完成所有答题");
                }
                int[] sum = sums.computeIfAbsent(num(q, "Dimension"), k -> new int[2]);
                sum[0] += num(chosen, "Score");
                sum[1]++;
            }
            JsonObject names = req.store.obj("assessment").getAsJsonObject("Dimensions");
            JsonArray dims = new JsonArray();
            int total = 0;
            for (String key : names.keySet()) {
                int[] sum = sums.getOrDefault(Integer.parseInt(key), new int[]{0, 0});
                int score = sum[1] == 0 ? 0 : Math.round(sum[0] / (float) sum[1]);
                JsonObject d = new JsonObject();
                d.addProperty("Dimension", Integer.parseInt(key));
                d.addProperty("DimensionDes", names.get(key).getAsString());
                d.addProperty("Score", score);
                dims.add(d);
                total += score;
            }
            JsonObject result = new JsonObject();
            result.addProperty("BabyID", str(baby, "ObjId"));
            result.addProperty("TotalScore", Math.round(total / (float) names.size()));
            result.add("UDimensionR", dims);
            result.add("Answers", parsed);
            result.addProperty("Created", LocalDateTime.now().format(TIME));
            req.store.list("testResults").add(result);
            JsonObject o = Req.result(1, "提交成功");
            o.addProperty("TotalScore", num(result, "TotalScore"));
            o.add("UDimensionR", dims.deepCopy());
            return o;
        });
        // the latest result: scores, the share of the reference scores it beats, articles on the
        // two weakest dimensions and the growth department's doctors
        s.api("POST_UTEST_INFOPAGE", req -> {
            JsonObject baby = baby(req);
            JsonArray results = req.store.where("testResults", "BabyID", str(baby, "ObjId"));
            if (results.size() == 0) {
                throw new Req.Refused(0, "还没有评估报告，请先完成评估");
            }
            JsonObject result = results.get(results.size() - 1).getAsJsonObject();
            JsonObject conf = req.store.obj("assessment");
            int total = num(result, "TotalScore");
            JsonArray norms = conf.getAsJsonArray("Norms");
            int below = 0;
            for (JsonElement n : norms) {
                if (n.getAsInt() < total) {
                    below++;
                }
            }
            List<JsonObject> dims = new ArrayList<>();
            for (JsonElement e : result.getAsJsonArray("UDimensionR")) {
                dims.add(e.getAsJsonObject());
            }
            dims.sort(Comparator.comparingInt(d -> num(d, "Score")));
            List<String> weak = new ArrayList<>();
            for (JsonObject d : dims.subList(0, Math.min(2, dims.size()))) {
                weak.add(str(d, "Dimension"));
            }
            JsonArray doctors = new JsonArray();
            for (JsonElement e : req.store.where("doctors", "DepartmentID", str(conf, "DepartmentID"))) {
                doctors.add(ContentArea.doctorItem(req.store, e.getAsJsonObject()));
            }
            JsonObject o = Req.ok();
            o.addProperty("PicDomain", req.server.picDomain());
            o.addProperty("TotalScore", total);
            o.addProperty("Transcend", String.format("超过了%d%%的同龄宝宝", norms.size() == 0 ? 0 : below * 100 / norms.size()));
            o.add("UDimensionR", result.getAsJsonArray("UDimensionR").deepCopy());
            o.add("ArticleInfoMos", ContentArea.articleItems(ContentArea.articles(req.store, a -> weak.contains(str(a, "Dimension")))));
            o.add("DoctorList", doctors);
            return o;
        });
    }

    /** The signed-in user's baby of BabyID. */
    private static JsonObject baby(Req req) {
        JsonObject u = req.needUser();
        String id = req.str("BabyID");
        if (id.isEmpty() || "0".equals(id)) {
            throw new Req.Refused(0, "请先添加宝宝");
        }
        JsonObject b = req.store.find("babies", "ObjId", id);
        if (b == null || !str(b, "UserID").equals(str(u, "UserID"))) {
            throw new Req.Refused(0, "宝宝不存在");
        }
        return b;
    }

    private static JsonObject task(Req req) {
        JsonObject t = req.store.find("tasks", "TaskID", req.str("TaskID"));
        if (t == null) {
            throw new Req.Refused(0, "任务不存在");
        }
        return t;
    }

    private static LocalDate birthday(JsonObject baby) {
        long seconds = baby.has("Birthday") ? baby.get("Birthday").getAsLong() : 0;
        return Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static boolean born(JsonObject baby) {
        return !birthday(baby).isAfter(LocalDate.now());
    }

    private static LocalDate due(JsonObject baby, JsonObject task) {
        return birthday(baby).plusDays(num(task, "AgeDays"));
    }

    private static boolean done(Store store, JsonObject baby, JsonObject task) {
        for (JsonElement e : store.where("taskDone", "BabyID", str(baby, "ObjId"))) {
            if (str(task, "TaskID").equals(str(e.getAsJsonObject(), "TaskID"))) {
                return true;
            }
        }
        return false;
    }

    /** The questions for the baby's age in whole months (MinMonth inclusive, MaxMonth exclusive); none before birth. */
    private static List<JsonObject> questions(Store store, JsonObject baby) {
        List<JsonObject> out = new ArrayList<>();
        if (born(baby)) {
            long months = ChronoUnit.MONTHS.between(birthday(baby), LocalDate.now());
            for (JsonElement e : store.list("testQuestions")) {
                JsonObject q = e.getAsJsonObject();
                if (months >= num(q, "MinMonth") && months < num(q, "MaxMonth")) {
                    out.add(q);
                }
            }
        }
        return out;
    }
}
