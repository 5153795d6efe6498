/*
 * Static wrapper around TIMManager login and logout; the private constructor prevents instances.
 * On login success the identify is stored in UserInfo before the caller's callback runs, so code
 * that reacts to success can already read the current user.
 */
package yuer.shopkv.com.shopkvyuer.im.business;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import yuer.shopkv.com.shopkvyuer.im.model.UserInfo;

/**
 * 腾讯 IM 登录、登出
 */
public class LoginBusiness {

    private LoginBusiness() {
    }

    /**
     * 登录 IM：identify 为 IM 账号，userSig 为签名（OpenIMPwd）；成功后记下当前用户
     */
    public static void loginIm(final String identify, String userSig, final TIMCallBack callBack) {
        TIMManager.getInstance().login(identify, userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                // callBack may be null on either path, in which case the SDK result is simply
                // dropped.
                if (callBack != null) {
                    callBack.onError(code, desc);
                }
            }

            @Override
            public void onSuccess() {
                UserInfo.getInstance().setId(identify);
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }
        });
    }

    /**
     * 登出 IM
     */
    public static void logout(TIMCallBack callBack) {
        TIMManager.getInstance().logout(callBack);
    }
}
