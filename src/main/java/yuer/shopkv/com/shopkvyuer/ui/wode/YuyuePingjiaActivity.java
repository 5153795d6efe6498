/*
 * Lets the user rate a service on two five-step scales, add free text, and post the rating.
 * onCreate reads the extras "type", "data" (parsed as a JSON model) and "OrderID", and initData
 * then fills the header from that model. Each level button sets one of two int levels and repaints
 * its five icons. submitData refuses to send unless both levels are above zero, builds request
 * parameters and a URL that both depend on type, and posts them. A successful post finishes the
 * activity with result 2000 and the server's ResultMessage. Back or the return button finishes
 * with 2001.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;

/**
 * Result code 2000 means the rating was saved; 2001 means the user left without saving.
 */
public class YuyuePingjiaActivity extends BaseActivity {
    /**
     * These fields are filled by Butter Knife from the R.id in each annotation, and stay null
     * until binding has run.
     */
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;

    @BindView(R.id.main_scroll)
    ScrollView mainScroll;

    @BindView(R.id.user_img)
    ImageView userImg;
    @BindView(R.id.yuyue_detail_username)
    TextView nameTxt;
    @BindView(R.id.yuyue_detail_yiyuan)
    TextView yiyuanTxt;
    @BindView(R.id.yueue_zhiwu_txt)
    TextView zhiwuTxt;

    @BindView(R.id.yuyue_pingjia_edit)
    EditText pingjiaEdit;

    /**
     * Each scale is a row of five icons. Icon i shows the selected image when that scale's level
     * is at least i.
     */
    @BindView(R.id.pingjia_taidu_level1)
    ImageView taiduLevel1;
    @BindView(R.id.pingjia_bangzhu_level1)
    ImageView bangzhuLevel1;

    @BindView(R.id.pingjia_taidu_level2)
    ImageView taiduLevel2;
    @BindView(R.id.pingjia_bangzhu_level2)
    ImageView bangzhuLevel2;

    @BindView(R.id.pingjia_taidu_level3)
    ImageView taiduLevel3;
    @BindView(R.id.pingjia_bangzhu_level3)
    ImageView bangzhuLevel3;

    @BindView(R.id.pingjia_taidu_level4)
    ImageView taiduLevel4;
    @BindView(R.id.pingjia_bangzhu_level4)
    ImageView bangzhuLevel4;

    @BindView(R.id.pingjia_taidu_level5)
    ImageView taiduLevel5;
    @BindView(R.id.pingjia_bangzhu_level5)
    ImageView bangzhuLevel5;

    /**
     * 0 means not yet rated, and each level button sets a value from 1 to 5. submitData refuses to
     * send while either value is still 0.
     */
    private int taiduLevel=0;
    private int bangzhuLevel=0;

    /**
     * Parsed from the "data" extra. When it is null, initData leaves the header empty and the
     * DoctorID parameter is read from a null model.
     */
    private JSONObject model;
    /**
     * Sent as ProblemId when type is 3, and as OrderID otherwise.
     */
    private String orderId; //订单id
    /**
     * Defaults to 0 when the extra is missing. Type 0 takes the non-3 parameter set together with
     * the POST_FENDA_PINGJIA URL.
     */
    private int type;

    /**
     * All twelve ids are routed to this one method, and the switch tells them apart by view id.
     */
    @OnClick({R.id.title_return_btn,R.id.yuyue_pingjia_submit_btn,R.id.pingjia_taidu_level1_btn,
            R.id.pingjia_bangzhu_level1_btn,R.id.pingjia_taidu_level2_btn,R.id.pingjia_bangzhu_level2_btn,
            R.id.pingjia_taidu_level3_btn,R.id.pingjia_bangzhu_level3_btn,R.id.pingjia_taidu_level4_btn,
            R.id.pingjia_bangzhu_level4_btn,R.id.pingjia_taidu_level5_btn,R.id.pingjia_bangzhu_level5_btn})
    public void onclick(View view){
        switch (view.getId()){
            case R.id.title_return_btn:
                // Returns 2001 without data, so the caller can tell a cancel apart from a
                // successful save.
                setResult(2001);
                finish();
                break;
            case R.id.yuyue_pingjia_submit_btn:
                submitData();
                break;
            // Every level case sets the level and then repaints all five icons, so choosing a
            // lower level after a higher one clears the extra icons. For example, a level-3 tap
            // shows icons 1–3 as selected and 4–5 as unselected.
            case R.id.pingjia_taidu_level1_btn:
                taiduLevel=1;
                taiduLevel1.setImageResource(R.drawable.level_sel_icon);
                taiduLevel2.setImageResource(R.drawable.level_no_sel_icon);
                taiduLevel3.setImageResource(R.drawable.level_no_sel_icon);
                taiduLevel4.setImageResource(R.drawable.level_no_sel_icon);
                taiduLevel5.setImageResource(R.drawable.level_no_sel_icon);
                break;
            case R.id.pingjia_bangzhu_level1_btn:
                bangzhuLevel=1;
                bangzhuLevel1.setImageResource(R.drawable.level_sel_icon);
                bangzhuLevel2.setImageResource(R.drawable.level_no_sel_icon);
                bangzhuLevel3.setImageResource(R.drawable.level_no_sel_icon);
                bangzhuLevel4.setImageResource(R.drawable.level_no_sel_icon);
                bangzhuLevel5.setImageResource(R.drawable.level_no_sel_icon);
                break;
            case R.id.pingjia_taidu_level2_btn:
                taiduLevel=2;
                taiduLevel1.setImageResource(R.drawable.level_sel_icon);
                taiduLevel2.setImageResource(R.drawable.level_sel_icon);
                taiduLevel3.setImageResource(R.drawable.level_no_sel_icon);
                taiduLevel4.setImageResource(R.drawable.level_no_sel_icon);
                taiduLevel5.setImageResource(R.drawable.level_no_sel_icon);
                break;
            case R.id.pingjia_bangzhu_level2_btn:
                bangzhuLevel=2;
                bangzhuLevel1.setImageResource(R.drawable.level_sel_icon);
                bangzhuLevel2.setImageResource(R.drawable.level_sel_icon);
                bangzhuLevel3.setImageResource(R.drawable.level_no_sel_icon);
                bangzhuLevel4.setImageResource(R.drawable.level_no_sel_icon);
                bangzhuLevel5.setImageResource(R.drawable.level_no_sel_icon);
                break;
            case R.id.pingjia_taidu_level3_btn:
                taiduLevel=3;
                taiduLevel1.setImageResource(R.drawable.level_sel_icon);
                taiduLevel2.setImageResource(R.drawable.level_sel_icon);
                taiduLevel3.setImageResource(R.drawable.level_sel_icon);
                taiduLevel4.setImageResource(R.drawable.level_no_sel_icon);
                taiduLevel5.setImageResource(R.drawable.level_no_sel_icon);
                break;
            case R.id.pingjia_bangzhu_level3_btn:
                bangzhuLevel=3;
                bangzhuLevel1.setImageResource(R.drawable.level_sel_icon);
                bangzhuLevel2.setImageResource(R.drawable.level_sel_icon);
                bangzhuLevel3.setImageResource(R.drawable.level_sel_icon);
                bangzhuLevel4.setImageResource(R.drawable.level_no_sel_icon);
                bangzhuLevel5.setImageResource(R.drawable.level_no_sel_icon);
                break;
            case R.id.pingjia_taidu_level4_btn:
                taiduLevel=4;
                taiduLevel1.setImageResource(R.drawable.level_sel_icon);
                taiduLevel2.setImageResource(R.drawable.level_sel_icon);
                taiduLevel3.setImageResource(R.drawable.level_sel_icon);
                taiduLevel4.setImageResource(R.drawable.level_sel_icon);
                taiduLevel5.setImageResource(R.drawable.level_no_sel_icon);
                break;
            case R.id.pingjia_bangzhu_level4_btn:
                bangzhuLevel=4;
                bangzhuLevel1.setImageResource(R.drawable.level_sel_icon);
                bangzhuLevel2.setImageResource(R.drawable.level_sel_icon);
                bangzhuLevel3.setImageResource(R.drawable.level_sel_icon);
                bangzhuLevel4.setImageResource(R.drawable.level_sel_icon);
                bangzhuLevel5.setImageResource(R.drawable.level_no_sel_icon);
                break;
            case R.id.pingjia_taidu_level5_btn:
                taiduLevel=5;
                taiduLevel1.setImageResource(R.drawable.level_sel_icon);
                taiduLevel2.setImageResource(R.drawable.level_sel_icon);
                taiduLevel3.setImageResource(R.drawable.level_sel_icon);
                taiduLevel4.setImageResource(R.drawable.level_sel_icon);
                taiduLevel5.setImageResource(R.drawable.level_sel_icon);
                break;
            case R.id.pingjia_bangzhu_level5_btn:
                bangzhuLevel=5;
                bangzhuLevel1.setImageResource(R.drawable.level_sel_icon);
                bangzhuLevel2.setImageResource(R.drawable.level_sel_icon);
                bangzhuLevel3.setImageResource(R.drawable.level_sel_icon);
                bangzhuLevel4.setImageResource(R.drawable.level_sel_icon);
                bangzhuLevel5.setImageResource(R.drawable.level_sel_icon);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initMainView loads the title bar and content layouts. initUi runs after it because it
        // touches the return button, the title and the edit text.
        initMainView(R.layout.activity_title,R.layout.activity_yuyue_pingjia);
        UIHelper.initSystemBar(this);
        initUi();
        // The extras are read before initData, which needs model to fill in the header.
        type=getIntent().getIntExtra("type",0);
        model= ModelUtil.getModel(getIntent().getStringExtra("data"));
        orderId=getIntent().getStringExtra("OrderID");
        initData();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The back key goes through the return button's click path, so it also sets result
                // 2001 and finishes.
                returnBtn.performClick();
                break;
            // Focus and camera keys fall through to return true, which swallows them.
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * 初始化控件
     */
    private void initUi(){
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("服务评价");

        // While a finger is on the edit text, the parent is asked not to intercept touches, so the
        // text can scroll inside the ScrollView. ACTION_MASK strips the pointer index bits before
        // comparing the action.
        pingjiaEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        // On lift the keyboard is hidden and the parent may intercept again.
                        // Returning false lets the EditText still handle every event itself.
                        UIHelper.hideSoftInputMethod(YuyuePingjiaActivity.this,
                                pingjiaEdit.getApplicationWindowToken());
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData(){

        // Only a non-null model makes mainScroll visible; otherwise it keeps the visibility set by
        // the layout.
        if (model!=null){
            mainScroll.setVisibility(View.VISIBLE);
            // The avatar is loaded from the model's PicDomain and DHeadPic values into userImg.
            ImageLoad.loadImg(this, ModelUtil.getStringValue(model,"PicDomain")
                    , ModelUtil.getStringValue(model,"DHeadPic"),userImg);

            nameTxt.setText(ModelUtil.getStringValue(model,"DName"));
            zhiwuTxt.setText(ModelUtil.getStringValue(model,"Title"));
            yiyuanTxt.setText(ModelUtil.getStringValue(model,"Hospital"));
        }
    }

    /**
     * 提交数据
     */
    private void submitData(){
        // The keyboard is hidden before validation, so it also closes when the "rate first" dialog
        // appears.
        UIHelper.hideSoftInputMethod(this, pingjiaEdit.getApplicationWindowToken());
        // Both scales are required. One missing rating shows the dialog and sends nothing.
        if (taiduLevel <= 0 || bangzhuLevel <=0){
            alertDialogUtil.showDialog("打个分呗~");
            return;
        }

        String content=pingjiaEdit.getText().toString();
        // The progress dialog cannot be cancelled, and it is only hidden in startSuccess below.
        progressUtil.showProgress(null,"保存中...",false);

        // This local variable shadows the model field, which is why the DoctorID lookup below uses
        // this.model.
        HttpParamModel model=new HttpParamModel();

        // Type 3 sends ProblemId, Attitude, Degree and Detail; any other type sends OrderID, Att,
        // Adv, Remark and DoctorID. For example, type 2 with levels 4 and 5 sends Att "4" and Adv
        // "5".
        if(type==3){
            model.add("ProblemId", orderId);
            model.add("Attitude",""+taiduLevel);
            model.add("Degree",""+bangzhuLevel);
            model.add("Detail",content);
        }else{
            model.add("OrderID", orderId);
            model.add("Att",""+taiduLevel);
            model.add("Adv",""+bangzhuLevel);
            model.add("Remark",content);
            model.add("DoctorID", ModelUtil.getStringValue(this.model,"DoctorID"));
        }

        String url;
        // The URL depends only on type: 1 selects POST_SAVEORDEREVAL, 2 selects POST_TUWENPINGJIA,
        // and any other value selects POST_FENDA_PINGJIA.
        if (type==1){
            url= Config.URL.POST_SAVEORDEREVAL;
        }else if(type==2){
            url= Config.URL.POST_TUWENPINGJIA;
        }else{
            url= Config.URL.POST_FENDA_PINGJIA;
        }

        // The request is tagged with this class's name.
        httpUtil.post(this, getClass().getName(), url, model, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject response) {
                Intent i=new Intent();
                // The server's ResultMessage is returned to the caller under the key "data".
                i.putExtra("data", ModelUtil.getStringValue(response,"ResultMessage"));
                setResult(2000, i);
                finish();
            }
            @Override
            public void startSuccess(int statusCode) {
                // This is the only place in the class that hides the progress dialog opened in
                // submitData.
                progressUtil.hideProgress();
            }
        });
    }
}
