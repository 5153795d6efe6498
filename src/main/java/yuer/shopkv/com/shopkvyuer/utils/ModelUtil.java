/*
 * Reads typed values out of nested org.json structures by following a path of keys, and falls back
 * to a fixed default when a key is missing, JSON null or the wrong type. Each getter walks the
 * path the same way: every key but the last steps into a child object, and the last key is read
 * with the typed accessor. JSONException is printed and swallowed rather than thrown, so callers
 * only ever see the default. The class also has setters that return the object they were given,
 * parsers from strings, and a helper that regroups an array into fixed-size chunks.
 */
package yuer.shopkv.com.shopkvyuer.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModelUtil {

    /**
     * Returns -1 when the path is empty, broken or mistyped, so a stored -1 cannot be told apart
     * from a missing value. For example, with {"data":{"count":5}} and args ("data","count"),
     * "data" is descended into and then getInt reads 5. With {"data":null}, isNull stops the loop
     * and the method gives -1.
     */
    public static int getIntValue(JSONObject model, String ...args) {
        Integer res = null;
        try {
            if (args == null || args.length <= 0)
                return -1;

            JSONObject _model = model;
            for (int i = 0; i < args.length; i++) {
                String stmp = args[i];
                // Stopping here leaves res null, and the default below then covers missing keys,
                // JSON nulls and a null starting object.
                if (_model == null || !_model.has(stmp) || _model.isNull(stmp))
                    break;

                // Only the final key is read as the target type. Any earlier key must hold an
                // object, or getJSONObject throws and the catch falls through to the default.
                if (stmp != null && i == args.length-1)
                    res = _model.getInt(stmp);
                else
                    _model = _model.getJSONObject(stmp);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (res == null)
            return -1;
        return res;
    }

    /**
     * Follows the same path walk as getIntValue, but the default is 0 instead of -1.
     */
    public static double getDoubleValue(JSONObject model, String ...args) {
        Double res = null;
        try {
            if (args == null || args.length <= 0)
                return 0;

            JSONObject _model = model;
            for (int i = 0; i < args.length; i++) {
                String stmp = args[i];
                if (_model == null || !_model.has(stmp) || _model.isNull(stmp))
                    break;

                if (stmp != null && i == args.length-1)
                    res = _model.getDouble(stmp);
                else
                    _model = _model.getJSONObject(stmp);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (res == null)
            return 0;
        return res;
    }

    /**
     * Follows the same path walk as getIntValue, and its default is -1.
     */
    public static long getLongValue(JSONObject model, String ...args) {
        Long res = null;
        try {
            if (args == null || args.length <= 0)
                return -1;

            JSONObject _model = model;
            for (int i = 0; i < args.length; i++) {
                String stmp = args[i];
                if (_model == null || !_model.has(stmp) || _model.isNull(stmp))
                    break;

                if (stmp != null && i == args.length-1)
                    res = _model.getLong(stmp);
                else
                    _model = _model.getJSONObject(stmp);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (res == null)
            return -1;
        return res;
    }

    /**
     * Follows the same path walk, and an empty string stands in for a missing value.
     */
    public static String getStringValue(JSONObject model, String ...args) {
        String res = null;
        try {
            if (args == null || args.length <= 0)
                return "";

            JSONObject _model = model;
            for (int i = 0; i < args.length; i++) {
                String stmp = args[i];
                if (_model == null || !_model.has(stmp) || _model.isNull(stmp))
                    break;

                if (stmp != null && i == args.length-1)
                    res = _model.getString(stmp);
                else
                    _model = _model.getJSONObject(stmp);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (res == null)
            return "";
        return res;
    }

    /**
     * Follows the same path walk, and a missing or unreadable value reads as false.
     */
    public static boolean getBooleanValue(JSONObject model, String ...args) {
        Boolean res = null;
        try {
            if (args == null || args.length <= 0)
                return false;

            JSONObject _model = model;
            for (int i = 0; i < args.length; i++) {
                String stmp = args[i];
                if (_model == null || !_model.has(stmp) || _model.isNull(stmp))
                    break;

                if (stmp != null && i == args.length-1)
                    res = _model.getBoolean(stmp);
                else
                    _model = _model.getJSONObject(stmp);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (res == null)
            return false;
        return res;
    }

    /**
     * Follows the same path walk, and the final value is passed through toList. Every fallback is
     * a new, empty ArrayList, so the result is never null.
     */
    public static List<?> getListValue(JSONObject model, String ...args) {
        List<?> res = null;
        try {
            if (args == null || args.length <= 0)
                return new ArrayList<>();

            JSONObject _model = model;
            for (int i = 0; i < args.length; i++) {
                String stmp = args[i];
                if (_model == null || !_model.has(stmp) || _model.isNull(stmp))
                    break;

                if (stmp != null && i == args.length-1)
                    res = toList(_model.get(stmp));
                else
                    _model = _model.getJSONObject(stmp);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (res == null)
            return new ArrayList<>();
        return res;
    }

    /**
     * Copies a JSONArray's elements one by one into a new list. Nested JSONObjects and JSONArrays
     * are kept as they are rather than converted.
     */
    private static List<?> toList(Object value) throws JSONException {
        if (!(value instanceof JSONArray))
            return (List<?>) value;
        JSONArray array = (JSONArray) value;
        List<Object> list = new ArrayList<>();
        for (int k = 0; k < array.length(); k++)
            list.add(array.get(k));
        return list;
    }

    /**
     * Follows the same path walk, but its default is null, so callers must check for null before
     * using the result.
     */
    public static JSONObject getModel(JSONObject model, String ...args) {
        JSONObject res = null;
        try {
            if (args == null || args.length <= 0)
                return null;

            JSONObject _model = model;
            for (int i = 0; i < args.length; i++) {
                String stmp = args[i];
                if (_model == null || !_model.has(stmp) || _model.isNull(stmp))
                    break;

                if (stmp != null && i == args.length-1)
                    res = _model.getJSONObject(stmp);
                else
                    _model = _model.getJSONObject(stmp);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return res;
    }

    /**
     * An index out of range makes getString throw, and that is caught, so the method returns ""
     * instead.
     */
    public static String getStringValue(JSONArray model, int index) {
        String res = null;
        try {
            res = model.getString(index);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (res == null)
            return "";
        return res;
    }

    /**
     * Each setModelValue overload puts the value in place and returns the same model, so calls can
     * be chained. A JSONException from put is printed and the model is returned unchanged.
     */
    public static JSONObject setModelValue(JSONObject model, String key, String value) {
        try {
            model.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return model;
    }

    public static JSONObject setModelValue(JSONObject model, String key, int value) {
        try {
            model.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return model;
    }

    public static JSONObject setModelValue(JSONObject model, String key, List<JSONObject> array) {
        try {
            model.put(key, array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return model;
    }

    public static JSONObject setModelValue(JSONObject model, String key, JSONArray array) {
        try {
            model.put(key, array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return model;
    }

    public static JSONObject setModelValue(JSONObject model, String key, JSONObject object) {
        try {
            model.put(key, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return model;
    }

    /**
     * Groups the array into objects of splitCount elements, keyed "model1".."modelN". For example,
     * 5 elements with splitCount 2 give q=2 full groups, {model1:e0, model2:e1} and {model1:e2,
     * model2:e3}, then h=1 leftover group {model1:e4}.
     */
    public static JSONArray getSplitArray(JSONArray array, int splitCount) {
        JSONArray razz = new JSONArray();
        try {
            int q = array.length()/splitCount;
            for (int i = 0; i < q*splitCount; i+=splitCount) {
                JSONObject model = new JSONObject();
                for (int j = 0; j < splitCount; j++) {
                    // getModel returns null for an element that is not an object, and put with a
                    // null value leaves that key absent from the group.
                    model.put("model" + (j+1), getModel(array, i+j));
                }
                razz.put(model);
            }

            int h = array.length()%splitCount;
            if (h != 0) {
                JSONObject model = new JSONObject();
                for (int i = 0; i < h; i++) {
                    model.put("model" + (i+1), getModel(array, q*splitCount + i));
                }
                razz.put(model);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Resetting on failure returns an empty array rather than a partly built one.
            razz = new JSONArray();
        }

        return razz;
    }

    /**
     * Follows the same path walk, and a new empty JSONArray stands in for a missing value.
     */
    public static JSONArray getArrayValue(JSONObject model, String ...args) {
        JSONArray res = null;
        try {
            if (args == null || args.length <= 0)
                return new JSONArray();

            JSONObject _model = model;
            for (int i = 0; i < args.length; i++) {
                String stmp = args[i];
                if (_model == null || !_model.has(stmp) || _model.isNull(stmp))
                    break;

                if (stmp != null && i == args.length-1)
                    res = _model.getJSONArray(stmp);
                else
                    _model = _model.getJSONObject(stmp);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (res == null)
            return new JSONArray();
        return res;
    }

    /**
     * Replaces the array stored under key with its chunked form, in place. If the key is missing,
     * an empty array is stored.
     */
    public static void getSplitArray2(JSONObject model, String key, int splitCount) {
        JSONArray array = getSplitArray(getArrayValue(model, key), splitCount);
        try {
            model.put(key, array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null or empty string skips parsing, and both that case and a parse failure return null.
     */
    public static JSONArray getArray(String dataJson) {
        JSONArray res = null;
        if (!TextUtils.isEmpty(dataJson)) {
            try {
                res = new JSONArray(dataJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return res;
    }

    /**
     * Returns null when the array is null, the index is out of range, or the element is not an
     * object.
     */
    public static JSONObject getModel(JSONArray model, int index) {
        JSONObject res = null;
        try {
            if (model != null)
                res = model.getJSONObject(index);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return res;
    }

    public static JSONObject getModel(String dataJson) {
        JSONObject res = null;
        if (!TextUtils.isEmpty(dataJson)) {
            try {
                res = new JSONObject(dataJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return res;
    }
}
