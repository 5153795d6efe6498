/*
 * Shows the signed-in user's messages in a pull-to-refresh swipe list, loaded from the server 20
 * at a time. onCreate builds the user from SPUtils, wires the list, hides it behind a progress
 * dialog and calls getDatas. Each page response is merged into the shared datas list and pushed to
 * the adapter. formIndex holds the page shared by the refresh listener and the response handlers.
 * A row's delete button calls removeXiaoxi, and tapping a row's front view opens
 * WodeXiaoxiDetailActivity with that message's ID.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import cz.msebera.android.httpclient.Header;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.bean.ResultModel;
import yuer.shopkv.com.shopkvyuer.bean.User;
import yuer.shopkv.com.shopkvyuer.bean.wode.WodeXiaoxiItemModel;
import yuer.shopkv.com.shopkvyuer.ui.adapter.WodexiaoxiAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.utils.GsonUtil;
import yuer.shopkv.com.shopkvyuer.utils.LogUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshSwipeListView;
import yuer.shopkv.com.shopkvyuer.view.swipelistview.BaseSwipeListViewListener;
import yuer.shopkv.com.shopkvyuer.view.swipelistview.SwipeListView;

/**
 * 我的消息列表 Activity
 */
public class WodeXiaoxiActivity extends BaseActivity {

    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;

    @BindView(R.id.title_txt)
    TextView titleTxt;

    /**
     * The wrapper that supplies pull gestures; the inner SwipeListView that holds the rows is
     * taken from it in initUi.
     */
    @BindView(R.id.swipelistview)
    PullToRefreshSwipeListView pullSwipelistview;   //pullToRefreshListView消息列表

    private SwipeListView swipelistview;  //消息列表

    /**
     * Shared by every request callback and the adapter; page 1 replaces its contents and later
     * pages append to it.
     */
    private List<WodeXiaoxiItemModel> datas = new ArrayList<WodeXiaoxiItemModel>();   //列表数据集合

    private WodexiaoxiAdapter adapter;      //列表适配器

    private User user;                      //用户信息

    /**
     * Starts at 1 and is sent as "Index". Pull-down resets it to 1, pull-up adds 1, and a failed
     * or empty later page takes the 1 back off.
     */
    private int formIndex = 1;              //列表页面数,用于分页

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wodexiaoxi);
        unbinder = ButterKnife.bind(this);
        user = new User(SPUtils.getUserInfo(this), SPUtils.getIsLogin(this));
        initUi();
        // The list stays hidden until the first response arrives; onFailure never shows it, so a
        // failed first load leaves it hidden.
        pullSwipelistview.setVisibility(View.GONE);
        UIHelper.showProgress(this, null, "努力加载中...");
        getDatas();
    }

    @OnClick({R.id.title_return_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                finish();
                break;
        }
    }

    /**
     * 初始化界面
     */
    private void initUi() {

        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText(R.string.wodexiaoxi);

        swipelistview = pullSwipelistview.getRefreshableView();
        // The row's delete button is expected to carry its data position as an Integer tag; the
        // progress dialog opened here is closed by either removeXiaoxi callback.
        adapter = new WodexiaoxiAdapter(this, new View.OnClickListener() {    //初始化适配器

            @Override
            public void onClick(View v) {
                int index = (Integer) v.getTag();
                UIHelper.showProgress(WodeXiaoxiActivity.this, null, "删除中...");
                removeXiaoxi(index);
            }
        });

        // The header added here shifts every list position by the header count, which
        // onClickFrontView subtracts.
        swipelistview.addHeaderView(getHeaderView());

        swipelistview.setAdapter(adapter);
        swipelistview.setSwipeListViewListener(new BaseSwipeListViewListener() {

            @Override
            public void onClickFrontView(int position) {
                // With the single header, position 1 maps to datas index 0; a tap on the header
                // gives a negative index and is ignored.
                int index = position - swipelistview.getHeaderViewsCount();
                if (index >= 0) {
                    Intent detail = new Intent();
                    detail.setClass(WodeXiaoxiActivity.this, WodeXiaoxiDetailActivity.class);
                    detail.putExtra("id", datas.get(index).getPushMesID());
                    startActivityForResult(detail, 1013);
                    swipelistview.closeOpenedItems();
                    // The item's state is set to 2 and redrawn locally as soon as the detail
                    // screen is started, without waiting for any server reply.
                    datas.get(index).setState(2);
                    initData();
                }
            }
        });
        pullSwipelistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipeListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<SwipeListView> refreshView) {
                // The header is shown for a pull-down, which reloads from page 1; otherwise it is
                // a pull-up that asks for the next page.
                if (refreshView.isHeaderShown()) {
                    formIndex = 1;
                    getDatas();
                } else {
                    formIndex++;
                    getDatas();
                }
            }
        });
        // Scroll events go to the swipe list's own listener through the wrapper, so the pull
        // wrapper and the swipe behaviour both receive them.
        pullSwipelistview.setOnScrollListener(swipelistview.swipeListViewOnScroll);
    }

    /**
     * 获取列表头
     */
    private View getHeaderView() {
        View v = getLayoutInflater().inflate(R.layout.activity_wodexiaoxi_header, null);
        return v;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        adapter.notifyDataSetChanged(datas);
    }

    /**
     * 删除列表项
     */
    private void removeXiaoxi(final int index) {
        // The item is captured now so the success callback removes this object rather than
        // whatever sits at index when the response comes back.
        final WodeXiaoxiItemModel item = datas.get(index);
        RequestParams params = new RequestParams();
        params.put("UserID", user.getUserId());
        params.put("PushMesID", item.getPushMesID());
        params.put("Token", user.getToken());
        params.put("TokenType", "1");
        params.put("ID", user.getUserId());
        LogUtil.i("params", "url=https://www.app-service.example/api/My/PostDelete");
        httpUtil.post("https://www.app-service.example/api/My/PostDelete", params, new TextHttpResponseHandler() {

            @Override
            public void onSuccess(int i, Header[] headers, String result) {
                LogUtil.i("result", "result=" + result);
                UIHelper.hideProgress();
                boolean isVaild = GsonUtil.isValidJson(result);
                if (isVaild) {
                    try {
                        ResultModel model = GsonUtil.getParserData(result, ResultModel.class);
                        if (model != null) {
                            // Only code 1 removes the row; any other code shows the server's
                            // message and leaves the list as it was.
                            if (model.getCode() == 1) {      //成功
                                UIHelper.showToast(getApplicationContext(), "删除成功");
                                datas.remove(item);
                                adapter.notifyDataSetChanged(datas);
                                swipelistview.closeOpenedItems();
                            } else {
                                UIHelper.showToast(getApplicationContext(), model.getMessage()); //错误消息提示
                            }
                        } else {
                            UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
                        }
                    } catch (Exception ee) {
                        ee.printStackTrace();
                        UIHelper.showToast(getApplicationContext(), "数据异常");
                    }
                } else {
                    UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                throwable.printStackTrace();
                UIHelper.hideProgress();
                UIHelper.showToast(getApplicationContext(), "网络异常,请稍后再试");
            }
        });
    }

    /**
     * 获取数据
     */
    private void getDatas() {
        RequestParams params = new RequestParams();
        params.put("UserID", user.getUserId());
        // Paging: Index is the 1-based page and Num the page size, so page 3 asks for items 41 to
        // 60.
        params.put("Index", formIndex);
        params.put("Num", 20);
        params.put("Token", user.getToken());
        params.put("TokenType", "1");
        params.put("ID", user.getUserId());
        LogUtil.i("params", "url=https://www.app-service.example/api/My/PostMyMes");
        httpUtil.post("https://www.app-service.example/api/My/PostMyMes", params, new TextHttpResponseHandler() {

            @Override
            public void onSuccess(int i, Header[] headers, String result) {
                LogUtil.i("result", "result=" + result);
                UIHelper.hideProgress();
                pullSwipelistview.setVisibility(View.VISIBLE);
                // The pull indicator is ended before parsing, so it stops even when the response
                // is rejected below.
                pullSwipelistview.onRefreshComplete();
                boolean isVaild = GsonUtil.isValidJson(result);
                if (isVaild) {
                    try {
                        // The rows are read from the "MessageRs" array in the response.
                        List<WodeXiaoxiItemModel> models = GsonUtil.getParserList(result, "MessageRs", WodeXiaoxiItemModel.class);
                        if (models != null) {      //成功
                            if (formIndex == 1) {
                                datas.clear();
                                datas.addAll(models);
                            } else {
                                // An empty later page means no more data. For example, a pull-up
                                // moves formIndex from 2 to 3, nothing comes back, it returns to
                                // 2, and the next pull-up asks for page 3 again.
                                if (models.size() > 0) {
                                    datas.addAll(models);
                                } else {
                                    formIndex--;
                                }
                            }
                            initData();
                        } else {
                            // Each failure path rolls back a pull-up's increment in the same way.
                            // Page 1 is never decremented, so formIndex never drops below 1.
                            if (formIndex != 1) {
                                formIndex--;
                            }
                            UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
                        }
                    } catch (Exception ee) {
                        ee.printStackTrace();
                        if (formIndex != 1) {
                            formIndex--;
                        }
                        UIHelper.showToast(getApplicationContext(), "数据异常");
                    }
                } else {
                    if (formIndex != 1) {
                        formIndex--;
                    }
                    UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                throwable.printStackTrace();
                UIHelper.hideProgress();
                pullSwipelistview.onRefreshComplete();
                if (formIndex != 1) {
                    formIndex--;
                }
                UIHelper.showToast(getApplicationContext(), "网络异常,请稍后再试");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1013:
                // No result code gets any handling here.
                switch (resultCode) {

                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back goes through the title button's click handler, so both exits use the same
                // finish path; focus and camera keys are consumed and do nothing.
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
}
