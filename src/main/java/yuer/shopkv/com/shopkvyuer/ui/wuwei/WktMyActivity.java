/*
 * Lists courses from the POST_MYCOURSE_KNOWLEDGE endpoint in a paged, pull-to-refresh list,
 * reading items from the reply's FutureMicros array and opening a tapped course in
 * WebViewActivity. getDatas posts the current pageIndex: page 0 replaces the rows, later pages
 * append, and a reply shorter than Config.PAGE_SIZE marks the end. Reaching the last row sets
 * isLoadingMore and advances the page, and startSuccess clears that flag, so only one load-more is
 * asked for at a time. Unlike WktHistroyListActivity, requests carry no sequence number, so each
 * reply is applied as it arrives.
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

public class WktMyActivity extends BaseActivity {

    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;

    @BindView(R.id.listview)
    PullToRefreshListView pullListview;
    private int pageIndex = 0;
    private boolean isEnd = false;
    /**
     * Guards load-more: set when a scroll asks for the next page and cleared in startSuccess; a
     * pull-down neither checks nor sets it.
     */
    private boolean isLoadingMore = false;
    private View footer;
    private ListView listView;
    private WktItemAdapter adapter;
    /**
     * Image base handed to the adapter; replaced by each reply's PicDomain.
     */
    private String picDomain = "http://images.example/";
    private JSONArray datas = new JSONArray();
    /**
     * Passed to every post; true until the first successful reply, false afterwards.
     */
    private boolean showError = true;
    private TextView noDataTxt;

    private void getDatas() {
        HttpParamModel paramModel = new HttpParamModel();
        paramModel.add("PageIndex", "" + pageIndex);
        paramModel.add("PageSize", "" + Config.PAGE_SIZE);
        httpUtil.post(this, getClass().getName(), Config.URL.POST_MYCOURSE_KNOWLEDGE, paramModel,
                new HttpResponseHandler() {

                    @Override
                    public void startSuccess(int what) {
                        isLoadingMore = false;
                        if(pullListview != null)
                            pullListview.onRefreshComplete();
                        progressUtil.hideProgress();
                    }

                    @Override
                    public void onSuccess(JSONObject object) {
                        JSONArray microsArray = ModelUtil
                                .getArrayValue(object, "FutureMicros");
                        picDomain = ModelUtil.getStringValue(object, "PicDomain");
                        showError = false;
                        showContent();
                        // Page 0 replaces the rows and shows the header text only when the reply
                        // is empty.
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
                            // Later pages are appended item by item; an empty later page leaves
                            // the rows as they are but still sets isEnd below.
                            for (int i = 0; i < microsArray.length(); i++) {
                                datas.put(ModelUtil.getModel(microsArray, i));
                            }
                            notifyDataSetChanged();
                        }
                        // Example: with a page size of 10, a reply of 4 courses sets isEnd, and
                        // later scrolls only hide the footer.
                        if(microsArray.length() < Config.PAGE_SIZE){
                            isEnd = true;
                        }
                    }

                    @Override
                    public void onError() {
                        showError();
                    }

                    @Override
                    public void onFailure(Object response, int what) {
                        // Stepping back lets the next scroll retry the same page: a failure on
                        // page 3 leaves pageIndex at 2, and the next scroll asks for 3 again.
                        if(pageIndex != 0)
                            pageIndex--;
                    }
                }, showError);
    }

    /**
     * Inflating against the list with attachToRoot false resolves the footer's layout attributes
     * for the list, while attaching is left to addFooterView.
     */
    private View getFooterView(ViewGroup parent) {
        View v = getLayoutInflater().inflate(R.layout.list_more_footer, parent, false);
        footer = ButterKnife.findById(v, R.id.footer_view);
        return v;
    }

    /**
     * Header holding the no-data text, inflated the same way as the footer.
     */
    private View getHeaderView(ViewGroup parent){
        View v = getLayoutInflater().inflate(R.layout.activity_no_data_header, parent, false);
        noDataTxt = (TextView)ButterKnife.findById(v, R.id.no_data_tishi_txt);
        noDataTxt.setText("( >﹏<。) \n暂无我的课程");
        return v;
    }

    /**
     * An item whose TypeName is empty gets a notice dialog instead of a page. Otherwise a "$$" in
     * the URL needs a signed-in user and is replaced by the stored UserID plus "&isApp=1"; without
     * sign-in the login screen opens instead.
     */
    private void gotoWktWeb(JSONObject model){
        Intent intent = new Intent();
        String webUrl = ModelUtil.getStringValue(model, "TypeName");
        if(TextUtils.isEmpty(webUrl)){
            alertDialogUtil.showDialog("暂未开课");
        } else {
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
            startActivityForResult(intent, 1071);
        }
    }

    private void initUi(){
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("我的课程");
        listView = pullListview.getRefreshableView();
        listView.addHeaderView(getHeaderView(listView));
        listView.addFooterView(getFooterView(listView));
        adapter = new WktItemAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracting the header rows maps a tap to its datas index; taps on the header or
                // footer fall outside 0 to length-1 and do nothing.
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
                // A pull-down restarts from page 0 whether or not a load-more is pending, and
                // whichever reply arrives is applied.
                pageIndex = 0;
                getDatas();
            }
        });
        pullListview.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // At the end the footer is hidden and nothing is requested.
                if(isEnd){
                    footer.setVisibility(View.GONE);
                } else if(!isLoadingMore) {
                    footer.setVisibility(View.VISIBLE);

                    // Set before the post, so another last-row event before startSuccess runs does
                    // not ask for a further page.
                    isLoadingMore = true;
                    pageIndex ++;
                    getDatas();
                }
            }
        });
    }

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
        initMainView(R.layout.activity_title, R.layout.activity_mywkt_list);
        UIHelper.initSystemBar(this);
        initUi();
        progressUtil.showProgress(null, "加载中...", true);
        // getDatas runs after initUi because the reply handler needs the adapter and header that
        // initUi creates.
        getDatas();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // True means the key is consumed; focus and camera keys are swallowed, and other keys go
        // to the superclass.
        boolean isIntercept = true;
        // 返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes through the title button, so it sets result code 2000 before finishing.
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
                setResult(2000);
                finish();
                break;
        }
    }

    @Override
    protected void refresh() {
        progressUtil.showProgress(null, "加载中...", true);
        // Reloads the current pageIndex after showing the loading progress; isLoadingMore is not
        // touched here.
        getDatas();
    }
}
