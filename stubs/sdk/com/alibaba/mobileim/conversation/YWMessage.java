// Stand-in for the Alibaba OpenIM (YunWang) SDK, written for this project: nothing is sent anywhere;
// sign-in fails unless a test allows it, and the chat screen is a local placeholder.
package com.alibaba.mobileim.conversation;

/** A chat message: text content, a sub-type number and its author. */
public class YWMessage {
    private final String content;
    private final int subType;
    private final String authorUserId;
    private final String authorUserName;
    private final long time = System.currentTimeMillis() / 1000;

    public YWMessage(String content, int subType, String authorUserId, String authorUserName) {
        this.content = content;
        this.subType = subType;
        this.authorUserId = authorUserId;
        this.authorUserName = authorUserName;
    }

    public String getContent() {
        return content;
    }

    public int getSubType() {
        return subType;
    }

    public YWMessageBody getMessageBody() {
        return new YWMessageBody(content);
    }

    public String getAuthorUserId() {
        return authorUserId;
    }

    public String getAuthorUserName() {
        return authorUserName;
    }

    /** The author with the app key prefix the SDK uses; here the key is empty. */
    public String getAuthorId() {
        return authorUserId;
    }

    public long getTime() {
        return time;
    }
}
