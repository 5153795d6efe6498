/*
 * Part of the stand-in for the app's own server (see ReplacementServer): one request, its form
 * fields (the first of repeated keys wins), the gateway's `data` object, and the signed-in user.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class Req {

    /** Ends a call with a ResultCode (or gateway error) and message. */
    public static class Refused extends RuntimeException {
        final int code;

        public Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public final ReplacementServer server;
    public final Store store;
    public final Map<String, String> form;
    /** The gateway's `data` object; null for form POSTs. */
    public final JsonObject data;
    /** The gateway's message on success; a handler may set its own. */
    public String message = "成功";

    Req(ReplacementServer server, Map<String, String> form, JsonObject data) {
        this.server = server;
        this.store = server.store;
        this.form = form;
        this.data = data;
    }

    /** A field of the form, or of the gateway's data; "" when absent. */
    public String str(String key) {
        if (data != null && data.has(key) && !data.get(key).isJsonNull()) {
            JsonElement e = data.get(key);
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        String v = form.get(key);
        return v == null ? "" : v;
    }

    public int num(String key, int def) {
        try {
            return Integer.parseInt(str(key).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The user that Token and UserID (or the gateway's equipment) name, or null. */
    public JsonObject user() {
        String token = form.get("Token");
        String id = form.get("UserID");
        if (data != null && form.containsKey("equipment")) {
            JsonObject eq = Store.parse(form.get("equipment")).getAsJsonObject();
            token = eq.has("token") ? eq.get("token").getAsString() : null;
            id = eq.has("userid") ? eq.get("userid").getAsString() : null;
        }
        if (token == null || token.isEmpty() || id == null) {
            return null;
        }
        for (JsonElement e : store.list("users")) {
            JsonObject u = e.getAsJsonObject();
            if (id.equals(u.get("UserID").getAsString()) && u.has("Token") && token.equals(u.get("Token").getAsString())) {
                return u;
            }
        }
        return null;
    }

    /** The signed-in user; a call that needs one answers -100 without. */
    public JsonObject needUser() {
        JsonObject u = user();
        if (u == null) {
            throw new Refused(-100, "登录已失效，请重新登录");
        }
        return u;
    }

    /** A guest (null) when no Token is sent; else the signed-in user, -100 when Token/UserID are wrong. */
    public JsonObject optUser() {
        boolean sent = form.containsKey("Token");
        if (data != null && form.containsKey("equipment")) {
            sent = Store.parse(form.get("equipment")).getAsJsonObject().has("token");
        }
        return sent ? needUser() : null;
    }

    /** One page of a list: PageIndex (0-based) and PageSize, or pageindex/pagesize in the gateway's data. */
    public JsonArray page(JsonArray all) {
        int index = Math.max(0, num(data != null ? "pageindex" : "PageIndex", 0));
        int size = num(data != null ? "pagesize" : "PageSize", all.size());
        if (size <= 0) {
            size = all.size();
        }
        JsonArray out = new JsonArray();
        for (long i = (long) index * size; i < all.size() && i < (long) (index + 1) * size; i++) {
            out.add(all.get((int) i));
        }
        return out;
    }

    public static JsonObject result(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("ResultCode", code);
        o.addProperty("ResultMessage", message);
        return o;
    }

    public static JsonObject ok() {
        return result(1, "成功");
    }

    static Map<String, String> parseForm(byte[] body) {
        Map<String, String> form = new LinkedHashMap<>();
        String s = new String(body, StandardCharsets.UTF_8);
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                form.putIfAbsent(k, v);
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return form;
    }
}
