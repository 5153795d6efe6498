/*
 * Payment sheet that reads an order JSON from the "data" extra and shows its price, an optional
 * wallet deduction and the amount left to pay, and that lets the user pick one of two payment
 * options. initData reads WalletPrice and Price and then calls upDataJiage, which runs again each
 * time the wallet switch is toggled, so both amounts must be read before any toggle. Submit
 * returns result 2000 with IsWallet (1 or 0), the remaining amount under "temp" and "zhifuType".
 * The clear layout closes the sheet without setting a result. The back key is swallowed and onStop
 * finishes the activity, so the sheet closes whenever it stops being visible.
 */
package yuer.shopkv.com.shopkvyuer.ui.zhensuo;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.utils.DoubleUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

public class FendaOneMoneyActivity extends BaseActivity {

    @BindView(R.id.qianbao_onemoney_txt)
    TextView onemoneyTxt;
    @BindView(R.id.fenda_onemoney_zonghe)
    TextView onemoneyZonghe;
    @BindView(R.id.fenda_onemoney_dikou)
    TextView onemoneyDikou;
    @BindView(R.id.fenda_onemoney_xianjia)
    TextView onemoneyXianjia;
    @BindView(R.id.onemoney_detail_zhifu_weixin_icon)
    ImageView weixinIcon;
    @BindView(R.id.onemoney_detail_zhifu_weixin_txt)
    TextView weixinTxt;
    @BindView(R.id.onemoney_detail_zhifu_zhifubao_icon)
    ImageView zhifubaoIcon;
    @BindView(R.id.onemoney_detail_zhifu_zhifubao_txt)
    TextView zhifubaoTxt;
    @BindView(R.id.onemoney_checkbox_icon)
    ImageView qianbaoChex;
    @BindView(R.id.zhifu_shiji_jiage)
    TextView shijiJiageTxt;


    private JSONObject model;
    /**
     * Code 3 is set by the weixin option and 2 by the zhifubao option; the sheet starts with 3.
     */
    private int zhifuType = 3;
    /**
     * The wallet is not applied until the user turns the switch on.
     */
    private boolean isQianBao = false;
    private double qianbao;
    private double showMoney;
    /**
     * Remaining amount from the last upDataJiage run; this is the value submit sends.
     */
    private double temp;

    private void initData() {
        // When model is null, the amounts and temp stay 0 and the texts keep their layout values.
        if (model != null) {
            qianbao = ModelUtil.getDoubleValue(model, "WalletPrice");
            showMoney = ModelUtil.getDoubleValue(model, "Price");
            onemoneyZonghe.setText(ModelUtil.getStringValue(model, "SpecificationsText"));
            onemoneyTxt.setText(ModelUtil.getStringValue(model, "WalletText"));
            upDataJiage();
        }
    }

    private void upDataJiage() {
        // The wallet balance counts only while the switch is on; otherwise nothing is deducted.
        double qian = isQianBao ? qianbao : 0;
        if (qian == 0) {
            onemoneyDikou.setText("¥0");
        } else {
            // The shown deduction is capped at the price, e.g. price 50 with wallet 20 gives 20,
            // and price 30 with wallet 50 gives 30.
            double dikou = showMoney > qian ? qian : (showMoney > 0 ? showMoney : 0);
            if (dikou > 0) {
                onemoneyDikou.setText(String.format("-¥%s", DoubleUtil.getPrice2(dikou)));
            } else {
                // This branch is reached when the price is 0 or below, so no deduction is shown.
                onemoneyDikou.setText("¥0");
            }
        }
        // The amount due subtracts the whole wallet and is then floored at 0, e.g. 50 minus 20
        // gives 30, and 30 minus 50 gives -20, which becomes 0.
        temp = showMoney - qian;
        temp = temp < 0 ? 0 : temp;
        onemoneyXianjia.setText(String.format("¥%s", DoubleUtil.getPrice2(temp)));
        shijiJiageTxt.setText(String.format("¥%s", DoubleUtil.getPrice2(temp)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fenda_onemoney);
        ButterKnife.bind(this);
        UIHelper.initSystemBar(this, R.color.beijintoumin);
        UIHelper.changeTitleColor(this, 2);
        model = ModelUtil.getModel(getIntent().getStringExtra("data"));
        initData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is ignored, so only the submit and clear controls close the sheet this way.
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Finishing on stop means that coming back to the app never shows this sheet again.
        this.finish();
    }


    @OnClick({R.id.zhifu_submit_btn, R.id.onemoney_detail_zhifu_zhifubao, R.id.onemoney_detail_zhifu_weixin, R.id.onemoney_check_layout, R.id.clear_layout})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.zhifu_submit_btn:
                Intent data = new Intent();

                if (isQianBao) {
                    // IsWallet is sent as an int flag rather than a boolean.
                    data.putExtra("IsWallet", 1);
                } else {
                    data.putExtra("IsWallet", 0);
                }
                data.putExtra("temp", temp);
                data.putExtra("zhifuType", zhifuType);

                setResult(2000, data);
                this.finish();
                // The sheet fades out, and no enter animation is given for the screen below.
                overridePendingTransition(0, R.anim.activity_alpha_out);

                break;
            case R.id.onemoney_detail_zhifu_zhifubao:
                // The guard skips redrawing when this option is already selected.
                if (zhifuType != 2) {

                    weixinTxt.setTextColor(UIHelper.getColor(this, R.color.yanseaa));
                    weixinIcon.setImageResource(R.drawable.zhifu_weixin_no_icon);

                    zhifubaoTxt.setTextColor(UIHelper.getColor(this, R.color.zhifubao));
                    zhifubaoIcon.setImageResource(R.drawable.zhifu_zhifubao_sel_icon);

                    zhifuType = 2;
                }
                break;
            case R.id.onemoney_detail_zhifu_weixin:
                if (zhifuType != 3) {

                    weixinTxt.setTextColor(UIHelper.getColor(this, R.color.weixin));
                    weixinIcon.setImageResource(R.drawable.zhifu_weixin_sel_icon);

                    zhifubaoTxt.setTextColor(UIHelper.getColor(this, R.color.yanseaa));
                    zhifubaoIcon.setImageResource(R.drawable.zhifu_zhifubao_no_icon);
                    zhifuType = 3;
                }
                break;
            case R.id.onemoney_check_layout:
                // Each tap flips the switch, swaps its image and recomputes the deduction and the
                // amount due.
                if (isQianBao) {
                    isQianBao = false;
                    qianbaoChex.setImageResource(R.drawable.switch_no_select);
                    upDataJiage();

                } else {
                    isQianBao = true;
                    qianbaoChex.setImageResource(R.drawable.switch_select);
                    upDataJiage();
                }
                break;
            case R.id.clear_layout:
                // No setResult here, so the caller gets the default cancelled result.
                this.finish();
                overridePendingTransition(0, R.anim.activity_alpha_out);
                break;
        }
    }
}
