// Stand-in for the Alibaba OpenIM (YunWang) SDK, written for this project: nothing is sent anywhere;
// sign-in fails unless a test allows it, and the chat screen is a local placeholder.
package com.alibaba.mobileim;

import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWMessage;

public interface IYWP2PPushListener {
    void onPushMessage(IYWContact contact, YWMessage message);
}
