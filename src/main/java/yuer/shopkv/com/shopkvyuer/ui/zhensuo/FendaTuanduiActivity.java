/*
 * Confirmation screen that shows prompt texts and a doctor's photo, name and title taken from JSON
 * in the "data" extra, and asks the user to answer yes or no. Yes finishes with result 2000; no
 * finishes with 2001 and a fade-out. The back key is swallowed, so one of the two buttons must be
 * used. Unlike the success and payment screens, onStop does not finish it.
 */
package yuer.shopkv.com.shopkvyuer.ui.zhensuo;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;

import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;

public class FendaTuanduiActivity extends BaseActivity {

    @BindView(R.id.fenda_tuandui_title)
    TextView tuanduiTitle;
    @BindView(R.id.fenda_tuandui_item)
    TextView tuanduiItem;
    @BindView(R.id.fenda_tuandui_wen)
    TextView tuanduiWen;
    @BindView(R.id.fenda_tuandui_img)
    RoundedImageView tuanduiImg;
    @BindView(R.id.fenda_tuandui_name)
    TextView tuanduiName;
    @BindView(R.id.fenda_tuandui_zhichang)
    TextView tuanduiZC;


    /**
     * The model is parsed once in onCreate and read only by initData.
     */
    private JSONObject model;

    private void initData(){
        // When the model is null, every view keeps its layout content.
        if(model!=null){
            tuanduiTitle.setText(ModelUtil.getStringValue(model,"TeamChangeText"));
            tuanduiItem.setText(ModelUtil.getStringValue(model,"TeamPromptText"));
            tuanduiWen.setText(ModelUtil.getStringValue(model,"TeamIsSureText"));
            // The photo comes from PicDomain and DoctorHeadPic; ImageLoad decides how the two are
            // combined.
            ImageLoad.loadImg(this,ModelUtil.getStringValue(model,"PicDomain"),ModelUtil.getStringValue(model,"DoctorHeadPic"),tuanduiImg);
            tuanduiName.setText(ModelUtil.getStringValue(model,"DoctorName"));
            tuanduiZC.setText(ModelUtil.getStringValue(model,"DoctorTitle"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fenda_tuandui);
        ButterKnife.bind(this);
        UIHelper.initSystemBar(this,R.color.beijintoumin);
        UIHelper.changeTitleColor(this,2);
        model=ModelUtil.getModel(getIntent().getStringExtra("data"));

        initData();
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so the user must answer with yes or no.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        if(keyCode==KeyEvent.KEYCODE_FOCUS||keyCode==KeyEvent.KEYCODE_CAMERA){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }





    @Override
    protected void onStop() {
        // Only the base behaviour runs, so the screen stays open while stopped.
        super.onStop();
    }

    @OnClick({R.id.fenda_tuandui_yes, R.id.fenda_tuandui_no})
    public void onclick(View v){
        switch (v.getId()){
            case R.id.fenda_tuandui_yes:
                // Code 2000 tells the caller the user accepted.
                setResult(2000);
                this.finish();
                break;
            case R.id.fenda_tuandui_no:
                setResult(2001);
                this.finish();
                // Code 2001 marks a refusal, and the screen fades out with no enter animation for
                // the one below.
                overridePendingTransition(0, R.anim.activity_alpha_out);
                break;
        }
    }
}
