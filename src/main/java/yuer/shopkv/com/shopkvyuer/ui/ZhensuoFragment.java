package yuer.shopkv.com.shopkvyuer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qiyukf.unicorn.api.Unicorn;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.imsdk.ext.message.TIMManagerExt;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.adapter.FendaListAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseFragment;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.ui.base.ImResponseHandler;
import yuer.shopkv.com.shopkvyuer.ui.wode.FendaDetailActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.XiaoxiActivity;
import yuer.shopkv.com.shopkvyuer.ui.zhensuo.ClinicSearchActivity;
import yuer.shopkv.com.shopkvyuer.ui.zhensuo.HotExpertsActivity;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.bannerview.CircleBannerView;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshScrollView;

/**
 * 诊所（首页第二个tab）
 * One POST_ZHENSUO_HOME request fills the banner, the 义诊 image, the 育儿 / 小儿 entries and the
 * message state; the hot doctor answers come from POST_HOTPROBLEM_LIST, as on the 热门专家 screen.
 * Entries hold server jump objects and open through guanggaoGo.
 */
public class ZhensuoFragment extends BaseFragment {
    @BindView(R.id.pull_scroll)
    PullToRefreshScrollView pullScrollView;
    @BindView(R.id.body_layout)
    LinearLayout bodyLayout;
    @BindView(R.id.zhensuo_msg_btn)
    ImageButton msgBtn;
    @BindView(R.id.item_txt1)
    TextView txt1;
    @BindView(R.id.item_txt2)
    TextView txt2;
    @BindView(R.id.item_txt3)
    TextView txt3;
    @BindView(R.id.item_txt4)
    TextView txt4;
    @BindView(R.id.item_txt5)
    TextView txt5;
    @BindView(R.id.item_txt6)
    TextView txt6;
    @BindView(R.id.item_txt7)
    TextView txt7;
    @BindView(R.id.item_txt8)
    TextView txt8;
    //义诊
    @BindView(R.id.yizheng_img)
    ImageView yizhengimg;
    @BindView(R.id.yizheng_layout)
    LinearLayout yizhenglayout;
    //育儿、小儿
    @BindView(R.id.yuer_layout)
    LinearLayout yuerlayout;
    @BindView(R.id.xiaoer_layout_top)
    LinearLayout xiaoerlayout;
    @BindView(R.id.xiaoer_top_lbl)
    TextView xiaoerLbl;
    @BindView(R.id.yuer_top_lbl)
    TextView yuerLbl;
    @BindView(R.id.yijian_btn)
    ImageView yijianBtn;
    @BindView(R.id.zixun_layout)
    ImageView zixunBtn;
    @BindView(R.id.siren_layout)
    ImageView sirenBtn;
    @BindView(R.id.zhensuo_btn_layout)
    LinearLayout btnlayout;
    @BindView(R.id.banner_view)
    CircleBannerView bannerView;
    @BindView(R.id.fenda_listview)
    ListView listView;
    @BindView(R.id.zhensuo_teyue_line)
    View line;

    /**
     * Passed to post for the home request. It stays true only until the first success or
     * pull-to-refresh.
     */
    private boolean showError = true;
    private boolean messageState;
    private String picDomain;
    private JSONArray guanggaoArray = new JSONArray();
    private JSONObject yizhengModel;
    private JSONObject yuerModel;
    private JSONObject xiaoerModel;
    private JSONArray fendaDatas = new JSONArray();
    private FendaListAdapter fendaAdapter;
    private int width;

    private void getDatas() {
        HttpParamModel params = new HttpParamModel();
        httpUtil.post(getActivity(), getClass().getName(), Config.URL.POST_ZHENSUO_HOME, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject json) {
                if (pullScrollView == null) {
                    return;
                }
                showError = false;
                showContent();
                bodyLayout.setVisibility(View.VISIBLE);
                picDomain = ModelUtil.getStringValue(json, "PicDomain");
                messageState = ModelUtil.getBooleanValue(json, "MessageState");
                guanggaoArray = ModelUtil.getArrayValue(json, "FocusFigures");
                yizhengModel = ModelUtil.getModel(json, "YizhengFocus");
                yuerModel = ModelUtil.getModel(json, "YuerFocus");
                xiaoerModel = ModelUtil.getModel(json, "XiaoerFocus");
                initData();
            }

            @Override
            public void onError() {
                showError();
            }

            @Override
            public void startSuccess(int statusCode) {
                if (pullScrollView != null) {
                    pullScrollView.onRefreshComplete();
                }
                progressUtil.hideProgress();
            }
        }, showError);
        getFendaDatas();
    }

    /**
     * 热门问答：the first page of the hot doctor answers.
     */
    private void getFendaDatas() {
        HttpParamModel param = new HttpParamModel();
        param.add("PageIndex", "0");
        param.add("PageSize", "" + Config.PAGE_SIZE);
        httpUtil.post(getActivity(), getClass().getName(), Config.URL.POST_HOTPROBLEM_LIST, param, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject obj) {
                if (listView == null) {
                    return;
                }
                fendaDatas = ModelUtil.getArrayValue(obj, "ProblemList");
                if (fendaDatas.length() > 0) {
                    listView.setVisibility(View.VISIBLE);
                    fendaAdapter.notifyDataSetChanged(fendaDatas, ModelUtil.getStringValue(obj, "PicDomain"));
                    UIHelper.setListViewHeightBasedOnChildren(listView, width);
                } else {
                    listView.setVisibility(View.GONE);
                }
            }

            @Override
            public void startSuccess(int code) {
            }
        }, false, -1, false);
    }

    private void imLogin() {
        loginIm(false, new ImResponseHandler() {
            @Override
            public void onSuccess() {
                updateMsgIcon();
            }
        });
    }

    //初始化页面
    private void initData() {
        updateMsgIcon();
        imLogin();

        //广告
        if (guanggaoArray.length() > 0) {
            bannerView.setVisibility(View.VISIBLE);
            line.setVisibility(View.GONE);
            bannerView.notifyDataSetChanged(guanggaoArray, picDomain);
            bannerView.startAd();
        } else {
            bannerView.setVisibility(View.GONE);
            line.setVisibility(View.VISIBLE);
        }

        //义诊
        if (yizhengModel != null) {
            yizhenglayout.setVisibility(View.VISIBLE);
            ImageLoad.loadImg(getActivity(), picDomain, ModelUtil.getStringValue(yizhengModel, "PicUrl"), yizhengimg);
            yizhenglayout.setTag(yizhengModel);
        } else {
            yizhenglayout.setVisibility(View.GONE);
        }

        //育儿、小儿: a label and four lines each
        TextView[] yuerTxts = {txt1, txt2, txt3, txt4};
        TextView[] xiaoerTxts = {txt5, txt6, txt7, txt8};
        initEntry(yuerModel, yuerlayout, yuerLbl, yuerTxts);
        initEntry(xiaoerModel, xiaoerlayout, xiaoerLbl, xiaoerTxts);
        if (yuerModel == null && xiaoerModel == null) {
            btnlayout.setVisibility(View.GONE);
        } else {
            btnlayout.setVisibility(View.VISIBLE);
        }
    }

    private void initEntry(JSONObject model, LinearLayout layout, TextView lbl, TextView[] txts) {
        if (model == null) {
            layout.setVisibility(View.GONE);
            return;
        }
        layout.setVisibility(View.VISIBLE);
        layout.setTag(model);
        lbl.setText(ModelUtil.getStringValue(model, "ShortSummary"));
        JSONArray tags = ModelUtil.getArrayValue(model, "Tags");
        for (int i = 0; i < txts.length; i++) {
            txts[i].setText(i < tags.length() ? tags.optString(i) : "");
        }
    }

    private void initUi() {
        bodyLayout.setVisibility(View.GONE);

        DisplayMetrics dm = new DisplayMetrics();
        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        width = dm.widthPixels;
        UIHelper.imgHeight(bannerView, 160, 0, getActivity(), 1);

        bannerView.initUI(getChildFragmentManager(), true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject json = (JSONObject) v.getTag();
                Statistics("App_诊所", "click", "banner", "诊所_TopBanner", ModelUtil.getStringValue(json, "Type"), json);
                guanggaoGo(json);
            }
        });
        yizhenglayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guanggaoGo((JSONObject) v.getTag());
            }
        });

        // The play button of a row and a tap on the row both open the answer's detail.
        fendaAdapter = new FendaListAdapter(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoFenda((JSONObject) v.getTag());
            }
        });
        listView.setAdapter(fendaAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position >= 0 && position < fendaDatas.length()) {
                    gotoFenda(ModelUtil.getModel(fendaDatas, position));
                }
            }
        });

        pullScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                showError = false;
                getDatas();
            }
        });
    }

    private void gotoFenda(JSONObject model) {
        if (model == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(getActivity(), FendaDetailActivity.class);
        intent.putExtra("id", ModelUtil.getStringValue(model, "ProblemId"));
        startActivityForResult(intent, 1082);
    }

    @OnClick({R.id.zhensuo_msg_btn, R.id.yuer_layout, R.id.xiaoer_layout_top, R.id.yijian_btn, R.id.zixun_layout,
            R.id.siren_layout, R.id.find_layout})
    public void onclick(View v) {
        if (getActivity() == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.zhensuo_msg_btn:
                if (SPUtils.getIsLogin(getActivity())) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), XiaoxiActivity.class);
                    startActivityForResult(intent, 1018);
                } else {
                    gotoLogin();
                }
                break;
            case R.id.find_layout:
                Intent find = new Intent();
                find.setClass(getActivity(), ClinicSearchActivity.class);
                startActivity(find);
                break;
            case R.id.yuer_layout:
            case R.id.xiaoer_layout_top:
                guanggaoGo((JSONObject) v.getTag());
                break;
            case R.id.yijian_btn:
                // 一键求助：Type 23 books the next free doctor.
                Statistics("App_诊所", "click", "button", "诊所_一键求助", "23", null);
                JSONObject yijian = new JSONObject();
                ModelUtil.setModelValue(yijian, "Type", 23);
                guanggaoGo(yijian);
                break;
            case R.id.zixun_layout:
                // 专家咨询：the doctors' tab of the hot experts screen.
                Intent zixun = new Intent();
                zixun.setClass(getActivity(), HotExpertsActivity.class);
                zixun.putExtra("initType", 2);
                startActivity(zixun);
                break;
            case R.id.siren_layout:
                // 私人医生：my doctors (Type 19).
                JSONObject siren = new JSONObject();
                ModelUtil.setModelValue(siren, "Type", 19);
                guanggaoGo(siren);
                break;
            default:
                break;
        }
    }

    // 更新消息图标
    private void updateMsgIcon() {
        if (msgBtn != null) {
            if (messageState) {
                msgBtn.setImageResource(R.drawable.message_show_icon);
            } else {
                msgBtn.setImageResource(R.drawable.message_no_icon);
                if (SPUtils.getIsLogin(getActivity())) {
                    List<TIMConversation> list = TIMManagerExt.getInstance().getConversationList();
                    for (int i = 0; i < list.size(); i++) {
                        TIMConversationExt conExt = new TIMConversationExt(list.get(i));
                        if (conExt.getUnreadMessageNum() > 0) {
                            msgBtn.setImageResource(R.drawable.message_show_icon);
                        }
                    }
                    if (Unicorn.getUnreadCount() > 0) {
                        msgBtn.setImageResource(R.drawable.message_show_icon);
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = initMainView(inflater, container, -1, R.layout.activity_zhensuo);
        initUi();
        progressUtil.showProgress(null, "加载中...", false);
        getDatas();

        if (getActivity() != null) {
            ((MainActivity) getActivity()).pageIndex = 1;
            ((MainActivity) getActivity()).currFragment = this;
        }
        //统计
        Statistics("App_诊所", "view", "page", "首页_诊所", "", null);
        return view;
    }

    @Override
    protected void refresh() {
        progressUtil.showProgress(null, "加载中...", false);
        getDatas();
    }

    @Override
    public void onResume() {
        super.onResume();
        bannerView.setIsRun(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止轮播
        bannerView.setIsRun(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1064:
                if (resultCode == 2000) {
                    pullScrollView.setRefreshing();
                }
                break;
            case 1018:
                if (resultCode == 2000 && data != null) {
                    messageState = data.getBooleanExtra("MessageState", false);
                }
                updateMsgIcon();
                break;
            case 1082:
                // An answer paid for or listened to changes its row.
                getFendaDatas();
                break;
            default:
                updateMsgIcon();
                break;
        }
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null && activity.pageIndex != 1) {
            activity.gotoPage();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void updateXiaoxi() {
        getDatas();
    }
}
