/*
 * Shows a pull-to-refresh list whose tapped rows open a detail screen by ID, filtered by three
 * dropdown panels and a city picker. onCreateView binds the views and sets up the list, then
 * getFenleiDatas loads the option lists for all three panels in one request. Only after that
 * succeeds does it chain into getDatas, which loads the list itself. Tapping an option stores its
 * ID in one of serviceOrientationID, departmentID or titleID, resets the other two to "0", closes
 * the panel and refreshes. The city picker's result sets shengModel and shiModel, which getDatas
 * sends as PID and CID. The three ID fields, the two place models and the type field are state
 * shared between the click handlers and the request code.
 */
package yuer.shopkv.com.shopkvyuer.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import cz.msebera.android.httpclient.Header;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.bean.User;
import yuer.shopkv.com.shopkvyuer.bean.home.ProvincesModel;
import yuer.shopkv.com.shopkvyuer.bean.zixun.ZixunFangxiangModel;
import yuer.shopkv.com.shopkvyuer.bean.zixun.ZixunKeshiModel;
import yuer.shopkv.com.shopkvyuer.bean.zixun.ZixunYishengItemModel;
import yuer.shopkv.com.shopkvyuer.bean.zixun.ZixunZhichengModel;
import yuer.shopkv.com.shopkvyuer.bean.zixun.ZixunZhuanjiaViewModel;
import yuer.shopkv.com.shopkvyuer.ui.adapter.ZhuanjiaAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseFragment;
import yuer.shopkv.com.shopkvyuer.ui.zhensuo.CitySelectActivity;
import yuer.shopkv.com.shopkvyuer.ui.zhensuo.ZhuanjiaDetailActivity;
import yuer.shopkv.com.shopkvyuer.utils.GsonUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.LogUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

/**
 * 专家界面
 */
public class ZhuanjiaFragment extends BaseFragment {

    /**
     * Header title, set once in initUi.
     */
    @BindView(R.id.title_txt)
    TextView titleTxt;
    /**
     * Place button: it opens the city picker and shows "全国", the chosen city, or after a pick the
     * chosen province's name.
     */
    @BindView(R.id.title_left)
    Button chengshiBtn;

    /**
     * Only a pull from the header reloads the list; the listener set in initUi ignores footer
     * pulls.
     */
    @BindView(R.id.listview)
    PullToRefreshListView pullListView;

    /**
     * Overlay behind the three option panels. onclick reads its visibility to decide whether a tab
     * tap opens, closes or switches. Option rows call performClick on it so the panel closes
     * through the same path as a tap on the overlay.
     */
    @BindView(R.id.zhuanjia_find_layout)
    RelativeLayout findLayout;

    /**
     * Each panel is a ScrollView wrapping a LinearLayout that the init* methods fill. While the
     * overlay is visible, at most one of the three scrolls is shown.
     */
    @BindView(R.id.zhuajia_fangxiang_scroll)
    ScrollView fangxiangScroll;
    /**
     * Filled by initFangxiang; the first tab opens it.
     */
    @BindView(R.id.zhuajia_fangxiang_layout)
    LinearLayout fangxiangLayout;

    /**
     * Filled by initKeshi; the second tab opens it.
     */
    @BindView(R.id.zhuajia_keshi_scroll)
    ScrollView keshiScroll;
    /**
     * Container for the keshi option rows.
     */
    @BindView(R.id.zhuajia_keshi_layout)
    LinearLayout keshiLayout;

    /**
     * Filled by initZhicheng; the third tab opens it.
     */
    @BindView(R.id.zhuajia_zhicheng_scroll)
    ScrollView zhichengScroll;
    /**
     * Container for the zhicheng option rows.
     */
    @BindView(R.id.zhuajia_zhicheng_layout)
    LinearLayout zhichengLayout;

    /**
     * The tab labels show the selected option's name or a default text. An icon switches to its
     * _select drawable while its panel is open.
     */
    @BindView(R.id.type_txt1)
    TextView typeTxt1;
    /**
     * Icon for the first tab; it swaps drawables with the panel state.
     */
    @BindView(R.id.type_icon1)
    ImageView typeIcon1;
    /**
     * Label for the second tab.
     */
    @BindView(R.id.type_txt2)
    TextView typeTxt2;
    /**
     * Icon for the second tab.
     */
    @BindView(R.id.type_icon2)
    ImageView typeIcon2;
    /**
     * Label for the third tab.
     */
    @BindView(R.id.type_txt3)
    TextView typeTxt3;
    /**
     * Icon for the third tab.
     */
    @BindView(R.id.type_icon3)
    ImageView typeIcon3;

    // 没有数据显示图片
    @BindView(R.id.no_data_tishi_img)
    ImageView tishiImg;

    // adapter
    private ListView listView;
    /**
     * The adapter is fed a JSON array built from datas, so its rows line up one to one with datas
     * indexes.
     */
    private ZhuanjiaAdapter adapter;

    // 存入人员
    private List<ZixunYishengItemModel> datas = new ArrayList<>();
    /**
     * Null means no province is chosen, and getDatas then sends PID "0".
     */
    private ProvincesModel shengModel;
    /**
     * Null means no city is chosen, and getDatas then sends CID "0".
     */
    private ProvincesModel shiModel;
    /**
     * Built once per view creation. Its token and user ID go with both requests.
     */
    private User user;

    // 数据
    private List<ZixunFangxiangModel> fangxiangData = new ArrayList<>();
    /**
     * Source for the keshi option rows.
     */
    private List<ZixunKeshiModel> keshiData = new ArrayList<>();
    /**
     * Source for the zhicheng option rows.
     */
    private List<ZixunZhichengModel> zhichengData = new ArrayList<>();

    /**
     * Which tab (1, 2 or 3) last opened the panel; 0 until the first tab tap. It keeps its value
     * after the panel closes and only matters while the overlay is visible.
     */
    private int type = 0;

    /**
     * "0" means unfiltered and restores the tab's default label. Every option click sets one of
     * these three and resets the other two to "0", so at most one holds another value.
     */
    private String serviceOrientationID = "0";
    /**
     * Sent as DepartmentID by getDatas.
     */
    private String departmentID = "0";
    /**
     * Sent to the server under the key "Title", not "TitleID".
     */
    private String titleID = "0";

    /**
     * The order matters: bind the views, read the user, reset the filters, set up the list, then
     * start loading. The place models and type are not reset, so a recreated view keeps the
     * earlier city choice.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated without attaching to the container; the fragment framework attaches the
        // returned view.
        View view = inflater.inflate(R.layout.activity_zhuanjia, container,
                false);
        unbinder = ButterKnife.bind(this, view);
        // Built from values stored in SPUtils. Its token and ID are read when each request is
        // built.
        user = new User(SPUtils.getUserInfo(getActivity()), SPUtils.getIsLogin(getActivity()));

        // Resets the filters so a recreated view starts unfiltered. The tab labels come from the
        // layout, not from these IDs.
        serviceOrientationID = "0";
        departmentID = "0";
        titleID = "0";

        // Must follow bind, since initUi touches every bound view.
        initUi();
        // 加载数据
        UIHelper.showProgress(getActivity(), null, "努力加载中...");
        getFenleiDatas();

        return view;
    }

    /**
     * Each tab button has three outcomes. If the panel is hidden, it opens on that tab. If it is
     * open on the same tab, it closes. If it is open on another tab, it switches without closing.
     * Example: panel hidden, tap type_btn2 → type=2 and the keshi scroll is shown. Tap type_btn2
     * again → all closed. Tap type_btn1 while open on 2 → type=1 and the fangxiang scroll replaces
     * the keshi one.
     */
    @OnClick({R.id.title_left, R.id.type_btn1, R.id.type_btn2, R.id.type_btn3, R.id.zhuanjia_find_layout})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                Intent city = new Intent();
                city.setClass(getActivity(), CitySelectActivity.class);
                // Request code 1020 is matched in onActivityResult to take the picked province and
                // city.
                startActivityForResult(city, 1020);
                break;

            // Closes the panel and clears every tab highlight. It runs for a tap on the overlay
            // and for performClick from any option row.
            case R.id.zhuanjia_find_layout:
                findLayout.setVisibility(View.GONE);
                typeTxt1.setTextColor(Color.parseColor("#5d5d5d"));
                typeTxt2.setTextColor(Color.parseColor("#5d5d5d"));
                typeTxt3.setTextColor(Color.parseColor("#5d5d5d"));
                typeIcon1.setImageResource(R.drawable.fenlei_jiantou);
                typeIcon2.setImageResource(R.drawable.fenlei_jiantou);
                typeIcon3.setImageResource(R.drawable.fenlei_jiantou);
                fangxiangScroll.setVisibility(View.GONE);
                keshiScroll.setVisibility(View.GONE);
                zhichengScroll.setVisibility(View.GONE);
                break;
            case R.id.type_btn1:
                // Panel hidden: open it and mark tab 1 as the active one.
                if (findLayout.getVisibility() == View.GONE) {
                    type = 1;
                    findLayout.setVisibility(View.VISIBLE);
                    typeTxt1.setTextColor(Color.parseColor("#fe5a7c"));
                    typeTxt2.setTextColor(Color.parseColor("#5d5d5d"));
                    typeTxt3.setTextColor(Color.parseColor("#5d5d5d"));
                    typeIcon1.setImageResource(R.drawable.fenlei_jiantou_select);
                    typeIcon2.setImageResource(R.drawable.fenlei_jiantou);
                    typeIcon3.setImageResource(R.drawable.fenlei_jiantou);

                    fangxiangScroll.setVisibility(View.VISIBLE);
                    keshiScroll.setVisibility(View.GONE);
                    zhichengScroll.setVisibility(View.GONE);
                } else {
                    // Panel open on this tab, so the tap closes it exactly as the overlay case
                    // does.
                    if (type == 1) {

                        findLayout.setVisibility(View.GONE);
                        typeTxt1.setTextColor(Color.parseColor("#5d5d5d"));
                        typeTxt2.setTextColor(Color.parseColor("#5d5d5d"));
                        typeTxt3.setTextColor(Color.parseColor("#5d5d5d"));
                        typeIcon1.setImageResource(R.drawable.fenlei_jiantou);
                        typeIcon2.setImageResource(R.drawable.fenlei_jiantou);
                        typeIcon3.setImageResource(R.drawable.fenlei_jiantou);

                        fangxiangScroll.setVisibility(View.GONE);
                        keshiScroll.setVisibility(View.GONE);
                        zhichengScroll.setVisibility(View.GONE);
                    } else {
                        // Panel open on another tab: switch the highlight and the visible scroll,
                        // keeping the overlay shown.
                        type = 1;

                        typeTxt1.setTextColor(Color.parseColor("#fe5a7c"));
                        typeTxt2.setTextColor(Color.parseColor("#5d5d5d"));
                        typeTxt3.setTextColor(Color.parseColor("#5d5d5d"));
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
                // Same three-way toggle as type_btn1, for tab 2 and the keshi panel.
                if (findLayout.getVisibility() == View.GONE) {
                    type = 2;
                    findLayout.setVisibility(View.VISIBLE);
                    typeTxt1.setTextColor(Color.parseColor("#5d5d5d"));
                    typeTxt2.setTextColor(Color.parseColor("#fe5a7c"));
                    typeTxt3.setTextColor(Color.parseColor("#5d5d5d"));
                    typeIcon1.setImageResource(R.drawable.fenlei_jiantou);
                    typeIcon2.setImageResource(R.drawable.fenlei_jiantou_select);
                    typeIcon3.setImageResource(R.drawable.fenlei_jiantou);

                    fangxiangScroll.setVisibility(View.GONE);
                    keshiScroll.setVisibility(View.VISIBLE);
                    zhichengScroll.setVisibility(View.GONE);
                } else {
                    // Panel already open on tab 2, so this tap closes it.
                    if (type == 2) {

                        findLayout.setVisibility(View.GONE);
                        typeTxt1.setTextColor(Color.parseColor("#5d5d5d"));
                        typeTxt2.setTextColor(Color.parseColor("#5d5d5d"));
                        typeTxt3.setTextColor(Color.parseColor("#5d5d5d"));
                        typeIcon1.setImageResource(R.drawable.fenlei_jiantou);
                        typeIcon2.setImageResource(R.drawable.fenlei_jiantou);
                        typeIcon3.setImageResource(R.drawable.fenlei_jiantou);

                        fangxiangScroll.setVisibility(View.GONE);
                        keshiScroll.setVisibility(View.GONE);
                        zhichengScroll.setVisibility(View.GONE);
                    } else {
                        // Switch from another open tab to tab 2.
                        type = 2;

                        typeTxt1.setTextColor(Color.parseColor("#5d5d5d"));
                        typeTxt2.setTextColor(Color.parseColor("#fe5a7c"));
                        typeTxt3.setTextColor(Color.parseColor("#5d5d5d"));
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
                // Same three-way toggle, for tab 3 and the zhicheng panel.
                if (findLayout.getVisibility() == View.GONE) {
                    type = 3;
                    findLayout.setVisibility(View.VISIBLE);
                    typeTxt1.setTextColor(Color.parseColor("#5d5d5d"));
                    typeTxt2.setTextColor(Color.parseColor("#5d5d5d"));
                    typeTxt3.setTextColor(Color.parseColor("#fe5a7c"));
                    typeIcon1.setImageResource(R.drawable.fenlei_jiantou);
                    typeIcon2.setImageResource(R.drawable.fenlei_jiantou);
                    typeIcon3.setImageResource(R.drawable.fenlei_jiantou_select);

                    fangxiangScroll.setVisibility(View.GONE);
                    keshiScroll.setVisibility(View.GONE);
                    zhichengScroll.setVisibility(View.VISIBLE);
                } else {
                    // Panel already open on tab 3, so this tap closes it.
                    if (type == 3) {

                        findLayout.setVisibility(View.GONE);
                        typeTxt1.setTextColor(Color.parseColor("#5d5d5d"));
                        typeTxt2.setTextColor(Color.parseColor("#5d5d5d"));
                        typeTxt3.setTextColor(Color.parseColor("#5d5d5d"));
                        typeIcon1.setImageResource(R.drawable.fenlei_jiantou);
                        typeIcon2.setImageResource(R.drawable.fenlei_jiantou);
                        typeIcon3.setImageResource(R.drawable.fenlei_jiantou);

                        fangxiangScroll.setVisibility(View.GONE);
                        keshiScroll.setVisibility(View.GONE);
                        zhichengScroll.setVisibility(View.GONE);
                    } else {
                        // Switch from another open tab to tab 3.
                        type = 3;

                        typeTxt1.setTextColor(Color.parseColor("#5d5d5d"));
                        typeTxt2.setTextColor(Color.parseColor("#5d5d5d"));
                        typeTxt3.setTextColor(Color.parseColor("#fe5a7c"));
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

    /**
     * One-time list setup. It must run after ButterKnife.bind, since every view field it touches
     * is assigned there.
     */
    private void initUi() {
        titleTxt.setText(R.string.yuerzhuanjia);
        chengshiBtn.setVisibility(View.VISIBLE);
        // shiModel is null on the first creation. It can be set here if the view is recreated
        // after a city pick, because the field outlives the view.
        if (shiModel == null) {
            chengshiBtn.setText("全国");
        } else {
            chengshiBtn.setText(shiModel.getName());
        }

        // adapter
        listView = pullListView.getRefreshableView();
        adapter = new ZhuanjiaAdapter(getActivity());
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Positions count header views, so the headers are subtracted before indexing
                // datas. A tap on a header gives a negative index and is ignored. Example: one
                // header and position 3 → datas.get(2).
                int index = position - listView.getHeaderViewsCount();
                if (index >= 0) {
                    Intent detail = new Intent();
                    detail.setClass(getActivity(),
                            ZhuanjiaDetailActivity.class);
                    detail.putExtra("id", datas.get(index).getDoctorID());
                    // Result code 1017 is passed straight to super in onActivityResult.
                    startActivityForResult(detail, 1017);
                }
            }
        });

        pullListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                    @Override
                    public void onRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // Only a header pull reloads. getDatas always reloads the full list with
                        // the current filters, with no paging.
                        if (!refreshView.isFooterShown()) {
                            getDatas();
                        }
                    }
                });

    }

    /**
     * Rebuilds the first panel's rows from fangxiangData. removeAllViews first keeps a repeated
     * load from duplicating rows.
     */
    private void initFangxiang() {
        fangxiangLayout.removeAllViews();
        for (int i = 0; i < fangxiangData.size(); i++) {
            final ZixunFangxiangModel model = fangxiangData.get(i);
            // Inflated with a null parent, so each row is added to the container afterwards.
            View view = getActivity().getLayoutInflater().inflate(
                    R.layout.activity_zhuanjia_find_item, null);
            LinearLayout item = (LinearLayout) view
                    .findViewById(R.id.find_item);
            TextView name = (TextView) view.findViewById(R.id.find_name);
            TextView detail = (TextView) view.findViewById(R.id.find_detail);
            name.setText(model.getName());
            // An empty description leaves only the name; otherwise the description follows as " :
            // description".
            if (TextUtils.isEmpty(model.getDescription())) {
                detail.setText("");
            } else {
                detail.setText(" : " + model.getDescription());
            }
            // The row's tag carries its model so the shared listener can read which option was
            // tapped.
            item.setTag(fangxiangData.get(i));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ZixunFangxiangModel temp = (ZixunFangxiangModel) v.getTag();
                    // This choice replaces any keshi or zhicheng filter rather than combining with
                    // it. The IDs are set before the refresh because getDatas reads the fields
                    // when it builds its request.
                    serviceOrientationID = temp.getServiceOrientationID();

                    titleID = "0";
                    departmentID = "0";
                    // An option whose ID is "0" restores the default label instead of showing its
                    // own name.
                    if("0".equals(serviceOrientationID)){
                        typeTxt1.setText("咨询方向");
                    }else {
                        typeTxt1.setText(temp.getName());
                    }
                    typeTxt2.setText("选择科室");
                    typeTxt3.setText("医生职称");
                    // Closes the panel through the overlay's click branch, then requests a list
                    // refresh with the new IDs in place.
                    findLayout.performClick();
                    pullListView.manualRefreshing();

                }
            });
            fangxiangLayout.addView(view);
        }
    }

    /**
     * Same construction as initFangxiang, for the keshi rows and the second panel.
     */
    private void initKeshi() {
        keshiLayout.removeAllViews();
        for (int i = 0; i < keshiData.size(); i++) {
            final ZixunKeshiModel model = keshiData.get(i);
            View view = getActivity().getLayoutInflater().inflate(
                    R.layout.activity_zhuanjia_find_item, null);
            LinearLayout item = (LinearLayout) view
                    .findViewById(R.id.find_item);
            TextView name = (TextView) view.findViewById(R.id.find_name);
            TextView detail = (TextView) view.findViewById(R.id.find_detail);
            // Rows here show getDepartment as the name.
            name.setText(model.getDepartment());
            if (TextUtils.isEmpty(model.getDescription())) {
                detail.setText("");
            } else {
                detail.setText(" : " + model.getDescription());
            }
            item.setTag(keshiData.get(i));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ZixunKeshiModel temp = (ZixunKeshiModel) v.getTag();
                    // Sets the department filter and clears the other two filters and their
                    // labels.
                    departmentID = temp.getDepartmentID();

                    titleID = "0";
                    serviceOrientationID = "0";

                    typeTxt1.setText("咨询方向");
                    // ID "0" puts back the default second-tab label.
                    if("0".equals(departmentID)){
                        typeTxt2.setText("选择科室");
                    }else {
                        typeTxt2.setText(temp.getDepartment());
                    }
                    typeTxt3.setText("医生职称");
                    findLayout.performClick();
                    pullListView.manualRefreshing();

                }
            });
            keshiLayout.addView(view);
        }
    }

    /**
     * Same construction again, for the zhicheng rows and the third panel.
     */
    private void initZhicheng() {
        zhichengLayout.removeAllViews();
        for (int i = 0; i < zhichengData.size(); i++) {
            final ZixunZhichengModel model = zhichengData.get(i);
            View view = getActivity().getLayoutInflater().inflate(
                    R.layout.activity_zhuanjia_find_item, null);
            LinearLayout item = (LinearLayout) view
                    .findViewById(R.id.find_item);
            TextView name = (TextView) view.findViewById(R.id.find_name);
            TextView detail = (TextView) view.findViewById(R.id.find_detail);
            // Rows here show getTitle as the name.
            name.setText(model.getTitle());
            if (TextUtils.isEmpty(model.getDescription())) {
                detail.setText("");
            } else {
                detail.setText(" : " + model.getDescription());
            }
            item.setTag(zhichengData.get(i));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ZixunZhichengModel temp = (ZixunZhichengModel) v.getTag();
                    // Sets the title filter and clears the other two filters and their labels.
                    titleID = temp.getTitleID();

                    departmentID = "0";
                    serviceOrientationID = "0";

                    typeTxt1.setText("咨询方向");
                    typeTxt2.setText("选择科室");
                    // ID "0" puts back the default third-tab label.
                    if("0".equals(titleID)){
                        typeTxt3.setText("医生职称");
                    }else {
                        typeTxt3.setText(temp.getTitle());
                    }
                    findLayout.performClick();
                    pullListView.manualRefreshing();
                }
            });
            zhichengLayout.addView(view);
        }
    }

    private void initData() {
        // Serializes datas to JSON and converts it with ModelUtil.getArray, because the adapter
        // takes that array form rather than the list.
        adapter.notifyDataSetChanged(ModelUtil.getArray(new Gson().toJson(datas)), "");
    }

    // 获取科室等数据
    private void getFenleiDatas() {
        RequestParams params = new RequestParams();
        params.put("Token", user.getToken());
        // TokenType is always "1" in both requests.
        params.put("TokenType", "1");
        params.put("ID", user.getUserId());
        LogUtil.i("params", "url=https://www.app-server.example/api/Order/PostWhereSelects");
        httpUtil.post("https://www.app-server.example/api/Order/PostWhereSelects", params,
                new TextHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          String response) {
                        LogUtil.i("result", "result=" + response);
                        // Invalid JSON skips parsing and gives the server-error toast.
                        boolean isVaild = GsonUtil.isValidJson(response);
                        if (isVaild) {
                            try {
                                ZixunZhuanjiaViewModel result = GsonUtil
                                        .getParserData(response,
                                                ZixunZhuanjiaViewModel.class);
                                if (result != null) {
                                    // The server lists replace the old ones rather than merging
                                    // with them.
                                    fangxiangData = result.getFangxiangData();
                                    keshiData = result.getKeshiData();
                                    zhichengData = result.getZhichengData();

                                    initFangxiang();
                                    initKeshi();
                                    initZhicheng();

                                    // Chained here so the first list load happens only after the
                                    // filter panels exist.
                                    getDatas();
                                } else {
                                    UIHelper.hideProgress();
                                    UIHelper.showToast(getActivity(),
                                            "服务器异常,请稍后再试");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                UIHelper.hideProgress();
                                UIHelper.showToast(getActivity(), "数据异常");
                            }
                        } else {
                            UIHelper.hideProgress();
                            UIHelper.showToast(getActivity(), "服务器异常,请稍后再试");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        // Network failure: the dialog is hidden and getDatas is not called, so the
                        // list stays empty until a pull-to-refresh.
                        throwable.printStackTrace();
                        UIHelper.hideProgress();
                        UIHelper.showToast(getActivity(), "网络异常,请稍后再试");
                    }
                });
    }

    // 获取专家列表数据
    private void getDatas() {
        RequestParams params = new RequestParams();
        params.put("ServiceOrientationID", serviceOrientationID);
        params.put("DepartmentID", departmentID);
        params.put("Title", titleID);
        params.put("Token", user.getToken());
        params.put("TokenType", "1");
        params.put("ID", user.getUserId());

        if (shiModel == null) {
            params.put("CID", "0");
        } else {
            // Example: a province chosen but no city gives PID set to the province ID and CID "0".
            params.put("CID", shiModel.getCityID());
        }
        if (shengModel == null) {
            params.put("PID", "0");
        } else {
            // getProviceID is the getter name as ProvincesModel declares it.
            params.put("PID", shengModel.getProviceID());
        }

        LogUtil.i("params", "url=https://www.app-server.example/api/Order/PostDoctors");
        httpUtil.post("https://www.app-server.example/api/Order/PostDoctors",
                params, new TextHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          String response) {
                        LogUtil.i("result", "result=" + response);
                        // Hidden and the refresh ended before parsing, so the spinner and the pull
                        // state stop whatever the response holds.
                        UIHelper.hideProgress();

                        pullListView.onRefreshComplete();
                        boolean isVaild = GsonUtil.isValidJson(response);
                        if (isVaild) {
                            try {
                                List<ZixunYishengItemModel> result = GsonUtil
                                        .getParserList(response,
                                                ZixunYishengItemModel.class);
                                // A null parse result leaves the previous list on screen and only
                                // shows a toast.
                                if (result != null) {
                                    datas.clear();
                                    datas.addAll(result);
                                    initData();

                                    // The empty-data image shows exactly when the new list has no
                                    // entries.
                                    if (datas.size() > 0) {
                                        tishiImg.setVisibility(View.GONE);
                                    } else {
                                        tishiImg.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    UIHelper.showToast(getActivity(),
                                            "服务器异常,请稍后再试");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A parse exception keeps the old list; the dialog and refresh
                                // state were already cleared above.
                                UIHelper.showToast(getActivity(), "数据异常");
                            }
                        } else {
                            UIHelper.showToast(getActivity(), "服务器异常,请稍后再试");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        throwable.printStackTrace();
                        UIHelper.hideProgress();
                        // The refresh must be ended on failure too, or the pull header would stay
                        // in its loading state.
                        pullListView.onRefreshComplete();
                        UIHelper.showToast(getActivity(), "网络异常,请稍后再试");
                    }
                });
    }

    /**
     * Every path calls super exactly once. Code 1017 returns after super; code 1020 returns after
     * super in both branches; any other code breaks out to the final call.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1017:

                switch (resultCode) {
                    default:
                        super.onActivityResult(requestCode, resultCode, data);
                        return;
                }
            case 1020:
                switch (resultCode) {
                    // 2000 is the picker's result code for a completed choice. The intent is read
                    // without a null check, so this code expects extras to be present.
                    case 2000:
                        shengModel = (ProvincesModel) data
                                .getSerializableExtra("shengModel");
                        shiModel = (ProvincesModel) data
                                .getSerializableExtra("shiModel");
                        // Both models are stored first. The label change and refresh happen only
                        // when a province came back. A city-only result still updates shiModel,
                        // which the next getDatas sends as CID.
                        if (shengModel != null) {
                            chengshiBtn.setText(shengModel.getName());
                            pullListView.manualRefreshing();
                        }
                        super.onActivityResult(requestCode, resultCode, data);
                        return;
                    default:
                        super.onActivityResult(requestCode, resultCode, data);
                        return;
                }

            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
