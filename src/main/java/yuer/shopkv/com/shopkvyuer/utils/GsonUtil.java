/*
 * Parses JSON text with one shared Gson instance into single objects or lists. The list readers
 * accept a bare array, an object whose first array-valued field holds the list, or an object with
 * a named array field. Each element is converted separately by toList.
 */
package yuer.shopkv.com.shopkvyuer.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Gson 解析（旧接口的返回）
 */
public class GsonUtil {

    /**
     * Gson is safe to share once built, so one instance serves every call.
     */
    private static final Gson gson = new Gson();

    /**
     * 是否是 JSON 对象或数组
     */
    public static boolean isValidJson(String json) {
        // Null or blank text is rejected before parsing, so the parser never sees it.
        if (json == null || json.trim().length() == 0) {
            return false;
        }
        try {
            JsonElement element = new JsonParser().parse(json);
            // Well-formed JSON that is a bare string, number or null still gives false. Syntax
            // errors are caught below and also give false.
            return element.isJsonObject() || element.isJsonArray();
        } catch (Exception e) {
            return false;
        }
    }

    public static <T> T getParserData(String json, Class<T> cls) {
        // Any JSON shape is passed straight to Gson, and its parse errors reach the caller.
        return gson.fromJson(json, cls);
    }

    /**
     * 列表：json 本身是数组时解析它，是对象时解析其中第一个数组字段；都没有时返回空列表
     */
    public static <T> List<T> getParserList(String json, Class<T> cls) {
        // Unlike isValidJson, this does not catch parse errors, so malformed text throws.
        JsonElement element = new JsonParser().parse(json);
        if (element.isJsonArray()) {
            return toList(element.getAsJsonArray(), cls);
        }
        if (element.isJsonObject()) {
            // Fields are checked in the object's own order. For {"code":0,"data":[...]} the first
            // array found is data, and a later array field is ignored.
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                if (entry.getValue().isJsonArray()) {
                    return toList(entry.getValue().getAsJsonArray(), cls);
                }
            }
        }
        // A fresh empty list here, unlike the keyed version below, which gives null.
        return new ArrayList<T>();
    }

    /**
     * 列表：对象中 key 字段的数组；没有时返回 null
     */
    public static <T> List<T> getParserList(String json, String key, Class<T> cls) {
        JsonElement element = new JsonParser().parse(json);
        if (!element.isJsonObject()) {
            return null;
        }
        JsonObject object = element.getAsJsonObject();
        // A missing key and a key holding a non-array value are both treated as no list.
        if (!object.has(key) || !object.get(key).isJsonArray()) {
            return null;
        }
        return toList(object.getAsJsonArray(key), cls);
    }

    private static <T> List<T> toList(JsonArray array, Class<T> cls) {
        List<T> list = new ArrayList<T>();
        for (JsonElement item : array) {
            // Each element is converted on its own, so an element of the wrong shape throws for
            // the whole list.
            list.add(gson.fromJson(item, cls));
        }
        return list;
    }
}
