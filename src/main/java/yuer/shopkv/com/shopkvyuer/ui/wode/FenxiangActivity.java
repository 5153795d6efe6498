/*
 * Share choice screen shown with a translucent status bar, where each exit finishes with a
 * fade-out. Choosing the first or second item returns result 2000 with "type" 1 or 2. The cancel
 * button, the background layout and the back key return 2001 with no data.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

/**
 * 分享页面
 *
 */
public class FenxiangActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fenxiang);
		ButterKnife.bind(this);
		UIHelper.initSystemBar(this, R.color.beijintoumin);
		UIHelper.changeTitleColor(this, 2);
	}
	
	
	@OnClick({R.id.clear_layout_item1, R.id.clear_layout_item2,
		R.id.clear_layout_btn, R.id.clear_layout})
	public void onclick(View view) {
		switch (view.getId()) {
		case R.id.clear_layout_item1:
			Intent intent = new Intent();
			intent.putExtra("type", 1);
			setResult(2000, intent);
			finish();
			// Called after finish so that closing fades this screen out with no animation for the
			// screen beneath.
			overridePendingTransition(0, R.anim.activity_alpha_out);
			break;
			
		case R.id.clear_layout_item2:
			Intent intent2 = new Intent();
			intent2.putExtra("type", 2);
			setResult(2000, intent2);
			finish();
			overridePendingTransition(0, R.anim.activity_alpha_out);
			break;
			
		case R.id.clear_layout_btn:
			setResult(2001);
			finish();
			overridePendingTransition(0, R.anim.activity_alpha_out);
			break;
			
		case R.id.clear_layout:
			setResult(2001);
			finish();
			overridePendingTransition(0, R.anim.activity_alpha_out);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 键盘点击事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(2001);
			finish();
			overridePendingTransition(0, R.anim.activity_alpha_out);
			result = super.onKeyDown(keyCode, event);
		} else if (keyCode == KeyEvent.KEYCODE_FOCUS
				|| keyCode == KeyEvent.KEYCODE_CAMERA) {
			// 拦截对焦键和拍照键
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}
}
