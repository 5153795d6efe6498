// Stand-in for the Tencent XG push SDK, written for this project: no push server is reached; results
// reach the app's receiver as local broadcasts.
package com.tencent.android.tpush.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The push service the app starts; with no push server there is nothing for it to do. */
public class XGPushServiceV3 extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
