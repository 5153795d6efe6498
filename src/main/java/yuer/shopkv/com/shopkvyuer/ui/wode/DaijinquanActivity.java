/*
 * Shows the user's vouchers in a three-tab paged list and redeems vouchers by code. Each tab
 * selects a numeric topType, which is sent to the server as "Isexpire": topType 2 is the unused
 * tab (layout1), 3 is the used tab (layout2) and 1 is the expired tab (layout3). Every topType has
 * its own page index, end flag, loading flag and cached array, with suffix 1, 2 and 3 matching
 * topType 2, 3 and 1. getCashDatas fetches a page for the current topType. Its callback either
 * replaces or appends to cashDatas, and initData pushes that array into the adapter and the tab's
 * cache. Pull-to-refresh resets the page index, reaching the last row requests the next page, and
 * a successful redemption reloads the unused tab.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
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
import yuer.shopkv.com.shopkvyuer.ui.adapter.DaijinquanAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

public class DaijinquanActivity extends BaseActivity {

    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.cashcoupon_tab_txt1)
    TextView cashTxt1;
    @BindView(R.id.cashcoupon_tab_line1)
    View cashLine1;
    @BindView(R.id.cashcoupon_tab_txt2)
    TextView cashTxt2;
    @BindView(R.id.cashcoupon_tab_line2)
    View cashLine2;
    @BindView(R.id.cashcoupon_tab_txt3)
    TextView cashTxt3;
    @BindView(R.id.cashcoupon_tab_line3)
    View cashLine3;
    @BindView(R.id.cashcoupon_progress)
    ProgressBar cashPro;
    @BindView(R.id.cashcoupon_list)
    PullToRefreshListView pulllistView;
    @BindView(R.id.edit)
    EditText codeEdit;
    @BindView(R.id.no_data_tishi_txt)
    TextView cashNoTishi;
    @BindView(R.id.cashcoupon_tab_layout1)
    RelativeLayout cashLayout;

    private DaijinquanAdapter cashAdapter;
    private View footer;
    private ListView listView;
    /**
     * isCashRefresh is set by a successful redemption and forces the unused tab to reload from
     * page 0 the next time it is selected. The cashIsEnd flags record that the last page of a tab
     * came back short, which stops further paging on that tab.
     */
    private boolean isCashRefresh, cashIsEnd1 = false, cashIsEnd2 = false, cashIsEnd3 = false;
    /**
     * These flags are set before a next-page request and cleared in startSuccess, so repeated
     * last-item events cannot send the same page twice.
     */
    private boolean cashIsLoadingMore1 = false, cashIsLoadingMore2 = false, cashIsLoadingMore3 = false;
    /**
     * Passed to every list request; it starts true and is cleared by the first successful reply.
     */
    private boolean showError = true;
    // 各标签当前页索引
    private int cashPageIndex1 = 0, cashPageIndex2 = 0, cashPageIndex3 = 0;
    /**
     * cashDatas is the array currently shown. initData stores the same object into datas1, datas2
     * or datas3, so later appends to cashDatas also grow that tab's cache.
     */
    private JSONArray cashDatas = new JSONArray(), datas1 = new JSONArray(), datas2 = new JSONArray(), datas3 = new JSONArray();
    /**
     * Stays 0 until the first tab click. With 0, refresh, paging and pull-to-refresh match no case
     * and do nothing.
     */
    private int topType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_title, R.layout.activity_wode_daijinquan);
        UIHelper.initSystemBar(this);
        initUi();
    }

    /**
     * Order matters here: the footer must exist before cashLayout.performClick at the end, because
     * every tab click sets the footer's visibility.
     */
    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("代金券");

        listView = pulllistView.getRefreshableView();
        listView.addFooterView(getFooterView(listView));
        cashAdapter = new DaijinquanAdapter(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view's tag holds the row's JSON. Its showFanwei flag is flipped
                // between 0 and 1 once for each entry in cashDatas with the same ID, and the
                // adapter is then given cashDatas again so the rows redraw.
                JSONObject tag = (JSONObject) v.getTag();
                for (int i = 0; i < cashDatas.length(); i++) {
                    JSONObject model = ModelUtil.getModel(cashDatas, i);
                    if (ModelUtil.getIntValue(tag, "ID") == ModelUtil.getIntValue(model, "ID")) {
                        if (ModelUtil.getIntValue(tag, "showFanwei") == 1) {
                            ModelUtil.setModelValue(tag, "showFanwei", 0);
                        } else {
                            ModelUtil.setModelValue(tag, "showFanwei", 1);
                        }
                    }
                }
                cashAdapter.notifyDataSetChanged(cashDatas);
            }
        });
        listView.setAdapter(cashAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows are subtracted, and the bound check skips the footer row, whose
                // position equals cashDatas.length().
                position = position - listView.getHeaderViewsCount();
                if (cashDatas.length() > 0 && position >= 0 && position < cashDatas.length()) {
                    JSONObject model = ModelUtil.getModel(cashDatas, position);
                    // Items whose Isexpire is 1 or 3 open a detail target unless CouponType is 5
                    // or 6. Other items choose a target by CouponType, and CouponType 6 opens
                    // nothing. Each target is described by a JSON object handed to guanggaoGo.
                    if (ModelUtil.getIntValue(model, "Isexpire") == 1 || ModelUtil.getIntValue(model, "Isexpire") == 3) {
                        if (ModelUtil.getIntValue(model, "CouponType") != 5 && ModelUtil.getIntValue(model, "CouponType") != 6) {
                            JSONObject object = new JSONObject();
                            ModelUtil.setModelValue(object, "Type", 79);
                            ModelUtil.setModelValue(object, "TypeName", ModelUtil.getStringValue(model, "ID"));
                            ModelUtil.setModelValue(object, "ShortSummary", "详情");
                            guanggaoGo(object);
                        }
                    } else {
                        if (ModelUtil.getIntValue(model, "CouponType") == 2) {
                            JSONObject object = new JSONObject();
                            ModelUtil.setModelValue(object, "Type", 80);
                            ModelUtil.setModelValue(object, "TypeName", ModelUtil.getStringValue(model, "ID"));
                            ModelUtil.setModelValue(object, "ShortSummary", "商品列表");
                            guanggaoGo(object);
                        } else if (ModelUtil.getIntValue(model, "CouponType") == 4) {
                            JSONObject object = new JSONObject();
                            ModelUtil.setModelValue(object, "Type", 23);
                            guanggaoGo(object);
                        } else if (ModelUtil.getIntValue(model, "CouponType") == 5) {
                            JSONObject object = new JSONObject();
                            ModelUtil.setModelValue(object, "Type", 62);
                            guanggaoGo(object);
                        } else if (ModelUtil.getIntValue(model, "CouponType") != 6) {
                            JSONObject object = new JSONObject();
                            ModelUtil.setModelValue(object, "Type", 81);
                            ModelUtil.setModelValue(object, "TypeName", ModelUtil.getStringValue(model, "ID"));
                            guanggaoGo(object);
                        }
                    }
                }
            }
        });
        pulllistView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Each case works on the counters of its own topType. When the end flag is set the
                // footer is hidden. Otherwise, if no request is in flight, the page index is
                // advanced and loaded without the progress bar. If that request fails, onFailure
                // steps the index back.
                switch (topType) {
                    case 1:
                        if (cashIsEnd3) {
                            footer.setVisibility(View.GONE);
                        } else if (!cashIsLoadingMore3) {
                            footer.setVisibility(View.VISIBLE);
                            cashIsLoadingMore3 = true;
                            cashPageIndex3++;
                            getCashDatas(false);
                        }
                        break;
                    case 2:
                        if (cashIsEnd1) {
                            footer.setVisibility(View.GONE);
                        } else if (!cashIsLoadingMore1) {
                            footer.setVisibility(View.VISIBLE);
                            cashIsLoadingMore1 = true;
                            cashPageIndex1++;
                            getCashDatas(false);
                        }
                        break;
                    case 3:
                        if (cashIsEnd2) {
                            footer.setVisibility(View.GONE);
                        } else if (!cashIsLoadingMore2) {
                            footer.setVisibility(View.VISIBLE);
                            cashIsLoadingMore2 = true;
                            cashPageIndex2++;
                            getCashDatas(false);
                        }
                        break;
                }
            }
        });
        pulllistView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting only the current tab's index to 0 makes onSuccess replace the list and
                // clear the end flag instead of appending.
                switch (topType) {
                    case 1:
                        cashPageIndex3 = 0;
                        break;
                    case 2:
                        cashPageIndex1 = 0;
                        break;
                    case 3:
                        cashPageIndex2 = 0;
                        break;
                }
                getCashDatas(false);
            }
        });

        // topType is still 0 here, so the click selects the unused tab. Its cache is empty, which
        // triggers the first load with the progress bar.
        cashLayout.performClick();
    }

    @Override
    protected void refresh() {
        // Reloads the current tab at its current page index with the progress bar shown. Before a
        // tab is chosen (topType 0) no case matches.
        switch (topType) {
            case 1:
                getCashDatas(true);
                break;
            case 2:
                getCashDatas(true);
                break;
            case 3:
                getCashDatas(true);
                break;
        }
    }

    @OnClick({R.id.title_return_btn, R.id.cashcoupon_tab_layout1, R.id.cashcoupon_tab_layout2, R.id.cashcoupon_tab_layout3, R.id.submit_btn})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.title_return_btn:
                // The result code 2000 is also set when leaving with the back key, because
                // onKeyDown routes that key here.
                setResult(2000);
                finish();
                break;
            case R.id.cashcoupon_tab_layout1:
                // Clicking the tab already shown does nothing. Switching tabs recolours the tab
                // texts, shows one underline and hides the footer. The tab then shows its cached
                // array, or loads page 0 if the cache is empty.
                if (topType != 2) {
                    topType = 2;
                    footer.setVisibility(View.GONE);
                    cashTxt1.setTextColor(UIHelper.getColor(this, R.color.fenhongse));
                    cashLine1.setVisibility(View.VISIBLE);
                    cashTxt2.setTextColor(UIHelper.getColor(this, R.color.biaoti));
                    cashLine2.setVisibility(View.GONE);
                    cashTxt3.setTextColor(UIHelper.getColor(this, R.color.biaoti));
                    cashLine3.setVisibility(View.GONE);
                    // After a redemption the cached unused list is stale, so it is dropped in
                    // favour of a fresh first page.
                    if (isCashRefresh) {
                        isCashRefresh = false;
                        cashPageIndex1 = 0;
                        getCashDatas(true);
                    } else {
                        if (datas1 == null || datas1.length() <= 0) {
                            getCashDatas(true);
                        } else {
                            cashDatas = datas1;
                            initData();
                        }
                    }
                }
                break;
            case R.id.cashcoupon_tab_layout2:
                if (topType != 3) {
                    topType = 3;
                    footer.setVisibility(View.GONE);
                    cashTxt1.setTextColor(UIHelper.getColor(this, R.color.biaoti));
                    cashLine1.setVisibility(View.GONE);
                    cashTxt2.setTextColor(UIHelper.getColor(this, R.color.fenhongse));
                    cashLine2.setVisibility(View.VISIBLE);
                    cashTxt3.setTextColor(UIHelper.getColor(this, R.color.biaoti));
                    cashLine3.setVisibility(View.GONE);
                    // Here the cache is reused whenever it is non-empty. This tab's page index is
                    // kept, so paging resumes where it stopped.
                    if (datas2 == null || datas2.length() <= 0) {
                        getCashDatas(true);
                    } else {
                        cashDatas = datas2;
                        initData();
                    }
                }
                break;
            case R.id.cashcoupon_tab_layout3:
                if (topType != 1) {
                    topType = 1;
                    footer.setVisibility(View.GONE);
                    cashTxt1.setTextColor(UIHelper.getColor(this, R.color.biaoti));
                    cashLine1.setVisibility(View.GONE);
                    cashTxt2.setTextColor(UIHelper.getColor(this, R.color.biaoti));
                    cashLine2.setVisibility(View.GONE);
                    cashTxt3.setTextColor(UIHelper.getColor(this, R.color.fenhongse));
                    cashLine3.setVisibility(View.VISIBLE);
                    if (datas3 == null || datas3.length() <= 0) {
                        getCashDatas(true);
                    } else {
                        cashDatas = datas3;
                        initData();
                    }
                }
                break;
            case R.id.submit_btn:
                String s = codeEdit.getText().toString();
                // An empty code only shows a prompt; nothing is sent.
                if (TextUtils.isEmpty(s)) {
                    alertDialogUtil.showDialog("请输入兑换码");
                } else {
                    duihuanClick(s);
                }
                break;
        }
    }

    /**
     * Sends the code as "Pwd" while a progress dialog that cannot be cancelled is shown, and
     * closes the soft keyboard first. startSuccess hides the dialog again.
     */
    private void duihuanClick(String code) {
        progressUtil.showProgress(null, "兑换中...", false);
        HttpParamModel model = new HttpParamModel();
        model.add("Pwd", code);
        UIHelper.hideSoftInputMethod(this, codeEdit.getApplicationWindowToken());
        httpUtil.post(this, getClass().getName(), Config.URL.POST_COUPON_EXCH, model, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject object) {
                // If the unused tab is already shown, the list is put into its refreshing state
                // and isCashRefresh remains set until that tab is next selected from another tab.
                // Otherwise performClick switches to the unused tab, and the flag makes it reload
                // from page 0.
                isCashRefresh = true;
                codeEdit.setText("");
                if (topType == 2) {
                    pulllistView.setRefreshing();
                } else {
                    cashLayout.performClick();
                }
                alertDialogUtil.showDialog(ModelUtil.getStringValue(object, "ResultMessage"));
            }

            @Override
            public void startSuccess(int tabType) {
                progressUtil.hideProgress();
            }
        });
    }

    /**
     * Inflates the load-more row that is added to the list, and keeps its inner footer_view in the
     * field footer, which the paging and tab code show and hide.
     */
    private View getFooterView(ViewGroup parent) {
        View view = getLayoutInflater().inflate(R.layout.list_more_footer, parent, false);
        footer = ButterKnife.findById(view, R.id.footer_view);
        return view;
    }

    /**
     * 获取代金券
     *
     * @param isRefresh 是否显示加载进度
     */
    private void getCashDatas(boolean isRefresh) {
        // Only full reloads show the progress bar. Next-page loads rely on the footer, and
        // pull-to-refresh relies on its own indicator.
        if (isRefresh) {
            cashPro.setVisibility(View.VISIBLE);
        }
        cashNoTishi.setVisibility(View.GONE);
        HttpParamModel model = new HttpParamModel();
        // The request always asks for Config.PAGE_SIZE rows of the page held by the current tab's
        // index. Page indexes start at 0.
        model.add("NewPage", "1");
        model.add("Isexpire", String.format("%s", topType));
        switch (topType) {
            case 1:
                model.add("PageIndex", String.format("%s", cashPageIndex3));
                break;
            case 2:
                model.add("PageIndex", String.format("%s", cashPageIndex1));
                break;
            case 3:
                model.add("PageIndex", String.format("%s", cashPageIndex2));
                break;
        }
        model.add("PageSize", String.format("%s", Config.PAGE_SIZE));
        // requestType freezes the tab that sent this request. The callbacks then clear the loading
        // flag and step back the page index of that tab, even if topType has changed in the
        // meantime.
        final int requestType = topType;
        httpUtil.post(this, getClass().getName(), Config.URL.POST_UCOUPON, model, new HttpResponseHandler() {
            @Override
            public void startSuccess(int tabType) {
                switch (requestType) {
                    case 1:
                        cashIsLoadingMore3 = false;
                        break;
                    case 2:
                        cashIsLoadingMore1 = false;
                        break;
                    case 3:
                        cashIsLoadingMore2 = false;
                        break;
                }
                // Ends the pull-to-refresh state and hides the progress bar, whichever of the two
                // was showing.
                if (pulllistView != null) {
                    pulllistView.onRefreshComplete();
                    cashPro.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSuccess(JSONObject object, int tabType) {
                JSONArray _array = ModelUtil.getArrayValue(object, "CouponLoadList");
                showError = false;
                showContent();
                // A result is applied only when tabType equals the current topType. topType is
                // handed to the post call below, so a reply arriving after the user switched tabs
                // is dropped instead of overwriting the visible list, and its page index is
                // stepped back.
                if (tabType != topType) {
                    onFailure(null, tabType);
                }
                switch (topType) {
                    case 1:
                        if (tabType == 1) {
                            // Page index 0 replaces the list with the reply and clears the end
                            // flag. A later page appends its rows to cashDatas and redraws only if
                            // rows came back.
                            if (cashPageIndex3 == 0) {
                                cashIsEnd3 = false;
                                cashDatas = _array;
                                initData();
                            } else {
                                if (_array.length() > 0) {
                                    for (int i = 0; i < _array.length(); i++) {
                                        cashDatas.put(ModelUtil.getModel(_array, i));
                                    }
                                    initData();
                                }
                            }
                            // A short page marks the end of the tab. For example, with a page size
                            // of 10, a reply of 7 rows sets the flag, so the next last-row event
                            // hides the footer and requests nothing. A full page of exactly 10
                            // leaves the flag clear, so one more request is made.
                            if (_array.length() < Config.PAGE_SIZE) {
                                cashIsEnd3 = true;
                            }
                        }
                        break;
                    case 2:
                        if (tabType == 2) {
                            if (cashPageIndex1 == 0) {
                                cashIsEnd1 = false;
                                cashDatas = _array;
                                initData();
                            } else {
                                if (_array.length() > 0) {
                                    for (int i = 0; i < _array.length(); i++) {
                                        cashDatas.put(ModelUtil.getModel(_array, i));
                                    }
                                    initData();
                                }
                            }
                            if (_array.length() < Config.PAGE_SIZE) {
                                cashIsEnd1 = true;
                            }
                        }
                        break;
                    case 3:
                        if (tabType == 3) {
                            if (cashPageIndex2 == 0) {
                                cashIsEnd2 = false;
                                cashDatas = _array;
                                initData();
                            } else {
                                if (_array.length() > 0) {
                                    for (int i = 0; i < _array.length(); i++) {
                                        cashDatas.put(ModelUtil.getModel(_array, i));
                                    }
                                    initData();
                                }
                            }
                            if (_array.length() < Config.PAGE_SIZE) {
                                cashIsEnd2 = true;
                            }
                        }
                        break;
                }
            }

            @Override
            public void onFailure(Object errorResponse, int statusCode) {
                switch (requestType) {
                    case 1:
                        // Steps the sending tab's page index back, never below 0, so the next
                        // last-row event asks for the same page again.
                        if (cashPageIndex3 != 0) {
                            cashPageIndex3--;
                        }
                        break;
                    case 2:
                        if (cashPageIndex1 != 0) {
                            cashPageIndex1--;
                        }
                        break;
                    case 3:
                        if (cashPageIndex2 != 0) {
                            cashPageIndex2--;
                        }
                        break;
                }
            }

            @Override
            public void onError() {
                showError();
            }
        }, true, topType, showError);
    }

    /**
     * Saves cashDatas as the cache of the current tab and sets that tab's empty-list message. It
     * then refreshes the adapter and shows the message only when the list has no rows.
     */
    private void initData() {
        switch (topType) {
            case 1:
                datas3 = cashDatas;
                cashNoTishi.setText("( >﹏<。) \n暂无已过期代金券");
                break;
            case 2:
                datas1 = cashDatas;
                cashNoTishi.setText("( >﹏<。) \n暂无未使用代金券");
                break;
            case 3:
                datas2 = cashDatas;
                cashNoTishi.setText("( >﹏<。) \n暂无已使用代金券");
                break;
        }
        cashAdapter.notifyDataSetChanged(cashDatas);
        if (cashDatas.length() > 0) {
            cashNoTishi.setVisibility(View.GONE);
        } else {
            cashNoTishi.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Focus and camera keys are consumed and do nothing. The back key goes through the return
        // button so that the result code is set before finishing, and every other key gets the
        // default handling.
        boolean flag = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                break;
            case KeyEvent.KEYCODE_BACK:
                returnBtn.performClick();
                break;
            default:
                flag = super.onKeyDown(keyCode, event);
                break;
        }
        return flag;
    }
}
