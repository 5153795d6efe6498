// Stand-in for the Alibaba OpenIM (YunWang) SDK, written for this project: nothing is sent anywhere;
// sign-in fails unless a test allows it, and the chat screen is a local placeholder.
package com.alibaba.mobileim.conversation;

import java.util.ArrayList;
import java.util.List;

/** The messages exchanged with one contact, oldest first. */
public class YWConversation {
    private final String contactId;
    private final List<YWMessage> messages = new ArrayList<YWMessage>();

    YWConversation(String contactId) {
        this.contactId = contactId;
    }

    public String getContactId() {
        return contactId;
    }

    public synchronized List<YWMessage> getMessages() {
        return new ArrayList<YWMessage>(messages);
    }

    synchronized void add(YWMessage message) {
        messages.add(message);
    }
}
