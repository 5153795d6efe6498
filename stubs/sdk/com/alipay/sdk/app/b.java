// Stand-in for the Alipay SDK, written for this project: no payment or sign-in service is reached.
package com.alipay.sdk.app;

import android.webkit.DownloadListener;

/** The download handler while the first page loads: downloads go to the system viewer. */
final class b implements DownloadListener {
    private final H5AuthActivity activity;

    b(H5AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        c.view(activity, url);
    }
}
