/*
 * Success screen with two buttons: one asks the application object to open the order screen
 * through gotoFendaDingdan, and the other finishes with result 2000. The back key does nothing,
 * and onStop finishes the activity, so the screen closes once another screen covers it.
 */
package yuer.shopkv.com.shopkvyuer.ui.zhensuo;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.BaseApp;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

public class FendaSuccessActivity extends BaseActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fenda_success);
        // Binding sets no fields here; it only attaches the two click handlers.
        ButterKnife.bind(this);
        UIHelper.initSystemBar(this,R.color.beijintoumin);
        UIHelper.changeTitleColor(this,2);
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
        super.onStop();
        this.finish();
    }

    @OnClick({R.id.fenda_dindan_btn, R.id.fenda_docoter_btn})
    public void onclick(View v){
        switch (v.getId()){
            case R.id.fenda_dindan_btn:
                ((BaseApp)getApplication()).gotoFendaDingdan();
                break;
            case R.id.fenda_docoter_btn:
                // Code 2000 lets the caller react to the doctor button.
                setResult(2000);
                this.finish();
                break;
        }
    }
}
