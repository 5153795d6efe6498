// Stand-in for the Tencent XG push SDK, written for this project: no push server is reached; results
// reach the app's receiver as local broadcasts.
package com.tencent.android.tpush;

public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
