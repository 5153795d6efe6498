/*
 * Shows one category's paged list of headline items, loaded from the server, with pull to refresh
 * and a footer that loads more on scroll. ZixunPageFragmentAdapter or newInstance supplies model,
 * babyId and index, onCreateView wires the list, and onActivityCreated requests page 0. Each later
 * page adds to datas, a refresh goes back to page 0 and replaces it, and a page with fewer than
 * Config.PAGE_SIZE items marks the end. Requests are tagged with the class name plus index, so
 * onDestroyView cancels only this page's requests. With no baby selected, a button opens
 * AddBabyActivity and hands the returned id to ZixunActivity.
 */
package yuer.shopkv.com.shopkvyuer.ui.wuwei;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.adapter.ZixunAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BasePageFragment;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.ui.wode.AddBabyActivity;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.HttpUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

public class ZixunPageFragment extends BasePageFragment {
	/**
	 * Inner ListView of pullListview; its click positions include any header views.
	 */
	private ListView listview;
	@BindView(R.id.listview)
	PullToRefreshListView pullListview;
	@BindView(R.id.progressBar)
	ProgressBar progressBar;
	private ZixunAdapter adapter;
	/**
	 * Items from all loaded pages; a page-0 response replaces the whole array.
	 */
	private JSONArray datas = new JSONArray();
	/**
	 * Zero-based page sent as PageIndex; it is raised before a load-more request and lowered again
	 * if that request fails.
	 */
	private int pageIndex = 0;
	
	protected HttpUtil httpUtil;
	private View footer;
	/**
	 * Set once a page comes back shorter than Config.PAGE_SIZE and reset by the next page-0
	 * response; isLoadingMore blocks overlapping load-more requests until startSuccess.
	 */
	private boolean isEnd = false;
	private boolean isLoadingMore = false;
	
	/**
	 * Category entry; its "Key" is sent as CateID.
	 */
	public JSONObject model;
	public String babyId;

	@BindView(R.id.wuwei_nobaobao_tianjia_btn)Button baobaoBtn;
	
	/**
	 * PicDomain from the latest response, passed to the adapter with datas.
	 */
	public String picDomain;
	
	/**
	 * Values go straight onto fields, and the pager adapter's instantiateItem assigns them again
	 * for restored fragments.
	 */
	public static ZixunPageFragment newInstance(JSONObject model,String babyId,int index){
		ZixunPageFragment fragment = new ZixunPageFragment();
		fragment.model=model;
		fragment.babyId = babyId;
		fragment.index = index;
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View mainView = initMainView(inflater, container, -1, R.layout.activity_zixun_fragment);
		httpUtil = HttpUtil.getHttpUtil();
		initUi();
		// Page 0 makes the first response replace datas; the progress bar stays until
		// startSuccess, and the request itself starts in onActivityCreated.
		pageIndex = 0;
		showProgress();
		return mainView;
	}
	
	private void initUi(){
		// An empty babyId or "0" means no baby is selected, so the add-baby button is shown.
		if (TextUtils.isEmpty(babyId) || babyId.equals("0")) {
			baobaoBtn.setVisibility(View.VISIBLE);
		}else {
			baobaoBtn.setVisibility(View.GONE);
		}
		listview = pullListview.getRefreshableView();
		adapter = new ZixunAdapter(getActivity());
		// The footer is added before setAdapter, which older ListView versions require.
		listview.addFooterView(getFooterView());
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				// Header views shift positions, so with one header a tap at 1 becomes item 0; a
				// footer tap gives datas.length() and fails the bounds check.
				pos = pos - listview.getHeaderViewsCount();
				if(datas.length()>0 && pos>=0 && pos<datas.length()){
					JSONObject model = ModelUtil.getModel(datas, pos);
					// IsNewVedio equal to 1 opens the video screen; any other value opens the
					// article detail screen, and both get the item's "ID".
					if(ModelUtil.getIntValue(model, "IsNewVedio")==1){
						Intent intent = new Intent();
						intent.setClass(getActivity(), VideoInformAtionActivity.class);
						intent.putExtra("id", ModelUtil.getStringValue(model, "ID"));
						startActivity(intent);
					}
					else{
						Intent intent = new Intent();
						intent.setClass(getActivity(), ZixunDetailActivity.class);
						intent.putExtra("id", ModelUtil.getStringValue(model, "ID"));
						startActivity(intent);
					}
				}
			}
		});
		
		pullListview.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				// Once the end is reached the footer is hidden and no request is made.
				if(isEnd){
					footer.setVisibility(View.GONE);
				}
				else if(!isLoadingMore){
					footer.setVisibility(View.VISIBLE);
					isLoadingMore = true;
					// The page is advanced before the request, and onFailure rolls it back.
					pageIndex++;
					getDatas();
				}
			}
		});
		pullListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// A refresh returns to page 0 without checking isLoadingMore.
				pageIndex = 0;
				getDatas();
			}
		});
	}
	
	private View getFooterView(){
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View view = inflater.inflate(R.layout.list_more_footer, null);
		// footer is the inner view that gets shown and hidden; the whole inflated layout is what
		// gets added to the list.
		footer = ButterKnife.findById(view, R.id.footer_view);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The first request for data is made here, after the activity exists.
		startView();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	private void startView(){
		showProgress();
		getDatas();
	}
	
	private void stopView(){
		// Same tag as in getDatas, for example "ZixunPageFragment2" at index 2, so other pages'
		// requests keep running.
		httpUtil.cancelRequests(getClass().getSimpleName()+index);
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		stopView();
	}

	private void showProgress(){
		progressBar.setVisibility(View.VISIBLE);
	}
	
	private void hideProgress(){
		// Tolerates a null progressBar because the response callback calls this.
		if(progressBar!=null){
			progressBar.setVisibility(View.GONE);
		}
	}

	@OnClick({
			R.id.wuwei_nobaobao_tianjia_btn,
	})
	public void onclick(View view) {
		switch (view.getId()) {
			case R.id.wuwei_nobaobao_tianjia_btn:{
				Intent intent = new Intent();
				intent.setClass(getActivity(), AddBabyActivity.class);
				intent.putExtra("Type", 2);
				// Request code 1026 is matched in onActivityResult; "Type" 2 is passed on to
				// AddBabyActivity.
				startActivityForResult(intent, 1026);
				break;
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		switch (requestCode) {
			case 1026:
				switch (resultCode) {
					// Result 2000 carries the new id under "BadyID"; the cast means the hosting
					// activity must be a ZixunActivity.
					case 2000:
						if(intent != null) {
							((ZixunActivity)getActivity()).updatePageData(intent.getStringExtra("BadyID"));
						}
						break;
					default:
						break;
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 访问服务器获取数据
	 */
	private void getDatas(){
		HttpParamModel paramModel = new HttpParamModel();
		paramModel.add("BabyID", babyId);
		paramModel.add("CateID", ModelUtil.getStringValue(model, "Key"));
		paramModel.add("PageIndex", pageIndex+"");
		paramModel.add("PageSize", Config.PAGE_SIZE+"");
		// The tag must match the one in stopView, or onDestroyView will not cancel this request.
		httpUtil.post(getActivity(), getClass().getSimpleName()+index, Config.URL.POST_HEADLINES, paramModel, new HttpResponseHandler(){
			@Override
			public void onSuccess(JSONObject jsonObj) {
				// Responses that arrive after the views are gone are ignored.
				if(pullListview!=null){
					picDomain = ModelUtil.getStringValue(jsonObj, "PicDomain");
					JSONArray arrayValue = ModelUtil.getArrayValue(jsonObj, "MicroHomeModel");
					
					// Page 0 replaces the list and clears isEnd; later pages are appended item by
					// item, and the adapter is notified only if something was added.
					if(pageIndex==0){
						isEnd = false;
						datas = arrayValue;
						notifyDataSetChanged();
					}
					else{
						if(arrayValue.length()>0){
							for(int i=0;i<arrayValue.length();i++){
								JSONObject model = ModelUtil.getModel(arrayValue, i);
								datas.put(model);
							}
							notifyDataSetChanged();
						}
					}
					// If Config.PAGE_SIZE were 10 and a page returned 7 items, isEnd becomes true
					// and the next time the last item shows, the footer is hidden.
					if(arrayValue.length()<Config.PAGE_SIZE){
						isEnd = true;
					}
				}
			}
			@Override
			public void onFailure(Object object,int statusCode){
				if(pullListview!=null){
					// Undoes the increment from onLastItemVisible so the next scroll retries the
					// same page; page 0 is left as it is.
					if(pageIndex!=0){
						pageIndex--;
					}
				}
			}
			@Override
			public void startSuccess(int type){
				// Clears the load-more lock and stops both the refresh indicator and the progress
				// bar.
				isLoadingMore = false;
				if(pullListview!=null){
					pullListview.onRefreshComplete();
					hideProgress();
				}
			}
		}, false, -1, false);
	}
	
	private void notifyDataSetChanged(){
		// The adapter gets the items and the picture domain together.
		adapter.notifyDataSetChanged(datas,picDomain);
	}
	
}
