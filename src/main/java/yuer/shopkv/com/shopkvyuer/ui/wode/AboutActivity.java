/*
 * Runs the about screen: it shows the app version, checks for updates, opens the user agreement
 * and hides a switch between test and production settings. The update check posts the local
 * version name to Config.URL.POST_CHECK_USETUP and compares the returned VerNumber with it. If
 * they match, an "already latest" dialog appears; otherwise a dialog offers to download from the
 * returned Url. The agreement row opens WebViewActivity with "url" and "title" extras. Five logo
 * taps within two seconds, allowed only when the version name is "10.0.0", open a dialog whose
 * choices call Config.init, finishAllActivity, the IM and Unicorn logouts and SPUtils resets, then
 * open LoginActivity.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qiyukf.unicorn.api.Unicorn;

import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.BaseApp;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.WebViewActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.ui.login.LoginActivity;
import yuer.shopkv.com.shopkvyuer.utils.AlertDialogUtil;
import yuer.shopkv.com.shopkvyuer.utils.ApkDownloadUtil;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.ImeiUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

public class AboutActivity extends BaseActivity{

	@BindView(R.id.title_return_btn)
	ImageButton returnBtn;

	@BindView(R.id.title_txt)
	TextView titleTxt;

	@BindView(R.id.gengxin_version)
	TextView versionTxt;

	// 连续点击 logo COUNTS 次且在 DURATION 毫秒内，才弹出环境切换
	private static final int COUNTS = 5;
	/**
	 * Holds the times of the last COUNTS logo taps, oldest at index 0. All entries start at zero,
	 * so fewer than five taps cannot pass the check once uptime is past DURATION.
	 */
	private long[] mHits = new long[COUNTS];
	private static final long DURATION = 2000;

	private void getVersion(){
		HttpParamModel pm = new HttpParamModel();
		pm.add("VerNumber" , ImeiUtil.getVersionName(this));
		// The progress dialog is closed in the handler's startSuccess rather than in onSuccess.
		this.progressUtil.showProgress(null , "检查中...", true);
		httpUtil.post(this, this.getClass().getName(), Config.URL.POST_CHECK_USETUP,pm , new HttpResponseHandler() {
			@Override
			public void onSuccess(JSONObject rsj) {
				String ver = ModelUtil.getStringValue(rsj , "VerNumber");
				// This is an exact string comparison: server "1.2.1" against local "1.2.0" offers
				// an update, and so does any other mismatch, including a lower server version.
				if(ver.equals(ImeiUtil.getVersionName(AboutActivity.this)))
					showGengxinNoDialog();
				else
					showGengxinYesDialog(ModelUtil.getStringValue(rsj , "Url") , ModelUtil.getStringValue(rsj , "VerNumber"));
			}
			@Override
			public void startSuccess(int what) {
				progressUtil.hideProgress();
			}
		});
	}

	private void initData() {
		// For example, a version name of "2.3.1" is shown as "版本信息：V2.3.1".
		this.versionTxt.setText(String.format("版本信息：V%s",ImeiUtil.getVersionName(this.getApplicationContext())));
	}

	private void initUi() {
		this.returnBtn.setVisibility(View.VISIBLE);
		this.titleTxt.setText("关于我们");
	}

	private void showGengxinNoDialog(){
		alertDialogUtil.showDialog("检查更新", "已经是最新版本哦~" , "确定" , null);
	}

	private void showGengxinYesDialog(final String Url ,final String VerNumber){
		alertDialogUtil.showDialog("检查更新" , "检查到新版"+VerNumber , "暂不更新" , null ,"立即更新" , new AlertDialogUtil.AlertDialogCallBack() {
			@Override
			public void onClick() {
				// Builds a new ApkDownloadUtil for each tap on the update button and passes it the
				// Url from the server response.
				new ApkDownloadUtil(AboutActivity.this).apkDownload(Url);
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.initMainView(R.layout.activity_title , R.layout.activity_about);
		UIHelper.initSystemBar(this);
		initUi();
		initData();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is routed through the return button, so it follows the same path as a tap (result
		// 2001, then finish) and returns true.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			returnBtn.performClick();
		else if ((keyCode == KeyEvent.KEYCODE_FOCUS) || (keyCode == KeyEvent.KEYCODE_CAMERA))
			return true;
		else
			return super.onKeyDown(keyCode, event);
		return true;
	}

	@OnClick({R.id.title_return_btn,R.id.about_gengxin_layout,R.id.about_xieyi_layout,R.id.logo})
	public void onclick(View v) {
		switch (v.getId()) {
			case R.id.title_return_btn:
				// The 2001 result tells the caller that the screen was left by the return button
				// or back key.
				setResult(2001);
				finish();
				break;
			case R.id.about_gengxin_layout:
				getVersion();
				break;
			case R.id.about_xieyi_layout:
				Intent intent = new Intent();
				intent.putExtra("url", Config.URL.POST_REG_XIEYI);
				intent.putExtra("title", "用户协议");
				intent.setClass(this, WebViewActivity.class);
				startActivity(intent);
				break;
			case R.id.logo:
				// The environment switch responds only when the installed version name is exactly
				// "10.0.0"; any other version ignores logo taps.
				if(ImeiUtil.getVersionName(this.getApplicationContext()).equals("10.0.0")){
					// Shifts the history left by one and appends the current time, so mHits[0]
					// becomes the tap four taps earlier. For taps at 0, 300, 600, 900 and 1200 ms,
					// mHits[0]=0 ≥ 1200−2000, so the dialog opens. The array is not reset
					// afterwards, so one more quick tap opens it again.
					System.arraycopy(mHits, 1, mHits, 0, mHits.length-1);
					mHits[mHits.length-1] = SystemClock.uptimeMillis();
					if (mHits[0] >= (SystemClock.uptimeMillis()-DURATION)) {
						alertDialogUtil.showDialog("测试大人你好~" , "亲，你想切换到哪种环境呢" , "测试", new AlertDialogUtil.AlertDialogCallBack() {
							@Override
							public void onClick() {
								// true selects the test settings here, and the "正式" choice below
								// passes false; both branches then run the same logout and sign-in
								// steps.
								Config.init(true);
								((BaseApp)getApplicationContext()).finishAllActivity();
								AboutActivity.this.loginOutIm();
								Unicorn.setUserInfo(null);
								Unicorn.logout();
								// Clearing the stored login flag and sign-in time makes
								// LoginActivity start from a signed-out state under the new
								// settings.
								SPUtils.setIsLogin(AboutActivity.this , false);
								SPUtils.setQiandaotime(AboutActivity.this ,"");
								Intent intent = new Intent();
								intent.setClass(AboutActivity.this , LoginActivity.class);
								startActivity(intent);
							}
						} , "正式", new AlertDialogUtil.AlertDialogCallBack() {
							@Override
							public void onClick() {
								Config.init(false);
								((BaseApp)getApplicationContext()).finishAllActivity();
								AboutActivity.this.loginOutIm();
								Unicorn.setUserInfo(null);
								Unicorn.logout();
								SPUtils.setIsLogin(AboutActivity.this , false);
								SPUtils.setQiandaotime(AboutActivity.this ,"");
								Intent intent = new Intent();
								intent.setClass(AboutActivity.this , LoginActivity.class);
								startActivity(intent);
							}
						});
					}
				}
				break;
		}
	}
}
