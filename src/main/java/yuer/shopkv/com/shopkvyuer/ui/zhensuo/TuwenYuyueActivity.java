/*
 * Books a paid consultation with the doctor whose id arrives in the launching Intent. getDatas
 * fetches the booking data, and initData fills the doctor, patient, tag and price views from it.
 * Tag taps, the wallet switch, and results from the patient, health-record and coupon screens all
 * update shared fields; each price-related change calls upDataJage, which recomputes the payable
 * amount kept in temp. On submit, submitData or wxPay sends the order with the chosen tags,
 * patient and deductions. The response either confirms the order at once (ResultCode 100) or
 * starts payment through the PayActivity helpers, whose payOk and payError callbacks end the flow;
 * a confirmed order leads to the chat screen once loginIm succeeds.
 */
package yuer.shopkv.com.shopkvyuer.ui.zhensuo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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

import com.tencent.imsdk.TIMConversationType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.im.ChatActivity;
import yuer.shopkv.com.shopkvyuer.ui.adapter.TagAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.ui.base.ImResponseHandler;
import yuer.shopkv.com.shopkvyuer.ui.base.PayActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.JanKangDangAnActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.WodeBaobeiActivity;
import yuer.shopkv.com.shopkvyuer.utils.AlertDialogUtil;
import yuer.shopkv.com.shopkvyuer.utils.ClickUtil;
import yuer.shopkv.com.shopkvyuer.utils.DoubleUtil;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;
import yuer.shopkv.com.shopkvyuer.view.tagview.FlowTagLayout;
import yuer.shopkv.com.shopkvyuer.view.tagview.OnTagSelectListener;

/**
 * 图文预约
 */
public class TuwenYuyueActivity extends PayActivity {
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;

    /**
     * Its ServiceOrientationID is sent with both order requests; it starts as an empty object.
     */
    private JSONObject selectFangxiang = new JSONObject();
    /**
     * Tags currently on screen, in display order. When non-empty, index 0 is the "暂无" placeholder
     * with Id "-100" added by tagExhibition, so list positions line up with the indices
     * FlowTagLayout reports to onItemSelect.
     */
    private List<JSONObject> taglist = new ArrayList<>();
    /**
     * Scratch list rebuilt by tagShowData: checked tags first, then unchecked ones added until the
     * list holds nine.
     */
    private List<JSONObject> selectTaglist = new ArrayList<>();
    /**
     * All symptom tags from the last load's SymptomTag array; an entry counts as chosen when its
     * check value is 1.
     */
    private JSONArray tagArray = new JSONArray();
    /**
     * Adapter for the tag flow layout. It is created in initUi and refilled from taglist after
     * every change, so initUi must run before any load result arrives.
     */
    private TagAdapter<String> tagAdapter;

    // yuyue_dangan
    @BindView(R.id.yuyue_dangan_name)
    TextView danganName;

    // user
    @BindView(R.id.user_img)
    ImageView userImg;
    @BindView(R.id.user_name_txt)
    TextView nameTxt;
    @BindView(R.id.zhiwu_txt)
    TextView zhiwuTxt;
    @BindView(R.id.yiyuan_txt)
    TextView yiyuanTxt;
    @BindView(R.id.shop_zhifu_xianjia)
    TextView xianjiaTxt;
    @BindView(R.id.shop_zhifu_dikou)
    TextView dikouTxt;
    @BindView(R.id.qianbao_zhifu_dikou)
    TextView dikouqianbao;
    @BindView(R.id.shop_zhifu_zonge)
    TextView jiageTxt;
    @BindView(R.id.zhensuo_tishi_txt)
    TextView tishiTxt;
    @BindView(R.id.zhifu_shiji_jiage)
    TextView shijiJiageTxt;
    @BindView(R.id.jiesuan_qianbao_txt)
    TextView qianbaoDikou;

    @BindView(R.id.zhensuo_yuyue_qianbao)
    LinearLayout dikouLayout;
    @BindView(R.id.qianbao_Line)
    View qianbaoline;

    @BindView(R.id.qianbao_daijinjuan_txt)
    RelativeLayout showDikou;
    @BindView(R.id.qianbao_checkbox_icon)
    ImageView qianbaocheckBox;

    // tag
    @BindView(R.id.tuwen_tag)
    FlowTagLayout tagTxt;
    @BindView(R.id.tag_more_layout)
    LinearLayout tagMore;
    @BindView(R.id.tag_layout)
    LinearLayout tagSelectlayout;

    // zhifu

    @BindView(R.id.yuyue_daijinquan_jiantou)
    ImageView duihuanquanJiantou;
    @BindView(R.id.yuyue_daijinquan_name)
    TextView duihuanquanTxt;

    @BindView(R.id.yuyue_detail_miaoshu)
    EditText miaoshuEdit;

    @BindView(R.id.yuyue_icon)
    ImageView moreIcon;
    @BindView(R.id.yuyue_txt)
    TextView moreTxt;

    @BindView(R.id.yuyue_duixiang_name)
    TextView duixiangName;

    // zhifu_way
    @BindView(R.id.yuyue_detail_zhifu_zhifubao_icon)
    ImageView zhifubaoIcon;
    @BindView(R.id.yuyue_detail_zhifu_zhifubao_txt)
    TextView zhifubaoTxt;
    @BindView(R.id.yuyue_detail_zhifu_weixin_icon)
    ImageView weixinIcon;
    @BindView(R.id.yuyue_detail_zhifu_weixin_txt)
    TextView weixinTxt;

    // data
    public String id; // 医生id
    /**
     * Image base path from the load response, used with DHeadPic and passed on to the patient
     * picker.
     */
    private String picDomain;
    /**
     * Whole response of the last successful load, null until then, which initData checks. The
     * click handler reads IsCoupon and UserDatalist from it.
     */
    private JSONObject model;
    /**
     * True while the full tag list is expanded by the more toggle.
     */
    private boolean isShowMore;
    /**
     * Selected payment branch, 2 or 3, starting at 3; submitData acts only on these two values.
     */
    private int zhifuType = 3;
    /**
     * Passed as the last argument of the load request; cleared after the first success, so later
     * reloads pass false.
     */
    private boolean showError = true;
    private String objId;
    private String isBaby;
    /**
     * IsPerfect of the current patient; 1 lets submit go straight to the order, any other value
     * first prompts to complete the health record.
     */
    private int isPerfect;
    /**
     * Coupon chosen on the coupon screen, or null. Its ID goes out as UCID and its Value drives
     * the coupon deduction.
     */
    private JSONObject daijinquanData;
    /**
     * Fee read from AdvisoryFeesApp; upDataJage subtracts both deductions from it.
     */
    private long showMoney = 0;
    /**
     * Wallet deductible amount, parsed as a double and then truncated to a long, so 12.9 becomes
     * 12.
     */
    private long qianbao = 0;
    /**
     * Whether the wallet deduction is switched on; sent as IsWallet 1 or 0 and counted by
     * upDataJage.
     */
    private boolean isQianBao = false;
    /**
     * Entry from the order response's OpenIMList whose UserType is not 1; its OpenIMAccount and
     * Name open the chat.
     */
    private JSONObject yishengIm;
    private String dHeadPic;
    private String uHeadPic;

    /**
     * Last order response, kept so payOk can show its OrderPromptText after the payment step
     * finishes.
     */
    private JSONObject msgModel;
    /**
     * Payable amount last computed by upDataJage, clamped at zero; a value of 0 lets the zhifuType
     * 3 branch skip the client check.
     */
    private double temp;

    /**
     * Reload hook: shows the blocking progress again and repeats the same load as onCreate.
     */
    @Override
    protected void refresh() {
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_title, R.layout.activity_zhuanjia_tuwen_yuyue);
        UIHelper.initSystemBar(this);
        // The id must be read before getDatas, because the request sends it as DoctorID.
        id = getIntent().getStringExtra("id");
        // initUi creates tagAdapter, which the load callback reaches through initData and
        // tagShowData, so it has to run before the request starts.
        initUi();
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

    /**
     * Posts DoctorID with isNew set to 1. On success the response is stored and rendered by
     * initData; on error the error view is shown; startSuccess hides the progress dialog.
     */
    private void getDatas() {
        HttpParamModel model = new HttpParamModel();
        model.add("DoctorID", id);
        model.add("isNew", "1");
        httpUtil.post(this, getClass().getName(), Config.URL.POST_PICTEXT_RESULT, model, new HttpResponseHandler() {
            @Override
            public void onError() {
                showError();
            }

            @Override
            public void onSuccess(JSONObject data) {
                // Clears showError so later reloads pass false.
                showError = false;
                showContent();
                picDomain = ModelUtil.getStringValue(data, "PicDomain");
                // tagArray and model must be set before initData runs, since it reads both.
                tagArray = ModelUtil.getArrayValue(data, "SymptomTag");
                TuwenYuyueActivity.this.model = data;
                initData();
            }

            @Override
            public void startSuccess(int code) {
                progressUtil.hideProgress();
            }
        }, showError);
    }

    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("图文咨询");

        tagAdapter = new TagAdapter<String>(this);
        // The listener below rebuilds every check flag itself from the reported indices, whatever
        // mode the layout uses.
        tagTxt.setTagCheckedMode(2);
        tagTxt.setAdapter(tagAdapter);
        tagTxt.setOnTagSelectListener(new OnTagSelectListener() {

            // Keeps the "暂无" placeholder at index 0 exclusive with the real tags: picking it
            // clears all others, picking a real tag clears it, and an empty selection falls back
            // to it. Flags are written into the taglist objects, then the adapter is refilled so
            // the view matches them.
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                if (null == selectedList) {
                    selectedList = new ArrayList<>();
                }
                // The placeholder is among the reported indices; the outcome depends on whether it
                // was already checked before this tap.
                if (selectedList.contains(0)) {
                    JSONObject jsonObject = taglist.get(0);
                    if (1 == ModelUtil.getIntValue(jsonObject, "check")) {
                        // Placeholder already checked and more items reported means a real tag was
                        // added, so the placeholder is dropped and real tags follow the selection.
                        // Example: reported [0, 2] leaves only entry 2 checked. A selection of
                        // just [0] changes nothing.
                        if (selectedList.size() > 1) {
                            ModelUtil.setModelValue(jsonObject, "check", 0);
                            for (int i = 0; i < taglist.size(); i++) {
                                JSONObject model = taglist.get(i);
                                if (!"-100".equals(ModelUtil.getStringValue(model, "Id"))) {
                                    if (selectedList.contains(i)) {
                                        ModelUtil.setModelValue(model, "check", 1);
                                    } else {
                                        ModelUtil.setModelValue(model, "check", 0);
                                    }
                                }
                            }
                        }
                    } else {
                        // Placeholder newly picked: it alone stays checked and every real tag is
                        // cleared, whatever else was reported.
                        ModelUtil.setModelValue(jsonObject, "check", 1);
                        for (int i = 0; i < taglist.size(); i++) {
                            if (!"-100".equals(ModelUtil.getStringValue(taglist.get(i), "Id"))) {
                                ModelUtil.setModelValue(taglist.get(i), "check", 0);
                            }
                        }
                    }
                } else {
                    // Placeholder not reported: real tags copy the reported indices, e.g. [1, 3]
                    // checks entries 1 and 3. The placeholder's flag is not touched in this branch
                    // because the Id test skips it.
                    if (selectedList.size() > 0) {
                        for (int i = 0; i < taglist.size(); i++) {
                            JSONObject model = taglist.get(i);
                            if (!"-100".equals(ModelUtil.getStringValue(model, "Id"))) {
                                if (selectedList.contains(i)) {
                                    ModelUtil.setModelValue(model, "check", 1);
                                } else {
                                    ModelUtil.setModelValue(model, "check", 0);
                                }
                            }
                        }
                    } else {
                        // Nothing reported: re-check the placeholder and clear every real tag, so
                        // this branch never leaves the list with no checked entry.
                        ModelUtil.setModelValue(taglist.get(0), "check", 1);
                        for (int i = 0; i < taglist.size(); i++) {
                            if (!"-100".equals(ModelUtil.getStringValue(taglist.get(i), "Id"))) {
                                ModelUtil.setModelValue(taglist.get(i), "check", 0);
                            }
                        }
                    }
                }
                // Refill the adapter from taglist so the view shows the rewritten flags.
                tagAdapter.clearAndAddAll(taglist);
            }
        });
    }

    /**
     * Builds the collapsed tag list and hands it to tagExhibition. Checked tags come first and are
     * all kept, then unchecked ones fill up to nine; example: 12 tags with 3 checked gives those 3
     * plus the first 6 unchecked in array order.
     */
    private void tagShowData() {
        selectTaglist.clear();
        for (int i = 0; i < tagArray.length(); i++) {
            JSONObject model = ModelUtil.getModel(tagArray, i);
            if (1 == ModelUtil.getIntValue(model, "check")) {
                selectTaglist.add(model);
            }
        }
        if (selectTaglist.size() > 0) {
            JSONArray array = new JSONArray();
            for (int i = 0; i < tagArray.length(); i++) {
                JSONObject model = ModelUtil.getModel(tagArray, i);
                if (!selectTaglist.contains(model)) {
                    // Padding stops adding once the list holds nine entries; checked tags beyond
                    // nine are still all shown.
                    if (selectTaglist.size() < 9) {
                        selectTaglist.add(model);
                    }
                }
            }

            for (int i = 0; i < selectTaglist.size(); i++) {
                array.put(selectTaglist.get(i));
            }
            tagExhibition(array);
        } else {
            // No tag checked: show the first nine in array order, and reveal the more toggle only
            // when there are more than nine.
            JSONArray array = new JSONArray();
            if (tagArray.length() > 9) {
                tagMore.setVisibility(View.VISIBLE);
                for (int i = 0; i < 9; i++) {
                    array.put(ModelUtil.getModel(tagArray, i));
                }
            } else {
                array = tagArray;
                tagMore.setVisibility(View.GONE);
            }
            tagExhibition(array);
        }
    }

    /**
     * Turns a tag array into taglist with the "暂无" placeholder prepended and pushes it to the
     * adapter. An empty array hides the tag section and leaves taglist empty.
     */
    private void tagExhibition(JSONArray array) {
        taglist.clear();
        if (array.length() > 0) {
            tagSelectlayout.setVisibility(View.VISIBLE);

            JSONArray array1 = new JSONArray();

            // The placeholder starts checked and is unchecked when any incoming tag already has
            // check 1, so an earlier choice shows instead of the placeholder.
            JSONObject tag = new JSONObject();
            ModelUtil.setModelValue(tag, "Id", "-100");
            ModelUtil.setModelValue(tag, "TagName", "暂无");
            ModelUtil.setModelValue(tag, "check", 1);
            for (int i = 0; i < array.length(); i++) {
                JSONObject model = ModelUtil.getModel(array, i);
                if (1 == ModelUtil.getIntValue(model, "check")) {
                    ModelUtil.setModelValue(tag, "check", 0);
                }
            }
            array1.put(tag);
            for (int i = 0; i < array.length(); i++) {
                array1.put(ModelUtil.getModel(array, i));
            }

            // Copy into taglist so list positions match the indices the adapter and the selection
            // listener use.
            for (int i = 0; i < array1.length(); i++) {
                taglist.add(ModelUtil.getModel(array1, i));
            }
            tagAdapter.clearAndAddAll(taglist);
        } else {
            tagSelectlayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fills every view from model after a load. The price is computed last because upDataJage
     * needs showMoney and qianbao, which are read just above it.
     */
    private void initData() {
        if (null != model) {
            // IsFreeTime 1 hides the wallet deduction rows; any other value shows them.
            if (ModelUtil.getIntValue(model, "IsFreeTime") == 1) {
                qianbaoline.setVisibility(View.GONE);
                dikouLayout.setVisibility(View.GONE);
                showDikou.setVisibility(View.GONE);
            } else {
                qianbaoline.setVisibility(View.VISIBLE);
                dikouLayout.setVisibility(View.VISIBLE);
                showDikou.setVisibility(View.VISIBLE);
            }

            // IsCoupon 1 invites a coupon pick and 2 shows none available; other values leave the
            // label as it was.
            if (ModelUtil.getIntValue(model, "IsCoupon") == 1) {
                duihuanquanTxt.setTextColor(UIHelper.getColor(this, R.color.fenhongse));
                duihuanquanTxt.setText("请选择");
                duihuanquanJiantou.setImageResource(R.drawable.item_right_icon2);
            } else if (ModelUtil.getIntValue(model, "IsCoupon") == 2) {
                duihuanquanTxt.setTextColor(UIHelper.getColor(this, R.color.yanseaa));
                duihuanquanTxt.setText("无可用");
                duihuanquanJiantou.setImageResource(R.drawable.item_jiantou);
            }

            // Only the first UserDatalist entry becomes the default patient; when no entry comes
            // back the patient fields stay as they were.
            JSONArray dataArray = ModelUtil.getArrayValue(model, "UserDatalist");
            JSONObject dData = ModelUtil.getModel(dataArray, 0);
            if (!(null == dData)) {
                setUserDetail(dData);
            }

            // Tags are built here, after getDatas has replaced tagArray.
            tagShowData();

            showMoney = ModelUtil.getLongValue(model, "AdvisoryFeesApp");
            qianbao = (long) DoubleUtil.parseDouble(ModelUtil.getStringValue(model, "WalletDeductible"));
            qianbaoDikou.setText(ModelUtil.getStringValue(model, "WalletDeductibleDesc"));
            ImageLoad.loadImg(this, picDomain, ModelUtil.getStringValue(model, "DHeadPic"), userImg);
            nameTxt.setText(ModelUtil.getStringValue(model, "DName"));
            zhiwuTxt.setText(ModelUtil.getStringValue(model, "TitleR"));
            yiyuanTxt.setText(ModelUtil.getStringValue(model, "Hospital"));
            jiageTxt.setText(ModelUtil.getStringValue(model, "AdvisoryFees"));
            tishiTxt.setText(ModelUtil.getStringValue(model, "RollMessage"));

            // Recompute totals now that fee and wallet amount are loaded; the wallet switch and
            // coupon chosen before a reload still apply.
            upDataJage();
        }
    }

    /**
     * Applies one patient record, from the load or from the patient picker, to the labels and to
     * the fields later sent with the order.
     */
    private void setUserDetail(JSONObject dData) {
        String age = ModelUtil.getStringValue(dData, "Age");
        if (TextUtils.isEmpty(age)) {
            duixiangName.setText(ModelUtil.getStringValue(dData, "Name"));
        } else {
            // Name and age are joined by two spaces; with no age only the name shows.
            duixiangName.setText(String.format("%s  %s", ModelUtil.getStringValue(dData, "Name"), age));
        }
        danganName.setText(String.format("%s的健康档案", ModelUtil.getStringValue(dData, "Name")));
        // objId goes out as VisitId and, with isBaby, to the health-record screen; isPerfect
        // decides whether submit prompts first.
        objId = ModelUtil.getStringValue(dData, "ObjId");
        isBaby = ModelUtil.getStringValue(dData, "IsBaby");
        isPerfect = ModelUtil.getIntValue(dData, "IsPerfect");
    }


    /**
     * Confirmation before leaving; only the confirm button's callback finishes the screen.
     */
    private void showDialog() {
        alertDialogUtil.showDialog("提示", "亲，您要取消预约吗？", "取消", null, "确定", new AlertDialogUtil.AlertDialogCallBack() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    /**
     * One handler for every tap target listed, dispatched by view id.
     */
    @OnClick({R.id.title_return_btn, R.id.yuyue_dangan_layout, R.id.yuyue_duixiang_layout, R.id.tag_more_layout, R.id.yuyue_daijinquan_layout, R.id.yuyue_detail_zhifu_weixin, R.id.yuyue_detail_zhifu_zhifubao, R.id.qianbao_check_layout, R.id.zhifu_submit_btn})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.zhifu_submit_btn:
                // Submission goes ahead only when ClickUtil.isFastClick returns true.
                if (ClickUtil.isFastClick()) {
                    if (1 == isPerfect) {
                        submitData();
                    } else {
                        // Record not complete: the skip button submits anyway, while the confirm
                        // button opens the health-record screen under 1003, whose result updates
                        // isPerfect.
                        alertDialogUtil.showDialog("提示", "完善健康档案，让医生更好的给您建议", "跳过", new AlertDialogUtil.AlertDialogCallBack() {
                            @Override
                            public void onClick() {
                                submitData();
                            }
                        }, "确定",
                                new AlertDialogUtil.AlertDialogCallBack() {
                                    @Override
                                    public void onClick() {
                                        Intent intent = new Intent();
                                        intent.setClass(TuwenYuyueActivity.this, JanKangDangAnActivity.class);
                                        intent.putExtra("ObjId", objId);
                                        intent.putExtra("IsBaby", isBaby);
                                        startActivityForResult(intent, 1003);
                                    }
                                });
                    }
                }

                break;
            // Flips the wallet switch, updates its icon and recomputes the totals; the flag is
            // also sent as IsWallet.
            case R.id.qianbao_check_layout:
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
            case R.id.title_return_btn:
                showDialog();
                break;
            case R.id.yuyue_dangan_layout: {
                Intent intent = new Intent();
                intent.setClass(this, JanKangDangAnActivity.class);
                intent.putExtra("ObjId", objId);
                intent.putExtra("IsBaby", isBaby);
                startActivityForResult(intent, 1003);
                break;
            }
            case R.id.yuyue_daijinquan_layout:
                // The coupon screen opens only when IsCoupon is 1. The current choice is passed as
                // a JSON string, or an empty string when none, and the result returns under 1040.
                if (1 == ModelUtil.getIntValue(model, "IsCoupon")) {
                    Intent intent = new Intent();
                    intent.setClass(TuwenYuyueActivity.this, TuwenDaijinquanActivity.class);
                    intent.putExtra("select", (null == daijinquanData) ? "" : daijinquanData.toString());
                    intent.putExtra("DoctorID", id);
                    startActivityForResult(intent, 1040);
                }
                break;
            case R.id.tag_more_layout:
                // Expanding shows every tag from tagArray; collapsing rebuilds the nine-entry list
                // through tagShowData.
                if (!isShowMore) {
                    isShowMore = true;
                    moreTxt.setText("收起更多");
                    moreIcon.setImageResource(R.drawable.yuyue_up_icon);
                    tagExhibition(tagArray);
                } else {
                    isShowMore = false;
                    moreTxt.setText("查看更多");
                    moreIcon.setImageResource(R.drawable.yuyue_down_icon);
                    tagShowData();
                }
                break;
            case R.id.yuyue_detail_zhifu_zhifubao:
                // The payment choice only changes when the other option is tapped; zhifuType 2 and
                // 3 select the two branches of submitData.
                if (zhifuType != 2) {
                    zhifuType = 2;
                    zhifubaoIcon.setImageResource(R.drawable.zhifu_zhifubao_sel_icon);
                    zhifubaoTxt.setTextColor(UIHelper.getColor(this, R.color.zhifubao));
                    weixinIcon.setImageResource(R.drawable.zhifu_weixin_no_icon);
                    weixinTxt.setTextColor(UIHelper.getColor(this, R.color.yanseaa));
                }
                break;
            case R.id.yuyue_detail_zhifu_weixin:
                if (zhifuType != 3) {
                    zhifuType = 3;
                    zhifubaoIcon.setImageResource(R.drawable.zhifu_zhifubao_no_icon);
                    zhifubaoTxt.setTextColor(UIHelper.getColor(this, R.color.yanseaa));
                    weixinIcon.setImageResource(R.drawable.zhifu_weixin_sel_icon);
                    weixinTxt.setTextColor(UIHelper.getColor(this, R.color.weixin));
                }
                break;
            case R.id.yuyue_duixiang_layout: {
                // The patient picker gets the current ObjId and the full UserDatalist; a 2000
                // result under 1002 replaces the patient via setUserDetail.
                Intent intent = new Intent();
                intent.setClass(TuwenYuyueActivity.this, WodeBaobeiActivity.class);
                intent.putExtra("ObjId", objId);
                intent.putExtra("Data", ModelUtil.getArrayValue(model, "UserDatalist").toString());
                intent.putExtra("selectInitData", 1);
                intent.putExtra("PicDomain", picDomain);
                startActivityForResult(intent, 1002);
                break;
            }
            default:
                break;
        }
    }


    /**
     * Sends the order through the branch picked by zhifuType. Branch 2 posts its request directly;
     * branch 3 first needs a valid Wechat client from ShareSDK unless temp is zero, and otherwise
     * offers to open a web page.
     */
    private void submitData() {
        if (zhifuType == 2) {
            progressUtil.showProgress(null, "提交中...", false);
            HttpParamModel model = new HttpParamModel();
            model.add("DoctorID", id);
            model.add("ServiceOrientationID", ModelUtil.getStringValue(selectFangxiang, "ServiceOrientationID"));
            model.add("SymptomDescription", miaoshuEdit.getText().toString());
            model.add("UCID", ModelUtil.getStringValue(daijinquanData, "ID"));
            model.add("SymptomTag", getSymptomTagID());
            model.add("IsBaby", isBaby);
            model.add("VisitId", objId);
            model.add("DepartmentteamId", "0");
            // IsWallet mirrors the wallet switch; SymptomTag is the comma list built by
            // getSymptomTagID.
            if (isQianBao) {
                model.add("IsWallet", "1");
            } else {
                model.add("IsWallet", "0");
            }
            httpUtil.post(this, getClass().getName(), Config.URL.POST_CHARTZHIFUBAO, model, new HttpResponseHandler() {

                @Override
                public void onSuccess(JSONObject data) {
                    // Each OpenIMList entry whose UserType is not 1 becomes the chat target, the
                    // last such entry winning; an entry with UserType 1 stores its OpenIMPwd
                    // through SPUtils and supplies the user's picture.
                    JSONArray imlist = ModelUtil.getArrayValue(data, "OpenIMList");
                    if (null != imlist && imlist.length() > 0) {
                        for (int i = 0; i < imlist.length(); i++) {
                            JSONObject jsonObject = ModelUtil.getModel(imlist, i);
                            if (1 != ModelUtil.getIntValue(jsonObject, "UserType")) {
                                yishengIm = jsonObject;
                                dHeadPic = ModelUtil.getStringValue(jsonObject, "HeadPic");
                            } else {
                                SPUtils.setOpenimPwd(TuwenYuyueActivity.this, ModelUtil.getStringValue(jsonObject, "OpenIMPwd"));
                                uHeadPic = ModelUtil.getStringValue(jsonObject, "HeadPic");
                            }
                        }
                    }

                    // Saved before any payment starts so payOk can read OrderPromptText
                    // afterwards.
                    msgModel = data;
                    // ResultCode 100 starts no payment step: the confirmation dialog shows at
                    // once.
                    if (100 == ModelUtil.getIntValue(data, "ResultCode")) {
                        showZhifuDialog(ModelUtil.getStringValue(data, "OrderPromptText"));
                    } else {
                        // Otherwise the RequestData string from AliPayConfig is handed to
                        // gotoZPay; without that object a failure dialog shows.
                        JSONObject zhifubao = ModelUtil.getModel(data, "AliPayConfig");
                        if (null != zhifubao) {
                            String params = ModelUtil.getStringValue(zhifubao, "RequestData");
                            gotoZPay(params);
                        } else {
                            alertDialogUtil.showDialog("预约失败");
                        }
                    }
                }

                @Override
                public void startSuccess(int code) {
                    progressUtil.hideProgress();
                }
            });
        } else if (zhifuType == 3) {
            Platform platform = ShareSDK.getPlatform(Wechat.NAME);
            // A zero payable amount skips the client check and goes straight to wxPay.
            if (!(temp == 0)) {
                if (platform.isClientValid()) {
                    wxPay();
                } else {
                    alertDialogUtil.showDialog("", "咦~没有安装客户端，请移步微信官网先", "取消", null, "确定", new AlertDialogUtil.AlertDialogCallBack() {
                        @Override
                        public void onClick() {
                            Uri uri = Uri.parse("http://weixin.qq.com"); // 下载地址
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            TuwenYuyueActivity.this.startActivity(intent);
                        }
                    });
                }
            } else {
                wxPay();
            }

        }
    }

    /**
     * Same order fields as branch 2, posted to the other endpoint. The same OpenIMList handling
     * and ResultCode 100 shortcut apply; any other result hands the whole response to gotoWxPay.
     */
    private void wxPay() {
        progressUtil.showProgress(null, "提交中...", false);
        HttpParamModel model = new HttpParamModel();
        model.add("DoctorID", id);
        model.add("ServiceOrientationID", ModelUtil.getStringValue(selectFangxiang, "ServiceOrientationID"));
        model.add("SymptomDescription", miaoshuEdit.getText().toString());
        model.add("UCID", ModelUtil.getStringValue(daijinquanData, "ID"));
        model.add("SymptomTag", getSymptomTagID());
        model.add("IsBaby", isBaby);
        model.add("VisitId", objId);
        model.add("DepartmentteamId", "0");
        if (isQianBao) {
            model.add("IsWallet", "1");
        } else {
            model.add("IsWallet", "0");
        }
        httpUtil.post(this, getClass().getName(), Config.URL.POST_CHARTWEIXIN, model, new HttpResponseHandler() {

            @Override
            public void onSuccess(JSONObject data) {
                JSONArray imlist = ModelUtil.getArrayValue(data, "OpenIMList");
                if (null != imlist && imlist.length() > 0) {
                    for (int i = 0; i < imlist.length(); i++) {
                        JSONObject jsonObject = ModelUtil.getModel(imlist, i);
                        if (1 != ModelUtil.getIntValue(jsonObject, "UserType")) {
                            yishengIm = jsonObject;
                            dHeadPic = ModelUtil.getStringValue(jsonObject, "HeadPic");
                        } else {
                            SPUtils.setOpenimPwd(TuwenYuyueActivity.this, ModelUtil.getStringValue(jsonObject, "OpenIMPwd"));
                            uHeadPic = ModelUtil.getStringValue(jsonObject, "HeadPic");
                        }
                    }
                }

                msgModel = data;
                if (100 == ModelUtil.getIntValue(data, "ResultCode")) {
                    showZhifuDialog(ModelUtil.getStringValue(data, "OrderPromptText"));
                } else {
                    gotoWxPay(data);
                }
            }

            @Override
            public void startSuccess(int code) {
                progressUtil.hideProgress();
            }
        });
    }

    /**
     * Success dialog whose button opens the chat only when an IM target was captured from the
     * order response.
     */
    private void showZhifuDialog(String msg) {
        alertDialogUtil.showDialog("支付成功", msg, "立即开始咨询", new AlertDialogUtil.AlertDialogCallBack() {
            @Override
            public void onClick() {
                if (null != yishengIm) {
                    startIm(ModelUtil.getStringValue(yishengIm, "OpenIMAccount"), ModelUtil.getStringValue(yishengIm, "Name"), dHeadPic, uHeadPic);
                }
            }
        });
    }

    /**
     * Waits for loginIm to succeed, then opens a one-to-one chat with the given account, sets
     * result 2005 for the caller and finishes this screen.
     */
    private void startIm(final String userId, final String name, final String drPic, final String uPic) {
        loginIm(new ImResponseHandler() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(TuwenYuyueActivity.this, ChatActivity.class);
                intent.putExtra("identify", userId);
                intent.putExtra("type", TIMConversationType.C2C);
                intent.putExtra("title", name);
                intent.putExtra("doctorPic", drPic);
                intent.putExtra("userPic", uPic);
                startActivityForResult(intent, 1079);
                setResult(2005);
                finish();

            }
        });
    }

    /**
     * Handles the screens launched here: 1002 patient picker, 1003 health record, 1040 coupon
     * picker; each acts only on resultCode 2000.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1002:
                switch (resultCode) {
                    case 2000:
                        if (null != data) {
                            setUserDetail(ModelUtil.getModel(data.getStringExtra("data")));
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 1003:
                switch (resultCode) {
                    case 2000:
                        if (null != data) {
                            // A missing extra defaults to 2, which submit treats as an incomplete
                            // record.
                            isPerfect = data.getIntExtra("isPerfect", 2);
                        }
                }
                break;

            case 1040:
                switch (resultCode) {
                    case 2000:
                        if (null != data) {
                            // A null coupon result clears the selection and restores the prompt
                            // text; either way the totals are recomputed.
                            daijinquanData = ModelUtil.getModel(data.getStringExtra("data"));
                            if (null != daijinquanData) {
                                duihuanquanTxt.setText(ModelUtil.getStringValue(daijinquanData, "Name"));
                            } else {
                                duihuanquanTxt.setTextColor(UIHelper.getColor(TuwenYuyueActivity.this, R.color.fenhongse));
                                duihuanquanTxt.setText("请选择");
                            }

                            upDataJage();
                        }
                        break;
                    default:
                        break;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Joins the Ids of checked real tags with commas in taglist order, skipping the placeholder;
     * checked tags 12 and 15 give "12,15", and none gives an empty string.
     */
    private String getSymptomTagID() {
        String tagID = "";
        for (int i = 0; i < taglist.size(); i++) {
            if (!"-100".equals(ModelUtil.getStringValue(taglist.get(i), "Id"))) {
                if (1 == ModelUtil.getIntValue(taglist.get(i), "check")) {
                    tagID += ModelUtil.getStringValue(taglist.get(i), "Id");
                    tagID += ",";
                }
            } else {
                continue;
            }
        }
        // Drop the trailing comma.
        if (tagID.length() > 0) {
            tagID = tagID.substring(0, tagID.length() - 1);
        }
        return tagID;
    }

    /**
     * Recomputes the coupon line, wallet line and payable total. The coupon deduction is Value
     * times 100; the wallet line shows the wallet amount capped at what remains after the coupon.
     * Example: showMoney 5000, Value 10 and wallet 3000 switched on give coupon 1000, wallet line
     * min(3000, 4000) = 3000 and temp 1000.
     */
    private void upDataJage() {
        double dikou = 0;
        double dikouYuyue = 0;
        if (null != daijinquanData) {
            dikou = 100 * ModelUtil.getDoubleValue(daijinquanData, "Value");
        }

        if (0 == dikou) {
            dikouTxt.setText("¥0");
        } else {
            dikouTxt.setText(String.format("-¥%s", DoubleUtil.getPrice(dikou)));
        }

        if (isQianBao) {
            dikouYuyue = qianbao;
        }
        if (0 == dikouYuyue) {
            dikouqianbao.setText("¥0");
        } else {
            double qianbaoShiji;
            // Cap: with showMoney 5000, coupon 1000 and wallet 6000 the line shows 4000; with
            // coupon 6000 it shows ¥0.
            if (showMoney - dikou > dikouYuyue) {
                qianbaoShiji = dikouYuyue;
            } else {
                if (showMoney - dikou > 0) {
                    qianbaoShiji = showMoney - dikou;
                } else {
                    qianbaoShiji = 0;
                }
            }
            if (qianbaoShiji > 0) {
                dikouqianbao.setText(String.format("-¥%s", DoubleUtil.getPrice(qianbaoShiji)));
            } else {
                dikouqianbao.setText("¥0");
            }
        }

        // temp subtracts dikouYuyue itself; when deductions exceed the fee it clamps to zero, e.g.
        // 5000 - 1000 - 6000 becomes 0.
        temp = showMoney - dikou - dikouYuyue;
        if (temp < 0) {
            temp = 0;
        }
        // The price label and the final amount both show the same temp.
        xianjiaTxt.setText(String.format("¥%s", DoubleUtil.getPrice(temp)));
        shijiJiageTxt.setText(String.format("¥%s", DoubleUtil.getPrice(temp)));
    }

    /**
     * Payment failure callback from PayActivity: hides progress and shows a failure dialog.
     */
    @Override
    public void payError() {
        progressUtil.hideProgress();
        alertDialogUtil.showDialog("支付失败");
    }

    /**
     * Payment success: shows the confirmation with the prompt text saved in msgModel, which leads
     * on to the chat.
     */
    @Override
    public void payOk() {
        progressUtil.hideProgress();
        showZhifuDialog(ModelUtil.getStringValue(msgModel, "OrderPromptText"));
    }
}
