/*
 * Part of the stand-in for the app's own server (see ReplacementServer): the in-memory data,
 * seeded from the plain data file stubs/server/data.json (another file through the system
 * property shopkv.data), changed by the calls that store things.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class Store {

    public final JsonObject data;
    /** The data as the data file holds it: the pictures the server has. */
    private JsonObject seed;
    /** Uploaded files by key. */
    public final Map<String, byte[]> files = new HashMap<>();
    private int nextId = 100000;

    private Store(JsonObject data) {
        this.data = data;
        this.seed = data.deepCopy();
    }

    static Store load() throws IOException {
        return new Store(read());
    }

    private static JsonObject read() throws IOException {
        String path = System.getProperty("shopkv.data", "stubs/server/data.json");
        return parse(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Back to the data of the data file, as at the start. */
    public synchronized void reset() throws IOException {
        for (String key : new java.util.ArrayList<>(data.keySet())) {
            data.remove(key);
        }
        for (Map.Entry<String, JsonElement> e : read().entrySet()) {
            data.add(e.getKey(), e.getValue());
        }
        seed = data.deepCopy();
        files.clear();
    }

    static JsonElement parse(String json) {
        return new JsonParser().parse(json);
    }

    /** A top-level list of the data, created empty when absent. */
    public synchronized JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** A top-level object of the data. */
    public JsonObject obj(String name) {
        return data.getAsJsonObject(name);
    }

    /** The first item of a list whose field equals the value, or null. */
    public synchronized JsonObject find(String list, String field, String value) {
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** The items of a list whose field equals the value (the stored objects themselves). */
    public synchronized JsonArray where(String list, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equals(value)) {
                out.add(o);
            }
        }
        return out;
    }

    /**
     * Whether a text of the data file names the key: a whole value, or a part of one between
     * commas or quotes (a list of keys, a card's JSON). Keys that calls store (e.g. a new avatar)
     * name uploads, which are in files.
     */
    public synchronized boolean names(String key) {
        return names(seed, key);
    }

    private static boolean names(JsonElement e, String key) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                if (names(f.getValue(), key)) {
                    return true;
                }
            }
        } else if (e.isJsonArray()) {
            for (JsonElement i : e.getAsJsonArray()) {
                if (names(i, key)) {
                    return true;
                }
            }
        } else if (e.isJsonPrimitive()) {
            return java.util.Arrays.asList(e.getAsString().split("[,\"\\s]")).contains(key);
        }
        return false;
    }

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }
}
