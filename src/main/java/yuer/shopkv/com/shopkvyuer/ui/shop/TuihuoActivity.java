/*
 * Runs the return/exchange request screen for one order detail. onCreate reads OrderDetailID, sets
 * up the UI and calls getDatas, which posts to the page-load endpoint. On success it keeps the
 * type list, picture domain and default type, and initData fills in the product details.
 * initTuihuoViews builds one checkbox row per type, and chekBoxSelect applies the chosen type,
 * loads its reasons and clears any earlier reason. The courier company and the reason come back
 * from two picker screens through onActivityResult. submitData checks them, posts the request and
 * finishes with result code 2000.
 */
package yuer.shopkv.com.shopkvyuer.ui.shop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.SystemSelectActivity;
import yuer.shopkv.com.shopkvyuer.ui.WebViewActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.DoubleUtil;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;

public class TuihuoActivity extends BaseActivity {

    @BindView(R.id.title_txt)TextView titleTxt;
    @BindView(R.id.title_return_btn)ImageButton returnBtn;
    @BindView(R.id.title_right_img_btn) ImageButton rightBtn;
    @BindView(R.id.wuliu_gongsi_txt)TextView gongsitxt;
    @BindView(R.id.detail_dingdan_time)TextView dingdanTimeTxt;
    @BindView(R.id.detail_title_txt) TextView detailTitleTxt;
    @BindView(R.id.detail_jine_txt)TextView detailJineTxt;
    @BindView(R.id.detail_count_txt) TextView detailCountTxt;
    @BindView(R.id.detail_attr_txt)TextView detailattrTxt;
    @BindView(R.id.detail_img)ImageView detailImg;
    @BindView(R.id.tuohuo_dindan_haotxt) EditText danhaotxt;
    @BindView(R.id.tuihuo_detail_miaoshu) EditText tuihuotxt;
    @BindView(R.id.scroll) ScrollView scroll;
    @BindView(R.id.tui_btn) Button btn;
    @BindView(R.id.tuohuo_diandanhao_clear_btn) ImageButton findEditClearBtn;
    @BindView(R.id.detail_state_txt) TextView stateText;
    @BindView(R.id.yuanyin_layout) LinearLayout yuanyinLayout;
    @BindView(R.id.tuihuo_yuanyin_txt) TextView yuanyinTxt;
    @BindView(R.id.tuihuo_title) TextView tuohuoTitle;
    @BindView(R.id.shop_huanhuo_layout) LinearLayout huanhuoLayout;
    /**
     * Courier picked in WuliuSelectActivity. It starts as an empty object, so submitData reads an
     * empty "ID" until onActivityResult replaces it.
     */
    private JSONObject selectKuaidi = new JSONObject();
    /**
     * tuihuoArray holds every after-sales type from the page load; yuanyinArray holds only the
     * reasons of the type selected now.
     */
    private JSONArray tuihuoArray = new JSONArray(),yuanyinArray = new JSONArray();
    private String orderDetailID,picDomain;
    /**
     * Passed to the page-load post and turned false after the first successful load.
     */
    private boolean showError = true;
    private JSONObject model = new JSONObject();
    /**
     * Reason names in the same order as yuanyinArray, so the index the picker returns points
     * straight back into yuanyinArray.
     */
    private JSONArray temp = new JSONArray();
    /**
     * Index of the chosen reason, sent to the picker as its starting selection; chekBoxSelect
     * resets it to 0.
     */
    private int sexSelectIndex= 0;
    /**
     * Stays null until a reason is picked in the picker, and is cleared again when the type
     * changes; submitData refuses to send while it is empty.
     */
    private String reasonID;
    /**
     * checkBoxMap and dataMap are both keyed by TypeID and rebuilt together in initTuihuoViews;
     * row clicks walk checkBoxMap and read the type model from dataMap.
     */
    private Map<String, ImageView> checkBoxMap = new HashMap<>();
    /**
     * TypeID of the selected type. It is seeded from DefaultAfterMarketTypeID and then overwritten
     * by each chekBoxSelect.
     */
    private String returnGoodsType;
    private Map<String, JSONObject> dataMap = new HashMap<>();
    private String titleName;

    @OnClick({R.id.tuohuo_diandanhao_clear_btn,R.id.tui_btn,R.id.tuihuo_gongsi_layout,R.id.title_return_btn,R.id.title_right_img_btn,R.id.shop_yuanyin_layout})
    public void onclick(View v){
        switch (v.getId()){

            case R.id.tuohuo_diandanhao_clear_btn:
                danhaotxt.setText("");

                break;
            case R.id.tuihuo_gongsi_layout:
                Intent intent = new Intent();
                intent.setClass(this, WuliuSelectActivity.class);
                // Sends the current courier so the picker can mark it; an empty string is sent
                // when the field is null.
                intent.putExtra("selectModel",selectKuaidi == null ? "" : selectKuaidi.toString());
                // The picker's result is read in onActivityResult under the same request code.
                startActivityForResult(intent, 1094);
                break;
            case R.id.title_return_btn:
                finish();
                break;
            case R.id.title_right_img_btn:
                Intent intent1 = new Intent();
                intent1.putExtra("url", Config.URL.POST_TUIHUO_URL);
                intent1.putExtra("title","退换货政策");
                intent1.setClass(this,WebViewActivity.class);
                // onActivityResult has no branch for this request code, so whatever the web page
                // returns is ignored.
                startActivityForResult(intent1,1071);
                break;
            case R.id.tui_btn:
                submitData();
                break;
            case R.id.shop_yuanyin_layout:
                intent = new Intent();
                intent.setClass(this , SystemSelectActivity.class);
                // The picker gets the names from temp and the current index; the result comes back
                // under 1115.
                intent.putExtra("data",temp.toString());
                intent.putExtra("index",sexSelectIndex);
                intent.putExtra("title",String.format("%s原因",titleName));
                startActivityForResult(intent,1115);
                overridePendingTransition(0, R.anim.activity_alpha_in);
                break;
            default:
                break;
        }

    }

    /**
     * Applies one after-sales type. It stores its id and name, rewrites the hint and the reason
     * title, swaps in that type's reasons and clears the earlier reason, so a new reason must be
     * picked before submitting.
     */
    private void chekBoxSelect(JSONObject model){

        returnGoodsType = ModelUtil.getStringValue(model, "TypeID");
        titleName = ModelUtil.getStringValue(model, "TypeName");
        tuihuotxt.setHint(String.format("请输入%s说明",titleName));
        SpannableStringBuilder builder = new SpannableStringBuilder(String.format("%s原因（必填）",titleName));
        // Two colours are split at a fixed offset of 4. With a two-character TypeName such as 退货,
        // the first span covers 退货原因 and the second covers （必填）.
        builder.setSpan(new ForegroundColorSpan(UIHelper.getColor(this,R.color.biaoti)), 0, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(UIHelper.getColor(this,R.color.fenhongse)), 4, builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tuohuoTitle.setText(builder);

        yuanyinArray = ModelUtil.getArrayValue(model, "ReasonList");
        // The old reason belongs to another type's list, so reasonID, the index and the shown text
        // are all cleared.
        reasonID = null;
        sexSelectIndex = 0;
        yuanyinTxt.setText("");
        upDataListYuanyin();
    }

    private void getDatas() {
        HttpParamModel httpParamModel = new HttpParamModel();
        httpParamModel.add("OrderDetailID", orderDetailID);
        // Loads the order's after-sales data. Success stores the response fields and draws the
        // screen; errors go to showError.
        httpUtil.post(this, this.getClass().getName(), Config.URL.POST_AFTER_MARKET_PAGELOAD, httpParamModel, new HttpResponseHandler() {

            @Override
            public void onError() {

                showError();
            }

            @Override
            public void onSuccess(JSONObject response) {

                tuihuoArray = ModelUtil.getArrayValue(response, "AfterMarketTypeList");
                picDomain = ModelUtil.getStringValue(response, "PicDomain");
                returnGoodsType = ModelUtil.getStringValue(response, "DefaultAfterMarketTypeID");

                // The whole response is kept in model; initData reads ProductInfo from it.
                model = response;
                showError = false;
                // showContent runs before initData, so the views that initData fills are already
                // on screen.
                showContent();
                initData();
            }

            @Override
            public void startSuccess(int code) {

                // Hides the loading progress that onCreate showed.
                progressUtil.hideProgress();
            }

        }, showError);
    }

    private void initData() {
        // Shows the scroll area and button that initUi hid until the data arrived.
        scroll.setVisibility(View.VISIBLE);
        btn.setVisibility(View.VISIBLE);
        if (model != null) {
            // With no types, the row container is emptied and chekBoxSelect never runs, so
            // reasonID stays null and submitData keeps asking for a reason.
            if (tuihuoArray != null && tuihuoArray.length() > 0) {
                initTuihuoViews();

            } else {
                huanhuoLayout.removeAllViews();
            }

            JSONObject model_b = ModelUtil.getModel(model, "ProductInfo");
            stateText.setText(ModelUtil.getStringValue(model_b, "Status"));//订单状态
            dingdanTimeTxt.setText(ModelUtil.getStringValue(model_b, "CreatedTime"));
            detailTitleTxt.setText(ModelUtil.getStringValue(model_b, "ProductName"));
            detailattrTxt.setText(ModelUtil.getStringValue(model_b, "ProductAttr"));//商品属性
            // The unit price goes through DoubleUtil.getPrice2 before the currency sign is added.
            detailJineTxt.setText(String.format("￥%s", DoubleUtil.getPrice2(ModelUtil.getDoubleValue(model_b, "UnitPrice"))));//单价
            detailCountTxt.setText(String.format("x%s", ModelUtil.getStringValue(model_b, "PCount")));
            ImageLoad.loadImg(this, picDomain, ModelUtil.getStringValue(model_b, "SmallImg"), detailImg);//商品图片
        }

    }

    private void initTuihuoViews() {
        // Views and both maps are cleared first, so calling this again does not add duplicate rows
        // or keep stale ids.
        huanhuoLayout.removeAllViews();
        checkBoxMap.clear();
        dataMap.clear();//这里存入的是退货类型的信息

        for (int i = 0; i < tuihuoArray.length(); i++) {
            JSONObject model_M = ModelUtil.getModel(tuihuoArray, i);
            View view = getLayoutInflater().inflate(R.layout.activity_exchange_item, huanhuoLayout, false);
            TextView huanhuoTitle = ButterKnife.findById(view, R.id.tuihuo_text);
            LinearLayout checkLayout = ButterKnife.findById(view, R.id.tuihuo_chek_layout1);
            ImageView huanhuoImg = ButterKnife.findById(view, R.id.tuohuo_chek_bok);
            String id = ModelUtil.getStringValue(model_M, "TypeID");

            checkBoxMap.put(id, huanhuoImg);
            dataMap.put(id, model_M);
            huanhuoTitle.setText(String.format("我要%s", ModelUtil.getStringValue(model_M, "TypeName")));//标题
            // The row whose TypeID equals returnGoodsType starts checked, and chekBoxSelect runs
            // for it, so the default type's reasons load without a tap.
            if (returnGoodsType.equals(id)) {
                huanhuoImg.setImageResource(R.drawable.shoucang_checkbox_sel);
                chekBoxSelect(dataMap.get(id));
            }else {
                huanhuoImg.setImageResource(R.drawable.shoucang_checkbox_nosel);
            }//选择框

            // The tag carries the TypeID, so the shared listener knows which row was tapped.
            checkLayout.setTag(id);

            checkLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String tag = (String) v.getTag();
                    // Every row's image is reset: only the tapped key gets the selected drawable
                    // and has its type applied, and all the others are unchecked.
                    ArrayList<String> setKey = new ArrayList<>(checkBoxMap.keySet());
                    for (int i = 0; i < setKey.size(); i++) {
                        String key = setKey.get(i);
                        ImageView imageView = checkBoxMap.get(key);
                        if (tag.equals(key)) {
                            imageView.setImageResource(R.drawable.shoucang_checkbox_sel);
                            chekBoxSelect(dataMap.get(tag));
                        } else {
                            imageView.setImageResource(R.drawable.shoucang_checkbox_nosel);
                        }
                    }

                }
            });

            huanhuoLayout.addView(view);

        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    private void initUi() {
        titleTxt.setText("退换货信息填写");
        returnBtn.setVisibility(View.VISIBLE);
        rightBtn.setVisibility(View.VISIBLE);
        scroll.setVisibility(View.GONE);
        btn.setVisibility(View.GONE);
        rightBtn.setImageResource(R.drawable.tuihuo_xingxi_tishi);

        danhaotxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while the tracking number is non-empty, and
                // this is rechecked after every edit.
                if (!TextUtils.isEmpty(danhaotxt.getText().toString())) {
                    findEditClearBtn.setVisibility(View.VISIBLE);
                } else {
                    findEditClearBtn.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Validates and posts the request. Courier and tracking number must be both given or both
     * blank: a courier without a number, or a number without a courier, each shows a dialog. With
     * both blank, the check moves on to the reason, so shipping details are optional while a
     * reason is required.
     */
    private void submitData() {

        String wuliuGongsiID = ModelUtil.getStringValue(selectKuaidi, "ID");
        String danhao = danhaotxt.getText().toString();
        String remark = tuihuotxt.getText().toString();
        if (!TextUtils.isEmpty(wuliuGongsiID) && TextUtils.isEmpty(danhao)) {
            alertDialogUtil.showDialog("请输入快递单号");

        } else if (TextUtils.isEmpty(wuliuGongsiID) && !TextUtils.isEmpty(danhao)) {
            alertDialogUtil.showDialog("请选择快递公司");

        } else if (TextUtils.isEmpty(reasonID)) {
            // The prompt uses the TypeName of the current type, looked up in dataMap by
            // returnGoodsType.
            alertDialogUtil.showDialog(String.format("请选择%s原因",ModelUtil.getStringValue(dataMap.get(returnGoodsType), "TypeName")));

        } else {

            final HttpParamModel httpParamModel = new HttpParamModel();
            httpParamModel.add("UserExpressCompanyID", wuliuGongsiID);
            httpParamModel.add("UserExpressNum", danhao);
            httpParamModel.add("Remark", remark);
            httpParamModel.add("OrderDetailID", orderDetailID);
            httpParamModel.add("ReasonID", "" + reasonID);
            httpParamModel.add("AfterMarketTypeID", ""+returnGoodsType);
            httpParamModel.add("IsApp", "true");
            // The progress shown here is hidden in startSuccess.
            progressUtil.showProgress(null, "提交中...",false);
            httpUtil.post(this, this.getClass().getName(), Config.URL.POST_TUIHUO_WULIU_BTN, httpParamModel, new HttpResponseHandler() {

                @Override
                public void onSuccess(JSONObject response) {
                    Intent intent = new Intent();
                    intent.putExtra("data",ModelUtil.getStringValue(response,"ResultMessage"));
                    // Hands the server's ResultMessage back to the caller with result code 2000
                    // before closing.
                    setResult(2000,intent);
                    finish();
                }

                @Override
                public void startSuccess(int code){
                    progressUtil.hideProgress();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_title, R.layout.activity_shop_tuihuo);
        UIHelper.initSystemBar(this);
        // The order detail id arrives in the launching intent and is sent with both the page load
        // and the submit.
        orderDetailID = getIntent().getStringExtra("OrderDetailID");
        initUi();
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                returnBtn.performClick();
                break;
            case KeyEvent.KEYCODE_FOCUS:

                break;
            case KeyEvent.KEYCODE_CAMERA:

                break;
            default:
                ret = super.onKeyDown(keyCode, event);
                break;
        }

        return ret;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For both request codes, only result code 2000 is acted on; any other result leaves the
        // current selection unchanged.
        switch (requestCode) {
            case 1094:
                switch (resultCode) {
                    case 2000:
                        if (data != null) {
                            String val = data.getStringExtra("wuliuModel");
                            // The picker returns the chosen courier as a JSON string, which is
                            // parsed back into a model.
                            selectKuaidi = ModelUtil.getModel(val);
                            gongsitxt.setText(ModelUtil.getStringValue(selectKuaidi, "Name"));
                        }
                        break;
                }
                break;
            case 1115:
                switch (resultCode) {
                    case 2000:
                        if (data != null) {
                            // The picker returns an index into temp, which matches yuanyinArray.
                            // If the extra is missing the index defaults to 1, and an index with
                            // no reason model changes nothing.
                            int index = data.getIntExtra("data",1);
                            JSONObject valModel   = ModelUtil.getModel(yuanyinArray,index);
                            if(valModel != null){
                                yuanyinLayout.setVisibility(View.VISIBLE);
                                yuanyinTxt.setText(ModelUtil.getStringValue(valModel,"ReasonName"));//原因
                                reasonID = ModelUtil.getStringValue(valModel,"ReasonID");
                                sexSelectIndex = index;
                            }
                        }
                        break;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the name list for the reason picker from yuanyinArray. On a null or empty list, temp
     * is left empty.
     */
    private void upDataListYuanyin() {
        // A fresh array is made each time, so names from the previous type's reasons never carry
        // over.
        temp = new JSONArray();
        if(yuanyinArray != null && yuanyinArray.length()>0){
            for (int i = 0 ;i<yuanyinArray.length();i++){
                JSONObject model = ModelUtil.getModel(yuanyinArray,i);
                temp.put(ModelUtil.getStringValue(model,"ReasonName"));
            }
        }
    }
}
