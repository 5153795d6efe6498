/*
 * Part of the stand-in for the app's own server (see ReplacementServer): the message centre and its
 * lists (system notices, push messages, picture-text and doctor-answer messages), conversations and
 * the feedback chat, my doctors, and the OpenIM chat page's calls.
 * Data: "notices" (for everyone), "pushMessages" (per user, IsRead), "conversations" {ConversationID,
 * UserID, Kind "feedback"/"private"} with "conversationMessages" {ConversationID, SenderID 1 user /
 * 2 service, MsgContent, Created}, "messageReads" {UserID, Kind "notice"/"pictext"/"attend", ID}: what
 * a user has seen of the notices, picture-text orders and answered questions. Listing a page marks
 * its items read. The message centre keeps the user's push "Channel" (the app's XG token). Times are
 * stored as "yyyy-MM-dd HH:mm[:ss]"; chat and push times are answered in milliseconds (the app's
 * DateUtil.getDate6).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class MessageArea implements ReplacementServer.Area {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm[:ss]");
    private static final DateTimeFormatter NOW = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    @Override
    public void register(ReplacementServer s) {
        // message centre: which kinds hold something unread
        s.api("POST_MESSAGE_CENTER", req -> {
            JsonObject u = req.needUser();
            // pushes go to the device the app registered: the XG token it sends as Channel
            if (!req.str("Channel").isEmpty()) {
                u.addProperty("Channel", req.str("Channel"));
            }
            boolean notice = unreadNotice(req.store, u);
            boolean push = unreadPush(req.store, u);
            boolean picText = !unseen(req.store, u, "pictext", picTextOrders(req.store, u), "OrderID").isEmpty();
            boolean attend = !unseen(req.store, u, "attend", answered(req.store, u), "ProblemId").isEmpty();
            JsonObject o = Req.ok();
            o.addProperty("MessageState", notice || push || picText || attend);
            o.addProperty("NoticeState", notice);
            o.addProperty("PushState", push);
            o.addProperty("PicTextState", picText);
            o.addProperty("AttendState", attend);
            return o;
        });

        // system notices, newest first; a signed-in user has read the page shown
        s.api("POST_USYSTEM_NOTICE", req -> {
            JsonObject u = req.optUser();
            List<JsonObject> notices = objects(req.store.list("notices"));
            notices.sort(Comparator.comparing((JsonObject n) -> str(n, "PublishDate")).reversed());
            JsonArray page = req.page(array(notices));
            JsonArray out = new JsonArray();
            for (JsonElement e : page) {
                JsonObject n = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                for (String k : new String[]{"BulletinID", "Title", "ShortIntro", "Pic", "PublishDate", "ShareTitle", "ShareContent"}) {
                    item.addProperty(k, str(n, k));
                }
                item.addProperty("JumpType", num(n, "JumpType"));
                item.addProperty("Link", url(req.server, str(n, "Link")));
                item.addProperty("SharePic", pic(req.server, str(n, "SharePic")));
                out.add(item);
                markRead(req.store, u, "notice", str(n, "BulletinID"));
            }
            JsonObject o = Req.ok();
            o.addProperty("PicDomain", req.server.picDomain());
            o.add("SystemNoticeR", out);
            return o;
        });
        s.api("POST_USYSTEM_NOTICE_DETAIL", req -> {
            JsonObject u = req.optUser();
            JsonObject n = req.store.find("notices", "BulletinID", req.str("BulletinID"));
            if (n == null) {
                throw new Req.Refused(0, "该通知不存在");
            }
            markRead(req.store, u, "notice", str(n, "BulletinID"));
            JsonObject o = Req.ok();
            o.addProperty("ShortTitle", str(n, "ShortTitle").isEmpty() ? str(n, "Title") : str(n, "ShortTitle"));
            o.addProperty("Time", str(n, "PublishDate"));
            o.addProperty("Intro", str(n, "Intro"));
            o.addProperty("ShareTitle", str(n, "ShareTitle"));
            o.addProperty("ShareContent", str(n, "ShareContent"));
            o.addProperty("SharePic", pic(req.server, str(n, "SharePic")));
            o.addProperty("ShareLink", url(req.server, str(n, "ShareLink")));
            return o;
        });

        // push messages, newest first (message centre's 消息通知)
        s.api("POST_USER_PUSHMESSAGE2", req -> {
            JsonObject o = Req.ok();
            o.add("MessageRs", pushPage(req, false));
            return o;
        });
        // the same as a chat: page 0 holds the newest, each page oldest first (older pages go on top)
        s.api("POST_USER_PUSHMESSAGE", req -> {
            JsonObject o = Req.ok();
            o.add("MessageRs", pushPage(req, true));
            return o;
        });

        // a conversation of the user, chat-style pages; a sent message is stored and answered
        s.api("POST_UCONVERSATION_DETAIL", req -> {
            JsonObject u = req.needUser();
            JsonObject c = conversation(req, u, req.str("ConversationID"), null);
            if (c == null) {
                throw new Req.Refused(0, "会话不存在");
            }
            JsonObject o = Req.ok();
            o.add("ConversationDetail", chatPage(req, c));
            return o;
        });
        s.api("POST_USEND_CONVERSATION", req -> {
            JsonObject u = req.needUser();
            JsonObject c = conversation(req, u, req.str("ConversationID"), null);
            if (c == null) {
                throw new Req.Refused(0, "会话不存在");
            }
            JsonObject o = Req.ok();
            o.add("ConversationDetail", send(req, c));
            return o;
        });

        // feedback chat: the user's one feedback conversation (made by the first message sent)
        s.api("POST_USER_FEEDBACK_LOAD", req -> {
            JsonObject u = req.needUser();
            JsonObject c = conversation(req, u, req.str("ConversationID"), "feedback");
            JsonObject o = Req.ok();
            o.addProperty("ConversationID", c == null ? "" : str(c, "ConversationID"));
            o.add("UConversationDetail", c == null ? new JsonArray() : chatPage(req, c));
            return o;
        });
        s.api("POST_USER_FEEDBACK_SUBMIT", req -> {
            JsonObject u = req.needUser();
            JsonObject c;
            synchronized (req.store) {
                c = conversation(req, u, req.str("ConversationID"), "feedback");
                if (c == null) {
                    c = new JsonObject();
                    c.addProperty("ConversationID", req.store.newId());
                    c.addProperty("UserID", str(u, "UserID"));
                    c.addProperty("Kind", "feedback");
                    req.store.list("conversations").add(c);
                }
            }
            JsonObject o = Req.ok();
            o.add("UConversationDetail", send(req, c));
            return o;
        });

        // my doctors: those the user consulted (picture-text, phone, question), latest first
        s.api("POST_USERINFOTIONDOCTOR", req -> {
            JsonObject u = req.needUser();
            List<String> ids = new ArrayList<>();
            for (String list : new String[]{"picTextOrders", "phoneOrders", "problems"}) {
                for (JsonElement e : req.store.where(list, "UserID", str(u, "UserID"))) {
                    ids.add(str(e.getAsJsonObject(), "DoctorID"));
                }
            }
            Collections.reverse(ids);
            JsonArray all = new JsonArray();
            for (String id : new LinkedHashSet<>(ids)) {
                JsonObject d = req.store.find("doctors", "DoctorID", id);
                if (d != null) {
                    all.add(ClinicArea.item(req.store, d));
                }
            }
            JsonObject o = Req.ok();
            o.addProperty("PicDomain", req.server.picDomain());
            o.add("DoctorR", req.page(all));
            return o;
        });

        // 图文咨询 messages: one row per doctor, from the user's latest order with that doctor
        s.api("POST_MESSAGE_PICTEXT", req -> {
            JsonObject u = req.needUser();
            List<JsonObject> orders = picTextOrders(req.store, u);
            Set<String> unseen = unseen(req.store, u, "pictext", orders, "OrderID");
            Collections.reverse(orders);
            Set<String> doctors = new LinkedHashSet<>();
            JsonArray out = new JsonArray();
            for (JsonObject order : orders) {
                String doctorId = str(order, "DoctorID");
                if (!doctors.add(doctorId)) {
                    continue;
                }
                boolean read = true;
                for (JsonObject other : orders) {
                    read &= !(doctorId.equals(str(other, "DoctorID")) && unseen.contains(str(other, "OrderID")));
                }
                JsonObject item = row(req.store, u, req.store.find("doctors", "DoctorID", doctorId), read);
                item.addProperty("OrderState", num(order, "OrderState"));
                item.addProperty("Detail", str(order, "SymptomDescription"));
                item.addProperty("Created", str(order, "Created"));
                out.add(item);
            }
            for (String id : unseen) {
                markRead(req.store, u, "pictext", id);
            }
            JsonObject o = Req.ok();
            o.addProperty("PicDomain", req.server.picDomain());
            o.add("PictureTextList", out);
            return o;
        });
        // 医生答 messages: the user's answered questions, latest first
        s.api("POST_MESSAGE_ATTENDLIST", req -> {
            JsonObject u = req.needUser();
            List<JsonObject> problems = answered(req.store, u);
            Set<String> unseen = unseen(req.store, u, "attend", problems, "ProblemId");
            Collections.reverse(problems);
            JsonArray out = new JsonArray();
            for (JsonObject p : problems) {
                JsonObject item = row(req.store, u, req.store.find("doctors", "DoctorID", str(p, "DoctorID")),
                        !unseen.contains(str(p, "ProblemId")));
                item.addProperty("ProblemId", str(p, "ProblemId"));
                item.addProperty("Detail", str(p, "ProblemDetail"));
                item.addProperty("Created", str(p, "AnswerDate").isEmpty() ? str(p, "Created") : str(p, "AnswerDate"));
                out.add(item);
            }
            for (String id : unseen) {
                markRead(req.store, u, "attend", id);
            }
            JsonObject o = Req.ok();
            o.addProperty("PicDomain", req.server.picDomain());
            o.add("MessageAttendList", out);
            return o;
        });

        // OpenIM chat page: opening a chat with a doctor reads the picture-text messages from them
        s.api("POST_CHANGEOPENIDSTATE", req -> {
            JsonObject u = req.needUser();
            JsonObject d = req.store.find("doctors", "OpenIMAccount", req.str("DoctorIMID"));
            if (d != null) {
                for (JsonObject order : picTextOrders(req.store, u)) {
                    if (str(d, "DoctorID").equals(str(order, "DoctorID"))) {
                        markRead(req.store, u, "pictext", str(order, "OrderID"));
                    }
                }
            }
            return Req.ok();
        });
        // a message sent in the chat: the doctor is told (kept in "doctorNotices")
        s.api("POST_NOTICE_DOCTOR", req -> {
            JsonObject u = req.needUser();
            JsonObject n = new JsonObject();
            n.addProperty("UserID", str(u, "UserID"));
            n.addProperty("DoctorIMID", req.str("DoctorIMID"));
            n.addProperty("Created", LocalDateTime.now().format(NOW));
            req.store.list("doctorNotices").add(n);
            return Req.ok();
        });
        // the name shown for an IM account: a user's name or a doctor's
        s.api("POST_SHOW_IMNAME", req -> {
            String im = req.str("UOpenIMID");
            JsonObject user = req.store.find("users", "OpenIMAccount", im);
            JsonObject doctor = req.store.find("doctors", "OpenIMAccount", im);
            if (im.isEmpty() || (user == null && doctor == null)) {
                throw new Req.Refused(0, "用户不存在");
            }
            JsonObject o = Req.ok();
            o.addProperty("UName", user != null ? str(user, "UserName") : str(doctor, "DName"));
            return o;
        });
    }

    /** Whether the user has anything unread in the message centre (the tabs' MessageState); false for a guest. */
    public static boolean hasUnread(Store store, JsonObject user) {
        return user != null && (unreadNotice(store, user) || unreadPush(store, user)
                || !unseen(store, user, "pictext", picTextOrders(store, user), "OrderID").isEmpty()
                || !unseen(store, user, "attend", answered(store, user), "ProblemId").isEmpty());
    }

    private static boolean unreadNotice(Store store, JsonObject user) {
        return !unseen(store, user, "notice", objects(store.list("notices")), "BulletinID").isEmpty();
    }

    private static boolean unreadPush(Store store, JsonObject user) {
        for (JsonElement e : store.where("pushMessages", "UserID", str(user, "UserID"))) {
            if (!e.getAsJsonObject().get("IsRead").getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    /** The ids (field idKey) of the items the user has not yet seen. */
    private static Set<String> unseen(Store store, JsonObject user, String kind, List<JsonObject> items, String idKey) {
        Set<String> out = new LinkedHashSet<>();
        for (JsonObject item : items) {
            out.add(str(item, idKey));
        }
        synchronized (store) {
            for (JsonElement e : store.where("messageReads", "UserID", str(user, "UserID"))) {
                if (kind.equals(str(e.getAsJsonObject(), "Kind"))) {
                    out.remove(str(e.getAsJsonObject(), "ID"));
                }
            }
        }
        return out;
    }

    private static void markRead(Store store, JsonObject user, String kind, String id) {
        if (user == null) {
            return;
        }
        synchronized (store) {
            for (JsonElement e : store.where("messageReads", "UserID", str(user, "UserID"))) {
                JsonObject r = e.getAsJsonObject();
                if (kind.equals(str(r, "Kind")) && id.equals(str(r, "ID"))) {
                    return;
                }
            }
            JsonObject r = new JsonObject();
            r.addProperty("UserID", str(user, "UserID"));
            r.addProperty("Kind", kind);
            r.addProperty("ID", id);
            store.list("messageReads").add(r);
        }
    }

    private static List<JsonObject> picTextOrders(Store store, JsonObject user) {
        return objects(store.where("picTextOrders", "UserID", str(user, "UserID")));
    }

    private static List<JsonObject> answered(Store store, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : objects(store.where("problems", "UserID", str(user, "UserID")))) {
            if (!str(p, "Answer").isEmpty()) {
                out.add(p);
            }
        }
        return out;
    }

    /** A picture-text / answer message row: the doctor and the user. */
    private static JsonObject row(Store store, JsonObject user, JsonObject doctor, boolean read) {
        JsonObject item = new JsonObject();
        item.addProperty("OpenIMDoctorID", str(doctor, "OpenIMAccount"));
        item.addProperty("Name", str(doctor, "DName"));
        item.addProperty("DoctorHeadPic", str(doctor, "DHeadPic"));
        item.addProperty("DHeadPic", str(doctor, "DHeadPic"));
        item.addProperty("HeadPic", str(user, "HeadPic"));
        item.addProperty("Title", str(store.find("titles", "TitleID", str(doctor, "TitleID")), "Title"));
        item.addProperty("IsRead", read ? 1 : 0);
        return item;
    }

    private static String hospital(Store store, JsonObject doctor) {
        String name = str(doctor, "HospitalName");
        return name.isEmpty() ? str(store.find("hospitals", "HospitalID", str(doctor, "HospitalID")), "HospitalName") : name;
    }

    /** One page of the user's push messages (newest first, or each page oldest first for a chat); the page is read. */
    private static JsonArray pushPage(Req req, boolean chat) {
        JsonObject u = req.needUser();
        List<JsonObject> all = objects(req.store.where("pushMessages", "UserID", str(u, "UserID")));
        all.sort(Comparator.comparing((JsonObject m) -> millis(str(m, "Created"))).reversed());
        JsonArray page = req.page(array(all));
        JsonArray out = new JsonArray();
        synchronized (req.store) {
            for (JsonElement e : page) {
                JsonObject m = e.getAsJsonObject();
                m.addProperty("IsRead", true);
                JsonObject item = m.deepCopy();
                item.remove("UserID");
                item.remove("IsRead");
                item.addProperty("Created", millis(str(m, "Created")));
                int type = num(m, "Type");
                if (type == 1 || type == 8 || type == 40) {
                    item.addProperty("TypeName", url(req.server, str(m, "TypeName")));
                }
                out.add(item);
            }
        }
        return chat ? reversed(out) : out;
    }

    /**
     * The user's conversation with this id (of this kind when given); with no id, the user's
     * conversation of the kind. Null when there is none.
     */
    private static JsonObject conversation(Req req, JsonObject user, String id, String kind) {
        for (JsonElement e : req.store.where("conversations", "UserID", str(user, "UserID"))) {
            JsonObject c = e.getAsJsonObject();
            if ((kind == null || kind.equals(str(c, "Kind"))) && (id.isEmpty() ? kind != null : id.equals(str(c, "ConversationID")))) {
                return c;
            }
        }
        return null;
    }

    /** A page of a conversation: page 0 holds the newest messages; each page is oldest first. */
    private static JsonArray chatPage(Req req, JsonObject c) {
        JsonArray newestFirst = reversed(req.store.where("conversationMessages", "ConversationID", str(c, "ConversationID")));
        JsonArray out = new JsonArray();
        for (JsonElement e : reversed(req.page(newestFirst))) {
            out.add(message(e.getAsJsonObject()));
        }
        return out;
    }

    /** Stores the user's message in the conversation and answers it as the list shows it. */
    private static JsonObject send(Req req, JsonObject c) {
        String text = req.str("MsgContent");
        if (text.isEmpty()) {
            throw new Req.Refused(0, "不能发送,内容为空");
        }
        JsonObject m = new JsonObject();
        m.addProperty("ConversationID", str(c, "ConversationID"));
        m.addProperty("SenderID", 1);
        m.addProperty("MsgContent", text);
        m.addProperty("Created", LocalDateTime.now().format(NOW));
        req.store.list("conversationMessages").add(m);
        return message(m);
    }

    private static JsonObject message(JsonObject m) {
        JsonObject o = new JsonObject();
        o.addProperty("SenderID", num(m, "SenderID"));
        o.addProperty("MsgContent", str(m, "MsgContent"));
        o.addProperty("Created", millis(str(m, "Created")));
        return o;
    }

    static long millis(String time) {
        return LocalDateTime.parse(time, TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** A page of the mobile site as an absolute URL ("" and absolute URLs stay). */
    private static String url(ReplacementServer s, String path) {
        return path.startsWith("http") ? path : s.page(path);
    }

    private static String pic(ReplacementServer s, String key) {
        return key.isEmpty() || key.startsWith("http") ? key : s.picDomain() + key;
    }

    private static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    private static JsonArray reversed(JsonArray a) {
        JsonArray out = new JsonArray();
        for (int i = a.size() - 1; i >= 0; i--) {
            out.add(a.get(i));
        }
        return out;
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
}
