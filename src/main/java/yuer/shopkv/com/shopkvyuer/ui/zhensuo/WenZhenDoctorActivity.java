/*
 * Shows a paged, pull-to-refresh list of doctors for one consultation category. The category comes
 * from the "InterrogationID" intent extra and the title from "MicroIntro". getDatas posts the page
 * in pageIndex. Its response handler replaces the list for page 0, appends rows for later pages,
 * and sets isEnd when a page comes back short. Reaching the last item moves pageIndex forward and
 * loads again, while pull-to-refresh resets it to 0. pageIndex, isEnd, isLoadingMore and datas are
 * shared by the scroll, refresh and response callbacks, which keep them consistent through the
 * checks described below.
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
import yuer.shopkv.com.shopkvyuer.ui.adapter.ZhuanjiaAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

/**
 * 问诊类别下的医生列表
 *
 */
public class WenZhenDoctorActivity extends BaseActivity {

	@BindView(R.id.title_return_btn)
	ImageButton returnBtn;
	@BindView(R.id.title_txt)
	TextView titleTxt;
	@BindView(R.id.listview)
	PullToRefreshListView pullListview;

	/**
	 * The inner footer view. It is shown while a next page loads and hidden once isEnd is true.
	 */
	private View footer;
	private ListView listView;
	private TextView noDataTxt;
	private ZhuanjiaAdapter adapter;
	/**
	 * Every row loaded so far, in order. A tapped list position minus the header count indexes
	 * into it.
	 */
	private JSONArray datas = new JSONArray();
	/**
	 * Set when a page returns fewer than PAGE_SIZE rows, which stops further paging. Only a page-0
	 * response resets it.
	 */
	private boolean isEnd = false;
	/**
	 * Blocks a second next-page request while one is in flight. It is cleared in startSuccess.
	 */
	private boolean isLoadingMore = false;
	/**
	 * Zero-based page number sent with the next request.
	 */
	private int pageIndex = 0;
	private String picDomain;
	private String microIntro;
	private String interrogationID;
	/**
	 * Passed to every post. It starts true and becomes false after the first successful response.
	 */
	private boolean showError = true;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_title, R.layout.activity_wode_yisheng);
        UIHelper.initSystemBar(this);
		microIntro=getIntent().getStringExtra("MicroIntro");
		interrogationID=getIntent().getStringExtra("InterrogationID");
        initUi();
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }
    
    /**
     * 获取数据
     */
    private void getDatas() {
    	HttpParamModel params = new HttpParamModel();
    	// Records which page this request asked for. The callbacks can then tell an old response
    	// apart even if pageIndex changes in the meantime.
    	final int requestPage = pageIndex;
    	params.add("PageIndex", pageIndex + "");
    	params.add("PageSize", Config.PAGE_SIZE + "");
		params.add("InterrogationID", interrogationID);
    	httpUtil.post(this, getClass().getName(), Config.URL.POST_INTERROGATION_CLASS, params, new HttpResponseHandler() {
			
			@Override
			public void startSuccess(int startType) {
				isLoadingMore = false;
				// pullListview is null once the bindings are cleared, so the refresh animation is
				// stopped only while it is still bound.
				if(pullListview != null) {
					pullListview.onRefreshComplete();
				}
				progressUtil.hideProgress();
			}
			
			@Override
			public void onSuccess(JSONObject model) {
				// Drops a later-page response that arrives after a refresh has reset pageIndex to
				// 0. For example, page 2 is requested, the user pulls to refresh, and the page-2
				// reply is then ignored.
				if (requestPage != 0 && pageIndex == 0) return;
				picDomain = ModelUtil.getStringValue(model, "PicDomain");
				JSONArray array = ModelUtil.getArrayValue(model, "DoctorR");
				showError = false;
				showContent();
				// Page 0 replaces the whole list and resets isEnd. The empty-state text is shown
				// only when the new list has no rows.
				if (requestPage == 0) {
					isEnd = false;
					datas = array ;
					adapter.notifyDataSetChanged(datas,picDomain);
					if (datas.length() > 0) noDataTxt.setVisibility(View.GONE);
					else noDataTxt.setVisibility(View.VISIBLE);
				} else {
					// Later pages append each row to datas. An empty page leaves the adapter
					// untouched.
					if (array.length() > 0) {
						for (int i = 0; i < array.length(); i++) {
							datas.put(ModelUtil.getModel(array, i));
						}
						adapter.notifyDataSetChanged(datas,picDomain);
					}
				}
				// A short page marks the end. If PAGE_SIZE were 10, a page of 4 rows sets isEnd
				// and further scrolling only hides the footer. A full page of exactly 10 rows
				// leaves paging open, so one more request is made.
				if (array.length() < Config.PAGE_SIZE) {
					isEnd = true;
				}
			}
			
			@Override
			public void onFailure(Object msg, int startType) {
				// Steps a failed later page back so the next last-item event asks for it again.
				// For example, page 3 fails, pageIndex goes back to 2, and the next scroll
				// advances it to 3 again. The requestPage check skips this step if pageIndex has
				// already moved to another page.
				if (pageIndex != 0 && requestPage == pageIndex) pageIndex--;
			}
			
			@Override
			public void onError() {
				showError();
			}
		},showError);
    }
    
    /**
     * Inflated with no parent. footer holds the inner footer_view, so hiding it leaves the footer
     * row itself in the list.
     */
    private View getFooterView() {
    	View view = getLayoutInflater().inflate(R.layout.list_more_footer, null);
    	footer=ButterKnife.findById(view,R.id.footer_view);
    	return view;
    }
    
    /**
     * The header holds the empty-state text. Because it is a list header, it shifts every item
     * position by the header count.
     */
    private View getHeaderView() {
    	View view = getLayoutInflater().inflate(R.layout.activity_no_data_header, null);
    	noDataTxt = ButterKnife.findById(view,R.id.no_data_tishi_txt);
    	noDataTxt.setText("( >﹏<。) \n没有相关信息");
    	return view;
    }

    /**
     * 初始化
     */
    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText(microIntro);

        listView = pullListview.getRefreshableView();
        adapter = new ZhuanjiaAdapter(this);
		// The header and footer are added before setAdapter, which older ListView versions
		// require.
		listView.addHeaderView(getHeaderView());
        listView.addFooterView(getFooterView());
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions include header rows. With one header, position 1 maps to datas index
                // 0. A tap on the header gives -1 and a tap on the footer gives datas.length();
                // both fail the range check and are ignored.
                int index = position - listView.getHeaderViewsCount();
                if (datas.length() > 0 && index >= 0 && index < datas.length()) {
                    JSONObject obj = ModelUtil.getModel(datas, index);
                    Intent intent = new Intent();
                    intent.setClass(WenZhenDoctorActivity.this, ZhuanjiaDetailActivity.class);
					intent.putExtra("id", ModelUtil.getStringValue(obj, "DoctorID"));
                    // The detail screen's result comes back to onActivityResult, which only hands
                    // it to the superclass.
                    startActivityForResult(intent,1069);
                }
            }
        });

        pullListview.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Once isEnd is set, the footer is just hidden. Otherwise isLoadingMore makes sure
                // only one next-page request is sent per load.
                if (isEnd) footer.setVisibility(View.GONE);
                else if (!isLoadingMore) {
                    footer.setVisibility(View.VISIBLE);
                    isLoadingMore = true;
                    pageIndex++;
                    getDatas();
                }
            }
        });

        pullListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to 0 makes the response replace the list, and onSuccess then ignores
                // any late later-page response.
                pageIndex = 0;
                getDatas();
            }
        });
    }

	/**
	 * The return button reports result code 2001 to the calling activity before closing.
	 */
	@OnClick({ R.id.title_return_btn })
	public void onclick(View view) {
		switch (view.getId()) {
		case R.id.title_return_btn:
			setResult(2001);
			finish();
			break;
		default:
			break;
		}
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reloads the page that pageIndex points to at the time, without resetting it to 0. A reload
     * after paging therefore appends rather than replaces.
     */
    @Override
    protected void refresh() {
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isOk = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBtn.performClick();
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            // 对焦键和相机键直接消费
        } else {
            isOk = super.onKeyDown(keyCode, event);
        }
        return isOk;
    }
}
