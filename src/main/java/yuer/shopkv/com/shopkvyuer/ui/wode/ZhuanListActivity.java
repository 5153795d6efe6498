/*
 * Shows a paged list of order records in an expandable list with every group kept expanded.
 * getDatas posts PageIndex and PageSize. Its callbacks either replace the accumulated JSONArray,
 * for page 0, or append to it, and then push it to the adapter together with picDomain. Pull to
 * refresh restarts at page 0 and bumps refreshCount. Scrolling to the last item requests the next
 * page until a short page marks the end. Responses tagged with an older refreshCount are dropped.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.adapter.WodeFenXiangZhuanAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshExpandableListView;

public class ZhuanListActivity extends BaseActivity {
	
	@BindView(R.id.title_return_btn)
	ImageButton returnBtn;
	@BindView(R.id.title_txt)
	TextView titleTxt;
	@BindView(R.id.zhuan_list)
	PullToRefreshExpandableListView pullZhuanList;
	private ExpandableListView listView;
	private WodeFenXiangZhuanAdapter adapter;
	private View footer;
	private TextView noDataTxt;
	
	/**
	 * This is the page to request next. Load-more increments it, refresh resets it to 0, and
	 * onFailure steps it back.
	 */
	private int pageIndex = 0;
	/**
	 * Set once a page returns fewer than Config.PAGE_SIZE items. It stops further load-more
	 * requests until a page-0 response resets it.
	 */
	private boolean isEnd = false;
	/**
	 * Blocks overlapping load-more requests. It is cleared in startSuccess.
	 */
	private boolean isLoadingMore = false;
	/**
	 * Counts pulls to refresh, so that responses to requests made before the latest pull are ignored.
	 */
	private int refreshCount = 0;
	/**
	 * All rows loaded so far across pages, which the adapter receives as a whole.
	 */
	private JSONArray datas = new JSONArray();
	/**
	 * Passed to httpUtil.post. It is true until the first successful response and false
	 * afterwards.
	 */
	private boolean showError = true;
	
	private String picDomain;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initMainView(R.layout.activity_title, R.layout.activity_fenxiangzhuanlist);
		UIHelper.initSystemBar(this);
		initUi();
		progressUtil.showProgress(null, "加载中...", true);
		getDatas();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@OnClick({
		R.id.title_return_btn
	})
	public void onclick(View view) {
		switch(view.getId()){
		case R.id.title_return_btn:
			// The result code 2000 goes back to the caller before finishing. The back key reaches
			// this same path.
			setResult(2000);
			finish();
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isProcess = true;
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// The back key goes through the button's click listener, so it gets the same debounce
			// and result code as a tap.
			returnBtn.performClick();
		}else if(keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA){
			// focus and camera keys are consumed without action
		}else{
			isProcess = super.onKeyDown(keyCode, event);
		}
		return isProcess;
	}
	
	private View getHeaderView(){
		View view = getLayoutInflater().inflate(R.layout.activity_no_data_header, null);
		noDataTxt = ButterKnife.findById(view, R.id.no_data_tishi_txt);
		noDataTxt.setText("( >﹏<。) \n暂无冻结分享赚数据");
		return view;
	}
	
	private View getFooterView(){
		View view = getLayoutInflater().inflate(R.layout.list_more_footer, null);
		footer = ButterKnife.findById(view, R.id.footer_view);
		return view;
	}
	
	private void initUi(){
		returnBtn.setVisibility(View.VISIBLE);
		titleTxt.setText("我的分享赚");
		listView = pullZhuanList.getRefreshableView();
		// The header and footer are added before setAdapter, which older Android versions require
		// for list headers.
		listView.addHeaderView(getHeaderView());
		listView.addFooterView(getFooterView());
		listView.setGroupIndicator(null);
		adapter = new WodeFenXiangZhuanAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				// Returning true consumes the group click, so the user cannot collapse groups that
				// updataZhuanAdapter expands.
				return true;
			}
		});
		listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				return false;
			}
		});
		pullZhuanList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ExpandableListView>() {
			
			@Override
			public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
				pageIndex = 0;
				// The request made next carries the new count. Any reply to a request made before
				// this pull no longer matches, so it is ignored.
				refreshCount++;
				getDatas();
			}
		});
		pullZhuanList.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			
			@Override
			public void onLastItemVisible() {
				// Once the end is reached the footer is hidden and no request is made. Otherwise a
				// new page is requested only when no load-more is already in flight.
				if(isEnd){
					footer.setVisibility(View.GONE);
				}else if(!isLoadingMore){
					footer.setVisibility(View.VISIBLE);
					isLoadingMore = true;
					pageIndex++;
					getDatas();
				}
			}
		});
	}
	
	private void getDatas(){
		// Captures the page and refresh generation at send time, because the fields may change
		// before the reply arrives.
		final int requestPage = pageIndex;
		final int requestRefresh = refreshCount;
		HttpParamModel param = new HttpParamModel();
		param.add("PageIndex", "" + pageIndex);
		param.add("PageSize", "" + Config.PAGE_SIZE);
		httpUtil.post(this, this.getClass().getName(), Config.URL.POST_SHAREPRODUCT_ORDER_LIST, param, new HttpResponseHandler(){

			@Override
			public void onError() {
				ZhuanListActivity.this.showError();
			}

			@Override
			public void onFailure(Object message, int statusCode) {
				if(requestRefresh != refreshCount){
					return;
				}
				// Steps back so that the next last-item event asks for the failed page again. For
				// example, a failure on page 2 leaves pageIndex at 1, and the next scroll requests
				// 2.
				if(pageIndex != 0){
					pageIndex--;
				}
			}

			@Override
			public void onSuccess(JSONObject obj) {
				if(requestRefresh != refreshCount){
					return;
				}
				JSONArray array = ModelUtil.getArrayValue(obj, "ProductOrderList");
				picDomain = ModelUtil.getStringValue(obj, "PicDomain");
				showError = false;
				ZhuanListActivity.this.showContent();
				// A page-0 reply replaces the list, and a null array becomes an empty one. Later
				// pages are appended item by item and redrawn only when they are non-empty.
				if(requestPage == 0){
					isEnd = false;
					datas = array != null ? array : new JSONArray();
					if(array != null){
						for(int i=0;i<datas.length();i++){
							listView.collapseGroup(i);
						}
					}
					updataZhuanAdapter();
					if(datas.length() <= 0){
						// The no-data text lives in the list header and shows only when page 0
						// returned no rows.
						noDataTxt.setVisibility(View.VISIBLE);
					}else{
						noDataTxt.setVisibility(View.GONE);
					}
				}else{
					if(array != null && array.length() > 0){
						for(int i=0;i<array.length();i++){
							datas.put(ModelUtil.getModel(array, i));
						}
						updataZhuanAdapter();
					}
				}
				// An array shorter than a page marks the end. For example, with a page size of 10,
				// a reply of 7 items sets isEnd. A null array leaves the flag unchanged.
				if(array != null && array.length() < Config.PAGE_SIZE){
					isEnd = true;
				}
			}

			@Override
			public void startSuccess(int statusCode) {
				// Clears the load-more guard, ends the pull animation and hides the progress
				// dialog. The null check covers pullZhuanList after unbind has cleared it.
				isLoadingMore = false;
				if(pullZhuanList != null) pullZhuanList.onRefreshComplete();
				progressUtil.hideProgress();
			}
		}, showError);
	}
	
	private void updataZhuanAdapter(){
		// Expands every group index up to the current data length before the adapter receives the
		// data, so that all groups, including newly appended ones, appear open.
		for(int i=0;i<datas.length();i++){
			listView.expandGroup(i);
		}
		adapter.notifyDataSetChanged(datas, picDomain);
	}

	@Override
	protected void refresh() {
		// Reloads whatever page pageIndex points at without bumping refreshCount, so replies to
		// earlier requests are still accepted.
		progressUtil.showProgress(null, "加载中...", true);
		getDatas();
	}
	
	
}
