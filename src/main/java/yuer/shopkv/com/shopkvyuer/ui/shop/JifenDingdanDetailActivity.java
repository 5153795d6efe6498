/*
 * Shows the detail of one gold order, identified by the OrderID extra of the launching Intent.
 * onCreate hides the content, shows a progress dialog and calls getDatas, which posts the id to
 * the server. On success the response JSON is stored in model and initData fills the views from
 * it, colouring the status and the item count with spans. The logistics block is shown only when
 * the response names an express company. refresh repeats the same fetch, and the back key is
 * routed through the return button, which finishes the activity.
 */
package yuer.shopkv.com.shopkvyuer.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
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
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;

public class JifenDingdanDetailActivity extends BaseActivity{
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.main_scroll)
    ScrollView mainScroll;
    @BindView(R.id.detail_state)
    TextView detailState;
    @BindView(R.id.detail_address_name)
    TextView addressNameTxt;
    @BindView(R.id.detail_address)
    TextView addressTxt;
    @BindView(R.id.detail_zhifu_type)
    TextView zhifuTypeTxt;

    @BindView(R.id.detail_dingdan_time)
    TextView dingdanTimeTxt;

    @BindView(R.id.detail_img)
    ImageView detailImg;
    @BindView(R.id.detail_title_txt)
    TextView detailTitleTxt;
    @BindView(R.id.detail_jine_txt)
    TextView detailJineTxt;
    @BindView(R.id.detail_count_txt)
    TextView detailCountTxt;

    @BindView(R.id.detail_kuaidi_name)
    TextView kuaidiNameTxt;
    @BindView(R.id.detail_kuaidi_order)
    TextView kuaidiOrderTxt;
    @BindView(R.id.detail_kuaidi_remark)
    TextView kuaidiRemark;

    @BindView(R.id.dingdan_detail_wuliu_layout)
    LinearLayout wuliuLayout;


    /**
     * The last successful response. It is null until the first onSuccess, and initData does
     * nothing while it is null.
     */
    private JSONObject model;
    /**
     * Order id taken from the launching Intent and sent as the OrderID parameter on every fetch.
     */
    private String idStr;//订单号
    /**
     * Read from the response's PicDomain key and passed to ImageLoad together with the GoldPic
     * value.
     */
    private String picDomain;

    /**
     * Passed as the last argument of every post. It is true until the first successful response
     * and false afterwards.
     */
    private boolean showError=true;

    //---------------------------------------获取数据--------------------------------------------

    private void getDatas() {
        // This local model holds the request parameters and shadows the response field, so the
        // callbacks below must qualify the field with JifenDingdanDetailActivity.this.
        HttpParamModel model=new HttpParamModel();
        model.add("OrderID",idStr);
        httpUtil.post(this, getClass().getName(), Config.URL.POST_GOLD_ORDERDETAIL,model,
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        JifenDingdanDetailActivity.this.model=data;
                        // After the first success, later fetches from refresh pass false instead
                        // of true.
                        showError=false;
                        showContent();
                        // picDomain must be read before initData runs, because initData hands it
                        // to the image loader.
                        picDomain=ModelUtil.getStringValue(JifenDingdanDetailActivity.this.model,"PicDomain");
                        initData();
                    }

                    @Override
                    public void onError() {
                        // Calls the base activity's showError, not the showError field.
                        showError();
                    }

                    @Override
                    public void startSuccess(int Status) {
                        // Hides the dialog that onCreate or refresh showed before calling
                        // getDatas.
                        progressUtil.hideProgress();
                    }
                },showError);
    }

    //---------------------------------------页面初始化---------------------------------------------

    private void initUi() {
        // The content stays hidden until initData has a response to show.
        mainScroll.setVisibility(View.GONE);
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("订单详情");
    }

    //---------------------------------------数据刷新---------------------------------------------

    private void initData() {
        // This guard lets initData be called safely before any response has arrived.
        if (model!=null){
            mainScroll.setVisibility(View.VISIBLE);

            String staus=ModelUtil.getStringValue(model,"Status");
            SpannableStringBuilder strStatus=new SpannableStringBuilder(String.format("%s",staus));
            // The status is split at the first dash. For "A-B", dashIndex is 1, so "A-" (0 to 2)
            // gets yansejiujiu and "B" (2 to 3) gets lanse. With no dash, the whole string gets
            // lanse.
            int dashIndex= staus.indexOf("-");
            if (dashIndex<0){
                strStatus.setSpan(new ForegroundColorSpan(UIHelper.getColor(JifenDingdanDetailActivity.this,R.color.lanse)),0,strStatus.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }else {
                strStatus.setSpan(new ForegroundColorSpan(UIHelper.getColor(JifenDingdanDetailActivity.this,R.color.yansejiujiu)),0,dashIndex+1,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                strStatus.setSpan(new ForegroundColorSpan(UIHelper.getColor(JifenDingdanDetailActivity.this,R.color.lanse)),dashIndex+1,strStatus.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            detailState.setText(strStatus);

            addressNameTxt.setText(String.format("收货人：%s",ModelUtil.getStringValue(model,"UName")));
            // Shows the Atrr and Contact values on two lines of one TextView.
            addressTxt.setText(String.format("%s\n%s",ModelUtil.getStringValue(model,"Atrr"),ModelUtil.getStringValue(model,"Contact")));
            zhifuTypeTxt.setText(ModelUtil.getStringValue(model,"PaymentType"));
            dingdanTimeTxt.setText(ModelUtil.getStringValue(model,"Created"));
            ImageLoad.loadImg(JifenDingdanDetailActivity.this, picDomain, ModelUtil.getStringValue(model,"GoldPic"),detailImg);
            detailTitleTxt.setText(ModelUtil.getStringValue(model,"ProductName"));
            detailJineTxt.setText(ModelUtil.getStringValue(model,"Deduction"));
            String count=ModelUtil.getStringValue(model,"PCount");
            // The first 5 characters are the label "兑换数量：". For PCount "3" the text is "兑换数量：共3件"
            // with length 8: span 0 to 5 colours the label wenben, and span 5 to 8 colours "共3件"
            // yansejiujiu.
            SpannableStringBuilder countStr=new SpannableStringBuilder(String.format("兑换数量：共%s件",count));
            countStr.setSpan(new ForegroundColorSpan(UIHelper.getColor(JifenDingdanDetailActivity.this,R.color.wenben)),0,5,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            countStr.setSpan(new ForegroundColorSpan(UIHelper.getColor(JifenDingdanDetailActivity.this,R.color.yansejiujiu)),5,countStr.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            detailCountTxt.setText(countStr);

            // An empty ExpressCompany hides the whole logistics block, leaving the number and
            // remark views unset.
            if (TextUtils.isEmpty(ModelUtil.getStringValue(model,"ExpressCompany"))){
                wuliuLayout.setVisibility(View.GONE);
            }else {
                wuliuLayout.setVisibility(View.VISIBLE);
                kuaidiNameTxt.setText(ModelUtil.getStringValue(model,"ExpressCompany"));
                kuaidiOrderTxt.setText(ModelUtil.getStringValue(model,"ExpressNum"));
                kuaidiRemark.setText(ModelUtil.getStringValue(model,"Remark"));
            }
        }
    }

    //---------------------------------------父类回调---------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_title,R.layout.activity_jifen_dingdan_detail);
        UIHelper.initSystemBar(this);
        // This must run before getDatas, which sends idStr as the order id.
        idStr=getIntent().getStringExtra("OrderID");
        initUi();
        progressUtil.showProgress(null,"加载中...",true);
        getDatas();
    }

    @Override
    protected void refresh() {
        // Shows the same dialog as onCreate so that startSuccess has one to hide, then refetches.
        // Success replaces model and redraws all views.
        progressUtil.showProgress(null,"加载中...",true);
        getDatas();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Adds nothing beyond the base handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // b starts as true, so the focus and camera keys take the empty branch, are reported as
        // handled and never reach super.
        boolean b=true;
        if(keyCode==KeyEvent.KEYCODE_BACK){
            // Back goes through the return button's click, which reaches onclick through the
            // binding and finishes the activity.
            returnBtn.performClick();
        }else if (keyCode==KeyEvent.KEYCODE_FOCUS||keyCode==KeyEvent.KEYCODE_CAMERA){
        } else{
            b=super.onKeyDown(keyCode, event);
        }
        return b;
    }

    //---------------------------------------UI监听---------------------------------------------
    @OnClick({R.id.title_return_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                // Ends the activity without setting a result.
                finish();
                break;
        }
    }
}
