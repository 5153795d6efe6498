/*
 * Drives a booking-and-payment screen that runs in one of two modes picked by the public id field:
 * "-1" for a one-key help order, or any other value for a phone consultation with that doctor.
 * onCreateView builds the widgets and adapters in initUi, then getDatas loads the page model, and
 * on success initData fills the views and upDataJage computes the price. In phone mode the user
 * picks a day from the seven-day pager and a slot from the four-per-row list, both loaded into
 * richengDatas and timeDatas. Up to five symptom pictures are uploaded one slot at a time, keyed
 * by the shared type field. Submitting builds the same order parameters for Alipay or WeChat, and
 * the host activity (cast to WXPayEntryActivity) completes the payment and calls back payOk or
 * payError.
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
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.BaseApp;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.adapter.RichengFragmentAdapter;
import yuer.shopkv.com.shopkvyuer.ui.adapter.YuyueTimeSelectAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.ui.base.PayFragment;
import yuer.shopkv.com.shopkvyuer.ui.wode.CameraorPhotoActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.SelectDaijinquanActivity;
import yuer.shopkv.com.shopkvyuer.utils.AlertDialogUtil;
import yuer.shopkv.com.shopkvyuer.utils.BitmapUtil;
import yuer.shopkv.com.shopkvyuer.utils.ClickUtil;
import yuer.shopkv.com.shopkvyuer.utils.DateUtil;
import yuer.shopkv.com.shopkvyuer.utils.DoubleUtil;
import yuer.shopkv.com.shopkvyuer.utils.FileUtil;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.wxapi.WXPayEntryActivity;

/**
 * Order screen whose load, price and submit steps all read the shared model, selectTime,
 * daijinquanData and isQianBao state set here.
 */
public class YuyueFragment extends PayFragment {
    /**
     * Page data from the last successful load; null until then, and initData does nothing while it
     * is null.
     */
    private JSONObject model;
    private JSONObject selectFangxiang = new JSONObject();
    /**
     * Rows for the date pager, each holding seven day models under model1 to model7, built by
     * initTimeData.
     */
    private JSONArray richengDatas = new JSONArray();
    /**
     * Rows for the slot list, each holding up to four slot models under model1 to model4, built by
     * getTimeDatas.
     */
    private JSONArray timeDatas = new JSONArray();
    private JSONObject baobeiData = new JSONObject();
    private JSONObject selectTime = new JSONObject();// 选中时间
    /**
     * Chosen voucher as returned by the voucher picker; null when none is chosen, which upDataJage
     * treats as no discount.
     */
    private JSONObject daijinquanData;// 代金券

    private String picDomain;
    private String msg;

    /**
     * File names returned by the upload service for each of the five picture slots; empty until
     * that slot is uploaded, and joined with commas on submit.
     */
    private String tempimg1Url = "";
    private String tempimg2Url = "";
    private String tempimg3Url = "";
    private String tempimg4Url = "";
    private String tempimg5Url = "";

    // setID
    private String setId = "0";

    // 拍照相关
    private int type = 1;
    private BitmapUtil bitmaputil;

    /**
     * Start time used for the current slot request and passed to the date pager adapter so it can
     * mark the current day.
     */
    private long nowDate; // 当前时间
    private YuyueTimeSelectAdapter timeAdapter;
    private TextView noDataTxt;

    /**
     * Payment method: 3 is WeChat (the default), 2 is Alipay; the two pay buttons switch it and
     * their icons together.
     */
    private int zhifuType = 3;
    /**
     * Amount still to pay after voucher and wallet, never below 0; postData skips the WeChat
     * install check when it is 0.
     */
    private double temp;
    /**
     * Passed to each page-load request; cleared after the first successful load, so later reloads
     * from refresh pass false.
     */
    private boolean showError = true;
    /**
     * Must be set before onCreateView, since initUi and getDatas branch on it right away.
     */
    public String id; // 医生ID，"-1" 为一键求助

    /**
     * Amounts read from the page model: showMoney is the list price, qianbao the wallet amount
     * that may be deducted, daijinquanMoney the voucher amount scaled by 100.
     */
    private long showMoney = 0;
    private long qianbao = 0;
    private long daijinquanMoney = 0;

    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.line_layout)
    View line;
    @BindView(R.id.qianbao_Line)
    View qianbaoline;

    @BindView(R.id.scorlist)
    ScrollView list;
    @BindView(R.id.user_img)
    ImageView userImg;
    @BindView(R.id.user_name_txt)
    TextView nameTxt;
    @BindView(R.id.zhiwu_txt)
    TextView zhiwuTxt;
    @BindView(R.id.yiyuan_txt)
    TextView yiyuanTxt;
    @BindView(R.id.yuyue_date_txt)
    TextView dateTxt;
    @BindView(R.id.yuyue_richeng)
    ViewPager richengPager;
    @BindView(R.id.time_select_layout)
    RelativeLayout timeSelectLayout;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.time_select_btn)
    LinearLayout timeLayout;
    @BindView(R.id.yuyue_detail_time)
    TextView selectTimeTxt;
    @BindView(R.id.jiesuan_qianbao_txt)
    TextView jiesuanDikou;
    @BindView(R.id.shop_zhifu_xianjia)
    TextView xianjiaTxt;
    @BindView(R.id.shop_zhifu_zonge)
    TextView jiageTxt;
    @BindView(R.id.qianbao_checkbox_icon)
    ImageView qianbaocheckBox;
    @BindView(R.id.qianbao_daijinjuan_txt)
    RelativeLayout showDikou;
    @BindView(R.id.shop_zhifu_dikou)
    TextView dikouTxt;
    @BindView(R.id.qianbao_zhifu_dikou)
    TextView dikouqianbao;
    @BindView(R.id.yuyue_daijinquan_jiantou)
    ImageView duihuanquanJiantou;
    @BindView(R.id.yuyue_daijinquan_name)
    TextView duihuanquanTxt;
    @BindView(R.id.zhensuo_yuyue_qianbao)
    LinearLayout dikouLayout;
    @BindView(R.id.zhifu_shiji_jiage)
    TextView shijiJiageTxt;

    @BindView(R.id.yuyue_detail_zhifu_weixin_icon)
    ImageView weixinIcon;
    @BindView(R.id.yuyue_detail_zhifu_zhifubao_icon)
    ImageView zhifubaoIcon;
    @BindView(R.id.yuyue_detail_zhifu_weixin_txt)
    TextView weixinTxt;
    @BindView(R.id.yuyue_detail_zhifu_zhifubao_txt)
    TextView zhifubaoTxt;
    @BindView(R.id.zhensuo_tishi_txt)
    TextView tishiTxt;

    /**
     * Kept from onCreateView so getHeaderView can inflate the list header later.
     */
    private LayoutInflater inflater;

    @BindView(R.id.yuyue_detail_miaoshu)
    EditText miaoshuEdit;
    @BindView(R.id.laidian_phone_txt)
    EditText laidianphone;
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

    /**
     * Toggled by the wallet row; when true, upDataJage deducts the wallet and submit sends
     * IsWallet "1".
     */
    private boolean isQianBao = false;// 是否使用钱包

    private RichengFragmentAdapter richengAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initUi must run before getDatas, because the phone-mode success handler calls
        // richengAdapter, which initUi creates.
        View rootView = initMainView(inflater, container, R.layout.activity_title, R.layout.activity_zhuanjia_yuyue);
        ShareSDK.initSDK(getActivity());
        this.inflater = inflater;
        bitmaputil = new BitmapUtil();
        initUi();
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
        return rootView;
    }

    /**
     * Loads the page model from one of two endpoints by mode; both success paths store the
     * response in model and finish with initData, and both hide the progress dialog in
     * startSuccess.
     */
    private void getDatas() {
        //一键求助
        if ("-1".equals(id)) {
            HttpParamModel model = new HttpParamModel();
            httpUtil.post(getActivity(), getClass().getName(), Config.URL.POST_ONEKEY_ORDERPAGE, model, new HttpResponseHandler() {
                @Override
                public void onError() {
                    showError();
                }

                @Override
                public void onSuccess(JSONObject response) {
                    // Stored before initData, which reads picDomain and the model fields set here.
                    showError = false;
                    showContent();
                    YuyueFragment.this.model = response;
                    picDomain = ModelUtil.getStringValue(response, "PicDomain");
                    msg = ModelUtil.getStringValue(response, "OneKeyMessage");
                    initData();
                }

                @Override
                public void startSuccess(int i) {

                    progressUtil.hideProgress();
                }
            }, showError);
        }
        //电话咨询
        else {

            // Phone mode also needs NowDate and the date list, so the pager is filled before
            // initData runs.
            HttpParamModel model = new HttpParamModel();
            model.add("DoctorID", id);
            httpUtil.post(getActivity(), getClass().getName(), Config.URL.POST_UTELEPHONE_CONSULTAIONLOAD, model, new HttpResponseHandler() {
                @Override
                public void onError() {
                    showError();
                }

                @Override
                public void onSuccess(JSONObject response) {
                    showError = false;
                    showContent();
                    YuyueFragment.this.model = response;
                    picDomain = ModelUtil.getStringValue(YuyueFragment.this.model, "PicDomain");
                    nowDate = ModelUtil.getLongValue(YuyueFragment.this.model, "NowDate");
                    msg = ModelUtil.getStringValue(YuyueFragment.this.model, "PhoneMessage");
                    // Splits ZiranzhouR into rows of seven for the pager, then hands the rows and
                    // the start time to the adapter.
                    initTimeData(ModelUtil.getArrayValue(YuyueFragment.this.model, "ZiranzhouR"));
                    richengAdapter.notifyDataSetChanged(richengDatas, nowDate);
                    initData();
                }

                @Override
                public void startSuccess(int i) {
                    progressUtil.hideProgress();
                }
            }, showError);

        }


    }

    /**
     * Builds the list header holding the empty-state text; it starts hidden and getTimeDatas shows
     * it when a day has no slots.
     */
    private View getHeaderView(ViewGroup parent) {
        View view = inflater.inflate(
                R.layout.activity_no_data_header, parent, false);
        noDataTxt = ButterKnife.findById(view, R.id.no_data_tishi_txt);
        noDataTxt.setText("( >﹏<。) \n暂无开放数据");
        noDataTxt.setVisibility(View.GONE);
        return view;
    }

    /**
     * Fetches free slots for the day starting at time and regroups them into rows of four for the
     * slot list; nowDate and the pager are updated at once, before the response arrives, so the
     * chosen day is marked while loading.
     */
    private void getTimeDatas(long time) {
        progress.setVisibility(View.VISIBLE);
        HttpParamModel model = new HttpParamModel();
        model.add("DoctorID", id);
        model.add("StartWeekLong", time + "");
        nowDate = time;
        richengAdapter.notifyDataSetChanged(richengDatas, nowDate);
        httpUtil.post(getActivity(), getClass().getName(), Config.URL.POST_DOCTOR_LDLE, model, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONArray timearr = ModelUtil.getArrayValue(response, "LdleDateR");
                timeDatas = new JSONArray();
                try {
                    // For example 10 slots give count 2: rows hold indices 0-3 and 4-7, then the
                    // remainder 2 adds a third row with model1 and model2 set to indices 8 and 9.
                    int count = timearr.length() / 4;
                    for (int i = 0; i < count * 4; i = i + 4) {
                        JSONObject tempJson = new JSONObject();
                        tempJson.put("model1", ModelUtil.getModel(timearr, i));
                        tempJson.put("model2", ModelUtil.getModel(timearr, i + 1));
                        tempJson.put("model3", ModelUtil.getModel(timearr, i + 2));
                        tempJson.put("model4", ModelUtil.getModel(timearr, i + 3));
                        timeDatas.put(tempJson);
                    }
                    // The remainder row fills only the keys it has, so the adapter sees missing
                    // model3 or model4 keys for the empty cells.
                    if (timearr.length() % 4 != 0) {
                        JSONObject tempJson = new JSONObject();
                        switch (timearr.length() % 4) {
                            case 3:
                                tempJson.put("model1", ModelUtil.getModel(timearr, count * 4));
                                tempJson.put("model2", ModelUtil.getModel(timearr, count * 4 + 1));
                                tempJson.put("model3", ModelUtil.getModel(timearr, count * 4 + 2));
                                timeDatas.put(tempJson);
                                break;
                            case 2:
                                tempJson.put("model1", ModelUtil.getModel(timearr, count * 4));
                                tempJson.put("model2", ModelUtil.getModel(timearr, count * 4 + 1));
                                timeDatas.put(tempJson);
                                break;
                            case 1:
                                tempJson.put("model1", ModelUtil.getModel(timearr, count * 4));
                                timeDatas.put(tempJson);
                                break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    timeDatas = new JSONArray();
                }
                // The current selectTime is passed along so the adapter can mark the slot already
                // chosen.
                timeAdapter.notifyDataSetChanged(timeDatas, selectTime);
                if (timeDatas == null || timeDatas.length() <= 0) {
                    noDataTxt.setVisibility(View.VISIBLE);
                } else {
                    noDataTxt.setVisibility(View.GONE);
                }
            }

            @Override
            public void startSuccess(int i) {
                progress.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Applies the loaded model to the views; only ever called from the load success handlers,
     * after model and picDomain are set.
     */
    private void initData() {
        if (model != null) {
            showMoney = ModelUtil.getLongValue(model, "ShowMoney");
            if ("-1".equals(id)) {
                timeLayout.setVisibility(View.GONE);
                setId = ModelUtil.getStringValue(model, "SetID");
                yiyuanTxt.setVisibility(View.GONE);
            } else {
                timeLayout.setVisibility(View.VISIBLE);
                yiyuanTxt.setVisibility(View.VISIBLE);
            }
            // IsFreeTime 1 hides the wallet line, the wallet toggle and the discount rows.
            if (1 == ModelUtil.getIntValue(model, "IsFreeTime")) {
                qianbaoline.setVisibility(View.GONE);
                dikouLayout.setVisibility(View.GONE);
                showDikou.setVisibility(View.GONE);
            } else {
                qianbaoline.setVisibility(View.VISIBLE);
                dikouLayout.setVisibility(View.VISIBLE);
                showDikou.setVisibility(View.VISIBLE);
            }
            // 加载图片
            ImageLoad.loadImg(picDomain,
                    ModelUtil.getStringValue(model, "DHeadPic"),
                    R.drawable.default_bj, R.drawable.default_bj, userImg);
            nameTxt.setText(ModelUtil.getStringValue(model, "DName"));
            zhiwuTxt.setText(ModelUtil.getStringValue(model, "TitleR"));
            yiyuanTxt.setText(ModelUtil.getStringValue(model, "Hospital"));
            jiageTxt.setText(ModelUtil.getStringValue(model, "AdvisoryFees"));
            laidianphone.setText(ModelUtil.getStringValue(model, "UPhone"));
            // The wallet amount is parsed as a double and then stored in a long field, so any
            // fraction is dropped.
            qianbao = DoubleUtil.parseDouble(ModelUtil.getStringValue(model, "WalletDeductible"));
            jiesuanDikou.setText(ModelUtil.getStringValue(model, "WalletDeductibleDesc"));
            tishiTxt.setText(ModelUtil.getStringValue(model, "RollMessage"));
            // A phone number already on record locks the field; an empty one leaves it editable.
            if (TextUtils.isEmpty(ModelUtil.getStringValue(model, "UPhone"))) {
                laidianphone.setEnabled(true);
            } else {
                laidianphone.setEnabled(false);
            }
            // A slot sent in the model becomes the preselected time, and both the slot text and
            // the date text show its start time.
            if (ModelUtil.getModel(model, "LdleDateR") != null) {
                selectTime = ModelUtil.getModel(model, "LdleDateR");
                selectTimeTxt.setText(DateUtil.getDate3(ModelUtil.getLongValue(
                        selectTime, "LdleSTime")));
                dateTxt.setText(DateUtil.getDate(ModelUtil.getLongValue(
                        selectTime, "LdleSTime")));
            }
            // IsCoupon 1 offers the voucher picker, 2 shows none available; any other value leaves
            // the voucher row as it was.
            if (ModelUtil.getIntValue(model, "IsCoupon") == 1) {
                duihuanquanTxt.setTextColor(UIHelper.getColor(getActivity(),
                        R.color.fenhongse));
                duihuanquanTxt.setText("请选择");
                duihuanquanJiantou.setImageResource(R.drawable.item_right_icon2);
            } else if (ModelUtil.getIntValue(model, "IsCoupon") == 2) {
                duihuanquanTxt.setTextColor(UIHelper.getColor(getActivity(),
                        R.color.yanseaa));
                duihuanquanTxt.setText("无可用");
                duihuanquanJiantou.setImageResource(R.drawable.item_jiantou);
            }
            // 更新价格
            upDataJage();
        }
    }

    /**
     * Groups the day list into rows of seven for the pager; for example 15 days give count 2, so
     * indices 0-13 fill two rows and index 14 is not shown.
     */
    private void initTimeData(JSONArray array) {
        richengDatas = new JSONArray();
        int count = array.length() / 7;

        for (int i = 0; i < count; i++) {
            try {
                JSONObject tempJson = new JSONObject();
                tempJson.put("model1", ModelUtil.getModel(array, i * 7));
                tempJson.put("model2", ModelUtil.getModel(array, i * 7 + 1));
                tempJson.put("model3", ModelUtil.getModel(array, i * 7 + 2));
                tempJson.put("model4", ModelUtil.getModel(array, i * 7 + 3));
                tempJson.put("model5", ModelUtil.getModel(array, i * 7 + 4));
                tempJson.put("model6", ModelUtil.getModel(array, i * 7 + 5));
                tempJson.put("model7", ModelUtil.getModel(array, i * 7 + 6));

                richengDatas.put(tempJson);
            } catch (JSONException e) {
                e.printStackTrace();
                break;
            }
        }
    }

    /**
     * Sets the title and visibility by mode, wires the touch handling, and creates both adapters
     * that the load handlers later fill.
     */
    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        if ("-1".equals(id)) {
            titleTxt.setText("一键求助");
            line.setVisibility(View.GONE);
            timeLayout.setVisibility(View.GONE);
            yiyuanTxt.setVisibility(View.GONE);
        } else {
            titleTxt.setText("电话咨询");
            timeLayout.setVisibility(View.VISIBLE);
            yiyuanTxt.setVisibility(View.VISIBLE);
        }
        // Touch events on the scroll view with action 4 take focus away from the phone field; the
        // listener returns false so scrolling goes on as usual.
        list.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == 4) {
                    laidianphone.setFocusable(false);
                }
                return false;
            }
        });

        // Tapping a day in the pager reads its TimeDate from the view's tag, loads that day's
        // slots and shows the date.
        richengAdapter = new RichengFragmentAdapter(getChildFragmentManager(), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                JSONObject model = (JSONObject) v.getTag();
                getTimeDatas(ModelUtil.getLongValue(model, "TimeDate"));
                dateTxt.setText(DateUtil.getDate(ModelUtil.getLongValue(model,
                        "TimeDate")));
            }
        });
        richengPager.setAdapter(richengAdapter);
        // While a finger moves on the pager it stops the enclosing scroll view from taking the
        // gesture, so horizontal swipes reach the pager; up or cancel gives control back.
        richengPager.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        richengPager.requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:
                    // Up and cancel fall through to default after releasing, which only breaks.
                    case MotionEvent.ACTION_CANCEL:
                        richengPager.requestDisallowInterceptTouchEvent(false);
                    default:
                        break;
                }
                return false;
            }
        });

        // adapter
        timeAdapter = new YuyueTimeSelectAdapter(getActivity(),
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        int position = (Integer) v.getTag();
                        JSONObject temp = ModelUtil.getModel(timeDatas, position);
                        JSONObject model = ModelUtil.getModel(temp, "model1");
                        int state = ModelUtil.getIntValue(model, "LdleState");
                        // Only slots with LdleState 0 or 1 can be picked; any other state ignores
                        // the tap and leaves the overlay open.
                        if (state == 0 || state == 1) {
                            timeSelectLayout.setVisibility(View.GONE);
                            selectTime = model;
                            selectTimeTxt.setText(DateUtil.getDate3(ModelUtil.getLongValue(selectTime, "LdleSTime")));
                        }

                    }
                }, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int position = (Integer) v.getTag();
                JSONObject temp = ModelUtil.getModel(timeDatas, position);
                JSONObject model = ModelUtil.getModel(temp, "model2");
                int state = ModelUtil.getIntValue(model, "LdleState");
                if (state == 0 || state == 1) {
                    timeSelectLayout.setVisibility(View.GONE);
                    selectTime = model;
                    selectTimeTxt.setText(DateUtil.getDate3(ModelUtil.getLongValue(selectTime, "LdleSTime")));
                }
            }
        }, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int position = (Integer) v.getTag();
                JSONObject temp = ModelUtil.getModel(timeDatas, position);
                JSONObject model = ModelUtil.getModel(temp, "model3");
                int state = ModelUtil.getIntValue(model, "LdleState");
                if (state == 0 || state == 1) {
                    timeSelectLayout.setVisibility(View.GONE);
                    selectTime = model;
                    selectTimeTxt.setText(DateUtil.getDate3(ModelUtil.getLongValue(selectTime, "LdleSTime")));
                }
            }
        }, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int position = (Integer) v.getTag();
                JSONObject temp = ModelUtil.getModel(timeDatas, position);
                JSONObject model = ModelUtil.getModel(temp, "model4");
                int state = ModelUtil.getIntValue(model, "LdleState");
                if (state == 0 || state == 1) {
                    timeSelectLayout.setVisibility(View.GONE);
                    selectTime = model;
                    selectTimeTxt.setText(DateUtil.getDate3(ModelUtil.getLongValue(selectTime, "LdleSTime")));
                }
            }
        }
        );
        // The header is added before setAdapter, which ListView required before API 19.
        listView.addHeaderView(getHeaderView(listView));
        listView.setAdapter(timeAdapter);
    }

    @OnClick({R.id.title_return_btn, R.id.zhifu_submit_btn,
            R.id.qianbao_check_layout, R.id.yuyue_detail_img1,
            R.id.yuyue_detail_img2, R.id.yuyue_detail_img3,
            R.id.yuyue_detail_img4, R.id.yuyue_detail_img5,
            R.id.yuyue_daijinquan_layout, R.id.yuyue_detail_zhifu_weixin,
            R.id.yuyue_detail_zhifu_zhifubao, R.id.time_select_btn,
            R.id.time_select_layout})
    public void onclick(View v) {

        Animation animation;
        switch (v.getId()) {
            case R.id.title_return_btn:
                // The back button first closes an open slot overlay; only when it is closed does
                // it ask to cancel the booking.
                if (timeSelectLayout.getVisibility() == View.VISIBLE) {
                    timeSelectLayout.setVisibility(View.GONE);
                } else {
                    showDialog();
                }

                break;
            case R.id.zhifu_submit_btn:

                // Submits only when ClickUtil.isFastClick returns true.
                if (ClickUtil.isFastClick()) {
                    submitData();
                }
                break;
            case R.id.qianbao_check_layout:
                if (isQianBao) {
                    isQianBao = false;
                    qianbaocheckBox.setImageResource(R.drawable.switch_no_select);
                    // Both branches reprice at once so the wallet line and totals follow the
                    // toggle.
                    upDataJage();
                } else {
                    isQianBao = true;
                    qianbaocheckBox.setImageResource(R.drawable.switch_select);
                    upDataJage();
                }
                break;
            case R.id.yuyue_detail_img1:
                type = 1;
                // Each picture slot stores its number in type before opening the camera-or-gallery
                // chooser.
                initSelectPhoto();
                break;
            case R.id.yuyue_detail_img2:
                type = 2;
                initSelectPhoto();
                break;
            case R.id.yuyue_detail_img3:
                type = 3;
                initSelectPhoto();
                break;
            case R.id.yuyue_detail_img4:
                type = 4;
                initSelectPhoto();
                break;
            case R.id.yuyue_detail_img5:
                type = 5;
                initSelectPhoto();
                break;
            case R.id.yuyue_daijinquan_layout:
                // The voucher picker opens only when the model offers vouchers; in one-key mode
                // the doctor id comes from the model, since id is "-1".
                if (ModelUtil.getIntValue(model, "IsCoupon") == 1) {
                    Intent inte = new Intent();
                    inte.setClass(getActivity(), SelectDaijinquanActivity.class);
                    // The current voucher is passed as JSON text, or an empty string when none is
                    // chosen, so the picker can mark it.
                    inte.putExtra("select", daijinquanData == null ? "" : daijinquanData.toString());
                    if ("-1".equals(id)) {
                        inte.putExtra("DoctorID", ModelUtil.getStringValue(model, "DoctorID"));
                    } else {
                        inte.putExtra("DoctorID", id);
                    }
                    inte.putExtra("SetID", setId);
                    startActivityForResult(inte, 1040);
                }

                break;
            case R.id.yuyue_detail_zhifu_weixin:
                // The check keeps a repeat tap on the chosen method from redrawing the icons.
                if (zhifuType != 3) {
                    zhifuType = 3;
                    zhifubaoIcon.setImageResource(R.drawable.zhifu_zhifubao_no_icon);
                    zhifubaoTxt.setTextColor(UIHelper.getColor(getActivity(), R.color.yanseaa));
                    weixinIcon.setImageResource(R.drawable.zhifu_weixin_sel_icon);
                    weixinTxt.setTextColor(UIHelper.getColor(getActivity(), R.color.weixin));
                }
                break;
            case R.id.yuyue_detail_zhifu_zhifubao:
                if (zhifuType != 2) {
                    zhifuType = 2;
                    zhifubaoIcon.setImageResource(R.drawable.zhifu_zhifubao_sel_icon);
                    zhifubaoTxt.setTextColor(UIHelper.getColor(getActivity(), R.color.zhifubao));
                    weixinIcon.setImageResource(R.drawable.zhifu_weixin_no_icon);
                    weixinTxt.setTextColor(UIHelper.getColor(getActivity(), R.color.yanseaa));
                }
                break;
            case R.id.time_select_btn:
                animation = AnimationUtils.loadAnimation(getActivity(), R.anim.activity_alpha_in);
                timeSelectLayout.startAnimation(animation);
                timeSelectLayout.setVisibility(View.VISIBLE);
                // Shows the overlay and reloads slots for nowDate, which is the last day requested
                // or the load's NowDate.
                getTimeDatas(nowDate);
                break;
            case R.id.time_select_layout:
                animation = AnimationUtils.loadAnimation(getActivity(), R.anim.activity_alpha_out);
                timeSelectLayout.startAnimation(animation);
                timeSelectLayout.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * One-key mode only: asks for confirmation naming the doctor before postData runs.
     */
    private void showCommitDialog() {
        alertDialogUtil.showDialog("提示",
                "您将预约与" + ModelUtil.getStringValue(model, "DName") + "医生极速问诊，是否继续?", "取消", null, "确定",
                new AlertDialogUtil.AlertDialogCallBack() {

                    @Override
                    public void onClick() {
                        postData();
                    }
                });
    }

    /**
     * Confirming closes the host activity, dropping the whole booking.
     */
    private void showDialog() {
        alertDialogUtil.showDialog("提示", "亲，您要取消预约吗？", "取消", null, "确定",
                new AlertDialogUtil.AlertDialogCallBack() {

                    @Override
                    public void onClick() {
                        getActivity().finish();
                    }
                });
    }

    /**
     * Shown after a successful order, whether paid through a payment app or finished by the server
     * with ResultCode 100; its button opens the phone order list through BaseApp.
     */
    private void showZhifuDialog() {
        alertDialogUtil.showDialog("预约成功", msg, "查看我的预约",
                new AlertDialogUtil.AlertDialogCallBack() {

                    @Override
                    public void onClick() {
                        ((BaseApp) getActivity().getApplication()).gotoPhoneDingdan();
                    }
                });
    }

    /**
     * Recomputes the voucher and wallet deductions and the amount to pay from showMoney,
     * daijinquanData and isQianBao. Example: showMoney 5000, voucher Value 10 gives dikou 1000;
     * with wallet 2000 on, 5000 - 1000 > 2000 so the full 2000 is used and 2000 is left to pay.
     */
    private void upDataJage() {

        double temp = showMoney;

        double dikou = 0;

        if (daijinquanData != null) {
            // The voucher Value is multiplied by 100 before it is compared with showMoney;
            // daijinquanMoney uses the long value for submit, dikou the double for display and
            // pricing.
            daijinquanMoney = ModelUtil.getLongValue(daijinquanData, ("Value")) * 100;
            dikou = ModelUtil.getDoubleValue(daijinquanData, "Value") * 100;
        } else {
            daijinquanMoney = 0;
        }
        if (dikou == 0) {
            dikouTxt.setText("¥0");
        } else {
            dikouTxt.setText(String.format("-¥%s", DoubleUtil.getPrice(dikou)));
        }

        double kexiandikou = 0;
        if (isQianBao) {
            kexiandikou = qianbao;
        } else {
            kexiandikou = 0;
        }
        if (kexiandikou == 0) {
            dikouqianbao.setText("¥0");
        } else if ((temp - dikou) > kexiandikou) {
            kexiandikou = qianbao;
            dikouqianbao
                    .setText(String.format("-¥%s", DoubleUtil.getPrice(kexiandikou)));
        } else {
            // If the voucher already covers the price the wallet deducts nothing and shows ¥0.
            if (temp - dikou > 0) {
                kexiandikou = temp - dikou;
            } else {
                kexiandikou = 0;
            }
            if (kexiandikou > 0) {
                dikouqianbao
                        .setText(String.format("-¥%s", DoubleUtil.getPrice(kexiandikou)));
            } else {
                dikouqianbao.setText("¥0");
            }

        }

        this.temp = temp - dikou - kexiandikou;
        // Clamped so a voucher above the price still shows ¥0 and lets postData take its
        // zero-amount path.
        if (this.temp < 0) {
            this.temp = 0;
        }
        xianjiaTxt.setText(String.format("¥%s", DoubleUtil.getPrice(this.temp)));
        shijiJiageTxt.setText(String.format("¥%s",
                DoubleUtil.getPrice(this.temp)));

    }

    /**
     * Checks the form and then submits; a time is required only in phone mode, and a phone number
     * in both modes.
     */
    private void submitData() {
        String date = selectTimeTxt.getText().toString();
        String d = laidianphone.getText().toString();
        if (!"-1".equals(id) && TextUtils.isEmpty(date)) {
            alertDialogUtil.showDialog("请选择咨询时间", null);
        } else if (TextUtils.isEmpty(d)) {
            alertDialogUtil.showDialog("请输入接听电话", null);
        } else {
            if ("-1".equals(id)) {
                showCommitDialog();
            } else {
                postData();
            }
        }
    }

    /**
     * Sends the order through the Alipay or WeChat endpoint by zhifuType; both build the same
     * parameters, and the Alipay path also sends IsIntegral "2".
     */
    private void postData() {
        // 支付宝
        if (zhifuType == 2) {
            progressUtil.showProgress(null, "提交中...", false);
            HttpParamModel params = new HttpParamModel();
            // In one-key mode the doctor comes from the loaded model, since id is "-1" there.
            if ("-1".equals(id)) {
                params.add("DoctorID",
                        ModelUtil.getStringValue(model, "DoctorID"));
            } else {
                params.add("DoctorID", id);
            }
            if (isQianBao) {
                params.add("IsWallet", "1");
            } else {
                params.add("IsWallet", "0");
            }
            params.add("IsIntegral", "2");
            params.add("SetID", setId);
            // With no slot chosen, as in one-key mode, LdleID is sent as "-1".
            params.add("LdleID", TextUtils.isEmpty(ModelUtil.getStringValue(selectTime, "LdleID")) ? "-1" : ModelUtil.getStringValue(selectTime, "LdleID"));
            params.add("BabyID", ModelUtil
                    .getStringValue(baobeiData, "BadyID"));
            params.add("ServiceOrientationID", ModelUtil.getStringValue(selectFangxiang, "ServiceOrientationID"));
            params.add("SymptomDescription", miaoshuEdit.getText().toString());
            // Slots join in order with commas, empty slots included; for example only slot 2
            // uploaded as b.jpg gives ",b.jpg,,,".
            params.add("SymptomDescriptionPic", tempimg1Url + "," + tempimg2Url + "," + tempimg3Url + "," + tempimg4Url + "," + tempimg5Url);
            params.add("UCID",
                    ModelUtil.getStringValue(daijinquanData, "ID"));
            params.add("Phone", laidianphone.getText().toString());
            // The amount sent is the list price less the voucher only; the wallet is signalled by
            // IsWallet rather than subtracted here.
            params.add("SumbitAmount", "" + (showMoney - daijinquanMoney));

            httpUtil.post(getActivity(), getClass().getName(), Config.URL.POST_ORDER_ZHIPAY_READY, params, new HttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject response) {
                    // ResultCode 100 means the order needs no payment step, so success shows at
                    // once; any other response goes to the host activity to start Alipay, which
                    // requires the host to be a WXPayEntryActivity or the cast throws.
                    if (ModelUtil.getIntValue(response, "ResultCode") == 100) {
                        showZhifuDialog();
                    } else {
                        ((WXPayEntryActivity) getActivity()).gotoZPay(response);
                    }
                }

                @Override
                public void startSuccess(int i) {
                    progressUtil.hideProgress();
                }
            });
        }
        // 微信
        else if (zhifuType == 3) {
            Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
            // The WeChat install check runs only when money is due; a zero amount goes straight to
            // wxPay.
            if (temp != 0) {
                if (wechat.isClientValid()) {
                    wxPay();
                } else {
                    alertDialogUtil.showDialog("", "咦~没有安装客户端，请移步微信官网先",
                            "取消", null, "确定", new AlertDialogUtil.AlertDialogCallBack() {

                                @Override
                                public void onClick() {
                                    Uri uri = Uri
                                            .parse("http://weixin.qq.com");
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
     * Same order parameters as the Alipay path, posted to the WeChat order endpoint; ResultCode
     * 100 means done, otherwise the host activity builds the WeChat pay request.
     */
    private void wxPay() {
        progressUtil.showProgress(null, "提交中...", false);
        HttpParamModel params = new HttpParamModel();
        if ("-1".equals(id)) {
            params.add("DoctorID",
                    ModelUtil.getStringValue(model, "DoctorID"));
        } else {
            params.add("DoctorID", id);
        }
        if (isQianBao) {
            params.add("IsWallet", "1");
        } else {
            params.add("IsWallet", "0");
        }
        params.add("SetID", setId);
        params.add("LdleID", TextUtils.isEmpty(ModelUtil.getStringValue(selectTime, "LdleID")) ? "-1" : ModelUtil.getStringValue(selectTime, "LdleID"));
        params.add("BabyID", ModelUtil
                .getStringValue(baobeiData, "BadyID"));
        params.add("ServiceOrientationID", ModelUtil.getStringValue(selectFangxiang, "ServiceOrientationID"));
        params.add("SymptomDescription", miaoshuEdit.getText().toString());
        params.add("SymptomDescriptionPic", tempimg1Url + "," + tempimg2Url + "," + tempimg3Url + "," + tempimg4Url + "," + tempimg5Url);
        params.add("UCID",
                ModelUtil.getStringValue(daijinquanData, "ID"));
        params.add("Phone", laidianphone.getText().toString());
        params.add("SumbitAmount", "" + (showMoney - daijinquanMoney));

        httpUtil.post(getActivity(), getClass().getName(), Config.URL.POST_ORDERWEIPAY, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject response) {
                if (ModelUtil.getIntValue(response, "ResultCode") == 100) {
                    showZhifuDialog();
                } else {
                    ((WXPayEntryActivity) getActivity()).genPayReq(response);
                }
            }

            @Override
            public void startSuccess(int i) {
                progressUtil.hideProgress();
            }
        });
    }

    /**
     * 初始化上传图片弹出框
     */
    public void initSelectPhoto() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), CameraorPhotoActivity.class);
        startActivityForResult(intent, 1114);
        getActivity().overridePendingTransition(R.anim.activity_alpha_in, 0);
    }

    /**
     * 调用相册
     */
    public void initFromXiangCe() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        getActivity().startActivityForResult(intent, 3000);
    }

    /**
     * 调用相机
     */
    public void initFromXiangJi() {// 调用相机
        String imagePath = bitmaputil.getUserFileUrl("user_temp" + type);
        imagePath = imagePath + ".jpg";
        getActivity().startActivityForResult(FileUtil.getCameraFile(getActivity(), imagePath), 3001);
    }


    /**
     * 通过文件服务器上传图片
     * <p/>
     * compressFile 上传的文件
     */
    private void uploadFile(File compressFile) {
        try {
            progressUtil.showProgress(null, "上传中...", false);
            httpUtil.postFile(getActivity(), getClass().getSimpleName(),
                    Config.URL.POST_UPLOAD_PIC, compressFile,
                    new HttpResponseHandler() {

                        @Override
                        public void onSuccess(JSONObject response) {
                            alertDialogUtil.showDialog(ModelUtil
                                            .getStringValue(response, "ResultMessage"),
                                    null);
                            switch (type) {
                                case 1:
                                    tempimg1Url = ModelUtil.getStringValue(response, "FileName");
                                    ImageLoad.loadImg(ModelUtil.getStringValue(response, "FileUrl"), R.drawable.default_bj, img1);
                                    break;
                                case 2:
                                    tempimg2Url = ModelUtil.getStringValue(response, "FileName");
                                    ImageLoad.loadImg(ModelUtil.getStringValue(response, "FileUrl"), R.drawable.default_bj, img2);
                                    break;
                                case 3:
                                    tempimg3Url = ModelUtil.getStringValue(response, "FileName");
                                    ImageLoad.loadImg(ModelUtil.getStringValue(response, "FileUrl"), R.drawable.default_bj, img3);
                                    break;
                                case 4:
                                    tempimg4Url = ModelUtil.getStringValue(response, "FileName");
                                    ImageLoad.loadImg(ModelUtil.getStringValue(response, "FileUrl"), R.drawable.default_bj, img4);
                                    break;
                                case 5:
                                    tempimg5Url = ModelUtil.getStringValue(response, "FileName");
                                    ImageLoad.loadImg(ModelUtil.getStringValue(response, "FileUrl"), R.drawable.default_bj, img5);
                                    break;
                            }
                        }

                        @Override
                        public void startSuccess(int i) {
                            progressUtil.hideProgress(); //隐藏加载loading
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            alertDialogUtil.showDialog("系统错误");
        }
    }

    /**
     * Uploads the camera photo from the per-slot temp path that initFromXiangJi wrote.
     */
    public void xiangjiFile() {
        String imagePath = bitmaputil.getUserFileUrl("user_temp" + type);
        imagePath = imagePath + ".jpg";
        File compressFile = new File(imagePath);
        uploadFile(compressFile);
    }

    /**
     * Resolves the gallery Uri to a file path through BitmapUtil and uploads that file.
     */
    public void xiangceFile(Uri fileUrl) {
        String imagePath = bitmaputil.getRealFilePath(getActivity(), fileUrl);
        File compressFile = new File(imagePath);
        uploadFile(compressFile);
    }

    /**
     * Handles the voucher picker (1040) and the photo chooser (1114); only result code 2000 from
     * the picker, and 2000 (camera) or 2003 (gallery) from the chooser, do anything.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 final Intent data) {
        switch (requestCode) {
            case 1040:
                switch (resultCode) {
                    case 2000:
                        if (data != null) {
                            // A null model from the returned text clears the voucher and resets
                            // the row to "please choose" before repricing.
                            daijinquanData = ModelUtil.getModel(data.getStringExtra("data"));
                            if (daijinquanData != null) {
                                duihuanquanTxt.setText(ModelUtil.getStringValue(daijinquanData, "Name"));
                            } else {

                                duihuanquanTxt.setTextColor(UIHelper.getColor(getActivity(), R.color.fenhongse));
                                duihuanquanTxt.setText("请选择");
                                daijinquanMoney = 0;
                            }
                            upDataJage();
                        }
                        break;
                }
                break;
            case 1114:
                switch (resultCode) {
                    case 2000:// 相机
                        // 先验证是否有相机权限
                        if (UIHelper.showJurisdiction(getActivity(), Manifest.permission.CAMERA, "未授权育儿24小时访问您的相机", "可能导致无法正确上传图片，请在“设置-应用管理-育儿24小时-权限-相机“打开授权", 1)) {
                            initFromXiangJi();
                        }
                        break;
                    case 2003:// 相册
                        // Below API 16 READ_EXTERNAL_STORAGE is not enforced, so the gallery opens
                        // without a check.
                        if (Build.VERSION.SDK_INT < 16) {
                            initFromXiangCe();
                        } else {
                            if (UIHelper.showJurisdiction(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, "未授权育儿24小时访问您的相机", "可能导致无法正确上传图片，请在“设置-应用管理-育儿24小时-权限-相机“打开授权", 1)) {
                                initFromXiangCe();
                            }
                        }
                        break;
                }
                break;
        }

        // Passed on for every request code, including the ones handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reload hook from the base fragment: reruns the full page load with a blocking progress
     * dialog.
     */
    @Override
    protected void refresh() {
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
    }

    @Override
    public void back() {
        returnBtn.performClick();
    }

}
