package yuer.shopkv.com.shopkvyuer.ui.openim;

import com.alibaba.mobileim.aop.Pointcut;

/**
 * SDK 全局配置的定制点，由 SDK 通过 (Pointcut) 构造；没有改动的配置，沿用 SDK 默认
 */
public class YWSDKGlobalConfigSample {

    public YWSDKGlobalConfigSample(Pointcut pointcut) {
    }
}
