/*
 * Hosts one web page in a WebView and turns its navigation into a result for a caller waiting on
 * another thread. onCreate reads the url extra, builds and configures the WebView, and loads the
 * url. AuthWebViewClient then handles each link passed to shouldOverrideUrlLoading: it loads
 * ordinary links itself, hands scheme links to an external app, and turns quit URLs into a value
 * in the static p.a. finish is overridden so that every exit, including the back key, first
 * notifies the AuthTask.a_4 monitor, so p.a must be written before finish runs. A 30 second
 * timeout task is armed on each page start and cleared on page finish and in onDestroy.
 */
package com.alipay.sdk.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.alipay.sdk.util.i;

import java.lang.reflect.Method;
import java.net.URLDecoder;

/**
 * h5处理类
 */
@SuppressLint("DefaultLocale")
public class H5AuthActivity extends Activity {
	private Handler handler;
	com.alipay.sdk.widget.a progressDialog;
	private WebView webView;
	/**
	 * Only ever set to true, by onReceivedError; onBackPressed reads it to decide whether to
	 * report a network error.
	 */
	private boolean pageError;
	/**
	 * When true, the next SSL error is accepted without prompting and the flag goes back to false,
	 * so it covers exactly one error.
	 */
	boolean sslProceedOnce;

	/**
	 * Timeout task built from d with this activity; it is posted in onPageStarted and removed in
	 * onPageFinished and onDestroy.
	 */
	private Runnable timeoutRunnable = new d(this);
	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String url;
		// Missing extras, or any exception while reading them, ends the activity before any view
		// is built.
		try {
			Bundle extras = getIntent().getExtras();

			if (extras == null) {
				finish();

				return;
			}
			url = extras.getString("url");
		} catch (Exception ignored) {
			finish();

			return;
		}

		// The url must also pass i.b, otherwise the activity finishes without showing anything.
		if (!i.b(url)) {
			finish();

			return;
		}

		// requestWindowFeature has to run before setContentView, which throws once content has
		// been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.handler = new Handler(getMainLooper());

		LinearLayout rl = new LinearLayout(getApplicationContext());
		LinearLayout.LayoutParams rlLp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);

		rl.setOrientation(LinearLayout.VERTICAL);
		setContentView(rl, rlLp);

		this.webView = new WebView(getApplicationContext());

		// The same params object is reused for the WebView with weight 1, so it takes the
		// remaining height of the vertical layout.
		rlLp.weight = 1;

		this.webView.setVisibility(View.VISIBLE);
		rl.addView(this.webView, rlLp);

		WebSettings webSetting = this.webView.getSettings();
		String agent = webSetting.getUserAgentString();
		// The suffix from i.c is appended to the WebView's default agent rather than replacing it.
		agent += i.c(getApplicationContext());
		webSetting.setUserAgentString(agent);
		webSetting
				.setRenderPriority(WebSettings.RenderPriority.HIGH);
		webSetting.setSupportMultipleWindows(true);
		webSetting.setJavaScriptEnabled(true);
		webSetting.setSavePassword(false);
		webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
		// Raises the minimum font size by 8 over whatever the WebView reports, so a minimum of N
		// becomes N + 8.
		webSetting.setMinimumFontSize(webSetting
				.getMinimumFontSize() + 8);
		webSetting.setAllowFileAccess(false);
		webSetting.setTextSize(WebSettings.TextSize.NORMAL);
		this.webView.setVerticalScrollbarOverlay(true);
		this.webView.setWebViewClient(new AuthWebViewClient());
		this.webView.setDownloadListener(new b(this));
		this.webView.loadUrl(url);

		this.webView.setDownloadListener(new c(this));

		// setDomStorageEnabled is reached by reflection and any failure is ignored, so DOM storage
		// keeps its default wherever the call fails.
		if (Build.VERSION.SDK_INT >= 7) {
			try {
				Method setDomStorage = this.webView.getSettings().getClass().getMethod(
						"setDomStorageEnabled", new Class[] { Boolean.TYPE });
				if (setDomStorage != null) {
					setDomStorage.invoke(this.webView.getSettings(), new Object[] { Boolean.TRUE });
				}
			} catch (Exception ignored) {
				;
			}
		}

		try {
			this.webView.removeJavascriptInterface("searchBoxJavaBridge_");
			this.webView.removeJavascriptInterface("accessibility");
			this.webView
					.removeJavascriptInterface("accessibilityTraversal");
		} catch (Throwable ignored) {
			// fall back to reflection where the method is not directly callable
			try {
				Method removeInterface = this.webView.getClass().getMethod(
						"removeJavascriptInterface");
				if (removeInterface != null) {
					removeInterface.invoke(this.webView, "searchBoxJavaBridge_");
					removeInterface.invoke(this.webView, "accessibility");
					removeInterface.invoke(this.webView, "accessibilityTraversal");
				}
			} catch (Throwable ignoredAgain) {
				;
			}
		}

		if (Build.VERSION.SDK_INT >= 19) {
			// Mode 1 is WebSettings.LOAD_CACHE_ELSE_NETWORK: cached copies are used even when
			// expired, and only API 19 and above get this setting.
			this.webView.getSettings().setCacheMode(1);
		}
	}

	public void onBackPressed() {
		// With history and a recorded error, the network-error result is stored and the activity
		// closes. With history and no error, the press is consumed and nothing changes. With no
		// history, p.a() is stored and the activity closes.
		if (this.webView.canGoBack()) {
			if (this.pageError) {
				q errCode = q.a(q.NETWORK_ERROR.a());
				p.a = p.a(errCode.a(), errCode.b(),"");
				finish();
			}
		} else {
			p.a = p.a();
			finish();
		}
	}

	/**
	 * Every close goes through here, so the waiter on AuthTask.a_4 is woken before the activity
	 * actually finishes.
	 */
	public void finish() {
		notifyAuthTask();
		super.finish();
	}

	/**
	 * Creates the dialog on first use. If showing it throws, the reference is dropped so the next
	 * call builds a new one.
	 */
	private void showProgressDialog() {
		if (this.progressDialog == null) {
			this.progressDialog = new com.alipay.sdk.widget.a(this,"正在加载");
		}

		try {
			this.progressDialog.a();
		} catch (Exception ignored) {
			this.progressDialog = null;
		}

	}

	/**
	 * The reference is cleared even when there was no dialog, so the next show always starts from
	 * a fresh check.
	 */
	private void dismissProgressDialog() {
		if (this.progressDialog != null) {
			this.progressDialog.b();
		}

		this.progressDialog = null;
	}

	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	final class AuthWebViewClient extends WebViewClient {
		private AuthWebViewClient() {
		}

		public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			H5AuthActivity.this.pageError = true;
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

		public final void onReceivedSslError(WebView view,
											 SslErrorHandler sslHandler, SslError error) {
			// Every SSL error is reported through the statistic call first. Then either the
			// one-shot flag lets it proceed, or the handler is passed to e on the UI thread.
			com.alipay.sdk.app.statistic.a.a("net", "SSLAUTHError", "证书错误");
			if (H5AuthActivity.this.sslProceedOnce) {
				sslHandler.proceed();
				H5AuthActivity.this.sslProceedOnce = false;
			} else {
				H5AuthActivity.this.runOnUiThread(new e(this, sslHandler));
			}

		}

		public final boolean shouldOverrideUrlLoading(WebView view,
													  String url) {
			// Scheme links are matched without regard to case. The two exact quit URLs finish with
			// p.a(). A link with a result query is parsed into p.a. Any other link is loaded into
			// the same view. Empty urls fall straight to the return.
			if (!TextUtils.isEmpty(url)) {
				if (!url.toLowerCase().startsWith(
								"alipays://platformapi/startApp?".toLowerCase())
						&& !url.toLowerCase().startsWith(
						"intent://platformapi/startapp?".toLowerCase())) {
					if (!TextUtils.equals(url, "sdklite://h5quit")
							&& !TextUtils.equals(url, "http://m.alipay.com/?action=h5quit")) {
						if (url.startsWith("sdklite://h5quit?result=")) {
							try {
								String resultPart = url.substring(url
										.indexOf("sdklite://h5quit?result=")
										+ "sdklite://h5quit?result=".length());
								int endCode = Integer
										.parseInt(resultPart.substring(resultPart
												.lastIndexOf("&end_code=")
												+ "&end_code=".length()));
								String result;
								q statusCode;
								// Only an end code equal to q.SUCCEEDED.a() carries the decoded
								// result. Any other code is stored as q.FAILED with an empty
								// result.
								if (endCode == q.SUCCEEDED.a()) {
									result = URLDecoder.decode(url);
									result = result
											.substring(
													result.indexOf("sdklite://h5quit?result=")+"sdklite://h5quit?result=".length(),
													result.lastIndexOf("&end_code="));
									statusCode = q
											.a(endCode);
									p.a = p.a(statusCode.a(),
											statusCode.b(), result);
								} else {
									statusCode = q.a(q.FAILED.a());
									p.a = p.a(statusCode.a(),
											statusCode.b(),"");
								}
							} catch (Exception ignored) {
								// A missing or non-numeric end code, or any other parse exception,
								// stores p.b() instead.
								p.a = p.b();
							}

							// h runs on the UI thread whatever the parse outcome, after p.a has
							// already been written.
							final h quitRunnable = new h(this);
							H5AuthActivity.this.runOnUiThread(quitRunnable);
						} else {
							view.loadUrl(url);
						}
					} else {
						p.a = p.a();
						H5AuthActivity.this.finish();
					}
				} else {
					try {
						// If the package lookup returns null, the link is dropped. A non-null
						// signature that differs from the constant is only reported. A matching or
						// null signature goes on to launch.
						i.a pkgInfo = i.a(
								H5AuthActivity.this,
								"com.eg.android.AlipayGphone");
						if (pkgInfo != null) {
							// only hand the link to the Alipay client when its signature matches
							String packageSign = i
									.a(pkgInfo.a);
							if (packageSign != null
									&& !TextUtils
									.equals(packageSign,
											"b6cbad6cbd5ed0d209afc69ad3b7a617efaae9b3c47eabe0be42d924936fa78c8001b1fd74b079e5ff9690061dacfa4768e981a526b9ca77156ca36251cf2f906d105481374998a7e6e6e18f75ca98b8ed2eaf86ff402c874cca0a263053f22237858206867d210020daa38c48b20cc9dfd82b44a51aeb5db459b22794e2d649")) {
								com.alipay.sdk.app.statistic.a
										.a("biz","ClientSignError", packageSign);

							} else {
								if (url.startsWith("intent://platformapi/startapp")) {
									// The intent form is rewritten to the startApp scheme before
									// an ACTION_VIEW intent is fired at it. Any throwable here is
									// swallowed and the link is simply not opened.
									url = url.replaceFirst("intent://platformapi/startapp\\?", "alipays://platformapi/startApp?");
								}
								Intent intent = new Intent("android.intent.action.VIEW",Uri.parse(url));
								H5AuthActivity.this.startActivity(intent);

							}
						}
					} catch (Throwable ignored) {
						;
					}
				}
			}

			// Always claims the navigation, so the WebView never follows a link on its own. Plain
			// links only load through view.loadUrl above.
			return true;
		}

		public final void onPageStarted(WebView view, String url,Bitmap favicon) {
			showProgressDialog();
			// Each page start posts another timeout; only onPageFinished or onDestroy removes it.
			H5AuthActivity.this.handler.postDelayed(timeoutRunnable, 30000L);
			super.onPageStarted(view, url, favicon);
		}

		public final void onPageFinished(WebView view, String url) {
			dismissProgressDialog();
			H5AuthActivity.this.handler.removeCallbacks(timeoutRunnable);
		}
	}
	protected void onDestroy() {
		super.onDestroy();
		if (this.handler != null) {
			// Cancels a pending timeout so it cannot run after the activity is gone.
			this.handler.removeCallbacks(timeoutRunnable);
		}
		if (this.webView != null) {
			this.webView.removeAllViews();

			try {
				this.webView.destroy();
			} catch (Throwable ignored) {
				;
			}

			this.webView = null;
			this.webView = null;
		}


	}

	private static void notifyAuthTask() {
		// notify must be called while holding the lock object's monitor, hence the synchronized
		// block; it wakes one thread waiting on AuthTask.a_4.
		Object lockObject = AuthTask.a_4;
		synchronized (lockObject) {
			try {
				lockObject.notify();
			} catch (Exception ignored) {
				;
			}
		}
	}
}
