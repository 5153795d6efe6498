/*
 * Runs a payment page in a WebView and turns the page's final redirect into an activity result.
 * The intent supplies the page url, a title and a type from 1 to 4, and the type selects which
 * result-URL prefix to watch. XZWebViewClient checks each navigation: a decoded URL starting with
 * that prefix carries a JSON result. That result becomes result 2000 when Code is 1, or 2003 with
 * the JSON in the "data" extra, and the screen finishes. Other URLs are loaded in the same
 * WebView, and XZWebChromeClient drives the progress bar. Leaving by the return button or back key
 * gives result 2001.
 */
package yuer.shopkv.com.shopkvyuer.ui.zhensuo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.utils.LogUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshWebView;

public class ZhifuWebViewActivity extends BaseActivity {
	@BindView(R.id.webview)
	PullToRefreshWebView pullWeb;
	WebView mWeb;
	@BindView(R.id.progressBar)
	ProgressBar bar;
	@BindView(R.id.title_txt)
	TextView titleTxt;
	@BindView(R.id.title_return_btn)
	ImageButton returnBtn;
	private String title = "";
	private String url = "";
	/**
	 * Defaults to 1 when the intent has no "type" extra.
	 */
	private int type = 1;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		unbinder = ButterKnife.bind(this);
		mWeb = pullWeb.getRefreshableView();
		Intent intent = getIntent();
		url = intent.getStringExtra("url");
		title = intent.getStringExtra("title");
		type = intent.getIntExtra("type", 1);
		// Without a url, the screen shows a toast and closes without configuring or loading the
		// WebView.
		if (url != null && !url.equals("")) {
			initUi();
		} else {
			UIHelper.showToast(ZhifuWebViewActivity.this, "加载内容失败", null);
			finish();
		}

	};

	protected void onDestroy() {
		// The WebView is detached from its parent before destroyWebView tears it down.
		ViewGroup vg = (ViewGroup) mWeb.getParent();
		vg.removeView(mWeb);
		destroyWebView();
		mWeb = null;
		super.onDestroy();
		System.gc();
	}

	private void destroyWebView() {
		mWeb.stopLoading();
		mWeb.clearFormData();
		mWeb.clearAnimation();
		mWeb.clearDisappearingChildren();
		mWeb.clearHistory();
		mWeb.destroyDrawingCache();
		mWeb.destroy();
	}

	private void webViewLoadComplete() {
		mWeb.clearAnimation();
		mWeb.clearDisappearingChildren();
		mWeb.clearHistory();
		mWeb.destroyDrawingCache();
	}

	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	private void initUi() {
		titleTxt.setText(title);
		returnBtn.setVisibility(View.VISIBLE);
		mWeb.setOverScrollMode(View.OVER_SCROLL_NEVER);
		mWeb.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		// Uses software rendering for the WebView on API 11 and above.
		if (Build.VERSION.SDK_INT >= 11) {
			mWeb.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		mWeb.setWebViewClient(new XZWebViewClient());
		mWeb.setWebChromeClient(new XZWebChromeClient(bar));
		mWeb.getSettings().setLoadWithOverviewMode(true);
		mWeb.getSettings().setUseWideViewPort(true);
		mWeb.getSettings().setAllowFileAccess(true);
		// Disables the cache so every visit fetches the payment page fresh.
		mWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		WebSettings webSettings = mWeb.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(false);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 自动打开窗口
		webSettings.setDomStorageEnabled(true);
		webSettings.setDefaultTextEncodingName("UTF-8");
		mWeb.loadUrl(url);
	}

	@OnClick(R.id.title_return_btn)
	public void onclick(View v) {
		switch (v.getId()) {
		case R.id.title_return_btn:
			setResult(2001);
			finish();
			break;

		default:
			break;
		}
	}

	class XZWebViewClient extends WebViewClient {
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			LogUtil.i("webview_error_url", failingUrl);
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			try {
				// The whole URL is decoded once for the prefix comparison. The part after the
				// prefix is decoded again, so a JSON object encoded a second time becomes plain
				// JSON text.
				String tempUrl = URLDecoder.decode(url, "utf-8");
				LogUtil.i("webview_url", tempUrl);
				// Payment result URLs carry a JSON result after this prefix
				String temp="";
				if (type==1) {
					temp = "http://www.booking-service.example/UOrderZhiPay/shopkv||";
				} else if (type==2) {
					temp = "http://www.booking-service.example/URechargeZhiPayApp/shopkv||";
				}else if (type==3) {
					temp = "http://www.booking-service.example/UVipZhiPay/shopkv||";
				}
				else if(type==4){
					temp="http://www.booking-service.example/UClinicOrderZhiPay/shopkv||";
					
				}
				if (tempUrl.startsWith(temp)) {
					String str = tempUrl.substring(temp.length());
					str = URLDecoder.decode(str, "utf-8");
					JSONObject obj = ModelUtil.getModel(str);
					// If the payload does not parse, a failure toast matching the type is shown,
					// and no result is set before finishing, so the caller gets the default
					// cancelled result.
					if (obj == null) {
						if (type == 1||type==4)
							UIHelper.showToast(ZhifuWebViewActivity.this,
									"预约失败", null);
						else if (type == 2)
							UIHelper.showToast(ZhifuWebViewActivity.this,
									"充值失败", null);
						else if (type == 3)
							UIHelper.showToast(ZhifuWebViewActivity.this,
									"购买失败", null);

					} else {
						int code = ModelUtil.getIntValue(obj, "Code");
						if (code == 1) {
							setResult(2000);
						} else {
							Intent data = new Intent();
							data.putExtra("data", obj.toString());
							setResult(2003, data);
						}
					}
					finish();
					return true;
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				returnBtn.performClick();
				return true;
			}
			// Every non-result URL is loaded in this WebView and reported as handled.
			super.shouldOverrideUrlLoading(view, url);
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// onPageStarted hides the WebView and this shows it again, so only fully loaded pages
			// are visible.
			mWeb.setVisibility(View.VISIBLE);
			webViewLoadComplete();
			System.gc();
			super.onPageFinished(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			mWeb.setVisibility(View.GONE);
			super.onPageStarted(view, url, favicon);
		}
	}

	class XZWebChromeClient extends WebChromeClient {
		private ProgressBar progressBar;

		public XZWebChromeClient(ProgressBar progressBar) {
			this.progressBar = progressBar;
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			updateProgress(newProgress);
		}

		public void updateProgress(int progress) {
			progressBar.setProgress(progress);
			// The bar is hidden at 0 and at its maximum, and shown only while a load is part way
			// through.
			if (progress == progressBar.getMax() || progress == 0) {
				progressBar.setVisibility(View.INVISIBLE);
			} else {
				progressBar.setVisibility(View.VISIBLE);
			}
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through the return button, so it finishes with result 2001 instead of
		// navigating the WebView's history.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnBtn.performClick();
		} else if (keyCode == KeyEvent.KEYCODE_FOCUS) {
		} else if (keyCode == KeyEvent.KEYCODE_CAMERA) {
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
}
