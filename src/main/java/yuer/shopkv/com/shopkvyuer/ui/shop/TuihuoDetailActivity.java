/*
 * Shows one after-sales request for an order item and, while no return shipment is recorded, lets
 * the user choose a courier and type a tracking number to send back. onCreate reads the two IDs
 * from the launching intent, hides the content and calls getDatas. Its success handler caches the
 * express fields and product info before initData fills the views. Courier picking goes to
 * WuliuSelectActivity under request 1094 and returns through onActivityResult into selectKuaidi.
 * submitData then posts that choice with the typed number and hands result 2000 back to the
 * caller.
 */
package yuer.shopkv.com.shopkvyuer.ui.shop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.WebViewActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.DoubleUtil;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;

public class TuihuoDetailActivity extends BaseActivity {

    /**
     * Passed as the last argument of every load request. It starts true and is cleared after the
     * first successful load, so later refreshes pass false.
     */
    private boolean showError = true;

    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_right_img_btn)
    ImageButton rightBtn;

    @BindView(R.id.wuliu_gongsi_txt)
    TextView gongsitxt;
    @BindView(R.id.tui_btn)
    Button btnTijiao;
    @BindView(R.id.detail_dingdan_time)
    TextView dingdanTimeTxt;
    @BindView(R.id.detail_title_txt)
    TextView detailTitleTxt;
    @BindView(R.id.detail_jine_txt)
    TextView detailJineTxt;
    @BindView(R.id.detail_count_txt)
    TextView detailCountTxt;
    @BindView(R.id.detail_attr_txt)
    TextView detailattrTxt;
    @BindView(R.id.detail_img)
    ImageView detailImg;
    @BindView(R.id.tuohuo_dindan_haotxt)
    EditText danhaotxt;
    @BindView(R.id.tuihuo_detail_miaoshu)
    TextView tuihuotxt;
    @BindView(R.id.tuihuo_leixin_txt)
    TextView leixinTxt;
    @BindView(R.id.detail_tuohuo_txt)
    TextView tuohuoTxt;
    @BindView(R.id.wuliu_detail_layout)
    LinearLayout detailLayout;
    @BindView(R.id.tuihuo_yuanyin_title)
    TextView yuanyinTxt;
    @BindView(R.id.tuihuo_yuanyin_txt)
    TextView yuanyinDetailTxt;
    @BindView(R.id.detail_state_txt)
    TextView stateText;
    @BindView(R.id.beizhu_layout)
    LinearLayout tuihuoLayout;
    @BindView(R.id.tuihuo_jiantou_img)
    ImageView imgSelect;

    /**
     * Both IDs come from the launching intent in onCreate and are sent with both the load request
     * and the submit request.
     */
    private String afterMarketID;
    private String orderDetailID;
    private String picDomain;
    private JSONObject shopData = new JSONObject();
    /**
     * Set only from the load response. When either of these is non-empty, the return shipment
     * counts as recorded and the screen becomes read-only.
     */
    private String expressCompanyName;
    private String expressNum;
    /**
     * Courier picked in WuliuSelectActivity and replaced in onActivityResult; its "ID" is what
     * submitData sends. It starts as an empty object, so submitting with no pick fails the courier
     * check.
     */
    private JSONObject selectKuaidi = new JSONObject();

    private void getDatas() {
        HttpParamModel paramModel = new HttpParamModel();
        paramModel.add("OrderDetailID", orderDetailID);
        paramModel.add("AfterMarketID", afterMarketID);
        httpUtil.post(this, getClass().getName(), Config.URL.POST_RETURN_GOODS_LOAD, paramModel, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject data) {
                showError = false;
                // These fields must be assigned before initData runs, because initData reads
                // expressCompanyName, expressNum, shopData and picDomain from the fields rather
                // than from data.
                showContent();
                picDomain = ModelUtil.getStringValue(data, "PicDomain");
                shopData = ModelUtil.getModel(data, "ProductInfo");
                expressCompanyName = ModelUtil.getStringValue(data, "ExpressCompanyName");
                expressNum = ModelUtil.getStringValue(data, "ExpressNum");
                initData(data);
            }

            @Override
            public void startSuccess(int finish) {
                // Hides the loading dialog opened by onCreate or refresh.
                progressUtil.hideProgress();
            }

            @Override
            public void onError() {
                showError();
            }
        }, showError);
    }

    /**
     * Makes the content visible and fills it from the response. The type name builds three labels:
     * a type name X gives the title "X中" and the texts "我要X" and "X原因".
     */
    private void initData(JSONObject data) {
        scroll.setVisibility(View.VISIBLE);
        if (data != null) {
            titleTxt.setText(String.format("%s中", ModelUtil.getStringValue(data, "AfterMarketTypeName")));
            leixinTxt.setText(String.format("我要%s", ModelUtil.getStringValue(data, "AfterMarketTypeName")));
            yuanyinTxt.setText(String.format("%s原因", ModelUtil.getStringValue(data, "AfterMarketTypeName")));
            yuanyinDetailTxt.setText(ModelUtil.getStringValue(data, "Reason"));
            String remarkTxt = ModelUtil.getStringValue(data, "Remark");
            // The remark block is shown only when there is a remark. The text is also cleared in
            // the other case, so a reload without a remark leaves nothing stale.
            if (!TextUtils.isEmpty(remarkTxt)) {
                tuihuoLayout.setVisibility(View.VISIBLE);
                tuihuotxt.setText(remarkTxt);
            } else {
                tuihuoLayout.setVisibility(View.GONE);
                tuihuotxt.setText("");
            }
            // The screen is locked if either the company name or the number is present: the submit
            // button and the picker arrow are hidden and the number field is disabled. This
            // matches onclick, which opens the picker or submits only when both are empty.
            if (!TextUtils.isEmpty(expressCompanyName) || !TextUtils.isEmpty(expressNum)) {
                btnTijiao.setVisibility(View.GONE);
                imgSelect.setVisibility(View.GONE);
                gongsitxt.setText(expressCompanyName);
                danhaotxt.setText(expressNum);
                danhaotxt.setEnabled(false);
            } else {
                // The company text is left untouched here, so a courier picked before a refresh
                // stays shown.
                btnTijiao.setVisibility(View.VISIBLE);
                imgSelect.setVisibility(View.VISIBLE);
                danhaotxt.setEnabled(true);
            }
            // The product block is skipped when shopData is null.
            if (shopData != null) {
                dingdanTimeTxt.setText(ModelUtil.getStringValue(shopData,"CreatedTime"));
                detailTitleTxt.setText(ModelUtil.getStringValue(shopData, "ProductName"));
                detailattrTxt.setText(ModelUtil.getStringValue(shopData, "ProductAttr"));
                // The price is read as a double, formatted by DoubleUtil.getPrice2 and shown
                // behind a yuan sign. The count gets an "x" prefix, so a PCount of 2 shows "x2".
                detailJineTxt.setText(String.format("￥%s", DoubleUtil.getPrice2(ModelUtil.getDoubleValue(shopData, "UnitPrice"))));
                detailCountTxt.setText(String.format("x%s", ModelUtil.getStringValue(shopData, "PCount")));
                stateText.setText(ModelUtil.getStringValue(shopData,"Status"));
                ImageLoad.loadImg(this, picDomain, ModelUtil.getStringValue(shopData, "SmallImg"), detailImg);
            }
        }
    }

    /**
     * Hides the content and the submit button until the first load; initData then sets the
     * button's final visibility. The right button gets the policy icon and opens the policy page
     * in onclick.
     */
    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        rightBtn.setVisibility(View.VISIBLE);
        scroll.setVisibility(View.GONE);
        btnTijiao.setVisibility(View.GONE);
        rightBtn.setImageResource(R.drawable.tuihuo_xingxi_tishi);
    }

    /**
     * Checks the courier pick and the tracking number before posting. A chosen courier with an
     * empty number gives the tracking-number prompt. No courier gives the courier prompt whatever
     * the number. Only when both are present is the request posted. For example, ID "5" with
     * number "" stops at the first branch, and ID "" with number "123" stops at the second.
     */
    private void submitData() {
        String danhao = danhaotxt.getText().toString();
        String id = ModelUtil.getStringValue(selectKuaidi, "ID");
        if(!TextUtils.isEmpty(id)&&TextUtils.isEmpty(danhao)){
            alertDialogUtil.showDialog("请输入快递单号");
        }else if((TextUtils.isEmpty(id)&&!TextUtils.isEmpty(danhao))||(TextUtils.isEmpty(id)&&TextUtils.isEmpty(danhao))){
            alertDialogUtil.showDialog("请输选择物流公司");
        }else{
            HttpParamModel paramModel = new HttpParamModel();
            paramModel.add("UserExpressCompanyID", id);
            paramModel.add("UserExpressNum", danhao);
            paramModel.add("AfterMarketID", afterMarketID);
            paramModel.add("OrderDetailID", orderDetailID);
            paramModel.add("IsApp","true");
            progressUtil.showProgress(null, "提交中...", false);
            httpUtil.post(this, getClass().getName(), Config.URL.POST_AFTER_MARKET_MODIFYEXPRESS, paramModel, new HttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject data) {
                    // Passes the server's ResultMessage to the caller under "data" with result
                    // code 2000, then closes this screen.
                    Intent intent = new Intent();
                    intent.putExtra("data", ModelUtil.getStringValue(data, "ResultMessage"));
                    setResult(2000, intent);
                    finish();
                }

                @Override
                public void startSuccess(int finish) {
                    // Hides the submit dialog shown just before the request.
                    progressUtil.hideProgress();
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1094:
                switch (resultCode) {
                    case 2000:
                        if (data != null) {
                            String wuliuModel = data.getStringExtra("wuliuModel");
                            selectKuaidi = ModelUtil.getModel(wuliuModel);
                            gongsitxt.setText(ModelUtil.getStringValue(selectKuaidi, "Name"));
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        // super is called for every result, whether or not it was handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_title, R.layout.activity_tuihuo_detail);
        UIHelper.initSystemBar(this);
        afterMarketID = getIntent().getStringExtra("AfterMarketID");
        orderDetailID = getIntent().getStringExtra("OrderDetailID");
        initUi();
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean t = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                returnBtn.performClick();
                break;
            case 80:
                break;
            case 27:
                break;
            default:
                t = super.onKeyDown(keyCode, event);
                break;
        }
        return t;
    }

    @OnClick({R.id.title_return_btn,R.id.title_right_img_btn,R.id.wuliu_gongsi_txt,R.id.tui_btn})
    public void onclick(View v){
        switch (v.getId()) {
            case R.id.title_return_btn:
                finish();
                break;
            case R.id.title_right_img_btn:
                Intent intent = new Intent();
                intent.putExtra("url", Config.URL.POST_TUIHUO_URL);
                intent.putExtra("title", "退换货政策");
                intent.setClass(this, WebViewActivity.class);
                startActivityForResult(intent, 1071);
                break;
            case R.id.wuliu_gongsi_txt:
                if(TextUtils.isEmpty(expressCompanyName) && TextUtils.isEmpty(expressNum)){
                    Intent intent1 = new Intent();
                    intent1.setClass(this,WuliuSelectActivity.class);
                    intent1.putExtra("selectModel",selectKuaidi==null?"":selectKuaidi.toString());
                    startActivityForResult(intent1,1094);
                }
                break;
            case R.id.tui_btn:
                if(TextUtils.isEmpty(expressCompanyName) && TextUtils.isEmpty(expressNum)){
                    submitData();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void refresh() {
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }
}
