/*
 * Shows a doctor's clinic profile page. On create it reads the doctor id from the launching
 * intent, shows a progress indicator and posts that id to the doctor-message endpoint. The JSON
 * reply is kept in model and rendered by initData into profile text, three rating lines, six
 * service tiles, a notice list and an evaluation list. Taps on the tiles read the same model and
 * the login status to decide which screen to open and under which request code, and
 * onActivityResult maps those codes back to a reload, a share or a follow-up screen. Each
 * successful reload replaces model, datas and noticeDatas, and initData then redraws the whole
 * page.
 */
package yuer.shopkv.com.shopkvyuer.ui.zhensuo;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mob.MobSDK;
import com.tencent.imsdk.TIMConversationType;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.im.ChatActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.ui.base.ImResponseHandler;
import yuer.shopkv.com.shopkvyuer.ui.wode.FendaDetailActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.FenxiangActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.GerenZiliaoActivity;
import yuer.shopkv.com.shopkvyuer.ui.wuwei.WktHistroyListActivity;
import yuer.shopkv.com.shopkvyuer.utils.AlertDialogUtil;
import yuer.shopkv.com.shopkvyuer.utils.ClickUtil;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.utils.ShareUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;

/**
 * Relies on inherited members not declared here: httpUtil, progressUtil, alertDialogUtil,
 * shareUtil, Statistics, loginIm, gotoLogin, guanggaoGo, shareActivity, showContent, the
 * showError() method and the overridden refresh hook.
 */
public class ZhuanjiaDetailActivity extends BaseActivity {

    /**
     * Hidden by initUi and made visible only inside initData, so the body stays blank until the
     * first successful load has produced a non-null model.
     */
    @BindView(R.id.home_body)
    LinearLayout homebody;
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_right_img_btn)
    ImageButton rightbtn;
    @BindView(R.id.title_txt)
    TextView titletxt;
    // 用户展示区域
    @BindView(R.id.user_img)
    ImageView userImg;
    // 用户名称
    @BindView(R.id.user_name_txt)
    TextView nameTxt;
    // 职称
    @BindView(R.id.zhicheng_txt)
    TextView zhichengTxt;
    // 医院
    @BindView(R.id.yiyuan_txt)
    TextView yiyuanTxt;
    // 擅长
    @BindView(R.id.detail_shanchang)
    TextView shanchangTxt;
    /**
     * Wrapper for the specialty text; initData hides it when GoodField is empty, so no empty
     * heading is shown.
     */
    @BindView(R.id.zhensuo_shanchang_layout)
    LinearLayout shanchangLayout;
    // 背景
    @BindView(R.id.detail_beijing)
    TextView beijingTxt;
    /**
     * Hidden when Background is empty, the same way as the specialty block.
     */
    @BindView(R.id.detail_beijing_layout)
    LinearLayout beijingLayout;
    // 推荐指数
    @BindView(R.id.tuijian_detail)
    TextView tuijianTxt;
    // 态度满意
    @BindView(R.id.taidu_detail)
    TextView taiduTxt;
    // 建议满意
    @BindView(R.id.jianyi_detail)
    TextView jianyiTxt;
    /**
     * Each of the six service tiles has an icon and a label. initData picks the on or off icon
     * from the matching state field in model, and onclick checks the same field before opening
     * anything.
     */
    @BindView(R.id.fendaImg)
    ImageView fendaImg;
    @BindView(R.id.fendaLbl)
    TextView fendaLbl;
    @BindView(R.id.twImg)
    ImageView twImg;
    @BindView(R.id.twLbl)
    TextView twLbl;
    @BindView(R.id.phoneImg)
    ImageView phoneImg;
    @BindView(R.id.phoneLbl)
    TextView phoneLbl;
    @BindView(R.id.wktImg)
    ImageView wktImg;
    @BindView(R.id.wktLbl)
    TextView wktLbl;
    @BindView(R.id.ztImg)
    ImageView ztImg;
    @BindView(R.id.ztLbl)
    TextView ztLbl;
    @BindView(R.id.zxImg)
    ImageView zxImg;
    @BindView(R.id.zxLbl)
    TextView zxLbl;
    /**
     * Host prefix from the reply's PicDomain; it is prepended to relative picture paths for the
     * avatar and the share icon.
     */
    private String picDomain;

    // 评论列表
    @BindView(R.id.zhensuo_pingjia_count)
    TextView txtcount;
    /**
     * Rebuilt from datas by initPinglunViews on each load; it is cleared and hidden when there are
     * no evaluations.
     */
    @BindView(R.id.pingjia_layout)
    LinearLayout pingjiaLayout;
    /**
     * Receives one inflated row per notice from initNoticeViews; it is emptied when the reply
     * carries no notices.
     */
    @BindView(R.id.zhuanjia_gonggao_layout)
    LinearLayout noticeLayout;
    /**
     * Outer wrapper of the notice list, shown only when noticeDatas has at least one entry.
     */
    @BindView(R.id.detail_gonggao_layout)
    LinearLayout detailNoticeLayout;
    /**
     * Placeholder shown instead of the evaluation list when EvaluationList is empty.
     */
    @BindView(R.id.no_data_tishi_txt)
    TextView nodataTxt;

    // 看更多
    @BindView(R.id.yisheng_pinglun_jiantou)
    ImageView jiantouimg;
    @BindView(R.id.yisheng_pinglun_txt)
    TextView pingjiaBtn;
    /**
     * Evaluations from the last successful reply (EvaluationList); starts empty so the field is
     * never null before the first load.
     */
    private JSONArray datas = new JSONArray();
    /**
     * Notices from the last successful reply (DoctorBulletList).
     */
    private JSONArray noticeDatas = new JSONArray();
    /**
     * Doctor id taken from the launching intent's "id" extra. It is sent as DoctorID and passed on
     * to every follow-up screen.
     */
    private String id;
    /**
     * Whole JSON reply of the last successful request. It stays null until the first reply, and
     * initData renders nothing while it is null.
     */
    private JSONObject model;

    //分享
    private String fenxiangTitle = "";
    /**
     * The share fields are filled from ShareTitle, ShareContent, ShareLink and SharePic in
     * initData, and used when the share picker returns under request code 1043.
     */
    private String fenxiangContent = "";
    private String fenxiangUrl = "http://www.clinic.example";
    private String fenxiangIcon = "";
    /**
     * Tile title texts. Each is recolored by initData to match its tile's on or off state.
     */
    @BindView(R.id.yishen_fenda_txt)
    TextView fendaTxt;
    @BindView(R.id.yishen_tuwen_txt)
    TextView yishenTuwenTxt;
    @BindView(R.id.yishen_dianhua_txt)
    TextView yishenDianhuaTxt;
    @BindView(R.id.yishen_wkt_txt)
    TextView yishenWktTxt;
    @BindView(R.id.yishen_fangan_txt)
    TextView yishenFanganTxt;
    @BindView(R.id.yishen_jinyan_txt)
    TextView yishenJinyanTxt;
    /**
     * IM entry of the non-user side (UserType other than 1) from OpenIMList. Chat is opened from
     * the picture-and-text tile only when this is non-null.
     */
    private JSONObject yishengIm = null;
    /**
     * Passed as the last argument of each request. It is true for requests until one succeeds, and
     * false for every later request.
     */
    private boolean showError = true;
    /**
     * Avatar paths of the doctor and the user taken from OpenIMList; startIm forwards them to the
     * chat screen.
     */
    private String dHeadPic, uHeadPic;
    /**
     * True until initData has rendered a model; onStop hides the progress indicator only after
     * that.
     */
    private boolean isInit = true;

    /**
     * Posts the doctor id and, on success, stores the reply and its lists before calling initData,
     * so initData always sees the new picDomain, datas and noticeDatas.
     */
    private void getDatas() {
        HttpParamModel model = new HttpParamModel();
        model.add("DoctorID", id);
        // The activity class name is passed as the request tag, alongside the endpoint, the
        // parameters and the showError flag.
        httpUtil.post(this, this.getClass().getName(), Config.URL.POST_UDOCTOR_MESSAGE, model, new HttpResponseHandler() {

            @Override
            public void onError() {
                // Delegates to the inherited showError() method, which is distinct from the
                // boolean field of the same name.
                showError();
            }

            @Override
            public void onSuccess(JSONObject json) {
                // Cleared before rendering, so any reload after the first success passes false to
                // httpUtil.post.
                showError = false;
                showContent();
                // The reply must be stored before the list fields are read from it, because the
                // reads below go through this field.
                ZhuanjiaDetailActivity.this.model = json;

                picDomain = ModelUtil.getStringValue(ZhuanjiaDetailActivity.this.model, "PicDomain");

                datas = ModelUtil.getArrayValue(ZhuanjiaDetailActivity.this.model, "EvaluationList");
                noticeDatas = ModelUtil.getArrayValue(ZhuanjiaDetailActivity.this.model, "DoctorBulletList");
                initData();
            }


            @Override
            public void startSuccess(int count) {
                // Hides the progress indicator that onCreate, refresh or onActivityResult showed
                // before the request.
                progressUtil.hideProgress();
            }
        }, showError);
    }


    /**
     * Renders the stored reply. Every block sets both the shown and the hidden case, so calling it
     * again after a reload fully overwrites the previous state.
     */
    private void initData() {
        if (model != null) {
            // From here on onStop is allowed to hide the progress indicator.
            isInit = false;
            showContent();
            homebody.setVisibility(View.VISIBLE);

            fenxiangTitle = ModelUtil.getStringValue(model, "ShareTitle");
            fenxiangContent = ModelUtil.getStringValue(model, "ShareContent");
            fenxiangUrl = ModelUtil.getStringValue(model, "ShareLink");
            // The share icon is the picture host followed by the relative SharePic path, joined by
            // plain string concatenation with no separator added.
            fenxiangIcon = picDomain + ModelUtil.getStringValue(model, "SharePic");

            // A count of zero shows the bare label; for example a TotalCount of 12 shows 评价(12).
            int count = ModelUtil.getIntValue(model, "TotalCount");
            if (count == 0) {
                txtcount.setText("评价");
            } else {
                txtcount.setText(String.format("评价(%s)", count));
            }
            ImageLoad.loadImg(this, picDomain, ModelUtil.getStringValue(model, "DHeadPic"), userImg);
            nameTxt.setText(ModelUtil.getStringValue(model, "DName"));
            titletxt.setText(String.format("%s个人诊所", ModelUtil.getStringValue(model, "DName")));
            zhichengTxt.setText(ModelUtil.getStringValue(model, "TitleR"));
            yiyuanTxt.setText(ModelUtil.getStringValue(model, "HospitalName"));
            String shanabg = ModelUtil.getStringValue(model, "GoodField");
            if (!TextUtils.isEmpty(shanabg)) {
                shanchangTxt.setText(shanabg);
                shanchangLayout.setVisibility(View.VISIBLE);
            } else {
                shanchangTxt.setText("");
                shanchangLayout.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(ModelUtil.getStringValue(model, "Background"))) {
                beijingLayout.setVisibility(View.GONE);
            } else {
                beijingLayout.setVisibility(View.VISIBLE);
                beijingTxt.setText(ModelUtil.getStringValue(model, "Background"));
            }

            String yuerpaLevel = ModelUtil.getStringValue(model, "RecommendedIndex");
            // The first five characters ("推荐指数" plus the space) are drawn at 75% size and the
            // value at full size. For example RecommendedIndex "4.8" gives an 8-character text,
            // with indices 0 to 4 reduced and 5 to 7 normal.
            SpannableStringBuilder spannableString = new SpannableStringBuilder(String.format("推荐指数 %s", yuerpaLevel));
            spannableString.setSpan(new RelativeSizeSpan(0.75f), 0, 5, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new RelativeSizeSpan(1.0f), 5, spannableString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tuijianTxt.setText(spannableString);

            String renTraining = ModelUtil.getStringValue(model, "AttitudeSatisfaction");
            // Same split as above: a fixed 5-character prefix reduced, and the satisfaction value
            // after it at full size.
            SpannableStringBuilder spannableString1 = new SpannableStringBuilder(String.format("态度满意 %s", renTraining));
            spannableString1.setSpan(new RelativeSizeSpan(0.75f), 0, 5, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString1.setSpan(new RelativeSizeSpan(1.0f), 5, spannableString1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            taiduTxt.setText(spannableString1);

            String noticeSatisfaction = ModelUtil.getStringValue(model, "Satisfactory");
            // Same 5-character prefix split, applied to the Satisfactory value.
            SpannableStringBuilder spannableString2 = new SpannableStringBuilder(String.format("建议满意 %s", noticeSatisfaction));
            spannableString2.setSpan(new RelativeSizeSpan(0.75f), 0, 5, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString2.setSpan(new RelativeSizeSpan(1.0f), 5, spannableString2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            jianyiTxt.setText(spannableString2);

            // AttendState 2 is the only value drawn as off; any other value, including 3, gets the
            // same on look as state 1.
            if (ModelUtil.getIntValue(model, "AttendState") == 1) {
                fendaImg.setImageResource(R.drawable.fenda_counseling_on);
                fendaLbl.setText(ModelUtil.getStringValue(model, "AttendStr"));
                fendaLbl.setTextColor(UIHelper.getColor(this, R.color.huang));
                fendaTxt.setTextColor(UIHelper.getColor(this, R.color.biaoti));
            } else if (ModelUtil.getIntValue(model, "AttendState") == 2) {
                fendaImg.setImageResource(R.drawable.fenda_counseling_off);
                fendaLbl.setText(ModelUtil.getStringValue(model, "AttendStr"));
                fendaLbl.setTextColor(UIHelper.getColor(this, R.color.tishi));
                fendaTxt.setTextColor(UIHelper.getColor(this, R.color.yansejiujiu));
            } else {
                fendaImg.setImageResource(R.drawable.fenda_counseling_on);
                fendaLbl.setText(ModelUtil.getStringValue(model, "AttendStr"));
                fendaLbl.setTextColor(UIHelper.getColor(this, R.color.huang));
                fendaTxt.setTextColor(UIHelper.getColor(this, R.color.biaoti));
            }
            // States 1 and 3 are both drawn as on. onclick treats them differently: 1 books a
            // picture-and-text consultation and 3 opens chat.
            if (ModelUtil.getIntValue(model, "OpenIMState") == 1 || ModelUtil.getIntValue(model, "OpenIMState") == 3) {
                twImg.setImageResource(R.drawable.photo_information_on);
                twLbl.setText(ModelUtil.getStringValue(model, "OpenIMClinic"));
                twLbl.setTextColor(UIHelper.getColor(this, R.color.huang));
                yishenTuwenTxt.setTextColor(UIHelper.getColor(this, R.color.biaoti));
            } else {
                twImg.setImageResource(R.drawable.photo_information_off);
                twLbl.setText(ModelUtil.getStringValue(model, "OpenIMClinic"));
                twLbl.setTextColor(UIHelper.getColor(this, R.color.tishi));
                yishenTuwenTxt.setTextColor(UIHelper.getColor(this, R.color.yansejiujiu));
            }

            if (ModelUtil.getIntValue(model, "PhoneState") == 1) {
                phoneImg.setImageResource(R.drawable.telephone_counseling_on);
                phoneLbl.setText(ModelUtil.getStringValue(model, "PhoneStr"));
                phoneLbl.setTextColor(UIHelper.getColor(this, R.color.huang));
                yishenDianhuaTxt.setTextColor(UIHelper.getColor(this, R.color.biaoti));
            } else {
                phoneImg.setImageResource(R.drawable.telephone_counseling_off);
                phoneLbl.setText(ModelUtil.getStringValue(model, "PhoneStr"));
                phoneLbl.setTextColor(UIHelper.getColor(this, R.color.tishi));
                yishenDianhuaTxt.setTextColor(UIHelper.getColor(this, R.color.yansejiujiu));
            }

            // Only the icon and the title color change with OpenClass2; the label color is the
            // same in both branches.
            if (ModelUtil.getIntValue(model, "OpenClass2") == 1) {
                wktImg.setImageResource(R.drawable.micro_classroom_on);
                wktLbl.setText(ModelUtil.getStringValue(model, "OpenClassStr2"));
                wktLbl.setTextColor(UIHelper.getColor(this, R.color.tishi));
                yishenWktTxt.setTextColor(UIHelper.getColor(this, R.color.biaoti));
            } else {
                wktImg.setImageResource(R.drawable.micro_classroom_off);
                wktLbl.setText(ModelUtil.getStringValue(model, "OpenClassStr2"));
                wktLbl.setTextColor(UIHelper.getColor(this, R.color.tishi));
                yishenWktTxt.setTextColor(UIHelper.getColor(this, R.color.yansejiujiu));
            }

            if (ModelUtil.getIntValue(model, "HealthProgramme") == 1) {
                ztImg.setImageResource(R.drawable.health_programs_on);
                ztLbl.setText(ModelUtil.getStringValue(model, "HealthProgrammeStr"));
                ztLbl.setTextColor(UIHelper.getColor(this, R.color.tishi));
                yishenFanganTxt.setTextColor(UIHelper.getColor(this, R.color.biaoti));
            } else {
                ztImg.setImageResource(R.drawable.health_programs_off);
                ztLbl.setText(ModelUtil.getStringValue(model, "HealthProgrammeStr"));
                ztLbl.setTextColor(UIHelper.getColor(this, R.color.tishi));
                yishenFanganTxt.setTextColor(UIHelper.getColor(this, R.color.yansejiujiu));
            }

            if (ModelUtil.getIntValue(model, "HealthExperience") == 1) {
                zxImg.setImageResource(R.drawable.health_experience_on);
                zxLbl.setText(ModelUtil.getStringValue(model, "HealthExperienceStr"));
                zxLbl.setTextColor(UIHelper.getColor(this, R.color.tishi));
                yishenJinyanTxt.setTextColor(UIHelper.getColor(this, R.color.biaoti));
            } else {
                zxImg.setImageResource(R.drawable.health_experience_off);
                zxLbl.setText(ModelUtil.getStringValue(model, "HealthExperienceStr"));
                zxLbl.setTextColor(UIHelper.getColor(this, R.color.tishi));
                yishenJinyanTxt.setTextColor(UIHelper.getColor(this, R.color.yansejiujiu));
            }


            // A null or empty notice array hides the block and drops old rows left from an earlier
            // load.
            if (noticeDatas != null && noticeDatas.length() > 0) {
                detailNoticeLayout.setVisibility(View.VISIBLE);
                initNoticeViews();
            } else {
                detailNoticeLayout.setVisibility(View.GONE);
                noticeLayout.removeAllViews();
            }

            // With evaluations, the list, the "see more" text and the arrow are shown together.
            // Without them, all three are hidden and the placeholder text is shown instead.
            if (datas != null && datas.length() > 0) {
                pingjiaLayout.setVisibility(View.VISIBLE);
                nodataTxt.setVisibility(View.GONE);
                pingjiaBtn.setVisibility(View.VISIBLE);
                jiantouimg.setVisibility(View.VISIBLE);
                initPinglunViews();
            } else {
                nodataTxt.setVisibility(View.VISIBLE);
                nodataTxt.setText("( >﹏<。)\n暂无评价数据");
                pingjiaLayout.setVisibility(View.GONE);
                pingjiaBtn.setVisibility(View.GONE);
                jiantouimg.setVisibility(View.GONE);
                pingjiaLayout.removeAllViews();
            }
            JSONArray imList = ModelUtil.getArrayValue(model, "OpenIMList");

            // Scans every IM entry. Entries with UserType 1 store that entry's OpenIMPwd through
            // SPUtils and set the user avatar; all other entries become yishengIm. If several
            // entries match the same side, the last one wins.
            if (imList != null && imList.length() > 0) {
                for (int i = 0; i < imList.length(); i++) {
                    JSONObject imUser = ModelUtil.getModel(imList, i);
                    if (ModelUtil.getIntValue(imUser, "UserType") != 1) {
                        yishengIm = imUser;
                        dHeadPic = ModelUtil.getStringValue(imUser, "HeadPic");
                    } else {
                        SPUtils.setOpenimPwd(this, ModelUtil.getStringValue(imUser, "OpenIMPwd"));
                        uHeadPic = ModelUtil.getStringValue(imUser, "HeadPic");
                    }
                }
            }

        }
    }

    /**
     * Clears the notice container first so a reload does not append duplicates, then inflates one
     * row per notice with its date and content.
     */
    private void initNoticeViews() {
        noticeLayout.removeAllViews();
        for (int i = 0; i < noticeDatas.length(); i++) {
            JSONObject model = ModelUtil.getModel(noticeDatas, i);
            // The row is inflated with attachToRoot false and then added to noticeLayout
            // explicitly by addView.
            View view = getLayoutInflater().inflate(R.layout.activity_notice_item, pingjiaLayout, false);
            TextView time = ButterKnife.findById(view, R.id.gonggao_time_txt);
            TextView content = ButterKnife.findById(view, R.id.gonggao_content_txt);
            time.setText(ModelUtil.getStringValue(model, "CreateDate"));
            content.setText(ModelUtil.getStringValue(model, "Content"));
            noticeLayout.addView(view);
        }
    }

    /**
     * 初始化评论列表
     */
    private void initPinglunViews() {
        // Cleared first for the same reason as the notice list; each evaluation becomes one row
        // with a nickname, remark text and five level icons.
        pingjiaLayout.removeAllViews();
        for (int i = 0; i < datas.length(); i++) {
            JSONObject model = ModelUtil.getModel(datas, i);
            View view = getLayoutInflater().inflate(R.layout.activity_pinglun_item, pingjiaLayout, false);

            ImageView level1 = ButterKnife.findById(view, R.id.pingjia_level1);
            ImageView level2 = ButterKnife.findById(view, R.id.pingjia_level2);
            ImageView level3 = ButterKnife.findById(view, R.id.pingjia_level3);
            ImageView level4 = ButterKnife.findById(view, R.id.pingjia_level4);
            ImageView level5 = ButterKnife.findById(view, R.id.pingjia_level5);
            TextView userName = ButterKnife.findById(view, R.id.pingjia_user_name);
            TextView detail = ButterKnife.findById(view, R.id.pingjia_detail);
            userName.setText(ModelUtil.getStringValue(model, "BabyNickName"));
            detail.setText(ModelUtil.getStringValue(model, "Remark"));
            // Att from 1 to 5 fills that many leading icons and leaves the rest unselected; for
            // example 3 selects icons 1 to 3 and clears 4 and 5. Any other value sets no icon, so
            // each icon keeps whatever the item layout defines.
            int att = ModelUtil.getIntValue(model, "Att");
            switch (att) {
                case 1:
                    level1.setImageResource(R.drawable.level_sel_icon);
                    level2.setImageResource(R.drawable.level_no_sel_icon);
                    level3.setImageResource(R.drawable.level_no_sel_icon);
                    level4.setImageResource(R.drawable.level_no_sel_icon);
                    level5.setImageResource(R.drawable.level_no_sel_icon);
                    break;
                case 2:
                    level1.setImageResource(R.drawable.level_sel_icon);
                    level2.setImageResource(R.drawable.level_sel_icon);
                    level3.setImageResource(R.drawable.level_no_sel_icon);
                    level4.setImageResource(R.drawable.level_no_sel_icon);
                    level5.setImageResource(R.drawable.level_no_sel_icon);
                    break;
                case 3:
                    level1.setImageResource(R.drawable.level_sel_icon);
                    level2.setImageResource(R.drawable.level_sel_icon);
                    level3.setImageResource(R.drawable.level_sel_icon);
                    level4.setImageResource(R.drawable.level_no_sel_icon);
                    level5.setImageResource(R.drawable.level_no_sel_icon);
                    break;
                case 4:
                    level1.setImageResource(R.drawable.level_sel_icon);
                    level2.setImageResource(R.drawable.level_sel_icon);
                    level3.setImageResource(R.drawable.level_sel_icon);
                    level4.setImageResource(R.drawable.level_sel_icon);
                    level5.setImageResource(R.drawable.level_no_sel_icon);
                    break;
                case 5:
                    level1.setImageResource(R.drawable.level_sel_icon);
                    level2.setImageResource(R.drawable.level_sel_icon);
                    level3.setImageResource(R.drawable.level_sel_icon);
                    level4.setImageResource(R.drawable.level_sel_icon);
                    level5.setImageResource(R.drawable.level_sel_icon);
                    break;
                default:
                    break;
            }

            pingjiaLayout.addView(view);
        }
    }


    /**
     * Shows the back and share buttons and hides the body until data arrives.
     */
    private void initUi() {

        returnBtn.setVisibility(View.VISIBLE);
        rightbtn.setVisibility(View.VISIBLE);
        homebody.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and the focus or camera keys report the event as handled; every other key goes to
        // the default handling.
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Routes Back through the return button's click handler, which finishes the activity.
            returnBtn.performClick();
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            // 拦截对焦键和拍照键
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on the request code that onclick, showDialog, startIm or this method used to
        // start the child screen. Codes with no case here, such as 1020, 1022 and 1081, fall
        // through to default and are only passed to the superclass.
        switch (requestCode) {
            // After 1023 returns 2000, the profile screen is opened under 1022.
            case 1023:
                switch (resultCode) {
                    case 2000:
                        Intent intent = new Intent();
                        intent.setClass(ZhuanjiaDetailActivity.this, GerenZiliaoActivity.class);
                        startActivityForResult(intent, 1022);
                        break;
                    default:
                        break;
                }
                break;
            // Result 2000 under 1063 reloads silently, with no progress indicator.
            case 1063:
                switch (resultCode) {
                    case 2000:
                        getDatas();
                        break;
                    default:
                        break;
                }
                break;
            // The same reload as 1063, but with the progress indicator shown first.
            case 1064:
                switch (resultCode) {
                    case 2000:
                        progressUtil.showProgress(null, "加载中...", true);
                        getDatas();
                        break;
                    default:
                        break;
                }
                break;
            // The share picker returns the chosen target in the "type" extra, with -1 when it is
            // missing. 1 shares to a chat session and 2 to the timeline; shareActivity is reported
            // only on success, and any other type does nothing.
            case 1043:
                switch (resultCode) {
                    case 2000:
                        if (data != null) {
                            int type = data.getIntExtra("type", -1);
                            switch (type) {
                                case 1:
                                    shareUtil.wxShareSceneSession(fenxiangUrl, fenxiangTitle, fenxiangContent, fenxiangIcon, new ShareUtil.ShareResultInterface() {
                                        @Override
                                        public void onSuccess() {
                                            shareActivity("ZhuanjiaDetailActivity", fenxiangUrl);
                                        }

                                        @Override
                                        public void onFailure() {

                                        }
                                    });
                                    break;
                                case 2:
                                    shareUtil.wxShareSceneTimeline(fenxiangUrl, fenxiangTitle, fenxiangContent, fenxiangIcon, new ShareUtil.ShareResultInterface() {
                                        @Override
                                        public void onSuccess() {
                                            shareActivity("ZhuanjiaDetailActivity", fenxiangUrl);
                                        }

                                        @Override
                                        public void onFailure() {

                                        }
                                    });
                                    break;
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
            // Under 1080 (the picture-and-text booking) only result 2005 triggers a reload.
            case 1080:
                switch (resultCode) {
                    case 2005:
                        getDatas();
                        break;
                    default:
                        break;
                }
                break;
            // Returning from chat under 1079 always reloads, whatever the result code.
            case 1079:
                progressUtil.showProgress(null, "加载中...", true);
                getDatas();
                break;
            // Reloads, then shows the "data" extra in a dialog if it is non-empty. The dialog can
            // appear before the reload finishes.
            case 1082:
                switch (resultCode) {
                    case 2000:
                        getDatas();
                        if (data != null) {
                            String aa = data.getStringExtra("data");
                            if (!TextUtils.isEmpty(aa)) {
                                alertDialogUtil.showDialog(aa);
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        // Always forwarded after the switch, so the superclass also sees every result.
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onStop() {
        super.onStop();

        // While isInit is still true the first load has not rendered, so the indicator is left for
        // startSuccess to hide.
        if (progressUtil != null && !isInit) {
            progressUtil.hideProgress();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the page from the title layout and the detail layout; the views bound above must
        // exist in one of them.
        initMainView(R.layout.activity_title,
                R.layout.activity_zhuanjia_detail
        );
        UIHelper.initSystemBar(this);
        // Initialized before any share can be requested from the share button.
        MobSDK.init(this);
        // Read before initUi and the first request, because getDatas sends this id.
        id = getIntent().getStringExtra("id");
        initUi();
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
        Statistics("App_专家详情", "view", "page", "专家详情", "", null);
    }

    @OnClick({R.id.title_return_btn,
            R.id.title_right_img_btn,
            R.id.pinglun_btn_layout,
            R.id.fenda_layout_btn,
            R.id.tuwen_layout_btn,
            R.id.phone_layout_btn,
            R.id.jinyang_layout_btn,
            R.id.wkt_layout_btn,
            R.id.jkfa_layout_btn})
    public void onclick(View view) {
        // Most tiles check their state field in model before acting; a tile whose state is off
        // does nothing on tap.
        switch (view.getId()) {
            case R.id.title_right_img_btn:
                Intent intent1 = new Intent();
                intent1.setClass(ZhuanjiaDetailActivity.this, FenxiangActivity.class);
                // The share picker's choice comes back in onActivityResult under 1043.
                startActivityForResult(intent1, 1043);
                overridePendingTransition(R.anim.activity_alpha_in, 0);
                break;
            case R.id.tuwen_layout_btn:
                // Continues only when ClickUtil.isFastClick() returns true; otherwise the tap is
                // dropped before the statistic is sent.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                Statistics("App_专家详情", "click", "button", "专家详情_图文预约", "", null);
                if (ModelUtil.getIntValue(model, "OpenIMState") == 1) {
                    if (SPUtils.getIsLogin(this)) {
                        // Outside service time a confirmation dialog is shown first; its confirm
                        // button starts the same booking screen under the same request code 1080.
                        if (!ModelUtil.getBooleanValue(model, "IsServiceTime")) {
                            showDialog();
                            return;
                        }
                        Intent intent = new Intent();
                        intent.setClass(ZhuanjiaDetailActivity.this, TuwenYuyueActivity.class);
                        intent.putExtra("id", id);
                        startActivityForResult(intent, 1080);
                    } else {
                        gotoLogin();
                    }
                } else if (ModelUtil.getIntValue(model, "OpenIMState") == 3) {
                    if (yishengIm != null) {
                        startIm(ModelUtil.getStringValue(yishengIm, "OpenIMAccount"), ModelUtil.getStringValue(yishengIm, "Name"), dHeadPic, uHeadPic);
                    }
                }
                break;
            case R.id.phone_layout_btn:
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                Statistics("App_专家详情", "click", "button", "专家详情_电话预约", "", null);
                if (ModelUtil.getIntValue(model, "PhoneState") == 1) {
                    if (SPUtils.getIsLogin(this)) {
                        Intent intent = new Intent();
                        intent.setClass(ZhuanjiaDetailActivity.this, YuyueActivity.class);
                        intent.putExtra("id", id);
                        startActivityForResult(intent, 1020);
                    } else {
                        gotoLogin();
                    }
                }
                break;
            case R.id.fenda_layout_btn:
                // Unlike the other tiles, login is checked before the tile state, so a logged-out
                // user is sent to login even when this tile is off.
                if (!SPUtils.getIsLogin(this)) {
                    gotoLogin();
                    return;
                }
                if (ModelUtil.getIntValue(model, "AttendState") == 1) {
                    Intent intent2 = new Intent();
                    intent2.setClass(ZhuanjiaDetailActivity.this, FendaYuyueActivity.class);
                    intent2.putExtra("id", id);
                    startActivityForResult(intent2, 1063);
                } else if (ModelUtil.getIntValue(model, "AttendState") == 3) {
                    Intent intent2 = new Intent();
                    intent2.setClass(ZhuanjiaDetailActivity.this, FendaDetailActivity.class);
                    intent2.putExtra("id", ModelUtil.getStringValue(model, "ProblemId"));
                    startActivityForResult(intent2, 1082);
                }
                break;
            case R.id.pinglun_btn_layout:
                // The arrow is visible only when the last load returned evaluations, so an empty
                // list cannot be opened.
                if (jiantouimg.getVisibility() == View.VISIBLE) {
                    Intent intent = new Intent();
                    intent.setClass(ZhuanjiaDetailActivity.this, PinglunActivity.class);
                    intent.putExtra("data", id);
                    startActivity(intent);
                }
                break;
            case R.id.wkt_layout_btn:
                Statistics("App_专家详情", "click", "button", "专家详情_微课堂历史", "", null);
                if (ModelUtil.getIntValue(model, "OpenClass2") == 1) {
                    Intent intent = new Intent();
                    intent.setClass(ZhuanjiaDetailActivity.this, WktHistroyListActivity.class);
                    intent.putExtra("DoctorID", id);
                    // Started for a result, but 1081 has no case in onActivityResult.
                    startActivityForResult(intent, 1081);
                }
                break;
            case R.id.jinyang_layout_btn:
                Statistics("App_专家详情", "click", "button", "专家详情_健康经验", "", null);
                if (ModelUtil.getIntValue(model, "HealthExperience") == 1) {
                    Intent intent = new Intent();
                    intent.setClass(ZhuanjiaDetailActivity.this, JianKangJinYanActivity.class);
                    intent.putExtra("DoctorID", id);
                    startActivity(intent);
                }
                break;
            case R.id.jkfa_layout_btn:
                if (ModelUtil.getIntValue(model, "HealthProgramme") == 1) {
                    // Builds the payload passed to both the statistics call and guanggaoGo:
                    // TypeName carries the doctor id and Type is 15.
                    JSONObject obj = new JSONObject();
                    ModelUtil.setModelValue(obj, "TypeName", id);
                    ModelUtil.setModelValue(obj, "Type", 15);

                    Statistics("App_专家详情", "click", "button", "专家详情_健康方案", "15", obj);
                    guanggaoGo(obj);
                }
                break;
            case R.id.title_return_btn:
                ZhuanjiaDetailActivity.this.finish();
                break;
            default:
                break;
        }
    }

    /**
     * Reload hook for the inherited error handling: it shows the indicator and repeats the
     * request.
     */
    @Override
    protected void refresh() {
        progressUtil.showProgress(null, "加载中...", true);
        getDatas();
    }

    /**
     * Confirming the rest-time notice continues to the booking screen; the cancel button has no
     * callback.
     */
    private void showDialog() {
        alertDialogUtil.showDialog("提示", "亲爱的，此时正值医生的休息时间，您的咨询可能无法及时回复，您可继续留言给医生，医生会在第一时间内给您反馈。", "下次再说", null, "继续咨询", new AlertDialogUtil.AlertDialogCallBack() {
            @Override
            public void onClick() {
                Intent intent2 = new Intent();
                intent2.setClass(ZhuanjiaDetailActivity.this, TuwenYuyueActivity.class);
                intent2.putExtra("id", id);
                startActivityForResult(intent2, 1080);
            }
        });
    }

    /**
     * Logs in to IM first and opens the chat only in the success callback; the one-to-one
     * conversation is started under 1079, which reloads the page on return.
     */
    private void startIm(final String userId, final String name, final String doctorPic, final String userPic) {
        loginIm(new ImResponseHandler() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(ZhuanjiaDetailActivity.this, ChatActivity.class);
                intent.putExtra("identify", userId);
                intent.putExtra("type", TIMConversationType.C2C);
                intent.putExtra("title", name);
                intent.putExtra("doctorPic", doctorPic);
                intent.putExtra("userPic", userPic);
                startActivityForResult(intent, 1079);
            }
        });
    }
}
