/*
 * Shows a paged chat-style feedback conversation and lets the user post new messages to it.
 * getDatas loads one page per request. Page 0 replaces the list, while each higher page is placed
 * in front of the existing messages and the scroll position is restored near where the user was.
 * submitData appends the server's copy of a sent message to the same datas array, and both paths
 * re-render through initData. pageIndex, conversationID and datas are shared by the pull
 * listeners, the response callbacks and the submit path.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.adapter.YijianfankuiAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

public class YijianFankuiActivity extends BaseActivity {
    /**
     * Messages in list order: higher pages go in front and sent messages go at the end.
     */
    private JSONArray datas = new JSONArray();
    private boolean isEnd = false;
    /**
     * Page last requested. Pull-down raises it before the request, and the callbacks lower it
     * again when a later page fails or comes back empty, so a retry asks for the same page.
     */
    private int pageIndex = 0;
    private YijianfankuiAdapter adapter;
    private String conversationID;
    private ListView listView;
    /**
     * Pixel offset from the list top used when restoring position after prepending, set in
     * onCreate from 180 density-independent pixels.
     */
    private int scrollOffset;
    /**
     * Passed with every load request and cleared after the first successful load.
     */
    private boolean showError = true;
    @BindView(R.id.listview)
    PullToRefreshListView pullListview;
    @BindView(R.id.edit)
    EditText msgEdit;
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;

    private void getDatas() {
        HttpParamModel httpParamModel = new HttpParamModel();
        httpParamModel.add("ConversationID", this.conversationID);
        httpParamModel.add("PageIndex", pageIndex + "");
        httpParamModel.add("PageSize", Config.PAGE_SIZE + "");
        httpUtil.post(this, getClass().getName(), Config.URL.POST_USER_FEEDBACK_LOAD, httpParamModel, new HttpResponseHandler() {
            public void onError() {
                YijianFankuiActivity.this.showError();
            }

            // Undoes the increment made by pull-down so the next pull asks for the same page; page
            // 0 is left as is.
            public void onFailure(Object obj, int i) {
                if (pageIndex != 0) {
                    pageIndex--;
                }
            }

            public void onSuccess(JSONObject response) {
                JSONArray arrayValue = ModelUtil.getArrayValue(response, "UConversationDetail");
                // Taken from each load response so later loads and submissions use the id the
                // server returned.
                conversationID = ModelUtil.getStringValue(response, "ConversationID");
                showError = false;
                showContent();
                // Page 0 is a full reload, so the previous list is discarded.
                if (pageIndex == 0) {
                    isEnd = false;
                    datas = arrayValue;
                    initData();
                } else if (arrayValue.length() > 0) {
                    // Counts the messages just received. That page goes first and the existing
                    // messages are appended after it. Example: 10 received and 20 existing give 30
                    // entries, with the former first message now at index 10.
                    int select_index = arrayValue.length();
                    for (int arrayListCount = 0; arrayListCount < YijianFankuiActivity.this.datas.length(); arrayListCount++) {
                        arrayValue.put(ModelUtil.getModel(YijianFankuiActivity.this.datas, arrayListCount));
                    }
                    YijianFankuiActivity.this.datas = arrayValue;
                    initData();
                    // With that example the list moves to position 12 of 30 after a short delay,
                    // which lets the adapter apply the new data first. The guard skips the jump
                    // when that position would fall past the end.
                    if (select_index > 0 && select_index + 2 < YijianFankuiActivity.this.datas.length()) {
                        listView.postDelayed(new Runnable() {
                            public void run() {
                                listView.setSelectionFromTop(select_index + 2, scrollOffset);
                            }
                        }, 100);
                    }
                } else {
                    // An empty higher page adds nothing, so the index is stepped back.
                    pageIndex--;
                }
            }

            @Override
            public void startSuccess(int statusCode) {
                // The binding may already have cleared this field when a late response arrives.
                if (pullListview != null) {
                    pullListview.onRefreshComplete();
                }
                progressUtil.hideProgress();
            }
        }, showError);
    }

    private void initData() {
        adapter.notifyDataSetChanged(this.datas);
    }

    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("咨询客服");
        // Pulling down at the top requests the next higher page, while pulling up at the bottom
        // reloads page 0, so each end gets its own labels.
        pullListview.getLoadingLayoutProxy(true, false).setRefreshingLabel("加载中...");
        pullListview.getLoadingLayoutProxy(true, false).setPullLabel("下拉加载");
        pullListview.getLoadingLayoutProxy(true, false).setReleaseLabel("释放加载");
        pullListview.getLoadingLayoutProxy(false, true).setRefreshingLabel("刷新中...");
        pullListview.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新");
        pullListview.getLoadingLayoutProxy(false, true).setReleaseLabel("释放刷新");
        listView = pullListview.getRefreshableView();
        // Together with stacking from the bottom, this keeps the last entry in view, as in a chat.
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        listView.setStackFromBottom(true);
        adapter = new YijianfankuiAdapter(this);
        listView.setAdapter(adapter);
        pullListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Finishes the refresh animation after a short delay instead of sending a request.
                if (isEnd) {
                    pullListview.postDelayed(new Runnable() {
                        public void run() {
                            pullListview.onRefreshComplete();
                        }
                    }, 100);
                    return;
                }
                pageIndex++;
                getDatas();
            }

            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up starts over from page 0.
                pageIndex = 0;
                getDatas();
            }
        });
        listView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Hides the keyboard while the user drags the list. Returning false leaves the
                // event to the list, so scrolling still works.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    UIHelper.hideSoftInputMethod(YijianFankuiActivity.this, msgEdit.getApplicationWindowToken());
                }
                return false;
            }
        });
    }


    private void submitData() {
        String data = msgEdit.getText().toString();
        // Empty input is rejected with a dialog before any request is made.
        if (TextUtils.isEmpty(data)) {
            alertDialogUtil.showDialog("不能发送,内容为空");
            return;
        }
        progressUtil.showProgress(null, "提交中...", false);
        HttpParamModel httpParamModel = new HttpParamModel();
        httpParamModel.add("ConversationID", conversationID);
        httpParamModel.add("MsgContent", data);
        httpUtil.post(this, getClass().getName(), Config.URL.POST_USER_FEEDBACK_SUBMIT, httpParamModel, new HttpResponseHandler() {
            public void onSuccess(JSONObject response) {
                // unbind() nulls msgEdit, and this callback can arrive after that.
                if (msgEdit != null) {
                    msgEdit.setText("");
                }
                // The response's detail object is added at the end, so the sent message appears
                // last without a reload.
                datas.put(ModelUtil.getModel(response, "UConversationDetail"));
                initData();
            }

            @Override
            public void startSuccess(int statusCode) {
                progressUtil.hideProgress();
            }
        });
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_title, R.layout.activity_yijianfankui);
        UIHelper.initSystemBar(this);
        initUi();
        // This progress is hidden in startSuccess of the load callback.
        progressUtil.showProgress(null, "加载中...", true);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Example: at density 2.0 this gives 360 pixels.
        scrollOffset = (int) (dm.density * 180.0f);
        getDatas();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        // Key code 4 goes through the return button, so it sets the same result. Codes 80 and 27
        // are consumed without action, and every other key gets the default handling.
        if (keyCode == 4) {
            returnBtn.performClick();
        } else if (keyCode != 80 && keyCode != 27) {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }


    /**
     * Reloads the page currently held in pageIndex rather than resetting to page 0.
     */
    protected void refresh() {
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }



    @OnClick({R.id.submit_btn,R.id.title_return_btn})
    public void onclick(View v){
        switch (v.getId()){
            case  R.id.submit_btn:
                submitData();
                break;
            case R.id.title_return_btn:
                // Result code 2000 is returned to the caller whether or not anything was sent.
                setResult(2000);
                finish();
                break;
        }
    }
}
