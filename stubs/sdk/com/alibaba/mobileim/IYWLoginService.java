// Stand-in for the Alibaba OpenIM (YunWang) SDK, written for this project: nothing is sent anywhere;
// sign-in fails unless a test allows it, and the chat screen is a local placeholder.
package com.alibaba.mobileim;

import com.alibaba.mobileim.channel.event.IWxCallback;

public interface IYWLoginService {
    void login(YWLoginParam param, IWxCallback callback);
}
