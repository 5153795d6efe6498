/*
 * Shows the signed-in user's booking orders as a paged list, twenty per page, with pull-to-refresh
 * and load-more on scroll. initUi wires the list's empty-state header, load-more footer and
 * listeners. getDatas posts one page request, and its callback either replaces the list (page 0)
 * or appends to it (later pages). pageIndex, totalCount, datas and isLoadingMore are shared
 * between the listeners and the callback. Tapping a row opens the order detail. When that screen
 * returns result 2000, the list refreshes.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.ui.adapter.YuyuedanAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.LogUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

public class YuyueDanActivity extends BaseActivity {
	@BindView(R.id.title_return_btn)
	ImageButton returnBtn;
	@BindView(R.id.title_txt)
	TextView titleTxt;
	@BindView(R.id.listview)
	PullToRefreshListView pullListview;
	private ListView listView;
	private YuyuedanAdapter adapter;
	private View footer;
	private JSONArray datas = new JSONArray();
	private View headerView;
	private TextView noDataTxt;
	/**
	 * Zero-based page number sent as PageIndex. Refresh resets it to 0 and load-more increments
	 * it.
	 */
	private int pageIndex = 0;
	/**
	 * Server total taken only from page 0 responses. Load-more compares it with the rows already
	 * held.
	 */
	private int totalCount = 0;
	/**
	 * Stops repeated last-item callbacks from firing several requests for the next page while one
	 * is in flight.
	 */
	private boolean isLoadingMore = false;
	private String picDomain;


	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wodepingjia);
		unbinder = ButterKnife.bind(this);
		initUi();
		progressUtil.showProgress(null, "加载中...");
		getDatas();
	};

	@OnClick(R.id.title_return_btn)
	public void onclick(View v) {
		switch (v.getId()) {
		case R.id.title_return_btn:
			setResult(2000);
			finish();
			break;

		default:
			break;
		}
	}

	private void initUi() {
		returnBtn.setVisibility(View.VISIBLE);
		titleTxt.setText("预约单");
		listView = pullListview.getRefreshableView();
		adapter = new YuyuedanAdapter(this);
		getHeaderView();
		listView.addFooterView(getFooterView());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions include the header row, so position 1 maps to index 0. The footer's
				// position gives index == datas.length() and is ignored by the bounds check.
				int index = position - listView.getHeaderViewsCount();
				if (datas.length() > 0 && index >= 0
						&& index < datas.length()) {
					JSONObject obj = ModelUtil.getModel(datas, index);
					Intent detail = new Intent();
					detail.setClass(YuyueDanActivity.this,
							YuyueDetailActivity.class);
					detail.putExtra("OrderID",
							ModelUtil.getStringValue(obj, "OrderID"));
					startActivityForResult(detail, 1039);
				}
			}
		});
		pullListview
				.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

					@Override
					public void onLastItemVisible() {
						// For example, with TotalCount 45 and 20 rows loaded, the footer shows and
						// page 1 is requested. With 45 loaded, the footer is hidden.
						if (totalCount > datas.length()) {
							footer.setVisibility(View.VISIBLE);
							if (!isLoadingMore) {
								isLoadingMore = true;
								pageIndex++;
								getDatas();
							}
						} else {
							footer.setVisibility(View.GONE);
						}
					}
				});
		pullListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// A refresh requests page 0, whose response replaces datas rather than appending
				// to it.
				pageIndex = 0;
				getDatas();
			}
		});
	}

	private void getHeaderView() {
		headerView = getLayoutInflater().inflate(
				R.layout.activity_no_data_header, null);
		noDataTxt = (TextView) ButterKnife.findById(headerView,
				R.id.no_data_tishi_txt);
		noDataTxt.setText("( >﹏<。) \n没有相关信息");
		// The header is added before setAdapter in initUi, and stays hidden until the first
		// response arrives.
		listView.addHeaderView(headerView);
		headerView.setVisibility(View.GONE);
	}

	private View getFooterView() {
		View v = getLayoutInflater().inflate(R.layout.list_more_footer, null);
		footer = ButterKnife.findById(v, R.id.footer_view);
		return v;
	}

	private void initData() {
		headerView.setVisibility(View.VISIBLE);
		adapter.notifyDataSetChanged(datas, picDomain);
	}

	private void getDatas() {
		HttpParamModel params = new HttpParamModel();
		params.add("Token", ModelUtil.getStringValue(
				SPUtils.getUserInfo(this), "Token"));
		params.add("UserID", ModelUtil.getStringValue(
				SPUtils.getUserInfo(this), "UserID"));
		// Captures the page this request asks for, so the callback knows whether to replace or
		// append even if pageIndex has changed meanwhile.
		final int requestPage = pageIndex;
		params.add("PageIndex", requestPage + "");
		params.add("PageSize", "20");
		LogUtil.i("params", "url=https://www.booking-service.example/api/UPersonalCenterApp/PostUserNoTalk");
		httpUtil.post(this, this.getClass().getName(),
				"https://www.booking-service.example/api/UPersonalCenterApp/PostUserNoTalk", params,
				new HttpResponseHandler() {

					@Override
					public void startSuccess() {
						// Releases the load-more guard and ends both the progress dialog and the
						// pull-to-refresh animation.
						isLoadingMore = false;
						progressUtil.hideProgress();
						pullListview.onRefreshComplete();
					}

					@Override
					public void onSuccess(JSONObject model, String response) {
						// A later-page response arriving after a refresh has reset pageIndex to 0
						// is dropped, so old rows are not appended to the fresh list.
						if (requestPage != 0 && pageIndex == 0) {
							return;
						}
						picDomain=ModelUtil.getStringValue(model, "PicDomain");
						JSONArray array = ModelUtil.getArrayValue(model,
								"UserOrderList");
						if (requestPage == 0) {
							totalCount = ModelUtil.getIntValue(model,
									"TotalCount");
							datas = array;
							// initData always shows the header, so only its text is toggled:
							// visible for an empty result, hidden otherwise.
							if (datas.length() <= 0) {
								noDataTxt.setVisibility(View.VISIBLE);
							} else
								noDataTxt.setVisibility(View.GONE);
							initData();
						} else {
							if (array.length() > 0) {
								for (int i = 0; i < array.length(); i++) {
									datas.put(ModelUtil.getModel(array, i));
								}
								initData();
							} else {
								// An empty later page undoes the increment, so the next last-item
								// event asks for the same page again.
								pageIndex--;
							}
						}
					}
				});
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// 1039 is the request code used for the detail screen. Result 2000 from it puts the list
		// into its refreshing state.
		case 1039:
			switch (resultCode) {
			case 2000:
				pullListview.setRefreshing();
				break;
			}
			break;
		}
	};

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is routed through the return button so result 2000 is set. Focus and camera keys
		// are consumed without action.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnBtn.performClick();
		} else if (keyCode == KeyEvent.KEYCODE_FOCUS) {
		} else if (keyCode == KeyEvent.KEYCODE_CAMERA) {
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
}
