/*
 * Shows two switchable tabs, each a pull-to-refresh list that pages through server results:
 * popular questions with playable audio, and a doctor list narrowed by one of three filter panels.
 * Each list has a header holding a "no data" message, a footer shown while another page loads, a
 * page index, an end flag and a loading flag. A pull resets its page to 0, and reaching the last
 * item asks for the next page. The doctor response also carries the options for the three filter
 * panels, which are rebuilt on every first page. onCreate must read the intent extras before
 * initUi, because initUi clicks a tab, and that click can fetch at once using the filter IDs.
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
import android.widget.ProgressBar;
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
import yuer.shopkv.com.shopkvyuer.ui.adapter.FendaListAdapter;
import yuer.shopkv.com.shopkvyuer.ui.adapter.ZhuanjiaAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.ui.wode.FendaDetailActivity;
import yuer.shopkv.com.shopkvyuer.utils.FileUtil;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

public class HotExpertsActivity extends BaseActivity {
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt1)
    TextView titleLayoutHot;
    @BindView(R.id.title_txt2)
    TextView titleLayoutExptrts;
    @BindView(R.id.zhuanjia_find_layout)
    RelativeLayout findLayout;
    //分答
    @BindView(R.id.fenda_tab_body)
    RelativeLayout fendaBody;
    @BindView(R.id.fenda_listview)
    PullToRefreshListView fendaPullListview;
    private ListView fendaListView;
    private View fendaFooter;
    /**
     * Page number sent as PageIndex for the question list. It is set to 0 on pull and raised by
     * one before each load-more, so a failed load has to step it back.
     */
    private int fendaPageIndex = 0;
    private TextView fendanoDataTxt;
    /**
     * True once a question page returns fewer than Config.PAGE_SIZE items. After that, reaching
     * the last row hides the footer instead of requesting another page.
     */
    private boolean fendaIsEnd = false;
    /**
     * Set when a load-more request starts and cleared in startSuccess. This stops repeated
     * last-item callbacks from requesting several pages at once.
     */
    private boolean fendaIsLoadingMore = false;
    private FendaListAdapter fendaAdapter;
    @BindView(R.id.fenda_progress)
    ProgressBar fendaPro;
    private JSONArray fendaDatas = new JSONArray();
    /**
     * Passed as the last argument of every post on both tabs. It stays true until the first
     * successful response on either tab, then stays false for the rest of the activity.
     */
    private boolean showError = true;
    //专家
    @BindView(R.id.docoter_tab_body)
    RelativeLayout docoterBody;
    @BindView(R.id.docoter_listview)
    PullToRefreshListView pullListView;
    private ListView listView;
    private View footer;
    private ZhuanjiaAdapter adapter;
    private TextView noDataTxt;
    /**
     * Doctor rows shown by the list. A first-page response replaces the array, and later pages
     * append to it in place.
     */
    private JSONArray datas = new JSONArray();
    /**
     * Option lists for the orientation, department and title panels. They are replaced only by a
     * doctor first-page response and then rendered by initFangxiang, initKeshi and initZhicheng.
     */
    private JSONArray fangxiangData = new JSONArray();
    private JSONArray keshiData = new JSONArray();
    private JSONArray zhichengData = new JSONArray();
    @BindView(R.id.type_icon1)
    ImageView typeIcon1;
    @BindView(R.id.type_icon2)
    ImageView typeIcon2;
    @BindView(R.id.type_icon3)
    ImageView typeIcon3;
    @BindView(R.id.type_txt1)
    TextView typeTxt1;
    @BindView(R.id.type_txt2)
    TextView typeTxt2;
    @BindView(R.id.type_txt3)
    TextView typeTxt3;
    /**
     * Which filter panel is open: 1, 2 or 3 for the three type buttons, and 0 before any is
     * opened. Only the type button handlers in onclick read or set it.
     */
    private int type = 0;
    @BindView(R.id.zhuajia_fangxiang_layout)
    LinearLayout fangxiangLayout;
    @BindView(R.id.zhuajia_keshi_layout)
    LinearLayout keshiLayout;
    @BindView(R.id.zhuajia_zhicheng_layout)
    LinearLayout zhichengLayout;
    @BindView(R.id.zhuajia_fangxiang_scroll)
    ScrollView fangxiangScroll;
    @BindView(R.id.zhuajia_keshi_scroll)
    ScrollView keshiScroll;
    @BindView(R.id.zhuajia_zhicheng_scroll)
    ScrollView zhichengScroll;
    @BindView(R.id.docoter_progress)
    ProgressBar docoterPro;
    /**
     * Filter IDs sent with every doctor request, where "0" means the filter is not applied.
     * Picking an option in any panel sets that ID and resets the other two to "0", so at most one
     * filter is active after a panel choice. onCreate can preset one of them from the intent.
     */
    private String serviceOrientationID = "0";
    private String departmentID = "0";
    private String titleID = "0";
    private int pageIndex = 0;
    private boolean isEnd = false;
    private boolean isLoadingMore = false;
    /**
     * Image host sent along with the rows to both adapters. Every question response overwrites it,
     * but a doctor response sets it only on its first page, so the tabs share whichever value
     * arrived last.
     */
    private String picDomain;
    /**
     * 1 (the default) asks the normal doctor endpoint. Any other value asks the coupon endpoint
     * with cardID as UserCouponID, and for 2 the rows are read from a nested DoctorList object.
     */
    private int cardType = 1;// 券详情调用
    private String cardID;// 券id
    /**
     * Chooses the tab clicked at the end of initUi, 1 for questions and anything else for doctors,
     * and also which list refresh() reloads.
     */
    private int initType;

    /**
     * Inflates the doctor list footer and keeps its inner footer_view, so the load-more listener
     * can show it while a page loads and hide it at the end.
     */
    private View getDFooterView() {
        View view = getLayoutInflater().inflate(R.layout.list_more_footer, null);
        footer = ButterKnife.findById(view, R.id.footer_view);
        return view;
    }

    /**
     * Builds the doctor list header holding the empty-list message. It starts hidden and is shown
     * only when a first page comes back with no rows.
     */
    private View getDHeaderView() {
        View view = getLayoutInflater().inflate(R.layout.activity_no_data_header, null);
        noDataTxt = (TextView) ButterKnife.findById(view, R.id.no_data_tishi_txt);
        noDataTxt.setText("( >﹏<。) \n暂无医生数据");
        noDataTxt.setVisibility(View.GONE);
        return view;
    }

    /**
     * Posts one page of doctors using the current filters and pageIndex. showLoading shows the
     * full progress bar, used when a tab is opened with no data. Pull refresh and load-more pass
     * false because their own indicators are already showing.
     */
    private void getDocoterDatas(final boolean showLoading) {
        if (showLoading) {
            docoterPro.setVisibility(View.VISIBLE);
        }
        final HttpParamModel param = new HttpParamModel();
        param.add("TitleID", titleID);
        param.add("ServiceOrientationID", serviceOrientationID);
        param.add("DepartmentID", departmentID);
        param.add("PageIndex", pageIndex + "");
        param.add("PageSize", Config.PAGE_SIZE + "");
        param.add("SelectType", "2");

        String url;
        // The coupon endpoint takes the same filters and paging plus the coupon ID, so only the
        // URL and one extra parameter differ.
        if(cardType == 1){
            url = Config.URL.POST_UDOCTORLIST;
        }else{
            //券接口调用
            url = Config.URL.POST_COUPON_DOCTOR_LIST;
            param.add("UserCouponID", cardID);
        }
        httpUtil.post(this, getClass().getName(), url, param, new HttpResponseHandler() {
            @Override
            public void startSuccess(int code) {
                // Clearing the flag here lets the next last-item event request another page. The
                // null checks guard the bound views in case the response arrives after they are
                // gone.
                isLoadingMore = false;
                if (pullListView != null)
                    pullListView.onRefreshComplete();
                if (docoterPro != null)
                    docoterPro.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(JSONObject obj) {
                // For cardType 2 the doctor list and filter arrays sit inside a DoctorList object,
                // so obj is replaced by that object before any field is read.
                if(cardType == 2){
                   //券返回数据
                    obj = ModelUtil.getModel(obj, "DoctorList");
                }
                final JSONArray datas1 = ModelUtil.getArrayValue(obj, "DoctorR");
                showError = false;
                showContent();
                // On page 0, from a first open, a pull or a filter choice, the rows and all three
                // filter panels are replaced. Panels are rebuilt only here, so their options
                // follow the latest first page.
                if (pageIndex == 0) {
                    isEnd = false;
                    datas = datas1;
                    picDomain = ModelUtil.getStringValue(obj, "PicDomain");
                    fangxiangData = ModelUtil.getArrayValue(obj, "ServiceOrientations");
                    keshiData = ModelUtil.getArrayValue(obj, "Departments");
                    zhichengData = ModelUtil.getArrayValue(obj, "Titles");
                    initFangxiang();
                    initKeshi();
                    initZhicheng();
                    adapter.notifyDataSetChanged(datas, picDomain);
                    if (datas.length() > 0) {
                        noDataTxt.setVisibility(View.GONE);
                    } else {
                        noDataTxt.setVisibility(View.VISIBLE);
                    }
                } else if (datas1.length() > 0) {
                    for (int i = 0; i < datas1.length(); i++) {
                        datas.put(ModelUtil.getModel(datas1, i));
                    }
                    adapter.notifyDataSetChanged(datas, picDomain);
                }
                // A short page marks the end of the list. For example, if PAGE_SIZE were 10 and
                // page 3 returned 7 doctors, isEnd becomes true, and the next time the last row
                // shows the footer is hidden instead of page 4 being requested.
                if (datas1.length() < Config.PAGE_SIZE) {
                    isEnd = true;
                }
            }
            @Override
            public void onFailure(Object arg0, int arg1) {
            // Undoes the increment made by load-more, so the same page is asked for again next
            // time. For example, pageIndex 2 becomes 3 for a request, fails, and goes back to 2,
            // so the next scroll asks for 3 again. Page 0 is left at 0.
            if (pageIndex != 0) {
                pageIndex--;
            }
            }
            @Override
            public void onError() {
                showError();
            }
        }, showError);
    }

    /**
     * Posts one page of popular questions for fendaPageIndex and shows or appends them the same
     * way the doctor loader does, without filters or panel data.
     */
    private void getFendaDatas(final boolean showLoading) {
        if (showLoading) {
            fendaPro.setVisibility(View.VISIBLE);
        }
        final HttpParamModel param = new HttpParamModel();
        param.add("PageIndex", fendaPageIndex + "");
        param.add("PageSize", Config.PAGE_SIZE + "");
        httpUtil.post(this, getClass().getName(), Config.URL.POST_HOTPROBLEM_LIST, param, new HttpResponseHandler() {

            @Override
            public void startSuccess(int code) {
                fendaIsLoadingMore = false;
                if (fendaPullListview != null)
                    fendaPullListview.onRefreshComplete();
                if (fendaPro != null)
                    fendaPro.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(JSONObject obj) {
                final JSONArray datas = ModelUtil.getArrayValue(obj, "ProblemList");
                // The image host is taken from every question response, not only the first page,
                // and it replaces any value set by the doctor tab.
                picDomain = ModelUtil.getStringValue(obj, "PicDomain");
                showError = false;
                showContent();
                if (fendaPageIndex == 0) {
                    fendaIsEnd = false;
                    fendaDatas = datas;
                    // The empty message shows when a first page returns no rows or less, and hides
                    // otherwise.
                    if (fendaDatas.length() <= 0) {
                        fendanoDataTxt.setVisibility(View.VISIBLE);
                    } else {
                        fendanoDataTxt.setVisibility(View.GONE);
                    }
                    fendaAdapter.notifyDataSetChanged(fendaDatas, picDomain);
                } else if (datas.length() > 0) {
                    for (int i = 0; i < datas.length(); i++) {
                        fendaDatas.put(ModelUtil.getModel(datas, i));
                    }
                    fendaAdapter.notifyDataSetChanged(fendaDatas, picDomain);
                }
                if (datas.length() < Config.PAGE_SIZE) {
                    fendaIsEnd = true;
                }
            }

            @Override
            public void onError() {
                showError();
            }

            @Override
            public void onFailure(Object arg0, int arg1) {
            // Puts the page index back after a failed load-more, so the same page is retried; the
            // first page stays at 0.
            if (fendaPageIndex != 0) {
                fendaPageIndex--;
            }
            }
        }, showError);
    }

    /**
     * Inflates the question list footer and keeps its footer_view for the load-more listener to
     * show and hide.
     */
    private View getFooterView() {
        View view = getLayoutInflater().inflate(R.layout.list_more_footer, null);
        fendaFooter = ButterKnife.findById(view, R.id.footer_view);
        return view;
    }

    /**
     * Builds the question list header with its empty-list message. Unlike the doctor header, its
     * visibility is not set here; the first page response decides it.
     */
    private View getHeaderView() {
        View view = getLayoutInflater().inflate(R.layout.activity_no_data_header, null);
        fendanoDataTxt = (TextView) ButterKnife.findById(view, R.id.no_data_tishi_txt);
        fendanoDataTxt.setText("( >﹏<。) \n没有相关信息");
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1082:
                switch (resultCode) {
                    case 2003:
                        if (data != null) {
                            String id = data.getStringExtra("ProblemId");
                            for (int i = 0; i < fendaDatas.length(); i++) {
                                final JSONObject o = ModelUtil.getModel(fendaDatas, i);
                                // An empty or missing id matches no row, so nothing changes.
                                // Matching rows get PlayState 1 and the free-listening label in
                                // place, inside the shared fendaDatas array.
                                if (!TextUtils.isEmpty(id) && id.equals(ModelUtil.getStringValue(o, "ProblemId"))) {
                                    ModelUtil.setModelValue(o, "PlayState", 1);
                                    ModelUtil.setModelValue(o, "PlayText", "限时免费听");
                                }
                            }
                            fendaAdapter.notifyDataSetChanged(fendaDatas, picDomain);
                        }
                        break;
                }
                super.onActivityResult(requestCode, resultCode, data);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Rebuilds the service-orientation panel from fangxiangData, inflating one row per option and
     * tagging each row with its JSON object for the click handler.
     */
    private void initFangxiang() {
        fangxiangLayout.removeAllViews();
        for (int i = 0; i < fangxiangData.length(); i++) {
            final JSONObject o = ModelUtil.getModel(fangxiangData, i);
            final View view = getLayoutInflater().inflate(R.layout.activity_zhuanjia_find_item, null);
            final LinearLayout findItemLayout = (LinearLayout) view.findViewById(R.id.find_item);
            final TextView findNameTxt = (TextView) view.findViewById(R.id.find_name);
            final TextView findDetailTxt = (TextView) view.findViewById(R.id.find_detail);
            findNameTxt.setText(ModelUtil.getStringValue(o, "ServiceOrientation"));
            if (TextUtils.isEmpty(ModelUtil.getStringValue(o, "ServiceOrientationDetail"))) {
                findDetailTxt.setText("");
            } else {
                findDetailTxt.setText(String.format(" : %s",
                        ModelUtil.getStringValue(o, "ServiceOrientationDetail")));
            }
            findItemLayout.setTag(o);
            findItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The object is read back from the view tag, not from the loop variable.
                    // Setting this filter clears the department and title filters and resets their
                    // labels, so only one filter applies.
                    final JSONObject o = (JSONObject) v.getTag();
                    serviceOrientationID = ModelUtil.getStringValue(o, "ServiceOrientationID");
                    titleID = "0";
                    departmentID = "0";
                    if ("0".equals(serviceOrientationID)) {
                        typeTxt1.setText("咨询方向");
                    } else {
                        typeTxt1.setText(ModelUtil.getStringValue(o, "ServiceOrientation"));
                    }
                    typeTxt2.setText("选择科室");
                    typeTxt3.setText("医生职称");

                    // Closes the filter overlay through the same handler as tapping outside it. It
                    // then starts the pull-to-refresh indicator, whose refresh listener resets
                    // pageIndex to 0 and reloads with the new filter.
                    findLayout.performClick();
                    pullListView.setRefreshing();
                }
            });
            // When the panels are rebuilt, the label of a non-zero selected ID is restored. This
            // also covers an ID preset from the intent in onCreate, whose label is unknown until
            // the first response lists the options.
            if (ModelUtil.getStringValue(o, "ServiceOrientationID").equals(serviceOrientationID)
                    && !"0".equals(serviceOrientationID)) {
                typeTxt1.setText(ModelUtil.getStringValue(o, "ServiceOrientation"));
            }
            fangxiangLayout.addView(view);
        }
    }

    /**
     * Rebuilds the department panel the same way. Picking a department clears the orientation and
     * title filters, and a selected non-zero department restores its label.
     */
    private void initKeshi() {
        keshiLayout.removeAllViews();
        for (int i = 0; i < keshiData.length(); i++) {
            final JSONObject o = ModelUtil.getModel(keshiData, i);
            final View view = getLayoutInflater().inflate(R.layout.activity_zhuanjia_find_item, null);
            final LinearLayout findItemLayout = (LinearLayout) view.findViewById(R.id.find_item);
            final TextView findNameTxt = (TextView) view.findViewById(R.id.find_name);
            final TextView findDetailTxt = (TextView) view.findViewById(R.id.find_detail);
            findNameTxt.setText(ModelUtil.getStringValue(o, "Department"));
            findDetailTxt.setText("");
            findItemLayout.setTag(o);
            findItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final JSONObject o = (JSONObject) v.getTag();
                    departmentID = ModelUtil.getStringValue(o, "DepartmentID");
                    titleID = "0";
                    serviceOrientationID = "0";
                    typeTxt1.setText("咨询方向");
                    if ("0".equals(departmentID)) {
                        typeTxt2.setText("选择科室");
                    } else {
                        typeTxt2.setText(ModelUtil.getStringValue(o, "Department"));
                    }
                    typeTxt3.setText("医生职称");
                    findLayout.performClick();
                    pullListView.setRefreshing();
                }
            });
            if (ModelUtil.getStringValue(o, "DepartmentID").equals(departmentID) && !"0".equals(departmentID)) {
                typeTxt2.setText(ModelUtil.getStringValue(o, "Department"));
            }
            keshiLayout.addView(view);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_hotexperts_title, R.layout.activity_hot_experts);
        UIHelper.initSystemBar(this);
        cardType = getIntent().getIntExtra("cardType", 1);
        cardID = getIntent().getStringExtra("cardID");

        int t = getIntent().getIntExtra("type", -1);
        if (t == 4) {
            serviceOrientationID = getIntent().getStringExtra("data");
        } else if (t == 5) {
            departmentID = getIntent().getStringExtra("data");
        } else if (t == 6) {
            titleID = getIntent().getStringExtra("data");
        }
        initType = getIntent().getIntExtra("initType", 1);
        initUi();
    }

    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        //分答

        fendaListView = fendaPullListview.getRefreshableView();
        // The listener passed to the adapter reads a row object from the clicked view's tag and
        // opens the same detail screen as a row tap, with request code 1082 so onActivityResult
        // can update play state.
        fendaAdapter = new FendaListAdapter(this, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final JSONObject o = (JSONObject) v.getTag();
                final Intent intent = new Intent();
                intent.setClass(HotExpertsActivity.this, FendaDetailActivity.class);
                intent.putExtra("id", ModelUtil.getStringValue(o, "ProblemId"));
                startActivityForResult(intent, 1082);
            }
        });

        fendaListView.addHeaderView(getHeaderView());
        fendaListView.addFooterView(getFooterView());
        fendaListView.setAdapter(fendaAdapter);
        fendaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions include the header, so the header count is subtracted. With one
                // header, position 1 maps to row 0. The header itself (p = -1) and the footer (p
                // equal to the row count) fail the range check and are ignored.
                final int p = position - fendaListView.getHeaderViewsCount();
                if (fendaDatas.length() > 0) {
                    if (p >= 0 && p < fendaDatas.length()) {
                        final JSONObject o = ModelUtil.getModel(fendaDatas, p);
                        final Intent intent = new Intent();
                        intent.setClass(HotExpertsActivity.this, FendaDetailActivity.class);
                        intent.putExtra("id", ModelUtil.getStringValue(o, "ProblemId"));
                        startActivityForResult(intent, 1082);
                    }
                }
            }

        });

        fendaPullListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                fendaPageIndex = 0;
                getFendaDatas(false);
            }
        });
        // 上拉加载更多
        fendaPullListview.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible() {
                // Load-more runs only when more pages may exist and no request is pending. The
                // flag is set before the page is raised and the fetch starts, and startSuccess
                // clears it.
                if (fendaIsEnd) {
                    fendaFooter.setVisibility(View.GONE);
                } else if (!fendaIsLoadingMore) {
                    fendaFooter.setVisibility(View.VISIBLE);
                    fendaIsLoadingMore = true;
                    fendaPageIndex++;
                    getFendaDatas(false);
                }
            }
        });

        // 医生定义初始化
        listView = pullListView.getRefreshableView();
        adapter = new ZhuanjiaAdapter(this);
        listView.addHeaderView(getDHeaderView());
        listView.addFooterView(getDFooterView());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same header offset as the question list. A valid row opens the doctor detail
                // screen with the DoctorID, using request code 1069.
                final int p = position - listView.getHeaderViewsCount();
                if (datas.length() > 0) {
                    if (p >= 0 && p < datas.length()) {
                        final JSONObject o = ModelUtil.getModel(datas, p);
                        final Intent intent = new Intent();
                        intent.setClass(HotExpertsActivity.this, ZhuanjiaDetailActivity.class);
                        intent.putExtra("id", ModelUtil.getStringValue(o, "DoctorID"));
                        startActivityForResult(intent, 1069);
                    }
                }
            }

        });

        // 上拉加载更多
        pullListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible() {
                if (isEnd) {
                    footer.setVisibility(View.GONE);
                } else if (!isLoadingMore) {
                    footer.setVisibility(View.VISIBLE);
                    isLoadingMore = true;
                    pageIndex++;
                    getDocoterDatas(false);
                }
            }
        });
        // A pull always restarts the doctor list at page 0. The filter panels also reach this path
        // through setRefreshing.
        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 0;
                getDocoterDatas(false);
            }
        });
        // Clicking the tab label runs onclick through the ButterKnife binding, which shows that
        // tab and fetches its first page if it holds no data.
        if (initType == 1) {
            titleLayoutHot.performClick();
        } else {
            titleLayoutExptrts.performClick();
        }

    }

    /**
     * Rebuilds the doctor-title panel the same way. Picking a title clears the orientation and
     * department filters, and a selected non-zero title restores its label.
     */
    private void initZhicheng() {
        zhichengLayout.removeAllViews();
        for (int i = 0; i < zhichengData.length(); i++) {
            final JSONObject o = ModelUtil.getModel(zhichengData, i);
            final View view = getLayoutInflater().inflate(R.layout.activity_zhuanjia_find_item, null);
            final LinearLayout findItemLayout = (LinearLayout) view.findViewById(R.id.find_item);
            final TextView findNameTxt = (TextView) view.findViewById(R.id.find_name);
            final TextView findDetailTxt = (TextView) view.findViewById(R.id.find_detail);
            findNameTxt.setText(ModelUtil.getStringValue(o, "Title"));
            findDetailTxt.setText("");
            findItemLayout.setTag(o);
            findItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final JSONObject o = (JSONObject) v.getTag();
                    titleID = ModelUtil.getStringValue(o, "TitleID");
                    departmentID = "0";
                    serviceOrientationID = "0";
                    typeTxt1.setText("咨询方向");
                    typeTxt2.setText("选择科室");
                    if ("0".equals(titleID)) {
                        typeTxt3.setText("医生职称");
                    } else {
                        typeTxt3.setText(ModelUtil.getStringValue(o, "Title"));
                    }
                    findLayout.performClick();
                    pullListView.setRefreshing();
                }
            });
            if (ModelUtil.getStringValue(o, "TitleID").equals(titleID) && !"0".equals(titleID)) {
                typeTxt3.setText(ModelUtil.getStringValue(o, "Title"));
            }
            zhichengLayout.addView(view);
        }
    }

    @OnClick({R.id.title_return_btn, R.id.title_txt1, R.id.title_txt2, R.id.type_btn1, R.id.type_btn2, R.id.type_btn3, R.id.zhuanjia_find_layout})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.title_return_btn:
                // Result code 2000 is set before finishing. The Back key also comes here through
                // onKeyDown.
                setResult(2000);
                finish();
                break;
            case R.id.title_txt1:
                titleLayoutHot.setTextColor(UIHelper.getColor(this, R.color.fenhongse));
                titleLayoutExptrts.setTextColor(UIHelper.getColor(this, R.color.biaoti));
                fendaBody.setVisibility(View.VISIBLE);
                docoterBody.setVisibility(View.GONE);
                // Data is fetched only when the question list is empty, so switching back to this
                // tab keeps the rows and page position already loaded.
                if (fendaDatas.length() <= 0) {
                        getFendaDatas(true);
                }
                break;
            case R.id.title_txt2:
                titleLayoutHot.setTextColor(UIHelper.getColor(this, R.color.biaoti));
                titleLayoutExptrts.setTextColor(UIHelper.getColor(this, R.color.fenhongse));
                fendaBody.setVisibility(View.GONE);
                docoterBody.setVisibility(View.VISIBLE);
                //暂停分答播放
                if(fendaDatas != null){
                    // Leaving the question tab stops any playing audio and clears the playing row
                    // index, then redraws the list so no row still shows as playing.
                    fendaAdapter.palyIndex = -1;
                    fendaAdapter.stop();
                    fendaAdapter.notifyDataSetChanged();
                }
                if (datas.length() <= 0) {
                        getDocoterDatas(true);
                }
                break;
            // Closes the filter overlay and resets all three labels, arrows and panels to their
            // idle look. The filter rows also call this with performClick after a choice.
            case R.id.zhuanjia_find_layout: {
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
            }
            break;
            case R.id.type_btn1:
                // Each type button has three cases. If the overlay is closed, it opens on this
                // button's panel. If it is open on this panel, it closes. If it is open on another
                // panel, it switches to this one. For example, with type 2 open, pressing button 1
                // shows the orientation panel; pressing it again closes the overlay.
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
            case R.id.type_btn2:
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
            case R.id.type_btn3:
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
            default:
                break;
        }
    }

    @Override
    protected void refresh() {
        if (initType == 1) {
            getFendaDatas(true);
        } else {
            getDocoterDatas(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deletes the audio folder through FileUtil and stops playback in the question adapter
        // once the activity is destroyed.
        FileUtil.deleteAutioDir();
        fendaAdapter.stopAudio();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to the return button so it sets result 2000 and finishes like the
        // on-screen button. Focus and camera keys are consumed with no action, and every other key
        // goes to the superclass.
        boolean flag = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                returnBtn.performClick();
                break;
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                break;
            default:
                flag = super.onKeyDown(keyCode, event);
                break;
        }
        return flag;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops audio and clears the playing row whenever the activity leaves the foreground, then
        // redraws so the play state shown matches.
        fendaAdapter.palyIndex = -1;
        fendaAdapter.stop();
        fendaAdapter.notifyDataSetChanged();
    }

}
