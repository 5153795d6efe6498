/*
 * Shows a paged history of messages with one doctor in a pull-to-refresh list anchored at the
 * bottom. onCreate reads the title and doctorid extras, and initUi marks the C2C conversation with
 * that doctor as read and attaches the adapter. getDatas then posts a page request. Page 0
 * replaces the list. Later pages are put in front of the rows already loaded, and the list scrolls
 * to keep the reader's place. pageIndex, datas and isEnd are shared by the request callbacks and
 * the pull listeners.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.ext.message.TIMConversationExt;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.adapter.TuwenLishiDetailAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.utils.UrlParamUtil;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

public class TuwenLishiDetailActivity extends BaseActivity {

    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;

    @BindView(R.id.title_txt)
    TextView titleTxt;

    @BindView(R.id.listview)
    PullToRefreshListView pullListview;

    /**
     * doctorid is both the openimdoctorid request parameter and the peer of the IM conversation
     * marked as read.
     */
    private String title,doctorid;

    private TuwenLishiDetailAdapter adapter;

    /**
     * Rows in display order; page 0 replaces it, and each later page is placed ahead of the
     * existing rows.
     */
    private JSONArray datas = new JSONArray();

    /**
     * Raised before a pull-down request and lowered again when that page comes back empty or
     * fails, so the same page is asked for next time.
     */
    private int pageIndex = 0;

    private float mScreenWidth;

    private float density;

    private ListView listView;

    /**
     * When true, pull-down makes no request; the code here only ever sets it to false.
     */
    private boolean isEnd = false;

    /**
     * Passed to every postNew call; it starts true and is cleared on the first successful
     * response, so later requests pass false.
     */
    private boolean showError = true;

    /**
     * Pixel offset from the top of the list used when restoring the scroll position after a page
     * is prepended.
     */
    private int y;

    private String dheadPic,uheadPic;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        initMainView(R.layout.activity_title, R.layout.activity_tuwen_list);

        UIHelper.initSystemBar(this);

        title =  getIntent().getStringExtra("title");

        doctorid = getIntent().getStringExtra("doctorid");

        initUi();

        progressUtil.showProgress(null,"加载中...",true);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Screen width in dp divided by 360, for example 1080 px at density 3 gives 360 dp and a
        // ratio of 1.0.
        mScreenWidth = (float)dm.widthPixels / dm.density / 360;
        density = dm.density;
        // 180 dp converted to pixels, for example 540 at density 3.
        y = (int)(180 * density);

        getDatas();

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        // Stops any audio the adapter is playing so it does not outlive the activity.
        adapter.stopAudio();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){

        // Back goes through the return button so it sets the same result and finishes. Focus and
        // camera keys are consumed with no action because result stays true.
        boolean result = true;

        if(keyCode==KeyEvent.KEYCODE_BACK){

            returnBtn.performClick();

        }else
        if(keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA){

            //do nothing

        }else{

            result = super.onKeyDown(keyCode, event);

        }
        return result;

    }

    private void getDatas(){

        JSONObject params = new JSONObject();

        ModelUtil.setModelValue(params,"pageindex",pageIndex + "");
        ModelUtil.setModelValue(params,"pagesize",Config.PAGE_SIZE + "");
        ModelUtil.setModelValue(params,"openimdoctorid",doctorid);
        ModelUtil.setModelValue(params,"isnew","1");

        // The request is tagged with this class's name. The callbacks below run for the page
        // number held at the time of the request.
        httpUtil.postNew(this, getClass().getName(), Config.URL.POST_TUWENLISHI_METHD, params,
                new HttpResponseHandler() {

                    @Override
                    public void startSuccess(int statusCode) {

                        // Closes the pull indicator and the loading dialog on any successful
                        // status; the null check covers a list field already cleared.
                        if (pullListview != null)

                            pullListview.onRefreshComplete();

                        progressUtil.hideProgress();

                    }

                    @Override
                    public void onError() {

                        showError();

                    }

                    @Override
                    public void onSuccess(JSONObject jo) {

                        JSONObject result = ModelUtil.getModel(jo, "result");
                        showError = false;
                        showContent();

                        if (result != null) {

                            JSONArray tuwens = ModelUtil.getArrayValue(result, "message");

                            // Runs before the array is stored, so whatever getUrlParams does with
                            // each message object reaches the adapter.
                            for (int i = 0; i < tuwens.length(); i++) {

                                JSONObject obj = ModelUtil.getModel(tuwens,i);

                                String detail = ModelUtil.getStringValue(obj, "Detail");

                                UrlParamUtil.getUrlParams(detail, obj);
                            }

                            dheadPic = ModelUtil.getStringValue(result,"dheadpic");

                            uheadPic = ModelUtil.getStringValue(result,"uheadpic");

                            // Page 0 comes from the first load, a pull-up or a refresh at page 0.
                            // It replaces all rows and resets isEnd.
                            if (pageIndex == 0) {

                                isEnd = false;

                                datas = tuwens;

                                initData();

                            }else {

                                if(tuwens.length() > 0) {

                                    // Count of new rows; after the old rows are appended behind
                                    // them, the new rows hold indices 0 to select-1.
                                    final int select = tuwens.length();

                                    for (int r = 0; r < datas.length(); r++) {

                                        JSONObject obj = ModelUtil.getModel(datas, r);

                                        tuwens.put(obj);

                                    }

                                    datas = tuwens;

                                    initData();

                                    // Puts the row two past the new ones y pixels from the top.
                                    // For example, 20 new and 30 old rows give 50 in all, so row
                                    // 22 goes to 540 px. The guard keeps that index in range, and
                                    // the 100 ms delay lets the list lay out the new data first.
                                    if (select > 0 && select + 2 < datas.length())

                                        listView.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {

                                                listView.setSelectionFromTop(select + 2,y);

                                            }
                                        }, 100);

                                }else{

                                    // An empty page undoes the increment, so the next pull-down
                                    // asks for the same page.
                                    pageIndex--;

                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Object errorMessage, int statusCode) {

                        // Failure undoes the increment only for later pages, so pageIndex never
                        // drops below 0 here.
                        if(pageIndex !=0)

                            pageIndex--;

                    }
                },showError);
    }

    private void initData(){

        // The adapter's own overload takes the rows together with the doctor and user head
        // pictures.
        adapter.notifyDataSetChanged(datas,dheadPic,uheadPic);

    }

    @OnClick({R.id.title_return_btn})
    public void onclick(View v) {

        switch (v.getId()){

            case R.id.title_return_btn:

                // Result code 2000 is returned to the caller on both the title button and the back
                // key.
                setResult(2000);

                finish();

                break;
        }
    }

    @Override
    protected void refresh() {

        // Reloads whatever page pageIndex currently holds.
        progressUtil.showProgress(null,"加载中...",true);

        getDatas();

    }

    private void initUi(){

        // Marks the conversation with this doctor as read. Both callbacks are empty, so the
        // outcome is ignored.
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C,doctorid);

        TIMConversationExt conversationExt = new TIMConversationExt(conversation);

        conversationExt.setReadMessage(null, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess() {

            }
        });

        returnBtn.setVisibility(View.VISIBLE);

        titleTxt.setText(title);

        // The start proxy, shown on pull-down, labels loading more. The end proxy, shown on
        // pull-up, labels a refresh.
        pullListview.getLoadingLayoutProxy(true, false).setRefreshingLabel("加载中...");

        pullListview.getLoadingLayoutProxy(true, false).setPullLabel("下拉加载");

        pullListview.getLoadingLayoutProxy(true, false).setReleaseLabel("释放加载");

        pullListview.getLoadingLayoutProxy(false, true).setRefreshingLabel("刷新中...");

        pullListview.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新");

        pullListview.getLoadingLayoutProxy(false, true).setReleaseLabel("释放刷新");

        listView = pullListview.getRefreshableView();

        // Together with stack-from-bottom this keeps the list pinned to its newest rows, chat
        // style.
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);

        listView.setStackFromBottom(true);

        adapter = new TuwenLishiDetailAdapter(this,mScreenWidth,density);

        listView.setAdapter(adapter);

        pullListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                // With no request to wait for, the indicator is closed after a short delay instead
                // of being left spinning.
                if(isEnd) {

                    pullListview.postDelayed(new Runnable() {

                        @Override
                        public void run() {

                            pullListview.onRefreshComplete();

                        }
                    }, 100);

                }else{

                    pageIndex++;

                    getDatas();

                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                // Pull-up always restarts at page 0, which replaces every loaded row.
                pageIndex = 0;

                getDatas();

            }
        });

    }

}
