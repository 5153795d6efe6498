/*
 * Shows a paged list of class entries under a header holding a featured class, its status label
 * and a rotating banner pager, all filled from one POST endpoint. onCreate builds the list with
 * its header and footer and starts the first load. Pull-to-refresh resets pageIndex to 0 and
 * reloads, and reaching the last item asks for the next page while totalCount exceeds the loaded
 * rows. A page-0 response replaces the rows, featured class, state and banners and then redraws
 * the header, while later pages append. Tapping a row or the featured class opens a web view
 * screen with the jump URL and share fields. Result codes 2004, 2005 and 2007 from child screens
 * are passed back before this screen closes.
 */
package yuer.shopkv.com.shopkvyuer.ui.wuwei;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.ui.adapter.GuanggaoPageFragmentAdapter;
import yuer.shopkv.com.shopkvyuer.ui.adapter.WeiketangAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseFragmentActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;
import yuer.shopkv.com.shopkvyuer.utils.LogUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.pageindicator.CirclePageIndicator;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

/**
 * unbinder, progressUtil, httpUtil and gotoLogin are used here but not declared here, so they come
 * from BaseFragmentActivity.
 */
public class WeiketangActivity extends BaseFragmentActivity {

    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.listview)
    PullToRefreshListView pullListview;

    private ListView listView;
    /**
     * Rows in list order. Page 0 replaces the array and later pages append to it, and its length
     * against totalCount decides whether another page is requested.
     */
    private JSONArray datas = new JSONArray();
    private WeiketangAdapter adapter;
    private View footer;

    /**
     * Featured class taken from "HistoryClass". Its Cover fills the header image, and its JumpUrl
     * and share fields feed the header click.
     */
    private JSONObject model = new JSONObject();
    private JSONArray guanggaoDatas = new JSONArray();
    /**
     * Taken from "Isopen". 1 and 3 pick two labels, any other value picks a third, and only 1 and
     * 3 make the header clickable.
     */
    private int state;

    private View headerV;
    private TextView noDataTxt;
    private ImageView headerImg;
    private TextView stateTxt;
    private ViewPager mPager;
    private CirclePageIndicator mIndicator;
    private GuanggaoPageFragmentAdapter mAdapter;
    /**
     * Zero-based page to request. It is incremented before a load-more and moved back when that
     * page comes back empty or pageChange fires.
     */
    private int pageIndex = 0;
    private int totalCount = 0;
    /**
     * Blocks a second load-more while one is in flight. startSuccess clears it.
     */
    private boolean isLoadingMore = false;
    /**
     * Base for image paths, overwritten by each response's PicDomain before any image is drawn.
     */
    private String picDomain = "http://images.kidsclass.example/";

    /**
     * startAd shuts down the previous executor before making a new one, so an older periodic task
     * stops repeating.
     */
    private ScheduledExecutorService scheduledExecutorService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weiketang);
        // Bound views must be set before initUi reads them.
        unbinder = ButterKnife.bind(this);
        UIHelper.initSystemBar(this);

        initUi();
        // The progress dialog stays up until startSuccess hides it.
        progressUtil.showProgress(null, "加载中...");
        getDatas();
    }

    @OnClick({R.id.title_return_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                // The back key reaches this branch through performClick, so both exits report
                // 2000.
                setResult(2000);
                finish();
                break;
            default:
                break;
        }
    }

    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("育儿微课堂");

        // Header and footer are added before setAdapter so the list wraps the adapter with them.
        listView = pullListview.getRefreshableView();

        adapter = new WeiketangAdapter(this);
        listView.addHeaderView(getHeaderView());
        listView.addFooterView(getFooterView());
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position counts header rows. With one header, the first row is position 1 and
                // index 0. The header gives -1 and the footer gives datas.length(), and the check
                // below rejects both.
                final int index = position - listView.getHeaderViewsCount();
                if (datas.length() > 0 && index < datas.length() && index >= 0) {
                    JSONObject obj = ModelUtil.getModel(datas, index);

                    Intent detail = new Intent();
                    String url = ModelUtil.getStringValue(obj, "JumpUrl");

                    // "$$" marks a slot for the user's ID. A logged-out user goes to login and
                    // nothing opens. Otherwise every "$$" is replaced, so "x?uid=$$" becomes
                    // "x?uid=123" for user 123.
                    if (url.contains("$$")) {
                        if (!SPUtils.getIsLogin(WeiketangActivity.this)) {
                            gotoLogin();
                            return;
                        }
                        url = url.replaceAll("\\$\\$", ModelUtil.getStringValue(SPUtils.getUserInfo(WeiketangActivity.this), "UserID"));
                    }

                    detail.putExtra("url", url);
                    detail.putExtra("title", "育儿微课堂");

                    detail.putExtra("fenxiangTitle", ModelUtil.getStringValue(obj, "ShareTitle"));
                    detail.putExtra("fenxiangContent", ModelUtil.getStringValue(obj, "ShareContent"));
                    detail.putExtra("fenxiangIcon", ModelUtil.getStringValue(obj, "SharePic"));
                    detail.putExtra("ShareLink", ModelUtil.getStringValue(obj, "ShareLink"));

                    detail.setClass(WeiketangActivity.this, WeiketangWebViewActivity.class);
                    // 1071 is one of the request codes onActivityResult forwards.
                    startActivityForResult(detail, 1071);
                }
            }
        });

        pullListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Restarting at page 0 makes the response replace rows, header and banners.
                pageIndex = 0;
                getDatas();
            }
        });

        pullListview.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // totalCount 45 with 40 rows shows the footer and asks for the next page, while 45
                // loaded hides it. isLoadingMore stops repeat requests while the last item stays
                // visible.
                if (WeiketangActivity.this.totalCount > datas.length()) {
                    footer.setVisibility(View.VISIBLE);
                    if (!isLoadingMore) {
                        isLoadingMore = true;
                        WeiketangActivity.this.pageIndex++;
                        getDatas();
                    }
                } else {
                    footer.setVisibility(View.GONE);
                }
            }
        });
    }

    private View getHeaderView() {
        // Inflated without a parent and hidden until the first page-0 response runs initData.
        headerV = getLayoutInflater().inflate(R.layout.activity_weiketang_header, null);
        noDataTxt = (TextView) ButterKnife.findById(headerV, R.id.no_data_tishi_txt);
        noDataTxt.setText("( >﹏<。) \n没有相 关信息");

        stateTxt = (TextView) ButterKnife.findById(headerV, R.id.weiketang_state_txt);
        headerImg = (ImageView) ButterKnife.findById(headerV, R.id.weiketang_img);

        mPager = (ViewPager) ButterKnife.findById(headerV, R.id.pager);
        mIndicator = (CirclePageIndicator) ButterKnife.findById(headerV, R.id.indicator);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // The factor is the screen width in dp divided by 360. The margins 133 and 115 are scaled
        // by it and then converted to pixels, so 1080 px at density 3 gives 360 dp, factor 1 and a
        // 399 px left margin.
        float mScreenWidth = dm.widthPixels / dm.density / 360;
        float density = dm.density;

        RelativeLayout.LayoutParams stateLayoutParams = (RelativeLayout.LayoutParams) stateTxt.getLayoutParams();
        stateLayoutParams.setMargins((int) (133 * mScreenWidth * density), (int) (115 * mScreenWidth * density), 0, 0);
        stateTxt.setLayoutParams(stateLayoutParams);
        stateTxt.requestLayout();

        mAdapter = new GuanggaoPageFragmentAdapter(getSupportFragmentManager(), guanggaoClick);
        mPager.setAdapter(mAdapter);
        mIndicator.setViewPager(mPager);

        // While a finger drags the banner, the list is stopped from intercepting and rotation
        // stops. On lift or cancel, interception is allowed again and rotation restarts. Returning
        // false leaves the pager to handle the touch itself.
        mPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mPager.requestDisallowInterceptTouchEvent(false);
                        startAd();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mPager.requestDisallowInterceptTouchEvent(true);
                        stopPlay();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        ButterKnife.findById(headerV, R.id.weiketang_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps in any other state do nothing.
                if (state == 1 || state == 3) {
                    //正在直播或最新课程
                    Intent detail = new Intent();
                    String url = ModelUtil.getStringValue(model, "JumpUrl");

                    if (url.contains("$$")) {
                        if (!SPUtils.getIsLogin(WeiketangActivity.this)) {
                            gotoLogin();
                            return;
                        }
                        url = url.replaceAll("\\$\\$", ModelUtil.getStringValue(SPUtils.getUserInfo(WeiketangActivity.this), "UserID"));
                    }

                    detail.putExtra("url", url);
                    detail.putExtra("title", "育儿微课堂");

                    detail.putExtra("fenxiangTitle", ModelUtil.getStringValue(model, "ShareTitle"));
                    detail.putExtra("fenxiangContent", ModelUtil.getStringValue(model, "ShareContent"));
                    detail.putExtra("fenxiangIcon", ModelUtil.getStringValue(model, "SharePic"));
                    detail.putExtra("ShareLink", ModelUtil.getStringValue(model, "ShareLink"));

                    detail.setClass(WeiketangActivity.this, WeiketangWebViewActivity.class);
                    startActivityForResult(detail, 1071);
                }
            }
        });
        headerV.setVisibility(View.GONE);
        return headerV;
    }

    private View getFooterView() {
        View v = getLayoutInflater().inflate(R.layout.list_more_footer, null);
        // The inner footer view is what load-more shows and hides, while the whole inflated layout
        // is added to the list.
        footer = ButterKnife.findById(v, R.id.footer_view);
        return v;
    }

    private void initData() {
        // Runs only after a page-0 response.
        if (model != null) {
            ImageLoad.loadImg(picDomain, ModelUtil.getStringValue(model, "Cover"), R.drawable.default_bj,
                    R.drawable.default_bj, headerImg);

            if (state == 1)
                stateTxt.setText("正在直播");
            else if (state == 3)
                stateTxt.setText("最新课程");
            else stateTxt.setText("即将开课");

            // The banner adapter gets the new list and image base, and pager and indicator go back
            // to the first page. Rotation starts only with two or more banners.
            mAdapter.notifyDataSetChanged(guanggaoDatas, picDomain);
            mPager.setCurrentItem(0);
            mIndicator.setCurrentItem(0);
            if (guanggaoDatas.length() > 1)
                startAd();

            // The header first appears here, once its content is filled.
            headerV.setVisibility(View.VISIBLE);
        }
    }

    private void notifyDataSetChanged() {
        adapter.notifyDataSetChanged(datas, picDomain);
    }

    private void getDatas() {
        // Rotation stops while banner data may be replaced, which only a page-0 load does.
        // initData restarts it when more than one banner arrives.
        if (pageIndex == 0)
            stopPlay();
        // Each request sends the page index and a fixed page size of 20.
        HttpParamModel params = new HttpParamModel();
        params.add("PageIndex", pageIndex + "");
        params.add("PageSize", "20");

        LogUtil.i("params", "url=https://api.kidsclass.example/api/MicroClassRoomApp/PostClassList");
        httpUtil.post(this, this.getClass().getName(),
                "https://api.kidsclass.example/api/MicroClassRoomApp/PostClassList", params, new HttpResponseHandler() {
                    @Override
                    public void onSuccess(JSONObject data, String response) {
                        // pullListview is null once the binding's unbind has run. Late responses
                        // then change nothing.
                        if (pullListview != null) {

                            picDomain = ModelUtil.getStringValue(data, "PicDomain");
                            JSONArray array = ModelUtil.getArrayValue(data, "HistoryClassList");
                            if (pageIndex == 0) {
                                // totalCount and the row list are reset only on page 0.
                                totalCount = ModelUtil.getIntValue(data, "TotalCount");
                                datas = array;

                                // An empty first page shows the no-data text inside the header.
                                if (datas.length() <= 0) {
                                    noDataTxt.setVisibility(View.VISIBLE);
                                } else {
                                    noDataTxt.setVisibility(View.GONE);
                                }

                                state = ModelUtil.getIntValue(data, "Isopen");
                                model = ModelUtil.getModel(data, "HistoryClass");
                                // Banners are replaced only when the response has a list,
                                // otherwise the previous banners stay.
                                if (ModelUtil.getArrayValue(data, "FocusListResultModel", "FocusList") != null)
                                    guanggaoDatas = ModelUtil.getArrayValue(data, "FocusListResultModel", "FocusList");
                                notifyDataSetChanged();
                                initData();
                            } else {
                                // An empty later page moves pageIndex back, so the next load-more
                                // asks for that page again.
                                if (array.length() > 0) {
                                    for (int i = 0; i < array.length(); i++) {
                                        datas.put(ModelUtil.getModel(array, i));
                                    }
                                    notifyDataSetChanged();
                                } else {
                                    pageIndex--;
                                }
                            }
                        }
                    }

                    @Override
                    public void startSuccess() {
                        // Cleared before the view check, so a late response still unblocks
                        // load-more. It also ends the refresh spinner and progress dialog.
                        isLoadingMore = false;
                        if (pullListview != null) {
                            progressUtil.hideProgress();
                            pullListview.onRefreshComplete();
                        }
                    }

                    @Override
                    public void pageChange() {
                        // Undoes a load-more increment so a retry requests the same page, and page
                        // 0 stays at 0.
                        if (pullListview != null) {
                            if (pageIndex != 0)
                                pageIndex--;
                        }
                    }

                });
    }

    /**
     * Gates ScrollTask. onPause clears it so ticks while paused post nothing, and onResume sets it
     * again. The executor itself keeps running in between.
     */
    private boolean adIsRun = false;

    @Override
    public void onPause() {
        super.onPause();
        adIsRun = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        adIsRun = true;
    }

    @Override
    public void onDestroy() {
        // Shutting the executor before super stops further ticks from posting messages once the
        // screen is gone.
        stopPlay();
        super.onDestroy();
    }

    private void startAd() {
        adIsRun = true;
        if (scheduledExecutorService != null)
            scheduledExecutorService.shutdown();
        // The first tick comes after 5 s and then every 5 s.
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();

        // 每五秒钟切换一次图片显示
        scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 5, 5,
                TimeUnit.SECONDS);
    }

    private void stopPlay() {
        // The field keeps the shut-down executor, and startAd replaces it later.
        adIsRun = false;
        if (scheduledExecutorService != null)
            scheduledExecutorService.shutdown();
    }

    /**
     * Runs on the executor thread and only posts an empty message, leaving the page change to the
     * handler on the main thread, where views may be touched.
     */
    private class ScrollTask implements Runnable {

        @Override
        public void run() {
            if (adIsRun) {
                synchronized (mPager) {
                    // Ticks with no banners post nothing.
                    if (guanggaoDatas.length() > 0) {
                        handler.obtainMessage().sendToTarget();
                    }
                }
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean f = true;
        // Back behaves like the return button. Focus and camera keys are consumed by returning
        // true with no action.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBtn.performClick();
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            // 拦截对焦键和拍照键
        } else {
            f = super.onKeyDown(keyCode, event);
        }
        return f;
    }

    /**
     * Handed to the banner adapter. Each banner view's tag is cast to its JSONObject and passed to
     * guanggaoGo.
     */
    View.OnClickListener guanggaoClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            JSONObject obj = (JSONObject) v.getTag();
            guanggaoGo(obj);
        }
    };

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mPager != null) {
                // Wraps around: with 3 banners, page 2 gives (2+1)%3 = 0. The indicator bound to
                // mPager is asked to show that page.
                int next = (mPager.getCurrentItem() + 1) % (guanggaoDatas.length());
                mIndicator.setCurrentItem(next);
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results 2004, 2005 and 2007 from these requests are passed up with the same code and
        // this screen closes. Any other result, or any other request code, only reaches super.
        switch (requestCode) {
            case 1021:
            case 1049:
            case 1050:
            case 1069:
            case 1071:
            case 1075:
                switch (resultCode) {
                    case 2004:
                        setResult(2004);
                        finish();
                        // super still runs after finish so the base class sees every result.
                        super.onActivityResult(requestCode, resultCode, data);
                        break;
                    case 2005:
                        setResult(2005);
                        finish();
                        super.onActivityResult(requestCode, resultCode, data);
                        break;
                    case 2007:
                        setResult(2007);
                        finish();
                        super.onActivityResult(requestCode, resultCode, data);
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
}
