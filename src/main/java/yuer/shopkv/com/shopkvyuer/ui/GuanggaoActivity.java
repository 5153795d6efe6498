/*
 * Full-screen ad screen that shows one image and tells the caller how the user left it. onCreate
 * parses the "data" extra into a JSON model. It builds the image path from the "picDomain" extra
 * plus the model's PicUrl and loads the bitmap from that file. Tapping the image returns result
 * 2000 with the model JSON under "data". Tapping either close view returns 2001 with no data.
 * Back, camera and focus keys are consumed, so the screen can only be left by tapping.
 */
package yuer.shopkv.com.shopkvyuer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.utils.BitmapUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

public class GuanggaoActivity extends BaseActivity  {

    @BindView(R.id.guanggao_img)
    ImageView guanggaoImg;
    private JSONObject obj=new JSONObject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guanggao);
        ButterKnife.bind(this);
        UIHelper.initSystemBar(this, R.color.beijintoumin);
        UIHelper.changeTitleColor(this,2);
        obj= ModelUtil.getModel(getIntent().getStringExtra("data"));
        setKouLing(false);
        String picDomain=getIntent().getStringExtra("picDomain");
        BitmapUtil util=new BitmapUtil();
        // If the "picDomain" extra is absent, Java string concatenation turns the null into the
        // text "null" in front of PicUrl.
        guanggaoImg.setImageBitmap(util.getFileImage(picDomain + ModelUtil.getStringValue(obj,"PicUrl")));

    }

    @OnClick({R.id.clear_layout_btn, R.id.clear_layout, R.id.guanggao_img})
    public void onclick(View view) {
        switch (view.getId()){
            case R.id.guanggao_img:{
                Intent it=new Intent();
                it.putExtra("data",obj.toString());
                // The model JSON is passed back in full so the caller can act on the ad that was
                // tapped.
                setResult(2000,it);
                finish();
                // Enter animation 0 means the screen underneath appears without a transition while
                // this one fades out.
                overridePendingTransition(0, R.anim.activity_alpha_out);
            }
            break;
            case R.id.clear_layout_btn:
                setResult(2001);

                finish();
                overridePendingTransition(0, R.anim.activity_alpha_out);

                break;

            case R.id.clear_layout: {
                setResult(2001);

                finish();
                overridePendingTransition(0, R.anim.activity_alpha_out);
            }
                break;


        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {

            // Camera and focus fall through to the back case. All three return true so the key is
            // consumed; every other key goes to the superclass.
            case KeyEvent.KEYCODE_CAMERA:

            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_BACK:

                return true;

        }
        return super.onKeyDown(keyCode, event);
    }
}
