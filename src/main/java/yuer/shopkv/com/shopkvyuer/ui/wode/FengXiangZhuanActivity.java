/*
 * Shows a pull-to-refresh expandable list of share-earn orders, loaded from the server in pages of
 * 20. Page 0 replaces the list, and each later page is appended to it. A page with fewer than 20
 * rows marks the end. pageIndex, isEnd and isLoadingMore are shared by the refresh listener, the
 * last-item listener and the response callbacks. Every group is kept expanded, and taps on group
 * headers are consumed. A header view shows an empty-state message while page 0 has no rows.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.adapter.WodeFenXiangZhuanAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshExpandableListView;

//分享赚列表
public class FengXiangZhuanActivity extends BaseActivity{

    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;

    @BindView(R.id.zhuan_list)
    PullToRefreshExpandableListView pullZhuanList;

    private TextView noDataTxt;
    private View footer;
    private ExpandableListView listView;
    /**
     * Zero-based page number. A pull-to-refresh resets it to 0, and each last-item load adds one.
     */
    private int pageIndex=0;
    /**
     * Set once a page comes back with fewer than 20 rows. It stops further last-item loads until a
     * refresh clears it.
     */
    private boolean isEnd=false;
    /**
     * Prevents a second page request while one is in flight; startSuccess clears it.
     */
    private boolean isLoadingMore=false;
    private WodeFenXiangZhuanAdapter adapter;
    /**
     * Holds the rows of all loaded pages in order; it is replaced on page 0 and appended to
     * afterwards.
     */
    private JSONArray datas=new JSONArray();
    private String picDomain;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fenxiangzhuanlist);
        ButterKnife.bind(this);
        UIHelper.initSystemBar(this);
        initUi();
        // The dialog is hidden in startSuccess when the first response arrives.
        progressUtil.showProgress(null,"加载中...",true);
        getDatas();
    }
    @OnClick({R.id.title_return_btn})
    public  void onclick(View view){
        switch (view.getId()){
            case R.id.title_return_btn:
                // The caller receives result code 2000 whether the user taps return or presses
                // back.
                setResult(2000);
                finish();
                break;
        }
    }
    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("我的分享赚");
        listView = pullZhuanList.getRefreshableView();
        listView.addHeaderView(getHeaderView());
        listView.addFooterView(getFooterView());
        listView.setGroupIndicator(null);
        adapter=new WodeFenXiangZhuanAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the click, so tapping a group header cannot collapse it.
                return true;
            }
        });
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                return false;
            }
        });
        pullZhuanList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ExpandableListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                // Resetting to 0 makes the response replace the list instead of appending to it.
                pageIndex=0;
                getDatas();
            }
        });
        pullZhuanList.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // At the end of the list the footer is hidden. Otherwise the next page is
                // requested, for example pageIndex going from 2 to 3.
                if (isEnd) {
                    footer.setVisibility(View.GONE);
                } else if (!isLoadingMore) {
                    footer.setVisibility(View.VISIBLE);
                    isLoadingMore=true;
                    pageIndex++;
                    getDatas();
                }
            }
        });
    }
    //没有数据时候代替数据的头
    private View getHeaderView() {
        View view=getLayoutInflater().inflate(R.layout.activity_no_data_header,null);
        noDataTxt= ButterKnife.findById(view,R.id.no_data_tishi_txt);
        noDataTxt.setText("( >﹏<。) \n暂无冻结分享赚数据");
        return view;
    }
    private View getFooterView() {
        View view=getLayoutInflater().inflate(R.layout.list_more_footer,null);
        footer= ButterKnife.findById(view,R.id.footer_view);
        return view;
    }
    private void getDatas() {
        // The page number is captured when the request is sent, because pageIndex can change
        // before the response arrives.
        final int requestPage = pageIndex;
        HttpParamModel paramModel=new HttpParamModel();
        paramModel.add("PageIndex",""+pageIndex);
        // The page size must match the 20 used in the end-of-list test below.
        paramModel.add("PageSize","20");
        httpUtil.post(this, getClass().getName(), Config.URL.POST_SHAREPRODUCT_ORDER_LIST,
                paramModel, new HttpResponseHandler() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        // A later page that answers after a pull-to-refresh is dropped.
                        if(requestPage != 0 && pageIndex == 0){
                            return;
                        }
                        JSONArray data = ModelUtil.getArrayValue(result,
                                "ProductOrderList");
                        picDomain=ModelUtil.getStringValue(result,"PicDomain");
                        if(requestPage == 0){
                            isEnd=false;
                            datas=data;
                            if (data != null) {
                                // Each group is collapsed before updataZhuanAdapter expands it
                                // again, so expansion state starts afresh for the replaced rows.
                                for (int i=0;i<datas.length();i++) {
                                    listView.collapseGroup(i);
                                }
                            }
                            updataZhuanAdapter();
                            // The empty-state text in the header is shown only when the first page
                            // returns no rows.
                            if(datas.length()<=0){
                                noDataTxt.setVisibility(View.VISIBLE);
                            }else{
                                noDataTxt.setVisibility(View.GONE);
                            }
                        } else {
                            // Rows from a later page are copied one by one onto the end of datas.
                            // An empty page leaves the adapter untouched.
                            if (data.length() > 0) {
                                for (int i=0;i<data.length();i++) {
                                    datas.put(ModelUtil.getModel(data, i));
                                }
                                updataZhuanAdapter();
                            }
                        }
                        // For example, a page of 12 rows sets isEnd. A full page of 20 allows one
                        // more request, which may return 0 rows.
                        if (data != null && data.length() < 20) {
                            isEnd = true;
                        }
                    }

                    @Override
                    public void startSuccess(int code) {
                        // Clears the loading guard, hides the progress dialog and stops the
                        // pull-to-refresh animation.
                        isLoadingMore=false;
                        progressUtil.hideProgress();
                        pullZhuanList.onRefreshComplete();
                    }

                    @Override
                    public void onFailure(Object msg, int code) {
                        // Stepping back lets the next scroll retry the same page; page 0 is never
                        // decremented.
                        if(pageIndex!=0){
                            pageIndex--;
                        }
                    }
                });
    }
    private void updataZhuanAdapter(){
        // Every group is expanded so its child rows are always visible.
        for (int i=0;i<datas.length();i++) {
            listView.expandGroup(i);
        }
        // The picture domain from the latest response is passed along with the rows.
        adapter.notifyDataSetChanged(datas,picDomain);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back is routed through the return button so the same result code is set before
                // finishing.
                returnBtn.performClick();
                break;
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                // Focus and camera keys are consumed and ignored.
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }
}
