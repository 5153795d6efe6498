// Stand-in for the Alibaba OpenIM (YunWang) SDK, written for this project: nothing is sent anywhere;
// sign-in fails unless a test allows it, and the chat screen is a local placeholder.
package com.alibaba.mobileim.conversation;

public class YWMessageType {
    public static final int TEXT = 0;

    public enum SendState {
        sending, sended, failed
    }
}
