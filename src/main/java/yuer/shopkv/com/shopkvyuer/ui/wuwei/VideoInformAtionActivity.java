/*
 * Shows the detail screen for one item whose id comes from the "id" intent extra. onCreate sets up
 * the views and the intro WebView in initUi, then getDatas posts the id; on success the response
 * is kept in model, and its Videos, Doctors and Products arrays feed the three tabs. initData then
 * fills the player, title, share fields and intro HTML, and clicks the video tab so its list is
 * built first. Each tab list is built only on its first visit. Other paths toggle collection via
 * the server, open FenxiangActivity and share on its result, and use an accelerometer listener
 * plus orientation changes to drive the video player's fullscreen mode.
 */
package yuer.shopkv.com.shopkvyuer.ui.wuwei;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.ui.wode.FenxiangActivity;
import yuer.shopkv.com.shopkvyuer.ui.zhensuo.ZhuanjiaDetailActivity;
import yuer.shopkv.com.shopkvyuer.utils.DoubleUtil;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.JsInterface;
import yuer.shopkv.com.shopkvyuer.utils.LogUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.utils.ShareUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;
import yuer.shopkv.com.shopkvyuer.view.videoplayer.JCVideoPlayer;
import yuer.shopkv.com.shopkvyuer.view.videoplayer.JCVideoPlayerStandard;

/**
 * httpUtil, progressUtil and shareUtil, and helpers such as showContent, showError, guanggaoGo,
 * gotoLogin, showTitle and hideTitle, are not declared in this class, so they come through
 * BaseActivity.
 */
public class VideoInformAtionActivity extends BaseActivity {
    @BindView(R.id.video_player)
    JCVideoPlayerStandard videoPlayer;
    @BindView(R.id.zixun_video_time)
    TextView timeTxt;
    @BindView(R.id.zixun_video_more)
    LinearLayout shopMore;
    @BindView(R.id.zixun_video_title)
    TextView title;
    /**
     * Created in initUi rather than bound, and added to shopMore, so the intro is shown only while
     * that section is expanded; onDestroy detaches and destroys it, then sets it to null.
     */
    private WebView contentTxt;
    private String id;
    @BindView(R.id.zixun_video_tab_line)
    View videoLine;
    @BindView(R.id.zixun_docoter_tab_line)
    View docoterLine;
    @BindView(R.id.zixun_shop_tab_line)
    View shopLine;
    @BindView(R.id.zixun_video_relevant)
    LinearLayout videoBody;
    @BindView(R.id.zixun_video_docoter)
    LinearLayout docoterBody;
    @BindView(R.id.zixun_video_shop)
    LinearLayout shopBody;
    @BindView(R.id.no_data_tishi_txt)
    TextView noData;
    @BindView(R.id.zixun_video_tab_txt)
    TextView videoTxt;
    @BindView(R.id.zixun_docoter_tab_txt)
    TextView docoterTxt;
    @BindView(R.id.zixun_shop_tab_txt)
    TextView shopTxt;
    /**
     * Set to true the first time the matching tab builds its list, so later clicks on that tab
     * only make the existing list visible instead of inflating the rows again.
     */
    private boolean isVideo;
    private boolean isDoctor;
    private boolean isShop;
    /**
     * Start as empty arrays so a tab clicked before the response arrives takes the empty-state
     * branch rather than reading a null array; getDatas replaces all three on success.
     */
    private JSONArray videoDatas = new JSONArray();
    private JSONArray doctorDatas = new JSONArray();
    private JSONArray shopDatas = new JSONArray();
    @BindView(R.id.title_shoucang_img_btn)
    ImageButton shoucangBtn;
    @BindView(R.id.title_right_img_btn)
    ImageButton rightBtn;
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.main_scroll)
    ScrollView scroll;
    /**
     * Passed as the last argument of the info request; it starts true and becomes false after the
     * first successful load, so refresh calls made later pass false.
     */
    private boolean showError = true;
    /**
     * Mirrors whether the item is collected: initData sets it from IsCollect, each successful
     * toggle flips it, and it selects which endpoint shoucang calls.
     */
    private boolean isshoucang = false;
    /**
     * The whole info response; initData reads it, and initShopView reads Danwei from it through
     * this.model, because a local variable there shadows this field.
     */
    private JSONObject model;
    /**
     * Read from the "type" intent extra, defaulting to 1; when it is 2, a successful collect or
     * uncollect finishes the screen with result 2000 instead of updating the icon.
     */
    private int type = 1;
    @BindView(R.id.zixun_video_tab_layout)
    RelativeLayout videoTab;
    /**
     * Share fields that initData replaces with ShareTitle, ShareContent, ShareLink and SharePic; a
     * share started before the data loads uses these initial values.
     */
    private String fenxiangTitle = "";
    private String fenxiangContent = "";
    private String fenxiangUrl = "http://www.site.example";
    private String fenxiangIcon = "";
    /**
     * Prefix handed to ImageLoad.loadImg with every relative picture path from the response, so it
     * must be set before any list is built; onSuccess assigns it before calling initData.
     */
    private String picDomain;
    private SensorManager sensorManager;
    private SystemBarTintManager tintManager;
    /**
     * Registered for accelerometer events in onResume and unregistered in onPause, so the player
     * can react to device tilt only while the screen is in the foreground.
     */
    private JCVideoPlayer.JCAutoFullscreenListener sensorEventListener;
    /**
     * True while the intro section is collapsed; the more button flips it together with the arrow
     * icon and shopMore's visibility.
     */
    private boolean isMore = true;

    /**
     * One handler for the title buttons, the more button and the three tabs. Each tab branch
     * recolours all three labels, shows only its own underline, hides the other two bodies, and
     * then either shows its list or the shared noData text.
     */
    @OnClick({R.id.zixun_video_more_btn, R.id.title_right_img_btn, R
            .id.zixun_video_tab_layout, R.id.zixun_docoter_tab_layout,
            R.id.zixun_shop_tab_layout, R.id.title_return_btn, R
            .id.title_shoucang_img_btn})
    public void onclick(View v) {
        switch (v.getId()) {

            // Collecting needs a logged-in user; without one the user is sent to login and nothing
            // is posted.
            case R.id.title_shoucang_img_btn:
                if (SPUtils.getIsLogin(this)) {
                    shoucang();
                } else {
                    gotoLogin();
                }
                break;
            // Result 2000 tells the caller to act on this screen closing; onKeyDown also routes
            // the back key here through performClick.
            case R.id.title_return_btn:
                VideoInformAtionActivity.this.setResult(2000);
                VideoInformAtionActivity.this.finish();
                break;
            case R.id.title_right_img_btn:
                if (SPUtils.getIsLogin(this)) {
                    Intent intent1 = new Intent();
                    intent1.setClass(VideoInformAtionActivity.this,
                            FenxiangActivity.class);
                    // Request code 1043 is matched in onActivityResult, where a result of 2000
                    // with a "type" extra of 1 or 2 starts the matching share.
                    startActivityForResult(intent1, 1043);
                    VideoInformAtionActivity.this.overridePendingTransition(R
                            .anim.activity_alpha_in, 0);
                } else {
                    gotoLogin();
                }

                break;
            // Toggles the intro panel: with isMore true the panel opens and the up arrow shows;
            // the next click closes it and shows the down arrow.
            case R.id.zixun_video_more_btn:
                if (isMore) {
                    isMore = false;
                    icon.setImageResource(R.drawable.zixun_detail_up);
                    shopMore.setVisibility(View.VISIBLE);
                } else {
                    isMore = true;
                    icon.setImageResource(R.drawable.zixun_video_down);
                    shopMore.setVisibility(View.GONE);
                }
                break;
            // Also clicked by initData right after loading, which makes the video tab the one
            // selected first.
            case R.id.zixun_video_tab_layout:
                videoTxt.setTextColor(UIHelper.getColor(this, R.color
                        .fenhongse));
                videoLine.setVisibility(View.VISIBLE);
                docoterTxt.setTextColor(UIHelper.getColor(this, R
                        .color.biaoti));
                docoterLine.setVisibility(View.GONE);
                docoterBody.setVisibility(View.GONE);
                shopTxt.setTextColor(UIHelper.getColor(this, R.color
                        .biaoti));
                shopLine.setVisibility(View.GONE);
                shopBody.setVisibility(View.GONE);
                // With related videos present, the first visit sets isVideo and builds the rows,
                // and later visits only show videoBody; with none, noData is reused to show the
                // empty text for this tab.
                if (videoDatas.length() > 0) {
                    if (!isVideo) {
                        isVideo = true;
                        noData.setVisibility(View.GONE);
                        videoBody.setVisibility(View.VISIBLE);
                        initVideoView();
                    } else {
                        videoBody.setVisibility(View.VISIBLE);
                    }
                } else {
                    noData.setVisibility(View.VISIBLE);
                    videoBody.setVisibility(View.GONE);
                    noData.setText("( >﹏<。) \n暂无资讯");
                }
                break;
            case R.id.zixun_docoter_tab_layout:
                videoTxt.setTextColor(UIHelper.getColor(this, R.color
                        .biaoti));
                videoLine.setVisibility(View.GONE);
                videoBody.setVisibility(View.GONE);
                docoterTxt.setTextColor(UIHelper.getColor(this, R
                        .color.fenhongse));
                docoterLine.setVisibility(View.VISIBLE);
                shopTxt.setTextColor(UIHelper.getColor(this, R.color
                        .biaoti));
                shopLine.setVisibility(View.GONE);
                shopBody.setVisibility(View.GONE);
                // Same lazy pattern as the video tab, keyed on isDoctor and doctorDatas.
                if (doctorDatas.length() > 0) {
                    if (!isDoctor) {
                        isDoctor = true;
                        noData.setVisibility(View.GONE);
                        docoterBody.setVisibility(View.VISIBLE);
                        initDoctorView();
                    } else {
                        docoterBody.setVisibility(View.VISIBLE);
                    }
                } else {
                    noData.setVisibility(View.VISIBLE);
                    docoterBody.setVisibility(View.GONE);
                    noData.setText("( >﹏<。) \n暂无医生");
                }
                break;
            case R.id.zixun_shop_tab_layout:
                videoTxt.setTextColor(UIHelper.getColor(this, R.color
                        .biaoti));
                videoLine.setVisibility(View.GONE);
                videoBody.setVisibility(View.GONE);
                docoterTxt.setTextColor(UIHelper.getColor(this, R
                        .color.biaoti));
                docoterLine.setVisibility(View.GONE);
                docoterBody.setVisibility(View.GONE);
                shopTxt.setTextColor(UIHelper.getColor(this, R.color
                        .fenhongse));
                shopLine.setVisibility(View.VISIBLE);
                // Same lazy pattern again, keyed on isShop and shopDatas; the empty text differs
                // for each tab because noData is shared.
                if (shopDatas.length() > 0) {
                    if (!isShop) {
                        isShop = true;
                        noData.setVisibility(View.GONE);
                        shopBody.setVisibility(View.VISIBLE);
                        initShopView();
                    } else {
                        shopBody.setVisibility(View.VISIBLE);
                    }
                } else {
                    noData.setVisibility(View.VISIBLE);
                    shopBody.setVisibility(View.GONE);
                    noData.setText("( >﹏<。) \n暂无商品");
                }
                break;
        }
    }

    @BindView(R.id.zixun_video_icon)
    ImageView icon;

    /**
     * Bridge object exposed to the intro page's scripts; initUi sets its click listener before
     * registering it with the WebView.
     */
    private JsInterface jsInterface = new JsInterface();

    /**
     * Posts the stored id to the video info endpoint; both onCreate and refresh call it, and the
     * result fills every part of the screen.
     */
    private void getDatas() {
        HttpParamModel params = new HttpParamModel();
        params.add("ID", id);
        httpUtil.post(this, getClass().getName(), Config.URL
                .POST_VIDEO_INFO, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Cleared before anything else so a later refresh passes false for the error flag,
                // then the loaded fields are copied before initData reads them.
                showError = false;
                showContent();
                picDomain = ModelUtil.getStringValue(jsonObject,
                        "PicDomain");
                // The three arrays replace the empty defaults; the tab builders read these fields,
                // not the response itself.
                videoDatas = ModelUtil.getArrayValue(jsonObject,
                        "Videos");
                doctorDatas = ModelUtil.getArrayValue(jsonObject,
                        "Doctors");
                shopDatas = ModelUtil.getArrayValue(jsonObject,
                        "Products");
                // Must be assigned before initData, which reads IsCollect, the video fields and
                // the share fields from model.
                model = jsonObject;
                initData();
            }

            @Override
            public void startSuccess(int rspCode) {
                // Hides the loading progress that onCreate shows, and the one shoucang shows in
                // its own handlers.
                progressUtil.hideProgress();
            }

            @Override
            public void onError() {
                showError();
            }
        }, showError);
    }

    /**
     * Builds the page chrome and the intro WebView before any data exists, so that initData can
     * load HTML into contentTxt later.
     */
    @SuppressLint({"SetJavaScriptEnabled", "addJavascriptInterface"})
    private void initUi() {
        // Static player flag shared by every player; the bridge callback below sets it to false
        // before starting fullscreen from the intro page, and this line sets it back to true when
        // a screen is built.
        JCVideoPlayerStandard.isShowfullscreenButton = true;
        videoPlayer.thumbImageView.setScaleType
                (ImageView.ScaleType.CENTER_CROP);
        returnBtn.setVisibility(View.VISIBLE);
        rightBtn.setVisibility(View.VISIBLE);
        shoucangBtn.setVisibility(View.VISIBLE);
        // The scroll area and player stay hidden until initData shows them, so an empty layout is
        // not visible while loading.
        scroll.setVisibility(View.GONE);
        videoPlayer.setVisibility(View.GONE);
        contentTxt = new WebView(this);
        contentTxt.setVerticalScrollBarEnabled(false);//垂直滚动条不显示
        contentTxt.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        contentTxt.setWebViewClient(new XZWebViewClient());
        // Lets a click inside the intro page play a video fullscreen: the page passes a url
        // through the bridge and the listener starts a fullscreen standard player for it.
        jsInterface.setWvClientClickListener(new JsInterface
                .wvClientClickListener() {
            @Override
            public void wvHasClickEnvent(final String url) {
                // Posts the work to the main thread, so the player is started there whichever
                // thread the bridge listener fires on.
                VideoInformAtionActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Before starting fullscreen, the fullscreen button is turned off and the
                        // screen's tint manager is handed to the player through static fields.
                        JCVideoPlayer.isShowfullscreenButton = false;
                        JCVideoPlayer.isShowfulltintManager = tintManager;
                        JCVideoPlayerStandard.startFullscreen
                                (VideoInformAtionActivity.this,
                                        JCVideoPlayerStandard.class, url, "");
                    }
                });
            }
        });
        // Scripts in the loaded HTML reach jsInterface under the name JSInterface; this must come
        // before initData loads any content.
        contentTxt.addJavascriptInterface(jsInterface, "JSInterface");
        WebSettings webSettings = contentTxt.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        // Content is never served from cache, and together with JavaScript and DOM storage this
        // lets the intro HTML run its scripts.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        // Placing the WebView in shopMore ties its visibility to the more button; onDestroy later
        // removes it from this parent.
        shopMore.addView(contentTxt);
    }

    /**
     * Runs once per successful load and needs contentTxt from initUi and model and picDomain from
     * onSuccess.
     */
    private void initData() {
        // Selecting the video tab here builds the related video list, or shows the empty text,
        // before the player and scroll area become visible.
        videoTab.performClick();
        videoPlayer.setVisibility(View.VISIBLE);
        scroll.setVisibility(View.VISIBLE);
        // Only an IsCollect value of 1 counts as collected; any other value shows the uncollected
        // icon and clears isshoucang.
        if (ModelUtil.getIntValue(model, "IsCollect") == 1) {
            shoucangBtn.setImageResource(R.drawable.wuwei_yes_shoucang);
            isshoucang = true;
        } else {
            shoucangBtn.setImageResource(R.drawable.wuwei_no_shoucang);
            isshoucang = false;
        }
        // Prepares the main player with the item's VideoUrl and loads VideoPic into its thumbnail
        // through the picDomain prefix.
        videoPlayer.setUp(ModelUtil.getStringValue(model, "VideoUrl"), 0, "");
        ImageLoad.loadImg(this, picDomain, ModelUtil
                .getStringValue(model, "VideoPic"), videoPlayer.thumbImageView);
        title.setText(ModelUtil.getStringValue(model, "Title"));
        timeTxt.setText(ModelUtil.getStringValue(model, "FitAge"));
        fenxiangTitle = ModelUtil.getStringValue(model, "ShareTitle");
        fenxiangContent = ModelUtil.getStringValue(model,
                "ShareContent");
        fenxiangUrl = ModelUtil.getStringValue(model, "ShareLink");
        fenxiangIcon = ModelUtil.getStringValue(model, "SharePic");
        // String.replace swaps every literal "%s" in the template for the Intro text. For example,
        // a template "<body>%s</body>" with Intro "<p>Hi</p>" yields "<body><p>Hi</p></body>".
        String html = getString(R.string.html).replace("%s",
                ModelUtil.getStringValue(model, "Intro"));
        // Loads the HTML with an empty base URL and no history URL; when loading finishes,
        // XZWebViewClient clears the WebView history again.
        contentTxt.loadDataWithBaseURL("", html, "text/html", "utf-8", "");

    }


    /**
     * 医生==============================================================
     */
    private void initDoctorView() {
        // Clearing first keeps rows from doubling if the list is built again.
        docoterBody.removeAllViews();
        for (int i = 0; i < doctorDatas.length(); i++) {
            // Each row is inflated without attaching (false), filled from one doctor object,
            // tagged with it, and then added at the end of the loop.
            JSONObject model = ModelUtil.getModel(doctorDatas, i);
            View v = getLayoutInflater().inflate(R.layout
                    .activity_zhuanjia_item, docoterBody, false);
            ImageView img = (ImageView) ButterKnife.findById(v, R.id
                    .zhuanjia_item_img);
            TextView hospital = (TextView) ButterKnife.findById(v, R.id
                    .zhuanjia_item_yiyuan_txt);
            TextView name = (TextView) ButterKnife.findById(v, R.id
                    .zhuanjia_item_name_txt);
            TextView zhicheng = (TextView) ButterKnife.findById(v, R.id
                    .zhuanjia_item_zhicheng_txt);
            TextView shanchang = (TextView) ButterKnife.findById(v, R.id
                    .zhuanjia_item_shanchang_txt);
            TextView dinahuaPrice = (TextView) ButterKnife.findById(v, R.id
                    .zhuanjia_dianhua_jiage_txt);
            TextView tuwenPrice = (TextView) ButterKnife.findById(v, R.id
                    .zhuanjia_tuwen_jiage_txt);
            ImageView iconImg = (ImageView) ButterKnife.findById(v, R.id
                    .zhuanjia_zhiban_icon);
            ImageView tuwenIcon = (ImageView) ButterKnife.findById(v, R.id
                    .zhensuo_tuwen_icon);
            ImageView dianhuaIcon = (ImageView) ButterKnife.findById(v, R.id
                    .zhensuo_dianhua_icon);
            ImageView fendaBtn = (ImageView) ButterKnife.findById(v, R.id
                    .zzhuanjia_fenda_icon);
            TextView fendaPrice = (TextView) ButterKnife.findById(v, R.id
                    .zhuanjia_fenda_jiage_txt);
            View line = (View) ButterKnife.findById(v, R.id.line);
            // Only a DoctorType of 2 shows the extra icon on the row.
            if (ModelUtil.getIntValue(model, "DoctorType") == 2) {
                iconImg.setVisibility(View.VISIBLE);
            } else {
                iconImg.setVisibility(View.GONE);
            }
            // The divider is hidden on the last row only; with three doctors, rows 0 and 1 keep it
            // and row 2 loses it.
            if (i == doctorDatas.length() - 1) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
            // When OpenChart is 1, the row shows PicPrice and chooses an icon by PicTextActivite;
            // values other than 1, 2 or 3 leave the layout's own icon in place.
            if (ModelUtil.getIntValue(model, "OpenChart") == 1) {
                tuwenPrice.setText(ModelUtil.getStringValue(model, "PicPrice"));

                switch (ModelUtil.getIntValue(model, "PicTextActivite")) {
                    case 1:
                        tuwenIcon.setImageResource(R.drawable
                                .zhensuo_tuwen_yesicon);
                        break;
                    case 2:
                        tuwenIcon.setImageResource(R.drawable
                                .zhensuo_tuwen_fen);
                        break;
                    case 3:
                        tuwenIcon.setImageResource(R.drawable
                                .zhensuo_tuwen_yi);
                        break;
                }
            } else {
                // A service that is not opened shows this fixed text in place of a price, plus the
                // "no" icon.
                tuwenPrice.setText("未开通");
                tuwenIcon.setImageResource(R.drawable.zhensuo_tuwen_noicon);
            }
            // The phone service follows the same rule, using OpenConsultation, Price and
            // PhoneActivite.
            if (ModelUtil.getIntValue(model, "OpenConsultation") == 1) {
                dinahuaPrice.setText(ModelUtil.getStringValue(model, "Price"));
                switch (ModelUtil.getIntValue(model, "PhoneActivite")) {
                    case 1:
                        dianhuaIcon.setImageResource(R.drawable
                                .zhensuo_dianhua_yesicon);
                        break;
                    case 2:
                        dianhuaIcon.setImageResource(R.drawable
                                .zhensuo_dianhua_fen);
                        break;
                    case 3:
                        dianhuaIcon.setImageResource(R.drawable
                                .zhensuo_dianhua_yi);
                        break;
                }
            } else {
                dinahuaPrice.setText("未开通");
                dianhuaIcon.setImageResource(R.drawable.zhensuo_dianhua_noicon);
            }
            // AttPrice is always shown; AttendState 1 selects the "yes" icon and any other value
            // the "no" icon.
            fendaPrice.setText(ModelUtil.getStringValue
                    (model, "AttPrice"));
            if (ModelUtil.getIntValue(model, "AttendState") == 1) {
                fendaBtn.setImageResource(R.drawable
                        .fenda_zhuanjia_yes_icon);
            } else {
                fendaBtn.setImageResource(R.drawable
                        .fenda_zhuanjia_no_icon);
            }
            hospital.setText(ModelUtil.getStringValue(model, "Hospital"));

            name.setText(ModelUtil.getStringValue(model, "DName"));

            zhicheng.setText(ModelUtil.getStringValue(model, "Title"));

            shanchang.setText(ModelUtil.getStringValue(model, "GoodField"));

            ImageLoad.loadImg(this, picDomain, ModelUtil.getStringValue
                    (model, "DHeadPic"), img);
            // The click handler reads the doctor back from the tag instead of capturing the loop
            // variable, then opens the detail screen with its DoctorID under request code 1069,
            // which onActivityResult passes to the default branch.
            v.setTag(model);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(VideoInformAtionActivity.this,
                            ZhuanjiaDetailActivity.class);
                    intent.putExtra("id", ModelUtil.getStringValue(
                            (JSONObject) v.getTag(), "DoctorID"));
                    startActivityForResult(intent, 1069);
                }
            });
            docoterBody.addView(v);
        }
    }


    /**
     * 商品==============================================================
     **/
    private void initShopView() {
        // Products are laid out two per row: each element of the split array is read as model1 and
        // model2, and either one may be null.
        shopBody.removeAllViews();
        // Each row object holds up to two products, read under the keys model1 and model2; a null
        // one blanks its half of the row.
        JSONArray jsonArray = ModelUtil.getSplitArray(shopDatas, 2);
        for (int i = 0; i < jsonArray.length(); i++) {
            // Inside this loop, model is the row object, while this.model below still refers to
            // the whole response.
            JSONObject model = ModelUtil.getModel(jsonArray, i);
            View v = getLayoutInflater().inflate(R.layout
                    .activity_shop_list_item, shopBody, false);
            LinearLayout layout1 = (LinearLayout) ButterKnife.findById(v, R
                    .id.item_layout1);
            ImageView img1 = (ImageView) ButterKnife.findById(v, R
                    .id.item_img1);
            TextView detail1 = (TextView) ButterKnife.findById(v, R
                    .id.item_detail1);
            TextView price1 = (TextView) ButterKnife.findById(v, R
                    .id.item_jiage1);
            TextView yuanjiage1 = (TextView) ButterKnife.findById(v, R
                    .id.item_yuanjia1);
            LinearLayout layout2 = (LinearLayout) ButterKnife.findById(v, R
                    .id.item_layout2);
            ImageView img2 = (ImageView) ButterKnife.findById(v, R
                    .id.item_img2);
            TextView detail2 = (TextView) ButterKnife.findById(v, R
                    .id.item_detail2);
            TextView price2 = (TextView) ButterKnife.findById(v, R
                    .id.item_jiage2);
            TextView yuanjiage2 = (TextView) ButterKnife.findById(v, R
                    .id.item_yuanjia2);
            // Both product images are sized with the same arguments, so the two halves of a row
            // match.
            UIHelper.imgHeight(img1, 142, 0, this, 1);
            UIHelper.imgHeight(img2, 142, 0, this, 1);
            // Paint.setFlags replaces every flag on the paint, so anti-aliasing is turned back on
            // right after adding strike-through.
            yuanjiage1.getPaint().setFlags(Paint
                    .STRIKE_THRU_TEXT_FLAG); //中划线
            yuanjiage1.getPaint().setAntiAlias(true);// 抗锯齿
            yuanjiage2.getPaint().setFlags(Paint
                    .STRIKE_THRU_TEXT_FLAG); //中划线
            yuanjiage2.getPaint().setAntiAlias(true);// 抗锯齿
            JSONObject model1 = ModelUtil.getModel(model, "model1");
            // A missing product blanks its half of the row and removes the click listener, so an
            // empty cell does not react to taps.
            if (model1 == null) {
                img1.setVisibility(View.GONE);
                detail1.setText("");
                price1.setText("");
                yuanjiage1.setText("");
                layout1.setOnClickListener(null);
            } else {
                img1.setVisibility(View.VISIBLE);
                ImageLoad.loadImg(this, picDomain, ModelUtil.getStringValue
                        (model1, "SmallImg"), img1);
                detail1.setText(ModelUtil.getStringValue(model1,
                        "ProductName"));
                double jiage1 = ModelUtil.getDoubleValue(model1,
                        "DiscountPrice");
                // The unit comes from the response (this.model), not from the product, so every
                // price in the list shares one unit.
                String danwei = ModelUtil.getStringValue(this.model,
                        "Danwei");
                // The price text is "¥", then the formatted discount price, then the unit, with
                // three size spans. For example, a formatted price "12.50" and unit "/box" give
                // "¥12.50/box" (length 10): 0.7 on [0,1), 1.0 on [1,6), and 0.65 on [6,10). With
                // an empty unit, the last span covers nothing.
                SpannableStringBuilder builder = new
                        SpannableStringBuilder
                        ("¥" + DoubleUtil.getPrice2(jiage1)
                                + danwei);
                builder.setSpan(new RelativeSizeSpan(0.7f), 0, 1,
                        Spannable
                                .SPAN_EXCLUSIVE_INCLUSIVE);
                builder.setSpan(new RelativeSizeSpan(1.0f), 1,
                        builder.length() - danwei.length(), Spannable
                                .SPAN_EXCLUSIVE_INCLUSIVE);
                builder.setSpan(new RelativeSizeSpan(0.65f), builder
                        .length() - danwei.length(), builder.length(),
                        Spannable
                                .SPAN_EXCLUSIVE_INCLUSIVE);
                price1.setText(builder);
                double jiage12 = ModelUtil.getDoubleValue(model1,
                        "OriginalPrice");
                // The struck-through original price shows only when it is positive and differs
                // from the discount price; with OriginalPrice 0, or one equal to DiscountPrice, it
                // is hidden.
                if (jiage12 > 0 && jiage12 != jiage1) {
                    yuanjiage1.setVisibility(View.VISIBLE);
                    yuanjiage1.getPaint().setFlags(Paint
                            .STRIKE_THRU_TEXT_FLAG); //中划线
                    yuanjiage1.getPaint().setAntiAlias(true);// 抗锯齿
                    yuanjiage1.setText(String.format("¥ %s", DoubleUtil
                            .getPrice2(jiage12)));
                } else {
                    yuanjiage1.setVisibility(View.GONE);
                }
                // The tap handler builds a JSON object with Type 11 and TypeName set to the tagged
                // product's ProductID, and hands it to guanggaoGo.
                layout1.setTag(model1);
                layout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JSONObject goodsModel = new JSONObject();
                        ModelUtil.setModelValue
                                (goodsModel, "Type", 11);

                        ModelUtil.setModelValue
                                (goodsModel, "TypeName", ModelUtil
                                        .getStringValue((JSONObject) v
                                                .getTag(), "ProductID"));
                        guanggaoGo(goodsModel);
                    }
                });
            }
            // The second half of the row repeats the first half's rules for model2.
            JSONObject model2 = ModelUtil.getModel(model, "model2");
            if (model2 == null) {
                img2.setVisibility(View.GONE);
                detail2.setText("");
                price2.setText("");
                yuanjiage2.setText("");
                layout2.setOnClickListener(null);
            } else {
                img2.setVisibility(View.VISIBLE);
                ImageLoad.loadImg(this, picDomain, ModelUtil.getStringValue
                        (model2, "SmallImg"), img2);
                detail2.setText(ModelUtil.getStringValue(model2,
                        "ProductName"));
                double jiage2 = ModelUtil.getDoubleValue(model2,
                        "DiscountPrice");
                // This is the same response-level unit that the first product in the row uses.
                String danwei2 = ModelUtil.getStringValue(this.model,
                        "Danwei");
                SpannableStringBuilder builder2 = new
                        SpannableStringBuilder
                        ("¥" + DoubleUtil
                                .getPrice2(jiage2)
                                + danwei2);
                builder2.setSpan(new RelativeSizeSpan(0.7f), 0, 1,
                        Spannable
                                .SPAN_EXCLUSIVE_INCLUSIVE);
                builder2.setSpan(new RelativeSizeSpan(1.0f), 1,
                        builder2.length() - danwei2.length(), Spannable
                                .SPAN_EXCLUSIVE_INCLUSIVE);
                builder2.setSpan(new RelativeSizeSpan(0.65f), builder2
                        .length() - danwei2.length(), builder2.length(),
                        Spannable
                                .SPAN_EXCLUSIVE_INCLUSIVE);
                price2.setText(builder2);
                double jiage22 = ModelUtil.getDoubleValue(model2,
                        "OriginalPrice");
                if (jiage22 > 0 && jiage22 != jiage2) {
                    yuanjiage2.setVisibility(View.VISIBLE);
                    yuanjiage2.getPaint().setFlags(Paint
                            .STRIKE_THRU_TEXT_FLAG); //中划线
                    yuanjiage2.getPaint().setAntiAlias(true);// 抗锯齿
                    yuanjiage2.setText(String.format("¥ %s", DoubleUtil
                            .getPrice2(jiage22)));
                } else {
                    yuanjiage2.setVisibility(View.GONE);
                }
                layout2.setTag(model2);
                layout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JSONObject goodsModel = new JSONObject();
                        ModelUtil.setModelValue
                                (goodsModel, "Type", 11);
                        ModelUtil.setModelValue
                                (goodsModel, "TypeName", ModelUtil
                                        .getStringValue((JSONObject) v
                                                .getTag(), "ProductID"));
                        guanggaoGo(goodsModel);
                    }
                });
            }
            shopBody.addView(v);
        }
    }

    /**
     * Builds one row per related video from videoDatas; called only on the first visit to the
     * video tab.
     */
    private void initVideoView() {
        videoBody.removeAllViews();
        for (int i = 0; i < videoDatas.length(); i++) {
            JSONObject model = ModelUtil.getModel(videoDatas, i);
            View v = getLayoutInflater().inflate(R.layout
                    .activity_video_item, videoBody, false);
            ImageView img = (ImageView) ButterKnife.findById(v, R.id
                    .item_img);
            TextView name = (TextView) ButterKnife.findById(v, R.id
                    .item_title);
            ImageView wuwei = (ImageView) ButterKnife.findById(v, R
                    .id.wkt_chi_img_icon);
            TextView ageTxt = (TextView) ButterKnife.findById(v, R.id
                    .item_title_txt);
            View line = (View) ButterKnife.findById(v, R.id.line);
            ImageLoad.loadImg(this, picDomain, ModelUtil.getStringValue
                    (model, "VideoPic"), img);
            name.setText(ModelUtil.getStringValue(model, "Title"));
            ageTxt.setText(ModelUtil.getStringValue(model,
                    "FitAge"));
            // Rows flagged IsNewArtitle = 1 show the extra icon; any other value hides it.
            if (ModelUtil.getIntValue(model, "IsNewArtitle") == 1) {
                wuwei.setVisibility(View.VISIBLE);
            } else {
                wuwei.setVisibility(View.GONE);
            }
            // As in the doctor list, only the last row drops its divider.
            if (i == videoDatas.length() - 1) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
            v.setTag(model);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's JSON object is read back from the tag; IsNewVedio 1 opens another
                    // instance of this screen for that ID, and any other value opens
                    // ZixunDetailActivity with the same ID.
                    JSONObject model = (JSONObject) v.getTag();
                    if (ModelUtil.getIntValue(model, "IsNewVedio") == 1) {
                        Intent intent = new Intent();
                        intent.setClass(VideoInformAtionActivity.this,
                                VideoInformAtionActivity.class);
                        intent.putExtra("id", ModelUtil.getStringValue
                                (model, "ID"));
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(VideoInformAtionActivity.this,
                                ZixunDetailActivity.class);
                        intent.putExtra("id", ModelUtil.getStringValue
                                (model, "ID"));
                        startActivity(intent);
                    }
                }
            });
            videoBody.addView(v);
        }
    }

    /**
     * Refreshing only repeats the info request; the tab lists already built are kept by the
     * isVideo, isDoctor and isShop flags.
     */
    @Override
    protected void refresh() {
        getDatas();
    }

    /**
     * Toggles collection for this item on the server: a collected item is removed with the "IDs"
     * parameter, and an uncollected one is added with "ID". isshoucang and the icon change only
     * after a successful reply, and type 2 closes the screen instead.
     */
    private void shoucang() {
        progressUtil.showProgress(null, "提交中...", false);
        HttpParamModel params = new HttpParamModel();
        if (isshoucang) {
            params.add("IDs", id);
            httpUtil.post(this, getClass().getName(), Config.URL
                    .POST_REMOVE_COLLECT_ARTICLE, params, new HttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    // With type 2, the caller gets result 2000 and this screen closes, so the icon
                    // and flag are left unchanged.
                    if (type == 2) {
                        VideoInformAtionActivity.this.setResult(2000);
                        VideoInformAtionActivity.this.finish();
                    } else {
                        shoucangBtn.setImageResource(R.drawable
                                .wuwei_no_shoucang);
                        isshoucang = false;
                    }
                }

                // No onError override is given here; startSuccess hides the progress whenever it
                // runs.
                @Override
                public void startSuccess(int rspCode) {
                    progressUtil.hideProgress();
                }
            });
        } else {
            params.add("ID", id);
            httpUtil.post(this, getClass().getName(), Config.URL
                    .POST_COLLECT_ARTICLE, params, new HttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    if (type == 2) {
                        VideoInformAtionActivity.this.setResult(2000);
                        VideoInformAtionActivity.this.finish();
                    } else {
                        shoucangBtn.setImageResource(R.drawable
                                .wuwei_yes_shoucang);
                        isshoucang = true;
                    }
                }

                @Override
                public void startSuccess(int rspCode) {
                    progressUtil.hideProgress();
                }
            });
        }
    }

    /**
     * The order matters: the layout is set up before the title and bound views are used,
     * tintManager and sensorManager exist before any callback needs them, id and type are read
     * before the request, and initUi runs before getDatas so contentTxt exists when initData loads
     * HTML.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_title, R.layout
                .activity_video_detail);
        ((TextView) findViewById(R.id.title_txt)).setText("资讯详情");
        tintManager = UIHelper.initSystemBar(this);
        sensorManager = (SensorManager) getSystemService
                (Context.SENSOR_SERVICE);
        sensorEventListener = new JCVideoPlayer.JCAutoFullscreenListener();
        id = getIntent().getStringExtra("id");
        // A missing "type" extra means 1, which keeps the screen open after collecting.
        type = getIntent().getIntExtra("type", 1);
        initUi();
        // This progress stays up until startSuccess of the info request hides it.
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
        // Logs a page view carrying this item's id when the screen is created.
        Statistics("App_资讯详情", "view", "page", "资讯详情", id, null);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Listens to the accelerometer at normal rate through the player's auto-fullscreen
        // listener; onPause unregisters it.
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(sensorEventListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the foreground releases all players, so playback does not continue in the
        // background.
        JCVideoPlayer.releaseAllVideos();
        sensorManager.unregisterListener(sensorEventListener);
    }

    @Override
    public void onBackPressed() {
        // When the player consumes the back press, the activity stays open; otherwise the default
        // back handling runs.
        if (JCVideoPlayer.backPress()) {
            return;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back case returns true on both paths: either the player consumes it, or returnBtn's
        // click sets result 2000 and finishes. Focus and camera keys are swallowed, and other keys
        // go to the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (JCVideoPlayer.backPress()) {
                    return true;
                } else {
                    returnBtn.performClick();
                }
                return true;
            case KeyEvent.KEYCODE_FOCUS:
                return true;
            case KeyEvent.KEYCODE_CAMERA:
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is taken out of its parent before destroyWebView runs, and the field is then
        // set to null; System.gc only suggests a collection.
        if (contentTxt != null) {
            ((ViewGroup) contentTxt.getParent()).removeView(contentTxt);
            destroyWebView();
            contentTxt = null;
            super.onDestroy();
            System.gc();
        }

    }

    /**
     * Stops any load and clears form data, animation, disappearing children, history and the
     * drawing cache before destroy; callers must first detach the WebView from its parent.
     */
    private void destroyWebView() {
        if (contentTxt != null) {
            contentTxt.stopLoading();
            contentTxt.clearFormData();
            contentTxt.clearAnimation();
            contentTxt.clearDisappearingChildren();
            contentTxt.clearHistory();
            contentTxt.destroyDrawingCache();
            contentTxt.destroy();
        }
    }

    /**
     * Portrait shows the title bar, sets the tint to heise and calls backPress on the player;
     * landscape hides the title bar and sets the tint to toumin.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            showTitle();
            tintManager.setTintColor(UIHelper.getColor(this, R.color.heise));
            JCVideoPlayer.backPress();
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideTitle();
            tintManager.setTintColor(UIHelper.getColor(this, R.color.toumin));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 1043 with result 2000 is handled here; every other combination goes
        // straight to the superclass.
        switch (requestCode) {
            case 1043:
                switch (resultCode) {
                    case 2000:
                        if (data != null) {
                            // A "type" of 1 shares to a session and 2 to the timeline, both using
                            // the share fields filled by initData; a missing extra reads -1, and
                            // any other value starts no share.
                            switch (data.getIntExtra("type", -1)) {
                                case 1:
                                    shareUtil.wxShareSceneSession(fenxiangUrl,
                                            fenxiangTitle,
                                            fenxiangContent, fenxiangIcon,
                                            new ShareUtil.ShareResultInterface() {
                                                @Override
                                                public void onSuccess() {
                                                    shareActivity
                                                            ("VideoInformAtionActivity",
                                                                    fenxiangUrl);
                                                }

                                                @Override
                                                public void onFailure() {
                                                }
                                            });
                                    break;
                                case 2:
                                    shareUtil.wxShareSceneTimeline(fenxiangUrl,
                                            fenxiangTitle,
                                            fenxiangContent, fenxiangIcon,
                                            new ShareUtil.ShareResultInterface() {
                                                @Override
                                                public void onSuccess() {
                                                    shareActivity
                                                            ("VideoInformAtionActivity",
                                                                    fenxiangUrl);
                                                }

                                                @Override
                                                public void onFailure() {
                                                }
                                            });
                                    break;
                            }
                        }
                        // After any share is started, the superclass still receives the result.
                        super.onActivityResult(requestCode, resultCode,
                                data);
                        break;
                    default:
                        super.onActivityResult(requestCode, resultCode, data);
                        break;
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }

    }

    /**
     * Catches intro-page links that start with GUANGGAO_GOTO and hands their JSON payload to
     * guanggaoGo, so those links never load in the WebView; other links load normally.
     */
    class XZWebViewClient extends WebViewClient {
        /**
         * The URL is percent-decoded as UTF-8 first, so an encoded JSON payload after the prefix
         * can be parsed; if decoding throws, the raw URL is used instead.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String urls) {
            String url = null;
            try {
                url = URLDecoder.decode(urls, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
                url = urls;
            }
            LogUtil.i("webview_url", url);
            boolean result;
            // Only the text after the prefix is parsed; if it does not give a JSON object, nothing
            // happens, but the link is still consumed.
            if (url.startsWith(Config.WEBVIEW_TYPE.GUANGGAO_GOTO)) {
                JSONObject model = ModelUtil.getModel(url.substring(Config
                        .WEBVIEW_TYPE.GUANGGAO_GOTO
                        .length()));
                if (model != null) {
                    guanggaoGo(model);
                }
                // Returning true stops the WebView from navigating to the guanggaoGo link itself.
                result = true;
            } else {
                // Returning false lets the WebView load any other URL itself.
                super.shouldOverrideUrlLoading(view, urls);
                result = false;
            }

            return result;
        }

        /**
         * After each page finishes, its history and drawing cache are cleared, and a collection is
         * suggested.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            webViewLoadComplete();
            System.gc();
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap bitmap) {
            super.onPageStarted(view, url, bitmap);
        }
    }


    /**
     * Clears animation, disappearing children, history and the drawing cache, but leaves the
     * WebView usable; the null check covers a load finishing after onDestroy has set contentTxt to
     * null.
     */
    private void webViewLoadComplete() {
        if (contentTxt != null) {
            contentTxt.clearAnimation();
            contentTxt.clearDisappearingChildren();
            contentTxt.clearHistory();
            contentTxt.destroyDrawingCache();
        }
    }
}
