// Stand-in for the Tencent IM SDK (imsdk 5.1.62 signatures), written for this project: it works on this
// machine alone, in memory; nothing is sent anywhere.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private static long nextId = 1;

    private final List<TIMElem> elems = new ArrayList<TIMElem>();
    private final String msgId;
    TIMConversation conversation;
    String sender = "";
    boolean self = true;
    boolean read;
    long timestamp = System.currentTimeMillis() / 1000;
    TIMMessageStatus status = TIMMessageStatus.Sending;

    public TIMMessage() {
        synchronized (TIMMessage.class) {
            msgId = String.valueOf(nextId++);
        }
    }

    /** Adds an element; 0 on success, 1 for a null element. */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elems.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elems.size() ? elems.get(i) : null;
    }

    public int getElementCount() {
        return elems.size();
    }

    public boolean isSelf() {
        return self;
    }

    public String getSender() {
        return sender;
    }

    /** Seconds since the epoch. */
    public long timestamp() {
        return timestamp;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public TIMMessageStatus status() {
        return status;
    }

    public String getMsgId() {
        return msgId;
    }

    public boolean isRead() {
        return self || read;
    }
}
