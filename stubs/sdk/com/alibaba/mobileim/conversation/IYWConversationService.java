// Stand-in for the Alibaba OpenIM (YunWang) SDK, written for this project: nothing is sent anywhere;
// sign-in fails unless a test allows it, and the chat screen is a local placeholder.
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.IYWP2PPushListener;
import com.alibaba.mobileim.contact.IYWContact;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** One user's conversations and listeners. */
public class IYWConversationService {
    private final Map<String, YWConversation> conversations = new HashMap<String, YWConversation>();
    private final List<IYWP2PPushListener> pushListeners = new ArrayList<IYWP2PPushListener>();
    private IYWMessageLifeCycleListener lifeCycleListener;

    public synchronized void addP2PPushListener(IYWP2PPushListener listener) {
        if (listener != null && !pushListeners.contains(listener)) {
            pushListeners.add(listener);
        }
    }

    public synchronized void removeP2PPushListener(IYWP2PPushListener listener) {
        pushListeners.remove(listener);
    }

    public void setMessageLifeCycleListener(IYWMessageLifeCycleListener listener) {
        lifeCycleListener = listener;
    }

    public synchronized YWConversation getConversation(String contactId) {
        YWConversation conversation = conversations.get(contactId);
        if (conversation == null) {
            conversation = new YWConversation(contactId);
            conversations.put(contactId, conversation);
        }
        return conversation;
    }

    /**
     * Sends text as the user: the life-cycle listener may replace or drop it before it is stored,
     * and hears when it is done. Returns the stored message or null.
     */
    public YWMessage sendText(String userId, String contactId, String text) {
        YWConversation conversation = getConversation(contactId);
        YWMessage message = new YWMessage(text, YWMessageType.TEXT, userId, userId);
        IYWMessageLifeCycleListener listener = lifeCycleListener;
        if (listener != null) {
            message = listener.onMessageLifeBeforeSend(conversation, message);
        }
        if (message == null) {
            return null;
        }
        conversation.add(message);
        if (listener != null) {
            listener.onMessageLifeFinishSend(message, YWMessageType.SendState.sended);
        }
        return message;
    }

    /** Test hook: the contact pushes a message; it is stored and handed to the push listeners. */
    public void deliverPush(IYWContact contact, YWMessage message) {
        getConversation(contact.getUserId()).add(message);
        List<IYWP2PPushListener> targets;
        synchronized (this) {
            targets = new ArrayList<IYWP2PPushListener>(pushListeners);
        }
        for (IYWP2PPushListener l : targets) {
            l.onPushMessage(contact, message);
        }
    }
}
