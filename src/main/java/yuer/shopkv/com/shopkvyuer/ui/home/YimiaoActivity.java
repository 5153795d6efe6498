/*
 * Lists the tasks of the user stored in SPUtils. PostTaskList fills datas, which YimiaoAdapter
 * shows in a pull-to-refresh list. Tapping a row opens YimiaoDetailActivity for a result. Tapping
 * a row's button posts PostDoTask for that index and, on code 1, stores the new task state and
 * redraws. After each redraw the select field decides whether to scroll to the task named by
 * taskID, which comes from the launching intent and can be replaced by a detail result. A progress
 * dialog is shown before each initial or button request and hidden on every completion path.
 */
package yuer.shopkv.com.shopkvyuer.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.bean.User;
import yuer.shopkv.com.shopkvyuer.bean.home.HomeDoTaskModel;
import yuer.shopkv.com.shopkvyuer.bean.home.HomeTaskItemModel;
import yuer.shopkv.com.shopkvyuer.ui.adapter.YimiaoAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseFragmentActivity;
import yuer.shopkv.com.shopkvyuer.utils.GsonUtil;
import yuer.shopkv.com.shopkvyuer.utils.LogUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

public class YimiaoActivity extends BaseFragmentActivity {
    private YimiaoAdapter adapter;
    @InjectView(R.id.title_return_btn)
    ImageButton returnBtn;

    @InjectView(R.id.title_txt)
    TextView titleTxt;

    @InjectView(R.id.listview)
    PullToRefreshListView pullListview;

    private ListView listview;
    private User user;
    private String taskID;
    private List<HomeTaskItemModel> datas = new ArrayList<HomeTaskItemModel>();
    /**
     * 0 asks initData to scroll to taskID's row and is then overwritten with that row's index; -1,
     * set on a pull-down refresh, means redraw only.
     */
    private int select = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yimiao);
        // Injection must follow setContentView, and initUi relies on the injected views.
        ButterKnife.inject(this);
        // user must be non-null, because both requests read its id and token.
        user = SPUtils.getUserInfo(this);
        taskID = getIntent().getStringExtra("TaskID");
        initUi();
        UIHelper.showProgress(YimiaoActivity.this, null, "努力加载中...");
        getDatas();
    }

    @OnClick(value = R.id.title_return_btn)
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                this.finish();
                break;
        }
    }


    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("任务列表");
        listview = pullListview.getRefreshableView();
        // itemBtnClick is already assigned here, because field initializers run before onCreate.
        adapter = new YimiaoAdapter(YimiaoActivity.this, itemBtnClick);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Positions count list header rows, so they are shifted to an index into datas;
                // taps on a header give a negative index and are ignored.
                int index = position - listview.getHeaderViewsCount();
                if (index >= 0) {
                    Intent detail = new Intent();
                    detail.putExtra("id", datas.get(index).getTaskID());
                    detail.setClass(YimiaoActivity.this, YimiaoDetailActivity.class);
                    // Request code 1010 is the one matched in onActivityResult.
                    startActivityForResult(detail, 1010);
                }
            }
        });
        pullListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down (header shown) reloads without scrolling; a pull-up reloads and
                // scrolls back to taskID's row.
                if (refreshView.isHeaderShown()) {
                    select = -1;
                    getDatas();
                } else {
                    select = 0;
                    getDatas();
                }
            }
        });
    }

    private void initData() {
        adapter.notifyDataSetChanged(datas);
        // Scroll to the current task only when a selection is requested
        if (select == 0) {
            // The last match wins, and with no match select stays 0. Example: if taskID matches
            // index 3, select becomes 3 and the list scrolls to position 4. select then keeps 3,
            // so a later redraw after a PostDoTask success skips scrolling unless the match was
            // index 0.
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).getTaskID().equals(taskID))
                    select = i;
            }
            // Posting defers the selection until the list has taken in the new adapter data, and
            // the progress is hidden at that same moment.
            listview.post(new Runnable() {
                @Override
                public void run() {
                    UIHelper.hideProgress();
                    // One is added to turn the datas index into a list position.
                    listview.setSelection(select + 1);
                }
            });
        } else {
            UIHelper.hideProgress();
        }
    }


    private void getDatas() {
        RequestParams params = new RequestParams();
        params.put("UserID", user.getUserId());
        params.put("Token", user.getToken());
        params.put("TokenType", "1");
        // Both requests carry UserID, Token, TokenType "1", and the user id again as ID.
        params.put("ID", user.getUserId());
        LogUtil.i("params", "url=https://www.babycare.example/api/Home/PostTaskList");
        httpUtil.post("https://www.babycare.example/api/Home/PostTaskList", params,
                new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode,
                                          org.apache.http.Header[] headers,
                                          String response) {
                        LogUtil.i("result", "result=" + response);
                        // The pull indicator is stopped before parsing, so it stops even when
                        // parsing fails.
                        pullListview.onRefreshComplete();
                        boolean isVaild = GsonUtil.isValidJson(response);
                        if (isVaild) {
                            try {
                                List<HomeTaskItemModel> result = GsonUtil.getParserList(response, HomeTaskItemModel.class);
                                if (result != null) {
                                    // A successful parse replaces datas wholesale; a null result
                                    // or a failed parse leaves the old list on screen.
                                    datas.clear();
                                    datas.addAll(result);
                                    initData();
                                } else {
                                    UIHelper.hideProgress();
                                    UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                UIHelper.hideProgress();
                                UIHelper.showToast(getApplicationContext(), "数据异常");
                            }
                        } else {
                            UIHelper.hideProgress();
                            UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode,
                                          org.apache.http.Header[] headers,
                                          String responseString, Throwable throwable) {
                        // A failed request keeps the current list and stops both the progress
                        // dialog and the pull indicator.
                        throwable.printStackTrace();
                        UIHelper.hideProgress();
                        pullListview.onRefreshComplete();
                        UIHelper.showToast(getApplicationContext(), "网络异常,请稍后再试");
                    }
                });
    }

    private void changeRenwu(final int index) {
        RequestParams params = new RequestParams();
        params.put("UserID", user.getUserId());
        // index is captured as final, so the callback writes back into the same position of datas.
        params.put("TaskID", datas.get(index).getTaskID());
        params.put("Token", user.getToken());
        params.put("TokenType", "1");
        params.put("ID", user.getUserId());
        LogUtil.i("params", "url=https://www.babycare.example/api/Home/PostDoTask");
        httpUtil.post("https://www.babycare.example/api/Home/PostDoTask", params,
                new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode,
                                          org.apache.http.Header[] headers,
                                          String response) {
                        LogUtil.i("result", "result=" + response);
                        // The progress is hidden first, so the branches below only need to report.
                        UIHelper.hideProgress();
                        boolean isVaild = GsonUtil.isValidJson(response);
                        if (isVaild) {
                            try {
                                HomeDoTaskModel result = GsonUtil.getParserData(response, HomeDoTaskModel.class);
                                if (result != null) {
                                    // Only code 1 counts as success; any other code shows the
                                    // server's message.
                                    if (result.getCode() == 1) {
                                        datas.get(index).setTaskState(result.getTaskState());
                                        initData();
                                    } else {
                                        UIHelper.showToast(getApplicationContext(), result.getMessage());
                                    }
                                } else {
                                    UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                UIHelper.showToast(getApplicationContext(), "数据异常");
                            }
                        } else {
                            UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode,
                                          org.apache.http.Header[] headers,
                                          String responseString, Throwable throwable) {
                        throwable.printStackTrace();
                        UIHelper.hideProgress();
                        UIHelper.showToast(getApplicationContext(), "网络异常,请稍后再试");
                    }
                });
    }

    View.OnClickListener itemBtnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag must be an Integer index into datas; unboxing a missing tag throws.
            int index = (Integer) v.getTag();
            UIHelper.showProgress(YimiaoActivity.this, null, "操作中...");
            changeRenwu(index);
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        // Back runs the return button's click handler, so both finish the activity the same way.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            returnBtn.performClick();
        else if (keyCode == 80 || keyCode == 27) {
            // focus and camera keys are swallowed
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 1010:
                switch (resultCode) {
                    case 2000:
                        // Result 2000 from the detail screen must carry data with a TaskID, which
                        // becomes the row to scroll to after the refresh requested next.
                        taskID = data.getStringExtra("TaskID");
                        pullListview.manualRefreshing();
                        super.onActivityResult(requestCode, resultCode, data);
                        return;
                    default:
                        super.onActivityResult(requestCode, resultCode, data);
                        return;
                }
        }
        // Other request codes reach this line, so super sees every result exactly once.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
