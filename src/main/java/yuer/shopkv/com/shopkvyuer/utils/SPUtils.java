/*
 * Stores and reads small app settings in several private SharedPreferences files, each static
 * getter or setter opening one named file and one key inside it. Every write goes through an
 * editor and apply(), so the next getter sees the new value at once while the disk write finishes
 * in the background. Getters return a fixed default when a key was never written: an empty string,
 * false, 0, 1 or true, depending on the method. One method also reads the clipboard and picks out
 * a code between two "#" marks, comparing it with the code saved by setShopKouling.
 */
package yuer.shopkv.com.shopkvyuer.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.bean.User;

public class SPUtils {

    /**
     * Name of the preferences file that holds the login flag, phone, member id, token, password
     * and the SHARE_QIANDAO_TIME value; the constants below it are keys inside that file, not file
     * names.
     */
    private static final String SHARE_USERINFO = "SHARE_USERINFO_V2";

    // 登陆信息
    private static final String SHARE_USER_ISLOGIN = "SHARE_USER_ISLOGIN_V2";
    private static final String SHARE_USER_PHONE = "SHARE_USER_PHONE_V2";
    private static final String SHARE_USER_PWD = "SHARE_USER_PWD_V2";
    private static final String SHARE_USER_MEMBERID = "SHARE_USER_MEMBERID_V2";
    private static final String SHARE_USER_TOKEN = "SHARE_USER_TOKEN_V2";

    //签到
    private static final String SHARE_QIANDAO_TIME = "SHARE_QIANDAO_TIME";


    //推送
    private static final String SHARE_TUISONG = "SHARE_TUISONG";
    /**
     * Keys in the SHARE_TUISONG file; SHARE_TUISONG_USERID is a different entry from
     * SHARE_USER_MEMBERID, which lives in the SHARE_USERINFO file.
     */
    private static final String SHARE_TUISONG_USERID = "SHARE_TUISONG_USERID";
    private static final String SHARE_TUISONG_CHANNELID = "SHARE_TUISONG_CHANNELID";
    private static final String SHARE_TUISONG_ISPUSH = "SHARE_TUISONG_ISPUSH";


    //引导
    private static final String SHARE_YINDAO = "SHARE_YINDAO";
    /**
     * Key in the SHARE_YINDAO file; the four SHARE_GUANGGAO_* keys below are stored in that same
     * file, not in a file of their own.
     */
    private static final String SHARE_YINDAO_VERSION = "SHARE_YINDAO_VERSION";
    private static final String SHARE_GUANGGAO_WUWEI_URL = "SHARE_GUANGGAO_WUWEI_URL";
    private static final String SHARE_GUANGGAO_ZHENGSHUO_URL = "SHARE_GUANGGAO_ZHENGSHUO_URL";
    private static final String SHARE_GUANGGAO_SHOP_URL = "SHARE_GUANGGAO_SHOP_URL";
    private static final String SHARE_GUANGGAO_START_DATA = "SHARE_GUANGGAO_START_DATA";


    /**
     * URL_USER_KF is used as the file name and USER_URL_KF as the key within it, so the two must
     * not be swapped.
     */
    private static final String URL_USER_KF = "URL_USER_KF";
    private static final String USER_URL_KF = "USER_URL_KF";


    /**
     * APK_ID names the file and APK_DOWNLOAD_ID the long key inside it.
     */
    private static final String APK_ID = "APK_ID";
    private static final String APK_DOWNLOAD_ID = "APK_DOWNLOAD_ID";

    //请求过的权限
    private static final String SHARE_PERMISSION = "SHARE_PERMISSION";

    //域名地址
    private static final String PAGE_JUMP_PREFIX = "PAGE_JUMP_PREFIX";
    /**
     * PAGE_JUMP_PREFIX names the file and URL_PREFIX the key read by getPreix.
     */
    private static final String URL_PREFIX = "URL_PREFIX";

    //保存口令
    private static final String SHOP_KOULING = "SHOP_KOULING";
    private static final String SHOP_KOULING_ID = "SHOP_KOULING_ID";

    //OPENIM账号信息
    private static final String SHARE_OPENIM = "SHARE_OPENIM";
    /**
     * Keys in the SHARE_OPENIM file: OPENIM_USER holds a whole JSON object as text, NEED_SOUND and
     * NEED_VIBRATION hold ints, and the rest hold plain strings.
     */
    private static final String OPENIM_ID_V2 = "OPENIM_ID_V2";
    private static final String OPENIM_PWD_V2 = "OPENIM_PWD_V2";
    private static final String OPENIM_USER = "OPENIM_USER";
    private static final String OPENIM_SERVICETIME = "OPENIM_SERVICETIME";
    private static final String OPENIM_JIESHU_TXT = "OPENIM_JIESHU_TXT";
    private static final String NEED_SOUND = "NEED_SOUND";
    private static final String NEED_VIBRATION = "NEED_VIBRATION";


    /**
     * Returns false until setIsLogin has stored a value, so a first run reads as logged out.
     */
    public static boolean getIsLogin(Context phare) {
        SharedPreferences sp = phare.getSharedPreferences(SHARE_USERINFO, Activity.MODE_PRIVATE);
        return sp.getBoolean(SHARE_USER_ISLOGIN, false);
    }

    public static void setIsLogin(Context phare, boolean islogin) {
        SharedPreferences sp = phare.getSharedPreferences(SHARE_USERINFO,
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(SHARE_USER_ISLOGIN, islogin);
        editor.apply();
    }

    /**
     * Shorthand that marks the user as logged in; clearing the flag needs the two-argument form
     * with false.
     */
    public static void setIsLogin(Context phare) {
        setIsLogin(phare, true);
    }

    public static String getUserPhone(Context phare) {
        SharedPreferences sp = phare.getSharedPreferences(SHARE_USERINFO,
                Activity.MODE_PRIVATE);
        return sp.getString(SHARE_USER_PHONE, "");
    }

    public static void setUserPhone(Context phare, String userphone) {
        SharedPreferences sp = phare.getSharedPreferences(SHARE_USERINFO,
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(SHARE_USER_PHONE, userphone);
        editor.apply();
    }

    /**
     * Writes phone, member id and token through one editor, so a single apply() stores all three
     * together; the login flag and the password key are left as they were.
     */
    public static void setUserInfo(Context phare, String userphone, String userid, String token) {
        SharedPreferences sp = phare.getSharedPreferences(SHARE_USERINFO,
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(SHARE_USER_PHONE, userphone);
        editor.putString(SHARE_USER_MEMBERID, userid);
        editor.putString(SHARE_USER_TOKEN, token);
        editor.apply();
    }

    /**
     * user must not be null, because its getters are called directly.
     */
    public static void setUserInfo(Context phare, User user) {
        setUserInfo(phare, user.getPhone(), user.getUserId(), user.getToken());
    }

    /**
     * Builds a new JSONObject with the fields Phone, Password, UserID and Token, each read from
     * the SHARE_USERINFO file with an empty-string default, so a missing value shows up as "" and
     * never as an absent field.
     */
    public static JSONObject getUserInfo(Context phare) {
        JSONObject obj = new JSONObject();
        SharedPreferences sp = phare.getSharedPreferences(SHARE_USERINFO,
                Activity.MODE_PRIVATE);
        try {
            obj.put("Phone", sp.getString(SHARE_USER_PHONE, ""));
            obj.put("Password", sp.getString(SHARE_USER_PWD, ""));
            obj.put("UserID", sp.getString(SHARE_USER_MEMBERID, ""));
            obj.put("Token", sp.getString(SHARE_USER_TOKEN, ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Stored in the SHARE_TUISONG file, apart from the login data; getUserid reads it back and
     * gives an empty string when nothing is stored.
     */
    public static void setUserid(Context phare, String userid) {
        SharedPreferences sp = phare.getSharedPreferences(SHARE_TUISONG,
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(SHARE_TUISONG_USERID, userid);
        editor.apply();
    }

    public static String getUserid(Context phare) {
        SharedPreferences sp = phare.getSharedPreferences(SHARE_TUISONG,
                Activity.MODE_PRIVATE);
        return sp.getString(SHARE_TUISONG_USERID, "");
    }

    public static void setChannelid(Context phare, String channelid) {
        SharedPreferences sp = phare.getSharedPreferences(SHARE_TUISONG,
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(SHARE_TUISONG_CHANNELID, channelid);
        editor.apply();
    }

    public static String getChannelid(Context phare) {
        SharedPreferences sp = phare.getSharedPreferences(SHARE_TUISONG,
                Activity.MODE_PRIVATE);
        return sp.getString(SHARE_TUISONG_CHANNELID, "");
    }

    public static void setIsPush(Context phare, boolean isPush) {
        SharedPreferences sp = phare.getSharedPreferences(SHARE_TUISONG,
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(SHARE_TUISONG_ISPUSH, isPush);
        editor.apply();
    }

    /**
     * Defaults to true, so the flag reads as enabled until setIsPush(false) has been stored.
     */
    public static boolean getIsPush(Context phare) {
        SharedPreferences sp = phare.getSharedPreferences(SHARE_TUISONG,
                Activity.MODE_PRIVATE);
        return sp.getBoolean(SHARE_TUISONG_ISPUSH, true);
    }

    /**
     * Kept in the SHARE_USERINFO file next to the login data, even though its key constant is
     * grouped apart; the string is stored as given and returned unchanged by getQiandaotime, or ""
     * if never set.
     */
    public static void setQiandaotime(Context phare, String time) {
        SharedPreferences sp = phare.getSharedPreferences(SHARE_USERINFO,
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(SHARE_QIANDAO_TIME, time);
        editor.apply();
    }

    public static String getQiandaotime(Context phare) {
        SharedPreferences sp = phare.getSharedPreferences(SHARE_USERINFO,
                Activity.MODE_PRIVATE);
        return sp.getString(SHARE_QIANDAO_TIME, "");
    }

    /**
     * Returns an empty string until setYindaoVersion has been called, so comparing it with any
     * non-empty version gives a mismatch on first run.
     */
    public static String getYindaoVersion(Context phare) {
        SharedPreferences sp = phare.getSharedPreferences(SHARE_YINDAO,
                Activity.MODE_PRIVATE);
        return sp.getString(SHARE_YINDAO_VERSION, "");
    }

    public static void setYindaoVersion(Context phare, String value) {
        SharedPreferences sp = phare.getSharedPreferences(SHARE_YINDAO,
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(SHARE_YINDAO_VERSION, value);
        editor.apply();
    }

    /**
     * This getter and the setters and getters down to setStartData all use the SHARE_YINDAO file,
     * and each defaults to an empty string.
     */
    public static String getWuweiUrl(Context phare) {
        SharedPreferences sp = phare.getSharedPreferences(SHARE_YINDAO,
                Activity.MODE_PRIVATE);
        return sp.getString(SHARE_GUANGGAO_WUWEI_URL, "");
    }

    public static void setWuweiUrl(Context phare, String value) {
        SharedPreferences sp = phare.getSharedPreferences(SHARE_YINDAO,
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(SHARE_GUANGGAO_WUWEI_URL, value);
        editor.apply();
    }
    public static String getZhensuoUrl(Context phare) {
        SharedPreferences sp = phare.getSharedPreferences(SHARE_YINDAO,
                Activity.MODE_PRIVATE);
        return sp.getString(SHARE_GUANGGAO_ZHENGSHUO_URL, "");
    }

    public static void setZhensuoUrl(Context phare, String value) {
        SharedPreferences sp = phare.getSharedPreferences(SHARE_YINDAO,
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(SHARE_GUANGGAO_ZHENGSHUO_URL, value);
        editor.apply();
    }

    public static String getShopUrl(Context phare) {
        SharedPreferences sp = phare.getSharedPreferences(SHARE_YINDAO,
                Activity.MODE_PRIVATE);
        return sp.getString(SHARE_GUANGGAO_SHOP_URL, "");
    }

    public static void setShopUrl(Context phare, String value) {
        SharedPreferences sp = phare.getSharedPreferences(SHARE_YINDAO,
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(SHARE_GUANGGAO_SHOP_URL, value);
        editor.apply();
    }

    public static String getStartData(Context phare) {
        SharedPreferences sp = phare.getSharedPreferences(SHARE_YINDAO,
                Activity.MODE_PRIVATE);
        return sp.getString(SHARE_GUANGGAO_START_DATA, "");
    }

    public static void setStartData(Context phare, String value) {
        SharedPreferences sp = phare.getSharedPreferences(SHARE_YINDAO,
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(SHARE_GUANGGAO_START_DATA, value);
        editor.apply();
    }

    public static void setUserUrl(Context phare, String url) {
        SharedPreferences sp = phare.getSharedPreferences(URL_USER_KF,
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(USER_URL_KF, url);
        editor.apply();
    }

    public static String getUserUrl(Context phare) {
        SharedPreferences sp = phare.getSharedPreferences(URL_USER_KF,
                Activity.MODE_PRIVATE);
        return sp.getString(USER_URL_KF, "");
    }

    /**
     * Returns 0 when no id has been stored, and callers cannot tell that apart from a stored 0.
     */
    public static long getApkDownID(Context phare) {
        SharedPreferences sp = phare.getSharedPreferences(APK_ID, Activity.MODE_PRIVATE);
        return sp.getLong(APK_DOWNLOAD_ID, 0);
    }

    public static void setApkDownID(Context phare, long id) {
        SharedPreferences sp = phare.getSharedPreferences(APK_ID, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(APK_DOWNLOAD_ID, id);
        editor.apply();
    }

    /**
     * 判断是否请求过这个权限
     */
    public static boolean getOneRequestPermission(Context phare, String permissionKey) {
        // The permission string itself is the key in the SHARE_PERMISSION file, and the default is
        // true, so a permission never recorded reads as true.
        SharedPreferences sp = phare.getSharedPreferences(SHARE_PERMISSION, Activity.MODE_PRIVATE);
        return sp.getBoolean(permissionKey, true);
    }

    /**
     * 存储权限的请求情况
     */
    public static void setOneRequestPermission(Context phare, String permissionKey, boolean value) {
        // Any key string is accepted; writing the same key again replaces the earlier value.
        SharedPreferences sp = phare.getSharedPreferences(SHARE_PERMISSION, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(permissionKey, value);
        editor.apply();
    }


    /**
     * Stores the value as given, including an empty string, which getPreix then replaces with its
     * default prefix.
     */
    public static void setPreix(Context phare, String value) {
        SharedPreferences sp = phare.getSharedPreferences(PAGE_JUMP_PREFIX, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(URL_PREFIX, value);
        editor.apply();
    }

    //获取域名地址
    public static String getPreix(Context phare) {
        SharedPreferences sp = phare.getSharedPreferences(PAGE_JUMP_PREFIX, Activity.MODE_PRIVATE);
        // The default covers two cases: a key that was never written and a stored empty string,
        // e.g. after setPreix(phare, "") getPreix still returns the default.
        String value = sp.getString(URL_PREFIX, "https://www.shop.example/wechat/");
        if (TextUtils.isEmpty(value)) {
            return "https://www.shop.example/wechat/";
        } else {
            return value;
        }
    }


    /**
     * 获取剪切板内容中两个#之间的口令
     */
    public static String getPlateShopID(Context phare) {
        // Stays null when no clipboard text can be read, and the TextUtils.isEmpty check below
        // then leads to the empty-string return.
        String resu = null;
        // Newer platforms use the ClipData API, older ones the text-only
        // android.text.ClipboardManager.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager cmb = (ClipboardManager) phare.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData abc = cmb.getPrimaryClip();
            if (abc != null) {
                // Only the first clip item is read; an item without text gives null and leaves
                // resu null.
                CharSequence text = abc.getItemAt(0).getText();
                if (text != null) {
                    resu = text.toString();
                }
            }
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager cmb = (android.text.ClipboardManager) phare.getSystemService(Context.CLIPBOARD_SERVICE);
            if (cmb != null) {
                CharSequence text = cmb.getText();
                if (text != null) {
                    resu = text.toString();
                }
            }
        }

        if (!TextUtils.isEmpty(resu)) {
            // First and last "#" bound the code, e.g. "abc#12345#xyz" gives index1 = 3 and index2
            // = 9, so substring(4, 9) yields "12345" before trimming.
            int index1 = resu.indexOf("#");
            int index2 = resu.lastIndexOf("#");
            // index1 != index2 rejects text with a single "#", where both searches find the same
            // position.
            if (index1 >= 0 && index2 >= 0 && index1 != index2) {
                resu = resu.substring(index1 + 1, index2).trim();
                // A result that still holds "#" (three or more marks, e.g. "a#b#c#d" gives "b#c")
                // or equals the code saved by setShopKouling is rejected, so the method then
                // returns "".
                if(!resu.contains("#")&&!resu.equals(getShopKouling(phare))){
                    return resu;
                }
            }
        }

        // Every rejected case ends here: no clipboard text, fewer than two "#" marks, or a code
        // that was filtered out.
        return "";
    }

    /**
     * 获取保存口令
     */
    public static String getShopKouling(Context phare) {
        SharedPreferences sp = phare.getSharedPreferences(SHOP_KOULING, Activity.MODE_PRIVATE);
        String kouling = sp.getString(SHOP_KOULING_ID, "");
        return kouling;
    }

    /**
     * 设置保存口令
     */
    public static void setShopKouling(Context phare, String kouling) {
        SharedPreferences sp = phare.getSharedPreferences(SHOP_KOULING, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(SHOP_KOULING_ID, kouling);
        editor.apply();
    }


    public static void setOpenimId(Context phare, String id) {
        SharedPreferences sp = phare.getSharedPreferences(SHARE_OPENIM, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(OPENIM_ID_V2, id);
        editor.apply();
    }

    public static String getOpenimId(Context phare) {
        SharedPreferences sp = phare.getSharedPreferences(SHARE_OPENIM, Activity.MODE_PRIVATE);
        String id = sp.getString(OPENIM_ID_V2, "");
        return id;
    }

    public static void setOpenimPwd(Context phare, String pwd) {
        SharedPreferences sp = phare.getSharedPreferences(SHARE_OPENIM, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(OPENIM_PWD_V2, pwd);
        editor.apply();
    }

    public static String getOpenimPwd(Context phare) {
        SharedPreferences sp = phare.getSharedPreferences(SHARE_OPENIM, Activity.MODE_PRIVATE);
        String id = sp.getString(OPENIM_PWD_V2, "");
        return id;
    }

    /**
     * Stores obj.toString(), replacing the whole stored object at once; obj must not be null.
     */
    public static void setOpenimUser(Context phare, JSONObject obj) {
        SharedPreferences sp = phare.getSharedPreferences(SHARE_OPENIM, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(OPENIM_USER, obj.toString());
        editor.apply();
    }

    /**
     * Parses the stored JSON text through ModelUtil.getModel on every call and gives "" when that
     * returns null; otherwise ModelUtil.getStringValue supplies the value for key.
     */
    public static String getOpenimUser(Context phare, String key) {
        SharedPreferences sp = phare.getSharedPreferences(SHARE_OPENIM, Activity.MODE_PRIVATE);
        String strin = sp.getString(OPENIM_USER, "");
        JSONObject obj = ModelUtil.getModel(strin);
        if (obj == null)
            return "";
        return ModelUtil.getStringValue(obj, key);
    }

    public static void setServiceTime(Context phare, String value) {
        SharedPreferences sp = phare.getSharedPreferences(SHARE_OPENIM, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(OPENIM_SERVICETIME, value);
        editor.apply();
    }

    public static String getServiceTime(Context phare) {
        SharedPreferences sp = phare.getSharedPreferences(SHARE_OPENIM, Activity.MODE_PRIVATE);
        String strin = sp.getString(OPENIM_SERVICETIME, "");
        return strin;
    }

    /**
     * 咨询结束消息的文字，没有保存时为空串
     */
    public static String getJieshuTxt(Context phare) {
        SharedPreferences sp = phare.getSharedPreferences(SHARE_OPENIM, Activity.MODE_PRIVATE);
        return sp.getString(OPENIM_JIESHU_TXT, "");
    }

    /**
     * Stored as an int; getNeedSound returns 1 when nothing has been stored.
     */
    public static void setNeedSound(Context phare, int value) {
        SharedPreferences sp = phare.getSharedPreferences(SHARE_OPENIM, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(NEED_SOUND, value);
        editor.apply();
    }

    public static int getNeedSound(Context phare) {
        SharedPreferences sp = phare.getSharedPreferences(SHARE_OPENIM, Activity.MODE_PRIVATE);
        int strin = sp.getInt(NEED_SOUND, 1);
        return strin;
    }

    public static void setNeedVibration(Context phare, int value) {
        SharedPreferences sp = phare.getSharedPreferences(SHARE_OPENIM, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(NEED_VIBRATION, value);
        editor.apply();
    }

    /**
     * Like getNeedSound, this defaults to 1 when the value has never been set.
     */
    public static int getNeedVibration(Context phare) {
        SharedPreferences sp = phare.getSharedPreferences(SHARE_OPENIM, Activity.MODE_PRIVATE);
        int strin = sp.getInt(NEED_VIBRATION, 1);
        return strin;
    }
}
