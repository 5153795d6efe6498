/*
 * Shows a paged list of a doctor's evaluations fetched from the server, with pull-to-refresh and
 * load-more when the last row becomes visible. onCreate reads the doctor id from the "data" extra,
 * adds a footer holding the load-more indicator, then requests page 0. The paging state in
 * pageIndex, isEnd and isLoadingMore is shared by the list listeners and the response handler: a
 * refresh sets pageIndex to 0 and its response replaces datas, while a load-more increments
 * pageIndex and its response appends rows.
 */
package yuer.shopkv.com.shopkvyuer.ui.zhensuo;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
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
import yuer.shopkv.com.shopkvyuer.ui.adapter.PinglunAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

/**
 * 功能：全部评价
 */

public class PinglunActivity extends BaseActivity {
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.listview)
    PullToRefreshListView pullListview;

    private PinglunAdapter adapter;
    /**
     * All rows shown so far: a page-0 response replaces it, and later pages append to it.
     */
    private JSONArray datas = new JSONArray();
    private View footer;
    private String yishengId;
    private int pageIndex = 0;
    /**
     * Set once a page returns fewer than Config.PAGE_SIZE rows, which stops load-more; a page-0
     * response clears it.
     */
    private boolean isEnd = false;
    /**
     * Keeps a second load-more from starting while one is pending; onError and startSuccess clear
     * it.
     */
    private boolean isLoadingMore = false;
    private String picDomain;
    /**
     * Passed with every request; it starts true and turns false after the first successful
     * response.
     */
    private boolean showError = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_title, R.layout.activity_pinglun);
        UIHelper.initSystemBar(this);

        // Sent as the DoctorID parameter on every request.
        yishengId = getIntent().getStringExtra("data");
        initUi();
        pageIndex = 0;
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key runs the return button's click, which closes the screen with no result
            // set.
            returnBtn.performClick();
        } else if (keyCode == 80 || keyCode == KeyEvent.KEYCODE_CAMERA) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }
    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("全部评价");
        ListView listView = pullListview.getRefreshableView();
        adapter = new PinglunAdapter(this);
        listView.addFooterView(getFooterView());
        listView.setAdapter(adapter);
        pullListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 0;
                getDatas();
            }
        });
        pullListview.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // When isEnd is set the footer is hidden; otherwise a load-more starts only if
                // none is pending, asking for the next page.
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
    private void getDatas() {
        HttpParamModel mParamsModel = new HttpParamModel();
        mParamsModel.add("DoctorID", yishengId);
        mParamsModel.add("PageIndex", pageIndex+"");
        mParamsModel.add("PageSize", Config.PAGE_SIZE+"");

        httpUtil.post(this, getClass().getName(), Config.URL.POST_EVALUATION_LIST, mParamsModel, new HttpResponseHandler() {

            @Override
            public void onFailure(Object data, int CODE) {

                // Undoes the load-more increment, so the next scroll to the end asks for the same
                // page again; page 0 is left at 0.
                if (pageIndex != 0)
                    pageIndex--;
            }

            @Override
            public void onSuccess(JSONObject object) {
                picDomain = ModelUtil.getStringValue(object,"PicDomain");
                JSONArray arrayValue = ModelUtil.getArrayValue(object, "EvaluationR");
                showError = false;
                showContent();
                // Page 0 replaces the list and clears isEnd; later pages copy each new row onto
                // the end, and an empty later page changes nothing.
                if (pageIndex == 0) {
                    isEnd = false;
                    datas = arrayValue;
                    initData();
                } else {
                    if (arrayValue.length() > 0) {
                        for (int i = 0; i < arrayValue.length(); i++)
                            datas.put(ModelUtil.getModel(arrayValue, i));
                        initData();
                    }
                }
                // A short page marks the end: if Config.PAGE_SIZE were 10 and 4 rows arrived,
                // isEnd becomes true and the footer is hidden on the next scroll to the end.
                if (arrayValue.length() < Config.PAGE_SIZE) {
                    isEnd = true;
                }
            }

            @Override
            public void onError() {
                // Clears the guard on error as well, so a later scroll to the end can start a
                // load-more again.
                isLoadingMore = false;
                showError();
            }

            @Override
            public void startSuccess(int code) {
                isLoadingMore = false;
                if (pullListview != null)
                    pullListview.onRefreshComplete();

                progressUtil.hideProgress();

            }
        },showError);

    }
    private void initData() {
        // The adapter receives the whole row array plus the domain string from the last response.
        adapter.notifyDataSetChanged(datas, picDomain);
    }
    private View getFooterView() {
        View view = getLayoutInflater().inflate(R.layout.list_more_footer, null);
        footer = ButterKnife.findById(view, R.id.footer_view);
        return view;
    }


    @OnClick({R.id.title_return_btn})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.title_return_btn:// 返回
                finish();
                break;
        }
    }

    @Override
    protected void refresh() {
        // Requests the page held in pageIndex without resetting it, showing the progress dialog
        // first.
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }
}
