/*
 * Books a paid picture-and-text consultation with one doctor: it loads the doctor's price and
 * profile, lets the user apply a voucher and a wallet deduction, picks WeChat or Alipay, posts the
 * order and then opens a chat with the doctor. onCreateView and refresh call getDatas, whose
 * success fills the screen through initData and upDataJage. The voucher picker, the wallet switch
 * and the payment buttons change daijinquanData, isQianBao and zhifuType, and the first two re-run
 * upDataJage. The submit button runs submitData, which either posts the Alipay order itself or
 * calls wxPay. Either response leads to showZhifuDialog, directly or through payOk after the
 * hosting activity finishes payment, and that dialog starts the chat.
 */
package yuer.shopkv.com.shopkvyuer.ui.zhensuo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.tencent.TIMConversationType;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.im.ChatActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.ui.base.ImResponseHandler;
import yuer.shopkv.com.shopkvyuer.ui.base.PayFragment;
import yuer.shopkv.com.shopkvyuer.utils.AlertDialogUtil;
import yuer.shopkv.com.shopkvyuer.utils.ClickUtil;
import yuer.shopkv.com.shopkvyuer.utils.DoubleUtil;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.wxapi.WXPayEntryActivity;

/**
 * 图文预约
 */
public class TuwenYuyueFragment extends PayFragment {
    @BindView(R.id.user_img)
    ImageView userImg;
    @BindView(R.id.user_name_txt)
    TextView nameTxt;
    @BindView(R.id.zhiwu_txt)
    TextView zhiwuTxt;
    @BindView(R.id.yiyuan_txt)
    TextView yiyuanTxt;
    @BindView(R.id.shop_zhifu_xianjia)
    TextView xianjiaTxt;//现价
    @BindView(R.id.shop_zhifu_dikou)
    TextView dikouTxt;//抵扣
    @BindView(R.id.zhifu_shiji_jiage)
    TextView shijiJiageTxt;//实际价格
    @BindView(R.id.shop_zhifu_zonge)
    TextView jiageTxt;//价格

    @BindView(R.id.yuyue_detail_zhifu_weixin_icon)
    ImageView weixinIcon;//微信icon
    @BindView(R.id.yuyue_detail_zhifu_weixin_txt)
    TextView weixinTxt;//微信文字
    @BindView(R.id.yuyue_detail_zhifu_zhifubao_icon)
    ImageView zhifubaoIcon;//支付宝icon
    @BindView(R.id.yuyue_detail_zhifu_zhifubao_txt)
    TextView zhifubaoTxt;//支付宝文字

    @BindView(R.id.zhensuo_tishi_txt)
    TextView tishiTxt;
    @BindView(R.id.zhensuo_yuyue_qianbao)
    LinearLayout dikouLayout;//钱包抵扣
    @BindView(R.id.yuyue_detail_miaoshu)
    EditText miaoshuEdit;
    @BindView(R.id.yuyue_daijinquan_name)
    TextView duihuanquanTxt;
    @BindView(R.id.yuyue_daijinquan_jiantou)
    ImageView duihuanquanJiantou;

    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.jiesuan_qianbao_txt)
    TextView qianbaoDikou;

    @BindView(R.id.qianbao_daijinjuan_txt)
    RelativeLayout showDikou;
    @BindView(R.id.qianbao_checkbox_icon)
    ImageView qianbaocheckBox;

    @BindView(R.id.qianbao_Line)
    View qianbaoline;

    @BindView(R.id.qianbao_zhifu_dikou)
    TextView dikouqianbao;

    /**
     * Doctor id; it is sent as DoctorID by every request here and passed to the voucher picker, so
     * it must be set before onCreateView runs.
     */
    public String id;

    private JSONObject baobeiData = new JSONObject();
    /**
     * Response of the detail request. initData and the voucher click handler read it; until
     * getDatas succeeds it is null, and initData then does nothing.
     */
    private JSONObject model;//详情

    private JSONObject selectFangxiang = new JSONObject();
    /**
     * Consultation fee from AdvisoryFeesApp. It is the starting figure from which upDataJage
     * subtracts the voucher and the wallet amounts.
     */
    private long showMoney = 0;
    /**
     * Largest wallet amount the server allows to be deducted, from WalletDeductible; upDataJage
     * uses it only while isQianBao is true.
     */
    private long qianbao = 0;
    /**
     * Chosen payment channel: 3 is WeChat, which is the default, and 2 is Alipay; submitData
     * handles only these two values.
     */
    private int zhifuType = 3;
    /**
     * Passed as the last argument of the detail request; it starts true and becomes false after
     * the first successful load, so refresh calls pass false.
     */
    private boolean showError = true;
    /**
     * Wallet switch state, toggled by the wallet row; it changes both the displayed price and the
     * IsWallet flag sent with the order.
     */
    private boolean isQianBao = false;
    /**
     * OpenIM entry of the doctor from the last order response; showZhifuDialog starts a chat only
     * when it is set.
     */
    private JSONObject yishengIm;
    /**
     * Last order response, kept so payOk can show its OrderPromptText after the external payment
     * returns.
     */
    private JSONObject msgModel;
    private String picDomain;
    private String dHeadPic;
    private String uHeadPic;
    /**
     * Voucher chosen in TuwenDaijinquanActivity, or null when none is chosen; its ID goes out as
     * UCID and its Value feeds the price.
     */
    private JSONObject daijinquanData;
    /**
     * Amount left to pay, as computed by upDataJage; submitData reads it to decide whether the
     * WeChat client is needed.
     */
    private double temp;

    /**
     * 获取数据
     */
    private void getDatas() {
        // The local parameter object shadows the model field, which is why the callback below
        // writes the field through TuwenYuyueFragment.this.
        HttpParamModel model = new HttpParamModel();
        model.add("DoctorID", id);
        httpUtil.post(getActivity(), getClass().getName(),
                Config.URL.POST_PICTEXT_RESULT, model,
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        showError = false;
                        showContent();
                        // The field is assigned before initData runs because initData reads the
                        // field rather than the callback argument.
                        TuwenYuyueFragment.this.model = object;
                        picDomain = ModelUtil.getStringValue(TuwenYuyueFragment.this.model, "PicDomain");
                        initData();
                    }

                    @Override
                    public void onError() {
                        showError();
                    }

                    @Override
                    public void startSuccess(int code) {
                        progressUtil.hideProgress();
                    }
                }, showError);
    }

    /***
     * 初始化数据
     */
    private void initData() {
        // Without a loaded detail, the views keep their layout defaults and the price is not
        // computed.
        if (model != null) {
            // Free consultations hide the wallet line, the wallet row and the wallet deduction
            // text, so no wallet choice is offered.
            if (ModelUtil.getIntValue(model, "IsFreeTime") == 1) {//免费时间
                qianbaoline.setVisibility(View.GONE);
                dikouLayout.setVisibility(View.GONE);
                showDikou.setVisibility(View.GONE);
            } else {
                qianbaoline.setVisibility(View.VISIBLE);
                dikouLayout.setVisibility(View.VISIBLE);
                showDikou.setVisibility(View.VISIBLE);
            }

            //代金券：1、可选择，2、无可用
            if (ModelUtil.getIntValue(model, "IsCoupon") == 1) {
                duihuanquanTxt.setTextColor(UIHelper.getColor(getActivity(), R.color.fenhongse));
                duihuanquanTxt.setText("请选择");
                duihuanquanJiantou.setImageResource(R.drawable.item_right_icon2);
            } else if (ModelUtil.getIntValue(model, "IsCoupon") == 2) {
                duihuanquanTxt.setTextColor(UIHelper.getColor(getActivity(), R.color.yanseaa));
                duihuanquanTxt.setText("无可用");
                duihuanquanJiantou.setImageResource(R.drawable.item_jiantou);
            }

            showMoney = ModelUtil.getLongValue(model, "AdvisoryFeesApp");
            qianbao = DoubleUtil.parseDouble(ModelUtil.getStringValue(model, "WalletDeductible"));
            qianbaoDikou.setText(ModelUtil.getStringValue(model, "WalletDeductibleDesc"));
            ImageLoad.loadImg(picDomain,
                    ModelUtil.getStringValue(model,
                            "DHeadPic"), R.drawable.default_bj,
                    R.drawable.default_bj, userImg);
            nameTxt.setText(ModelUtil.getStringValue(model, "DName"));
            zhiwuTxt.setText(ModelUtil.getStringValue(model, "TitleR"));
            yiyuanTxt.setText(ModelUtil.getStringValue(model, "Hospital"));
            jiageTxt.setText(ModelUtil.getStringValue(model, "AdvisoryFees"));
            tishiTxt.setText(ModelUtil.getStringValue(model, "RollMessage"));
            // Recomputes the displayed prices now that showMoney and qianbao hold the server
            // values.
            upDataJage();
        }
    }

    /***
     * 初始化UI
     */
    private void initUi() {
        // 返回按钮可见
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("图文咨询");
    }


    /**
     * Asks before leaving; the cancel button has no callback and only closes the dialog, while the
     * confirm button finishes the host activity.
     */
    private void showDialog() {
        alertDialogUtil.showDialog("提示",
                "亲，您要取消预约吗？",
                "取消", null,
                "确定", new AlertDialogUtil.AlertDialogCallBack() {
                    @Override
                    public void onClick() {
                        getActivity().finish();
                    }
                });
    }

    /**
     * Shown after an order succeeds, either directly when no payment is needed or from payOk. Its
     * only button opens the chat with the doctor, using the OpenIM entry and the two head pictures
     * stored from the order response.
     */
    private void showZhifuDialog(String str) {
        alertDialogUtil.showDialog("支付成功", str, "立即开始咨询", new AlertDialogUtil.AlertDialogCallBack() {
            @Override
            public void onClick() {
                if (yishengIm != null) {
                    startIm(ModelUtil.getStringValue(yishengIm, "OpenIMAccount"),
                            ModelUtil.getStringValue(yishengIm, "Name"),
                            dHeadPic, uHeadPic);
                }
            }
        });
    }

    /**
     * 开始IM聊天
     */
    private void startIm(final String userId, final String name, final String doctorPic, final String userPic) {

        // loginIm comes from the base class; only its success callback is handled here, so nothing
        // is opened when the login does not succeed.
        loginIm(new ImResponseHandler() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(getActivity(),
                        ChatActivity.class);
                intent.putExtra("identify",
                        userId);
                intent.putExtra("type",
                        TIMConversationType.C2C);
                intent.putExtra("title",
                        name);
                intent.putExtra("doctorPic", doctorPic);
                intent.putExtra("userPic", userPic);
                // The chat is started for a result, but the host activity then receives result
                // code 2005 and finishes at once.
                startActivityForResult(intent, 1079);
                getActivity().setResult(2005);
                getActivity().finish();
            }
        });
    }

    /**
     * 提交数据
     */
    private void submitData() {
        // The Alipay and WeChat branches send the same fields: doctor, baby, service direction,
        // the symptom text, the voucher id and the IsWallet flag.
        if (zhifuType == 2) {// 支付宝预约
            progressUtil.showProgress(null,
                    "提交中...", false);
            HttpParamModel param = new HttpParamModel();
            param.add("DoctorID",
                    id);
            param.add("BabyID",
                    ModelUtil.getStringValue(baobeiData, "BadyID"));
            param.add("ServiceOrientationID",
                    ModelUtil.getStringValue(
                            selectFangxiang,
                            "ServiceOrientationID"));
            param.add("SymptomDescription",
                    miaoshuEdit.getText().toString());
            //代金券id()
            param.add("UCID", ModelUtil.getStringValue(daijinquanData, "ID"));
            //钱包抵扣
            if (isQianBao) {
                param.add("IsWallet", "1");
            } else {
                param.add("IsWallet", "0");
            }
            httpUtil.post(getActivity(), getClass().getName(),
                    Config.URL.POST_CHARTZHIFUBAO, param,
                    new HttpResponseHandler() {
                        @Override
                        public void onSuccess(JSONObject object) {
                            JSONArray OpenIM = ModelUtil
                                    .getArrayValue(object,
                                            "OpenIMList");
                            if (OpenIM != null && OpenIM.length() > 0) {
                                // Entries whose UserType is not 1 are taken as the doctor, and the
                                // last such entry wins; an entry with UserType 1 is the current
                                // user, whose OpenIM password is saved through SPUtils for the
                                // later chat login.
                                for (int i = 0; i < OpenIM.length(); i++) {
                                    JSONObject model = ModelUtil
                                            .getModel(OpenIM, i);
                                    if (ModelUtil.getIntValue(model, "UserType") != 1) {
                                        yishengIm = model;
                                        dHeadPic = ModelUtil.getStringValue(model, "HeadPic");
                                    } else {
                                        SPUtils.setOpenimPwd(getActivity(), ModelUtil.getStringValue(model, "OpenIMPwd"));
                                        uHeadPic = ModelUtil.getStringValue(model, "HeadPic");
                                    }
                                }
                            }
                            // Kept so that payOk, called after the external payment, can show the
                            // same prompt text.
                            msgModel = object;
                            // ResultCode 100 means the order needs no further payment, so the
                            // success dialog is shown without opening Alipay.
                            if(ModelUtil.getIntValue(object, "ResultCode")==100){
                                showZhifuDialog(ModelUtil.getStringValue(object, "OrderPromptText"));
                            }else{
                                JSONObject payConfig = ModelUtil.getModel(object, "AliPayConfig");
                                // Alipay is started through the host activity, so this fragment
                                // must be hosted by WXPayEntryActivity; a missing AliPayConfig
                                // ends in a failure dialog.
                                if(payConfig!=null){
                                    ((WXPayEntryActivity)getActivity()).gotoZPay(payConfig);
                                }else{
                                    alertDialogUtil.showDialog("预约失败");
                                }
                            }
                        }

                        @Override
                        public void startSuccess(int code) {
                            progressUtil.hideProgress();
                        }
                    });
        } else if (zhifuType == 3) {// 微信预约

            Platform weixin = ShareSDK.getPlatform(Wechat.NAME);
            // When nothing is left to pay, the WeChat order is posted without checking whether the
            // WeChat client is installed.
            if (temp == 0) {
                wxPay();
            } else {
                if (weixin.isClientValid()) {
                    wxPay();
                } else {
                    // Without the client, the user can confirm to open the WeChat website in a
                    // browser, and no order is posted.
                    alertDialogUtil.showDialog("", "咦~没有安装客户端，请移步微信官网先", "取消", null, "确定", new AlertDialogUtil.AlertDialogCallBack() {
                                @Override
                                public void onClick() {
                                    Uri uri = Uri.parse("http://weixin.qq.com");
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intent);
                                }
                            }
                    );
                }
            }
        }
    }

    /**
     * Computes the voucher deduction, the wallet deduction and the amount to pay, then writes them
     * to the price views. Callers are initData, the wallet switch and the voucher result, so the
     * figures follow every change to daijinquanData, isQianBao or the loaded detail.
     */
    private void upDataJage() {
        double daijinquan = 0;
        if (daijinquanData != null) {
            // The voucher Value is multiplied by 100 and then subtracted directly from showMoney
            // and the wallet amount.
            daijinquan = ModelUtil.getDoubleValue(daijinquanData, "Value") * 100;
        }

        //代金券
        if (daijinquan == 0) {
            dikouTxt.setText("¥0");
        } else {
            dikouTxt.setText(String.format("-¥%s", DoubleUtil.getPrice(daijinquan)));
        }

        //钱包
        double jisuan = qianbao;
        // With the switch off, the wallet amount counts as zero both in the wallet label and in
        // the amount to pay.
        if (!isQianBao) {
            jisuan = 0;
        }


        if (jisuan == 0) {
            dikouqianbao.setText("¥0");
        } else {
            // The shown wallet deduction is capped by what the voucher leaves to pay. Example:
            // showMoney 5000 and a voucher Value of 10 give daijinquan 1000; with a wallet of
            // 3000, 4000 > 3000 so 3000 is shown; with a wallet of 6000, the cap of 4000 is shown
            // instead.
            double x = 0;
            if ((showMoney - daijinquan) > jisuan) {
                x = jisuan;
            } else if (((showMoney - daijinquan)) > 0) {
                x = showMoney - daijinquan;
            } else {
                x = 0;
            }
            if (x > 0) {
                dikouqianbao.setText(String.format("-¥%s", DoubleUtil.getPrice(x)));
            } else {
                dikouqianbao.setText("¥0");
            }

        }

        //实付价格
        temp = showMoney - daijinquan - jisuan;
        if (temp < 0) {
            temp = 0;
        }

        // Both total labels show the same amount to pay.
        xianjiaTxt.setText(String.format("¥%s", DoubleUtil.getPrice(temp)));
        shijiJiageTxt.setText(String.format("¥%s", DoubleUtil.getPrice(temp)));
    }


    /**
     * 微信支付
     */
    private void wxPay() {
        // Posts the WeChat order with the same fields as the Alipay branch of submitData and
        // handles the response in the same way.
        progressUtil.showProgress(null,
                "提交中...", false);
        HttpParamModel param = new HttpParamModel();
        param.add("DoctorID", id);
        param.add("BabyID",
                ModelUtil.getStringValue(baobeiData, "BadyID"));
        param.add("ServiceOrientationID",
                ModelUtil.getStringValue(
                        selectFangxiang,
                        "ServiceOrientationID"));
        param.add("SymptomDescription", miaoshuEdit
                .getText().toString());
        //代金券id()
        param.add("UCID", ModelUtil.getStringValue(daijinquanData, "ID"));
        //钱包抵扣
        if (isQianBao) {
            param.add("IsWallet", "1");
        } else {
            param.add("IsWallet", "0");
        }
        httpUtil.post(getActivity(), getClass()
                        .getName(), Config.URL.POST_CHARTWEIXIN,
                param, new HttpResponseHandler() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        JSONArray OpenIM = ModelUtil
                                .getArrayValue(object,
                                        "OpenIMList");
                        if (OpenIM != null && OpenIM.length() > 0) {
                            for (int i = 0; i < OpenIM.length(); i++) {
                                JSONObject model = ModelUtil
                                        .getModel(OpenIM, i);
                                if (ModelUtil.getIntValue(model, "UserType") != 1) {
                                    yishengIm = model;
                                    dHeadPic = ModelUtil.getStringValue(model, "HeadPic");
                                } else {
                                    SPUtils.setOpenimPwd(getActivity(), ModelUtil.getStringValue(model, "OpenIMPwd"));
                                    uHeadPic = ModelUtil.getStringValue(model, "HeadPic");
                                }
                            }
                        }
                        msgModel = object;
                        // As with Alipay, ResultCode 100 skips the payment step. Otherwise the
                        // whole response is passed to the host activity, which must be a
                        // WXPayEntryActivity, to build the WeChat payment request.
                        if (ModelUtil.getIntValue(object, "ResultCode") == 100) {
                            showZhifuDialog(ModelUtil.getStringValue(object, "OrderPromptText"));
                        } else {
                            ((WXPayEntryActivity) getActivity()).genPayReq(object);
                        }
                    }

                    @Override
                    public void startSuccess(int code) {
                        progressUtil.hideProgress();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request code 1040 is the voucher picker started by the click handler; result code
            // 2000 carries the chosen voucher as a JSON string in the data extra.
            case 1040:
                if (resultCode == 2000) {
                    if (data != null) {
                        String str = data.getStringExtra("data");
                        daijinquanData = ModelUtil.getModel(str);
                        // If the string does not yield a voucher, the row goes back to its
                        // unselected look and the voucher no longer counts in the price.
                        if (daijinquanData != null) {
                            duihuanquanTxt.setText(ModelUtil.getStringValue(daijinquanData, "Name"));
                        } else {
                            duihuanquanTxt.setTextColor(UIHelper.getColor(getActivity(), R.color.fenhongse));
                            duihuanquanTxt.setText("请选择");
                        }
                        upDataJage();
                    }
                }
                // falls through: the base class always gets the result
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The progress indicator shown here is hidden in the startSuccess callback of the detail
        // request.
        View view = initMainView(inflater, container, R.layout.activity_title, R.layout.activity_zhuanjia_tuwen_yuyue);
        initUi();
        progressUtil.showProgress(null,
                "加载中...", true);
        getDatas();
        return view;
    }

    @OnClick({R.id.title_return_btn, R.id.zhifu_submit_btn, R.id.qianbao_check_layout, R.id.yuyue_daijinquan_layout,
            R.id.yuyue_detail_zhifu_weixin, R.id.yuyue_detail_zhifu_zhifubao})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn://返回
                showDialog();
                break;
            case R.id.zhifu_submit_btn://确认支付
                // The order is posted only when ClickUtil.isFastClick() returns true.
                if (ClickUtil.isFastClick()) {
                    submitData();
                }
                break;
            case R.id.qianbao_check_layout://钱包
                // Each tap flips the wallet switch, swaps its icon and recomputes the prices.
                if (isQianBao) {
                    isQianBao = false;
                    qianbaocheckBox.setImageResource(R.drawable.switch_no_select);
                    upDataJage();
                } else {
                    isQianBao = true;
                    qianbaocheckBox.setImageResource(R.drawable.switch_select);
                    upDataJage();
                }
                break;
            case R.id.yuyue_daijinquan_layout:
                // The voucher picker opens only when the detail says a voucher is available, and
                // it receives the current choice so it can mark it; model is null until the detail
                // loads.
                if (ModelUtil.getIntValue(model, "IsCoupon") == 1) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), TuwenDaijinquanActivity.class);
                    intent.putExtra("select", daijinquanData == null ? "" : daijinquanData.toString());
                    intent.putExtra("DoctorID", id);
                    startActivityForResult(intent, 1040);
                }
                break;
            case R.id.yuyue_detail_zhifu_weixin://微信支付
                // Tapping the already selected channel changes nothing; otherwise the icons and
                // text colours of both channels are swapped.
                if (zhifuType != 3) {
                    zhifuType = 3;
                    zhifubaoIcon
                            .setImageResource(R.drawable.zhifu_zhifubao_no_icon);
                    zhifubaoTxt.setTextColor(UIHelper.getColor(getActivity(),
                            R.color.yanseaa));
                    weixinIcon.setImageResource(R.drawable.zhifu_weixin_sel_icon);
                    weixinTxt.setTextColor(UIHelper.getColor(getActivity(),
                            R.color.weixin));
                }
                break;
            case R.id.yuyue_detail_zhifu_zhifubao://支付宝
                if (zhifuType != 2) {
                    zhifuType = 2;
                    zhifubaoIcon
                            .setImageResource(R.drawable.zhifu_zhifubao_sel_icon);
                    zhifubaoTxt.setTextColor(UIHelper.getColor(getActivity(),
                            R.color.zhifubao));
                    weixinIcon.setImageResource(R.drawable.zhifu_weixin_no_icon);
                    weixinTxt.setTextColor(UIHelper.getColor(getActivity(),
                            R.color.yanseaa));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reloads the detail with the same progress indicator as the first load.
     */
    @Override
    protected void refresh() {
        progressUtil.showProgress(null,
                "加载中...", true);
        getDatas();
    }


    @Override
    public void payOk() {
        progressUtil.hideProgress();
        showZhifuDialog(ModelUtil.getStringValue(msgModel, "OrderPromptText"));
    }

    @Override
    public void payError() {
        progressUtil.hideProgress();
    }


    @Override
    public void back() {
        returnBtn.performClick();
    }
}
