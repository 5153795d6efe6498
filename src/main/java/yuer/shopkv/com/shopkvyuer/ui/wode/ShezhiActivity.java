/*
 * Runs the settings screen. initUi hides the password-change row when no user phone is stored, and
 * sets the push switch image from the stored push flag. One click handler dispatches on view id:
 * the return button and the back key finish with result 2001, the push row flips the stored flag,
 * its image and the push registration together, the phone row dials the number shown, and the
 * password row opens MimaXiugaiActivity under request 1010. When that request comes back with
 * result 2000, this screen passes 2000 on and closes. Logout asks for confirmation first, then
 * ends the session and reopens MainActivity.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qiyukf.unicorn.api.Unicorn;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.BaseApp;
import yuer.shopkv.com.shopkvyuer.ui.MainActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.utils.AlertDialogUtil;
import yuer.shopkv.com.shopkvyuer.utils.ImeiUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

public class ShezhiActivity extends BaseActivity {

	@BindView(R.id.title_return_btn)
	ImageButton returnBtn;
	@BindView(R.id.title_txt)
	TextView titleTxt;
	@BindView(R.id.phone_txt)
	TextView phoneTxt;
	@BindView(R.id.shezhi_checkbox)
	ImageView checkBox;
	@BindView(R.id.shezhi_mima_layout)
	RelativeLayout xiugaiLayout;

	private void initUi() {
		returnBtn.setVisibility(View.VISIBLE);
		titleTxt.setText("设置");

		// TextUtils.isEmpty treats null and "" alike, so a user without a stored phone never sees
		// the password-change row.
		if (TextUtils.isEmpty(SPUtils.getUserPhone(ShezhiActivity.this))) {
			xiugaiLayout.setVisibility(View.GONE);
		} else {
			xiugaiLayout.setVisibility(View.VISIBLE);
		}

		// The image follows the same stored flag that the push-row click reads, so the switch and
		// the flag start out in step.
		if (SPUtils.getIsPush(ShezhiActivity.this)) {
			checkBox.setImageResource(R.drawable.switch_select);
		} else {
			checkBox.setImageResource(R.drawable.switch_no_select);
		}
	}

	private void showTuichuDialog() {
		// Only the confirm button carries a callback; the cancel button gets null.
		alertDialogUtil.showDialog("退出", "您是否退出登录?", "取消", null, "确定",
				new AlertDialogUtil.AlertDialogCallBack() {

					@Override
					public void onClick() {
						((BaseApp) getApplicationContext()).finishAllActivity();
						loginOutIm();
						Unicorn.setUserInfo(null);
						Unicorn.logout();
						SPUtils.setIsLogin(ShezhiActivity.this, false);
						SPUtils.setQiandaotime(ShezhiActivity.this, "");
						Intent intent = new Intent();
						intent.setClass(ShezhiActivity.this, MainActivity.class);
						startActivity(intent);
					}
				});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Example: the password screen returns 2000 for request 1010, so this screen also sets
		// 2000 and finishes, and its caller gets 2000 in turn. Every other request and result pair
		// only reaches super.
		switch (requestCode) {
		case 1010:
			switch (resultCode) {
			case 2000:
				setResult(2000);
				finish();
				break;

			default:
				break;
			}
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initMainView(R.layout.activity_title, R.layout.activity_shezhi);
		UIHelper.initSystemBar(this);
		initUi();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Stays true for back, focus and camera, so those keys count as consumed here.
		boolean ret = true;

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Routing back through the return button means both exits give the same 2001 result.
			returnBtn.performClick();
			break;
		// Focus and camera keys are swallowed without action.
		case KeyEvent.KEYCODE_FOCUS:
		case KeyEvent.KEYCODE_CAMERA:
			break;
		default:
			ret = super.onKeyDown(keyCode, event);
			break;
		}

		return ret;
	}

	@OnClick({ R.id.shezhi_mima_layout, R.id.shezhi_tuichudenglu_btn,
			R.id.shezhi_about_layout, R.id.title_return_btn,
			R.id.shezhi_phone_layout, R.id.shezhi_checkbox_btn })
	public void onclick(View view) {
		switch (view.getId()) {
		case R.id.title_return_btn:
			// Result 2001 marks a plain return, as opposed to 2000, which is forwarded after a
			// password change.
			setResult(2001);
			finish();
			break;
		case R.id.shezhi_checkbox_btn:
			// The stored flag decides the direction: true turns push off and unregisters, false
			// turns it on and registers.
			if (SPUtils.getIsPush(ShezhiActivity.this)) {
				SPUtils.setIsPush(ShezhiActivity.this, false);
				checkBox.setImageResource(R.drawable.switch_no_select);
				XGPushManager.unregisterPush(ShezhiActivity.this);
			} else {
				SPUtils.setIsPush(ShezhiActivity.this, true);
				checkBox.setImageResource(R.drawable.switch_select);
				// Registers under the value ImeiUtil returns. Both callbacks are empty, so the
				// screen never reacts to the outcome of the registration.
				XGPushManager.registerPush(ShezhiActivity.this,
						ImeiUtil.getImei(ShezhiActivity.this),
						new XGIOperateCallback() {

							@Override
							public void onSuccess(Object arg0, int arg1) {
							}

							@Override
							public void onFail(Object arg0, int arg1,
									String arg2) {
							}
						});
			}
			break;
		case R.id.shezhi_phone_layout:
			// Any exception from dialing is printed and swallowed, and the screen stays as it is.
			try {
				UIHelper.gotoBohao(ShezhiActivity.this, phoneTxt.getText()
						.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.shezhi_mima_layout: {
			Intent intent = new Intent();
			intent.setClass(ShezhiActivity.this, MimaXiugaiActivity.class);
			// Request code 1010 is the one onActivityResult checks for.
			startActivityForResult(intent, 1010);
			break;
		}
		case R.id.shezhi_tuichudenglu_btn:
			showTuichuDialog();
			break;
		case R.id.shezhi_about_layout: {
			Intent intent = new Intent();
			intent.setClass(ShezhiActivity.this, AboutActivity.class);
			startActivity(intent);
			break;
		}
		default:
			break;
		}
	}
}
