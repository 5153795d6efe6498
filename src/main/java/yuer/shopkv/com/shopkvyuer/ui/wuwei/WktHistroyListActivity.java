/*
 * Shows a paged, pull-to-refresh list of course items found by a keyword, doctor ID and micro ID
 * taken from the launching intent, and opens a tapped item's page in WebViewActivity. getDatas
 * posts one page request, and its handler replaces the list on page 0, appends on later pages and
 * marks the end when a page comes back short. A pull-down resets pageIndex to 0, reaching the last
 * row advances it, and a failed request steps it back. The fields requestSeq and isLoading are
 * shared by these paths, so only the newest reply is applied and one scroll cannot stack a second
 * page request.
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

public class WktHistroyListActivity extends BaseActivity {

    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;

    @BindView(R.id.listview)
    PullToRefreshListView pullListview;
    /**
     * Zero-based page number sent as PageIndex; 0 means the reply replaces the list instead of
     * extending it.
     */
    private int pageIndex = 0;
    /**
     * Set once a page returns fewer than Config.PAGE_SIZE items, which stops load-more requests
     * until page 0 is fetched again.
     */
    private boolean isEnd = false;
    /**
     * True while the latest request has not yet come back.
     */
    private boolean isLoading = false;
    /**
     * Counts sent requests, so that only the reply to the latest one is applied.
     */
    private int requestSeq = 0;
    /**
     * Load-more row inside the footer, shown while more pages may exist and hidden once isEnd is
     * set.
     */
    private View footer;
    private ListView listView;
    private WktItemAdapter adapter;
    /**
     * Image base handed to the adapter with the items; each successful reply overwrites it with
     * its PicDomain value.
     */
    private String picDomain = "http://images.example/";
    /**
     * All rows shown so far; on page 0 it becomes the reply's own array, and later pages are
     * copied into it item by item.
     */
    private JSONArray datas = new JSONArray();
    /**
     * Passed to every post; true until the first successful reply, false for every post after it.
     */
    private boolean showError = true;
    private TextView noDataTxt;
    /**
     * Keyword, doctor ID and micro ID from the intent, sent unchanged as the search filters.
     */
    private String find;
    private String doctorID;
    private String microID;
    private String title;

    private void getDatas() {
        // A new number here makes the replies of every earlier request be ignored, for example a
        // load-more for page 2 still in flight when a pull-down resets to page 0.
        final int seq = ++requestSeq;
        isLoading = true;
        HttpParamModel paramModel = new HttpParamModel();
        paramModel.add("Keyword", find);
        paramModel.add("DoctorID", doctorID);
        paramModel.add("MicroID", microID);
        paramModel.add("PageIndex", "" + pageIndex);
        paramModel.add("PageSize", "" + Config.PAGE_SIZE);
        paramModel.add("IsPageNew", "1");
        httpUtil.post(this, getClass().getName(), Config.URL.POST_MICRO_SEARCHR, paramModel,
                new HttpResponseHandler() {

                    @Override
                    public void startSuccess(int what) {
                        // A stale reply leaves isLoading alone, because the newer request still
                        // owns it.
                        if(seq != requestSeq)
                            return;
                        isLoading = false;
                        if(pullListview != null)
                            pullListview.onRefreshComplete();
                        progressUtil.hideProgress();
                    }

                    @Override
                    public void onSuccess(JSONObject object) {
                        if(seq != requestSeq)
                            return;
                        JSONArray microsArray = ModelUtil
                                .getArrayValue(object, "Micros");
                        picDomain = ModelUtil.getStringValue(object, "PicDomain");
                        showError = false;
                        showContent();
                        // Page 0 replaces the rows, so a pull-down drops what was loaded; the
                        // header text appears only when that first page is empty.
                        if(pageIndex == 0) {
                            isEnd = false;
                            datas = microsArray;
                            if(datas.length() <= 0){
                                noDataTxt.setVisibility(View.VISIBLE);
                            } else {
                                noDataTxt.setVisibility(View.GONE);
                            }
                            notifyDataSetChanged();
                        } else if (microsArray.length() > 0) {
                            // A later page's items are appended one by one; an empty later page
                            // changes no rows but still sets isEnd below.
                            for (int i = 0; i < microsArray.length(); i++) {
                                datas.put(ModelUtil.getModel(microsArray, i));
                            }
                            notifyDataSetChanged();
                        }
                        // Example: with a page size of 10, a reply of 7 items ends paging, while
                        // exactly 10 leaves isEnd false and the next scroll asks for one more
                        // page, which may come back empty.
                        if(microsArray.length() < Config.PAGE_SIZE){
                            isEnd = true;
                        }
                    }

                    @Override
                    public void onError() {
                        if(seq != requestSeq)
                            return;
                        isLoading = false;
                        // Only the newest request's error is shown, and isLoading is cleared so a
                        // later scroll can ask again.
                        showError();
                    }

                    @Override
                    public void onFailure(Object response, int what) {
                        if(seq != requestSeq)
                            return;
                        isLoading = false;
                        // Stepping back lets the next scroll re-request the failed page: a failure
                        // on page 2 resets pageIndex to 1, and the next scroll raises it to 2
                        // again.
                        if(pageIndex != 0)
                            pageIndex--;
                    }
                }, showError);
    }

    /**
     * Inflates the load-more footer and keeps its inner view in footer for the last-row listener.
     */
    private View getFooterView() {
        View v = getLayoutInflater().inflate(R.layout.list_more_footer, null);
        footer = ButterKnife.findById(v, R.id.footer_view);
        return v;
    }

    /**
     * Inflates the header holding the no-data text, which onSuccess shows or hides after a page-0
     * reply.
     */
    private View getHeaderView(){
        View v = getLayoutInflater().inflate(R.layout.activity_no_data_header, null);
        noDataTxt = (TextView)ButterKnife.findById(v, R.id.no_data_tishi_txt);
        noDataTxt.setText("( >﹏<。) \n没有相关信息");
        return v;
    }

    /**
     * Opens the item's TypeName as a URL in WebViewActivity, with share fields from the same item.
     * A URL containing "$$" needs a signed-in user: without one the login screen opens instead,
     * and with one every "$$" becomes the stored UserID followed by "&isApp=1", so "...?uid=$$"
     * turns into "...?uid=42&isApp=1" for user 42.
     */
    private void gotoWktWeb(JSONObject model){
        Intent intent = new Intent();
        String webUrl = ModelUtil.getStringValue(model, "TypeName");
        if(webUrl.contains("$$")){
            if(!SPUtils.getIsLogin(this)){
                gotoLogin();
                return ;
            }else {
                String userId = ModelUtil.getStringValue(SPUtils.getUserInfo(this), "UserID");
                webUrl = webUrl.replaceAll("\\$\\$", String.format("%s&isApp=1", userId));
            }
        }
        intent.putExtra("url", webUrl);
        intent.putExtra("title", "妈妈微课堂");
        intent.putExtra("fenxiangTitle", ModelUtil.getStringValue(model, "ShareTitle"));
        intent.putExtra("fenxiangContent", ModelUtil.getStringValue(model, "ShareContent"));
        intent.putExtra("fenxiangIcon", ModelUtil.getStringValue(model, "SharePic"));
        intent.putExtra("ShareLink", ModelUtil.getStringValue(model, "ShareLink"));
        intent.setClass(this, WebViewActivity.class);
        // Request code 1071; onActivityResult here only passes the result on to the superclass.
        startActivityForResult(intent, 1071);
    }

    /**
     * Sets up the title bar, list, header and footer and wires the click, pull-down and last-row
     * listeners; the adapter and noDataTxt it creates must exist before getDatas' handler runs.
     */
    private void initUi(){
        returnBtn.setVisibility(View.VISIBLE);
        // An empty or missing title extra falls back to the fixed default text.
        if(TextUtils.isEmpty(title)){
            titleTxt.setText("妈妈微课堂");
        }else {
            titleTxt.setText(title);
        }
        listView = pullListview.getRefreshableView();
        listView.addHeaderView(getHeaderView());
        listView.addFooterView(getFooterView());
        adapter = new WktItemAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tap positions count header rows; with the single header added here, position 1
                // maps to datas item 0, and taps on the header or footer fall outside the range
                // and are ignored.
                position -= listView.getHeaderViewsCount();
                if(datas.length() > 0 && position >= 0 && position < datas.length()){
                    JSONObject model = ModelUtil.getModel(datas, position);
                    gotoWktWeb(model);
                }
            }
        });
        pullListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resets paging so the reply replaces the list; the new sequence number in
                // getDatas discards any load-more still pending.
                pageIndex = 0;
                getDatas();
            }
        });
        pullListview.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Once the end is reached the footer is hidden and nothing is requested.
                if(isEnd){
                    footer.setVisibility(View.GONE);
                } else {
                    footer.setVisibility(View.VISIBLE);
                    // While a request is outstanding the footer is shown but pageIndex is not
                    // advanced, so one scroll cannot skip a page.
                    if(isLoading)
                        return;

                    pageIndex ++;
                    getDatas();
                }
            }
        });
    }

    /**
     * Hands the whole current list and image base to the adapter after every change.
     */
    private void notifyDataSetChanged(){
        adapter.notifyDataSetChanged(datas, picDomain, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_title, R.layout.activity_histroy_list);
        UIHelper.initSystemBar(this);
        // The "data" extra carries the search keyword; a missing extra stays null and is sent as
        // is.
        find = getIntent().getStringExtra("data");
        doctorID = getIntent().getStringExtra("DoctorID");
        microID = getIntent().getStringExtra("MicroID");
        title = getIntent().getStringExtra("title");
        // initUi comes before getDatas because the first reply's handler uses the adapter and
        // header that initUi creates.
        initUi();
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // True means the key is consumed here; focus and camera keys are swallowed, and other keys
        // go to the superclass.
        boolean isIntercept = true;
        // 返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is routed through the title button, so both paths set the same result code
            // before finishing.
            returnBtn.performClick();
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            // consumed without further action
        } else {
            isIntercept = super.onKeyDown(keyCode, event);
        }
        return isIntercept;
    }

    @OnClick({R.id.title_return_btn})
    public void onclick(View view) {
        switch (view.getId()){
            case R.id.title_return_btn:
                // Result code 2000 goes to whichever screen started this one.
                setResult(2000);
                finish();
                break;
        }
    }

    @Override
    protected void refresh() {
        // Reloads the current pageIndex, not page 0, after showing the loading progress.
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }
}
