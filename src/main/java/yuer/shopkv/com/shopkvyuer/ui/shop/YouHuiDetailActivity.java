/*
 * Shows the HTML text passed in the "context" intent extra inside a WebView that is built in code
 * and added to the webbiew_body_layout container. A progress bar stays visible until the page
 * finishes loading. onCreate reads the extra and then calls initUi before initData, because
 * initData loads into the WebView that initUi creates. Link taps whose decoded URL starts with
 * Config.WEBVIEW_TYPE.GUANGGAO_GOTO are caught: the rest of the URL is decoded again, parsed as
 * JSON and passed to guanggaoGo. The back key and clear_layout finish with result 2001, submit_btn
 * finishes without setting a result, and onDestroy detaches and destroys the WebView.
 */
package yuer.shopkv.com.shopkvyuer.ui.shop;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Matcher;

import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.utils.LogUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

public class YouHuiDetailActivity extends BaseActivity {

	@BindView(R.id.webbiew_body_layout)
	LinearLayout detailTabBody;
	/**
	 * Created in initUi rather than bound from the layout, so it is null before initUi runs and
	 * after onDestroy; both cleanup methods check for that.
	 */
	private WebView contentTxt;
	@BindView(R.id.shop_youhui_progress)
	ProgressBar proBar;

	/**
	 * Raw HTML body taken from the intent extra; initData puts it into the html string resource.
	 */
	private String context;

	/**
	 * 销毁webview
	 */
	private void destroyWebView() {
		if (this.contentTxt != null) {
			contentTxt.stopLoading();
			contentTxt.clearFormData();//清除自动完成数据
			contentTxt.clearAnimation();
			contentTxt.clearDisappearingChildren();
			contentTxt.clearHistory();//有关历史记录
			contentTxt.destroyDrawingCache();
			contentTxt.destroy();
		}
	}

	private void initData() {
		String html = getString(R.string.html);
		// Every "%s" in the template becomes the content. quoteReplacement keeps "$" and "\"
		// literal, so content such as "save $5" is inserted as is instead of being read as a
		// reference to group 5, which would throw.
		html = html.replaceAll("%s", Matcher.quoteReplacement(context));
		contentTxt.loadDataWithBaseURL("", html, "text/html", "utf-8", "");
	}

	private void initUi() {
		// Shown before the WebView exists and hidden only in XZWebViewClient.onPageFinished.
		proBar.setVisibility(View.VISIBLE);
		contentTxt = new WebView(this);

		this.contentTxt.setVerticalScrollBarEnabled(false);
		this.contentTxt.setScrollBarStyle(0);
		this.contentTxt.setWebChromeClient(new XZWebChromeClient());
		this.contentTxt.setWebViewClient(new XZWebViewClient());
		WebSettings webSettings = contentTxt.getSettings();
		webSettings.setLoadWithOverviewMode(true);//webview载入的页面是否处与概览模式
		webSettings.setUseWideViewPort(true);//setUseWideViewPort方法设置webview推荐使用的窗口。setLoadWithOverviewMode方法是设置webview加载的页面的模式
		webSettings.setAllowFileAccess(true);
		webSettings.setCacheMode(2);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(false);// 不支持缩放
		webSettings.setBuiltInZoomControls(false);// 不显示缩放工具
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDefaultTextEncodingName("UTF-8");
		// The WebView lives inside this container, and onDestroy removes it from whatever parent
		// it has before destroying it.
		detailTabBody.addView(contentTxt);
	}

	/**
	 * Runs after each page load. Unlike destroyWebView it neither stops nor destroys the view, so
	 * the loaded page stays on screen.
	 */
	private void webViewLoadComplete() {
		if (contentTxt != null){
			contentTxt.clearAnimation();
			contentTxt.clearDisappearingChildren();
			contentTxt.clearHistory();//有关历史记录
			contentTxt.destroyDrawingCache();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.initMainView(-1 , R.layout.activity_youhui_detail);
		UIHelper.initSystemBar(this,R.color.beijintoumin);
		UIHelper.changeTitleColor(this, 2);
		// Must be read before initData, which substitutes this value into the template.
		context = getIntent().getStringExtra("context");
		initUi();
		initData();
	}

	@Override
	protected void onDestroy() {
		if (contentTxt != null) {
			// The WebView is detached from its parent before destroy so the layout no longer
			// refers to a destroyed view.
			ViewGroup parent = (ViewGroup) contentTxt.getParent();
			parent.removeView(contentTxt);
			destroyWebView();
			contentTxt = null;
			super.onDestroy();
			System.gc();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with result 2001 and a fade-out, then still passes through to
		// super.onKeyDown; focus and camera keys are consumed and go no further.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(2001);
			finish();
			overridePendingTransition(0, R.anim.activity_alpha_out);
		} else if ((keyCode == KeyEvent.KEYCODE_FOCUS) || (keyCode == KeyEvent.KEYCODE_CAMERA)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@OnClick({R.id.clear_layout,R.id.submit_btn,R.id.layout})
	public void onclick(View v) {
		// The layout id is bound to this method too but matches no case, so taps on it do nothing.
		switch (v.getId()) {
			case R.id.clear_layout:
				setResult(2001);
				finish();
				overridePendingTransition(0, R.anim.activity_alpha_out);
				break;
			case R.id.submit_btn:
				finish();
				overridePendingTransition(0, R.anim.activity_alpha_out);
				break;
		}
	}

	class XZWebViewClient extends WebViewClient {

		@Override
		public void onPageFinished(WebView view, String url) {
			webViewLoadComplete();
			// Hidden for every finished load, including pages reached through links that were not
			// intercepted.
			proBar.setVisibility(View.GONE);
			System.gc();
			super.onPageFinished(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			try {
				// The URL is decoded once to test the prefix. The payload after the prefix is
				// decoded a second time, so it must arrive encoded twice to become valid JSON.
				String decodedUrl = URLDecoder.decode(url, "utf-8");
				LogUtil.i("webview_url", decodedUrl);
				// 判断是否要跳转
				if (decodedUrl.startsWith(Config.WEBVIEW_TYPE.GUANGGAO_GOTO)) {
					String str = decodedUrl.substring(Config.WEBVIEW_TYPE.GUANGGAO_GOTO.length());
					JSONObject guanggaoModel = ModelUtil.getModel(URLDecoder.decode(str, "utf-8"));
					// A null model is ignored, yet true is still returned, so the WebView never
					// navigates to a GUANGGAO_GOTO URL.
					if (guanggaoModel != null)//判断此model是否存在，不存在则不用处理
						guanggaoGo(guanggaoModel);
					return true;
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
			super.shouldOverrideUrlLoading(view, url);
			return false;
		}
	}

	/**
	 * Has no overrides, so the WebView gets the default chrome behaviour.
	 */
	class XZWebChromeClient extends WebChromeClient {
	}

}
