/*
 * Shows a paged list of articles that match a keyword passed in the "data" extra, loaded by POST
 * requests. onCreate reads the keyword, builds the list with a no-data header and a load-more
 * footer, and asks for page 0. Pull-to-refresh sets the page back to 0 and reloads, and reaching
 * the last item asks for the next page unless isEnd is set. Page 0 replaces the shared datas
 * array, later pages are appended to it, and the adapter is refreshed from it. Tapping a row opens
 * one of two detail screens, chosen by the row's IsNewVedio value.
 */
package yuer.shopkv.com.shopkvyuer.ui.wuwei;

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
import yuer.shopkv.com.shopkvyuer.ui.adapter.WktziXunlistAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

/**
 * 按关键字搜索的资讯列表
 */
public class WktziXunListActivity extends BaseActivity {

	@BindView(R.id.title_return_btn)
	ImageButton returnBtn;

	@BindView(R.id.title_txt)
	TextView titleTxt;

	@BindView(R.id.listview)
	PullToRefreshListView pullListview;

	private ListView listView;
	private View footer;
	/**
	 * Zero-based page sent as PageIndex; incremented before a load-more request and decremented
	 * again if that request fails.
	 */
	private int pageIndex = 0;
	/**
	 * Becomes true once a page returns fewer than PAGE_SIZE rows; it stops further load-more
	 * requests until a refresh fetches page 0 again.
	 */
	private boolean isEnd = false;
	/**
	 * Guards against starting a second load-more request while one is pending; it is cleared in
	 * startSuccess.
	 */
	private boolean isLoadingMore = false;
	private JSONArray datas = new JSONArray();// 数据集合
	private WktziXunlistAdapter adapter;// 列表适配器
	/**
	 * Passed to httpUtil with each request; once any request succeeds it stays false for the life
	 * of the screen.
	 */
	private boolean showError = true;// 是否显示错误提示
	private String picDomain;
	private String find;
	private TextView noDataTxt;

	/**
	 * 获取资讯
	 */
	private void getDatas() {
		HttpParamModel params = new HttpParamModel();
		params.add("Keyword", find);
		params.add("PageIndex", pageIndex + "");
		params.add("PageSize", Config.PAGE_SIZE + "");
		// The class name is passed as the request tag together with this activity.
		httpUtil.post(this, getClass().getName(),
				Config.URL.POST_ARTICLE_SEARCHR, params,
				new HttpResponseHandler() {

					@Override
					public void startSuccess(int statusCode) {
						isLoadingMore = false;
						// 查询完成后结束刷新并隐藏进度
						if (pullListview != null) {
							pullListview.onRefreshComplete();
						}
						progressUtil.hideProgress();
					}

					@Override
					public void onSuccess(JSONObject jsMain) {
						JSONArray array = ModelUtil.getArrayValue(jsMain,
								"Articles");
						picDomain = ModelUtil.getStringValue(jsMain,
								"PicDomain");
						showError = false;
						showContent();
						// On page 0 the result replaces all rows and the empty hint is toggled;
						// later pages only append and leave the hint unchanged.
						if (pageIndex == 0) {// 第一次请求
							isEnd = false;
							datas = array;
							if (datas.length() <= 0) {
								noDataTxt.setVisibility(View.VISIBLE);
							} else {
								noDataTxt.setVisibility(View.GONE);
							}
							notifyDataSetChanged();
						} else {// 以后的分页请求
							if (array.length() > 0) {// 数据不为空
								for (int i = 0; i < array.length(); i++) {
									datas.put(ModelUtil.getModel(array, i));
								}
								notifyDataSetChanged();
							}
						}
						// Example: if PAGE_SIZE were 10 and a page returned 7 rows, isEnd becomes
						// true and the footer is hidden on the next scroll to the bottom.
						if (array.length() < Config.PAGE_SIZE) {// 没有更多数据了
							isEnd = true;
						}
					}

					@Override
					public void onFailure(Object error, int statusCode) {
						// Rolls back the page increment so the next scroll to the bottom retries
						// the same page; page 0 is never decremented, so the index cannot go
						// negative.
						if (pageIndex != 0) {
							--pageIndex;
						}
					}

					@Override
					public void onError() {
						showError();
					}
				}, showError);
	}

	private View getFooterView() {
		View view = getLayoutInflater().inflate(R.layout.list_more_footer,
				null);
		footer = ButterKnife.findById(view, R.id.footer_view);
		return view;
	}

	/**
	 * Sets noDataTxt, which onSuccess needs, so this must run before the first response arrives.
	 */
	private View getHeaderView() {
		View view = getLayoutInflater().inflate(
				R.layout.activity_no_data_header, null);
		noDataTxt = ButterKnife.findById(view, R.id.no_data_tishi_txt);
		noDataTxt.setText("( >﹏<。) \n没有相关信息");
		return view;
	}

	private void initUi() {
		returnBtn.setVisibility(View.VISIBLE);
		titleTxt.setText("育儿头条");
		// The header is added before the adapter is set, so it sits at position 0 and shifts every
		// data row down by one.
		listView = pullListview.getRefreshableView();
		listView.addHeaderView(getHeaderView());
		listView.addFooterView(getFooterView());
		adapter = new WktziXunlistAdapter(WktziXunListActivity.this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Example: with one header, tapping position 1 gives index 0, the first article.
				// The footer's position gives index == datas.length(), which the bounds check
				// rejects.
				final int index = position
						- listView.getHeaderViewsCount();
				if (datas.length() > 0 && index >= 0
						&& index < datas.length()) {
					final JSONObject item = ModelUtil.getModel(datas, index);
					// Rows with IsNewVedio equal to 1 open the video screen; any other value,
					// including a missing one, opens the article detail screen. Both receive
					// ArticleID as the "id" extra.
					if (ModelUtil.getIntValue(item, "IsNewVedio") == 1){
						Intent intent = new Intent();
						intent.setClass(WktziXunListActivity.this,
								VideoInformAtionActivity.class);
						intent.putExtra("id",
								ModelUtil.getStringValue(item, "ArticleID"));
						startActivity(intent);
					}else{
						Intent intent = new Intent();
						intent.setClass(WktziXunListActivity.this,
								ZixunDetailActivity.class);
						intent.putExtra("id",
								ModelUtil.getStringValue(item, "ArticleID"));
						startActivity(intent);
					}
				}
			}

		});

		pullListview
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

					@Override
					public void onRefresh(PullToRefreshBase<ListView> refreshView) {
						pageIndex = 0;
						getDatas();
					}
				});
		pullListview
				.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

					@Override
					public void onLastItemVisible() {
						// Hides the footer for good once the end is reached; otherwise it shows
						// the footer and requests the next page.
						if (isEnd) {
							footer.setVisibility(View.GONE);
						} else if (!isLoadingMore) {
							footer.setVisibility(View.VISIBLE);
							isLoadingMore = true;
							++pageIndex;
							getDatas();
						}
					}
				});
	}

	private void notifyDataSetChanged() {
		adapter.notifyDataSetChanged(datas, picDomain);
	}

	@OnClick({ R.id.title_return_btn })
	public void onclick(View view) {
		switch (view.getId()) {
		case R.id.title_return_btn:
			// Reports result code 2000 to the caller before closing; the back key also comes here.
			setResult(2000);
			this.finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initMainView(R.layout.activity_title, R.layout.activity_zixun_list);
		UIHelper.initSystemBar(this);
		// The keyword has to be read before getDatas(), since it becomes the Keyword parameter of
		// every request.
		find = getIntent().getStringExtra("data");
		// initUi() runs before the first request because the response handlers use the adapter and
		// noDataTxt that it creates.
		initUi();
		progressUtil.showProgress(null, "加载中...", true);
		getDatas();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Focus and camera key presses are consumed and do nothing.
		case KeyEvent.KEYCODE_FOCUS:
		case KeyEvent.KEYCODE_CAMERA:
			break;
		case KeyEvent.KEYCODE_BACK:
			// Back goes through the return button so that it also sets result 2000, rather than
			// closing with the default result.
			returnBtn.performClick();
			break;
		default:
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
}
