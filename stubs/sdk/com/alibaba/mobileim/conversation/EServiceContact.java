// Stand-in for the Alibaba OpenIM (YunWang) SDK, written for this project: nothing is sent anywhere;
// sign-in fails unless a test allows it, and the chat screen is a local placeholder.
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.contact.IYWContact;

/** A customer-service account, optionally one group of it. */
public class EServiceContact implements IYWContact {
    private final String serviceId;
    private final int groupId;

    public EServiceContact(String serviceId, int groupId) {
        this.serviceId = serviceId;
        this.groupId = groupId;
    }

    @Override
    public String getUserId() {
        return serviceId;
    }

    @Override
    public String getShowName() {
        return serviceId;
    }

    public int getGroupId() {
        return groupId;
    }
}
