/*
 * getDatas posts PageIndex and PageSize, and its handler fills datas, the adapter and the
 * end-of-data flag. It has four callers: onCreate, the refresh hook, pull-to-refresh and the
 * last-item listener, and they share pageIndex, isLoading, isEnd and requestSeq. Each request
 * takes a new sequence number, and its handlers ignore any reply but the newest. A row tap passes
 * the row's ID as the extra "id" to VideoInformAtionActivity, and both the back key and the return
 * button leave with result 2000.
 */
package yuer.shopkv.com.shopkvyuer.ui.wuwei;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import yuer.shopkv.com.shopkvyuer.ui.adapter.VideoAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

/**
 * 微视频列表 (guanggaoGo Type 32, title from the extra "title").
 * Paged list of videos; pages start at 0, pull-to-refresh reloads page 0 and reaching the last item
 * asks for the next page until a short page comes back. A tap opens the video.
 */
public class VideoListActivity extends BaseActivity {

    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.listview)
    PullToRefreshListView pullListview;

    private ListView listView;
    private VideoAdapter adapter;
    /**
     * Every row loaded so far. Its length bounds item clicks, and the adapter receives it whole
     * after each successful reply.
     */
    private JSONArray datas = new JSONArray();
    private String picDomain;
    /**
     * Zero-based page that the next getDatas asks for; load-more raises it before the request and
     * a failure lowers it back.
     */
    private int pageIndex = 0;
    private View footer;
    /**
     * Set once a page shorter than Config.PAGE_SIZE arrives, and cleared only when page 0 loads
     * again.
     */
    private boolean isEnd = false;
    /**
     * Keeps onLastItemVisible from firing a second request, and from raising pageIndex a second
     * time, while one request is in flight.
     */
    private boolean isLoading = false;
    private int requestSeq = 0;
    /**
     * True only until the first successful load; it is passed as the last argument to post.
     */
    private boolean showError = true;

    private void getDatas() {
        HttpParamModel param = new HttpParamModel();
        param.add("PageIndex", "" + pageIndex);
        param.add("PageSize", "" + Config.PAGE_SIZE);
        // Example: a load-more request gets seq 4, then the user pulls to refresh and seq 5 goes
        // out with pageIndex 0. If reply 4 arrives late, its onSuccess returns early; without
        // that, it would put page 1's rows in place of the list, because pageIndex now reads 0.
        final int seq = ++requestSeq;
        isLoading = true;
        httpUtil.post(this, getClass().getName(), Config.URL.POST_VIDEO_LIST, param, new HttpResponseHandler() {
            @Override
            public void startSuccess(int code) {
                if (seq != requestSeq) {
                    return;
                }
                isLoading = false;
                // The binding's unbind sets pullListview to null, so a reply that arrives after it
                // skips this call.
                if (pullListview != null) {
                    pullListview.onRefreshComplete();
                }
                progressUtil.hideProgress();
            }

            @Override
            public void onError() {
                if (seq != requestSeq) {
                    return;
                }
                isLoading = false;
                showError();
            }

            @Override
            public void onSuccess(JSONObject model) {
                if (seq != requestSeq) {
                    return;
                }
                isLoading = false;
                JSONArray list = ModelUtil.getArrayValue(model, "VideoList");
                picDomain = ModelUtil.getStringValue(model, "PicDomain");
                showError = false;
                showContent();
                // Page 0 replaces the list; later pages are appended.
                if (pageIndex == 0) {
                    isEnd = false;
                    datas = list;
                } else {
                    for (int i = 0; i < list.length(); i++) {
                        datas.put(ModelUtil.getModel(list, i));
                    }
                }
                adapter.notifyDataSetChanged(datas, picDomain);
                // A short page means there is no more data. With a page size of 10, a reply of 7
                // rows sets isEnd and hides the footer, and an empty page 0 does the same.
                if (list.length() < Config.PAGE_SIZE) {
                    isEnd = true;
                    footer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Object msg, int code) {
                // The failed page is asked for again on the next load-more.
                if (seq != requestSeq) {
                    return;
                }
                isLoading = false;
                // Example: load-more raised pageIndex from 2 to 3; a failure drops it back to 2,
                // so the next last-item event raises it to 3 again. Page 0 stays at 0.
                if (pageIndex != 0) {
                    pageIndex--;
                }
            }
        }, showError);
    }

    private View getFooterView() {
        // Inflated without a parent. Only the inner footer_view is kept and hidden, so nothing
        // shows until load-more makes it visible.
        View view = getLayoutInflater().inflate(R.layout.list_more_footer, null);
        footer = ButterKnife.findById(view, R.id.footer_view);
        footer.setVisibility(View.GONE);
        return view;
    }

    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        String title = getIntent().getStringExtra("title");
        titleTxt.setText(TextUtils.isEmpty(title) ? "微视频" : title);

        listView = pullListview.getRefreshableView();
        adapter = new VideoAdapter(this);
        // The footer is added before setAdapter, an order that older ListView versions require for
        // footers.
        listView.addFooterView(getFooterView());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions count the list's header views and the footer, so the header count is
                // subtracted and the bounds check drops taps outside the data, such as the footer;
                // with one header, position 1 opens row 0.
                int i = position - listView.getHeaderViewsCount();
                if (i >= 0 && i < datas.length()) {
                    Intent intent = new Intent();
                    intent.setClass(VideoListActivity.this, VideoInformAtionActivity.class);
                    intent.putExtra("id", ModelUtil.getStringValue(ModelUtil.getModel(datas, i), "ID"));
                    startActivity(intent);
                }
            }
        });
        pullListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 0;
                getDatas();
            }
        });
        pullListview.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                if (isEnd) {
                    footer.setVisibility(View.GONE);
                } else if (!isLoading) {
                    footer.setVisibility(View.VISIBLE);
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
                setResult(2000);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_title, R.layout.activity_notice_list);
        UIHelper.initSystemBar(this);
        initUi();
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back goes through the return button's click, so it returns the same result code
                // as a tap.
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

    /**
     * Reloads the current pageIndex instead of resetting it to 0, so after a load-more it asks for
     * that later page again.
     */
    @Override
    protected void refresh() {
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }
}
