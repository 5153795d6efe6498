/*
 * Shows one category's courses as a pull-to-refresh list loaded page by page. onCreateView binds
 * the views and installs the listeners, and onActivityCreated starts the first load. getDatas
 * posts the PID, page index and page size, then replaces the list for page 0 or appends to it for
 * later pages. pageIndex, isLoading and isEnd are shared by the scroll, refresh and response
 * callbacks, so that one load-more runs at a time and loading stops at the last page. Tapping a
 * row hands that row to HistroyClassActivity.gotoWktWeb.
 */
package yuer.shopkv.com.shopkvyuer.ui.wuwei;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.adapter.WktItemAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BasePageFragment;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.HttpUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

public class HistroyClassPageFragment extends BasePageFragment {
    @BindView(R.id.listview)
    PullToRefreshListView pullListview;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    private WktItemAdapter adapter;
    private ListView listview;
    private View footer;

    /**
     * Rows currently shown; a page 0 reply replaces the array, while later pages append to it.
     */
    private JSONArray datas = new JSONArray();
    /**
     * Page to request. Load-more increases it before loading, refresh and updateData set it to 0,
     * and a failure steps it back.
     */
    private int pageIndex = 0;
    /**
     * Set when a page returns fewer than Config.PAGE_SIZE rows; only a page 0 reply clears it.
     */
    private boolean isEnd = false;
    private boolean isLoading = false;

    protected HttpUtil httpUtil;
    /**
     * The category this page shows. newInstance and the adapter set it directly, not through an
     * arguments bundle.
     */
    public JSONObject model;
    public String picDomain;

    private void getDatas(){
        // Captured so the reply can be judged even if pageIndex changed meanwhile. Example: page 2
        // is loading when the user pulls to refresh, so pageIndex becomes 0; when page 2 answers,
        // it is dropped instead of being appended to the fresh list.
        final int requestPage = pageIndex;
        isLoading = true;
        HttpParamModel params = new HttpParamModel();
        params.add("PID", ModelUtil.getStringValue(model,"PID"));
        params.add("PageIndex", String.format("%s", pageIndex));
        params.add("PageSize", String.format("%s", Config.PAGE_SIZE));
        params.add("IsPageNew", "1");
        // The tag includes index, so stopView cancels only this page's requests.
        httpUtil.post(getActivity(), getClass().getSimpleName() + index, Config.URL.POST_RECOMMEND_MICROS, params, new HttpResponseHandler() {
            @Override
            public void onFailure(Object con, int errorCode) {
                isLoading = false;
                if(pullListview == null){
                    return;
                }
                // roll back the page that failed to load
                if(pageIndex != 0){
                    pageIndex--;
                }
                return;
            }
            @Override
            public void onSuccess(JSONObject json) {
                isLoading = false;
                // A later page that answers after a pull-to-refresh is dropped.
                if(pullListview == null || (requestPage != 0 && pageIndex == 0)){
                    return;
                }
                picDomain = ModelUtil.getStringValue(json, "PicDomain");
                JSONArray dataModel = ModelUtil.getArrayValue(json, "RecommendMicros");
                // A page 0 reply replaces datas outright, so rows from earlier pages disappear.
                if(requestPage == 0){
                    isEnd = false;
                    datas = dataModel;
                    notifyDataSetChanged();
                } else if(dataModel.length() > 0){
                    for(int i = 0; i < dataModel.length(); i++){
                        datas.put(ModelUtil.getModel(dataModel, i));
                    }
                    notifyDataSetChanged();
                }
                // A short page means no more pages follow. After a full page isEnd is left as it
                // was, so the next scroll to the bottom loads again.
                if(dataModel.length() < Config.PAGE_SIZE){
                    isEnd = true;
                }
            }
            @Override
            public void startSuccess(int code) {
                isLoading = false;
                // The null check stops a reply that arrives after the bound views are cleared from
                // touching them.
                if(pullListview == null){
                    return;
                }
                // Ends the pull-to-refresh animation and hides the first-load spinner, whatever
                // page answered.
                pullListview.onRefreshComplete();
                hideProgress();
            }
        }, false, -1, true);
    }
    private View getFooterView(){
        // The whole footer layout is added to the list, but only its inner footer_view is kept,
        // for showing and hiding.
        View view = getActivity().getLayoutInflater().inflate(R.layout.list_more_footer, null);
        footer = ButterKnife.findById(view, R.id.footer_view);
        return view;
    }

    private void hideProgress(){
        if(progressBar != null){
            progressBar.setVisibility(View.GONE);
        }
    }

    private void initUi(){
        listview = pullListview.getRefreshableView();
        adapter = new WktItemAdapter(getActivity());
        listview.addFooterView(getFooterView());
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Positions count header rows, and the footer row has a position too; the bounds
                // check drops footer taps. Example: with no headers and 5 rows, a footer tap gives
                // pos 5, which fails pos < 5.
                int pos = position - listview.getHeaderViewsCount();
                if(datas.length() > 0 && pos >= 0 && pos < datas.length()){
                    JSONObject model = ModelUtil.getModel(datas, pos);
                    ((HistroyClassActivity)getActivity()).gotoWktWeb(model, HistroyClassPageFragment
                            .this);
                }
            }
        });
        pullListview.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Each time the last row shows, more pages remain and no load is running, the next
                // page is requested. onFailure steps pageIndex back if that load fails.
                if(isEnd){
                    footer.setVisibility(View.GONE);
                } else if(!isLoading) {
                    footer.setVisibility(View.VISIBLE);
                    pageIndex++;
                    getDatas();
                }
            }
        });
        pullListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to 0 makes the reply replace the list and clear isEnd; this runs even
                // while a load-more is in flight.
                pageIndex = 0;
                getDatas();
            }
        });
    }

    /**
     * Sets the fields on a new fragment directly rather than through arguments.
     */
    public static HistroyClassPageFragment newInstance(JSONObject model, int index){
        HistroyClassPageFragment fragment = new HistroyClassPageFragment();
        fragment.model = model;
        fragment.index = index;
        return fragment;
    }

    private void notifyDataSetChanged(){
        // The picDomain from the latest reply is passed along with the rows.
        adapter.notifyDataSetChanged(datas, picDomain, true);
    }

    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        startView();
    }

    private void startView(){
        showProgress();
        getDatas();
    }

    private void stopView(){
        // Cancels by the same tag getDatas used, so requests from other pages carry on.
        httpUtil.cancelRequests(getClass().getSimpleName() + index);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = inflater.inflate(R.layout.activity_histroy_class, container, false);
        unbinder = ButterKnife.bind(this, view);
        httpUtil = HttpUtil.getHttpUtil();

        initUi();
        // This can run again for the same fragment when its view is recreated, so paging state
        // starts over here; the load itself begins in onActivityCreated.
        pageIndex = 0;
        isLoading = false;
        showProgress();
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Called by the activity when the web view asks for a refresh. It reloads from the first
     * page, which replaces the list.
     */
    public void updateData() {
        pageIndex = 0;
        getDatas();
    }
}
