/*
 * Shows a paged, pull-to-refresh list of trade logistics entries fetched by POST from
 * Config.URL.POST_TRADE_LOGISTICS. onCreate builds the list with a no-data header and a load-more
 * footer, then getDatas requests page pageIndex. Pull-to-refresh resets pageIndex to 0, reaching
 * the last item increments it, and isLoadingMore and isEnd gate further requests. Each response
 * replaces or extends the shared datas array, which is passed to the adapter together with
 * picDomain. Tapping an entry opens WuliuActivity with that entry's order ids, and a 2000 result
 * from it shows any returned message and refreshes the list.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import yuer.shopkv.com.shopkvyuer.ui.adapter.JiaoyiWuliuAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

public class WuliuJiaoyiXinxiActivity extends BaseActivity {
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.listview)
    PullToRefreshListView pullListview;
    /**
     * Zero-based page number for the next request. Refresh resets it to 0 and load-more increments
     * it.
     */
    private int pageIndex = 0;
    /**
     * Set once a page returns fewer than Config.PAGE_SIZE items. It blocks load-more until a
     * page-0 response clears it.
     */
    private boolean isEnd = false;
    /**
     * True while a load-more request is in flight, so repeated last-item events don't request the
     * same page twice.
     */
    private boolean isLoadingMore = false;
    private JSONArray datas = new JSONArray();
    private ListView listView;
    private JiaoyiWuliuAdapter adapter;
    private View footer;
    private TextView noDataTxt;
    /**
     * Passed to httpUtil.post on each request. It is true until the first successful response and
     * false afterwards.
     */
    private boolean showError = true;
    private String picDomain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_title, R.layout.activity_jiaoyi_wuliu);
        UIHelper.initSystemBar(this);
        initUi();
        // The progress overlay shown here is hidden in startSuccess.
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

    private void getDatas() {
        // Captures which page this request asked for, because refresh or load-more may change
        // pageIndex before the response arrives.
        final int requestPage = pageIndex;
        HttpParamModel model = new HttpParamModel();
        model.add("PageIndex", pageIndex + "");
        model.add("PageSize", Config.PAGE_SIZE + "");
        model.add("IsNew", "true");

        httpUtil.post(
                this,
                getClass().getName(),
                Config.URL.POST_TRADE_LOGISTICS,
                model,
                new HttpResponseHandler() {
                    @Override
                    public void startSuccess(int statusc) {
                        // Clears the load-more guard and stops the pull spinner. The null check
                        // guards against the bound view field having been cleared.
                        isLoadingMore = false;
                        if (pullListview != null) {
                            pullListview.onRefreshComplete();
                        }
                        progressUtil.hideProgress();
                    }

                    @Override
                    public void onSuccess(JSONObject obj) {
                        // Drops a stale later page that arrives after a pull refresh has reset
                        // pageIndex. For example, if page 2 is requested and the user then
                        // refreshes, requestPage is 2 and pageIndex is 0, so those items are not
                        // appended to the fresh list.
                        if (requestPage != 0 && pageIndex == 0) {
                            return;
                        }
                        JSONArray array = ModelUtil.getArrayValue(obj, "TradeLogisticsList");
                        picDomain = ModelUtil.getStringValue(obj, "PicDomain");
                        showError = false;
                        showContent();
                        // A page-0 response replaces the whole list and shows the no-data text
                        // when the list is empty. Later pages are appended item by item, and an
                        // empty later page changes nothing.
                        if (requestPage == 0) {
                            isEnd = false;
                            datas = array;
                            if (datas.length() <= 0) {
                                noDataTxt.setVisibility(View.VISIBLE);
                            } else {
                                noDataTxt.setVisibility(View.GONE);
                            }
                            notifyDataSetChanged();
                        } else if (array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                datas.put(ModelUtil.getModel(array, i));
                            }
                            notifyDataSetChanged();
                        }
                        // With a page size of 10, a page of 7 items marks the end. A full page of
                        // 10 leaves isEnd false, so one more request returning 0 items sets it.
                        if (array.length() < Config.PAGE_SIZE) {
                            isEnd = true;
                        }
                    }

                    @Override
                    public void onFailure(Object msg, int statusCode) {
                        // Undoes the load-more increment so the same page is requested again next
                        // time. Page 0 needs no rollback.
                        if (pageIndex != 0) {
                            pageIndex--;
                        }
                    }

                    @Override
                    public void onError() {
                        WuliuJiaoyiXinxiActivity.this.showError();
                    }
                }, showError);
    }

    private View getFooterView() {
        View convertView = getLayoutInflater().inflate(
                R.layout.list_more_footer, null);
        // footer is the inner view that the last-item listener shows while loading and hides at
        // the end.
        footer = ButterKnife.findById(convertView, R.id.footer_view);
        return convertView;
    }

    private View getHeaderView() {
        View convertView = getLayoutInflater().inflate(R.layout.activity_no_data_header,
                null);
        // noDataTxt sits in the header row, and its visibility is set by page-0 responses.
        noDataTxt = ButterKnife.findById(convertView, R.id.no_data_tishi_txt);
        noDataTxt.setText("( >﹏<。) \n没有物流信息");
        return convertView;
    }

    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("交易物流消息");
        listView = pullListview.getRefreshableView();
        listView.addHeaderView(getHeaderView());
        listView.addFooterView(getFooterView());
        adapter = new JiaoyiWuliuAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // List positions count the header row, so position 1 maps to datas index 0. The
                // header and footer rows give indexes outside 0..length-1 and are ignored.
                int index = position - listView.getHeaderViewsCount();
                if (datas.length() > 0 && index >= 0 && index < datas.length()) {
                    JSONObject model = ModelUtil.getModel(datas, index);
                    Intent intent = new Intent();
                    intent.putExtra("OrderID",
                            ModelUtil.getStringValue(model, "OrderID"));
                    intent.putExtra("ExpressNum",
                            ModelUtil.getStringValue(model, "ExpressNum"));
                    intent.putExtra("OrderDetailID",
                            ModelUtil.getStringValue(model, "OrderDetailID"));
                    intent.setClass(WuliuJiaoyiXinxiActivity.this,
                            WuliuActivity.class);
                    // Request code 1106 is matched in onActivityResult.
                    startActivityForResult(intent, 1106);
                }
            }
        });
        pullListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                pageIndex = 0;
                getDatas();
            }
        });
        pullListview.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // At the end, only the footer is hidden. Otherwise, unless a request is already
                // running, it shows the footer, sets the guard and asks for the next page.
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
    }

    private void notifyDataSetChanged() {
        adapter.notifyDataSetChanged(datas, picDomain);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1106:
                switch (resultCode) {
                    // Result 2000 from WuliuActivity shows the optional "data" message it
                    // returned, then puts the list into its refreshing state.
                    case 2000:
                        if (data != null) {
                            String message = data.getStringExtra("data");
                            if (!TextUtils.isEmpty(message)) {
                                alertDialogUtil.showDialog(message);
                            }
                        }
                        pullListview.setRefreshing();
                        break;
                    default:
                        break;
                }
                break;

            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void refresh() {
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

    @OnClick({R.id.title_return_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                // Returns result code 2000 to the calling screen when leaving.
                setResult(2000);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The back key goes through the return button, so it also sets result 2000. The
                // focus and camera keys are consumed and do nothing.
                returnBtn.performClick();
                break;
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                break;

            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }
}
