// Stand-in for the Tencent IM SDK (imsdk 5.1.62 signatures), written for this project: it works on this
// machine alone, in memory; nothing is sent anywhere.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/** One chat with a peer; it holds the messages in the order they were stored. */
public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    final List<TIMMessage> messages = new ArrayList<TIMMessage>();

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public String getPeer() {
        return peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    /** Stores the message as sent by the logged-in user; fails when nobody is logged in. */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user.length() == 0) {
            msg.status = TIMMessageStatus.SendFail;
            TIMManager.error(cb, 6014, "not logged in");
            return;
        }
        msg.sender = user;
        msg.self = true;
        msg.timestamp = System.currentTimeMillis() / 1000;
        msg.status = TIMMessageStatus.SendSucc;
        add(msg);
        TIMManager.success(cb, msg);
    }

    synchronized void add(TIMMessage msg) {
        msg.conversation = this;
        messages.add(msg);
    }

    // The three below serve TIMConversationExt.

    public synchronized long unreadCount() {
        long n = 0;
        for (TIMMessage m : messages) {
            if (!m.isRead()) {
                n++;
            }
        }
        return n;
    }

    /** Marks every message up to and including last (all when last is null) read. */
    public synchronized void markRead(TIMMessage last) {
        int end = last == null ? messages.size() - 1 : messages.indexOf(last);
        for (int i = 0; i <= end; i++) {
            messages.get(i).read = true;
        }
    }

    /** Up to count messages stored before last (or the newest when last is null), newest first. */
    public synchronized List<TIMMessage> history(int count, TIMMessage last) {
        int end = last == null ? messages.size() : messages.indexOf(last);
        if (end < 0) {
            end = messages.size();
        }
        List<TIMMessage> out = new ArrayList<TIMMessage>();
        for (int i = end - 1; i >= 0 && out.size() < count; i--) {
            out.add(messages.get(i));
        }
        return out;
    }
}
