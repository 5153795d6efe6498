/*
 * Binds this app's customization classes to four SDK pointcuts: chat page UI, chat page
 * operations, notifications and global SDK configuration. It holds no state. InitHelper calls it
 * in the main process before the login helper initializes the SDK, so the bindings are already in
 * place at initialization.
 */
package yuer.shopkv.com.shopkvyuer.ui.openim;

import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;

public class CustomSampleHelper {

    /**
     * 客户定制点的注册处理
     */
    public static void initCustom() {

        // 注册IMChattingPageUI的定制点
        AdviceBinder.bindAdvice(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT, ChattingUICustomSample.class);
        // 注册IMChattingPageOperation的定制点
        AdviceBinder.bindAdvice(PointCutEnum.CHATTING_FRAGMENT_OPERATION_POINTCUT, ChattingOperationCustomSample.class);
        //注册IMNotification的定制点
        AdviceBinder.bindAdvice(PointCutEnum.NOTIFICATION_POINTCUT, NotificationInitSampleHelper.class);
        //注册YWSDKGlobalConfig的定制点
        AdviceBinder.bindAdvice(PointCutEnum.YWSDK_GLOBAL_CONFIG_POINTCUT, YWSDKGlobalConfigSample.class);
    }
}
