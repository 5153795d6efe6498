// Stand-in for the Alibaba OpenIM (YunWang) SDK, written for this project: nothing is sent anywhere;
// sign-in fails unless a test allows it, and the chat screen is a local placeholder.
package com.alibaba.mobileim;

import android.content.Intent;

import com.alibaba.mobileim.conversation.EServiceContact;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.ui.WxChattingActivity;

/** One user's IM: sign-in, conversations, notification switch. */
public class YWIMKit {
    private final String userId;
    private final IYWConversationService conversationService = new IYWConversationService();
    private final IYWLoginService loginService;
    private boolean enableNotification = true;

    YWIMKit(String userId) {
        this.userId = userId;
        this.loginService = new LoginService(userId);
    }

    public String getUserId() {
        return userId;
    }

    public IYWLoginService getLoginService() {
        return loginService;
    }

    public IYWConversationService getConversationService() {
        return conversationService;
    }

    public void setEnableNotification(boolean enable) {
        enableNotification = enable;
    }

    public boolean isEnableNotification() {
        return enableNotification;
    }

    /** An Intent for the placeholder chat screen with the contact (explicit once YWAPI.init ran). */
    public Intent getChattingActivityIntent(EServiceContact contact) {
        Intent intent = new Intent(WxChattingActivity.ACTION);
        if (YWAPI.getApplication() != null) {
            intent.setClass(YWAPI.getApplication(), WxChattingActivity.class);
        }
        intent.putExtra(WxChattingActivity.EXTRA_USER, userId);
        intent.putExtra(WxChattingActivity.EXTRA_CONTACT, contact.getUserId());
        return intent;
    }
}
