/*
 * Shows the detail of one consultation order whose OrderID arrives in the launching intent.
 * onCreate hides the content through initUi, shows a progress dialog and calls getDatas. On
 * success, getDatas picks out the IM accounts, stores the response in model and lets initData fill
 * the views from it. The OrderState value in model drives the status text, colours and which
 * buttons show, and onclick reads the same value to choose between the rating screen, live chat,
 * chat history and feedback. onActivityResult edits model and the status views in place after a
 * rating returns, while refresh reruns the request.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.imsdk.TIMConversationType;

import java.util.ArrayList;
import java.util.List;

import me.gujun.android.taggroup.TagGroup;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.im.ChatActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.ui.base.ImResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.DoubleUtil;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;

/**
 * 描述:图文咨询详情页面
 **/
public class TuwenYuyueDetailActivity extends BaseActivity {

    /**
     * Views bound through the matching _ViewBinding class by layout ID; the four clickable ones
     * are also wired to onclick there.
     */
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.main_scroll)
    ScrollView mainScroll;
    @BindView(R.id.user_img)
    ImageView userImg;
    @BindView(R.id.yuyue_detail_username)
    TextView nameTxt;
    @BindView(R.id.yuyue_detail_yiyuan)
    TextView yiyuanTxt;
    @BindView(R.id.yueue_zhiwu_txt)
    TextView zhiwuTxt;
    @BindView(R.id.yuyue_detail_bianhao)
    TextView bianhaoTxt;
    @BindView(R.id.yuyue_detail_state)
    TextView stateTxt;
    @BindView(R.id.yuyue_detail_jiage)
    TextView jiageTxt;
    @BindView(R.id.yuyue_detail_time)
    TextView timeTxt;
    @BindView(R.id.yuyue_detail_miaoshu)
    TextView miaoshuTxt;
    @BindView(R.id.yuyue_detail_msg)
    TextView msgTxt;
    @BindView(R.id.yuyue_detail_submit_btn)
    Button submitBtn;
    @BindView(R.id.yuyue_detail_tuwenlishi)
    Button pingjiaBtn;
    @BindView(R.id.shop_zhifu_dikou)
    TextView dikouTxt;
    @BindView(R.id.shop_zhifu_xianjia)
    TextView zhifuTxt;
    @BindView(R.id.yuyue_zhifu_fangshi)
    TextView zhifuStas;
    @BindView(R.id.yuyue_submit_btn_layout)
    LinearLayout layoutBtn;
    @BindView(R.id.tuwen_kefu_btn)
    Button kefuBtn;
    @BindView(R.id.qianbao_zhifu_dikou)
    TextView qianbaoTxt;
    @BindView(R.id.yuyue_tag_text)
    TagGroup tagText;
    @BindView(R.id.tag_layout)
    LinearLayout tagLayout;
    @BindView(R.id.layout_zhengzhuang)
    TextView txtLayout;

    /**
     * Read from the OrderID intent extra in onCreate and sent with every detail request and to the
     * rating screen.
     */
    private String orderId;
    /**
     * Passed as the last argument of each detail request; it starts true and is set false after
     * the first successful load, so every later request passes false.
     */
    private boolean showError = true;

    /**
     * Posts the OrderID to the detail endpoint. On success the callback parses the IM accounts,
     * updates model and runs initData; on failure it calls showError; startSuccess hides the
     * progress dialog. Callers show the progress dialog first, as onCreate and refresh do.
     */
    private void getDatas() {
        HttpParamModel para = new HttpParamModel();
        para.add("OrderID", orderId);

        httpUtil.post(this, getClass().getName(), Config.URL.POST_TUWENXIANGQING, para, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject result) {
                //获取IM账号列表
                JSONArray ims = ModelUtil.getArrayValue(result, "OpenIMList");

                // Cleared before parsing, so any later refresh passes false to the request.
                showError = false;
                showContent();
                // Entries with UserType 1 give the current user's IM password, stored through
                // SPUtils, and the user's avatar. Any other type is taken as the doctor, so when
                // several such entries exist the last one wins.
                if (ims != null && ims.length() > 0) {
                    for (int i = 0; i < ims.length(); i++) {
                        JSONObject ret = ModelUtil.getModel(ims, i);
                        if (ModelUtil.getIntValue(ret, "UserType") == 1) {
                            SPUtils.setOpenimPwd(TuwenYuyueDetailActivity.this, ModelUtil.getStringValue(ret, "OpenIMPwd"));
                            uHeadPic = ModelUtil.getStringValue(ret, "HeadPic");
                        } else {
                            yishengIm = ret;
                            dHeadPic = ModelUtil.getStringValue(ret, "HeadPic");
                        }
                    }
                }

                // model must be set before initData, which does nothing while it is null; onclick
                // and onActivityResult read it later too.
                model = result;
                initData();
            }

            @Override
            public void onError() {
                showError();
            }

            @Override
            public void startSuccess(int count) {
                progressUtil.hideProgress();
            }
        }, showError);
    }

    /**
     * Last detail response; null until the first successful request.
     */
    private JSONObject model;

    /**
     * Copies model into the views and reveals the scroll view and button bar that initUi hid.
     * OrderState 1 and 2 show the rating and history buttons, 4 swaps them for the feedback
     * button, and any other value, including the 3 set after rating, shows the finished state.
     */
    private void initData() {
        if (model != null) {
            mainScroll.setVisibility(View.VISIBLE);
            layoutBtn.setVisibility(View.VISIBLE);
            ImageLoad.loadImg(this, ModelUtil.getStringValue(model, "PicDomain"), ModelUtil.getStringValue(model, "DHeadPic"), userImg);
            bianhaoTxt.setText(ModelUtil.getStringValue(model, "OrderNum"));
            // State 1 still labels the submit button for rating, but onclick opens the rating
            // screen only for state 2.
            if (ModelUtil.getIntValue(model, "OrderState") == 1) {//待回复
                stateTxt.setTextColor(UIHelper.getColor(this, R.color.caifu));
                stateTxt.setText("待回复");
                submitBtn.setBackgroundResource(R.color.yanseaa);
                submitBtn.setText("评价服务");
                pingjiaBtn.setVisibility(View.VISIBLE);
                submitBtn.setVisibility(View.VISIBLE);
                kefuBtn.setVisibility(View.GONE);
            } else if (ModelUtil.getIntValue(model, "OrderState") == 2) {//待评价
                stateTxt.setTextColor(UIHelper.getColor(this, R.color.caifu));
                stateTxt.setText("待评价");
                submitBtn.setBackgroundResource(R.color.beijinfense);
                submitBtn.setText("评价服务");
                pingjiaBtn.setVisibility(View.VISIBLE);
                submitBtn.setVisibility(View.VISIBLE);
                kefuBtn.setVisibility(View.GONE);
            } else if (ModelUtil.getIntValue(model, "OrderState") == 4) {//系统关闭
                stateTxt.setTextColor(UIHelper.getColor(this, R.color.shibai));
                stateTxt.setText("系统自动关闭");
                submitBtn.setBackgroundResource(R.color.yanseaa);
                submitBtn.setText("评价服务");
                pingjiaBtn.setVisibility(View.GONE);
                submitBtn.setVisibility(View.GONE);
                kefuBtn.setVisibility(View.VISIBLE);
            } else {
                stateTxt.setTextColor(UIHelper.getColor(this, R.color.yanseaa));
                stateTxt.setText("已结束");
                submitBtn.setBackgroundResource(R.color.yanseaa);
                submitBtn.setText("已评价");
                pingjiaBtn.setVisibility(View.VISIBLE);
                submitBtn.setVisibility(View.VISIBLE);
                kefuBtn.setVisibility(View.GONE);
            }

            // The tag row shows whenever the array has entries, even if every TagName is empty and
            // the resulting list stays empty.
            JSONArray tags = ModelUtil.getArrayValue(model, "Tags");
            if (tags.length() > 0) {
                tagLayout.setVisibility(View.VISIBLE);
                List<String> tagList = new ArrayList<>();
                for (int i = 0; i < tags.length(); i++) {
                    JSONObject tag = ModelUtil.getModel(tags, i);
                    String tagStr = ModelUtil.getStringValue(tag, "TagName");
                    if (!TextUtils.isEmpty(tagStr)) {
                        tagList.add(tagStr);
                    }
                }
                tagText.setTags(tagList);
            } else {
                tagLayout.setVisibility(View.GONE);
            }
            // Each amount shows as ¥0 when it is exactly zero. Otherwise the two deductions get a
            // leading minus: a UValue of 0 gives ¥0, while a non-zero one gives -¥ followed by the
            // DoubleUtil.getPrice2 text. The paid amount never gets the minus.
            double zk = ModelUtil.getDoubleValue(model, "UValue");
            if (zk == 0) {
                dikouTxt.setText(String.format("¥%s", 0));
            } else {
                dikouTxt.setText(String.format("-¥%s", DoubleUtil.getPrice2(zk)));
            }
            double qb = ModelUtil.getDoubleValue(model, "WalletDeductible");
            if (qb == 0) {
                qianbaoTxt.setText(String.format("¥%s", 0));
            } else {
                qianbaoTxt.setText(String.format("-¥%s", DoubleUtil.getPrice2(qb)));
            }
            double payPrice = ModelUtil.getDoubleValue(model, "UserPayPrice");
            if (payPrice == 0) {
                zhifuTxt.setText(String.format("¥%s", 0));
            } else {
                zhifuTxt.setText(String.format("¥%s", DoubleUtil.getPrice2(payPrice)));
            }
            zhifuStas.setText(ModelUtil.getStringValue(model, "PayMent"));
            nameTxt.setText(ModelUtil.getStringValue(model, "DName"));
            zhiwuTxt.setText(ModelUtil.getStringValue(model, "Title"));
            yiyuanTxt.setText(ModelUtil.getStringValue(model, "Hospital"));
            jiageTxt.setText(ModelUtil.getStringValue(model, "AdvisoryFees"));
            timeTxt.setText(ModelUtil.getStringValue(model, "Created"));
            // An empty description hides the view and clears its text, so text from an earlier
            // load does not remain.
            if (!TextUtils.isEmpty(ModelUtil.getStringValue(model, "SymptomDscription"))) {
                miaoshuTxt.setVisibility(View.VISIBLE);
                miaoshuTxt.setText(ModelUtil.getStringValue(model, "SymptomDscription"));
            } else {
                miaoshuTxt.setVisibility(View.GONE);
                miaoshuTxt.setText("");
            }
            // The heading above tags and description hides only when both are hidden, so this
            // check must stay after both visibility decisions above.
            if (tagLayout.getVisibility() == View.GONE && miaoshuTxt.getVisibility() == View.GONE) {
                txtLayout.setVisibility(View.GONE);
            } else {
                txtLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hides the content and button bar until data arrives, sets the title and colours the hint
     * message in three spans.
     */
    private void initUi() {
        mainScroll.setVisibility(View.GONE);
        layoutBtn.setVisibility(View.GONE);
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("预约详情");

        SpannableStringBuilder textStr = new SpannableStringBuilder("请将4001234567添加到您的常用联系人");
        // Span bounds are character offsets. 0 to 2 covers the two leading characters, 2 to 12 the
        // ten digits, and 12 to the end the rest of the sentence, so changing the text means
        // moving these offsets.
        textStr.setSpan(new ForegroundColorSpan(UIHelper.getColor(this, R.color.yanseaa)), 0, 2,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textStr.setSpan(new ForegroundColorSpan(UIHelper.getColor(this, R.color.fenhongse)), 2, 12,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textStr.setSpan(new ForegroundColorSpan(UIHelper.getColor(this, R.color.yanseaa)), 12, textStr.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        msgTxt.setText(textStr);
    }

    /**
     * Doctor IM entry and the two avatar URLs, filled by getDatas from OpenIMList; yishengIm stays
     * null when no entry has a UserType other than 1.
     */
    private JSONObject yishengIm;
    private String dHeadPic, uHeadPic;

    /**
     * One handler for the four clickable views, chosen by view ID.
     */
    @OnClick({R.id.title_return_btn, R.id.yuyue_detail_submit_btn, R.id.yuyue_detail_tuwenlishi, R.id.tuwen_kefu_btn})
    public void onclick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.title_return_btn:
                // Returns result code 2000 to the caller before closing; the back key also arrives
                // here through onKeyDown.
                setResult(2000);
                finish();
                break;
            case R.id.yuyue_detail_submit_btn:
                // Opens the rating screen only in OrderState 2, passing the full model as a JSON
                // string, the OrderID and type 2. Its result comes back under request code 1019.
                if (model != null && ModelUtil.getIntValue(model, "OrderState") == 2) {
                    intent = new Intent();
                    intent.setClass(this, YuyuePingjiaActivity.class);
                    intent.putExtra("data", model.toString());
                    intent.putExtra("OrderID", orderId);
                    intent.putExtra("type", 2);
                    startActivityForResult(intent, 1019);
                }
                break;
            case R.id.yuyue_detail_tuwenlishi:
                // In OrderState 1 with a doctor entry present, this logs into IM and opens a live
                // chat. Otherwise it opens the chat history for the doctor's account, with the
                // result under 1088.
                if (yishengIm != null && ModelUtil.getIntValue(model, "OrderState") == 1) {
                    startIm(ModelUtil.getStringValue(yishengIm, "OpenIMAccount"),
                            ModelUtil.getStringValue(yishengIm, "Name"), dHeadPic, uHeadPic);
                } else {
                    intent = new Intent();
                    intent.setClass(this, TuwenLishiDetailActivity.class);
                    intent.putExtra("title", ModelUtil.getStringValue(yishengIm, "Name"));
                    intent.putExtra("doctorid", ModelUtil.getStringValue(yishengIm, "OpenIMAccount"));
                    startActivityForResult(intent, 1088);
                }
                break;
            case R.id.tuwen_kefu_btn:
                intent = new Intent();
                intent.setClass(this, YijianFankuiActivity.class);
                startActivityForResult(intent, 1016);
                break;
            default:
                break;
        }
    }

    /**
     * The chat screen is started from loginIm's onSuccess callback, so it opens only after the IM
     * login reports success; the four arguments are captured for that callback.
     */
    private void startIm(final String userId, final String name, final String doctorPic, final String userPic) {
        loginIm(new ImResponseHandler() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(TuwenYuyueDetailActivity.this, ChatActivity.class);
                intent.putExtra("identify", userId);
                intent.putExtra("type", TIMConversationType.C2C);
                intent.putExtra("title", name);
                intent.putExtra("doctorPic", doctorPic);
                intent.putExtra("userPic", userPic);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initMainView(R.layout.activity_title, R.layout.activity_tuwen_yuyue_detail);
        UIHelper.initSystemBar(this);

        Intent intent = getIntent();
        orderId = intent.getStringExtra("OrderID");

        initUi();
        // Shown before getDatas; startSuccess in the request callback hides it again.
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBtn.performClick();
            result = true;
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1019:
                switch (resultCode) {
                    case 2000:
                        if (data != null) {
                            String status = data.getStringExtra("data");
                            alertDialogUtil.showDialog(status);
                            try {
                                // With state 3 the submit button no longer matches the state-2
                                // check in onclick, so the rating screen cannot be opened again
                                // for this order.
                                model.put("OrderState", 3);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            stateTxt.setTextColor(UIHelper.getColor(this, R.color.yanseaa));
                            stateTxt.setText("已结束");
                            submitBtn.setBackgroundResource(R.color.yanseaa);
                            submitBtn.setText("已评价");
                        }
                        super.onActivityResult(requestCode, resultCode, data);
                        break;
                    default:
                        super.onActivityResult(requestCode, resultCode, data);
                        break;
                }
                break;
            case 1088:
                switch (resultCode) {
                    default:
                        super.onActivityResult(requestCode, resultCode, data);
                        break;
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void refresh() {
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }
}
