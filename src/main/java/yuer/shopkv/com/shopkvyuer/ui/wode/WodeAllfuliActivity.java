/*
 * Shows three tabbed, paged lists: fuli cards (welfaretype 1), huodong cards (welfaretype 2) and
 * shiyong orders, each with its own JSONArray, page index, end flag and loading flag. initUi gives
 * every list a no-data header, a load-more footer, item clicks, a last-item listener that asks for
 * the next page and a pull-refresh listener that asks for page 0. It then clicks the starting tab,
 * and a tab's first activation fetches its page 0. Each fetch callback replaces its list on page
 * 0, appends on later pages and marks the end when a page comes back short. Child screens start
 * with request codes, and onActivityResult uses their 2000 results to show returned messages and
 * refresh the matching list.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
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
import yuer.shopkv.com.shopkvyuer.ui.adapter.FuliListAdapter;
import yuer.shopkv.com.shopkvyuer.ui.adapter.WodeShiYongAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.ui.shop.ShopDingdanDetailActivity;
import yuer.shopkv.com.shopkvyuer.ui.shop.ShopDingdanPingjiaActivity;
import yuer.shopkv.com.shopkvyuer.utils.AlertDialogUtil;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

/**
 * 全部福利
 */
public class WodeAllfuliActivity extends BaseActivity {

    // top标题
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    //实用
    @BindView(R.id.wuwei_shiyong_tab_layout)
    RelativeLayout shiyongTabLayout;
    @BindView(R.id.wuwei_shiyong_tab_txt)
    TextView shiyongTxt;
    @BindView(R.id.wuwei_shiyong_tab_line)
    View shiyongLine;
    @BindView(R.id.wuwei_shiyong_tab_body)
    RelativeLayout shiyongBody;

    //优惠
    @BindView(R.id.wuwei_huodong_tab_layout)
    RelativeLayout huodongTabLayout;
    @BindView(R.id.wuwei_huodong_tab_txt)
    TextView huodongTxt;
    @BindView(R.id.wuwei_huodong_tab_line)
    View huodongLine;
    @BindView(R.id.wuwei_huodong_tab_body)
    RelativeLayout huodongBody;

    //福利
    @BindView(R.id.wuwei_fuli_tab_layout)
    RelativeLayout fuliTabLayout;
    @BindView(R.id.wuwei_fuli_tab_txt)
    TextView fuliTxt;
    @BindView(R.id.wuwei_fuli_tab_line)
    View fuliLine;
    @BindView(R.id.wuwei_fuli_tab_body)
    RelativeLayout fuliBody;

    //分割线
    @BindView(R.id.wuwei_tab_layout_line)
    View tabLayoutLine;

    /**
     * Set in initUi to the screen width in dp divided by 360, so a 1080-pixel screen at density 3
     * (360 dp) gives 1.0. It is passed with density to both card adapters on every data change.
     */
    private float mScreenwidth;// 分辨率宽度
    private float density;

    // 实用Ui
    private ListView shiyongList;
    @BindView(R.id.wuwei_shiyong_list)
    PullToRefreshListView pullshiyongList;
    private View shiyongFooter;
    private TextView shiyongNodataTxt;
    @BindView(R.id.wuwei_shiyong_progress)
    ProgressBar shiyongPro;

    // 实用数据
    private JSONArray shiyongDatas = new JSONArray();
    /**
     * Page last asked for on the shiyong list. A refresh sets it to 0 and a load-more raises it
     * before the request. onFailure lowers it again, so a failed page is asked for again on the
     * next scroll.
     */
    private int shiyongPageIndex = 0;
    /**
     * Set once a page returns fewer than Config.PAGE_SIZE rows. While it is set, reaching the last
     * item hides the footer instead of loading. Only a page-0 response clears it.
     */
    private boolean shiyongIsEnd = false;
    /**
     * Blocks a second load-more while one is pending. The last-item listener sets it and
     * startSuccess clears it, so a request that never reaches startSuccess leaves scrolling unable
     * to load more.
     */
    private boolean shiyongIsLoadingMore = false;
    // 实用适配器
    private WodeShiYongAdapter shiyongAdapter;

    // 福利Ui
    private ListView fuliList;
    @BindView(R.id.wuwei_fuli_list)
    PullToRefreshListView pullfuliList;
    private View fuliFooter;
    private TextView fuliNodataTxt;
    @BindView(R.id.wuwei_fuli_progress)
    ProgressBar fuliPro;

    // 福利数据
    private JSONArray fuliDatas = new JSONArray();
    /**
     * Same paging state as the shiyong fields, driven by the fuli list's listeners and the
     * getFuLiDatas callbacks.
     */
    private int fuliPageIndex = 0;
    private boolean fuliIsEnd = false;
    private boolean fuliIsLoadingMore = false;
    // 福利适配器
    private FuliListAdapter fuliAdapter;

    // 优惠Ui
    private ListView huodongList;
    @BindView(R.id.wuwei_huodong_list)
    PullToRefreshListView pullhuodongList;
    private View huodongFooter;
    private TextView huodongNodataTxt;
    @BindView(R.id.wuwei_huodong_progress)
    ProgressBar huodongPro;

    // 优惠数据
    private JSONArray huodongDatas = new JSONArray();
    /**
     * Same paging state as the shiyong fields, driven by the huodong list's listeners and the
     * getHuoDongDatas callbacks.
     */
    private int huodongPageIndex = 0;
    private boolean huodongIsEnd = false;
    private boolean huodongIsLoadingMore = false;
    // 优惠适配器
    private FuliListAdapter huodongAdapter;
    //初始化顶部
    private int initTopType = 1;
    /**
     * 数据来源
     * 1：福利
     * 2：优惠
     * 3：实用
     */
    private int topType = 0;

    /**
     * Image host handed to the fuli and huodong adapters. Both tabs write it, so it holds whatever
     * the most recent card response carried.
     */
    private String picDomain;
    private String shiyongPicDomain;

    // 是否弹出没网络对话框
    private boolean showError = true;

    /**
     * Reads the starting tab, defaulting to 3 (the shiyong tab). If an OrderID extra is present,
     * it opens that order's detail screen at once under request code 1107, which onActivityResult
     * has no case for. The tabs are still built underneath it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 自定义layout
        initMainView(R.layout.activity_title, R.layout.activity_wuwei_arrayfuli);
        // 初始化ToolBar
        UIHelper.initSystemBar(this);

        initTopType = getIntent().getIntExtra("initTopType", 3);
        String orderID = getIntent().getStringExtra("OrderID");
        if (!TextUtils.isEmpty(orderID)) {
            Intent i = new Intent();
            i.setClass(this, ShopDingdanDetailActivity.class);
            i.putExtra("OrderID", orderID);
            startActivityForResult(i, 1107);
        }

        initUi();
    }

    private void initUi() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width in dp over a 360 dp baseline: 720 px at density 2 gives 360/360 = 1.0, and 1440 px
        // at density 3.5 gives about 411/360 ≈ 1.14.
        mScreenwidth = dm.widthPixels / dm.density / 360f;
        density = dm.density;

        // The pull-to-refresh wrapper hosts a plain ListView. Headers, footer, adapter and item
        // clicks go on the inner view, while the refresh and last-item listeners go on the
        // wrapper.
        shiyongList = pullshiyongList.getRefreshableView();
        //实用适配器
        shiyongAdapter = new WodeShiYongAdapter(WodeAllfuliActivity.this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {// 物流
                JSONObject model = (JSONObject) v.getTag();

                Intent i = new Intent();
                i.putExtra("OrderID", ModelUtil.getStringValue(model, "ID"));
                i.putExtra("ExpressNum", ModelUtil.getStringValue(model, "ExpressNum"));
                i.putExtra("OrderDetailID", ModelUtil.getStringValue(model, "OrderDetailID"));
                i.setClass(WodeAllfuliActivity.this, WuliuActivity.class);
                // Logistics screen under 1106; a 2000 result shows any returned message and then
                // refreshes the shiyong list.
                startActivityForResult(i, 1106);
            }

        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {// 确认收货
                JSONObject orderObj = (JSONObject) v.getTag();
                // Both flags are read from the nested MallSYOrderPackage object. IsConfirmReceipt
                // 1 leads to the confirmation dialog. Otherwise OrderEvalState 1 opens the
                // evaluation screen under 1057, and any other combination does nothing on click.
                int OrderState = ModelUtil.getIntValue(
                        ModelUtil.getModel(orderObj, "MallSYOrderPackage"),
                        "IsConfirmReceipt");
                if (OrderState == 1) {// 确认收货
                    showReceiptDialog(orderObj);
                } else {
                    int OrderEvalState = ModelUtil.getIntValue(
                            ModelUtil.getModel(orderObj, "MallSYOrderPackage"),
                            "OrderEvalState");
                    if (OrderEvalState == 1) {
                        Intent i = new Intent();
                        i.setClass(WodeAllfuliActivity.this, ShopDingdanPingjiaActivity.class);
                        i.putExtra("OrderID", ModelUtil.getStringValue(orderObj, "ID"));
                        i.putExtra("ExpressNum", ModelUtil.getStringValue(orderObj, "ExpressNum"));
                        startActivityForResult(i, 1057);
                    }
                }
            }
        });

        // 初始化列表的头部，尾部等
        getShiYongHeaderView(shiyongList);
        // Header and footer are added before setAdapter, an order ListView requires on Android
        // versions before 4.4.
        shiyongList.addFooterView(getShiYongFooterView(shiyongList));
        shiyongList.setAdapter(shiyongAdapter);
        shiyongList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
                // Positions include header rows, so subtracting them gives a data index: with one
                // header, pos 1 maps to row 0. The footer's position maps to an index equal to the
                // data length, and the header's to a negative one; the range check rejects both.
                int posnum = pos - shiyongList.getHeaderViewsCount();
                if (shiyongDatas.length() > 0 && posnum >= 0 && posnum < shiyongDatas.length()) {
                    JSONObject model = ModelUtil.getModel(shiyongDatas, posnum);
                    Intent i = new Intent();
                    i.setClass(WodeAllfuliActivity.this, ShopDingdanDetailActivity.class);
                    i.putExtra("OrderID", ModelUtil.getStringValue(model, "ID"));
                    // Order detail under 1056; a 2000 result only shows the returned message and
                    // does not reload the list.
                    startActivityForResult(i, 1056);
                }

            }
        });

        pullshiyongList.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible() {
                // At the end of data the footer is hidden and nothing is requested. Otherwise a
                // request starts only if none is pending, which stops repeated last-item events
                // from stacking requests.
                if (shiyongIsEnd) {
                    shiyongFooter.setVisibility(View.GONE);
                } else if (!shiyongIsLoadingMore) {
                    shiyongFooter.setVisibility(View.VISIBLE);
                    shiyongIsLoadingMore = true;
                    // The index moves ahead before the request is sent; the callbacks read it
                    // back, and onFailure steps it back.
                    shiyongPageIndex = shiyongPageIndex + 1;
                    getShiYongDatas(false);
                }
            }
        });
        pullshiyongList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> arg0) {
                // Refresh resets only the index. The old rows stay until the page-0 response
                // replaces them and clears the end flag.
                shiyongPageIndex = 0;
                getShiYongDatas(false);
            }
        });

        // 福利
        fuliList = pullfuliList.getRefreshableView();
        // 初始化适配器
        fuliAdapter = new FuliListAdapter(this);
        // 初始化列表的头部，尾部等
        getFuliHeaderView(fuliList);
        fuliList.addFooterView(getFuliFooterView(fuliList));
        fuliList.setAdapter(fuliAdapter);
        fuliList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                int posnum = pos - fuliList.getHeaderViewsCount();
                if (fuliDatas.length() > 0 && posnum >= 0 && posnum < fuliDatas.length()) {
                    JSONObject obj = ModelUtil.getModel(fuliDatas, posnum);
                    // Rows whose cardstate is 3 do not open the detail screen.
                    if (ModelUtil.getIntValue(obj, "cardstate") != 3) {
                        Intent i = new Intent();
                        i.setClass(WodeAllfuliActivity.this, FuliDetailActivity.class);
                        i.putExtra("cardDetailID", ModelUtil.getStringValue(obj, "CardDetailID"));
                        // Card detail under 1103; a 2000 result refreshes the fuli list.
                        startActivityForResult(i, 1103);
                    }
                }
            }
        });

        pullfuliList.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                if (fuliIsEnd) {
                    fuliFooter.setVisibility(View.GONE);
                } else if (!fuliIsLoadingMore) {
                    fuliFooter.setVisibility(View.VISIBLE);
                    fuliIsLoadingMore = true;
                    fuliPageIndex = fuliPageIndex + 1;
                    getFuLiDatas(false);
                }
            }
        });
        pullfuliList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> arg0) {
                fuliPageIndex = 0;
                // Same reset-and-reload as the shiyong refresh; the rows are swapped when page 0
                // arrives.
                getFuLiDatas(false);
            }
        });

        // 优惠
        huodongList = pullhuodongList.getRefreshableView();
        // 初始化适配器
        huodongAdapter = new FuliListAdapter(this);
        // 初始化列表的头部，尾部等
        getHuodongHeaderView(huodongList);
        huodongList.addFooterView(getHuodongFooterView(huodongList));
        huodongList.setAdapter(huodongAdapter);
        huodongList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                int posnum = pos - huodongList.getHeaderViewsCount();
                if (huodongDatas.length() > 0 && posnum >= 0 && posnum < huodongDatas.length()) {
                    JSONObject obj = ModelUtil.getModel(huodongDatas, posnum);
                    if (ModelUtil.getIntValue(obj, "cardstate") != 3) {
                        Intent i = new Intent();
                        i.setClass(WodeAllfuliActivity.this, FuliDetailActivity.class);
                        i.putExtra("cardDetailID", ModelUtil.getStringValue(obj, "CardDetailID"));
                        // Card detail under 1102; a 2000 result refreshes the huodong list.
                        startActivityForResult(i, 1102);
                    }
                }
            }
        });

        pullhuodongList.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible() {
                if (huodongIsEnd) {
                    huodongFooter.setVisibility(View.GONE);
                } else if (!huodongIsLoadingMore) {
                    huodongFooter.setVisibility(View.VISIBLE);
                    huodongIsLoadingMore = true;
                    huodongPageIndex = huodongPageIndex + 1;
                    // Same guarded next-page step as the other two lists, against the huodong
                    // flags.
                    getHuoDongDatas(false);
                }
            }
        });
        pullhuodongList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> arg0) {
                huodongPageIndex = 0;
                getHuoDongDatas(false);
            }
        });

        returnBtn.setVisibility(View.VISIBLE);
        // All three tab headers are made visible here; which body shows is decided by the tab
        // click below.
        titleTxt.setText("我的福利");

        shiyongTabLayout.setVisibility(View.VISIBLE);
        huodongTabLayout.setVisibility(View.VISIBLE);
        tabLayoutLine.setVisibility(View.VISIBLE);
        fuliTabLayout.setVisibility(View.VISIBLE);

        // topType starts at 0, so the first performClick always passes the tab's guard in onclick
        // and loads that tab's page 0. A value other than 1–3 leaves no body shown and nothing
        // fetched.
        switch (initTopType) {
            case 1:
                fuliTabLayout.performClick();
                break;
            case 2:
                huodongTabLayout.performClick();
                break;
            case 3:
                shiyongTabLayout.performClick();
                break;
        }
    }

    // 初始化实用列表的头部
    private void getShiYongHeaderView(ViewGroup group) {
        // Inflated with the list as parent but not attached, so its layout params suit the list.
        // The no-data text scrolls as a header row and stays hidden until a page-0 response comes
        // back empty.
        View headView = getLayoutInflater().inflate(R.layout.activity_no_data_header, group, false);
        shiyongNodataTxt = (TextView) ButterKnife.findById(headView, R.id.no_data_tishi_txt);
        shiyongNodataTxt.setText("( >﹏<。) \n暂无数据");
        shiyongList.addHeaderView(headView);
        shiyongNodataTxt.setVisibility(View.GONE);
    }

    // 获取实用商品列表数据
    private void getShiYongDatas(final boolean progress) {
        // The progress bar only shows for loads started by a tab's first activation or by
        // refresh(); pull and scroll loads rely on the list's own indicators. startSuccess hides
        // it again.
        if (progress)
            shiyongPro.setVisibility(View.VISIBLE);
        shiyongNodataTxt.setVisibility(View.GONE);

        HttpParamModel params = new HttpParamModel();
        // Copy of the page this request asks for, kept because the shared index can change before
        // the answer arrives.
        final int requestPageIndex = shiyongPageIndex;
        params.add("PageIndex", String.format("%s", shiyongPageIndex));
        params.add("PageSize", String.format("%s", Config.PAGE_SIZE));
        httpUtil.post(this, this.getClass().getName(), Config.URL.POST_SHIYONG_LIST, params,
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(JSONObject obj) {
                        JSONArray tmpDatas =
                                ModelUtil.getArrayValue(obj, "SYMallOrder");
                        // Drops a stale later-page answer after a refresh. Example: the user
                        // scrolls to page 2 and then pulls to refresh, setting the index to 0. The
                        // page-2 answer (requestPageIndex 2, index 0) is ignored so it cannot be
                        // appended ahead of the fresh page 0.
                        if (requestPageIndex != 0 && shiyongPageIndex == 0) {
                            return;
                        }
                        // After the first success, later requests pass false as their showError
                        // argument; the value is read when each request is made.
                        showError = false;
                        showContent();
                        // Page 0 replaces the array outright, so rows from before the refresh are
                        // discarded rather than merged.
                        if (requestPageIndex == 0) {
                            shiyongIsEnd = false;
                            // The shiyong list keeps its own domain, read from "PicDomain" only
                            // on page 0, while the other two overwrite the shared picDomain
                            // from "picdomain" on every response.
                            shiyongPicDomain = ModelUtil.getStringValue(obj, "PicDomain");
                            shiyongDatas = tmpDatas;
                            shiyongAdapter.notifyDataSetChanged(shiyongDatas, shiyongPicDomain);

                            // The no-data header shows only for an empty first page; an empty
                            // later page leaves it hidden.
                            if (tmpDatas.length() > 0) {
                                shiyongNodataTxt.setVisibility(View.GONE);
                            } else {
                                shiyongNodataTxt.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Later pages are appended row by row into the existing array, and the
                            // adapter is told of the whole array again. An empty later page
                            // changes nothing here but ends paging below.
                            if (tmpDatas.length() > 0) {
                                for (int i = 0; i < tmpDatas.length(); i++) {
                                    shiyongDatas.put(ModelUtil.getModel(tmpDatas, i));
                                }
                                shiyongAdapter.notifyDataSetChanged(shiyongDatas, shiyongPicDomain);
                            }
                        }

                        // A short page ends paging. With a page size of 10, a page of 7 rows sets
                        // the flag, while a last page of exactly 10 needs one more, empty, request
                        // before the flag is set.
                        if (tmpDatas.length() < Config.PAGE_SIZE) {
                            shiyongIsEnd = true;
                        }
                    }

                    @Override
                    public void startSuccess(int statusCode) {
                        shiyongIsLoadingMore = false;
                        if (pullshiyongList != null) {
                            pullshiyongList.onRefreshComplete();
                        }
                        if (shiyongPro != null) {
                            shiyongPro.setVisibility(View.GONE);
                        }


                    }

                    @Override
                    public void onError() {
                        // Passes the error to the inherited showError display.
                        showError();
                    }

                    @Override
                    public void onFailure(Object errorMsg, int failureType) {
                        // Steps the index back so the failed page is asked for again next time,
                        // but never below 0.
                        if (shiyongPageIndex != 0) {
                            shiyongPageIndex = shiyongPageIndex - 1;
                        }
                    }

                }, showError);
    }

    // 初始化实用列表的尾部
    private View getShiYongFooterView(ViewGroup group) {
        // The footer row is returned for addFooterView, and only its inner footer_view is kept.
        // The last-item listener toggles that inner view, so the footer row itself stays in the
        // list.
        View footView = getLayoutInflater().inflate(R.layout.list_more_footer, group, false);
        shiyongFooter = ButterKnife.findById(footView, R.id.footer_view);
        return footView;
    }

    // 初始化优惠列表的头部
    private void getHuodongHeaderView(ViewGroup group) {
        View headView = getLayoutInflater().inflate(R.layout.activity_no_data_header, group, false);
        huodongNodataTxt = (TextView) ButterKnife.findById(headView, R.id.no_data_tishi_txt);
        huodongNodataTxt.setText("( >﹏<。) \n暂无数据");
        huodongList.addHeaderView(headView);
        huodongNodataTxt.setVisibility(View.GONE);
    }

    // 获取优惠列表数据
    private void getHuoDongDatas(boolean progress) {
        if (progress)
            huodongPro.setVisibility(View.VISIBLE);
        huodongNodataTxt.setVisibility(View.GONE);

        JSONObject params = new JSONObject();
        // Uses the same card endpoint as the fuli tab, with welfaretype 2 instead of 1. This call
        // sends a JSON body through postNew with lower-case keys, unlike the shiyong request.
        ModelUtil.setModelValue(params, "welfaretype", "2");
        ModelUtil.setModelValue(params, "pageindex", String.format("%s", huodongPageIndex));
        ModelUtil.setModelValue(params, "pagesize", String.format("%s", Config.PAGE_SIZE));
        httpUtil.postNew(this, this.getClass().getName(), Config.URL.POST_CARDCOUPON_LIST_METHD, params, new HttpResponseHandler() {

                    @Override
                    public void onSuccess(JSONObject obj) {
                        // Rows sit two levels down, under result then cardlist.
                        JSONArray tmpDatas = ModelUtil.getArrayValue(obj, "result",
                                "cardlist");
                        picDomain = ModelUtil.getStringValue(obj, "picdomain");
                        showError = false;
                        showContent();

                        // Tests the live huodongPageIndex at answer time to decide between
                        // replacing and appending.
                        if (huodongPageIndex == 0) {
                            huodongIsEnd = false;
                            huodongDatas = tmpDatas;
                            huodongAdapter.notifyDataSetChanged(huodongDatas, picDomain, mScreenwidth,
                                    density);
                            if (tmpDatas.length() > 0) {
                                huodongNodataTxt.setVisibility(View.GONE);
                            } else {
                                huodongNodataTxt.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (tmpDatas.length() > 0) {
                                for (int i = 0; i < tmpDatas.length(); i++) {
                                    huodongDatas.put(ModelUtil.getModel(tmpDatas, i));
                                }
                                huodongAdapter.notifyDataSetChanged(huodongDatas, picDomain, mScreenwidth,
                                        density);
                            }
                        }

                        // Same short-page end test as the shiyong list.
                        if (tmpDatas.length() < Config.PAGE_SIZE) {
                            huodongIsEnd = true;
                        }
                    }

                    @Override
                    public void startSuccess(int statusCode) {
                        huodongIsLoadingMore = false;
                        if (pullhuodongList != null) {
                            pullhuodongList.onRefreshComplete();
                        }
                        if (huodongPro != null) {
                            huodongPro.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onError() {
                        showError();
                    }

                    @Override
                    public void onFailure(Object errorMsg, int failureType) {
                        // Steps the huodong index back after a failed request, stopping at 0.
                        if (huodongPageIndex != 0) {
                            huodongPageIndex = huodongPageIndex - 1;
                        }
                    }

                }, showError);
    }

    // 初始化优惠列表的尾部
    private View getHuodongFooterView(ViewGroup group) {
        View footView = getLayoutInflater().inflate(R.layout.list_more_footer, group, false);
        huodongFooter = ButterKnife.findById(footView, R.id.footer_view);
        return footView;
    }

    // 初始化福利列表的头部
    private void getFuliHeaderView(ViewGroup group) {
        View headView = getLayoutInflater().inflate(R.layout.activity_no_data_header, group, false);
        fuliNodataTxt = (TextView) ButterKnife.findById(headView, R.id.no_data_tishi_txt);
        fuliNodataTxt.setText("( >﹏<。) \n暂无数据");
        fuliList.addHeaderView(headView);
        fuliNodataTxt.setVisibility(View.GONE);
    }

    // 获取福利列表数据
    private void getFuLiDatas(boolean progress) {
        if (progress)
            fuliPro.setVisibility(View.VISIBLE);
        fuliNodataTxt.setVisibility(View.GONE);

        JSONObject params = new JSONObject();
        // welfaretype 1 selects this tab's cards; the paging keys mirror the huodong request.
        ModelUtil.setModelValue(params, "welfaretype", "1");
        ModelUtil.setModelValue(params, "pageindex", String.format("%s", fuliPageIndex));
        ModelUtil.setModelValue(params, "pagesize", String.format("%s", Config.PAGE_SIZE));
        httpUtil.postNew(this, this.getClass().getName(), Config.URL.POST_CARDCOUPON_LIST_METHD, params, new HttpResponseHandler() {

                    @Override
                    public void onSuccess(JSONObject obj) {
                        JSONArray tmpDatas = ModelUtil.getArrayValue(obj, "result",
                                "cardlist");
                        // Overwrites the host shared with the huodong adapter.
                        picDomain = ModelUtil.getStringValue(obj, "picdomain");
                        showError = false;
                        showContent();

                        // Page 0 replaces the fuli rows and clears the end flag; later pages
                        // append.
                        if (fuliPageIndex == 0) {
                            fuliIsEnd = false;
                            fuliDatas = tmpDatas;
                            fuliAdapter.notifyDataSetChanged(fuliDatas, picDomain, mScreenwidth,
                                    density);
                            if (tmpDatas.length() > 0) {
                                fuliNodataTxt.setVisibility(View.GONE);
                            } else {
                                fuliNodataTxt.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (tmpDatas.length() > 0) {
                                for (int i = 0; i < tmpDatas.length(); i++) {
                                    fuliDatas.put(ModelUtil.getModel(tmpDatas, i));
                                }
                                fuliAdapter.notifyDataSetChanged(fuliDatas, picDomain, mScreenwidth,
                                        density);
                            }
                        }

                        // Same short-page end test as the other lists.
                        if (tmpDatas.length() < Config.PAGE_SIZE) {
                            fuliIsEnd = true;
                        }
                    }

                    @Override
                    public void startSuccess(int statusCode) {
                        fuliIsLoadingMore = false;
                        if (pullfuliList != null) {
                            pullfuliList.onRefreshComplete();
                        }

                        if (fuliPro != null) {
                            fuliPro.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onError() {
                        showError();
                    }

                    @Override
                    public void onFailure(Object errorMsg, int failureType) {
                        // Steps the fuli index back after a failed request, stopping at 0.
                        if (fuliPageIndex != 0) {
                            fuliPageIndex = fuliPageIndex - 1;
                        }
                    }

                }, showError);
    }

    // 初始化福利列表的尾部
    private View getFuliFooterView(ViewGroup group) {
        View footView = getLayoutInflater().inflate(R.layout.list_more_footer, group, false);
        fuliFooter = ButterKnife.findById(footView, R.id.footer_view);
        return footView;
    }

    /**
     * 删除返回操作,加刷新操作
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode 2000 is acted on. 1056 and 1106 show the child's "data" message when it
        // is not empty; 1057 and 1106 also refresh the shiyong list; 1102 and 1103 refresh the
        // huodong and fuli lists.
        switch (requestCode) {
            case 1056://结果返回
                switch (resultCode) {
                    case 2000:
                        if (null != data) {
                            String result = data.getStringExtra("data");
                            if (!TextUtils.isEmpty(result)) {
                                alertDialogUtil.showDialog(result);
                            }
                        }
                        break;
                }
                break;
            case 1057://删除返回 结果返回 刷新
                switch (resultCode) {
                    case 2000:
                        if (null != data) {
                            String result = data.getStringExtra("data");
                            if (!TextUtils.isEmpty(result)) {
                                alertDialogUtil.showDialog(result);
                            }
                        }
                        // Puts the shiyong list into its refreshing state, the path whose
                        // onRefresh listener resets the index to 0 and reloads.
                        pullshiyongList.setRefreshing();
                        break;
                }
                break;
            case 1102://刷新
                switch (resultCode) {
                    case 2000:
                        pullhuodongList.setRefreshing();
                        break;
                }
                break;
            case 1103://刷新
                switch (resultCode) {
                    case 2000:
                        pullfuliList.setRefreshing();
                        break;
                }
                break;
            case 1106:
                switch (resultCode) {
                    case 2000:
                        if (null != data) {
                            String result = data.getStringExtra("data");
                            if (!TextUtils.isEmpty(result)) {
                                alertDialogUtil.showDialog(result);
                            }
                        }
                        pullshiyongList.setRefreshing();
                        break;
                }
                break;
        }
        // The base class sees every result, including 1107 and any non-2000 code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 确认收货对话框
     *
     * @param model
     */
    private void showReceiptDialog(final JSONObject model) {
        // The cancel button has no callback; only confirming sends the receipt request.
        alertDialogUtil.showDialog("提示",
                "是否确认收货", "取消",
                null, "确定",
                new AlertDialogUtil.AlertDialogCallBack() {

                    @Override
                    public void onClick() {
                        shouhuo(model);
                    }
                });
    }

    /**
     * 确认收货
     *
     * @param data
     */
    private void shouhuo(final JSONObject data) {
        // The progress dialog stays up until startSuccess hides it.
        progressUtil.showProgress(null, "提交中...", false);
        HttpParamModel params = new HttpParamModel();
        params.add("ExpressNum", ModelUtil.getStringValue(data, "ExpressNum"));
        params.add("OrderID", ModelUtil.getStringValue(data, "ID"));
        params.add("IsNew", "true");
        httpUtil.post(this, this.getClass().getName(),
                Config.URL.POST_CHANGEPRO_ORDERSTATE, params,
                new HttpResponseHandler() {

                    @Override
                    public void startSuccess(int statusCode) {
                        progressUtil.hideProgress();
                    }

                    @Override
                    public void onSuccess(JSONObject obj) {

                        // On success, opens the evaluation screen under 1057; the shiyong list is
                        // refreshed only when that screen returns 2000.
                        Intent i = new Intent();
                        i.setClass(WodeAllfuliActivity.this, ShopDingdanPingjiaActivity.class);
                        i.putExtra("OrderID", ModelUtil.getStringValue(data, "ID"));
                        i.putExtra("ExpressNum", ModelUtil.getStringValue(data, "ExpressNum"));
                        startActivityForResult(i, 1057);
                    }

                });
    }

    /**
     * Each tab branch runs only when switching to another tab. It recolors the three labels, shows
     * one underline and body, and hides the other two. It fetches page 0 only if that tab's array
     * is still empty, so returning to a loaded tab keeps its rows.
     */
    @OnClick({R.id.title_return_btn, R.id.wuwei_shiyong_tab_layout, R.id.wuwei_huodong_tab_layout,
            R.id.wuwei_fuli_tab_layout})
    public void onclick(View v) {
        switch (v.getId()) {

            case R.id.title_return_btn:// 返回按钮
                // Result 2000 is sent back to the caller on every exit through this button,
                // including the back key.
                setResult(2000);
                finish();
                break;
            case R.id.wuwei_fuli_tab_layout:// 福利
                if (topType != 1) {
                    topType = 1;
                    shiyongTxt.setTextColor(UIHelper.getColor(this, R.color.biaoti));
                    shiyongLine.setVisibility(View.GONE);
                    shiyongBody.setVisibility(View.GONE);

                    huodongTxt.setTextColor(UIHelper.getColor(this, R.color.biaoti));
                    huodongLine.setVisibility(View.GONE);
                    huodongBody.setVisibility(View.GONE);

                    fuliTxt.setTextColor(UIHelper.getColor(this, R.color.fenhongse));
                    fuliLine.setVisibility(View.VISIBLE);
                    fuliBody.setVisibility(View.VISIBLE);

                    // An empty array means the tab was never loaded or its page 0 came back empty.
                    // In both cases switching here asks again with the progress bar shown.
                    if (fuliDatas.length() <= 0) {
                        getFuLiDatas(true);
                    }
                }
                break;
            case R.id.wuwei_huodong_tab_layout:// 优惠
                if (topType != 2) {
                    topType = 2;
                    shiyongTxt.setTextColor(UIHelper.getColor(this, R.color.biaoti));
                    shiyongLine.setVisibility(View.GONE);
                    shiyongBody.setVisibility(View.GONE);

                    huodongTxt.setTextColor(UIHelper.getColor(this, R.color.fenhongse));
                    huodongLine.setVisibility(View.VISIBLE);
                    huodongBody.setVisibility(View.VISIBLE);

                    fuliTxt.setTextColor(UIHelper.getColor(this, R.color.biaoti));
                    fuliLine.setVisibility(View.GONE);
                    fuliBody.setVisibility(View.GONE);

                    if (huodongDatas.length() <= 0) {
                        getHuoDongDatas(true);
                    }

                }
                break;
            case R.id.wuwei_shiyong_tab_layout:// 实用
                if (topType != 3) {
                    topType = 3;

                    shiyongTxt.setTextColor(UIHelper.getColor(this, R.color.fenhongse));
                    shiyongLine.setVisibility(View.VISIBLE);
                    shiyongBody.setVisibility(View.VISIBLE);

                    huodongTxt.setTextColor(UIHelper.getColor(this, R.color.biaoti));
                    huodongLine.setVisibility(View.GONE);
                    huodongBody.setVisibility(View.GONE);

                    fuliTxt.setTextColor(UIHelper.getColor(this, R.color.biaoti));
                    fuliLine.setVisibility(View.GONE);
                    fuliBody.setVisibility(View.GONE);

                    if (shiyongDatas.length() <= 0) {
                        getShiYongDatas(true);
                    }

                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through the return button so it also sets result 2000. Focus and camera
        // keys are consumed, and every other key goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBtn.performClick();
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS
                || keyCode == KeyEvent.KEYCODE_CAMERA) {
            // 屏蔽对焦键和拍照键
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * Overrides the base refresh hook to reload the selected tab with its progress bar, at that
     * tab's current page index rather than page 0. With topType still 0, nothing is fetched.
     */
    @Override
    protected void refresh() {
        switch (topType) {
            case 1:
                getFuLiDatas(true);
                break;
            case 2:
                getHuoDongDatas(true);
                break;
            case 3:
                getShiYongDatas(true);
                break;
        }
    }
}
