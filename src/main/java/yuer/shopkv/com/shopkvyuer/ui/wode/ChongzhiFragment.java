/*
 * Shows a cash top-up screen: it loads the top-up options from the server, fills up to six amount
 * slots, lets the user pick one amount and one of two payment routes, and sends the chosen
 * option's RechargeID to the endpoint for that route. onCreateView hides the body and starts
 * getDatas, and a successful load stores the list in datas and lets initData fill the slots. The
 * selected slot (jineIndex) and the payment route (zhifuType) are written by the click handler and
 * read by submitData. The server's payment reply is handed to the host activity, which must be a
 * WXPayEntryActivity. payOk and payError end the flow: the first closes the screen with a result
 * code, the second only hides the progress.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.ui.base.PayFragment;
import yuer.shopkv.com.shopkvyuer.utils.AlertDialogUtil;
import yuer.shopkv.com.shopkvyuer.utils.ClickUtil;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.wxapi.WXPayEntryActivity;

/**
 * Class  : 现金充值
 */
public class ChongzhiFragment extends PayFragment {

    /**
     * Title-bar back button; shown in initUi, and back() clicks it so a back press takes the same
     * path as a tap.
     */
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;

    @BindView(R.id.title_txt)
    TextView titleTxt;

    /**
     * Main content container; hidden in onCreateView and made visible only by initData, so it
     * stays hidden until a non-empty option list arrives.
     */
    @BindView(R.id.home_body)
    LinearLayout bodyLayout;

    /**
     * Slots 1 to 6 each pair a text (the amount, also the tap target) with a check icon; slot N
     * shows option N-1 of datas.
     */
    @BindView(R.id.chongzhi_icon1)
    ImageView chongzhiIcon1;

    @BindView(R.id.chongzhi_txt1)
    TextView chongzhiTxt1;

    @BindView(R.id.chongzhi_icon2)
    ImageView chongzhiIcon2;

    @BindView(R.id.chongzhi_txt2)
    TextView chongzhiTxt2;

    @BindView(R.id.chongzhi_icon3)
    ImageView chongzhiIcon3;

    @BindView(R.id.chongzhi_txt3)
    TextView chongzhiTxt3;

    @BindView(R.id.chongzhi_icon4)
    ImageView chongzhiIcon4;

    @BindView(R.id.chongzhi_txt4)
    TextView chongzhiTxt4;

    @BindView(R.id.chongzhi_icon5)
    ImageView chongzhiIcon5;

    @BindView(R.id.chongzhi_txt5)
    TextView chongzhiTxt5;

    @BindView(R.id.chongzhi_icon6)
    ImageView chongzhiIcon6;

    @BindView(R.id.chongzhi_txt6)
    TextView chongzhiTxt6;

    /**
     * Icon and label pairs for the two payment routes, restyled when zhifuType changes.
     */
    @BindView(R.id.chongzhi_zhifu_zhifubao_icon)
    ImageView zhifubaoIcon;

    @BindView(R.id.chongzhi_zhifu_zhifubao_txt)
    TextView zhifubaoTxt;

    @BindView(R.id.chongzhi_zhifu_weixin_icon)
    ImageView weixinIcon;

    @BindView(R.id.chongzhi_zhifu_weixin_txt)
    TextView weixinTxt;

    /**
     * Top-up options from the server, each read for RechargeAmount and RechargeID; starts empty
     * and is only replaced by a non-empty list, so it is never null.
     */
    private JSONArray datas = new JSONArray();
    /**
     * Picks the submit path: 2 posts to POST_URECHARGEZHIPAYAPP and calls gotoZPay, 3 posts to
     * POST_RECHARGEWEIPAY and calls genPayReq; any other value makes submitData do nothing.
     */
    private int zhifuType = 3; //2支付宝3微信
    /**
     * Index into datas, 0 to 5, set only by the slot taps; starts at 0, so the first option is
     * submitted if the user never taps a slot.
     */
    private int jineIndex = 0;          //充值金额索引
    /**
     * Passed as the last argument to httpUtil.post; cleared after the first successful load, so
     * later reloads through refresh pass false.
     */
    private boolean showError = true;   //加载失败是否需要显示错误页

    /*
    获取所有充值
    */
    private void getDatas() {
        // The list request sends no parameters.
        HttpParamModel httpParas = new HttpParamModel();
        httpUtil.post(getActivity(), getClass().getName(), Config.URL.POST_URECHARGEALL, httpParas, new HttpResponseHandler() {

            @Override
            public void onSuccess(JSONObject json) {
                // This local shadows the field, so the field is only overwritten inside the
                // non-empty check below.
                JSONArray datas = ModelUtil.getArrayValue(json, "URechargeList");

                // Content is shown even for an empty list, but then initData is skipped and
                // bodyLayout stays hidden.
                showError = false;
                showContent();
                if (datas != null && datas.length() > 0) {
                    ChongzhiFragment.this.datas = datas;
                    initData();
                }
            }

            @Override
            public void onError() {
                // Delegates to the inherited error display; datas and the slots keep whatever an
                // earlier load set.
                showError();
            }

            @Override
            public void startSuccess(int statusCode) {
                // Hides the progress dialog opened by onCreateView or refresh.
                progressUtil.hideProgress();
            }

        }, showError);
    }


    /*
   初始化数据
    */
    private void initData() {
        // Slot 1 is filled unconditionally; callers reach this only when datas has at least one
        // item.
        bodyLayout.setVisibility(View.VISIBLE);
        chongzhiTxt1.setText(ModelUtil.getStringValue(ModelUtil.getModel(datas, 0), "RechargeAmount"));
        // Each later slot is filled only when that index exists, e.g. with 3 options slots 4 to 6
        // keep their layout text; options past the sixth are never shown.
        if (datas.length() > 1)
            chongzhiTxt2.setText(ModelUtil.getStringValue(ModelUtil.getModel(datas, 1), "RechargeAmount"));
        if (datas.length() > 2)
            chongzhiTxt3.setText(ModelUtil.getStringValue(ModelUtil.getModel(datas, 2), "RechargeAmount"));
        if (datas.length() > 3)
            chongzhiTxt4.setText(ModelUtil.getStringValue(ModelUtil.getModel(datas, 3), "RechargeAmount"));
        if (datas.length() > 4)
            chongzhiTxt5.setText(ModelUtil.getStringValue(ModelUtil.getModel(datas, 4), "RechargeAmount"));
        if (datas.length() > 5)
            chongzhiTxt6.setText(ModelUtil.getStringValue(ModelUtil.getModel(datas, 5), "RechargeAmount"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound by initMainView before this point, since initUi and the next line
        // use the bound fields directly.
        View view = initMainView(inflater, container, R.layout.activity_title, R.layout.activity_chongzhi);

        initUi();
        bodyLayout.setVisibility(View.GONE);
        // The progress stays up until the list request reports back through startSuccess.
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
        return view;
    }

    /*
  初始化界面
   */
    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("现金充值");

    }

    /*
          提交到服务器
       */
    private void submitData() {
        // An empty ID means no option to submit; it stays empty when jineIndex is beyond the
        // loaded list, e.g. no list loaded and jineIndex 0.
        String rechargeId = "";//充值id
        // Example: with 3 options and jineIndex 2 this reads item 2's RechargeID; with 0 options
        // the check fails and the dialog below is shown.
        if (datas.length() > jineIndex) {
            rechargeId = ModelUtil.getStringValue(ModelUtil.getModel(datas, jineIndex), "RechargeID");
        }
        if (TextUtils.isEmpty(rechargeId)) {
            alertDialogUtil.showDialog("请选择充值金额");
        } else if (zhifuType == 2) {
            progressUtil.showProgress(null, "提交中...", false);
            HttpParamModel httpParas = new HttpParamModel();
            httpParas.add("RechargeID", rechargeId);
            // The whole JSON reply is passed to the host activity; the cast throws
            // ClassCastException if the fragment is hosted by any other activity.
            httpUtil.post(getActivity(), getClass().getName(), Config.URL.POST_URECHARGEZHIPAYAPP, httpParas, new HttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject json) {
                    ((WXPayEntryActivity) getActivity()).gotoZPay(json);
                }

                @Override
                public void startSuccess(int statusCode) {
                    // Only the progress is cleared here, and no onError is given for this request;
                    // the result arrives later through payOk or payError.
                    progressUtil.hideProgress();
                }
            });
        } else if (zhifuType == 3) {
            // ShareSDK reports whether the WeChat client is usable; without it no order is
            // requested from the server.
            if (ShareSDK.getPlatform(Wechat.NAME).isClientValid()) {

                progressUtil.showProgress(null, "提交中...", false);
                HttpParamModel httpParas = new HttpParamModel();
                httpParas.add("RechargeID", rechargeId);
                // Same shape as the route 2 request, but the reply goes to genPayReq on the host
                // activity.
                httpUtil.post(getActivity(), getClass().getName(), Config.URL.POST_RECHARGEWEIPAY, httpParas, new HttpResponseHandler() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        ((WXPayEntryActivity) getActivity()).genPayReq(json);
                    }

                    @Override
                    public void startSuccess(int statusCode) {
                        progressUtil.hideProgress();
                    }
                });
            } else {
                // Offers to open the WeChat website; the cancel button has no callback, so it only
                // closes the dialog.
                alertDialogUtil.showDialog("", "咦~没有安装客户端，请移步微信官网先", "取消", null, "确定", new AlertDialogUtil.AlertDialogCallBack() {
                    @Override
                    public void onClick() {
                        Uri uri = Uri.parse("http://weixin.qq.com");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // Opens the site with ACTION_VIEW, so a browser or another app that
                        // handles the URI takes over.
                        startActivity(intent);
                    }
                });
            }


        }
    }

    /**
     * One handler for every tap on this screen, bound by ButterKnife; the ID decides which branch
     * runs.
     */
    @OnClick({R.id.title_return_btn, R.id.chongzhi_submit_btn, R.id.chongzhi_txt1, R.id.chongzhi_txt2,
            R.id.chongzhi_txt3, R.id.chongzhi_txt4, R.id.chongzhi_txt5, R.id.chongzhi_txt6, R.id.chongzhi_zhifu_weixin, R.id.chongzhi_zhifu_zhifubao})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.title_return_btn://返回
                getActivity().finish();
                break;
            case R.id.chongzhi_submit_btn:
                // submitData runs only when ClickUtil.isFastClick() returns true; otherwise the
                // tap is dropped.
                if (ClickUtil.isFastClick()) {
                    submitData();
                }
                break;
            case R.id.chongzhi_txt1:
                // Unlike slots 2 to 6 there is no length check, since slot 1 is always filled by
                // initData; with no options loaded, submitData rejects the choice instead.
                if (jineIndex != 0) {
                    jineIndex = 0;
                    // Each slot branch restyles all six slots: the chosen one gets
                    // chongzhi_item_sel, the fenhongse color and a visible icon, the rest get
                    // chongzhi_item_no, yanseaa and a hidden icon.
                    chongzhiTxt1.setBackgroundResource(R.drawable.chongzhi_item_sel);
                    chongzhiTxt1.setTextColor(UIHelper.getColor(getActivity(), R.color.fenhongse));
                    chongzhiIcon1.setVisibility(View.VISIBLE);
                    chongzhiTxt2.setBackgroundResource(R.drawable.chongzhi_item_no);
                    chongzhiTxt2.setTextColor(UIHelper.getColor(getActivity(), R.color.yanseaa));
                    chongzhiIcon2.setVisibility(View.GONE);
                    chongzhiTxt3.setBackgroundResource(R.drawable.chongzhi_item_no);
                    chongzhiTxt3.setTextColor(UIHelper.getColor(getActivity(), R.color.yanseaa));
                    chongzhiIcon3.setVisibility(View.GONE);
                    chongzhiTxt4.setBackgroundResource(R.drawable.chongzhi_item_no);
                    chongzhiTxt4.setTextColor(UIHelper.getColor(getActivity(), R.color.yanseaa));
                    chongzhiIcon4.setVisibility(View.GONE);
                    chongzhiTxt5.setBackgroundResource(R.drawable.chongzhi_item_no);
                    chongzhiTxt5.setTextColor(UIHelper.getColor(getActivity(), R.color.yanseaa));
                    chongzhiIcon5.setVisibility(View.GONE);
                    chongzhiTxt6.setBackgroundResource(R.drawable.chongzhi_item_no);
                    chongzhiTxt6.setTextColor(UIHelper.getColor(getActivity(), R.color.yanseaa));
                    chongzhiIcon6.setVisibility(View.GONE);
                }
                break;
            case R.id.chongzhi_txt2:
                // A slot with no loaded option is ignored, e.g. with 4 options a tap on slot 5 or
                // 6 changes nothing; tapping the current slot is also skipped.
                if (datas != null && datas.length() > 1 && jineIndex != 1) {
                    jineIndex = 1;
                    chongzhiTxt1.setBackgroundResource(R.drawable.chongzhi_item_no);
                    chongzhiTxt1.setTextColor(UIHelper.getColor(getActivity(), R.color.yanseaa));
                    chongzhiIcon1.setVisibility(View.GONE);
                    chongzhiTxt2.setBackgroundResource(R.drawable.chongzhi_item_sel);
                    chongzhiTxt2.setTextColor(UIHelper.getColor(getActivity(), R.color.fenhongse));
                    chongzhiIcon2.setVisibility(View.VISIBLE);
                    chongzhiTxt3.setBackgroundResource(R.drawable.chongzhi_item_no);
                    chongzhiTxt3.setTextColor(UIHelper.getColor(getActivity(), R.color.yanseaa));
                    chongzhiIcon3.setVisibility(View.GONE);
                    chongzhiTxt4.setBackgroundResource(R.drawable.chongzhi_item_no);
                    chongzhiTxt4.setTextColor(UIHelper.getColor(getActivity(), R.color.yanseaa));
                    chongzhiIcon4.setVisibility(View.GONE);
                    chongzhiTxt5.setBackgroundResource(R.drawable.chongzhi_item_no);
                    chongzhiTxt5.setTextColor(UIHelper.getColor(getActivity(), R.color.yanseaa));
                    chongzhiIcon5.setVisibility(View.GONE);
                    chongzhiTxt6.setBackgroundResource(R.drawable.chongzhi_item_no);
                    chongzhiTxt6.setTextColor(UIHelper.getColor(getActivity(), R.color.yanseaa));
                    chongzhiIcon6.setVisibility(View.GONE);
                }
                break;
            case R.id.chongzhi_txt3:
                if (datas != null && datas.length() > 2 && jineIndex != 2) {
                    jineIndex = 2;
                    chongzhiTxt1.setBackgroundResource(R.drawable.chongzhi_item_no);
                    chongzhiTxt1.setTextColor(UIHelper.getColor(getActivity(), R.color.yanseaa));
                    chongzhiIcon1.setVisibility(View.GONE);
                    chongzhiTxt2.setBackgroundResource(R.drawable.chongzhi_item_no);
                    chongzhiTxt2.setTextColor(UIHelper.getColor(getActivity(), R.color.yanseaa));
                    chongzhiIcon2.setVisibility(View.GONE);
                    chongzhiTxt3.setBackgroundResource(R.drawable.chongzhi_item_sel);
                    chongzhiTxt3.setTextColor(UIHelper.getColor(getActivity(), R.color.fenhongse));
                    chongzhiIcon3.setVisibility(View.VISIBLE);
                    chongzhiTxt4.setBackgroundResource(R.drawable.chongzhi_item_no);
                    chongzhiTxt4.setTextColor(UIHelper.getColor(getActivity(), R.color.yanseaa));
                    chongzhiIcon4.setVisibility(View.GONE);
                    chongzhiTxt5.setBackgroundResource(R.drawable.chongzhi_item_no);
                    chongzhiTxt5.setTextColor(UIHelper.getColor(getActivity(), R.color.yanseaa));
                    chongzhiIcon5.setVisibility(View.GONE);
                    chongzhiTxt6.setBackgroundResource(R.drawable.chongzhi_item_no);
                    chongzhiTxt6.setTextColor(UIHelper.getColor(getActivity(), R.color.yanseaa));
                    chongzhiIcon6.setVisibility(View.GONE);
                }
                break;
            case R.id.chongzhi_txt4:
                if (datas != null && datas.length() > 3 && jineIndex != 3) {
                    jineIndex = 3;
                    chongzhiTxt1.setBackgroundResource(R.drawable.chongzhi_item_no);
                    chongzhiTxt1.setTextColor(UIHelper.getColor(getActivity(), R.color.yanseaa));
                    chongzhiIcon1.setVisibility(View.GONE);
                    chongzhiTxt2.setBackgroundResource(R.drawable.chongzhi_item_no);
                    chongzhiTxt2.setTextColor(UIHelper.getColor(getActivity(), R.color.yanseaa));
                    chongzhiIcon2.setVisibility(View.GONE);
                    chongzhiTxt3.setBackgroundResource(R.drawable.chongzhi_item_no);
                    chongzhiTxt3.setTextColor(UIHelper.getColor(getActivity(), R.color.yanseaa));
                    chongzhiIcon3.setVisibility(View.GONE);
                    chongzhiTxt4.setBackgroundResource(R.drawable.chongzhi_item_sel);
                    chongzhiTxt4.setTextColor(UIHelper.getColor(getActivity(), R.color.fenhongse));
                    chongzhiIcon4.setVisibility(View.VISIBLE);
                    chongzhiTxt5.setBackgroundResource(R.drawable.chongzhi_item_no);
                    chongzhiTxt5.setTextColor(UIHelper.getColor(getActivity(), R.color.yanseaa));
                    chongzhiIcon5.setVisibility(View.GONE);
                    chongzhiTxt6.setBackgroundResource(R.drawable.chongzhi_item_no);
                    chongzhiTxt6.setTextColor(UIHelper.getColor(getActivity(), R.color.yanseaa));
                    chongzhiIcon6.setVisibility(View.GONE);
                }
                break;
            case R.id.chongzhi_txt5:
                if (datas != null && datas.length() > 4 && jineIndex != 4) {
                    jineIndex = 4;
                    chongzhiTxt1.setBackgroundResource(R.drawable.chongzhi_item_no);
                    chongzhiTxt1.setTextColor(UIHelper.getColor(getActivity(), R.color.yanseaa));
                    chongzhiIcon1.setVisibility(View.GONE);
                    chongzhiTxt2.setBackgroundResource(R.drawable.chongzhi_item_no);
                    chongzhiTxt2.setTextColor(UIHelper.getColor(getActivity(), R.color.yanseaa));
                    chongzhiIcon2.setVisibility(View.GONE);
                    chongzhiTxt3.setBackgroundResource(R.drawable.chongzhi_item_no);
                    chongzhiTxt3.setTextColor(UIHelper.getColor(getActivity(), R.color.yanseaa));
                    chongzhiIcon3.setVisibility(View.GONE);
                    chongzhiTxt4.setBackgroundResource(R.drawable.chongzhi_item_no);
                    chongzhiTxt4.setTextColor(UIHelper.getColor(getActivity(), R.color.yanseaa));
                    chongzhiIcon4.setVisibility(View.GONE);
                    chongzhiTxt5.setBackgroundResource(R.drawable.chongzhi_item_sel);
                    chongzhiTxt5.setTextColor(UIHelper.getColor(getActivity(), R.color.fenhongse));
                    chongzhiIcon5.setVisibility(View.VISIBLE);
                    chongzhiTxt6.setBackgroundResource(R.drawable.chongzhi_item_no);
                    chongzhiTxt6.setTextColor(UIHelper.getColor(getActivity(), R.color.yanseaa));
                    chongzhiIcon6.setVisibility(View.GONE);
                }
                break;
            case R.id.chongzhi_txt6:
                if (datas != null && datas.length() > 5 && jineIndex != 5) {
                    jineIndex = 5;
                    chongzhiTxt1.setBackgroundResource(R.drawable.chongzhi_item_no);
                    chongzhiTxt1.setTextColor(UIHelper.getColor(getActivity(), R.color.yanseaa));
                    chongzhiIcon1.setVisibility(View.GONE);
                    chongzhiTxt2.setBackgroundResource(R.drawable.chongzhi_item_no);
                    chongzhiTxt2.setTextColor(UIHelper.getColor(getActivity(), R.color.yanseaa));
                    chongzhiIcon2.setVisibility(View.GONE);
                    chongzhiTxt3.setBackgroundResource(R.drawable.chongzhi_item_no);
                    chongzhiTxt3.setTextColor(UIHelper.getColor(getActivity(), R.color.yanseaa));
                    chongzhiIcon3.setVisibility(View.GONE);
                    chongzhiTxt4.setBackgroundResource(R.drawable.chongzhi_item_no);
                    chongzhiTxt4.setTextColor(UIHelper.getColor(getActivity(), R.color.yanseaa));
                    chongzhiIcon4.setVisibility(View.GONE);
                    chongzhiTxt5.setBackgroundResource(R.drawable.chongzhi_item_no);
                    chongzhiTxt5.setTextColor(UIHelper.getColor(getActivity(), R.color.yanseaa));
                    chongzhiIcon5.setVisibility(View.GONE);
                    chongzhiTxt6.setBackgroundResource(R.drawable.chongzhi_item_sel);
                    chongzhiTxt6.setTextColor(UIHelper.getColor(getActivity(), R.color.fenhongse));
                    chongzhiIcon6.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.chongzhi_zhifu_weixin://微信支付
                // Switching routes swaps the icon images and label colors of both route rows;
                // tapping the current route does nothing.
                if (zhifuType != 3) {
                    zhifuType = 3;
                    zhifubaoIcon.setImageResource(R.drawable.zhifu_zhifubao_no_icon);
                    zhifubaoTxt.setTextColor(UIHelper.getColor(getActivity(), R.color.yanseaa));
                    weixinIcon.setImageResource(R.drawable.zhifu_weixin_sel_icon);
                    weixinTxt.setTextColor(UIHelper.getColor(getActivity(), R.color.weixin));
                }
                break;
            case R.id.chongzhi_zhifu_zhifubao://支付宝支付
                // Selecting route 2 only changes the styling and zhifuType; no WeChat check is
                // done for this route on submit.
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

    @Override
    public void back() {
        // performClick fires the bound onclick handler, which finishes the activity through the
        // title_return_btn branch.
        returnBtn.performClick();
    }

    @Override
    protected void refresh() {//重新加载
        // Reuses the initial load path; the showError value sent depends on whether a load has
        // already succeeded.
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to PayFragment; this fragment adds no handling of its own.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void payOk() {
        // The progress may still be up from submitData, so it is hidden before closing.
        progressUtil.hideProgress();
        // Result code 2000 tells the calling screen that a payment went through; setResult is
        // called before finish.
        getActivity().setResult(2000);
        getActivity().finish();
    }

    @Override
    public void payError() {
        // The screen stays open with the chosen amount and route kept, so the user can submit
        // again.
        progressUtil.hideProgress();

    }

}
