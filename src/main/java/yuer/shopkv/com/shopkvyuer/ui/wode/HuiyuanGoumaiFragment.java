/*
 * Shows a purchase screen for the item whose id is in `id`. On view creation it hides the body and
 * posts the id to the buy-info endpoint. When the JSON arrives, it fills the image, title, remark
 * and a two-part styled price, then reveals the body. The user toggles between two payment rows,
 * tracked in zhifuType, and submit posts the id to one of two order endpoints. The response is
 * handed to the hosting WXPayEntryActivity to start payment. When payOk is invoked, the fragment
 * returns result code 2000 with a message and finishes the activity.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.ui.base.PayFragment;
import yuer.shopkv.com.shopkvyuer.utils.AlertDialogUtil;
import yuer.shopkv.com.shopkvyuer.utils.ClickUtil;
import yuer.shopkv.com.shopkvyuer.utils.DoubleUtil;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.wxapi.WXPayEntryActivity;

public class HuiyuanGoumaiFragment extends PayFragment {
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
     * Sent as VipID in the load request and in both order requests. Nothing here assigns it, so
     * whoever creates the fragment must set it before onCreateView.
     */
    public String id;
    /**
     * Starts as an empty object and is replaced by the load response. showZhifuDialog reads Title
     * from it, so before a load succeeds that lookup runs against the empty object.
     */
    private JSONObject model = new JSONObject();
    /**
     * Only 2 (zhifubao row) and 3 (weixin row) are ever assigned, and submitData does nothing for
     * any other value. The icons and text colours are changed together with this field, so the
     * visuals follow it.
     */
    private int zhifuType = 3;

    /**
     * Passed as the last argument of the load request. It stays true until the first successful
     * load and false for every later refresh.
     */
    private boolean showError = true;

    /**
     * Repeats the load that onCreateView performs: a progress indicator, then getDatas.
     */
    @Override
    protected void refresh() {
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

    private void getDatas() {

        HttpParamModel paramModel = new HttpParamModel();
        paramModel.add("VipID", id);

        // The class name goes along with the request, and the callbacks below run on its outcome.
        httpUtil.post(getActivity(), getClass().getName(),
                Config.URL.POST_UVIPBUY,
                paramModel, new HttpResponseHandler() {
                    @Override
                    public void onError() {
                        // Qualified with the outer instance so the fragment's showError method is
                        // the one reached from inside the handler.
                        HuiyuanGoumaiFragment.this.showError();
                    }

                    @Override
                    public void onSuccess(JSONObject obj) {
                        // model is stored before initData because initData reads the field, not
                        // the argument.
                        showError = false;
                        showContent();
                        model = obj;
                        initData();
                    }

                    @Override
                    public void startSuccess(int code) {
                        // Hides the progress indicator shown by refresh or onCreateView.
                        progressUtil.hideProgress();
                    }
                }, showError);
    }

    private void initData() {
        // The response object can reach here unchecked, so a null model leaves the body hidden.
        if (model!=null) {
            ImageLoad.loadImg(ModelUtil.getStringValue(model, "PicDomain"), ModelUtil.getStringValue(model, "Img"),
                    R.drawable.default_bj, R.drawable.default_bj,  topImg);

            nameTxt.setText(  ModelUtil.getStringValue(model, "Title"));
            miaoshuTxt.setText(   ModelUtil.getStringValue(model, "Remark"));
            // The price text is unit0 followed by unit. For example, a 5-character unit0 with a
            // 2-character unit gives 7 characters: [0,5) is full size in fenhongse, and [5,7) is
            // 60% size in yanseaa.
            String unit0 =DoubleUtil.getPrice2(ModelUtil.getDoubleValue(model, "value"));
            String unit = ModelUtil.getStringValue(model, "Danwei");
            SpannableStringBuilder foregroundColorSpanBuilder = new SpannableStringBuilder(unit0+unit);
            foregroundColorSpanBuilder.setSpan(new RelativeSizeSpan(1.0f), 0, unit0.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            foregroundColorSpanBuilder.setSpan(new RelativeSizeSpan(0.6f), unit0.length(), foregroundColorSpanBuilder.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            foregroundColorSpanBuilder.setSpan(  new ForegroundColorSpan(UIHelper.getColor(getActivity(),R.color.fenhongse)), 0, unit0.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            foregroundColorSpanBuilder.setSpan(new ForegroundColorSpan(UIHelper.getColor(getActivity(),R.color.yanseaa)), unit0.length(), foregroundColorSpanBuilder.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            jiageTxt.setText(foregroundColorSpanBuilder);
            bodyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The body stays hidden until initData has filled it, so no empty labels are shown while
     * loading.
     */
    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        bodyLayout.setVisibility(View.GONE);
        titleTxt.setText("购买");
    }


    @OnClick({R.id.title_return_btn,R.id.goumai_zhifu_zhifubao,R.id.goumai_zhifu_weixin,R.id.goumai_submit_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                getActivity().finish();
                break;
            case R.id.goumai_submit_btn:
                // submitData runs only when ClickUtil.isFastClick returns true.
                if (ClickUtil.isFastClick()) {
                    submitData();
                }
                break;
            case R.id.goumai_zhifu_weixin:
                // The guard skips redrawing when the row is already selected.
                if (zhifuType != 3) {
                    zhifuType = 3;
                    zhifubaoIcon.setImageResource(R.drawable.zhifu_zhifubao_no_icon);
                    zhifubaoTxt.setTextColor(UIHelper.getColor(getActivity(), R.color.yanseaa));
                    weixinIcon.setImageResource(R.drawable.zhifu_weixin_sel_icon);
                    weixinTxt.setTextColor(UIHelper.getColor(getActivity(), R.color.weixin));
                }
                break;
            case R.id.goumai_zhifu_zhifubao:
                if (zhifuType != 2) {
                    zhifuType = 2;
                    zhifubaoIcon.setImageResource(R.drawable.zhifu_zhifubao_sel_icon);
                    zhifubaoTxt.setTextColor(UIHelper.getColor(getActivity(), R.color.zhifubao));
                    weixinIcon.setImageResource(R.drawable.zhifu_weixin_no_icon);
                    weixinTxt.setTextColor(UIHelper.getColor(getActivity(), R.color.yanseaa));
                }
                break;
        }
    }


    /**
     * No dialog is shown here. It sets result 2000 with a "message" extra naming the Title and
     * finishes the host activity, so the caller receives it in onActivityResult.
     */
    private void showZhifuDialog() {
        Intent intent = new Intent();
        intent.putExtra("message", "您已经成功订购" + ModelUtil.getStringValue(model, "Title") + "会员服务，您现在就可以体验专享特权。");

        getActivity().setResult(2000, intent);
        getActivity().finish();

    }

    private void submitData() {
            if (zhifuType == 2) {
                // The progress is shown with false here, unlike the load, and stays until
                // startSuccess or payOk/payError hides it.
                progressUtil.showProgress(null, "提交中...", false);
                HttpParamModel paramModel = new HttpParamModel();
                paramModel.add("VipID", id);

                httpUtil.post(getActivity(), getClass().getName(),
                        Config.URL.POST_UVIPZHIPAY,
                        paramModel, new HttpResponseHandler() {
                            @Override
                            public void onSuccess(JSONObject obj) {
                                // The host activity must be a WXPayEntryActivity, or this cast
                                // throws. The order JSON is passed on unchanged to start payment.
                                WXPayEntryActivity act = (WXPayEntryActivity) getActivity();
                                act.gotoZPay(obj);
                            }

                            @Override
                            public void startSuccess(int code) {
                                progressUtil.hideProgress();
                            }
                        });
            } else if (zhifuType == 3) {
                // ShareSDK checks that the Wechat client is installed before any order is
                // requested. Without the client, no request is made and only the dialog is shown.
                if (ShareSDK.getPlatform(Wechat.NAME).isClientValid()) {
                    progressUtil.showProgress(null, "提交中...", false);
                    HttpParamModel paramModel = new HttpParamModel();
                    paramModel.add("VipID", id);

                    httpUtil.post(getActivity(), getClass().getName(),
                            Config.URL.POST_UWEIPAYBUYVIP,
                            paramModel, new HttpResponseHandler() {
                                @Override
                                public void onSuccess(JSONObject obj) {
                                    WXPayEntryActivity act = (WXPayEntryActivity) getActivity();
                                    act.genPayReq(obj);
                                }

                                @Override
                                public void startSuccess(int code) {
                                    progressUtil.hideProgress();
                                }
                            });
                }else {
                    // The confirm callback opens the client's website in a browser through
                    // ACTION_VIEW. Cancel has no callback.
                    alertDialogUtil.showDialog("", "咦~没有安装客户端，请移步微信官网先", "取消", null, "确定", new AlertDialogUtil.AlertDialogCallBack() {
                        @Override
                        public void onClick() {
                            Uri uri = Uri.parse("http://weixin.qq.com");
                            Intent intent =new Intent(android.content.Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }
                    });
                }
            }

    }

    /**
     * Routes a back press through the return button so it takes the same path as tapping it, which
     * finishes the activity.
     */
    @Override
    public void back() {
        returnBtn.performClick();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the screen from the title layout and the purchase layout. initUi then needs the
        // bound views, so it runs after this call.
        View view = initMainView(inflater, container, R.layout.activity_title, R.layout.activity_huiyuangoumai);
        initUi();

        // The same steps as refresh, run once when the view is first created.
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();

        return view;
    }

    /**
     * Hides the submit progress, then reports success to the caller and closes.
     */
    @Override
    public void payOk() {
        progressUtil.hideProgress();
        showZhifuDialog();
    }

    /**
     * Only hides the progress. The selection and loaded data stay, so the user can submit again.
     */
    @Override
    public void payError() {
        progressUtil.hideProgress();
    }
}
