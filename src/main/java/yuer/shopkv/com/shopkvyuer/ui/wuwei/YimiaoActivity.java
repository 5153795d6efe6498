/*
 * Shows a baby's vaccine tasks as an expandable list, grouped as the server's UserTaskList
 * entries, with each group holding its UserTaskModels. onCreate reads the baby id, sets up the
 * list and fetches data. Each successful response replaces the shared datas array, expands every
 * group and selects the group holding the task whose Identification the response names. Tapping a
 * task opens YimiaoDetailActivity, and a 2000 result from that page puts the list into its
 * refreshing state.
 */
package yuer.shopkv.com.shopkvyuer.ui.wuwei;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.adapter.YimiaoAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshExpandableListView;

public class YimiaoActivity extends BaseActivity {
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.listview)
    PullToRefreshExpandableListView pullListView;
    private ExpandableListView listView;
    private YimiaoAdapter mAdapter;
    private String babyId;
    /**
     * Group array currently shown. It starts empty, so the collapse loop in getDatas and the
     * search in gotoCell do nothing before the first response.
     */
    private JSONArray datas = new JSONArray();
    /**
     * Passed as the last argument of each post. It is cleared after the first success, so only
     * calls made before any success pass true.
     */
    private boolean showError = true;

    @OnClick({R.id.title_return_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                finish();
                break;
        }
    }

    // 获取数据
    private void getDatas() {
        // Posts BabyID with TaskType fixed at "1". The handler below serves the first load,
        // refresh() and pull-to-refresh alike.
        HttpParamModel params = new HttpParamModel();
        params.add("BabyID", babyId);
        params.add("TaskType", "1");
        httpUtil.post(this, getClass().getName(), Config.URL.POST_BABYVACCINE, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject model) {
                JSONArray array = ModelUtil.getArrayValue(model, "UserTaskList");
                showError = false;
                showContent();
                // When UserTaskList is absent, the old rows stay on screen untouched.
                if (array != null) {
                    // Collapses each group of the old list, using the old length, before datas is
                    // swapped. initData then expands each group of the new list, so every group
                    // ends up expanded whatever the old and new sizes.
                    for (int i = 0; i < datas.length(); i++) {
                        listView.collapseGroup(i);
                    }
                    datas = array;
                    initData();
                    gotoCell(ModelUtil.getIntValue(model, "Identification"));
                }
            }

            @Override
            public void startSuccess(int statusCode) {
                // Ends the pull-to-refresh indicator and hides the loading dialog once a response
                // arrives.
                if (pullListView != null) {
                    pullListView.onRefreshComplete();
                }
                progressUtil.hideProgress();
            }

            @Override
            public void onError() {
                YimiaoActivity.this.showError();
            }
        }, showError);
    }

    /**
     * Selects the first group holding a task whose Identification equals index, or group 0 if no
     * task matches. Example: with groups [ids 5, 6] and [id 7] and index 7, groupindex becomes 1.
     */
    private void gotoCell(int index) {
        int groupindex = 0;
        boolean hascell = false;
        for (int i = 0; i < datas.length(); i++) {
            JSONObject model = ModelUtil.getModel(datas, i);
            JSONArray tasks = ModelUtil.getArrayValue(model, "UserTaskModels");
            for (int j = 0; j < tasks.length(); j++) {
                JSONObject task = ModelUtil.getModel(tasks, j);
                int identification = ModelUtil.getIntValue(task, "Identification");
                if (index == identification) {
                    hascell = true;
                    groupindex = i;
                    // This break leaves only the inner loop. The hascell check below stops the
                    // outer loop, so the first match wins.
                    break;
                }
            }
            if (hascell) {
                break;
            }
        }
        listView.setSelectedGroup(groupindex);
    }

    /**
     * Hands the new array to the adapter, then expands every group so all tasks show at once.
     */
    private void initData() {
        mAdapter.notifyDataSetChanged(datas);
        for (int i = 0; i < datas.length(); i++) {
            listView.expandGroup(i);
        }
    }

    // 初始化UI
    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("疫苗提醒");
        listView = pullListView.getRefreshableView();
        listView.setGroupIndicator(null);
        mAdapter = new YimiaoAdapter(this);
        listView.setAdapter(mAdapter);
        // Returning true consumes group taps, so the user cannot collapse a group.
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Finds the tapped task by its group and child position in datas and opens its
                // detail page with the TaskID and baby id. Request code 1031 is matched in
                // onActivityResult.
                JSONObject group = ModelUtil.getModel(datas, groupPosition);
                JSONArray tasks = ModelUtil.getArrayValue(group, "UserTaskModels");
                JSONObject task = ModelUtil.getModel(tasks, childPosition);
                Intent intent = new Intent();
                intent.setClass(YimiaoActivity.this, YimiaoDetailActivity.class);
                intent.putExtra("id", ModelUtil.getStringValue(task, "TaskID"));
                intent.putExtra("data", babyId);
                startActivityForResult(intent, 1031);
                return true;
            }
        });
        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ExpandableListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                getDatas();
            }
        });
    }

    @Override
    protected void refresh() {
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1031:
                switch (resultCode) {
                    case 2000:
                        pullListView.setRefreshing();
                        break;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout setup must come before initUi, which uses the bound views. babyId must be read
        // before the first getDatas call.
        initMainView(R.layout.activity_title, R.layout.activity_yimiao);
        UIHelper.initSystemBar(this);
        babyId = getIntent().getStringExtra("data");
        initUi();
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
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
