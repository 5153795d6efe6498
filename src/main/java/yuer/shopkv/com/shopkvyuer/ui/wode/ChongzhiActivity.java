/*
 * Shows a cash recharge screen that loads up to six recharge amounts from the server, lets the
 * user pick one amount and one of two payment types, and submits the chosen option's RechargeID to
 * a payment endpoint. onCreate shows a loading dialog and calls getDatas, whose success handler
 * stores the returned array in datas and fills the amount labels through initData. Taps update two
 * pieces of shared state, jineIndex (the chosen slot, 0 to 5) and zhifuType (2 or 3), and repaint
 * the matching views. submitData reads both fields to pick an endpoint and passes the server reply
 * to a PayActivity helper, and the outcome arrives through payOk or payError.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import yuer.shopkv.com.shopkvyuer.ui.base.PayActivity;
import yuer.shopkv.com.shopkvyuer.utils.AlertDialogUtil;
import yuer.shopkv.com.shopkvyuer.utils.ClickUtil;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

/**
 * Recharge screen built on PayActivity, which supplies the HTTP, progress and dialog helpers and
 * the gotoZPay and gotoWxPay calls used below.
 */
public class ChongzhiActivity extends PayActivity {

    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.home_body)
    LinearLayout bodyLayout;
    /**
     * Six amount labels: label n shows the RechargeAmount of datas element n-1, and the icon with
     * the same number marks it as the selected one.
     */
    @BindView(R.id.chongzhi_txt1)
    TextView chongzhiTxt1;
    @BindView(R.id.chongzhi_txt2)
    TextView chongzhiTxt2;
    @BindView(R.id.chongzhi_txt3)
    TextView chongzhiTxt3;
    @BindView(R.id.chongzhi_txt4)
    TextView chongzhiTxt4;
    @BindView(R.id.chongzhi_txt5)
    TextView chongzhiTxt5;
    @BindView(R.id.chongzhi_txt6)
    TextView chongzhiTxt6;
    @BindView(R.id.chongzhi_icon1)
    ImageView chongzhiIcon1;
    @BindView(R.id.chongzhi_icon2)
    ImageView chongzhiIcon2;
    @BindView(R.id.chongzhi_icon3)
    ImageView chongzhiIcon3;
    @BindView(R.id.chongzhi_icon4)
    ImageView chongzhiIcon4;
    @BindView(R.id.chongzhi_icon5)
    ImageView chongzhiIcon5;
    @BindView(R.id.chongzhi_icon6)
    ImageView chongzhiIcon6;
    /**
     * Icon and label pairs for the two payment types, repainted together whenever zhifuType
     * changes.
     */
    @BindView(R.id.chongzhi_zhifu_weixin_icon)
    ImageView weixinIcon;
    @BindView(R.id.chongzhi_zhifu_weixin_txt)
    TextView weixinTxt;
    @BindView(R.id.chongzhi_zhifu_zhifubao_icon)
    ImageView zhifubaoIcon;
    @BindView(R.id.chongzhi_zhifu_zhifubao_txt)
    TextView zhifubaoTxt;

    /**
     * Recharge options from the server, each read for RechargeAmount and RechargeID. It starts as
     * an empty array rather than null, so the length checks in initData, onclick and submitData
     * work before the load returns or after it fails.
     */
    private JSONArray datas = new JSONArray();
    /**
     * Only 2 and 3 are ever assigned, and the inline comment labels them. It defaults to 3, so the
     * type-3 path is used when the user never taps a payment type. submitData does nothing for any
     * other value.
     */
    private int zhifuType = 3;//2支付宝 3微信支付
    /**
     * Zero-based index into datas of the chosen amount. It defaults to 0, so a user who never taps
     * an amount submits the first option, provided datas is not empty.
     */
    private int jineIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initUi writes to the bound title views, so it runs only after initMainView has set up
        // the title and body layouts.
        initMainView(R.layout.activity_title, R.layout.activity_chongzhi);
        UIHelper.initSystemBar(this);
        initUi();
        // The progress dialog shown here is hidden by startSuccess in getDatas' response handler.
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

    /**
     * Passed as the last argument of the load request. It starts true and is cleared on the first
     * successful load, so every later reload passes false.
     */
    private boolean showError = true;

    /**
     * Posts an empty parameter model to the recharge-list URL under this class's name as the
     * request tag.
     */
    private void getDatas() {
        HttpParamModel paramModel = new HttpParamModel();

        httpUtil.post(this, getClass().getName(), Config.URL.POST_URECHARGEALL, paramModel, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject strInfo) {
                JSONArray array = ModelUtil.getArrayValue(strInfo, "URechargeList");
                showError = false;
                // showContent runs on every success, even when the list is empty.
                showContent();
                // A missing or empty list leaves datas and the labels as they were, and initData
                // is not called, so bodyLayout is not made visible by this response.
                if (array != null && array.length() > 0) {
                    datas = array;
                    initData();
                }
            }

            @Override
            public void onError() {
                // On failure datas keeps its previous contents, which is an empty array if no load
                // has succeeded yet.
                showError();
            }

            @Override
            public void startSuccess(int stateCode) {
                progressUtil.hideProgress();
            }
        }, showError);
    }

    @Override
    protected void refresh() {
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("现金充值");
    }

    /**
     * Fills label 1 unconditionally, which relies on getDatas calling this method only for a
     * non-empty array. Each later label is filled only if datas has that index, and labels past
     * the end keep their layout text. Example: with 4 options, labels 1 to 4 get amounts and
     * labels 5 and 6 are left untouched.
     */
    private void initData() {
        bodyLayout.setVisibility(View.VISIBLE);
        chongzhiTxt1.setText(ModelUtil.getStringValue(ModelUtil.getModel(datas, 0), "RechargeAmount"));
        if (datas.length() > 1) {
            chongzhiTxt2.setText(ModelUtil.getStringValue(ModelUtil.getModel(datas, 1), "RechargeAmount"));
        }
        if (datas.length() > 2) {
            chongzhiTxt3.setText(ModelUtil.getStringValue(ModelUtil.getModel(datas, 2), "RechargeAmount"));
        }
        if (datas.length() > 3) {
            chongzhiTxt4.setText(ModelUtil.getStringValue(ModelUtil.getModel(datas, 3), "RechargeAmount"));
        }
        if (datas.length() > 4) {
            chongzhiTxt5.setText(ModelUtil.getStringValue(ModelUtil.getModel(datas, 4), "RechargeAmount"));
        }
        if (datas.length() > 5) {
            chongzhiTxt6.setText(ModelUtil.getStringValue(ModelUtil.getModel(datas, 5), "RechargeAmount"));
        }
    }

    /**
     * Handles every tap on the screen. Each amount case repaints all six labels so that exactly
     * one shows the selected background, colour and icon. A case does nothing when its slot is
     * already selected or when datas has no element at that index. For example, tapping label 5
     * with only 3 options keeps the previous selection.
     */
    @OnClick({R.id.title_return_btn, R.id.chongzhi_txt1, R.id.chongzhi_txt2, R.id.chongzhi_txt3, R.id.chongzhi_txt4, R.id.chongzhi_txt5, R.id.chongzhi_txt6, R.id.chongzhi_submit_btn, R.id.chongzhi_zhifu_zhifubao, R.id.chongzhi_zhifu_weixin})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                finish();
                break;
            // Slot 1 has no length check, because index 0 is also the default selection.
            // submitData checks the length before reading it.
            case R.id.chongzhi_txt1:
                if (jineIndex != 0) {
                    jineIndex = 0;
                    chongzhiTxt1.setBackgroundResource(R.drawable.chongzhi_item_sel);
                    chongzhiTxt1.setTextColor(UIHelper.getColor(this, R.color.fenhongse));
                    chongzhiIcon1.setVisibility(View.VISIBLE);
                    chongzhiTxt2.setBackgroundResource(R.drawable.chongzhi_item_no);
                    chongzhiTxt2.setTextColor(UIHelper.getColor(this, R.color.yanseaa));
                    chongzhiIcon2.setVisibility(View.GONE);
                    chongzhiTxt3.setBackgroundResource(R.drawable.chongzhi_item_no);
                    chongzhiTxt3.setTextColor(UIHelper.getColor(this, R.color.yanseaa));
                    chongzhiIcon3.setVisibility(View.GONE);
                    chongzhiTxt4.setBackgroundResource(R.drawable.chongzhi_item_no);
                    chongzhiTxt4.setTextColor(UIHelper.getColor(this, R.color.yanseaa));
                    chongzhiIcon4.setVisibility(View.GONE);
                    chongzhiTxt5.setBackgroundResource(R.drawable.chongzhi_item_no);
                    chongzhiTxt5.setTextColor(UIHelper.getColor(this, R.color.yanseaa));
                    chongzhiIcon5.setVisibility(View.GONE);
                    chongzhiTxt6.setBackgroundResource(R.drawable.chongzhi_item_no);
                    chongzhiTxt6.setTextColor(UIHelper.getColor(this, R.color.yanseaa));
                    chongzhiIcon6.setVisibility(View.GONE);
                }
                break;
            case R.id.chongzhi_txt2:
                // Needs at least two options; the same pattern with one more element applies to
                // each following slot.
                if (datas != null && datas.length() > 1 && jineIndex != 1) {
                    jineIndex = 1;
                    chongzhiTxt1.setBackgroundResource(R.drawable.chongzhi_item_no);
                    chongzhiTxt1.setTextColor(UIHelper.getColor(this, R.color.yanseaa));
                    chongzhiIcon1.setVisibility(View.GONE);
                    chongzhiTxt2.setBackgroundResource(R.drawable.chongzhi_item_sel);
                    chongzhiTxt2.setTextColor(UIHelper.getColor(this, R.color.fenhongse));
                    chongzhiIcon2.setVisibility(View.VISIBLE);
                    chongzhiTxt3.setBackgroundResource(R.drawable.chongzhi_item_no);
                    chongzhiTxt3.setTextColor(UIHelper.getColor(this, R.color.yanseaa));
                    chongzhiIcon3.setVisibility(View.GONE);
                    chongzhiTxt4.setBackgroundResource(R.drawable.chongzhi_item_no);
                    chongzhiTxt4.setTextColor(UIHelper.getColor(this, R.color.yanseaa));
                    chongzhiIcon4.setVisibility(View.GONE);
                    chongzhiTxt5.setBackgroundResource(R.drawable.chongzhi_item_no);
                    chongzhiTxt5.setTextColor(UIHelper.getColor(this, R.color.yanseaa));
                    chongzhiIcon5.setVisibility(View.GONE);
                    chongzhiTxt6.setBackgroundResource(R.drawable.chongzhi_item_no);
                    chongzhiTxt6.setTextColor(UIHelper.getColor(this, R.color.yanseaa));
                    chongzhiIcon6.setVisibility(View.GONE);
                }
                break;
            case R.id.chongzhi_txt3:
                // Example: with datas of length 2, the condition 2 > 2 fails and the tap is
                // ignored.
                if (datas != null && datas.length() > 2 && jineIndex != 2) {
                    jineIndex = 2;
                    chongzhiTxt1.setBackgroundResource(R.drawable.chongzhi_item_no);
                    chongzhiTxt1.setTextColor(UIHelper.getColor(this, R.color.yanseaa));
                    chongzhiIcon1.setVisibility(View.GONE);
                    chongzhiTxt2.setBackgroundResource(R.drawable.chongzhi_item_no);
                    chongzhiTxt2.setTextColor(UIHelper.getColor(this, R.color.yanseaa));
                    chongzhiIcon2.setVisibility(View.GONE);
                    chongzhiTxt3.setBackgroundResource(R.drawable.chongzhi_item_sel);
                    chongzhiTxt3.setTextColor(UIHelper.getColor(this, R.color.fenhongse));
                    chongzhiIcon3.setVisibility(View.VISIBLE);
                    chongzhiTxt4.setBackgroundResource(R.drawable.chongzhi_item_no);
                    chongzhiTxt4.setTextColor(UIHelper.getColor(this, R.color.yanseaa));
                    chongzhiIcon4.setVisibility(View.GONE);
                    chongzhiTxt5.setBackgroundResource(R.drawable.chongzhi_item_no);
                    chongzhiTxt5.setTextColor(UIHelper.getColor(this, R.color.yanseaa));
                    chongzhiIcon5.setVisibility(View.GONE);
                    chongzhiTxt6.setBackgroundResource(R.drawable.chongzhi_item_no);
                    chongzhiTxt6.setTextColor(UIHelper.getColor(this, R.color.yanseaa));
                    chongzhiIcon6.setVisibility(View.GONE);
                }
                break;
            case R.id.chongzhi_txt4:
                if (datas != null && datas.length() > 3 && jineIndex != 3) {
                    jineIndex = 3;
                    chongzhiTxt1.setBackgroundResource(R.drawable.chongzhi_item_no);
                    chongzhiTxt1.setTextColor(UIHelper.getColor(this, R.color.yanseaa));
                    chongzhiIcon1.setVisibility(View.GONE);
                    chongzhiTxt2.setBackgroundResource(R.drawable.chongzhi_item_no);
                    chongzhiTxt2.setTextColor(UIHelper.getColor(this, R.color.yanseaa));
                    chongzhiIcon2.setVisibility(View.GONE);
                    chongzhiTxt3.setBackgroundResource(R.drawable.chongzhi_item_no);
                    chongzhiTxt3.setTextColor(UIHelper.getColor(this, R.color.yanseaa));
                    chongzhiIcon3.setVisibility(View.GONE);
                    chongzhiTxt4.setBackgroundResource(R.drawable.chongzhi_item_sel);
                    chongzhiTxt4.setTextColor(UIHelper.getColor(this, R.color.fenhongse));
                    chongzhiIcon4.setVisibility(View.VISIBLE);
                    chongzhiTxt5.setBackgroundResource(R.drawable.chongzhi_item_no);
                    chongzhiTxt5.setTextColor(UIHelper.getColor(this, R.color.yanseaa));
                    chongzhiIcon5.setVisibility(View.GONE);
                    chongzhiTxt6.setBackgroundResource(R.drawable.chongzhi_item_no);
                    chongzhiTxt6.setTextColor(UIHelper.getColor(this, R.color.yanseaa));
                    chongzhiIcon6.setVisibility(View.GONE);
                }
                break;
            case R.id.chongzhi_txt5:
                if (datas != null && datas.length() > 4 && jineIndex != 4) {
                    jineIndex = 4;
                    chongzhiTxt1.setBackgroundResource(R.drawable.chongzhi_item_no);
                    chongzhiTxt1.setTextColor(UIHelper.getColor(this, R.color.yanseaa));
                    chongzhiIcon1.setVisibility(View.GONE);
                    chongzhiTxt2.setBackgroundResource(R.drawable.chongzhi_item_no);
                    chongzhiTxt2.setTextColor(UIHelper.getColor(this, R.color.yanseaa));
                    chongzhiIcon2.setVisibility(View.GONE);
                    chongzhiTxt3.setBackgroundResource(R.drawable.chongzhi_item_no);
                    chongzhiTxt3.setTextColor(UIHelper.getColor(this, R.color.yanseaa));
                    chongzhiIcon3.setVisibility(View.GONE);
                    chongzhiTxt4.setBackgroundResource(R.drawable.chongzhi_item_no);
                    chongzhiTxt4.setTextColor(UIHelper.getColor(this, R.color.yanseaa));
                    chongzhiIcon4.setVisibility(View.GONE);
                    chongzhiTxt5.setBackgroundResource(R.drawable.chongzhi_item_sel);
                    chongzhiTxt5.setTextColor(UIHelper.getColor(this, R.color.fenhongse));
                    chongzhiIcon5.setVisibility(View.VISIBLE);
                    chongzhiTxt6.setBackgroundResource(R.drawable.chongzhi_item_no);
                    chongzhiTxt6.setTextColor(UIHelper.getColor(this, R.color.yanseaa));
                    chongzhiIcon6.setVisibility(View.GONE);
                }
                break;
            case R.id.chongzhi_txt6:
                // The last slot needs all six options present, because 5 is the highest index any
                // label can select.
                if (datas != null && datas.length() > 5 && jineIndex != 5) {
                    jineIndex = 5;
                    chongzhiTxt1.setBackgroundResource(R.drawable.chongzhi_item_no);
                    chongzhiTxt1.setTextColor(UIHelper.getColor(this, R.color.yanseaa));
                    chongzhiIcon1.setVisibility(View.GONE);
                    chongzhiTxt2.setBackgroundResource(R.drawable.chongzhi_item_no);
                    chongzhiTxt2.setTextColor(UIHelper.getColor(this, R.color.yanseaa));
                    chongzhiIcon2.setVisibility(View.GONE);
                    chongzhiTxt3.setBackgroundResource(R.drawable.chongzhi_item_no);
                    chongzhiTxt3.setTextColor(UIHelper.getColor(this, R.color.yanseaa));
                    chongzhiIcon3.setVisibility(View.GONE);
                    chongzhiTxt4.setBackgroundResource(R.drawable.chongzhi_item_no);
                    chongzhiTxt4.setTextColor(UIHelper.getColor(this, R.color.yanseaa));
                    chongzhiIcon4.setVisibility(View.GONE);
                    chongzhiTxt5.setBackgroundResource(R.drawable.chongzhi_item_no);
                    chongzhiTxt5.setTextColor(UIHelper.getColor(this, R.color.yanseaa));
                    chongzhiIcon5.setVisibility(View.GONE);
                    chongzhiTxt6.setBackgroundResource(R.drawable.chongzhi_item_sel);
                    chongzhiTxt6.setTextColor(UIHelper.getColor(this, R.color.fenhongse));
                    chongzhiIcon6.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.chongzhi_zhifu_zhifubao:
                // Selects payment type 2 and repaints both payment pairs. Repeated taps while type
                // 2 is already chosen are skipped.
                if (zhifuType != 2) {
                    zhifuType = 2;
                    zhifubaoIcon.setImageResource(R.drawable.zhifu_zhifubao_sel_icon);
                    zhifubaoTxt.setTextColor(UIHelper.getColor(this, R.color.zhifubao));
                    weixinIcon.setImageResource(R.drawable.zhifu_weixin_no_icon);
                    weixinTxt.setTextColor(UIHelper.getColor(this, R.color.yanseaa));
                }
                break;
            case R.id.chongzhi_zhifu_weixin:
                // Selects payment type 3, which is the default, so this branch only runs after
                // type 2 has been chosen.
                if (zhifuType != 3) {
                    zhifuType = 3;
                    zhifubaoIcon.setImageResource(R.drawable.zhifu_zhifubao_no_icon);
                    zhifubaoTxt.setTextColor(UIHelper.getColor(this, R.color.yanseaa));
                    weixinIcon.setImageResource(R.drawable.zhifu_weixin_sel_icon);
                    weixinTxt.setTextColor(UIHelper.getColor(this, R.color.weixin));
                }
                break;
            case R.id.chongzhi_submit_btn:
                // submitData runs only when ClickUtil.isFastClick() returns true; otherwise the
                // tap is dropped.
                if (ClickUtil.isFastClick()) {
                    submitData();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Resolves the RechargeID of datas[jineIndex]. When datas is shorter than jineIndex + 1 (for
     * example, still empty after a failed load) or the option has no ID, id stays empty and only a
     * dialog asking the user to choose an amount is shown. Example: with 3 options and jineIndex
     * 2, the ID of element 2 is submitted.
     */
    private void submitData() {
        String id = "";
        if (datas.length() > jineIndex) {
            id = ModelUtil.getStringValue(ModelUtil.getModel(datas, jineIndex), "RechargeID");
        }
        if (TextUtils.isEmpty(id)) {
            alertDialogUtil.showDialog("请选择充值金额");
        } else {
            if (zhifuType == 2) {
                // This progress dialog is not cancelable, so the user waits for the request to
                // finish. startSuccess closes it, and payOk and payError also hide progress.
                progressUtil.showProgress(null, "提交中...", false);
                HttpParamModel paramModel = new HttpParamModel();
                // The server receives only the option's RechargeID; the amount is not sent from
                // here.
                paramModel.add("RechargeID", id);
                httpUtil.post(this, getClass().getName(), Config.URL.POST_URECHARGEZHIPAYAPP, paramModel, new HttpResponseHandler() {
                    @Override
                    public void onSuccess(JSONObject strInfo) {
                        // Only the RequestData string from the reply is passed to gotoZPay,
                        // whereas the type-3 path below passes the whole reply object.
                        gotoZPay(ModelUtil.getStringValue(strInfo, "RequestData"));
                    }

                    @Override
                    public void startSuccess(int stateCode) {
                        progressUtil.hideProgress();
                    }
                });
            } else if (zhifuType == 3) {
                // Asks ShareSDK whether a valid Wechat client is present before any request is
                // made, so no payment order is requested when the client is missing.
                if (ShareSDK.getPlatform(Wechat.NAME).isClientValid()) {
                    progressUtil.showProgress(null, "提交中...", false);
                    HttpParamModel paramModel = new HttpParamModel();
                    paramModel.add("RechargeID", id);
                    // Same RechargeID parameter as the type-2 request, posted to the type-3
                    // endpoint.
                    httpUtil.post(this, getClass().getName(), Config.URL.POST_RECHARGEWEIPAY, paramModel, new HttpResponseHandler() {
                        @Override
                        public void onSuccess(JSONObject strInfo) {
                            // The full reply object is passed to gotoWxPay, which reads whatever
                            // fields it needs from it.
                            gotoWxPay(strInfo);
                        }

                        @Override
                        public void startSuccess(int stateCode) {
                            progressUtil.hideProgress();
                        }
                    });
                } else {
                    // Explains that the client is not installed. Cancel has a null callback and
                    // simply closes the dialog, while confirm runs the callback below.
                    alertDialogUtil.showDialog("", "咦~没有安装客户端，请移步微信官网先", "取消", null, "确定", new AlertDialogUtil.AlertDialogCallBack() {
                        @Override
                        public void onClick() {
                            // Opens the client's website through an ACTION_VIEW intent, which
                            // Android resolves to an installed browser.
                            Uri uri = Uri.parse("http://weixin.qq.com");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void payOk() {
        progressUtil.hideProgress();
        setResult(2000);
        finish();
    }

    @Override
    public void payError() {
        // Hides progress and shows a message asking the user to check the operation or their card
        // limit. The screen stays open, so the user can change the amount or payment type and
        // submit again.
        progressUtil.hideProgress();
        alertDialogUtil.showDialog("请核对您的操作是否正确，或核查您的银行卡限额。");
    }
}
