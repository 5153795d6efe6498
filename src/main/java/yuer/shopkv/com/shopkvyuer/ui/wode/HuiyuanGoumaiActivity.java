/*
 * Shows one membership offer, fetched by the id passed in the Intent, and lets the user buy it
 * through one of two payment channels. onCreate sets up the layout, reads the id, hides the body
 * and calls getDatas. On success the response is stored in model, and initData fills the views and
 * reveals the body. Tapping a channel row sets zhifuType, and the submit button posts an order for
 * that channel and hands the reply to gotoZPay or gotoWxPay from PayActivity. payOk returns result
 * 2000 to the caller and closes the screen; payError shows a failure dialog.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.ui.base.PayActivity;
import yuer.shopkv.com.shopkvyuer.utils.AlertDialogUtil;
import yuer.shopkv.com.shopkvyuer.utils.ClickUtil;
import yuer.shopkv.com.shopkvyuer.utils.DoubleUtil;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;

public class HuiyuanGoumaiActivity extends PayActivity {

    /**
     * Offer id read from the "id" Intent extra in onCreate and sent as VipID in every request this
     * screen makes.
     */
    public String id;
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.home_body)
    LinearLayout bodyLayout;

    @BindView(R.id.goumai_zhifu_zhifubao_icon)
    ImageView zhifubaoIcon;
    @BindView(R.id.goumai_zhifu_zhifubao_txt)
    TextView zhifubaoTxt;
    @BindView(R.id.goumai_zhifu_weixin_icon)
    ImageView weixinIcon;
    @BindView(R.id.goumai_zhifu_weixin_txt)
    TextView weixinTxt;
    @BindView(R.id.detail_miaoshu)
    TextView miaoshuTxt;
    @BindView(R.id.goumai_jiage)
    TextView jiageTxt;
    @BindView(R.id.goumai_title)
    TextView nameTxt;
    @BindView(R.id.goumai_top_img)
    ImageView topImg;

    /**
     * Last successful response from POST_UVIPBUY. Both initData and the success message in
     * showZhifuDialog read from it.
     */
    private JSONObject model = new JSONObject();
    /**
     * Selected payment channel: 2 takes the gotoZPay path, and 3, the start value, takes the
     * gotoWxPay path. submitData ignores any other value.
     */
    private int zhifuType = 3;
    /**
     * Passed as the last argument of the detail request and cleared after the first success, so
     * later refreshes pass false.
     */
    private boolean showError = true;

    /**
     * Loads the offer details. Errors route to the base showError(); success stores the response
     * and redraws the views.
     */
    private void getDatas() {
        HttpParamModel pamModel = new HttpParamModel();
        pamModel.add("VipID", id);
        httpUtil.post(
                HuiyuanGoumaiActivity.this,
                getClass().getName(),
                Config.URL.POST_UVIPBUY,
                pamModel,
                new HttpResponseHandler() {
                    @Override
                    public void onError() {
                        showError();
                    }

                    @Override
                    public void onSuccess(JSONObject obj) {
                        // Runs before initData, so any later refresh passes false for the error
                        // flag.
                        showError = false;
                        showContent();
                        model = obj;
                        initData();
                    }

                    @Override
                    public void startSuccess(int pages) {
                        // Hides the loading progress that onCreate or refresh showed before the
                        // call.
                        progressUtil.hideProgress();
                    }
                },
                showError
        );
    }

    /**
     * Fills the image, title, description and price from model, then makes the body visible. When
     * model is null the body stays hidden as initUi left it.
     */
    private void initData(){
        if(model != null){
            ImageLoad.loadImg(this, ModelUtil.getStringValue(model,"PicDomain"),ModelUtil.getStringValue(model,"Img"),topImg);
            nameTxt.setText(ModelUtil.getStringValue(model,"Title"));
            miaoshuTxt.setText(ModelUtil.getStringValue(model,"Remark"));

            // The price is the formatted "value" field followed by the "Danwei" text. The spans
            // below style these two parts differently.
            String value1 = DoubleUtil.getPrice2(ModelUtil.getDoubleValue(model,"value"));
            String value2 = ModelUtil.getStringValue(model,"Danwei");
            SpannableStringBuilder builder = new SpannableStringBuilder(value1+value2);
            RelativeSizeSpan span = new RelativeSizeSpan(1f);
            // Example: a value1 of length 5 and a Danwei of length 2 give full size and the
            // fenhongse colour over 0–5.
            builder.setSpan(span, 0, value1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            // The same example gives 0.6 size and the yanseaa colour over 5–7, which is the Danwei
            // part up to the builder's end.
            span = new RelativeSizeSpan(0.6f);
            builder.setSpan(span , value1.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(UIHelper.getColor(this,R.color.fenhongse));
            builder.setSpan(foregroundColorSpan, 0,value1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            foregroundColorSpan = new ForegroundColorSpan(UIHelper.getColor(this,R.color.yanseaa));
            builder.setSpan(foregroundColorSpan, value1.length(),builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            jiageTxt.setText(builder);

            bodyLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        // The body stays hidden until initData has data to show, so an empty form is never visible
        // while loading.
        bodyLayout.setVisibility(View.GONE);
        titleTxt.setText("\u8d2d\u4e70");
    }

    /**
     * Despite its name it shows no dialog. It returns result code 2000 with a "message" extra that
     * includes the offer title, then finishes the activity.
     */
    private void showZhifuDialog(){
        Intent intent = new Intent();
        intent.putExtra("message","\u60a8\u5df2\u7ecf\u6210\u529f\u8ba2\u8d2d"+ModelUtil.getStringValue(model,"Title")+"\u4f1a\u5458\u670d\u52a1\uff0c\u60a8\u73b0\u5728\u5c31\u53ef\u4ee5\u4f53\u9a8c\u4e13\u4eab\u7279\u6743\u3002");
        setResult(2000,intent);
        finish();
    }

    /**
     * Starts an order for the chosen channel. Each path shows a non-cancelable progress indicator,
     * and startSuccess hides it once the reply arrives.
     */
    private void submitData() {
        if (zhifuType == 2) {
            progressUtil.showProgress(null, "\u63d0\u4ea4\u4e2d...", false);
            HttpParamModel pamModel = new HttpParamModel();
            pamModel.add("VipID", id);
            httpUtil.post(
                    HuiyuanGoumaiActivity.this,
                    getClass().getName(),
                    Config.URL.POST_UVIPZHIPAY,
                    pamModel,
                    new HttpResponseHandler() {
                        @Override
                        public void onSuccess(JSONObject obj) {
                            // The "RequestData" string from the reply is passed unchanged to
                            // gotoZPay.
                            gotoZPay(ModelUtil.getStringValue(obj, "RequestData"));
                        }
                        @Override
                        public void startSuccess(int pages) {
                            progressUtil.hideProgress();
                        }
                    }
            );
        } else if (zhifuType == 3) {
            // The WeChat path first checks through ShareSDK that the client is usable. Without it
            // no request is sent and a dialog is shown instead.
            Platform platform = ShareSDK.getPlatform(Wechat.NAME);
            if (platform.isClientValid()) {
                progressUtil.showProgress(null, "\u63d0\u4ea4\u4e2d...", false);
                HttpParamModel pamModel = new HttpParamModel();
                pamModel.add("VipID", id);
                httpUtil.post(
                        HuiyuanGoumaiActivity.this,
                        getClass().getName(),
                        Config.URL.POST_UWEIPAYBUYVIP,
                        pamModel,
                        new HttpResponseHandler() {
                            @Override
                            public void onSuccess(JSONObject obj) {
                                gotoWxPay(obj);
                            }
                            @Override
                            public void startSuccess(int pages) {
                                progressUtil.hideProgress();
                            }
                        }
                );
            } else {
                alertDialogUtil.showDialog("", "\u54a6~\u6ca1\u6709\u5b89\u88c5\u5ba2\u6237\u7aef\uff0c\u8bf7\u79fb\u6b65\u5fae\u4fe1\u5b98\u7f51\u5148", "\u53d6\u6d88", null, "\u786e\u5b9a", new AlertDialogUtil.AlertDialogCallBack() {
                    @Override
                    public void onClick() {
                        // The confirm button opens the WeChat website in a browser through
                        // ACTION_VIEW.
                        Uri uri = Uri.parse("http://weixin.qq.com");
                        Intent web = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(web);
                    }
                });
            }
        }


    }

    /**
     * Single handler for the back button, both channel rows and the submit button, as wired in the
     * binding class.
     */
    @OnClick({R.id.title_return_btn, R.id.goumai_zhifu_zhifubao, R.id.goumai_zhifu_weixin, R.id.goumai_submit_btn})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.title_return_btn:
                finish();
                break;
            case R.id.goumai_submit_btn:
                // submitData runs only when ClickUtil.isFastClick() returns true.
                if (ClickUtil.isFastClick())
                    submitData();
                break;
            case R.id.goumai_zhifu_weixin:
                // The guard skips the redraw when this channel is already selected. Otherwise it
                // swaps both icons and text colours so that only the chosen row is highlighted.
                if (zhifuType != 3) {
                    zhifuType = 3;
                    zhifubaoIcon.setImageResource(R.drawable.zhifu_zhifubao_no_icon);
                    zhifubaoTxt.setTextColor(UIHelper.getColor(this, R.color.yanseaa));
                    weixinIcon.setImageResource(R.drawable.zhifu_weixin_sel_icon);
                    weixinTxt.setTextColor(UIHelper.getColor(this, R.color.weixin));
                }

                break;
            case R.id.goumai_zhifu_zhifubao:
                if (zhifuType != 2) {
                    zhifuType = 2;
                    zhifubaoIcon.setImageResource(R.drawable.zhifu_zhifubao_sel_icon);
                    zhifubaoTxt.setTextColor(UIHelper.getColor(this, R.color.zhifubao));
                    weixinIcon.setImageResource(R.drawable.zhifu_weixin_no_icon);
                    weixinTxt.setTextColor(UIHelper.getColor(this, R.color.yanseaa));
                }

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_title, R.layout.activity_huiyuangoumai);
        UIHelper.initSystemBar(this);
        // The id must be read before getDatas, because every request sends it as VipID.
        id = getIntent().getStringExtra("id");
        initUi();

        // The progress indicator is shown here and hidden by startSuccess in getDatas.
        progressUtil.showProgress(null, "\u52a0\u8f7d\u4e2d...", true);
        getDatas();
    }

    /**
     * Re-runs the same load as onCreate, with the progress indicator shown first.
     */
    @Override
    protected void refresh() {
        progressUtil.showProgress(null, "\u52a0\u8f7d\u4e2d...", true);
        getDatas();
    }

    /**
     * Payment-success callback: it clears the progress indicator and returns the success result to
     * the caller.
     */
    @Override
    public void payOk() {
        progressUtil.hideProgress();
        showZhifuDialog();
    }

    /**
     * Payment-failure callback: it clears the progress indicator and keeps the screen open with an
     * error dialog.
     */
    @Override
    public void payError() {
        progressUtil.hideProgress();
        alertDialogUtil.showDialog("\u8d2d\u4e70\u4f1a\u5458\u5931\u8d25");
    }
}
