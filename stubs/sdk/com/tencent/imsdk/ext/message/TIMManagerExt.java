// Stand-in for the Tencent IM SDK (imsdk 5.1.62 signatures), written for this project: it works on this
// machine alone, in memory; nothing is sent anywhere.
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;

import java.util.List;

public class TIMManagerExt {
    private static final TIMManagerExt instance = new TIMManagerExt();

    public static TIMManagerExt getInstance() {
        return instance;
    }

    /** A snapshot of every conversation made so far. */
    public List<TIMConversation> getConversationList() {
        return TIMManager.getInstance().conversations();
    }
}
