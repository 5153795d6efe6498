/*
 * Shows a paged list of evaluations for the product whose ID arrives in the "ProductID" extra,
 * loading each page from the server into one JSONArray that the adapter renders. onCreate reads
 * the extras, builds the list in initUi, then fetches page 0 under a progress dialog.
 * Pull-to-refresh resets pageIndex to 0, and reaching the last item advances pageIndex and fetches
 * again unless isEnd is set or a load is already running. The response callback replaces datas on
 * page 0 and appends to it on later pages. The listeners and that callback share pageIndex, isEnd,
 * isLoadingMore and datas.
 */
package yuer.shopkv.com.shopkvyuer.ui.shop;

import android.content.Intent;
import android.os.Bundle;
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
import yuer.shopkv.com.shopkvyuer.ui.adapter.KouBeilistAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

public class KouBeilistActivity extends BaseActivity {

    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.listview)
    PullToRefreshListView pullListview;
    /**
     * Assigned in getHeaderView, so initUi must run before any response arrives, because onSuccess
     * dereferences it.
     */
    private TextView noDataTxt;
    /**
     * Assigned in getFooterView; shown while a further page is requested and hidden once isEnd is
     * true.
     */
    private View footer;

    private KouBeilistAdapter adapter;
    /**
     * Zero-based page sent with the next request; 0 also makes onSuccess replace datas instead of
     * appending.
     */
    private int pageIndex = 0;
    /**
     * Set when a page comes back shorter than Config.PAGE_SIZE, and cleared again on each
     * successful page-0 load.
     */
    private boolean isEnd = false;
    /**
     * Blocks a second page request while one is running; cleared in startSuccess.
     */
    private boolean isLoadingMore = false;
    private JSONArray datas = new JSONArray();
    /**
     * Type 1 selects the trial-report title, and any other value selects the all-evaluations
     * title; a missing extra gives 0.
     */
    private int type;
    private String id;
    private String picDomain, picSuffix;
    /**
     * Passed to httpUtil.post as its last argument; it starts true and becomes false after the
     * first successful response, so every later request passes false.
     */
    private boolean showError = true;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_title, R.layout.activity_koubei_list);
        UIHelper.initSystemBar(this);
        type = getIntent().getIntExtra("type", 0);
        id = getIntent().getStringExtra("ProductID");
        initUi();
        // The dialog opened here is closed in startSuccess.
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = true;
        // Back is routed through the return button so it finishes with the same result code 2000
        // as a tap; focus and camera keys return true unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBtn.performClick();
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            // focus and camera keys are consumed
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }

    @OnClick({R.id.title_return_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                // The caller receives result code 2000 in its onActivityResult.
                setResult(2000);
                finish();
                break;
            default:
                break;
        }
    }

    private void getDatas() {
        final HttpParamModel paramModel = new HttpParamModel();
        // The page number is sent as text; the third page, for example, goes out as "2".
        paramModel.add("PageIndex", "" + pageIndex);
        paramModel.add("PageSize", "" + Config.PAGE_SIZE);
        paramModel.add("ProductID", id);

        httpUtil.post(this, getClass().getName(), Config.URL.POST_PRODUCT_EVALLIST, paramModel, new HttpResponseHandler() {

            @Override
            public void onFailure(Object data, int statusCode) {
                // Undoes the increment made before a next-page request, so the next scroll to the
                // bottom asks for the same page again; a page-3 failure sets it back to 2, and the
                // next scroll raises it to 3. Page 0 is left as is.
                if (pageIndex != 0) pageIndex--;
            }

            @Override
            public void onSuccess(JSONObject obj) {
                JSONArray array = ModelUtil.getArrayValue(obj, "ProductEvals");
                picDomain = ModelUtil.getStringValue(obj, "PicDomain");
                picSuffix = ModelUtil.getStringValue(obj, "PicSuffix");
                // From here on, every request passes false as its final argument.
                showError = false;
                showContent();
                // A page-0 result replaces everything, so a refresh discards pages loaded earlier.
                if (pageIndex == 0) {
                    isEnd = false;
                    datas = array;
                    // An empty first page shows the no-data text in the header.
                    if (datas.length() <= 0) {
                        noDataTxt.setVisibility(View.VISIBLE);
                    } else {
                        noDataTxt.setVisibility(View.GONE);
                    }
                    notifyDataSetChanged();
                } else {
                    // Later pages are appended row by row; an empty later page changes nothing and
                    // skips the adapter update.
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            datas.put(ModelUtil.getModel(array, i));
                        }
                        notifyDataSetChanged();
                    }
                }
                // A short page marks the end: if PAGE_SIZE were 10, a page of 7 sets isEnd, while
                // a full page of 10 leaves it false, so one more request is made, which may return
                // nothing.
                if (array.length() < Config.PAGE_SIZE) {
                    isEnd = true;
                }
            }

            @Override
            public void onError() {
                showError();
            }

            @Override
            public void startSuccess(int ph) {
                // Clears the in-flight flag, stops the pull-to-refresh spinner and hides the
                // progress dialog, so another page can be requested.
                isLoadingMore = false;
                if (pullListview != null) pullListview.onRefreshComplete();
                progressUtil.hideProgress();
            }
        }, showError);
    }

    /**
     * Inflated with no parent; only the inner footer_view is kept for toggling.
     */
    private View getFooterView() {
        View v = getLayoutInflater().inflate(R.layout.list_more_footer, null);
        footer = ButterKnife.findById(v, R.id.footer_view);
        return v;
    }

    /**
     * The header carries the no-data message that onSuccess shows or hides.
     */
    private View getHeaderView() {
        View v = getLayoutInflater().inflate(R.layout.activity_no_data_header, null);
        noDataTxt = (TextView) ButterKnife.findById(v, R.id.no_data_tishi_txt);
        noDataTxt.setText("( >﹏<。) \n没有相关信息");
        return v;
    }

    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        if (type == 1)
            titleTxt.setText("试用报告");
        else
            titleTxt.setText("全部评价");
        ListView listView = pullListview.getRefreshableView();
        // The header and footer are added before setAdapter, which older ListView versions require
        // for header views.
        listView.addHeaderView(getHeaderView());
        listView.addFooterView(getFooterView());
        adapter = new KouBeilistAdapter(this);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,
                                    View view, int pos, long arg3) {

            }
        });

        pullListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to 0 makes the response replace the list rather than append to it.
                pageIndex = 0;
                getDatas();
            }
        });
        pullListview.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // At the end the footer is hidden and no request is made.
                if (isEnd) {
                    footer.setVisibility(View.GONE);
                } else if (!isLoadingMore) {
                    footer.setVisibility(View.VISIBLE);
                    isLoadingMore = true;
                    // The page advances before the request; onFailure steps it back if the request
                    // fails.
                    pageIndex++;
                    getDatas();
                }
            }
        });
    }

    private void notifyDataSetChanged() {
        // The adapter always receives the whole array together with the picture domain and suffix
        // from the latest response.
        adapter.notifyDataSetChanged(datas, picDomain, picSuffix);
    }

    @Override
    protected void refresh() {
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }
}
