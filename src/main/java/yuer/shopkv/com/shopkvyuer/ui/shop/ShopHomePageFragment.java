/*
 * Shows one shop category page: a pull-to-refresh list of recommended items under a header with an
 * auto-scrolling banner, four top images and a countdown. Each page of rows comes from one paged
 * POST request. A page-0 response replaces all state and rebuilds the header through initData,
 * while later pages append rows to the list. A generation counter drops responses from superseded
 * first-page loads. Two single-thread scheduled executors tick the banner every 5 seconds and the
 * countdown every second, posting to main-thread Handlers, and clicks are forwarded to the parent
 * ShopFragment.
 */
package yuer.shopkv.com.shopkvyuer.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.ui.GuanggaoActivity;
import yuer.shopkv.com.shopkvyuer.ui.ShopFragment;
import yuer.shopkv.com.shopkvyuer.ui.adapter.GuanggaoPageFragmentAdapter;
import yuer.shopkv.com.shopkvyuer.ui.adapter.ShopAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BasePageFragment;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.BitmapUtil;
import yuer.shopkv.com.shopkvyuer.utils.DateUtil;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.HttpUtil;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;
import yuer.shopkv.com.shopkvyuer.utils.LogUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.utils.ThreadImageLoader;
import yuer.shopkv.com.shopkvyuer.view.pageindicator.CirclePageIndicator;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

public class ShopHomePageFragment extends BasePageFragment {

    /**
     * Bound by ButterKnife.bind in onCreateView, so initUi and every later use need onCreateView
     * to have run first.
     */
    @BindView(R.id.listview)
    PullToRefreshListView pullListView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Category JSON set by newInstance and reset by the pager adapter's instantiateItem; its "PID"
     * is sent as CateID, and "-100" turns on the banner/top-image/countdown tab.
     */
    public JSONObject model;

    protected HttpUtil httpUtil;

    private ListView listView;
    private ShopAdapter adapter;
    private View footer;
    private LinearLayout oneTabLayout;
    private ViewPager guanggaoPager;
    private CirclePageIndicator guanggaoIndicator;
    private TextView hourTxt, minTxt, secTxt;
    private View headView;
    private LinearLayout timeLayout;
    private ImageView topImg1, topImg2, topImg3, topImg4;


    /**
     * data holds the last page-0 response; datas holds the list rows, replaced on page 0 and
     * extended on later pages.
     */
    private JSONObject data = new JSONObject();
    private JSONArray datas = new JSONArray();

    private JSONArray topDatas = new JSONArray();

    private GuanggaoPageFragmentAdapter guanggaoAdapter;
    private JSONArray guanggaoDatas = new JSONArray();
    private ScheduledExecutorService scheduledExecutorService;
    private boolean adIsRun = false;

    /**
     * Countdown value, set from the first top item as EndTime minus StartTime and lowered by one
     * on each tick of ScrollTask2.
     */
    private long time = 0;
    private ScheduledExecutorService scheduledExecutorService2;
    private boolean timeIsRun = false;

    private String picDomain;
    private String danwei;

    /**
     * pageIndex is the page to request next; isEnd is set once a page returns fewer than 20 rows;
     * isLoadingMore blocks a second load-more while one is pending; loadGeneration rises with
     * every page-0 load.
     */
    private int pageIndex = 0;
    private boolean isEnd = false;
    private boolean isLoadingMore = false;
    private int loadGeneration = 0;

    /**
     * Advances the banner one step with wrap-around, e.g. with 3 banners at item 2, (2+1)%3 = 0;
     * it moves through the indicator, which drives the pager it was bound to. ScrollTask only
     * posts while guanggaoDatas is non-empty, which keeps the modulus from being zero.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (guanggaoPager != null) {
                int index = (guanggaoPager.getCurrentItem() + 1) % guanggaoDatas.length();

                guanggaoIndicator.setCurrentItem(index);

            }
        }

        ;
    };

    /**
     * Refreshes the countdown text on the thread that created the Handler, since ScrollTask2
     * changes time on an executor thread.
     */
    private Handler handler2 = new Handler() {
        public void handleMessage(Message msg) {
            if (timeLayout != null) {
                updateTime();
            }
        }

        ;
    };

    // 创建页面并设置分类数据和页号
    public static ShopHomePageFragment newInstance(JSONObject data, int index) {
        ShopHomePageFragment newFragment = new ShopHomePageFragment();
        newFragment.model = data;
        // index lives in BasePageFragment and, together with the class name, forms the request
        // tag, so each page cancels only its own requests.
        newFragment.index = index;
        return newFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(
                R.layout.activity_shop_page, container, false);

        ButterKnife.bind(this, view);

        httpUtil = HttpUtil.getHttpUtil();

        initUi();

        // Only the spinner is shown here; the first request is sent from onActivityCreated through
        // startView.
        pageIndex = 0;
        showProgress();


        return view;
    }

    private void initUi() {
        listView = pullListView.getRefreshableView();
        adapter = new ShopAdapter(getActivity());

        // Header and footer are added before setAdapter so the list wraps the adapter with them.
        listView.addHeaderView(getHeaderView());
        listView.addFooterView(getFooterView());
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position counts header rows, so one header row makes tap position 1 map to row
                // 0; a tap on the footer gives index == datas.length() and is rejected.
                final int index = position - listView.getHeaderViewsCount();
                if (datas.length() > 0 && index >= 0 && index < datas.length()) {
                    JSONObject obj = ModelUtil.getModel(datas, index);

                    gotoActivity(obj, "JumpType");
                }

            }
        });
        // Load-more trigger: once isEnd is set the footer is hidden and nothing is requested;
        // otherwise pageIndex moves forward and isLoadingMore stays true until startSuccess clears
        // it.
        pullListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                if (isEnd) {
                    footer.setVisibility(View.GONE);
                } else if (!isLoadingMore) {
                    footer.setVisibility(View.VISIBLE);
                    isLoadingMore = true;
                    pageIndex++;
                    getDatas();
                }
            }
        });
        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Going back to page 0 makes getDatas bump loadGeneration, so replies to older
                // requests are ignored.
                pageIndex = 0;
                getDatas();
            }
        });
    }

    private void getDatas() {
        // Both timers are stopped before every request; startAd restarts the banner after any
        // success, but the countdown restarts only through initData on a page-0 "-100" load.
        stopPlay();
        stopTimePlay();
        // Example: two quick refreshes give generations 1 and 2; when the reply for 1 arrives, 1
        // != 2 and it is dropped.
        if (pageIndex == 0) {
            loadGeneration++;
        }
        final int generation = loadGeneration;
        // The requested page is captured here because pageIndex can change before the reply
        // arrives.
        final int requestPage = pageIndex;
        final HttpParamModel params = new HttpParamModel();
        params.add("CateID", ModelUtil.getStringValue(model, "PID"));
        params.add("PageIndex", String.format("%s", pageIndex));
        params.add("PageSize", String.format("%s", 20));
        LogUtil.i("params", "url=https://api.shop.example/api/UMall_HomeApp/PostMallHome");
        httpUtil.post(getActivity(), getClass().getSimpleName() + index, "https://api.shop.example/api/UMall_HomeApp/PostMallHome", params, new HttpResponseHandler() {

            @Override
            public void startSuccess(int statusCode) {
                isLoadingMore = false;
                hideProgress();
                pullListView.onRefreshComplete();
            }

            @Override
            public void onFailure(Object msg, int statusCode) {
                // Rolls back the load-more increment so the same page is asked for again; it is
                // skipped when a newer page-0 load has started, because pageIndex then belongs to
                // that load.
                if (generation == loadGeneration && pageIndex != 0) {
                    pageIndex--;
                }
            }

            @Override
            public void onSuccess(JSONObject obj) {
                if (generation != loadGeneration) {
                    return;
                }

                JSONArray array = ModelUtil.getArrayValue(obj, "MallRecommends");

                // A first page resets isEnd and every header source, then initData redraws the
                // whole page.
                if (requestPage == 0) {
                    isEnd = false;
                    data = obj;
                    datas = array;
                    picDomain = ModelUtil.getStringValue(obj, "PicDomain");
                    danwei = ModelUtil.getStringValue(obj, "Danwei");
                    guanggaoDatas = ModelUtil.getArrayValue(obj, "FocusFigures");
                    topDatas = ModelUtil.getArrayValue(obj, "MallTopRecommends");
                    setCarCount(ModelUtil.getStringValue(obj, "ShopCartCount"));
                    initData();
                } else {
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            datas.put(ModelUtil.getModel(array, i));
                        }
                        // The third argument is screen width in dp over 360, e.g. 1080 px at
                        // density 3 gives 360 dp and a scale of 1.0.
                        adapter.notifyDataSetChanged(datas, picDomain, danwei, getResources().getDisplayMetrics().widthPixels / getResources().getDisplayMetrics().density / 360, getResources().getDisplayMetrics().density);
                    }
                }
                // A page shorter than PageSize ends paging: 20 rows keep it going, 7 or 0 rows
                // stop it.
                if (array.length() < 20) {
                    isEnd = true;
                }
                startAd();

            }
        }, false);
    }

    private void initData() {
        // The header tab is filled only for the category whose PID is "-100"; any other category
        // hides it.
        if (ModelUtil.getStringValue(model, "PID").equals("-100")) {

            //广告初始化数据
            guanggaoAdapter.notifyDataSetChanged(guanggaoDatas, picDomain);

            //限时抢购初始化
            for (int i = 0; i < topDatas.length(); i++) {
                JSONObject obj = ModelUtil.getModel(topDatas, i);
                switch (i) {
                    case 0:
                        ImageLoad.loadImg(picDomain, ModelUtil.getStringValue(obj, "Img"), R.drawable.default_bj, R.drawable.default_bj, topImg1);
                        long startTime = ModelUtil.getLongValue(obj, "StartTime");
                        long endTime = ModelUtil.getLongValue(obj, "EndTime");

                        // The countdown is the span between the two timestamps, not the time left
                        // from now, and only item 0 drives it.
                        time = endTime - startTime;
                        //显示倒计时
                        updateTime();

                        // The item is stored as the view's tag so the click listener reads back
                        // the object it belongs to.
                        topImg1.setTag(obj);
                        topImg1.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                JSONObject obj = (JSONObject) v.getTag();
                                gotoActivity(obj, "JumpType");
                            }
                        });

                        break;
                    case 1:
                        ImageLoad.loadImg(picDomain, ModelUtil.getStringValue(obj, "Img"), R.drawable.default_bj, R.drawable.default_bj, topImg2);

                        topImg2.setTag(obj);
                        topImg2.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                JSONObject obj = (JSONObject) v.getTag();
                                gotoActivity(obj, "JumpType");
                            }
                        });
                        break;
                    case 2:
                        ImageLoad.loadImg(picDomain, ModelUtil.getStringValue(obj, "Img"), R.drawable.default_bj, R.drawable.default_bj, topImg3);

                        topImg3.setTag(obj);
                        topImg3.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                JSONObject obj = (JSONObject) v.getTag();
                                gotoActivity(obj, "JumpType");
                            }
                        });
                        break;
                    case 3:
                        ImageLoad.loadImg(picDomain, ModelUtil.getStringValue(obj, "Img"), R.drawable.default_bj, R.drawable.default_bj, topImg4);

                        topImg4.setTag(obj);
                        topImg4.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                JSONObject obj = (JSONObject) v.getTag();
                                gotoActivity(obj, "JumpType");
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
            oneTabLayout.setVisibility(View.VISIBLE);
            //时间倒计时
            startTime();
        } else {
            oneTabLayout.setVisibility(View.GONE);
        }

        //初始化列表数据
        adapter.notifyDataSetChanged(datas, picDomain, danwei, getResources().getDisplayMetrics().widthPixels / getResources().getDisplayMetrics().density / 360, getResources().getDisplayMetrics().density);
        headView.setVisibility(View.VISIBLE);

        // The FocusPD popup shows at most once per image URL: if the image is not on disk yet, a
        // download starts and nothing shows now; on a later load the cached file opens
        // GuanggaoActivity and the URL is saved so it won't show again.
        if (ModelUtil.getModel(data, "FocusPD") != null) {
            JSONObject guanggaoObj = ModelUtil.getModel(data, "FocusPD");
            String picUrl = picDomain + ModelUtil.getStringValue(guanggaoObj, "PicUrl");

            if (!TextUtils.isEmpty(picUrl) && !picUrl.equals(SPUtils.getShopUrl(getActivity()))) {
                BitmapUtil bitmapUtil = new BitmapUtil();
                if (bitmapUtil.getFileImage(picUrl) == null) {
                    new ThreadImageLoader(picUrl).downLoad();
                } else {
                    Intent guanggao = new Intent();
                    guanggao.setClass(getActivity(), GuanggaoActivity.class);
                    guanggao.putExtra("data", ModelUtil.getModel(data, "FocusPD").toString());
                    guanggao.putExtra("picDomain", picDomain);
                    startActivityForResult(guanggao, 1073);
                    getActivity().overridePendingTransition(R.anim.activity_alpha_in, 0);
                    SPUtils.setShopUrl(getActivity(), picUrl);
                }
            }
        }
    }

    /**
     * Shows the countdown while time is above zero and hides it once it reaches zero or below;
     * DateUtil.getTime supplies the hour, minute and second strings.
     */
    private void updateTime() {
        if (time > 0) {
            timeLayout.setVisibility(View.VISIBLE);
            String[] strs = DateUtil.getTime(time);

            hourTxt.setText(strs[0]);
            minTxt.setText(strs[1]);
            secTxt.setText(strs[2]);
        } else {
            timeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing only clears the flags; the executors keep running, but their tasks do nothing
        // until onResume sets them again.
        adIsRun = false;
        timeIsRun = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        adIsRun = true;
        timeIsRun = true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // Loading starts here, once the host activity exists, since the request and
        // parent-fragment calls use getActivity().
        startView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels this page's pending requests and shuts down both timers so no ticks reach the
        // destroyed views.
        stopView();
        stopPlay();
        stopTimePlay();
    }

    private void startAd() {
        // 先停掉旧的轮播任务，避免重复启动
        stopPlay();
        adIsRun = true;
        scheduledExecutorService = Executors
                .newSingleThreadScheduledExecutor();
        // First banner step comes 5 seconds after start, then every 5 seconds.
        scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 5l, 5l,
                TimeUnit.SECONDS);
    }

    private void stopPlay() {
        adIsRun = false;
        if (scheduledExecutorService != null) {
            // shutdown stops further runs of the periodic task; a new executor is made on the next
            // start.
            scheduledExecutorService.shutdown();
        }
    }


    private void startTime() {
        timeIsRun = true;
        scheduledExecutorService2 = Executors
                .newSingleThreadScheduledExecutor();
        // Countdown ticks once per second after a one-second delay.
        scheduledExecutorService2.scheduleAtFixedRate(new ScrollTask2(), 1l, 1l,
                TimeUnit.SECONDS);
    }

    private void stopTimePlay() {
        timeIsRun = false;
        if (scheduledExecutorService2 != null) {
            scheduledExecutorService2.shutdown();
        }
    }

    private View getHeaderView() {
        // Inflated with no parent and hidden until initData fills it with the first page-0 data.
        headView = getActivity().getLayoutInflater().inflate(R.layout.activity_shop_header, null);
        oneTabLayout = ButterKnife.findById(headView, R.id.head_tab_one_layout);

        guanggaoPager = ButterKnife.findById(headView, R.id.pager);
        guanggaoIndicator = ButterKnife.findById(headView, R.id.indicator);

        guanggaoAdapter = new GuanggaoPageFragmentAdapter(getChildFragmentManager(), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                JSONObject obj = (JSONObject) v.getTag();
                guanggaoClick(obj);
            }
        });
        guanggaoPager.setAdapter(guanggaoAdapter);
        guanggaoIndicator.setViewPager(guanggaoPager);

        // While the user drags the banner, auto-scroll stops and the parent is kept from taking
        // the touch; on release or cancel it is handed back and auto-scroll restarts. Returning
        // false lets the pager still handle the gesture.
        guanggaoPager.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        guanggaoPager.requestDisallowInterceptTouchEvent(false);
                        startAd();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        guanggaoPager.requestDisallowInterceptTouchEvent(true);
                        stopPlay();
                        break;

                }
                return false;
            }
        });



        topImg1 = ButterKnife.findById(headView, R.id.shop_top_img1);
        topImg2 = ButterKnife.findById(headView, R.id.shop_top_img2);
        topImg3 = ButterKnife.findById(headView, R.id.shop_top_img3);
        topImg4 = ButterKnife.findById(headView, R.id.shop_top_img4);
        timeLayout = ButterKnife.findById(headView, R.id.shop_time_layout);

        hourTxt = ButterKnife.findById(headView, R.id.shop_time_hour);
        minTxt = ButterKnife.findById(headView, R.id.shop_time_min);
        secTxt = ButterKnife.findById(headView, R.id.shop_time_sec);

        headView.setVisibility(View.GONE);
        return headView;
    }

    /**
     * The parent fragment must be a ShopFragment or this cast throws; the same holds for the two
     * methods below.
     */
    private void gotoActivity(JSONObject obj, String typeKey) {
        ((ShopFragment) getParentFragment()).gotoActivity(obj, typeKey);
    }

    private void guanggaoClick(JSONObject obj) {
        ((ShopFragment) getParentFragment()).guanggaoClick(obj);
    }

    private void setCarCount(String value) {
        ((ShopFragment) getParentFragment()).setCarCount(value);
    }

    private View getFooterView() {
        View v = getActivity().getLayoutInflater().inflate(R.layout.list_more_footer, null);
        // Only the inner footer_view is toggled, so the footer row itself stays in the list.
        footer = ButterKnife.findById(v, R.id.footer_view);

        return v;
    }

    /**
     * Reloads whatever page pageIndex currently holds; it does not reset to page 0.
     */
    public void updateData() {
        showProgress();
        getDatas();
    }

    public void gotoTop() {
        listView.setSelection(0);
    }


    private void startView() {
        pageIndex = 0;
        showProgress();
        getDatas();
    }

    private void stopView() {
        // Uses the same tag as getDatas, so only this page's requests are cancelled.
        httpUtil.cancelRequests(getClass().getSimpleName() + index);
        showProgress();
    }

    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Runs on the executor thread and only posts a message; the page change itself happens in
     * handler on the main thread.
     */
    private class ScrollTask implements Runnable {

        public void run() {
            if (adIsRun) {
                synchronized (guanggaoPager) {
                    if (guanggaoDatas.length() > 0) {
                        handler.obtainMessage().sendToTarget();
                    }
                }
            }
        }
    }

    /**
     * Lowers time on the executor thread; time keeps dropping below zero, and updateTime then
     * keeps the countdown hidden.
     */
    private class ScrollTask2 implements Runnable {

        public void run() {

            if (timeIsRun) {
                // 整点考虑 synchronized 线程安全

                synchronized (timeLayout) {
                    time--;
                    handler2.obtainMessage().sendToTarget();
                }
            }
        }
    }
}
