/*
 * Shows the user's orders in four tabs: phone bookings, clinic bookings, shop orders and
 * point-exchange orders. Each tab has its own pull-to-refresh list, adapter, JSON buffer, page
 * index and end/loading flags. onCreate reads the "type" and "initTopType" extras, and initUi
 * wires every list, picks which tabs are visible and simulates a click on the starting tab. A tab
 * click swaps highlight and body visibility and fetches page zero only when that tab's buffer is
 * empty; reaching the last item fetches the next page of 20, and a pull refetches page zero.
 * Detail screens open for a result, and result code 2000 asks the matching list to refresh.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.ui.adapter.WodeDingdanJifenAdapter;
import yuer.shopkv.com.shopkvyuer.ui.adapter.WodeDingdanMenzhenAdapter;
import yuer.shopkv.com.shopkvyuer.ui.adapter.WodeDingdanPhoneAdapter;
import yuer.shopkv.com.shopkvyuer.ui.adapter.WodeDingdanShopAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.ui.shop.JifenDingdanDetailActivity;
import yuer.shopkv.com.shopkvyuer.ui.shop.ShopDingdanDetailActivity;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.LogUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshExpandableListView;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

/**
 * Activity whose four tab sections share one layout; only the selected section's body is visible
 * at a time, tracked by topType.
 */
public class WodeDingdanActivity extends BaseActivity
{
	@BindView(R.id.title_return_btn)
	ImageButton returnBtn;
	@BindView(R.id.title_txt)
	TextView titleTxt;
	@BindView(R.id.phone_tab_layout)
	RelativeLayout phoneTabLayout;
	@BindView(R.id.menzhen_tab_layout)
	RelativeLayout menzhenTabLayout;
	@BindView(R.id.shop_tab_layout)
	RelativeLayout shopTabLayout;
	@BindView(R.id.jifen_tab_layout)
	RelativeLayout jifenTabLayout;
	@BindView(R.id.tab_layout_line)
	View tabLayoutLine;

	@BindView(R.id.phone_tab_txt)
	TextView phoneTxt;
	@BindView(R.id.phone_tab_line)
	View phoneLine;
	@BindView(R.id.phone_tab_body)
	RelativeLayout phoneBody;
	@BindView(R.id.phone_list)
	PullToRefreshListView pullPhoneList;
	@BindView(R.id.phone_progress)
	ProgressBar phonePro;
	/**
	 * Inner ListView taken from the pull-to-refresh wrapper in initUi; headers, footer, adapter
	 * and item clicks are attached to it rather than to the wrapper.
	 */
	private ListView phoneList;
	private WodeDingdanPhoneAdapter phoneAdapter;
	private View phoneFooter;
	private View phoneheaderView;
	private TextView phoneNodataTxt;

	/**
	 * All phone orders loaded so far: a page-zero response replaces it wholesale and later pages
	 * extend it, and item clicks index into it after subtracting the header count.
	 */
	private JSONArray phoneDatas = new JSONArray();
	/**
	 * Zero-based page number sent as PageIndex; the last-item listener raises it before a
	 * load-more request and pageChange lowers it again.
	 */
	private int phonePageIndex = 0;
	/**
	 * Set once a response brings fewer than 20 rows, after which reaching the list end only hides
	 * the footer; the next page-zero response clears it.
	 */
	private boolean phoneIsEnd = false;
	/**
	 * Set when a load-more request starts and cleared in startSuccess, so repeated last-item
	 * callbacks while a page is in flight do not send duplicate requests.
	 */
	private boolean phoneIsLoadingMore = false;

	@BindView(R.id.menzhen_tab_txt)
	TextView menzhenTxt;
	@BindView(R.id.menzhen_tab_line)
	View menzhenLine;
	@BindView(R.id.menzhen_tab_body)
	RelativeLayout menzhenBody;
	@BindView(R.id.menzhen_list)
	PullToRefreshListView pullMenzhenList;
	@BindView(R.id.menzhen_progress)
	ProgressBar menzhenPro;
	private ListView menzhenList;
	private WodeDingdanMenzhenAdapter menzhenAdapter;
	private View menzhenFooter;
	private View menzhenheaderView;
	private TextView menzhenNodataTxt;

	/**
	 * Clinic counterpart of phoneDatas, with the same paging rules for the three fields below it.
	 */
	private JSONArray menZhenDatas = new JSONArray();
	private int menzhenPageIndex = 0;
	private boolean menzhenIsEnd = false;
	private boolean menzhenIsLoadingMore = false;


	@BindView(R.id.shop_tab_txt)
	TextView shopTxt;
	@BindView(R.id.shop_tab_line)
	View shopLine;
	@BindView(R.id.shop_tab_body)
	RelativeLayout shopBody;
	@BindView(R.id.shop_list)
	PullToRefreshExpandableListView pullShopList;
	@BindView(R.id.shop_progress)
	ProgressBar shopPro;
	private ExpandableListView shopList;
	private WodeDingdanShopAdapter shopAdapter;
	private View shopFooter;
	private View shopheaderView;
	private TextView shopNodataTxt;

	/**
	 * Shop orders, one per ExpandableListView group; the group index from a click is used directly
	 * as the array index.
	 */
	private JSONArray shopDatas = new JSONArray();
	private int shopPageIndex = 0;
	private boolean shopIsEnd = false;
	private boolean shopIsLoadingMore = false;


	@BindView(R.id.jifen_tab_txt)
	TextView jifenTxt;
	@BindView(R.id.jifen_tab_line)
	View jifenLine;
	@BindView(R.id.jifen_tab_body)
	RelativeLayout jifenBody;
	@BindView(R.id.jifen_list)
	PullToRefreshListView pullJifenList;
	@BindView(R.id.jifen_progress)
	ProgressBar jifenPro;
	private ListView jifenList;
	private WodeDingdanJifenAdapter jifenAdapter;
	private View jifenFooter;
	private View jifenheaderView;
	private TextView jifenNodataTxt;

	/**
	 * Point-exchange orders, paged the same way as the phone list.
	 */
	private JSONArray jifenDatas = new JSONArray();
	private int jifenPageIndex = 0;
	private boolean jifenIsEnd = false;
	private boolean jifenIsLoadingMore = false;

	/**
	 * Shared by all four adapters; the phone, clinic and shop page-zero responses each overwrite
	 * it with their PicDomain, while the exchange handler passes on whatever value is currently
	 * stored.
	 */
	private String picDomain;
	private int initTopType = 1; //初始进来 顶部显示标志  1-电话预约  2-商品订单  3-积分订单 4-门诊预约
	/**
	 * Currently selected tab, using the initTopType numbering; 0 means none, so the first
	 * simulated tab click in initUi passes the topType check in onclick.
	 */
	private int topType = 0;
	private int type = 1;//1-- 我的订单  2 -- 待通话  3--待收货 4--待评价

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The layout must be set before ButterKnife.bind, because binding looks up the views in
		// it.
		setContentView(R.layout.activity_wodedingdan);
		unbinder = ButterKnife.bind(this);
		UIHelper.initSystemBar(this);
		// Both extras default to 1, so a launch without extras shows all tabs and opens on phone
		// bookings.
		type = getIntent().getIntExtra("type", 1);
		initTopType = getIntent().getIntExtra("initTopType", 1);
		// initUi runs after binding because it dereferences the bound views.
		initUi();
	}

	/**
	 * Single click handler for the back button and the four tabs; initUi also reaches it through
	 * performClick.
	 */
	@OnClick({R.id.title_return_btn, R.id.phone_tab_layout, R.id.shop_tab_layout, R.id.jifen_tab_layout, R.id.menzhen_tab_layout})
	public void onclick(View v)
	{
		switch (v.getId())
		{
		case R.id.title_return_btn:
			finish();
			break;
		case R.id.phone_tab_layout://1-电话预约
			// Re-clicking the tab already shown does nothing, so it neither re-colours nor
			// reloads.
			if (topType != 1)
			{
				topType = 1;
				phoneTxt.setTextColor(UIHelper.getColor(this, R.color.fenhongse));
				phoneLine.setVisibility(View.VISIBLE);
				phoneBody.setVisibility(View.VISIBLE);

				shopTxt.setTextColor(UIHelper.getColor(this, R.color.biaoti));
				shopLine.setVisibility(View.GONE);
				shopBody.setVisibility(View.GONE);

				jifenTxt.setTextColor(UIHelper.getColor(this, R.color.biaoti));
				jifenLine.setVisibility(View.GONE);
				jifenBody.setVisibility(View.GONE);

				menzhenTxt.setTextColor(UIHelper.getColor(this, R.color.biaoti));
				menzhenLine.setVisibility(View.GONE);
				menzhenBody.setVisibility(View.GONE);
				// Only an empty buffer triggers a fetch with the progress bar, so returning to a
				// tab keeps its loaded pages; a tab whose first load returned zero rows is fetched
				// again on each return.
				if (phoneDatas.length() <= 0)
				{
					getPhoneDatas(true);
				}
			}

			break;

		case R.id.menzhen_tab_layout://4-门诊预约
			// Same pattern as the phone case, for clinic bookings (tab number 4).
			if (topType != 4)
			{
				topType = 4;
				phoneTxt.setTextColor(UIHelper.getColor(this, R.color.biaoti));
				phoneLine.setVisibility(View.GONE);
				phoneBody.setVisibility(View.GONE);

				shopTxt.setTextColor(UIHelper.getColor(this, R.color.biaoti));
				shopLine.setVisibility(View.GONE);
				shopBody.setVisibility(View.GONE);

				jifenTxt.setTextColor(UIHelper.getColor(this, R.color.biaoti));
				jifenLine.setVisibility(View.GONE);
				jifenBody.setVisibility(View.GONE);

				menzhenTxt.setTextColor(UIHelper.getColor(this, R.color.fenhongse));
				menzhenLine.setVisibility(View.VISIBLE);
				menzhenBody.setVisibility(View.VISIBLE);
				if (menZhenDatas.length() <= 0)
				{
					getMenzhenDatas(true);
				}
			}
			break;


		case R.id.shop_tab_layout://2-商品订单
			if (topType != 2)
			{
				topType = 2;
				phoneTxt.setTextColor(UIHelper.getColor(this, R.color.biaoti));
				phoneLine.setVisibility(View.GONE);
				phoneBody.setVisibility(View.GONE);

				shopTxt.setTextColor(UIHelper.getColor(this, R.color.fenhongse));
				shopLine.setVisibility(View.VISIBLE);
				shopBody.setVisibility(View.VISIBLE);

				jifenTxt.setTextColor(UIHelper.getColor(this, R.color.biaoti));
				jifenLine.setVisibility(View.GONE);
				jifenBody.setVisibility(View.GONE);

				menzhenTxt.setTextColor(UIHelper.getColor(this, R.color.biaoti));
				menzhenLine.setVisibility(View.GONE);
				menzhenBody.setVisibility(View.GONE);
				if (shopDatas.length() <= 0)
				{
					getShopDatas(true);
				}
			}
			break;


		case R.id.jifen_tab_layout://3-积分订单
			if (topType != 3)
			{
				topType = 3;
				phoneTxt.setTextColor(UIHelper.getColor(this, R.color.biaoti));
				phoneLine.setVisibility(View.GONE);
				phoneBody.setVisibility(View.GONE);

				shopTxt.setTextColor(UIHelper.getColor(this, R.color.biaoti));
				shopLine.setVisibility(View.GONE);
				shopBody.setVisibility(View.GONE);

				jifenTxt.setTextColor(UIHelper.getColor(this, R.color.fenhongse));
				jifenLine.setVisibility(View.VISIBLE);
				jifenBody.setVisibility(View.VISIBLE);

				menzhenTxt.setTextColor(UIHelper.getColor(this, R.color.biaoti));
				menzhenLine.setVisibility(View.GONE);
				menzhenBody.setVisibility(View.GONE);
				if (jifenDatas.length() <= 0)
				{
					getJifenDatas(true);
				}
			}
			break;
		}
	}

	private void initUi()
	{
		returnBtn.setVisibility(View.VISIBLE);

		// Header and footer are added before setAdapter, which older ListView versions require.
		phoneList = pullPhoneList.getRefreshableView();
		// The adapter starts with no data and receives the JSON array and picture domain through
		// notifyDataSetChanged after each response.
		phoneAdapter = new WodeDingdanPhoneAdapter(this, null);
		getPhoneHeaderView();
		phoneList.addFooterView(getPhoneFooterView());
		phoneList.setAdapter(phoneAdapter);
		phoneList.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// The no-data header sits at position 0, so with one header a tap at position 3
				// maps to phoneDatas index 2; taps on the header or the footer fall outside the
				// range check and are ignored.
				int index = position - phoneList.getHeaderViewsCount();
				if (phoneDatas.length() > 0 && index >= 0 && index < phoneDatas.length())
				{
					JSONObject obj = ModelUtil.getModel(phoneDatas, index);
					Intent detail = new Intent();
					detail.setClass(WodeDingdanActivity.this, YuyueDetailActivity.class);
					detail.putExtra("OrderID", ModelUtil.getStringValue(obj, "OrderID"));
					// Request code 1039 lets onActivityResult refresh this list when the detail
					// screen returns 2000.
					startActivityForResult(detail, 1039);
				}
			}
		});
		pullPhoneList.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener()
		{
			@Override
			public void onLastItemVisible()
			{
				// Once the last page is known, the footer is hidden and no request is made;
				// otherwise the page index advances before the call, so getPhoneDatas sends the
				// next page.
				if (phoneIsEnd)
				{
					phoneFooter.setVisibility(View.GONE);
				} else if (!phoneIsLoadingMore)
				{
					phoneFooter.setVisibility(View.VISIBLE);
					phoneIsLoadingMore = true;
					phonePageIndex++;
					getPhoneDatas(false);
				}
			}
		});
		pullPhoneList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>()
		{
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView)
			{
				// A pull resets to page zero, whose response replaces the buffer; false skips the
				// centre progress bar because the pull indicator is already showing.
				phonePageIndex = 0;
				getPhoneDatas(false);
			}
		});


		menzhenList = pullMenzhenList.getRefreshableView();
		menzhenAdapter = new WodeDingdanMenzhenAdapter(this);
		getMenzhenHeaderView();
		menzhenList.addFooterView(getMenzhenFooterView());
		menzhenList.setAdapter(menzhenAdapter);
		menzhenList.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Same header offset as the phone list; request code 1077 marks clinic details in
				// onActivityResult.
				int index = position - menzhenList.getHeaderViewsCount();
				if (menZhenDatas.length() > 0 && index >= 0 && index < menZhenDatas.length())
				{
					JSONObject obj = ModelUtil.getModel(menZhenDatas, index);
					Intent detail = new Intent();
					detail.setClass(WodeDingdanActivity.this, MenzhenYuyueDetailActivity.class);
					detail.putExtra("OrderID", ModelUtil.getStringValue(obj, "OrderID"));
					startActivityForResult(detail, 1077);
				}
			}
		});
		pullMenzhenList.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener()
		{
			@Override
			public void onLastItemVisible()
			{
				if (menzhenIsEnd)
				{
					menzhenFooter.setVisibility(View.GONE);
				} else if (!menzhenIsLoadingMore)
				{
					menzhenFooter.setVisibility(View.VISIBLE);
					menzhenIsLoadingMore = true;
					menzhenPageIndex++;
					getMenzhenDatas(false);
				}
			}
		});
		pullMenzhenList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>()
		{
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView)
			{
				menzhenPageIndex = 0;
				getMenzhenDatas(false);
			}
		});

		shopList = pullShopList.getRefreshableView();
		// Like the phone adapter, the shop adapter is built without data and filled through
		// notifyDataSetChanged.
		shopAdapter = new WodeDingdanShopAdapter(this, null, null, null);
		getShopHeaderView();
		shopList.addFooterView(getShopFooterView());
		shopList.setAdapter(shopAdapter);
		shopList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener()
		{
			@Override
			public boolean onGroupClick(ExpandableListView parent, View view, int index, long id)
			{
				// For groups, the index passed in is used directly against shopDatas; request code
				// 1056 marks shop order details.
				if (shopDatas.length() > 0 && index >= 0 && index < shopDatas.length())
				{
					JSONObject obj = ModelUtil.getModel(shopDatas, index);
					Intent detail = new Intent();
					detail.setClass(WodeDingdanActivity.this, ShopDingdanDetailActivity.class);
					detail.putExtra("OrderID", ModelUtil.getStringValue(obj, "OrderID"));
					startActivityForResult(detail, 1056);
				}
				// Returning true consumes the click, so tapping a group does not expand or
				// collapse it.
				return true;
			}
		});
		pullShopList.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener()
		{
			@Override
			public void onLastItemVisible()
			{
				if (shopIsEnd)
				{
					shopFooter.setVisibility(View.GONE);
				} else if (!shopIsLoadingMore)
				{
					shopFooter.setVisibility(View.VISIBLE);
					shopIsLoadingMore = true;
					shopPageIndex++;
					getShopDatas(false);
				}
			}
		});
		pullShopList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ExpandableListView>()
		{
			@Override
			public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView)
			{
				shopPageIndex = 0;
				getShopDatas(false);
			}
		});

		jifenList = pullJifenList.getRefreshableView();
		jifenAdapter = new WodeDingdanJifenAdapter(this);
		getJifenHeaderView();
		jifenList.addFooterView(getJifenFooterView());
		jifenList.setAdapter(jifenAdapter);
		jifenList.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Header offset again; request code 1059 has no case in onActivityResult, so
				// returning from an exchange detail leaves this list as it was.
				int index = position - jifenList.getHeaderViewsCount();
				if (jifenDatas.length() > 0 && index >= 0 && index < jifenDatas.length())
				{
					JSONObject obj = ModelUtil.getModel(jifenDatas, index);
					Intent detail = new Intent();
					detail.setClass(WodeDingdanActivity.this, JifenDingdanDetailActivity.class);
					detail.putExtra("OrderID", ModelUtil.getStringValue(obj, "OrderID"));
					startActivityForResult(detail, 1059);
				}
			}
		});
		pullJifenList.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener()
		{
			@Override
			public void onLastItemVisible()
			{
				if (jifenIsEnd)
				{
					jifenFooter.setVisibility(View.GONE);
				} else if (!jifenIsLoadingMore)
				{
					jifenFooter.setVisibility(View.VISIBLE);
					jifenIsLoadingMore = true;
					jifenPageIndex++;
					getJifenDatas(false);
				}
			}
		});
		pullJifenList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>()
		{
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView)
			{
				jifenPageIndex = 0;
				getJifenDatas(false);
			}
		});


		// Chooses title, visible tabs and starting tab from the launch type; performClick still
		// calls the listener on a tab whose layout is GONE, which is how type 2 opens the phone
		// list with no tab strip. A type outside 1 to 4 selects no tab and loads nothing.
		switch (type)
		{
		case 1: //1-- 我的订单
			titleTxt.setText("我的订单");
			phoneTabLayout.setVisibility(View.VISIBLE);
			shopTabLayout.setVisibility(View.VISIBLE);
			jifenTabLayout.setVisibility(View.VISIBLE);
			tabLayoutLine.setVisibility(View.VISIBLE);
			menzhenTabLayout.setVisibility(View.VISIBLE);
			// For the full order view, initTopType picks the first tab; a value outside 1 to 4
			// selects no tab and loads nothing.
			switch (initTopType)
			{
			case 1://1-电话预约
				phoneTabLayout.performClick();
				break;
			case 2://2-商品订单
				shopTabLayout.performClick();
				break;
			case 3://3-积分订单
				jifenTabLayout.performClick();
				break;
			case 4://4-门诊预约
				menzhenTabLayout.performClick();
				break;
			}
			break;
		case 2: //2 -- 待通话
			titleTxt.setText("待通话订单");
			phoneTabLayout.setVisibility(View.GONE);
			shopTabLayout.setVisibility(View.GONE);
			jifenTabLayout.setVisibility(View.GONE);
			tabLayoutLine.setVisibility(View.GONE);
			menzhenTabLayout.setVisibility(View.GONE);
			phoneTabLayout.performClick();
			break;
		// Awaiting receipt offers only the shop and exchange tabs and starts on shop.
		case 3://3--待收货
			titleTxt.setText("待收货订单");
			phoneTabLayout.setVisibility(View.GONE);
			shopTabLayout.setVisibility(View.VISIBLE);
			jifenTabLayout.setVisibility(View.VISIBLE);
			tabLayoutLine.setVisibility(View.VISIBLE);
			menzhenTabLayout.setVisibility(View.GONE);
			shopTabLayout.performClick();
			break;
		// Awaiting review hides only the exchange tab and starts on phone bookings.
		case 4://4--待评价
			titleTxt.setText("待评价订单");
			phoneTabLayout.setVisibility(View.VISIBLE);
			shopTabLayout.setVisibility(View.VISIBLE);
			jifenTabLayout.setVisibility(View.GONE);
			tabLayoutLine.setVisibility(View.VISIBLE);
			menzhenTabLayout.setVisibility(View.VISIBLE);
			phoneTabLayout.performClick();
			break;
		}

	}

	/**
	 * Builds the no-data header once; the header row stays in the list at all times and only its
	 * text toggles, which is why item clicks subtract getHeaderViewsCount.
	 */
	private void getPhoneHeaderView()
	{
		phoneheaderView = getLayoutInflater().inflate(R.layout.activity_no_data_header, null);
		phoneNodataTxt = ButterKnife.findById(phoneheaderView, R.id.no_data_tishi_txt);
		phoneNodataTxt.setText("( >﹏<。) \n暂无电话咨询数据");
		phoneList.addHeaderView(phoneheaderView);
		phoneNodataTxt.setVisibility(View.GONE);
	}

	/**
	 * Inflates the load-more footer and keeps its inner footer_view, which the last-item listener
	 * shows while loading and hides once paging has ended; the returned outer view is what gets
	 * added to the list.
	 */
	private View getPhoneFooterView()
	{
		View v = getLayoutInflater().inflate(R.layout.list_more_footer, null);
		phoneFooter = ButterKnife.findById(v, R.id.footer_view);
		return v;
	}


	private void getMenzhenHeaderView()
	{
		menzhenheaderView = getLayoutInflater().inflate(R.layout.activity_no_data_header, null);
		menzhenNodataTxt = ButterKnife.findById(menzhenheaderView, R.id.no_data_tishi_txt);
		menzhenNodataTxt.setText("( >﹏<。) \n暂无门诊预约数据");
		menzhenList.addHeaderView(menzhenheaderView);
		menzhenNodataTxt.setVisibility(View.GONE);
	}

	private View getMenzhenFooterView()
	{
		View v = getLayoutInflater().inflate(R.layout.list_more_footer, null);
		menzhenFooter = ButterKnife.findById(v, R.id.footer_view);
		return v;
	}


	private void getShopHeaderView()
	{
		shopheaderView = getLayoutInflater().inflate(R.layout.activity_no_data_header, null);
		shopNodataTxt = ButterKnife.findById(shopheaderView, R.id.no_data_tishi_txt);
		shopNodataTxt.setText("( >﹏<。) \n亲还没淘到好东西，先逛逛呗 。");
		shopList.addHeaderView(shopheaderView);
		shopNodataTxt.setVisibility(View.GONE);
	}

	private View getShopFooterView()
	{
		View v = getLayoutInflater().inflate(R.layout.list_more_footer, null);
		shopFooter = ButterKnife.findById(v, R.id.footer_view);
		return v;
	}


	private void getJifenHeaderView()
	{
		jifenheaderView = getLayoutInflater().inflate(R.layout.activity_no_data_header, null);
		jifenNodataTxt = ButterKnife.findById(jifenheaderView, R.id.no_data_tishi_txt);
		jifenNodataTxt.setText("( >﹏<。) \n亲还没兑换呢，去 个人中心-育儿币 看看吧。");
		jifenList.addHeaderView(jifenheaderView);
		jifenNodataTxt.setVisibility(View.GONE);
	}

	private View getJifenFooterView()
	{
		View v = getLayoutInflater().inflate(R.layout.list_more_footer, null);
		jifenFooter = ButterKnife.findById(v, R.id.footer_view);
		return v;
	}

	//  电话预约
	private void getPhoneDatas(boolean isShowPro)
	{
		// isShowPro is true only for first loads triggered by a tab click; load-more and pull
		// refresh pass false.
		if (isShowPro)
		{
			phonePro.setVisibility(View.VISIBLE);
		}
		// The empty message is hidden while the request runs and shown again only by a page-zero
		// response with no rows.
		phoneNodataTxt.setVisibility(View.GONE);
		HttpParamModel params = new HttpParamModel();
		// WaitOrAll for phone bookings: 2 for awaiting-call, 3 for awaiting-review, and 1 for
		// every other launch type.
		if (type == 2)//2 -- 待通话
		{
			params.add("WaitOrAll", String.format("%s", 2));
		} else if (type == 4)//4-待评价
		{
			params.add("WaitOrAll", String.format("%s", 3));
		} else
		{
			params.add("WaitOrAll", String.format("%s", 1));
		}
		params.add("PageIndex", String.format("%s", phonePageIndex));
		// Page size 20 must match the threshold in onSuccess that marks the last page.
		params.add("PageSize", String.format("%s", 20));

		LogUtil.i("params", "url=https://www.orders-api.example/api/UPersonalCenterApp/PostMyTelOrderList");

		httpUtil.post(WodeDingdanActivity.this, getClass().getName(), "https://www.orders-api.example/api/UPersonalCenterApp/PostMyTelOrderList", params, new HttpResponseHandler()
		{

			@Override
			public void startSuccess()
			{
				// Resets the in-flight flag, the centre progress bar and the pull indicator.
				phoneIsLoadingMore = false;
				phonePro.setVisibility(View.GONE);
				pullPhoneList.onRefreshComplete();
			}

			@Override
			public void pageChange()
			{
				// Steps back the page that the last-item listener advanced, so the next scroll to
				// the end requests that page again; page zero is not stepped below zero.
				if (phonePageIndex != 0)
				{
					phonePageIndex--;
				}

			}

			@Override
			public void onSuccess(JSONObject obj, String response)
			{
				JSONArray array = ModelUtil.getArrayValue(obj, "MyTelOrders");
				// Page zero resets paging: the end flag is cleared, the buffer is replaced by this
				// array, the picture domain is refreshed and the empty message is shown when the
				// array is empty.
				if (phonePageIndex == 0)
				{
					phoneIsEnd = false;
					picDomain = ModelUtil.getStringValue(obj, "PicDomain");
					phoneDatas = array;
					phoneAdapter.notifyDataSetChanged(phoneDatas, picDomain);
					if (array.length() > 0)
					{
						phoneNodataTxt.setVisibility(View.GONE);
					} else
					{
						phoneNodataTxt.setVisibility(View.VISIBLE);
					}
				} else
				{
					// Later pages append row by row into the existing buffer; an empty page leaves
					// the adapter untouched.
					if (array.length() > 0)
					{
						for (int i = 0; i < array.length(); i++)
						{
							phoneDatas.put(ModelUtil.getModel(array, i));
						}
						phoneAdapter.notifyDataSetChanged(phoneDatas, picDomain);
					}
				}
				// A short page ends paging. Example: 45 orders come back as 20, 20 and 5, so the
				// third response sets the end flag; with exactly 40 the third request returns 0
				// rows and sets it instead.
				if (array.length() < 20)
				{
					phoneIsEnd = true;
				}
			}
		});
	}


	//  门诊预约
	private void getMenzhenDatas(boolean isShowPro)
	{
		if (isShowPro)
		{
			menzhenPro.setVisibility(View.VISIBLE);
		}
		menzhenNodataTxt.setVisibility(View.GONE);
		HttpParamModel params = new HttpParamModel();
		// Clinic bookings use the same WaitOrAll mapping as phone bookings.
		if (type == 2)//2 -- 待通话
		{
			params.add("WaitOrAll", String.format("%s", 2));
		} else if (type == 4)//4-待评价
		{
			params.add("WaitOrAll", String.format("%s", 3));
		} else
		{
			params.add("WaitOrAll", String.format("%s", 1));
		}
		params.add("PageIndex", String.format("%s", menzhenPageIndex));
		params.add("PageSize", String.format("%s", 20));

		LogUtil.i("params", "url=https://www.orders-api.example/api/UMall_HomeApp/PostMyClinicOrderList");

		httpUtil.post(WodeDingdanActivity.this, getClass().getName(), "https://www.orders-api.example/api/UMall_HomeApp/PostMyClinicOrderList", params, new HttpResponseHandler()
		{

			@Override
			public void startSuccess()
			{
				menzhenIsLoadingMore = false;
				menzhenPro.setVisibility(View.GONE);
				pullMenzhenList.onRefreshComplete();
			}

			@Override
			public void pageChange()
			{
				if (menzhenPageIndex != 0)
				{
					menzhenPageIndex--;
				}

			}

			@Override
			public void onSuccess(JSONObject obj, String response)
			{
				JSONArray array = ModelUtil.getArrayValue(obj, "MyTelOrders");
				// Same replace-or-append and short-page rules as getPhoneDatas, applied to the
				// clinic fields.
				if (menzhenPageIndex == 0)
				{
					menzhenIsEnd = false;
					picDomain = ModelUtil.getStringValue(obj, "PicDomain");
					menZhenDatas = array;
					menzhenAdapter.notifyDataSetChanged(menZhenDatas, picDomain);
					if (array.length() > 0)
					{
						menzhenNodataTxt.setVisibility(View.GONE);
					} else
					{
						menzhenNodataTxt.setVisibility(View.VISIBLE);
					}
				} else
				{
					if (array.length() > 0)
					{
						for (int i = 0; i < array.length(); i++)
						{
							menZhenDatas.put(ModelUtil.getModel(array, i));
						}
						menzhenAdapter.notifyDataSetChanged(menZhenDatas, picDomain);
					}
				}
				if (array.length() < 20)
				{
					menzhenIsEnd = true;
				}
			}
		});
	}

	//  商城订单
	private void getShopDatas(boolean isShowPro)
	{
		if (isShowPro)
		{
			shopPro.setVisibility(View.VISIBLE);
		}
		shopNodataTxt.setVisibility(View.GONE);
		HttpParamModel params = new HttpParamModel();
		// The shop filter differs: 2 for awaiting receipt (type 3), 3 for awaiting review, and 1
		// otherwise.
		if (type == 3)//3--待收货
		{
			params.add("WaitOrAll", String.format("%s", 2));
		} else if (type == 4)//4-待评价
		{
			params.add("WaitOrAll", String.format("%s", 3));
		} else
		{
			params.add("WaitOrAll", String.format("%s", 1));
		}

		params.add("PageIndex", String.format("%s", shopPageIndex));
		params.add("PageSize", String.format("%s", 20));

		LogUtil.i("params", "url=https://www.orders-api.example/api/UMall_HomeApp/PostMallMyOrder");

		httpUtil.post(WodeDingdanActivity.this, getClass().getName(), "https://www.orders-api.example/api/UMall_HomeApp/PostMallMyOrder", params, new HttpResponseHandler()
		{

			@Override
			public void startSuccess()
			{
				shopIsLoadingMore = false;
				shopPro.setVisibility(View.GONE);
				pullShopList.onRefreshComplete();
			}

			@Override
			public void pageChange()
			{
				if (shopPageIndex != 0)
				{
					shopPageIndex--;
				}

			}

			@Override
			public void onSuccess(JSONObject obj, String response)
			{
				// Rows come from ProductOrders; the paging rules match getPhoneDatas.
				JSONArray array = ModelUtil.getArrayValue(obj, "ProductOrders");
				if (shopPageIndex == 0)
				{
					shopIsEnd = false;
					picDomain = ModelUtil.getStringValue(obj, "PicDomain");
					shopDatas = array;
					shopAdapter.notifyDataSetChanged(shopDatas, picDomain);
					if (array.length() > 0)
					{
						shopNodataTxt.setVisibility(View.GONE);
					} else
					{
						shopNodataTxt.setVisibility(View.VISIBLE);
					}
				} else
				{
					if (array.length() > 0)
					{
						for (int i = 0; i < array.length(); i++)
						{
							shopDatas.put(ModelUtil.getModel(array, i));
						}
						shopAdapter.notifyDataSetChanged(shopDatas, picDomain);
					}
				}
				if (array.length() < 20)
				{
					shopIsEnd = true;
				}
			}
		});
	}

	//  兑换订单
	private void getJifenDatas(boolean isShowPro)
	{
		if (isShowPro)
		{
			jifenPro.setVisibility(View.VISIBLE);
		}
		jifenNodataTxt.setVisibility(View.GONE);
		HttpParamModel params = new HttpParamModel();
		// Exchange orders send 2 only for awaiting receipt and 1 otherwise; type 4 hides this tab.
		if (type == 3)//3--待收货
		{
			params.add("WaitOrAll", String.format("%s", 2));
		} else
		{
			params.add("WaitOrAll", String.format("%s", 1));
		}
		params.add("PageIndex", String.format("%s", jifenPageIndex));
		params.add("PageSize", String.format("%s", 20));

		LogUtil.i("params", "url=https://www.orders-api.example/api/UMall_HomeApp/PostGoldOrder");

		httpUtil.post(WodeDingdanActivity.this, getClass().getName(), "https://www.orders-api.example/api/UMall_HomeApp/PostGoldOrder", params, new HttpResponseHandler()
		{

			@Override
			public void startSuccess()
			{
				jifenIsLoadingMore = false;
				jifenPro.setVisibility(View.GONE);
				pullJifenList.onRefreshComplete();
			}

			@Override
			public void pageChange()
			{
				if (jifenPageIndex != 0)
				{
					jifenPageIndex--;
				}

			}

			@Override
			public void onSuccess(JSONObject obj, String response)
			{
				// Rows come from GoldOrders; the paging rules match getPhoneDatas, and the shared
				// picDomain is passed as it stands.
				JSONArray array = ModelUtil.getArrayValue(obj, "GoldOrders");
				if (jifenPageIndex == 0)
				{
					jifenIsEnd = false;
					jifenDatas = array;
					jifenAdapter.notifyDataSetChanged(jifenDatas, picDomain);
					if (array.length() > 0)
					{
						jifenNodataTxt.setVisibility(View.GONE);
					} else
					{
						jifenNodataTxt.setVisibility(View.VISIBLE);
					}
				} else
				{
					if (array.length() > 0)
					{
						for (int i = 0; i < array.length(); i++)
						{
							jifenDatas.put(ModelUtil.getModel(array, i));
						}
						jifenAdapter.notifyDataSetChanged(jifenDatas, picDomain);
					}
				}
				if (array.length() < 20)
				{
					jifenIsEnd = true;
				}
			}
		});
	}


	/**
	 * Back is routed through the title button so it takes the same finish path; focus and camera
	 * keys are swallowed by returning true, and every other key goes to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			returnBtn.performClick();
		} else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA)
		{
			// consumed without action
		} else
		{
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch (requestCode)
		{
		case 1039: //电话预约
			switch (resultCode)
			{
			case 2000:
				// Result 2000 asks the pull-to-refresh list to refresh as a pull would; the
				// refresh listener set in initUi restarts from page zero.
				pullPhoneList.setRefreshing();
				break;
			}
			break;
		case 1077: //门诊预约
			switch (resultCode)
			{
			case 2000:
				pullMenzhenList.setRefreshing();
				break;
			}
			break;
		case 1056:// 商品订单
			switch (resultCode)
			{
			case 2000:
				pullShopList.setRefreshing();
				if (data != null)
				{
					// The detail screen may pass a message in the "data" extra; it is shown as a
					// toast only when non-empty.
					String msg = data.getStringExtra("data");
					if (!TextUtils.isEmpty(msg))
					{
						UIHelper.showToast(this, msg, null);
					}
				}
				break;

			// Result 2006 from a shop order detail opens the feedback screen under request code
			// 1016, which has no case here and so reaches only the superclass.
			case 2006:
				Intent fankui = new Intent();
				fankui.setClass(this, YijianFankuiActivity.class);
				startActivityForResult(fankui, 1016);
				break;
			}
			break;
			
		}
		// The superclass receives every result, including the ones handled above.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
