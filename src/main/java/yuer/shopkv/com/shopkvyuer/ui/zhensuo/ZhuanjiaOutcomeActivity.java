/*
 * Shows a doctor list that can be searched by name and narrowed by one of three category filters:
 * service orientation, department or title. getDatas posts the current filter IDs, page index and
 * name, then uses the response to rebuild the three filter panels and either replace the list
 * (page 0) or append to it. Paging starts at page 0. Each time the last row becomes visible the
 * next page of 20 loads, until a short page sets isEnd. Picking a category resets the other two
 * filters to "0" and the page to 0, and a name search from the submit button resets all three. The
 * drop-down panel findLayout shows one of three scroll views at a time, and the tab last opened is
 * remembered in type.
 */
package yuer.shopkv.com.shopkvyuer.ui.zhensuo;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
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
import yuer.shopkv.com.shopkvyuer.ui.adapter.ZhuanjiaAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

/**
 * Extends BaseActivity. From it this class uses the inherited httpUtil and alertDialogUtil, plus
 * initMainView, showContent and showError, and it overrides refresh. All list state below is
 * shared between the request callback and the UI listeners, which run on the main thread.
 */
public class ZhuanjiaOutcomeActivity extends BaseActivity {
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.find_submit_btn)
    Button rightBtn;
    @BindView(R.id.type_icon1)
    ImageView   typeIcon1;
    @BindView(R.id.type_txt1)
    TextView    typeTxt1;
    @BindView(R.id.type_icon2)
    ImageView   typeIcon2;
    @BindView(R.id.type_txt2)
    TextView    typeTxt2;
    @BindView(R.id.type_icon3)
    ImageView   typeIcon3;
    @BindView(R.id.type_txt3)
    TextView    typeTxt3;
    /**
     * Overlay holding the three category scroll panels. Clicking it, or calling performClick from
     * a category item handler, collapses it through the zhuanjia_find_layout case in onclick.
     */
    @BindView(R.id.zhuanjia_find_layout)
    RelativeLayout      findLayout;
    @BindView(R.id.zhuajia_fangxiang_layout)
    LinearLayout    fangxiangLayout;
    @BindView(R.id.zhuajia_keshi_layout)
    LinearLayout    keshiLayout;
    @BindView(R.id.zhuajia_zhicheng_layout)
    LinearLayout    zhichengLayout;
    @BindView(R.id.zhuajia_fangxiang_scroll)
    ScrollView      fangxiangScroll;
    @BindView(R.id.zhuajia_keshi_scroll)
    ScrollView      keshiScroll;
    @BindView(R.id.zhuajia_zhicheng_scroll)
    ScrollView      zhichengScroll;
    /**
     * Tab bar with the three category buttons. initUi hides it, and only updateHeadData or
     * updateHeadNoData make it visible again.
     */
    @BindView(R.id.type_layout)
    LinearLayout    typelayout;
    @BindView(R.id.line)
    View    typeline;

    //输入
    @BindView(R.id.find_edit)
    EditText         findEdit;
    @BindView(R.id.find_edit_clear_btn)
    ImageButton      findEditClearBtn;

    //列表
    @BindView(R.id.listview)
    PullToRefreshListView pullListView;
    @BindView(R.id.progress)
    ProgressBar progress;
    /**
     * Inner footer_view of the list footer: made visible while a further page loads, and hidden
     * once isEnd is set.
     */
    private View            footer;
    private ListView        listView;
    private ZhuanjiaAdapter adapter;
    /**
     * Rows currently shown. A page-0 response replaces the reference, and later pages append to
     * the same array. Item clicks index into it after subtracting the header count.
     */
    private JSONArray       datas = new JSONArray();


    /**
     * 专家类型
     */

    private JSONArray fangxiangData = new JSONArray();
    private JSONArray keshiData     = new JSONArray();
    private JSONArray zhichengData  = new JSONArray();
    /**
     * Which panel was opened last (1, 2 or 3; 0 before any tab tap). It only matters while
     * findLayout is visible, where tapping the same tab again closes the panel instead of
     * switching it.
     */
    private int type = 0;

    //筛选条件
    private String serviceOrientationID = "0";
    private String departmentID         = "0";
    private String titleID              = "0";

    /**
     * Zero-based page number sent as PageIndex with a fixed PageSize of 20.
     */
    private int pageIndex = 0;
    /**
     * Set when a page returns fewer than 20 rows. It stops further load-more requests until a
     * page-0 response clears it.
     */
    private boolean isEnd = false;
    /**
     * Guards against a second load-more request while one is in flight. startSuccess clears it.
     */
    private boolean isLoadingMore = false;

    /**
     * Image host from the last response, handed to the adapter together with datas.
     */
    private String picDomain;

    /**
     * Doctor name sent as DName. It is null when the screen was opened without a "dname" extra and
     * nothing has been searched yet.
     */
    private String find;        //搜索
    /**
     * Tells updateHeadNoData whether to keep the tab bar visible when nothing matches. True after
     * a category pick, false after a name search from the submit button.
     */
    private boolean isShowType = false;     //是否显示分类

    /**
     * Passed as the last argument of httpUtil.post on every request. Set to false after the first
     * successful response, and nothing in this class sets it back to true.
     */
    private boolean showError=true;


    /**
     * 获得专家列表
     */
    private void getDatas(boolean isRefresh) {
        // Load-more and pull-to-refresh pass false, so only their own indicators (footer, pull
        // header) show progress.
        if(isRefresh)
            progress.setVisibility(View.VISIBLE);
        HttpParamModel hp = new HttpParamModel();
        hp.add("TitleID", titleID);
        hp.add("ServiceOrientationID", serviceOrientationID);
        hp.add("DepartmentID", departmentID);
        hp.add("PageIndex",pageIndex+"");
        hp.add("PageSize", "20");
        // The name is sent with every request, so a category pick made after a name search still
        // filters that name.
        hp.add("DName", find);
        httpUtil.post(this, this.getClass().getName(), Config.URL.POST_UDOCTORLIST, hp, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject response) {
                // Matching doctors for this page.
                JSONArray DoctorR = ModelUtil.getArrayValue(response, "DoctorR");

                picDomain = ModelUtil.getStringValue(response, "PicDomain");
                // The category lists come back with every response, including load-more pages, so
                // the panels are rebuilt each time.
                fangxiangData = ModelUtil.getArrayValue(response, "ServiceOrientations");
                keshiData = ModelUtil.getArrayValue(response, "Departments");
                zhichengData = ModelUtil.getArrayValue(response, "Titles");
                // shoptxt is created in getHeaderView, which initUi calls before any request, so
                // it is set by the time a response arrives.
                shoptxt.setText(ModelUtil.getStringValue(response, "wntj"));
                showError=false;
                showContent();
                // Rebuilding the panels also restores each tab caption for a non-"0" filter ID
                // that matches an item.
                initFangxiang();
                initKeshi();
                initZhicheng();

                // First page: reset isEnd and replace the list rather than append.
                if(pageIndex == 0) {
                    isEnd=false;
                    if(DoctorR != null && DoctorR.length() > 0) {       //有数据
                        updateHeadData();
                    }else {
                        updateHeadNoData();
                        DoctorR = ModelUtil.getArrayValue(response, "SearchDoctorRecommendList");
                    }
                    datas = DoctorR;
                    adapter.notifyDataSetChanged(datas, picDomain);
                } else {
                    // Later pages: copy each row into the existing datas array, then refresh the
                    // adapter. An empty page leaves the list untouched.
                    if (DoctorR.length() > 0) {
                        for (int i = 0; i < DoctorR.length(); i++) {
                            datas.put(ModelUtil.getModel(DoctorR, i));
                        }
                        adapter.notifyDataSetChanged(datas, picDomain);
                    }
                }
                // A short page ends paging. Example: 45 doctors give pages of 20, 20 and 5, and
                // the third page sets isEnd. On page 0 with no match, the length checked is that
                // of the recommendation list.
                if(DoctorR.length() < 20) {
                    isEnd = true;
                }
            }

            @Override
            public void onFailure(Object error, int state) {
                // Undo the increment made by the load-more listener so the same page is requested
                // next time. Page 0 is never decremented.
                if(pageIndex != 0) {
                    pageIndex--;
                }
            }

            @Override
            public void onError() {
                // Network-level error: hand off to the inherited error view.
                showError();
            }

            @Override
            public void startSuccess(int state) {
                // Resets the in-flight state for every kind of load: the load-more guard, the
                // centre spinner and the pull-to-refresh header.
                isLoadingMore = false;
                progress.setVisibility(View.GONE);
                pullListView.onRefreshComplete();
            }
        },showError);


    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_qutcome_title, R.layout.activity_zhuanjiaoutcome);
        UIHelper.initSystemBar(this);
        find = getIntent().getStringExtra("dname");
        initUi();
        // isShowType false means a search with no hits shows the not-found message without the tab
        // bar.
        if(!TextUtils.isEmpty(find)) {               //搜索
            isShowType = false;
            getDatas(true);
        }
    }

    /**
     * 界面初始化
     */
    private void initUi() {
        typelayout.setVisibility(View.GONE);
        returnBtn.setVisibility(View.VISIBLE);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText("搜索");
        // Prefills the box even with an empty string, which makes the clear button visible.
        if(find != null) {
            findEdit.setText(find);
            findEditClearBtn.setVisibility(View.VISIBLE);
        }

        //列表

        listView = pullListView.getRefreshableView();
        adapter  = new ZhuanjiaAdapter(this);
        listView.addHeaderView(getHeaderView(listView));
        listView.addFooterView(getFooterView(listView));
        listView.setAdapter(adapter);

        //输入框监听
        findEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(!TextUtils.isEmpty(findEdit.getText().toString())) {
                    findEditClearBtn.setVisibility(View.VISIBLE);
                }else {
                    findEditClearBtn.setVisibility(View.GONE);
                }
            }
        });
        // Keyboard action: searches by name but, unlike the submit button, keeps the current
        // category filter and leaves the panel as it is. Returning false lets default IME handling
        // continue.
        findEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if(i == EditorInfo.IME_ACTION_SEARCH || i == EditorInfo.IME_ACTION_SEND  ||
                        i == EditorInfo.IME_ACTION_GO || i == EditorInfo.IME_ACTION_DONE ) {
                    find = findEdit.getText().toString();
                    if(TextUtils.isEmpty(find)) {
                        alertDialogUtil.showDialog("请输入医生姓名");
                    }else {
                        pageIndex = 0;
                        getDatas(true);
                    }
                    UIHelper.hideSoftInputMethod(ZhuanjiaOutcomeActivity.this, findEdit.getApplicationWindowToken());
                }
                return false;
            }
        });
        // The position includes the header view, so the header count is subtracted. Example: with
        // one header, position 3 opens datas[2]. The bounds check ignores taps on the header and
        // footer. The detail screen gets the row's DoctorID.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                int index = i - listView.getHeaderViewsCount();
                if(datas.length() > 0 && index >= 0 && index < datas.length()) {

                    JSONObject model = ModelUtil.getModel(datas, index);
                    Intent intent = new Intent();
                    intent.setClass(ZhuanjiaOutcomeActivity.this, ZhuanjiaDetailActivity.class);
                    intent.putExtra("id", ModelUtil.getStringValue(model, "DoctorID"));
                    startActivityForResult(intent,1069);
                }
            }
        });
        // Load more: if every page has arrived, just hide the footer. Otherwise show it, mark the
        // load in flight, move to the next page and fetch without the centre spinner. onFailure
        // rolls the page back.
        pullListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                if(isEnd) {
                    footer.setVisibility(View.GONE);
                } else if(!isLoadingMore) {
                    footer.setVisibility(View.VISIBLE);
                    isLoadingMore = true;
                    pageIndex++;
                    getDatas(false);
                }
            }
        });
        // Pull-to-refresh reloads page 0 using the pull indicator instead of the spinner. The
        // page-0 success path clears isEnd.
        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex=0;
                progress.setVisibility(View.GONE);
                getDatas(false);
            }
        });
    }

    /**
     * Inflates the list header that holds the not-found block (hidden at start) and the text view
     * filled from the response field "wntj", and stores both in fields.
     */
    private View getHeaderView(ViewGroup viewGroup) {
        View view =getLayoutInflater().inflate(R.layout.activity_no_search_header, viewGroup, false);
        searchlayout=(LinearLayout)ButterKnife.findById(view,R.id.search_head_layout);
        TextView shop_detail_txt=(TextView)ButterKnife.findById(view,R.id.no_data_tishi_txt);
        shoptxt=(TextView)ButterKnife.findById(view,R.id.shop_detail_txt);
        // Fixed "nothing related found" message shown by updateHeadNoData.
        shop_detail_txt.setText("( >﹏<。) \n沒有找到相关内容");
        searchlayout.setVisibility(View.GONE);
        return view;
    }


    /**
     * 创建底部footer
     */
    private View getFooterView(ViewGroup root) {
        View view = getLayoutInflater().inflate(R.layout.list_more_footer, root, false);
        footer = ButterKnife.findById(view, R.id.footer_view);
        return view;
    }
    /**
     * Assigned in getHeaderView during initUi, so they are set before any response can use them.
     */
    private LinearLayout searchlayout;
    private TextView shoptxt;

    /**
     * 服务方向
     */
    private void initFangxiang() {
        fangxiangLayout.removeAllViews();
        for(int i = 0; i < fangxiangData.length(); i++) {
            JSONObject model = ModelUtil.getModel(fangxiangData, i);
            View view = getLayoutInflater().inflate(R.layout.activity_zhuanjia_find_item, fangxiangLayout, false);
            LinearLayout item      = (LinearLayout) view.findViewById(R.id.find_item);
            TextView     name      = (TextView) view.findViewById(R.id.find_name);
            TextView     detail    = (TextView) view.findViewById(R.id.find_detail);

            name.setText(ModelUtil.getStringValue(model, "ServiceOrientation"));
            // The detail is shown as ": text" after the name only when the item has a non-empty
            // detail.
            if(TextUtils.isEmpty(ModelUtil.getStringValue(model, "ServiceOrientationDetail")))
                detail.setText("");
            else
                detail.setText(String.format(" : %s", ModelUtil.getStringValue(model, "ServiceOrientationDetail")));
            item.setTag(model);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JSONObject model = (JSONObject) view.getTag();

                    // A direction pick clears the department and title filters and restarts at
                    // page 0, so only one category filter is active. The searched name is kept.
                    serviceOrientationID = ModelUtil.getStringValue(model, "ServiceOrientationID");
                    pageIndex = 0;
                    titleID = "0";
                    departmentID = "0";


                    // The "0" entry stands for all directions and restores the tab's default
                    // caption.
                    if("0".equals(serviceOrientationID)) {
                        typeTxt1.setText("咨询方向");
                    }else {
                        typeTxt1.setText(ModelUtil.getStringValue(model, "ServiceOrientation"));
                    }
                    typeTxt2.setText("选择科室");
                    typeTxt3.setText("医生职称");

                    // Runs the zhuanjia_find_layout case of onclick, which collapses the panel and
                    // un-highlights the tabs before the reload.
                    findLayout.performClick();
                    // Keeps the tab bar visible even if this filter returns no doctors, so the
                    // user can pick again.
                    isShowType = true;

                    getDatas(true);
                }
            });

            // Restores the tab caption of the active direction after each rebuild. No caption is
            // set when the filter is "0".
            if (ModelUtil.getStringValue(model, "ServiceOrientationID").equals(serviceOrientationID) && !"0".equals(serviceOrientationID)) {
                typeTxt1.setText(ModelUtil.getStringValue(model, "ServiceOrientation"));
            }

            fangxiangLayout.addView(view);
        }
    }


    /**
     * 科室初始化
     */
    private void initKeshi() {
        keshiLayout.removeAllViews();
        for(int i = 0; i < keshiData.length(); i++) {
            JSONObject model = ModelUtil.getModel(keshiData, i);
            View view = getLayoutInflater().inflate(R.layout.activity_zhuanjia_find_item, keshiLayout, false);
            LinearLayout item      = (LinearLayout) view.findViewById(R.id.find_item);
            TextView     name      = (TextView) view.findViewById(R.id.find_name);
            TextView     detail    = (TextView) view.findViewById(R.id.find_detail);

            name.setText(ModelUtil.getStringValue(model, "Department"));
            detail.setText("");

            item.setTag(model);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JSONObject model = (JSONObject) view.getTag();
                    // A department pick clears the direction and title filters, resets their
                    // captions and reloads from page 0.
                    departmentID = ModelUtil.getStringValue(model, "DepartmentID");
                    pageIndex = 0;
                    titleID = "0";
                    serviceOrientationID = "0";

                    typeTxt1.setText("咨询方向");

                    if("0".equals(departmentID)) {
                        typeTxt2.setText("选择科室");
                    }else {
                        typeTxt2.setText(ModelUtil.getStringValue(model, "Department"));
                    }

                    typeTxt3.setText("医生职称");

                    findLayout.performClick();
                    isShowType = true;

                    getDatas(true);
                }
            });

            // Restores the tab caption of the active department after each rebuild.
            if (ModelUtil.getStringValue(model, "DepartmentID").equals(departmentID) && !"0".equals(departmentID)) {
                typeTxt2.setText(ModelUtil.getStringValue(model, "Department"));
            }

            keshiLayout.addView(view);
        }
    }

    /**
     * 职称
     */
    private void initZhicheng() {
        zhichengLayout.removeAllViews();
        for(int i = 0; i < zhichengData.length(); i++) {
            JSONObject model = ModelUtil.getModel(zhichengData, i);
            View view = getLayoutInflater().inflate(R.layout.activity_zhuanjia_find_item, zhichengLayout, false);
            LinearLayout item      = (LinearLayout) view.findViewById(R.id.find_item);
            TextView     name      = (TextView) view.findViewById(R.id.find_name);
            TextView     detail    = (TextView) view.findViewById(R.id.find_detail);

            name.setText(ModelUtil.getStringValue(model, "Title"));
            detail.setText("");

            item.setTag(model);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JSONObject model = (JSONObject) view.getTag();
                    // A title pick clears the direction and department filters, resets their
                    // captions and reloads from page 0.
                    titleID = ModelUtil.getStringValue(model, "TitleID");
                    pageIndex = 0;
                    departmentID = "0";
                    serviceOrientationID = "0";

                    typeTxt1.setText("咨询方向");
                    typeTxt2.setText("选择科室");

                    if("0".equals(titleID)) {
                        typeTxt3.setText("医生职称");
                    }else {
                        typeTxt3.setText(ModelUtil.getStringValue(model, "Title"));
                    }

                    findLayout.performClick();
                    isShowType = true;

                    getDatas(true);
                }
            });

            // Restores the tab caption of the active title after each rebuild.
            if (ModelUtil.getStringValue(model, "TitleID").equals(titleID) && !"0".equals(titleID)) {
                typeTxt3.setText(ModelUtil.getStringValue(model, "Title"));
            }

            zhichengLayout.addView(view);
        }
    }

    /**
     * 更新头布局数据
     */
    private void updateHeadData() {
        searchlayout.setVisibility(View.GONE);
        typelayout.setVisibility(View.VISIBLE);
        typeline.setVisibility(View.VISIBLE);
    }

    /**
     * No match: show the not-found block above the recommended doctors. The tab bar stays only
     * when a category pick led here (isShowType), so a failed name search shows just the message.
     */
    private void updateHeadNoData() {
        searchlayout.setVisibility(View.VISIBLE);

        if(isShowType) {
            typelayout.setVisibility(View.VISIBLE);
            typeline.setVisibility(View.VISIBLE);
        }else {
            typelayout.setVisibility(View.GONE);
            typeline.setVisibility(View.GONE);
        }
    }

    /**
     * Handles every ButterKnife-bound click: return, clear, submit, the three tabs and the
     * overlay. The back key reaches this handler through returnBtn.performClick.
     */
    @OnClick({R.id.title_return_btn, R.id.type_btn1, R.id.type_btn2, R.id.type_btn3,R.id.zhuanjia_find_layout,R.id.find_submit_btn,R.id.find_edit_clear_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            // Returns result code 2001 to the caller before finishing.
            case R.id.title_return_btn:
                setResult(2001);
                finish();
                break;
            case R.id.find_edit_clear_btn:
                findEdit.setText("");
                break;
            // Submitting a name resets every filter and caption, collapses the panel, restarts at
            // page 0 and clears isShowType. An empty box only shows the prompt.
            case R.id.find_submit_btn:
                find = findEdit.getText().toString();
                if(TextUtils.isEmpty(find)) {
                    alertDialogUtil.showDialog("请输入医生姓名",null);
                }else {
                    findLayout.setVisibility(View.GONE);
                    typeTxt1.setTextColor(UIHelper.getColor(this, R.color.biaoti));
                    typeTxt2.setTextColor(UIHelper.getColor(this, R.color.biaoti));
                    typeTxt3.setTextColor(UIHelper.getColor(this, R.color.biaoti));
                    typeTxt1.setText("咨询方向");
                    typeTxt2.setText("选择科室");
                    typeTxt3.setText("医生职称");
                    typeIcon1.setImageResource(R.drawable.fenlei_jiantou);
                    typeIcon2.setImageResource(R.drawable.fenlei_jiantou);
                    typeIcon3.setImageResource(R.drawable.fenlei_jiantou);
                    fangxiangScroll.setVisibility(View.GONE);
                    keshiScroll.setVisibility(View.GONE);
                    zhichengScroll.setVisibility(View.GONE);


                    serviceOrientationID = "0";
                    departmentID         = "0";
                    titleID              = "0";
                    pageIndex            = 0;

                    isShowType = false;
                    getDatas(true);
                }
                // The keyboard is hidden whether or not a search was started.
                UIHelper.hideSoftInputMethod(this, findEdit.getApplicationWindowToken());
                break;
            // Tab 1 has three cases. If the panel is closed, open it on the direction list. If it
            // is open on tab 1, close it. If it is open on another tab, switch to the direction
            // list. The active tab gets the fenhongse colour and the selected arrow.
            case R.id.type_btn1:
                if(findLayout.getVisibility() == View.GONE) {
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
                    if(type == 1) {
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
                    }else {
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
            // Same three cases for tab 2 and the department list.
            case R.id.type_btn2:
                if(findLayout.getVisibility() == View.GONE) {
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
                    if(type == 2) {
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
                    }else {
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
            // Same three cases for tab 3 and the title list.
            case R.id.type_btn3:
                if(findLayout.getVisibility() == View.GONE) {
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
                    if(type == 3) {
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
                    }else {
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
            // Closes the overlay and resets every tab to the plain colour and arrow. type keeps
            // its value, which is harmless because the tab handlers check findLayout visibility
            // first.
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
        }
    }


    @Override
    public void onActivityResult(int requestcode, int resultcode, Intent intent) {
        super.onActivityResult(requestcode, resultcode, intent);
    }

    @Override
    protected void refresh() {
        getDatas(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean result;
        switch(keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                returnBtn.performClick();
                result = true;
                break;
            case KeyEvent.KEYCODE_FOCUS:
                result = true;
                break;
            case KeyEvent.KEYCODE_CAMERA:
                result = true;
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }
}
