/*
 * Base activity that runs a payment through one of two channels and reports the outcome through
 * the abstract payOk and payError hooks. gotoWxPay hands the order JSON to WXPayEntryActivity and
 * reads its answer in onActivityResult under request code 3002. gotoZPay calls PayTask.payV2 on a
 * new thread and posts the result map to mHandler, which chooses between the two hooks.
 */
package yuer.shopkv.com.shopkvyuer.ui.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.ali.PayResult;
import yuer.shopkv.com.shopkvyuer.wxapi.WXPayEntryActivity;

public abstract class PayActivity extends BaseActivity {
    /**
     * getClass() returns the runtime subclass, so each subclass gets its own name here.
     */
    protected final String TAG = getClass().getSimpleName();
    public abstract void payOk();
    public abstract void payError();
    public void gotoWxPay(final JSONObject json) {

        Intent intent = new Intent();
        intent.setClass(PayActivity.this, WXPayEntryActivity.class);
        // json must not be null, since toString is called on it directly; the text travels in the
        // data extra.
        intent.putExtra("data", json.toString());
        startActivityForResult(intent,3002);
    }


        protected static final int SDK_PAY_FLAG = 1;

        /**
         * Each call starts a new thread for payV2, and the result comes back only through
         * mHandler, never as a return value.
         */
        public void gotoZPay(final String orderInfo) {
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    PayTask alipay = new PayTask(PayActivity.this);
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();

        }

        @SuppressLint("HandlerLeak")
        private Handler mHandler = new Handler() {
            @SuppressWarnings("unused")
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case SDK_PAY_FLAG: {
                        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                        String resultStatus = payResult.getResultStatus();
                        // resultStatus 为“9000”则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            payOk();


                        } else {
                            // Any other status, including null since TextUtils.equals accepts
                            // null, reports failure.
                            payError();
                        }
                        break;
                    }

                    default:
                        break;
                }
            }

            ;
        };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 3002 is inspected: result 2000 reports success, 2001 reports failure,
        // and any other result reports neither. super is called in every case.
        switch (requestCode) {
            case 3002:
                switch (resultCode) {
                    case 2000:
                        payOk();
                        super.onActivityResult(requestCode, resultCode, data);
                        break;
                    case 2001:
                        payError();
                        super.onActivityResult(requestCode, resultCode, data);
                        break;
                    default:
                        super.onActivityResult(requestCode, resultCode, data);
                        break;
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }
}
