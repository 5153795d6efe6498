/*
 * Shows the user's picture-text consultation orders in a single pull-to-refresh list with three
 * tabs: all (topType 1), awaiting review (3) and awaiting reply (4). A tab click sets topType. It
 * then either shows that tab's cached array or calls getTuwenDatas, which posts WaitOrAll and that
 * tab's page index. The response handler replaces or appends rows in tuwenDatas and calls initData
 * to cache and render them. Scrolling to the last item increments the current tab's page index and
 * fetches again. Pull-to-refresh resets the index to 0. Every tab keeps its own page index, end
 * flag and loading flag, but all tabs share one adapter, one footer and one no-data header.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.adapter.WodeDingdanTuwenAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

/**
 * 图文订单
 *
 */
public class TuWenDingdanActivity extends BaseActivity {
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;

    /**
     * The "all" tab. initUi clicks it programmatically to trigger the first load.
     */
    @BindView(R.id.tuwen_tab_layout)
    RelativeLayout quanbuTabLayout;// 全部标签
    /**
     * This text and the underline below belong to the all tab (topType 1). shopTxt and shopLine
     * belong to the awaiting-review tab (3), and tuwenTxt and tuwenLine to the awaiting-reply tab
     * (4). The active tab is shown with colour fenhongse and a visible line.
     */
    @BindView(R.id.tuwen_tab_txt)
    TextView phoneTxt;
    @BindView(R.id.tuwen_tab_line)
    View phoneLine;
    @BindView(R.id.tuwen_pingjia_tab_txt)
    TextView shopTxt;
    @BindView(R.id.tuwen_pingjia_tab_line)
    View shopLine;
    @BindView(R.id.tuwen_tonghua_tab_txt)
    TextView tuwenTxt;
    @BindView(R.id.tuwen_tonghua_tab_line)
    View tuwenLine;
    @BindView(R.id.tuwen_progress)
    ProgressBar tuwenPro;
    @BindView(R.id.tuwen_list)
    PullToRefreshListView pullTuwenList;
    /**
     * The inner ListView of pullTuwenList, obtained in initUi. Header, footer, adapter and item
     * clicks are attached to it.
     */
    private ListView tuwenList;

    private WodeDingdanTuwenAdapter tuwenAdapter;
    /**
     * Lives in the list header. initData shows it only when the current tab has no rows, and
     * getTuwenDatas hides it while a request runs.
     */
    private TextView tuwenNodataTxt;
    /**
     * The load-more indicator. It is shown when a next page is requested, and hidden at the end of
     * data or when the tab changes.
     */
    private View tuwenFooter;

    /**
     * Taken from each first-page response and passed to the adapter together with the rows.
     */
    private String picDomain;

    /**
     * Zero-based page index for each tab. It is incremented before a load-more request, stepped
     * back on failure, and reset to 0 by pull-to-refresh.
     */
    private int tuwenPageIndex = 0;// 图文咨询
    private int tuwenHuifuIndex = 0;// 待回复
    private int tuwenPingjiaIndex = 0;// 待评价
    /**
     * Set when a page returns fewer than Config.PAGE_SIZE rows. After that, reaching the last item
     * no longer requests more.
     */
    private boolean tuwenIsEnd = false;
    private boolean huifuIsEnd = false;
    private boolean pingjiaIsEnd = false;
    /**
     * Set before a load-more request and cleared in startSuccess, so repeated last-item events do
     * not stack requests for the same tab.
     */
    private boolean tuwenIsLoadingMore = false;
    private boolean huifuIsLoadingMore = false;
    private boolean pingjiaIsLoadingMore = false;

    /**
     * The array the adapter currently shows. initData stores this same reference in datas1 (tab
     * 1), datas3 (tab 3) or datas2 (tab 4), so later appends to tuwenDatas also grow that tab's
     * cache.
     */
    private JSONArray tuwenDatas = new JSONArray();
    private JSONArray datas1 = new JSONArray();
    private JSONArray datas2 = new JSONArray();
    private JSONArray datas3 = new JSONArray();
    /**
     * Starts at 0, meaning no tab is selected yet. After that it is 1, 3 or 4.
     */
    private int topType = 0;
    /**
     * Passed to every post call and set to false after the first successful response.
     */
    private boolean showError = true;

    /**
     * Inflates the load-more footer and keeps its inner view in tuwenFooter for the scroll and tab
     * handlers.
     */
    private View getPhoneFooterView(ViewGroup parent) {
        View view = getLayoutInflater().inflate(R.layout.list_more_footer, parent, false);
        tuwenFooter = ButterKnife.findById(view, R.id.footer_view);
        return view;
    }

    /**
     * Adds the no-data message as a list header instead of a separate view, so it scrolls with the
     * list. It stays hidden until initData finds no rows.
     */
    private void getPhoneHeaderView(ViewGroup parent) {
        View view = getLayoutInflater().inflate(R.layout.activity_no_data_header, parent, false);
        tuwenNodataTxt = (TextView) ButterKnife.findById(view, R.id.no_data_tishi_txt);
        tuwenNodataTxt.setText("( >﹏<。) \n暂无图文咨询订单");
        tuwenList.addHeaderView(view);

        tuwenNodataTxt.setVisibility(View.GONE);
    }

    /**
     * 获取图文订单数据
     */
    private void getTuwenDatas(boolean isShow) {
        // Load-more and pull-to-refresh pass false, because they show their own indicators.
        if (isShow) {
            tuwenPro.setVisibility(View.VISIBLE);
        }
        tuwenNodataTxt.setVisibility(View.GONE);
        HttpParamModel params = new HttpParamModel();
        // topType is also the filter value. When topType is 0, no PageIndex is added, although
        // refresh and the tab handlers never call this with 0.
        params.add("WaitOrAll", String.format("%s", topType));
        switch (topType) {
            case 1:
                params.add("PageIndex", String.format("%s", tuwenPageIndex));
                break;
            case 3:
                params.add("PageIndex", String.format("%s", tuwenPingjiaIndex));
                break;
            case 4:
                params.add("PageIndex", String.format("%s", tuwenHuifuIndex));
                break;
        }
        params.add("PageSize", String.format("%s", Config.PAGE_SIZE));

        // topType at send time goes along with the handler. onSuccess compares the requestCode it
        // receives against the current topType.
        httpUtil.post(this, getClass().getName(), Config.URL.POST_TUWEN_ORDER, params, new HttpResponseHandler() {
            @Override
            public void onError() {
                TuWenDingdanActivity.this.showError();
            }

            @Override
            public void onFailure(Object errorMsg, int requestCode) {
                // Undoes the increment made by load-more. For example, if tab 1's request for
                // index 2 fails, the index drops back to 1, and the next last-item event asks for
                // 2 again. Index 0 is left alone.
                switch (requestCode) {
                    case 1:
                        if (tuwenPageIndex != 0) {
                            tuwenPageIndex--;
                        }
                        break;
                    case 3:
                        if (tuwenPingjiaIndex != 0) {
                            tuwenPingjiaIndex--;
                        }
                        break;
                    case 4:
                        if (tuwenHuifuIndex != 0) {
                            tuwenHuifuIndex--;
                        }
                        break;
                }

            }

            @Override
            public void onSuccess(JSONObject object, int requestCode) {
                JSONArray datas = ModelUtil.getArrayValue(object, "PictureTextUser");
                showError = false;
                TuWenDingdanActivity.this.showContent();
                // The tab changed while the request was in flight. The rows are dropped and
                // treated as a failure, so that tab's page index is rolled back.
                if (requestCode != topType) {
                    onFailure(null, requestCode);
                    return;
                }
                switch (topType) {
                    case 1:
                        if (requestCode == 1) {
                            // Page 0 replaces the shown array and clears the end flag. A later
                            // page appends its rows onto the existing array.
                            if (tuwenPageIndex == 0) {
                                tuwenIsEnd = false;
                                picDomain = ModelUtil.getStringValue(object, "PicDomain");
                                tuwenDatas = datas;
                                initData();
                            } else {
                                // An empty later page adds nothing, so the list is not redrawn.
                                // The end check below still runs.
                                if (datas.length() > 0) {
                                    for (int i = 0; i < datas.length(); i++) {
                                        tuwenDatas.put(ModelUtil.getModel(datas, i));
                                    }
                                    initData();
                                }
                            }
                            // A short page ends paging. For example, with a page size of 10, a
                            // page of 7 rows sets tuwenIsEnd, while exactly 10 rows leaves paging
                            // open.
                            if (datas.length() < Config.PAGE_SIZE) {
                                tuwenIsEnd = true;
                            }
                        }
                        break;
                    case 3:
                        if (requestCode == 3) {
                            if (tuwenPingjiaIndex == 0) {
                                pingjiaIsEnd = false;
                                picDomain = ModelUtil.getStringValue(object, "PicDomain");
                                tuwenDatas = datas;
                                initData();
                            } else {
                                if (datas.length() > 0) {
                                    for (int i = 0; i < datas.length(); i++) {
                                        tuwenDatas.put(ModelUtil.getModel(datas, i));
                                    }
                                    initData();
                                }
                            }
                            if (datas.length() < Config.PAGE_SIZE) {
                                pingjiaIsEnd = true;
                            }
                        }
                        break;
                    case 4:
                        if (requestCode == 4) {
                            if (tuwenHuifuIndex == 0) {
                                huifuIsEnd = false;
                                picDomain = ModelUtil.getStringValue(object, "PicDomain");
                                tuwenDatas = datas;
                                initData();
                            } else {
                                if (datas.length() > 0) {
                                    for (int i = 0; i < datas.length(); i++) {
                                        tuwenDatas.put(ModelUtil.getModel(datas, i));
                                    }
                                    initData();
                                }
                            }
                            if (datas.length() < Config.PAGE_SIZE) {
                                huifuIsEnd = true;
                            }
                        }
                        break;
                }
            }

            @Override
            public void startSuccess(int requestCode) {
                switch (requestCode) {
                    case 1:
                        tuwenIsLoadingMore = false;
                        break;
                    case 3:
                        pingjiaIsLoadingMore = false;
                        break;
                    case 4:
                        huifuIsLoadingMore = false;
                        break;
                }
                if (pullTuwenList != null) {
                    pullTuwenList.onRefreshComplete();
                }
                if (tuwenPro != null) {
                    tuwenPro.setVisibility(View.GONE);
                }
            }
        }, true, topType, showError);
    }

    /**
     * Caches tuwenDatas under the current tab and sets that tab's empty message. It then hands the
     * rows and picDomain to the adapter and shows the message only when there are no rows.
     */
    private void initData() {
        switch (topType) {
            case 1:
                datas1 = tuwenDatas;
                tuwenNodataTxt.setText("( >﹏<。) \n暂无图文咨询订单");
                break;
            case 3:
                datas3 = tuwenDatas;
                tuwenNodataTxt.setText("( >﹏<。) \n暂无待评价订单");
                break;
            case 4:
                datas2 = tuwenDatas;
                tuwenNodataTxt.setText("( >﹏<。) \n暂无待回复订单");
                break;
        }
        tuwenAdapter.notifyDataSetChanged(tuwenDatas, picDomain);

        if (tuwenDatas.length() > 0) {
            tuwenNodataTxt.setVisibility(View.GONE);
        } else {
            tuwenNodataTxt.setVisibility(View.VISIBLE);
        }
    }

    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("图文咨询");

        // PullToRefreshListView wraps a ListView. Headers, footers and the adapter go on this
        // inner view.
        tuwenList = pullTuwenList.getRefreshableView();

        tuwenAdapter = new WodeDingdanTuwenAdapter(this);
        // The header and footer are added before setAdapter, which older ListView implementations
        // require.
        getPhoneHeaderView(tuwenList);
        tuwenList.addFooterView(getPhoneFooterView(tuwenList));
        tuwenList.setAdapter(tuwenAdapter);

        tuwenList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions count header rows, so they are shifted back. For example, with one
                // header, a tap at position 1 opens row 0. Taps on the header or footer fall
                // outside the range and are ignored.
                int p = position - tuwenList.getHeaderViewsCount();
                if (tuwenDatas.length() > 0 && p >= 0 && p < tuwenDatas.length()) {
                    JSONObject model = ModelUtil.getModel(tuwenDatas, p);
                    Intent intent = new Intent();
                    intent.setClass(TuWenDingdanActivity.this, TuwenYuyueDetailActivity.class);
                    intent.putExtra("OrderID", ModelUtil.getStringValue(model, "OrderID"));
                    // Request code 1077 is matched in onActivityResult so the list can reload
                    // after the detail screen closes.
                    startActivityForResult(intent, 1077);
                }
            }
        });
        pullTuwenList.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Only the current tab pages. At the end of data the footer is hidden, and while a
                // load is pending nothing happens.
                switch (topType) {
                    case 1:
                        if (tuwenIsEnd) {
                            tuwenFooter.setVisibility(View.GONE);
                        } else if (!tuwenIsLoadingMore) {
                            tuwenFooter.setVisibility(View.VISIBLE);
                            tuwenIsLoadingMore = true;
                            // The index is incremented before the request, and onFailure steps it
                            // back if the request does not succeed.
                            tuwenPageIndex++;
                            getTuwenDatas(false);
                        }
                        break;
                    case 3:
                        if (pingjiaIsEnd) {
                            tuwenFooter.setVisibility(View.GONE);
                        } else if (!pingjiaIsLoadingMore) {
                            tuwenFooter.setVisibility(View.VISIBLE);
                            pingjiaIsLoadingMore = true;
                            tuwenPingjiaIndex++;
                            getTuwenDatas(false);
                        }
                        break;
                    case 4:
                        if (huifuIsEnd) {
                            tuwenFooter.setVisibility(View.GONE);
                        } else if (!huifuIsLoadingMore) {
                            tuwenFooter.setVisibility(View.VISIBLE);
                            huifuIsLoadingMore = true;
                            tuwenHuifuIndex++;
                            getTuwenDatas(false);
                        }
                        break;
                }
            }
        });
        pullTuwenList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting only the current tab's index makes the next fetch replace that tab's
                // rows instead of appending to them.
                switch (topType) {
                    case 1:
                        tuwenPageIndex = 0;
                        break;
                    case 3:
                        tuwenPingjiaIndex = 0;
                        break;
                    case 4:
                        tuwenHuifuIndex = 0;
                        break;
                }
                getTuwenDatas(false);
            }
        });
        // topType is still 0 here, so this click selects tab 1 and loads its first page.
        quanbuTabLayout.performClick();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1077:
                switch (resultCode) {
                    // The detail screen returned 2000. Its optional text is shown in a dialog, and
                    // the list is set refreshing to reload the current tab.
                    case 2000:
                        if (data != null) {
                            String txt = data.getStringExtra("data");
                            if (!TextUtils.isEmpty(txt)) {
                                alertDialogUtil.showDialog(txt);
                            }
                        }
                        pullTuwenList.setRefreshing();
                        break;
                    default:
                        break;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_title, R.layout.activity_tuwendingdan);
        UIHelper.initSystemBar(this);
        initUi();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the return button, so this screen also reports 2000 to its caller.
        // Focus and camera keys are consumed with no action.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                returnBtn.performClick();
                break;
            case KeyEvent.KEYCODE_FOCUS:
                break;
            case KeyEvent.KEYCODE_CAMERA:
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    // 监听
    @OnClick({R.id.title_return_btn, R.id.tuwen_tab_layout, R.id.tuwen_pingjia_tab_layout, R.id.tuwen_tonghua_tab_layout})
    public void onclick(View v) {
        // All three tab handlers follow the same steps. Clicking the active tab does nothing.
        // Otherwise topType changes, the footer is hidden, and the tab styles are swapped.
        switch (v.getId()) {
            case R.id.title_return_btn:
                // Result 2000 tells the caller to act on this screen closing.
                setResult(2000);
                finish();
                break;
            case R.id.tuwen_tab_layout:// 全部
                if (topType != 1) {
                    topType = 1;
                    tuwenFooter.setVisibility(View.GONE);

                    phoneTxt.setTextColor(UIHelper.getColor(this, R.color.fenhongse));
                    phoneLine.setVisibility(View.VISIBLE);
                    shopTxt.setTextColor(UIHelper.getColor(this, R.color.biaoti));
                    shopLine.setVisibility(View.GONE);
                    tuwenTxt.setTextColor(UIHelper.getColor(this, R.color.biaoti));
                    tuwenLine.setVisibility(View.GONE);

                    // Cached rows are shown without a request. An empty cache fetches again every
                    // time the tab is selected, with the progress bar visible.
                    if (datas1 == null || datas1.length() <= 0) {
                        getTuwenDatas(true);
                    } else {
                        tuwenDatas = datas1;
                        initData();
                    }
                }
                break;
            case R.id.tuwen_pingjia_tab_layout:// 待评价
                if (topType != 3) {
                    topType = 3;
                    tuwenFooter.setVisibility(View.GONE);

                    phoneTxt.setTextColor(UIHelper.getColor(this, R.color.biaoti));
                    phoneLine.setVisibility(View.GONE);
                    shopTxt.setTextColor(UIHelper.getColor(this, R.color.fenhongse));
                    shopLine.setVisibility(View.VISIBLE);
                    tuwenTxt.setTextColor(UIHelper.getColor(this, R.color.biaoti));
                    tuwenLine.setVisibility(View.GONE);

                    if (datas3 == null || datas3.length() <= 0) {
                        getTuwenDatas(true);
                    } else {
                        tuwenDatas = datas3;
                        initData();
                    }
                }
                break;
            case R.id.tuwen_tonghua_tab_layout:// 待回复
                if (topType != 4) {
                    topType = 4;
                    tuwenFooter.setVisibility(View.GONE);

                    phoneTxt.setTextColor(UIHelper.getColor(this, R.color.biaoti));
                    phoneLine.setVisibility(View.GONE);
                    shopTxt.setTextColor(UIHelper.getColor(this, R.color.biaoti));
                    shopLine.setVisibility(View.GONE);
                    tuwenTxt.setTextColor(UIHelper.getColor(this, R.color.fenhongse));
                    tuwenLine.setVisibility(View.VISIBLE);

                    if (datas2 == null || datas2.length() <= 0) {
                        getTuwenDatas(true);
                    } else {
                        tuwenDatas = datas2;
                        initData();
                    }
                }
                break;
        }
    }

    @Override
    protected void refresh() {
        // Reloads the current tab with the progress bar visible, using that tab's current page
        // index. When topType is 0, nothing is requested.
        switch (topType) {
            case 1:
                getTuwenDatas(true);
                break;
            case 3:
                getTuwenDatas(true);
                break;
            case 4:
                getTuwenDatas(true);
                break;
        }
    }
}
