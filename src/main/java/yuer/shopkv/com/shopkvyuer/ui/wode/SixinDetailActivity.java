/*
 * Shows one message thread as a chat-style list. Pulling down pages in older messages, pulling up
 * reloads from the first page, and a bottom input bar sends new messages. The Type extra read in
 * onCreate sets the mode: 1 loads push messages and hides the input bar, while any other value
 * loads the conversation named by ConversationID. getDatas posts a request for the current
 * pageIndex, and its handlers merge the result into datas, which initData passes to the adapter.
 * The pull listeners change pageIndex before calling getDatas, and a failed later page rolls it
 * back.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.adapter.SixinDetailAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

/**
 * 描述:私信\客服列表-详情界面
 **/

public class SixinDetailActivity extends BaseActivity {
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;

    @BindView(R.id.title_txt)
    TextView titleTxt;

    private String title;

    @BindView(R.id.listview)
    PullToRefreshListView pullListview;

    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;

    @BindView(R.id.edit)
    EditText msgEdit;

    private String conversationID;

    /**
     * Every message shown, in the order passed to the adapter. A first-page result replaces it,
     * and later pages or a successful send add to it.
     */
    private JSONArray datas = new JSONArray();
    private SixinDetailAdapter adapter;
    /**
     * 1 means push messages with the input bar hidden; any other value means a conversation. The
     * Type extra overwrites it in onCreate and also defaults to 2.
     */
    private int type = 2;
    /**
     * Page that getDatas requests next, with 0 as the first page. A pull-down raises it, and it
     * drops back when a later page fails or, for Type 1, comes back empty.
     */
    private int pageIndex = 0;
    /**
     * Set true when a conversation page returns fewer than PAGE_SIZE items and cleared on each
     * first-page result. While it is true, pull-down loads nothing.
     */
    private boolean isEnd = false;
    /**
     * Pixel offset from the list top, used when restoring position after older push messages are
     * put in front; computed in onCreate.
     */
    private int scrollOffset;
    /**
     * Passed as the last argument of each load request. It starts true and turns false after the
     * first successful load, so later requests pass false.
     */
    private boolean showError = true;
    private ListView listView;

    private void getDatas() {
        if (type == 1) {
            HttpParamModel paramModel = new HttpParamModel();
            paramModel.add("PageIndex", "" + pageIndex);
            paramModel.add("PageSize", "" + Config.PAGE_SIZE);
            httpUtil.post(this, getClass().getName(), Config.URL.POST_USER_PUSHMESSAGE, paramModel, new HttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject json) {
                    JSONArray dataArray = ModelUtil.getArrayValue(json, "MessageRs");
                    showError = false;
                    SixinDetailActivity.this.showContent();
                    if (pageIndex == 0) {
                        isEnd = false;
                        // A first-page result replaces the whole list, dropping any older pages
                        // merged in before.
                        datas = dataArray;
                        initData();
                    } else {
                        if (dataArray.length() > 0) {
                            // select counts the newly loaded older messages, which end up ahead of
                            // the existing ones.
                            int select = dataArray.length();
                            // The existing messages are appended after the new page so the older
                            // page sits on top. With 10 new and 10 existing items, datas becomes
                            // 20 long and the new ones are at 0 to 9.
                            for (int i = 0; i < datas.length(); i++) {
                                dataArray.put(ModelUtil.getModel(datas, i));
                            }
                            datas = dataArray;
                            initData();
                            // Keeps the reader near their place. With select 10 and 20 items, 12 <
                            // 20 holds, so after 100 ms the list jumps to position 12,
                            // scrollOffset pixels from the top.
                            if (select > 0 && select + 2 < datas.length()) {
                                final int finalI1 = select;
                                listView.postDelayed(new Runnable() {
                                    public void run() {
                                        listView.setSelectionFromTop(finalI1 + 2, scrollOffset);
                                    }
                                }, 100);
                            }
                        } else {
                            // An empty older page leaves datas unchanged and undoes the
                            // pull-down's increment, so the next pull asks for the same page
                            // again.
                            pageIndex--;
                        }
                    }
                }

                @Override
                public void onError() {
                    SixinDetailActivity.this.showError();
                }

                @Override
                public void onFailure(Object obj, int statusCode) {
                    // Page 0 is never lowered. Any later page is rolled back so that a retry
                    // requests it again.
                    if (pageIndex != 0) {
                        pageIndex--;
                    }
                }

                @Override
                public void startSuccess(int statusCode) {
                    // Ends the pull indicator and hides the progress dialog; the null check covers
                    // a list that is no longer bound.
                    if (pullListview != null) {
                        pullListview.onRefreshComplete();
                    }
                    progressUtil.hideProgress();
                }
            }, showError);
        } else {
            HttpParamModel paramModel = new HttpParamModel();
            paramModel.add("ConversationID", conversationID);
            paramModel.add("PageIndex", "" + pageIndex);
            paramModel.add("PageSize", "" + Config.PAGE_SIZE);
            httpUtil.post(this, getClass().getName(), Config.URL.POST_UCONVERSATION_DETAIL, paramModel, new HttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject json) {
                    JSONArray dataArray = ModelUtil.getArrayValue(json, "ConversationDetail");
                    showError = false;
                    SixinDetailActivity.this.showContent();
                    if (pageIndex == 0) {
                        isEnd = false;
                        datas = dataArray;
                        initData();
                    } else {
                        if (dataArray.length() > 0) {
                            // Later conversation pages are appended after the existing items, and
                            // an empty page leaves pageIndex as it is.
                            for (int i = 0; i < dataArray.length(); i++) {
                                datas.put(ModelUtil.getModel(dataArray, i));
                            }
                            initData();
                        }
                    }
                    // A short page marks the end, page 0 included. If PAGE_SIZE is 10, a 7-item
                    // result sets isEnd, and the next pull-down only closes the indicator.
                    if (dataArray.length() < Config.PAGE_SIZE) {
                        isEnd = true;
                    }
                }

                @Override
                public void onError() {
                    SixinDetailActivity.this.showError();
                }

                @Override
                public void onFailure(Object obj, int statusCode) {
                    if (pageIndex != 0) {
                        pageIndex--;
                    }
                }

                @Override
                public void startSuccess(int statusCode) {
                    if (pullListview != null) {
                        pullListview.onRefreshComplete();
                    }
                    progressUtil.hideProgress();
                }
            }, showError);
        }
    }

    private void initData() {
        // Passes the full array and the mode each time, so every change sends the whole list again
        // rather than only what changed.
        adapter.notifyDataSetChanged(datas, type);
    }

    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText(title);
        // Start-side (pull-down) labels read as loading older items; end-side (pull-up) labels
        // read as refreshing.
        pullListview.getLoadingLayoutProxy(true, false).setRefreshingLabel("加载中...");
        pullListview.getLoadingLayoutProxy(true, false).setPullLabel("下拉加载");
        pullListview.getLoadingLayoutProxy(true, false).setReleaseLabel("释放加载");
        pullListview.getLoadingLayoutProxy(false, true).setRefreshingLabel("刷新中...");
        pullListview.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新");
        pullListview.getLoadingLayoutProxy(false, true).setReleaseLabel("释放刷新");
        listView = pullListview.getRefreshableView();
        // Stacking from the bottom in always-scroll transcript mode keeps the newest items at the
        // bottom and in view as the data grows.
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        listView.setStackFromBottom(true);
        adapter = new SixinDetailAdapter(this);
        listView.setAdapter(adapter);

        pullListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // At the end no request is made. Completing the refresh is posted 100 ms later
                // instead of being called inside this callback.
                if (isEnd) {
                    pullListview.postDelayed(new Runnable() {
                        public void run() {
                            pullListview.onRefreshComplete();
                        }
                    }, 100);
                } else {
                    pageIndex++;
                    getDatas();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up starts over at page 0, and that result replaces datas.
                pageIndex = 0;
                getDatas();
            }
        });
        listView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Dragging the list hides the keyboard. Returning false leaves the touch to the
                // list, so it still scrolls.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    UIHelper.hideSoftInputMethod(
                            SixinDetailActivity.this,
                            msgEdit.getApplicationWindowToken());
                }
                return false;
            }
        });
        // Type 1 hides the input bar; every other type shows it.
        if (type == 1) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    private void submitData() {
        String msgContent = msgEdit.getText().toString();
        // Empty text only shows a dialog and sends nothing.
        if (TextUtils.isEmpty(msgContent)) {
            alertDialogUtil.showDialog("不能发送,内容为空");
        } else {
            progressUtil.showProgress(null, "提交中...", false);
            HttpParamModel paramModel = new HttpParamModel();
            paramModel.add("ConversationID", conversationID);
            paramModel.add("MsgContent", msgContent);
            httpUtil.post(this, getClass().getName(),
                    Config.URL.POST_USEND_CONVERSATION, paramModel,
                    new HttpResponseHandler() {

                        @Override
                        public void onSuccess(JSONObject json) {
                            // On success the input box is cleared and the message returned by the
                            // server is added at the end, where stacking from the bottom keeps it
                            // visible.
                            msgEdit.setText("");
                            JSONObject model = ModelUtil.getModel(json, "ConversationDetail");
                            datas.put(model);
                            initData();
                        }

                        @Override
                        public void startSuccess(int statusCode) {
                            progressUtil.hideProgress();
                        }
                    });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_title, R.layout.activity_sixin_detail);
        UIHelper.initSystemBar(this);
        // Extras are read before initUi, which uses title and type.
        type = getIntent().getIntExtra("Type", 2);
        conversationID = getIntent().getStringExtra("ConversationID");
        title = getIntent().getStringExtra("title");
        initUi();
        progressUtil.showProgress(null, "加载中...", true);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 180 dp converted to pixels; at density 2.0 this gives 360.
        scrollOffset = (int) (180 * dm.density);
        getDatas();
    }

    @Override
    protected void refresh() {
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back goes through the return button's click, so it sets the same result and
                // finishes just like a tap.
                returnBtn.performClick();
                break;
            // focus and camera keys are consumed without action
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @OnClick({R.id.title_return_btn, R.id.submit_btn})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.title_return_btn:
                // Result code 2000 reaches the caller both from the back key and from the return
                // button.
                setResult(2000);
                finish();
                break;
            case R.id.submit_btn:
                submitData();
                break;
            default:
                break;
        }
    }
}
