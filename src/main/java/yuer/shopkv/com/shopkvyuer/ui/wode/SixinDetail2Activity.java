/*
 * Shows a paged list of messages fetched from POST_USER_PUSHMESSAGE2, with the screen title taken
 * from the "title" intent extra. getDatas posts the current pageIndex and stamps each request with
 * a sequence number; only the latest request may change the list or the paging state. Page 0
 * replaces datas, later pages are appended, and a page shorter than PAGE_SIZE marks the end and
 * hides the footer. Pulling down resets to page 0, reaching the last item requests the next page
 * unless the end was reached or a load is pending, and tapping a row hands its model to
 * guanggaoGo.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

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
import yuer.shopkv.com.shopkvyuer.ui.adapter.SixinDetailAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

public class SixinDetail2Activity extends BaseActivity {

	@BindView(R.id.title_return_btn)
	ImageButton returnBtn;
	@BindView(R.id.title_txt)
	TextView titleTxt;
	@BindView(R.id.listview)
	PullToRefreshListView pullListview;

	private String title;
	private SixinDetailAdapter adapter;
	private ListView listView;
	private JSONArray datas = new JSONArray();
	/**
	 * Zero-based page number, sent to the server as PageIndex.
	 */
	private int pageIndex = 0;
	private View footer;
	/**
	 * Set once a page arrives with fewer than PAGE_SIZE items, and cleared again when page 0
	 * loads.
	 */
	private boolean isEnd = false;
	/**
	 * Blocks a second next-page request while one is still pending.
	 */
	private boolean loading = false;
	/**
	 * Example: page 2 is sent as seq 2, then a pull-to-refresh sends seq 3. When the seq 2 answer
	 * arrives, its onSuccess returns early, so it can neither append to nor replace the refreshed
	 * list.
	 */
	private int requestSeq = 0;
	/**
	 * Passed to each post; it becomes false after the first successful answer.
	 */
	private boolean showError = true;

	private void getDatas() {
		final int seq = ++requestSeq;
		loading = true;

		HttpParamModel param = new HttpParamModel();
		param.add("PageIndex", "" + pageIndex);
		param.add("PageSize", "" + Config.PAGE_SIZE);

		httpUtil.post(SixinDetail2Activity.this, SixinDetail2Activity.this
				.getClass().getName(), Config.URL.POST_USER_PUSHMESSAGE2,
				param, new HttpResponseHandler() {

					@Override
					public void startSuccess(int code) {
						// Runs on every answer, also on the result codes that only this is called for.
						if (seq == requestSeq) {
							loading = false;
						}
						if (pullListview != null) {
							pullListview.onRefreshComplete();
						}

						progressUtil.hideProgress();
					}

					@Override
					public void onError() {
						if (seq == requestSeq) {
							loading = false;
						}
						showError();
					}

					@Override
					public void onSuccess(JSONObject model) {
						// A stale answer leaves loading alone, because the newer request is still
						// pending.
						if (seq != requestSeq) {
							return;
						}
						loading = false;
						JSONArray list = ModelUtil.getArrayValue(model,
								"MessageRs");

						showError = false;
						showContent();

						// Page 0 replaces the whole array and clears isEnd, so a refresh can
						// reopen paging after the end was reached.
						if (pageIndex == 0) {
							isEnd = false;
							datas = list;
							initData();
						} else {
							// An empty later page changes nothing in the adapter.
							if (list.length() > 0) {
								for (int i = 0; i < list.length(); i++) {
									datas.put(ModelUtil.getModel(list, i));
								}
								initData();
							}
						}

						// Example: if PAGE_SIZE were 10 and 7 items came back, this page is the
						// last one, so isEnd is set and the footer is hidden for good.
						if (list.length() < Config.PAGE_SIZE) {
							isEnd = true;
							footer.setVisibility(View.GONE);
						}
					}

					@Override
					public void onFailure(Object msg, int code) {
						if (seq != requestSeq) {
							return;
						}
						loading = false;
						// Steps the page back so the next scroll asks for the same page again;
						// page 0 is never decremented below zero.
						if (pageIndex != 0) {
							pageIndex--;
						}
					}
				}, showError);
	}

	private View getFooterView() {
		View view = getLayoutInflater().inflate(R.layout.list_more_footer, null);
		// Only the inner footer_view is toggled later, while the whole inflated view is the list's
		// footer.
		footer = ButterKnife.findById(view, R.id.footer_view);
		return view;
	}

	private void initData() {
		// The adapter gets the whole array again after each change.
		adapter.notifyDataSetChanged(datas, 1);
	}

	private void initUi() {
		returnBtn.setVisibility(View.VISIBLE);
		titleTxt.setText(title);

		listView = pullListview.getRefreshableView();
		adapter = new SixinDetailAdapter(this);
		listView.addFooterView(getFooterView());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// List positions count headers, so they are subtracted first. A tap on the footer
				// gives i == datas.length() and fails the bounds check.
				int i = arg2 - listView.getHeaderViewsCount();
				if (datas.length() > 0 && i >= 0
						&& i < datas.length()) {
					JSONObject model = ModelUtil.getModel(datas, i);
					guanggaoGo(model);
				}
			}
		});

		pullListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pulling down always restarts from page 0.
				pageIndex = 0;
				getDatas();
			}
		});
		pullListview
				.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

					@Override
					public void onLastItemVisible() {
						// Past the end, the footer is only hidden. Otherwise it is shown and the
						// next page is requested, provided nothing is already loading.
						if (isEnd) {
							footer.setVisibility(View.GONE);
						} else if (!loading) {
							footer.setVisibility(View.VISIBLE);
							pageIndex++;
							getDatas();
						}
					}
				});
	}

	@OnClick({ R.id.title_return_btn })
	public void onclick(View view) {
		switch (view.getId()) {
		case R.id.title_return_btn:
			// Result 2000 is returned to the caller on every exit, since the back key routes here.
			setResult(2000);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initMainView(R.layout.activity_title, R.layout.activity_sixin_detail2);
		UIHelper.initSystemBar(this);
		// The title must be read before initUi, which puts it in the title bar.
		title = getIntent().getStringExtra("title");
		initUi();

		// The progress started here is hidden in startSuccess once any answer arrives.
		progressUtil.showProgress(null, "加载中...", true);
		getDatas();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			returnBtn.performClick();
			break;
		case KeyEvent.KEYCODE_FOCUS:
		case KeyEvent.KEYCODE_CAMERA:
			break;
		default:
			ret = super.onKeyDown(keyCode, event);
			break;
		}

		return ret;
	}

	@Override
	protected void refresh() {
		progressUtil.showProgress(null, "加载中...", true);
		getDatas();
	}
}
