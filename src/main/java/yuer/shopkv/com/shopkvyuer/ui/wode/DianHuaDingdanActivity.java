/*
 * Shows the user's phone-consultation orders in a pull-to-refresh list with three tabs (topType 1,
 * 2 and 3). All three tabs share one adapter and one visible array, phoneDatas. Choosing a tab in
 * onclick either reuses that tab's cached array (datas1/2/3) or fetches through getPhoneDatas,
 * which posts the tab number and that tab's own page counter. Reaching the last row raises the
 * counter and appends the next page, while pulling down resets it to 0 and replaces the list. A
 * response is applied only while its flag still equals topType, and failures roll the counter
 * back; rows open order details, and a per-row button opens chat or booking.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.imsdk.TIMConversationType;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.im.ChatActivity;
import yuer.shopkv.com.shopkvyuer.ui.adapter.WodeDingdanPhoneAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.ui.base.ImResponseHandler;
import yuer.shopkv.com.shopkvyuer.ui.zhensuo.TuwenYuyueActivity;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

public class DianHuaDingdanActivity extends BaseActivity {
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    /**
     * Layout of tab 1. initUi clicks it once, so the screen opens on that tab.
     */
    @BindView(R.id.phone_tab_layout)
    RelativeLayout quanbuTabLayout;
    @BindView(R.id.phone_tab_txt)
    TextView phoneTxt;
    @BindView(R.id.phone_tab_line)
    View phoneLine;
    @BindView(R.id.phone_progress) ProgressBar phonePro;
    @BindView(R.id.phone_list)
    PullToRefreshListView pullPhoneList;
    private ListView phoneList;
    private View phoneFooter;
    /**
     * tuwenTxt and tuwenLine are the text and underline of the tab for topType 2, and shopTxt and
     * shopLine below belong to topType 3. The selected tab gets colour fenhongse and a visible
     * underline; the others get biaoti and no underline.
     */
    @BindView(R.id.phone_tonghua_tab_txt)
    TextView tuwenTxt;
    @BindView(R.id.phone_tonghua_tab_line)
    View tuwenLine;
    @BindView(R.id.phone_pingjia_tab_txt)
    TextView shopTxt;
    @BindView(R.id.phone_pingjia_tab_line)
    View shopLine;
    /**
     * Empty-state text inside the list header. initData changes its wording for each tab.
     */
    private TextView phoneNodataTxt;

    /**
     * Zero-based page counters, one per tab (1, 2, 3 in that order). Each is raised before a
     * load-more request and lowered again by onFailure, never below 0.
     */
    private int phonePageIndex = 0;
    private int phoneTonghuaIndex = 0;
    private int phonePingjiaIndex = 0;
    /**
     * Set when a page came back shorter than Config.PAGE_SIZE, which stops further load-more
     * requests for that tab. Cleared when page 0 of that tab arrives again.
     */
    private boolean phoneIsEnd = false;
    private boolean tonghuaIsEnd = false;
    private boolean pingjiaIsEnd = false;
    /**
     * Guards that keep at most one load-more request per tab in flight. They are set in
     * onLastItemVisible and cleared in startSuccess for the tab named by the response.
     */
    private boolean phoneIsLoadingMore = false;
    private boolean tonghuaIsLoadingMore = false;
    private boolean pingjiaIsLoadingMore = false;
    /**
     * Starts at 0, matching no tab, so the initial performClick in initUi is not swallowed by the
     * same-tab early return.
     */
    private int topType = 0;//1--全部，2--待通话，3--待评价

    /**
     * Passed as the last argument of every list post. It is true until the first successful
     * response and false from then on.
     */
    private boolean showError = true;
    private WodeDingdanPhoneAdapter phoneAdapter;
    /**
     * The array the adapter currently shows. initData stores this same object into the current
     * tab's cache, so appending to it also grows that cache.
     */
    private JSONArray phoneDatas = new JSONArray();
    private JSONArray datas1 = new JSONArray();
    private JSONArray datas2 = new JSONArray();
    private JSONArray datas3 = new JSONArray();

    /**
     * URL prefix taken from each page-0 response and prepended to head-picture paths. It is null
     * until such a response arrives.
     */
    private String picDomain;

    @OnClick({R.id.title_return_btn, R.id.phone_tab_layout, R.id.phone_tonghua_tab_layout, R.id.phone_pingjia_tab_layout})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                // Result 2000 is returned to whichever screen started this one.
                setResult(2000);
                finish();
                break;
            case R.id.phone_tab_layout:
                // Each tab case works the same way. A click on the tab already shown is ignored.
                // Otherwise the case hides the footer, recolours the tabs, then shows the tab's
                // cache or, if that cache is empty, fetches the tab's current page with the
                // progress bar. A tab whose last fetch returned no rows is fetched again each time
                // it is chosen.
                if (topType == 1) {
                    return;
                }
                topType = 1;
                phoneFooter.setVisibility(View.GONE);
                phoneTxt.setTextColor(UIHelper.getColor(this, R.color.fenhongse));
                phoneLine.setVisibility(View.VISIBLE);
                shopTxt.setTextColor(UIHelper.getColor(this, R.color.biaoti));
                shopLine.setVisibility(View.GONE);
                tuwenTxt.setTextColor(UIHelper.getColor(this, R.color.biaoti));
                tuwenLine.setVisibility(View.GONE);
                // An empty cache is rendered first, so the previous tab's rows vanish while the
                // request runs. The no-data text that initData shows is hidden again by
                // getPhoneDatas.
                if (datas1 == null || datas1.length() <= 0) {
                    phoneDatas = new JSONArray();
                    initData();
                    getPhoneDatas(true);
                } else {
                    phoneDatas = datas1;
                    initData();
                }
                break;
            case R.id.phone_tonghua_tab_layout:
                if (topType == 2) {
                    return;
                }
                topType = 2;
                phoneFooter.setVisibility(View.GONE);
                phoneTxt.setTextColor(UIHelper.getColor(this, R.color.biaoti));
                phoneLine.setVisibility(View.GONE);
                shopTxt.setTextColor(UIHelper.getColor(this, R.color.biaoti));
                shopLine.setVisibility(View.GONE);
                tuwenTxt.setTextColor(UIHelper.getColor(this, R.color.fenhongse));
                tuwenLine.setVisibility(View.VISIBLE);
                if (datas2 == null || datas2.length() <= 0) {
                    phoneDatas = new JSONArray();
                    initData();
                    getPhoneDatas(true);
                } else {
                    phoneDatas = datas2;
                    initData();
                }
                break;
            case R.id.phone_pingjia_tab_layout:
                if (topType == 3) {
                    return;
                }
                topType = 3;
                phoneFooter.setVisibility(View.GONE);
                phoneTxt.setTextColor(UIHelper.getColor(this, R.color.biaoti));
                phoneLine.setVisibility(View.GONE);
                shopTxt.setTextColor(UIHelper.getColor(this, R.color.fenhongse));
                shopLine.setVisibility(View.VISIBLE);
                tuwenTxt.setTextColor(UIHelper.getColor(this, R.color.biaoti));
                tuwenLine.setVisibility(View.GONE);
                if (datas3 == null || datas3.length() <= 0) {
                    phoneDatas = new JSONArray();
                    initData();
                    getPhoneDatas(true);
                } else {
                    phoneDatas = datas3;
                    initData();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMainView(R.layout.activity_title, R.layout.activity_wodedingdan);
        UIHelper.initSystemBar(this);
        initUi();
    }

    @Override
    protected void refresh() {
        // Requests the current tab's page again with the progress bar, keeping the counter as it
        // stands instead of resetting it. While topType is still 0 nothing is requested.
        switch (topType) {
            case 1:
                getPhoneDatas(true);
                break;
            case 2:
                getPhoneDatas(true);
                break;
            case 3:
                getPhoneDatas(true);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 1039, 1079 and 1080 are those used below for the order detail, chat and
        // booking screens. When those screens return 2000 (detail, chat) or 2005 (booking), the
        // list is put into its refreshing state. Other combinations go only to the superclass.
        switch (requestCode) {
            case 1039:
                switch (resultCode) {
                    case 2000:
                        pullPhoneList.setRefreshing();
                        break;
                }
                break;
            case 1079:
                switch (resultCode) {
                    case 2000:
                        pullPhoneList.setRefreshing();
                        break;
                }
                break;
            case 1080:
                switch (resultCode) {
                    case 2005:
                        pullPhoneList.setRefreshing();
                        break;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the return button, so the activity finishes with the same 2000 result.
        // Focus and camera keys are consumed with no action, and every other key gets default
        // handling.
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

    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("电话咨询");

        // The inner ListView takes the header, footer, adapter and item listener.
        phoneList = pullPhoneList.getRefreshableView();
        // The adapter's button listener reads the doctor row from the clicked view's tag. With no
        // OpenIMAccount it opens the booking screen for DoctorID under request code 1080.
        // Otherwise it starts a chat titled with DName, using picDomain plus HeadPic for the
        // doctor and plus UHeadPic for the user.
        phoneAdapter = new WodeDingdanPhoneAdapter(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JSONObject doctor = (JSONObject) view.getTag();
                String receiverHeadPic = picDomain + ModelUtil.getStringValue(doctor, "HeadPic");
                String senderHeadPic = picDomain + ModelUtil.getStringValue(doctor, "UHeadPic");
                String identify = ModelUtil.getStringValue(doctor, "OpenIMAccount");
                if (TextUtils.isEmpty(identify)) {
                    Intent intent = new Intent();
                    intent.setClass(DianHuaDingdanActivity.this, TuwenYuyueActivity.class);
                    intent.putExtra("id", ModelUtil.getStringValue(doctor, "DoctorID"));
                    startActivityForResult(intent, 1080);
                } else {
                    String title = ModelUtil.getStringValue(doctor, "DName");
                    startIm(identify, title, receiverHeadPic, senderHeadPic);
                }
            }
        });
        // The header and footer are added before setAdapter, which older Android list views
        // require. The item listener's offset then counts the no-data header.
        getPhoneHeaderView();
        phoneList.addFooterView(getPhoneFooterView());
        phoneList.setAdapter(phoneAdapter);
        phoneList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions include header rows. With only the no-data header present, tapping
                // position 3 opens phoneDatas index 2. Taps on the header or footer fall outside
                // the range and are ignored.
                int trulyPosition = position - phoneList.getHeaderViewsCount();
                if (phoneDatas.length() > 0 && trulyPosition >= 0 && trulyPosition < phoneDatas.length()) {
                    JSONObject order = ModelUtil.getModel(phoneDatas, trulyPosition);
                    Intent intent = new Intent();
                    intent.setClass(DianHuaDingdanActivity.this, YuyueDetailActivity.class);
                    intent.putExtra("OrderID", ModelUtil.getStringValue(order, "OrderID"));
                    // Request code 1039 lets onActivityResult react when the detail screen returns
                    // 2000.
                    startActivityForResult(intent, 1039);
                }
            }
        });
        pullPhoneList.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // If the tab's last page was already reached, this only hides the footer.
                // Otherwise, unless a load-more is already running, it shows the footer, marks
                // loading, advances the tab's page and fetches without the progress bar. For
                // example, on tab 2 with phoneTonghuaIndex 1, reaching the bottom requests page 2.
                switch (topType) {
                    case 1:
                        if (phoneIsEnd) {
                            phoneFooter.setVisibility(View.GONE);
                            return;
                        } else if (!phoneIsLoadingMore) {
                            phoneFooter.setVisibility(View.VISIBLE);
                            phoneIsLoadingMore = true;
                            phonePageIndex++;
                            getPhoneDatas(false);
                        }
                        break;
                    case 2:
                        if (tonghuaIsEnd) {
                            phoneFooter.setVisibility(View.GONE);
                            return;
                        } else if (!tonghuaIsLoadingMore) {
                            phoneFooter.setVisibility(View.VISIBLE);
                            tonghuaIsLoadingMore = true;
                            phoneTonghuaIndex++;
                            getPhoneDatas(false);
                        }
                        break;
                    case 3:
                        if (pingjiaIsEnd) {
                            phoneFooter.setVisibility(View.GONE);
                            return;
                        } else if (!pingjiaIsLoadingMore) {
                            phoneFooter.setVisibility(View.VISIBLE);
                            pingjiaIsLoadingMore = true;
                            phonePingjiaIndex++;
                            getPhoneDatas(false);
                        }
                        break;
                }
            }
        });
        pullPhoneList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Only the current tab's counter is reset, so the response replaces the list
                // instead of appending to it. The pull header already indicates loading, so false
                // keeps the progress bar hidden.
                switch (topType) {
                    case 1:
                        phonePageIndex = 0;
                        break;
                    case 2:
                        phoneTonghuaIndex = 0;
                        break;
                    case 3:
                        phonePingjiaIndex = 0;
                        break;
                }
                getPhoneDatas(false);
            }
        });
        // Must run last, because onclick uses phoneFooter and initData uses phoneNodataTxt and
        // phoneAdapter, all set up above. With topType still 0, this selects tab 1 and loads its
        // first page.
        quanbuTabLayout.performClick();
    }

    private void startIm(final String identify, final String title, final String receiverHeadPic, final String senderHeadPic) {
        // The chat screen opens only from loginIm's success callback. It uses request code 1079
        // and a one-to-one (C2C) conversation, passing both head pictures.
        loginIm(new ImResponseHandler() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(DianHuaDingdanActivity.this, ChatActivity.class);
                intent.putExtra("identify", identify);
                intent.putExtra("type", TIMConversationType.C2C);
                intent.putExtra("title", title);
                intent.putExtra("doctorPic", receiverHeadPic);
                intent.putExtra("userPic", senderHeadPic);
                startActivityForResult(intent, 1079);
            }
        });
    }

    /**
     * The whole footer layout goes into the list, while phoneFooter keeps only its inner
     * footer_view, which is what gets shown and hidden.
     */
    private View getPhoneFooterView() {
        View footerView = getLayoutInflater().inflate(R.layout.list_more_footer, null);
        phoneFooter = ButterKnife.findById(footerView, R.id.footer_view);
        return footerView;
    }

    /**
     * Adds a list header holding the empty-state text, hidden until initData finds no rows.
     */
    private void getPhoneHeaderView() {
        View headerView = getLayoutInflater().inflate(R.layout.activity_no_data_header, null);
        phoneNodataTxt = (TextView) ButterKnife.findById(headerView, R.id.no_data_tishi_txt);
        phoneNodataTxt.setText("( >﹏<。) \n暂无电话咨询订单");
        phoneList.addHeaderView(headerView);
        phoneNodataTxt.setVisibility(View.GONE);
    }

    private void initData() {
        // Records phoneDatas as the current tab's cache and sets that tab's empty-state wording.
        // It then hands rows and picDomain to the adapter and shows the empty text only for zero
        // rows. topType must be set first, since it picks which cache is overwritten.
        switch (topType) {
            case 1:
                datas1 = phoneDatas;
                phoneNodataTxt.setText("( >﹏<。) \n暂无电话咨询订单");
                break;
            case 2:
                datas2 = phoneDatas;
                phoneNodataTxt.setText("( >﹏<。) \n暂无待通话订单");
                break;
            case 3:
                datas3 = phoneDatas;
                phoneNodataTxt.setText("( >﹏<。) \n暂无待评价订单");
                break;
        }
        phoneAdapter.notifyDataSetChanged(phoneDatas, picDomain);

        if (phoneDatas.length() > 0) {
            phoneNodataTxt.setVisibility(View.GONE);
        } else {
            phoneNodataTxt.setVisibility(View.VISIBLE);
        }
    }

    private void getPhoneDatas(boolean show) {
        // show only controls the progress bar. It is true for first loads, tab switches and
        // refresh(); load-more and pull-down pass false.
        if (show) {
            phonePro.setVisibility(View.VISIBLE);
        }
        // Hidden while loading, so the empty-state text does not sit over rows still to come.
        // initData decides again once data arrives.
        phoneNodataTxt.setVisibility(View.GONE);
        HttpParamModel params = new HttpParamModel();
        // WaitOrAll carries topType, PageIndex carries that tab's own counter and PageSize carries
        // Config.PAGE_SIZE. topType is also passed to post, and the handler's type and flag are
        // compared with tab numbers.
        params.add("WaitOrAll", String.format("%s", topType));
        switch (topType) {
            case 1:
                params.add("PageIndex", String.format("%s", phonePageIndex));
                break;
            case 2:
                params.add("PageIndex", String.format("%s", phoneTonghuaIndex));
                break;
            case 3:
                params.add("PageIndex", String.format("%s", phonePingjiaIndex));
                break;
        }
        params.add("PageSize", String.format("%s", Config.PAGE_SIZE));

        httpUtil.post(this, getClass().getName(), Config.URL.POST_MYTELORDER_LIST, params, new HttpResponseHandler() {
            @Override
            public void startSuccess(int type) {
                // Clears the guard for the tab named by type, not by topType. A response arriving
                // after a tab switch therefore frees the tab that sent it.
                switch (type) {
                    case 1:
                        phoneIsLoadingMore = false;
                        break;
                    case 2:
                        tonghuaIsLoadingMore = false;
                        break;
                    case 3:
                        pingjiaIsLoadingMore = false;
                        break;
                }
                // pullPhoneList is null once the bindings are cleared, and then the views are left
                // alone.
                if (pullPhoneList != null) {
                    pullPhoneList.onRefreshComplete();
                    phonePro.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSuccess(JSONObject response, int flag) {
                JSONArray datas = ModelUtil.getArrayValue(response, "MyTelOrders");
                showError = false;
                showContent();

                // A response for a tab that is no longer selected is treated as failed. This rolls
                // back that tab's counter so the same page is asked for later. The switch below
                // then skips it, because flag differs from topType.
                if (flag != topType) {
                    onFailure(null, flag);
                }
                switch (topType) {
                    case 1:
                        if (flag == 1) {
                            // Page 0 replaces the list and picDomain and re-enables paging. Later
                            // pages append each row and redraw only if any came back.
                            if (phonePageIndex == 0) {
                                phoneIsEnd = false;
                                picDomain = ModelUtil.getStringValue(response, "PicDomain");
                                phoneDatas = datas;
                                initData();
                            } else {
                                if (datas.length() > 0) {
                                    for (int i = 0; i < datas.length(); i++) {
                                        JSONObject data = ModelUtil.getModel(datas, i);
                                        phoneDatas.put(data);
                                    }
                                    initData();
                                }
                            }
                            // A short page marks the end. With a page size of 10, a page of 4 rows
                            // sets phoneIsEnd, and the next bottom reach just hides the footer.
                            if (datas.length() < Config.PAGE_SIZE) {
                                phoneIsEnd = true;
                            }
                        }
                        break;
                    // Tabs 2 and 3 repeat tab 1's logic with their own counter and end flag.
                    case 2:
                        if (flag == 2) {
                            if (phoneTonghuaIndex == 0) {
                                tonghuaIsEnd = false;
                                picDomain = ModelUtil.getStringValue(response, "PicDomain");
                                phoneDatas = datas;
                                initData();
                            } else {
                                if (datas.length() > 0) {
                                    for (int i = 0; i < datas.length(); i++) {
                                        JSONObject data = ModelUtil.getModel(datas, i);
                                        phoneDatas.put(data);
                                    }
                                    initData();
                                }
                            }
                            if (datas.length() < Config.PAGE_SIZE) {
                                tonghuaIsEnd = true;
                            }
                        }
                        break;
                    case 3:
                        if (flag == 3) {
                            if (phonePingjiaIndex == 0) {
                                pingjiaIsEnd = false;
                                picDomain = ModelUtil.getStringValue(response, "PicDomain");
                                phoneDatas = datas;
                                initData();
                            } else {
                                if (datas.length() > 0) {
                                    for (int i = 0; i < datas.length(); i++) {
                                        JSONObject data = ModelUtil.getModel(datas, i);
                                        phoneDatas.put(data);
                                    }
                                    initData();
                                }
                            }
                            if (datas.length() < Config.PAGE_SIZE) {
                                pingjiaIsEnd = true;
                            }
                        }
                        break;
                }
            }

            @Override
            public void onFailure(Object response, int flag) {
                // Undoes the increment made before a load-more, so a retry asks for the same page.
                // A counter at 0 stays at 0.
                switch (flag) {
                    case 1:
                        if (phonePageIndex != 0) {
                            phonePageIndex--;
                        }
                        break;
                    case 2:
                        if (phoneTonghuaIndex != 0) {
                            phoneTonghuaIndex--;
                        }
                        break;
                    case 3:
                        if (phonePingjiaIndex != 0) {
                            phonePingjiaIndex--;
                        }
                        break;
                }
            }

            @Override
            public void onError() {
                // Hands over to the base screen's error display.
                showError();
            }
        }, true, topType, showError);
    }

}
