/*
 * Part of the stand-in for the app's own server (see ReplacementServer): sign-in, WeChat sign-in,
 * register and password reset by SMS code, password change, IM credentials and the version check.
 * Passwords are the MD5 hex the app sends (utils/MD5Transfer); a sent SMS code is kept in the
 * lists "regCodes" / "forgetCodes" ({Phone, Code}), where a test reads it, and is never answered.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.UUID;

public class AccountArea implements ReplacementServer.Area {

    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(ReplacementServer s) {
        // sign-in: phone and password hash checked against the stored user; a new token each time
        s.api("POST_USERSINGIN", req -> {
            JsonObject u = req.store.find("users", "Phone", phone(req));
            if (u == null) {
                throw new Req.Refused(0, "该手机号未注册");
            }
            if (!req.str("Password").equalsIgnoreCase(str(u, "Password"))) {
                throw new Req.Refused(0, "密码错误");
            }
            return signedIn(u);
        });
        // WeChat sign-in: the user with this unionid, made on first sign-in (then the gift page)
        s.api("POST_USERUUID_REG", req -> {
            String unid = req.str("UNID");
            if (unid.isEmpty()) {
                throw new Req.Refused(0, "微信授权失败");
            }
            JsonObject u = req.store.find("users", "UNID", unid);
            boolean created = u == null;
            if (created) {
                u = newUser(req, "", "");
                u.addProperty("UNID", unid);
                u.addProperty("UserName", req.str("Name"));
                u.addProperty("HeadPic", req.str("HeadPic"));
            }
            JsonObject o = signedIn(u);
            o.addProperty("TypeName", req.server.page(created ? str(req.store.data, "newUserGiftPage") : ""));
            return o;
        });
        // register: a code for a phone not yet registered
        s.api("POST_REG_CODE", req -> {
            String phone = phone(req);
            if (req.store.find("users", "Phone", phone) != null) {
                throw new Req.Refused(0, "该手机号已注册，请直接登录");
            }
            sendCode(req, "regCodes", phone);
            return Req.result(1, "验证码已发送");
        });
        s.api("POST_REGISTERED", req -> {
            String phone = phone(req);
            if (req.store.find("users", "Phone", phone) != null) {
                throw new Req.Refused(0, "该手机号已注册，请直接登录");
            }
            checkCode(req, "regCodes", phone);
            if (req.str("Password").isEmpty()) {
                throw new Req.Refused(0, "请输入密码");
            }
            String invitation = req.str("InvitationCode").trim();
            JsonObject inviter = invitation.isEmpty() ? null : req.store.find("users", "InvitationCode", invitation);
            if (!invitation.isEmpty() && inviter == null) {
                throw new Req.Refused(0, "邀请码不存在");
            }
            useCode(req, "regCodes", phone);
            JsonObject u = newUser(req, phone, req.str("Password"));
            if (inviter != null) {
                u.addProperty("InvitedBy", str(inviter, "UserID"));
            }
            return signedIn(u);
        });
        // password reset: a code for a registered phone, then the new password
        s.api("POST_FORGET_CODE", req -> {
            String phone = phone(req);
            if (req.store.find("users", "Phone", phone) == null) {
                throw new Req.Refused(0, "该手机号未注册");
            }
            sendCode(req, "forgetCodes", phone);
            return Req.result(1, "验证码已发送");
        });
        s.api("POST_FORGET_PASSWORD", req -> {
            String phone = phone(req);
            JsonObject u = req.store.find("users", "Phone", phone);
            if (u == null) {
                throw new Req.Refused(0, "该手机号未注册");
            }
            checkCode(req, "forgetCodes", phone);
            if (req.str("Password").isEmpty()) {
                throw new Req.Refused(0, "请输入密码");
            }
            useCode(req, "forgetCodes", phone);
            u.addProperty("Password", req.str("Password"));
            u.addProperty("Token", "");
            return Req.result(1, "修改成功");
        });
        // password change of the signed-in user; the sign-in ends (the app asks to sign in again)
        s.api("POST_UPDATE_PWD", req -> {
            JsonObject u = req.needUser();
            if (req.str("NewPwd").isEmpty()) {
                throw new Req.Refused(0, "请输入新密码");
            }
            u.addProperty("Password", req.str("NewPwd"));
            u.addProperty("Token", "");
            return Req.result(1, "修改成功");
        });
        // IM credentials of the signed-in user (asked when the stored ones fail)
        s.api("POST_USER_GITSIG", req -> {
            JsonObject u = req.needUser();
            JsonObject o = Req.ok();
            o.addProperty("OpenIMAccount", str(u, "OpenIMAccount"));
            o.addProperty("OpenIMPwd", str(u, "OpenIMPwd"));
            return o;
        });
        // version check: the stored latest version when it is newer than the app's, else the app's own
        s.api("POST_CHECK_USETUP", req -> {
            JsonObject latest = req.store.obj("appVersion");
            String mine = req.str("VerNumber").isEmpty() ? req.str("Version") : req.str("VerNumber");
            JsonObject o = Req.ok();
            if (compareVersions(str(latest, "VerNumber"), mine) > 0) {
                o.addProperty("VerNumber", str(latest, "VerNumber"));
                o.addProperty("Url", req.server.base() + "/pic/" + str(latest, "Url"));
                o.addProperty("ResultMessage", "检查到新版" + str(latest, "VerNumber"));
            } else {
                o.addProperty("VerNumber", mine);
                o.addProperty("Url", "");
                o.addProperty("ResultMessage", "已经是最新版本哦~");
            }
            return o;
        });
    }

    /** The sign-in answer: a new token is issued and kept on the user. */
    private static JsonObject signedIn(JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        u.addProperty("Token", token);
        JsonObject o = Req.result(1, "登录成功");
        o.addProperty("UserID", str(u, "UserID"));
        o.addProperty("Token", token);
        JsonObject im = new JsonObject();
        im.addProperty("OpenIMAccount", str(u, "OpenIMAccount"));
        im.addProperty("OpenIMPwd", str(u, "OpenIMPwd"));
        o.add("OpemImMsg", im);
        return o;
    }

    private static JsonObject newUser(Req req, String phone, String password) {
        JsonObject u = new JsonObject();
        String id = req.store.newId();
        u.addProperty("UserID", id);
        u.addProperty("Phone", phone);
        u.addProperty("Password", password);
        u.addProperty("Token", "");
        u.addProperty("UserName", phone.length() >= 4 ? "用户" + phone.substring(phone.length() - 4) : "用户" + id);
        u.addProperty("HeadPic", "");
        u.addProperty("UserRole", 2);
        u.addProperty("UserDateBirth", -1);
        u.addProperty("BadyDateBirth", -1);
        u.addProperty("InvitationCode", "YQ" + id);
        u.addProperty("OpenIMAccount", "u" + id);
        u.addProperty("OpenIMPwd", Long.toHexString(RANDOM.nextLong()));
        req.store.list("users").add(u);
        return u;
    }

    /** The phone of the form; WeChat users keep an empty one, so an empty phone names no user. */
    private static String phone(Req req) {
        String phone = req.str("Phone").trim();
        if (phone.isEmpty()) {
            throw new Req.Refused(0, "请输入手机号");
        }
        return phone;
    }

    /** Makes a new 6-digit code for the phone, replacing an earlier one. */
    private static void sendCode(Req req, String list, String phone) {
        useCode(req, list, phone);
        JsonObject c = new JsonObject();
        c.addProperty("Phone", phone);
        c.addProperty("Code", String.format("%06d", RANDOM.nextInt(1000000)));
        req.store.list(list).add(c);
    }

    private static void checkCode(Req req, String list, String phone) {
        JsonObject c = req.store.find(list, "Phone", phone);
        if (c == null || !str(c, "Code").equals(req.str("ValidateCode").trim())) {
            throw new Req.Refused(0, "验证码错误");
        }
    }

    /** A code serves once. */
    private static void useCode(Req req, String list, String phone) {
        synchronized (req.store) {
            JsonObject c = req.store.find(list, "Phone", phone);
            if (c != null) {
                req.store.list(list).remove(c);
            }
        }
    }

    /** Compares dotted version numbers part by part (1.10 > 1.9). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(part(x, i), part(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
