/*
 * Shows the wallet balance and a pull-to-refresh list of transactions that can be filtered as all,
 * income or expense. onCreate binds the views, builds the list with a header that holds the
 * balance and three filter buttons, then loads the first list through getDatas. Each filter keeps
 * its own cached list, and the shared type field picks which list the adapter shows, which list a
 * tap reads from and which filter the next request sends. On success, getDatas fills the cache for
 * the filter it was sent with and calls initData to redraw. Tapping a row opens the detail screen
 * with that bill's ID and the current balance.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import cz.msebera.android.httpclient.Header;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.bean.User;
import yuer.shopkv.com.shopkvyuer.bean.wode.WodeQianbaoItemModel;
import yuer.shopkv.com.shopkvyuer.bean.wode.WodeQianbaoViewModel;
import yuer.shopkv.com.shopkvyuer.ui.adapter.YuerQianbaoAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.utils.GsonUtil;
import yuer.shopkv.com.shopkvyuer.utils.LogUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

/**
 * 钱包：余额及交易流水列表
 */
public class YuerQianbaoActivity extends BaseActivity {
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.listview)
    PullToRefreshListView pulllistview;
    /**
     * Inner ListView taken from the pull-to-refresh wrapper; the header and adapter are attached
     * here, so item positions count the header row.
     */
    private ListView listview;
    private YuerQianbaoAdapter adapter;

    private User user;
    /**
     * Last parsed server response. Its balance fills the header and is passed to the detail
     * screen; it stays null until the first successful load.
     */
    private WodeQianbaoViewModel model;
    private TextView amountTxt;
    private Button quanbuBtn;
    private Button shouruBtn;
    private Button zhichuBtn;

    /**
     * One cache per filter, so going back to a filter that already loaded shows its rows again
     * without a new request.
     */
    private List<WodeQianbaoItemModel> quanbudatas = new ArrayList<WodeQianbaoItemModel>();
    private List<WodeQianbaoItemModel> shourudatas = new ArrayList<WodeQianbaoItemModel>();
    private List<WodeQianbaoItemModel> zhichudatas = new ArrayList<WodeQianbaoItemModel>();
    /**
     * Also sent as the TransFlow request parameter, so the server filters with the same 1/2/3
     * codes.
     */
    private int type = 1;//流水类型; 1=全部，2=收入，3=支出

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yuerqianbao);
        unbinder = ButterKnife.bind(this);

        // Supplies the user ID and token that every request here sends.
        user = new User(SPUtils.getUserInfo(this), SPUtils.getIsLogin(this));

        initUi();

        UIHelper.showProgress(this, null, "努力加载中...");
        // The list stays hidden behind the spinner until the first response; both the success and
        // failure callbacks make it visible again.
        pulllistview.setVisibility(View.GONE);
        getDatas();
    }

    @OnClick({R.id.title_return_btn})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.title_return_btn:
                finish();
                break;
            default:
                break;
        }
    }

    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText(R.string.yuerqianbao);

        listview = pulllistview.getRefreshableView();
        adapter = new YuerQianbaoAdapter(this);

        // The header is added before setAdapter, which older ListView versions require.
        listview.addHeaderView(getHeaderView());
        listview.setAdapter(adapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions include the header rows, so they are shifted down by the header count.
                // With one header, the first transaction at position 1 maps to index 0, and a tap
                // on the header gives -1 and is ignored.
                int pos = position - listview.getHeaderViewsCount();
                if (pos >= 0) {
                    Intent detail = new Intent();
                    detail.setClass(YuerQianbaoActivity.this, YuerQianbaoDetailActivity.class);
                    // Must read the same cache the adapter is showing, which type selects, so that
                    // pos points at the row that was tapped.
                    switch (type) {
                        case 1:
                            detail.putExtra("UserBillID", quanbudatas.get(pos).getUserBillID());
                            break;
                        case 2:
                            detail.putExtra("UserBillID", shourudatas.get(pos).getUserBillID());
                            break;
                        case 3:
                            detail.putExtra("UserBillID", zhichudatas.get(pos).getUserBillID());
                            break;

                        default:
                            break;
                    }
                    // Passes the balance from the latest response so the detail screen can show it
                    // without fetching it again.
                    detail.putExtra("WalletMoney", model.getWalletMoney());
                    startActivity(detail);
                }
            }
        });
        pulllistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Only a pull-down from the top reloads; it refetches the filter that is selected
                // now and replaces only that filter's cache.
                if (refreshView.isHeaderShown()) {
                    getDatas();
                }
            }
        });
    }

    /**
     * Inflates the header, keeps the balance text and the three buttons in fields for initData and
     * for restyling, and wires each button. On a change of filter, a button highlights itself,
     * greys the other two, then shows its cached rows or fetches them if the cache is empty.
     */
    private View getHeaderView() {
        View v = getLayoutInflater().inflate(R.layout.activity_yuerqianbao_header, null);
        amountTxt = (TextView) v.findViewById(R.id.yuerqianbao_header_amount);
        quanbuBtn = (Button) v.findViewById(R.id.yuerqianbao_header_quanbu_btn);
        shouruBtn = (Button) v.findViewById(R.id.yuerqianbao_header_shouru_btn);
        zhichuBtn = (Button) v.findViewById(R.id.yuerqianbao_header_zhichu_btn);

        quanbuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the filter that is already selected does nothing.
                if (type != 1) {
                    type = 1;
                    quanbuBtn.setBackgroundResource(R.drawable.yuerqianbao_type_btn_select);
                    quanbuBtn.setTextColor(Color.parseColor("#ffffff"));
                    shouruBtn.setBackgroundResource(R.drawable.yuerqianbao_type_btn_unselect);
                    shouruBtn.setTextColor(Color.parseColor("#5d5d5d"));
                    zhichuBtn.setBackgroundResource(R.drawable.yuerqianbao_type_btn_unselect);
                    zhichuBtn.setTextColor(Color.parseColor("#5d5d5d"));
                    // An empty cache means the filter has not loaded yet, or it loaded with no
                    // rows. Either way it fetches again behind the spinner; otherwise it shows the
                    // cached rows with no request.
                    if (quanbudatas.size() < 1) {
                        UIHelper.showProgress(YuerQianbaoActivity.this, null, "努力加载中...");
                        getDatas();
                    } else {
                        adapter.notifyDataSetChanged(quanbudatas);
                    }
                }
            }
        });
        shouruBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type != 2) {
                    type = 2;
                    quanbuBtn.setBackgroundResource(R.drawable.yuerqianbao_type_btn_unselect);
                    quanbuBtn.setTextColor(Color.parseColor("#5d5d5d"));
                    shouruBtn.setBackgroundResource(R.drawable.yuerqianbao_type_btn_select);
                    shouruBtn.setTextColor(Color.parseColor("#ffffff"));
                    zhichuBtn.setBackgroundResource(R.drawable.yuerqianbao_type_btn_unselect);
                    zhichuBtn.setTextColor(Color.parseColor("#5d5d5d"));
                    // Same rule as the all filter: an empty income cache fetches, a filled one is
                    // shown directly.
                    if (shourudatas.size() < 1) {
                        UIHelper.showProgress(YuerQianbaoActivity.this, null, "努力加载中...");
                        getDatas();
                    } else {
                        adapter.notifyDataSetChanged(shourudatas);
                    }
                }
            }
        });
        zhichuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type != 3) {
                    type = 3;
                    quanbuBtn.setBackgroundResource(R.drawable.yuerqianbao_type_btn_unselect);
                    quanbuBtn.setTextColor(Color.parseColor("#5d5d5d"));
                    shouruBtn.setBackgroundResource(R.drawable.yuerqianbao_type_btn_unselect);
                    shouruBtn.setTextColor(Color.parseColor("#5d5d5d"));
                    zhichuBtn.setBackgroundResource(R.drawable.yuerqianbao_type_btn_select);
                    zhichuBtn.setTextColor(Color.parseColor("#ffffff"));
                    // Same rule for the expense cache.
                    if (zhichudatas.size() < 1) {
                        UIHelper.showProgress(YuerQianbaoActivity.this, null, "努力加载中...");
                        getDatas();
                    } else {
                        adapter.notifyDataSetChanged(zhichudatas);
                    }
                }
            }
        });

        return v;
    }

    /**
     * Writes the balance into the header and points the adapter at the cache for the current type;
     * it is called only after a successful parse has set model.
     */
    private void initData() {
        amountTxt.setText(model.getWalletMoney());
        switch (type) {
            case 1:
                adapter.notifyDataSetChanged(quanbudatas);
                break;
            case 2:
                adapter.notifyDataSetChanged(shourudatas);
                break;
            case 3:
                adapter.notifyDataSetChanged(zhichudatas);
                break;
            default:
                break;
        }
    }

    private void getDatas() {
        RequestParams params = new RequestParams();
        // Records the filter at send time. If the user switches filter before the reply arrives,
        // the rows still go into the cache they were requested for.
        final int reqType = type;
        params.put("UserID", user.getUserId());
        params.put("TransFlow", type);
        params.put("Token", user.getToken());
        params.put("TokenType", "" + 1);
        params.put("ID", user.getUserId());
        LogUtil.i("params", "data=UserID=" + user.getUserId() + "&TransFlow=" + type);
        LogUtil.i("params", "url=https://www.app.example/api/My/PostWallet");
        httpUtil.post("https://www.app.example/api/My/PostWallet", params, new TextHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                LogUtil.i("result", "result=" + response);
                // Every outcome hides the spinner, ends the pull-refresh animation and shows the
                // list, so the screen never stays stuck loading.
                UIHelper.hideProgress();
                pulllistview.onRefreshComplete();
                pulllistview.setVisibility(View.VISIBLE);
                boolean isVaild = GsonUtil.isValidJson(response);
                // Invalid JSON, a null parse result and a parse exception each only show a toast,
                // leaving model and the caches as they were.
                if (isVaild) {
                    try {
                        WodeQianbaoViewModel result = GsonUtil.getParserData(response, WodeQianbaoViewModel.class);
                        if (result != null) {
                            model = result;
                            // The cache is cleared before it is filled, so a refresh replaces the
                            // old rows instead of appending to them. Any other reqType leaves all
                            // three caches untouched.
                            switch (reqType) {
                                case 1:
                                    quanbudatas.clear();
                                    quanbudatas.addAll(model.getDatas());
                                    break;
                                case 2:
                                    shourudatas.clear();
                                    shourudatas.addAll(model.getDatas());
                                    break;
                                case 3:
                                    zhichudatas.clear();
                                    zhichudatas.addAll(model.getDatas());
                                    break;

                                default:
                                    break;
                            }
                            initData();
                        } else {
                            UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        UIHelper.showToast(getApplicationContext(), "数据异常");
                    }
                } else {
                    UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                throwable.printStackTrace();
                UIHelper.hideProgress();
                pulllistview.onRefreshComplete();
                pulllistview.setVisibility(View.VISIBLE);
                UIHelper.showToast(getApplicationContext(), "网络异常,请稍后再试");
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean keyDown = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBtn.performClick();
        } else if (keyCode != KeyEvent.KEYCODE_FOCUS && keyCode != KeyEvent.KEYCODE_CAMERA) {
            keyDown = super.onKeyDown(keyCode, event);
        }
        return keyDown;
    }
}
