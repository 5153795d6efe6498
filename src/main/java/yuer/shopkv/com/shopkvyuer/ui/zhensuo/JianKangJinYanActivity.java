/*
 * Shows a paged list of a doctor's articles fetched from the server, with pull-to-refresh and
 * load-more when the last row becomes visible. onCreate reads the doctor id from the intent,
 * builds the list with a header holding the empty-list text and a footer holding the load-more
 * indicator, then requests page 0. The paging state in pageIndex, isEnd and isLoadingMore is
 * shared by the list listeners and the response handler: a refresh sets pageIndex to 0 and its
 * response replaces datas, while a load-more increments pageIndex and its response appends rows.
 * Tapping a row opens a video screen or an article screen.
 */
package yuer.shopkv.com.shopkvyuer.ui.zhensuo;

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
import yuer.shopkv.com.shopkvyuer.ui.adapter.JinYanAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.ui.wuwei.VideoInformAtionActivity;
import yuer.shopkv.com.shopkvyuer.ui.wuwei.ZixunDetailActivity;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

public class JianKangJinYanActivity extends BaseActivity {
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.listview)
    PullToRefreshListView pullListview;
    /**
     * Inner list of pullListview; one header view is added to it, so click positions must be
     * shifted by the header count.
     */
    private ListView listView;
    private JinYanAdapter adapter;
    private View footer;
    /**
     * Zero-based page sent with the next request: a refresh sets it to 0, a load-more increments
     * it, and a failed request steps it back.
     */
    private int pageIndex = 0;
    /**
     * Set once a page returns fewer than Config.PAGE_SIZE rows, which stops load-more; a page-0
     * response clears it.
     */
    private boolean isEnd = false;
    /**
     * Keeps a second load-more from starting while one is pending; startSuccess clears it.
     */
    private boolean isLoadingMore = false;
    private JSONArray datas = new JSONArray();
    private TextView noDataTxt;
    private String picDomain;
    private String doctorID;
    /**
     * Passed with every request; it starts true and turns false after the first successful
     * response.
     */
    private boolean showError = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_title, R.layout.activity_jiankangjingyan);
        UIHelper.initSystemBar(this);

        // Sent as the DoctorID parameter on every request.
        doctorID = getIntent().getStringExtra("DoctorID");
        initUi();
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

    @OnClick({R.id.title_return_btn})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.title_return_btn:// 返回
                // Result code 2000 reaches the caller's onActivityResult before this screen
                // closes.
                setResult(2000);
                finish();
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key runs the return button's click, so it also sets result code 2000.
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
        titleTxt.setText("健康经验");
        listView = pullListview.getRefreshableView();
        listView.addHeaderView(getHeaderView());

        listView.addFooterView(getFooterView());
        adapter = new JinYanAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With one header view, tapping the first data row gives position 1, which becomes
                // index 0; a tap on the header or footer falls outside 0..datas.length()-1 and is
                // ignored.
                position -= listView.getHeaderViewsCount();
                if(datas.length()>0&&position>=0&&position<datas.length()) {
                    JSONObject temp = ModelUtil.getModel(datas, position);
                    // A row whose IsNewVedio is 1 opens the video screen, and any other row opens
                    // the article screen; both get the row's ArticleID as "id".
                    if(ModelUtil.getIntValue(temp,"IsNewVedio")==1){
                        Intent intent = new Intent();
                        intent.setClass(JianKangJinYanActivity.this, VideoInformAtionActivity.class);
                        intent.putExtra("id", ModelUtil.getStringValue(temp, "ArticleID"));
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent();
                        intent.setClass(JianKangJinYanActivity.this, ZixunDetailActivity.class);
                        intent.putExtra("id", ModelUtil.getStringValue(temp,"ArticleID"));
                        startActivity(intent);
                    }
                }
            }
        });
        pullListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A refresh always asks for page 0, so its response replaces the list.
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
        HttpParamModel model = new HttpParamModel();
        model.add("DoctorID", doctorID);
        model.add("PageIndex", pageIndex + "");
        model.add("PageSize", Config.PAGE_SIZE + "");
        httpUtil.post(this, getClass().getName(), Config.URL.POST_HEALTHSUFFER, model, new HttpResponseHandler() {
            @Override
            public void onFailure(Object data, int CODE) {
                // Undoes the load-more increment so the same page is asked for again: a failed
                // page 2 sets pageIndex back to 1, and the next scroll to the end requests page 2
                // again; page 0 is left at 0.
                if (pageIndex != 0) {
                    pageIndex--;
                }
            }
            @Override
            public void onSuccess(JSONObject data) {
                JSONArray result = ModelUtil.getArrayValue(data, "DoctorArts");
                picDomain = ModelUtil.getStringValue(data, "PicDomain");
                showError = false;
                showContent();
                // Page 0 replaces datas with the new rows and clears isEnd, and the header text is
                // shown only when that page is empty.
                if (pageIndex == 0) {
                    isEnd = false;
                    datas = result;
                    if (datas.length() <= 0) {
                        noDataTxt.setVisibility(View.VISIBLE);
                    } else {
                        noDataTxt.setVisibility(View.GONE);
                    }
                    notifyDataSetChanged();
                } else {
                    // Later pages copy each new row onto the end of datas; an empty page leaves
                    // the list untouched.
                    if (result.length() > 0) {
                        for (int i = 0; i < result.length(); i++) {
                            datas.put(ModelUtil.getModel(result, i));
                        }
                        notifyDataSetChanged();
                    }
                }
                // A short page marks the end: if Config.PAGE_SIZE were 10 and 7 rows arrived,
                // isEnd becomes true and the next scroll to the end hides the footer.
                if (result.length() < Config.PAGE_SIZE) {
                    isEnd = true;
                }
            }
            @Override
            public void onError() {
                showError();
            }
            @Override
            public void startSuccess(int code) {
                // Clears the load-more guard, stops the pull-to-refresh animation and hides the
                // progress dialog shown in onCreate or refresh.
                isLoadingMore = false;
                if (pullListview != null) {
                    pullListview.onRefreshComplete();
                }
                progressUtil.hideProgress();
            }
        },showError);
    }
    private View getFooterView() {
        View view = getLayoutInflater().inflate(R.layout.list_more_footer, null);
        footer = ButterKnife.findById(view, R.id.footer_view);
        return view;
    }
    private View getHeaderView() {
        View view = getLayoutInflater().inflate(R.layout.activity_no_data_header, null);
        noDataTxt = ButterKnife.findById(view, R.id.no_data_tishi_txt);
        noDataTxt.setText("( >﹏<。) \n没有相关信息");
        return view;
    }
    private void notifyDataSetChanged() {
        // The adapter receives the whole row array plus the domain string from the last response.
        adapter.notifyDataSetChanged(datas, picDomain);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void refresh() {
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }
}
