/*
 * Runs the SDK setup only in the main process: customizations are registered first, then the SDK
 * is initialized through the login helper singleton.
 */
package yuer.shopkv.com.shopkvyuer.ui.openim;

import android.app.Application;

import com.alibaba.wxlib.util.SysUtil;

public class InitHelper {

    /**
     * 初始化云旺（OpenIM）相关代码，仅在主进程执行
     */
    public static void initYWSDK(Application app) {

        // Other processes of the app skip both steps.
        if (SysUtil.isMainProcess()) {
            //自定义扩展的初始化
            CustomSampleHelper.initCustom();

            LoginSampleHelper.getInstance().initSDK_Sample(app);
        }
    }
}
