// Stand-in for the Alipay SDK, written for this project: no payment or sign-in service is reached.
package com.alipay.sdk.widget;

import android.app.Activity;
import android.app.ProgressDialog;

/** The loading dialog: a() shows it, b() takes it down. */
public class a {
    private final Activity activity;
    private final String message;
    private ProgressDialog dialog;

    public a(Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    public void a() {
        if (activity.isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new ProgressDialog(activity);
            dialog.setMessage(message);
            dialog.setCancelable(false);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void b() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
