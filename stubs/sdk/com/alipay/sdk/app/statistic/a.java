// Stand-in for the Alipay SDK, written for this project: no payment or sign-in service is reached.
package com.alipay.sdk.app.statistic;

import android.util.Log;

/** Event log: written to the device log only. */
public class a {
    public static void a(String type, String name, String detail) {
        Log.i("AlipaySdk", type + "/" + name + ": " + detail);
    }
}
