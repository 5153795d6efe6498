/*
 * Shows a paged list of doctors loaded by POST and lets the user narrow it with three
 * single-choice filters (ServiceOrientationID, DepartmentID, TitleID), a name returned by the
 * search screen, and sliding-menu filters for province, hospital and the IsAppointment switch.
 * Filter state lives in fields that every handler writes and getDatas reads when it builds a
 * request. Selections reload by resetting to page 0 through the pull-to-refresh listener. A page-0
 * response replaces the list and rebuilds all three filter panels, while later pages append.
 * initUi must run before the first getDatas, because getDatas casts the checkbox tag and the
 * response code uses noDataTxt, and initUi sets both.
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

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.ui.adapter.ZhuanjiaAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseSlidingMenuFragmentActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.LogUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;
import yuer.shopkv.com.shopkvyuer.view.slidingmenu.SlidingMenu;

/**
 * Uses the inherited unbinder, progressUtil and httpUtil fields together with its own menu field;
 * the sliding menu content is attached in initUi.
 */
public class MenzhenZhuanjiaActivity extends BaseSlidingMenuFragmentActivity {

	@BindView(R.id.title_return_btn)
	ImageButton returnBtn;
	
	@BindView(R.id.listview)
	PullToRefreshListView pullListView;
	/**
	 * Inner ListView of pullListView, set in initUi; it carries one header and one footer, so
	 * adapter positions are offset by the header count.
	 */
	private ListView listView;
	private ZhuanjiaAdapter adapter;
	
	@BindView(R.id.zhuanjia_find_layout)
	RelativeLayout findLayout;
	
	@BindView(R.id.zhuajia_fangxiang_scroll)
	ScrollView fangxiangScroll;
	
	@BindView(R.id.zhuajia_fangxiang_layout)
	LinearLayout fangxiangLayout;
	
	@BindView(R.id.zhuajia_keshi_scroll)
	ScrollView keshiScroll;
	
	@BindView(R.id.zhuajia_keshi_layout)
	LinearLayout keshiLayout;
	
	@BindView(R.id.zhuajia_zhicheng_scroll)
	ScrollView zhichengScroll;
	
	@BindView(R.id.zhuajia_zhicheng_layout)
	LinearLayout zhichengLayout;
	
	@BindView(R.id.type_txt1)
	TextView typeTxt1;
	
	@BindView(R.id.type_icon1)
	ImageView typeIcon1;
	
	@BindView(R.id.type_txt2)
	TextView typeTxt2;
	
	@BindView(R.id.type_icon2)
	ImageView typeIcon2;
	
	@BindView(R.id.type_txt3)
	TextView typeTxt3;
	
	@BindView(R.id.type_icon3)
	ImageView typeIcon3;
	
	/**
	 * Doctor rows shown by the adapter: replaced on a page-0 response, appended to on later pages,
	 * and compared with totalCount to decide whether another page exists.
	 */
	private JSONArray datas = new JSONArray();
	
	/**
	 * Option lists for the three filter panels; they are replaced only by a page-0 response, which
	 * then rebuilds each panel.
	 */
	private JSONArray fangxiangData = new JSONArray();
	
	private JSONArray keshiData = new JSONArray();
	
	private JSONArray zhichengData = new JSONArray();
	
	/**
	 * Which filter panel was last opened (1, 2 or 3, 0 before any tap). It keeps its value after
	 * the panel closes, so onclick uses it only together with findLayout's visibility.
	 */
	private int type = 0;
	
	/**
	 * 当前咨询方向id
	 */
	private String serviceOrientationID = "0";
	
	/**
	 * 当前科室id
	 */
	private String departmentID = "0";
	
	/**
	 * 当前职称id
	 */
	private String titleID = "0";
	
	/** 姓名 **/
	private String dname = "";
	
	/**
	 * Replaced by PicDomain from every page-0 response and handed to the adapter together with
	 * datas.
	 */
	private String picDomain = "http://images.example/";
	
	/**
	 * Zero-based page sent as PageIndex; it is incremented before a next-page request and rolled
	 * back when that page is empty or pageChange runs.
	 */
	private int pageIndex = 0;
	
	/**
	 * TotalCount from the page-0 response; while it exceeds datas.length(), reaching the list end
	 * asks for another page.
	 */
	private int totalCount = 0;
	
	/** Number of the latest request. Answers to older requests are ignored. */
	private int requestSeq = 0;
	
	/** True while the latest request has not been answered. */
	private boolean loading = false;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menzhen_zhuanjia);
		unbinder = ButterKnife.bind(this);
		UIHelper.initSystemBar(this);
		
		// This local variable shadows the type field. Extra 4, 5 or 6 presets one filter ID from
		// the "data" extra, stored exactly as received; any other value, including the default -1,
		// leaves all three IDs at "0".
		int type = getIntent().getIntExtra("type", -1);
		
		if(type == 4) {//根据咨询方向查询医生
			serviceOrientationID = getIntent().getStringExtra("data");
		} else if(type == 5) {//根据科室查询医生
			departmentID = getIntent().getStringExtra("data");
		} else if(type == 6) {//根据职称查询医生
			titleID = getIntent().getStringExtra("data");
		}
		
		initUi();
		
		// The progress dialog is shown only for this first load and is hidden in startSuccess.
		pageIndex = 0;
		progressUtil.showProgress(null, "加载中...");
		getDatas();
	}

	/**
	 * Each filter button follows three cases: if the panel is hidden, it opens on that section; if
	 * it is open on the same section, it closes; if it is open on another section, it switches
	 * sections without closing. Example: the panel is open with type 1 and the user taps
	 * type_btn2, so the final else runs, type becomes 2, and only keshiScroll is visible.
	 */
	@OnClick({R.id.title_return_btn, R.id.find_layout, R.id.title_right_btn, R.id.type_btn1, R.id.type_btn2, 
		R.id.type_btn3, R.id.zhuanjia_find_layout})
	public void onclick(View view) {
		switch (view.getId()) {
		case R.id.title_return_btn:
			finish();
			break;
		// Opens the search screen with request 1001; the result (a name or a doctor id) is handled
		// in onActivityResult.
		case R.id.find_layout:
			Intent find = new Intent();
			find.setClass(this, ZhuanjiaFindActivity.class);
			startActivityForResult(find, 1001);
			break;
		case R.id.title_right_btn:
			if(menu != null) {
				menu.toggle();
			}
			break;
		case R.id.type_btn1://咨询方向
			if(findLayout.getVisibility() == View.GONE){
				type = 1;
				findLayout.setVisibility(View.VISIBLE);
				typeTxt1.setTextColor(UIHelper.getColor(this, R.color.fenhongse));
				typeTxt2.setTextColor(UIHelper.getColor(this, R.color.wenben));
				typeTxt3.setTextColor(UIHelper.getColor(this, R.color.wenben));
				typeIcon1.setImageResource(R.drawable.fenlei_jiantou_select);
				typeIcon2.setImageResource(R.drawable.fenlei_jiantou);
				typeIcon3.setImageResource(R.drawable.fenlei_jiantou);
				fangxiangScroll.setVisibility(View.VISIBLE);
				keshiScroll.setVisibility(View.GONE);
				zhichengScroll.setVisibility(View.GONE);
			} else if(type == 1){
				findLayout.setVisibility(View.GONE);
				typeTxt1.setTextColor(UIHelper.getColor(this, R.color.wenben));
				typeTxt2.setTextColor(UIHelper.getColor(this, R.color.wenben));
				typeTxt3.setTextColor(UIHelper.getColor(this, R.color.wenben));
				typeIcon1.setImageResource(R.drawable.fenlei_jiantou);
				typeIcon2.setImageResource(R.drawable.fenlei_jiantou);
				typeIcon3.setImageResource(R.drawable.fenlei_jiantou);
				fangxiangScroll.setVisibility(View.GONE);
				keshiScroll.setVisibility(View.GONE);
				zhichengScroll.setVisibility(View.GONE);
			} else {
				type = 1;
				typeTxt1.setTextColor(UIHelper.getColor(this, R.color.fenhongse));
				typeTxt2.setTextColor(UIHelper.getColor(this, R.color.wenben));
				typeTxt3.setTextColor(UIHelper.getColor(this, R.color.wenben));
				typeIcon1.setImageResource(R.drawable.fenlei_jiantou_select);
				typeIcon2.setImageResource(R.drawable.fenlei_jiantou);
				typeIcon3.setImageResource(R.drawable.fenlei_jiantou);
				fangxiangScroll.setVisibility(View.VISIBLE);
				keshiScroll.setVisibility(View.GONE);
				zhichengScroll.setVisibility(View.GONE);
			}
			break;
		case R.id.type_btn2://科室
			if(findLayout.getVisibility() == View.GONE){
				type = 2;
				findLayout.setVisibility(View.VISIBLE);
				typeTxt1.setTextColor(UIHelper.getColor(this, R.color.wenben));
				typeTxt2.setTextColor(UIHelper.getColor(this, R.color.fenhongse));
				typeTxt3.setTextColor(UIHelper.getColor(this, R.color.wenben));
				typeIcon1.setImageResource(R.drawable.fenlei_jiantou);
				typeIcon2.setImageResource(R.drawable.fenlei_jiantou_select);
				typeIcon3.setImageResource(R.drawable.fenlei_jiantou);
				fangxiangScroll.setVisibility(View.GONE);
				keshiScroll.setVisibility(View.VISIBLE);
				zhichengScroll.setVisibility(View.GONE);
			} else if(type ==2){
				findLayout.setVisibility(View.GONE);
				typeTxt1.setTextColor(UIHelper.getColor(this, R.color.wenben));
				typeTxt2.setTextColor(UIHelper.getColor(this, R.color.wenben));
				typeTxt3.setTextColor(UIHelper.getColor(this, R.color.wenben));
				typeIcon1.setImageResource(R.drawable.fenlei_jiantou);
				typeIcon2.setImageResource(R.drawable.fenlei_jiantou);
				typeIcon3.setImageResource(R.drawable.fenlei_jiantou);
				fangxiangScroll.setVisibility(View.GONE);
				keshiScroll.setVisibility(View.GONE);
				zhichengScroll.setVisibility(View.GONE);
			} else {
				type = 2;
				typeTxt1.setTextColor(UIHelper.getColor(this, R.color.wenben));
				typeTxt2.setTextColor(UIHelper.getColor(this, R.color.fenhongse));
				typeTxt3.setTextColor(UIHelper.getColor(this, R.color.wenben));
				typeIcon1.setImageResource(R.drawable.fenlei_jiantou);
				typeIcon2.setImageResource(R.drawable.fenlei_jiantou_select);
				typeIcon3.setImageResource(R.drawable.fenlei_jiantou);
				fangxiangScroll.setVisibility(View.GONE);
				keshiScroll.setVisibility(View.VISIBLE);
				zhichengScroll.setVisibility(View.GONE);
			}
			break;
		case R.id.type_btn3://职称
			if(findLayout.getVisibility() == View.GONE){
				type = 3;
				findLayout.setVisibility(View.VISIBLE);
				typeTxt1.setTextColor(UIHelper.getColor(this, R.color.wenben));
				typeTxt2.setTextColor(UIHelper.getColor(this, R.color.wenben));
				typeTxt3.setTextColor(UIHelper.getColor(this, R.color.fenhongse));
				typeIcon1.setImageResource(R.drawable.fenlei_jiantou);
				typeIcon2.setImageResource(R.drawable.fenlei_jiantou);
				typeIcon3.setImageResource(R.drawable.fenlei_jiantou_select);
				fangxiangScroll.setVisibility(View.GONE);
				keshiScroll.setVisibility(View.GONE);
				zhichengScroll.setVisibility(View.VISIBLE);
			} else if(type == 3){
				findLayout.setVisibility(View.GONE);
				typeTxt1.setTextColor(UIHelper.getColor(this, R.color.wenben));
				typeTxt2.setTextColor(UIHelper.getColor(this, R.color.wenben));
				typeTxt3.setTextColor(UIHelper.getColor(this, R.color.wenben));
				typeIcon1.setImageResource(R.drawable.fenlei_jiantou);
				typeIcon2.setImageResource(R.drawable.fenlei_jiantou);
				typeIcon3.setImageResource(R.drawable.fenlei_jiantou);
				fangxiangScroll.setVisibility(View.GONE);
				keshiScroll.setVisibility(View.GONE);
				zhichengScroll.setVisibility(View.GONE);
			} else {
				type = 3;
				typeTxt1.setTextColor(UIHelper.getColor(this, R.color.wenben));
				typeTxt2.setTextColor(UIHelper.getColor(this, R.color.wenben));
				typeTxt3.setTextColor(UIHelper.getColor(this, R.color.fenhongse));
				typeIcon1.setImageResource(R.drawable.fenlei_jiantou);
				typeIcon2.setImageResource(R.drawable.fenlei_jiantou);
				typeIcon3.setImageResource(R.drawable.fenlei_jiantou_select);
				fangxiangScroll.setVisibility(View.GONE);
				keshiScroll.setVisibility(View.GONE);
				zhichengScroll.setVisibility(View.VISIBLE);
			}
			break;
		// A tap on the panel background closes it and resets every label colour and arrow but
		// leaves type unchanged. Selection handlers call performClick on this view to close the
		// panel the same way.
		case R.id.zhuanjia_find_layout:
			findLayout.setVisibility(View.GONE);
			typeTxt1.setTextColor(UIHelper.getColor(this, R.color.wenben));
			typeTxt2.setTextColor(UIHelper.getColor(this, R.color.wenben));
			typeTxt3.setTextColor(UIHelper.getColor(this, R.color.wenben));
			typeIcon1.setImageResource(R.drawable.fenlei_jiantou);
			typeIcon2.setImageResource(R.drawable.fenlei_jiantou);
			typeIcon3.setImageResource(R.drawable.fenlei_jiantou);
			fangxiangScroll.setVisibility(View.GONE);
			keshiScroll.setVisibility(View.GONE);
			zhichengScroll.setVisibility(View.GONE);
			break;
		}
	}
	
	/**
	 * Builds the list with its header and footer, wires the list and sliding-menu listeners, and
	 * sets the checkbox tag that getDatas depends on.
	 */
	private void initUi() {
		returnBtn.setVisibility(View.VISIBLE);
		
		listView = pullListView.getRefreshableView();
		
		adapter = new ZhuanjiaAdapter(this);
		
		// Header and footer are added before setAdapter, because older Android ListView versions
		// reject addHeaderView after an adapter is set.
		listView.addHeaderView(getHeaderView());
		listView.addFooterView(getFooterView());
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Raw positions count the header. Example: with one header, a tap on the first
				// doctor arrives as 1 and becomes index 0; a footer tap becomes datas.length() and
				// fails the bounds check.
				position = position - listView.getHeaderViewsCount();
				
				if(datas.length() > 0 && position >= 0 && position < datas.length()) {
					JSONObject obj = ModelUtil.getModel(datas, position);
					
					Intent detail = new Intent();
					detail.setClass(MenzhenZhuanjiaActivity.this, ZhuanjiaDetailActivity.class);
					detail.putExtra("id", ModelUtil.getStringValue(obj, "DoctorID"));
					// Request 1069 lets onActivityResult forward the detail screen's result codes.
					startActivityForResult(detail, 1069);
				}
			}
			
		});
		
		pullListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

			@Override
			public void onLastItemVisible() {
				// Example: totalCount 45 and 40 loaded rows means another page is fetched; at 45
				// rows the footer hides. The loading check stops repeated end-of-list callbacks
				// from incrementing pageIndex more than once per outstanding request.
				if(totalCount > datas.length()) {
					footer.setVisibility(View.VISIBLE);
					if(!loading) {
						pageIndex += 1;
						getDatas();
					}
				} else {
					footer.setVisibility(View.GONE);
				}
			}
			
		});
		
		pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Every reload path ends here: filter selections call
				// pullListView.setRefreshing(), and this listener restarts at page 0, so the
				// response replaces the list rather than appending.
				pageIndex = 0;
				getDatas();
			}
			
		});
		
		//侧滑菜单初始化
		setBehindContentView(R.layout.activity_zhuanjia_right_menu);
		menu = getSlidingMenu();
		menu.setMode(1);
		menu.setTouchModeAbove(2);
		menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		menu.setFadeDegree(0.35f);
		
		//侧滑菜单中功能按钮初始化
		cityTxt = (TextView) ButterKnife.findById(menu, R.id.zhuanjia_right_city_txt);
		yiyuanTxt = (TextView) ButterKnife.findById(menu, R.id.zhuanjia_right_yiyuan_txt);
		checkbox = (ImageView) ButterKnife.findById(menu, R.id.yuyue_checkbox);
		
		// The tag holds a Boolean that getDatas and the switch handler cast directly, so it must
		// be set before any request; true sends IsAppointment "1".
		checkbox.setTag(true);
		
		ButterKnife.findById(menu, R.id.title_left_btn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(menu != null) {
					menu.toggle();
				}
			}
			
		});
		
		ButterKnife.findById(menu, R.id.title_right_btn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reset clears province, hospital and the switch in the menu only; nothing reloads
				// until submit is pressed.
				shengModel = null;
				cityTxt.setText("");
				yiyuanModel = null;
				yiyuanTxt.setText("");
				checkbox.setTag(true);
				checkbox.setImageResource(R.drawable.switch_select);
			}
			
		});
		
		ButterKnife.findById(menu, R.id.zhuanjia_right_city).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent city = new Intent();
				city.setClass(MenzhenZhuanjiaActivity.this, CitySelectActivity.class);
				city.putExtra("selectModel", shengModel == null ? "" : shengModel.toString());
				
				startActivityForResult(city, 1002);
			}
			
		});
		
		ButterKnife.findById(menu, R.id.zhuanjia_right_yiyuan).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A hospital can be chosen only after a province whose PID is not "0"; that
				// province is passed along with the current hospital.
				if(shengModel != null && !ModelUtil.getStringValue(shengModel, "PID").equals("0")) {
					Intent yiyuan = new Intent();
					yiyuan.setClass(MenzhenZhuanjiaActivity.this, YiyuanActivity.class);
					yiyuan.putExtra("selectModel", yiyuanModel == null ? "" : yiyuanModel.toString());
					yiyuan.putExtra("shengModel", shengModel == null ? "" : shengModel.toString());
					startActivityForResult(yiyuan, 1003);
				} else {
					UIHelper.showToast(MenzhenZhuanjiaActivity.this, "请先选择所在地", null);
				}
			}
			
		});
		
		ButterKnife.findById(menu, R.id.shaixuan_submit_btn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Submit keeps the menu choices but clears the three top filters and the name,
				// closes the filter panel, and reloads from page 0.
				if(menu != null) {
					menu.toggle();
					serviceOrientationID = "0";
					titleID = "0";
					departmentID = "0";
					
					typeTxt1.setText("咨询方向");
					typeTxt2.setText("选择科室");
					typeTxt3.setText("医生职称");
					findLayout.performClick();
					
					dname = "";
					
					pullListView.setRefreshing();
				}
			}
			
		});
		
		ButterKnife.findById(menu, R.id.yuyue_checkbox_btn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				boolean isAppointment = (Boolean) checkbox.getTag();
				if(isAppointment) {
					checkbox.setImageResource(R.drawable.switch_no_select);
					checkbox.setTag(false);
				} else {
					checkbox.setImageResource(R.drawable.switch_select);
					checkbox.setTag(true);
				}
			}
			
		});
	}
	
	/** 无数据布局 **/
	private TextView noDataTxt;
	/**
	 * The header carries the empty-list message, made visible only when a page-0 response has no
	 * rows.
	 */
	private View getHeaderView() {
		View headView = getLayoutInflater().inflate(R.layout.activity_no_data_header, null);
		noDataTxt = ButterKnife.findById(headView, R.id.no_data_tishi_txt);
		noDataTxt.setText("( >﹏<。) \n暂无医生数据");
		noDataTxt.setVisibility(View.GONE);
		return headView;
	}
	/** 更多尾部 **/
	private View footer;
	/**
	 * The footer's more-indicator is shown or hidden from onLastItemVisible.
	 */
	private View getFooterView() {
		View v = getLayoutInflater().inflate(R.layout.list_more_footer, null);
		footer = ButterKnife.findById(v, R.id.footer_view);
		return v;
	}
	
	/**
	 * Rebuilds the ServiceOrientation panel from fangxiangData, tagging each row with its JSON
	 * object. Tapping a row makes it the only active filter: the name, province and hospital are
	 * cleared, the switch returns to true, and the other two IDs go to "0"; then the panel closes
	 * and the list reloads. The label check at the end of the loop is how an ID preset from the
	 * intent gets its name. Example: extra type 4 with data "7" sets typeTxt1 to the entry whose
	 * ServiceOrientationID is "7" once the first response arrives.
	 */
	private void initFangxiang() {
		fangxiangLayout.removeAllViews();
		
		for(int i=0;i<fangxiangData.length();i++) {
			JSONObject model = ModelUtil.getModel(fangxiangData, i);
			
			View view = getLayoutInflater().inflate(R.layout.activity_zhuanjia_find_item, null);
			LinearLayout item = (LinearLayout) view.findViewById(R.id.find_item);
			TextView name = (TextView) view.findViewById(R.id.find_name);
			TextView detail = (TextView) view.findViewById(R.id.find_detail);
			
			name.setText(ModelUtil.getStringValue(model, "ServiceOrientation"));
			// The detail text gets a " : " prefix only when ServiceOrientationDetail is non-empty,
			// so empty details show nothing.
			if(TextUtils.isEmpty(ModelUtil.getStringValue(model, "ServiceOrientationDetail"))) {
				detail.setText("");
			} else {
				detail.setText(" : " + ModelUtil.getStringValue(model, "ServiceOrientationDetail"));
			}
			
			item.setTag(model);
			item.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					JSONObject temp = (JSONObject) v.getTag();
					
					dname = "";
					shengModel = null;
					yiyuanModel = null;
					cityTxt.setText("");
					yiyuanTxt.setText("");
					checkbox.setTag(true);
					checkbox.setImageResource(R.drawable.switch_select);
					
					serviceOrientationID = ModelUtil.getStringValue(temp, "ServiceOrientationID");
					titleID = "0";
					departmentID = "0";
					// An option whose ID is "0" leaves the default button label.
					if("0".equals(serviceOrientationID)) {
						typeTxt1.setText("咨询方向");
					} else {
						typeTxt1.setText(ModelUtil.getStringValue(temp, "ServiceOrientation"));
					}
					typeTxt2.setText("选择科室");
					typeTxt3.setText("医生职称");
					
					findLayout.performClick();
					pullListView.setRefreshing();
				}
				
			});
			
			if(ModelUtil.getStringValue(model, "ServiceOrientationID").equals(serviceOrientationID) && !"0".equals(serviceOrientationID)) {
				typeTxt1.setText(ModelUtil.getStringValue(model, "ServiceOrientation"));
			}
			
			fangxiangLayout.addView(view);
		}
	}
	
	/**
	 * Same pattern as initFangxiang for Departments: choosing one clears every other filter, and
	 * the loop restores typeTxt2 for the current DepartmentID. It has no detail text.
	 */
	private void initKeshi() {
		keshiLayout.removeAllViews();
		
		for(int i=0;i<keshiData.length();i++) {
			JSONObject model = ModelUtil.getModel(keshiData, i);
			
			View view = getLayoutInflater().inflate(R.layout.activity_zhuanjia_find_item, null);
			LinearLayout item = (LinearLayout) view.findViewById(R.id.find_item);
			TextView name = (TextView) view.findViewById(R.id.find_name);
			TextView detail = (TextView) view.findViewById(R.id.find_detail);
			
			name.setText(ModelUtil.getStringValue(model, "Department"));
			detail.setText("");
			
			item.setTag(model);
			item.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					JSONObject temp = (JSONObject) v.getTag();
					
					dname = "";
					shengModel = null;
					yiyuanModel = null;
					cityTxt.setText("");
					yiyuanTxt.setText("");
					checkbox.setTag(true);
					checkbox.setImageResource(R.drawable.switch_select);
					
					departmentID = ModelUtil.getStringValue(temp, "DepartmentID");
					titleID = "0";
					serviceOrientationID = "0";
					typeTxt1.setText("咨询方向");
					if("0".equals(departmentID)) {
						typeTxt2.setText("选择科室");
					} else {
						typeTxt2.setText(ModelUtil.getStringValue(temp, "Department"));
					}
					typeTxt3.setText("医生职称");
					
					findLayout.performClick();
					pullListView.setRefreshing();
				}
				
			});
			
			if(ModelUtil.getStringValue(model, "DepartmentID").equals(departmentID) && !"0".equals(departmentID)) {
				typeTxt2.setText(ModelUtil.getStringValue(model, "Department"));
			}
			
			keshiLayout.addView(view);
		}
	}
	
	/**
	 * Same pattern for Titles, keyed by TitleID, with the label on typeTxt3.
	 */
	private void initZhicheng() {
		zhichengLayout.removeAllViews();
		
		for(int i=0;i<zhichengData.length();i++) {
			JSONObject model = ModelUtil.getModel(zhichengData, i);
			
			View view = getLayoutInflater().inflate(R.layout.activity_zhuanjia_find_item, null);
			LinearLayout item = (LinearLayout) view.findViewById(R.id.find_item);
			TextView name = (TextView) view.findViewById(R.id.find_name);
			TextView detail = (TextView) view.findViewById(R.id.find_detail);
			
			name.setText(ModelUtil.getStringValue(model, "Title"));
			detail.setText("");
			
			item.setTag(model);
			item.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					JSONObject temp = (JSONObject) v.getTag();
					
					dname = "";
					shengModel = null;
					yiyuanModel = null;
					cityTxt.setText("");
					yiyuanTxt.setText("");
					checkbox.setTag(true);
					checkbox.setImageResource(R.drawable.switch_select);
					
					titleID = ModelUtil.getStringValue(temp, "TitleID");
					departmentID = "0";
					serviceOrientationID = "0";
					typeTxt1.setText("咨询方向");
					typeTxt2.setText("选择科室");
					if("0".equals(titleID)) {
						typeTxt3.setText("医生职称");
					} else {
						typeTxt3.setText(ModelUtil.getStringValue(temp, "Title"));
					}
					
					findLayout.performClick();
					pullListView.setRefreshing();
				}
				
			});
			
			if(ModelUtil.getStringValue(model, "TitleID").equals(titleID) && !"0".equals(titleID)) {
				typeTxt3.setText(ModelUtil.getStringValue(model, "Title"));
			}
			
			zhichengLayout.addView(view);
		}
	}
	
	/**
	 * Hands the whole array and the current picDomain to the adapter, both after a replacement and
	 * after an append.
	 */
	private void initData() {
		adapter.notifyDataSetChanged(datas, picDomain);
	}
	
	/**
	 * Sends every current filter. PID and HospitalID are added only when a province or hospital is
	 * chosen, and a fixed PageSize of 20 together with TotalCount decides how many pages exist.
	 */
	private void getDatas() {
		HttpParamModel params = new HttpParamModel();
		params.add("TitleID", titleID);// 0 为全部
		params.add("ServiceOrientationID", serviceOrientationID);// 0 为全部
		params.add("DepartmentID", departmentID);// 0 为全部
		params.add("DName", dname);
		if(shengModel != null) {
			params.add("PID", ModelUtil.getStringValue(shengModel, "PID"));
		}
		if(yiyuanModel != null) {
			params.add("HospitalID", ModelUtil.getStringValue(yiyuanModel, "HospitalID"));
		}
		boolean bool = (Boolean) checkbox.getTag();
		if(bool) {
			params.add("IsAppointment", "1");
		} else {
			params.add("IsAppointment", "0");
		}
		params.add("PageIndex", ""+pageIndex);
		params.add("PageSize", "20");
		
		LogUtil.i("params", "url=https://clinic-api.example/api/UClinicAppointmentApp/PostUClinicDoctorList");
		
		// Each request takes a new sequence number, and every callback returns early unless it
		// belongs to the latest request. Example: page 1 is in flight as seq 3 when the user pulls
		// to refresh (seq 4); the late page-1 answer is ignored, so it neither appends to the new
		// list nor clears loading.
		final int seq = ++requestSeq;
		loading = true;
		
		httpUtil.post(this, getClass().getName(), "https://clinic-api.example/api/UClinicAppointmentApp/PostUClinicDoctorList", params, new HttpResponseHandler() {

			@Override
			public void onSuccess(JSONObject model, String response) {
				if(seq != requestSeq) {
					return;
				}
				
				JSONArray array = ModelUtil.getArrayValue(model, "DoctorR");
				
				// pageIndex is read when the response arrives. This matches the request because
				// only the latest response is handled and pageIndex changes only just before a new
				// request.
				if(pageIndex == 0) {
					picDomain = ModelUtil.getStringValue(model, "PicDomain");
					totalCount = ModelUtil.getIntValue(model, "TotalCount");
					
					datas = ModelUtil.getArrayValue(model, "DoctorR");
					
					fangxiangData = ModelUtil.getArrayValue(model, "ServiceOrientations");
					
					keshiData = ModelUtil.getArrayValue(model, "Departments");
					
					zhichengData = ModelUtil.getArrayValue(model, "Titles");
					
					initFangxiang();
					initKeshi();
					initZhicheng();
					
					initData();
					
					if(datas.length() > 0) {
						noDataTxt.setVisibility(View.GONE);
					} else {
						noDataTxt.setVisibility(View.VISIBLE);
					}
				} else {
					// An empty later page rolls pageIndex back, so the next scroll to the end asks
					// for the same page again.
					if(array.length() > 0) {
						for(int i=0;i<array.length();i++) {
							datas.put(ModelUtil.getModel(array, i));
						}
						
						initData();
					} else {
						pageIndex--;
					}
				}
			}

			@Override
			public void startSuccess() {
				if(seq != requestSeq) {
					return;
				}
				loading = false;
				progressUtil.hideProgress();
				pullListView.onRefreshComplete();
			}

			@Override
			public void pageChange() {
				if(seq != requestSeq) {
					return;
				}
				loading = false;
				if(pageIndex != 0) {
					pageIndex --;
				}
			}
			
		});
	}
	
	/**
	 * Set in initUi; the toggle handlers still check it for null.
	 */
	private SlidingMenu menu;
	
	private TextView cityTxt;
	/**
	 * Chosen province as returned by the city screen (PID, PName); null means no PID parameter is
	 * sent.
	 */
	private JSONObject shengModel;// 当前选择城市
	
	private TextView yiyuanTxt;
	/**
	 * Chosen hospital (HospitalID, HospitalName); cleared whenever the province changes, because
	 * the hospital list depends on it.
	 */
	private JSONObject yiyuanModel;// 当前选择医院
	
	private ImageView checkbox;// 是不是只显示预约  对应IsAppointment
	
	/**
	 * Request codes: 1001 search, 1002 province, 1003 hospital, 1069 doctor detail; 2000 is the
	 * accepting result for the first three.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1001://结果跳转
			switch (resultCode) {
			// A successful search replaces every filter with just the returned name, closes the
			// panel and reloads.
			case 2000://成功 刷新数据
				serviceOrientationID = "0";
				titleID = "0";
				departmentID = "0";
				typeTxt1.setText("咨询方向");
				typeTxt2.setText("选择科室");
				typeTxt3.setText("医生职称");
				findLayout.performClick();
				
				shengModel = null;
				yiyuanModel = null;
				cityTxt.setText("");
				yiyuanTxt.setText("");
				checkbox.setTag(true);
				checkbox.setImageResource(R.drawable.switch_select);
				
				if(data != null) {
					dname = data.getStringExtra("dname");
				}
				
				pullListView.setRefreshing();
				break;
			// The search screen can return a doctor id directly; the detail screen then opens with
			// the same 1069 request as a list tap.
			case 2003:
				if(data != null) {
					Intent detail = new Intent();
					detail.setClass(this, ZhuanjiaDetailActivity.class);
					detail.putExtra("id", data.getStringExtra("data"));
					startActivityForResult(detail, 1069);
				}
				break;
			}
			break;
		case 1002://选择城市
			switch (resultCode) {
			case 2000:
				shengModel = ModelUtil.getModel(data.getStringExtra("data"));
				cityTxt.setText(ModelUtil.getStringValue(shengModel, "PName"));
				yiyuanTxt.setText("");
				yiyuanModel = null;
				break;
			}
			break;
		case 1003://选择医院
			switch (resultCode) {
			case 2000:
				yiyuanModel = ModelUtil.getModel(data.getStringExtra("data"));
				yiyuanTxt.setText(ModelUtil.getStringValue(yiyuanModel, "HospitalName"));
				break;
			}
			break;
		case 1069:
			switch (resultCode) {
			// These detail results are passed to this screen's caller and the screen closes; other
			// codes leave it open.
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

	/**
	 * Back goes through returnBtn, which finishes the activity; focus and camera keys are consumed
	 * and do nothing.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnBtn.performClick();
		} else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
			// 拦截, 不做处理
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
}
