/*
 * Searches parenting content for a keyword and shows the results as two lists of inflated rows:
 * micro-class items and article items. The keyword comes from the "dname" extra or from the search
 * box. getDatas posts it, and the success callback stores the Micros, Articles and
 * RecommendArticles arrays, the picture domain and the whole response in fields. initData then
 * reads those fields to decide which sections show, before initWktViews and initzixunViews rebuild
 * the rows, so the fields must be filled before it runs. Tapping a row opens a web page or an
 * article detail, and the "more" buttons open list screens for the same keyword.
 */
package yuer.shopkv.com.shopkvyuer.ui.wuwei;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.WebViewActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseFragmentActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

/**
 * 育儿详情
 */
public class ParentingDetailActivity extends BaseFragmentActivity {
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;

    @BindView(R.id.find_edit)
    EditText findEdit;
    @BindView(R.id.find_edit_clear_btn)
    ImageButton findEditClearBtn;
    @BindView(R.id.wuwei_wkt_layout)
    LinearLayout wktlayout;
    @BindView(R.id.wuwei_zixun_layout)
    LinearLayout zixunlayout;
    @BindView(R.id.wuwei_ketang_view_layout)
    LinearLayout ketangviewlayout;
    @BindView(R.id.wuwei_wkt_more)
    LinearLayout wktmore;
    @BindView(R.id.wuwei_zhishi_more)
    LinearLayout zhishimore;
    @BindView(R.id.no_data_tishi_txt)
    TextView nodatatxt;
    @BindView(R.id.parenting_detail_zixun_line)
    View zixunLine;
    @BindView(R.id.parenting_detail_zixun_txt)
    TextView zixunTitle;
    @BindView(R.id.parenting_detail_zixun_layout)
    LinearLayout zixunViewLayout;
    @BindView(R.id.pull_scroll)
    ScrollView scroll;
    @BindView(R.id.progress)
    ProgressBar proBar;

    /**
     * Last whole search response; initData reads the IsMicroMore, IsArticleMore and wntj keys from
     * it rather than from the arrays.
     */
    private JSONObject model = new JSONObject();
    /**
     * Also forwarded unchanged as the "data" extra to both more-list screens, so it must hold the
     * keyword of the results on screen.
     */
    private String find;// 搜索查询参数

    private JSONArray historyDatas = new JSONArray();// 微课堂数据
    private JSONArray zixunDatas = new JSONArray();// 育儿资讯数据
    private JSONArray tuijianDatas = new JSONArray();// 推荐育儿资讯数据
    /**
     * Prefix given to ImageLoad together with each row's SmallImg or Img path.
     */
    private String picDomain;// 图片域名
    /**
     * Passed as the last argument of every post; it starts true and is set to false by the first
     * successful response, so only requests before any success carry true.
     */
    private boolean showError = true;

    /**
     * Sends the keyword as "Keyword" to the micro search URL; showLoading only decides whether the
     * spinner appears first, and every caller here passes true.
     */
    private void getDatas(boolean showLoading) {
        if (showLoading) {
            proBar.setVisibility(View.VISIBLE);
        }
        HttpParamModel params = new HttpParamModel();
        params.add("Keyword", find);

        httpUtil.post(this, getClass().getName(), Config.URL.POST_MICRO_SEARCH, params, new HttpResponseHandler() {
            @Override
            public void onError() {
                ParentingDetailActivity.this.showError();
            }

            @Override
            public void onSuccess(JSONObject result) {
                ParentingDetailActivity.this.showError = false;
                ParentingDetailActivity.this.showContent();
                // The fields are filled before initData because it reads them, not the response,
                // to choose which sections to show; null arrays are treated as empty there.
                historyDatas = ModelUtil.getArrayValue(result, "Micros");
                zixunDatas = ModelUtil.getArrayValue(result, "Articles");
                picDomain = ModelUtil.getStringValue(result, "PicDomain");
                tuijianDatas = ModelUtil.getArrayValue(result, "RecommendArticles");

                model = result;
                initData();
            }

            // Hides the spinner and reveals the scroll view that initUi hid, so results appear
            // only once a response has started arriving.
            @Override
            public void startSuccess(int what) {
                proBar.setVisibility(View.GONE);
                scroll.setVisibility(View.VISIBLE);
            }
        }, showError);
    }

    /**
     * Chooses section visibility from the array sizes; the micro section is independent, while the
     * article section depends on whether micro rows exist (wkt).
     */
    private void initData() {
        boolean wkt = false;
        if (model != null) {
            if (historyDatas == null || historyDatas.length() <= 0) {
                ketangviewlayout.setVisibility(View.GONE);
                wktlayout.removeAllViews();
            } else {
                ketangviewlayout.setVisibility(View.VISIBLE);
                wkt = true;
                initWktViews();
                if (ModelUtil.getIntValue(model, "IsMicroMore") == 1) {
                    wktmore.setVisibility(View.VISIBLE);
                } else {
                    wktmore.setVisibility(View.GONE);
                }
            }

            if (zixunDatas == null || zixunDatas.length() <= 0) {
                // Example: Micros and Articles both empty with 4 recommended articles gives 4 rows
                // under the wntj title, the not-found message and no "more" button. The array swap
                // is undone by the next onSuccess, which reassigns zixunDatas.
                if (!wkt) {
                    zixunDatas = tuijianDatas;
                    zixunViewLayout.setVisibility(View.VISIBLE);
                    zixunLine.setVisibility(View.VISIBLE);
                    nodatatxt.setVisibility(View.VISIBLE);
                    nodatatxt.setText("( >﹏<。) \n沒有找到相关内容");
                    zixunTitle.setText(ModelUtil.getStringValue(model, "wntj"));
                    initzixunViews();
                    zhishimore.setVisibility(View.GONE);
                } else {
                    nodatatxt.setVisibility(View.GONE);
                    zixunViewLayout.setVisibility(View.GONE);
                    zixunLine.setVisibility(View.GONE);
                }
            } else {
                nodatatxt.setVisibility(View.GONE);
                zixunViewLayout.setVisibility(View.VISIBLE);
                // The divider only separates the article list from micro rows above it; with no
                // micro rows it would sit at the top alone.
                if (wkt) {
                    zixunLine.setVisibility(View.VISIBLE);
                } else {
                    zixunLine.setVisibility(View.GONE);
                }
                zixunTitle.setText("相关育儿头条");
                initzixunViews();
                if (ModelUtil.getIntValue(model, "IsArticleMore") == 1) {
                    zhishimore.setVisibility(View.VISIBLE);
                } else {
                    zhishimore.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Hides results until a response arrives, prefills the box with any starting keyword, and
     * wires the clear-button toggle and the keyboard search action.
     */
    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);

        scroll.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(find)) {
            findEdit.setText(find);
            findEditClearBtn.setVisibility(View.VISIBLE);
        }

        //编辑框监听事件
        findEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps the clear button visible exactly while the box has text, including after
                // the clear button empties it.
                if (!TextUtils.isEmpty(findEdit.getText().toString())) {
                    findEditClearBtn.setVisibility(View.VISIBLE);
                } else {
                    findEditClearBtn.setVisibility(View.GONE);
                }
            }
        });

        findEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Any of these four IME actions runs the same steps as the submit button: empty
                // text shows a prompt dialog, otherwise a fresh search, and the keyboard is hidden
                // either way.
                if (i == EditorInfo.IME_ACTION_SEARCH ||
                        i == EditorInfo.IME_ACTION_SEND ||
                        i == EditorInfo.IME_ACTION_GO ||
                        i == EditorInfo.IME_ACTION_DONE) {
                    find = findEdit.getText().toString();
                    if (TextUtils.isEmpty(find)) {
                        alertDialogUtil.showDialog("请输入关键词");
                    } else {
                        getDatas(true);
                    }
                    UIHelper.hideSoftInputMethod(ParentingDetailActivity.this, findEdit
                            .getApplicationWindowToken());
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after the search starts.
                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initMainView(R.layout.activity_parenting_title, R.layout.activity_parenting_detail);
        UIHelper.initSystemBar(this);

        // A missing extra leaves find null; TextUtils.isEmpty treats null as empty, so no request
        // is sent and the screen waits for a typed keyword.
        find = getIntent().getStringExtra("dname");
        initUi();
        if (!TextUtils.isEmpty(find)) {
            getDatas(true);
        }
    }

    @Override
    protected void refresh() {
        // Repeats the last search with the current keyword; nothing happens while no keyword is
        // set.
        if (!TextUtils.isEmpty(find)) {
            getDatas(true);
        }
    }

    @OnClick({R.id.title_return_btn, R.id.find_edit_clear_btn, R.id.find_submit_btn, R.id.wuwei_wkt_more, R.id.wuwei_zhishi_more})
    public void onclick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.title_return_btn:
                finish();
                break;
            case R.id.find_edit_clear_btn:
                // Emptying the text fires the watcher, which hides this clear button again.
                findEdit.setText("");
                break;
            case R.id.find_submit_btn:
                find = findEdit.getText().toString();
                if (TextUtils.isEmpty(find)) {
                    alertDialogUtil.showDialog("请输入关键词");
                } else {
                    getDatas(true);
                }
                UIHelper.hideSoftInputMethod(ParentingDetailActivity.this, findEdit
                        .getApplicationWindowToken());
                break;
            case R.id.wuwei_wkt_more:
                intent = new Intent();
                intent.setClass(ParentingDetailActivity.this, WktHistroyListActivity.class);
                intent.putExtra("data", find);
                startActivity(intent);
                break;
            case R.id.wuwei_zhishi_more:
                intent = new Intent();
                intent.setClass(ParentingDetailActivity.this, WktziXunListActivity.class);
                intent.putExtra("data", find);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化微课堂item
     */
    private void initWktViews() {
        // Old rows are removed first so a repeated search replaces, rather than appends to, the
        // list.
        wktlayout.removeAllViews();
        for (int i = 0; i < historyDatas.length(); i++) {
            JSONObject dataModel = ModelUtil.getModel(historyDatas, i);
            View view = getLayoutInflater().inflate(R.layout.activity_wuwei_history_item, wktlayout, false);
            TextView title = ButterKnife.findById(view, R.id.wuwei_history_title);
            TextView daoshi = ButterKnife.findById(view, R.id.wuwei_history_itemtitle);
            TextView fenlei = ButterKnife.findById(view, R.id.wuwei_history_fenlei);
            TextView renshu = ButterKnife.findById(view, R.id.wuwei_history_people);
            ImageView img = ButterKnife.findById(view, R.id.wuwei_history_img);
            LinearLayout histroyLayout = ButterKnife.findById(view, R.id.wuwei_wkt_histroy_layout);
            LinearLayout yuyueLayout = ButterKnife.findById(view, R.id.wuwei_wkt_yuyue_layot);
            TextView yuyue = ButterKnife.findById(view, R.id.wkt_yuyue_btn);
            TextView ketangtime = ButterKnife.findById(view, R.id.wuwei_kechen_time);

            title.setText(ModelUtil.getStringValue(dataModel, "Title"));
            daoshi.setText(String.format("%s %s", ModelUtil.getStringValue(dataModel, "DName"),
                    ModelUtil.getStringValue(dataModel, "DTitle")));
            // OpenState 1 shows a live badge and time, 2 the history layout with class type and
            // lecture count, 3 a booked or book-now badge chosen by IsAppointment; any other value
            // leaves the row as inflated.
            if (ModelUtil.getIntValue(dataModel, "OpenState") == 1) {
                yuyue.setVisibility(View.VISIBLE);
                histroyLayout.setVisibility(View.GONE);
                yuyueLayout.setVisibility(View.VISIBLE);

                yuyue.setBackgroundResource(R.drawable.wuwei_class_state);
                yuyue.setText("正在直播");
                yuyue.setTextColor(UIHelper.getColor(this, R.color.baise));
                ketangtime.setText(ModelUtil.getStringValue(dataModel, "Time"));
            } else if (ModelUtil.getIntValue(dataModel, "OpenState") == 2) {
                yuyue.setVisibility(View.GONE);
                histroyLayout.setVisibility(View.VISIBLE);
                yuyueLayout.setVisibility(View.GONE);

                fenlei.setText(ModelUtil.getStringValue(dataModel, "ClassType"));
                renshu.setText(ModelUtil.getStringValue(dataModel, "LectureNum"));
            } else if (ModelUtil.getIntValue(dataModel, "OpenState") == 3) {
                if (ModelUtil.getIntValue(dataModel, "IsAppointment") == 1) {
                    yuyue.setVisibility(View.VISIBLE);
                    histroyLayout.setVisibility(View.GONE);
                    yuyueLayout.setVisibility(View.VISIBLE);
                    yuyue.setText("已预约");
                    yuyue.setTextColor(UIHelper.getColor(this, R.color.baise));
                    yuyue.setBackgroundResource(R.drawable.wuwei_class_state);
                    ketangtime.setText(ModelUtil.getStringValue(dataModel, "Time"));
                } else {
                    yuyue.setVisibility(View.VISIBLE);
                    histroyLayout.setVisibility(View.GONE);
                    yuyueLayout.setVisibility(View.VISIBLE);
                    yuyue.setBackgroundResource(R.drawable.wuwei_class_nostate);
                    yuyue.setText("预约听课");
                    yuyue.setTextColor(UIHelper.getColor(this, R.color.baise));
                    ketangtime.setText(ModelUtil.getStringValue(dataModel, "Time"));
                }
            }

            ImageLoad.loadImg(picDomain, ModelUtil.getStringValue(dataModel, "SmallImg"), R.drawable
                    .default_bj, R.drawable.default_bj, img);

            // The row's JSON travels as the view tag, so the shared listener opens the item that
            // was tapped without index lookups.
            view.setTag(dataModel);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gotoWktWeb((JSONObject) view.getTag());
                }
            });
            wktlayout.addView(view);
        }
    }

    /***
     * 微课堂跳转详情
     * @param model
     */
    private void gotoWktWeb(JSONObject model) {
        // Opens the micro-class page in WebViewActivity using TypeName as the URL, plus share
        // fields from the same item.
        Intent intent = new Intent();
        String url = ModelUtil.getStringValue(model, "TypeName");
        // Example: TypeName "...?uid=$$" with UserID 42 becomes "...?uid=42&isApp=1". The dollars
        // are escaped because replaceAll takes a regex; URLs without "$$" open with no login
        // check.
        if (url.contains("$$")) {
            if (SPUtils.getIsLogin(this)) {
                //已经登录成功
                JSONObject userModel = SPUtils.getUserInfo(this);
                String uid = ModelUtil.getStringValue(userModel, "UserID");
                url = url.replaceAll("\\$\\$", String.format("%s&isApp=1", uid));
            } else {
                //未登录，则先跳转用户登录页面
                gotoLogin();
                return;
            }
        }
        intent.putExtra("url", url);
        intent.putExtra("title", "妈妈微课堂");
        intent.putExtra("fenxiangTitle", ModelUtil.getStringValue(model, "ShareTitle"));
        intent.putExtra("fenxiangContent", ModelUtil.getStringValue(model, "ShareContent"));
        intent.putExtra("fenxiangIcon", ModelUtil.getStringValue(model, "SharePic"));
        intent.putExtra("ShareLink", ModelUtil.getStringValue(model, "ShareLink"));// 分享链接
        intent.setClass(this, WebViewActivity.class);
        // Request code 1071; the result handler below only passes the result on to the superclass.
        startActivityForResult(intent, 1071);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 初始化育儿咨询view
     */
    private void initzixunViews() {
        // Rows are cleared first, as in initWktViews; this list may hold search articles or the
        // recommended fallback.
        zixunlayout.removeAllViews();
        for (int i = 0; i < zixunDatas.length(); i++) {
            JSONObject dataModel = ModelUtil.getModel(zixunDatas, i);
            View itemView = getLayoutInflater().inflate(R.layout.activity_zixun_item, zixunlayout, false);
            ImageView img = ButterKnife.findById(itemView, R.id.item_img);
            TextView title = ButterKnife.findById(itemView, R.id.item_title);
            ImageView isnewimg = ButterKnife.findById(itemView, R.id.item_img_icon);
            ImageView isvideo = ButterKnife.findById(itemView, R.id.item_img_bottom);

            // Both badges are set explicitly on each row, so a row never keeps a visibility left
            // over from the inflated layout.
            if (ModelUtil.getIntValue(dataModel, "IsVedio") == 1) {
                isvideo.setVisibility(View.VISIBLE);
            } else {
                isvideo.setVisibility(View.GONE);
            }
            if (ModelUtil.getIntValue(dataModel, "IsNewArtitle") == 1) {
                isnewimg.setVisibility(View.VISIBLE);
            } else {
                isnewimg.setVisibility(View.GONE);
            }

            title.setText(ModelUtil.getStringValue(dataModel, "Title"));
            ImageLoad.loadImg(picDomain, ModelUtil.getStringValue(dataModel, "Img"), R.drawable.default_bj,
                    R.drawable.default_bj, img);

            // The tag carries the row's JSON so the click opens ZixunDetailActivity with that
            // item's ArticleID.
            itemView.setTag(dataModel);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JSONObject model = (JSONObject) view.getTag();
                    Intent intent = new Intent();
                    intent.setClass(ParentingDetailActivity.this, ZixunDetailActivity.class);
                    intent.putExtra("id", ModelUtil.getStringValue(model, "ArticleID"));
                    startActivity(intent);
                }
            });
            zixunlayout.addView(itemView);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back goes through the return button's click so it reaches onclick, which
                // finishes the activity.
                returnBtn.performClick();
                break;
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA://拍摄
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }
}
