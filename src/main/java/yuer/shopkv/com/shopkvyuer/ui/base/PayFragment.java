package yuer.shopkv.com.shopkvyuer.ui.base;

/**
 * 类描述：支付fragment基类
 * The fragment twin of PayActivity. A pay fragment is hosted by wxapi.WXPayEntryActivity: it hands
 * the server's pay answer to the host (gotoZPay for Alipay through PayTask, genPayReq for WeChat),
 * and the host reports the outcome back through payOk / payError and forwards its back key to
 * back().
 */
public abstract class PayFragment extends BaseFragment {

    /**
     * 支付成功
     */
    public abstract void payOk();

    /**
     * 支付失败或取消
     */
    public abstract void payError();

    /**
     * 返回键，由宿主activity转发
     */
    public abstract void back();

    /**
     * 微信支付提交；fragments that open their own pay-method choice when WeChat pay is asked for
     * override it. The default does nothing.
     */
    public void weixinSubmit() {
    }
}
