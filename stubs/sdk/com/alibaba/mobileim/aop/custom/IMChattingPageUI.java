// Stand-in for the Alibaba OpenIM (YunWang) SDK, written for this project: nothing is sent anywhere;
// sign-in fails unless a test allows it, and the chat screen is a local placeholder.
package com.alibaba.mobileim.aop.custom;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;

/** Chat page customisation; 0, false or null means "the SDK default". */
public class IMChattingPageUI {
    public IMChattingPageUI(Pointcut pointcut) {
    }

    public boolean needRoundChattingImage() {
        return false;
    }

    public float getRoundRadiusDps() {
        return 0f;
    }

    public int getChattingBackgroundResId() {
        return 0;
    }

    public int getMsgBackgroundResId(YWConversation conversation, YWMessage msg, boolean isMySend) {
        return 0;
    }

    public int getCustomTextColor(YWConversation conversation, boolean isMySend, int messageType) {
        return 0;
    }

    public int getCustomRightTextColorId() {
        return 0;
    }

    public int getCustomLeftTextColorId() {
        return 0;
    }

    public boolean needHideTitleView(Fragment fragment, YWConversation conversation) {
        return false;
    }

    public View getCustomTitleView(Fragment fragment, Context context, LayoutInflater inflater, YWConversation conversation) {
        return null;
    }

    public boolean needHideFaceView() {
        return false;
    }

    public boolean onImagePreviewTitleButtonClick(Fragment fragment, YWMessage imageMessage) {
        return false;
    }

    public int getDefaultHeadImageResId() {
        return 0;
    }
}
