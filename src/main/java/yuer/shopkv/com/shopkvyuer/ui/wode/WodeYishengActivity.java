/*
 * Shows a paged, pull-to-refresh list of doctor records fetched from the server, and opens a
 * detail screen when a row is tapped. onCreate builds the list in initUi and loads page 0 through
 * getDatas. Scrolling to the last item moves pageIndex forward and loads the next page, while
 * pulling down resets pageIndex to 0. Every request takes a new requestSeq number, and the
 * handlers drop any result whose number is no longer the newest, so a refresh started during a
 * page load wins. isLoading blocks overlapping page loads, and isEnd stops them once a short page
 * arrives.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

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
import yuer.shopkv.com.shopkvyuer.ui.zhensuo.ZhuanjiaDetailActivity;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

public class WodeYishengActivity extends BaseActivity {

    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    private ZhuanjiaAdapter adapter;
    @BindView(R.id.listview)
    PullToRefreshListView pullListview;
    private ListView listView;
    private View footer;
    private JSONArray datas = new JSONArray();
    /**
     * Set once a page returns fewer than Config.PAGE_SIZE rows; only a successful page-0 load
     * resets it.
     */
    private boolean isEnd = false;
    private String picDomain = "http://images.example/";
    /**
     * Zero-based page sent as PageIndex. The scroll listener moves it forward, pull-to-refresh
     * resets it, and a failed later page steps it back.
     */
    private int pageIndex = 0;
    /**
     * Number of the newest request. Responses from older requests are ignored.
     */
    private int requestSeq = 0;
    /**
     * Set while the newest request has not yet answered.
     */
    private boolean isLoading = false;
    /**
     * Passed as the last argument of every post; it is true until the first successful response
     * and false afterwards.
     */
    private boolean showError = true;
    /**
     * Header text shown when page 0 returns no rows; it is created in getHeaderView.
     */
    private TextView noDataTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_title, R.layout.activity_wode_yisheng);
        UIHelper.initSystemBar(this);
        initUi();
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

    /**
     * 初始化获取数据
     */
    private void getDatas() {
        // Capture the page and sequence number for this call, so the callbacks judge their
        // response by the request that made it and not by fields changed meanwhile.
        final int page = pageIndex;
        final int seq = ++requestSeq;
        isLoading = true;
        HttpParamModel param = new HttpParamModel();
        param.add("PageIndex", "" + pageIndex);
        param.add("PageSize", "" + Config.PAGE_SIZE);

        httpUtil.post(this, getClass().getName(), Config.URL.POST_USERINFOTIONDOCTOR, param, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject data) {
                // A newer request has started since this one, for example a pull-to-refresh during
                // a page load, so this response is discarded.
                if (seq != requestSeq) {
                    return;
                }
                isLoading = false;
                picDomain = ModelUtil.getStringValue(data, "PicDomain");
                JSONArray datas1 = ModelUtil.getArrayValue(data, "DoctorR");
                showError = false;
                showContent();
                // Page 0 replaces the whole list and clears isEnd; later pages append their rows
                // one by one to the existing array.
                if (page == 0) {
                    isEnd = false;
                    datas = datas1;
                    adapter.notifyDataSetChanged(datas, picDomain);
                    if (datas.length() > 0) {
                        noDataTxt.setVisibility(View.GONE);
                    } else {
                        noDataTxt.setVisibility(View.VISIBLE);
                    }

                } else {
                    if (datas1.length() > 0) {
                        for (int i = 0; i < datas1.length(); i++) {
                            datas.put(ModelUtil.getModel(datas1, i));
                        }

                        adapter.notifyDataSetChanged(datas, picDomain);
                    }
                }
                // A short page marks the end: with a page size of 10, a reply of 4 rows sets isEnd
                // and the scroll listener stops asking. A full page leaves isEnd as it was.
                if (datas1.length() < Config.PAGE_SIZE) {
                    isEnd = true;
                }


            }

            @Override
            public void startSuccess(int t) {
                // This runs for stale responses too, so the refresh spinner and progress dialog
                // close even when the data is dropped; isLoading is cleared only for the newest
                // request.
                if (seq == requestSeq) {
                    isLoading = false;
                }
                if (pullListview != null) {
                    pullListview.onRefreshComplete();
                }

                progressUtil.hideProgress();
            }

            @Override
            public void onError() {
                if (seq == requestSeq) {
                    isLoading = false;
                }
                showError();
            }

            @Override
            public void onFailure(Object error, int t) {
                if (seq != requestSeq) {
                    return;
                }
                isLoading = false;
                // Step pageIndex back so the next scroll to the bottom asks for the same page
                // again; page 0 needs no rollback.
                if (page != 0) {
                    pageIndex = page - 1;
                }
            }
        }, showError);
    }

    /**
     * 底部尾巴
     *
     * @return
     */
    private View getFooterView() {
        View footView = getLayoutInflater().inflate(R.layout.list_more_footer, null);
        // Keeps the inner footer_view so the scroll listener can show or hide it.
        footer = ButterKnife.findById(footView, R.id.footer_view);
        return footView;
    }

    /**
     * 顶部视图
     *
     * @return
     */
    private View getHeaderView() {
        View headView = getLayoutInflater().inflate(R.layout.activity_no_data_header, null);
        noDataTxt = ButterKnife.findById(headView, R.id.no_data_tishi_txt);
        noDataTxt.setText("( >﹏<。) \n没有相关信息");
        return headView;
    }

    /**
     * 初始化界面
     */
    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("我的医生");
        listView = pullListview.getRefreshableView();
        adapter = new ZhuanjiaAdapter(this);
        listView.addHeaderView(getHeaderView());
        listView.addFooterView(getFooterView());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The list holds one header (the no-data text), so adapter position 1 is datas
                // index 0; the range check then drops the header and footer rows.
                i -= listView.getHeaderViewsCount();
                if (datas.length() > 0) {
                    if (i >= 0 && i < (datas.length())) {
                        JSONObject model = ModelUtil.getModel(datas, i);
                        Intent intent = new Intent();
                        intent.setClass(WodeYishengActivity.this, ZhuanjiaDetailActivity.class);
                        intent.putExtra("id", ModelUtil.getStringValue(model, "DoctorID"));
                        // The detail screen is started with request code 1069, but
                        // onActivityResult only passes results on to the superclass.
                        startActivityForResult(intent, 1069);
                    }
                }
            }
        });
        pullListview.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Once isEnd is set, the footer is hidden and no request is made. While a request
                // is outstanding, repeated last-item events are ignored, so a page is never
                // skipped.
                if (isEnd) {
                    footer.setVisibility(View.GONE);
                } else if (!isLoading) {
                    footer.setVisibility(View.VISIBLE);
                    pageIndex++;
                    getDatas();
                }

            }
        });
        pullListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The new sequence number taken by getDatas makes any in-flight page response be
                // ignored.
                pageIndex = 0;
                getDatas();
            }
        });
    }


    @Override
    protected void refresh() {
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the return button, so result code 2000 is set before finishing; focus
        // and camera keys are consumed and do nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回
            //监控/拦截/屏蔽返回键
            returnBtn.performClick();
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            //屏蔽对焦键和拍照键
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }


    @OnClick({R.id.title_return_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            // Sets result code 2000 for the caller before closing.
            case R.id.title_return_btn:
                //返回按钮
                setResult(2000);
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
}
