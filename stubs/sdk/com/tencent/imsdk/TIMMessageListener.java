// Stand-in for the Tencent IM SDK (imsdk 5.1.62 signatures), written for this project: it works on this
// machine alone, in memory; nothing is sent anywhere.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    /** Return true when handled: listeners added later are then skipped. */
    boolean onNewMessages(List<TIMMessage> msgs);
}
