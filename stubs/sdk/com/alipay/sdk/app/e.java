// Stand-in for the Alipay SDK, written for this project: no payment or sign-in service is reached.
package com.alipay.sdk.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

/**
 * Asks the user about a certificate error: 继续 loads the page anyway, 退出 cancels it and closes
 * the screen with the cancelled result.
 */
final class e implements Runnable {
    private final H5AuthActivity activity;
    private final SslErrorHandler handler;

    e(H5AuthActivity.AuthWebViewClient client, SslErrorHandler handler) {
        this.activity = Outer.of(client);
        this.handler = handler;
    }

    @Override
    public void run() {
        if (activity == null || activity.isFinishing()) {
            handler.cancel();
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("安全警告")
                .setMessage("由于您的设备缺少根证书，将无法校验该访问站点的安全性，可能存在风险，请选择是否继续？")
                .setCancelable(false)
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.proceed();
                    }
                })
                .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                        p.a = p.a();
                        activity.finish();
                    }
                })
                .show();
    }
}
