/*
 * Shows a paged, pull-to-refresh list of upcoming course items fetched by POST, and opens a tapped
 * item's link in WebViewActivity. pageIndex drives getDatas: a pull-down refresh sets it to 0 so
 * the reply replaces datas, while reaching the last row increments it so the reply is appended. A
 * reply shorter than Config.PAGE_SIZE sets isEnd, which stops further page requests. isLoadingMore
 * keeps load-more requests from overlapping and is cleared in startSuccess. The list header holds
 * the empty-list text and the footer holds the loading-more view.
 */
package yuer.shopkv.com.shopkvyuer.ui.wuwei;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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
import yuer.shopkv.com.shopkvyuer.ui.adapter.WktItemAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

public class WktNoticeActivity extends BaseActivity {
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.listview)
    PullToRefreshListView pullListview;

    /**
     * Zero-based page to request next. Refresh sets it to 0, load-more increments it before the
     * request, and a failed later page steps it back.
     */
    private int pageIndex = 0;
    /**
     * Set when a reply brings fewer than PAGE_SIZE items, and cleared again only when page 0
     * succeeds.
     */
    private boolean isEnd = false;
    private boolean isLoadingMore = false;
    private String picDomain = "http://pic.example/";
    private JSONArray datas = new JSONArray();
    /**
     * Passed as the last argument of every post call. It starts true and becomes false after the
     * first successful reply.
     */
    private boolean showError = true;
    private TextView noDataTxt;
    private View footer;
    private ListView listView;
    private WktItemAdapter adapter;


    private void getDatas() {
        HttpParamModel httpParamModel = new HttpParamModel();
        httpParamModel.add("PageIndex", pageIndex + "");
        httpParamModel.add("PageSize", Config.PAGE_SIZE + "");
        httpParamModel.add("IsPageNew", "1");

        httpUtil.post(this, getClass().getName(), Config.URL.POST_MICRO_TRAILER, httpParamModel, new HttpResponseHandler() {
            @Override
            public void onError() {
                WktNoticeActivity.this.showError();
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                // PicDomain from each reply replaces the default, and the adapter receives it with
                // the data.
                JSONArray arrayValue = ModelUtil.getArrayValue(jsonObject, "FutureMicros");
                picDomain = ModelUtil.getStringValue(jsonObject, "PicDomain");
                showError = false;
                showContent();
                // Page 0 replaces the whole list. For example, with a page size of 10, a first
                // page of 4 items becomes datas, hides noDataTxt and sets isEnd at the check
                // below.
                if (pageIndex == 0) {
                    isEnd = false;
                    datas = arrayValue;
                    if (datas.length() <= 0) {
                        noDataTxt.setVisibility(View.VISIBLE);
                    } else {
                        noDataTxt.setVisibility(View.GONE);
                    }
                    notifyDataSetChanged();
                } else {
                    // Later pages are appended item by item so earlier pages stay. An empty page
                    // skips the adapter update.
                    if (arrayValue.length() > 0) {
                        for (int i = 0; i < arrayValue.length(); i++) {
                            datas.put(ModelUtil.getModel(arrayValue, i));
                        }
                        notifyDataSetChanged();
                    }
                }
                // This runs for both branches, so an empty later page also ends paging.
                if (arrayValue.length() < Config.PAGE_SIZE) {
                    isEnd = true;
                }
            }

            @Override
            public void onFailure(Object o, int i) {
                // Undoes the increment made in onLastItemVisible so the same page is asked for
                // next time. Page 0 never goes below zero.
                if (pageIndex != 0) {
                    pageIndex--;
                }
            }

            @Override
            public void startSuccess(int i) {
                // Clears the load-more guard and stops the pull indicator so the next request can
                // start.
                isLoadingMore = false;
                if (pullListview != null) {
                    pullListview.onRefreshComplete();
                }
                progressUtil.hideProgress();
            }
        }, showError);

    }

    private View getFooterView(ViewGroup parent) {
        View convertView = getLayoutInflater().inflate(R.layout.list_more_footer, parent, false);
        View findById = ButterKnife.findById(convertView, R.id.footer_view);
        // Kept in a field so onLastItemVisible can show or hide it.
        footer = findById;
        return convertView;
    }

    /**
     * noDataTxt is set here, so initUi must run before any reply arrives.
     */
    private View getHeaderView(ViewGroup parent) {
        View inflate = getLayoutInflater().inflate(R.layout.activity_no_data_header, parent, false);
        noDataTxt = ButterKnife.findById(inflate, R.id.no_data_tishi_txt);
        noDataTxt.setText("( >﹏<。) \n没有相关信息");
        return inflate;
    }

    private void gotoWktWeb(JSONObject model) {
        Intent webIntent = new Intent();
        // The course link is read from TypeName. An empty value shows a dialog and opens nothing.
        String wktLink = ModelUtil.getStringValue(model, "TypeName");
        if (TextUtils.isEmpty(wktLink)) {
            alertDialogUtil.showDialog("暂未开课");
            return;
        }
        // "$$" marks where the user ID goes, so it needs a logged-in user and sends others to
        // login instead.
        if (wktLink.contains("$$")) {
            if (!SPUtils.getIsLogin(this)) {
                gotoLogin();
                return;
            }
            JSONObject userModel = SPUtils.getUserInfo(this);
            // The "$" signs are escaped because replaceAll takes a regex. For example,
            // "...?uid=$$" with UserID 123 becomes "...?uid=123&isApp=1".
            wktLink = wktLink.replaceAll("\\$\\$", String.format("%s&isApp=1", ModelUtil.getStringValue(userModel, "UserID")));
        }
        webIntent.putExtra("url", wktLink);
        webIntent.putExtra("title", "妈妈微课堂");
        String fenxiangTitle = ModelUtil.getStringValue(model, "ShareTitle");
        String fenxiangContent = ModelUtil.getStringValue(model, "ShareContent");
        String fenxiangIcon = ModelUtil.getStringValue(model, "SharePic");
        String fenxiangUrl = ModelUtil.getStringValue(model, "ShareLink");
        webIntent.putExtra("fenxiangTitle", fenxiangTitle);
        webIntent.putExtra("fenxiangContent", fenxiangContent);
        webIntent.putExtra("fenxiangIcon", fenxiangIcon);
        webIntent.putExtra("ShareLink", fenxiangUrl);
        webIntent.setClass(this, WebViewActivity.class);
        startActivityForResult(webIntent, 1071);
    }

    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("课程预告");
        listView = pullListview.getRefreshableView();
        listView.addHeaderView(getHeaderView(listView));
        listView.addFooterView(getFooterView(listView));
        adapter = new WktItemAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The header row sits at position 0, so the header count is subtracted. The bounds
                // check then ignores taps on the header and footer.
                position = position - listView.getHeaderViewsCount();
                if (datas.length() > 0 && position >= 0 && position < datas.length()) {
                    JSONObject model = ModelUtil.getModel(datas, position);
                    gotoWktWeb(model);
                }
            }
        });
        pullListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to page 0 makes the reply replace the list instead of appending to it.
                pageIndex = 0;
                getDatas();
            }
        });
        pullListview.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // After the last page the footer is hidden. Otherwise a new page is requested only
                // if no load-more is still running.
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
    }

    /**
     * The adapter gets the whole array each time, not just the new items.
     */
    private void notifyDataSetChanged() {
        adapter.notifyDataSetChanged(datas, picDomain, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_title, R.layout.activity_notice_list);
        UIHelper.initSystemBar(this);
        // The list, header and adapter must exist before the first reply, because onSuccess
        // touches noDataTxt and the adapter.
        initUi();

        progressUtil.showProgress(null, "加载中...", true);
        getDatas();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // Back goes through the return button so it takes the same setResult-and-finish path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBtn.performClick();
            ret = true;
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            // focus and camera keys are consumed
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    @OnClick(R.id.title_return_btn)
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                // The result code is set before finish so the caller receives it.
                setResult(2000);
                finish();
                break;
        }
    }

    @Override
    protected void refresh() {
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

}
