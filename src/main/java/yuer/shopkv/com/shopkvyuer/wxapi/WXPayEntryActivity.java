/*
 * Runs WeChat payment from this activity and sends each pay outcome either to a visible
 * PayFragment or, when there is none, back to the caller as a result code. onCreate builds the
 * IWXAPI for Constants.APP_ID and passes it the starting intent, so a WeChat callback that
 * launches this activity reaches onResp. A non-empty "data" extra is parsed and sent on to
 * genPayReq. onNewIntent repeats the dispatch for callbacks that reach a running instance. onResp
 * and genPayReq report through payOk and payError, and the back key also goes to the visible
 * PayFragment.
 */
package yuer.shopkv.com.shopkvyuer.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.ui.base.PayActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.PayFragment;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.weixin.Constants;

/**
 * 微信支付入口，微信支付完成后也回调到这里。
 * 带 extra "data"（服务器的微信下单结果，取 prepayid）打开时直接发起微信支付，结果 2000 成功、2001 失败；
 * 宿主着支付 fragment 时，gotoZPay / genPayReq 的结果交给 fragment 的 payOk / payError。
 */
public class WXPayEntryActivity extends PayActivity implements IWXAPIEventHandler {

    /**
     * Created in onCreate; onNewIntent and genPayReq use it without a null check, so they rely on
     * onCreate having run first.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
        // When WeChat launched this activity with a payment response, handleIntent passes it to
        // onResp before the data extra is looked at.
        api.handleIntent(getIntent(), this);
        String data = getIntent().getStringExtra("data");
        // An absent or empty extra skips the payment request, though the intent may already have
        // been handled as a callback above.
        if (!TextUtils.isEmpty(data)) {
            genPayReq(ModelUtil.getModel(data));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent instead of the launch
        // intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    /**
     * 微信支付结果：errCode 0 成功，其余（-1 出错、-2 取消）失败
     */
    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are handled; other response types change nothing and leave the
        // activity open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                payOk();
            } else {
                payError();
            }
        }
    }

    /**
     * 支付宝支付，订单串取服务器返回的 RequestData
     */
    public void gotoZPay(JSONObject json) {
        // Reads RequestData with ModelUtil.getStringValue and hands the string to the inherited
        // gotoZPay(String) overload.
        gotoZPay(ModelUtil.getStringValue(json, "RequestData"));
    }

    /**
     * 用服务器下单结果（prepayid 及服务器算好的签名）生成微信支付请求，交给微信。没装微信或发不出去即支付失败
     */
    public void genPayReq(JSONObject json) {
        // Checked before any field is read, so without WeChat installed the JSON is never used and
        // the failure goes straight to payError.
        if (!api.isWXAppInstalled()) {
            payError();
            return;
        }
        PayReq req = new PayReq();
        req.appId = Constants.APP_ID;
        req.partnerId = ModelUtil.getStringValue(json, "partnerid");
        req.prepayId = ModelUtil.getStringValue(json, "prepayid");
        // A fixed value, not taken from the JSON like the other fields.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = ModelUtil.getStringValue(json, "noncestr");
        req.timeStamp = ModelUtil.getStringValue(json, "timestamp");
        // 签名由服务器用 API 密钥算好随下单结果返回，密钥不放在客户端
        req.sign = ModelUtil.getStringValue(json, "sign");
        // The app id is registered just before sending; a false return from sendReq means the
        // request was not handed over and counts as a failed payment.
        api.registerApp(Constants.APP_ID);
        if (!api.sendReq(req)) {
            payError();
        }
    }

    /**
     * 当前显示的支付 fragment，没有时为 null
     */
    private PayFragment getPayFragment() {
        // Returns the first PayFragment that is visible; hidden ones are skipped, and with none
        // payOk and payError fall back to an activity result.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PayFragment && fragment.isVisible()) {
                return (PayFragment) fragment;
            }
        }
        return null;
    }

    @Override
    public void payOk() {
        PayFragment fragment = getPayFragment();
        if (fragment != null) {
            fragment.payOk();
        } else {
            // 2000 is the success code the caller reads once this screen finishes.
            setResult(2000);
            finish();
        }
    }

    @Override
    public void payError() {
        PayFragment fragment = getPayFragment();
        if (fragment != null) {
            fragment.payError();
        } else {
            // 2001 is the failure code, set and finished the same way.
            setResult(2001);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PayFragment fragment = getPayFragment();
        // A visible pay fragment handles back itself and the key is consumed; otherwise default
        // back handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && fragment != null) {
            fragment.back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
