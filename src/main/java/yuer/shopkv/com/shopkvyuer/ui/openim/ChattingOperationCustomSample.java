package yuer.shopkv.com.shopkvyuer.ui.openim;

import com.alibaba.mobileim.aop.Pointcut;

/**
 * 聊天页面操作的定制点，由 SDK 通过 (Pointcut) 构造；没有改动的操作，沿用 SDK 默认
 */
public class ChattingOperationCustomSample {

    public ChattingOperationCustomSample(Pointcut pointcut) {
    }
}
