/*
 * Shows the detail of one booked call order, fetched from the server by the id passed in the
 * launching intent under "OrderID". onCreate hides the content, shows a progress dialog and posts
 * the id. On success the response JSON becomes the model field, and initData fills every view from
 * it. Click handlers read the same model and the isEval flag to open the evaluation, feedback,
 * follow-up chat or image gallery screens. onActivityResult reloads the order or updates the
 * buttons when those screens return certain result codes, and leaving by the title button or the
 * back key sets result 2000 before finishing.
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
import yuer.shopkv.com.shopkvyuer.ui.zhensuo.TuwenYuyueActivity;
import yuer.shopkv.com.shopkvyuer.utils.DateUtil;
import yuer.shopkv.com.shopkvyuer.utils.DoubleUtil;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;

public class YuyueDetailActivity extends BaseActivity {

    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;

    @BindView(R.id.yuyue_detail_state)
    TextView stateTxt;//状态

    @BindView(R.id.user_img)
    ImageView userImg;
    @BindView(R.id.yuyue_detail_username)
    TextView nameTxt;
    @BindView(R.id.yueue_zhiwu_txt)
    TextView zhiwuTxt;
    @BindView(R.id.yuyue_detail_yiyuan)
    TextView yiyuanTxt;
    @BindView(R.id.yuyue_detail_jiage)
    TextView jiageTxt;

    @BindView(R.id.yuyue_detail_time)
    TextView timeTxt;
    @BindView(R.id.yuyue_detail_bianhao)
    TextView bianhaoTxt;
    @BindView(R.id.yuyue_detail_miaoshu)
    TextView miaoshuTxt;

    @BindView(R.id.yuyue_detail_phone)
    TextView phoneTxt;//系统分配的手机号
    @BindView(R.id.yuyue_detail_msg)
    TextView msgTxt;

    @BindView(R.id.shop_zhifu_dikou)
    TextView dikouTxt;//智币抵扣
    @BindView(R.id.qianbao_zhifu_dikou)
    TextView qianbaoTxt;//钱包抵扣
    @BindView(R.id.shop_zhifu_xianjia)
    TextView zhifuTxt;//线上付款

    @BindView(R.id.button_layout)
    LinearLayout buttonLayout;
    @BindView(R.id.yuyue_detail_submit_btn)
    Button submitBtn;
    @BindView(R.id.yuyue_zhifu_fangshi)
    TextView zhifuStas;
    @BindView(R.id.yuyue_zhuiwen_submit_btn)
    Button zhuiwenBtn;//追问
    @BindView(R.id.main_scroll)
    ScrollView mainScroll;

    @BindView(R.id.yuyue_tag_text)
    TagGroup tagText;
    @BindView(R.id.tag_layout)
    LinearLayout tagLayout;

    @BindView(R.id.layout_zhengzhuang)
    TextView txtLayout;
    @BindView(R.id.img_miaoshu_layout)
    LinearLayout imgMiaoshuLayout;

    @BindView(R.id.yuyue_detail_img1)
    ImageView detailImg1;
    @BindView(R.id.yuyue_detail_img2)
    ImageView detailImg2;
    @BindView(R.id.yuyue_detail_img3)
    ImageView detailImg3;
    @BindView(R.id.yuyue_detail_img4)
    ImageView detailImg4;
    @BindView(R.id.yuyue_detail_img5)
    ImageView detailImg5;
    @BindView(R.id.yuyue_detail_img_layout)
    LinearLayout imgLayout;

    /**
     * Last response from the detail request; stays null until the first success, so click handlers
     * check it before reading the order state.
     */
    private JSONObject model;
    /**
     * Full image URLs (picDomain followed by each Pic value) in server order, handed to the
     * gallery as a JSON string; it is rebuilt on every load that has images.
     */
    private JSONArray imgArray;
    private String orderId;
    private String picDomain;
    /**
     * Seeded from the response's IsEval and set to 1 locally once the evaluation screen reports
     * success, so a second tap on the submit button does not reopen that screen.
     */
    private int isEval = 0;//0：未评价 ， 1：已评价

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initUi runs after the layouts are set here, because it changes views from both the title
        // and the detail layout.
        initMainView(R.layout.activity_title, R.layout.activity_yuyue_detail);
        UIHelper.initSystemBar(this);
        orderId = getIntent().getStringExtra("OrderID");
        initUi();
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

    /**
     * The first request passes true; after any successful load it becomes false, so reloads from
     * refresh or from returning screens pass false to httpUtil.
     */
    private boolean showError = true;

    private void getDatas() {
        HttpParamModel paramModel = new HttpParamModel();
        paramModel.add("OrderID", orderId);
        // Callbacks run in this order on success: the error flag is cleared, the base content view
        // is shown, the response is stored and only then initData reads it. startSuccess hides the
        // progress dialog opened by the caller.
        httpUtil.post(this, getClass().getName(), Config.URL.POST_URESERVATION_DETAIL, paramModel, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject response) {
                showError = false;
                showContent();
                model = response;
                initData();
            }

            @Override
            public void onError() {
                showError();
            }

            @Override
            public void startSuccess(int requesCode) {
                progressUtil.hideProgress();
            }
        }, showError);
    }

    /**
     * index is the position in imgArray, which matches the thumbnail slot because both are filled
     * in the same loop; imgArray must already be built, which holds because only thumbnails set up
     * in that loop call this.
     */
    private void gotoXiangce(int index) {
        Intent intent = new Intent();
        intent.setClass(this, XiangceViewPagerActivity.class);
        intent.putExtra("datas", imgArray.toString());
        intent.putExtra("picDomain", picDomain);
        intent.putExtra("index", index);
        startActivity(intent);
    }

    /**
     * Every field is read through ModelUtil by key, and the visibility decisions for tags,
     * description and images are made before the two container checks at the end, which depend on
     * them.
     */
    private void initData() {
        if (model != null) {
            // An IsOneKey value of 1 hides the hospital line; any other value shows it.
            if(ModelUtil.getIntValue(model, "IsOneKey") == 1) {
                yiyuanTxt.setVisibility(View.GONE);
            } else {
                yiyuanTxt.setVisibility(View.VISIBLE);
            }
            mainScroll.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.VISIBLE);

            picDomain = ModelUtil.getStringValue(model, "PicDomain");
            ImageLoad.loadImg(this, picDomain, ModelUtil.getStringValue(model, "DHeadPic"), userImg);
            bianhaoTxt.setText(ModelUtil.getStringValue(model, "OrderNum"));

            // Each of the three amounts prints "¥0" when the value is exactly 0.0. Otherwise the
            // two deductions get a leading minus, for example a nonzero UValue shows as "-¥"
            // followed by DoubleUtil.getPrice2 of it, while the paid amount has no minus sign.
            double uDouble = ModelUtil.getDoubleValue(model, "UValue");
            if (uDouble == 0.0) {
                dikouTxt.setText(String.format("¥%s", 0));
            } else {
                dikouTxt.setText(String.format("-¥%s", DoubleUtil.getPrice2(uDouble)));
            }
            double qianbaoDouble = ModelUtil.getDoubleValue(model, "WalletDeductible");
            if (qianbaoDouble == 0.0) {
                qianbaoTxt.setText(String.format("¥%s", 0));
            } else {
                qianbaoTxt.setText(String.format("-¥%s", DoubleUtil.getPrice2(qianbaoDouble)));
            }
            double zhifuDouble = ModelUtil.getDoubleValue(model, "UserPayPrice");
            if (zhifuDouble == 0.0) {
                zhifuTxt.setText(String.format("¥%s", 0));
            } else {
                zhifuTxt.setText(String.format("¥%s", DoubleUtil.getPrice2(zhifuDouble)));
            }

            // AskState 1 shows an active follow-up button, 2 shows it greyed as expired, and any
            // other value hides it and clears its text; onclick only acts on state 1.
            if (ModelUtil.getIntValue(model, "AskState") == 1) {
                zhuiwenBtn.setVisibility(View.VISIBLE);
                zhuiwenBtn.setText("追问");
                zhuiwenBtn.setTextColor(UIHelper.getColor(this, R.color.wenben));
                zhuiwenBtn.setBackgroundColor(UIHelper.getColor(this, R.color.beijinbaise));
            } else if(ModelUtil.getIntValue(model, "AskState") == 2) {
                zhuiwenBtn.setVisibility(View.VISIBLE);
                zhuiwenBtn.setText("已失效");
                zhuiwenBtn.setTextColor(UIHelper.getColor(this, R.color.baise));
                zhuiwenBtn.setBackgroundColor(UIHelper.getColor(this, R.color.tishi));
            } else {
                zhuiwenBtn.setVisibility(View.GONE);
                zhuiwenBtn.setText("");
            }

            // Tags with an empty TagName are skipped. If every entry is empty, the tag row stays
            // visible with an empty group, because visibility depends on the array length alone.
            JSONArray tagArray = ModelUtil.getArrayValue(model, "Tags");
            if (tagArray.length() > 0) {
                tagLayout.setVisibility(View.VISIBLE);
                List<String> tag = new ArrayList<>();
                for (int i = 0; i < tagArray.length(); i++) {
                    String temText = ModelUtil.getStringValue(ModelUtil.getModel(tagArray, i), "TagName");
                    if (!TextUtils.isEmpty(temText)) {
                        tag.add(temText);
                    }
                }
                tagText.setTags(tag);
            } else {
                tagLayout.setVisibility(View.GONE);
            }

            zhifuStas.setText(ModelUtil.getStringValue(model, "PayMent"));

            isEval = ModelUtil.getIntValue(model, "IsEval");
            // Order states: 1 is call completed, with the submit button in one colour or marked
            // evaluated when isEval is 1; 2 is call failed and turns the button into a
            // customer-service one; 3 is waiting; anything else shows an abnormal-order label.
            // Only states 1 and 2 give the button an action in onclick.
            if (ModelUtil.getIntValue(model, "OrderState") == 1) { //1:通话完成 2：通话失败 3：等待通话
                    stateTxt.setTextColor(UIHelper.getColor(this, R.color.yanseaa));
                    stateTxt.setText("通话完成");
                    submitBtn.setBackgroundColor(UIHelper.getColor(this, R.color.beijinfense));
                    if (isEval == 1) {
                        submitBtn.setBackgroundColor(UIHelper.getColor(this, R.color.yanseaa));
                        submitBtn.setText("已评价");
                    }
            } else if (ModelUtil.getIntValue(model, "OrderState") == 2) {
                stateTxt.setTextColor(UIHelper.getColor(this, R.color.shibai));
                stateTxt.setText("通话失败");
                submitBtn.setBackgroundColor(UIHelper.getColor(this, R.color.fenhongse));
                submitBtn.setText("咨询客服");
            } else if (ModelUtil.getIntValue(model, "OrderState") == 3) {
                stateTxt.setTextColor(UIHelper.getColor(this, R.color.caifu));
                stateTxt.setText("等待通话");
                submitBtn.setBackgroundColor(UIHelper.getColor(this, R.color.yanseaa));
            } else {
                stateTxt.setTextColor(UIHelper.getColor(this, R.color.yanseaa));
                stateTxt.setText("订单异常");
                submitBtn.setBackgroundColor(UIHelper.getColor(this, R.color.yanseaa));
            }

            nameTxt.setText(ModelUtil.getStringValue(model, "DName"));
            zhiwuTxt.setText(ModelUtil.getStringValue(model, "Title"));
            yiyuanTxt.setText(ModelUtil.getStringValue(model, "Hospital"));
            jiageTxt.setText(ModelUtil.getStringValue(model, "AdvisoryFees"));
            // LdleSTime is read as a long and formatted by DateUtil.getDate3.
            timeTxt.setText(DateUtil.getDate3(ModelUtil.getLongValue(model, "LdleSTime")));

            String miaoshu = ModelUtil.getStringValue(model, "SymptomDscription");
            if (!TextUtils.isEmpty(miaoshu)) {
                miaoshuTxt.setVisibility(View.VISIBLE);
                miaoshuTxt.setText(miaoshu);
            } else {
                miaoshuTxt.setVisibility(View.GONE);
            }
            phoneTxt.setText(ModelUtil.getStringValue(model, "Phone"));

            // Only the first five entries get a thumbnail through the switch, but every entry is
            // added to imgArray, so the gallery can page through more images than are shown here.
            JSONArray imgJsonArray = ModelUtil.getArrayValue(model, "OrderSymptomDscriptionR");
            if (imgJsonArray.length() > 0) {
                imgLayout.setVisibility(View.VISIBLE);

                imgArray = new JSONArray();
                for (int i = 0; i < imgJsonArray.length(); i++) {
                    JSONObject jsonObject = ModelUtil.getModel(imgJsonArray, i);
                    // The gallery URL is the domain plus Pic without PicSuffix, while the
                    // thumbnails below load Pic plus PicSuffix under picDomain.
                    imgArray.put(String.format("%s%s", picDomain, ModelUtil.getStringValue(jsonObject, "Pic")));
                    switch (i) {
                        case 0:
                            detailImg1.setVisibility(View.VISIBLE);
                            ImageLoad.loadImg(this, picDomain, String.format("%s%s", ModelUtil.getStringValue(jsonObject, "Pic"), ModelUtil.getStringValue(model, "PicSuffix")), detailImg1);
                            // Each listener passes its fixed slot index, so tapping the third
                            // thumbnail opens the gallery at index 2.
                            detailImg1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    gotoXiangce(0);
                                }
                            });
                            break;
                        case 1:
                            detailImg2.setVisibility(View.VISIBLE);
                            ImageLoad.loadImg(this, picDomain, String.format("%s%s", ModelUtil.getStringValue(jsonObject, "Pic"), ModelUtil.getStringValue(model, "PicSuffix")), detailImg2);
                            detailImg2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    gotoXiangce(1);
                                }
                            });
                            break;
                        case 2:
                            detailImg3.setVisibility(View.VISIBLE);
                            ImageLoad.loadImg(this, picDomain, String.format("%s%s", ModelUtil.getStringValue(jsonObject, "Pic"), ModelUtil.getStringValue(model, "PicSuffix")), detailImg3);
                            detailImg3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    gotoXiangce(2);
                                }
                            });
                            break;
                        case 3:
                            detailImg4.setVisibility(View.VISIBLE);
                            ImageLoad.loadImg(this, picDomain, String.format("%s%s", ModelUtil.getStringValue(jsonObject, "Pic"), ModelUtil.getStringValue(model, "PicSuffix")), detailImg4);
                            detailImg4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    gotoXiangce(3);
                                }
                            });
                            break;
                        case 4:
                            detailImg5.setVisibility(View.VISIBLE);
                            ImageLoad.loadImg(this, picDomain, String.format("%s%s", ModelUtil.getStringValue(jsonObject, "Pic"), ModelUtil.getStringValue(model, "PicSuffix")), detailImg5);
                            detailImg5.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    gotoXiangce(4);
                                }
                            });
                            break;
                    }
                }
            } else {
                imgLayout.setVisibility(View.GONE);
            }

            // The symptom heading is hidden only when tags, description and images are all hidden.
            // For example, with no tags, an empty description and one image, it stays visible.
            if (tagLayout.getVisibility() == View.GONE && miaoshuTxt.getVisibility() == View.GONE &&
                    imgLayout.getVisibility() == View.GONE) {
                txtLayout.setVisibility(View.GONE);
            } else {
                txtLayout.setVisibility(View.VISIBLE);
            }

            // The inner block that wraps the description and images is hidden when both are
            // hidden, regardless of tags.
            if (miaoshuTxt.getVisibility() == View.GONE && imgLayout.getVisibility() == View.GONE) {
                imgMiaoshuLayout.setVisibility(View.GONE);
            } else {
                imgMiaoshuLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hides the scroll content and the bottom buttons until initData shows them, so no empty
     * fields appear while loading.
     */
    private void initUi() {
        mainScroll.setVisibility(View.GONE);
        buttonLayout.setVisibility(View.GONE);

        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("预约详情");

        miaoshuTxt.setTextIsSelectable(true);

        // The spans colour the first two characters and everything from index 14 onward with one
        // colour, and characters 2 through 13, the number, with the accent colour. The offsets are
        // fixed to this literal and must change if the text changes.
        SpannableStringBuilder builder = new SpannableStringBuilder("请将021-55501234添加到您的常用联系人");
        builder.setSpan(new ForegroundColorSpan(UIHelper.getColor(this, R.color.yanseaa)), 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(UIHelper.getColor(this, R.color.fenhongse)), 2, 14, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(UIHelper.getColor(this, R.color.yanseaa)), 14, builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        msgTxt.setText(builder);
    }

    /**
     * One handler for the title return button, the submit button, the follow-up button and the
     * phone text. The phone text has no case in the switch, so tapping it does nothing here.
     */
    @OnClick({R.id.title_return_btn, R.id.yuyue_detail_submit_btn,
            R.id.yuyue_zhuiwen_submit_btn, R.id.yuyue_detail_phone})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                // Result 2000 is set on every exit through this button, including the back key
                // path in onKeyDown.
                setResult(2000);
                finish();
                break;

            // Completed orders (state 1) open the evaluation screen with the whole model as JSON,
            // request code 1019, but only while isEval is not 1. Failed orders (state 2) open the
            // feedback screen with request code 1016, which onActivityResult does not handle.
            case R.id.yuyue_detail_submit_btn:
                if (model != null && ModelUtil.getIntValue(model, "OrderState") == 1) {
                    if (isEval != 1) {
                        Intent ps = new Intent();
                        ps.setClass(this, YuyuePingjiaActivity.class);
                        ps.putExtra("data", model.toString());
                        ps.putExtra("OrderID", orderId);
                        ps.putExtra("type", 1);
                        startActivityForResult(ps, 1019);
                    }
                } else if (model != null && ModelUtil.getIntValue(model, "OrderState") == 2) {
                    Intent yijian = new Intent();
                    yijian.setClass(this, YijianFankuiActivity.class);
                    startActivityForResult(yijian, 1016);
                }
                break;

            case R.id.yuyue_zhuiwen_submit_btn:
                if (ModelUtil.getIntValue(model, "AskState") == 1) {
                    String doctorPic = picDomain + ModelUtil.getStringValue(model, "DHeadPic");
                    String userPic = picDomain + ModelUtil.getStringValue(model, "UHeadPic");

                    // Without an OpenIMAccount the doctor's DoctorID is sent to the picture-text
                    // booking screen with request code 1080. Otherwise chat starts with that
                    // account, the doctor name and both avatar URLs built from picDomain.
                    if (TextUtils.isEmpty(ModelUtil.getStringValue(model, "OpenIMAccount"))) {
                            Intent intent2 = new Intent();
                            intent2.setClass(this, TuwenYuyueActivity.class);
                            intent2.putExtra("id", ModelUtil.getStringValue(model, "DoctorID"));
                            startActivityForResult(intent2, 1080);
                    } else {
                        startIm(ModelUtil.getStringValue(model, "OpenIMAccount"), ModelUtil.getStringValue(model, "DName"), doctorPic, userPic);
                    }
                }
                break;
        }
    }

    /**
     * Chat opens only after loginIm reports success through its handler; the parameters are final
     * so the anonymous handler can use them.
     */
    private void startIm(final String userId, final String name, final String doctorPic, final String userPic) {
        loginIm(new ImResponseHandler() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(YuyueDetailActivity.this, ChatActivity.class);
                intent.putExtra("identify", userId);
                intent.putExtra("type", TIMConversationType.C2C);
                intent.putExtra("title", name);
                intent.putExtra("doctorPic", doctorPic);
                intent.putExtra("userPic", userPic);
                // Request code 1079 lets onActivityResult reload the order when the chat returns
                // result 2000.
                startActivityForResult(intent, 1079);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the listed result codes act: 2000 from evaluation updates the button locally, 2000
        // from chat and 2005 from booking reload the order, and all other codes fall through to
        // the base class.
        switch (requestCode) {
            case 1019:
                switch (resultCode) {
                    case 2000:
                        // The local update needs a non-null intent, whose "data" string is shown
                        // in a dialog; with a null intent the button keeps its current look and
                        // isEval is unchanged.
                        if (data != null) {
                            String msg = data.getStringExtra("data");
                            alertDialogUtil.showDialog(msg);
                            isEval = 1;
                            submitBtn.setBackgroundResource(R.color.yanseaa);
                            submitBtn.setText("已评价");
                        }
                        break;
                }
                break;

            case 1079:
                switch (resultCode) {
                    case 2000:
                        // These reloads pass false as the third progress argument, while onCreate
                        // and refresh pass true.
                        progressUtil.showProgress(null, "加载中...", false);
                        getDatas();
                        break;
                }
                break;

            case 1080:
                switch (resultCode) {
                    case 2005:
                        progressUtil.showProgress(null, "加载中...", false);
                        getDatas();
                        break;
                }
                break;
        }
        // The base class receives every result after the handling above, including the unhandled
        // ones.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through the return button, so it also sets result 2000 before finishing.
        // Focus and camera keys are consumed without any action, and every other key goes to the
        // base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBtn.performClick();
        } else if(keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            // swallow focus and camera keys
        } else {
            return super.onKeyDown(keyCode, event);
        }
        // Reached only for back, focus and camera keys; returning true marks them as handled.
        return true;
    }

    /**
     * Reloads with the same request path as onCreate, showing the progress dialog first so the
     * startSuccess callback has one to hide.
     */
    @Override
    protected void refresh() {
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }
}
