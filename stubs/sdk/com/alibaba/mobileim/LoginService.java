// Stand-in for the Alibaba OpenIM (YunWang) SDK, written for this project: nothing is sent anywhere;
// sign-in fails unless a test allows it, and the chat screen is a local placeholder.
package com.alibaba.mobileim;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.mobileim.channel.event.IWxCallback;

/** Signs in locally: refused (onError) unless a test called setLoginAllowed(true). */
public class LoginService implements IYWLoginService {
    private static boolean loginAllowed;
    private final String userId;

    LoginService(String userId) {
        this.userId = userId;
    }

    /** Test hook: let sign-in with a non-empty user id and password succeed. */
    public static void setLoginAllowed(boolean allowed) {
        loginAllowed = allowed;
    }

    @Override
    public void login(final YWLoginParam param, final IWxCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (!loginAllowed) {
                    callback.onError(1, "未登录");
                } else if (param == null || isEmpty(param.getUserId()) || isEmpty(param.getPassword())) {
                    callback.onError(2, "账号或密码为空");
                } else {
                    callback.onSuccess(userId);
                }
            }
        });
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
