/*
 * Shows the task groups for one baby as a pull-to-refresh expandable list whose groups stay
 * expanded. onCreate reads the baby id, builds the list in initUi and calls getDatas. On success,
 * getDatas swaps datas, re-expands the groups through initData and scrolls with gotoCell to the
 * group holding the returned Identification. Tapping a child opens RenwuDetailActivity with
 * request code 1033, and a 2000 result starts the pull list's refresh, whose listener calls
 * getDatas again. datas is read by the adapter refresh, by gotoCell and by the child click
 * handler, so list positions index into the current datas.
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
import yuer.shopkv.com.shopkvyuer.ui.adapter.RenwuAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshExpandableListView;

public class RenwuActivity extends BaseActivity{

    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.listview)
    PullToRefreshExpandableListView pullListView;

    private ExpandableListView listView;
    private RenwuAdapter mAdapter;

    /**
     * Group array shown by the list; each element holds its children under "UserTaskModels". It is
     * replaced as a whole on a successful load and not changed in place.
     */
    private JSONArray datas = new JSONArray();
    private String babyId;
    /**
     * Starts true and is cleared after the first successful load; its current value is passed as
     * the last argument of every post in getDatas.
     */
    private boolean showError = true;

    /**
     * Posts BabyID with TaskType fixed to "2"; the success handler below is the only place datas
     * is reassigned.
     */
    private void getDatas() {
        HttpParamModel httpParam = new HttpParamModel();
        httpParam.add("BabyID", babyId);
        httpParam.add("TaskType", "2");
        httpUtil.post(this, this.getClass().getName(), Config.URL.POST_BABYVACCINE, httpParam, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject result) {
                JSONArray resultList = ModelUtil.getArrayValue(result, "UserTaskList");
                showError = false;
                showContent();
                // When the response has no list, the old datas and its expansion stay as they
                // were.
                if (resultList != null) {
                    // Collapses by the old length before the swap, so no group position keeps
                    // expanded state from the previous data; initData then expands each group of
                    // the new list.
                    for (int i = 0; i < datas.length(); i++) {
                        listView.collapseGroup(i);
                    }
                    datas = resultList;
                    initData();
                    // The response's top-level Identification names the child to scroll to,
                    // matched against each child's own Identification.
                    int id = ModelUtil.getIntValue(result, "Identification");
                    gotoCell(id);
                }
            }

            @Override
            public void onError() {
                showError();
            }

            @Override
            public void startSuccess(int flag) {
                // Ends both the pull-to-refresh animation and the loading dialog, since either can
                // have started this request.
                if (pullListView != null) {
                    pullListView.onRefreshComplete();
                }
                progressUtil.hideProgress();
            }
        }, showError);
    }

    /**
     * 滚动到包含指定任务的分组
     */
    private void gotoCell(int id) {
        // Scans groups in order and stops at the first child whose Identification equals id; if
        // none matches, sec stays 0 and the first group is selected. Example: a match in the third
        // group's second child gives sec 2.
        boolean hasFind = false;
        int sec = 0;
        for (int i = 0; i < datas.length(); i++) {
            JSONObject model = ModelUtil.getModel(datas, i);
            JSONArray arr = ModelUtil.getArrayValue(model, "UserTaskModels");
            for (int j = 0; j < arr.length(); j++) {
                JSONObject jsonObject = ModelUtil.getModel(arr, j);
                if (id == ModelUtil.getIntValue(jsonObject, "Identification")) {
                    hasFind = true;
                    sec = i;
                    break;
                }
            }
            if (hasFind) {
                break;
            }
        }
        listView.setSelectedGroup(sec);
    }

    /**
     * Hands the new array to the adapter, then expands every group, because group clicks are
     * consumed and the user cannot expand them.
     */
    private void initData() {
        mAdapter.notifyDataSetChanged(datas);
        for (int i = 0; i < datas.length(); i++) {
            listView.expandGroup(i);
        }
    }

    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("育儿任务");

        // The pull wrapper holds the real ExpandableListView; all adapter and expansion calls go
        // to this inner view.
        listView = pullListView.getRefreshableView();
        listView.setGroupIndicator(null);
        mAdapter = new RenwuAdapter(this);
        listView.setAdapter(mAdapter);
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // 分组始终展开，屏蔽点击收起
                return true;
            }
        });
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Group and child positions index directly into datas and its "UserTaskModels",
                // which is what the adapter was last given.
                JSONArray temp = ModelUtil.getArrayValue(ModelUtil.getModel(datas, groupPosition), "UserTaskModels");
                JSONObject model = ModelUtil.getModel(temp, childPosition);
                Intent intent = new Intent();
                intent.setClass(RenwuActivity.this, RenwuDetailActivity.class);
                // The detail screen reads "id" as the task and "data" as the baby id.
                intent.putExtra("id", ModelUtil.getStringValue(model, "TaskID"));
                intent.putExtra("data", babyId);
                startActivityForResult(intent, 1033);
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
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request 1033 with result 2000 reloads; RenwuDetailActivity sets 2000 after a
        // successful submit and on its return button. Every path still passes the result to the
        // base class.
        switch (requestCode) {
            case 1033: {
                switch (resultCode) {
                    case 2000: {
                        pullListView.setRefreshing();
                        super.onActivityResult(requestCode, resultCode, intent);
                        break;
                    }
                    default: {
                        super.onActivityResult(requestCode, resultCode, intent);
                        break;
                    }
                }
                break;
            }
            default: {
                super.onActivityResult(requestCode, resultCode, intent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_title, R.layout.activity_renwu);
        UIHelper.initSystemBar(this);

        // Read before initUi and getDatas because every request sends it as BabyID.
        babyId = getIntent().getStringExtra("data");

        initUi();

        progressUtil.showProgress(null, "加载中...", true);

        // Must follow initUi, since the success handler uses listView and mAdapter.
        getDatas();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through the return button, which finishes; focus and camera keys are
        // swallowed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBtn.performClick();
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @OnClick({R.id.title_return_btn})
    public void onclick(View view) {
        switch (view.getId()) {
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
