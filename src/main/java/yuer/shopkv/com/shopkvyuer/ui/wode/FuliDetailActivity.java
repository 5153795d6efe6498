/*
 * Loads one card's detail by the "cardDetailID" extra, shows it, and lets the user redeem it.
 * onCreate builds a hidden scroll view and a code-made WebView, shows progress and posts the
 * detail request. On success, initData picks the unused or used look from "pwd", fills image,
 * price and title from the first "carddetail" entry, and loads its "Describe" HTML; the WebView's
 * onPageFinished then reveals the page. Tapping img_btn while the price shows posts the use
 * request, whose success switches to the used look and sets isUpdata so the return button finishes
 * with code 2000. Links starting with GUANGGAO_GOTO carry JSON handed to guanggaoGo, and the page
 * can open fullscreen video through JSInterface.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseFragmentActivity;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.DoubleUtil;
import yuer.shopkv.com.shopkvyuer.utils.JsInterface;
import yuer.shopkv.com.shopkvyuer.utils.LogUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.utils.ImageLoad;
import yuer.shopkv.com.shopkvyuer.view.videoplayer.JCVideoPlayer;
import yuer.shopkv.com.shopkvyuer.view.videoplayer.JCVideoPlayerStandard;

public class FuliDetailActivity extends BaseFragmentActivity {

	@BindView(R.id.title_detail)
	TextView fulititle;
	@BindView(R.id.duihuanma_txt_layout)
	LinearLayout duihuanlayout;
	@BindView(R.id.duihuanma_txt)
	TextView duihuantxt;
	@BindView(R.id.fuli_detail_jiage)
	TextView fulijiage;
	@BindView(R.id.fuli_detail_img)
	ImageView imgdetail;
	@BindView(R.id.title_return_btn)
	ImageButton returnBtn;
	@BindView(R.id.title_txt)
	TextView titleTxt;
	@BindView(R.id.fuli_detail_top)
	ImageView topimg;
	@BindView(R.id.fuli_detail_center)
	ImageView centerimg;
	@BindView(R.id.fuli_detail_bottom)
	ImageView bottonimg;
	@BindView(R.id.scorlist)
	ScrollView scroll;
	@BindView(R.id.webview_tab_body)
	LinearLayout detailTabBody;
	@BindView(R.id.img_btn)
	Button img_btn;
	/**
	 * Built in code rather than bound from the layout, and added to detailTabBody in initUi;
	 * onDestroy detaches and destroys it.
	 */
	private WebView contentTxt;
	private SystemBarTintManager tintManager;
	private String picDomain;
	private String cardDetailID;
	/**
	 * Starts empty and is replaced by the response's "result" object, which can be null, so
	 * initData checks it.
	 */
	private JSONObject model=new JSONObject();
	private JsInterface jsInterface = new JsInterface();
	/**
	 * Set to 2 only in enSure's success handler; the return button reads it.
	 */
	private int isUpdata=1;//1 :  不执行更新 2：（已点击）执行更新
	/**
	 * Passed to postNew by getDatas; after the first successful load it stays false for every
	 * later refresh.
	 */
	private boolean showError = true;     // 是否处理error信息.

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initMainView(R.layout.activity_title, R.layout.activity_fuli_detail);
		// Kept because the fullscreen video player is handed this tint manager.
		tintManager = UIHelper.initSystemBar(this);
		cardDetailID=this.getIntent().getStringExtra("cardDetailID");
		initUi();
		progressUtil.showProgress(null, "加载中...", true);
		getDatas();
	}

	private void initUi() {
		// Stays hidden until the WebView finishes loading the description.
		scroll.setVisibility(View.GONE);
		returnBtn.setVisibility(View.VISIBLE);
		titleTxt.setText("福利详情");
		UIHelper.imgHeight(topimg, 3, 0, FuliDetailActivity.this, 0);
		UIHelper.imgHeight(centerimg, 34, 0, FuliDetailActivity.this, 0);
		UIHelper.imgHeight(bottonimg, 3, 0, FuliDetailActivity.this, 0);

		contentTxt = new WebView(this);
		contentTxt.setVerticalScrollBarEnabled(false);
		contentTxt.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		contentTxt.setWebChromeClient(new XZWebChromeClient());
		contentTxt.setWebViewClient(new XZWebViewClient());
		// The player is started through runOnUiThread, so the click may be reported from any
		// thread.
		jsInterface.setWvClientClickListener(new JsInterface.wvClientClickListener() {
			@Override
			public void wvHasClickEnvent(String videoIm) {
				FuliDetailActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Both are static, so they hold for any player started afterwards, not
						// only this one.
						JCVideoPlayer.isShowfullscreenButton = false;
						JCVideoPlayer.isShowfulltintManager = tintManager;
						JCVideoPlayerStandard.startFullscreen(FuliDetailActivity.this, JCVideoPlayerStandard.class, videoIm
								, "");
					}
				});
			}
		});
		// Page scripts reach the interface under the name "JSInterface".
		contentTxt.addJavascriptInterface(jsInterface, "JSInterface");
		WebSettings webSettings = contentTxt.getSettings();
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setJavaScriptEnabled(true);// 是否可用javascript
		// 设置不支持缩放
		webSettings.setSupportZoom(false);
		// 设置不出现缩放工具
		webSettings.setBuiltInZoomControls(false);
		// 设置支持JS的弹窗对话框
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setDomStorageEnabled(true);
		// 设置编码格式
		webSettings.setDefaultTextEncodingName("UTF-8");
		detailTabBody.addView(contentTxt);
	}

	public void enSure(){
		progressUtil.showProgress(null, "加载中...", true);
		JSONObject jsonObject = new JSONObject();
		// The request body is {"carddetailid": cardDetailID}, the same key getDatas sends.
		ModelUtil.setModelValue(jsonObject, "carddetailid", cardDetailID);
		httpUtil.postNew(this, this.getClass().getName(), Config.URL.POST_CARD_COUPON_USE_METHD, jsonObject, new HttpResponseHandler() {
			@Override
			public void startSuccess(int requestCode) {
				progressUtil.hideProgress();
			}

			@Override
			public void onSuccess(JSONObject response) {
				// From here the return button finishes with code 2000 instead of no result.
				isUpdata=2;
				// The response's "result" string is shown as the code, giving the same used look
				// that initData shows for a non-empty "pwd".
				duihuantxt.setText(ModelUtil.getStringValue(response, "result"));
				fulijiage.setVisibility(View.GONE);
				duihuanlayout.setVisibility(View.VISIBLE);
				img_btn.setBackgroundResource(R.color.fengexian);
				img_btn.setText("已使用");
			}
		});
	}

	public void getDatas(){
		JSONObject paramJson = new JSONObject();
		ModelUtil.setModelValue(paramJson, "carddetailid", cardDetailID);
		httpUtil.postNew(this, this.getClass().getName(), Config.URL.POST_CARD_COUPON_DETAIL_METHD, paramJson, new HttpResponseHandler() {
			@Override
			public void startSuccess(int requestCode) {
				progressUtil.hideProgress();
			}

			@Override
			public void onSuccess(JSONObject response) {
				showError = false;
				showContent();
				model = ModelUtil.getModel(response, "result");
				picDomain = ModelUtil.getStringValue(response,"picdomain");
				initData();
			}

			@Override
			public void onError() {
				showError();
			}
		},showError);
	}

	public void initData(){
		if(model!=null){
			String pwd=	ModelUtil.getStringValue(model,"pwd");
			// An empty or missing "pwd" means unused: the price is visible and the button is
			// yellow with "立即使用". onclick tests the price's visibility to decide whether img_btn
			// redeems.
			if(TextUtils.isEmpty(pwd)){
				fulijiage.setVisibility(View.VISIBLE);
				duihuanlayout.setVisibility(View.GONE);
				img_btn.setBackgroundResource(R.color.huang);
				img_btn.setText("立即使用");
			}else {
				fulijiage.setVisibility(View.GONE);
				duihuanlayout.setVisibility(View.VISIBLE);
				img_btn.setBackgroundResource(R.color.fengexian);
				img_btn.setText("已使用");
				duihuantxt.setText(pwd);
			}
			JSONArray  carddetails=ModelUtil.getArrayValue(model, "carddetail");
			// Only the first entry is used. With a missing or empty array nothing is loaded into
			// the WebView, so onPageFinished never reveals the scroll view.
			if(carddetails!=null&&carddetails.length()>0){
				JSONObject carddetail= ModelUtil.getModel(carddetails, 0);
				ImageLoad.loadImg(this,picDomain,ModelUtil.getStringValue(carddetail,
						"Img"),imgdetail);
				// The text is "¥ " plus the formatted Value; the span over characters 0 to 2
				// shrinks just the "¥" and the space to 65% of the text size.
				SpannableStringBuilder builder = new SpannableStringBuilder("¥ "+ DoubleUtil.getPrice2(ModelUtil.getDoubleValue(carddetail,"Value")));
				RelativeSizeSpan sizeSpan = new RelativeSizeSpan(.65f);
				builder.setSpan(sizeSpan,0,2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				fulijiage.setText(builder);
				fulititle.setText(ModelUtil.getStringValue(carddetail,"Name"));
				// Every "%s" in the R.string.html template is replaced by the Describe HTML, and
				// the result is loaded with an empty base URL.
				contentTxt.loadDataWithBaseURL("",	getString(R.string.html).replace("%s",ModelUtil.getStringValue(carddetail,"Describe")), "text/html", "utf-8", "");
			}
		}
	}


	@Override
	protected void refresh() {
		progressUtil.showProgress(null, "加载中...", true);
		getDatas();
	}

	/**
	 * stopLoading comes first and destroy last, since the WebView must not be used after destroy.
	 */
	private void destroyWebView(){
		if(contentTxt!=null){
			contentTxt.stopLoading();
			contentTxt.clearFormData();
			contentTxt.clearAnimation();
			contentTxt.clearDisappearingChildren();
			contentTxt.clearHistory();
			contentTxt.destroyDrawingCache();
			contentTxt.destroy();
		}
	}
	/**
	 * Runs after each page finishes, so the WebView keeps no back history.
	 */
	private void webViewLoadComplete(){
		if(contentTxt!=null){
			contentTxt.clearAnimation();
			contentTxt.clearDisappearingChildren();
			contentTxt.clearHistory();
			contentTxt.destroyDrawingCache();
		}
	}
	@Override
	protected void onDestroy() {
		// The WebView is removed from its parent before it is destroyed and the field is dropped.
		if(contentTxt!=null){
			((ViewGroup) contentTxt.getParent()).removeView(contentTxt);
			destroyWebView();
			contentTxt =null;
			super.onDestroy();
			System.gc();
		}
	}

	class XZWebChromeClient extends WebChromeClient {

	}

	class XZWebViewClient extends WebViewClient {
		@Override
		public void onPageFinished(WebView view, String url) {
			// Also hides progress, then reveals the scroll view once the description has rendered.
			progressUtil.hideProgress();
			webViewLoadComplete();
			scroll.setVisibility(View.VISIBLE);
			System.gc();
			super.onPageFinished(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// If decoding fails, the raw URL is kept and checked instead.
			String decodedUrl = url;
			try {
				decodedUrl = URLDecoder.decode(url, "utf-8");
			} catch (Exception e) {
				e.printStackTrace();
			}
			LogUtil.i("webview_url", decodedUrl);
			// The text after the prefix is parsed as JSON. Returning true stops the WebView from
			// loading the link even when parsing yields null.
			if (decodedUrl.startsWith(Config.WEBVIEW_TYPE.GUANGGAO_GOTO)) {
				JSONObject jsonObject = ModelUtil.getModel(decodedUrl.substring(Config.WEBVIEW_TYPE.GUANGGAO_GOTO.length()));
				if (jsonObject != null) {
					guanggaoGo(jsonObject);
				}
				return true;
			}else {
				super.shouldOverrideUrlLoading(view, url);
			}
			// Other URLs return false, so the WebView loads them itself.
			return false;
		}
	}

	@Override  
	public void onBackPressed() {
		if (!JCVideoPlayer.backPress()) {
			super.onBackPressed();
		}
	}

	// Back leaves fullscreen video or triggers the return button; focus and camera keys are swallowed
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here without calling super. Unless the player handles it, the return
		// button's click decides how the screen closes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!JCVideoPlayer.backPress()) {
				returnBtn.performClick();
			}
		}else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
			return true;
		}else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Stops all video playback whenever the screen is paused.
		JCVideoPlayer.releaseAllVideos();
	}

	@OnClick({R.id.title_return_btn,R.id.img_btn})
	public void onclick(View btn){
		switch (btn.getId()) {
			case R.id.title_return_btn:
				// With no redemption the screen closes with no result; after one, code 2000 tells
				// the caller.
				if(isUpdata==1){
					finish();
				}else {
					setResult(2000);
					finish();
				}
				break;
			case R.id.img_btn:
				// The price is hidden once the card is used, so repeated taps after redeeming do
				// nothing.
				if(fulijiage.getVisibility()==View.VISIBLE){
					enSure();
				}
				break;
			default:
				break;
		}
	}
	
}
