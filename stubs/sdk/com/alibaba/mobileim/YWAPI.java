// Stand-in for the Alibaba OpenIM (YunWang) SDK, written for this project: nothing is sent anywhere;
// sign-in fails unless a test allows it, and the chat screen is a local placeholder.
package com.alibaba.mobileim;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

/** Entry point: one YWIMKit per user id. */
public class YWAPI {
    private static final Map<String, YWIMKit> kits = new HashMap<String, YWIMKit>();
    private static Application application;
    private static String appKey = "";

    public static void init(Application app, String key) {
        application = app;
        appKey = key == null ? "" : key;
    }

    public static Application getApplication() {
        return application;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static synchronized YWIMKit getIMKitInstance(String userId, String key) {
        String id = userId == null ? "" : userId;
        YWIMKit kit = kits.get(id);
        if (kit == null) {
            kit = new YWIMKit(id);
            kits.put(id, kit);
        }
        return kit;
    }
}
