// Stand-in for the NetEase Qiyu (Unicorn) customer-service SDK, written for this project.
// No service can be reached from this machine: once initialised the service answers available and
// opens a local placeholder screen; a test may make it unavailable, so the callers show their own
// messages.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.content.Intent;

import com.qiyukf.unicorn.ui.ServiceMessageActivity;

public class Unicorn {
    private static boolean serviceAvailable;
    private static int unreadCount;
    private static YSFUserInfo userInfo;
    private static YSFOptions options;
    private static String lastServiceTitle;
    private static ConsultSource lastSource;

    public static boolean init(Context context, String appKey, YSFOptions ysfOptions, UnicornImageLoader imageLoader) {
        options = ysfOptions;
        serviceAvailable = true;
        return true;
    }

    public static boolean isServiceAvailable() {
        return serviceAvailable;
    }

    public static boolean setUserInfo(YSFUserInfo info) {
        userInfo = info;
        return true;
    }

    public static void updateOptions(YSFOptions ysfOptions) {
        options = ysfOptions;
    }

    /** Notes what was asked for and opens the placeholder service screen. */
    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        lastServiceTitle = title;
        lastSource = source;
        Intent intent = new Intent(context, ServiceMessageActivity.class);
        intent.putExtra(ServiceMessageActivity.EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    public static int getUnreadCount() {
        return unreadCount;
    }

    public static void logout() {
        userInfo = null;
        unreadCount = 0;
    }

    public static YSFUserInfo getUserInfo() {
        return userInfo;
    }

    public static YSFOptions getOptions() {
        return options;
    }

    /** The title of the last openServiceActivity call, or null. */
    public static String getLastServiceTitle() {
        return lastServiceTitle;
    }

    public static ConsultSource getLastSource() {
        return lastSource;
    }

    /** Test hook: make the service unavailable (or available again). */
    public static void setServiceAvailable(boolean available) {
        serviceAvailable = available;
    }

    /** Test hook: the number of unread service messages. */
    public static void setUnreadCount(int count) {
        unreadCount = count;
    }
}
