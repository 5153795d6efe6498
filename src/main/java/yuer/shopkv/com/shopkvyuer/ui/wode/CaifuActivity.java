/*
 * Wallet screen that shows the balance, with its fractional part at half size, next to the frozen
 * share earnings, and redeems a code typed into the edit box. getDatas keeps the whole summary
 * response in model, and initData passes its WalletMoney to updateJiage. updateJiage always reads
 * TotalSpreadPrice from that stored model, so a redeem response changes only the balance text. The
 * detail row opens CaifuDetailActivity, and recharge opens ChongzhiActivity with request 1035. A
 * 2000 result for request 1034 or 1035 reloads the summary.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.ClickUtil;
import yuer.shopkv.com.shopkvyuer.utils.DoubleUtil;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

public class CaifuActivity extends BaseActivity {
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.caifu_yue_txt)
    TextView yueTxt;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.caifu_dongjie_txt)
    TextView dongjieTxt;
    /**
     * Last wallet-summary response. updateJiage reads the frozen amount from it even when called
     * with the balance from a redeem result.
     */
    private JSONObject model;
    /**
     * Passed as the last argument of httpUtil.post. It is true until the first successful fetch.
     */
    private boolean showError = true;

    private void getDatas() {
        HttpParamModel model = new HttpParamModel();
        // startSuccess only hides the progress dialog. The summary response is stored before
        // initData runs, because initData and updateJiage read it from the field.
        httpUtil.post(this, getClass().getName(), Config.URL.POST_WALLET_HOME, model, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject model) {
                showError = false;
                showContent();
                CaifuActivity.this.model = model;
                initData();
            }

            @Override
            public void onError() {
                showError();
            }

            @Override
            public void startSuccess(int resultCode) {
                progressUtil.hideProgress();// 关闭获取数据进度条
            }
        }, showError);
    }

    /**
     * 兑换
     */
    private void getDuihuanDatas(String code) {
        // Sends the code as "pwd" through postNew. On success the server's "message" is shown in a
        // dialog. Only when a "result" object is present are its WalletMoney shown and the input
        // cleared.
        JSONObject params = new JSONObject();
        ModelUtil.setModelValue(params, "pwd", code);
        progressUtil.showProgress(null, "加载中...", true);
        httpUtil.postNew(this, getClass().getName(), Config.URL.POST_COUNP_METHD, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject resultModel) {
                alertDialogUtil.showDialog("兑换成功", ModelUtil.getStringValue(resultModel, "message"), "知道了",null);
                JSONObject model = ModelUtil.getModel(resultModel, "result");
                if (model != null) {
                    String money = ModelUtil.getStringValue(model, "WalletMoney");
                    updateJiage(money);
                    CaifuActivity.this.edit.setText("");
                }
            }

            @Override
            public void startSuccess(int resultCode) {
                progressUtil.hideProgress();
            }
        }, true, "兑换失败");
    }

    private void initData() {
        if (model != null) {
            String yue = ModelUtil.getStringValue(model, "WalletMoney");
            updateJiage(yue);
        }
    }

    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("育儿钱包");
    }

    /**
     * 显示余额（小数部分缩小显示）和冻结分享赚
     */
    private void updateJiage(String money) {
        // Example: for "128.50" the dot is at index 3, so 1f covers "128" and 0.5f covers ".50".
        // For "128", or a string beginning with ".", there is no dot past index 0, so 1f covers
        // the whole text and the 0.5f span is empty.
        SpannableStringBuilder style = new SpannableStringBuilder(money);
        style.setSpan(new RelativeSizeSpan(1f), 0, money.indexOf(".") > 0 ? money.indexOf(".") : money.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new RelativeSizeSpan(0.5f), money.indexOf(".") > 0 ? money.indexOf(".") : money.length(),
                money.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        yueTxt.setText(style);
        // The frozen figure comes from the stored model, not from the money argument.
        // DoubleUtil.getPrice2 formats it before it is placed in the bracketed label.
        String dj = DoubleUtil.getPrice2(Double.valueOf(ModelUtil.getDoubleValue(model, "TotalSpreadPrice")));
        dongjieTxt.setText(String.format("[ 冻结分享赚：%s ]", dj));
    }

    /**
     * Back goes through the return button so the result is set. Two other key codes are swallowed,
     * and every other key reaches the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isKeyDown;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isKeyDown = true;
            returnBtn.performClick();
        } else if (keyCode == 80 || keyCode == 27) {
            isKeyDown = true;
        } else {
            isKeyDown = super.onKeyDown(keyCode, event);
        }
        return isKeyDown;
    }

    /**
     * Both handled requests reload the summary on result 2000, and 1035 first shows a
     * recharge-success dialog. Every branch still calls the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        switch (requestCode) {
        case 1034:
            switch (resultCode) {
            case 2000:
                getDatas();
                super.onActivityResult(requestCode, resultCode, data);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
            }
            break;
        case 1035:
            switch (resultCode) {
            case 2000:// 充值
                alertDialogUtil.showDialog("充值成功");
                getDatas();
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

    /**
     * Return sets result 2000 with no data. Recharge proceeds only when ClickUtil.isFastClick
     * returns true. Submit rejects an empty code with a prompt before any request is sent.
     */
    @OnClick({ R.id.title_return_btn, R.id.caifu_mingxi_layout,R.id.caifu_chongzhi_btn, R.id.submit_btn })
    public void onclick(View v) {
        switch (v.getId()) {
        case R.id.title_return_btn:
            setResult(2000);
            finish();
            break;
        case R.id.caifu_mingxi_layout:
            Intent i = new Intent();
            i.setClass(this, CaifuDetailActivity.class);
            startActivity(i);
            break;
        case R.id.caifu_chongzhi_btn:
            if (ClickUtil.isFastClick()) {
                Intent intent = new Intent();
                intent.setClass(CaifuActivity.this, ChongzhiActivity.class);
                startActivityForResult(intent, 1035);// 跳转充值
            }
            break;
        case R.id.submit_btn:// 兑换
            String code = edit.getText().toString();
            if (TextUtils.isEmpty(code)) {
                alertDialogUtil.showDialog("请输入兑换码");
            } else {
                getDuihuanDatas(code);
            }
            break;
        default:
            break;
        }
    }

    /**
     * Reload hook from BaseActivity. It shows progress and fetches the summary again, and
     * startSuccess hides the dialog afterward.
     */
    @Override
    protected void refresh() {
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_title, R.layout.activity_caifu);
        UIHelper.initSystemBar(this);
        initUi();
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }
}
