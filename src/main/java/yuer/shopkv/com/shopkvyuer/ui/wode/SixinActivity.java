/*
 * Shows the user's private-message conversations in a pull-to-refresh list, fetched 20 at a time
 * from a POST endpoint. Pulling down reloads page 0, which replaces the rows and refreshes the
 * picture domain, total count and state. Scrolling to the last row requests the next page while
 * more rows remain, and those rows are appended. Tapping a row opens one of two detail screens.
 * Leaving by the back key or the title button returns the latest state with result code 2000.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.ui.adapter.SixinAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.LogUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

public class SixinActivity extends BaseActivity{

    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.listview)
    PullToRefreshListView pullListview;

    private ListView listView;
    private SixinAdapter adapter;
    /**
     * All loaded rows: a page-0 response replaces this array, and later pages append to it.
     */
    private JSONArray datas = new JSONArray();
    private int pageIndex = 0;
    /**
     * Total row count reported by the page-0 response, compared with the loaded row count to
     * decide whether another page exists.
     */
    private int totalCount = 0;
    /**
     * Stops repeated last-item callbacks from sending overlapping page requests; startSuccess
     * clears it.
     */
    private boolean isLoadingMore = false;
    /**
     * Defaults to 2 until a page-0 response overwrites it, and is sent back to the caller as the
     * "State" extra.
     */
    private int state = 2;
    private String picDomain;//图片域名

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sixin);
        unbinder = ButterKnife.bind(this);
        UIHelper.initSystemBar(this);
        initUi();
        pageIndex = 0;
        progressUtil.showProgress(null, "加载中...");
        getDatas();
    }

    @OnClick({R.id.title_return_btn})
    public void onclick(View v){
        Intent i;
        switch (v.getId()){
            case R.id.title_return_btn:
                i = new Intent();
                i.putExtra("State",state);
                // 2000 is also the result code this screen treats as a refresh request from its
                // own detail screens.
                setResult(2000, i);
                finish();
                break;
        }
    }

    private void initUi(){
        this.returnBtn.setVisibility(View.VISIBLE);
        this.titleTxt.setText("个人私信");
        this.listView = pullListview.getRefreshableView();
        adapter = new SixinAdapter(this);
        listView.addFooterView(getFooterView());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position1, long id) {
                // List positions count header views, so they are subtracted; with one header, a
                // tap at position 1 maps to row 0. The footer's position lands past the end of
                // datas and fails the range check.
                int position = position1 - listView.getHeaderViewsCount();
                if(datas.length()>0 &&
                        position>=0 && position<datas.length()){
                    JSONObject model = ModelUtil.getModel(datas, position);
                    Intent i = new Intent();
                    int type = ModelUtil.getIntValue(model,"Type");
                    // Type 1 opens SixinDetail2Activity and any other type opens
                    // SixinDetailActivity; both get ConversationID, Name as the title, and Type.
                    if(type==1)
                        i.setClass(SixinActivity.this,SixinDetail2Activity.class);
                    else
                        i.setClass(SixinActivity.this,SixinDetailActivity.class);
                    i.putExtra("ConversationID",ModelUtil.getStringValue(model,"ConversationID"));
                    i.putExtra("title",ModelUtil.getStringValue(model,"Name"));
                    i.putExtra("Type",ModelUtil.getIntValue(model,"Type"));
                    startActivityForResult(i, 1017);
                }
            }
        });
        pullListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // Resetting to page 0 makes the response replace datas instead of appending to it.
                pageIndex = 0;
                getDatas();
            }
        });
        pullListview.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // More pages exist while the server total exceeds the loaded rows. For example,
                // with a total of 45 and 40 rows loaded after pages 0 and 1, the footer shows and
                // page 2 is requested.
                if (totalCount > datas.length()) {
                    footer.setVisibility(View.VISIBLE);
                    if (!isLoadingMore) {
                        isLoadingMore = true;
                        pageIndex++;
                        getDatas();
                    }
                } else {
                    footer.setVisibility(View.GONE);
                }
            }
        });
    }

    private View footer;

    /**
     * The footer layout is inflated without a parent, and only its inner footer_view is kept so
     * its visibility can be toggled.
     */
    private View getFooterView() {
        View view = this.getLayoutInflater().inflate(
                R.layout.list_more_footer, null);
        footer = ButterKnife.findById(view, R.id.footer_view);
        return view;
    }

    private void initData() {
        adapter.notifyDataSetChanged(datas,picDomain);
    }

    private void getDatas() {
        HttpParamModel paramModel = new HttpParamModel();
        // Captures the page this request was sent for, so the response can be compared with
        // pageIndex as it stands when the response arrives.
        final int requestPage = pageIndex;
        paramModel.add("PageIndex", pageIndex + "");
        paramModel.add("PageSize", "20");
        LogUtil.i("params", "url=https://www.parenting-app.example/api/UPersonalCenterMessageApp/PostUConversationList");
        this.httpUtil.post(this, this.getClass().getName(),
                "https://www.parenting-app.example/api/UPersonalCenterMessageApp/PostUConversationList", paramModel, new HttpResponseHandler() {

                    @Override
                    public void onSuccess(JSONObject result, String rawStr) {
                        // A refresh reset pageIndex to 0 while this later-page request was
                        // pending, so its rows are dropped rather than appended to the fresh list.
                        if (requestPage != 0 && pageIndex == 0) {
                            return;
                        }
                        JSONArray array = ModelUtil.getArrayValue(result, "ConversationRs");
                        // Picture domain, total count and state are read only from page 0; later
                        // pages keep the values from the last reload.
                        if (requestPage == 0) {
                            picDomain = ModelUtil.getStringValue(result,"PicDomain");
                            totalCount = ModelUtil.getIntValue(result, "TotalCount");
                            state = ModelUtil.getIntValue(result,"State");
                            datas = array;
                            initData();
                        } else if (array.length() > 0)
                        {
                            for(int i=0;i<array.length();i++)
                            {
                                datas.put(ModelUtil.getModel(array,i));
                            }
                            initData();
                        } else {
                            // An empty later page rolls the index back, so the next scroll to the
                            // bottom asks for the same page again.
                            pageIndex--;
                        }
                    }

                    @Override
                    public void startSuccess() {
                        // The loading flag is cleared here, and the progress dialog and pull
                        // indicator are closed; these steps do not depend on the response
                        // contents.
                        isLoadingMore = false;
                        progressUtil.hideProgress();
                        pullListview.onRefreshComplete();
                    }

                    @Override
                    public void pageChange() {
                        // Undoes a page increment, but never moves the index below 0.
                        if (pageIndex != 0)
                            pageIndex--;
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent intent) {
        switch (requestCode) {
            case 1017://私信详情页面返回
                switch (resultCode) {
                    case 2000://从头刷新
                        // A detail screen finishing with 2000 puts the list back into its
                        // refreshing state. Every result also reaches the base class.
                        pullListview.setRefreshing();
                        super.onActivityResult(requestCode, resultCode, intent);
                        break;
                    default:
                        super.onActivityResult(requestCode, resultCode, intent);
                        break;
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, intent);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through the return button so the caller gets the same State result. Focus
        // and camera keys are consumed without action.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBtn.performClick();
            return true;
        } else if (keyCode==KeyEvent.KEYCODE_FOCUS){
            return true;
        } else if (keyCode==KeyEvent.KEYCODE_CAMERA){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
