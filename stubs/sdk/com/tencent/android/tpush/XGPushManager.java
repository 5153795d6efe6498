// Stand-in for the Tencent XG push SDK, written for this project: no push server is reached; results
// reach the app's receiver as local broadcasts.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.security.MessageDigest;

/**
 * registerPush makes a device token from this device and the account, hands it to the callback,
 * and sends the register result to the app's XGPushBaseReceiver (declared in the manifest for
 * XGPushBaseReceiver.ACTION_FEEDBACK).
 */
public class XGPushManager {

    public static void registerPush(Context context, final String account, final XGIOperateCallback callback) {
        final Context app = context.getApplicationContext();
        final String token = token(app, account);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(token, 0);
                }
                Intent intent = XGPushBaseReceiver.feedback(app, XGPushBaseReceiver.TYPE_REGISTER, 0);
                intent.putExtra("token", token);
                intent.putExtra("account", account);
                app.sendBroadcast(intent);
            }
        });
    }

    public static void unregisterPush(Context context) {
        final Context app = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                app.sendBroadcast(XGPushBaseReceiver.feedback(app, XGPushBaseReceiver.TYPE_UNREGISTER, 0));
            }
        });
    }

    /** Test hook: the user taps a pushed notification (actionType 0) or dismisses it (2). */
    public static void deliverNotificationClick(Context context, String title, String content, long actionType) {
        Context app = context.getApplicationContext();
        Intent intent = XGPushBaseReceiver.feedback(app, XGPushBaseReceiver.TYPE_CLICK, 0);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("actionType", actionType);
        app.sendBroadcast(intent);
    }

    /** The SHA-1 hex of package, ANDROID_ID and account: the same device and account keep one token. */
    static String token(Context context, String account) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = context.getPackageName() + "|" + androidId + "|" + account;
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(seed.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return Integer.toHexString(seed.hashCode());
        }
    }
}
