// Stand-in for the Alipay SDK, written for this project: no payment or sign-in service is reached.
package com.alipay.sdk.app;

/** The page-load timeout: the loading dialog is taken down so the user can go back. */
final class d implements Runnable {
    private final H5AuthActivity activity;

    d(H5AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.progressDialog != null) {
            activity.progressDialog.b();
            activity.progressDialog = null;
        }
    }
}
