/*
 * Shows the result page of one assessment: it reads a title and an ID from the starting Intent,
 * posts the ID to the Config.URL.POST_UTEST_INFOPAGE endpoint, and fills the screen from the JSON
 * reply. On success the reply is stored in the model field along with the picture domain and the
 * article and doctor arrays. initData then draws the total score, the five dimension slots with
 * the two lowest scores highlighted, and one inflated row per article and per doctor. The body
 * stays hidden from initUi until initData runs, and a progress dialog covers the wait. refresh
 * repeats the load, and each list is cleared before it is rebuilt. The back key and the return
 * button close the page, and the pinggu_detail_chongzuo button closes it with result code 2003.
 */
package yuer.shopkv.com.shopkvyuer.ui.wuwei;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.ui.zhensuo.ZhuanjiaDetailActivity;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;

/**
 * 评估详情页
 *
 */
public class PingguDetailActivity extends BaseActivity {

    @BindView(R.id.home_body)
    LinearLayout bodyLayout;
    @BindView(R.id.pinggu_detail_fenshu)
    TextView fenshuTxt;
    @BindView(R.id.pinggu_detail_fenshu_detail)
    TextView fenshuDetailTxt;
    @BindView(R.id.wuwei_icon1)
    ImageView wuweiIcon1;
    @BindView(R.id.wuwei_icon2)
    ImageView wuweiIcon2;
    @BindView(R.id.wuwei_icon3)
    ImageView wuweiIcon3;
    @BindView(R.id.wuwei_icon4)
    ImageView wuweiIcon4;
    @BindView(R.id.wuwei_icon5)
    ImageView wuweiIcon5;
    @BindView(R.id.wuwei_txt1)
    TextView wuweiTxt1;
    @BindView(R.id.wuwei_txt2)
    TextView wuweiTxt2;
    @BindView(R.id.wuwei_txt3)
    TextView wuweiTxt3;
    @BindView(R.id.wuwei_txt4)
    TextView wuweiTxt4;
    @BindView(R.id.wuwei_txt5)
    TextView wuweiTxt5;
    @BindView(R.id.toutiao_layout)
    LinearLayout toutiaoLayout;
    @BindView(R.id.yisheng_layout)
    LinearLayout yishenglayout;
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;

    /**
     * Page title, read from the "title" extra in onCreate and shown by initUi.
     */
    private String titleStr;
    /**
     * ID read from the "data" extra and sent as the BabyID parameter on every load.
     */
    private String babyId;
    /**
     * Picture domain from the reply, passed with each relative image path to ImageLoad; onSuccess
     * sets it before initData builds the rows that use it.
     */
    private String picDomain;
    /**
     * Last successful reply, which initData reads; it is replaced whole on each success.
     */
    private JSONObject model=new JSONObject();
    private JSONArray toutiaoDatas=new JSONArray();//头条
    private JSONArray yishengDatas=new JSONArray();//医生

    /**
     * Passed as the last argument of every post; it starts true and is cleared on the first
     * success, so reloads through refresh pass false.
     */
    private boolean showError=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the title-bar layout and the page layout; initUi below reads views from them, so
        // this call must come first.
        initMainView(R.layout.activity_title, R.layout.activity_pinggu_detail);
        UIHelper.initSystemBar(this);
        // Both extras are read before initUi, which shows titleStr, and before getDatas, which
        // sends babyId.
        titleStr=getIntent().getStringExtra("title");
        babyId=getIntent().getStringExtra("data");
        initUi();
        // The dialog is hidden again in startSuccess of the response handler.
        progressUtil.showProgress(null,"加载中...",true);
        getDatas();
    }

    /**
     * Posts the ID and hands the reply to initData; the local HttpParamModel is named model, so
     * the field of the same name is reached through PingguDetailActivity.this below.
     */
    private void getDatas() {
        HttpParamModel model=new HttpParamModel();
        model.add("BabyID",babyId);
        httpUtil.post(this, getClass().getName(), Config.URL.POST_UTEST_INFOPAGE, model, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Cleared first so that later loads pass false as the error flag.
                showError=false;
                showContent();
                PingguDetailActivity.this.model=jsonObject;
                // picDomain and both arrays are stored before initData, because the row builders
                // read these fields rather than the reply.
                picDomain= ModelUtil.getStringValue(jsonObject,"PicDomain");
                toutiaoDatas=ModelUtil.getArrayValue(jsonObject,"ArticleInfoMos");
                yishengDatas=ModelUtil.getArrayValue(jsonObject,"DoctorList");
                initData();

            }

            @Override
            public void onError() {
                // Delegates to the base class error display; on a first load the body stays hidden
                // because initData is never reached.
                showError();
            }

            @Override
            public void startSuccess(int sucess) {
                // Hides the loading dialog shown by onCreate or refresh.
                progressUtil.hideProgress();
            }
        },showError);
    }

    /**
     * Draws the reply in model: the total score with a smaller trailing 分, the Transcend text, the
     * five dimension slots and the two lists. The dimension step needs UDimensionR to hold at
     * least two entries, since element 0 is read before each minimum scan.
     */
    private void initData() {
        if(model!=null){
            bodyLayout.setVisibility(View.VISIBLE);
            String score= ModelUtil.getStringValue(model,"TotalScore");//总分
            // For a TotalScore of "85" the text is "85分": characters 0 to 2 keep full size, and
            // the 分 at 2 to 3 is drawn at 40 percent.
            SpannableStringBuilder text=new SpannableStringBuilder(score+"分");
            text.setSpan(new RelativeSizeSpan(1.0f),0,score.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            text.setSpan(new RelativeSizeSpan(0.4f),score.length(),text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            fenshuTxt.setText(text);
            fenshuDetailTxt.setText(ModelUtil.getStringValue(model,"Transcend"));
            // Copies the array into a list so that the entry found by the first scan can be
            // removed before the second scan.
            JSONArray arrayValue = ModelUtil.getArrayValue(model, "UDimensionR");
            List<JSONObject> list=new ArrayList<>();
            for (int i=0;i<arrayValue.length();i++){
                // This local shadows the model field only inside the loop body.
                JSONObject model=ModelUtil.getModel(arrayValue,i);
                list.add(model);
            }
            // 找出得分最低的两个维度并高亮显示
            int size=list.size();
            // In the first scan the strict < keeps the earliest entry on ties; with scores [3, 1,
            // 4, 1, 5] it picks index 1.
            int min=ModelUtil.getIntValue(list.get(0),"Score");
            int ri=0;
            for (int i=0;i<size;i++){
                JSONObject  model1= list.get(i);
                if(ModelUtil.getIntValue(model1,"Score")<min){
                    min=ModelUtil.getIntValue(model1,"Score");
                    ri=i;
                }
            }
            JSONObject model4=  list.get(ri);
            // Removing the first minimum lets the second scan find the next lowest; [3, 1, 4, 1,
            // 5] becomes [3, 4, 1, 5], and the second scan picks the other 1 at index 2.
            list.remove(ri);
            int size2=list.size();
            int min2=ModelUtil.getIntValue(list.get(0),"Score");
            int ri2=0;
            for (int i=0;i<size2;i++){
                JSONObject  model1= list.get(i);
                if(ModelUtil.getIntValue(model1,"Score")<min2){
                    min2=ModelUtil.getIntValue(model1,"Score");
                    ri2=i;
                }
            }
            JSONObject model5=  list.get(ri2);
            list.remove(ri2);
            // The two lowest entries are drawn highlighted and the rest plain; each entry goes to
            // the slot named by its own Dimension value, not by its list position.
            updateWuweiView(model4,true);
            updateWuweiView(model5,true);
            int size3=list.size();
            for (int i=0;i<size3;i++){
                updateWuweiView(list.get(i),false);
            }
            // An empty or missing array clears any rows left from an earlier load.
            if(toutiaoDatas!=null&&toutiaoDatas.length()>0){
                initToutiaoViews();
            }else {
                toutiaoLayout.removeAllViews();
            }
            if (yishengDatas!=null&&yishengDatas.length()>0){
                initYishengViews();
            }else {
                yishenglayout.removeAllViews();
            }
        }
    }
    /**
     * 初始化头条视图
     */
    private void initToutiaoViews() {
        // Clearing first keeps a reload from adding a second copy of each row.
        toutiaoLayout.removeAllViews();
        for(int i=0;i<toutiaoDatas.length();i++){
            final JSONObject model = ModelUtil.getModel(toutiaoDatas, i);
            // Inflated with the container as parent for layout params but not attached; addView at
            // the end of the loop attaches it.
            View view = getLayoutInflater().inflate(R.layout.activity_zixun_item, toutiaoLayout, false);
            ImageView itemImg = ButterKnife.findById(view, R.id.item_img);
            TextView itemTitle = ButterKnife.findById(view, R.id.item_title);
            ImageView icon = ButterKnife.findById(view, R.id.item_img_icon);
            ImageView item_img_bottom = ButterKnife.findById(view, R.id.item_img_bottom);
            // The bottom overlay follows IsVedio and the corner icon follows IsNewArtitle; each is
            // hidden for any value other than 1.
            if (ModelUtil.getIntValue(model,"IsVedio")==1){
                item_img_bottom.setVisibility(View.VISIBLE);
            }else {
                item_img_bottom.setVisibility(View.GONE);
            }
            if (ModelUtil.getIntValue(model,"IsNewArtitle")==1){
                icon.setVisibility(View.VISIBLE);
            }else {
                icon.setVisibility(View.GONE);
            }
            itemTitle.setText(ModelUtil.getStringValue(model, "Title"));
            ImageLoad.loadImg(this, picDomain, ModelUtil.getStringValue(model, "Pic"), itemImg);
            // The row's JSON is kept as its tag so the click handler can read it back from the
            // clicked view.
            view.setTag(model);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JSONObject modelinfo=(JSONObject)v.getTag();
                    // Routing uses IsNewVedio: 1 opens the video page and any other value opens
                    // the article page, and both receive the ID field as the "id" extra.
                    if (ModelUtil.getIntValue(modelinfo,"IsNewVedio")==1){//视频
                        Intent intent = new Intent();
                        intent.setClass(PingguDetailActivity.this, VideoInformAtionActivity.class);
                        intent.putExtra("id", ModelUtil.getStringValue(modelinfo, "ID"));
                        startActivity(intent);
                    }else {//资讯
                        Intent intent = new Intent();
                        intent.setClass(PingguDetailActivity.this, ZixunDetailActivity.class);
                        intent.putExtra("id", ModelUtil.getStringValue(modelinfo, "ID"));
                        startActivity(intent);
                    }
                }
            });
            toutiaoLayout.addView(view);
        }
    }

    /**
     * Builds one row per doctor with the same clear-then-add pattern as the article list. Each row
     * shows the hospital, name, title, field, avatar, the three prices and the state icons.
     */
    private void initYishengViews() {
        yishenglayout.removeAllViews();
        for(int i=0;i<yishengDatas.length();i++){
            final JSONObject model=ModelUtil.getModel(yishengDatas,i);
            View view = getLayoutInflater().inflate(R.layout.activity_zhuanjia_item, yishenglayout, false);
            ImageView picView= ButterKnife.findById(view,R.id.zhuanjia_item_img);
            TextView yiyuan_txt= ButterKnife.findById(view,R.id.zhuanjia_item_yiyuan_txt);
            TextView name_txt= ButterKnife.findById(view,R.id.zhuanjia_item_name_txt);
            TextView title_txt= ButterKnife.findById(view,R.id.zhuanjia_item_zhicheng_txt);
            TextView good_field_txt= ButterKnife.findById(view,R.id.zhuanjia_item_shanchang_txt);
            TextView dianhua_txt= ButterKnife.findById(view,R.id.zhuanjia_dianhua_jiage_txt);
            TextView tuwen_txt= ButterKnife.findById(view,R.id.zhuanjia_tuwen_jiage_txt);
            ImageView zhiban_img= ButterKnife.findById(view,R.id.zhuanjia_zhiban_icon);
            ImageView tuwen_img= ButterKnife.findById(view,R.id.zhensuo_tuwen_icon);
            ImageView dianhua_img= ButterKnife.findById(view,R.id.zhensuo_dianhua_icon);
            ImageView fenda_img= ButterKnife.findById(view,R.id.zzhuanjia_fenda_icon);
            TextView fenda_txt= ButterKnife.findById(view,R.id.zhuanjia_fenda_jiage_txt);
            View line= ButterKnife.findById(view,R.id.line);
            // The duty icon shows only for DoctorType 2.
            if (ModelUtil.getIntValue(model,"DoctorType")==2){//值班
                zhiban_img.setVisibility(View.VISIBLE);
            }else {
                zhiban_img.setVisibility(View.GONE);
            }
            // The divider is hidden on the last row only.
            if(i==yishengDatas.length()-1){
                line.setVisibility(View.GONE);
            }else {
                line.setVisibility(View.VISIBLE);
            }

            // When picture-text is open, its price is shown and PicTextActivite 1, 2 or 3 picks
            // the icon; any other value leaves the icon as inflated. When it is closed, the text
            // reads 未开通 with the closed icon. The phone block below follows the same rule with
            // OpenConsultation, Price and PhoneActivite.
            if(ModelUtil.getIntValue(model,"OpenChart")==1){//开通了图文
                tuwen_txt.setText(ModelUtil.getStringValue(model,"PicPrice"));
                switch (ModelUtil.getIntValue(model,"PicTextActivite")){
                    case 1:
                        tuwen_img.setImageResource(R.drawable.zhensuo_tuwen_yesicon);
                        break;
                    case 2:
                        tuwen_img.setImageResource(R.drawable.zhensuo_tuwen_fen);
                        break;
                    case 3:
                        tuwen_img.setImageResource(R.drawable.zhensuo_tuwen_yi);
                        break;
                }
            }else {
                tuwen_txt.setText("未开通");
                tuwen_img.setImageResource(R.drawable.zhensuo_tuwen_noicon);
            }

            if(ModelUtil.getIntValue(model,"OpenConsultation")==1){//开通了电话
                dianhua_txt.setText(ModelUtil.getStringValue(model,"Price"));
                switch (ModelUtil.getIntValue(model,"PhoneActivite")){
                    case 1:
                        dianhua_img.setImageResource(R.drawable.zhensuo_dianhua_yesicon);
                        break;
                    case 2:
                        dianhua_img.setImageResource(R.drawable.zhensuo_dianhua_fen);
                        break;
                    case 3:
                        dianhua_img.setImageResource(R.drawable.zhensuo_dianhua_yi);
                        break;
                }
            }else {
                dianhua_txt.setText("未开通");
                dianhua_img.setImageResource(R.drawable.zhensuo_dianhua_noicon);
            }

            fenda_txt.setText(ModelUtil.getStringValue(model, "AttPrice"));
            // AttendState 1 gives the yes icon, and any other value gives the no icon.
            if (ModelUtil.getIntValue(model,"AttendState")==1){
                fenda_img.setImageResource(R.drawable.fenda_zhuanjia_yes_icon);
            }else {
                fenda_img.setImageResource(R.drawable.fenda_zhuanjia_no_icon);
            }
            yiyuan_txt.setText(ModelUtil.getStringValue(model,"Hospital"));//医院
            name_txt.setText(ModelUtil.getStringValue(model,"DName"));//名称
            title_txt.setText(ModelUtil.getStringValue(model,"Title"));//职称
            good_field_txt.setText(ModelUtil.getStringValue(model,"GoodField"));//擅长
            ImageLoad.loadImg(this,picDomain,ModelUtil.getStringValue(model, "DHeadPic"),picView);
            view.setTag(model);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the doctor from the tag and opens its detail page with DoctorID as
                    // "id", under request code 1069.
                    JSONObject model=(JSONObject)v.getTag();
                    Intent intent=new Intent();
                    intent.setClass(PingguDetailActivity.this,ZhuanjiaDetailActivity.class);
                    intent.putExtra("id",ModelUtil.getStringValue(model,"DoctorID"));
                    startActivityForResult(intent,1069);
                }
            });
            yishenglayout.addView(view);
        }
    }

    /**
     * 更新五维视图
     * @param model
     * @param isSelect 是否选中
     */
    private void updateWuweiView(JSONObject model, boolean isSelect) {
        // Dimension 1 to 5 picks the slot, and any other value changes nothing. Every case sets
        // the DimensionDes text first. Highlighting shows the slot's icon with the _sel_
        // background and the baise colour; plain hides the icon and uses the _no_ background and
        // the pinggu colour.
        switch (ModelUtil.getIntValue(model,"Dimension")){
            case 1:
                wuweiTxt1.setText(ModelUtil.getStringValue(model, "DimensionDes"));
                if(isSelect){
                    wuweiIcon1.setVisibility(View.VISIBLE);
                    wuweiTxt1.setBackgroundResource(R.drawable.pinggu_detail_state_txt1_sel_bj);
                    wuweiTxt1.setTextColor(UIHelper.getColor(this,R.color.baise));
                }else {
                    wuweiIcon1.setVisibility(View.GONE);
                    wuweiTxt1.setBackgroundResource(R.drawable.pinggu_detail_state_txt1_no_bj);
                    wuweiTxt1.setTextColor(UIHelper.getColor(this,R.color.pinggu));
                }
                break;
            case 2:
                wuweiTxt2.setText(ModelUtil.getStringValue(model, "DimensionDes"));
                if(isSelect){
                    wuweiIcon2.setVisibility(View.VISIBLE);
                    wuweiTxt2.setBackgroundResource(R.drawable.pinggu_detail_state_txt2_sel_bj);
                    wuweiTxt2.setTextColor(UIHelper.getColor(this,R.color.baise));
                }else {
                    wuweiIcon2.setVisibility(View.GONE);
                    wuweiTxt2.setBackgroundResource(R.drawable.pinggu_detail_state_txt2_no_bj);
                    wuweiTxt2.setTextColor(UIHelper.getColor(this,R.color.pinggu));
                }
                break;
            case 3:
                wuweiTxt3.setText(ModelUtil.getStringValue(model, "DimensionDes"));
                if(isSelect){
                    wuweiIcon3.setVisibility(View.VISIBLE);
                    wuweiTxt3.setBackgroundResource(R.drawable.pinggu_detail_state_txt3_sel_bj);
                    wuweiTxt3.setTextColor(UIHelper.getColor(this,R.color.baise));
                }else {
                    wuweiIcon3.setVisibility(View.GONE);
                    wuweiTxt3.setBackgroundResource(R.drawable.pinggu_detail_state_txt3_no_bj);
                    wuweiTxt3.setTextColor(UIHelper.getColor(this,R.color.pinggu));
                }
                break;
            case 4:
                wuweiTxt4.setText(ModelUtil.getStringValue(model, "DimensionDes"));
                if(isSelect){
                    wuweiIcon4.setVisibility(View.VISIBLE);
                    wuweiTxt4.setBackgroundResource(R.drawable.pinggu_detail_state_txt4_sel_bj);
                    wuweiTxt4.setTextColor(UIHelper.getColor(this,R.color.baise));
                }else {
                    wuweiIcon4.setVisibility(View.GONE);
                    wuweiTxt4.setBackgroundResource(R.drawable.pinggu_detail_state_txt4_no_bj);
                    wuweiTxt4.setTextColor(UIHelper.getColor(this,R.color.pinggu));
                }
                break;
            case 5:
                wuweiTxt5.setText(ModelUtil.getStringValue(model, "DimensionDes"));
                if(isSelect){
                    wuweiIcon5.setVisibility(View.VISIBLE);
                    wuweiTxt5.setBackgroundResource(R.drawable.pinggu_detail_state_txt5_sel_bj);
                    wuweiTxt5.setTextColor(UIHelper.getColor(this,R.color.baise));
                }else {
                    wuweiIcon5.setVisibility(View.GONE);
                    wuweiTxt5.setBackgroundResource(R.drawable.pinggu_detail_state_txt5_no_bj);
                    wuweiTxt5.setTextColor(UIHelper.getColor(this,R.color.pinggu));
                }
                break;
        }
    }

    private void initUi() {
        // Kept hidden until initData makes it visible, so a first load that has not answered or
        // has failed shows no empty score.
        bodyLayout.setVisibility(View.GONE);
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText(titleStr);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through the return button's click, which finishes the page. The focus and
        // camera keys are consumed with true and do nothing, and all other keys go to the base
        // class.
        boolean flag=true;
        if(keyCode==KeyEvent.KEYCODE_BACK){
            returnBtn.performClick();
        }else if(keyCode==KeyEvent.KEYCODE_FOCUS){
        }else if(keyCode==KeyEvent.KEYCODE_CAMERA){
        }else {
            flag= super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @OnClick({R.id.title_return_btn,R.id.pinggu_detail_chongzuo})
    public void onclick(View view){
        // Both buttons finish the page; the chongzuo button first sets result code 2003 for the
        // caller.
        switch (view.getId()){
            case R.id.title_return_btn:
                finish();
                break;
            case R.id.pinggu_detail_chongzuo:
                setResult(2003);
                finish();
                break;
        }
    }
    @Override
    protected void refresh() {
        progressUtil.showProgress(null,"加载中...",true);
        getDatas();
    }
}
