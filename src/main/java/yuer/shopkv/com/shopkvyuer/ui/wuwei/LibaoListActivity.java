/*
 * Shows a paged list of welfare entries of one kind, chosen by the "type" extra (1, 2 or 3),
 * loaded from POST_PACKAGE_LIST. onCreate reads the type and calls initUi to set the title,
 * header, footer and listeners, then requests page 0. Pull-to-refresh resets pageIndex to 0, and
 * reaching the last row requests pageIndex + 1; getDatas' callback either replaces datas or
 * appends to it, depending on pageIndex. The scroll listener and the response handler share
 * pageIndex, isEnd and isLoadingMore, so only one next-page request is pending at a time and none
 * is sent after a short page.
 */
package yuer.shopkv.com.shopkvyuer.ui.wuwei;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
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
import yuer.shopkv.com.shopkvyuer.ui.adapter.LibaoAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.ui.wode.WodeAllfuliActivity;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshParallaxListView;

public class LibaoListActivity extends BaseActivity {

    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.listview)
    PullToRefreshParallaxListView pullListView;
    @BindView(R.id.title_right_btn)
    Button rightbtn;

    private ListView listView;
    private LibaoAdapter mAdapter;
    private View footer;
    /**
     * Rows shown by the adapter: replaced on a page-0 response and appended to for later pages. It
     * starts empty, so row taps before the first response do nothing.
     */
    private JSONArray datas = new JSONArray();
    /**
     * Read only from page-0 responses and reused when later pages are appended.
     */
    private String picDomain, danwei;
    /**
     * Selects the title, the empty-list text, the WelfareType request value and the initTopType
     * extra; it defaults to 1 when the extra is missing.
     */
    private int type;
    private TextView noDataTxt;
    /**
     * Screen width in dp divided by 360, e.g. 1080 px at density 3 gives 360 dp, which gives 1.0.
     */
    private float mScreenwidth;
    private float density;
    /**
     * Zero-based page sent as PageIndex. It is raised before a next-page request and lowered again
     * in onFailure.
     */
    private int pageIndex = 0;
    /**
     * Set when a page returns fewer than PAGE_SIZE rows and cleared only by a successful page-0
     * response, so it blocks further next-page loads until then.
     */
    private boolean isEnd = false;
    /**
     * Keeps the scroll listener from sending a second next-page request while one is pending; it
     * is cleared in startSuccess.
     */
    private boolean isLoadingMore = false;
    /**
     * Passed as the last argument of httpUtil.post and set false after the first successful
     * response, so every later request passes false.
     */
    private boolean showError = true;

    /**
     * The return button finishes the screen. The right button opens WodeAllfuliActivity with
     * initTopType equal to type when type is 1 to 3, and with no extra otherwise.
     */
    @OnClick({R.id.title_return_btn, R.id.title_right_btn})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.title_return_btn:
                finish();
                break;
            case R.id.title_right_btn:
                Intent notWan = new Intent();
                notWan.setClass(this, WodeAllfuliActivity.class);
                switch (type) {
                    case 1:
                        notWan.putExtra("initTopType", 1);
                        break;

                    case 2:
                        notWan.putExtra("initTopType", 2);
                        break;
                    case 3:
                        notWan.putExtra("initTopType", 3);
                        break;
                }
                startActivity(notWan);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_title, R.layout.activity_libao);
        UIHelper.initSystemBar(this);
        type = getIntent().getIntExtra("type", 1);
        initUi();
        // The progress shown here is hidden in startSuccess once the first response arrives.
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

    private View getHeaderView() {
        View view = getLayoutInflater().inflate(R.layout.activity_no_data_header, null);
        // Kept in a field so onSuccess can show or hide the empty-list text; this runs in initUi,
        // before any response can arrive.
        noDataTxt = (TextView) ButterKnife.findById(view, R.id.no_data_tishi_txt);
        switch (type) {
            case 1:
                noDataTxt.setText("( >﹏<。) \n新福利筹备中，敬请期待");
                break;
            case 2:
                noDataTxt.setText("( >﹏<。) \n新活动筹备中，敬请期待");
                break;
            case 3:
                noDataTxt.setText("( >﹏<。) \n新试用筹备中，敬请期待");
                break;
            default:
                break;
        }
        return view;
    }

    private View getFooterView() {
        View view = getLayoutInflater().inflate(R.layout.list_more_footer, null);
        // The field holds the inner footer_view, whose visibility the scroll listener toggles; the
        // inflated root is what gets added to the list.
        footer = ButterKnife.findById(view, R.id.footer_view);
        return view;
    }

    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        rightbtn.setVisibility(View.VISIBLE);
        rightbtn.setText("我的福利");

        switch (type) {
            case 1:
                titleTxt.setText("福利券");
                break;
            case 2:
                titleTxt.setText("活动");
                break;
            case 3:
                titleTxt.setText("付邮试用");
                break;
            default:
                break;
        }

        mAdapter = new LibaoAdapter(this);
        listView = pullListView.getRefreshableView();
        // Header and footer are added before setAdapter, which older ListView versions require.
        listView.addHeaderView(getHeaderView());
        listView.addFooterView(getFooterView());
        listView.setAdapter(mAdapter);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mScreenwidth = dm.widthPixels / dm.density / 360;
        density = dm.density;

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Click positions count the header row, so the header count is subtracted to get a
                // datas index. A footer tap yields datas.length() and fails the bounds check
                // below.
                position -= listView.getHeaderViewsCount();
                if (datas.length() > 0) {
                    if (position >= 0 && position < datas.length()) {
                        JSONObject model = ModelUtil.getModel(datas, position);
                        // Rows whose ID reads as 0 are ignored. Otherwise the request passes Type
                        // 9, the row ID as TypeName and the current title as ShortSummary.
                        if (ModelUtil.getIntValue(model, "ID") != 0) {
                            JSONObject params = new JSONObject();
                            ModelUtil.setModelValue(params, "Type", 9);
                            ModelUtil.setModelValue(params, "TypeName", ModelUtil.getStringValue(model, "ID"));
                            ModelUtil.setModelValue(params, "ShortSummary", titleTxt.getText().toString());
                            guanggaoGo(params);
                        }
                    }
                }
            }
        });
        pullListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // After the last page, reaching the end only hides the footer. Otherwise the
                // footer is shown and the next page is requested, unless a load is already
                // pending.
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
        pullListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                    @Override
                    public void onRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // Restarts from the first page; isEnd is cleared when that page's response
                        // succeeds.
                        pageIndex = 0;
                        getDatas();
                    }

                });
    }

    /**
     * Posts the type, page index, PAGE_SIZE and IsNew=1. The callback reads pageIndex when the
     * response arrives to decide between replacing and appending.
     */
    private void getDatas() {
        HttpParamModel params = new HttpParamModel();
        params.add("WelfareType", type + "");
        params.add("PageIndex", String.format("%s", pageIndex));
        params.add("PageSize", String.format("%s", Config.PAGE_SIZE));
        params.add("IsNew", "1");
        httpUtil.post(LibaoListActivity.this, getClass()
                        .getName(), Config.URL.POST_PACKAGE_LIST,
                params, new HttpResponseHandler() {

                    @Override
                    public void onError() {
                        showError();
                    }

                    @Override
                    public void startSuccess(int code) {
                        // Runs for each completed response and ends both the more-loading state
                        // and the pull-refresh animation. The null check covers pullListView being
                        // cleared by unbind.
                        isLoadingMore = false;
                        if (pullListView != null) {
                            pullListView.onRefreshComplete();
                        }
                        progressUtil.hideProgress();
                    }

                    @Override
                    public void onFailure(Object data, int code) {
                        // Undoes the increment from the scroll listener, so the next scroll
                        // retries the same page; page 0 stays at 0.
                        if (pageIndex != 0) {
                            pageIndex--;
                        }
                    }

                    @Override
                    public void onSuccess(JSONObject model) {
                        JSONArray tmpData = ModelUtil.getArrayValue(model, "WelfareList");
                        showError = false;
                        showContent();
                        // The first page replaces all rows, refreshes picDomain and danwei, and
                        // shows the empty-list text only when no rows came back.
                        if (pageIndex == 0) {
                            isEnd = false;
                            picDomain = ModelUtil.getStringValue(model, "PicDomain");
                            danwei = ModelUtil.getStringValue(model, "Danwei");
                            datas = tmpData;
                            if (datas.length() <= 0) {
                                noDataTxt.setVisibility(View.VISIBLE);
                            } else {
                                noDataTxt.setVisibility(View.GONE);
                            }
                            mAdapter.notifyDataSetChanged(datas, picDomain, danwei, mScreenwidth, density);
                        } else {
                            // Later pages append row by row; an empty page leaves the adapter
                            // untouched.
                            if (tmpData.length() > 0) {
                                for (int i = 0; i < tmpData.length(); i++) {
                                    datas.put(ModelUtil.getModel(tmpData, i));
                                }
                                mAdapter.notifyDataSetChanged(datas, picDomain, danwei, mScreenwidth, density);
                            }
                        }
                        // A short page marks the end: with a PAGE_SIZE of 10, a 7-row page sets
                        // isEnd, and the next time the last row shows, the footer is hidden
                        // instead of a request being sent.
                        if (tmpData.length() < Config.PAGE_SIZE) {
                            isEnd = true;
                        }
                    }
                }, showError);
    }

    /**
     * Back goes through returnBtn's click handler, so it finishes like the title button. Focus and
     * camera keys are swallowed, and returning true marks both cases as handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBtn.performClick();
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS
                || keyCode == KeyEvent.KEYCODE_CAMERA) {
            // focus and camera keys are consumed without action
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * Reloads the current pageIndex with the progress shown; unlike pull-to-refresh, it does not
     * reset the page.
     */
    @Override
    protected void refresh() {
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1071 reloads from page 0 with the progress shown; every code is still
        // passed to super.
        switch (requestCode) {
            case 1071:
                pageIndex = 0;
                progressUtil.showProgress(null, "加载中...", true);
                getDatas();
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
