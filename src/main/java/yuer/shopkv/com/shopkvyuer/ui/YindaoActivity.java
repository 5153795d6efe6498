/*
 * Shows a swipeable series of guide pages with a circle indicator that follows the pager, and
 * chains two permission prompts. onCreate binds the views, passes the "content" intent extra into
 * the page adapter, and starts the first prompt with request code 1. onRequestPermissionsResult
 * answers code 1 by starting a second prompt with code 2, so the prompts appear one after the
 * other.
 */
package yuer.shopkv.com.shopkvyuer.ui;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.adapter.YindaoPageFragmentAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseFragmentActivity;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.pageindicator.CirclePageIndicator;

public class YindaoActivity extends BaseFragmentActivity {

	private YindaoPageFragmentAdapter mAdapter;

	@BindView(R.id.pager)
	ViewPager mPager;

	@BindView(R.id.indicator)
	CirclePageIndicator indicator;

	private String content;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yindao);
		ButterKnife.bind(this);
		setKouLing(false);
		// Both prompts run only on API 16 and up, the level at which READ_EXTERNAL_STORAGE was
		// introduced.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			UIHelper.showJurisdiction(this,Manifest.permission.READ_EXTERNAL_STORAGE,Config.PERMISSION.STORAGE_TITLE,Config.PERMISSION.STORAGE_CONTEXT,1);
		}
		UIHelper.initSystemBar(this, R.color.beijintoumin);
		UIHelper.changeTitleColor(this, 2);
		// content is null if the launching intent lacks the extra; it is handed to the adapter
		// unchanged.
		content =  getIntent().getStringExtra("content");
		mAdapter = new YindaoPageFragmentAdapter(getSupportFragmentManager(),content);
		mPager.setAdapter(mAdapter);
		indicator.setViewPager(mPager);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Focus and camera keys are consumed with no action (true is returned), Back closes the
		// guide, and every other key keeps the default handling.
		switch (keyCode) {
			case KeyEvent.KEYCODE_FOCUS:
			case KeyEvent.KEYCODE_CAMERA:
				break;
			case KeyEvent.KEYCODE_BACK:
				finish();
				break;
			default:
				return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   @NonNull String[] permissions, @NonNull int[] grantResults) {
		switch (requestCode) {
			// Code 1 starts the second prompt whatever the grant results were; code 2 has no case,
			// so the chain ends there.
			case 1:
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					UIHelper.showJurisdiction(this,Manifest.permission.ACCESS_FINE_LOCATION,Config.PERMISSION.STORAGE_TITLE,Config.PERMISSION.STORAGE_CONTEXT,2);
				}
				break;
			default:
				break;
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

}
