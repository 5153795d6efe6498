/*
 * Checkout screen for buying one course, identified by the "id" extra. On create it hides the
 * content, posts the course id to the settlement endpoint, and fills the course card and the
 * deduction rows from the JSON reply. Choosing a voucher, or toggling the wallet and coin
 * switches, reruns upDataJiage, which recomputes the amount to pay into temp. Submitting posts the
 * same choices to an Alipay or WeChat order endpoint, picked by zhifuType. A ResultCode of 100
 * finishes with result 2000; otherwise the reply goes to the inherited pay launchers, whose payOk
 * and payError callbacks close the screen or show an alert.
 */
package yuer.shopkv.com.shopkvyuer.ui.wuwei;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.ui.base.PayActivity;
import yuer.shopkv.com.shopkvyuer.ui.shop.ShopSelectDaijinquanActivity;
import yuer.shopkv.com.shopkvyuer.utils.AlertDialogUtil;
import yuer.shopkv.com.shopkvyuer.utils.ClickUtil;
import yuer.shopkv.com.shopkvyuer.utils.DoubleUtil;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;

/**
 * Relies on progressUtil, httpUtil, alertDialogUtil, gotoZPay and gotoWxPay, none of which are
 * declared here, so they come from PayActivity or its bases.
 */
public class WktZhifuActivity extends PayActivity {
    // 支付类型 2支付宝支付, 3微信支付
    private int zhifuType = 3;
    @BindView(R.id.wuwei_kechen_img)
    ImageView itemImg;
    @BindView(R.id.wuwei_kechen_leixin)
    TextView leixinTxt;
    @BindView(R.id.wuwei_kechen_state)
    ImageView stateTxt;
    @BindView(R.id.wuwei_kechen_moshi)
    TextView moshiTxt;
    @BindView(R.id.wuwei_kechen_title)
    TextView titTxt;
    @BindView(R.id.wuwei_kechen_itemtitle)
    TextView itemTitleTxt;
    @BindView(R.id.wuwei_kechen_jiage)
    TextView jiageTxt;
    @BindView(R.id.wuwei_kechen_yuanjia)
    TextView yuanjiaTxt;

    /**
     * Bound to the same id as the coin row's click target, so the view that receives the click is
     * also the switch image that onclick swaps.
     */
    @BindView(R.id.wkt_yuerbi_layout)
    ImageView yuerbiChex;
    @BindView(R.id.zhifu_daijinquan_jiantou)
    ImageView duihuanquanJiantou;
    @BindView(R.id.wkt_qianbao_icon)
    ImageView qianbaoChex;
    @BindView(R.id.wkt_detail_zhifu_weixin_icon)
    ImageView weixinIcon;
    @BindView(R.id.wkt_detail_zhifu_weixin_txt)
    TextView weixinTxt;
    @BindView(R.id.wkt_detail_zhifu_zhifubao_icon)
    ImageView zhifubaoIcon;
    @BindView(R.id.wkt_detail_zhifu_zhifubao_txt)
    TextView zhifubaoTxt;

    @BindView(R.id.wkt_zhifu_zonghe)
    TextView wktZonghe;
    @BindView(R.id.wkt_zhifu_xianjia)
    TextView wktXianjia;

    @BindView(R.id.wkt_yrb_dikou)
    TextView dikouYuerbi;
    @BindView(R.id.wkt_qianbao_dikou)
    TextView dikouqianbao;
    @BindView(R.id.wkt_daijinquan_dikou)
    TextView dikouJineTxt;
    @BindView(R.id.wkt_daijinquan_txt)
    TextView daijinquanState;

    @BindView(R.id.zhifu_shiji_jiage)
    TextView shijiJiageTxt;
    @BindView(R.id.qianbao_wkt_txt)
    TextView qianbaoTxt;
    @BindView(R.id.yuerbi_wkt_txt)
    TextView yuerbiTxt;
    @BindView(R.id.wkt_scorll)
    ScrollView wktScorll;
    @BindView(R.id.wkt_btn_layout)
    LinearLayout wktBtnLayout;

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;


    /**
     * Assigned only in the settlement success callback, and only just before initData runs;
     * initData does nothing while it is null.
     */
    private JSONObject model;// 结算页面数据
    public String courseID;
    private String picDomain;

    /**
     * The two switch flags are flipped by onclick and read by upDataJiage and by the order request
     * parameters.
     */
    private boolean isQianBao = false; // 是否使用
    private boolean isYuerbi = false;
    /**
     * zonghe is the total price, and yuerbi and qianbao are the most that coins and wallet may
     * deduct; all three are read from the reply in initData.
     */
    private double zonghe = 0; // 当前界面数据
    private double yuerbi = 0;
    private double qianbao = 0;
    /**
     * Passed as the last argument of the settlement post and cleared after the first successful
     * reply, so later refresh calls pass false.
     */
    private boolean showError = true;

    /**
     * Null means no voucher; it is replaced from the voucher picker's result in onActivityResult.
     */
    private JSONObject selectQuan = null;// 选中的代金券

    /**
     * Starts as an empty array so the length checks in onclick and initData work before any reply
     * arrives.
     */
    private JSONArray couponDatas = new JSONArray();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_title, R.layout.activity_wkt_zhifu);
        UIHelper.initSystemBar(this);
        // courseID must be read before getDatas, which sends it as CourseID.
        courseID = getIntent().getStringExtra("id");
        // initUi hides the scroll area and button bar until the data has loaded.
        initUi();
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();// 获取结算页面信息
    }

    private void getDatas() {
        HttpParamModel param = new HttpParamModel();
        param.add("CourseID", courseID);
        httpUtil.post(this, getClass().getName(),
                Config.URL.POST_MICROCLASS_SETTLEMENTS, param,
                new HttpResponseHandler() {
                    public void startSuccess(int resultCode) {
                        progressUtil.hideProgress();
                    }

                    public void onError() {
                        showError();
                    }

                    public void onSuccess(JSONObject json) {
                        // picDomain and couponDatas are stored before initData runs, because
                        // initData reads both.
                        picDomain = ModelUtil.getStringValue(json, "PicDomain");
                        couponDatas = ModelUtil
                                .getArrayValue(json, "UCouponR");
                        showError = false;
                        showContent();
                        // model is set right before initData, since initData returns early while
                        // model is null.
                        model = json;
                        initData();
                    }

                }, showError);
    }

    @OnClick({R.id.title_return_btn, R.id.daijinquan_diyong_layout,
            R.id.wkt_detail_zhifu_zhifubao, R.id.wkt_detail_zhifu_weixin,
            R.id.wkt_qianbao_layout, R.id.wkt_yuerbi_layout,
            R.id.zhifu_submit_btn})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.title_return_btn:
                // Result code 2001 reports a back press, as opposed to 2000 for a completed
                // payment.
                setResult(2001);
                finish();
                break;
            case R.id.daijinquan_diyong_layout:
                // The picker opens only when vouchers exist; its request code 1060 is the only one
                // handled in onActivityResult.
                if (couponDatas.length() > 0) {
                    Intent intent3 = new Intent();
                    intent3.setClass(this, ShopSelectDaijinquanActivity.class);
                    // An empty string is sent when no voucher is selected yet.
                    intent3.putExtra("select", selectQuan == null ? ""
                            : selectQuan.toString());// 已经选择的代金券
                    intent3.putExtra("data", couponDatas.toString());// 当前订单可选的代金券
                    startActivityForResult(intent3, 1060);
                }
                break;
            case R.id.wkt_detail_zhifu_zhifubao:
                // Selecting the method that is already active does nothing; otherwise the selected
                // and unselected icons and colours are swapped.
                if (zhifuType != 2) {
                    zhifuType = 2;
                    zhifubaoIcon.setImageResource(R.drawable.zhifu_zhifubao_sel_icon);
                    zhifubaoTxt.setTextColor(UIHelper.getColor(this, R.color.zhifubao));
                    weixinIcon.setImageResource(R.drawable.zhifu_weixin_no_icon);
                    weixinTxt.setTextColor(UIHelper.getColor(this, R.color.yanseaa));
                }
                break;
            case R.id.wkt_detail_zhifu_weixin:
                if (zhifuType != 3) {
                    zhifuType = 3;
                    zhifubaoIcon.setImageResource(R.drawable.zhifu_zhifubao_no_icon);
                    zhifubaoTxt.setTextColor(UIHelper.getColor(this, R.color.yanseaa));
                    weixinIcon.setImageResource(R.drawable.zhifu_weixin_sel_icon);
                    weixinTxt.setTextColor(UIHelper.getColor(this, R.color.weixin));
                }
                break;
            case R.id.wkt_qianbao_layout:
                // Each switch flips its flag, swaps the switch image and recomputes the price.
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
            case R.id.wkt_yuerbi_layout:
                if (isYuerbi) {
                    isYuerbi = false;
                    yuerbiChex.setImageResource(R.drawable.switch_no_select);
                    upDataJiage();
                } else {
                    isYuerbi = true;
                    yuerbiChex.setImageResource(R.drawable.switch_select);
                    upDataJiage();
                }
                break;
            case R.id.zhifu_submit_btn:
                // submitData runs only when ClickUtil.isFastClick() returns true.
                if (ClickUtil.isFastClick()){
                    submitData();
                }
                break;
        }
    }

    private void initData() {
        if (model != null) {
            // Shows the two containers that initUi hid.
            wktScorll.setVisibility(View.VISIBLE);
            wktBtnLayout.setVisibility(View.VISIBLE);
            qianbao = ModelUtil.getDoubleValue(model, "WalletDeductible");
            zonghe = ModelUtil.getDoubleValue(model, "TotalPrice");
            yuerbi = ModelUtil.getDoubleValue(model, "Integral");
            wktZonghe.setText(ModelUtil.getStringValue(model, "BuyCourseDesc"));
            qianbaoTxt.setText(ModelUtil.getStringValue(model,
                    "WalletDeductibleDesc"));// 可抵扣钱包余额
            yuerbiTxt.setText(ModelUtil.getStringValue(model, "IntegralDesc"));// 可抵扣余额币

            JSONObject item = ModelUtil.getModel(model, "MicroClass");
            // 代金券
            if (couponDatas.length() > 0) {
                daijinquanState.setTextColor(UIHelper.getColor(this, R.color.fenhongse));
                daijinquanState.setText("请选择");
                duihuanquanJiantou.setImageResource(R.drawable.item_right_icon2);
            } else {
                daijinquanState.setTextColor(UIHelper.getColor(this, R.color.yanseaa));
                daijinquanState.setText("无可用");
                duihuanquanJiantou.setImageResource(R.drawable.item_jiantou);
            }
            if (item != null) {
                ImageLoad.loadImg(this, picDomain,
                        ModelUtil.getStringValue(item, "SmallImg"), itemImg);
                leixinTxt
                        .setText(ModelUtil.getStringValue(item, "ClassType"));
                // IsNew 0 selects the old badge background; any other value selects the new one.
                if (ModelUtil.getIntValue(item, "IsNew") == 0) {
                    leixinTxt.setBackgroundResource(R.drawable.wuwei_old_icon);
                } else {
                    leixinTxt.setBackgroundResource(R.drawable.wuwei_new_icon);
                }
                // The mode label is shown only when Coursetype is 1.
                if (ModelUtil.getIntValue(item, "Coursetype") == 1) {
                    moshiTxt.setVisibility(View.VISIBLE);
                } else {
                    moshiTxt.setVisibility(View.GONE);
                }
                titTxt.setText(ModelUtil.getStringValue(item, "Title"));
                itemTitleTxt.setText(String.format("%s %s",
                        ModelUtil.getStringValue(item, "DName"),
                        ModelUtil.getStringValue(item, "DTitle")));
                double price = ModelUtil.getDoubleValue(item, "Price");
                SpannableStringBuilder builder = new SpannableStringBuilder(
                        "¥" + DoubleUtil.getPrice2(price));
                // 第一个参数是改变字体大小的比例，第二个为要改变字体的起始位置，第三个为结束位置
                builder.setSpan(new RelativeSizeSpan(0.8f), 0, 1,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);// 小号字体
                // For a price of 12.5 the text is "¥" plus getPrice2's output; only the symbol at
                // index 0 is drawn at 0.8 size.
                builder.setSpan(new RelativeSizeSpan(1.0f), 1, builder.length(),
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                jiageTxt.setText(builder);
                yuanjiaTxt.setVisibility(View.VISIBLE);
                // setFlags replaces every paint flag with strike-through, so anti-aliasing has to
                // be turned back on in the next line.
                yuanjiaTxt.getPaint().setFlags(
                        Paint.STRIKE_THRU_TEXT_FLAG);
                yuanjiaTxt.getPaint().setAntiAlias(true);
                double yerj = ModelUtil.getDoubleValue(item,
                        "OriginalPrice");
                yuanjiaTxt.setText(String.format("¥ %s",
                        DoubleUtil.getPrice2(yerj)));
                // OpenState 1 shows the live badge, 3 shows the booking badge, and any other value
                // hides the badge.
                if (ModelUtil.getIntValue(item, "OpenState") == 1) {
                    stateTxt.setVisibility(View.VISIBLE);
                    stateTxt.setImageResource(R.drawable.wuwei_zhibo_icon);
                } else if (ModelUtil.getIntValue(item, "OpenState") == 3) {
                    stateTxt.setVisibility(View.VISIBLE);
                    stateTxt.setImageResource(R.drawable.wuwei_yuyue_icon);
                } else {
                    stateTxt.setVisibility(View.GONE);
                }
            }
            // Runs last, after zonghe, yuerbi and qianbao have been read from the reply.
            upDataJiage();
        }
    }

    /**
     * Written by upDataJiage; submitData reads it to decide whether the WeChat client check is
     * needed.
     */
    private double temp;// 实际要支付的费用

    // 更新现价信息
    private void upDataJiage() {
        // Deductions are applied in order: voucher, then coins capped by what remains, then
        // wallet. Example: a total of 100, voucher 30, coins 50 and wallet 40 give -¥50 for coins
        // and -¥20 for the wallet, since 100-30-50 = 20 < 40.
        double daijinquan = 0;
        if (selectQuan != null) {
            daijinquan = ModelUtil.getDoubleValue(selectQuan, "Value");
        }
        if (daijinquan == 0) {
            dikouJineTxt.setText("¥0");
        } else {
            dikouJineTxt.setText(String.format("-¥%s",
                    DoubleUtil.getPrice2(daijinquan)));
        }

        double yuerbiNum = (isYuerbi ? yuerbi : 0);
        if (yuerbiNum == 0) {
            // Formatting 0 with %s yields "¥0", the same text as the other zero cases.
            dikouYuerbi.setText(String.format("¥%s", 0));
        } else {
            double yje;
            // The coin amount shown is capped at the total minus the voucher, and never goes below
            // zero.
            if(zonghe - daijinquan > yuerbiNum) {
                yje = yuerbiNum;
            } else if (zonghe - daijinquan > 0){
                yje = zonghe - daijinquan;
            } else {
                yje = 0;
            }
            if (yje > 0) {
                dikouYuerbi.setText(String.format("-¥%s",
                        DoubleUtil.getPrice2(yje)));
            } else {
                dikouYuerbi.setText("¥0");
            }
        }

        double qianbaoeNum = (isQianBao ? qianbao : 0);
        if (qianbaoeNum == 0) {
            dikouqianbao.setText("¥0");
        } else {
            double yqj;
            // The wallet cap subtracts the full switched-on coin balance yuerbiNum, not the capped
            // yje. For example, with a total of 100, no voucher, coins 150 and wallet 40, the
            // wallet row shows ¥0.
            if (zonghe - daijinquan - yuerbiNum > qianbaoeNum) {
                yqj = qianbaoeNum;
            } else if (zonghe - daijinquan - yuerbiNum > 0){
                yqj = zonghe - daijinquan - yuerbiNum;
            } else {
                yqj = 0;
            }
            if (yqj > 0) {
                dikouqianbao.setText(String.format("-¥%s",
                        DoubleUtil.getPrice2(yqj)));
            } else {
                dikouqianbao.setText("¥0");
            }
        }
        // The uncapped amounts are subtracted and the result is clamped at 0. In the 100/30/50/40
        // case that is -20, so 0 is shown.
        temp = zonghe - daijinquan - yuerbiNum - qianbaoeNum;
        if (temp < 0) {
            temp = 0;
        }
        // The same payable amount is shown in both the summary label and the bottom bar.
        wktXianjia.setText(String.format("¥%s", DoubleUtil.getPrice2(temp)));
        shijiJiageTxt.setText(String.format("¥%s", DoubleUtil.getPrice2(temp)));
    }

    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        wktScorll.setVisibility(View.GONE);
        wktBtnLayout.setVisibility(View.GONE);
        titleTxt.setText("结算");
    }

    private void submitData() {
        // Builds the same parameters as wxPay: UCID is the voucher's ID or "0", and IsIntegral and
        // IsWallet are "1" or "0" from the switches.
        if (zhifuType == 2) {// 支付宝支付
            progressUtil.showProgress(null, "提交中...", false);
            HttpParamModel param = new HttpParamModel();
            param.add("CourseID", courseID);
            if (selectQuan != null) {
                param.add("UCID", ModelUtil.getStringValue(selectQuan, "ID"));// 优惠券id
            } else {
                param.add("UCID", "0");
            }
            if (isYuerbi) {
                param.add("IsIntegral", "1");
            } else {
                param.add("IsIntegral", "0");
            }
            if (isQianBao) {
                param.add("IsWallet", "1");
            } else {
                param.add("IsWallet", "0");
            }
            httpUtil.post(this, getClass().getName(),
                    Config.URL.POST_MICROCLASS_APPPAY, param,
                    new HttpResponseHandler() {
                        public void startSuccess(int resultCode) {
                            progressUtil.hideProgress();
                        }

                        public void onSuccess(JSONObject json) {
                            // RequestData is passed to gotoZPay only when ResultCode is not 100.
                            String pase = ModelUtil.getStringValue(json,
                                    "RequestData");
                            if (ModelUtil.getIntValue(json, "ResultCode") == 100) {
                                // ResultCode 为 100 时无需再走支付宝支付，直接按成功返回
                                setResult(2000);
                                finish();
                            } else {
                                gotoZPay(pase);
                            }
                        }

                    });
        } else if (zhifuType == 3) {// 微信支付
            // A nonzero amount requires an installed WeChat client, checked through ShareSDK; a
            // zero amount goes straight to wxPay. If the client is missing, a dialog offers to
            // open the WeChat website in a browser.
            Platform pf = ShareSDK.getPlatform(Wechat.NAME);
            if (temp != 0) {
                if (pf.isClientValid()) {
                    wxPay();
                } else {
                    alertDialogUtil.showDialog("", "咦~没有安装客户端，请移步微信官网先",
                            "取消", null, "确定", new AlertDialogUtil.AlertDialogCallBack() {
                                public void onClick() {
                                    Uri uri = Uri.parse("http://weixin.qq.com");
                                    Intent intent = new Intent(
                                            Intent.ACTION_VIEW, uri);
                                    startActivity(intent);
                                }
                            });
                }
            } else {
                wxPay();
            }
        }
    }

    /**
     * Posts the order to the WeChat endpoint. On ResultCode 100 it finishes with 2000; otherwise
     * the whole reply is handed to gotoWxPay.
     */
    private void wxPay() {
        progressUtil.showProgress(null, "提交中...", false);
        HttpParamModel param = new HttpParamModel();
        param.add("CourseID", courseID);
        if (selectQuan != null) {
            param.add("UCID", ModelUtil.getStringValue(selectQuan, "ID"));// 优惠券id
        } else {
            param.add("UCID", "0");
        }
        if (isYuerbi) {
            param.add("IsIntegral", "1");
        } else {
            param.add("IsIntegral", "0");
        }
        if (isQianBao) {
            param.add("IsWallet", "1");
        } else {
            param.add("IsWallet", "0");
        }
        httpUtil.post(this, getClass().getName(),
                Config.URL.POST_MICROCLASS_APPWXPAY, param,
                new HttpResponseHandler() {
                    public void startSuccess(int resultCode) {
                        progressUtil.hideProgress();
                    }

                    public void onSuccess(JSONObject json) {
                        if (ModelUtil.getIntValue(json, "ResultCode") == 100) {
                            setResult(2000);
                            finish();
                        } else {
                            gotoWxPay(json);// 去支付
                        }
                    }

                });
    }

    /**
     * Success callback from the pay flow: it hides the spinner and returns 2000, matching the
     * ResultCode 100 path.
     */
    @Override
    public void payOk() {
        progressUtil.hideProgress();
        setResult(2000);
        finish();
    }

    /**
     * Failure callback: it hides the spinner and keeps the screen open with an alert, so the user
     * can retry.
     */
    @Override
    public void payError() {
        progressUtil.hideProgress();
        alertDialogUtil.showDialog("支付失败");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 1060 with result 2000 and non-null data changes state; super is called for
        // every result.
        switch (requestCode) {
            case 1060:
                switch (resultCode) {
                    case 2000:
                        if (data != null) {
                            // The "data" extra is parsed into the new selection. If the parse
                            // yields null, the label goes back to the pink prompt; when a name is
                            // shown, the text colour is left unchanged.
                            selectQuan = ModelUtil.getModel(data
                                    .getStringExtra("data"));
                            if (selectQuan != null) {
                                daijinquanState.setText(ModelUtil
                                        .getStringValue(selectQuan, "Name"));// 代金券名称
                            } else {
                                daijinquanState.setTextColor(UIHelper.getColor(this, R.color.fenhongse));
                                daijinquanState.setText("请选择");
                                duihuanquanJiantou.setImageResource(R.drawable.item_right_icon2);
                            }
                            // Recomputes the deductions with the new voucher value.
                            upDataJiage();
                        }
                        break;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void refresh() {
        // Reloads the settlement data the same way onCreate does.
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();// 获取结算页面信息
    }
}
