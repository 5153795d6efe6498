/*
 * Shows a paged, pull-to-refresh list of class entries for the doctor whose ID arrives in the
 * DoctorID extra, and opens an entry's page in a web view when it is tapped. onCreate binds the
 * views, reads the ID, builds the list in initUi and sends the first request. Pulling down resets
 * pageIndex to 0 and reloads, while reaching the last row asks for the next page. getDatas posts
 * the doctor ID, page index and a page size of 20. Its handler either replaces datas (page 0) or
 * appends to it, then passes datas and the returned picture domain to the adapter. The isEnd and
 * isLoadingMore flags are shared between the scroll listener and the response handler; isEnd stops
 * paging after a short page, and isLoadingMore blocks a second load-more request while one is
 * pending.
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

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.ui.adapter.YishengWeKeTangAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.ui.wuwei.WeiketangWebViewActivity;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.LogUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

public class YishengWeketangActivity extends BaseActivity {
    /**
     * Rows currently shown. A page-0 response replaces it and later pages append to it, and the
     * item click reads from it, so its indexes must match the adapter's rows.
     */
    private JSONArray datas = new JSONArray();
    @BindView(R.id.listview)
    PullToRefreshListView pullListview;
    private YishengWeKeTangAdapter adapter;
    private ListView listView;
    private TextView noDataTxt;
    private View footer;
    /**
     * Set once a response holds fewer than 20 rows, and cleared only when page 0 loads again;
     * while it is set, reaching the last row hides the footer instead of requesting more.
     */
    private boolean isEnd = false;
    /**
     * Raised by the scroll listener just before a load-more request and lowered in startSuccess.
     */
    private boolean isLoadingMore = false;
    /**
     * Zero-based page number sent with each request; page 0 means replace the list, and any higher
     * page means append.
     */
    private int pageIndex = 0;
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;

    private String doctorID;
    /**
     * Overwritten by the PicDomain field of each successful response before the adapter is
     * refreshed.
     */
    private String picDomain = "http://pics.clinic.example/";
    /**
     * 在 onCreat  中中添加
     * 设置内容view
     * 初始化注解
     * 初始化系统状态栏
     * 加载数据
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yisheng_weiketang);
        // Views must be bound before initUi touches them, and doctorID must be read before the
        // first request.
        unbinder = ButterKnife.bind(this);
        UIHelper.initSystemBar(this);
        doctorID = getIntent().getStringExtra("DoctorID");
        initUi();
        progressUtil.showProgress(null, "加载中...");
        getDatas();
    }
    /**
     * 添加子控件 事件监听
     */
    @OnClick({ R.id.title_return_btn})
    public void onclick(View v){
        switch (v.getId()){
            case R.id.title_return_btn:
                // Result code 2000 is set on every exit through this button, including the back
                // key, which onKeyDown routes here.
                setResult(2000);
                finish();
                break;
        }
    }

    /**
     * 初始化界面
     */
    private void initUi(){
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("微课堂");
        listView = pullListview.getRefreshableView();
        // The header holds the no-data text and the footer holds the load-more indicator. Because
        // the header takes list position 0, clicked positions must be shifted back by the header
        // count.
        listView.addHeaderView(getHeaderView());
        listView.addFooterView(getFooterView());
        adapter = new YishengWeKeTangAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: with one header, tapping the first data row gives position 1, which
                // becomes index 0. The footer's position becomes datas.length() and fails the
                // range check below, so nothing opens.
                position = position - listView.getHeaderViewsCount();
                if(datas.length()>0&&position>=0&&position<datas.length()){
                    JSONObject model = ModelUtil.getModel(datas, position);
                    int state =  ModelUtil.getIntValue(model, "Isopen");
                    // Only entries whose Isopen value is 1 or 3 open; a tap on any other state
                    // does nothing.
                    if(state==1||state==3){
                        Intent data = new Intent();
                        String url = ModelUtil.getStringValue(model, "JumpLink");
                        // A $$ placeholder in the link stands for the user's ID. replaceAll takes
                        // a regex, so both dollar signs are escaped, and every occurrence is
                        // replaced. Without a logged-in user the login flow starts and no page
                        // opens.
                        if(url.contains("$$")){
                           if(SPUtils.getIsLogin(YishengWeketangActivity.this)){
                               JSONObject user = SPUtils.getUserInfo(YishengWeketangActivity.this);
                              String userID =  ModelUtil.getStringValue(user, "UserID");
                               url = url.replaceAll("\\$\\$", userID);
                           }else{
                               gotoLogin();
                               return;
                           }
                        }
                        data.putExtra("url", url);
                        data.putExtra("title", "微课堂");
                        data.putExtra("fenxiangTitle", ModelUtil.getStringValue(model, "ShareTitle"));
                        data.putExtra("fenxiangContent", ModelUtil.getStringValue(model, "ShareContent"));
                        data.putExtra("fenxiangIcon", ModelUtil.getStringValue(model, "SharePic"));
                        data.putExtra("ShareLink", ModelUtil.getStringValue(model, "ShareLink"));
                        data.setClass(YishengWeketangActivity.this, WeiketangWebViewActivity.class);
                        YishengWeketangActivity.this.startActivityForResult(data, 1071);
                    }

                }

            }
        });
        pullListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down always restarts at page 0, so the response handler replaces the list
                // rather than appending to it.
                pageIndex = 0;
                getDatas();
            }
        });
        pullListview.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                if(isEnd){
                    footer.setVisibility(View.GONE);
                }else if(!isLoadingMore){
                    footer.setVisibility(View.VISIBLE);
                    isLoadingMore = true;
                    // The counter is advanced before the request so that getDatas sends the next
                    // page number.
                    pageIndex++;
                    getDatas();
                }
            }
        });
    }
    private View getHeaderView(){
        View v = getLayoutInflater().inflate(yuer.shopkv.com.shopkvyuer.R.layout.activity_no_data_header, null);
        noDataTxt = (TextView)ButterKnife.findById(v, yuer.shopkv.com.shopkvyuer.R.id.no_data_tishi_txt);
        noDataTxt.setText("( >﹏<。) \n没有相关信息");
        return v;
    }
    private View getFooterView(){
        View v = getLayoutInflater().inflate(yuer.shopkv.com.shopkvyuer.R.layout.list_more_footer, null);
        footer = (View)ButterKnife.findById(v, yuer.shopkv.com.shopkvyuer.R.id.footer_view);
        return v;
    }

    private void notifyDataSetChanged(){
        adapter.notifyDataSetChanged(datas, picDomain);
    }
    private void getDatas(){
        HttpParamModel params = new HttpParamModel();
        params.add("DoctorID", doctorID);
        params.add("PageIndex", pageIndex+"");
        // This page size must stay in step with the 20 used below to detect the last page.
        params.add("PageSize", "20");
        LogUtil.i("params", "url=https://api.clinic.example/api/UMall_HomeApp/PostClassList");
        httpUtil.post(this, getClass().getName(), "https://api.clinic.example/api/UMall_HomeApp/PostClassList", params, new HttpResponseHandler() {

            @Override
            public void onSuccess(JSONObject model, String response) {
                JSONArray array = ModelUtil.getArrayValue(model, "HistoryClassList");
                picDomain = ModelUtil.getStringValue(model, "PicDomain");
                // Page 0 clears isEnd and replaces the whole list, which also drops rows appended
                // by earlier load-more pages.
                if(pageIndex==0){
                    isEnd = false;
                    datas = array;
                    if(datas.length()<=0){
                       noDataTxt.setVisibility(View.VISIBLE); 
                    }else{
                        noDataTxt.setVisibility(View.GONE);

                    }
                    notifyDataSetChanged();
                }else{
                    // An empty later page leaves the list untouched; it only leads to isEnd being
                    // set below.
                    if(array.length()>0){
                        for(int i=0;i<array.length();i++){
                            datas.put(ModelUtil.getModel( array, i));
                        }
                        notifyDataSetChanged();

                    }
                }

                // A page shorter than 20 marks the end. For example, 45 rows arrive as 20, 20 and
                // 5, so isEnd is set after page 2 and the next last-row event only hides the
                // footer. A final page of exactly 20 leaves isEnd false, so one more request
                // follows.
                if(array.length()<20){
                   isEnd = true; 
                }
            }

            @Override
            public void startSuccess() {
                // Clears the load-more guard, the progress dialog from onCreate and the
                // pull-to-refresh indicator together, whichever of them started this request.
                isLoadingMore = false;
                progressUtil.hideProgress();
                pullListview.onRefreshComplete();
            }

            @Override
            public void pageChange() {
                // Steps the page counter back by one unless it is already at the first page, so a
                // later request asks for the same page number again instead of skipping it.
                if(pageIndex!=0)
                    pageIndex--;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request code 1065, result codes 2004, 2005 and 2007 are passed on unchanged to this
        // activity's caller and the activity closes. Any other combination only reaches the base
        // class.
        switch (requestCode) {
            case 1065:
                switch (resultCode) {
                    case 2004:
                        setResult(2004);
                        finish();
                        break;
                    case 2005:
                        setResult(2005);
                        finish();
                        break;
                    case 2007:
                        setResult(2007);
                        finish();
                        break;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back behaves exactly like the return button. The focus and camera keys are consumed
        // without effect, and only other keys reach the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBtn.performClick();
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS) {

        } else if (keyCode == KeyEvent.KEYCODE_CAMERA) {

        } else
            return super.onKeyDown(keyCode, event);
        return true;
    }
}
