/*
 * Robolectric tests that drive the app's mall screens against the replacement server, from the
 * mall tab through search, product pages, cart, checkout, payment and prescriptions, then check
 * what the screens show and what the server's store holds. Robolectric records started activities
 * without running them, so each test chains Step objects: next or waitStarted takes the recorded
 * intent, builds that activity by hand and remembers its caller, and back hands the finished
 * screen's result to that caller. setUp must run first to start the server, sign in and empty the
 * start queues. The store, Step.OPENED and PayTask's paid flag are shared state that the tests
 * read and change.
 */
package yuer.shopkv.com.shopkvyuer.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static yuer.shopkv.com.shopkvyuer.TestServer.answer;
import static yuer.shopkv.com.shopkvyuer.TestServer.assertDialog;
import static yuer.shopkv.com.shopkvyuer.TestServer.cityRow;
import static yuer.shopkv.com.shopkvyuer.TestServer.clickText;
import static yuer.shopkv.com.shopkvyuer.TestServer.collect;
import static yuer.shopkv.com.shopkvyuer.TestServer.dialogSays;
import static yuer.shopkv.com.shopkvyuer.TestServer.hasText;
import static yuer.shopkv.com.shopkvyuer.TestServer.idle;
import static yuer.shopkv.com.shopkvyuer.TestServer.text;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.H5AuthActivity;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.app.p;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import com.qiyukf.unicorn.ui.ServiceMessageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import server.MallArea;
import server.ReplacementServer;
import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.TestServer;
import yuer.shopkv.com.shopkvyuer.ui.GuanggaoActivity;
import yuer.shopkv.com.shopkvyuer.ui.MainActivity;
import yuer.shopkv.com.shopkvyuer.ui.WebViewActivity;
import yuer.shopkv.com.shopkvyuer.ui.shop.ChuFangDanActivity;
import yuer.shopkv.com.shopkvyuer.ui.shop.ChuFangDetailActivity;
import yuer.shopkv.com.shopkvyuer.ui.shop.KouBeilistActivity;
import yuer.shopkv.com.shopkvyuer.ui.shop.KouLingActivity;
import yuer.shopkv.com.shopkvyuer.ui.shop.ShopCartActivity;
import yuer.shopkv.com.shopkvyuer.ui.shop.ShopSeeListActivity;
import yuer.shopkv.com.shopkvyuer.ui.shop.ShopSelectDaijinquanActivity;
import yuer.shopkv.com.shopkvyuer.ui.shop.ShopZhifuActivity;
import yuer.shopkv.com.shopkvyuer.ui.shop.YouHuiDetailActivity;
import yuer.shopkv.com.shopkvyuer.ui.shop.ShopShaixuanActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.AddAddressActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.AddressActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.CityActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.RealNameAuthenticationActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.SearchActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.XiangceViewPagerActivity;
import yuer.shopkv.com.shopkvyuer.utils.BitmapUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshScrollView;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshWebView;
import yuer.shopkv.com.shopkvyuer.wxapi.WXPayEntryActivity;

/**
 * The mall jobs from the mall tab on the replacement server: browsing, search and brand
 * filter, product pages and reviews, the cart, checkout and payment, prescriptions.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MallJobsTest {

    /**
     * The replacement server started fresh for each test; its store is the data the checks below
     * read and change directly.
     */
    private ReplacementServer server;
    /**
     * The app's main screen, built in setUp. Every flow starts from it, and the Steps built on it
     * have no caller.
     */
    private MainActivity main;

    /**
     * Runs before each test. Order matters: the server must answer before MainActivity loads, and
     * the start queues are drained last so tests only see screens they open themselves.
     */
    @Before
    public void setUp() {
        // The 2000dp-high screen set by the class's Config gives the lists room to lay out their
        // rows. listRow and cartRow search only rows that are laid out, so they depend on it.
        server = TestServer.start();
        TestServer.signedIn();
        // the mall's full-screen ad seen already (the browse job shows it)
        SPUtils.setShopUrl(RuntimeEnvironment.getApplication(), server.picDomain() + "b/pd.png");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // the day's sign-in opens its page once the answer comes, however late
        TestServer.waitForDailySignIn();
        // Each call to getNextStartedActivity or getNextStartedActivityForResult takes one entry
        // off its queue, so the empty body is enough: the loop runs until both queues are empty.
        while (shadowOf(main).getNextStartedActivityForResult() != null || shadowOf(main).getNextStartedActivity() != null) {
            // what the start itself opened
        }
    }

    /**
     * Walks the mall home, the full-screen ad, category and search pages, both brand filters,
     * search history, reviews with photos and the clipboard product code.
     */
    @Test
    public void browseHomeSearchFilterProductAndReviews() {
        // Overwrites the value setUp stored, so the ad flow below can store the picture address
        // itself.
        SPUtils.setShopUrl(main, "");
        View tab = mallTab();
        // Waits until the home's heading text has loaded, which shows the server's home answer has
        // reached the tab.
        TestServer.waitFor("the mall home", () -> "精选专题".contentEquals(((TextView) tab.findViewById(R.id.shop_top_jinxuan)).getText()));
        // Three is the signed-in user's cart count as the store starts. The cart test adds to the
        // cart and checks the same count.
        assertEquals("3", ((TextView) tab.findViewById(R.id.shop_cart_count)).getText().toString());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.shop_time_layout).getVisibility());

        // the full-screen ad: its picture is fetched first, shown on a later load, once
        String ad = server.picDomain() + "b/pd.png";
        // The ad is only shown once its picture is in the local image cache, so the test waits for
        // the cached file before refreshing.
        TestServer.waitFor("the ad picture", () -> new BitmapUtil().getFileImage(ad) != null);
        ((PullToRefreshScrollView) tab.findViewById(R.id.pull_scroll)).setRefreshing();
        // A bare Step around main is the starting point for the chain; its null caller means back
        // must never be called on it.
        Step<GuanggaoActivity> popup = waitStarted(new Step<>(null, null, main), GuanggaoActivity.class);
        // After the ad has shown, the shop URL holds the picture address, which keeps it from
        // showing again.
        assertEquals(ad, SPUtils.getShopUrl(main));
        click(popup.activity, R.id.clear_layout_btn);
        popup.back();
        TextView jinxuan = tab.findViewById(R.id.shop_top_jinxuan);
        // Blanking the heading lets the next wait tell a new load apart from the text already on
        // screen.
        jinxuan.setText("");
        ((PullToRefreshScrollView) tab.findViewById(R.id.pull_scroll)).setRefreshing();
        TestServer.waitFor("the home again", () -> "精选专题".contentEquals(jinxuan.getText()));
        // The refresh loaded the home again but started nothing for a result, which shows the ad
        // appears only once.
        assertEquals(null, shadowOf(main).getNextStartedActivityForResult());

        // a seckill product opens its page
        tab.findViewById(R.id.shop_miaosha_img1).performClick();
        // The seckill picture opens product 3002. The Step keeps this screen so the reviews part
        // later in the test can drive its page.
        Step<WebViewActivity> product = new Step<>(null, null, main).next(WebViewActivity.class);
        assertEquals(server.base() + "/wechat/view/proshow.html?isApp=1&proid=3002&uid=1001", product.page);
        // the categories and a menu button open their pages
        tab.findViewById(R.id.shop_fenlei_btn).performClick();
        // The page address carries isApp=1 and the signed-in user's uid 1001, as every web page of
        // the mall does here.
        assertEquals(server.base() + "/wechat/view/proclass.html?isApp=1&uid=1001", new Step<>(null, null, main).next(WebViewActivity.class).page);
        assertEquals("奶粉", ((TextView) tab.findViewById(R.id.shop_btn_txt1)).getText().toString());
        tab.findViewById(R.id.shop_btn_layout1).performClick();
        Step<WebViewActivity> category = new Step<>(null, null, main).next(WebViewActivity.class);
        assertEquals(server.base() + "/wechat/view/products.html?isApp=1&cid=1&uid=1001", category.page);
        assertEquals("奶粉", category.intent.getStringExtra("title"));
        // The page asks the app for the brand filter through its jump link. The brands listed come
        // from the server for this choice, so 健儿堂 shows and 贝乐奶粉 does not.
        pageGoes(category.activity, "{\"Type\":75,\"Custom1\":2,\"TypeName\":\"3\"}");
        Step<ShopShaixuanActivity> brands = category.next(ShopShaixuanActivity.class);
        TestServer.waitFor("the category's brands", () -> hasText(brands.activity.findViewById(R.id.shop_shaixuan_pinpai), "海淘优选"));
        assertTrue(hasText(brands.activity.findViewById(R.id.shop_shaixuan_pinpai), "健儿堂"));
        assertTrue(!hasText(brands.activity.findViewById(R.id.shop_shaixuan_pinpai), "贝乐奶粉"));

        // search: empty, then a word; the results page
        tab.findViewById(R.id.find_layout).performClick();
        Step<SearchActivity> search = new Step<>(null, null, main).next(SearchActivity.class);
        TestServer.waitFor("hot searches", () -> hasText(search.activity.getWindow().getDecorView(), "纸尿裤"));
        // Tapping a hot-search tag goes straight to the results page; the word is URL-encoded as
        // UTF-8 in searchname.
        clickText(search.activity.findViewById(R.id.shop_tag_search), "纸尿裤");
        assertEquals(server.base() + "/wechat/view/searchresult.html?isApp=1&searchname=%E7%BA%B8%E5%B0%BF%E8%A3%A4&source=0&uid=1001",
                search.next(WebViewActivity.class).page);
        // Submitting with the field still empty only shows a dialog and starts nothing.
        click(search.activity, R.id.find_submit_btn);
        assertDialog("请输入搜索关键词");
        ((EditText) search.activity.findViewById(R.id.find_edit)).setText("奶粉");
        click(search.activity, R.id.find_submit_btn);
        Step<WebViewActivity> results = search.next(WebViewActivity.class);
        assertEquals(server.base() + "/wechat/view/searchresult.html?isApp=1&searchname=%E5%A5%B6%E7%B2%89&source=0&uid=1001", results.page);

        // the page's brand filter: the brands of the products found; the chosen one goes back to the page
        pageGoes(results.activity, "{\"Type\":75,\"Custom1\":5,\"TypeName\":\"奶粉\"}");
        // This time the filter lists the brands of the products the search found, not a
        // category's, so 舒适宝 is absent.
        Step<ShopShaixuanActivity> filter = results.next(ShopShaixuanActivity.class);
        TestServer.waitFor("the brands", () -> hasText(filter.activity.findViewById(R.id.shop_shaixuan_pinpai), "贝乐奶粉"));
        assertTrue(!hasText(filter.activity.findViewById(R.id.shop_shaixuan_pinpai), "舒适宝"));
        clickText(filter.activity.findViewById(R.id.shop_shaixuan_pinpai), "贝乐奶粉");
        click(filter.activity, R.id.submit_btn);
        filter.back();
        // On return the result page runs setBidFilter with the chosen brand's id, 1, which the
        // refreshed address below also carries as bids=1.
        assertEquals("javascript:window.setBidFilter('1')", loaded(results.activity));
        ((PullToRefreshWebView) results.activity.findViewById(R.id.webview)).setRefreshing();
        // A pull-to-refresh reloads the page with the filter in its address: bids=1 goes just
        // before the uid parameter.
        assertEquals(results.page.replace("&uid=", "&bids=1&uid="), loaded(results.activity));

        // back on the search screen: the word is in the history, which can be cleared
        click(results.activity, R.id.title_return_btn);
        results.back();
        // Coming back, the search screen lists the word just searched in its history.
        TestServer.waitFor("the history", () -> hasText(search.activity.findViewById(R.id.history_layout), "奶粉"));
        click(search.activity, R.id.clear_history_btn);
        TestServer.waitFor("the history cleared", () -> dialogSays("历史搜索已清空"));
        // Clearing reaches the server: the store's searchHistory list ends empty, not just the
        // screen.
        assertEquals(0, server.store.list("searchHistory").size());
        assertEquals(View.GONE, search.activity.findViewById(R.id.wuwei_lishi_layout).getVisibility());

        // the product page's reviews and their photos
        pageGoes(product.activity, "{\"Type\":67,\"TypeName\":\"3001\"}");
        Step<KouBeilistActivity> reviews = product.next(KouBeilistActivity.class);
        assertEquals("全部评价", text(reviews.activity, R.id.title_txt));
        TestServer.waitFor("the reviews", () -> hasText(reviews.activity.findViewById(R.id.listview), "宝宝很爱喝，不上火"));
        // The first review's first photo opens the photo pager, whose title counts the pictures as
        // index "of" total.
        reviews.activity.findViewById(R.id.listview).findViewById(R.id.pinjia_detail_img1).performClick();
        Step<XiangceViewPagerActivity> photos = reviews.next(XiangceViewPagerActivity.class);
        assertEquals("1 of 1", text(photos.activity, R.id.title_txt));

        // a product code copied elsewhere ("#id#") offers its product when the app comes back
        ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", "快来看 #3003# 好物"));
        // Pausing and resuming the top screen makes the app read the clipboard. The code between #
        // signs, 3003, is offered in a dialog screen.
        photos.controller.pause().resume();
        Step<KouLingActivity> code = waitStarted(photos, KouLingActivity.class);
        assertEquals("儿童维生素 D3 滴剂", text(code.activity, R.id.kouling_title_txt));
        assertEquals("¥88", text(code.activity, R.id.kouling_jiage_txt));
        // Confirming the offer opens that product's page with proid=3003.
        click(code.activity, R.id.determine_btn);
        assertEquals(server.base() + "/wechat/view/proshow.html?isApp=1&proid=3003&uid=1001", code.next(WebViewActivity.class).page);
    }

    /**
     * Follows the product page's own add-to-cart link through the server and then checks the cart
     * screen and the store.
     */
    @Test
    public void productPageAddToCartFillsTheCart() {
        Step<WebViewActivity> product = productPage("3002");
        // fetch gives the status at index 0 and the body at index 1; the body is the product
        // page's HTML.
        String page = TestServer.fetch(product.page)[1];
        assertTrue(page.contains("超薄纸尿裤 M 码 60 片") && page.contains("¥99"));
        // the page's add-to-cart route stores the line and sends the web view on to the cart
        String[] added = TestServer.fetch(TestServer.link(page, "加入购物车"));
        // The add route answers with a redirect. Index 1, handed to the web view below, is where
        // it points.
        assertEquals("302", added[0]);
        WebView web = ((PullToRefreshWebView) product.activity.findViewById(R.id.webview)).getRefreshableView();
        // Calling the web view client directly acts as the page navigating there, which the app
        // turns into opening the cart screen.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, added[1]);
        Step<ShopCartActivity> cart = product.next(ShopCartActivity.class);
        // The new line raises the total from 585.9, as the cart test's start, to 684.9, and the
        // count from 3 to 4.
        TestServer.waitFor("the cart with it", () -> "总计：￥684.9".equals(text(cart.activity, R.id.shop_cart_zongji)));
        assertEquals("结算(4)", text(cart.activity, R.id.zhifu_submit_btn));
        // Exactly one cart record exists for product 3002.
        assertEquals(1, server.store.where("cart", "ProductID", "3002").size());
    }

    /**
     * Changes and deletes cart lines, checks out with a voucher, 育儿币 and wallet, fails once with
     * Alipay and pays on the second try.
     */
    @Test
    public void cartCountsDeleteThenCheckoutWithDeductionsAndAlipay() throws Exception {
        View tab = mallTab();
        TestServer.waitFor("the mall home", () -> "3".contentEquals(((TextView) tab.findViewById(R.id.shop_cart_count)).getText()));
        tab.findViewById(R.id.shop_car_btn).performClick();
        Step<ShopCartActivity> cart = new Step<>(null, null, main).next(ShopCartActivity.class);
        TestServer.waitFor("the cart", () -> cartRow(cart.activity, "儿童维生素 D3 滴剂") != null);
        assertEquals("总计：￥585.9", text(cart.activity, R.id.shop_cart_zongji));
        assertEquals("为您节省：￥98.1", text(cart.activity, R.id.shop_cart_jiesheng));
        assertEquals("结算(3)", text(cart.activity, R.id.zhifu_submit_btn));

        // One more of the milk powder line: the total goes 585.9 to 843.9 (258 more) and the
        // saving 98.1 to 138.1 (40 more).
        cartRow(cart.activity, "婴儿配方奶粉1段 900g").findViewById(R.id.child_add_btn).performClick();
        TestServer.waitFor("the new count", () -> "总计：￥843.9".equals(text(cart.activity, R.id.shop_cart_zongji)));
        assertEquals("为您节省：￥138.1", text(cart.activity, R.id.shop_cart_jiesheng));
        assertEquals("结算(4)", text(cart.activity, R.id.zhifu_submit_btn));
        assertEquals(3, server.store.find("cart", "ShopCartID", "7001").get("PCount").getAsInt());

        // edit: delete needs a choice, then asks
        click(cart.activity, R.id.title_right_btn);
        click(cart.activity, R.id.shop_dell_btn);
        assertDialog("您还没有选择商品哦");
        // Picks only the vitamin line. Its removal takes 69.9 off, so 843.9 becomes 774.
        cartRow(cart.activity, "儿童维生素 D3 滴剂").findViewById(R.id.child_checkbox_layout).performClick();
        click(cart.activity, R.id.shop_dell_btn);
        answer("确定要从购物车移除此件商品吗?", DialogAction.POSITIVE);
        TestServer.waitFor("the line deleted", () -> cartRow(cart.activity, "儿童维生素 D3 滴剂") == null);
        assertEquals(null, server.store.find("cart", "ShopCartID", "7002"));
        click(cart.activity, R.id.title_right_btn);
        assertEquals("总计：￥774", text(cart.activity, R.id.shop_cart_zongji));

        // check out: none chosen, then all
        click(cart.activity, R.id.all_checkbox_layout);
        click(cart.activity, R.id.zhifu_submit_btn);
        assertDialog("请选择您要购买的商品");
        click(cart.activity, R.id.all_checkbox_layout);
        click(cart.activity, R.id.zhifu_submit_btn);
        Step<ShopZhifuActivity> pay = cart.next(ShopZhifuActivity.class);
        // The settlement for the remaining lines is 754, with free postage and the user's default
        // address filled in.
        TestServer.waitFor("the settlement", () -> "实际支付：¥754".equals(text(pay.activity, R.id.shop_zhifu_shiji)));
        assertEquals("包邮", text(pay.activity, R.id.shop_yunfei_txt));
        assertEquals("小米妈妈", text(pay.activity, R.id.shop_address_name));

        // voucher, 育儿币 (45 after the day's sign-in: ¥4.5) and wallet
        click(pay.activity, R.id.daijinquan_diyong_layout);
        Step<ShopSelectDaijinquanActivity> vouchers = pay.next(ShopSelectDaijinquanActivity.class);
        // Choosing the 满100减10 voucher takes 10 off: 754 becomes 744.
        clickRow(vouchers.activity, "满100减10");
        vouchers.back();
        assertEquals("实际支付：¥744", text(pay.activity, R.id.shop_zhifu_shiji));
        click(pay.activity, R.id.check_layout);
        click(pay.activity, R.id.qianbao_check_layout);
        // 45 育儿币 are worth ¥4.5 and the wallet holds 128.5, so 744 − 4.5 − 128.5 = 611.
        assertEquals("实际支付：¥611", text(pay.activity, R.id.shop_zhifu_shiji));

        // Alipay answers unpaid: the order waits unpaid, the voucher, 育儿币 and wallet still the user's
        click(pay.activity, R.id.shop_zhifu_zhifubao);
        // PayTask's paid flag is not set yet, so the Alipay answer is unpaid and the screen shows
        // 支付失败.
        click(pay.activity, R.id.zhifu_submit_btn);
        TestServer.waitFor("the pay answer", () -> dialogSays("支付失败"));
        // The order was still made: state 0 with the deducted price, while the wallet and 育儿币 are
        // unchanged until payment. The cart lines are gone from the store.
        JsonObject order = newestOrder();
        assertEquals(0, order.get("State").getAsInt());
        assertEquals(611, order.get("ActualPrice").getAsDouble(), 0.001);
        assertEquals(47, server.store.find("products", "ProductID", "3001").get("Stock").getAsInt());
        assertEquals(2, server.store.find("coupons", "ID", "9401").get("Isexpire").getAsInt());
        JsonObject user = server.store.find("users", "UserID", "1001");
        assertEquals(128.5, user.get("WalletMoney").getAsDouble(), 0.001);
        assertEquals(45, user.get("Point").getAsInt());
        assertEquals(0, server.store.where("cart", "UserID", "1001").size());
        // Closes the failure dialog before the second try.
        ShadowDialog.getLatestDialog().dismiss();

        // paid on a second try: the success page; the payment service's notice marks the order paid
        PayTask.setAnswerPaid(true);
        try {
            // Waits a real second before pressing pay again.
            Thread.sleep(1000);
            click(pay.activity, R.id.zhifu_submit_btn);
            Step<WebViewActivity> success = waitStarted(pay, WebViewActivity.class);
            // The success page names the order made on the first try, by its OrderNum and OrderID.
            assertEquals(server.base() + "/wechat/view/prosuccess.html?isApp=1&OrderNum=" + order.get("OrderNum").getAsString()
                    + "&OrderID=" + order.get("OrderID").getAsString() + "&uid=1001", success.page);
        } finally {
            PayTask.setAnswerPaid(false);
        }
        String info = PayTask.getLastOrderInfo();
        // biz_content= is 12 characters long, so the substring runs from just after it to the next
        // '&'. Decoded from URL form, it is JSON holding out_trade_no.
        String biz = URLDecoder.decode(info.substring(info.indexOf("biz_content=") + 12, info.indexOf("&", info.indexOf("biz_content="))), "UTF-8");
        // Stands in for the payment service's notice: confirmPayment marks the order with that
        // trade number paid and takes the deductions.
        MallArea.confirmPayment(server.store, new JSONObject(biz).getString("out_trade_no"));
        // These checks read the order and user objects fetched earlier, so they see the change
        // only if the store hands out the same objects it changes.
        assertEquals(1, order.get("State").getAsInt());
        assertEquals(3, server.store.find("coupons", "ID", "9401").get("Isexpire").getAsInt());
        assertEquals(0, user.get("WalletMoney").getAsDouble(), 0.001);
        assertEquals(0, user.get("Point").getAsInt());
    }

    /**
     * A cross-border order with no address and no real-name record: adds both from the settlement
     * screen, changes the quantity, then pays entirely with 育儿币 and wallet.
     */
    @Test
    public void crossBorderBuyNeedsAddressAndRealNameThenFullyDeducted() throws Exception {
        JsonArray addresses = server.store.list("addresses");
        // Walks from the end so removing an entry does not shift the ones not yet checked.
        // Afterwards user 1001 has no address.
        for (int i = addresses.size() - 1; i >= 0; i--) {
            if ("1001".equals(addresses.get(i).getAsJsonObject().get("UserID").getAsString())) {
                addresses.remove(i);
            }
        }
        Step<WebViewActivity> product = productPage("3005");
        // Jump type 77 buys directly from the product page: one of product 3005 with attribute 51,
        // shown below as 原味.
        pageGoes(product.activity, "{\"Type\":77,\"TypeName\":[{\"ProductID\":\"3005\",\"PCount\":1,\"AIDs\":\"51\"}]}");
        Step<ShopZhifuActivity> pay = product.next(ShopZhifuActivity.class);
        // With no address the settlement asks for one at once. The price still shows: 108 for one.
        TestServer.waitFor("the settlement", () -> dialogSays("亲爱的，您还没有添加收货地址呢！请先完善再下订单哦。"));
        assertEquals("进口婴儿米粉 250g", text(pay.activity, R.id.child_txt));
        assertEquals("原味", text(pay.activity, R.id.child_attr_txt));
        assertEquals("实际支付：¥108", text(pay.activity, R.id.shop_zhifu_shiji));

        // 立即添加: a new address comes back to the order
        answer("亲爱的，您还没有添加收货地址呢！请先完善再下订单哦。", DialogAction.POSITIVE);
        Step<AddAddressActivity> add = pay.next(AddAddressActivity.class);
        ((TextView) add.activity.findViewById(R.id.address_name)).setText("张三");
        ((TextView) add.activity.findViewById(R.id.address_phone)).setText("13900000002");
        click(add.activity, R.id.address_city_layout);
        Step<CityActivity> city = add.next(CityActivity.class);
        // Province, city and district are picked one after another. Each tap loads the next level,
        // so each row is waited for before it is tapped.
        for (String place : new String[]{"广东省", "深圳市", "南山区"}) {
            TestServer.waitFor(place, () -> cityRow(city.activity, place) != null);
            View row = cityRow(city.activity, place);
            ListView regions = (ListView) row.getParent();
            regions.performItemClick(row, regions.getPositionForView(row), 0);
            idle();
        }
        city.back();
        ((TextView) add.activity.findViewById(R.id.address_edit)).setText("科技园1号");
        click(add.activity, R.id.title_right_btn);
        // Saving goes through the server and the screen finishes only after the answer, so the
        // test waits for that before handing the result back.
        TestServer.waitFor("the new address", () -> add.activity.isFinishing());
        add.back();
        assertEquals("张三", text(pay.activity, R.id.shop_address_name));

        // cross-border: a real-name record is needed
        click(pay.activity, R.id.zhifu_submit_btn);
        assertDialog("请选择实名信息");
        click(pay.activity, R.id.shop_norenzhen_layout);
        Step<RealNameAuthenticationActivity> card = pay.next(RealNameAuthenticationActivity.class);
        ((TextView) card.activity.findViewById(R.id.wode_renzhen_name_txt)).setText("张三");
        ((TextView) card.activity.findViewById(R.id.wode_renzhen_people_id)).setText("440301199001011234");
        click(card.activity, R.id.title_right_btn);
        TestServer.waitFor("the new record", () -> card.activity.isFinishing());
        card.back();
        // The screen shows the new ID number masked: the first 3 and the last 4 digits, with 10
        // stars between.
        assertEquals("440**********1234", text(pay.activity, R.id.zhifu_renzhen_id));

        // one more, one less
        click(pay.activity, R.id.shop_jia_layout);
        // Two of it cost 216, and with 满199减20 that is 196. One less goes back to 108.
        TestServer.waitFor("two of it, 满199减20", () -> "实际支付：¥196".equals(text(pay.activity, R.id.shop_zhifu_shiji)));
        click(pay.activity, R.id.shop_jian_layout);
        TestServer.waitFor("one of it", () -> "实际支付：¥108".equals(text(pay.activity, R.id.shop_zhifu_shiji)));

        // WeChat with something to pay: no client here
        Thread.sleep(1000);
        click(pay.activity, R.id.zhifu_submit_btn);
        assertDialog("咦~没有安装客户端，请移步微信官网先");

        // 育儿币 and wallet cover it all: no payment service, the order is paid
        click(pay.activity, R.id.check_layout);
        click(pay.activity, R.id.qianbao_check_layout);
        // 108 − 4.5 (45 育儿币) leaves 103.5, which the wallet covers, so nothing is left to pay.
        assertEquals("实际支付：¥0", text(pay.activity, R.id.shop_zhifu_shiji));
        Thread.sleep(1000);
        // With nothing due, no payment service is called and the success page opens with the order
        // already paid.
        click(pay.activity, R.id.zhifu_submit_btn);
        Step<WebViewActivity> success = waitStarted(pay, WebViewActivity.class);
        JsonObject order = newestOrder();
        assertTrue(success.page.contains("view/prosuccess.html?isApp=1&OrderNum=" + order.get("OrderNum").getAsString()));
        assertEquals(1, order.get("State").getAsInt());
        // The delivery text joins the three chosen regions and the street as entered.
        assertEquals("广东省深圳市南山区科技园1号", order.get("DeliveryInfo").getAsString());
        assertEquals(server.store.find("idCards", "Name", "张三").get("IDCardID").getAsString(), order.get("IDCardID").getAsString());
        // The wallet ends at 128.5 − 103.5 = 25.
        assertEquals(25, server.store.find("users", "UserID", "1001").get("WalletMoney").getAsDouble(), 0.001);
    }

    /**
     * Direct purchase of product 3003: one costs 69.9 plus ¥10 postage, two cost 139.8 with free
     * postage, and going back to one brings the postage back.
     */
    @Test
    public void postageComesBackWhenTheQuantityDropsBelowFreePostage() throws Exception {
        Step<WebViewActivity> product = productPage("3003");
        pageGoes(product.activity, "{\"Type\":77,\"TypeName\":[{\"ProductID\":\"3003\",\"PCount\":1,\"AIDs\":\"\"}]}");
        Step<ShopZhifuActivity> pay = product.next(ShopZhifuActivity.class);
        TestServer.waitFor("the settlement", () -> "实际支付：¥79.9".equals(text(pay.activity, R.id.shop_zhifu_shiji)));
        assertEquals("¥10", text(pay.activity, R.id.shop_yunfei_txt));
        click(pay.activity, R.id.shop_jia_layout);
        TestServer.waitFor("two of it, post free", () -> "实际支付：¥139.8".equals(text(pay.activity, R.id.shop_zhifu_shiji)));
        assertEquals("包邮", text(pay.activity, R.id.shop_yunfei_txt));
        click(pay.activity, R.id.shop_jian_layout);
        TestServer.waitFor("one of it, with postage", () -> "实际支付：¥79.9".equals(text(pay.activity, R.id.shop_zhifu_shiji)));
        assertEquals("¥10", text(pay.activity, R.id.shop_yunfei_txt));
    }

    /**
     * Opens a prescription from the mall home, looks at a product's detail and offer, meets a
     * stock refusal, then checks out the drug alone with Alipay.
     */
    @Test
    public void prescriptionListDetailOffersAndCheckout() throws Exception {
        View tab = mallTab();
        TestServer.waitFor("the mall home", () -> "精选专题".contentEquals(((TextView) tab.findViewById(R.id.shop_top_jinxuan)).getText()));
        // Jump type 68 opens prescription 9701. It is called with the main activity itself here,
        // while productPage passes the tab's fragment.
        UIHelper.guanggaoGo(ModelUtil.getModel("{\"Type\":68,\"TypeName\":\"9701\"}"), main);
        Step<ChuFangDanActivity> list = new Step<>(null, null, main).next(ChuFangDanActivity.class);
        TestServer.waitFor("the prescription", () -> listRow(list.activity, "儿童维生素 D3 滴剂") != null);
        assertEquals("实际支付：￥171.8", text(list.activity, R.id.shop_cart_zongji));

        // a product's detail and the offer it names
        listRow(list.activity, "小儿止咳糖浆 100ml").findViewById(R.id.child_layout).performClick();
        Step<ChuFangDetailActivity> detail = list.next(ChuFangDetailActivity.class);
        TestServer.waitFor("the product", () -> "小儿止咳糖浆 100ml".equals(text(detail.activity, R.id.shop_detail_title)));
        assertEquals("数量：1", text(detail.activity, R.id.count_txt));
        clickText(detail.activity.findViewById(R.id.shop_youhui_layout), "满199减20");
        Step<YouHuiDetailActivity> offer = detail.next(YouHuiDetailActivity.class);
        assertTrue(offer.intent.getStringExtra("context").contains("满199减20"));

        // short stock when buying: the server's word and customer service
        server.store.find("products", "ProductID", "3003").addProperty("Stock", 1);
        click(list.activity, R.id.zhifu_submit_btn);
        TestServer.waitFor("the stock answer", () -> dialogSays("「儿童维生素 D3 滴剂」库存不足，请联系客服"));
        // The negative button of that refusal opens customer service.
        answer("「儿童维生素 D3 滴剂」库存不足，请联系客服", DialogAction.NEGATIVE);
        Step<ServiceMessageActivity> service = list.next(ServiceMessageActivity.class);
        assertTrue(TestServer.hasText(service.activity.getWindow().getDecorView(), "示例商城"));

        // buy the drug alone: a prescription order, no deductions, postage to the chosen address
        listRow(list.activity, "儿童维生素 D3 滴剂").findViewById(R.id.child_checkbox_layout).performClick();
        assertEquals("实际支付：￥32", text(list.activity, R.id.shop_cart_zongji));
        click(list.activity, R.id.zhifu_submit_btn);
        Step<ShopZhifuActivity> pay = waitStarted(list, ShopZhifuActivity.class);
        // The settlement adds ¥10 postage, 32 + 10 = 42, shows the prescription notice and takes
        // no deductions.
        TestServer.waitFor("the settlement", () -> "实际支付：¥42".equals(text(pay.activity, R.id.shop_zhifu_shiji)));
        assertEquals("¥10", text(pay.activity, R.id.shop_yunfei_txt));
        assertEquals(View.VISIBLE, pay.activity.findViewById(R.id.shop_chufang_layout).getVisibility());
        assertEquals("处方药需上传医生处方，药师审核后发货", text(pay.activity, R.id.shop_zhifu_chufang_txt));
        click(pay.activity, R.id.shop_address_layout);
        Step<AddressActivity> address = pay.next(AddressActivity.class);
        // Picking the address with that phone number keeps the price at 42.
        clickRow(address.activity, "13800000001");
        address.back();
        assertEquals("实际支付：¥42", text(pay.activity, R.id.shop_zhifu_shiji));

        click(pay.activity, R.id.shop_zhifu_zhifubao);
        click(pay.activity, R.id.zhifu_submit_btn);
        TestServer.waitFor("the pay answer", () -> dialogSays("支付失败"));
        JsonObject order = newestOrder();
        // The order made on the unpaid Alipay answer has OrderType 2 and its first line refers to
        // prescription 9701.
        assertEquals(2, order.get("OrderType").getAsInt());
        assertEquals(42, order.get("ActualPrice").getAsDouble(), 0.001);
        assertEquals("9701", order.getAsJsonArray("Lines").get(0).getAsJsonObject().get("PrescriptionID").getAsString());
    }

    /**
     * Drives the WeChat pay entry screen and Alipay's web auth screen directly, checking they end
     * unpaid or cancelled and report their result.
     */
    @Test
    public void paySdkScreensEndUnpaidAndReportTheirResult() throws Exception {
        // WeChat pay as PayActivity hands it the server's prepay answer: no WeChat here, not paid
        Intent checkout = new Intent(main, ShopZhifuActivity.class).putExtra("json",
                "[{\"ShopCartID\":\"7001\",\"PCount\":\"2\"},{\"ShopCartID\":\"7002\",\"PCount\":\"1\"}]").putExtra("GotoCart", 1);
        // The settlement is built straight from an intent carrying two cart lines; main stands as
        // its caller so results can go back.
        Step<ShopZhifuActivity> pay = new Step<>(main, checkout, Robolectric.buildActivity(ShopZhifuActivity.class, checkout).setup().get());
        TestServer.waitFor("the settlement", () -> "实际支付：¥565.9".equals(text(pay.activity, R.id.shop_zhifu_shiji)));
        assertEquals("共3件", text(pay.activity, R.id.shop_count_txt));
        click(pay.activity, R.id.shop_count_layout);
        Step<ShopSeeListActivity> lines = pay.next(ShopSeeListActivity.class);
        assertTrue(listRow(lines.activity, "儿童维生素 D3 滴剂") != null);
        // Hands the screen a prepay answer as the server would. The entry screen it opens finishes
        // at once and back returns its result, which reads as a failed payment.
        pay.activity.gotoWxPay(new JSONObject().put("prepayid", "wxP100001"));
        Step<WXPayEntryActivity> wechat = pay.next(WXPayEntryActivity.class);
        wechat.back();
        assertDialog("支付失败");

        // Alipay's web page: a quit link with its result ends it and wakes the waiting task
        final boolean[] woken = {false};
        // A task waits up to 10 seconds on AuthTask.a_4's monitor and records whether it woke
        // before that.
        Thread task = new Thread(() -> {
            synchronized (AuthTask.a_4) {
                try {
                    AuthTask.a_4.wait(10000);
                    woken[0] = true;
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        });
        task.start();
        // Waiting until the thread sits in wait matters: a notify sent before the wait starts
        // would be lost, and the task would time out.
        TestServer.waitFor("the waiting task", () -> task.getState() == Thread.State.TIMED_WAITING);
        String url = server.page("view/alipayauth.html");
        H5AuthActivity auth = Robolectric.buildActivity(H5AuthActivity.class, new Intent().putExtra("url", url)).setup().get();
        List<WebView> webs = new ArrayList<>();
        collect(auth.getWindow().getDecorView(), WebView.class, webs);
        assertEquals(url, shadowOf(webs.get(0)).getLastLoadedUrl());
        // The quit link carries the URL-encoded result and end code 9000. Following it finishes
        // the screen and wakes the waiting task.
        shadowOf(webs.get(0)).getWebViewClient().shouldOverrideUrlLoading(webs.get(0),
                "sdklite://h5quit?result=" + URLEncoder.encode("auth_code=A1&result_code=200", "UTF-8") + "&end_code=9000");
        idle();
        // Gives the task up to 5 seconds to return after the wake-up.
        task.join(5000);
        assertTrue(auth.isFinishing());
        assertTrue(woken[0]);
        // The result text is built from the end code 9000 and the link's result.
        assertEquals("resultStatus={9000};memo={处理成功};result={auth_code=A1&result_code=200}", p.a);

        // left with back and no page history: cancelled
        H5AuthActivity again = Robolectric.buildActivity(H5AuthActivity.class, new Intent().putExtra("url", url)).setup().get();
        // Back with no page history to go back to finishes the screen with 6001 and an empty
        // result.
        again.onBackPressed();
        assertTrue(again.isFinishing());
        assertEquals("resultStatus={6001};memo={用户取消};result={}", p.a);
    }

    // ---- the user's steps ----

    /** A product's page, as a tap on a product of the mall opens it. */
    private Step<WebViewActivity> productPage(String id) {
        // Opens the mall tab and waits for its home, so the fragment exists before the jump uses
        // it.
        View tab = mallTab();
        TestServer.waitFor("the mall home", () -> "精选专题".contentEquals(((TextView) tab.findViewById(R.id.shop_top_jinxuan)).getText()));
        // Jump type 11 with the product id opens that product's page from the tab's fragment.
        UIHelper.guanggaoGo(ModelUtil.getModel("{\"Type\":11,\"TypeName\":\"" + id + "\"}"),
                main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent));
        return new Step<>(null, null, main).next(WebViewActivity.class);
    }

    private View mallTab() {
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        idle();
        Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
        // The view of whichever fragment is in the content area after the switch.
        return f.getView();
    }

    private JsonObject newestOrder() {
        // Orders are appended, so the last entry is the newest. With no orders, get(-1) throws.
        JsonArray orders = server.store.list("mallOrders");
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    /**
     * Some screens wrap their list in a pull-to-refresh view and others use a plain ListView with
     * the same id.
     */
    private static ListView listOf(Activity a) {
        View v = a.findViewById(R.id.listview);
        return v instanceof PullToRefreshListView ? ((PullToRefreshListView) v).getRefreshableView() : (ListView) v;
    }

    /** The row of the screen's list showing the text. */
    private static View listRow(Activity a, String s) {
        // getChildCount counts only rows that are laid out, so the search sees only rows the list
        // has shown, and null means none of them has the text.
        idle();
        ListView list = listOf(a);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), s)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The row of the cart showing the product. */
    private static View cartRow(Activity cart, String product) {
        idle();
        ViewGroup list = cart.findViewById(R.id.shop_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // Only children that have an add button count, so other views in the list that show
            // the same text are skipped.
            if (child.findViewById(R.id.child_add_btn) != null && hasText(child, product)) {
                return child;
            }
        }
        return null;
    }

    private static void clickRow(Activity a, String s) {
        // Waits for the row first, then looks it up again, because the wait's own lookup is not
        // kept.
        TestServer.waitFor(s, () -> listRow(a, s) != null);
        ListView list = listOf(a);
        View row = listRow(a, s);
        int position = list.getPositionForView(row);
        // performItemClick calls the list's item listener as a tap would, with the row's position
        // and adapter id.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        idle();
    }

    /** Waits for a screen the program starts after a server answer (e.g. a payment's end). */
    private static <B extends Activity> Step<B> waitStarted(Step<?> from, Class<B> type) {
        // A one-element array lets the lambda keep the intent it finds. Each poll takes entries
        // off the start queues, and plain starts of other types are dropped.
        Intent[] found = {null};
        TestServer.waitFor(type.getSimpleName(), () -> (found[0] = from.started(type)) != null);
        return from.open(found[0], type);
    }

    /** The web page navigates to the app's jump link with this jump object. */
    private static void pageGoes(Activity page, String jump) {
        // The jump link is the app's yuer24hgoto scheme followed by the jump object, URL-encoded
        // as UTF-8.
        WebView web = ((PullToRefreshWebView) page.findViewById(R.id.webview)).getRefreshableView();
        try {
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "yuer24hgoto://" + URLEncoder.encode(jump, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    private static String loaded(Activity a) {
        WebView web = ((PullToRefreshWebView) a.findViewById(R.id.webview)).getRefreshableView();
        // The last URL this web view loaded, including javascript: calls, as the brand filter
        // check shows.
        return shadowOf(web).getLastLoadedUrl();
    }

    /** A screen the program started, run, with the way back to its caller. */
    private static final class Step<A extends Activity> {
        /**
         * Intents already opened, as URI strings. It is static, so it is shared by every Step;
         * started skips plain starts found here.
         */
        static final List<String> OPENED = new ArrayList<>();
        final Activity caller;
        final Intent intent;
        final A activity;
        ActivityController<A> controller;
        /** The page a web screen loaded when it opened. */
        String page;

        /**
         * Steps built by hand around main pass null caller and intent. Only steps made by open
         * have both.
         */
        Step(Activity caller, Intent intent, A activity) {
            this.caller = caller;
            this.intent = intent;
            this.activity = activity;
        }

        <B extends Activity> Step<B> next(Class<B> type) {
            // Runs pending work so the start this screen makes has been recorded before it is
            // looked up; fails if nothing of that type was started.
            idle();
            Intent intent = started(type);
            assertNotNull("nothing started from " + activity.getClass().getSimpleName(), intent);
            return open(intent, type);
        }

        /** What the screen started for a result, else its plain start of that type; null when none. */
        Intent started(Class<?> type) {
            // A start for a result is checked first and must be of the asked type, or the test
            // fails.
            ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
            if (forResult != null) {
                assertEquals(type.getName(), forResult.intent.getComponent().getClassName());
                return forResult.intent;
            }
            // the list of plain starts also holds the starts for a result, taken before
            for (Intent plain; (plain = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (type.getName().equals(plain.getComponent().getClassName()) && !OPENED.contains(plain.toUri(0))) {
                    return plain;
                }
            }
            return null;
        }

        <B extends Activity> Step<B> open(Intent intent, Class<B> type) {
            // Recorded before building, so started never hands the same start out again.
            OPENED.add(intent.toUri(0));
            ActivityController<B> c = Robolectric.buildActivity(type, intent).create();
            // The web page address is read right after create, before the later lifecycle steps
            // run.
            String page = c.get() instanceof WebViewActivity ? loaded(c.get()) : null;
            // The new Step's caller is this screen, so its back returns the result here.
            Step<B> step = new Step<>(activity, intent, c.start().postCreate(null).resume().visible().get());
            step.page = page;
            step.controller = c;
            return step;
        }

        /** The screen has finished: its result goes to the caller. */
        void back() {
            idle();
            // Fails if the screen has not finished; otherwise receiveResult matches the intent to
            // the caller's request and passes the result code and data.
            assertTrue(activity.getClass().getSimpleName() + " still open", activity.isFinishing());
            shadowOf(caller).receiveResult(intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
            // Lets the caller handle the result before the test goes on.
            idle();
        }
    }

    // ---- looking at the screen ----

    private static void click(Activity a, int id) {
        // Idles before the click so the view exists and after so the click's work and answers have
        // run.
        idle();
        a.findViewById(id).performClick();
        idle();
    }

}
