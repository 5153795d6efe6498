// Stand-in for the Alibaba OpenIM (YunWang) SDK, written for this project: nothing is sent anywhere;
// sign-in fails unless a test allows it, and the chat screen is a local placeholder.
package com.alibaba.mobileim.aop.custom;

import android.content.Intent;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.utility.IMSmilyCache;

/** Notification customisation; 0, false or null means "the SDK default". */
public class IMNotification {
    public IMNotification(Pointcut pointcut) {
    }

    public boolean needQuiet(YWConversation conversation, YWMessage message) {
        return false;
    }

    public boolean needVibrator(YWConversation conversation, YWMessage message) {
        return true;
    }

    public boolean needSound(YWConversation conversation, YWMessage message) {
        return true;
    }

    public CharSequence getNotificationTips(YWConversation conversation, YWMessage message, int totalUnreadCount, IMSmilyCache smilyCache) {
        return null;
    }

    public String getAppName() {
        return null;
    }

    public int getNotificationIconResID() {
        return 0;
    }

    public int getNotificationSoundResId() {
        return 0;
    }

    public Intent getCustomNotificationIntent(YWConversation conversation, YWMessage message, int totalUnreadCount) {
        return null;
    }
}
