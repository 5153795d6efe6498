/*
 * Keeps one process-wide helper that initializes the OpenIM SDK through YWAPI with APP_KEY and
 * caches the IMKit of the last account requested. The cached kit is shared by both getIMKit
 * methods.
 */
package yuer.shopkv.com.shopkvyuer.ui.openim;

import android.app.Application;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;

/**
 * 云旺（OpenIM）初始化和 IMKit 的持有者。getIMKit(userId) 取某个账号的 IMKit 并记下，getIMKit() 返回最近取的那个
 */
public class LoginSampleHelper {

    // 云旺 appKey（本机没有云旺服务，留空）
    public static String APP_KEY = "";

    /**
     * Created when the class loads, so getInstance never returns null and needs no lazy setup.
     */
    private static LoginSampleHelper instance = new LoginSampleHelper();

    private YWIMKit mIMKit;

    public static LoginSampleHelper getInstance() {
        return instance;
    }

    /**
     * 最近取的 IMKit，还没取过时为 null
     */
    public YWIMKit getIMKit() {
        return mIMKit;
    }

    public YWIMKit getIMKit(String userId) {
        // Each call replaces the cached kit, so a later getIMKit() returns this account's kit
        // rather than any earlier one.
        mIMKit = YWAPI.getIMKitInstance(userId, APP_KEY);
        return mIMKit;
    }

    /**
     * 初始化云旺 SDK，在 Application 里调用
     */
    public void initSDK_Sample(Application application) {
        YWAPI.init(application, APP_KEY);
    }
}
