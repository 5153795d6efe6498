// Stand-in for the Alipay SDK, written for this project: no payment or sign-in service is reached.
package com.alipay.sdk.app;

/** Closes the sign-in page once its result is set. */
final class h implements Runnable {
    private final H5AuthActivity activity;

    h(H5AuthActivity.AuthWebViewClient client) {
        this.activity = Outer.of(client);
    }

    @Override
    public void run() {
        if (activity != null) {
            activity.finish();
        }
    }
}
