/*
 * Shows a full-screen prompt that can be left only through its submit button, which finishes the
 * activity with result code 2000.
 */
package yuer.shopkv.com.shopkvyuer.ui.wuwei;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

public class BabyTishiActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baby_tishi);
        unbinder = ButterKnife.bind(this);
        UIHelper.initSystemBar(this, R.color.beijintoumin);
    }

    @OnClick({R.id.tishi_submit_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.tishi_submit_btn:
                // This is the same code JinnangActivity returns from its submit button, and it is
                // the only result this activity sets.
                setResult(2000);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes these keys, so back never reaches the default handling that
        // would finish the activity without a result.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
