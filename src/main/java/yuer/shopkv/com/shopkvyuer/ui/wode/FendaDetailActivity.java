/*
 * Shows one question put to a doctor, loaded by the id passed in the intent, and lets the user act
 * on it depending on its state. The flow runs onCreate → getDatas → the response's onSuccess
 * stores the JSON in model and picDomain → initData fills the views. The user can then play the
 * recorded answer, pay to unlock it, switch to a doctor team, cancel the wait, rate the answer or
 * share it. Each sub-screen reports back through onActivityResult under request codes 1019, 1089,
 * 1043 and 1101, and only result code 2000 is acted on. Payment outcomes arrive through payOk and
 * payError, and the playback flags are shared by the click handler, the completion listener and
 * onPause.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mob.MobSDK;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.ui.base.PayActivity;
import yuer.shopkv.com.shopkvyuer.ui.zhensuo.FendaOneMoneyActivity;
import yuer.shopkv.com.shopkvyuer.ui.zhensuo.FendaTuanduiActivity;
import yuer.shopkv.com.shopkvyuer.utils.AlertDialogUtil;
import yuer.shopkv.com.shopkvyuer.utils.AudioUtil;
import yuer.shopkv.com.shopkvyuer.utils.DoubleUtil;
import yuer.shopkv.com.shopkvyuer.utils.FileUtil;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.HttpUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.utils.ShareUtil;
import yuer.shopkv.com.shopkvyuer.utils.ThreadAudioLoader;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;

/**
 * 功能：分答详情
 */

public class FendaDetailActivity extends PayActivity {
    //返回
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    //右按按钮(分享)
    @BindView(R.id.title_right_img_btn)
    ImageButton rightBtn;
    /**
     * Header title; initUi sets its fixed text.
     */
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.main_scroll)
    ScrollView scrollView;
    //用户头像
    @BindView(R.id.fenda_detail_img)
    RoundedImageView userImg;
    //用户名
    @BindView(R.id.fenda_detail_name)
    TextView userName;
    //金额
    @BindView(R.id.fenda_detail_jiage)
    TextView userJiage;
    //详情
    @BindView(R.id.fenda_detail_detail)
    TextView userDetail;
    //图片1-6
    @BindView(R.id.img1)
    ImageView detailImg1;
    @BindView(R.id.img2)
    ImageView detailImg2;
    @BindView(R.id.img3)
    ImageView detailImg3;
    @BindView(R.id.img4)
    ImageView detailImg4;
    @BindView(R.id.img5)
    ImageView detailImg5;
    @BindView(R.id.img6)
    ImageView detailImg6;
    //图片
    @BindView(R.id.img_layout)
    LinearLayout imgLayout;
    //时间
    @BindView(R.id.fenda_detail_time)
    TextView detailTime;
    //医生布局
    @BindView(R.id.docoter_layout)
    LinearLayout docoterLayout;
    //医生头像
    @BindView(R.id.fenda_docoter_img)
    ImageView docoterImg;
    //医生姓名
    @BindView(R.id.fenda_docoter_name)
    TextView docoterName;
    //医生状态
    @BindView(R.id.fenda_docoter_state)
    TextView docoterState;
    //医生职称
    @BindView(R.id.fenda_docoter_zhicheng)
    TextView docoterZhicheng;
    //医生擅长
    @BindView(R.id.fenda_docoter_shanchang)
    TextView docoterShanchang;
    //音频详情
    @BindView(R.id.detail_layout)
    LinearLayout detailLayout;
    //底部功能
    @BindView(R.id.detail_bottom_layout)
    LinearLayout bottomLayout;
    //音频图片
    @BindView(R.id.detail_fenda_img)
    RoundedImageView fendaImg;
    //音频评价
    @BindView(R.id.detail_fenda_pingjia)
    TextView fendaPingjia;
    //音频时间
    @BindView(R.id.detail_fenda_time)
    TextView fendaTime;
    //语音播放状态
    @BindView(R.id.detail_fenda_state)
    TextView fendaState;
    //语音播放图片
    @BindView(R.id.detail_fenda_play)
    ImageView fendaPlay;
    /**
     * Background of the answer bubble; for non-type-1 orders initData picks one of two drawables
     * from IsFreeMoney.
     */
    @BindView(R.id.detail_fenda_yuyinbj)
    ImageView fendaYuyinbj;
    //团队按钮
    @BindView(R.id.fenda_detail_tuandui)
    Button btnYes;
    //取消按钮
    @BindView(R.id.fenda_detail_bujiejue)
    Button btnNo;
    /**
     * Hint shown above the bottom buttons; filled from TopText only while the question is in
     * States 4.
     */
    @BindView(R.id.fenda_tishi_txt)
    TextView tishiTxt;
    /**
     * Passed as the last argument of the detail request; it starts true and is cleared after the
     * first successful load, so later reloads pass false.
     */
    private boolean showError = true;
    /**
     * Read from the "id" extra; every request sends it as ProblemId, and the back button returns
     * it when isUpdataList is set.
     */
    public String problemId;
    /**
     * Prefix that every image path and share icon is joined to; taken from the response's
     * PicDomain before initData runs.
     */
    private String picDomain;
    /**
     * The full response of the last successful detail load; it stays null until then, and initData
     * does nothing while it is null.
     */
    private JSONObject model;
    /**
     * True from the moment the downloaded audio starts until playback completes or the activity
     * pauses; while false, a tap downloads the audio again.
     */
    private boolean isPlay;
    /**
     * Despite the name, true means audio is currently sounding: a tap while true pauses it and
     * sets false, a tap while false resumes it and sets true.
     */
    private boolean isPause;
    private AudioUtil audioUtil;
    /**
     * Set after a payment succeeds, so the back button finishes with 2003 and the ProblemId
     * instead of plain 2000.
     */
    private boolean isUpdataList;
    //团队提示
    private boolean isShowTeam = false;
    /**
     * Server message from the team change, shown by initData as a centred long toast.
     */
    private String teamMsg;
    /**
     * Full image URLs in the same order as the thumbnails; gotoXiangce passes it with an index
     * into this array.
     */
    private JSONArray imgDatas;
    //分享
    private String fenxiangTitle = "";
    private String fenxiangContent = "";
    /**
     * The default value only lasts until the first load, which overwrites it with ShareLink,
     * possibly with an empty value that hides the share button.
     */
    private String fenxiangUrl = "http://www.app.example";
    private String fenxiangIcon = "";
    /**
     * Guards problemCount so it is posted once per playback; the completion listener and onPause
     * reset it.
     */
    private boolean isProlemCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initUi and everything after it touch the bound views, so the layouts must be set up
        // first.
        initMainView(R.layout.activity_title, R.layout.activity_fenda_yuyue_detail);
        UIHelper.initSystemBar(this);
        // The Wechat platform lookup in submitData goes through ShareSDK, which needs this
        // initialisation first.
        MobSDK.init(this);
        problemId = getIntent().getStringExtra("id");
        audioUtil = new AudioUtil();
        initUi();
        // Blocks the screen until the first response; the detail request's startSuccess hides it.
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

    /**
     * Copies six doctor and team text fields plus picDomain into a fresh JSON. It passes them as
     * the "data" extra to the team screen under request 1101. A 2000 result from there runs
     * teamData.
     */
    private void gotoTuandui() {
        Intent intent = new Intent();
        intent.setClass(this, FendaTuanduiActivity.class);
        // Local JSON shadows the field; this.model is the source of every value copied below.
        JSONObject model = new JSONObject();
        ModelUtil.setModelValue(model, "DoctorName", ModelUtil.getStringValue(this.model, "DoctorName"));
        ModelUtil.setModelValue(model, "DoctorHeadPic", ModelUtil.getStringValue(this.model, "DoctorHeadPic"));
        ModelUtil.setModelValue(model, "DoctorTitle", ModelUtil.getStringValue(this.model, "DoctorTitle"));
        ModelUtil.setModelValue(model, "TeamChangeText", ModelUtil.getStringValue(this.model, "TeamChangeText"));
        ModelUtil.setModelValue(model, "TeamPromptText", ModelUtil.getStringValue(this.model, "TeamPromptText"));
        ModelUtil.setModelValue(model, "TeamIsSureText", ModelUtil.getStringValue(this.model, "TeamIsSureText"));
        ModelUtil.setModelValue(model, "PicDomain", picDomain);
        intent.putExtra("data", model.toString());
        startActivityForResult(intent, 1101);
        overridePendingTransition(R.anim.activity_alpha_in, 0);
    }

    /**
     * Position matches the index into imgDatas because both are built in the same loop order in
     * initData.
     */
    private void gotoXiangce(int position) {
        Intent intent = new Intent();
        intent.setClass(this, XiangceViewPagerActivity.class);
        intent.putExtra("datas", imgDatas.toString());
        intent.putExtra("index", position);
        startActivity(intent);
    }

    /**
     * Runs after each successful load and only fills views. It branches on OrderType and States to
     * choose which of the doctor card, answer block and bottom buttons are visible.
     */
    private void initData() {
        if (model != null) {
            scrollView.setVisibility(View.VISIBLE);
            //判断分答是否改变了
            if (ModelUtil.getIntValue(model, "IsAlter") == 1) {
                gotoTuandui();
            }
            fenxiangTitle = ModelUtil.getStringValue(model, "ShareTitle");
            fenxiangContent = ModelUtil.getStringValue(model, "ShareContent");
            fenxiangUrl = ModelUtil.getStringValue(model, "ShareLink");
            // Plain concatenation of picDomain and SharePic; the icon is sent to the share calls
            // as is.
            fenxiangIcon = picDomain + ModelUtil.getStringValue(model, "SharePic");
            // Sharing needs a link, so the button only appears when ShareLink is non-empty.
            if (!TextUtils.isEmpty(fenxiangUrl)) {
                rightBtn.setVisibility(View.VISIBLE);
            } else {
                rightBtn.setVisibility(View.GONE);
            }
            userName.setText(ModelUtil.getStringValue(model, "Name"));
            ImageLoad.loadImg(this, picDomain, ModelUtil.getStringValue(model, "HeadPic"), userImg);
            // ProblemMoney is read as a double, formatted by DoubleUtil.getPrice2 and prefixed
            // with the yuan sign.
            userJiage.setText(String.format("¥%s", DoubleUtil.getPrice2(Double.valueOf(ModelUtil.getDoubleValue(model, "ProblemMoney")))));
            userDetail.setText(ModelUtil.getStringValue(model, "ProblemDetail"));
            JSONArray imgs = ModelUtil.getArrayValue(model, "ProblemImageList");
            if (imgs != null && imgs.length() > 0) {
                // Rebuilt on each load that has images, so it holds exactly this response's URLs.
                imgDatas = new JSONArray();
                imgLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < imgs.length(); i++) {
                    JSONObject imgModel = ModelUtil.getModel(imgs, i);
                    imgDatas.put(picDomain + ModelUtil.getStringValue(imgModel, "Url"));
                    // Only indices 0 to 5 have a thumbnail view. With eight images, all eight URLs
                    // go into imgDatas, but only the first six appear and can be tapped.
                    switch (i) {
                        case 0:
                            detailImg1.setVisibility(View.VISIBLE);
                            ImageLoad.loadImg(this, picDomain, ModelUtil.getStringValue(imgModel, "Url"), detailImg1);
                            // Each listener opens the gallery at its own fixed index, which is
                            // also this image's place in imgDatas.
                            detailImg1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    gotoXiangce(0);
                                }
                            });
                            break;
                        case 1:
                            detailImg2.setVisibility(View.VISIBLE);
                            ImageLoad.loadImg(this, picDomain, ModelUtil.getStringValue(imgModel, "Url"), detailImg2);
                            detailImg2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    gotoXiangce(1);
                                }
                            });
                            break;
                        case 2:
                            detailImg3.setVisibility(View.VISIBLE);
                            ImageLoad.loadImg(this, picDomain, ModelUtil.getStringValue(imgModel, "Url"), detailImg3);
                            detailImg3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    gotoXiangce(2);
                                }
                            });
                            break;
                        case 3:
                            detailImg4.setVisibility(View.VISIBLE);
                            ImageLoad.loadImg(this, picDomain, ModelUtil.getStringValue(imgModel, "Url"), detailImg4);
                            detailImg4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    gotoXiangce(3);
                                }
                            });
                            break;
                        case 4:
                            detailImg5.setVisibility(View.VISIBLE);
                            ImageLoad.loadImg(this, picDomain, ModelUtil.getStringValue(imgModel, "Url"), detailImg5);
                            detailImg5.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    gotoXiangce(4);
                                }
                            });
                            break;
                        case 5:
                            detailImg6.setVisibility(View.VISIBLE);
                            ImageLoad.loadImg(this, picDomain, ModelUtil.getStringValue(imgModel, "Url"), detailImg6);
                            detailImg6.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    gotoXiangce(5);
                                }
                            });
                            break;
                    }
                }
            } else {
                imgLayout.setVisibility(View.GONE);
            }
            detailTime.setText(ModelUtil.getStringValue(model, "Created"));
            // OrderType 1 is laid out by States. In this branch States other than 4, 5 and 6
            // change no visibility, so the layout's own defaults remain.
            if (ModelUtil.getIntValue(model, "OrderType") == 1) {
                // States 4 shows the doctor card and the team and cancel buttons. Their captions
                // come from the server rather than being fixed strings.
                if (ModelUtil.getIntValue(model, "States") == 4) {
                    //等待回复
                    docoterLayout.setVisibility(View.VISIBLE);
                    detailLayout.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    fendaPingjia.setVisibility(View.GONE);
                    ImageLoad.loadImg(this, picDomain, ModelUtil.getStringValue(model, "DHeadPic"), docoterImg);
                    docoterName.setText(ModelUtil.getStringValue(model, "DName"));
                    docoterState.setText(ModelUtil.getStringValue(model, "StatesText"));
                    // Title and hospital joined with one space, e.g. "A" and "B" give "A B".
                    docoterZhicheng.setText(String.format("%s %s", ModelUtil.getStringValue(model, "Title"), ModelUtil.getStringValue(model, "Hospital")));
                    docoterShanchang.setText(ModelUtil.getStringValue(model, "GoodField"));
                    btnYes.setText(ModelUtil.getStringValue(model, "DoctorTeamName"));
                    btnNo.setText(ModelUtil.getStringValue(model, "NotSolveName"));
                    tishiTxt.setText(ModelUtil.getStringValue(model, "TopText"));
                } else if (ModelUtil.getIntValue(model, "States") == 5) {
                    //已回复
                    docoterLayout.setVisibility(View.GONE);
                    detailLayout.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.GONE);
                    fendaPingjia.setVisibility(View.VISIBLE);
                    ImageLoad.loadImg(this, picDomain, ModelUtil.getStringValue(model, "DHeadPic"), fendaImg);
                    // AnswerTime gets an "s" appended, so "30" shows as "30s".
                    fendaTime.setText(String.format("%ss", ModelUtil.getStringValue(model, "AnswerTime")));
                    fendaState.setText(ModelUtil.getStringValue(model, "PlayText"));
                } else if (ModelUtil.getIntValue(model, "States") == 6) {
                    docoterLayout.setVisibility(View.GONE);
                    detailLayout.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.GONE);
                    ImageLoad.loadImg(this, picDomain, ModelUtil.getStringValue(model, "DHeadPic"), fendaImg);
                    fendaTime.setText(String.format("%ss", ModelUtil.getStringValue(model, "AnswerTime")));
                    fendaPingjia.setVisibility(View.GONE);
                    fendaState.setText(ModelUtil.getStringValue(model, "PlayText"));
                }
            } else {
                docoterLayout.setVisibility(View.GONE);
                detailLayout.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.GONE);
                fendaPingjia.setVisibility(View.GONE);
                ImageLoad.loadImg(this, picDomain, ModelUtil.getStringValue(model, "DHeadPic"), fendaImg);
                fendaTime.setText(String.format("%ss", ModelUtil.getStringValue(model, "AnswerTime")));
                fendaState.setText(ModelUtil.getStringValue(model, "PlayText"));
                if (ModelUtil.getIntValue(model, "IsFreeMoney") == 1) {
                    fendaYuyinbj.setImageResource(R.drawable.zhensuo_fenda_y);
                } else {
                    fendaYuyinbj.setImageResource(R.drawable.zhensuo_fenda_n);
                }
            }
            //弹出团队提示
            if (isShowTeam && !TextUtils.isEmpty(teamMsg)) {
                isShowTeam = false;
                Toast toast = Toast.makeText(this, teamMsg, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }

    private void initUi() {
        // Content stays hidden until initData has data to show.
        scrollView.setVisibility(View.GONE);
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("医生答详情");
    }

    /**
     * 功能:获取数据
     */
    private void getDatas() {
        // Posts ProblemId to fetch the detail. This runs from onCreate, refresh, payOk, after a
        // ResultCode 100 payment and after a team change. Each reload replaces model entirely and
        // reruns initData.
        HttpParamModel model = new HttpParamModel();
        model.add("ProblemId", problemId);
        httpUtil.post(this, this.getClass().getName(), Config.URL.POST_FENDA_CONSULTATION_DATAIL, model, new HttpResponseHandler() {
            @Override
            public void onError() {
                FendaDetailActivity.this.showError();
            }

            @Override
            public void onSuccess(JSONObject response) {
                showError = false;
                // Stored before initData, because initData joins every image path to picDomain.
                picDomain = ModelUtil.getStringValue(response, "PicDomain");
                FendaDetailActivity.this.model = response;
                showContent();
                initData();
            }

            @Override
            public void startSuccess(int code) {
                // Hides whichever progress dialog the caller showed before starting this request.
                progressUtil.hideProgress();
            }
        }, showError);
    }

    /**
     * 功能:提交数据
     *
     * @param zhifuType :支付方式   2：支付宝  3：微信
     */
    private void submitData(int zhifuType, int isWallet, double temp) {
        if (zhifuType == 2) {
            progressUtil.showProgress(null, "提交中...", false);
            HttpParamModel model = new HttpParamModel();
            model.add("ProblemId", problemId);
            model.add("IsWallet", "" + isWallet);
            httpUtil.post(this, this.getClass().getName(), Config.URL.POST_FENDA_ZHIFUBAO_PANGTING, model, new HttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject response) {
                    // ResultCode 100 is treated like a finished payment: the list is flagged and
                    // the detail reloaded, just as payOk does.
                    if (ModelUtil.getIntValue(response, "ResultCode") == 100) {
                        isUpdataList = true;
                        progressUtil.showProgress(null, "提交中...", false);
                        getDatas();
                    } else if (response != null && ModelUtil.getIntValue(response, "ResultCode") > 0) {
                        gotoZPay(ModelUtil.getStringValue(response, "RequestData"));
                    } else {
                        alertDialogUtil.showDialog("预约失败");
                    }
                }

                @Override
                public void startSuccess(int code) {
                    progressUtil.hideProgress();
                }
            });
        } else if (zhifuType == 3) {
            Platform wxPlatform = ShareSDK.getPlatform(Wechat.NAME);
            if (temp != 0) {
                if (wxPlatform.isClientValid()) {
                    wxPay(isWallet);
                } else {
                    // Confirming opens the WeChat website in a browser; the payment itself is not
                    // retried.
                    alertDialogUtil.showDialog("", "咦~没有安装客户端，请移步微信官网先",
                            "取消", null, "确定", new AlertDialogUtil.AlertDialogCallBack() {
                                @Override
                                public void onClick() {
                                    Uri uri = Uri.parse("http://weixin.qq.com");
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intent);
                                }
                            });
                }
            } else {
                wxPay(isWallet);
            }
        }
    }

    /**
     * One handler for six bound views, dispatched on the clicked view's id.
     */
    @OnClick({R.id.title_return_btn, R.id.detail_fenda_pingjia, R.id.detail_fenda_yuyin, R.id.fenda_detail_tuandui, R.id.fenda_detail_bujiejue, R.id.title_right_img_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            // Opens the share chooser under request 1043; the chosen target comes back in
            // onActivityResult.
            case R.id.title_right_img_btn:
                Intent intent = new Intent();
                intent.setClass(this, FenxiangActivity.class);
                startActivityForResult(intent, 1043);
                overridePendingTransition(R.anim.activity_alpha_in, 0);
                break;
            case R.id.title_return_btn:
                // The caller gets 2003 plus the ProblemId when a payment succeeded during this
                // visit, otherwise 2000 with no data.
                if (isUpdataList) {
                    intent = new Intent();
                    intent.putExtra("ProblemId", problemId);
                    setResult(2003, intent);
                    finish();
                } else {
                    setResult(2000);
                    finish();
                }
                break;
            case R.id.detail_fenda_pingjia:
                // Tapping the rating link does nothing unless the question is in States 5.
                if (ModelUtil.getIntValue(model, "States") == 5) {
                    intent = new Intent();
                    intent.setClass(this, YuyuePingjiaActivity.class);
                    JSONObject model = new JSONObject();
                    ModelUtil.setModelValue(model, "PicDomain", picDomain);
                    ModelUtil.setModelValue(model, "DHeadPic", ModelUtil.getStringValue(this.model, "DHeadPic"));
                    ModelUtil.setModelValue(model, "DName", ModelUtil.getStringValue(this.model, "DName"));
                    ModelUtil.setModelValue(model, "Hospital", ModelUtil.getStringValue(this.model, "Hospital"));
                    ModelUtil.setModelValue(model, "Title", ModelUtil.getStringValue(this.model, "Title"));
                    intent.putExtra("data", model.toString());
                    intent.putExtra("OrderID", problemId);
                    // The rating screen receives the doctor fields, this question's id as OrderID,
                    // and type 3.
                    intent.putExtra("type", 3);
                    startActivityForResult(intent, 1019);
                }
                break;
            case R.id.detail_fenda_yuyin:
                // IsFreeMoney 1 means the audio can be played; any other value starts the
                // pay-to-listen flow.
                if (ModelUtil.getIntValue(model, "IsFreeMoney") == 1) {
                    // The play count is posted on the first tap of a playback only, not on each
                    // pause or resume.
                    if (isProlemCount == false) {
                        isProlemCount = true;
                        problemCount();
                    }
                    String url = ModelUtil.getStringValue(model, "ProblemAuto");
                    // After the audio has been loaded, taps toggle between pause and resume on the
                    // same player.
                    if (isPlay) {
                        // isPause true here means audio is sounding, so this branch pauses it.
                        if (isPause) {
                            isPause = false;
                            fendaState.setText("已经暂停");
                            fendaPlay.setBackgroundResource(R.drawable.fenda_chatfrom_play_03);
                            audioUtil.pauseAudio();
                        } else {
                            isPause = true;
                            fendaState.setText("正在播放");
                            fendaPlay.setBackgroundResource(R.drawable.audio_fenda_l);
                            AnimationDrawable drawable = (AnimationDrawable) fendaPlay.getBackground();
                            drawable.start();
                            audioUtil.startAudio();
                        }
                    } else {
                        // First tap: the audio is downloaded, then played from the local file that
                        // audioUtil maps the URL to.
                        progressUtil.showProgress(null, "加载中...", false);
                        fendaState.setText("正在加载");
                        new ThreadAudioLoader(url, new ThreadAudioLoader.AudioComplete() {
                            @Override
                            public void onAudioComplete() {
                                // Both flags are set so the next tap pauses instead of downloading
                                // again.
                                isPause = true;
                                isPlay = true;
                                progressUtil.hideProgress();
                                fendaState.setText("正在播放");
                                fendaPlay.setBackgroundResource(R.drawable.audio_fenda_l);
                                AnimationDrawable drawable = (AnimationDrawable) fendaPlay.getBackground();
                                drawable.start();
                                File file = audioUtil.getFileAudio(url);
                                audioUtil.play(FendaDetailActivity.this, file);
                                // When the audio ends, flags and icon are reset and the audio
                                // directory deleted. The next tap downloads again and posts a new
                                // count.
                                audioUtil.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        isPause = false;
                                        isPlay = false;
                                        isProlemCount = false;
                                        fendaPlay.setBackgroundResource(R.drawable.fenda_chatfrom_play_03);
                                        fendaState.setText(ModelUtil.getStringValue(model, "PlayText"));
                                        FileUtil.deleteAutioDir();
                                    }
                                });
                            }
                        }).downLoad();
                    }
                } else {
                    //需要支付
                    if (SPUtils.getIsLogin(this)) {
                        Intent intent1 = new Intent();
                        intent1.setClass(this, FendaOneMoneyActivity.class);
                        JSONObject model = new JSONObject();
                        ModelUtil.setModelValue(model, "WalletPrice", ModelUtil.getStringValue(this.model, "WalletPrice"));
                        ModelUtil.setModelValue(model, "Price", ModelUtil.getStringValue(this.model, "Price"));
                        ModelUtil.setModelValue(model, "WalletText", ModelUtil.getStringValue(this.model, "WalletText"));
                        ModelUtil.setModelValue(model, "SpecificationsText", ModelUtil.getStringValue(this.model, "SpecificationsText"));
                        intent1.putExtra("data", model.toString());
                        startActivityForResult(intent1, 1089);
                        overridePendingTransition(R.anim.activity_alpha_in, 0);
                    } else {
                        gotoLogin();
                    }
                }
                break;
            case R.id.fenda_detail_tuandui:
                //选择团队
                gotoTuandui();
                break;
            case R.id.fenda_detail_bujiejue:
                // Asks for confirmation before cancelling the wait for a doctor's reply.
                quxiaoDialog();
                break;
        }
    }

    /**
     * 功能:取消咨询对话框
     */
    private void quxiaoDialog() {
        // On confirm, posts the cancel request. On success it finishes with 2000 and the server's
        // ResultMessage in "data" so the caller can show it.
        alertDialogUtil.showDialog("提示", "您确定不再等待医生回复吗？", "确定", new AlertDialogUtil.AlertDialogCallBack() {
            @Override
            public void onClick() {
                HttpParamModel model = new HttpParamModel();
                model.add("ProblemId", problemId);
                httpUtil.post(FendaDetailActivity.this, this.getClass().getName(), Config.URL.POST_FENDA_CANCEL_PROBLEM, model, new HttpResponseHandler() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        Intent intent = new Intent();
                        intent.putExtra("data", ModelUtil.getStringValue(response, "ResultMessage"));
                        setResult(2000, intent);
                        finish();
                    }

                    @Override
                    public void startSuccess(int code) {
                        progressUtil.hideProgress();
                    }
                });
            }
        }, "取消", null);
    }

    /**
     * Same reload as onCreate, with a blocking progress dialog that the detail request's
     * startSuccess hides.
     */
    @Override
    protected void refresh() {
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Rating done: the rating screen's "data" is passed on to this activity's caller, and
            // this screen closes too.
            case 1019:
                switch (resultCode) {
                    case 2000:
                        if (data != null) {
                            Intent intent = new Intent();
                            intent.putExtra("data", data.getStringExtra("data"));
                            setResult(2000, intent);
                            finish();
                        }
                        break;
                }
                break;
            // Payment choice: missing extras default to zhifuType 3, IsWallet 0 and temp 0, so
            // with no extras it takes the WeChat path that skips the client check.
            case 1089:
                switch (resultCode) {
                    case 2000:
                        if (data != null) {
                            int zhifuType = data.getIntExtra("zhifuType", 3);
                            int isWallet = data.getIntExtra("IsWallet", 0);
                            double temp = data.getDoubleExtra("temp", 0);
                            submitData(zhifuType, isWallet, temp);
                        }
                        break;
                }
                break;
            case 1043:
                switch (resultCode) {
                    case 2000:
                        //分享
                        if (data != null) {
                            // Share type 1 sends to a WeChat chat and type 2 to the timeline. Only
                            // a successful share is reported through shareActivity, and failures
                            // are ignored.
                            switch (data.getIntExtra("type", -1)) {
                                case 1:
                                    //微信好友
                                    shareUtil.wxShareSceneSession(fenxiangUrl, fenxiangTitle, fenxiangContent,
                                            fenxiangIcon, new ShareUtil.ShareResultInterface() {
                                                @Override
                                                public void onSuccess() {
                                                    shareActivity("ZhuanjiaDetailActivity", fenxiangUrl);
                                                }

                                                @Override
                                                public void onFailure() {

                                                }
                                            });
                                    break;
                                case 2:
                                    //微信朋友圈
                                    shareUtil.wxShareSceneTimeline(fenxiangUrl, fenxiangTitle, fenxiangContent,
                                            fenxiangIcon, new ShareUtil.ShareResultInterface() {
                                                @Override
                                                public void onSuccess() {
                                                    shareActivity("ZhuanjiaDetailActivity", fenxiangUrl);
                                                }

                                                @Override
                                                public void onFailure() {

                                                }
                                            });
                                    break;
                            }

                        }
                        break;
                }
                break;
            // Team screen confirmed: posts the doctor change.
            case 1101:
                switch (resultCode) {
                    case 2000:
                        //团队提交
                        teamData();
                        break;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called after an external payment succeeds. It flags the list for update and reloads the
     * detail, just as ResultCode 100 does.
     */
    @Override
    public void payOk() {
        progressUtil.hideProgress();
        isUpdataList = true;
        progressUtil.showProgress(null, "提交中...", false);
        getDatas();
    }

    @Override
    public void payError() {
        progressUtil.hideProgress();
        alertDialogUtil.showDialog("支付失败");
    }

    /**
     * 选择团队提交
     */
    private void teamData() {
        progressUtil.showProgress(null, "加载中...", true);
        HttpParamModel model = new HttpParamModel();
        model.add("ProblemId", problemId);
        model.add("DoctorId", ModelUtil.getStringValue(this.model, "TeamDoctorId"));
        httpUtil.post(this, this.getClass().getName(), Config.URL.POST_FENDA_CHANGE_DOCTOR, model, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject response) {
                // initData toasts teamMsg on the next reload and then clears isShowTeam.
                isShowTeam = true;
                teamMsg = ModelUtil.getStringValue(response, "ResultMessage");
                getDatas();
            }

            @Override
            public void onFailure(Object errMsg, int errCode) {
                // Without this, a failed request would leave the progress dialog showing.
                progressUtil.hideProgress();
            }

            @Override
            public void startSuccess(int code) {

            }
        });
    }

    /**
     * 微信支付
     */
    private void wxPay(int isWallet) {
        progressUtil.showProgress(null, "提交中...", false);
        HttpParamModel model = new HttpParamModel();
        model.add("ProblemId", problemId);
        model.add("IsWallet", "" + isWallet);
        httpUtil.post(this, this.getClass().getName(), Config.URL.POST_FENDA_WX_PANGTING, model, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject response) {
                if (ModelUtil.getIntValue(response, "ResultCode") == 100) {
                    isUpdataList = true;
                    progressUtil.showProgress(null, "提交中...", false);
                    getDatas();
                } else {
                    gotoWxPay(response);
                }
            }

            @Override
            public void startSuccess(int code) {
                progressUtil.hideProgress();
            }
        });
    }

    /**
     * Removes the downloaded audio files and releases the player when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        FileUtil.deleteAutioDir();
        audioUtil.recycle();
    }

    /**
     * Stops playback and resets every flag. Coming back to the screen therefore needs a fresh tap,
     * which downloads the audio and posts a new count.
     */
    @Override
    public void onPause() {
        super.onPause();
        isPause = false;
        isPlay = false;
        isProlemCount = false;
        fendaState.setText(ModelUtil.getStringValue(model, "PlayText"));
        fendaPlay.setBackgroundResource(R.drawable.fenda_chatfrom_play_03);
        audioUtil.stop();
    }

    /**
     * Hides any progress dialog still showing when the screen is no longer visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (progressUtil != null) {
            progressUtil.hideProgress();
        }
    }

    /**
     * 回复问题调用次数
     */
    private void problemCount() {
        HttpParamModel model = new HttpParamModel();
        model.add("ProblemId", problemId);
        HttpUtil.getHttpUtil().postNoVali(this, this.getClass().getName(), Config.URL.POST_PROBLEMLIST_COUNT, model, new HttpResponseHandler() {
            @Override
            public void startSuccess(int code) {

            }
        });
    }
}
