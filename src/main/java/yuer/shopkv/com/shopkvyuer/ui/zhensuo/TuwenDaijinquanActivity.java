/*
 * Lets the user pick a coupon for the doctor named in the Intent and returns the choice to the
 * caller. getDatas pages through the server with DoctorID, PageIndex and PageSize, using the same
 * scheme throughout: refresh resets to page 0, reaching the last row loads the next page, and a
 * short page sets isEnd. The incoming "select" JSON marks the current choice and is passed to the
 * adapter with every data change. Tapping the already selected coupon returns an empty "data"
 * extra, any other coupon returns its JSON, both with result code 2000.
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
import yuer.shopkv.com.shopkvyuer.ui.adapter.SelectDaijinquanAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

public class TuwenDaijinquanActivity extends BaseActivity {
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    //列表控件
    @BindView(R.id.listview)
    PullToRefreshListView pulllistView;
    private ListView listView;
    private SelectDaijinquanAdapter mAdapter;
    private View footer;

    /**
     * Replaced in onCreate by the parsed "select" extra; its "ID" is compared against the tapped
     * row in onItemClick.
     */
    private JSONObject select=new JSONObject();
    /**
     * Overwritten in onCreate by the "DoctorID" extra, which may be null.
     */
    private String  doctorId="";

    private JSONArray datas = new JSONArray();
    //列表当前显示页数
    private int pageIndex = 0;
    //列表是否最后一页
    private boolean isEnd = false;
    private boolean isLoadingMore = false;
    private boolean showError=true;
    /**
     * 获取代金券数据
     */
    private void getDatas(){
        // Parameter keys here are capitalized: DoctorID, PageIndex, PageSize.
        HttpParamModel params = new HttpParamModel();
        params.add("DoctorID", doctorId);
        params.add("PageIndex", pageIndex+"");
        params.add("PageSize", Config.PAGE_SIZE+"");
        httpUtil.post(this, getClass().getName(), Config.URL.POST_COUPONUSE, params,new HttpResponseHandler() {

            @Override
            public void onSuccess(JSONObject model) {
                // The coupon rows are read straight from the top-level "CouponList" array.
                JSONArray items = ModelUtil.getArrayValue(model,"CouponList");

                 showError = false;
                 showContent();

                // The first page replaces datas and resets isEnd; select is passed along so the
                // adapter can mark the current choice.
                if (pageIndex == 0) {
                    isEnd = false;
                    datas = items;
                    mAdapter.notifyDataSetChanged(datas,select);
                } else {
                    // Later pages are appended one object at a time; an empty page changes nothing
                    // but still sets isEnd below.
                    if (items.length() > 0) {
                        for (int j=0;j<items.length();j++) {
                            datas.put(ModelUtil.getModel(items,j));
                        }
                        mAdapter.notifyDataSetChanged(datas,select);
                    }
                }

                // With PAGE_SIZE 10, a page of 4 rows sets isEnd, so the next last-item event only
                // hides the footer.
                if (items.length() < Config.PAGE_SIZE)
                    isEnd = true;
            }

            @Override
            public void onFailure(Object obj, int error) {
                // Rolls back the increment done by the scroll listener so the same page is
                // requested next time.
                if (pageIndex != 0)
                    pageIndex--;
            }

            @Override
            public void startSuccess(int count) {
                // Clearing isLoadingMore lets the next last-item event load again; the pull
                // animation and progress dialog are closed as well.
                isLoadingMore = false;
                if (pulllistView != null) {
                    pulllistView.onRefreshComplete();
                }
                progressUtil.hideProgress();
            }

            @Override
            public void onError() {
                showError();
            }
        },showError);
    }
    /**
     * 添加footer
     */
    private View getFooterView() {
        View footView = getLayoutInflater().inflate(R.layout.list_more_footer, null);
        footer = ButterKnife.findById(footView, R.id.footer_view);
        return footView;
    }

    private void initUi() {
        //头部
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("育儿代金券");

        //列表
        listView = pulllistView.getRefreshableView();
        // No header is added, so getHeaderViewsCount() is 0 and positions map directly to datas;
        // the footer's position equals datas.length() and is rejected.
        listView.addFooterView(getFooterView());
        mAdapter = new SelectDaijinquanAdapter( this);
        listView.setAdapter(mAdapter);
        //到底自动加载
        pulllistView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible() {
                if (isEnd) {
                    //已经是最后一页，则隐藏加载展示
                    footer.setVisibility(View.GONE);
                } else if (!isLoadingMore) {
                    //加载更多
                    footer.setVisibility(View.VISIBLE);
                    // The flag is set before the request so repeated last-item events cannot start
                    // a second request for a later page.
                    isLoadingMore = true;
                    pageIndex += 1;
                    getDatas();
                }
            }
        });
        //刷新事件
        pulllistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 0;
                getDatas();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                position = position - listView.getHeaderViewsCount();
                if (datas.length() <= 0 || position < 0 || position >= datas.length()) {

                    return;
                }
                JSONObject daijinquan=ModelUtil.getModel(datas, position);
                Intent intent=new Intent();
                // Tapping the current choice sends "" as "data", e.g. select with ID "5" and a
                // tapped row with ID "5"; a row with any other ID sends its full JSON.
                if(select!=null&&ModelUtil.getStringValue(select,"ID").equals(ModelUtil.getStringValue(daijinquan,"ID"))){
                    intent.putExtra("data","");
                }else{
                    intent.putExtra("data",daijinquan.toString());
                }
                // Both branches return result code 2000 and close the page at once.
                setResult(2000,intent);
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_title, R.layout.activity_daijinquan);
        UIHelper.initSystemBar(this);

        String selectStr=getIntent().getStringExtra("select");
        // The null check in onItemClick covers a null result from parsing this string.
        select=ModelUtil.getModel(selectStr);
        doctorId=getIntent().getStringExtra("DoctorID");

        initUi();
        //进入页面加载数据
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the return button and so ends in finish(); focus and camera keys are
        // consumed.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            returnBtn.performClick();
        }else if(keyCode==KeyEvent.KEYCODE_FOCUS||keyCode==KeyEvent.KEYCODE_CAMERA) {
            return true;
        }else{
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @OnClick({R.id.title_return_btn})
    public void onclick(View v) {
        switch (v.getId()){
            case R.id.title_return_btn:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void refresh() {
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }
}
