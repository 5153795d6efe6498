/*
 * Shows a paged, pull-to-refresh list of doctors that can be narrowed by one of three
 * server-supplied filters: service direction, department or title. getDatas posts the current
 * filter IDs and page index to one of two endpoints, chosen by whether the screen was opened from
 * a coupon. Its success handler either replaces the list and rebuilds the three filter panels
 * (page 0) or appends rows (later pages). The tab buttons in onclick open, switch or close the
 * filter panels, and tapping a filter row sets that filter alone, closes the panel and reloads
 * from page 0. The list, filter IDs, page counters and panel state are all fields shared by these
 * paths.
 */
package yuer.shopkv.com.shopkvyuer.ui.zhensuo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.adapter.ZhuanjiaAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

/**
 * 专家Activity
 */
public class ZhuanjiaActivity extends BaseActivity {

    /**
     * Rows shown by the adapter; replaced on a page-0 response and appended to on later pages.
     */
    private JSONArray datas = new JSONArray();//列表信息
    /**
     * The three filter arrays are refilled only from page-0 responses and drive the panels built
     * by initFangxiang, initKeshi and initZhicheng.
     */
    private JSONArray fangxiangData = new JSONArray();//方向筛选信息
    private JSONArray keshiData = new JSONArray();//科室筛选信息
    private JSONArray zhichengData = new JSONArray();//职称筛选信息

    /**
     * Records which tab opened the filter panel, so a second tap on the same tab closes it while a
     * tap on another tab switches panels.
     */
    private int type = 0;//类型 1:方向筛选 2:科室筛选 3:职称筛选
    @BindView(R.id.title_txt)
    TextView title;// 标题

    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;// 返回按钮


    private ZhuanjiaAdapter adapter;
    @BindView(R.id.listview)
    PullToRefreshListView pullListView;//下拉刷新列表
    private ListView listView;

    @BindView(R.id.zhuajia_fangxiang_layout)
    LinearLayout fangxiangLayout;//方向筛选layout
    @BindView(R.id.zhuajia_fangxiang_scroll)
    ScrollView fangxiangScroll;//方向筛选ScrollView

    @BindView(R.id.zhuajia_keshi_layout)
    LinearLayout keshiLayout;//科室筛选layout
    @BindView(R.id.zhuajia_keshi_scroll)
    ScrollView keshiScroll;//科室筛选ScrollView

    @BindView(R.id.zhuajia_zhicheng_layout)
    LinearLayout zhichengLayout;//职称筛选layout
    @BindView(R.id.zhuajia_zhicheng_scroll)
    ScrollView zhichengScroll;//职称筛选ScrollView

    @BindView(R.id.zhuanjia_find_layout)
    RelativeLayout findLayout;// 筛选内容


    @BindView(R.id.type_txt1)
    TextView typeTxt1;
    @BindView(R.id.type_txt2)
    TextView typeTxt2;
    @BindView(R.id.type_txt3)
    TextView typeTxt3;
    @BindView(R.id.type_icon1)
    ImageView typeIcon1;
    @BindView(R.id.type_icon2)
    ImageView typeIcon2;
    @BindView(R.id.type_icon3)
    ImageView typeIcon3;


    /**
     * Load-more footer, shown while a next page is requested and hidden once isEnd is set.
     */
    private View footer;
    /**
     * Empty-list notice inside the list header, toggled after each page-0 response.
     */
    private TextView noDataTxt;

    /**
     * The three IDs are sent with every request; "0" means that filter is off, and selecting one
     * filter resets the other two to "0".
     */
    private String serviceOrientationID = "0";//非0时通过方向筛选进入此页面
    private String departmentID = "0";//非0时通过科室筛选进入此页面
    private String titleID = "0";//非0时通过职称筛选进入此页面

    /**
     * Image path prefix from the page-0 response, handed to the adapter together with the rows.
     */
    private String picDomain = "";//图片路径

    /**
     * Zero-based page sent as PageIndex; pull-to-refresh and filter changes reset it to 0, and
     * reaching the list bottom increments it.
     */
    private int pageIndex = 0;//页码
    /**
     * Set when a response returns fewer rows than Config.PAGE_SIZE, which stops further load-more
     * requests.
     */
    private boolean isEnd = false;//是否已经加载到最后一页
    /**
     * Guards against a second load-more request while one is running; cleared in startSuccess.
     */
    private boolean isLoadingMore = false;

    /**
     * Passed as the last argument of httpUtil.post and turned off after the first successful
     * response.
     */
    private boolean showError = true;//网络错误提示

    /**
     * Any value other than 1 sends requests to the coupon doctor list with UserCouponID; value 2
     * also makes the response rows be read from a nested DoctorList object.
     */
    private int cardType = 1;//是否是从卡券进入 1不是

    private String cardID;//卡ID

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar layout and this screen's content layout are inflated together, so the
        // bound views below exist only after this call.
        initMainView(R.layout.activity_title, R.layout.activity_zhuanjia);
        UIHelper.initSystemBar(this);

        cardType = getIntent().getIntExtra("cardType", 1);
        cardID = getIntent().getStringExtra("cardID");

        // Types 4, 5 and 6 open the screen with one filter already applied; for example type 5
        // with data "8" sends DepartmentID "8" on the first request, and initKeshi later shows
        // that department's name on the second tab.
        int t = getIntent().getIntExtra("type", -1);
        if (t == 4) {
            serviceOrientationID = getIntent().getStringExtra("data");
        } else if (t == 5) {
            departmentID = getIntent().getStringExtra("data");
        } else if (t == 6) {
            titleID = getIntent().getStringExtra("data");
        }
        // Views and listeners must be set up before the first request, because the response
        // handler writes into the adapter, header and tab labels.
        initUi();
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

    /**
     * Builds one request from the current filter IDs and pageIndex; the success handler uses
     * pageIndex to decide between replacing and appending, so callers must set pageIndex before
     * calling.
     */
    private void getDatas() {
        HttpParamModel paramModel = new HttpParamModel();
        paramModel.add("TitleID", titleID);
        paramModel.add("ServiceOrientationID", serviceOrientationID);
        paramModel.add("DepartmentID", departmentID);
        paramModel.add("PageIndex", pageIndex + "");
        paramModel.add("PageSize", Config.PAGE_SIZE + "");

        // Coupon entry swaps the endpoint and adds the coupon ID, while the filter and paging
        // parameters stay the same.
        String url = Config.URL.POST_UDOCTORLIST;
        //如果是卡券进入
        if (cardType != 1) {
            url = Config.URL.POST_COUPON_DOCTOR_LIST;
            paramModel.add("UserCouponID", cardID);
        }

        // The class name is passed as a request tag, and the showError flag is read now, so only
        // requests made before the first success carry true.
        httpUtil.post(this, this.getClass().getName(), url, paramModel,
                new HttpResponseHandler() {
                    @Override
                    public void onError() {
                        showError();
                    }

                    @Override
                    public void onSuccess(JSONObject json) {
                        // For cardType 2 the doctor rows and filter data sit under DoctorList;
                        // every other card type reads them from the top-level object.
                        JSONObject model = json;
                        if (cardType == 2) {
                            model = ModelUtil.getModel(json, "DoctorList");
                        }

                        JSONArray array = ModelUtil.getArrayValue(model, "DoctorR");
                        showError = false;
                        showContent();
                        // Page 0 means a fresh load: the list is replaced and isEnd cleared so
                        // paging can resume after a refresh or a filter change.
                        if (pageIndex == 0) {
                            isEnd = false;
                            datas = array;
                            //获取基本信息
                            picDomain = ModelUtil.getStringValue(model, "PicDomain");
                            fangxiangData = ModelUtil.getArrayValue(model, "ServiceOrientations");
                            keshiData = ModelUtil.getArrayValue(model, "Departments");
                            zhichengData = ModelUtil.getArrayValue(model, "Titles");

                            //初始化筛选信息
                            initFangxiang();
                            initKeshi();
                            initZhicheng();

                            initData();

                            // Only the page-0 result decides the empty notice; appended pages
                            // never hide or show it.
                            if (datas.length() > 0) {
                                noDataTxt.setVisibility(View.GONE);
                            } else {
                                noDataTxt.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // An empty later page leaves the adapter untouched; the size check
                            // below still marks the end.
                            if (array.length() > 0) {
                                for (int i = 0; i < array.length(); i++) {
                                    datas.put(ModelUtil.getModel(array, i));
                                }
                                initData();
                            }
                        }

                        // With a page size of 10, a response of 10 rows keeps paging open while 7
                        // rows (or 0) sets isEnd, so one extra empty request is made when the
                        // total is an exact multiple of the page size.
                        if (array.length() < Config.PAGE_SIZE) {
                            isEnd = true;
                        }
                    }

                    @Override
                    public void startSuccess(int statusCode) {
                        // Clears the load-more guard, ends the pull-to-refresh animation and hides
                        // the progress dialog opened by onCreate or refresh.
                        isLoadingMore = false;
                        if ((pullListView != null)) {
                            pullListView.onRefreshComplete();
                        }
                        progressUtil.hideProgress();
                    }

                    @Override
                    public void onFailure(Object json, int statusCode) {
                        // Undoes the increment made in onLastItemVisible so the next load-more
                        // asks for the same page again; for example page 3 fails, pageIndex
                        // returns to 2, and the next scroll to the bottom requests 3 again.
                        if (pageIndex != 0) {
                            pageIndex--;
                        }
                    }
                }, showError);
    }

    /**
     * Inflates the list footer and keeps its inner view in footer so onLastItemVisible can show or
     * hide it.
     */
    private View getFooterView() {
        View footView = getLayoutInflater().inflate(
                R.layout.list_more_footer, null);

        footer = ButterKnife.findById(footView, R.id.footer_view);
        return footView;
    }

    /**
     * Inflates the list header that carries the empty-list notice; the notice starts hidden until
     * a page-0 response arrives.
     */
    private View getHeaderView() {
        View view = getLayoutInflater().inflate(
                R.layout.activity_no_data_header, null);

        noDataTxt = ButterKnife.findById(view, R.id.no_data_tishi_txt);
        noDataTxt.setText("( >﹏<。) \n暂无医生数据");
        noDataTxt.setVisibility(View.GONE);

        return view;
    }

    /**
     * Hands the whole row array and image prefix to the adapter, which is why appended pages
     * refresh through the same call.
     */
    private void initData() {
        adapter.notifyDataSetChanged(datas, picDomain);
    }

    //初始化方向筛选信息
    private void initFangxiang() {
        // Old rows are removed first because this runs on every page-0 response; without it the
        // panel would grow by one copy of every option each refresh.
        fangxiangLayout.removeAllViews();
        for (int i = 0; i < fangxiangData.length(); i++) {
            JSONObject jso = ModelUtil.getModel(fangxiangData, i);
            View view = getLayoutInflater().inflate(R.layout.activity_zhuanjia_find_item,
                    null);

            LinearLayout item = ButterKnife.findById(view, R.id.find_item);
            TextView fangxiangTxt = ButterKnife.findById(view, R.id.find_name);
            TextView fangxiangTitleTxt = ButterKnife.findById(view, R.id.find_detail);

            fangxiangTxt.setText(ModelUtil.getStringValue(jso,
                    "ServiceOrientation"));

            // The detail text is shown after a " : " separator only when present, so an option
            // without detail shows just its name.
            if (TextUtils.isEmpty(ModelUtil.getStringValue(jso,
                    "ServiceOrientationDetail"))) {
                fangxiangTitleTxt.setText("");
            } else {
                fangxiangTitleTxt.setText(String.format(" : %s",
                        ModelUtil.getStringValue(jso, "ServiceOrientationDetail")));
            }

            // Each row carries its own JSON as the view tag, so the click listener reads the
            // option that was tapped rather than the loop variable.
            item.setTag(jso);
            item.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Selecting a direction clears the department and title filters, so at most
                    // one filter is active per request.
                    JSONObject json = (JSONObject) v.getTag();

                    //选中之后设置筛选ID
                    serviceOrientationID = ModelUtil.getStringValue(json, "ServiceOrientationID");
                    titleID = "0";
                    departmentID = "0";

                    //设置筛选信息
                    if ("0".equals(serviceOrientationID)) {
                        // An option with ID "0" acts as the "all" entry and restores the tab's
                        // default label instead of showing its name.
                        typeTxt1.setText("咨询方向");
                    } else {
                        typeTxt1.setText(ModelUtil.getStringValue(json, "ServiceOrientation"));
                    }
                    typeTxt2.setText("选择科室");
                    typeTxt3.setText("医生职称");

                    // Routes through onclick's zhuanjia_find_layout case, which hides the panel
                    // and resets all tab colors and arrows.
                    findLayout.performClick();

                    //刷新
                    pullListView.setRefreshing();
                }
            });

            // Restores the tab label for a filter chosen before this rebuild, including one passed
            // in by onCreate; a "0" selection keeps the default label.
            if (ModelUtil.getStringValue(jso, "ServiceOrientationID").equals(serviceOrientationID)
                    && !"0".equals(serviceOrientationID)) {
                typeTxt1.setText(ModelUtil.getStringValue(jso, "ServiceOrientation"));
            }

            fangxiangLayout.addView(view);
        }
    }

    //初始化科室筛选信息
    private void initKeshi() {
        // Same rebuild as the direction panel, but department options have no detail text, so the
        // second text view is blanked.
        keshiLayout.removeAllViews();
        for (int i = 0; i < keshiData.length(); i++) {
            JSONObject jso = ModelUtil.getModel(keshiData, i);
            View view = getLayoutInflater().inflate(R.layout.activity_zhuanjia_find_item,
                    null);

            LinearLayout item = ButterKnife.findById(view, R.id.find_item);
            TextView fangxiangTxt = ButterKnife.findById(view, R.id.find_name);
            TextView fangxiangTitleTxt = ButterKnife.findById(view, R.id.find_detail);

            fangxiangTxt.setText(ModelUtil.getStringValue(jso,
                    "Department"));

            fangxiangTitleTxt.setText("");

            item.setTag(jso);
            item.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Selecting a department clears the direction and title filters and resets
                    // their tab labels.
                    JSONObject json = (JSONObject) v.getTag();

                    //选中之后设置筛选ID
                    departmentID = ModelUtil.getStringValue(json, "DepartmentID");
                    titleID = "0";
                    serviceOrientationID = "0";

                    //设置筛选信息
                    typeTxt1.setText("咨询方向");
                    if ("0".equals(departmentID)) {
                        typeTxt2.setText("选择科室");
                    } else {
                        typeTxt2.setText(ModelUtil.getStringValue(json, "Department"));
                    }
                    typeTxt3.setText("医生职称");

                    findLayout.performClick();

                    //刷新
                    pullListView.setRefreshing();
                }
            });

            // Keeps the second tab showing the selected department's name after each page-0
            // rebuild.
            if (ModelUtil.getStringValue(jso, "DepartmentID").equals(departmentID)
                    && !"0".equals(departmentID)) {
                typeTxt2.setText(ModelUtil.getStringValue(jso, "Department"));
            }

            keshiLayout.addView(view);
        }
    }

    //初始化职称信息
    private void initZhicheng() {
        // Same rebuild for title options, which also show no detail text.
        zhichengLayout.removeAllViews();
        for (int i = 0; i < zhichengData.length(); i++) {
            JSONObject jso = ModelUtil.getModel(zhichengData, i);
            View view = getLayoutInflater().inflate(R.layout.activity_zhuanjia_find_item,
                    null);

            LinearLayout item = ButterKnife.findById(view, R.id.find_item);
            TextView fangxiangTxt = ButterKnife.findById(view, R.id.find_name);
            TextView fangxiangTitleTxt = ButterKnife.findById(view, R.id.find_detail);

            fangxiangTxt.setText(ModelUtil.getStringValue(jso,
                    "Title"));

            fangxiangTitleTxt.setText("");

            item.setTag(jso);
            item.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Selecting a title clears the direction and department filters and resets
                    // their tab labels.
                    JSONObject json = (JSONObject) v.getTag();

                    //选中之后设置筛选ID
                    titleID = ModelUtil.getStringValue(json, "TitleID");
                    departmentID = "0";
                    serviceOrientationID = "0";

                    //设置筛选信息
                    typeTxt1.setText("咨询方向");
                    typeTxt2.setText("选择科室");
                    if ("0".equals(titleID)) {
                        typeTxt3.setText("医生职称");
                    } else {
                        typeTxt3.setText(ModelUtil.getStringValue(json, "Title"));
                    }

                    findLayout.performClick();

                    //刷新
                    pullListView.setRefreshing();
                }
            });

            // Keeps the third tab showing the selected title's name after each page-0 rebuild.
            if (ModelUtil.getStringValue(jso, "TitleID").equals(titleID) && !"0".equals(titleID)) {
                typeTxt3.setText(ModelUtil.getStringValue(jso, "Title"));
            }

            zhichengLayout.addView(view);
        }
    }

    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        title.setText("预约咨询");

        // The pull-to-refresh widget wraps a plain ListView; header, footer, adapter and item
        // clicks are all set on that inner view.
        listView = pullListView.getRefreshableView();
        adapter = new ZhuanjiaAdapter(this);
        // Header and footer are added before setAdapter, which older Android versions require for
        // ListView.
        listView.addHeaderView(getHeaderView());
        listView.addFooterView(getFooterView());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                    long id) {
                // List positions count the header row, so with one header a tap at position 1 maps
                // to row 0; taps on the header or footer fall outside 0..length-1 and are ignored.
                int index = position - listView.getHeaderViewsCount();
                if ((datas.length() > 0) && (index >= 0) && (index < datas.length())) {
                    JSONObject jso = ModelUtil.getModel(datas, index);

                    Intent intent = new Intent();
                    intent.setClass(ZhuanjiaActivity.this, ZhuanjiaDetailActivity.class);
                    intent.putExtra("id", ModelUtil.getStringValue(jso, "DoctorID"));
                    // Opens the doctor detail screen for the tapped row's DoctorID under request
                    // code 1069.
                    startActivityForResult(intent, 1069);
                }
            }
        });

        //滚动到底部加载
        pullListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Once the last page has arrived the footer is hidden and no request is made;
                // otherwise a request starts only if none is already running.
                if (isEnd) {
                    footer.setVisibility(View.GONE);
                } else if (!isLoadingMore) {
                    footer.setVisibility(View.VISIBLE);

                    isLoadingMore = true;
                    pageIndex++;
                    getDatas();
                }
            }
        });

        //下拉刷新
        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull resets paging so the success handler replaces the list and rebuilds the
                // filter panels instead of appending.
                pageIndex = 0;
                getDatas();
            }
        });
    }


    /**
     * Only delegates to the base class; returning from the detail screen does not reload this
     * list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 点击事件
    @OnClick({R.id.title_return_btn,R.id.type_btn1, R.id.type_btn2, R.id.type_btn3, R.id.zhuanjia_find_layout})
    public void onclick(View view) {
        // Each tab button has three cases: panel closed opens it on that tab, panel open on the
        // same tab closes it, and panel open on another tab switches to this tab without closing.
        switch (view.getId()) {
            //返回
            case R.id.title_return_btn:
                finish();
                break;
            //咨询方向分类
            case R.id.type_btn1:
                // Opening highlights this tab's text and arrow, resets the other two, and shows
                // only the direction option list.
                if (findLayout.getVisibility() == View.GONE) {
                    type = 1;
                    findLayout.setVisibility(View.VISIBLE);

                    typeTxt1.setTextColor(UIHelper.getColor(this, R.color.fenhongse));
                    typeTxt2.setTextColor(UIHelper.getColor(this, R.color.biaoti));
                    typeTxt3.setTextColor(UIHelper.getColor(this, R.color.biaoti));

                    typeIcon1.setImageResource(R.drawable.fenlei_jiantou_select);
                    typeIcon2.setImageResource(R.drawable.fenlei_jiantou);
                    typeIcon3.setImageResource(R.drawable.fenlei_jiantou);

                    fangxiangScroll.setVisibility(View.VISIBLE);
                    keshiScroll.setVisibility(View.GONE);
                    zhichengScroll.setVisibility(View.GONE);
                } else {
                    // type tells whether the open panel belongs to this tab; if so the tap closes
                    // the panel and resets every tab.
                    if (type == 1) {
                        findLayout.setVisibility(View.GONE);

                        typeTxt1.setTextColor(UIHelper.getColor(this, R.color.biaoti));
                        typeTxt2.setTextColor(UIHelper.getColor(this, R.color.biaoti));
                        typeTxt3.setTextColor(UIHelper.getColor(this, R.color.biaoti));

                        typeIcon1.setImageResource(R.drawable.fenlei_jiantou);
                        typeIcon2.setImageResource(R.drawable.fenlei_jiantou);
                        typeIcon3.setImageResource(R.drawable.fenlei_jiantou);

                        fangxiangScroll.setVisibility(View.GONE);
                        keshiScroll.setVisibility(View.GONE);
                        zhichengScroll.setVisibility(View.GONE);
                    } else {
                        // Another tab's panel is open, so the panel stays visible and only the
                        // highlight and visible option list move to this tab.
                        type = 1;
                        typeTxt1.setTextColor(UIHelper.getColor(this, R.color.fenhongse));
                        typeTxt2.setTextColor(UIHelper.getColor(this, R.color.biaoti));
                        typeTxt3.setTextColor(UIHelper.getColor(this, R.color.biaoti));

                        typeIcon1.setImageResource(R.drawable.fenlei_jiantou_select);
                        typeIcon2.setImageResource(R.drawable.fenlei_jiantou);
                        typeIcon3.setImageResource(R.drawable.fenlei_jiantou);

                        fangxiangScroll.setVisibility(View.VISIBLE);
                        keshiScroll.setVisibility(View.GONE);
                        zhichengScroll.setVisibility(View.GONE);
                    }
                }
                break;
            //根据科室筛选
            case R.id.type_btn2:
                // Same three cases for the department tab, with type 2 and the department option
                // list.
                if (findLayout.getVisibility() == View.GONE) {
                    type = 2;
                    findLayout.setVisibility(View.VISIBLE);

                    typeTxt1.setTextColor(UIHelper.getColor(this, R.color.biaoti));
                    typeTxt2.setTextColor(UIHelper.getColor(this, R.color.fenhongse));
                    typeTxt3.setTextColor(UIHelper.getColor(this, R.color.biaoti));

                    typeIcon1.setImageResource(R.drawable.fenlei_jiantou);
                    typeIcon2.setImageResource(R.drawable.fenlei_jiantou_select);
                    typeIcon3.setImageResource(R.drawable.fenlei_jiantou);

                    fangxiangScroll.setVisibility(View.GONE);
                    keshiScroll.setVisibility(View.VISIBLE);
                    zhichengScroll.setVisibility(View.GONE);
                } else {
                    if (type == 2) {
                        findLayout.setVisibility(View.GONE);

                        typeTxt1.setTextColor(UIHelper.getColor(this, R.color.biaoti));
                        typeTxt2.setTextColor(UIHelper.getColor(this, R.color.biaoti));
                        typeTxt3.setTextColor(UIHelper.getColor(this, R.color.biaoti));

                        typeIcon1.setImageResource(R.drawable.fenlei_jiantou);
                        typeIcon2.setImageResource(R.drawable.fenlei_jiantou);
                        typeIcon3.setImageResource(R.drawable.fenlei_jiantou);

                        fangxiangScroll.setVisibility(View.GONE);
                        keshiScroll.setVisibility(View.GONE);
                        zhichengScroll.setVisibility(View.GONE);
                    } else {
                        type = 2;
                        typeTxt1.setTextColor(UIHelper.getColor(this, R.color.biaoti));
                        typeTxt2.setTextColor(UIHelper.getColor(this, R.color.fenhongse));
                        typeTxt3.setTextColor(UIHelper.getColor(this, R.color.biaoti));

                        typeIcon1.setImageResource(R.drawable.fenlei_jiantou);
                        typeIcon2.setImageResource(R.drawable.fenlei_jiantou_select);
                        typeIcon3.setImageResource(R.drawable.fenlei_jiantou);

                        fangxiangScroll.setVisibility(View.GONE);
                        keshiScroll.setVisibility(View.VISIBLE);
                        zhichengScroll.setVisibility(View.GONE);
                    }
                }
                break;
            //根据职称筛选
            case R.id.type_btn3:
                // Same three cases for the title tab, with type 3 and the title option list.
                if (findLayout.getVisibility() == View.GONE) {
                    type = 3;
                    findLayout.setVisibility(View.VISIBLE);

                    typeTxt1.setTextColor(UIHelper.getColor(this, R.color.biaoti));
                    typeTxt2.setTextColor(UIHelper.getColor(this, R.color.biaoti));
                    typeTxt3.setTextColor(UIHelper.getColor(this, R.color.fenhongse));

                    typeIcon1.setImageResource(R.drawable.fenlei_jiantou);
                    typeIcon2.setImageResource(R.drawable.fenlei_jiantou);
                    typeIcon3.setImageResource(R.drawable.fenlei_jiantou_select);

                    fangxiangScroll.setVisibility(View.GONE);
                    keshiScroll.setVisibility(View.GONE);
                    zhichengScroll.setVisibility(View.VISIBLE);
                } else {
                    if (type == 3) {
                        findLayout.setVisibility(View.GONE);

                        typeTxt1.setTextColor(UIHelper.getColor(this, R.color.biaoti));
                        typeTxt2.setTextColor(UIHelper.getColor(this, R.color.biaoti));
                        typeTxt3.setTextColor(UIHelper.getColor(this, R.color.biaoti));

                        typeIcon1.setImageResource(R.drawable.fenlei_jiantou);
                        typeIcon2.setImageResource(R.drawable.fenlei_jiantou);
                        typeIcon3.setImageResource(R.drawable.fenlei_jiantou);

                        fangxiangScroll.setVisibility(View.GONE);
                        keshiScroll.setVisibility(View.GONE);
                        zhichengScroll.setVisibility(View.GONE);
                    } else {
                        type = 3;
                        typeTxt1.setTextColor(UIHelper.getColor(this, R.color.biaoti));
                        typeTxt2.setTextColor(UIHelper.getColor(this, R.color.biaoti));
                        typeTxt3.setTextColor(UIHelper.getColor(this, R.color.fenhongse));

                        typeIcon1.setImageResource(R.drawable.fenlei_jiantou);
                        typeIcon2.setImageResource(R.drawable.fenlei_jiantou);
                        typeIcon3.setImageResource(R.drawable.fenlei_jiantou_select);

                        fangxiangScroll.setVisibility(View.GONE);
                        keshiScroll.setVisibility(View.GONE);
                        zhichengScroll.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Tapping the panel area closes it and resets all tabs; filter rows also trigger this
            // case through performClick after a selection.
            case R.id.zhuanjia_find_layout:
                findLayout.setVisibility(View.GONE);

                typeTxt1.setTextColor(UIHelper.getColor(this, R.color.biaoti));
                typeTxt2.setTextColor(UIHelper.getColor(this, R.color.biaoti));
                typeTxt3.setTextColor(UIHelper.getColor(this, R.color.biaoti));

                typeIcon1.setImageResource(R.drawable.fenlei_jiantou);
                typeIcon2.setImageResource(R.drawable.fenlei_jiantou);
                typeIcon3.setImageResource(R.drawable.fenlei_jiantou);

                fangxiangScroll.setVisibility(View.GONE);
                keshiScroll.setVisibility(View.GONE);
                zhichengScroll.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Base-class reload hook: shows the progress dialog and requests again with the current
     * pageIndex and filters, so it appends rather than replaces when pageIndex is above 0.
     */
    @Override
    protected void refresh() {
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open filter panel first and leaves the screen only when no option list is
        // visible.
        boolean b = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            boolean isOver = true;
            if (fangxiangScroll.getVisibility() == View.VISIBLE) {
                findLayout.setVisibility(View.GONE);
                fangxiangScroll.setVisibility(View.GONE);
                typeIcon1.setImageResource(R.drawable.fenlei_jiantou);
                typeTxt1.setTextColor(UIHelper.getColor(ZhuanjiaActivity.this,
                        R.color.biaoti));
                isOver = false;
            } else if (keshiScroll.getVisibility() == View.VISIBLE) {
                findLayout.setVisibility(View.GONE);
                keshiScroll.setVisibility(View.GONE);
                typeIcon2.setImageResource(R.drawable.fenlei_jiantou);
                typeTxt2.setTextColor(UIHelper.getColor(ZhuanjiaActivity.this,
                        R.color.biaoti));
                isOver = false;
            } else if (zhichengScroll.getVisibility() == View.VISIBLE) {
                findLayout.setVisibility(View.GONE);
                zhichengScroll.setVisibility(View.GONE);
                typeIcon3.setImageResource(R.drawable.fenlei_jiantou);
                typeTxt3.setTextColor(UIHelper.getColor(ZhuanjiaActivity.this,
                        R.color.biaoti));
                isOver = false;
            }

            // No panel was open, so back goes through the title return button, whose click calls
            // finish.
            if (isOver) {
                returnBtn.performClick();
            }
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS) {
        } else if (keyCode == KeyEvent.KEYCODE_CAMERA) {
        } else {
            // Focus and camera keys fall through with b still true, so they are consumed without
            // action; all other keys go to the base class.
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }
}
