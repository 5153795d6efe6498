/*
 * Shows a choice screen that ends with a result code for its caller: 2000 for
 * cameraor_xiangji_btn, 2003 for photo_xiangce_btn, and 2001 for either clear control or the back
 * key. Every exit uses activity_alpha_out as its exit animation.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

public class CameraorPhotoActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_cameraor_photo);
    ButterKnife.bind(this);
    UIHelper.initSystemBar(this, R.color.beijintoumin);
    UIHelper.changeTitleColor(this, 2);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back reports 2001, the same code as dismissing, and finishes. It still falls through to the
    // superclass handler below.
    if (keyCode == KeyEvent.KEYCODE_BACK){
      setResult(2001);
      this.finish();
      overridePendingTransition(0,R.anim.activity_alpha_out);
    }else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode== KeyEvent.KEYCODE_CAMERA){
      return true;
    }

    return super.onKeyDown(keyCode, event);
  }

  @OnClick({R.id.clear_layout, R.id.cameraor_xiangji_btn, R.id.photo_xiangce_btn, R.id.clear_layout_btn})
  public void onclick(View v) {
    // overridePendingTransition follows finish each time, setting no enter animation and
    // activity_alpha_out as the exit animation.
    switch (v.getId()) {
      case R.id.cameraor_xiangji_btn:
        setResult(2000);
        this.finish();
        overridePendingTransition(0,R.anim.activity_alpha_out);
        break;
      case R.id.clear_layout:
        setResult(2001);
        this.finish();
        overridePendingTransition(0,R.anim.activity_alpha_out);
        break;
      case R.id.clear_layout_btn:
        setResult(2001);
        this.finish();
        overridePendingTransition(0,R.anim.activity_alpha_out);
        break;
      case R.id.photo_xiangce_btn:
        setResult(2003);
        this.finish();
        overridePendingTransition(0,R.anim.activity_alpha_out);
        break;

    }
  }
}
