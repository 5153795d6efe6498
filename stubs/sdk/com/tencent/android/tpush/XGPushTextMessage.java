// Stand-in for the Tencent XG push SDK, written for this project: no push server is reached; results
// reach the app's receiver as local broadcasts.
package com.tencent.android.tpush;

public class XGPushTextMessage {
    private final String title;
    private final String content;

    public XGPushTextMessage(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
