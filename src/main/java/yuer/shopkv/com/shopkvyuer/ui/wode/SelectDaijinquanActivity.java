/*
 * Shows a paged, pull-to-refresh list of coupons fetched for a DoctorID and SetID, and returns the
 * one the user taps. getDatas and the list listeners share pageIndex, datas, isEnd and
 * isLoadingMore. A pull resets to page 0, reaching the last row asks for the next page, and each
 * response either replaces or extends datas. A row tap finishes with result 2000 and a "data"
 * extra holding that coupon's JSON, or an empty string when it matches the coupon passed in as
 * "select".
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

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
import yuer.shopkv.com.shopkvyuer.ui.adapter.SelectDaijinquanAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

public class SelectDaijinquanActivity extends BaseActivity {
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.listview)
    PullToRefreshListView pulllistView;

    private ListView listView;
    private SelectDaijinquanAdapter mAdapter;
    private View footer;

    /**
     * Coupon passed in by the caller; its ID is compared on tap, and it is given to the adapter
     * with every list update.
     */
    private JSONObject select = new JSONObject();
    private String doctorId = "";
    private String setId = "-1";
    private JSONArray datas = new JSONArray();
    private boolean isEnd = false;
    private boolean isLoadingMore = false;
    /**
     * Zero-based page to request. onLastItemVisible increments it before a load-more request, and
     * onFailure rolls it back.
     */
    private int pageIndex = 0;
    private boolean showError = true;

    private void getDatas() {

        HttpParamModel model = new HttpParamModel();
        model.add("DoctorID", doctorId);
        model.add("SetID", setId);
        model.add("PageIndex", pageIndex + "");
        model.add("PageSize", Config.PAGE_SIZE + "");

        httpUtil.post(this, getClass().getName(), Config.URL.POST_UCHECKCOUPON, model, new HttpResponseHandler() {
            @Override
            public void onError() {
                showError();
            }

            @Override
            public void onFailure(Object info, int flag) {
                // Undoes the increment from onLastItemVisible, so the same page is requested again
                // next time; page 0 is never decremented.
                if (pageIndex != 0)
                    pageIndex--;
            }

            @Override
            public void onSuccess(JSONObject model) {
                JSONArray array = ModelUtil.getArrayValue(model, "CouponLoadList");

                showError = false;
                showContent();

                // A page-0 response, from onCreate, refresh or pull-down, replaces the list and
                // clears isEnd so paging can resume.
                if (pageIndex == 0) {
                    isEnd = false;
                    datas = array;
                    mAdapter.notifyDataSetChanged(datas, select);
                } else {
                    // An empty later page leaves datas and the adapter as they were.
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject temp = ModelUtil.getModel(array, i);
                            datas.put(temp);
                        }

                        mAdapter.notifyDataSetChanged(datas, select);
                    }
                }

                // A short page marks the end. With a page size of 10, a response of 7 rows sets
                // isEnd, and the next last-item event hides the footer instead of loading.
                if (array.length() < Config.PAGE_SIZE) {
                    isEnd = true;
                }

            }

            @Override
            public void startSuccess(int flag) {
                // Runs the same cleanup on both paths: it clears the load-more guard so the next
                // page request can start, and stops the pull indicator.
                isLoadingMore = false;
                if (pulllistView != null)
                    pulllistView.onRefreshComplete();
                progressUtil.hideProgress();
            }
        },showError);
    }

    /**
     * Inflated without a parent. footer keeps the inner view, so only that part is hidden or shown
     * while the whole layout stays attached as a list footer.
     */
    private View getFooterView() {
        View view = getLayoutInflater().inflate(R.layout.list_more_footer, null);
        footer = ButterKnife.findById(view, R.id.footer_view);
        return view;
    }

    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("代金券");

        listView = pulllistView.getRefreshableView();
        // The footer must be added before setAdapter so that it appears in the list.
        listView.addFooterView(getFooterView());
        mAdapter = new SelectDaijinquanAdapter(this);
        listView.setAdapter(mAdapter);

        pulllistView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Each last-item event before the end, while no page is loading, requests the next
                // page.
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

        pulllistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 0;
                getDatas();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView,
                                    int position, long id) {
                // Subtracts any header rows the list holds, mapping the position to an index in
                // datas. A footer tap gives an index equal to datas.length() and is skipped by the
                // range check.
                position = position - listView.getHeaderViewsCount();

                if (datas.length() > 0 && position >= 0
                        && position < datas.length()) {
                    JSONObject model = ModelUtil.getModel(datas, position);
                    Intent intent = new Intent();
                    // Tapping the coupon that is already selected returns an empty string instead
                    // of its JSON.
                    if (select != null && ModelUtil.getStringValue(select, "ID").equals(ModelUtil.getStringValue(model, "ID")))  {
                        intent.putExtra("data", "");
                    } else
                        intent.putExtra("data", model.toString());
                    setResult(2000, intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_title, R.layout.activity_daijinquan);
        UIHelper.initSystemBar(this);

        // The "select" extra is parsed into a JSON object, and DoctorID and SetID are read, before
        // the first getDatas call sends them.
        select = ModelUtil.getModel(getIntent().getStringExtra("select"));
        doctorId = getIntent().getStringExtra("DoctorID");
        setId = getIntent().getStringExtra("SetID");
        initUi();

        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBtn.performClick();
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_CAMERA) {
            return true;
        } else
            return super.onKeyDown(keyCode, event);
        return true;
    }

    @OnClick({R.id.title_return_btn})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.title_return_btn:
                // Finishing here sets no result, unlike a row tap.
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
