/*
 * Books either a timed phone consultation with the doctor whose id arrives in the intent, or, when
 * that id is "-1", a one-key help request, and then pays for it. onCreate builds the widgets in
 * initUi and then calls getDatas, whose response fills model, tagArray and, for phone
 * consultations, the week calendar; initData then renders the page and upDataJage computes the
 * price. The user picks a time slot, symptom tags, up to five photos, a voucher, the wallet
 * deduction and a payment method, and helper screens report back through onActivityResult under
 * fixed request codes. Submitting runs submitData, then postData and, for WeChat, wxPay. These
 * post the same order fields and either show the success dialog directly or pass the server
 * response to the PayActivity payment helpers, whose payOk and payError callbacks end the flow.
 */
package yuer.shopkv.com.shopkvyuer.ui.zhensuo;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.mob.MobSDK;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.BaseApp;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.adapter.RichengFragmentAdapter;
import yuer.shopkv.com.shopkvyuer.ui.adapter.TagAdapter;
import yuer.shopkv.com.shopkvyuer.ui.adapter.YuyueTimeSelectAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.ui.base.PayActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.CameraorPhotoActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.JanKangDangAnActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.SelectDaijinquanActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.WodeBaobeiActivity;
import yuer.shopkv.com.shopkvyuer.utils.AlertDialogUtil;
import yuer.shopkv.com.shopkvyuer.utils.BitmapUtil;
import yuer.shopkv.com.shopkvyuer.utils.ClickUtil;
import yuer.shopkv.com.shopkvyuer.utils.DateUtil;
import yuer.shopkv.com.shopkvyuer.utils.DoubleUtil;
import yuer.shopkv.com.shopkvyuer.utils.FileUtil;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.utils.UploadPicUtil;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;
import yuer.shopkv.com.shopkvyuer.view.tagview.FlowTagLayout;
import yuer.shopkv.com.shopkvyuer.view.tagview.OnTagSelectListener;

/**
 * 电话咨询 / 一键求助 预约
 */
public class YuyueActivity extends PayActivity {

    /**
     * ButterKnife fills these view fields by id; the code only reads them from initUi onward,
     * which onCreate calls after initMainView has set the layouts.
     */
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;



    @BindView(R.id.user_img)
    ImageView userImg;
    @BindView(R.id.user_name_txt)
    TextView nameTxt;
    @BindView(R.id.zhiwu_txt)
    TextView zhiwuTxt;
    @BindView(R.id.yiyuan_txt)
    TextView yiyuanTxt;

    /**
     * Shows the raw AdvisoryFees string from the server; the computed totals go to
     * shopZhifuXianjia and zhifuShijiJiage instead.
     */
    @BindView(R.id.shop_zhifu_zonge)
    TextView jiageTxt;

    @BindView(R.id.yuyue_detail_img1)
    ImageView img1;
    @BindView(R.id.yuyue_detail_img2)
    ImageView img2;
    @BindView(R.id.yuyue_detail_img3)
    ImageView img3;
    @BindView(R.id.yuyue_detail_img4)
    ImageView img4;
    @BindView(R.id.yuyue_detail_img5)
    ImageView img5;
    @BindView(R.id.yuyue_detail_miaoshu)
    EditText miaoshuEdit;



    /**
     * Stays empty until a slot is chosen, either from LdleDateR in initData or by tapping a slot;
     * submitData rejects a phone consultation while this text is empty.
     */
    @BindView(R.id.yuyue_detail_time)
    TextView selectTimeTxt;


    @BindView(R.id.yuyue_date_txt)
    TextView dateTxt;


    /**
     * Prefilled with UPhone; initData disables editing when that value is non-empty, so the user
     * can only type a number when the server has none.
     */
    @BindView(R.id.laidian_phone_txt)
    EditText laidianphone;


    @BindView(R.id.yuyue_daijinquan_name)
    TextView duihuanquanTxt;
    @BindView(R.id.yuyue_daijinquan_jiantou)
    ImageView duihuanquanJiantou;

    @BindView(R.id.shop_zhifu_dikou)
    TextView shopZhifuDikou;
    @BindView(R.id.shop_zhifu_xianjia)
    TextView shopZhifuXianjia;
    @BindView(R.id.zhifu_shiji_jiage)
    TextView zhifuShijiJiage;
    @BindView(R.id.yuyue_detail_zhifu_weixin_txt)
    TextView yuyueDetailZhifuWeixinTxt;
    @BindView(R.id.yuyue_detail_zhifu_zhifubao_txt)
    TextView yuyueDetailZhifuZhifubaoTxt;

    /**
     * Visible while getTimeDatas waits for the slot list.
     */
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.yuyue_richeng)
    ViewPager yuyueRicheng;
    @BindView(R.id.listview)
    ListView listview;
    /**
     * Overlay holding the week pager and the slot list; opened by time_select_btn, and closed by a
     * tap on it, by picking a bookable slot or by the return button.
     */
    @BindView(R.id.time_select_layout)
    RelativeLayout timeSelectLayout;
    @BindView(R.id.time_select_btn)
    LinearLayout timeSelectBtn;
    @BindView(R.id.zhifu_bottom_layout)
    LinearLayout zhifuBottomLayout;
    @BindView(R.id.scorlist)
    ScrollView scorList;
    @BindView(R.id.yuyue_detail_zhifu_weixin_icon)
    ImageView yuyueDetailZhifuWeixinIcon;
    @BindView(R.id.yuyue_detail_zhifu_zhifubao_icon)
    ImageView yuyueDetailZhifuZhifubaoIcon;
    @BindView(R.id.qianbao_Line)
    View qianbaoLine;
    @BindView(R.id.zhensuo_yuyue_qianbao)
    LinearLayout zhensuoYuyueQianbao;
    @BindView(R.id.zhensuo_tishi_txt)
    TextView zhensuoTishiTxt;

    @BindView(R.id.qianbao_checkbox_icon)
    ImageView qianbaoCheckboxICon;
    @BindView(R.id.yuyue_dangan_name)
    TextView yuyueDanganName;
    @BindView(R.id.tuwen_tag)
    FlowTagLayout tuwenTag;
    @BindView(R.id.yuyue_txt)
    TextView yuyueTxt;
    @BindView(R.id.yuyue_icon)
    ImageView yuyueIcon;
    @BindView(R.id.tag_more_layout)
    LinearLayout tagMoreLayout;
    @BindView(R.id.tag_layout)
    LinearLayout tagLayout;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.line_layout)
    View lineLayout;
    @BindView(R.id.yuyue_duixiang_name)
    TextView yuyueDuixiangTxt;
    @BindView(R.id.qianbao_zhifu_dikou)
    TextView qianbaoZhifuDikou;
    @BindView(R.id.jiesuan_qianbao_txt)
    TextView jiesuanQianbaoTxt;
    /**
     * Hidden together with the wallet row when the server marks the consultation with IsFreeTime
     * 1.
     */
    @BindView(R.id.qianbao_daijinjuan_txt)
    RelativeLayout qianbaoDaijinjuanTxt;
    /**
     * Fed with richengDatas and nowDate; the day click listener passed to it loads slots through
     * getTimeDatas.
     */
    private RichengFragmentAdapter richengAdapter;
    /**
     * Shows the rows of timeDatas; its four click listeners map to the four slots of a row.
     */
    private YuyueTimeSelectAdapter timeAdapter;
    private JSONObject selectFangxiang = new JSONObject();
    /**
     * Week rows built by initTimeData; each entry has the keys model1 to model7, one per day.
     */
    private JSONArray richengDatas = new JSONArray();
    /**
     * Slot rows built by getTimeDatas; each entry has the keys model1 to model4, and the last row
     * may be shorter.
     */
    private JSONArray timeDatas = new JSONArray();
    /**
     * Voucher chosen in SelectDaijinquanActivity, or null when there is none; upDataJage reads its
     * Value and the order sends its ID as UCID.
     */
    private JSONObject daijinquanData;
    /**
     * Doctor id from the launching intent; the value "-1" switches every branch in this class to
     * the one-key help flow, where the doctor id comes from the server response instead.
     */
    public String id;
    /**
     * Latest order page response from getDatas; it is null until the first load succeeds, and
     * initData does nothing while it is null.
     */
    private JSONObject model;
    private JSONObject baobeiData = new JSONObject();
    /**
     * Chosen slot with LdleID and LdleSTime; while no slot is picked it has no LdleID, so the
     * order sends LdleID -1.
     */
    private JSONObject selectTime = new JSONObject();
    /**
     * Upload keys of the five photo slots, empty until an upload succeeds; they are joined with
     * commas into SymptomDescriptionPic.
     */
    private String tempimg1Url = "";
    private String tempimg2Url = "";
    private String tempimg3Url = "";
    private String tempimg4Url = "";
    private String tempimg5Url = "";
    /**
     * Stays "0" for phone consultations; the one-key flow replaces it with the server's SetID, and
     * it is sent with the order and to the voucher screen.
     */
    private String setId = "0";
    /**
     * Created in getHeaderView; getTimeDatas shows it when a request returns no slots.
     */
    private TextView noDataTxt;
    private BitmapUtil bitmaputil;
    /**
     * Photo slot, 1 to 5, that the next camera or album result is uploaded into; it is also part
     * of the camera temp file name.
     */
    private int type = 1;
    /**
     * Payment method: 2 and 3 select the two branches of postData, with 3 being WeChat and the
     * default.
     */
    private int zhifuType = 3;
    /**
     * Base price from ShowMoney; upDataJage subtracts the voucher and wallet deductions from it.
     */
    private long showMoney = 0;
    /**
     * Wallet amount available for deduction, read from WalletDeductible; it only counts while
     * isQianBao is true.
     */
    private long qianbao = 0;
    /**
     * Voucher Value times 100; it is subtracted from showMoney to form SumbitAmount.
     */
    private long daijinquanMoney = 0;
    /**
     * Start of the period currently shown by the calendar; sent as StartWeekLong when slots are
     * loaded.
     */
    private long nowDate;
    /**
     * Passed as the last argument of every getDatas request and cleared after the first success,
     * so reloads from refresh pass false.
     */
    private boolean showError = true;
    private boolean isQianBao = false;
    /**
     * Whether the tag area shows all tags (true) or the limited view built by tagShowData.
     */
    private boolean isShowMore;
    /**
     * All symptom tags from SymptomTag in the response; entries carrying check 1 arrive
     * preselected.
     */
    private JSONArray tagArray = new JSONArray();
    /**
     * Health archive state of the chosen person: 1 means complete, and any other value makes
     * submit ask first.
     */
    private int isPerfect;
    /**
     * Tags as displayed: index 0 is the placeholder with Id "-100" and the rest follow in display
     * order, so positions from the tag layout index straight into this list.
     */
    private List<JSONObject> taglist = new ArrayList<>();
    private TagAdapter<String> tagAdapter;
    /**
     * Working list for tagShowData: preselected tags first, then other tags until nine are listed.
     */
    private List<JSONObject> selectTaglist = new ArrayList<>();
    /**
     * Image host prefix passed to ImageLoad together with each relative key.
     */
    private String picDomain;
    /**
     * Text of the success dialog: OneKeyMessage in the one-key flow, PhoneMessage otherwise.
     */
    private String msg;
    /**
     * objId and isBaby identify the person the consultation is for; setUserDetail sets them and
     * the order sends them as VisitId and IsBaby.
     */
    private String objId;
    private String isBaby;
    /**
     * Amount left to pay after the voucher and wallet, clamped at zero by upDataJage; postData
     * skips the WeChat client check when it is 0.
     */
    private double temp;


    /**
     * 获取数据
     */
    private void getDatas() {
        // The two flows call different endpoints. Both store the response in model and finish with
        // initData, which must come last because it reads model, tagArray and picDomain, set just
        // before.
        if ("-1".equals(id)) {
            // This local model shadows the model field, which is why the callbacks write through
            // YuyueActivity.this.model.
            HttpParamModel model = new HttpParamModel();
            model.add("isNew", "1");
            httpUtil.post(this, getClass().getName(), Config.URL.POST_ONEKEY_ORDERPAGE, model, new HttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject object) {
                    // Cleared so that later calls of getDatas, such as refresh, pass false as
                    // their last argument.
                    showError = false;
                    showContent();
                    YuyueActivity.this.model = object;
                    picDomain = ModelUtil.getStringValue(object, "PicDomain");
                    msg = ModelUtil.getStringValue(object, "OneKeyMessage");
                    // One-key help has no calendar, so unlike the phone branch it reads neither
                    // NowDate nor ZiranzhouR.
                    tagArray = ModelUtil.getArrayValue(object, "SymptomTag");
                    initData();

                }

                @Override
                public void onError() {
                    showError();
                }

                @Override
                public void startSuccess(int actionId) {
                    progressUtil.hideProgress();
                }
            }, showError);
        } else {
            HttpParamModel model = new HttpParamModel();
            // isNew is sent in both flows; only this one also names the doctor.
            model.add("DoctorID", id);
            model.add("isNew", "1");

            httpUtil.post(this, getClass().getName(), Config.URL.POST_UTELEPHONE_CONSULTAIONLOAD, model, new HttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject object) {
                    showError = false;
                    showContent();
                    YuyueActivity.this.model = object;
                    picDomain = ModelUtil.getStringValue(YuyueActivity.this.model, "PicDomain");
                    // NowDate must be set before the calendar adapter is notified below; it is
                    // also the start sent when the slot overlay is opened.
                    nowDate = ModelUtil.getLongValue(YuyueActivity.this.model, "NowDate");
                    msg = ModelUtil.getStringValue(YuyueActivity.this.model, "PhoneMessage");
                    // Splits the ZiranzhouR days into week rows of seven before the adapter is
                    // refreshed with them.
                    initTimeData(ModelUtil.getArrayValue(YuyueActivity.this.model, "ZiranzhouR"));
                    tagArray = ModelUtil.getArrayValue(object, "SymptomTag");
                    richengAdapter.notifyDataSetChanged(richengDatas, nowDate);
                    initData();

                }

                @Override
                public void onError() {
                    showError();
                }

                @Override
                public void startSuccess(int actionId) {
                    progressUtil.hideProgress();
                }
            }, showError);
        }


    }

    /**
     * Inflates the empty-state header for the slot list and keeps its text view in noDataTxt,
     * hidden until a request returns no slots; initUi attaches the header before setting the list
     * adapter.
     */
    private View getHeaderView(ViewGroup parent) {
        View headerView = getLayoutInflater().inflate(R.layout.activity_no_data_header, parent, false);
        noDataTxt = ButterKnife.findById(headerView, R.id.no_data_tishi_txt);
        noDataTxt.setText("( >﹏<。) \n暂无开放数据");
        noDataTxt.setVisibility(View.GONE);
        return headerView;
    }

    /**
     * Builds the comma-separated Ids of the checked real tags and skips the "-100" placeholder.
     * For example Ids 5 (checked), 7 (unchecked) and 9 (checked) give "5,9,", and the trailing
     * comma is then cut to leave "5,9"; with nothing checked the result is empty.
     */
    private String getSymptomTagID() {
        String tag = "";
        for (int i = 0; i < taglist.size(); i++) {
            if (!"-100".equals(ModelUtil.getStringValue(taglist.get(i), "Id"))) {
                if (ModelUtil.getIntValue(taglist.get(i), "check") == 1) {
                    tag += ModelUtil.getStringValue(taglist.get(i), "Id");
                    tag += ",";
                }
            }
        }

        // Drops the trailing comma left by the loop; this step is skipped when nothing was
        // appended.
        if (tag.length() > 0) {
            tag = tag.substring(0, tag.length() - 1);
        }

        return tag;

    }


    /**
     * 获取时间数据
     *
     * @param nowTime
     */
    private void getTimeDatas(long nowTime) {
        // Loads the free slots for nowTime and regroups them into rows of four for the list; the
        // progress bar stays visible until startSuccess runs.
        progress.setVisibility(View.VISIBLE);
        HttpParamModel model = new HttpParamModel();
        model.add("DoctorID", id);
        model.add("StartWeekLong", nowTime + "");
        // nowDate is updated and the calendar refreshed before the request, so the new date shows
        // at once, before the slots arrive.
        nowDate = nowTime;
        richengAdapter.notifyDataSetChanged(richengDatas, nowDate);
        httpUtil.post(this, getClass().getName(), Config.URL.POST_DOCTOR_LDLE, model, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject object) {
                JSONArray array = ModelUtil.getArrayValue(object, "LdleDateR");
                // A fresh array replaces the old rows, so an empty response leaves an empty list
                // rather than stale slots.
                timeDatas = new JSONArray();
                try {
                    // Full rows come first: for 10 slots, i runs over 0 and 1, filling rows with
                    // slots 0–3 and 4–7.
                    for (int i = 0; i < array.length() / 4; i++) {
                        JSONObject object1 = new JSONObject();
                        object1.put("model1", ModelUtil.getModel(array, i * 4));
                        object1.put("model2", ModelUtil.getModel(array, i * 4 + 1));
                        object1.put("model3", ModelUtil.getModel(array, i * 4 + 2));
                        object1.put("model4", ModelUtil.getModel(array, i * 4 + 3));
                        timeDatas.put(object1);
                    }

                    // Leftover slots go into one short row: 10 % 4 = 2, so slots 8 and 9 become
                    // model1 and model2 of a third row, and model3 and model4 stay absent.
                    if ((array.length() % 4) != 0) {
                        JSONObject object1 = new JSONObject();
                        switch (array.length() % 4) {
                            case 1:
                                object1.put("model1", ModelUtil.getModel(array, array.length() / 4 * 4));
                                timeDatas.put(object1);
                                break;
                            case 2:
                                object1.put("model1", ModelUtil.getModel(array, (array.length() / 4) * 4));
                                object1.put("model2", ModelUtil.getModel(array, (array.length() / 4) * 4 + 1));
                                timeDatas.put(object1);
                                break;
                            case 3:
                                object1.put("model1", ModelUtil.getModel(array, (array.length() / 4) * 4));
                                object1.put("model2", ModelUtil.getModel(array, (array.length() / 4) * 4 + 1));
                                object1.put("model3", ModelUtil.getModel(array, (array.length() / 4) * 4 + 2));
                                timeDatas.put(object1);
                                break;
                        }
                    }
                } catch (JSONException e) {
                    // On a JSON error the partial rows are dropped and the list shows as empty.
                    e.printStackTrace();
                    timeDatas = new JSONArray();
                }
                timeAdapter.notifyDataSetChanged(timeDatas, selectTime);
                // The header text appears only when there are no rows at all.
                if (timeDatas == null || timeDatas.length() <= 0) {
                    noDataTxt.setVisibility(View.VISIBLE);
                } else {
                    noDataTxt.setVisibility(View.GONE);
                }
            }

            @Override
            public void startSuccess(int actionId) {
                progress.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Renders the loaded order page; it runs after every successful getDatas and returns without
     * change while model is still null.
     */
    private void initData() {
        if (model != null) {
            scorList.setVisibility(View.VISIBLE);
            zhifuBottomLayout.setVisibility(View.VISIBLE);
            showMoney = ModelUtil.getLongValue(model, "ShowMoney");
            // One-key help has no time picker and no hospital line, and only this flow takes SetID
            // from the response.
            if ("-1".equals(id)) {//一键求助
                timeSelectBtn.setVisibility(View.GONE);
                setId = ModelUtil.getStringValue(model, "SetID");
                yiyuanTxt.setVisibility(View.GONE);
            } else {
                timeSelectBtn.setVisibility(View.VISIBLE);
                yiyuanTxt.setVisibility(View.VISIBLE);
            }

            // For IsFreeTime 1 the wallet and voucher rows are hidden, though upDataJage still
            // runs below.
            if (ModelUtil.getIntValue(model, "IsFreeTime") == 1) {
                qianbaoLine.setVisibility(View.GONE);
                zhensuoYuyueQianbao.setVisibility(View.GONE);
                qianbaoDaijinjuanTxt.setVisibility(View.GONE);
            } else {
                qianbaoLine.setVisibility(View.VISIBLE);
                zhensuoYuyueQianbao.setVisibility(View.VISIBLE);
                qianbaoDaijinjuanTxt.setVisibility(View.VISIBLE);
            }


            // The first entry of UserDatalist is the default person the consultation is for;
            // without it, objId, isBaby and isPerfect keep their earlier values.
            JSONObject object = ModelUtil.getModel(ModelUtil.getArrayValue(model, "UserDatalist"), 0);
            if (object != null) {
                setUserDetail(object);
            }
            // Tags are rebuilt from tagArray, which getDatas set just before calling this method.
            tagShowData();

            ImageLoad.loadImg(this, picDomain, ModelUtil.getStringValue(model, "DHeadPic"), userImg);
            nameTxt.setText(ModelUtil.getStringValue(model, "DName"));
            zhiwuTxt.setText(ModelUtil.getStringValue(model, "TitleR"));
            yiyuanTxt.setText(ModelUtil.getStringValue(model, "Hospital"));
            jiageTxt.setText(ModelUtil.getStringValue(model, "AdvisoryFees"));
            laidianphone.setText(ModelUtil.getStringValue(model, "UPhone"));

            qianbao = DoubleUtil.parseDouble(ModelUtil.getStringValue(model, "WalletDeductible"));
            jiesuanQianbaoTxt.setText(ModelUtil.getStringValue(model, "WalletDeductibleDesc"));
            zhensuoTishiTxt.setText(ModelUtil.getStringValue(model, "RollMessage"));


            if (TextUtils.isEmpty(ModelUtil.getStringValue(model, "UPhone"))) {
                laidianphone.setEnabled(true);
            } else {
                laidianphone.setEnabled(false);
            }

            // A slot already proposed by the server in LdleDateR becomes the preselected time;
            // otherwise selectTime keeps its previous value.
            if (ModelUtil.getModel(model, "LdleDateR") != null) {
                selectTime = ModelUtil.getModel(model, "LdleDateR");
                selectTimeTxt.setText(DateUtil.getDate3(ModelUtil.getLongValue(selectTime, "LdleSTime")));
                dateTxt.setText(DateUtil.getDate(ModelUtil.getLongValue(selectTime, "LdleSTime")));
            }

            //优惠券
            if (ModelUtil.getIntValue(model, "IsCoupon") == 1) {//有优惠券
                // IsCoupon 1 shows a pink prompt with an arrow; onclick only opens the voucher
                // screen for this value.
                duihuanquanTxt.setTextColor(UIHelper.getColor(this, R.color.fenhongse));
                duihuanquanTxt.setText("请选择");
                duihuanquanJiantou.setImageResource(R.drawable.item_right_icon2);
            } else if (ModelUtil.getIntValue(model, "IsCoupon") == 2) {//没有优惠券
                duihuanquanTxt.setTextColor(UIHelper.getColor(this, R.color.yanseaa));
                duihuanquanTxt.setText("无可用");
                duihuanquanJiantou.setImageResource(R.drawable.item_jiantou);
            }
            // The price is computed last, after showMoney and qianbao have been read.
            upDataJage();
        }
    }


    /**
     * 初始化时间数据
     *
     * @param dateArray
     */
    private void initTimeData(JSONArray dateArray) {
        // Groups the calendar days into weeks of seven: for 15 days the loop runs for i = 0 and 1
        // and gives two rows, and day 14 is left out because only whole weeks are built.
        richengDatas = new JSONArray();
        for (int i = 0; i < dateArray.length() / 7; i++) {

            try {
                JSONObject object = new JSONObject();
                object.put("model1", ModelUtil.getModel(dateArray, i * 7));
                object.put("model2", ModelUtil.getModel(dateArray, i * 7 + 1));
                object.put("model3", ModelUtil.getModel(dateArray, i * 7 + 2));
                object.put("model4", ModelUtil.getModel(dateArray, i * 7 + 3));
                object.put("model5", ModelUtil.getModel(dateArray, i * 7 + 4));
                object.put("model6", ModelUtil.getModel(dateArray, i * 7 + 5));
                object.put("model7", ModelUtil.getModel(dateArray, i * 7 + 6));
                richengDatas.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
                // Stops at the first JSON error and keeps the rows built so far.
                break;
            }
        }
    }

    /**
     * Sets up the title, the tag layout, touch handling, the calendar pager and the slot list; it
     * must run before getDatas because the response callbacks use richengAdapter and tagAdapter.
     */
    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        if ("-1".equals(id)) {
            titleTxt.setText("一键求助");
            // lineLayout is only hidden here, for one-key help; initData does not touch it.
            lineLayout.setVisibility(View.GONE);
            timeSelectBtn.setVisibility(View.GONE);
            yiyuanTxt.setVisibility(View.GONE);

        } else {
            titleTxt.setText("电话咨询");
            timeSelectBtn.setVisibility(View.VISIBLE);
            yiyuanTxt.setVisibility(View.VISIBLE);
        }

        // The content and the pay bar stay hidden until initData has a loaded model.
        scorList.setVisibility(View.GONE);
        zhifuBottomLayout.setVisibility(View.GONE);

        tagAdapter = new TagAdapter<>(this);
        // Mode 2 is passed as the layout's checked mode; the listener below gets the selected
        // positions and copies them into the check flags of taglist.
        tuwenTag.setTagCheckedMode(2);
        tuwenTag.setAdapter(tagAdapter);
        tuwenTag.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // A null selection is treated as an empty one.
                if (selectedList == null) {
                    selectedList = new ArrayList<>();
                }
                // Position 0 is the "暂无" placeholder added by tagExhibition, so picking it is
                // handled apart from picking real tags.
                if (selectedList.contains(0)) {
                    JSONObject object = taglist.get(0);
                    if (ModelUtil.getIntValue(object, "check") == 1) {//已经选择
                        // Placeholder already checked and other tags picked too: the placeholder
                        // is unchecked and the picked real tags become checked. If the placeholder
                        // is the only pick, nothing changes.
                        if (selectedList.size() > 1) {

                            ModelUtil.setModelValue(object, "check", 0);
                            for (int i = 0; i < taglist.size(); i++) {
                                JSONObject object1 = taglist.get(i);
                                if (!"-100".equals(ModelUtil.getStringValue(object1, "Id"))) {
                                    if (selectedList.contains(i)) {
                                        ModelUtil.setModelValue(object1, "check", 1);
                                    } else {
                                        ModelUtil.setModelValue(object1, "check", 0);
                                    }
                                }
                            }
                        }
                    } else {
                        // Placeholder newly picked: it becomes checked and every real tag is
                        // cleared, so a selection of [0, 2] after tag 2 was checked leaves only
                        // the placeholder.
                        ModelUtil.setModelValue(object, "check", 1);
                        for (int i = 0; i < taglist.size(); i++) {
                            if (!"-100".equals(ModelUtil.getStringValue(taglist.get(i), "Id"))) {
                                ModelUtil.setModelValue(taglist.get(i), "check", 0);
                            }
                        }
                    }


                } else {
                    // Only real tags picked: their check flags follow the selection, and the
                    // placeholder's flag is left as it is.
                    if (selectedList.size() > 0) {
                        for (int i = 0; i < taglist.size(); i++) {
                            JSONObject object1 = taglist.get(i);
                            if (!"-100".equals(ModelUtil.getStringValue(object1, "Id"))) {
                                if (selectedList.contains(i)) {
                                    ModelUtil.setModelValue(object1, "check", 1);
                                } else {
                                    ModelUtil.setModelValue(object1, "check", 0);
                                }
                            }
                        }
                    } else {
                        // Nothing picked at all: the placeholder is checked again and every real
                        // tag cleared, so an empty selection falls back to the placeholder.
                        ModelUtil.setModelValue(taglist.get(0), "check", 1);
                        for (int i = 0; i < taglist.size(); i++) {
                            if (!"-100".equals(ModelUtil.getStringValue(taglist.get(i), "Id"))) {
                                ModelUtil.setModelValue(taglist.get(i), "check", 0);
                            }
                        }
                    }

                }

                // Reloads the layout from taglist so the shown state matches the flags just
                // written.
                tagAdapter.clearAndAddAll(taglist);
            }
        });

        // Returns false so the scroll view keeps handling the touch; on ACTION_OUTSIDE the phone
        // field stops being focusable.
        scorList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_OUTSIDE:
                        laidianphone.setFocusable(false);
                        break;
                }
                return false;
            }
        });

        // Each day view carries its JSON as its tag; a tap loads that day's slots through
        // getTimeDatas and shows its date.
        richengAdapter = new RichengFragmentAdapter(getSupportFragmentManager(), new View
                .OnClickListener() {

            @Override
            public void onClick(View v) {
                JSONObject object = (JSONObject) v.getTag();
                getTimeDatas(ModelUtil.getLongValue(object, "TimeDate"));
                dateTxt.setText(DateUtil.getDate(ModelUtil.getLongValue(object, "TimeDate")));
            }
        });
        yuyueRicheng.setAdapter(richengAdapter);
        // While a finger moves on the pager, its parents are asked not to intercept, so the
        // enclosing scroll view does not take the horizontal swipe; ACTION_UP or ACTION_CANCEL
        // releases this. Returning false lets the pager handle the event itself.
        yuyueRicheng.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        yuyueRicheng.requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        yuyueRicheng.requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });
        // The four listeners differ only in the slot key, model1 to model4, and the view tag holds
        // the row index into timeDatas. A slot is taken only when its LdleState is 0 or 1, which
        // also closes the overlay; other states are ignored.
        timeAdapter = new YuyueTimeSelectAdapter(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = (int) v.getTag();
                JSONObject object = ModelUtil.getModel(ModelUtil.getModel(timeDatas, i), "model1");

                int status = ModelUtil.getIntValue(object, "LdleState");

                if (status == 0 || status == 1) {//可预约
                    timeSelectLayout.setVisibility(View.GONE);
                    selectTime = object;
                    selectTimeTxt.setText(DateUtil.getDate3(ModelUtil.getLongValue(selectTime, "LdleSTime")));
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = (int) v.getTag();
                JSONObject object = ModelUtil.getModel(ModelUtil.getModel(timeDatas, i), "model2");

                int status = ModelUtil.getIntValue(object, "LdleState");

                if (status == 0 || status == 1) {//可预约
                    timeSelectLayout.setVisibility(View.GONE);
                    selectTime = object;
                    selectTimeTxt.setText(DateUtil.getDate3(ModelUtil.getLongValue(selectTime, "LdleSTime")));
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = (int) v.getTag();
                JSONObject object = ModelUtil.getModel(ModelUtil.getModel(timeDatas, i), "model3");

                int status = ModelUtil.getIntValue(object, "LdleState");

                if (status == 0 || status == 1) {//可预约
                    timeSelectLayout.setVisibility(View.GONE);
                    selectTime = object;
                    selectTimeTxt.setText(DateUtil.getDate3(ModelUtil.getLongValue(selectTime, "LdleSTime")));
                }

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = (int) v.getTag();
                JSONObject object = ModelUtil.getModel(ModelUtil.getModel(timeDatas, i), "model4");

                int status = ModelUtil.getIntValue(object, "LdleState");

                if (status == 0 || status == 1) {//可预约
                    timeSelectLayout.setVisibility(View.GONE);
                    selectTime = object;
                    selectTimeTxt.setText(DateUtil.getDate3(ModelUtil.getLongValue(selectTime, "LdleSTime")));
                }
            }
        });
        // The empty-state header is added before setAdapter is called.
        listview.addHeaderView(getHeaderView(listview));
        listview.setAdapter(timeAdapter);
    }


    /**
     * 提交订单
     */
    private void postData() {
        // Sends the order for the chosen payment method. Branch 2 posts to the ready endpoint
        // itself, while branch 3 goes through wxPay, which sends the same fields except
        // IsIntegral.
        if (zhifuType == 2) {//支付宝
            progressUtil.showProgress(null, "提交中...", false);
            HttpParamModel model = new HttpParamModel();
            if ("-1".equals(id)) {//一键求助
                // In one-key help the doctor comes from the loaded response, since id only holds
                // the "-1" marker.
                model.add("DoctorID", ModelUtil.getStringValue(this.model, "DoctorID"));
            } else {//电话咨询
                model.add("DoctorID", id);
            }


            if (isQianBao) {
                model.add("IsWallet", "1");
            } else {
                model.add("IsWallet", "0");
            }

            model.add("IsIntegral", "2");
            model.add("SetID", setId);
            // LdleID -1 marks an order without a slot, as in one-key help.
            model.add("LdleID", TextUtils.isEmpty(ModelUtil.getStringValue(selectTime, "LdleID")) ? "-1"
                    : ModelUtil.getStringValue(selectTime, "LdleID"));
            model.add("BabyID", ModelUtil.getStringValue(baobeiData, "BadyID"));
            model.add("ServiceOrientationID", ModelUtil.getStringValue(selectFangxiang,
                    "ServiceOrientationID"));
            model.add("SymptomDescription", miaoshuEdit.getText().toString());
            // Always five comma-separated entries, empty where no photo was uploaded: if only slot
            // 2 was uploaded, with key k, the value is ",k,,,".
            model.add("SymptomDescriptionPic", tempimg1Url + "," + tempimg2Url + "," +
                    tempimg3Url + "," + tempimg4Url + "," + tempimg5Url);
            model.add("UCID", ModelUtil.getStringValue(daijinquanData, "ID"));
            model.add("Phone", laidianphone.getText().toString());
            // The submitted amount is the base price minus the voucher only, with the wallet
            // signalled through IsWallet; a showMoney of 5000 with a voucher Value of 10 sends
            // 4000.
            model.add("SumbitAmount", "" + (showMoney - daijinquanMoney));
            model.add("SymptomTag", getSymptomTagID());
            model.add("IsBaby", isBaby);
            model.add("VisitId", objId);
            model.add("DepartmentteamId", "0");
            httpUtil.post(this, getClass().getName(), Config.URL.POST_ORDER_ZHIPAY_READY, model, new
                    HttpResponseHandler() {
                        @Override
                        public void onSuccess(JSONObject object) {
                            // ResultCode 100 goes straight to the success dialog without starting
                            // a payment; any other result passes RequestData to the PayActivity
                            // helper, whose outcome arrives through payOk or payError.
                            if (ModelUtil.getIntValue(object, "ResultCode") == 100) {
                                showZhifuDialog();
                            } else {

                                gotoZPay(ModelUtil.getStringValue(object, "RequestData"));
                            }
                        }

                        @Override
                        public void startSuccess(int actionId) {
                            progressUtil.hideProgress();
                        }
                    });
        } else if (zhifuType == 3) {//微信

            Platform weixin = ShareSDK.getPlatform(Wechat.NAME);
            // With nothing left to pay, wxPay runs without checking for the WeChat client;
            // otherwise the client must be installed.
            if (temp == 0) {

                wxPay();

            } else if (weixin.isClientValid()) {
                // 判断是否安装了微信客户端

                wxPay();

            } else {
                // Without the client, confirming opens the WeChat website in a browser instead of
                // paying.
                alertDialogUtil.showDialog("", "咦~没有安装客户端，请移步微信官网先", "取消", null, "确定", new
                        AlertDialogUtil.AlertDialogCallBack() {
                            @Override
                            public void onClick() {
                                Uri uri = Uri.parse("http://weixin.qq.com");
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            }
                        });
            }


        }
    }

    /**
     * Shows the chosen person and keeps objId, isBaby and isPerfect for the order and the health
     * archive screen; it is used for the first UserDatalist entry and for the person returned
     * under request 1002.
     */
    private void setUserDetail(JSONObject object) {
        String age = ModelUtil.getStringValue(object, "Age");
        // An Age of "0" shows the name alone; otherwise name and age are joined by a space.
        if ("0".equals(age)) {
            yuyueDuixiangTxt.setText(ModelUtil.getStringValue(object, "Name"));
        } else {
            yuyueDuixiangTxt.setText(String.format("%s %s", ModelUtil.getStringValue(object, "Name"), age));
        }

        yuyueDanganName.setText(String.format("%s的健康档案", ModelUtil.getStringValue(object, "Name")));
        objId = ModelUtil.getStringValue(object, "ObjId");
        isBaby = ModelUtil.getStringValue(object, "IsBaby");
        isPerfect = ModelUtil.getIntValue(object, "IsPerfect");
    }

    /**
     * 显示询问弹窗
     */
    private void showCommitDialog() {
        // Only one-key help asks for this confirmation; postData runs when the user confirms.
        alertDialogUtil.showDialog("提示", "您将预约与" + ModelUtil.getStringValue(model, "DName") + "医生极速问诊，是否继续?", "取消", null, "确定", new
                AlertDialogUtil
                        .AlertDialogCallBack() {
            @Override
            public void onClick() {
                postData();
            }
        });
    }

    /**
     * 显示取消预约提示
     */
    private void showDialog() {

        // Confirming closes the screen without posting anything.
        alertDialogUtil.showDialog("提示", "亲，您要取消预约吗？", "取消", null, "确定", new AlertDialogUtil
                .AlertDialogCallBack() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    /**
     * 预约成功弹窗
     */
    private void showZhifuDialog() {
        // Single-button dialog shown after success; its button goes to the phone order list
        // through the application object.
        alertDialogUtil.showDialog("预约成功", msg, "查看我的预约", new
                AlertDialogUtil
                        .AlertDialogCallBack() {
            @Override
            public void onClick() {
                ((BaseApp) getApplication()).gotoPhoneDingdan();
            }
        });
    }

    /**
     * 提交数据
     */
    private void submitData() {

        // Checks the input before posting: a phone consultation needs a chosen time, detected by
        // the time text being non-empty, and both flows need a phone number. One-key help then
        // confirms through showCommitDialog, while a phone consultation posts at once.
        String time = selectTimeTxt.getText().toString();
        String phone = laidianphone.getText().toString();
        if (!"-1".equals(id)) {
            if (TextUtils.isEmpty(time)) {
                alertDialogUtil.showDialog("请选择咨询时间", null);
                return;
            }
        }

        if (TextUtils.isEmpty(phone)) {
            alertDialogUtil.showDialog("请输入接听电话", null);
        } else {
            if ("-1".equals(id)) {
                //询问弹窗
                showCommitDialog();
            } else {
                postData();
            }

        }

    }

    /**
     * 标签展示
     *
     * @param array
     */
    private void tagExhibition(JSONArray array) {


        // Rebuilds taglist as the "-100" placeholder followed by the given tags, and hides the tag
        // area when the input is empty. The placeholder starts checked and is unchecked if any
        // incoming tag has check 1, so either the placeholder or the preselected tags show as
        // chosen.
        taglist.clear();
        if (array.length() > 0) {
            tagLayout.setVisibility(View.VISIBLE);
            line.setVisibility(View.GONE);
            JSONArray array1 = new JSONArray();
            JSONObject object = new JSONObject();
            ModelUtil.setModelValue(object, "Id", "-100");
            ModelUtil.setModelValue(object, "TagName", "暂无");
            ModelUtil.setModelValue(object, "check", 1);

            for (int i = 0; i < array.length(); i++) {
                if (ModelUtil.getIntValue(ModelUtil.getModel(array, i), "check") == 1) {
                    ModelUtil.setModelValue(object, "check", 0);
                }
            }
            array1.put(object);
            for (int i = 0; i < array.length(); i++) {
                array1.put(ModelUtil.getModel(array, i));
            }

            for (int i = 0; i < array1.length(); i++) {
                taglist.add(ModelUtil.getModel(array1, i));
            }
            tagAdapter.clearAndAddAll(taglist);
        } else {
            tagLayout.setVisibility(View.GONE);
            line.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 展示标签
     */
    private void tagShowData() {
        // Builds the collapsed tag view. When some tags arrive checked, those come first and
        // unchecked ones are appended in order until nine are listed: with 12 tags of which 5 and
        // 8 are checked, the list is 5, 8, 0, 1, 2, 3, 4, 6, 7. Without checked tags the first
        // nine are shown, and the "more" switch appears only when there are more than nine.
        selectTaglist.clear();
        for (int i = 0; i < tagArray.length(); i++) {
            JSONObject object = ModelUtil.getModel(tagArray, i);
            if (ModelUtil.getIntValue(object, "check") == 1) {
                selectTaglist.add(object);
            }
        }

        if (selectTaglist.size() > 0) {
            JSONArray array = new JSONArray();
            for (int i = 0; i < tagArray.length(); i++) {
                JSONObject tagObject = ModelUtil.getModel(tagArray, i);
                if (!selectTaglist.contains(tagObject)) {
                    if (selectTaglist.size() < 9) {
                        selectTaglist.add(tagObject);
                    }
                }
            }

            for (int i = 0; i < selectTaglist.size(); i++) {
                array.put(selectTaglist.get(i));
            }

            tagExhibition(array);
        } else {
            JSONArray array = new JSONArray();
            if (tagArray.length() > 9) {
                tagMoreLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < 9; i++) {
                    array.put(ModelUtil.getModel(tagArray, i));
                }
            } else {
                array = tagArray;
                tagMoreLayout.setVisibility(View.GONE);
            }
            tagExhibition(array);
        }

    }

    /**
     * 更新价格
     */
    private void upDataJage() {

        // Recomputes the three price lines from showMoney, the voucher and the wallet. Example:
        // showMoney 5000, a voucher Value of 10 and a wallet of 3000 switched on give a voucher
        // deduction of 1000, a wallet deduction of min(3000, 5000 − 1000) = 3000 and a payable
        // temp of 1000.
        double dikou;
        if (daijinquanData != null) {
            // The voucher Value is multiplied by 100 before it is combined with showMoney;
            // daijinquanMoney keeps the long form for SumbitAmount, and dikou keeps the double
            // form for display and temp.
            daijinquanMoney = ModelUtil.getLongValue(daijinquanData, "Value") * 100;
            dikou = ModelUtil.getDoubleValue(daijinquanData, "Value") * 100;
        } else {
            daijinquanMoney = 0;
            dikou = 0;
        }

        if (dikou == 0) {
            shopZhifuDikou.setText("¥0");
        } else {
            shopZhifuDikou.setText(String.format("-¥%s", DoubleUtil.getPrice(dikou)));
        }

        double qianbaoMoney;
        if (isQianBao) {
            qianbaoMoney = qianbao;
        } else {
            qianbaoMoney = 0;
        }
        if (qianbaoMoney == 0) {
            qianbaoZhifuDikou.setText("¥0");
        } else {
            double dijiner;
            // The displayed wallet deduction is capped by what remains after the voucher and never
            // goes below zero.
            if ((showMoney - dikou) > qianbaoMoney) {
                dijiner = qianbaoMoney;
            } else if ((showMoney - dikou) > 0) {
                dijiner = (showMoney - dikou);
            } else {
                dijiner = 0;
            }

            if (dijiner > 0) {
                qianbaoZhifuDikou.setText(String.format("-¥%s", DoubleUtil.getPrice(dijiner)));
            } else {
                qianbaoZhifuDikou.setText("¥0");
            }

        }

        // temp subtracts the full wallet amount, so a wallet of 6000 against 4000 remaining gives
        // −2000, which is clamped to 0.
        temp = showMoney - dikou - qianbaoMoney;
        if (temp < 0) {
            temp = 0;
        }

        shopZhifuXianjia.setText(String.format("¥%s", DoubleUtil.getPrice(temp)));
        zhifuShijiJiage.setText(String.format("¥%s", DoubleUtil.getPrice(temp)));

    }


    /**
     * Uploads in two steps: it first fetches an upload token, then sends the file through
     * UploadPicUtil with the Qiniu completion handler and no explicit key. On success the returned
     * key is stored in the tempimg field of the current slot and the thumbnail is loaded from
     * picDomain plus that key; a failed upload only shows a dialog and leaves the slot unchanged.
     */
    private void uploadFile(final File file) {
        progressUtil.showProgress(null, "上传中...", false);
        final HttpParamModel model = new HttpParamModel();

        httpUtil.postNoVali(this, getClass().getName(), Config.URL.SERVER_API_UPPIC_TOKEN, model, new HttpResponseHandler
                () {
            @Override
            public void onSuccess(JSONObject object) {
                String token = ModelUtil.getStringValue(object, "uptoken");

                UploadPicUtil.getInstance().put(file, null, token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        if (info.isOK()) {
                            // The slot is taken from type as it is when the upload completes, not
                            // when it started.
                            switch (type) {
                                case 1:
                                    tempimg1Url = ModelUtil.getStringValue(response, "key");
                                    ImageLoad.loadImg(YuyueActivity.this, picDomain, ModelUtil.getStringValue(response, "key"), img1);
                                    break;
                                case 2:
                                    tempimg2Url = ModelUtil.getStringValue(response, "key");
                                    ImageLoad.loadImg(YuyueActivity.this, picDomain, ModelUtil.getStringValue(response, "key"), img2);
                                    break;
                                case 3:
                                    tempimg3Url = ModelUtil.getStringValue(response, "key");
                                    ImageLoad.loadImg(YuyueActivity.this, picDomain, ModelUtil.getStringValue(response, "key"), img3);
                                    break;
                                case 4:
                                    tempimg4Url = ModelUtil.getStringValue(response, "key");
                                    ImageLoad.loadImg(YuyueActivity.this, picDomain, ModelUtil.getStringValue(response, "key"), img4);
                                    break;
                                case 5:
                                    tempimg5Url = ModelUtil.getStringValue(response, "key");
                                    ImageLoad.loadImg(YuyueActivity.this, picDomain, ModelUtil.getStringValue(response, "key"), img5);
                                    break;
                            }

                        } else {
                            alertDialogUtil.showDialog("上传失败");
                        }
                    }
                });
            }

            @Override
            public void startSuccess(int actionId) {
                progressUtil.hideProgress();
            }
        });
    }

    /**
     * Posts the order for WeChat payment with the same fields as the other payment branch, except
     * IsIntegral. ResultCode 100 shows the success dialog at once; any other response goes whole
     * to gotoWxPay, whose outcome returns through payOk or payError.
     */
    private void wxPay() {
        progressUtil.showProgress(null, "提交中...", false);
        HttpParamModel model = new HttpParamModel();
        if ("-1".equals(id)) {//一键求助
            model.add("DoctorID", ModelUtil.getStringValue(this.model, "DoctorID"));
        } else {//电话咨询
            model.add("DoctorID", id);
        }


        if (isQianBao) {
            model.add("IsWallet", "1");
        } else {
            model.add("IsWallet", "0");
        }
        model.add("SetID", setId);
        model.add("LdleID", TextUtils.isEmpty(ModelUtil.getStringValue(selectTime, "LdleID")) ? "-1"
                : ModelUtil.getStringValue(selectTime, "LdleID"));
        model.add("BabyID", ModelUtil.getStringValue(baobeiData, "BadyID"));
        model.add("ServiceOrientationID", ModelUtil.getStringValue(selectFangxiang,
                "ServiceOrientationID"));
        model.add("SymptomDescription", miaoshuEdit.getText().toString());
        model.add("SymptomDescriptionPic", tempimg1Url + "," + tempimg2Url + "," +
                tempimg3Url + "," + tempimg4Url + "," + tempimg5Url);
        model.add("UCID", ModelUtil.getStringValue(daijinquanData, "ID"));
        model.add("Phone", laidianphone.getText().toString());
        model.add("SumbitAmount", "" + (showMoney - daijinquanMoney));
        model.add("SymptomTag", getSymptomTagID());
        model.add("IsBaby", isBaby);
        model.add("VisitId", objId);
        model.add("DepartmentteamId", "0");
        httpUtil.post(this, getClass().getName(), Config.URL.POST_ORDERWEIPAY, model, new
                HttpResponseHandler() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        if (ModelUtil.getIntValue(object, "ResultCode") == 100) {
                            showZhifuDialog();
                        } else {
                            gotoWxPay(object);

                        }
                    }

                    @Override
                    public void startSuccess(int actionId) {
                        progressUtil.hideProgress();
                    }
                });
    }

    /**
     * One ButterKnife handler serves every clickable view and dispatches on the view id.
     */
    @OnClick({R.id.title_return_btn, R.id.yuyue_detail_img1, R.id.yuyue_detail_img2, R.id.yuyue_detail_img3, R.id.yuyue_detail_img4,
            R.id.yuyue_detail_img5, R.id.time_select_btn, R.id.zhifu_submit_btn, R.id.time_select_layout, R.id.yuyue_detail_zhifu_zhifubao,
            R.id.yuyue_detail_zhifu_weixin, R.id.yuyue_daijinquan_layout, R.id.yuyue_dangan_layout, R.id.qianbao_check_layout, R.id.tag_more_layout,
            R.id.yuyue_duixiang_layout})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.tag_more_layout://标签层开关
                // Expanding shows every tag from tagArray; collapsing rebuilds the nine-tag view
                // through tagShowData.
                if (!isShowMore) {
                    isShowMore = true;
                    yuyueTxt.setText("收起更多");
                    yuyueIcon.setImageResource(R.drawable.yuyue_up_icon);
                    tagExhibition(tagArray);
                } else {
                    isShowMore = false;
                    yuyueTxt.setText("查看更多");
                    yuyueIcon.setImageResource(R.drawable.yuyue_down_icon);
                    tagShowData();
                }

                break;
            case R.id.qianbao_check_layout://钱包选择
                // Each toggle recomputes the price, and the new isQianBao is also sent as IsWallet
                // with the order.
                if (isQianBao) {
                    isQianBao = false;
                    qianbaoCheckboxICon.setImageResource(R.drawable.switch_no_select);
                    upDataJage();
                } else {
                    isQianBao = true;
                    qianbaoCheckboxICon.setImageResource(R.drawable.switch_select);
                    upDataJage();
                }
                break;
            case R.id.yuyue_duixiang_layout://人物选择
                // The person picker gets the whole UserDatalist and the current objId; its pick
                // returns under request 1002.
                Intent intent = new Intent();
                intent.setClass(this, WodeBaobeiActivity.class);
                intent.putExtra("ObjId", objId);
                intent.putExtra("Data", ModelUtil.getArrayValue(this.model, "UserDatalist").toString());
                intent.putExtra("selectInitData", 1);
                intent.putExtra("PicDomain", picDomain);
                startActivityForResult(intent, 1002);
                break;
            case R.id.yuyue_dangan_layout://详情
                Intent intent1 = new Intent();
                intent1.setClass(this, JanKangDangAnActivity.class);
                intent1.putExtra("ObjId", objId);
                intent1.putExtra("IsBaby", isBaby);
                startActivityForResult(intent1, 1003);
                break;
            case R.id.yuyue_daijinquan_layout://代金券
                // The voucher screen opens only for IsCoupon 1 and receives the current voucher as
                // JSON, or an empty string when there is none; its result returns under 1040.
                if (ModelUtil.getIntValue(this.model, "IsCoupon") == 1) {
                    Intent intent2 = new Intent();
                    intent2.setClass(this, SelectDaijinquanActivity.class);
                    intent2.putExtra("select", daijinquanData == null ? "" : daijinquanData.toString());
                    if ("-1".equals(id)) {//一键求助
                        intent2.putExtra("DoctorID", ModelUtil.getStringValue(model, "DoctorID"));
                    } else {//电话咨询
                        intent2.putExtra("DoctorID", id);
                    }
                    intent2.putExtra("SetID", setId);
                    startActivityForResult(intent2, 1040);
                }
                break;
            case R.id.yuyue_detail_zhifu_zhifubao://支付宝
                // Picking the method already chosen does nothing; switching swaps both icons and
                // text colours.
                if (zhifuType != 2) {
                    zhifuType = 2;
                    yuyueDetailZhifuZhifubaoIcon.setImageResource(R.drawable.zhifu_zhifubao_sel_icon);
                    yuyueDetailZhifuZhifubaoTxt.setTextColor(UIHelper.getColor(this, R.color.zhifubao));

                    yuyueDetailZhifuWeixinIcon.setImageResource(R.drawable.zhifu_weixin_no_icon);
                    yuyueDetailZhifuWeixinTxt.setTextColor(UIHelper.getColor(this, R.color.yanseaa));

                }
                break;
            case R.id.yuyue_detail_zhifu_weixin://微信支付
                if (zhifuType != 3) {
                    zhifuType = 3;
                    yuyueDetailZhifuZhifubaoIcon.setImageResource(R.drawable.zhifu_zhifubao_no_icon);
                    yuyueDetailZhifuZhifubaoTxt.setTextColor(UIHelper.getColor(this, R.color.yanseaa));

                    yuyueDetailZhifuWeixinIcon.setImageResource(R.drawable.zhifu_weixin_sel_icon);
                    yuyueDetailZhifuWeixinTxt.setTextColor(UIHelper.getColor(this, R.color.weixin));


                }
                break;

            case R.id.time_select_layout://选择时间层点击
                // A tap on the overlay fades it out and hides it.
                Animation animationout = AnimationUtils.loadAnimation(this, R.anim.activity_alpha_out);
                timeSelectLayout.startAnimation(animationout);
                timeSelectLayout.setVisibility(View.GONE);
                break;
            case R.id.title_return_btn://返回
                // Back first closes an open slot overlay; only when none is open does it ask to
                // cancel the booking.
                if (timeSelectLayout.getVisibility() == View.VISIBLE) {
                    timeSelectLayout.setVisibility(View.GONE);
                } else {
                    showDialog();
                }
                break;
            case R.id.time_select_btn://选择时间
                // Opening the overlay reloads slots for nowDate, which is the last date loaded or
                // the server's NowDate.
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.activity_alpha_in);
                timeSelectLayout.startAnimation(animation);
                timeSelectLayout.setVisibility(View.VISIBLE);
                getTimeDatas(nowDate);
                break;
            case R.id.zhifu_submit_btn://提交
                // Goes on only when ClickUtil.isFastClick returns true. With an incomplete archive
                // the user can skip straight to submitData or open the archive screen, whose
                // result under 1003 updates isPerfect; submitting then needs another tap.
                if (ClickUtil.isFastClick()) {


                    if (isPerfect == 1) { //健康档案完善 1=完善 2=不完善
                        submitData();
                    } else {
                        alertDialogUtil.showDialog("提示", "完善健康档案，让医生更好的给您建议", "跳过", new AlertDialogUtil.AlertDialogCallBack() {
                            @Override
                            public void onClick() {
                                submitData();
                            }
                        }, "确定", new AlertDialogUtil.AlertDialogCallBack() {
                            @Override
                            public void onClick() {
                                Intent intent = new Intent();
                                intent.setClass(YuyueActivity.this, JanKangDangAnActivity.class);
                                intent.putExtra("ObjId", objId);
                                intent.putExtra("IsBaby", isBaby);
                                startActivityForResult(intent, 1003);
                            }
                        });
                    }

                }
                break;
            case R.id.yuyue_detail_img1://上传图片1
                // Records which of the five slots the chosen picture belongs to before opening the
                // source chooser.
                type = 1;
                initSelectPhoto();

                break;
            case R.id.yuyue_detail_img2://上传图片2
                type = 2;
                initSelectPhoto();

                break;
            case R.id.yuyue_detail_img3://上传图片3
                type = 3;
                initSelectPhoto();

                break;
            case R.id.yuyue_detail_img4://上传图片4
                type = 4;
                initSelectPhoto();

                break;
            case R.id.yuyue_detail_img5://上传图片5
                type = 5;
                initSelectPhoto();

                break;

        }
    }

    /**
     * Opens the camera-or-album chooser, which answers under request 1114 with result 2000 for
     * camera or 2003 for album.
     */
    public void initSelectPhoto() {
        Intent intent = new Intent();
        intent.setClass(YuyueActivity.this, CameraorPhotoActivity.class);
        startActivityForResult(intent, 1114);
        overridePendingTransition(R.anim.activity_alpha_in, 0);
    }


    public void initFromXiangJi() {
        // The camera writes to user_temp plus the slot number, e.g. user_temp3.jpg for slot 3;
        // xiangjiFile rebuilds the same path, so type must not change between the two calls.
        String fileUrl = bitmaputil.getUserFileUrl("user_temp" + type) + ".jpg";
        Intent openCameraIntent = FileUtil.getCameraFile(this, fileUrl);
        startActivityForResult(openCameraIntent, 3001);
    }

    public void initFromXiangCe() {
        // The album pick returns under 3000 with the image Uri in the result data.
        Intent openCameraIntent = new Intent(Intent.ACTION_PICK, null);
        openCameraIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Config.IMAGE_TYPE);
        startActivityForResult(openCameraIntent, 3000);
    }

    public void xiangceFile(Uri temp) {
        // Turns the album Uri into a file path before uploading.
        String url = bitmaputil.getRealFilePath(this, temp);
        File file = new File(url);
        uploadFile(file);
    }

    public void xiangjiFile() {
        String fileName = "user_temp" + type;
        String fileUrl = bitmaputil.getUserFileUrl(fileName) + ".jpg";
        File file = new File(fileUrl);
        uploadFile(file);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 3001:
                switch (resultCode) {
                    case RESULT_OK:
                        xiangjiFile();
                        break;
                }
                break;
            case 3000:
                switch (resultCode) {
                    case RESULT_OK:
                        Uri uri = data.getData();
                        xiangceFile(uri);
                        break;
                }
                break;
            case 1114:
                switch (resultCode) {
                    // The camera needs the CAMERA permission; when showJurisdiction returns false,
                    // nothing starts.
                    case 2000:
                        if (UIHelper.showJurisdiction(this, Manifest.permission.CAMERA, Config.PERMISSION.PHOTO_TITLE,
                                Config.PERMISSION.PHOTO_CONTEXT, 1)) {
                            initFromXiangJi();
                        }
                        break;
                    case 2003:
                        // READ_EXTERNAL_STORAGE exists from API 16, so the check is only made
                        // there; older versions open the album directly.
                        if (Build.VERSION.SDK_INT >= 16) {
                            if (UIHelper.showJurisdiction(this, Manifest.permission.READ_EXTERNAL_STORAGE, Config.PERMISSION.PHOTO_TITLE,
                                    Config.PERMISSION.PHOTO_CONTEXT, 1)) {
                                initFromXiangCe();
                            }
                        } else {
                            initFromXiangCe();
                        }
                        break;
                }
                break;
            case 1040:
                switch (resultCode) {
                    case 2000:
                        if (data != null) {
                            // A null parsed voucher clears the choice: the label goes back to
                            // "请选择" and the deduction to 0 before the price is recomputed.
                            daijinquanData = ModelUtil.getModel(data.getStringExtra("data"));
                            if (daijinquanData != null) {
                                duihuanquanTxt.setText(ModelUtil.getStringValue(daijinquanData, "Name"));
                            } else {
                                duihuanquanTxt.setTextColor(UIHelper.getColor(this, R.color.fenhongse));
                                duihuanquanTxt.setText("请选择");
                                daijinquanMoney = 0;
                            }
                            upDataJage();
                        }
                        break;
                }
                break;
            case 1002:
                switch (resultCode) {
                    case 2000:
                        if (data != null) {
                            setUserDetail(ModelUtil.getModel(data.getStringExtra("data")));
                        }
                        break;
                }
                break;
            case 1003:
                switch (resultCode) {
                    case 2000:
                        if (data != null) {
                            // A missing extra counts as 2, an incomplete archive.
                            isPerfect = data.getIntExtra("isPerfect", 2);
                        }
                        break;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // id must be read before initUi, which branches on it, and initUi must run before
        // getDatas, whose callbacks use its adapters.
        initMainView(R.layout.activity_title, R.layout.activity_zhuanjia_yuyue);
        UIHelper.initSystemBar(this);
        // MobSDK is set up here, before the ShareSDK platform lookup in postData.
        MobSDK.init(this);
        bitmaputil = new BitmapUtil();
        id = getIntent().getStringExtra("id");
        initUi();
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }


    @Override
    public void payOk() {
        progressUtil.hideProgress();
        showZhifuDialog();
    }

    @Override
    public void payError() {
        progressUtil.hideProgress();
        alertDialogUtil.showDialog("支付失败");
    }

    @Override
    protected void refresh() {
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

}
