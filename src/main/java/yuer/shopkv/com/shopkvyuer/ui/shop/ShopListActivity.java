/*
 * Shows a paged product list for the CID, BID, PID and ActiviteID values passed in the launching
 * Intent, fetched by POST with a page size of 20. onCreate binds the views, reads the extras,
 * builds the list (header, footer, adapter, scroll and pull listeners) and loads page 0. Sort-tab
 * clicks, pull-to-refresh, the last-item listener and the filter screen's result each reset or
 * advance pageIndex and then call getDatas. Each request is tagged with requestSeq so only the
 * newest response changes the list, while isLoading, isEnd, pageIndex and tempDatas coordinate
 * paging. Some result codes from the detail screen are passed on to this activity's caller before
 * it finishes.
 */
package yuer.shopkv.com.shopkvyuer.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.ui.adapter.ShopListAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.LogUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

/**
 * @function 商品列表页面
 */
public class ShopListActivity extends BaseActivity {
    /**
     * Fields below are bound by ShopListActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate. They are null before that call.
     */
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.jiage_tab_icon)
    ImageView jiageIcon;
    @BindView(R.id.jiage_tab_txt)
    TextView jiageTxt;
    @BindView(R.id.renqi_tab_icon)
    ImageView renqiIcon;
    @BindView(R.id.renqi_tab_txt)
    TextView renqiTxt;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.listview)
    PullToRefreshListView pullListView;
    /**
     * tempDatas holds the flat product list accumulated across pages; datas is tempDatas regrouped
     * by ModelUtil.getSplitArray with 2, and it is what the adapter receives.
     */
    private JSONArray datas = new JSONArray();
    private JSONArray tempDatas = new JSONArray();
    private String title;
    /**
     * Clicking the tab that is already active does not refetch. Type 1 goes with popularitySort=1
     * and priceSort=0, and type 2 goes with popularitySort=0 and priceSort=2.
     */
    private int type = 1;//1人气 2价格

    /**
     * onCreate overwrites these defaults with the Intent extras; they are sent with every request
     * and forwarded to the filter screen.
     */
    private String CID = "0";
    private String BID = "0";
    private String PID = "0";
    private String activiteID = "0";

    /**
     * These start empty and change only when request 1048 returns result 2000 with data.
     */
    private String CIDs = "";
    private String BIDs = "";

    private int popularitySort = 1;
    private int priceSort = 0;
    /**
     * pageIndex is zero-based: page 0 replaces the list, and any higher page appends to it.
     */
    private int pageIndex = 0;

    private ShopListAdapter mAdapter;
    private ListView listView;
    private View footer;
    /**
     * isEnd is set when a page returns fewer than 20 items and stops further load-more requests;
     * isLoading keeps the last-item listener from starting a second load while one is pending.
     */
    private boolean isEnd=false;
    private boolean isLoading=false;
    /**
     * requestSeq is incremented for every request and each callback compares it with its own
     * number. For example, if page 2 is in flight as seq 3 and the user switches tab (seq 4), seq
     * 3's onSuccess returns without touching the list.
     */
    private int requestSeq=0;
    private String picDomain;
    private TextView noDataTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_list);

        // The views must be bound before initUi uses returnBtn, titleTxt and pullListView.
        unbinder = ButterKnife.bind(this);
        UIHelper.initSystemBar(this);
        title = getIntent().getStringExtra("title");
        CID = getIntent().getStringExtra("CID");
        BID = getIntent().getStringExtra("BID");
        PID = getIntent().getStringExtra("PID");
        activiteID= getIntent().getStringExtra("ActiviteID");
        // initUi must run before getDatas, because the response handler uses mAdapter, noDataTxt
        // and progress.
        initUi();
        getDatas(true);
    }
    @OnClick({R.id.title_return_btn, R.id.renqi_tab_layout, R.id.jiage_tab_layout, R.id.shaixuan_tab_layout,R.id.shop_top_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn: {
                finish();
                break;
            }
            case R.id.shop_top_btn:{
                // Position 0 is the header view added in initUi, so this scrolls to the very top.
                listView.setSelection(0);
                break;
            }
            case R.id.renqi_tab_layout:{
                // A sort switch resets to page 0 and shows the progress bar. The new request's seq
                // supersedes any older request still in flight.
                if(type!=1){
                    type=1;
                    renqiIcon.setImageResource(R.drawable.shop_list_sel_jiantou);
                    renqiTxt.setTextColor(UIHelper.getColor(this,R.color.fenhongse));
                    jiageIcon.setImageResource(R.drawable.shop_list_unsel_jiantou);
                    jiageTxt.setTextColor(UIHelper.getColor(this,R.color.wenben));
                    popularitySort=1;priceSort=0;
                    pageIndex=0;
                    getDatas(true);
                }
                break;
            }
            case R.id.jiage_tab_layout:{
                if(type!=2){
                    type=2;
                    renqiIcon.setImageResource(R.drawable.shop_list_unsel_jiantou);
                    renqiTxt.setTextColor(UIHelper.getColor(this,R.color.wenben));
                    jiageIcon.setImageResource(R.drawable.shop_list_sel_jiantou);
                    jiageTxt.setTextColor(UIHelper.getColor(this,R.color.fenhongse));
                    popularitySort=0;priceSort=2;
                    pageIndex=0;
                    getDatas(true);
                }
                break;
            }
            case R.id.shaixuan_tab_layout:{
                // The filter screen receives both the fixed ids and the current CIDs/BIDs
                // selection; its answer arrives in onActivityResult under request code 1048.
                Intent shaixuan=new Intent();
                shaixuan.setClass(this,ShopShaixuanActivity.class);
                shaixuan.putExtra("CID",CID);
                shaixuan.putExtra("BID",BID);
                shaixuan.putExtra("PID",PID);
                shaixuan.putExtra("ActiviteID",activiteID);

                shaixuan.putExtra("CIDs",CIDs);
                shaixuan.putExtra("BIDs",BIDs);

                startActivityForResult(shaixuan,1048);
                break;
            }
            default: {
                break;
            }
        }
    }

    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText(title);

        // Both listeners open ShopDetailActivity with the ProductID of the JSONObject stored as
        // the clicked view's tag, so that tag must be a JSONObject. The result comes back under
        // request code 1049.
        mAdapter=new ShopListAdapter(this,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject obj=(JSONObject)v.getTag();
                Intent detail=new Intent();
                detail.setClass(ShopListActivity.this,ShopDetailActivity.class);
                detail.putExtra("id",ModelUtil.getStringValue(obj,"ProductID"));
                startActivityForResult(detail,1049);
            }
        },new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject obj=(JSONObject)v.getTag();
                Intent detail=new Intent();
                detail.setClass(ShopListActivity.this,ShopDetailActivity.class);
                detail.putExtra("id",ModelUtil.getStringValue(obj,"ProductID"));
                startActivityForResult(detail,1049);
            }
        });
        // The header and footer are added before setAdapter.
        listView = pullListView.getRefreshableView();
        listView.addHeaderView(getHeaderView());
        listView.addFooterView(getFooterView());
        listView.setAdapter(mAdapter);

        pullListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Once the last page has arrived, the footer is hidden. Otherwise, if nothing is
                // loading, the next page is requested without the full-screen progress bar.
                if(isEnd) {
                    footer.setVisibility(View.GONE);
                }else if(!isLoading){
                    footer.setVisibility(View.VISIBLE);
                    pageIndex++;
                    getDatas(false);
                }
            }
        });
        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-to-refresh reloads page 0 without the progress bar; startSuccess ends the
                // refresh animation.
                pageIndex=0;
                getDatas(false);
            }
        });
    }
    /**
     * The footer field keeps only the inner footer_view so its visibility can be toggled, while
     * the inflated root stays in the list.
     */
    private View getFooterView() {
        View v = getLayoutInflater().inflate(R.layout.list_more_footer, null);
        footer = ButterKnife.findById(v, R.id.footer_view);
        return v;
    }
    /**
     * The header holds the empty-state text, which onSuccess shows or hides based on the size of
     * page 0.
     */
    private View getHeaderView(){
        View v = getLayoutInflater().inflate(R.layout.activity_no_data_header,null);
        noDataTxt=(TextView) ButterKnife.findById(v,R.id.no_data_tishi_txt);
        noDataTxt.setText("( >﹏<。) \n暂无商品数据");
        return v;
    }

    private void getDatas(boolean isShowPro) {
        if(isShowPro)progress.setVisibility(View.VISIBLE);
        // The value is captured as final so the callbacks below can tell whether they belong to
        // the newest request.
        final int seq=++requestSeq;
        isLoading=true;

        HttpParamModel params=new HttpParamModel();
        params.add("CID", CID);
        params.add("BID",BID);
        params.add("PID", PID);
        params.add("ActiviteID", activiteID);

        params.add("CIDs", CIDs);
        params.add("BIDs", BIDs);

        // String.format("%s", int) yields the decimal text, e.g. 20 becomes "20".
        params.add("PopularitySort", String.format("%s",popularitySort));
        params.add("PriceSort", String.format("%s",priceSort));
        params.add("PageIndex", String.format("%s",pageIndex));
        params.add("PageSize", String.format("%s",20));

        LogUtil.i("params","url=https://api.example/api/UMall_HomeApp/PostProductScreen_ByAll");
        httpUtil.post(this, getClass().getName(), "https://api.example/api/UMall_HomeApp/PostProductScreen_ByAll", params, new HttpResponseHandler() {
            @Override
            public void startSuccess() {
                // The progress bar and refresh animation are cleared for any response. isLoading
                // is cleared only for the newest request, so an older reply cannot unlock paging
                // while a newer request is pending.
                progress.setVisibility(View.GONE);
                pullListView.onRefreshComplete();
                if(seq==requestSeq)isLoading=false;
            }

            @Override
            public void pageChange() {
                // This undoes the increment made by the last-item listener, but only for the
                // newest request, so pageIndex stays at the last page actually loaded. Page 0 is
                // never decremented below zero.
                if(seq==requestSeq&&pageIndex!=0)pageIndex--;
            }

            @Override
            public void onSuccess(JSONObject obj, String response) {
                // Responses from superseded requests are dropped here.
                if(seq!=requestSeq)return;
                JSONArray array= ModelUtil.getArrayValue(obj, "ProductScreens");
                // Page 0 replaces tempDatas and picDomain and clears isEnd. Later pages append
                // their items to tempDatas and regroup the whole list, reusing the picDomain from
                // page 0. An empty later page leaves the list unchanged.
                if(pageIndex==0){
                    isEnd=false;
                    picDomain=ModelUtil.getStringValue(obj,"PicDomain");
                    tempDatas=array;
                    datas= ModelUtil.getSplitArray(tempDatas, 2);
                    mAdapter.notifyDataSetChanged(datas,picDomain);
                    if(array.length()>0){
                        noDataTxt.setVisibility(View.GONE);
                    }else{
                        noDataTxt.setVisibility(View.VISIBLE);
                    }
                }else{
                    if(array.length()>0){
                        for (int i=0;i<array.length();i++){
                            tempDatas.put(ModelUtil.getModel(array,i));
                        }
                        datas=ModelUtil.getSplitArray(tempDatas,2);
                        mAdapter.notifyDataSetChanged(datas,picDomain);
                    }
                }
                // A short page marks the end. With 45 products, pages 0 and 1 return 20 each and
                // page 2 returns 5, which sets isEnd. If the total is an exact multiple of 20, one
                // more request returning 0 items is needed.
                if(array.length()<20){
                    isEnd=true;
                }
            }
        });
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed through returnBtn's click, which finishes the activity. The focus
        // and camera keys are consumed with no action.
        boolean isConsumed = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBtn.performClick();
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS|| keyCode == KeyEvent.KEYCODE_CAMERA) {
        } else {
            isConsumed = super.onKeyDown(keyCode, event);
        }
        return isConsumed;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 1048 with result 2000 and non-null data applies the new CIDs and BIDs and
        // reloads page 0; any other filter result leaves the list as it is.
        switch (requestCode) {
            case 1048: {
                switch (resultCode) {
                    case 2000:{
                        if(data!=null){
                            CIDs=data.getStringExtra("CIDs");
                            BIDs=data.getStringExtra("BIDs");
                            pageIndex=0;
                            getDatas(true);
                        }
                        break;
                    }
                    default: {
                        break;
                    }
                }
                break;
            }
            // Results 2003, 2004, 2005 and 2007 from the detail screen become this activity's own
            // result and close it, passing the code to whoever started the list. Any other code
            // keeps the list open.
            case 1049: {
                switch (resultCode) {
                    case 2003:{
                        setResult(2003);
                        finish();
                        break;
                    }
                    case 2004:{
                        setResult(2004);
                        finish();
                        break;
                    }
                    case 2005:{
                        setResult(2005);
                        finish();
                        break;
                    }
                    case 2007:{
                        setResult(2007);
                        finish();
                        break;
                    }
                    default: {
                        break;
                    }
                }
                break;
            }
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
