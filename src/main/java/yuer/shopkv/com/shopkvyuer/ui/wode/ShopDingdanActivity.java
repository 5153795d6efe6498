/*
 * Shows the user's shop orders in four tabs. Tabs 1 to 3 (all, awaiting receipt, awaiting
 * evaluation) share one pull-to-refresh expandable list, and tab 4 (returns/after-sale) has its
 * own list. initUi wires adapters, headers, footers and listeners, then clicks the first tab; a
 * tab click sets topType and either shows that tab's cached array or calls getShopDatas.
 * getShopDatas and getTuihuoDatas post to the server and feed replies into updataShopAdapter or
 * the return adapter. Each order tab keeps its own page index, end flag, loading flag and cache,
 * while datas holds the array bound to the adapter. Row buttons open customer-service chat,
 * logistics, receipt confirmation or evaluation, and results 1106 and 1057 with code 2000 refresh
 * the order list.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.adapter.TuihuoAdapter;
import yuer.shopkv.com.shopkvyuer.ui.adapter.WodeDingdanShopAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.ui.shop.ShopDingdanDetailActivity;
import yuer.shopkv.com.shopkvyuer.ui.shop.ShopDingdanPingjiaActivity;
import yuer.shopkv.com.shopkvyuer.utils.AlertDialogUtil;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ImKfUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshExpandableListView;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

public class ShopDingdanActivity extends BaseActivity {

	@BindView(R.id.title_return_btn)
	ImageButton returnBtn;
	@BindView(R.id.title_txt)
	TextView titleTxt;

	@BindView(R.id.shop_list)
	PullToRefreshExpandableListView pullShopList;
	/**
	 * Inner ExpandableListView taken from pullShopList in initUi; the header, the footer and the
	 * adapter are attached to it rather than to the pull-to-refresh wrapper.
	 */
	private ExpandableListView shopList;
	private WodeDingdanShopAdapter shopAdapter;
	private TextView shopNodataTxt;
	/**
	 * The footer_view child of the order list's load-more footer; it is shown while a next page is
	 * requested and hidden when the tab has reached its end or the tab changes.
	 */
	private View shopFooter;

	@BindView(R.id.tuihuo_list)
	PullToRefreshListView tuihuolist;
	private ListView listView;
	private TuihuoAdapter adapter;
	private TextView tuihuoNodataTxt;
	private View tuihuoFooter;
	/**
	 * Zero-based page indexes for tabs 1, 2 and 3. Each is raised before a load-more request and
	 * lowered again by onFailure, never below 0, so a failed page is asked for again next time.
	 */
	private int shopPageIndex = 0;
	private int shopShouhuoIndex = 0;
	private int shopPingjiaIndex = 0;
	/**
	 * End flags are set once a reply holds fewer rows than Config.PAGE_SIZE; while set, reaching
	 * the last item only hides the footer instead of requesting more.
	 */
	private boolean shopIsEnd = false;
	private boolean shouhuoIsEnd = false;
	private boolean pingjiaIsEnd = false;
	private boolean TuihuoIsEnd = false;
	/**
	 * Loading flags stop a second load-more while one is in flight; startSuccess clears the flag
	 * matching the tab value it receives.
	 */
	private boolean shopIsLoadingMore = false;
	private boolean shouhuoIsLoadingMore = false;
	private boolean pingjiaIsLoadingMore = false;
	private boolean tuihuoIsLoadingMore = false;
	private int tuihuoPageIndex = 0;
	/**
	 * Every row shown in the return list; a non-empty array also keeps the return tab from
	 * fetching again on later tab switches.
	 */
	private JSONArray tuihuoArray = new JSONArray();
	/**
	 * After updataShopAdapter, the cache for the active tab (datas1, datas2 or datas3) is the same
	 * object as datas, so rows appended by load-more also land in that tab's cache. A page-0 reply
	 * for another tab replaces datas with a new array and leaves the old cache intact.
	 */
	private JSONArray datas = new JSONArray();
	private JSONArray datas1 = new JSONArray();
	private JSONArray datas2 = new JSONArray();
	private JSONArray datas3 = new JSONArray();
	/**
	 * Shared by both lists and overwritten by every reply that carries PicDomain; it is handed to
	 * each adapter together with the rows.
	 */
	private String picDomain;

	@BindView(R.id.shop_progress)
	ProgressBar shopPro;
	@BindView(R.id.tuihuo_progress)
	ProgressBar tuihuoPro;
	@BindView(R.id.shop_tab_layout)
	RelativeLayout quanbuTabLayout;
	@BindView(R.id.shop_tab_txt)
	TextView phoneTxt;
	@BindView(R.id.shop_tab_line)
	View phoneLine;
	@BindView(R.id.shop_pingjia_tab_txt)
	TextView shopTxt;
	@BindView(R.id.shop_pingjia_tab_line)
	View shopLine;
	@BindView(R.id.shop_tonghua_tab_txt)
	TextView tuwenTxt;
	@BindView(R.id.shop_tonghua_tab_line)
	View tuwenLine;
	@BindView(R.id.shop_tuihuo_tab_txt)
	TextView tuihuoTxt;
	@BindView(R.id.shop_tuihuo_tab_line)
	View tuihuoLine;
	@BindView(R.id.shop_tab_body)
	RelativeLayout shopBody;
	@BindView(R.id.tuihuo_tab_body)
	RelativeLayout tuihuoBody;
	private int topType = 0; // 1:全部 2:待收货 3:待评价 4:退货

	/**
	 * Passed into each list request and set to false after the first successful reply of either
	 * list.
	 */
	private boolean showError = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initMainView(R.layout.activity_title, R.layout.activity_shopdingdan);
		UIHelper.initSystemBar(this);
		initUi();
		// The 10 ms post on listView applies only above API 23; at or below it the detail screen
		// is started directly from onCreate, right after initUi.
		if (Build.VERSION.SDK_INT > 23) {
			listView.postDelayed(new Runnable() {
				@Override
				public void run() {
					// 界面初始化后，再跳转订单详情界面
					gotoDindanDetail();
				}
			}, 10);
		} else {
			gotoDindanDetail();
		}
	}

	/**
	 * Keeps the footer_view child in tuihuoFooter for the load-more listener and returns the
	 * inflated root, which is what gets added to the list.
	 */
	private View getFuliFooterView(ViewGroup parent) {
		View view = getLayoutInflater().inflate(R.layout.list_more_footer, parent, false);
		tuihuoFooter = ButterKnife.findById(view, R.id.footer_view);
		return view;
	}

	/**
	 * The return list's empty hint starts hidden; getTuihuoDatas shows it only when a page-0 reply
	 * is empty.
	 */
	private void getFuliHeaderView(final ViewGroup parent) {
		View view = getLayoutInflater().inflate(R.layout.activity_no_data_header, parent, false);
		tuihuoNodataTxt = (TextView) ButterKnife.findById(view, R.id.no_data_tishi_txt);
		tuihuoNodataTxt.setText("( >﹏<。) \n亲还没退款/售后的东西，先逛逛呗 。");
		listView.addHeaderView(view);
		tuihuoNodataTxt.setVisibility(View.GONE);
	}

	private View getPhoneFooterView(ViewGroup parent) {
		View view = getLayoutInflater().inflate(R.layout.list_more_footer, parent, false);
		shopFooter = ButterKnife.findById(view, R.id.footer_view);
		return view;
	}

	/**
	 * No text is set here; updataShopAdapter sets the hint text for the active tab each time it
	 * rebinds.
	 */
	private void getPhoneHeaderView(ViewGroup parent) {
		View view = getLayoutInflater().inflate(R.layout.activity_no_data_header, parent, false);
		shopNodataTxt = (TextView) ButterKnife.findById(view, R.id.no_data_tishi_txt);
		shopList.addHeaderView(view);
		shopNodataTxt.setVisibility(View.GONE);
	}

	/**
	 * Requests one page for the current order tab: WaitOrAll carries topType, and PageIndex comes
	 * from that tab's own counter, added only for tabs 1 to 3. isPro shows the progress bar, which
	 * startSuccess hides again.
	 */
	private void getShopDatas(boolean isPro) {
		if (isPro)
			shopPro.setVisibility(View.VISIBLE);
		shopNodataTxt.setVisibility(View.GONE);

		HttpParamModel mode = new HttpParamModel();
		mode.add("WaitOrAll", String.format("%s", topType));
		mode.add("PageNew", String.format("%s", 1));
		switch (topType) {
		case 1:
			mode.add("PageIndex", String.format("%s", shopPageIndex));
			break;
		case 2:
			mode.add("PageIndex", String.format("%s", shopShouhuoIndex));
			break;
		case 3:
			mode.add("PageIndex", String.format("%s", shopPingjiaIndex));
			break;
		}
		mode.add("PageSize", String.format("%s", Config.PAGE_SIZE));
		// Besides the URL and params, the call is given true, the current topType and showError;
		// onSuccess receives an int n that is compared with topType below.
		httpUtil.post(this, this.getClass().getName(), Config.URL.POST_MALLMY_ORDER, mode, new HttpResponseHandler() {
			@Override
			public void onError() {
				showError();
			}

			@Override
			public void onFailure(Object data, int statusCode) {
				switch (statusCode) {
				case 1:
					if (shopPageIndex != 0)
						shopPageIndex--;
					break;
				case 2:
					if (shopShouhuoIndex != 0)
						shopShouhuoIndex--;
					break;
				case 3:
					if (shopPingjiaIndex != 0)
						shopPingjiaIndex--;
					break;
				}
			}

			@Override
			public void onSuccess(JSONObject datas, int n) {
				JSONArray array = ModelUtil.getArrayValue(datas, "MallOrderList");
				showError = false;
				showContent();
				// When n differs from topType, onFailure rolls back the page index of tab n.
				// Example: tab 2 at index 3, n = 2 while topType = 1, so shopShouhuoIndex drops to
				// 2 and its next load-more repeats that page.
				if (n != topType) {
					onFailure(null, n);
				}
				switch (topType) {
				case 1: {
					// n is compared with the tab this case handles, so a response is applied only
					// when it carries the same value as topType. Otherwise the list and end flag
					// are left alone.
					if (n == 1) {
						// Page 0 replaces the list, clears the end flag and picks up PicDomain;
						// later pages append and ignore empty replies. Example: if PAGE_SIZE is 10
						// and 7 rows arrive, shopIsEnd is set and the next last-item event only
						// hides the footer.
						if (shopPageIndex == 0) {
							shopIsEnd = false;
							picDomain = ModelUtil.getStringValue(datas, "PicDomain");
							updataShopAdapter(array, false);
						} else {
							if (array.length() > 0) {
								updataShopAdapter(array, true);
							}
						}
						if (array.length() < Config.PAGE_SIZE) {
							shopIsEnd = true;
						}
					}
					break;
				}

				case 2: {
					// Same page logic as tab 1, using shopShouhuoIndex and shouhuoIsEnd.
					if (n == 2) {
						if (shopShouhuoIndex == 0) {
							shouhuoIsEnd = false;
							picDomain = ModelUtil.getStringValue(datas, "PicDomain");
							updataShopAdapter(array, false);
						} else {
							if (array.length() > 0) {
								updataShopAdapter(array, true);
							}
						}
						if (array.length() < Config.PAGE_SIZE) {
							shouhuoIsEnd = true;
						}
					}
					break;
				}

				case 3: {
					// Same page logic as tab 1, using shopPingjiaIndex and pingjiaIsEnd.
					if (n == 3) {
						if (shopPingjiaIndex == 0) {
							pingjiaIsEnd = false;
							picDomain = ModelUtil.getStringValue(datas, "PicDomain");
							updataShopAdapter(array, false);
						} else {
							if (array.length() > 0) {
								updataShopAdapter(array, true);
							}
						}
						if (array.length() < Config.PAGE_SIZE) {
							pingjiaIsEnd = true;
						}
					}
					break;
				}

				}

			}

			@Override
			public void startSuccess(int currentSize) {
				switch (currentSize) {
				case 1:
					shopIsLoadingMore = false;
					break;
				case 2:
					shouhuoIsLoadingMore = false;
					break;
				case 3:
					pingjiaIsLoadingMore = false;
					break;
				}
				if (pullShopList != null) {
					pullShopList.onRefreshComplete();
				}
				if (shopPro != null)
					shopPro.setVisibility(View.GONE);
			}

		}, true, topType, showError);
	}

	private void getTuihuoDatas(boolean isPro) {
		if (isPro)
			tuihuoPro.setVisibility(View.VISIBLE);

		// The empty hint is hidden before the request and decided again only by a page-0 reply.
		tuihuoNodataTxt.setVisibility(View.GONE);
		HttpParamModel mode = new HttpParamModel();
		httpUtil.post(this, this.getClass().getName(), Config.URL.POST_MYAFTER_MARKET_LIST, mode, new HttpResponseHandler() {
			@Override
			public void onError() {
				showError();
			}

			@Override
			public void onFailure(Object data, int statusCode) {
				// Undoes the load-more increment so the same page index is used on the next
				// attempt.
				if (tuihuoPageIndex != 0) {
					tuihuoPageIndex--;
				}
			}

			@Override
			public void onSuccess(JSONObject datas) {
				JSONArray array = ModelUtil.getArrayValue(datas, "MallOrderList");
				picDomain = ModelUtil.getStringValue(datas, "PicDomain");
				showError = false;
				showContent();

				// Page 0 replaces tuihuoArray and toggles the empty hint. Later pages append
				// non-empty results to the same array.
				if (tuihuoPageIndex == 0) {
					TuihuoIsEnd = false;
					tuihuoArray = array;
					adapter.notifyDataSetChanged(tuihuoArray, picDomain);

					if (array.length() > 0) {
						tuihuoNodataTxt.setVisibility(View.GONE);
					} else {
						tuihuoNodataTxt.setVisibility(View.VISIBLE);
					}
				} else {
					if (array.length() > 0) {
						for (int i = 0; i < array.length(); i++) {
							tuihuoArray.put(ModelUtil.getModel(array, i));
						}
						adapter.notifyDataSetChanged(tuihuoArray, picDomain);
					}
				}
				// POST_MYAFTER_MARKET_LIST takes no paging fields: one answer holds every row.
				TuihuoIsEnd = true;

			}

			@Override
			public void startSuccess(int currentSize) {
				// Only one loading flag exists for the return list, so this clears it
				// unconditionally.
				tuihuoIsLoadingMore = false;
				if (tuihuolist != null) {
					tuihuolist.onRefreshComplete();
				}
				if (tuihuoPro != null)
					tuihuoPro.setVisibility(View.GONE);
			}

		}, showError);
	}

	/**
	 * 跳转到订单详情
	 */
	private void gotoDindanDetail() {
		String orderId = getIntent().getStringExtra("OrderID");
		if (!TextUtils.isEmpty(orderId)) {
			Intent intent = new Intent();
			intent.setClass(this, ShopDingdanDetailActivity.class);
			intent.putExtra("OrderID", orderId);
			startActivityForResult(intent, 1107);
		}
	}

	// 跳转到订单详情界面
	private void gotoOrderDetail(JSONObject data) {
		// OrderID comes from the tapped row's object, and the same request code 1107 is used as
		// for gotoDindanDetail.
		Intent intent = new Intent();
		intent.setClass(ShopDingdanActivity.this, ShopDingdanDetailActivity.class);
		intent.putExtra("OrderID", ModelUtil.getStringValue(data, "OrderID"));
		startActivityForResult(intent, 1107);
	}

	private void initUi() {
		returnBtn.setVisibility(View.VISIBLE);
		titleTxt.setText("商品订购");
		// 初始化商品列表
		shopList = pullShopList.getRefreshableView();
		// Removes the default expand arrow; updataShopAdapter keeps every group expanded instead.
		shopList.setGroupIndicator(null);
		// The adapter takes three click listeners: customer service, logistics, and
		// confirm-receipt/evaluate. Each reads the row's JSONObject from the clicked view's tag.
		shopAdapter = new WodeDingdanShopAdapter(this, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				JSONObject obj = (JSONObject) v.getTag();
				// Opens the Unicorn chat only when the service reports it is available, passing
				// the stored UserID and the order's OrderNum as user data; otherwise an alert is
				// shown.
				if (Unicorn.isServiceAvailable()) {
					ConsultSource source = new ConsultSource(Config.ADMINISTRATION_URL, "育儿24小时", "");
					YSFUserInfo userInfo = new YSFUserInfo();
					userInfo.userId = ModelUtil.getStringValue(SPUtils.getUserInfo(ShopDingdanActivity.this), "UserID");

					userInfo.data = ImKfUtil.userInfoData(ShopDingdanActivity.this, ModelUtil.getStringValue(SPUtils.getUserInfo(ShopDingdanActivity.this), "UserID"), null, ModelUtil.getStringValue(obj, "OrderNum")).toString();

					Unicorn.setUserInfo(userInfo);
					Unicorn.updateOptions(ImKfUtil.options(ShopDingdanActivity.this));
					Unicorn.openServiceActivity(ShopDingdanActivity.this, "在线客服", source);
				} else {
					alertDialogUtil.showDialog("系统异常，请联系育儿24小时客服，4000000000");
				}
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the logistics screen with request code 1106; a 2000 result from it
				// refreshes the order list in onActivityResult.
				JSONObject data_obj = (JSONObject) v.getTag();
				Intent intent = new Intent();
				intent.putExtra("OrderID", ModelUtil.getStringValue(data_obj, "OrderID"));
				intent.putExtra("ExpressNum", ModelUtil.getStringValue(data_obj, "ExpressNum"));
				intent.putExtra("OrderDetailID", ModelUtil.getStringValue(data_obj, "OrderDetailID"));
				intent.setClass(ShopDingdanActivity.this, WuliuActivity.class);
				startActivityForResult(intent, 1106);
			}

		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				JSONObject data = (JSONObject) v.getTag();
				// One button does two jobs: it confirms receipt when IsConfirmReceipt is 1, and
				// otherwise opens evaluation when OrderEvalState is 1. With neither flag set, the
				// click does nothing.
				if (ModelUtil.getIntValue(data, "IsConfirmReceipt") == 1) {
					// 确认收货
					showDialog(data);
				} else if (ModelUtil.getIntValue(data, "OrderEvalState") == 1) {
					// 评论商品
					Intent intent = new Intent();
					intent.setClass(ShopDingdanActivity.this, ShopDingdanPingjiaActivity.class);
					intent.putExtra("OrderID", ModelUtil.getStringValue(data, "OrderID"));
					intent.putExtra("ExpressNum", ModelUtil.getStringValue(data, "ExpressNum"));
					intent.putExtra("OrderDetailID", ModelUtil.getStringValue(data, "OrderDetailID"));
					startActivityForResult(intent, 1057);
				}
			}
		});
		// Header and footer are added before setAdapter, which ListView requires below API 19.
		getPhoneHeaderView(shopList);
		shopList.addFooterView(getPhoneFooterView(shopList));
		shopList.setAdapter(shopAdapter);
		shopList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
				// groupPosition indexes datas, the array last passed to the adapter. Returning
				// true consumes the click, so the group opens its detail without toggling its
				// expansion.
				gotoOrderDetail(ModelUtil.getModel(datas, groupPosition));
				return true;
			}
		});
		shopList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
				gotoOrderDetail(ModelUtil.getModel(datas, groupPosition));
				// Returns false after opening the detail, reporting the child click as unhandled.
				return false;
			}
		});
		pullShopList.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				// For the current tab, a finished tab only hides the footer. Otherwise, unless a
				// request is in flight, the footer is shown, the loading flag is set and the index
				// is raised before fetching. Example: on tab 3 at index 0 the first trigger
				// requests PageIndex 1, and a second trigger before startSuccess is ignored.
				switch (topType) {
				case 1: {
					if (shopIsEnd) {
						shopFooter.setVisibility(View.GONE);
					} else if (!shopIsLoadingMore) {
						shopFooter.setVisibility(View.VISIBLE);
						shopIsLoadingMore = true;
						shopPageIndex++;
						getShopDatas(false);
					}
					break;
				}
				case 2: {
					if (shouhuoIsEnd) {
						shopFooter.setVisibility(View.GONE);
					} else if (!shouhuoIsLoadingMore) {
						shopFooter.setVisibility(View.VISIBLE);
						shouhuoIsLoadingMore = true;
						shopShouhuoIndex++;
						getShopDatas(false);
					}
					break;
				}
				case 3: {
					if (pingjiaIsEnd) {
						shopFooter.setVisibility(View.GONE);
					} else if (!pingjiaIsLoadingMore) {
						shopFooter.setVisibility(View.VISIBLE);
						pingjiaIsLoadingMore = true;
						shopPingjiaIndex++;
						getShopDatas(false);
					}
					break;
				}
				}

			}
		});
		pullShopList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ExpandableListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
				// Resets only the current tab's index to 0, so the reply replaces rather than
				// appends; other tabs keep their indexes and caches.
				switch (topType) {
				case 1: {
					shopPageIndex = 0;
					break;
				}
				case 2: {
					shopShouhuoIndex = 0;
					break;
				}
				case 3: {
					shopPingjiaIndex = 0;
					break;
				}
				}
				getShopDatas(false);
			}
		});

		// 初始化退货列表
		listView = tuihuolist.getRefreshableView();
		// The return adapter gets only the customer-service listener, with the same chat flow as
		// the order rows.
		adapter = new TuihuoAdapter(this, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				JSONObject obj = (JSONObject) v.getTag();
				if (Unicorn.isServiceAvailable()) {
					ConsultSource source = new ConsultSource(Config.ADMINISTRATION_URL, "育儿24小时", "");
					YSFUserInfo userInfo = new YSFUserInfo();
					userInfo.userId = ModelUtil.getStringValue(SPUtils.getUserInfo(ShopDingdanActivity.this), "UserID");

					userInfo.data = ImKfUtil.userInfoData(ShopDingdanActivity.this, ModelUtil.getStringValue(SPUtils.getUserInfo(ShopDingdanActivity.this), "UserID"), null, ModelUtil.getStringValue(obj, "OrderNum")).toString();

					Unicorn.setUserInfo(userInfo);
					Unicorn.updateOptions(ImKfUtil.options(ShopDingdanActivity.this));
					Unicorn.openServiceActivity(ShopDingdanActivity.this, "在线客服", source);
				} else {
					alertDialogUtil.showDialog("系统异常，请联系育儿24小时客服，4000000000");
				}
			}
		});
		getFuliHeaderView(listView);
		listView.addFooterView(getFuliFooterView(listView));
		listView.setAdapter(adapter);
		// getTuihuoDatas sets TuihuoIsEnd after every successful reply, so after any success this
		// listener only hides the footer.
		tuihuolist.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				if (TuihuoIsEnd) {
					tuihuoFooter.setVisibility(View.GONE);
				} else if (!tuihuoIsLoadingMore) {
					tuihuoFooter.setVisibility(View.VISIBLE);
					tuihuoIsLoadingMore = true;
					tuihuoPageIndex++;
					getTuihuoDatas(false);
				}
			}
		});
		tuihuolist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Back at page 0, the next reply replaces tuihuoArray instead of appending.
				tuihuoPageIndex = 0;
				getTuihuoDatas(false);
			}
		});
		// Must come last: topType starts at 0, so the tab-1 branch runs, and it uses shopFooter,
		// shopNodataTxt and shopAdapter set up above.
		quanbuTabLayout.performClick();
	}

	/**
	 * Sends ExpressNum, OrderID and IsNew=true to change the order state behind a progress dialog.
	 * On success it opens evaluation with request code 1057, whose 2000 result refreshes the list;
	 * startSuccess hides the progress.
	 */
	private void shouhuo(final JSONObject data) {
		progressUtil.showProgress(null, "提交中...", false);
		HttpParamModel mode = new HttpParamModel();
		mode.add("ExpressNum", ModelUtil.getStringValue(data, "ExpressNum"));
		mode.add("OrderID", ModelUtil.getStringValue(data, "OrderID"));
		mode.add("IsNew", "true");
		httpUtil.post(this, this.getClass().getName(), Config.URL.POST_CHANGEPRO_ORDERSTATE, mode, new HttpResponseHandler() {
			@Override
			public void onSuccess(JSONObject datas) {
				Intent intent = new Intent();
				intent.setClass(ShopDingdanActivity.this, ShopDingdanPingjiaActivity.class);
				intent.putExtra("OrderID", ModelUtil.getStringValue(data, "OrderID"));
				intent.putExtra("ExpressNum", ModelUtil.getStringValue(data, "ExpressNum"));
				startActivityForResult(intent, 1057);
			}

			@Override
			public void startSuccess(int currentSize) {
				progressUtil.hideProgress();
			}
		});
	}

	private void showDialog(final JSONObject obj) {
		// Only the confirm button has a callback, and it calls shouhuo; cancel just closes the
		// dialog.
		alertDialogUtil.showDialog("提示", "是否确认收货", "取消", null, "确定", new AlertDialogUtil.AlertDialogCallBack() {

			@Override
			public void onClick() {
				shouhuo(obj);
			}
		});
	}

	/**
	 * 更新商品订单
	 * 
	 * @param array
	 */
	private void updataShopAdapter(JSONArray array, boolean isAdd) {
		// Collapses the old array's groups, appends (isAdd) or replaces, sets the empty hint and
		// its per-tab text, caches datas for the active tab, rebinds the adapter and expands every
		// group. Example: 10 rows shown and 5 appended gives groups 0 to 9 collapsed, 15 rows
		// bound, and groups 0 to 14 expanded.
		if (datas.length() > 0) {
			for (int i = 0; i < datas.length(); i++) {
				shopList.collapseGroup(i);
			}
		}
		if (isAdd) {
			for (int i = 0; i < array.length(); i++) {
				datas.put(ModelUtil.getModel(array, i));
			}
		} else {
			datas = array;
		}
		if (datas.length() > 0) {
			shopNodataTxt.setVisibility(View.GONE);
		} else {
			shopNodataTxt.setVisibility(View.VISIBLE);
		}
		// Tab 4 has no case here, so nothing is cached and the hint text stays as it was.
		switch (topType) {
		case 1:
			datas1 = datas;
			shopNodataTxt.setText("( >﹏<。) \n亲还没淘到好东西，先逛逛呗 。");
			break;
		case 2:
			datas2 = datas;
			shopNodataTxt.setText("( >﹏<。) \n亲还没待收货的东西，先逛逛呗 。");
			break;
		case 3:
			datas3 = datas;
			shopNodataTxt.setText("( >﹏<。) \n亲还没待评价的东西，先逛逛呗 。");
			break;
		}
		shopAdapter.notifyDataSetChanged(datas, picDomain);
		for (int i = 0; i < datas.length(); i++) {
			shopList.expandGroup(i);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent arg2) {
		// For logistics (1106) or evaluation (1057) with result 2000, an optional "data" message
		// from the returned intent is shown and the order list is set refreshing; every path also
		// calls super.
		switch (requestCode) {
		case 1106:
			switch (resultCode) {
			case 2000:
				if (arg2 != null) {
					String data = arg2.getStringExtra("data");
					if (!TextUtils.isEmpty(data)) {
						alertDialogUtil.showDialog(data);
					}
				}
				pullShopList.setRefreshing();
				super.onActivityResult(requestCode, resultCode, arg2);
				break;
			default:
				super.onActivityResult(requestCode, resultCode, arg2);
				break;
			}
			break;
		case 1057:
			// 我的订单,点击评价，跳转到评价界面
			switch (resultCode) {
			case 2000:
				if (arg2 != null) {
					String data = arg2.getStringExtra("data");
					if (!TextUtils.isEmpty(data)) {
						alertDialogUtil.showDialog(data);
					}
				}
				pullShopList.setRefreshing();
				super.onActivityResult(requestCode, resultCode, arg2);
				break;
			default:
				super.onActivityResult(requestCode, resultCode, arg2);
				break;
			}
			break;

		default:
			super.onActivityResult(requestCode, resultCode, arg2);
			break;
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		// Back goes through the title return button, so it sets result 2000 and finishes the same
		// way; focus and camera keys are swallowed by returning true, and other keys go to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnBtn.performClick();
		} else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {

		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@OnClick({ R.id.title_return_btn, R.id.shop_tab_layout, R.id.shop_pingjia_tab_layout, R.id.shop_tonghua_tab_layout, R.id.shop_tuihuo_tab_layout })
	public void onclick(View v) {
		// Each tab branch runs only when the tab changes, so tapping the current tab does nothing.
		// shop_pingjia_tab_layout maps to topType 3 and shop_tonghua_tab_layout to topType 2. A
		// branch highlights its own text and underline, greys the others, hides the load-more
		// footer, then shows cached rows or fetches with progress.
		switch (v.getId()) {
		case R.id.title_return_btn:
			// Result 2000 is also what the back key produces, since onKeyDown clicks this button.
			setResult(2000);
			finish();
			break;
		case R.id.shop_tab_layout:
			// 全部订单
			if (topType != 1) {
				topType = 1;
				shopBody.setVisibility(View.VISIBLE);
				tuihuoBody.setVisibility(View.GONE);
				shopFooter.setVisibility(View.GONE);
				phoneTxt.setTextColor(UIHelper.getColor(ShopDingdanActivity.this, R.color.fenhongse));
				phoneLine.setVisibility(View.VISIBLE);
				shopTxt.setTextColor(UIHelper.getColor(ShopDingdanActivity.this, R.color.biaoti));
				shopLine.setVisibility(View.GONE);
				tuwenTxt.setTextColor(UIHelper.getColor(ShopDingdanActivity.this, R.color.biaoti));
				tuwenLine.setVisibility(View.GONE);
				tuihuoTxt.setTextColor(UIHelper.getColor(ShopDingdanActivity.this, R.color.biaoti));
				tuihuoLine.setVisibility(View.GONE);
				// 当前缓存的数据不为空时，则显示缓存内容
				if (datas1 != null && datas1.length() > 0) {
					updataShopAdapter(datas1, false);
				} else {
					getShopDatas(true);
				}
			}
			break;
		case R.id.shop_pingjia_tab_layout:
			// 待评价订单
			if (topType != 3) {
				topType = 3;
				shopBody.setVisibility(View.VISIBLE);
				tuihuoBody.setVisibility(View.GONE);
				shopFooter.setVisibility(View.GONE);
				phoneTxt.setTextColor(UIHelper.getColor(ShopDingdanActivity.this, R.color.biaoti));
				phoneLine.setVisibility(View.GONE);
				shopTxt.setTextColor(UIHelper.getColor(ShopDingdanActivity.this, R.color.fenhongse));
				shopLine.setVisibility(View.VISIBLE);
				tuwenTxt.setTextColor(UIHelper.getColor(ShopDingdanActivity.this, R.color.biaoti));
				tuwenLine.setVisibility(View.GONE);
				tuihuoTxt.setTextColor(UIHelper.getColor(ShopDingdanActivity.this, R.color.biaoti));
				tuihuoLine.setVisibility(View.GONE);
				// 当前缓存的数据不为空时，则显示缓存内容
				if (datas3 != null && datas3.length() > 0) {
					updataShopAdapter(datas3, false);
				} else {
					getShopDatas(true);
				}
			}

			break;
		case R.id.shop_tonghua_tab_layout:
			// 待收货订单
			if (topType != 2) {
				topType = 2;
				shopBody.setVisibility(View.VISIBLE);
				tuihuoBody.setVisibility(View.GONE);
				shopFooter.setVisibility(View.GONE);
				phoneTxt.setTextColor(UIHelper.getColor(ShopDingdanActivity.this, R.color.biaoti));
				phoneLine.setVisibility(View.GONE);
				shopTxt.setTextColor(UIHelper.getColor(ShopDingdanActivity.this, R.color.biaoti));
				shopLine.setVisibility(View.GONE);
				tuwenTxt.setTextColor(UIHelper.getColor(ShopDingdanActivity.this, R.color.fenhongse));
				tuwenLine.setVisibility(View.VISIBLE);
				tuihuoTxt.setTextColor(UIHelper.getColor(ShopDingdanActivity.this, R.color.biaoti));
				tuihuoLine.setVisibility(View.GONE);
				// 当前缓存的数据不为空时，则显示缓存内容
				if (datas2 != null && datas2.length() > 0) {
					updataShopAdapter(datas2, false);
				} else {
					getShopDatas(true);
				}
			}
			break;
		case R.id.shop_tuihuo_tab_layout:
			// 退货订单
			if (topType != 4) {
				topType = 4;
				shopBody.setVisibility(View.GONE);
				tuihuoBody.setVisibility(View.VISIBLE);
				shopFooter.setVisibility(View.GONE);
				phoneTxt.setTextColor(UIHelper.getColor(ShopDingdanActivity.this, R.color.biaoti));
				phoneLine.setVisibility(View.GONE);
				shopTxt.setTextColor(UIHelper.getColor(ShopDingdanActivity.this, R.color.biaoti));
				shopLine.setVisibility(View.GONE);
				tuwenTxt.setTextColor(UIHelper.getColor(ShopDingdanActivity.this, R.color.biaoti));
				tuwenLine.setVisibility(View.GONE);
				tuihuoTxt.setTextColor(UIHelper.getColor(ShopDingdanActivity.this, R.color.fenhongse));
				tuihuoLine.setVisibility(View.VISIBLE);

				// 退货数据只在为空时才从网络获取
				if (tuihuoArray.length() <= 0) {
					getTuihuoDatas(true);
				}
			}
			break;
		}
	}

	@Override
	protected void refresh() {
		switch (topType) {
		case 1:
			getShopDatas(true);
			break;
		case 2:
			getShopDatas(true);
			break;
		case 3:
			getShopDatas(true);
			break;
		}
	}
}
