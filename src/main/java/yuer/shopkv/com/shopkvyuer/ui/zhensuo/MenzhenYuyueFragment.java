/*
 * Drives a booking screen for a visit with one doctor: it loads the doctor's details and calendar,
 * lets the user pick a slot, a consult direction, a baby and up to four report photos, and then
 * submits a paid order. onCreateView binds the views, builds the adapters in initUi and calls
 * getDatas; that response fills the weekly calendar and the header, and each later calendar tap
 * reloads slots through getTimeDatas. Selections are kept in shared JSON fields (selectTime,
 * selectFangxiang, baobeiData) and in the four uploaded picture names, which submitData sends in
 * the same parameter set to one of three endpoints chosen by zhifuType. Photo capture, cropping
 * and upload share the type field, so the slot chosen by a click must stay unchanged until its
 * upload finishes. Results from picker screens come back through onActivityResult, and every
 * success path ends in showZhifuDialog.
 */
package yuer.shopkv.com.shopkvyuer.ui.zhensuo;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.ui.adapter.RichengFragmentAdapter;
import yuer.shopkv.com.shopkvyuer.ui.adapter.YuyueTimeSelectAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.ui.base.PayFragment;
import yuer.shopkv.com.shopkvyuer.ui.wode.WodeBaobeiActivity;
import yuer.shopkv.com.shopkvyuer.utils.BitmapUtil;
import yuer.shopkv.com.shopkvyuer.utils.ClickUtil;
import yuer.shopkv.com.shopkvyuer.utils.DateUtil;
import yuer.shopkv.com.shopkvyuer.utils.DoubleUtil;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;
import yuer.shopkv.com.shopkvyuer.utils.LogUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.cropimage.Crop;
import yuer.shopkv.com.shopkvyuer.wxapi.WXPayEntryActivity;

/**
 * Fragment behind the booking form; the base PayFragment supplies progressUtil, httpUtil and
 * unbinder, and its pay hooks are overridden below.
 */
public class MenzhenYuyueFragment extends PayFragment {
    /**
     * Views below are injected by ButterKnife in onCreateView, so none of them can be touched
     * before bind has run.
     */
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.yuyue_richeng)
    ViewPager richengPager;
    /**
     * Overlay holding the calendar pager and slot list; its visibility decides what the return
     * button does.
     */
    @BindView(R.id.time_select_layout)
    RelativeLayout timeSelectLayout;

    /**
     * Text views whose content submitData checks for emptiness, so what they show is what counts
     * as "selected".
     */
    @BindView(R.id.yuyue_detail_time)
    TextView selectTimeTxt;
    @BindView(R.id.yuyue_detail_adress)
    TextView addressTxt;
    @BindView(R.id.yuyue_detail_babyName)
    TextView babyNameTxt;
    @BindView(R.id.yuyue_detail_fangxiang)
    TextView yuyueFangxiangTxt;
    @BindView(R.id.zhifu_shiji_jiage)
    TextView shijiJiageTxt;
    /**
     * The four report photo slots; clicking one sets type to 1 to 4 before opening the photo
     * source dialog.
     */
    @BindView(R.id.yuyue_detail_img1)
    ImageView img1;
    @BindView(R.id.yuyue_detail_img2)
    ImageView img2;
    @BindView(R.id.yuyue_detail_img3)
    ImageView img3;
    @BindView(R.id.yuyue_detail_img4)
    ImageView img4;
    /**
     * Icon and label pairs for the three payment options; exactly one pair is drawn in its
     * selected style, matching zhifuType.
     */
    @BindView(R.id.yuyue_detail_zhifu_qianbao_icon)
    ImageView qianbaoIcon;
    @BindView(R.id.yuyue_detail_zhifu_qianbao_txt)
    TextView qianbaoTxt;
    @BindView(R.id.yuyue_detail_zhifu_zhifubao_icon)
    ImageView zhifubaoIcon;
    @BindView(R.id.yuyue_detail_zhifu_zhifubao_txt)
    TextView zhifubaoTxt;
    @BindView(R.id.yuyue_detail_zhifu_weixin_icon)
    ImageView weixinIcon;
    @BindView(R.id.yuyue_detail_zhifu_weixin_txt)
    TextView weixinTxt;
    @BindView(R.id.yuyue_detail_miaoshu)
    EditText miaoshuEdit;
    /**
     * Button that opens the slot overlay; it is made visible only once initData has a loaded
     * model.
     */
    @BindView(R.id.time_select_btn)
    LinearLayout timeLayout;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.user_img)
    ImageView userImg;
    @BindView(R.id.user_name_txt)
    TextView nameTxt;
    @BindView(R.id.zhiwu_txt)
    TextView zhiwuTxt;
    @BindView(R.id.yiyuan_txt)
    TextView yiyuanTxt;
    @BindView(R.id.yuyue_jiage)
    TextView jiageTxt;

    /**
     * Kept from onCreateView so getHeaderView can inflate the list header later.
     */
    private LayoutInflater inflater;
    /**
     * Pager adapter for the calendar, fed rows of seven days built by initTimeData.
     */
    private RichengFragmentAdapter richengAdapter;
    /**
     * List adapter for slots, fed rows of up to four slots built in getTimeDatas.
     */
    private YuyueTimeSelectAdapter timeAdapter;

    /**
     * Whole response of the first load; null until getDatas succeeds, and initData does nothing
     * while it is null.
     */
    private JSONObject model;
    /**
     * Calendar rows, each object holding keys model1 to model7 for one group of seven days.
     */
    private JSONArray richengDatas = new JSONArray();
    /**
     * Slot rows, each object holding model1 to model4 (fewer in the last row); the slot click
     * listeners index into it by row.
     */
    private JSONArray timeDatas = new JSONArray();
    /**
     * Selected baby; may come from the load response (UBady) or from the baby picker result, and
     * its BadyID is sent on submit.
     */
    private JSONObject baobeiData = new JSONObject();
    private JSONArray fangxiangDatas = new JSONArray();
    /**
     * Selected consult direction returned by FangxiangActivity; its ServiceOrientationID is sent
     * on submit and it is passed back to the picker to mark the current choice.
     */
    private JSONObject selectFangxiang = new JSONObject();
    /**
     * Selected slot; preset from LdleDateR on load or replaced by a slot click, and its LdleID is
     * sent on submit.
     */
    private JSONObject selectTime = new JSONObject();
    /**
     * Server file names of the uploaded photos for slots 1 to 4; an empty string means that slot
     * has no upload.
     */
    private String tempimg1Url = "";
    private String tempimg2Url = "";
    private String tempimg3Url = "";
    private String tempimg4Url = "";

    /**
     * Amount shown as the actual price; initData shows zero for any value that is not positive.
     */
    private long showMoney = 0;

    /**
     * No-data message inside the list header, toggled after each slot load.
     */
    private TextView noDataTxt;
    private BitmapUtil bitmaputil;
    /**
     * Items of the photo source dialog; index 0 opens the gallery and index 1 the camera.
     */
    private String[] paizhaoStr;
    /**
     * Date the calendar and slot list are centred on; set from NowDate on load and replaced by
     * every getTimeDatas call.
     */
    private long nowDate;
    /**
     * Sent unchanged as SetID with each order; nothing in this class changes it.
     */
    private String setId = "0";
    /**
     * Address of the chosen slot, from UAddressR on load or from the clicked slot, sent as
     * AddressID.
     */
    private String addressID = "";

    /**
     * Photo slot currently being filled (1 to 4); it names the temp file user_temp<type>.jpg used
     * by camera, crop and upload, and picks which image view and URL field the upload result goes
     * to.
     */
    private int type = 1;
    /**
     * Doctor id sent as DoctorID on every request; getDatas runs inside onCreateView, so it has to
     * be set before the view is created.
     */
    public String id;
    /**
     * Payment option: 1 is qianbao, 2 is zhifubao, 3 is weixin; it starts at 1, matching the
     * qianbao option being the default.
     */
    private int zhifuType = 1;
    /**
     * Order id taken from the weixin order response before the payment request is handed to the
     * host activity.
     */
    private String orderId;
    /**
     * Image host for the doctor photo; the default is replaced by PicDomain from the load response
     * before initData loads the picture.
     */
    private String picDomain = "http://img.clinic.example/";

    /**
     * Routes a back request through the same path as the title return button, so an open slot
     * overlay is closed first instead of the cancel dialog showing.
     */
    @Override
    public void back() {
        returnBtn.performClick();
    }

    /**
     * Base class hook; here the weixin flow ends by showing the same success dialog as the other
     * payment paths.
     */
    @Override
    public void weixinSubmit() {
        showZhifuDialog();
    }

    /**
     * Hides the submit progress and shows the success dialog.
     */
    @Override
    public void payOk() {
        progressUtil.hideProgress();
        showZhifuDialog();
    }

    /**
     * Only hides the progress, leaving the form as it was so the user can try again.
     */
    @Override
    public void payError() {
        progressUtil.hideProgress();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_zhuanjia_menzhen_yuyue, container, false);
        unbinder = ButterKnife.bind(this, view);
        this.inflater = inflater;
        bitmaputil = new BitmapUtil();
        paizhaoStr = getResources().getStringArray(R.array.paizhao);
        initUi();
        progressUtil.showProgress(null, "加载中...");
        getDatas();
        return view;
    }

    /**
     * Asks before leaving the form; the themed two-argument Builder constructor needs API 11, so
     * older devices fall back to the default theme.
     */
    @SuppressLint("NewApi")
    private void showDialog() {
        AlertDialog.Builder builder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            builder = new AlertDialog.Builder(getActivity(), R.style.AppTheme_Dialog);
        } else {
            builder = new AlertDialog.Builder(getActivity());
        }
        // Not cancelable, so only the two buttons close it; confirming finishes the host activity
        // and the negative button just dismisses.
        Dialog dialog = builder.setTitle("提示")
                .setMessage("亲，您要取消预约吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().finish();
                    }
                })
                .setNegativeButton("取消", null)
                .setCancelable(false)
                .create();
        dialog.show();
    }

    /**
     * Single click handler for every ButterKnife-bound control; the view id picks the branch.
     */
    @OnClick({
            R.id.title_return_btn,
            R.id.time_select_layout,
            R.id.time_select_btn,
            R.id.yuyue_zixun_fangxiang,
            R.id.yuyue_baby_layout,
            R.id.yuyue_detail_img1,
            R.id.yuyue_detail_img2,
            R.id.yuyue_detail_img3,
            R.id.yuyue_detail_img4,
            R.id.yuyue_detail_zhifu_qianbao,
            R.id.yuyue_detail_zhifu_zhifubao,
            R.id.yuyue_detail_zhifu_weixin,
            R.id.zhifu_submit_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            // Back first collapses an open slot overlay, and only asks to cancel the booking when
            // no overlay is shown.
            case R.id.title_return_btn:
                if (timeSelectLayout.getVisibility() == View.VISIBLE) {
                    timeSelectLayout.setVisibility(View.GONE);
                } else {
                    showDialog();
                }
                break;
            // Tapping the overlay outside its content fades it out and hides it.
            case R.id.time_select_layout:
                Animation aphaOut = AnimationUtils.loadAnimation(getActivity(), R.anim.activity_alpha_out);
                timeSelectLayout.startAnimation(aphaOut);
                timeSelectLayout.setVisibility(View.GONE);
                break;
            // Opening the overlay reloads slots for nowDate and hides the soft keyboard left up
            // from the description field.
            case R.id.time_select_btn:
                Animation aphaIn = AnimationUtils.loadAnimation(getActivity(), R.anim.activity_alpha_in);
                timeSelectLayout.startAnimation(aphaIn);
                timeSelectLayout.setVisibility(View.VISIBLE);
                getTimeDatas(nowDate);
                UIHelper.hideSoftInputMethod(getActivity(), miaoshuEdit.getApplicationWindowToken());
                break;
            // Each photo slot records its number in type before the dialog, because capture, crop
            // and upload all read type later.
            case R.id.yuyue_detail_img1:
                type = 1;
                initSelectPhotoDialog();
                break;
            case R.id.yuyue_detail_img2:
                type = 2;
                initSelectPhotoDialog();
                break;
            case R.id.yuyue_detail_img3:
                type = 3;
                initSelectPhotoDialog();
                break;
            case R.id.yuyue_detail_img4:
                type = 4;
                initSelectPhotoDialog();
                break;
            // Passes the directions list and current choice as JSON strings; the result comes back
            // under request code 1005.
            case R.id.yuyue_zixun_fangxiang:
                Intent intent_fangxiang = new Intent();
                intent_fangxiang.putExtra("datas", fangxiangDatas.toString());
                intent_fangxiang.putExtra("select", selectFangxiang.toString());
                intent_fangxiang.setClass(getActivity(), FangxiangActivity.class);
                startActivityForResult(intent_fangxiang, 1005);
                break;
            // Opens the baby picker with the current baby and type 1; the result comes back under
            // request code 1006.
            case R.id.yuyue_baby_layout:
                Intent intent_baobei = new Intent();
                intent_baobei.setClass(getActivity(), WodeBaobeiActivity.class);
                intent_baobei.putExtra("select", baobeiData.toString());
                intent_baobei.putExtra("type", 1);
                startActivityForResult(intent_baobei, 1006);
                break;
            // Each payment branch only redraws when the choice changes, setting one option's icon
            // and colour as selected and the other two as unselected.
            case R.id.yuyue_detail_zhifu_qianbao:
                if (zhifuType != 1) {
                    zhifuType = 1;
                    qianbaoIcon.setImageResource(R.drawable.zhifu_qianbao_sel_icon);
                    qianbaoTxt.setTextColor(UIHelper.getColor(getActivity(), R.color.fenhongse));
                    zhifubaoIcon.setImageResource(R.drawable.zhifu_zhifubao_no_icon);
                    zhifubaoTxt.setTextColor(UIHelper.getColor(getActivity(), R.color.yanseaa));
                    weixinIcon.setImageResource(R.drawable.zhifu_weixin_no_icon);
                    weixinTxt.setTextColor(UIHelper.getColor(getActivity(), R.color.yanseaa));
                }
                break;
            case R.id.yuyue_detail_zhifu_zhifubao:
                if (zhifuType != 2) {
                    zhifuType = 2;
                    qianbaoIcon.setImageResource(R.drawable.zhifu_qianbao_no_icon);
                    qianbaoTxt.setTextColor(UIHelper.getColor(getActivity(), R.color.yanseaa));
                    zhifubaoIcon.setImageResource(R.drawable.zhifu_zhifubao_sel_icon);
                    zhifubaoTxt.setTextColor(UIHelper.getColor(getActivity(), R.color.zhifubao));
                    weixinIcon.setImageResource(R.drawable.zhifu_weixin_no_icon);
                    weixinTxt.setTextColor(UIHelper.getColor(getActivity(), R.color.yanseaa));
                }
                break;
            case R.id.yuyue_detail_zhifu_weixin:
                if (zhifuType != 3) {
                    zhifuType = 3;
                    qianbaoIcon.setImageResource(R.drawable.zhifu_qianbao_no_icon);
                    qianbaoTxt.setTextColor(UIHelper.getColor(getActivity(), R.color.yanseaa));
                    zhifubaoIcon.setImageResource(R.drawable.zhifu_zhifubao_no_icon);
                    zhifubaoTxt.setTextColor(UIHelper.getColor(getActivity(), R.color.yanseaa));
                    weixinIcon.setImageResource(R.drawable.zhifu_weixin_sel_icon);
                    weixinTxt.setTextColor(UIHelper.getColor(getActivity(), R.color.weixin));
                }
                break;
            // Submission proceeds only when ClickUtil.isFastClick() returns true, which gates
            // repeated taps on the submit button.
            case R.id.zhifu_submit_btn:
                if (ClickUtil.isFastClick()) {
                    submitData();
                }
                break;
        }
    }

    private void initUi() {
        titleTxt.setText("见诊预约");

        returnBtn.setVisibility(View.VISIBLE);

        // A calendar cell carries its day JSON as the view tag; its TimeDate becomes the new start
        // for getTimeDatas.
        richengAdapter = new RichengFragmentAdapter(getChildFragmentManager(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JSONObject obj = (JSONObject) view.getTag();
                getTimeDatas(ModelUtil.getLongValue(obj, "TimeDate"));
            }
        });
        richengPager.setAdapter(richengAdapter);
        // While a finger moves over the calendar, enclosing parents are asked not to intercept, so
        // the drag stays with the pager; the request is dropped on up or cancel, and returning
        // false lets the pager still handle the event.
        richengPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        richengPager.requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        richengPager.requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });

        // Four listeners, one per cell of a row; the tag is the row index into timeDatas and each
        // listener reads its own key, model1 to model4.
        timeAdapter = new YuyueTimeSelectAdapter(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = (int) v.getTag();
                JSONObject obj = ModelUtil.getModel(ModelUtil.getModel(timeDatas, index), "model1");
                int state = ModelUtil.getIntValue(obj, "LdleState");
                // Only slots with LdleState 0 or 1 can be chosen; any other state leaves the
                // overlay open and the selection unchanged.
                if (state == 0 || state == 1) {
                    timeSelectLayout.setVisibility(View.GONE);
                    selectTime = obj;
                    selectTimeTxt.setText(DateUtil.getDate3(ModelUtil.getLongValue(selectTime, "LdleSTime")));
                    addressTxt.setText(ModelUtil.getStringValue(selectTime, "Address"));
                    addressID = ModelUtil.getStringValue(selectTime, "AddressID");
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = (int) v.getTag();
                JSONObject obj = ModelUtil.getModel(ModelUtil.getModel(timeDatas, index), "model2");
                int state = ModelUtil.getIntValue(obj, "LdleState");
                if (state == 0 || state == 1) {
                    timeSelectLayout.setVisibility(View.GONE);
                    selectTime = obj;
                    selectTimeTxt.setText(DateUtil.getDate3(ModelUtil.getLongValue(selectTime, "LdleSTime")));
                    addressTxt.setText(ModelUtil.getStringValue(selectTime, "Address"));
                    addressID = ModelUtil.getStringValue(selectTime, "AddressID");
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = (int) v.getTag();
                JSONObject obj = ModelUtil.getModel(ModelUtil.getModel(timeDatas, index), "model3");
                int state = ModelUtil.getIntValue(obj, "LdleState");
                if (state == 0 || state == 1) {
                    timeSelectLayout.setVisibility(View.GONE);
                    selectTime = obj;
                    selectTimeTxt.setText(DateUtil.getDate3(ModelUtil.getLongValue(selectTime, "LdleSTime")));
                    addressTxt.setText(ModelUtil.getStringValue(selectTime, "Address"));
                    addressID = ModelUtil.getStringValue(selectTime, "AddressID");
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = (int) v.getTag();
                JSONObject obj = ModelUtil.getModel(ModelUtil.getModel(timeDatas, index), "model4");
                int state = ModelUtil.getIntValue(obj, "LdleState");
                if (state == 0 || state == 1) {
                    timeSelectLayout.setVisibility(View.GONE);
                    selectTime = obj;
                    selectTimeTxt.setText(DateUtil.getDate3(ModelUtil.getLongValue(selectTime, "LdleSTime")));
                    addressTxt.setText(ModelUtil.getStringValue(selectTime, "Address"));
                    addressID = ModelUtil.getStringValue(selectTime, "AddressID");
                }
            }
        });
        // The header is added before setAdapter, which older Android versions require for ListView
        // headers.
        listView.addHeaderView(getHeaderView());
        listView.setAdapter(timeAdapter);
    }

    /**
     * 加载没有数据页的listview头部
     */
    private View getHeaderView() {
        // Inflated without a parent because ListView supplies the layout params for header views;
        // the message starts hidden until a slot load comes back empty.
        View headView = inflater.inflate(R.layout.activity_no_data_header, null);
        noDataTxt = ButterKnife.findById(headView, R.id.no_data_tishi_txt);
        noDataTxt.setText("( >﹏<。) \n暂无开放数据");
        noDataTxt.setVisibility(View.GONE);
        return headView;
    }

    /**
     * Fills the header and any preset choices from the load response; every block is guarded, so
     * missing UBady, LdleDateR or UAddressR leaves that field as it was.
     */
    private void initData() {
        if (model != null) {
            showMoney = ModelUtil.getLongValue(model, "ShowMoney");
            timeLayout.setVisibility(View.VISIBLE);
            ImageLoad.loadImg(picDomain, ModelUtil.getStringValue(model, "DHeadPic"), R.drawable.default_bj, R.drawable.default_bj, userImg);
            nameTxt.setText(ModelUtil.getStringValue(model, "DName"));
            zhiwuTxt.setText(ModelUtil.getStringValue(model, "TitleR"));
            yiyuanTxt.setText(ModelUtil.getStringValue(model, "Hospital"));
            jiageTxt.setText(ModelUtil.getStringValue(model, "AdvisoryFees"));
            // A baby already attached to the account preselects the visit person, so the user may
            // submit without opening the picker.
            if (ModelUtil.getModel(model, "UBady") != null) {
                baobeiData = ModelUtil.getModel(model, "UBady");
                babyNameTxt.setText(ModelUtil.getStringValue(baobeiData, "BadyName"));
            }
            // A preset slot fills the time text, which alone satisfies the time check in
            // submitData.
            if (ModelUtil.getModel(model, "LdleDateR") != null) {
                selectTime = ModelUtil.getModel(model, "LdleDateR");
                selectTimeTxt.setText(DateUtil.getDate3(ModelUtil.getLongValue(selectTime, "LdleSTime")));
            }
            if (ModelUtil.getModel(model, "UAddressR") != null) {
                addressID = ModelUtil.getStringValue(model, "UAddressR", "AddressID");
                addressTxt.setText(ModelUtil.getStringValue(model, "UAddressR", "Address"));
            }
            // Negative amounts are shown as zero, so a ShowMoney of -5 appears as the price of 0
            // formatted by DoubleUtil.getPrice.
            long money = showMoney > 0 ? showMoney : 0;
            shijiJiageTxt.setText(String.format("¥%s", DoubleUtil.getPrice(money)));
        }
    }

    /**
     * First load for the doctor given by id; the loading dialog from onCreateView is hidden in
     * startSuccess.
     */
    private void getDatas() {
        HttpParamModel params = new HttpParamModel();
        params.add("DoctorID", id);
        LogUtil.i("params", "url=https://www.clinic.example/api/UClinicAppointmentApp/PostUClinicAppointmentLoad");
        httpUtil.post(getActivity(), getClass().getName(), "https://www.clinic.example/api/UClinicAppointmentApp/PostUClinicAppointmentLoad", params, new HttpResponseHandler() {
            @Override
            public void startSuccess() {
                progressUtil.hideProgress();
            }

            // Order matters here: picDomain and nowDate must be set and the weeks grouped before
            // the calendar adapter is refreshed, and initData runs last because it reads
            // picDomain.
            @Override
            public void onSuccess(JSONObject data, String response) {
                model = data;
                picDomain = ModelUtil.getStringValue(model, "PicDomain");
                nowDate = ModelUtil.getLongValue(model, "NowDate");
                fangxiangDatas = ModelUtil.getArrayValue(model, "ServiceOrientations");
                initTimeData(ModelUtil.getArrayValue(model, "ZiranzhouR"));
                richengAdapter.notifyDataSetChanged(richengDatas, nowDate);
                initData();
            }
        });
    }

    /**
     * Loads slots for the period starting at time; nowDate moves to time and the calendar adapter
     * is told right away, before the response arrives, while the small progress bar shows.
     */
    private void getTimeDatas(long time) {
        progress.setVisibility(View.VISIBLE);
        HttpParamModel params = new HttpParamModel();
        params.add("DoctorID", id);
        params.add("StartWeekLong", time + "");
        LogUtil.i("params", "url=https://www.clinic.example/api/UClinicAppointmentApp/PostDoctorClinicLdle");
        nowDate = time;
        richengAdapter.notifyDataSetChanged(richengDatas, nowDate);
        httpUtil.post(getActivity(), getClass().getName(), "https://www.clinic.example/api/UClinicAppointmentApp/PostDoctorClinicLdle", params, new HttpResponseHandler() {
            @Override
            public void startSuccess() {
                progress.setVisibility(View.GONE);
            }

            // Regroups the flat slot list into rows of four for the list adapter.
            @Override
            public void onSuccess(JSONObject data, String response) {
                JSONArray tempArray = ModelUtil.getArrayValue(data, "LdleDateAddressR");

                // 每行四个时间段
                timeDatas = new JSONArray();
                try {
                    // Full rows first; with 10 slots len is 2, so rows hold indexes 0 to 3 and 4
                    // to 7.
                    int len = tempArray.length() / 4;

                    for (int j = 0; j < len * 4; j += 4) {
                        JSONObject obj = new JSONObject();

                        obj.put("model1", ModelUtil.getModel(tempArray, j));
                        obj.put("model2", ModelUtil.getModel(tempArray, j + 1));
                        obj.put("model3", ModelUtil.getModel(tempArray, j + 2));
                        obj.put("model4", ModelUtil.getModel(tempArray, j + 3));

                        timeDatas.put(obj);
                    }
                    // Leftover slots go into one short row; for 10 slots the remainder is 2,
                    // giving a third row with model1 at index 8 and model2 at index 9.
                    if (tempArray.length() % 4 != 0) {
                        JSONObject obj = new JSONObject();
                        switch (tempArray.length() % 4) {
                            case 1:
                                obj.put("model1", ModelUtil.getModel(tempArray, len * 4));
                                timeDatas.put(obj);
                                break;
                            case 2:
                                obj.put("model1", ModelUtil.getModel(tempArray, len * 4));
                                obj.put("model2", ModelUtil.getModel(tempArray, len * 4 + 1));
                                timeDatas.put(obj);
                                break;
                            case 3:
                                obj.put("model1", ModelUtil.getModel(tempArray, len * 4));
                                obj.put("model2", ModelUtil.getModel(tempArray, len * 4 + 1));
                                obj.put("model3", ModelUtil.getModel(tempArray, len * 4 + 2));
                                timeDatas.put(obj);
                                break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    timeDatas = new JSONArray();
                }
                // The current selection is passed along with the rows, and the no-data message
                // shows only when there are no rows.
                timeAdapter.notifyDataSetChanged(timeDatas, selectTime);
                if (timeDatas == null || timeDatas.length() <= 0) {
                    noDataTxt.setVisibility(View.VISIBLE);
                } else {
                    noDataTxt.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Checks the time, direction and baby texts in that order and stops at the first empty one
     * with a toast; otherwise sends the order for the chosen payment option.
     */
    private void submitData() {
        String time = selectTimeTxt.getText().toString();
        String baobei = babyNameTxt.getText().toString();
        String fangxiang = yuyueFangxiangTxt.getText().toString();

        if (TextUtils.isEmpty(time)) {
            UIHelper.showToast(getActivity(), "请选择门诊时间", null);
        } else if (TextUtils.isEmpty(fangxiang)) {
            UIHelper.showToast(getActivity(), "请选择咨询方向", null);
        } else if (TextUtils.isEmpty(baobei)) {
            UIHelper.showToast(getActivity(), "请选择就诊人", null);
        } else {
            if (zhifuType == 1) {
                progressUtil.showProgress(null, "提交中...");
                // Same parameters in all three branches; an empty LdleID is sent as "-1", and the
                // four picture names are joined with commas, so only slot 2 uploaded as a.jpg
                // gives ",a.jpg,,".
                HttpParamModel params = new HttpParamModel();
                params.add("DoctorID", id);
                params.add("SetID", setId);
                params.add("LdleID", TextUtils.isEmpty(ModelUtil.getStringValue(selectTime, "LdleID")) ? "-1" : ModelUtil.getStringValue(selectTime, "LdleID"));
                params.add("BabyID", ModelUtil.getStringValue(baobeiData, "BadyID"));
                params.add("ServiceOrientationID", ModelUtil.getStringValue(selectFangxiang, "ServiceOrientationID"));
                params.add("SymptomDescription", miaoshuEdit.getText().toString());
                params.add("SymptomDescriptionPic", tempimg1Url + "," + tempimg2Url + "," + tempimg3Url + "," + tempimg4Url);
                params.add("AddressID", addressID);
                LogUtil.i("params", "url=https://www.clinic.example/api/UClinicAppointmentPayApp/PostUClinicWalletOrder");
                httpUtil.post(getActivity(),
                        getClass().getName(),
                        "https://www.clinic.example/api/UClinicAppointmentPayApp/PostUClinicWalletOrder",
                        params,
                        new HttpResponseHandler() {
                            @Override
                            public void startSuccess() {
                                progressUtil.hideProgress();
                            }

                            @Override
                            public void onSuccess(JSONObject data, String response) {
                                showZhifuDialog();
                            }
                        });
            } else if (zhifuType == 2) {
                progressUtil.showProgress(null, "提交中...");
                HttpParamModel params = new HttpParamModel();
                params.add("DoctorID", id);
                params.add("SetID", setId);
                params.add("LdleID", TextUtils.isEmpty(ModelUtil.getStringValue(selectTime, "LdleID")) ? "-1" : ModelUtil.getStringValue(selectTime, "LdleID"));
                params.add("BabyID", ModelUtil.getStringValue(baobeiData, "BadyID"));
                params.add("ServiceOrientationID", ModelUtil.getStringValue(selectFangxiang, "ServiceOrientationID"));
                params.add("SymptomDescription", miaoshuEdit.getText().toString());
                params.add("SymptomDescriptionPic", tempimg1Url + "," + tempimg2Url + "," + tempimg3Url + "," + tempimg4Url);
                params.add("AddressID", addressID);
                LogUtil.i("params", "url=http://www.clinic.example/UClinicOrderZhiPay/AppClinicMobileAliPay");
                httpUtil.post(getActivity(),
                        getClass().getName(),
                        "http://www.clinic.example/UClinicOrderZhiPay/AppClinicMobileAliPay",
                        params,
                        new HttpResponseHandler() {
                            @Override
                            public void startSuccess() {
                                progressUtil.hideProgress();
                            }

                            @Override
                            public void onSuccess(JSONObject data, String response) {
                                // ResultCode 100 means no payment step is needed; any other code
                                // hands the response to the host activity, which must be a
                                // WXPayEntryActivity or the cast throws.
                                if (ModelUtil.getIntValue(data, "ResultCode") == 100) {
                                    showZhifuDialog();
                                } else {
                                    ((WXPayEntryActivity) getActivity()).gotoZPay(data);
                                }
                            }
                        });
            } else if (zhifuType == 3) {
                // The weixin option first checks through ShareSDK that the client app is usable;
                // if not, no request is made and a dialog offers to open the client's website in a
                // browser.
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                if (wechat.isClientValid()) {
                    progressUtil.showProgress(null, "提交中...");
                    HttpParamModel params = new HttpParamModel();
                    params.add("DoctorID", id);
                    params.add("SetID", setId);
                    params.add("LdleID", TextUtils.isEmpty(ModelUtil.getStringValue(selectTime, "LdleID")) ? "-1" : ModelUtil.getStringValue(selectTime, "LdleID"));
                    params.add("BabyID", ModelUtil.getStringValue(baobeiData, "BadyID"));
                    params.add("ServiceOrientationID", ModelUtil.getStringValue(selectFangxiang, "ServiceOrientationID"));
                    params.add("SymptomDescription", miaoshuEdit.getText().toString());
                    params.add("SymptomDescriptionPic", tempimg1Url + "," + tempimg2Url + "," + tempimg3Url + "," + tempimg4Url);
                    params.add("AddressID", addressID);
                    LogUtil.i("params", "data=" + params.toString());
                    LogUtil.i("params", "url=https://www.clinic.example/api/UClinicOrderWeiPayApp/PostClinicOrderWeiPay");
                    httpUtil.post(getActivity(),
                            getClass().getName(),
                            "https://www.clinic.example/api/UClinicOrderWeiPayApp/PostClinicOrderWeiPay",
                            params,
                            new HttpResponseHandler() {
                                @Override
                                public void startSuccess() {
                                    progressUtil.hideProgress();
                                }

                                @Override
                                public void onSuccess(JSONObject model, String response) {
                                    // As with zhifubao, code 100 ends at the success dialog;
                                    // otherwise the order id is kept and the response is passed to
                                    // the host activity to build the payment request.
                                    if (ModelUtil.getIntValue(model, "ResultCode") == 100) {
                                        showZhifuDialog();
                                    } else {
                                        orderId = ModelUtil.getStringValue(model, "OrderID");
                                        ((WXPayEntryActivity) getActivity()).genPayReq(model);
                                    }
                                }
                            });
                } else {
                    UIHelper.showToast3(getActivity(), "", "咦~没有安装客户端，请移步微信官网先", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Uri uri = Uri.parse("http://weixin.qq.com");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }
                    });
                }
            }
        }
    }

    /**
     * Final step of every successful path; the dialog cannot be cancelled, so its only button sets
     * result code 2007 on the host activity and finishes it.
     */
    private void showZhifuDialog() {
        AlertDialog.Builder builder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            builder = new AlertDialog.Builder(getActivity(), R.style.AppTheme_Dialog);
        } else {
            builder = new AlertDialog.Builder(getActivity());
        }
        Dialog dialog = builder.setTitle("预约成功")
                .setMessage("亲爱的妈咪，您已经成功预约。请按约定时间前往见面门诊地点按时赴诊，如有问题请咨询021-00000000")
                .setPositiveButton("查看我的预约", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        getActivity().setResult(2007);
                        getActivity().finish();
                    }
                })
                .setCancelable(false)
                .create();
        dialog.show();
    }

    // 每周七天为一组
    private void initTimeData(JSONArray temp) {
        richengDatas = new JSONArray();

        int len = temp.length() / 7;
        for (int i = 0; i < len; i++) {
            try {
                JSONObject obj = new JSONObject();
                obj.put("model1", ModelUtil.getModel(temp, i * 7));
                obj.put("model2", ModelUtil.getModel(temp, i * 7 + 1));
                obj.put("model3", ModelUtil.getModel(temp, i * 7 + 2));
                obj.put("model4", ModelUtil.getModel(temp, i * 7 + 3));
                obj.put("model5", ModelUtil.getModel(temp, i * 7 + 4));
                obj.put("model6", ModelUtil.getModel(temp, i * 7 + 5));
                obj.put("model7", ModelUtil.getModel(temp, i * 7 + 6));

                richengDatas.put(obj);
            } catch (JSONException e) {
                e.printStackTrace();
                break;
            }
        }
    }

    /**
     * Lists paizhaoStr as choices; only items 0 and 1 do anything, and the dialog closes after
     * either.
     */
    public void initSelectPhotoDialog() {
        AlertDialog.Builder builder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            builder = new AlertDialog.Builder(getActivity(), R.style.AppTheme_Dialog);
        } else {
            builder = new AlertDialog.Builder(getActivity());
        }
        String title = "选择医院化验单";
        builder.setTitle(title).setItems(paizhaoStr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    initFromXiangCe();
                    dialog.dismiss();
                } else if (which == 1) {
                    initFromXiangJi();
                    dialog.dismiss();
                }
            }
        }).create().show();
    }

    // 从相册获取
    public void initFromXiangCe() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        getActivity().startActivityForResult(intent, 3000);
    }

    // 从相机获取
    public void initFromXiangJi() {
        Intent intent_xiangji = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent_xiangji.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(bitmaputil.getUserFileUrl("user_temp" + type) + ".jpg")));
        getActivity().startActivityForResult(intent_xiangji, 3001);
    }

    /**
     * 裁剪
     */
    public void startPhotoZoom(Uri uri) {
        Uri destination = Uri.fromFile(new File(bitmaputil.getUserFileUrl("user_temp" + type) + ".jpg"));
        Crop.of(uri, destination).asSquare().withAspect(1, 1).withMaxSize(800, 800).start(getActivity());
    }

    /**
     * 相机裁剪
     */
    public void startPhotoZoom() {
        File temp = new File(bitmaputil.getUserFileUrl("user_temp" + type) + ".jpg");
        Uri imageUri = Uri.fromFile(temp);
        startPhotoZoom(imageUri);
    }

    /**
     * 上传裁剪之后的图片
     */
    public void setPicToView(Intent picdata) {
        Uri uri = picdata.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        uploadFile(uri);
    }

    /**
     * Sends user_temp<type>.jpg; on success the returned FileName is stored for that slot and the
     * image view shows the local file, and any exception thrown while building the request is
     * turned into a toast.
     */
    private void uploadFile(Uri uri) {
        try {
            File file = new File(bitmaputil.getUserFileUrl("user_temp" + type) + ".jpg");
            progressUtil.showProgress(null, "上传中...");
            httpUtil.postFile(getActivity(),
                    getClass().getSimpleName(), "https://www.clinic.example/api/DUploadPicApp/PostUploadPic",
                    file, new HttpResponseHandler() {
                        @Override
                        public void startSuccess() {
                            progressUtil.hideProgress();
                        }

                        @Override
                        public void onSuccess(JSONObject model, String response) {
                            UIHelper.showToast(getActivity(), ModelUtil.getStringValue(model, "ResultMessage"), null);
                            // Reads type when the response arrives, so the result goes to
                            // whichever slot type names at that moment.
                            switch (type) {
                                case 1:
                                    tempimg1Url = ModelUtil.getStringValue(model, "FileName");
                                    img1.setImageBitmap(bitmaputil.getUserFileImage("user_temp" + type));
                                    break;
                                case 2:
                                    tempimg2Url = ModelUtil.getStringValue(model, "FileName");
                                    img2.setImageBitmap(bitmaputil.getUserFileImage("user_temp" + type));
                                    break;
                                case 3:
                                    tempimg3Url = ModelUtil.getStringValue(model, "FileName");
                                    img3.setImageBitmap(bitmaputil.getUserFileImage("user_temp" + type));
                                    break;
                                case 4:
                                    tempimg4Url = ModelUtil.getStringValue(model, "FileName");
                                    img4.setImageBitmap(bitmaputil.getUserFileImage("user_temp" + type));
                                    break;
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            UIHelper.showToast(getActivity(), "系统错误", null);
        }
    }

    /**
     * Handles picker results for this fragment: 1005 with result 2000 is a direction, 1006 with
     * 2003 is a baby, and 1007 is payment, where 2000 shows success and 2003 shows the returned
     * Message.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 1005:
                switch (resultCode) {
                    case 2000:
                        // The picker returns its choice as a JSON string under "data"; the label
                        // is updated only when it parses to a non-null object.
                        selectFangxiang = ModelUtil.getModel(data.getStringExtra("data"));
                        if (selectFangxiang != null) {
                            yuyueFangxiangTxt.setText(ModelUtil.getStringValue(selectFangxiang, "ServiceOrientation"));
                        }
                        break;
                }
                break;
            case 1006:
                switch (resultCode) {
                    case 2003:
                        baobeiData = ModelUtil.getModel(data.getStringExtra("data"));
                        if (baobeiData != null) {
                            babyNameTxt.setText(ModelUtil.getStringValue(baobeiData, "BadyName"));
                        }
                        break;
                }
                break;
            case 1007:
                switch (resultCode) {
                    case 2000:
                        showZhifuDialog();
                        break;
                    case 2003:
                        // Only this branch checks data for null before reading the message.
                        if (data != null) {
                            JSONObject obj = ModelUtil.getModel(data.getStringExtra("data"));
                            UIHelper.showToast(getActivity(), ModelUtil.getStringValue(obj, "Message"), null);
                        }
                        break;
                }
                break;
        }
        // Passed on to the base class after local handling so it can process the same result.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
