package yuer.shopkv.com.shopkvyuer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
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
import yuer.shopkv.com.shopkvyuer.ui.adapter.WktItemAdapter;
import yuer.shopkv.com.shopkvyuer.ui.adapter.ZixunAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseFragment;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.ui.base.ImResponseHandler;
import yuer.shopkv.com.shopkvyuer.ui.wode.AddBabyActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.XiaoxiActivity;
import yuer.shopkv.com.shopkvyuer.ui.wuwei.ParentingSearchActivity;
import yuer.shopkv.com.shopkvyuer.ui.wuwei.PingguDetailActivity;
import yuer.shopkv.com.shopkvyuer.ui.wuwei.RenwuActivity;
import yuer.shopkv.com.shopkvyuer.ui.wuwei.VideoInformAtionActivity;
import yuer.shopkv.com.shopkvyuer.ui.wuwei.WktMyActivity;
import yuer.shopkv.com.shopkvyuer.ui.wuwei.ZixunActivity;
import yuer.shopkv.com.shopkvyuer.ui.wuwei.ZixunDetailActivity;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.bannerview.CircleBannerView;
import yuer.shopkv.com.shopkvyuer.view.bannerview.LineBannerView;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshScrollView;

/**
 * 育儿（首页第一个tab）
 * One POST_WUWEI_HOME request fills the banner, the button strip (pages of four WuweiBtnFragment
 * buttons), the featured micro-class, the baby's headlines and the message state; the doctors'
 * course list comes from POST_MICRO_TRAILER, as on the 课程预告 screen. Each section is hidden when
 * its data is empty.
 */
public class WuweiFragment extends BaseFragment {
    @BindView(R.id.pull_scroll)
    PullToRefreshScrollView pullScrollView;
    @BindView(R.id.wuwei_docoter_syllabus)
    ListView courseBodyList;
    @BindView(R.id.wuwei_knowledge_list)
    ListView knowledgeList;
    @BindView(R.id.wuwei_toutiao_layout)
    LinearLayout toutiaolayout;
    @BindView(R.id.wuwei_msg_btn)
    ImageButton msgBtn;
    //微课堂
    @BindView(R.id.wuwei_wkt_img)
    ImageView wktimg;
    @BindView(R.id.wuwei_weiketan_state)
    TextView statetxt;
    @BindView(R.id.zhuanjia_item_img)
    ImageView headimg;
    @BindView(R.id.home_body)
    LinearLayout bodylayout;
    @BindView(R.id.wuwei_wkt_boby_layout)
    LinearLayout bobylayout;
    @BindView(R.id.wuwei_baby_tianjia_btn)
    Button baobaoBtn;
    //广告
    @BindView(R.id.wuwei_img_layout)
    LinearLayout imgLayout;
    @BindView(R.id.wuwei_img_line)
    View line;
    @BindView(R.id.banner_view)
    CircleBannerView bannerView;
    @BindView(R.id.btn_view)
    LineBannerView btnView;

    /**
     * Passed to post for the home request. It stays true only until the first success or
     * pull-to-refresh.
     */
    private boolean showError = true;
    private boolean messageState;
    private String picDomain;
    private String babyId = "";
    private JSONArray guanggaoArray = new JSONArray();
    private JSONArray btnArray = new JSONArray();
    private JSONArray toutiaoArray = new JSONArray();
    private JSONArray wktArray = new JSONArray();
    private JSONObject wktModel;
    /**
     * The last jump object of Type 24 (evaluation); its TypeName is the baby the result page and
     * a redo are for.
     */
    private JSONObject pingguModel;
    private WktItemAdapter wktAdapter;
    private ZixunAdapter toutiaoAdapter;
    private int width;

    private void getDatas() {
        HttpParamModel params = new HttpParamModel();
        httpUtil.post(getActivity(), getClass().getName(), Config.URL.POST_WUWEI_HOME, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject json) {
                // A late answer after the views are unbound is ignored.
                if (pullScrollView == null) {
                    return;
                }
                showError = false;
                showContent();
                bodylayout.setVisibility(View.VISIBLE);
                picDomain = ModelUtil.getStringValue(json, "PicDomain");
                messageState = ModelUtil.getBooleanValue(json, "MessageState");
                babyId = ModelUtil.getStringValue(json, "BabyID");
                guanggaoArray = ModelUtil.getArrayValue(json, "FocusFigures");
                btnArray = ModelUtil.getArrayValue(json, "BtnFigures");
                toutiaoArray = ModelUtil.getArrayValue(json, "Articles");
                wktModel = ModelUtil.getModel(json, "Micro");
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
        getWktDatas();
    }

    /**
     * 医生课程：the first page of the upcoming classes.
     */
    private void getWktDatas() {
        HttpParamModel params = new HttpParamModel();
        params.add("PageIndex", "0");
        params.add("PageSize", "" + Config.PAGE_SIZE);
        params.add("IsPageNew", "1");
        httpUtil.post(getActivity(), getClass().getName(), Config.URL.POST_MICRO_TRAILER, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject json) {
                if (courseBodyList == null) {
                    return;
                }
                wktArray = ModelUtil.getArrayValue(json, "FutureMicros");
                if (wktArray.length() > 0) {
                    courseBodyList.setVisibility(View.VISIBLE);
                    wktAdapter.notifyDataSetChanged(wktArray, ModelUtil.getStringValue(json, "PicDomain"), true);
                    UIHelper.setListViewHeightBasedOnChildren(courseBodyList, width);
                } else {
                    courseBodyList.setVisibility(View.GONE);
                }
            }

            @Override
            public void startSuccess(int statusCode) {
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
            imgLayout.setVisibility(View.VISIBLE);
            line.setVisibility(View.GONE);
            bannerView.notifyDataSetChanged(guanggaoArray, picDomain);
            bannerView.startAd();
        } else {
            imgLayout.setVisibility(View.GONE);
            line.setVisibility(View.VISIBLE);
        }

        //按钮
        if (btnArray.length() > 0) {
            btnView.setVisibility(View.VISIBLE);
            btnView.notifyDataSetChanged(btnArray, picDomain);
        } else {
            btnView.setVisibility(View.GONE);
        }

        //微课堂
        if (wktModel != null) {
            bobylayout.setVisibility(View.VISIBLE);
            ImageLoad.loadImg(getActivity(), picDomain, ModelUtil.getStringValue(wktModel, "SmallImg"), wktimg);
            ImageLoad.loadImg(getActivity(), picDomain, ModelUtil.getStringValue(wktModel, "DHeadPic"), headimg);
            // OpenState 1 live, 2 finished, 3 upcoming, as in the class lists.
            switch (ModelUtil.getIntValue(wktModel, "OpenState")) {
                case 1:
                    statetxt.setText("直播中");
                    break;
                case 2:
                    statetxt.setText("已结束");
                    break;
                case 3:
                    statetxt.setText("即将开课");
                    break;
                default:
                    statetxt.setText("");
                    break;
            }
            bobylayout.setTag(wktModel);
        } else {
            bobylayout.setVisibility(View.GONE);
        }

        //育儿头条：without a baby only the add button shows.
        toutiaolayout.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(babyId)) {
            baobaoBtn.setVisibility(View.VISIBLE);
            knowledgeList.setVisibility(View.GONE);
        } else {
            baobaoBtn.setVisibility(View.GONE);
            knowledgeList.setVisibility(View.VISIBLE);
            toutiaoAdapter.notifyDataSetChanged(toutiaoArray, picDomain);
            UIHelper.setListViewHeightBasedOnChildren(knowledgeList, width);
        }
    }

    private void initUi() {
        bodylayout.setVisibility(View.GONE);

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
                Statistics("App_育儿", "click", "banner", "育儿_TopBanner", ModelUtil.getStringValue(json, "Type"), json);
                go(json);
            }
        });
        btnView.initUI(getChildFragmentManager(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject json = (JSONObject) v.getTag();
                if (json != null) {
                    Statistics("App_育儿", "click", "button", "育儿_" + ModelUtil.getStringValue(json, "Name"), ModelUtil.getStringValue(json, "Type"), json);
                    go(json);
                }
            }
        });
        bobylayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoWkt((JSONObject) v.getTag());
            }
        });

        wktAdapter = new WktItemAdapter(getActivity());
        courseBodyList.setAdapter(wktAdapter);
        courseBodyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position >= 0 && position < wktArray.length()) {
                    gotoWkt(ModelUtil.getModel(wktArray, position));
                }
            }
        });

        toutiaoAdapter = new ZixunAdapter(getActivity());
        knowledgeList.setAdapter(toutiaoAdapter);
        knowledgeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position >= 0 && position < toutiaoArray.length()) {
                    JSONObject model = ModelUtil.getModel(toutiaoArray, position);
                    // A value of 1 opens the video screen, any other the article screen.
                    Intent intent = new Intent();
                    if (ModelUtil.getIntValue(model, "IsNewVedio") == 1) {
                        intent.setClass(getActivity(), VideoInformAtionActivity.class);
                    } else {
                        intent.setClass(getActivity(), ZixunDetailActivity.class);
                    }
                    intent.putExtra("id", ModelUtil.getStringValue(model, "ID"));
                    startActivity(intent);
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

    /**
     * Jump objects go through guanggaoGo; an evaluation (Type 24) is remembered so its result can
     * be shown when PingguActivity answers.
     */
    private void go(JSONObject json) {
        if (json == null) {
            return;
        }
        if (ModelUtil.getIntValue(json, "Type") == 24) {
            pingguModel = json;
        }
        guanggaoGo(json);
    }

    /**
     * A class opens as the micro-class web page (Type 8), with its TypeName link.
     */
    private void gotoWkt(JSONObject model) {
        if (model == null) {
            return;
        }
        JSONObject json = ModelUtil.getModel(model.toString());
        ModelUtil.setModelValue(json, "Type", 8);
        guanggaoGo(json);
    }

    private boolean checkLogin() {
        if (SPUtils.getIsLogin(getActivity())) {
            return true;
        }
        gotoLogin();
        return false;
    }

    private void gotoAddBaby() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), AddBabyActivity.class);
        intent.putExtra("Type", 2);
        startActivityForResult(intent, 1026);
    }

    @OnClick({R.id.wuwei_msg_btn, R.id.wuwei_baby_tianjia_btn, R.id.wuwei_user_img, R.id.wuwei_find_layout,
            R.id.wkt_title_layout, R.id.toutiao_layout_btn})
    public void onclick(View v) {
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.wuwei_msg_btn:
                if (checkLogin()) {
                    intent.setClass(getActivity(), XiaoxiActivity.class);
                    startActivityForResult(intent, 1018);
                }
                break;
            case R.id.wuwei_find_layout:
                intent.setClass(getActivity(), ParentingSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.wuwei_baby_tianjia_btn:
                if (checkLogin()) {
                    gotoAddBaby();
                }
                break;
            case R.id.wuwei_user_img:
                // 宝宝的育儿任务; a user without a baby adds one first.
                if (checkLogin()) {
                    if (TextUtils.isEmpty(babyId)) {
                        gotoAddBaby();
                    } else {
                        intent.setClass(getActivity(), RenwuActivity.class);
                        intent.putExtra("data", babyId);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.wkt_title_layout:
                if (checkLogin()) {
                    intent.setClass(getActivity(), WktMyActivity.class);
                    startActivityForResult(intent, 1065);
                }
                break;
            case R.id.toutiao_layout_btn:
                if (checkLogin()) {
                    intent.setClass(getActivity(), ZixunActivity.class);
                    intent.putExtra("data", babyId);
                    startActivityForResult(intent, 1066);
                }
                break;
            default:
                break;
        }
    }

    // 更新消息图标
    private void updateMsgIcon() {
        // A true MessageState from the server shows the unread icon directly. Otherwise, for a
        // logged-in user, any IM conversation or Unicorn message with unread messages does.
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
        View view = initMainView(inflater, container, -1, R.layout.activity_wuwei);
        initUi();
        progressUtil.showProgress(null, "加载中...", false);
        getDatas();

        if (getActivity() != null) {
            ((MainActivity) getActivity()).pageIndex = 0;
            ((MainActivity) getActivity()).currFragment = this;
        }
        //统计
        Statistics("App_育儿", "view", "page", "首页_育儿", "", null);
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
            case 1026:
                // Logged in / baby added: the whole page reloads.
                if (resultCode == 2000) {
                    pullScrollView.setRefreshing();
                }
                break;
            case 1066:
                // ZixunActivity hands back the baby it showed, which may have been added there.
                if (data != null && !TextUtils.equals(babyId, data.getStringExtra("BabyId"))) {
                    pullScrollView.setRefreshing();
                }
                break;
            case 1018:
                if (resultCode == 2000 && data != null) {
                    messageState = data.getBooleanExtra("MessageState", false);
                }
                updateMsgIcon();
                break;
            case 1036:
                // PingguActivity: 2000 carries the saved answers, so the result page follows;
                // 2002 is "咨询医生", which is the clinic tab.
                if (resultCode == 2000 && pingguModel != null) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), PingguDetailActivity.class);
                    intent.putExtra("title", "检测报告");
                    intent.putExtra("data", ModelUtil.getStringValue(pingguModel, "TypeName"));
                    startActivityForResult(intent, 1037);
                } else if (resultCode == 2002) {
                    ((MainActivity) getActivity()).gotoZhensuo();
                }
                break;
            case 1037:
                // 重新评估
                if (resultCode == 2003 && pingguModel != null) {
                    guanggaoGo(pingguModel);
                }
                break;
            default:
                updateMsgIcon();
                break;
        }
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null && activity.pageIndex != 0 && requestCode != 1036) {
            activity.gotoPage();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void updateXiaoxi() {
        getDatas();
    }
}
