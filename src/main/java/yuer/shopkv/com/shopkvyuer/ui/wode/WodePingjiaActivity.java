/*
 * Shows a paged list of orders awaiting evaluation, fetched from a remote endpoint, with
 * pull-to-refresh and scroll-to-end loading of more pages. onCreate binds the views, builds the
 * list with a hidden empty-state header and a load-more footer, then requests page 0. A refresh
 * resets the page to 0 and reloads. Reaching the last item requests the next page. getDatas tags
 * each page-0 load with a sequence number, so responses begun before a newer refresh are dropped,
 * and it blocks load-more until that refresh completes. Tapping an item opens YuyueDetailActivity
 * for a result.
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
import yuer.shopkv.com.shopkvyuer.ui.adapter.WodePingjiaAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.LogUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

public class WodePingjiaActivity extends BaseActivity {
	@BindView(R.id.title_return_btn)
	ImageButton returnBtn;
	@BindView(R.id.title_txt)
	TextView titleTxt;
	@BindView(R.id.listview)
	PullToRefreshListView pullListview;
	private ListView listView;
	private WodePingjiaAdapter adapter;
	private View footer;
	private View headerView;
	private TextView noDataTxt;
	/**
	 * Page 0 replaces this array wholesale; later pages append to it.
	 */
	private JSONArray datas = new JSONArray();
	/**
	 * Zero-based index of the most recently requested page.
	 */
	private int pageIndex = 0;
	
	/**
	 * Server total taken from the page-0 response; more pages are requested only while it exceeds
	 * the loaded count.
	 */
	private int totalCount = 0;
	private String picDomain;
	/**
	 * Incremented on every page-0 request; each request captures it, so callbacks can tell whether
	 * a newer refresh has started since.
	 */
	private int loadSeq = 0;
	/**
	 * True from the start of a page-0 request until its own startSuccess, and blocks load-more
	 * during that time.
	 */
	private boolean refreshPending = false;
	/**
	 * Keeps repeated last-item events from issuing several page requests before startSuccess
	 * clears it.
	 */
	private boolean isLoadingMore = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wodepingjia);
		unbinder = ButterKnife.bind(this);
		initUi();
		progressUtil.showProgress(null, "加载中...");
		getDatas();
	}

	@OnClick({R.id.title_return_btn })
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.title_return_btn://返回
            	// Result 2000 is set on every exit, including the hardware Back key, which
            	// onKeyDown routes here.
            	setResult(2000);
                finish();
                break;
            default:
                break;
        }
    }
	private void initUi() {
		returnBtn.setVisibility(View.VISIBLE);
		titleTxt.setText("待评价");
		listView = pullListview.getRefreshableView();
		adapter = new WodePingjiaAdapter(WodePingjiaActivity.this);
		getHeaderView();
		listView.addFooterView(getFooterView());

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The empty-state header occupies position 0, so a tap at position 1 maps to data
				// index 0; footer taps fall outside the range and are ignored.
				position = position - listView.getHeaderViewsCount();
				if (datas.length() > 0 && position >= 0 && position < datas.length()) {
					JSONObject obj = ModelUtil.getModel(datas, position);
					 Intent detail = new Intent();
					 detail.setClass(WodePingjiaActivity.this, YuyueDetailActivity.class);
					 detail.putExtra("OrderID", ModelUtil.getStringValue(obj, "OrderID"));
					 startActivityForResult(detail, 1039);
				}
			}
		});
		pullListview.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				// Example: totalCount 45 with 40 items loaded shows the footer and requests the
				// next page; with 45 loaded, the footer is hidden.
				if (!refreshPending && totalCount > datas.length()) {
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
				// Page 0 makes getDatas bump loadSeq, so any in-flight load-more response is
				// discarded.
				pageIndex = 0;
				getDatas();
			}
		});
	}

	/**
	 * 加载更多
	 */
	private View getFooterView() {
		View view = getLayoutInflater().inflate(R.layout.list_more_footer, null);
		footer = ButterKnife.findById(view, R.id.footer_view);
		return view;
	}

	private void getHeaderView() {
		headerView = getLayoutInflater().inflate(R.layout.activity_no_data_header, null);
		noDataTxt = (TextView) ButterKnife.findById(headerView, R.id.no_data_tishi_txt);
		noDataTxt.setText("( >﹏<。) \n暂无待评价数据");
		listView.addHeaderView(headerView);
		// The header stays hidden until the first response reaches initData; noDataTxt's
		// visibility then decides whether the empty message appears.
		headerView.setVisibility(View.GONE);
	}

	private void initData() {
		headerView.setVisibility(View.VISIBLE);
		adapter.notifyDataSetChanged(datas, picDomain);
	}

	private void getDatas() {
		if (pageIndex == 0) {
			loadSeq++;
			refreshPending = true;
		}
		// Captured because pageIndex and loadSeq can change before the response arrives.
		final int requestPage = pageIndex;
		final int requestSeq = loadSeq;
		HttpParamModel params = new HttpParamModel();
		params.add("Token", ModelUtil.getStringValue(SPUtils.getUserInfo(this), "Token"));
		params.add("UserID", ModelUtil.getStringValue(SPUtils.getUserInfo(this), "UserID"));
		params.add("PageIndex", pageIndex + "");// 当前页码
		params.add("PageSize", "20");// 分页大小
		LogUtil.i("params", "url=https://www.clinic-app.example/api/UClinicApp/PostUserBeEvalOrderPage");
		httpUtil.post(this, getClass().getName(), "https://www.clinic-app.example/api/UClinicApp/PostUserBeEvalOrderPage", params, new HttpResponseHandler() {
			@Override
			public void startSuccess() {
				isLoadingMore = false;
				progressUtil.hideProgress();
				pullListview.onRefreshComplete();
				// Only the latest refresh clears refreshPending; an older or load-more completion
				// leaves it set.
				if (requestSeq == loadSeq && requestPage == 0) {
					refreshPending = false;
				}
			}

			@Override
			public void onSuccess(JSONObject model, String response) {
				// A refresh started after this request makes its data stale, whether it was page 0
				// or a later page.
				if (requestSeq != loadSeq) {
					return;
				}
				picDomain = ModelUtil.getStringValue(model, "PicDomain");
				JSONArray array = ModelUtil.getArrayValue(model, "BeEvalList");
				if (requestPage == 0) {
					totalCount = ModelUtil.getIntValue(model, "TotalCount");
					datas = array;
					if (datas.length() <= 0) {
						noDataTxt.setVisibility(View.VISIBLE);
					} else {
						noDataTxt.setVisibility(View.GONE);
					}
					initData();
				} else {
					if (array.length() > 0) {
						for (int i = 0; i < array.length(); i++) {
							datas.put(ModelUtil.getModel(array, i));
						}
						initData();
					} else {
						// An empty later page undoes the increment, so the next scroll retries the
						// same index.
						pageIndex--;
					}
				}
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case 1039:
				switch (resultCode) {
					case 2000:
						// A detail screen that returns 2000 causes this list to show the
						// pull-to-refresh control's refreshing state.
						pullListview.setRefreshing();
						break;
				}
				break;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 表示按返回键
			returnBtn.performClick();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
