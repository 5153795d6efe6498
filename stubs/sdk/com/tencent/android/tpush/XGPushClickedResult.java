// Stand-in for the Tencent XG push SDK, written for this project: no push server is reached; results
// reach the app's receiver as local broadcasts.
package com.tencent.android.tpush;

public class XGPushClickedResult {
    private final String title;
    private final String content;
    private final long actionType;

    public XGPushClickedResult(String title, String content, long actionType) {
        this.title = title;
        this.content = content;
        this.actionType = actionType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /** 0: the notification was tapped; 2: it was cleared. */
    public long getActionType() {
        return actionType;
    }
}
