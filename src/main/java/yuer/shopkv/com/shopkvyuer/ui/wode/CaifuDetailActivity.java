/*
 * Shows the user's bill records as paged lists under three tabs. Each tab has its own ListView,
 * adapter, JSON array, page index and end and loading flags, and all three fetch from the same
 * bill-list endpoint. The active tab (topType 1, 2 or 3) is sent as Flow and the filter picked in
 * the drop-down (type 1, 2 or 3) as TransFlow, so one request shape serves every tab and filter.
 * Tab clicks, pull-to-refresh, reaching the last row and changing the filter all lead into the
 * per-tab fetch methods, which replace the array on page 0 and append to it on later pages. initUi
 * must build the headers and footers before any fetch, because the fetchers and scroll listeners
 * use the no-data text and footer views created there.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.adapter.CaifuDetailDaijinquanAdapter;
import yuer.shopkv.com.shopkvyuer.ui.adapter.CaifuDetailQianbaoAdapter;
import yuer.shopkv.com.shopkvyuer.ui.adapter.CaifuDetailYuerbiAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

/**
 * 财富明细
 */
public class CaifuDetailActivity extends BaseActivity {

    /**
     * Arrow icon beside the filter button; openLayout and closeLayout swap its image to match
     * whether the drop-down is open.
     */
    @BindView(R.id.caifu_detail_type_icon)
    ImageView typeIcon;

    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;

    /**
     * Drop-down overlay holding the three filter rows. The filter button checks its visibility to
     * decide whether to open or close it, and tapping its background closes it.
     */
    @BindView(R.id.type_layout)
    RelativeLayout typeLayout;
    /**
     * Check marks for the three filter rows; each time the drop-down opens, exactly one of them is
     * made visible from type.
     */
    @BindView(R.id.type_layout_item1_select)
    ImageView item1Select;
    @BindView(R.id.type_layout_item2_select)
    ImageView item2Select;
    @BindView(R.id.type_layout_item3_select)
    ImageView item3Select;

    /**
     * Header of the first tab; clicking it sets topType to 1. Tabs 2 and 3 repeat the same group
     * of views and state below.
     */
    @BindView(R.id.qianbao_tab_layout)
    RelativeLayout qianbaoTabLayout;
    @BindView(R.id.qianbao_tab_txt)
    TextView qianbaoTxt;
    @BindView(R.id.qianbao_tab_line)
    View qianbaoLine;
    @BindView(R.id.qianbao_tab_body)
    RelativeLayout qianbaoBody;
    @BindView(R.id.qianbao_list)
    PullToRefreshListView pullQianbaoList;
    /**
     * Inner ListView of the pull-to-refresh wrapper; the header, footer and adapter are attached
     * to it, not to the wrapper.
     */
    private ListView qianbaoList;
    private CaifuDetailQianbaoAdapter qianbaoAdapter;
    /**
     * The footer_view inside the inflated more-footer; it is shown when a later page starts
     * loading and hidden when the bottom is reached after the last page.
     */
    private View qianbaoFooter;
    /**
     * Rows shown so far. A page 0 reply replaces it with the reply's own array and later pages
     * append to it. When it is empty, a tab click loads data.
     */
    private JSONArray qianbaoDatas = new JSONArray();
    /**
     * Zero-based page sent as PageIndex; it is raised before a load-more request and lowered again
     * if that request fails.
     */
    private int qianbaoPageIndex = 0;
    /**
     * Set when a reply holds fewer than PAGE_SIZE items, which stops further load-more requests;
     * only a page 0 reply clears it again.
     */
    private boolean qianbaoIsEnd = false;
    /**
     * Blocks a second load-more while one is running; the last-item listener sets it and
     * startSuccess clears it.
     */
    private boolean qianbaoIsLoadingMore = false;
    /**
     * No-data text inside the list header; it is hidden when each request starts and shown only
     * when a page 0 reply is empty.
     */
    private TextView qianbaoNodataTxt;
    @BindView(R.id.qianbao_progress)
    ProgressBar qianbaoPro;

    @BindView(R.id.yuerbi_tab_txt)
    TextView yuerbiTxt;
    @BindView(R.id.yuerbi_tab_line)
    View yuerbiLine;
    @BindView(R.id.yuerbi_tab_body)
    RelativeLayout yuerbiBody;
    @BindView(R.id.yuerbi_list)
    PullToRefreshListView pullYuerbiList;
    /**
     * Same per-tab state as tab 1, for tab 2; each field keeps the same rules as its tab 1
     * counterpart.
     */
    private ListView yuerbiList;
    private CaifuDetailYuerbiAdapter yuerbiAdapter;
    private View yuerbiFooter;
    private JSONArray yuerbiDatas = new JSONArray();
    private int yuerbiPageIndex = 0;
    private boolean yuerbiIsEnd = false;
    private boolean yuerbiIsLoadingMore = false;
    private TextView yuerbiNodataTxt;
    @BindView(R.id.yuerbi_progress)
    ProgressBar yuerbiPro;

    @BindView(R.id.daijinquan_tab_txt)
    TextView daijinquanTxt;
    @BindView(R.id.daijinquan_tab_line)
    View daijinquanLine;
    @BindView(R.id.daijinquan_tab_body)
    RelativeLayout daijinquanBody;
    @BindView(R.id.daijinquan_list)
    PullToRefreshListView pullDaijinquanList;
    /**
     * Same per-tab state again, for tab 3.
     */
    private ListView daijinquanList;
    private CaifuDetailDaijinquanAdapter daijinquanAdapter;
    private View daijinquanFooter;
    private JSONArray daijinquanDatas = new JSONArray();
    private int daijinquanPageIndex = 0;
    private boolean daijinquanIsEnd = false;
    private boolean daijinquanIsLoadingMore = false;
    private TextView daijinquanNodataTxt;
    @BindView(R.id.daijinquan_progress)
    ProgressBar daijinquanPro;

    /**
     * Passed as the last argument of every post. It starts true and the first successful reply of
     * any tab sets it to false, so every later request of any tab passes false.
     */
    private boolean showError = true;
    /**
     * Active tab, 1 to 3, also sent as Flow. It starts at 0 so that the first tab click in initUi
     * passes that tab's topType check and loads data.
     */
    private int topType = 0;
    /**
     * Filter picked in the drop-down, 1 to 3, sent as TransFlow; opening the drop-down resets any
     * other value to 1.
     */
    private int type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_caifu_title,R.layout.activity_caifu_detail);
        UIHelper.initSystemBar(this);
        initUi();
    }

    @Override
    protected void refresh() {
        // Reloads only the active tab from page 0, with the centered progress bar shown; while
        // topType is still 0 this does nothing.
        switch (topType){
            case 1:
                qianbaoPageIndex = 0;
                getQianbaoDatas(true);
                break;
            case 2:
                yuerbiPageIndex = 0;
                getYuerbiDatas(true);
                break;
            case 3:
                daijinquanPageIndex = 0;
                getDaijinquanDatas(true);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for the keys handled here stops the framework from acting on them
        // further.
        boolean handle = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes through the return button's click handler, which finishes the activity, so
            // both ways out share one path.
            returnBtn.performClick();
        }else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            // 屏蔽对焦键和拍照键
        }else{
            // Any other key keeps its default handling.
            handle = super.onKeyDown(keyCode, event);
        }
        return handle;
    }

    private void initUi(){
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("全部收支明细");
        //钱包列表
        qianbaoList = pullQianbaoList.getRefreshableView();
        qianbaoAdapter = new CaifuDetailQianbaoAdapter(this);
        // Header first, then footer, then adapter: before KitKat, ListView accepted header and
        // footer views only before setAdapter. getQianbaoDatas also needs qianbaoNodataTxt, which
        // this header creates.
        getQianbaoHeaderView();
        qianbaoList.addFooterView(getQianbaoFooterView());
        qianbaoList.setAdapter(qianbaoAdapter);
        pullQianbaoList.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Reaching the bottom after the last page only hides the footer; otherwise a
                // load-more starts unless one is already running.
                if(qianbaoIsEnd){
                    qianbaoFooter.setVisibility(View.GONE);
                }else if(!qianbaoIsLoadingMore){
                    qianbaoFooter.setVisibility(View.VISIBLE);
                    qianbaoIsLoadingMore = true;
                    // The index is raised before the request. At page 1 this asks for page 2; if
                    // that fails, onFailure drops the index back to 1, so the next scroll asks for
                    // page 2 again.
                    qianbaoPageIndex++;
                    getQianbaoDatas(false);
                }
            }
        });
        pullQianbaoList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-to-refresh restarts at page 0 and passes isTop false, since the pull header
                // already shows progress.
                qianbaoPageIndex = 0;
                getQianbaoDatas(false);
            }
        });
        //余额币列表
        yuerbiList = pullYuerbiList.getRefreshableView();
        yuerbiAdapter = new CaifuDetailYuerbiAdapter(this);
        getYuerbiHeaderView();
        yuerbiList.addFooterView(getYuerbiFooterView());
        yuerbiList.setAdapter(yuerbiAdapter);
        pullYuerbiList.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                if(yuerbiIsEnd){
                    yuerbiFooter.setVisibility(View.GONE);
                }else if(!yuerbiIsLoadingMore){
                    yuerbiFooter.setVisibility(View.VISIBLE);
                    yuerbiIsLoadingMore = true;
                    yuerbiPageIndex++;
                    getYuerbiDatas(false);
                }
            }
        });
        pullYuerbiList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                yuerbiPageIndex = 0;
                getYuerbiDatas(false);
            }
        });
        //代金券列表
        daijinquanList = pullDaijinquanList.getRefreshableView();
        daijinquanAdapter = new CaifuDetailDaijinquanAdapter(this);
        getDaijinquanHeaderView();
        daijinquanList.addFooterView(getDaijinquanFooterView());
        daijinquanList.setAdapter(daijinquanAdapter);
        pullDaijinquanList.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                if(daijinquanIsEnd){
                    daijinquanFooter.setVisibility(View.GONE);
                }else if(!daijinquanIsLoadingMore){
                    daijinquanFooter.setVisibility(View.VISIBLE);
                    daijinquanIsLoadingMore = true;
                    daijinquanPageIndex++;
                    getDaijinquanDatas(false);
                }
            }
        });
        pullDaijinquanList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                daijinquanPageIndex = 0;
                getDaijinquanDatas(false);
            }
        });

        // Selects the first tab; because topType is still 0 and the array is empty, this click
        // also sends the first request.
        qianbaoTabLayout.performClick();
    }

    @OnClick({R.id.type_layout_item1,R.id.type_layout_item2,R.id.type_layout_item3,
            R.id.qianbao_tab_layout,R.id.yuerbi_tab_layout,R.id.daijinquan_tab_layout,
            R.id.type_layout,R.id.title_return_btn,R.id.caifu_detail_type_btn})
    public void onclick(View v){
        switch (v.getId()){
            case R.id.caifu_detail_type_btn:
                // The filter button toggles the drop-down; before it opens, only the check mark
                // for the current type is shown.
                if(typeLayout.getVisibility()== View.VISIBLE){
                    closeLayout();
                }else{
                    switch (type){
                        case 1:
                            item1Select.setVisibility(View.VISIBLE);
                            item2Select.setVisibility(View.GONE);
                            item3Select.setVisibility(View.GONE);
                            break;
                        case 2:
                            item1Select.setVisibility(View.GONE);
                            item2Select.setVisibility(View.VISIBLE);
                            item3Select.setVisibility(View.GONE);
                            break;
                        case 3:
                            item1Select.setVisibility(View.GONE);
                            item2Select.setVisibility(View.GONE);
                            item3Select.setVisibility(View.VISIBLE);
                            break;
                        default:
                            // A type outside 1 to 3 is reset to 1 so that exactly one mark shows.
                            type = 1;
                            item1Select.setVisibility(View.VISIBLE);
                            item2Select.setVisibility(View.GONE);
                            item3Select.setVisibility(View.GONE);
                            break;
                    }
                    openLayout();
                }
                break;
            case R.id.type_layout_item1:
                // Picking a filter closes the drop-down, sets the title and reloads through
                // updateData. Picking the filter already in use reloads as well.
                closeLayout();
                type = 1;
                titleTxt.setText("全部收支明细");
                updateData();
                break;
            case R.id.type_layout_item2:
                closeLayout();
                type = 2;
                titleTxt.setText("收入");
                updateData();
                break;
            case R.id.type_layout_item3:
                closeLayout();
                type = 3;
                titleTxt.setText("支出");
                updateData();
                break;
            case R.id.type_layout:
                // A tap on the overlay outside the rows closes it and leaves the filter unchanged.
                closeLayout();
                break;
            case R.id.title_return_btn:
                finish();
                break;
            case R.id.qianbao_tab_layout:
                // Clicking the tab that is already active does nothing. Switching tabs recolors
                // the three headers and shows only this tab's underline and body.
                if(topType != 1) {
                    topType = 1;

                    qianbaoTxt.setTextColor(UIHelper.getColor(this, R.color.fenhongse));
                    qianbaoLine.setVisibility(View.VISIBLE);
                    qianbaoBody.setVisibility(View.VISIBLE);

                    yuerbiTxt.setTextColor(UIHelper.getColor(this, R.color.biaoti));
                    yuerbiLine.setVisibility(View.GONE);
                    yuerbiBody.setVisibility(View.GONE);

                    daijinquanTxt.setTextColor(UIHelper.getColor(this, R.color.biaoti));
                    daijinquanLine.setVisibility(View.GONE);
                    daijinquanBody.setVisibility(View.GONE);

                    // Loads only when the tab holds no rows, so returning to a tab keeps its
                    // earlier pages. A tab whose last page 0 reply was empty asks again on each
                    // visit.
                    if (qianbaoDatas.length() <= 0) {
                        getQianbaoDatas(true);
                    }
                }
                break;
            case R.id.yuerbi_tab_layout:
                if(topType != 2) {
                    topType = 2;

                    qianbaoTxt.setTextColor(UIHelper.getColor(this, R.color.biaoti));
                    qianbaoLine.setVisibility(View.GONE);
                    qianbaoBody.setVisibility(View.GONE);

                    yuerbiTxt.setTextColor(UIHelper.getColor(this, R.color.fenhongse));
                    yuerbiLine.setVisibility(View.VISIBLE);
                    yuerbiBody.setVisibility(View.VISIBLE);

                    daijinquanTxt.setTextColor(UIHelper.getColor(this, R.color.biaoti));
                    daijinquanLine.setVisibility(View.GONE);
                    daijinquanBody.setVisibility(View.GONE);

                    if (yuerbiDatas.length() <= 0) {
                        getYuerbiDatas(true);
                    }
                }
                break;
            case R.id.daijinquan_tab_layout:
                if(topType != 3) {
                    topType = 3;

                    qianbaoTxt.setTextColor(UIHelper.getColor(this, R.color.biaoti));
                    qianbaoLine.setVisibility(View.GONE);
                    qianbaoBody.setVisibility(View.GONE);

                    yuerbiTxt.setTextColor(UIHelper.getColor(this, R.color.biaoti));
                    yuerbiLine.setVisibility(View.GONE);
                    yuerbiBody.setVisibility(View.GONE);

                    daijinquanTxt.setTextColor(UIHelper.getColor(this, R.color.fenhongse));
                    daijinquanLine.setVisibility(View.VISIBLE);
                    daijinquanBody.setVisibility(View.VISIBLE);

                    if (daijinquanDatas.length() <= 0) {
                        getDaijinquanDatas(true);
                    }
                }
                break;
            default:
                break;
        }
    }

    //获取钱包列表数据
    private void getQianbaoDatas(boolean isTop){
        // isTop shows the centered progress bar; load-more and pull-refresh pass false because the
        // footer or pull header shows progress instead.
        if(isTop){
            qianbaoPro.setVisibility(View.VISIBLE);
        }
        qianbaoNodataTxt.setVisibility(View.GONE);

        // Flow carries the active tab and TransFlow the filter, so the request is for the tab and
        // filter in use when it is sent.
        HttpParamModel params = new HttpParamModel();
        params.add("Flow", String.format("%s", topType));
        params.add("TransFlow", String.format("%s", type));
        params.add("PageIndex", String.format("%s",qianbaoPageIndex));
        params.add("PageSize", String.format("%s", Config.PAGE_SIZE));

        httpUtil.post(this, getClass().getName(), Config.URL.POST_USER_BILLLIST, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject data) {
                // The page's rows come from the UserBill array of the reply.
                JSONArray items = ModelUtil.getArrayValue(data, "UserBill");
                showError = false;
                showContent();
                // Page 0 replaces the list, which covers the first load, pull-refresh and a filter
                // change, and clears the end flag so load-more works again.
                if(qianbaoPageIndex == 0){
                    qianbaoIsEnd = false;
                    qianbaoDatas = items;
                    qianbaoAdapter.notifyDataSetChanged(qianbaoDatas);
                    if(items.length()>0){
                        qianbaoNodataTxt.setVisibility(View.GONE);
                    }else{
                        qianbaoNodataTxt.setVisibility(View.VISIBLE);
                    }
                }else{
                    // Later pages are appended item by item to the existing array; an empty page
                    // leaves the list unchanged.
                    if(items.length()>0){
                        for (int i=0;i<items.length();i++){
                            qianbaoDatas.put(ModelUtil.getModel(items,i));
                        }
                        qianbaoAdapter.notifyDataSetChanged(qianbaoDatas);
                    }
                }
                // Fewer items than PAGE_SIZE marks the last page. With a PAGE_SIZE of 10, a reply
                // of 7 items ends paging; exactly 10 leaves it open, and the next load-more may
                // return 0 items, which then ends it.
                if(items.length()<Config.PAGE_SIZE){
                    qianbaoIsEnd = true;
                }
            }

            @Override
            public void onFailure(Object bean, int status) {
                // A failed later page rolls the index back so the same page is requested next
                // time; page 0 stays at 0.
                if(qianbaoPageIndex != 0){
                    qianbaoPageIndex--;
                }
            }

            @Override
            public void onError() {
                // Hands over to showError() of the base activity.
                showError();
            }

            @Override
            public void startSuccess(int what) {
                // Clears the load-more guard, ends the pull indicator and hides the centered
                // progress bar, so the next scroll to the bottom can request again.
                qianbaoIsLoadingMore = false;
                if(pullQianbaoList!=null){
                    pullQianbaoList.onRefreshComplete();
                }
                qianbaoPro.setVisibility(View.GONE);
            }
        },showError);
    }
    private View getQianbaoFooterView(){
        // Inflated with no parent; initUi adds it as the list footer. A handle to its inner
        // footer_view is kept for the scroll listener.
        View footerView = getLayoutInflater().inflate(R.layout.list_more_footer, null);
        qianbaoFooter = ButterKnife.findById(footerView, R.id.footer_view);
        return footerView;
    }
    private void getQianbaoHeaderView(){
        // The header holds the no-data text, so the message appears inside the scrolling list
        // above any rows; the text starts hidden.
        View readSelectHeader = getLayoutInflater().inflate(R.layout.activity_no_data_header, null);
        qianbaoNodataTxt = ButterKnife.findById(readSelectHeader, R.id.no_data_tishi_txt);
        qianbaoNodataTxt.setText("( >﹏<。) \n没有相关信息");
        qianbaoList.addHeaderView(readSelectHeader);
        qianbaoNodataTxt.setVisibility(View.GONE);
    }
    //获取余额币列表数据
    private void getYuerbiDatas(boolean isTop){
        // Same flow as getQianbaoDatas, using the tab 2 state: page 0 replaces, later pages
        // append, and a short page ends paging.
        if(isTop){
            yuerbiPro.setVisibility(View.VISIBLE);
        }
        yuerbiNodataTxt.setVisibility(View.GONE);

        HttpParamModel params = new HttpParamModel();
        params.add("Flow", String.format("%s", topType));
        params.add("TransFlow", String.format("%s", type));
        params.add("PageIndex", String.format("%s",yuerbiPageIndex));
        params.add("PageSize", String.format("%s", Config.PAGE_SIZE));

        httpUtil.post(this, getClass().getName(), Config.URL.POST_USER_BILLLIST, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject data) {
                JSONArray items = ModelUtil.getArrayValue(data, "UserBill");
                showError = false;
                // showContent is called on every successful reply, whichever tab it belongs to.
                showContent();
                if(yuerbiPageIndex == 0){
                    yuerbiIsEnd = false;
                    yuerbiDatas = items;
                    yuerbiAdapter.notifyDataSetChanged(yuerbiDatas);
                    if(items.length()>0){
                        yuerbiNodataTxt.setVisibility(View.GONE);
                    }else{
                        yuerbiNodataTxt.setVisibility(View.VISIBLE);
                    }
                }else{
                    if(items.length()>0){
                        for (int i=0;i<items.length();i++){
                            yuerbiDatas.put(ModelUtil.getModel(items,i));
                        }
                        yuerbiAdapter.notifyDataSetChanged(yuerbiDatas);
                    }
                }
                if(items.length()<Config.PAGE_SIZE){
                    yuerbiIsEnd = true;
                }
            }

            @Override
            public void onFailure(Object bean, int status) {
                // A failed later page rolls back the tab 2 index, as for tab 1.
                if(yuerbiPageIndex != 0){
                    yuerbiPageIndex--;
                }
            }

            @Override
            public void onError() {
                showError();
            }

            @Override
            public void startSuccess(int what) {
                // Clears the tab 2 load-more guard and ends both of its progress indicators.
                yuerbiIsLoadingMore = false;
                if(pullYuerbiList!=null){
                    pullYuerbiList.onRefreshComplete();
                }
                yuerbiPro.setVisibility(View.GONE);
            }
        },showError);
    }
    private View getYuerbiFooterView(){
        // Footer for tab 2, built the same way as the tab 1 footer.
        View footerView = getLayoutInflater().inflate(R.layout.list_more_footer, null);
        yuerbiFooter = ButterKnife.findById(footerView, R.id.footer_view);
        return footerView;
    }
    private void getYuerbiHeaderView(){
        // No-data header for tab 2; it must be added before the adapter and before the first
        // fetch.
        View readSelectHeader = getLayoutInflater().inflate(R.layout.activity_no_data_header, null);
        yuerbiNodataTxt = ButterKnife.findById(readSelectHeader, R.id.no_data_tishi_txt);
        yuerbiNodataTxt.setText("( >﹏<。) \n没有相关信息");
        yuerbiList.addHeaderView(readSelectHeader);
        yuerbiNodataTxt.setVisibility(View.GONE);
    }
    //获取代金券列表数据
    private void getDaijinquanDatas(boolean isTop){
        // Same flow as getQianbaoDatas, using the tab 3 state.
        if(isTop){
            daijinquanPro.setVisibility(View.VISIBLE);
        }
        daijinquanNodataTxt.setVisibility(View.GONE);

        HttpParamModel params = new HttpParamModel();
        params.add("Flow", String.format("%s", topType));
        params.add("TransFlow", String.format("%s", type));
        params.add("PageIndex", String.format("%s",daijinquanPageIndex));
        params.add("PageSize", String.format("%s", Config.PAGE_SIZE));

        httpUtil.post(this, getClass().getName(), Config.URL.POST_USER_BILLLIST, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject data) {
                JSONArray items = ModelUtil.getArrayValue(data, "UserBill");
                showError = false;
                showContent();
                if(daijinquanPageIndex == 0){
                    daijinquanIsEnd = false;
                    daijinquanDatas = items;
                    daijinquanAdapter.notifyDataSetChanged(daijinquanDatas);
                    if(items.length()>0){
                        daijinquanNodataTxt.setVisibility(View.GONE);
                    }else{
                        daijinquanNodataTxt.setVisibility(View.VISIBLE);
                    }
                }else{
                    if(items.length()>0){
                        for (int i=0;i<items.length();i++){
                            daijinquanDatas.put(ModelUtil.getModel(items,i));
                        }
                        daijinquanAdapter.notifyDataSetChanged(daijinquanDatas);
                    }
                }
                // Fewer items than PAGE_SIZE stops load-more for tab 3.
                if(items.length()<Config.PAGE_SIZE){
                    daijinquanIsEnd = true;
                }
            }

            @Override
            public void onFailure(Object bean, int status) {
                // A failed later page rolls back the tab 3 index so the same page is asked for
                // again.
                if(daijinquanPageIndex != 0){
                    daijinquanPageIndex--;
                }
            }

            @Override
            public void onError() {
                showError();
            }

            @Override
            public void startSuccess(int what) {
                // Clears the tab 3 load-more guard and ends both of its progress indicators.
                daijinquanIsLoadingMore = false;
                if(pullDaijinquanList!=null){
                    pullDaijinquanList.onRefreshComplete();
                }
                daijinquanPro.setVisibility(View.GONE);
            }
        },showError);
    }
    private View getDaijinquanFooterView(){
        // Footer for tab 3, built the same way as the tab 1 footer.
        View footerView = getLayoutInflater().inflate(R.layout.list_more_footer, null);
        daijinquanFooter = ButterKnife.findById(footerView, R.id.footer_view);
        return footerView;
    }
    private void getDaijinquanHeaderView(){
        // No-data header for tab 3; it must be added before the adapter and before the first
        // fetch.
        View readSelectHeader = getLayoutInflater().inflate(R.layout.activity_no_data_header, null);
        daijinquanNodataTxt = ButterKnife.findById(readSelectHeader, R.id.no_data_tishi_txt);
        daijinquanNodataTxt.setText("( >﹏<。) \n没有相关信息");
        daijinquanList.addHeaderView(readSelectHeader);
        daijinquanNodataTxt.setVisibility(View.GONE);
    }
    //更新数据：刷新当前栏，清空其他栏以便切换时重新从第一页加载
    private void updateData(){
        // Asks the active list to refresh, then empties the other two tabs and resets their pages.
        // Their next tab click loads only when the tab is empty, so it fetches again with the new
        // filter instead of showing rows from the old one. Their end flags are cleared by that
        // page 0 reply.
        switch (topType){
            case 1:
                pullQianbaoList.setRefreshing();
                yuerbiDatas = new JSONArray();
                yuerbiPageIndex = 0;
                daijinquanDatas = new JSONArray();
                daijinquanPageIndex = 0;
                break;
            case 2:
                pullYuerbiList.setRefreshing();
                qianbaoDatas = new JSONArray();
                qianbaoPageIndex = 0;
                daijinquanDatas = new JSONArray();
                daijinquanPageIndex = 0;
                break;
            case 3:
                pullDaijinquanList.setRefreshing();
                qianbaoDatas = new JSONArray();
                qianbaoPageIndex = 0;
                yuerbiDatas = new JSONArray();
                yuerbiPageIndex = 0;
                break;
            default:
                break;
        }
    }

    //打开列表
    private void openLayout(){
        // Swaps the arrow to its open image, starts the fade-in and makes the drop-down visible.
        typeIcon.setImageResource(R.drawable.caifu_detail_open_icon);
        Animation animation= AnimationUtils.loadAnimation(this,R.anim.activity_alpha_in);
        typeLayout.startAnimation(animation);
        typeLayout.setVisibility(View.VISIBLE);
    }
    //关闭列表
    private void closeLayout(){
        // Swaps the arrow back, starts the fade-out and hides the drop-down.
        typeIcon.setImageResource(R.drawable.caifu_detail_close_icon);
        Animation animation= AnimationUtils.loadAnimation(this,R.anim.activity_alpha_out);
        typeLayout.startAnimation(animation);
        typeLayout.setVisibility(View.GONE);
    }

}
