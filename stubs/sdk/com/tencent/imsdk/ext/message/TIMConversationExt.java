// Stand-in for the Tencent IM SDK (imsdk 5.1.62 signatures), written for this project: it works on this
// machine alone, in memory; nothing is sent anywhere.
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;

public class TIMConversationExt {
    private final TIMConversation conversation;

    public TIMConversationExt(TIMConversation conversation) {
        this.conversation = conversation;
    }

    /** Messages from the peer not yet marked read. */
    public long getUnreadMessageNum() {
        return conversation.unreadCount();
    }

    /** Marks the messages up to lastRead (all when null) read. */
    public void setReadMessage(TIMMessage lastRead, final TIMCallBack cb) {
        conversation.markRead(lastRead);
        if (cb != null) {
            TIMManager.post(new Runnable() {
                @Override
                public void run() {
                    cb.onSuccess();
                }
            });
        }
    }

    /** Up to count stored messages before lastMsg (newest when null), newest first. */
    public void getMessage(int count, TIMMessage lastMsg, final TIMValueCallBack<List<TIMMessage>> cb) {
        final List<TIMMessage> msgs = conversation.history(count, lastMsg);
        if (cb != null) {
            TIMManager.post(new Runnable() {
                @Override
                public void run() {
                    cb.onSuccess(msgs);
                }
            });
        }
    }

    public void getLocalMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> cb) {
        getMessage(count, lastMsg, cb);
    }
}
