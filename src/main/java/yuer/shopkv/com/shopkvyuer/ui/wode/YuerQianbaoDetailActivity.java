/*
 * Shows one wallet transaction's time, type, amount and remark, together with the balance passed
 * in by the list screen. onCreate reads the bill ID and balance extras, hides the content behind a
 * spinner and posts the bill ID with the user's token. A successful parse stores the result in
 * model, and initData then fills the text views.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.bean.User;
import yuer.shopkv.com.shopkvyuer.bean.wode.WodeQIanbaoDetailModel;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.utils.DateUtil;
import yuer.shopkv.com.shopkvyuer.utils.GsonUtil;
import yuer.shopkv.com.shopkvyuer.utils.LogUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

/**
 * 钱包交易明细
 */
public class YuerQianbaoDetailActivity extends BaseActivity {
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.yuerqianbao_detail_time)
    TextView timeTxt;
    @BindView(R.id.yuerqianbao_detail_type)
    TextView typeTxt;
    @BindView(R.id.yuerqianbao_detail_amount)
    TextView amountTxt;
    @BindView(R.id.yuerqianbao_detail_amount_all)
    TextView amountAllTxt;
    @BindView(R.id.yuerqianbao_detail_beizhu)
    TextView beizhuTxt;
    @BindView(R.id.yuerqianbao_detail_mainscroll)
    ScrollView mainScroll;

    private User user;
    private WodeQIanbaoDetailModel model;
    /**
     * Read from the UserBillID extra; getStringExtra returns null when the extra is absent.
     */
    private String userBillID;
    /**
     * The balance is taken as-is from the list screen's response and is not refetched here.
     */
    private String walletMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yuerqianbao_detail);
        unbinder = ButterKnife.bind(this);

        user = new User(SPUtils.getUserInfo(this), SPUtils.getIsLogin(this));

        userBillID = getIntent().getStringExtra("UserBillID");
        walletMoney = getIntent().getStringExtra("WalletMoney");

        initUi();

        // The content stays hidden until a reply arrives. Success shows it even if parsing then
        // fails, while a network failure leaves it hidden with only a toast.
        mainScroll.setVisibility(View.GONE);
        UIHelper.showProgress(this, null, "努力加载中...");
        getDatas();
    }

    @OnClick({R.id.title_return_btn})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.title_return_btn:
                finish();
                break;

            default:
                break;
        }
    }

    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText(R.string.jiaoyimingxi);
    }

    /**
     * Needs model to be set, so it runs only after a successful parse. The date is multiplied by
     * 1000 to give milliseconds, for example 1500000000 becomes 1500000000000, and a missing date
     * falls back to 0.
     */
    private void initData() {
        // transaction date is in seconds
        timeTxt.setText(DateUtil.getDate(model.getTransactionDate() == null ? 0L
                : model.getTransactionDate().longValue() * 1000L));
        typeTxt.setText(model.getType());
        // String concatenation turns the amount into display text whatever its numeric type.
        amountTxt.setText("" + model.getTransactionAmount());
        // The total shown is the balance handed over by the list screen, not a value from this
        // response.
        amountAllTxt.setText(walletMoney);
        beizhuTxt.setText(model.getRemark());
    }

    private void getDatas() {
        RequestParams params = new RequestParams();
        params.put("UserBillID", userBillID);
        params.put("Token", user.getToken());
        params.put("TokenType", "" + 1);
        params.put("ID", user.getUserId());
        LogUtil.i("params", "data=UserBillID=" + userBillID);
        LogUtil.i("params", "url=https://www.app.example/api/My/PostWalletDetail");
        httpUtil.post("https://www.app.example/api/My/PostWalletDetail", params, new TextHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                LogUtil.i("result", "result=" + response);
                UIHelper.hideProgress();
                mainScroll.setVisibility(View.VISIBLE);
                boolean isVaild = GsonUtil.isValidJson(response);
                // Invalid JSON, a null result and a parse exception each end in a toast, leaving
                // the views unfilled.
                if (isVaild) {
                    try {
                        WodeQIanbaoDetailModel result = GsonUtil.getParserData(response, WodeQIanbaoDetailModel.class);
                        if (result != null) {
                            model = result;
                            initData();
                        } else {
                            UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        UIHelper.showToast(getApplicationContext(), "数据异常");
                    }
                } else {
                    UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                throwable.printStackTrace();
                UIHelper.hideProgress();
                UIHelper.showToast(getApplicationContext(), "网络异常,请稍后再试");
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean keyDown = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBtn.performClick();
        } else if (keyCode != KeyEvent.KEYCODE_FOCUS && keyCode != KeyEvent.KEYCODE_CAMERA) {
            keyDown = super.onKeyDown(keyCode, event);
        }
        return keyDown;
    }
}
