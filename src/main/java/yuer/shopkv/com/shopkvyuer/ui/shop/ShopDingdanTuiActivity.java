/*
 * Shows a screen with a return button and a submit button. onCreate binds the views, sets up the
 * system bar and title, then builds a sample product record as JSON and turns its name, title and
 * price into styled text. Submit opens ShopDingdanPingjiaActivity, and both the title return
 * button and the hardware back key end the activity through the same click handler.
 */
package yuer.shopkv.com.shopkvyuer.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

public class ShopDingdanTuiActivity extends BaseActivity {

    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_dingdan_tui);
        // Binding has to follow setContentView so that the @BindView fields find their views in
        // the inflated layout.
        unbinder = ButterKnife.bind(this);

        UIHelper.initSystemBar(this);
        // Runs after binding because initUi writes to returnBtn and titleTxt.
        initUi();

        try{
            JSONObject obj=new JSONObject();
            obj.put("name","美敦力加");
            obj.put("title","好吃的铁儿童补铁 宝宝补铁 婴儿 1.0g*120粒");
            obj.put("detail","好吃的铁 宝宝补铁 ");
            obj.put("jiage","39.00");
            obj.put("yuanjia","98");
            obj.put("zhekou","3.9折");
            obj.put("fan","返");
            obj.put("fanMsg","购买后约返20个育儿币");
            obj.put("name_cn","MEYDUNLG");
            obj.put("score","4.9");
            obj.put("yishengname","火山");
            obj.put("yishengtitle","副主任医师");
            obj.put("yishengyiyuan","广州中医药大学附属南海妇产儿童医院");
            obj.put("yishengdetail","儿童需要摄入含铁丰富的食物，以保证其体能和智力的发育。但是不应盲目进补，否则不仅可能影响儿童的生长发育，而且可以导致");

            obj.put("webContent","<body>你好发生了饭卡手机打发了深刻的风景阿萨德法拉盛监督法<br/><br/><br/><br/><br/><br/><br/><br/>aaaa</body>");

            // Builds an id-to-name list of five options with ids 1 to 5. tempObj is replaced by a
            // new object before each put, so each array slot holds a separate entry instead of the
            // same object five times.
            obj.put("selectguige",1);
            JSONArray tempGuige=new JSONArray();
            JSONObject tempObj=new JSONObject();
            tempObj.put("id",1);
            tempObj.put("name","通用1");
            tempGuige.put(tempObj);
            tempObj=new JSONObject();
            tempObj.put("id",2);
            tempObj.put("name","通用2");
            tempGuige.put(tempObj);
            tempObj=new JSONObject();
            tempObj.put("id",3);
            tempObj.put("name","通用3");
            tempGuige.put(tempObj);
            tempObj=new JSONObject();
            tempObj.put("id",4);
            tempObj.put("name","通用4");
            tempGuige.put(tempObj);
            tempObj=new JSONObject();
            tempObj.put("id",5);
            tempObj.put("name","通用5");
            tempGuige.put(tempObj);

            obj.put("selectyanse",2);

            // Builds four colour entries with ids 1 to 4 in the same way, with a new object for
            // each slot.
            JSONArray tempYanse=new JSONArray();
            JSONObject tempYanseObj=new JSONObject();
            tempYanseObj.put("id",1);
            tempYanseObj.put("name","红");
            tempYanse.put(tempYanseObj);
            tempYanseObj=new JSONObject();
            tempYanseObj.put("id",2);
            tempYanseObj.put("name","黄");
            tempYanse.put(tempYanseObj);
            tempYanseObj=new JSONObject();
            tempYanseObj.put("id",3);
            tempYanseObj.put("name","紫");
            tempYanse.put(tempYanseObj);
            tempYanseObj=new JSONObject();
            tempYanseObj.put("id",4);
            tempYanseObj.put("name","绿");
            tempYanse.put(tempYanseObj);

            String name= ModelUtil.getStringValue(obj,"name");
            String title=ModelUtil.getStringValue(obj,"title");
            // Puts the name and title into one string separated by two spaces. For example, a
            // four-character name gets the biaoti colour on characters 0 to 3, and the two spaces
            // plus the title get the wenben colour.
            SpannableStringBuilder span=new SpannableStringBuilder(name+"  "+title);
            ForegroundColorSpan colorSpan= new ForegroundColorSpan(UIHelper.getColor(this,R.color.biaoti));
            span.setSpan(colorSpan, 0, name.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            ForegroundColorSpan colorSpan2= new ForegroundColorSpan(UIHelper.getColor(this,R.color.wenben));
            span.setSpan(colorSpan2,name.length(),span.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            String jiage=ModelUtil.getStringValue(obj,"jiage");
            // The first two characters, the currency sign and its space, are shrunk to 0.65 size.
            SpannableStringBuilder jiageSpan=new SpannableStringBuilder("¥ "+jiage);
            jiageSpan.setSpan(new RelativeSizeSpan(0.65f), 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // Keeps the integer part at full size and shrinks the decimal point and fraction. For
            // example, "39.00" gives index 2 and text "¥ 39.00", so "39" (2 to 4) stays at 1f and
            // ".00" (4 to 7) gets 0.65. With no dot, or a leading one, everything after the prefix
            // stays at 1f.
            int jiageIndex=jiage.indexOf(".");
            if (jiageIndex<=0){
                jiageSpan.setSpan(new RelativeSizeSpan(1f), 2, jiageSpan.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }else {
                jiageSpan.setSpan(new RelativeSizeSpan(1f), 2, jiageIndex+2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                jiageSpan.setSpan(new RelativeSizeSpan(0.65f), jiageIndex+2, jiageSpan.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }catch (Exception e){

        }


    }


    /**
     * Submit starts ShopDingdanPingjiaActivity with no extras and leaves this screen on the back
     * stack.
     */
    @OnClick({R.id.submit_btn,R.id.title_return_btn})
    public void onclick(View view){
        switch (view.getId()){
            case R.id.title_return_btn:
                finish();
                break;
            case R.id.submit_btn:
                Intent pingjia=new Intent();
                pingjia.setClass(this, ShopDingdanPingjiaActivity.class);
                startActivity(pingjia);
                break;
        }
    }

    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("退租申请");

    }

    /**
     * The back key is sent through returnBtn.performClick, so it ends the screen the same way the
     * title button does, and it returns true. The focus and camera keys are consumed, and all
     * other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean tag = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBtn.performClick();
        }else if (keyCode == KeyEvent.KEYCODE_FOCUS|| keyCode == KeyEvent.KEYCODE_CAMERA) {
            tag = true;
        } else {
            tag = super.onKeyDown(keyCode, event);
        }
        return tag;
    }

    /**
     * Only hands the result to the parent class; this screen takes nothing from returned results.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
