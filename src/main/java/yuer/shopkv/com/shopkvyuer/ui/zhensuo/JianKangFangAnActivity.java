/*
 * Shows a paged, pull-to-refresh list of health schemes for the DoctorID passed in the intent,
 * loading 20 items per POST request. The fields pageIndex, isEnd, isLoadingMore and datas are
 * shared by the refresh listener, the load-more listener and the response handler. A refresh
 * requests page 0 and replaces datas, and reaching the last row requests the next page and appends
 * to it. Tapping a row opens its detail page with request code 1075, and result codes 2004, 2005
 * and 2007 coming back from it are passed up before this page closes. Back behaves like the return
 * button and returns result code 2000.
 */
package yuer.shopkv.com.shopkvyuer.ui.zhensuo;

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
import yuer.shopkv.com.shopkvyuer.ui.adapter.JianKanFangAnAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.ui.shop.ShopSpecialActivity;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.LogUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

/**
 * 方案
 */
public class JianKangFangAnActivity extends BaseActivity {
	@BindView(R.id.title_return_btn)
	ImageButton returnBtn;
	@BindView(R.id.title_txt)
	TextView titleTxt;
	@BindView(R.id.listview)
	PullToRefreshListView pullListview;
	private ListView listView;
	private TextView noDataTxt;
	private JianKanFangAnAdapter adapter;
	/**
	 * Zero-based page number. Page 0 means the response replaces the list instead of extending it.
	 */
	private int pageIndex = 0;
	/**
	 * Set once a page returns fewer than 20 items. It is cleared only when page 0 loads again.
	 */
	private boolean isEnd = false;
	/**
	 * Blocks a second load-more request while one is running. startSuccess clears it.
	 */
	private boolean isLoadingMore = false;
	private View footer;
	private String doctorID;
	/**
	 * Replaced by the PicDomain value of every response.
	 */
	private String picDomain = "http://pics.example/";
	/**
	 * Backs both the adapter and the item-click lookup, so they always index the same array.
	 */
	private JSONArray datas = new JSONArray();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jiankangfangan);
		unbinder = ButterKnife.bind(this);
		UIHelper.initSystemBar(this);
		doctorID = this.getIntent().getStringExtra("DoctorID");
		initUi();
		// The progress indicator is hidden in startSuccess.
		progressUtil.showProgress(null, "加载中...");
		getDatas();
	}

	@OnClick({ R.id.title_return_btn})
	public void onclick(View view) {
		switch (view.getId()) {
			case R.id.title_return_btn:
				setResult(2000);
				finish();
				break;
		}
	}
	private void initUi() {
		returnBtn.setVisibility(View.VISIBLE);
		titleTxt.setText("健康方案");
		// The header and footer are added before setAdapter, an order that older Android versions
		// require.
		listView = pullListview.getRefreshableView();
		listView.addHeaderView(getHeaderView());
		listView.addFooterView(getFooterView());
		adapter = new JianKanFangAnAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Clicked positions count the header row. With one header, the first data row
				// arrives as position 1 and maps to 0, and clicks on the header or footer fall
				// outside the valid range and are ignored.
				position -= listView.getHeaderViewsCount();
				if (datas.length() > 0 && position >= 0 && position < datas.length()) {
					Intent detail = new Intent();
					detail.setClass(JianKangFangAnActivity.this, ShopSpecialActivity.class);
					detail.putExtra("title", "方案详情");
					detail.putExtra("id", ModelUtil.getStringValue(ModelUtil.getModel(datas, position), "ID"));
					startActivityForResult(detail, 1075);
				}
			}
		});
		pullListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {

				// Restarting at page 0 makes onSuccess replace datas and reset isEnd.
				pageIndex = 0;
				getDatas();
			}
		});

		pullListview.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				// While isEnd is false and no load is in flight, this shows the footer, sets the
				// guard and requests the next page.
				if (isEnd) {
					footer.setVisibility(View.GONE);
				} else if (!isLoadingMore) {
					footer.setVisibility(View.VISIBLE);
					isLoadingMore = true;
					pageIndex += 1;
					getDatas();
				}
			}
		});

	}

	private View getHeaderView() {
		View headView;
		headView = getLayoutInflater().inflate(R.layout.activity_no_data_header, null);
		noDataTxt = (TextView) ButterKnife.findById(headView, R.id.no_data_tishi_txt);
		noDataTxt.setText("( >﹏<。) \n没有相关信息");
		return headView;
	}

	private View getFooterView() {
		View v = this.getLayoutInflater().inflate(R.layout.list_more_footer, null);
		footer = (View) ButterKnife.findById(v, R.id.footer_view);
		return v;
	}

	private void notifyDataSetChanged() {
		// The third argument is the screen width in dp divided by 360. For example, 1080 px at
		// density 3 is 360 dp, which gives 1.0.
		adapter.notifyDataSetChanged(datas, picDomain, getResources().getDisplayMetrics().widthPixels / getResources().getDisplayMetrics().density / 360, getResources().getDisplayMetrics().density);
	}

	private void getDatas() {
		HttpParamModel params = new HttpParamModel();
		params.add("DoctorID", doctorID);
		params.add("PageIndex", "" + pageIndex);
		// This page size has to match the 20 in the end-of-data check in onSuccess.
		params.add("PageSize", "20");
		LogUtil.i("params", "url=https://api.example/api/UMall_HomeApp/PostMallSchemeList");
		httpUtil.post(JianKangFangAnActivity.this, JianKangFangAnActivity.this.getClass().getName(),
				"https://api.example/api/UMall_HomeApp/PostMallSchemeList", params, new HttpResponseHandler() {
					@Override
					public void onSuccess(JSONObject data, String response) {
						JSONArray array = ModelUtil.getArrayValue(data, "SchemeList");
						picDomain = ModelUtil.getStringValue(data, "PicDomain");
						// Page 0 replaces the list and toggles the no-data header. Later pages are
						// appended item by item, and the adapter is refreshed only when they are
						// non-empty.
						if (pageIndex == 0) {
							isEnd = false;
							datas = array;
							if (datas.length() <= 0) {
								noDataTxt.setVisibility(View.VISIBLE);
							} else {
								noDataTxt.setVisibility(View.GONE);
							}
							notifyDataSetChanged();
						} else {
							if (array.length() > 0) {
								for (int i = 0; i < array.length(); i++) {
									datas.put(ModelUtil.getModel(array, i));
								}
								notifyDataSetChanged();
							}
						}

						// a page shorter than the page size means there is no more data
						if (array.length() < 20)
							isEnd = true;
					}

					@Override
					public void pageChange() {
						// Undoes a load-more increment, never going below 0, so the next request
						// asks for the same page again.
						if (pageIndex != 0) {
							pageIndex -= 1;
						}
					}

					@Override
					public void startSuccess() {
						// Clears the load-more guard, hides the progress indicator and ends the
						// refresh animation, for both refresh and load-more requests.
						isLoadingMore = false;
						progressUtil.hideProgress();
						pullListview.onRefreshComplete();
					}
				});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1075 is handled. Result codes 2004, 2005 and 2007 are forwarded to
		// this page's caller before it finishes, and any other code leaves the page open.
		switch (requestCode) {
			case 1075:
				switch (resultCode) {
					case 2004:
						JianKangFangAnActivity.this.setResult(2004);
						JianKangFangAnActivity.this.finish();
						break;
					case 2005:
						JianKangFangAnActivity.this.setResult(2005);
						JianKangFangAnActivity.this.finish();
						break;
					case 2007:
						JianKangFangAnActivity.this.setResult(2007);
						JianKangFangAnActivity.this.finish();
						break;
				}
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		// Back is routed through the return button's click handler, so it also sets result code
		// 2000. Focus and camera keys are consumed, and all three keys return true.
		if(keyCode == KeyEvent.KEYCODE_BACK)
			returnBtn.performClick();
		else if(keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA )
		{
			// swallowed
		}
		else{
			flag =  super.onKeyDown(keyCode, event);
		}
		return flag;
	}
}
