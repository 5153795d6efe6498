/*
 * Shows one article fetched by id. onCreate reads the "id" extra, hides the scroll view behind a
 * progress dialog and posts the detail request. A parsed response goes through initData, which
 * fills the title, author, HTML body, share text and the banner pager. Click handling routes
 * share-sheet buttons to per-platform share methods, and routes the favorite button to a second
 * request that needs a logged-in user or else opens login. The cached user supplies token and id
 * for both requests and is rebuilt on every resume.
 */
package yuer.shopkv.com.shopkvyuer.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.HashMap;

import cz.msebera.android.httpclient.Header;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.bean.User;
import yuer.shopkv.com.shopkvyuer.bean.home.BiduViewModel;
import yuer.shopkv.com.shopkvyuer.bean.home.HomeAlbumItemModel;
import yuer.shopkv.com.shopkvyuer.bean.home.ShoucangModel;
import yuer.shopkv.com.shopkvyuer.ui.login.LoginActivity;
import yuer.shopkv.com.shopkvyuer.ui.WebViewActivity;
import yuer.shopkv.com.shopkvyuer.ui.adapter.GuanggaoPageFragmentAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseFragmentActivity;
import yuer.shopkv.com.shopkvyuer.ui.zhensuo.ZhuanjiaDetailActivity;
import yuer.shopkv.com.shopkvyuer.utils.GsonUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.LogUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.pageindicator.CirclePageIndicator;

public class BiduActivity extends BaseFragmentActivity {

	@BindView(R.id.title_return_btn)
	ImageButton returnBtn;
	@BindView(R.id.title_txt)
	TextView titleTxt;
	@BindView(R.id.pager)
	ViewPager mPager;
	@BindView(R.id.indicator)
	CirclePageIndicator mIndicator;
	@BindView(R.id.bidu_title_txt)
	TextView titleTxt1;
	@BindView(R.id.bidu_zuozhe_txt)
	TextView zuozheTxt;
	/**
	 * The article HTML is loaded into this WebView by initData; despite the name it is not a
	 * TextView.
	 */
	@BindView(R.id.bidu_content_txt)
	WebView contentTxt;
	/**
	 * Share-sheet overlay: the share button shows it and a tap on the overlay itself hides it.
	 */
	@BindView(R.id.fenxiang_all_layout)
	RelativeLayout fenxiangLayout;
	/**
	 * Stays GONE until the detail request returns with a success status.
	 */
	@BindView(R.id.bidu_main_scroll)
	ScrollView mainScroll;

	/**
	 * Article id from the launching intent; sent as ArticleID in both the detail and favorite
	 * requests.
	 */
	private String id;
	/**
	 * Login snapshot built from SPUtils; it is rebuilt in onResume and read by the favorite branch
	 * and both requests.
	 */
	private User user;
	/**
	 * Assigned only when the detail response parses to a non-null object; initData reads it
	 * without a null check.
	 */
	private BiduViewModel model;

	private GuanggaoPageFragmentAdapter mAdapter;

	@Override
	public void onResume() {
		super.onResume();
		// Rebuilding here means that after the favorite button opens LoginActivity and the user
		// logs in, the next tap sees the new login state and token.
		user = new User(SPUtils.getUserInfo(this), SPUtils.getIsLogin(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bidu);
		unbinder = ButterKnife.bind(this);
		// Also built here because getDatas runs inside onCreate, before the first onResume, and
		// needs the token and user id.
		user = new User(SPUtils.getUserInfo(this), SPUtils.getIsLogin(this));
		id = getIntent().getStringExtra("id");
		// The share SDK is initialized before any share method can run.
		ShareSDK.initSDK(this);
		initUi();
		// Both response callbacks hide the progress dialog, but only onSuccess reveals the scroll
		// view, so a network failure leaves the page blank with a toast.
		mainScroll.setVisibility(View.GONE);
		UIHelper.showProgress(this, null, "努力加载中...");
		getDatas();
	}

	/**
	 * fenxiang_layout has no case and falls to default; binding it makes the inner panel
	 * clickable, so taps there are consumed rather than reaching the overlay that closes the
	 * sheet.
	 */
	@OnClick({ R.id.title_return_btn, R.id.bidu_zan_btn,
			R.id.bidu_fenxiang_btn, R.id.fenxiang_all_layout,
			R.id.fenxiang_layout,
			R.id.fenxiang_pengyouquan_btn, R.id.fenxiang_weixinhaoyou_btn,
			R.id.fenxiang_qqhaoyou_btn, R.id.fenxiang_qqkongjian_btn,
			R.id.fenxiang_sms_btn, R.id.fenxiang_weibo_btn })
	public void onclick(View view) {
		switch (view.getId()) {
		case R.id.title_return_btn:
			finish();
			break;
		case R.id.bidu_fenxiang_btn:
			fenxiangLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.fenxiang_all_layout:
			fenxiangLayout.setVisibility(View.GONE);
			break;
		case R.id.fenxiang_pengyouquan_btn:
			pengyouquanFenxiang();
			break;
		case R.id.fenxiang_weixinhaoyou_btn:
			weixinhaoyouFenxiang();
			break;
		case R.id.fenxiang_qqhaoyou_btn:
			qqFenxiang();
			break;
		case R.id.fenxiang_qqkongjian_btn:
			qqKongjianFenxiang();
			break;
		case R.id.fenxiang_sms_btn:
			smsFenxiang();
			break;
		case R.id.fenxiang_weibo_btn:
			sinaFenxiang();
			break;
		case R.id.bidu_zan_btn:
			// Logged out: a favorite tap only opens LoginActivity, and the favorite is not retried
			// after returning.
			if (user.isLogin()) {
				UIHelper.showProgress(this, null, "收藏中...");
				shoucang();
			} else {
				Intent login = new Intent();
				login.setClass(this, LoginActivity.class);
				startActivity(login);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * One listener is shared by every share method; all three callbacks are empty, so success,
	 * error and cancel give the user no feedback.
	 */
	PlatformActionListener paListener = new PlatformActionListener() {
		
		@Override
		public void onComplete(Platform platform, int action,
				HashMap<String, Object> res) {
		}
		
		@Override
		public void onError(Platform platform, int action, Throwable throwable) {
		}
		
		@Override
		public void onCancel(Platform platform, int action) {
		}
	};

	/**
	 * Posts to WeChat Moments. Title and text come from fields set only in initData, so they are
	 * null if the user shares before the article loads.
	 */
	private void pengyouquanFenxiang() {
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle(fenxiangTitle);
		sp.setTitleUrl("http://www.childcare.example");
		sp.setText(fenxiangContent);
		sp.setImageUrl("http://cdn.childcare.example/120-120.png");// 缩略图
		sp.setUrl("http://www.childcare.example");
		sp.setShareType(4);
		Platform moments = ShareSDK.getPlatform(WechatMoments.NAME);
		moments.setPlatformActionListener(paListener); // 设置分享事件回调
		moments.share(sp);
	}

	private void weixinhaoyouFenxiang() {
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle(fenxiangTitle);
		sp.setTitleUrl("http://www.childcare.example");
		sp.setText(fenxiangContent);
		sp.setImageUrl("http://cdn.childcare.example/120-120.png");// 缩略图
		sp.setUrl("http://www.childcare.example");
		sp.setShareType(4);
		Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
		wechat.setPlatformActionListener(paListener); // 设置分享事件回调
		wechat.share(sp);
	}

	/**
	 * Unlike the two WeChat methods, the QQ friend share sets only the title URL and no separate
	 * url.
	 */
	private void qqFenxiang() {
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle(fenxiangTitle);
		sp.setTitleUrl("http://www.childcare.example");
		sp.setText(fenxiangContent);
		sp.setImageUrl("http://cdn.childcare.example/120-120.png");// 缩略图
		sp.setShareType(4);
		Platform qq = ShareSDK.getPlatform(QQ.NAME);
		qq.setPlatformActionListener(paListener); // 设置分享事件回调
		qq.share(sp);
	}

	/**
	 * The QZone share adds a site name and site URL on top of the common title, text and
	 * thumbnail.
	 */
	private void qqKongjianFenxiang() {
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle(fenxiangTitle);
		sp.setTitleUrl("http://www.childcare.example");
		sp.setText(fenxiangContent);
		sp.setImageUrl("http://cdn.childcare.example/120-120.png");// 缩略图
		sp.setSite("示例站点");
		sp.setSiteUrl("http://www.childcare.example");
		sp.setShareType(4);
		Platform qzone = ShareSDK.getPlatform(QZone.NAME);
		qzone.setPlatformActionListener(paListener); // 设置分享事件回调
		qzone.share(sp);
	}

	/**
	 * SMS sends plain text only: the share title with the site link appended, no image or separate
	 * URL.
	 */
	private void smsFenxiang() {
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setText(fenxiangTitle + "http://www.childcare.example");
		sp.setShareType(Platform.SHARE_TEXT);
		Platform sms = ShareSDK.getPlatform(ShortMessage.NAME);
		sms.setPlatformActionListener(paListener); // 设置分享事件回调
		sms.share(sp);
	}

	/**
	 * Weibo puts the link into the text instead of a title URL, and adds the thumbnail image.
	 */
	private void sinaFenxiang() {
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setText(fenxiangTitle + "http://www.childcare.example");
		sp.setImageUrl("http://cdn.childcare.example/120-120.png");// 缩略图
		sp.setShareType(4);
		Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
		sina.setPlatformActionListener(paListener); // 设置分享事件回调
		sina.share(sp);
	}

	/**
	 * Handed to the banner adapter. Each banner view's tag holds a JSON item that decides where a
	 * tap goes.
	 */
	View.OnClickListener guanggaoClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The tag is parsed back into an item; its type picks the target screen and typeName
			// carries either a URL or an id.
			HomeAlbumItemModel tempModel = GsonUtil.getParserData(v.getTag().toString(), HomeAlbumItemModel.class);
			switch (tempModel.getType()) {
			case 1:
				Intent guanggao = new Intent();
				guanggao.putExtra("url", tempModel.getTypeName());
				guanggao.putExtra("title", tempModel.getSummary());
				guanggao.setClass(BiduActivity.this, WebViewActivity.class);
				startActivity(guanggao);
				break;
			// Type 2 stacks another instance of this screen on top, loading the article whose id
			// is in typeName.
			case 2:
				Intent bidu = new Intent();
				bidu.putExtra("id", tempModel.getTypeName());
				bidu.setClass(BiduActivity.this, BiduActivity.class);
				startActivity(bidu);
				break;
			// Type 3 opens the expert detail screen, again passing typeName as the id.
			case 3:
				Intent detail = new Intent();
				detail.setClass(BiduActivity.this, ZhuanjiaDetailActivity.class);
				detail.putExtra("id", tempModel.getTypeName());
				startActivity(detail);
				break;
			// Any other type is ignored, so the tap does nothing.
			default:
				break;
			}

		}
	};

	private String fenxiangContent;
	private String fenxiangTitle;

	private void initUi() {
		returnBtn.setVisibility(View.VISIBLE);
		titleTxt.setText(R.string.yutoutiao);

		// The adapter starts empty; banner items arrive later through notifyDataSetChanged in
		// initData.
		mAdapter = new GuanggaoPageFragmentAdapter(getSupportFragmentManager(),
				guanggaoClick);
		mPager.setAdapter(mAdapter);
		mIndicator.setViewPager(mPager);

		// Keep the parent scroll view from stealing horizontal swipes on the pager
		mPager.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// MOVE asks the parents not to intercept, so horizontal swipes stay with the
				// pager. UP and CANCEL release that request so the scroll view can intercept
				// vertical scrolling in the next gesture.
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					mPager.requestDisallowInterceptTouchEvent(false);
					break;
				case MotionEvent.ACTION_MOVE:
					mPager.requestDisallowInterceptTouchEvent(true);
					break;
				default:
					break;
				}
				// Returning false leaves the event unconsumed, so the pager still performs its own
				// paging.
				return false;
			}
		});
	}

	/**
	 * Precondition: model is non-null. It is called only from the detail success path after a
	 * non-null parse.
	 */
	private void initData() {
		fenxiangContent = model.getShareContent();
		fenxiangTitle = model.getShareTitle();
		titleTxt1.setText(model.getTitle());
		zuozheTxt.setText("作者:" + model.getAuthor());
		// The body is prefixed with a viewport tag that disables zoom and CSS that caps images at
		// 100% width, so wide images fit the screen. about:blank serves as the base URL.
		contentTxt
				.loadDataWithBaseURL(
						"about:blank",
						"<meta name=\"viewport\" content =\"initial-scale=1.0, maximum-scale=1, minimum-scale=1, user-scalable=no\">"
								+ "<style type=\"text/css\">"
								+ "html{-webkit-text-size-adjust: 100%;-ms-text-size-adjust: 100%;word-wrap: break-word;word-break: normal;}"
								+ "img {border: 0;page-break-inside: avoid;max-width: 100% !important;vertical-align: middle;height: auto;margin-right: auto;margin-left: auto;}"
								+ "</style>" + model.getArticleDetail(),
						"text/html", "utf-8", null);
		// The album items are re-serialized to JSON and converted by ModelUtil.getArray into the
		// form the adapter takes; the second argument is an empty string.
		mAdapter.notifyDataSetChanged(ModelUtil.getArray(new Gson().toJson(model.getAlbumModel().getDatas())), "");
	}

	// 获取文章详情
	private void getDatas() {
		RequestParams params = new RequestParams();
		params.put("ArticleID", id);
		// Token and id are sent even when logged out, taken from whatever the snapshot holds.
		params.put("Token", user.getToken());
		params.put("TokenType", "1");
		params.put("ID", user.getUserId());
		LogUtil.i("params", "data=ArticleID=" + id);
		final String url = "https://www.childcare.example/api/Home/PostADetitle";
		LogUtil.i("params", "url=" + url);
		httpUtil.post(url, params, new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String response) {
				LogUtil.i("result", "result=" + response);
				UIHelper.hideProgress();
				mainScroll.setVisibility(View.VISIBLE);
				// Invalid JSON and a null parse both show the server-error toast, while a parse
				// exception shows the data-error toast; none of the three reveals the content.
				boolean isVaild = GsonUtil.isValidJson(response);
				if (isVaild) {

					try {
						BiduViewModel result = GsonUtil.getParserData(response,
								BiduViewModel.class);
						if (result != null) {
							model = result;
							initData();
						} else {
							UIHelper.showToast(BiduActivity.this, "服务器异常,请稍后再试");
						}
					} catch (Exception e) {
						e.printStackTrace();
						UIHelper.showToast(BiduActivity.this, "数据异常");
					}

				} else {
					UIHelper.showToast(BiduActivity.this, "服务器异常,请稍后再试");
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				throwable.printStackTrace();
				UIHelper.hideProgress();
				UIHelper.showToast(BiduActivity.this, "网络异常,请稍后再试");
			}
		});
	}

	// 收藏
	private void shoucang() {
		RequestParams params = new RequestParams();
		params.put("ArticleID", id);
		// The user id is sent twice, as UserID and as ID.
		params.put("UserID", user.getUserId());
		params.put("Token", user.getToken());
		params.put("TokenType", "1");
		params.put("ID", user.getUserId());
		LogUtil.i("params", "data=ArticleID=" + id);
		final String url = "https://www.childcare.example/api/Home/PostCollection";
		LogUtil.i("params", "url=" + url);
		httpUtil.post(url, params, new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String response) {
				LogUtil.i("result", "result=" + response);
				UIHelper.hideProgress();
				boolean isVaild = GsonUtil.isValidJson(response);
				if (isVaild) {

					try {
						ShoucangModel result = GsonUtil.getParserData(response,
								ShoucangModel.class);
						if (result != null) {
							// State "1" toasts success, "2" toasts that it is already a favorite,
							// and any other value toasts failure.
							if (result.getState().equals("1")) {
								UIHelper.showToast(BiduActivity.this, "收藏成功");
							} else if (result.getState().equals("2")) {
								UIHelper.showToast(BiduActivity.this, "已经收藏");
							} else {
								UIHelper.showToast(BiduActivity.this, "收藏失败");
							}
						} else {
							UIHelper.showToast(BiduActivity.this, "服务器异常,请稍后再试");
						}
					} catch (Exception e) {
						e.printStackTrace();
						UIHelper.showToast(BiduActivity.this, "数据异常");
					}

				} else {
					UIHelper.showToast(BiduActivity.this, "服务器异常,请稍后再试");
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				// The progress dialog opened in onclick is closed on failure too, so it never
				// stays stuck.
				throwable.printStackTrace();
				UIHelper.hideProgress();
				UIHelper.showToast(BiduActivity.this, "网络异常,请稍后再试");
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Handle the back button
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is routed through the title return button, so the key and the on-screen arrow
			// share the same finish path.
			returnBtn.performClick();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_FOCUS
				|| keyCode == KeyEvent.KEYCODE_CAMERA) { // 接收focus和camera事件，不做处理
			return true;
		}
		// Otherwise defer to system default behavior.
		return super.onKeyDown(keyCode, event);
	}
}
