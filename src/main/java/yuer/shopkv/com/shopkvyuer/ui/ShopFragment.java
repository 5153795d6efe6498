/*
 * Builds and runs a shop home tab. When the view is created, it sizes header views from the screen
 * metrics and wires the adapters, pull-to-refresh and scroll tracking. It then posts one request;
 * the reply's fields are stored in this fragment's JSON fields and drawn by initData into a
 * banner, a single promo image, up to three seckill images, up to eight buttons, two list views, a
 * row of inflated cards and an optional full-screen page. Most tappable views keep their JSON item
 * as the view tag and pass it to guanggaoGo, so routing depends on that item's "Type" value. The
 * countdown field time is decremented on a scheduled worker thread and redrawn on the main thread
 * through handler2. Both threads lock on this fragment.
 */
package yuer.shopkv.com.shopkvyuer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qiyukf.unicorn.api.Unicorn;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.imsdk.ext.message.TIMManagerExt;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.BaseApp;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.adapter.ShopJXItemAdapter;
import yuer.shopkv.com.shopkvyuer.ui.adapter.ShopTuiJianItemAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseFragment;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.ui.base.ImResponseHandler;
import yuer.shopkv.com.shopkvyuer.ui.shop.KouLingActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.SearchActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.XiaoxiActivity;
import yuer.shopkv.com.shopkvyuer.utils.BitmapUtil;
import yuer.shopkv.com.shopkvyuer.utils.DateUtil;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.LogUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.utils.ThreadImageLoader;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.bannerview.CircleBannerView;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshScrollView;

/**
 * Many views are bound by ButterKnife and can be null once the view is unbound, which is why
 * several callbacks check a bound view before touching the others.
 */
public class ShopFragment extends BaseFragment {
    @BindView(R.id.shop_top_btn)
    ImageButton topBtn;
    @BindView(R.id.shop_tuijian_listview)
    ListView tuijianListView;
    /**
     * Passed as the last argument of postNew in getDatas. It starts true for the first load and is
     * cleared after the first successful load or on a pull-to-refresh, so later reloads pass
     * false.
     */
    private boolean showError = true;
    @BindView(R.id.pull_scroll)
    PullToRefreshScrollView pullToRefreshScrollView;
    @BindView(R.id.shop_tuijian_body)
    LinearLayout tuijianBody;
    @BindView(R.id.shop_xinren_img)
    ImageView xinrenImg;
    @BindView(R.id.shop_xinren_layout)
    RelativeLayout xinrenLayout;
    @BindView(R.id.shop_zhuanti_listview)
    ListView zhuantiListView;
    @BindView(R.id.title_right_btn)
    ImageButton msgBtn;
    /**
     * Comes from "MessageState" in the home data, or from the result of the 1018 request. When
     * true, updateMsgIcon shows the filled icon without checking the IM or Unicorn unread counts.
     */
    private boolean messageState;
    /**
     * Bound to zhuantiListView in initUi. initData only calls notifyDataSetChanged on it, so
     * initUi must have run before any reply arrives.
     */
    private ShopJXItemAdapter jxAdapter;
    private ShopTuiJianItemAdapter tjAdapter;
    /**
     * Stays null until the first successful load, and initData does nothing while it is null.
     */
    private JSONObject model;//首页数据
    /**
     * Each of these arrays is replaced from a field of model on every successful load. The empty
     * initial values let code read them before the first reply.
     */
    private JSONArray zhuantiArray = new JSONArray();
    private JSONArray wktArray = new JSONArray();
    private JSONArray btnArray = new JSONArray();
    private JSONArray guanggaoArray = new JSONArray();
    private JSONArray seckillArray = new JSONArray();
    private JSONArray newPeopleArray = new JSONArray();
    /**
     * Holds the "MallRecommend" object. It is both the source of the recommend list and the whole
     * payload routed when shop_tuijian_btn is tapped.
     */
    private JSONObject tempObj = new JSONObject();
    /**
     * Prefix paired with each relative "PicUrl" when loading images. It is also joined to the
     * FocusPD picture path to form the key that is compared and stored in SPUtils.
     */
    private String picDomain;
    @BindView(R.id.top_line)
    View topLine;

    //专题
    @BindView(R.id.shop_zhuanti_layuot)
    LinearLayout zhuantiBody;

    //精选，微课堂
    @BindView(R.id.shop_top_jinxuan)
    TextView topJinxuan;
    @BindView(R.id.shop_top_wkt)
    TextView topWkt;
    @BindView(R.id.shop_top_tuijian)
    TextView topTuijian;

    //微课堂
    @BindView(R.id.shop_wkt_body)
    LinearLayout wktBody;
    @BindView(R.id.shop_wkt_layout)
    LinearLayout wktLayout;
    /**
     * Countdown value, set to end minus start and then decremented by 1 each second by
     * ScrollTask2. It is volatile so main-thread reads in updateTime see the worker's writes;
     * every write happens under the fragment lock.
     */
    private volatile long time = 0;

    //按钮
    private float mScreenWidth;
    private float density;
    @BindView(R.id.shop_btn_layout1)
    LinearLayout btnLayout1;
    @BindView(R.id.shop_btn_img1)
    ImageView btnImg1;
    @BindView(R.id.shop_btn_txt1)
    TextView btnTxt1;
    @BindView(R.id.shop_btn_layout2)
    LinearLayout btnLayout2;
    @BindView(R.id.shop_btn_img2)
    ImageView btnImg2;
    @BindView(R.id.shop_btn_txt2)
    TextView btnTxt2;
    @BindView(R.id.shop_btn_layout3)
    LinearLayout btnLayout3;
    @BindView(R.id.shop_btn_img3)
    ImageView btnImg3;
    @BindView(R.id.shop_btn_txt3)
    TextView btnTxt3;
    @BindView(R.id.shop_btn_layout4)
    LinearLayout btnLayout4;
    @BindView(R.id.shop_btn_img4)
    ImageView btnImg4;
    @BindView(R.id.shop_btn_txt4)
    TextView btnTxt4;
    @BindView(R.id.shop_btn_layout5)
    LinearLayout btnLayout5;
    @BindView(R.id.shop_btn_img5)
    ImageView btnImg5;
    @BindView(R.id.shop_btn_txt5)
    TextView btnTxt5;
    @BindView(R.id.shop_btn_layout6)
    LinearLayout btnLayout6;
    @BindView(R.id.shop_btn_img6)
    ImageView btnImg6;
    @BindView(R.id.shop_btn_txt6)
    TextView btnTxt6;
    @BindView(R.id.shop_btn_layout7)
    LinearLayout btnLayout7;
    @BindView(R.id.shop_btn_img7)
    ImageView btnImg7;
    @BindView(R.id.shop_btn_txt7)
    TextView btnTxt7;
    @BindView(R.id.shop_btn_layout8)
    LinearLayout btnLayout8;
    @BindView(R.id.shop_btn_img8)
    ImageView btnImg8;
    @BindView(R.id.shop_btn_txt8)
    TextView btnTxt8;
    /**
     * Top and bottom rows of four buttons. initData hides both and shows a row only when its first
     * slot (index 0 or 4) has an item.
     */
    @BindView(R.id.shop_btn_top4)
    LinearLayout btnTop;
    @BindView(R.id.shop_btn_bott4)
    LinearLayout btnBott;

    @BindView(R.id.shop_btn_layout)
    LinearLayout btnLayout;

    //秒杀
    @BindView(R.id.shop_miaosha_img1)
    ImageView miaoshaImg1;
    @BindView(R.id.shop_miaosha_img2)
    ImageView miaoshaImg2;
    @BindView(R.id.shop_miaosha_img3)
    ImageView miaoshaImg3;

    @BindView(R.id.shop_miaosha_layout)
    LinearLayout miaoshaLayout;

    @BindView(R.id.home_body)
    LinearLayout homeLayout;

    @BindView(R.id.shop_fuceng_layout)
    LinearLayout fucengLayout;

    //时间
    @BindView(R.id.shop_time_layout)
    LinearLayout timeLayout;

    @BindView(R.id.shop_time_hour)
    TextView hourTxt;

    @BindView(R.id.shop_time_min)
    TextView minTxt;

    @BindView(R.id.shop_time_sec)
    TextView secTxt;
    @BindView(R.id.shop_cart_count)
    TextView cartCount;
    @BindView(R.id.banner_view)
    CircleBannerView bannerView;
    @BindView(R.id.shop_kefu_dian)
    View kefuDian;

    //计算高
    private float topH;
    /**
     * Raw screen width in pixels, passed to UIHelper when list heights are recomputed.
     */
    private int width;
    /**
     * Last scroll position read. Both the touch listener and scrollHandler write it; scrollHandler
     * compares against it to tell whether scrolling has stopped.
     */
    private int lastScrollY;
    private ScrollView scrollView;

    /**
     * Fetches only the cart count, with empty parameters, and writes the "ShopCartCount" string
     * into the badge. onActivityResult calls it only when the user is logged in.
     */
    private void getCarCount(){
        HttpParamModel params = new HttpParamModel();
        LogUtil.i("params", "url=" + Config.URL.POST_SHOP_CART_COUNT);
        httpUtil.postNoVali(getActivity(), getClass().getName(), Config.URL.POST_SHOP_CART_COUNT, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject result) {
                cartCount.setText(ModelUtil.getStringValue(result, "ShopCartCount"));
            }
            @Override
            public void startSuccess(int arg0) {
            }
        });
    }
    //商城分页(ShopHomePageFragment)调用: typeKey 为条目里的跳转类型字段
    public void gotoActivity(JSONObject obj, String typeKey) {
        // Copies the int found under typeKey into "Type", then routes the result like any other
        // item. An entry whose typeKey field holds 11 is therefore handled as Type 11.
        guanggaoGo(ModelUtil.setModelValue(obj, "Type", ModelUtil.getIntValue(obj, typeKey)));
    }

    /**
     * Public entry point so other classes can route a JSON item through the same guanggaoGo
     * dispatch used by this tab's own views.
     */
    public void guanggaoClick(JSONObject obj) {
        guanggaoGo(obj);
    }

    /**
     * Lets other screens push a cart count string straight into the badge.
     */
    public void setCarCount(String value) {
        cartCount.setText(value);
    }

    /**
     * Reloads the whole tab from one request. The countdown is shut down first so the initData run
     * after a successful reply can start a fresh executor, instead of a second task also
     * decrementing time.
     */
    private void getDatas() {
        stopTimePlay();
        JSONObject json = new JSONObject();
        httpUtil.postNew(getActivity(), getClass().getName(), Config.URL.POST_NEW_MALLHOME, json, new HttpResponseHandler() {

                    @Override
                    public void onSuccess(JSONObject json) {
                        // A late answer after the views are unbound (tab switched away) is ignored.
                        if (homeLayout == null) {
                            return;
                        }
                        // After the first success, reloads triggered from here pass false as the
                        // last postNew argument.
                        showError = false;
                        // The content layouts were hidden in initUi until the first data arrives.
                        // Here they are shown before initData fills them.
                        showContent();
                        homeLayout.setVisibility(View.VISIBLE);
                        fucengLayout.setVisibility(View.VISIBLE);

                        // Every field below is overwritten, so a missing key replaces the previous
                        // value with whatever ModelUtil returns for it, rather than keeping stale
                        // data.
                        model = ModelUtil.getModel(json, "result");
                        picDomain = ModelUtil.getStringValue(json, "picdomain");
                        messageState = ModelUtil.getBooleanValue(model, "MessageState");
                        zhuantiArray = ModelUtil.getArrayValue(model, "SpecialFocusFigures");
                        wktArray = ModelUtil.getArrayValue(model, "MallMicroClass");
                        btnArray = ModelUtil.getArrayValue(model,"MenuFocusFigures");
                        guanggaoArray = ModelUtil.getArrayValue(model,"TopFocusFigures");
                        seckillArray = ModelUtil.getArrayValue(model,"SeckillFocusFigures");
                        newPeopleArray = ModelUtil.getArrayValue(model,"ScrollBannerFocusFigures");
                        tempObj = ModelUtil.getModel(model,"MallRecommend");
                        // Called last, because initData reads every field assigned above.
                        initData();
                    }

                    @Override
                    public void onError() {
                        showError();
                    }

                    // Ends the pull-to-refresh animation and hides the progress dialog. The null
                    // check covers a reply that arrives after the views are unbound.
                    @Override
                    public void startSuccess(int statusCode) {
                        if (pullToRefreshScrollView != null) {
                            pullToRefreshScrollView.onRefreshComplete();
                        }
                        progressUtil.hideProgress();
                    }
                }, showError
        );
    }

    /**
     * Logs in to IM through the base class, then redraws the message icon, because the unread IM
     * conversation counts feed into updateMsgIcon.
     */
    private void imLogin() {
            loginIm(false,new ImResponseHandler() {
            @Override
            public void onSuccess() {
                updateMsgIcon();
            }
        });
    }
    //初始化页面
    private void initData() {
        // When the reply carries no "result" object, every section keeps its previous state.
        if (model != null) {
            // Draws the icon right away from the current state; imLogin redraws it again once IM
            // login succeeds.
            updateMsgIcon();
            imLogin();

            // The badge shows the count from the home data only for a logged-in user; otherwise it
            // is reset to "0".
            if (SPUtils.getIsLogin(getActivity())) {
                cartCount.setText(ModelUtil.getStringValue(model, "ShopCartCount"));
            } else {
                cartCount.setText("0");
            }

            topJinxuan.setText(ModelUtil.getStringValue(model, "MallSolution"));
            topWkt.setText(ModelUtil.getStringValue(model, "MallMicroClassTxt"));
            topTuijian.setText(ModelUtil.getStringValue(model, "MallBuy"));

            //广告
            if (guanggaoArray != null && guanggaoArray.length() > 0) {
                bannerView.setVisibility(View.VISIBLE);
                topLine.setVisibility(View.GONE);
                // The banner is given its data before startAd is called.
                bannerView.notifyDataSetChanged(guanggaoArray,picDomain);
                bannerView.startAd();
            } else {
                topLine.setVisibility(View.VISIBLE);
                bannerView.setVisibility(View.GONE);
            }

            //新人专享
            if (newPeopleArray.length () > 0){
                xinrenLayout.setVisibility(View.VISIBLE);
                JSONObject xinJson = ModelUtil.getModel(newPeopleArray ,0);
                ImageLoad.loadImg(getActivity(),picDomain,ModelUtil.getStringValue(xinJson ,"PicUrl"),xinrenImg);
                // The listener reads the item back from the tag, so re-rendering only needs a new
                // tag for a click to route the new item.
                xinrenImg.setTag(xinJson);
                xinrenImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JSONObject json = (JSONObject) v.getTag();
                        Statistics("App_健康优选", "click", "button", "健康优选_新人专享", ModelUtil.getStringValue(json, "Type"), json);
                        guanggaoGo(json);
                    }
                });
            }else {
                xinrenLayout.setVisibility(View.GONE);
            }

            //秒杀判断
            if (seckillArray.length() > 0){

                // The lock is the fragment itself, shared with ScrollTask2 and updateMiaoSha. For
                // example, start 1000 and end 4600 give time 3600, and the clock starts ticking.
                long startTime = ModelUtil.getLongValue(model, "MallSeckillStartime");
                long endTime = ModelUtil.getLongValue(model, "MallSeckillEndTime");

                synchronized (this) {
                    time = endTime - startTime;
                }

                // Draws the clock at once; updateTime hides it when time is zero or negative.
                updateTime();
                // A ticking executor starts only for a positive time. Any earlier executor was
                // already shut down at the start of getDatas.
                if (time > 0) {
                    startTime();
                }
                miaoshaLayout.setVisibility(View.VISIBLE);
                // All three slots are hidden first with INVISIBLE, so they keep their space. For
                // example, two items show slots 1 and 2 and leave slot 3 blank.
                ImageView[] miaoshaSlots = {miaoshaImg1, miaoshaImg2, miaoshaImg3};
                for (ImageView slot : miaoshaSlots) {
                    slot.setVisibility(View.INVISIBLE);
                }
                for(int i = 0;i < seckillArray.length();i++ ){
                    JSONObject json = ModelUtil.getModel(seckillArray,i);
                    // Items past the third are skipped: the bounds check stops the visibility
                    // change, and the switch has no case for them.
                    if (i < miaoshaSlots.length) {
                        miaoshaSlots[i].setVisibility(View.VISIBLE);
                    }
                    switch (i) {
                        case 0:
                            miaoshaImg1.setTag(json);
                            ImageLoad.loadImg(getActivity(),picDomain,ModelUtil.getStringValue(json ,"PicUrl"),miaoshaImg1);
                            miaoshaImg1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    JSONObject json = (JSONObject) v.getTag();
                                    Statistics("App_健康优选", "click", "button", "健康优选_秒杀1", ModelUtil.getStringValue(json, "Type"), json);
                                    guanggaoGo(json);
                                }
                            });
                            break;
                        case 1:
                            miaoshaImg2.setTag(json);
                            ImageLoad.loadImg(getActivity(),picDomain,ModelUtil.getStringValue(json ,"PicUrl"),miaoshaImg2);
                            miaoshaImg2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    JSONObject json = (JSONObject) v.getTag();
                                    Statistics("App_健康优选", "click", "button", "健康优选_秒杀2", ModelUtil.getStringValue(json, "Type"), json);
                                    guanggaoGo(json);
                                }
                            });
                            break;
                        case 2:

                            miaoshaImg3.setTag(json);
                            ImageLoad.loadImg(getActivity(),picDomain,ModelUtil.getStringValue(json ,"PicUrl"),miaoshaImg3);
                            miaoshaImg3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    JSONObject json = (JSONObject) v.getTag();
                                    Statistics("App_健康优选", "click", "button", "健康优选_秒杀3", ModelUtil.getStringValue(json, "Type"), json);
                                    guanggaoGo(json);
                                }
                            });
                            break;
                    }
                }
            }else{
                miaoshaLayout.setVisibility(View.GONE);
            }

            //按钮
            if (btnArray.length()>0){
                // Both rows and all eight slots are reset first. With five items, the top row
                // shows all four, and the bottom row shows slot 5 with slots 6 to 8 invisible.
                // With three items, the bottom row stays GONE.
                btnTop.setVisibility(View.GONE);
                btnBott.setVisibility(View.GONE);
                btnLayout.setVisibility(View.VISIBLE);
                View[] btnSlots = {btnLayout1, btnLayout2, btnLayout3, btnLayout4, btnLayout5, btnLayout6, btnLayout7, btnLayout8};
                for (View slot : btnSlots) {
                    slot.setVisibility(View.INVISIBLE);
                }
                for(int i =0;i<btnArray.length();i++){
                    JSONObject json = ModelUtil.getModel(btnArray,i);
                    if (i < btnSlots.length) {
                        btnSlots[i].setVisibility(View.VISIBLE);
                    }
                    switch (i){
                        case 0 :
                            // Index 0 and index 4 also reveal their row, so a row appears only
                            // when it holds at least one item.
                            btnTop.setVisibility(View.VISIBLE);
                            btnTxt1.setText(ModelUtil.getStringValue(json,"Instructions"));
                            ImageLoad.loadImg(getActivity(),picDomain, ModelUtil.getStringValue(json,"PicUrl"),btnImg1);
                            btnLayout1.setTag(json);
                            btnLayout1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    JSONObject json = (JSONObject) v.getTag();
                                    Statistics("App_健康优选", "click", "button", "健康优选_btn1", ModelUtil.getStringValue(json, "Type"), json);
                                    guanggaoGo(json);
                                }
                            });
                            break;
                        case 1 :
                            btnTxt2.setText(ModelUtil.getStringValue(json,"Instructions"));
                            ImageLoad.loadImg(getActivity(),picDomain, ModelUtil.getStringValue(json,"PicUrl"),btnImg2);
                            btnLayout2.setTag(json);
                            btnLayout2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    JSONObject json = (JSONObject) v.getTag();
                                    Statistics("App_健康优选", "click", "button", "健康优选_btn2", ModelUtil.getStringValue(json, "Type"), json);
                                    guanggaoGo(json);
                                }
                            });
                            break;
                        case  2 :
                            btnTxt3.setText(ModelUtil.getStringValue(json,"Instructions"));
                            ImageLoad.loadImg(getActivity(),picDomain, ModelUtil.getStringValue(json,"PicUrl"),btnImg3);
                            btnLayout3.setTag(json);
                            btnLayout3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    JSONObject json = (JSONObject) v.getTag();
                                    Statistics("App_健康优选", "click", "button", "健康优选_btn3", ModelUtil.getStringValue(json, "Type"), json);
                                    guanggaoGo(json);
                                }
                            });
                            break;
                        case  3 :
                            btnTxt4.setText(ModelUtil.getStringValue(json,"Instructions"));
                            ImageLoad.loadImg(getActivity(),picDomain, ModelUtil.getStringValue(json,"PicUrl"),btnImg4);
                            btnLayout4.setTag(json);
                            btnLayout4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    JSONObject json = (JSONObject) v.getTag();
                                    Statistics("App_健康优选", "click", "button", "健康优选_btn4", ModelUtil.getStringValue(json, "Type"), json);
                                    guanggaoGo(json);
                                }
                            });
                            break;
                        case  4 :
                            btnBott.setVisibility(View.VISIBLE);
                            btnTxt5.setText(ModelUtil.getStringValue(json,"Instructions"));
                            ImageLoad.loadImg(getActivity(),picDomain, ModelUtil.getStringValue(json,"PicUrl"),btnImg5);
                            btnLayout5.setTag(json);
                            btnLayout5.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    JSONObject json = (JSONObject) v.getTag();
                                    Statistics("App_健康优选", "click", "button", "健康优选_btn5", ModelUtil.getStringValue(json, "Type"), json);
                                    guanggaoGo(json);
                                }
                            });
                            break;
                        case  5 :
                            btnTxt6.setText(ModelUtil.getStringValue(json,"Instructions"));
                            ImageLoad.loadImg(getActivity(),picDomain, ModelUtil.getStringValue(json,"PicUrl"),btnImg6);
                            btnLayout6.setTag(json);
                            btnLayout6.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    JSONObject json = (JSONObject) v.getTag();
                                    Statistics("App_健康优选", "click", "button", "健康优选_btn6", ModelUtil.getStringValue(json, "Type"), json);
                                    guanggaoGo(json);
                                }
                            });
                            break;
                        case  6 :
                            btnTxt7.setText(ModelUtil.getStringValue(json,"Instructions"));
                            ImageLoad.loadImg(getActivity(),picDomain, ModelUtil.getStringValue(json,"PicUrl"),btnImg7);
                            btnLayout7.setTag(json);
                            btnLayout7.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    JSONObject json = (JSONObject) v.getTag();
                                    Statistics("App_健康优选", "click", "button", "健康优选_btn7", ModelUtil.getStringValue(json, "Type"), json);
                                    guanggaoGo(json);
                                }
                            });
                            break;
                        case  7 :
                            btnTxt8.setText(ModelUtil.getStringValue(json,"Instructions"));
                            ImageLoad.loadImg(getActivity(),picDomain, ModelUtil.getStringValue(json,"PicUrl"),btnImg8);
                            btnLayout8.setTag(json);
                            btnLayout8.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    JSONObject json = (JSONObject) v.getTag();
                                    Statistics("App_健康优选", "click", "button", "健康优选_btn8", ModelUtil.getStringValue(json, "Type"), json);
                                    guanggaoGo(json);
                                }
                            });
                            break;
                    }
                }
            }else{
                btnLayout.setVisibility(View.GONE);
            }
            //专题
            if (zhuantiArray.length() > 0) {
                zhuantiBody.setVisibility(View.VISIBLE);
                // The adapter gets the width scale and density. UIHelper then sets the list's
                // height from its children, using the pixel width.
                jxAdapter.notifyDataSetChanged(zhuantiArray, picDomain,mScreenWidth ,density);
                UIHelper.setListViewHeightBasedOnChildren(zhuantiListView ,width);
            } else {
                zhuantiBody.setVisibility(View.GONE);
            }

            //微课堂
            if (wktArray.length() > 0) {
                wktBody.setVisibility(View.VISIBLE);
                // Rebuilds the card row from wktArray, which was already assigned in the success
                // callback.
                initWktResou();
            } else {
                wktBody.setVisibility(View.GONE);
            }

            //推荐
            JSONArray tuijianArray = ModelUtil.getArrayValue(tempObj,"MallProductScreen");
            if (tuijianArray.length() > 0) {
                tuijianBody.setVisibility(View.VISIBLE);
                // The flat list goes through ModelUtil.getSplitArray with 2 before reaching the
                // adapter, so the adapter receives the reshaped array.
                JSONArray array = ModelUtil.getSplitArray(tuijianArray,2);
                tjAdapter.notifyDataSetChanged(array, picDomain,mScreenWidth,density);
                UIHelper.setListViewHeightBasedOnChildren(tuijianListView ,width);
            } else {
                tuijianBody.setVisibility(View.GONE);
            }

            //插屏广告
            if (ModelUtil.getModel(model,"FocusPD") != null){
                JSONObject adJson = ModelUtil.getModel(model,"FocusPD");
                String adUrl = picDomain +  ModelUtil.getStringValue(adJson,"PicUrl");
                if (!TextUtils.isEmpty(adUrl) && !adUrl.equals(SPUtils.getShopUrl(getActivity()))){
                    BitmapUtil bitmapUtil = new BitmapUtil();
                    // When the file is not cached yet, a download starts and nothing opens this
                    // time. A later load that finds the file can then open the page.
                    if (bitmapUtil.getFileImage(adUrl) == null) {
                        new ThreadImageLoader(adUrl).downLoad();
                    } else {
                        if ((((BaseApp) getActivity().getApplication()).getLastActivity() instanceof GuanggaoActivity)||(((BaseApp) getActivity().getApplication()).getLastActivity() instanceof QiandaoActivity)
                                ||(((BaseApp) getActivity().getApplication()).getLastActivity() instanceof KouLingActivity)||(((MainActivity)getActivity()).pageIndex!=2)||(!((MainActivity)getActivity()).isVisible)) {
                            // 不显示广告
                        } else {
                            if (TextUtils.isEmpty(SPUtils.getPlateShopID(getActivity()))  ){
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), GuanggaoActivity.class);
                                intent.putExtra("data", ModelUtil.getModel(model,"FocusPD").toString());
                                intent.putExtra("picDomain", picDomain);
                                // Request code 1073 has no case in onActivityResult, so returning
                                // from this page falls to the default branch, which redraws the
                                // message icon.
                                startActivityForResult(intent,1073);
                                getActivity().overridePendingTransition(R.anim.activity_alpha_in, 0);
                                // The URL is saved only after the page is launched. The same image
                                // will not open again until the server sends a different picture
                                // path.
                                SPUtils.setShopUrl(getActivity(),adUrl);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Hides the content until the first successful reply. It then derives every size from the
     * display metrics, so it must run before getDatas.
     */
    private void initUi() {
        fucengLayout.setVisibility(View.GONE);
        homeLayout.setVisibility(View.GONE);

        //计算高度
        DisplayMetrics dm = new DisplayMetrics();
        // The metrics are filled only while the fragment is attached to an activity.
        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        width = dm.widthPixels;
        mScreenWidth = width / dm.density / 360;
        density = dm.density;
        // The (int) cast applies only to the first term. For example, at density 3 and scale 1.0:
        // 480 + 175×3 + 129×3 = 480 + 525 + 387 = 1392 px.
        topH = (int) ((mScreenWidth * 160) * density) + (200 - 25) * density + 129 * density;

        UIHelper.imgHeight(bannerView,160,0,getActivity(),1);
        UIHelper.imgWidth(miaoshaImg1,164,getActivity());
        UIHelper.imgHeight(timeLayout,22,51,getActivity(),2);
        UIHelper.imgHeight(miaoshaLayout,193,0,getActivity(),1);
        UIHelper.imgHeight(xinrenLayout,129,0,getActivity(),1);

        // The banner hands the tapped view to this listener; its tag holds the banner item to log
        // and route.
        bannerView.initUI(getFragmentManager(),true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject json = (JSONObject) v.getTag();
                Statistics("App_健康优选", "click", "banner", "健康优选_TopBanner", ModelUtil.getStringValue(json, "Type"), json);
                guanggaoGo(json);
            }
        });
        // The first listener routes the tapped item as it is. The second builds a Type 11 item
        // whose "TypeName" is the item's "ProductID".
        jxAdapter = new ShopJXItemAdapter(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guanggaoGo((JSONObject) v.getTag());
            }
        },new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                JSONObject json = new JSONObject();
                ModelUtil.setModelValue(json, "Type", 11);
                ModelUtil.setModelValue(json, "TypeName", ModelUtil.getStringValue((JSONObject) v.getTag(),"ProductID"));
                guanggaoGo(json);
            }
        });
        zhuantiListView.setAdapter(jxAdapter);

        // Both listeners build the same Type 11 item from "ProductID", so either tapped area opens
        // the same target.
        tjAdapter = new ShopTuiJianItemAdapter(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject json = new JSONObject();
                ModelUtil.setModelValue(json, "Type", 11);
                ModelUtil.setModelValue(json, "TypeName", ModelUtil.getStringValue((JSONObject) v.getTag(),"ProductID"));
                guanggaoGo(json);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject json = new JSONObject();
                ModelUtil.setModelValue(json, "Type", 11);
                ModelUtil.setModelValue(json, "TypeName", ModelUtil.getStringValue((JSONObject) v.getTag(),"ProductID"));
                guanggaoGo(json);
            }
        });
        tuijianListView.setAdapter(tjAdapter);

        // A pull clears showError and reloads everything through getDatas.
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                showError = false;
                getDatas();
            }
        });

        scrollView = pullToRefreshScrollView.getRefreshableView();
        // Reads the scroll position on every touch event. On ACTION_UP it schedules scrollHandler
        // 100 ms later to follow any fling. Returning false leaves the touch to the scroll view.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                lastScrollY = scrollView.getScrollY();
                onScroll(lastScrollY);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 100);
                }
                return false;
            }
        });
    }

    /**
     * The row is cleared first so each reload does not append a second copy of every card.
     */
    private void initWktResou() {
        wktLayout.removeAllViews();
        for (int i = 0; i < wktArray.length(); i++) {
            JSONObject json = ModelUtil.getModel(wktArray, i);
            View view = getActivity().getLayoutInflater().inflate(R.layout.activity_wkt_roll, null);
            ImageView img = ButterKnife.findById(view, R.id.shop_roll_img);
            TextView txt = ButterKnife.findById(view, R.id.shop_roll_txt);
            TextView time = ButterKnife.findById(view, R.id.shop_roll_time);
            TextView doc = ButterKnife.findById(view, R.id.shop_roll_zhicheng);
            LinearLayout layout = ButterKnife.findById(view, R.id.shop_resou_btn);
            ImageView icon = ButterKnife.findById(view, R.id.shop_wktxl_icon);

            UIHelper.imgHeight(layout,202,152,getActivity(),1);
            UIHelper.imgWidth(layout,152,getActivity());
            UIHelper.imgHeight(img,100,0,getActivity(),1);

            // For Coursetype 1, the icon is shown and the title is padded with leading spaces.
            // Other types hide the icon and show the title unpadded.
            if (ModelUtil.getIntValue(json, "Coursetype") == 1) {
                icon.setVisibility(View.VISIBLE);
                txt.setText(String.format("          %s", ModelUtil.getStringValue(json, "Title")));
            } else {
                icon.setVisibility(View.GONE);
                txt.setText(ModelUtil.getStringValue(json, "Title"));
            }
            time.setText(ModelUtil.getStringValue(json, "Startime"));
            // The subtitle is "Name | doctitle" from the item.
            doc.setText(String.format("%s | %s", ModelUtil.getStringValue(json,"Name"),ModelUtil.getStringValue(json, "doctitle")));
            ImageLoad.loadImg(getActivity(), picDomain, ModelUtil.getStringValue(json,"Img"), img);
            layout.setTag(json);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    guanggaoGo((JSONObject) v.getTag());
                }
            });
            wktLayout.addView(view);
        }
    }

    //滑动事件
    private Handler scrollHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (scrollView != null) {
                int scrollY = scrollView.getScrollY();
                if (lastScrollY != scrollY) {
                    lastScrollY = scrollY;
                    scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 100);
                }
                onScroll(scrollY);
            }
        }
    };

    //秒杀活动
    private Handler handler2 = new Handler() {
        public void handleMessage(Message msg) {
            if (timeLayout != null) {
                updateTime();
            }
        }
    };

    // 定时任务
    private ScheduledExecutorService scheduledExecutorService2;

    /**
     * Decrements and posts under the fragment lock each second. Once time reaches zero or less,
     * updateTime hides the clock, but the task keeps running until stopTimePlay shuts the executor
     * down.
     */
    private class ScrollTask2 implements Runnable {
        public void run() {
            synchronized (ShopFragment.this) {
                time--;
                handler2.obtainMessage().sendToTarget();
            }
        }
    }

    // 开始秒杀倒计时
    private void startTime() {
        // A new single-thread executor is made on each call. The first tick comes one second after
        // start, then one every second.
        scheduledExecutorService2 = Executors.newSingleThreadScheduledExecutor();
        // 每隔1秒钟执行一次ScrollTask2,动态更新秒杀倒计时
        scheduledExecutorService2.scheduleAtFixedRate(new ScrollTask2(), 1, 1,
                TimeUnit.SECONDS);
    }

    // 停止秒杀倒计时
    private void stopTimePlay() {
        // shutdown stops further scheduled runs. The field keeps the old reference until startTime
        // replaces it.
        if (scheduledExecutorService2 != null) {
            scheduledExecutorService2.shutdown();
        }
    }

    // 更新消息图标
    private void updateMsgIcon() {
        if (msgBtn != null) {
            if (messageState) {
                msgBtn.setImageResource(R.drawable.message_show_icon2);
            } else {
                msgBtn.setImageResource(R.drawable.message_no_icon2);
                kefuDian.setVisibility(View.GONE);
                if (SPUtils.getIsLogin(getActivity())) {
                    List<TIMConversation> conversationList = TIMManagerExt.getInstance().getConversationList();
                    for (int i = 0; i < conversationList.size(); i++) {
                        TIMConversationExt timConversationExt = new TIMConversationExt(conversationList.get(i));
                        if (timConversationExt.getUnreadMessageNum() > 0) {
                            msgBtn.setImageResource(R.drawable.message_show_icon2);
                        }
                    }
                    if (Unicorn.getUnreadCount()>0){
                        msgBtn.setImageResource(R.drawable.message_show_icon2);
                        kefuDian.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

    }

    // 秒杀
    public void updateMiaoSha() {
        JSONObject json = new JSONObject();
        httpUtil.postNew(getActivity(), getClass().getName(), Config.URL.POST_SECKILL_STARTENDTIME, json, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject result) {
                JSONObject json = ModelUtil.getModel(result, "result");
                long startTime = ModelUtil.getLongValue(json, "MallSeckillStartime");
                long endTime = ModelUtil.getLongValue(json, "MallSeckillEndTime");
                synchronized (ShopFragment.this) {
                    time = endTime - startTime;
                }
                // as in handler2: once the tab's views are gone there is no clock to draw
                if (timeLayout != null) {
                    updateTime();
                }

            }

            @Override
            public void startSuccess(int statusCode) {
            }

        }, false);
    }


    /**
     * DateUtil.getTime returns three strings, and elements 0, 1 and 2 fill the hour, minute and
     * second fields. A value of zero or less hides the clock instead.
     */
    private void updateTime() {
        if (time > 0) {
            timeLayout.setVisibility(View.VISIBLE);
            String[] str = DateUtil.getTime(time);
            hourTxt.setText(str[0]);
            minTxt.setText(str[1]);
            secTxt.setText(str[2]);
        } else {
            timeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Public so it can be called from outside. The button shows only while the offset is strictly
     * greater than topH.
     */
    public void onScroll(int pos) {
        if (topBtn != null) {
            if (pos > topH) {
                topBtn.setVisibility(View.VISIBLE);
            } else {
                topBtn.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Several buttons route synthetic items by numeric Type: the service button uses 48, the
     * category button uses 71, and the cart uses 22 with TypeName 0. The recommend button routes
     * tempObj as it is.
     */
    @OnClick({R.id.shop_top_btn, R.id.title_right_btn, R.id.shop_fenlei_btn, R.id.shop_xinren_no, R.id.find_layout, R.id.shop_car_btn, R.id.shop_tuijian_btn,R.id.shop_kefu_btn})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.shop_kefu_btn:
                JSONObject json1 = new JSONObject();
                ModelUtil.setModelValue(json1, "Type", 48);
                guanggaoGo(json1);
                break;
            case R.id.find_layout :
                if (getActivity() != null) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), SearchActivity.class);
                    intent.putExtra("initTopType", 0);
                    startActivityForResult(intent, 1095);
                }
                break;
            case R.id.shop_top_btn:
            // The scroll is posted to the scroll view's queue and runs from there. The button is
            // hidden at that point rather than waiting for scrollHandler.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    topBtn.setVisibility(View.GONE);
                    scrollView.fullScroll(ScrollView.FOCUS_UP);
                }
            });
                break;
            case R.id.title_right_btn:
                // Without a login, the message screen is not opened and gotoLogin is called
                // instead.
                if (SPUtils.getIsLogin(getActivity())&&getActivity()!=null) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), XiaoxiActivity.class);
                    startActivityForResult(intent, 1018);
                } else {
                    gotoLogin();
                }
                break;
            case R.id.shop_fenlei_btn:
                JSONObject json = new JSONObject();
                ModelUtil.setModelValue(json, "Type", 71);
                Statistics("App_健康优选", "click", "button", "育儿知识_分类", "", null);
                guanggaoGo(json);
                break;
            case  R.id.shop_tuijian_btn:
                guanggaoGo(tempObj);
            break;
            case R.id.shop_car_btn:

                JSONObject cartJson = new JSONObject();
                ModelUtil.setModelValue(cartJson, "Type", 22);
                ModelUtil.setModelValue(cartJson, "TypeName", 0);
                guanggaoGo(cartJson);
                break;

            case  R.id.shop_xinren_no:
                // Hides the promo only until the next initData, which shows it again when
                // newPeopleArray has items.
                if (xinrenLayout.getVisibility() == View.VISIBLE){
                    xinrenLayout.setVisibility(View.GONE);
                }
                break;
        }

    }

    /**
     * Stops the banner rotation while paused; onStart and onResume turn it back on.
     */
    @Override
    public void onPause() {
        super.onPause();
        //停止轮播
        bannerView.setIsRun(false);
    }

    //	当绑定到界面时候
    @Override
    public void onResume() {
        // On each resume, the banner restarts and the seckill start and end values are refreshed.
        super.onResume();
        bannerView.setIsRun(true);

        updateMiaoSha();
    }

    /**
     * Order matters: initUi must create the adapters and listeners before getDatas, whose reply
     * feeds them. The activity is cast to MainActivity, and page 2 is recorded for the checks in
     * initData and onActivityResult.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = initMainView(inflater, container, R.layout.activity_shop_title, R.layout.activity_shop);
        initUi();
        progressUtil.showProgress(null, "加载中...", false);
        getDatas();

        if (getActivity() != null) {
           ((MainActivity)getActivity()).pageIndex = 2;
        }
        ((MainActivity) getActivity()).currFragment = this;

        //统计
        Statistics("App_健康优选", "view", "page", "首页_健康优选", "", null);
        return view;
    }

    /**
     * Hook from the base class that shows the progress dialog and reloads everything.
     */
    @Override
    protected void refresh() {
        progressUtil.showProgress(null, "加载中...", false);
        getDatas();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // For request 1064, result 2000 puts the scroll view into its refreshing state.
            case 1064:
                switch (resultCode) {
                    case 2000:
                        pullToRefreshScrollView.setRefreshing();
                        break;
                }
                break;
            // For request 1018, result 2000 with data takes the new message state from the extra,
            // defaulting to false when it is missing.
            case 1018:
                switch (resultCode) {
                    case 2000:
                        if (data != null) {
                            messageState = data.getBooleanExtra("MessageState", false);
                            updateMsgIcon();
                        }
                        break;
                }

                break;
            default:
                updateMsgIcon();
                break;
        }

        // After any result, the activity is sent back through gotoPage if it is no longer on page
        // 2. The cart count is reloaded for a logged-in user.
        MainActivity activity = (MainActivity) getActivity();
        if (activity.pageIndex != 2) {
            activity.gotoPage();
        }
        if (SPUtils.getIsLogin(getActivity())) {
            getCarCount();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shuts down the countdown before the views are unbound, so no new ticks arrive for a
     * destroyed view.
     */
    @Override
    public void onDestroyView() {
        stopTimePlay();
        super.onDestroyView();
    }

    /**
     * Public trigger for a full reload through getDatas, using the current showError value.
     */
    public void updateXiaoxi() {
        getDatas();
    }

    /**
     * Sets the banner running again when the fragment becomes visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        bannerView.setIsRun(true);
    }

}
