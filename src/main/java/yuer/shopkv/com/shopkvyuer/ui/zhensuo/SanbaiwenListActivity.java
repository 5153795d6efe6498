/*
 * Shows a paged, pull-to-refresh list of question items fetched from the server, filtered by the
 * cid and title extras of the starting Intent. onCreate reads those extras, builds the list in
 * initUi and requests page 0 through getDatas. Pulling down resets pageIndex to 0 and reloads,
 * while reaching the last row raises pageIndex and appends the next page. The fields pageIndex,
 * isEnd, isLoadingMore and datas are shared by these paths and by the response callback, which
 * replaces or appends datas and ends paging when a page comes back short. Tapping a row opens
 * SanbaiwenDetailActivity with that row's id.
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
import yuer.shopkv.com.shopkvyuer.ui.adapter.SanbaiwenListAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

/**
 * 三百问列表页面
 *
 */
public class SanbaiwenListActivity extends BaseActivity {
	@BindView(R.id.title_return_btn)
	ImageButton returnBtn;
	@BindView(R.id.title_txt)
	TextView titleTxt;
	// 列表 相关控件
	@BindView(R.id.listview)
	PullToRefreshListView pullListview;
	/**
	 * Inner ListView of pullListview; it carries the no-data header and the load-more footer added
	 * in initUi.
	 */
	private ListView listView;
	/**
	 * Assigned by getHeaderView, so initUi must run before any response arrives, because onSuccess
	 * toggles it.
	 */
	private TextView noDataTxt;
	private SanbaiwenListAdapter adapter;

	/**
	 * Zero-based page to request; 0 means the response replaces the list, any other value means it
	 * is appended.
	 */
	private int pageIndex = 0;
	private boolean isEnd = false;//是否最后一页
	private boolean isLoadingMore = false;//是否正在加载更多
	// 数据源
	private JSONArray datas = new JSONArray();
	// 加载更多提示
	private View footer;
	// 请求参数
	private String title, cid;
	/**
	 * Passed to httpUtil.postNew as its last argument; true until the first successful response,
	 * then false from then on.
	 */
	private boolean showError = true;
	/**
	 * 获取数据
	 */
	private void getDatas() {
		// Page index and size are sent as strings, e.g. pageIndex 2 is sent as "2"; cid and title
		// go as read from the Intent.
		JSONObject params = new JSONObject();
		ModelUtil.setModelValue(params, "pageindex", pageIndex + "");
		ModelUtil.setModelValue(params, "pagesize", Config.PAGE_SIZE + "");
		ModelUtil.setModelValue(params, "cid", this.cid);
		ModelUtil.setModelValue(params, "title", this.title);

		httpUtil.postNew(this,getClass().getName(), Config.URL.POST_SANBAIWEN_LIST_METHD, params,
				new HttpResponseHandler() {

					@Override
					public void onSuccess(JSONObject model) {


						// The rows are the "problemlist" array inside the "result" object; when
						// that is missing, the null check below leaves the list untouched while
						// showContent still runs.
						JSONArray items = ModelUtil.getArrayValue(ModelUtil.getModel(model, "result"), "problemlist");

						showError = false;
						showContent();

						if (items != null) {
							// The first page replaces datas and resets isEnd so a refresh can page
							// again; the header message is shown only when this first page is
							// empty.
							if (pageIndex == 0) {
								isEnd = false;
								datas = items;
								if (datas.length() <= 0)
									noDataTxt.setVisibility(View.VISIBLE);
								else
									noDataTxt.setVisibility(View.GONE);
								notifyDataSetChanged();
							} else {
								// Later pages are appended one object at a time onto the current
								// array; an empty page changes nothing here but still sets isEnd
								// below.
								if (items.length() > 0) {
									for (int i=0;i<items.length();i++) {
										datas.put(ModelUtil.getModel(items,i));
									}
									notifyDataSetChanged();
								}
							}

							// A page shorter than PAGE_SIZE ends paging: with PAGE_SIZE 10 and 7
							// rows returned, isEnd becomes true and the next last-item event hides
							// the footer instead of loading.
							if (items.length() < Config.PAGE_SIZE) {
								isEnd = true;
							}
						}

					}

					@Override
					public void onFailure(Object obj, int error) {
						// Steps the page counter back so the next scroll to the bottom asks for
						// the same page again; page 0 is left as it is.
						if (pageIndex != 0)
							pageIndex--;
					}

					@Override
					public void startSuccess(int count) {
						// Clearing isLoadingMore lets onLastItemVisible request another page; the
						// pull animation and progress dialog are closed as well.
						isLoadingMore = false;
						if (pullListview != null)
							pullListview.onRefreshComplete();
						progressUtil.hideProgress();
					}

					@Override
					public void onError() {
						// Clears the loading flag as well, so a later scroll can retry; the shown
						// error state leads back to refresh().
						isLoadingMore = false;
						showError();
					}
				},showError);
	}

	/**
	 * 添加footer
	 */
	private View getFooterView() {
		View footView = getLayoutInflater().inflate(R.layout.list_more_footer, null);
		// footer is the inner view that the scroll listener shows or hides; the inflated wrapper
		// is what gets added to the list.
		footer = ButterKnife.findById(footView, R.id.footer_view);
		return footView;
	}

	/**
	 * 设置无数据header
	 */
	private View getHeaderView() {
		//无数据页面
		View emptyView = getLayoutInflater().inflate(R.layout.activity_no_data_header, null);
		noDataTxt = ButterKnife.findById(emptyView, R.id.no_data_tishi_txt);
		noDataTxt.setText("( >﹏<。) \n沒有找到相关内容");

		return emptyView;
	}

	private void initUi() {
		// 顶部
		returnBtn.setVisibility(View.VISIBLE);
		titleTxt.setText("孕育百问");

		// 列表
		listView = pullListview.getRefreshableView();
		// The header sits at adapter position 0, which onItemClick subtracts before indexing
		// datas.
		listView.addHeaderView(getHeaderView());
		listView.addFooterView(getFooterView());

		adapter = new SanbaiwenListAdapter(this);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 默认加了一个头部
				position = position - listView.getHeaderViewsCount();
				// Header and footer clicks fall outside 0..datas.length()-1 and are ignored, e.g.
				// the header at position 0 becomes -1.
				if (datas.length() <= 0 || position < 0 || position >= datas.length()) {
					return;
				}

				Intent intent = new Intent();
				intent.setClass(SanbaiwenListActivity.this, SanbaiwenDetailActivity.class);
				intent.putExtra("id", ModelUtil.getStringValue(ModelUtil.getModel(datas,position), "id"));
				// onActivityResult only forwards to super, so no result from this request code is
				// handled here.
				startActivityForResult(intent, 1091);
			}
		});

		// 刷新事件
		pullListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// 刷新
				pageIndex = 0;

				getDatas();
			}
		});

		// 滑到底部自动加载
		pullListview.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

			@Override
			public void onLastItemVisible() {
				// isLoadingMore keeps repeated last-item events from firing a second request while
				// one is pending; pageIndex is raised before the request and onFailure lowers it
				// again.
				if (isEnd) {
					// 已经是最后一页，则隐藏加载展示
					footer.setVisibility(View.GONE);
				} else if (!isLoadingMore) {
					// 加载更多
					footer.setVisibility(View.VISIBLE);
					pageIndex += 1;
					isLoadingMore = true;
					getDatas();
				}

			}
		});

	}

	/**
	 * 列表数据-刷新
	 */
	private void notifyDataSetChanged() {
		// The adapter is handed the whole datas array each time, not just the new rows.
		adapter.notifyDataSetChanged(datas);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initMainView(R.layout.activity_title, R.layout.activity_sanbaiwen_list);
		UIHelper.initSystemBar(this);

		// 获取传递参数
		this.cid = getIntent().getStringExtra("cid");
		this.title = getIntent().getStringExtra("title");

		// initUi uses the title and list views, so it runs only after initMainView has set up the
		// layout.
		initUi();

		// 获取数据
		progressUtil.showProgress(null, "加载中...", true);
		getDatas();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through the return button so it ends in finish(); focus and camera keys are
		// consumed, and every other key gets the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnBtn.performClick();
		} else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@OnClick({R.id.title_return_btn})
	public void onclick(View v) {
		switch (v.getId()) {
			case R.id.title_return_btn:
				finish();
				break;
		}
	}

	@Override
	protected void refresh() {
		progressUtil.showProgress(null, "加载中...", true);
		getDatas();
	}
}
