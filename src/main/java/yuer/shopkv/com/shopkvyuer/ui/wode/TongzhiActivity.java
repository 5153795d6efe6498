/*
 * Shows a paged list of system notices from the server in a pull-to-refresh list that has a "no
 * data" header and a load-more footer. getDatas posts the current pageIndex with Config.PAGE_SIZE.
 * Its success callback replaces the shared datas array for page 0 or appends rows for later pages,
 * then passes datas, picDomain and the screen-scale values to the adapter. A pull-down resets
 * pageIndex to 0, reaching the last item raises it when isEnd and isLoading allow, and a failed
 * later page lowers it again. Tapping a row opens either the native detail screen or a web page
 * built from the row's Link.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.WebViewActivity;
import yuer.shopkv.com.shopkvyuer.ui.adapter.TongzhiAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

/**
 * 个人中心 我的消息列表
 */
public class TongzhiActivity extends BaseActivity {

    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    /**
     * The pull-to-refresh wrapper; initUi takes the real ListView from it and keeps it in
     * listView.
     */
    @BindView(R.id.listview)
    PullToRefreshListView pullListview;

    private ListView listView;
    /**
     * The footer_view inside the load-more footer; shown while a next page is requested, hidden
     * when a request completes or errors or when the list has ended.
     */
    private View footer;
    /**
     * Every row shown so far. A page-0 response replaces it and later pages append to it; it
     * starts empty, so a click before the first load finds no row.
     */
    private JSONArray datas = new JSONArray();
    /**
     * Image host prefix, read only from the page-0 response and passed to the adapter on every
     * refresh.
     */
    private String picDomain;
    /**
     * Zero-based page sent as PageIndex. It is read when getDatas builds the request, so it must
     * be set before each call: the load-more listener raises it and onFailure lowers it back.
     */
    private int pageIndex = 0;
    /**
     * Set once a response returns fewer than PAGE_SIZE rows and cleared only by a page-0 response;
     * while set, load-more requests stop.
     */
    private boolean isEnd = false;
    /**
     * True while a load-more request is pending.
     */
    private boolean isLoading = false;
    /**
     * Passed to httpUtil.post with every request; starts true and turns false after the first
     * success.
     */
    private boolean showError = true;

    /**
     * Screen width in dp divided by 360, set in initUi: a 1080-pixel screen at density 3 is 360
     * dp, giving 1.0.
     */
    private float mScreenwidth;
    private float density;
    private TextView noDataTxt;
    private TongzhiAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_title, R.layout.activity_tongzhi);
        UIHelper.initSystemBar(this);
        initUi();

        // The first load starts at page 0; startSuccess hides this progress dialog.
        pageIndex = 0;
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through the title return button so it finishes with result 2000 like
        // onclick does; focus and camera keys are consumed and do nothing.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                returnBtn.performClick();
                break;
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    private void getDatas() {

        HttpParamModel paramModel = new HttpParamModel();

        paramModel.add("PageIndex", "" + pageIndex);
        paramModel.add("PageSize", "" + Config.PAGE_SIZE);

        httpUtil.post(this, getClass().getName(), Config.URL.POST_USYSTEM_NOTICE, paramModel, new HttpResponseHandler() {
            @Override
            public void onError() {
                isLoading = false;
                footer.setVisibility(View.GONE);
                showError();
            }

            @Override
            public void onSuccess(JSONObject model) {
                // A later page that comes back empty adds nothing and skips the adapter refresh;
                // only page 0 updates picDomain and the empty-state header.
                JSONArray responseArr = ModelUtil.getArrayValue(model, "SystemNoticeR");
                showError = false;
                showContent();
                if (pageIndex == 0) {
                    picDomain = ModelUtil.getStringValue(model, "PicDomain");
                    isEnd = false;
                    datas = responseArr;
                    if (datas.length() <= 0) {
                        noDataTxt.setVisibility(View.VISIBLE);
                    } else {
                        noDataTxt.setVisibility(View.GONE);
                    }
                    initData();
                } else {
                    if (responseArr.length() > 0) {
                        for (int i = 0; i < responseArr.length(); i++) {
                            datas.put(ModelUtil.getModel(responseArr, i));
                        }

                        initData();
                    }
                }
                // A short page marks the end. If PAGE_SIZE were 10, a 7-row reply sets isEnd,
                // while exactly 10 rows leaves it false, so the next last-item event asks for a
                // page that may be empty.
                if (responseArr.length() < Config.PAGE_SIZE) {
                    isEnd = true;
                }
            }

            @Override
            public void onFailure(Object message, int t) {
                // Undoes the load-more increment so the same page is asked for again next time;
                // page 0 stays 0.
                if (pageIndex != 0) {
                    pageIndex--;
                }
            }

            @Override
            public void startSuccess(int t) {
                // Every completed request ends the refresh animation, clears isLoading and hides
                // the footer, so another load-more can start.
                if (pullListview != null) {
                    pullListview.onRefreshComplete();
                }
                isLoading = false;
                footer.setVisibility(View.GONE);
                progressUtil.hideProgress();
            }
        }, showError);
    }

    /**
     * Keeps the inner footer_view in footer; initUi calls this before the first getDatas, so the
     * callbacks that touch footer always find it set.
     */
    private View getFooterView() {
        View footerView = getLayoutInflater().inflate(R.layout.list_more_footer, null);
        footer = ButterKnife.findById(footerView, R.id.footer_view);
        return footerView;
    }

    /**
     * Keeps the header's text view in noDataTxt so the page-0 callback can show or hide the
     * empty-state message.
     */
    private View getHeaderView() {
        View headerView = getLayoutInflater().inflate(R.layout.activity_no_data_header, null);
        noDataTxt = ButterKnife.findById(headerView, R.id.no_data_tishi_txt);
        noDataTxt.setText("( >﹏<。) \n没有相关信息");
        return headerView;
    }

    /**
     * Pushes the current rows, image domain and scale values to the adapter; called after each
     * change to datas.
     */
    private void initData() {
        adapter.notifyDataSetChanged(datas, picDomain, mScreenwidth, density);
    }

    private void initUi() {

        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("育儿精选");

        listView = pullListview.getRefreshableView();
        adapter = new TongzhiAdapter(this);
        // The header shifts every list position by one, which the item-click handler offsets with
        // getHeaderViewsCount.
        listView.addHeaderView(getHeaderView());
        listView.addFooterView(getFooterView());
        listView.setAdapter(adapter);

        // 屏幕宽度(dp)相对360dp的缩放比例
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mScreenwidth = dm.widthPixels / dm.density / 360.0F;
        density = dm.density;
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions include the header: with one header, tapping the first notice gives i
                // = 1 and position 0. Taps on the header or footer fall outside datas and are
                // ignored.
                int position = i - listView.getHeaderViewsCount();
                if (datas.length() > 0 && position >= 0 && position < datas.length()) {
                    JSONObject model = ModelUtil.getModel(datas, position);
                    // JumpType 1 opens the native detail screen with the row's BulletinID; any
                    // other value opens Link in WebViewActivity.
                    if (ModelUtil.getIntValue(model, "JumpType") == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("id", ModelUtil.getStringValue(model, "BulletinID"));
                        intent.putExtra("title", "育儿精选");
                        intent.setClass(TongzhiActivity.this, TongzhiDetailActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        String link = ModelUtil.getStringValue(model, "Link");
                        // A link containing $$ needs a user. If nobody is logged in, the login
                        // screen opens and nothing else does. Otherwise each $$ becomes UserID
                        // plus "&isApp=1", so "...?uid=$$" with UserID 42 becomes
                        // "...?uid=42&isApp=1".
                        if (link.contains("$$")) {
                            if (!SPUtils.getIsLogin(TongzhiActivity.this)) {
                                gotoLogin();
                                return;
                            } else {
                                JSONObject loginUser = SPUtils.getUserInfo(TongzhiActivity.this);
                                link = link.replaceAll("\\$\\$", String.format("%s&isApp=1", ModelUtil.getStringValue(loginUser, "UserID")));
                            }
                        }
                        intent.putExtra("url", link);
                        intent.putExtra("title", "育儿精选");
                        intent.putExtra("fenxiangTitle", ModelUtil.getStringValue(model, "ShareTitle"));
                        intent.putExtra("fenxiangContent", ModelUtil.getStringValue(model, "ShareContent"));
                        intent.putExtra("fenxiangIcon", ModelUtil.getStringValue(model, "SharePic"));
                        intent.setClass(TongzhiActivity.this, WebViewActivity.class);
                        // onActivityResult passes request 1071 straight to the superclass.
                        startActivityForResult(intent, 1071);
                    }
                }
            }
        });
        pullListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down always reloads from page 0; that response also clears isEnd.
                pageIndex = 0;
                getDatas();
            }
        });
        pullListview.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // isLoading stays set until startSuccess or onError clears it, so repeated
                // last-item events cannot stack requests.
                if (isEnd) {
                    footer.setVisibility(View.GONE);
                } else if (!isLoading) {
                    isLoading = true;
                    footer.setVisibility(View.VISIBLE);
                    // Each last-item event while not at the end and not already loading requests
                    // the next page.
                    pageIndex++;
                    getDatas();
                }
            }
        });
    }

    @OnClick({R.id.title_return_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                // The caller gets result 2000 both here and from the hardware back key.
                setResult(2000);
                finish();
                break;
        }
    }

    @Override
    protected void refresh() {
        // Reloads whatever page pageIndex holds now: page 0 replaces the list, and any other page
        // appends to it.
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
