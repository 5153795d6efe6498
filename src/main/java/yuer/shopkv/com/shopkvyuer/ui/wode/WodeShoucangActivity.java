/*
 * Shows the user's collected articles and videos as a paged pull-to-refresh swipe list, with a
 * selection mode for deleting several items and a button that deletes them all. getDatas posts a
 * page index and size; a page-0 response replaces datas, and a later page is appended to it.
 * initData then hands datas, type and picDomain to the adapter. The fields type, pageIndex, isEnd
 * and isLoadingMore are shared by the click, scroll and refresh listeners and the HTTP callbacks.
 * Each delete posts IDs and then asks the list to refresh, which reloads from page 0.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.adapter.WodeShoucangAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.ui.wuwei.VideoInformAtionActivity;
import yuer.shopkv.com.shopkvyuer.ui.wuwei.ZixunDetailActivity;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshSwipeListView;
import yuer.shopkv.com.shopkvyuer.view.swipelistview.BaseSwipeListViewListener;
import yuer.shopkv.com.shopkvyuer.view.swipelistview.SwipeListView;

/**
 * 功能:我的收藏
 */
public class WodeShoucangActivity extends BaseActivity {

	/**
	 * 返回按钮
	 */
	@BindView(R.id.title_return_btn)
	ImageButton returnBtn;

	/**
	 * Switches between normal mode and selection mode, and is hidden whenever the list is empty.
	 */
	@BindView(R.id.title_right_btn)
	Button rightBtn;

	/**
	 * 当前页面名称
	 */
	@BindView(R.id.title_txt)
	TextView titleTxt;

	/**
	 * Pull-to-refresh wrapper; initUi takes the inner SwipeListView from it.
	 */
	@BindView(R.id.swipelistview)
	PullToRefreshSwipeListView pullSwipelistview;

	/**
	 * 删除panel
	 */
	@BindView(R.id.bottom_layout)
	RelativeLayout bottomLayout;

	/**
	 * 列表底部的加载更多提示
	 */
	private View footer;

	/**
	 * listview
	 */
	private SwipeListView swipelistview;

	/**
	 * listview的适配器
	 */
	private WodeShoucangAdapter adapter;

	/**
	 * 当前展示的数据
	 */
	private JSONArray datas = new JSONArray();

	/**
	 * 当前状态，0:正常，1:选择删除
	 */
	private int type = 0;

	/**
	 * 是否已加载到最后一页
	 */
	private boolean isEnd = false;
	/**
	 * Set when the last-item listener requests the next page and cleared in that request's
	 * startSuccess, so repeated last-item events cannot request another page while one is loading.
	 */
	private boolean isLoadingMore = false;

	/**
	 * 当前加载页数
	 */
	private int pageIndex = 0;

	/**
	 * 当没有数据时的提示
	 */
	private TextView noDataTxt;

	/**
	 * 图片域名
	 */
	private String picDomain;

	/**
	 * Passed as the last argument of the list request; it becomes false after the first successful
	 * load and nothing here sets it back to true.
	 */
	private boolean showError = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initMainView(R.layout.activity_title, R.layout.activity_wodeshoucang);
		UIHelper.initSystemBar(this);
		// initUi must run before getDatas, because the response handler uses the adapter, footer
		// and noDataTxt that it creates.
		initUi();
		progressUtil.showProgress(null, "加载中...", true);
		getDatas();
	}

	@OnClick({ R.id.title_return_btn , R.id.title_right_btn,  R.id.bottom_del_btn, R.id.bottom_all_del_btn})
	public void onclick(View view) {
		switch (view.getId()) {
		case R.id.title_return_btn:
			finish();
			break;
		case R.id.title_right_btn:
			// Entering selection mode redraws the same datas with type 1 and shows the delete
			// panel.
			if (type == 0) {
				type = 1;
				adapter.notifyDataSetChanged(datas, type, 1, picDomain);
				rightBtn.setText("取消");
				bottomLayout.setVisibility(View.VISIBLE);
				// 选择模式下禁止滑动
				swipelistview.setSwipeMode(0);
			} else {
				type = 0;
				adapter.notifyDataSetChanged(datas, type, 1, picDomain);
				rightBtn.setText("选择");
				bottomLayout.setVisibility(View.GONE);
				// Leaving selection mode sets swipe mode 3 in place of the 0 used while selecting.
				swipelistview.setSwipeMode(3);
			}
			break;
		case R.id.bottom_del_btn:
			// An empty string means nothing is selected, so no request is sent.
			String ids = adapter.getSelect();
			if (ids.length() > 0) {
				removeShoucang(ids);
			}
			break;
		case R.id.bottom_all_del_btn:
			// Sends the delete-all request at once, with no parameters.
			removeAllShoucang();
			break;
		}
	}

	/**
	 * 功能：初始化页面
	 */
	private void initUi() {
		returnBtn.setVisibility(View.VISIBLE);
		titleTxt.setText("我的收藏");
		rightBtn.setVisibility(View.VISIBLE);
		rightBtn.setText("选择");
		swipelistview = pullSwipelistview.getRefreshableView();
		adapter = new WodeShoucangAdapter(this);
		swipelistview.addHeaderView(getHeaderView(swipelistview));
		swipelistview.addFooterView(getFooterView(swipelistview));
		swipelistview.setAdapter(adapter);
		// 设置滑动监听
		swipelistview.setSwipeListViewListener(new BaseSwipeListViewListener() {
			/**
			 * 点击前面按钮
			 * 
			 * @param position
			 */
			@Override
			public void onClickFrontView(int position) {
				// List positions count the no-data header, so the header count is subtracted to
				// index datas. With one header, row 3 maps to item 2, and a header click gives a
				// negative index, which is ignored. Row clicks only act in normal mode.
				position -= swipelistview.getHeaderViewsCount();
				if (position >= 0 && type == 0) {
					JSONObject item = ModelUtil.getModel(datas, position);
					// An item whose IsNewVedio is 1 opens the video page. Any other item opens the
					// detail page for result with code 1032, so onActivityResult can reload the
					// list.
					if(ModelUtil.getIntValue(item, "IsNewVedio") == 1 ){
						Intent intent = new Intent();
						intent.setClass(WodeShoucangActivity.this, VideoInformAtionActivity.class);
						intent.putExtra("id", ModelUtil.getStringValue(item, "ID"));
						startActivity(intent);
						swipelistview.closeOpenedItems();
					}else{
						Intent intent = new Intent();
						intent.setClass(WodeShoucangActivity.this,
								ZixunDetailActivity.class);
						intent.putExtra("id", ModelUtil.getStringValue(item, "ID"));
						intent.putExtra("type", 2);
						startActivityForResult(intent, 1032);
						swipelistview.closeOpenedItems();
					}
				}
			}

			/**
			 * 点击后面按钮
			 * 
			 * @param position
			 */
			@Override
			public void onClickBackView(int position) {
				// The swiped-open delete button removes that single item in either mode.
				position -= swipelistview.getHeaderViewsCount();
				if (position >= 0) {
					removeShoucang(position);
					swipelistview.closeOpenedItems();
				}
			}
		});
		// 设置上拉监听
		pullSwipelistview
				.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
					@Override
					public void onLastItemVisible() {
						// After the last page, the footer is hidden and nothing more loads.
						// Otherwise pageIndex is advanced before the request, and onFailure undoes
						// that step.
						if (isEnd) {
							footer.setVisibility(View.GONE);
						} else if (!isLoadingMore) {
							footer.setVisibility(View.VISIBLE);
							isLoadingMore = true;
							pageIndex++;
							getDatas();
						}
					}
				});
		// 设置下拉监听
		pullSwipelistview
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipeListView>() {
					@Override
					public void onRefresh(
							PullToRefreshBase<SwipeListView> refreshView) {
						// Pull-down resets to page 0 so that the response replaces datas rather
						// than appending to it.
						pageIndex = 0;
						getDatas();
					}
				});
		// Hands the inner list's own scroll listener to the wrapper so that the swipe list still
		// gets scroll events.
		pullSwipelistview.setOnScrollListener(swipelistview.swipeListViewOnScroll);
	}

	/**
	 * 功能：删除收藏
	 * 
	 * @param position
	 */
	private void removeShoucang(int position) {
		progressUtil.showProgress(null, "删除中...", false);
		// Looks up the ID of the item at that index and delegates to the String overload.
		removeShoucang(ModelUtil.getStringValue(
				ModelUtil.getModel(datas, position), "ID"));
	}

	/**
	 * 功能：删除收藏
	 * @param ids
	 */
	private void removeShoucang(String ids) {
		progressUtil.showProgress(null, "删除中...", false);
		HttpParamModel params = new HttpParamModel();
		params.add("IDs", ids);
		httpUtil.post(this, getClass().getName(), Config.URL.POST_REMOVE_COLLECT_ARTICLE, params,
				new HttpResponseHandler() {
					@Override
					public void onSuccess(JSONObject json) {
						// After a successful delete the list reloads, while selection mode stays
						// as it was.
						alertDialogUtil.showDialog("删除成功", null);
						pullSwipelistview.setRefreshing();
					}

					@Override
					public void startSuccess(int flag) {
						progressUtil.hideProgress();
					}

				});
	}

	/**
	 * 功能删除所有收藏
	 */
	private void removeAllShoucang() {
		progressUtil.showProgress(null, "删除中...", false);
		HttpParamModel params = new HttpParamModel();
		httpUtil.post(this, getClass().getName(),  Config.URL.POST_DELETEALL_ARTICLECOLLECTION, params,
				new HttpResponseHandler() {
					@Override
					public void onSuccess(JSONObject json) {
						alertDialogUtil.showDialog("删除成功");
						pullSwipelistview.setRefreshing();
						// Once everything is deleted, the screen returns to normal mode and hides
						// the select button and the delete panel.
						type = 0;
						adapter.notifyDataSetChanged(datas, type, 1, picDomain);
						rightBtn.setText("选择");
						rightBtn.setVisibility(View.GONE);
						bottomLayout.setVisibility(View.GONE);
					}

					@Override
					public void startSuccess(int flag) {
						progressUtil.hideProgress();
					}

				});
	}

	/**
	 * 功能：数据更新
	 */
	private void initData() {
		// An empty list forces normal mode and hides the select button and the delete panel, so
		// selection mode cannot outlive the data.
		if (datas != null && datas.length() > 0) {
			adapter.notifyDataSetChanged(datas, type, 1, picDomain);
		} else {
			// 没有数据
			type = 0;
			adapter.notifyDataSetChanged(datas, type, 1, picDomain);
			rightBtn.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 功能：获取此activity的headerView
	 * 
	 * @param list
	 * @return
	 */
	private View getHeaderView(ViewGroup list) {
		View header = getLayoutInflater().inflate(
				R.layout.activity_no_data_header, list, false);
		noDataTxt = (TextView) ButterKnife.findById(header,
				R.id.no_data_tishi_txt);
		// The header stays in the list at all times; getDatas shows or hides this text.
		noDataTxt.setText("( >﹏<。) \n没有相关信息");
		return header;
	}

	@Override
	protected void refresh() {
		// Reloads whatever page pageIndex holds: page 0 replaces datas, and any other page appends
		// to it.
		progressUtil.showProgress(null, "加载中...", true);
		getDatas();
	}

	/**
	 * 功能：获取此activity的FooterView
	 * 
	 * @param list
	 * @return
	 */
	private View getFooterView(ViewGroup list) {
		View header = getLayoutInflater().inflate(R.layout.list_more_footer,
				list, false);
		// Only this inner view is shown or hidden; the outer inflated view is the one added to the
		// list.
		footer = ButterKnife.findById(header, R.id.footer_view);
		return header;
	}

	/**
	 * 功能:获取数据
	 */
	private void getDatas() {
		HttpParamModel params = new HttpParamModel();
		params.add("PageIndex", "" + pageIndex);
		params.add("PageSize", "" + Config.PAGE_SIZE);
		// Records the page this request asked for. If a load-more response for page 2 arrives
		// after a pull-down has reset pageIndex to 0, it is dropped instead of being appended to
		// the fresh data.
		final int requestPage = pageIndex;
		httpUtil.post(this, getClass().getName(), Config.URL.POST_GETUSERCOLLECT_ARTICLELIST, params,
				new HttpResponseHandler() {
					@Override
					public void onSuccess(JSONObject json) {
						if (requestPage != 0 && pageIndex == 0) {
							return;
						}
						picDomain = ModelUtil.getStringValue(json, "PicDomain");
						JSONArray list = ModelUtil.getArrayValue(json,
								"ArticleList");
						showError = false;
						showContent();
						// A page-0 response clears isEnd and replaces datas. A later page puts
						// each item into datas, and an empty later page leaves the adapter as it
						// was.
						if (requestPage == 0) {
							// 新的一页
							isEnd = false;
							datas = list;
							if (datas.length() <= 0) {
								noDataTxt.setVisibility(View.VISIBLE);
								rightBtn.setVisibility(View.GONE);
							} else {
								noDataTxt.setVisibility(View.GONE);
								rightBtn.setVisibility(View.VISIBLE);
							}
							initData();
						} else {
							if (list.length() > 0) {
								for (int i = 0; i < list.length(); i++) {
									datas.put(ModelUtil.getModel(list, i));
								}
								initData();
							}
						}
						// A short page marks the end. With PAGE_SIZE 10, a response of 7 items
						// sets isEnd, while a full last page takes one more request that returns 0
						// items.
						if (list.length() < Config.PAGE_SIZE) {
							// 最后一页
							isEnd = true;
						}
					}

					@Override
					public void onError() {
						showError();
					}

					@Override
					public void onFailure(Object error, int id) {
						// Undoes the load-more increment so that the next last-item event retries
						// the same page.
						if (pageIndex != 0) {
							pageIndex--;
						}
					}

					@Override
					public void startSuccess(int flag) {
						// Clears the load-more flag and ends the pull animation. The null check
						// covers unbind, which nulls pullSwipelistview.
						isLoadingMore = false;
						if (pullSwipelistview != null) {
							pullSwipelistview.onRefreshComplete();
						}
						progressUtil.hideProgress();
					}

				}, showError);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1032:
			switch (resultCode) {
			// Result 2000 from the detail page opened with code 1032 reloads the list.
			case 2000:
				pullSwipelistview.setRefreshing();
				break;
			default:
				break;
			}
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/* (non-Javadoc)
	 * @see BaseActivity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean exit = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key goes through the return button's click handler, which finishes the
			// activity. Focus and camera keys are swallowed and return true.
			returnBtn.performClick();
		} else if (keyCode != KeyEvent.KEYCODE_FOCUS
				&& keyCode != KeyEvent.KEYCODE_CAMERA) {
			exit = super.onKeyDown(keyCode, event);
		}
		return exit;
	}
}
