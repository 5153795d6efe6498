/*
 * Shows a pull-to-refresh list of hospitals and returns the one the user picks. The hospitals come
 * page by page from POST_SCREENING_HOSPITAL, filtered by the "PID" of the shengModel extra.
 * pageIndex, isEnd, isLoadingMore and datas are shared by the scroll listener, the refresh
 * listener and the response handler. Picking a row finishes with result 2000 and the row's JSON
 * under "data". Back or the return button finishes with 2001.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.adapter.YiyuanAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

public class YiyuanActivity extends BaseActivity{

	@BindView(R.id.title_return_btn)
	ImageButton returnBtn;
	@BindView(R.id.title_txt)
	TextView titleTxt;

	@BindView(R.id.listview)
	PullToRefreshListView pulllistview;

	private View footer;

	private YiyuanAdapter adapter;
	private ListView listView;

	private JSONObject selectModel;
	private JSONObject shengModel;

	/**
	 * Every row loaded so far; page 0 replaces it and later pages append to it.
	 */
	private JSONArray datas = new JSONArray();
	/**
	 * Zero-based page requested next; moved forward by scrolling and back on failure.
	 */
	private int pageIndex = 0;
	private boolean isEnd = false;
	/**
	 * Blocks a second page request while one is in flight; cleared in startSuccess.
	 */
	private boolean isLoadingMore = false;

	/**
	 * Passed to httpUtil.post; true until the first successful response, false for later requests.
	 */
	private boolean showError = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initMainView(R.layout.activity_title, R.layout.activity_yiyuan);
		UIHelper.initSystemBar(this);
		selectModel = ModelUtil.getModel(getIntent().getStringExtra("selectModel"));
		shengModel = ModelUtil.getModel(getIntent().getStringExtra("shengModel"));
		initUi();
		// The first request is made with pageIndex 0, so its response replaces datas.
		progressUtil.showProgress(null, "加载中...", true);
		getDatas();
	}

	@OnClick({R.id.title_return_btn})
	public void onclick(View v){
		switch (v.getId()){
			case R.id.title_return_btn:
				setResult(2001);
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	protected void refresh() {
		progressUtil.showProgress(null, "加载中...", true);
		getDatas();
	}

	private void getDatas(){
		HttpParamModel param = new HttpParamModel();
		param.add("PID", ModelUtil.getStringValue(shengModel, "PID"));
		param.add("PageIndex", pageIndex + "");
		param.add("PageSize", Config.PAGE_SIZE + "");
		httpUtil.post(YiyuanActivity.this, getClass().getName(), Config.URL.POST_SCREENING_HOSPITAL, param,
				new HttpResponseHandler() {
			@Override
			public void startSuccess(int statusCode) {
				// Clears the loading flag and stops the refresh and progress indicators before the
				// outcome callbacks, so one late response cannot block further paging.
				isLoadingMore = false;
				if(pulllistview != null) {
					pulllistview.onRefreshComplete();
				}
				progressUtil.hideProgress();
			}

			@Override
			public void onFailure(Object data, int statusCode) {
				// Steps back after a failed load, so the next scroll to the end requests the same
				// page again; page 0 stays 0.
				if(pageIndex != 0) pageIndex--;
			}

			@Override
			public void onSuccess(JSONObject obj) {
				JSONArray hospitals = ModelUtil.getArrayValue(obj, "ScreeningHospital");
				showError = false;
				YiyuanActivity.this.showContent();
				// On page 0 isEnd is cleared first, since a refresh can follow a short last page.
				if(pageIndex == 0){
					isEnd = false;
					datas = hospitals;
					initData();
				}
				else{
					// An empty later page changes nothing shown, but the check below still marks
					// the end.
					if(hospitals.length() > 0) {
						for (int i = 0; i < hospitals.length(); i++) {
							datas.put(ModelUtil.getModel(hospitals, i));
						}
						initData();
					}
				}
				// A page shorter than PAGE_SIZE is taken as the last: with PAGE_SIZE 10, a page of
				// 4 rows sets isEnd, and further scrolling only hides the footer.
				if(hospitals.length() < Config.PAGE_SIZE){
					isEnd = true;
				}
			}

			@Override
			public void onError(){
				YiyuanActivity.this.showError();
			}
		}, showError);
	}

	private View getFooterView(){
		// The footer field keeps the inner footer_view, which the scroll listener shows or hides.
		View view = getLayoutInflater().inflate(R.layout.list_more_footer, null);
		footer = ButterKnife.findById(view, R.id.footer_view);
		return view;
	}

	private void initData(){
		adapter.notifyDataSetChanged(datas, selectModel);
	}

	private void initUi(){
		returnBtn.setVisibility(View.VISIBLE);
		titleTxt.setText("选择所在医院");

		listView = pulllistview.getRefreshableView();
		adapter = new YiyuanAdapter(this);
		// The footer is added before setAdapter, so it sits after the adapter's rows in the list.
		listView.addFooterView(getFooterView());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// ListView positions count header rows: with one header, tapping position 1 gives
				// index 0.
				position -= listView.getHeaderViewsCount();
				// Taps on the footer, the header, or an empty list fall outside datas and are
				// ignored.
				if(datas.length() <= 0 || position < 0 || position >= datas.length()){
					return;
				}
				Intent intent = new Intent();
				JSONObject model = ModelUtil.getModel(datas, position);
				intent.putExtra("data", model.toString());
				setResult(2000, intent);
				finish();
			}
		});
		pulllistview.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				// After the last page only the footer is hidden; no request is made.
				if(isEnd){
					footer.setVisibility(View.GONE);
				}
				else if(!isLoadingMore){
					footer.setVisibility(View.VISIBLE);
					isLoadingMore = true;
					// Moves to the next page before fetching; onFailure undoes this step.
					pageIndex++;
					getDatas();
				}
			}
		});
		pulllistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Resets paging so the response replaces datas instead of appending.
				pageIndex = 0;
				getDatas();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean rst = true;
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				// Back goes through the return button so the result is 2001, the same as tapping
				// it.
				returnBtn.performClick();
				break;
			// Focus and camera keys are consumed without any action.
			case KeyEvent.KEYCODE_FOCUS:
			case KeyEvent.KEYCODE_CAMERA:
				break;
			default:
				rst = super.onKeyDown(keyCode, event);
				break;
		}
		return rst;
	}
}
