/*
 * Robolectric tests that drive the signed-in app against a replacement server through the me tab's
 * order, welfare, voucher, wallet, coin, VIP and sharing screens. setUp starts the server, signs
 * in, builds MainActivity on tab 3, waits out the daily sign-in and drains the activity starts it
 * caused. Each test then opens a screen through fromMeTab, or builds an activity directly, and
 * follows screen changes with Step.next and Step.back. It checks both the texts shown and the
 * records in server.store. Row lookups, taps and dialog checks all match visible text, and
 * fastClickAllowed resets ClickUtil's static timer before taps that the timer guards.
 */
package yuer.shopkv.com.shopkvyuer.wode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static yuer.shopkv.com.shopkvyuer.TestServer.click;
import static yuer.shopkv.com.shopkvyuer.TestServer.collect;
import static yuer.shopkv.com.shopkvyuer.TestServer.dialog;
import static yuer.shopkv.com.shopkvyuer.TestServer.idle;
import static yuer.shopkv.com.shopkvyuer.TestServer.picture;
import static yuer.shopkv.com.shopkvyuer.TestServer.setText;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;

import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.ui.ServiceMessageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import server.MallArea;
import server.ReplacementServer;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.TestServer;
import yuer.shopkv.com.shopkvyuer.TestServer.Step;
import yuer.shopkv.com.shopkvyuer.ui.MainActivity;
import yuer.shopkv.com.shopkvyuer.ui.SystemSelectActivity;
import yuer.shopkv.com.shopkvyuer.ui.WebViewActivity;
import yuer.shopkv.com.shopkvyuer.ui.shop.KouBeilistActivity;
import yuer.shopkv.com.shopkvyuer.ui.shop.ShopCartActivity;
import yuer.shopkv.com.shopkvyuer.ui.shop.ShopDingdanDetailActivity;
import yuer.shopkv.com.shopkvyuer.ui.shop.ShopDingdanPingjiaActivity;
import yuer.shopkv.com.shopkvyuer.ui.shop.TuihuoActivity;
import yuer.shopkv.com.shopkvyuer.ui.shop.TuihuoDetailActivity;
import yuer.shopkv.com.shopkvyuer.ui.shop.WuliuSelectActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.CaifuActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.CaifuDetailActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.CameraorPhotoActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.ChongzhiActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.DaijinquanActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.FenxiangActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.FenxiangzhuangActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.FuliDetailActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.HuiyuanActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.HuiyuanGoumaiActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.ShopDingdanActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.WodeAllfuliActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.WuliuActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.WuliuJiaoyiXinxiActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.YuerbiActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.ZhuanListActivity;
import yuer.shopkv.com.shopkvyuer.ui.zhensuo.YuyueActivity;
import yuer.shopkv.com.shopkvyuer.utils.ClickUtil;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;

/**
 * The orders and money jobs from the me tab, logged in, on the replacement server:
 * shop orders, logistics, reviews and after-sale; welfare cards and trial orders; vouchers, the
 * wallet and its bills, recharge, 育儿币, VIP; sharing and share-to-earn.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1600dp")
public class OrdersMoneyJobsTest {

    /**
     * The server is started fresh in every setUp; tests read its store to see what the app sent
     * and edit the store before a screen loads to change what it shows.
     */
    private ReplacementServer server;
    /**
     * The activity built in setUp; fromMeTab finds the me fragment in it, and every Step chain
     * that starts from the me tab begins with its recorded starts.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // The server starts and the user signs in before the activity is built, so the activity's
        // first requests already reach the server as a signed-in user.
        server = TestServer.start();
        TestServer.signedIn();
        // setup() takes the activity through create, start and resume, so its tab host and
        // fragments exist before the tab is switched.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        // Runs the main looper's pending work so the switched tab's fragment is attached before
        // anything looks for its views.
        idle();
        // the day's sign-in opens its page once the answer comes, however late
        TestServer.waitForDailySignIn();
        // Each call pops one recorded start, so the loop empties the queue; a test's first next()
        // then sees only the screen its own tap opened.
        while (shadowOf(main).getNextStartedActivityForResult() != null) {
            // what the start itself opened
        }
    }

    @Test
    public void meTabShopOrderCountIsTheListedOrders() {
        // The fragment in realtabcontent is the current tab's, which is the me tab after setUp.
        Fragment me = main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
        TextView count = me.getView().findViewById(R.id.wode_shouhuo_detail);
        // A non-empty badge means the me tab's data has arrived; comparing it before then would
        // compare against an empty string.
        TestServer.waitFor("the me tab", () -> count.getText().length() > 0);
        Step<ShopDingdanActivity> orders = fromMeTab(R.id.wode_shouhuo_top_layout, ShopDingdanActivity.class);
        // Waiting for any order number means the first page of orders is on screen before the rows
        // are counted.
        TestServer.waitFor("the orders", () -> row(orders.activity, R.id.shop_list, "订单号：") != null);
        AbsListView list = list(orders.activity, R.id.shop_list);
        // Only laid-out children are counted, so the tall screen from @Config lets every order row
        // exist as a child; for example, two rows showing an order number must match a badge
        // reading "2".
        int listed = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            listed += showsText(list.getChildAt(i), "订单号：") ? 1 : 0;
        }
        assertEquals(String.valueOf(listed), count.getText().toString());
    }

    @Test
    public void ordersByStateDetailConfirmReceiptAndBuyAgain() {
        Step<ShopDingdanActivity> orders = fromMeTab(R.id.wode_shouhuo_top_layout, ShopDingdanActivity.class);
        // One known order number showing means the all-orders list has loaded; the later lookups
        // rely on that.
        TestServer.waitFor("the orders", () -> row(orders.activity, R.id.shop_list, "订单号：M202405010001") != null);
        assertNotNull(row(orders.activity, R.id.shop_list, "订单号：M202404200002"));
        // The S-prefixed number is a trial order, which must stay out of the shop order list.
        assertNull("a trial order is no shop order", row(orders.activity, R.id.shop_list, "订单号：S202405020003"));
        // The row is found by its product name, and its state label is read from inside that row.
        assertEquals("已发货", text(row(orders.activity, R.id.shop_list, "超薄纸尿裤"), R.id.child_state_item));

        // an order's customer service opens with where it comes from and the order's number
        row(orders.activity, R.id.shop_list, "超薄纸尿裤").findViewById(R.id.my_order_evaluation).performClick();
        // next() takes the recorded start and expects it to target the customer-service activity.
        Step<ServiceMessageActivity> service = orders.next(ServiceMessageActivity.class);
        assertTrue(TestServer.hasText(service.activity.getWindow().getDecorView(), "育儿24小时"));
        // The order's number reaches the service SDK inside the user info data, stored under the
        // key email.
        assertTrue(Unicorn.getUserInfo().data.contains("{\"key\":\"email\",\"value\":\"M202405010001\"}"));

        // to receive: the shipped order only; confirm its receipt, which opens its review
        click(orders.activity, R.id.shop_tonghua_tab_layout);
        // Both conditions are needed: the received order gone shows the filter has applied, and
        // the shipped one present shows the new list has loaded, not just that the old one
        // cleared.
        TestServer.waitFor("the orders to receive", () -> row(orders.activity, R.id.shop_list, "订单号：M202404200002") == null
                && row(orders.activity, R.id.shop_list, "超薄纸尿裤") != null);
        View line = row(orders.activity, R.id.shop_list, "超薄纸尿裤");
        assertEquals("确认收货", text(line, R.id.my_again_buy));
        line.findViewById(R.id.my_again_buy).performClick();
        // confirm accepts the dialog; the receipt request then goes to the server, and its answer
        // arrives later.
        confirm("是否确认收货");
        // peek leaves the start in the queue, so the next() below can still take it once the
        // answer has opened the review.
        TestServer.waitFor("the receipt", () -> shadowOf(orders.activity).peekNextStartedActivityForResult() != null);
        Step<ShopDingdanPingjiaActivity> review = orders.next(ShopDingdanPingjiaActivity.class);
        assertEquals("9001", review.intent.getStringExtra("OrderID"));
        // The server's order record moves to State 3 once receipt is confirmed.
        assertEquals(3, server.store.find("mallOrders", "OrderID", "9001").get("State").getAsInt());
        click(review.activity, R.id.title_return_btn);
        // back() returns control to the orders screen, where the to-receive list reloads.
        review.back();
        // After the return, the received order no longer belongs in the to-receive list.
        TestServer.waitFor("the list again", () -> row(orders.activity, R.id.shop_list, "超薄纸尿裤") == null);

        // the detail of the received order, its number copied, bought again into the cart
        click(orders.activity, R.id.shop_tab_layout);
        TestServer.waitFor("all orders", () -> row(orders.activity, R.id.shop_list, "订单号：M202404200002") != null);
        tap(orders.activity, R.id.shop_list, "订单号：M202404200002");
        Step<ShopDingdanDetailActivity> detail = orders.next(ShopDingdanDetailActivity.class);
        // The detail loads asynchronously, so the test waits for the order number field before
        // reading any other field.
        TestServer.waitFor("the detail", () -> "M202404200002".contentEquals(text(detail.activity, R.id.shop_dindan_num)));
        assertEquals("订单详情", text(detail.activity, R.id.title_txt));
        assertEquals("收货人：小米妈妈", text(detail.activity, R.id.detail_address_name));
        assertEquals("¥258", text(detail.activity, R.id.zhifu_zongji));
        // Parcel label combines the courier name and tracking number, for example 包裹1（中通快递
        // ZT2000000002）.
        assertEquals("包裹1（中通快递 ZT2000000002）", text(detail.activity, R.id.detail_dingdan_num));
        click(detail.activity, R.id.shop_dindan_copy);
        // The copy button reports success with a toast, not a dialog.
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        View product = row(detail.activity, R.id.expandable_listview, "婴儿配方奶粉");
        assertEquals("待评价", text(product, R.id.child_state_item));
        product.findViewById(R.id.my_again_buy).performClick();
        // Buying again goes through the server before the cart opens, hence the wait for the
        // start.
        TestServer.waitFor("the re-buy", () -> shadowOf(detail.activity).peekNextStartedActivityForResult() != null);
        detail.next(ShopCartActivity.class);
        JsonObject cartLine = null;
        // Scans user 1001's cart lines for product 3001; the last match is kept, and the assertion
        // only needs one to exist.
        for (com.google.gson.JsonElement e : server.store.where("cart", "UserID", "1001")) {
            if ("3001".equals(e.getAsJsonObject().get("ProductID").getAsString())) {
                cartLine = e.getAsJsonObject();
            }
        }
        assertNotNull(cartLine);
    }

    @Test
    public void logisticsOfAnOrderAndTheTradeNews() {
        Step<ShopDingdanActivity> orders = fromMeTab(R.id.wode_shouhuo_top_layout, ShopDingdanActivity.class);
        TestServer.waitFor("the orders", () -> row(orders.activity, R.id.shop_list, "超薄纸尿裤") != null);
        // The logistics button sits inside the shipped order's row, not on the screen's toolbar.
        row(orders.activity, R.id.shop_list, "超薄纸尿裤").findViewById(R.id.my_look_logistics).performClick();
        Step<WuliuActivity> wuliu = orders.next(WuliuActivity.class);
        // From the order list, logistics is keyed by the order-detail id 9011, while the
        // trade-news row below passes the order id 9001.
        assertEquals("9011", wuliu.intent.getStringExtra("OrderDetailID"));
        // Waiting for the tracking number means the logistics answer has been drawn.
        TestServer.waitFor("the logistics", () -> "SF1000000001".contentEquals(text(wuliu.activity, R.id.detail_kuaidi_order)));
        assertEquals("顺丰速运", text(wuliu.activity, R.id.detail_kuaidi_name));
        assertEquals("M202405010001", text(wuliu.activity, R.id.detail_dingdan_num));
        ViewGroup traces = wuliu.activity.findViewById(R.id.wuliu_layout);
        // One child of wuliu_layout per trace entry; the fixture has two.
        assertEquals(2, traces.getChildCount());
        assertEquals("快件已到达北京朝阳营业部", text(traces.getChildAt(0), R.id.kuaidi_txt));
        assertEquals("确认收货", text(wuliu.activity, R.id.pinjia_btn));

        // the trade news (router Type 73) lists the shipped orders; a row opens its logistics
        Activity news = Robolectric.buildActivity(WuliuJiaoyiXinxiActivity.class, new Intent()).setup().get();
        // The news screen is built directly with an empty intent; another courier's row showing
        // means its list has loaded.
        TestServer.waitFor("the trade news", () -> row(news, R.id.listview, "圆通速递") != null);
        View shipped = row(news, R.id.listview, "超薄纸尿裤");
        assertEquals("快件已到达北京朝阳营业部", text(shipped, R.id.wuliu_zhuangtai_txt));
        assertEquals("顺丰速运:SF1000000001", text(shipped, R.id.wuliu_danhao_txt));
        tap(news, R.id.listview, "超薄纸尿裤");
        // getNext consumes the start, unlike peek, so the intent can be read without a Step.
        Intent open = shadowOf(news).getNextStartedActivityForResult().intent;
        assertEquals(WuliuActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("9001", open.getStringExtra("OrderID"));
    }

    @Test
    public void reviewNeedsStarsThenShowsWithItsPhotoInTheProductReviews() throws Exception {
        Step<ShopDingdanActivity> orders = fromMeTab(R.id.wode_shouhuo_top_layout, ShopDingdanActivity.class);
        // Waits for the all-orders list before switching tabs, so the tab change is not undone by
        // a late first answer.
        TestServer.waitFor("the orders", () -> row(orders.activity, R.id.shop_list, "婴儿配方奶粉") != null);
        click(orders.activity, R.id.shop_pingjia_tab_layout);
        // The to-receive order gone and the to-review one present together show the review filter
        // has applied.
        TestServer.waitFor("the orders to review", () -> row(orders.activity, R.id.shop_list, "超薄纸尿裤") == null
                && row(orders.activity, R.id.shop_list, "婴儿配方奶粉") != null);
        View line = row(orders.activity, R.id.shop_list, "婴儿配方奶粉");
        assertEquals("商品点评", text(line, R.id.my_again_buy));
        line.findViewById(R.id.my_again_buy).performClick();
        Step<ShopDingdanPingjiaActivity> review = orders.next(ShopDingdanPingjiaActivity.class);
        AbsListView products = list(review.activity, R.id.listview);
        // The review list is filled asynchronously; the first child is the product row the stars
        // and text go to.
        TestServer.waitFor("the product to review", () -> products.getChildCount() == 2);

        click(review.activity, R.id.submit_btn);
        // With no rating at all, the submit is refused with this dialog.
        assertDialog("打个分呗~");
        // The level-4 star inside the product row sets the product rating; this is what the server
        // later stores as EvalLevel 4.
        products.getChildAt(0).findViewById(R.id.pingjia_wuliu_level4).performClick();
        idle();
        click(review.activity, R.id.submit_btn);
        // Still refused: the logistics rating on the screen itself is unset.
        assertDialog("打个分呗~");
        // The screen-level level-5 button sets the logistics rating, stored as ExpressSpeed 5.
        click(review.activity, R.id.pingjia_wuliu_level5_btn);
        ((TextView) products.getChildAt(0).findViewById(R.id.pingjia_edit)).setText("奶粉很好冲，宝宝爱喝");
        // the row built again, as after scrolling away and back, still shows the text typed into it
        View rebuilt = products.getAdapter().getView(0, null, products);
        assertEquals("奶粉很好冲，宝宝爱喝", text(rebuilt, R.id.pingjia_edit));

        // a photo from the gallery, uploaded
        products.getChildAt(0).findViewById(R.id.pinjia_detail_img1).performClick();
        // The photo slot opens the camera-or-gallery chooser as its own activity.
        Step<CameraorPhotoActivity> chooser = review.next(CameraorPhotoActivity.class);
        click(chooser.activity, R.id.photo_xiangce_btn);
        chooser.back();
        // After the chooser closes, the gallery pick intent is found among the review screen's
        // starts.
        ShadowActivity.IntentForResult pick = shadowOf(review.activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Feeds the picked picture's Uri back through onActivityResult, as the gallery would on
        // success.
        shadowOf(review.activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture("review.png")));
        // Reads the screen's private datas array by reflection; the first product's tempimg1Url
        // fills only once the upload has answered.
        TestServer.waitFor("the photo in its slot", () -> !ReflectionHelpers.<org.json.JSONArray>getField(review.activity, "datas")
                .optJSONObject(0).optString("tempimg1Url").isEmpty());
        // The upload path reports failure with a dialog, so no dialog here means the upload went
        // through.
        assertNull("no upload error", dialog());

        click(review.activity, R.id.submit_btn);
        // The screen finishes itself once the server accepts the review.
        TestServer.waitFor("the review sent", () -> review.activity.isFinishing());
        review.back();
        // The thanks dialog appears on the orders screen after the review screen is gone.
        assertDialog("谢谢评价—我们会继续改进");
        // The empty-list hint shows as a row, so row() can find it.
        TestServer.waitFor("nothing left to review", () -> row(orders.activity, R.id.shop_list, "亲还没待评价的东西") != null);

        // The evaluation is stored under order detail 9021, and its Imgs value names a file the
        // server received.
        JsonObject saved = server.store.find("evaluations", "OrderDetailID", "9021");
        assertEquals(4, saved.get("EvalLevel").getAsInt());
        assertEquals(5, saved.get("ExpressSpeed").getAsInt());
        assertNotNull(server.store.files.get(saved.get("Imgs").getAsString()));

        // the product's reviews (router Type 67) show it first, with its photo
        Intent reviews = new Intent(main, KouBeilistActivity.class).putExtra("ProductID", "3001").putExtra("type", 2);
        // Opened directly with product 3001 and type 2, as the router would; an older review's
        // text showing means the list has loaded.
        Activity list = Robolectric.buildActivity(KouBeilistActivity.class, reviews).setup().get();
        TestServer.waitFor("the reviews", () -> row(list, R.id.listview, "宝宝很爱喝") != null);
        // Child 1 is where the newest review is asserted to sit; child 0 is not a review of this
        // test.
        View first = list(list, R.id.listview).getChildAt(1);
        assertEquals("奶粉很好冲，宝宝爱喝", text(first, R.id.pingjia_detail));
        assertEquals(View.VISIBLE, first.findViewById(R.id.pinjia_detail_img1).getVisibility());
    }

    @Test
    public void afterSaleApplicationThenItsReturnCourier() {
        Step<ShopDingdanActivity> orders = fromMeTab(R.id.wode_shouhuo_top_layout, ShopDingdanActivity.class);
        TestServer.waitFor("the orders", () -> row(orders.activity, R.id.shop_list, "订单号：M202404200002") != null);
        // Taps the received order's row, which opens its detail.
        tap(orders.activity, R.id.shop_list, "订单号：M202404200002");
        Step<ShopDingdanDetailActivity> detail = orders.next(ShopDingdanDetailActivity.class);
        TestServer.waitFor("the detail", () -> row(detail.activity, R.id.expandable_listview, "婴儿配方奶粉") != null);
        View product = row(detail.activity, R.id.expandable_listview, "婴儿配方奶粉");
        // An order line that has no after-sale shows 申请售后; after applying it reads 查看售后.
        assertEquals("申请售后", text(product, R.id.my_application_returns));
        product.findViewById(R.id.my_application_returns).performClick();
        Step<TuihuoActivity> apply = detail.next(TuihuoActivity.class);
        // The submit button stays hidden until the form's data arrives.
        TestServer.waitFor("the form", () -> apply.activity.findViewById(R.id.tui_btn).getVisibility() == View.VISIBLE);
        assertEquals("婴儿配方奶粉1段 900g", text(apply.activity, R.id.detail_title_txt));
        assertTrue(showsText(apply.activity.findViewById(R.id.shop_huanhuo_layout), "我要换货"));

        click(apply.activity, R.id.tui_btn);
        // With neither reason nor courier number, the reason check fires.
        assertDialog("请选择退货原因");
        setText(apply.activity, R.id.tuohuo_dindan_haotxt, "SF1234");
        // With a number typed but no courier company chosen, the courier check fires before the
        // reason check.
        click(apply.activity, R.id.tui_btn);
        assertDialog("请选择快递公司");
        // Clearing the number drops the courier requirement, so the application can go without
        // one.
        setText(apply.activity, R.id.tuohuo_dindan_haotxt, "");
        click(apply.activity, R.id.shop_yuanyin_layout);
        // The reason picker is a separate wheel activity; submitting it without moving the wheel
        // takes its first entry.
        Step<SystemSelectActivity> reason = apply.next(SystemSelectActivity.class);
        click(reason.activity, R.id.wheel_submit);
        reason.back();
        // The first reason, 商品质量问题, is what the server stores as ReasonID 11.
        assertEquals("商品质量问题", text(apply.activity, R.id.tuihuo_yuanyin_txt));
        setText(apply.activity, R.id.tuihuo_detail_miaoshu, "罐子压瘪了");
        click(apply.activity, R.id.tui_btn);
        // The form finishes once the server accepts the application.
        TestServer.waitFor("the application", () -> apply.activity.isFinishing());
        apply.back();
        // The confirmation dialog shows on the detail screen after the form is gone.
        assertDialog("您的退货申请已提交，请耐心等待审核");
        // The detail reloads on return and relabels the line's button.
        TestServer.waitFor("the line's after-sale", () -> "查看售后".equals(text(
                row(detail.activity, R.id.expandable_listview, "婴儿配方奶粉"), R.id.my_application_returns)));
        // rec is not fetched again, so the courier fields read at the end come through only if the
        // server updates this same store object.
        JsonObject rec = server.store.find("afterSales", "OrderDetailID", "9021");
        assertEquals("11", rec.get("ReasonID").getAsString());
        assertEquals("罐子压瘪了", rec.get("Remark").getAsString());

        // the after-sale record: the courier sent back with the goods
        row(detail.activity, R.id.expandable_listview, "婴儿配方奶粉").findViewById(R.id.my_application_returns).performClick();
        // The same button now opens the after-sale record instead of a new application.
        Step<TuihuoDetailActivity> after = detail.next(TuihuoDetailActivity.class);
        // The title changes to the record's state; waiting on it means the record has loaded.
        TestServer.waitFor("the record", () -> "退货中".contentEquals(text(after.activity, R.id.title_txt)));
        assertEquals("商品质量问题", text(after.activity, R.id.tuihuo_yuanyin_txt));
        click(after.activity, R.id.tui_btn);
        // Here the courier company is checked before the number, unlike on the application form.
        assertDialog("请输选择物流公司");
        click(after.activity, R.id.wuliu_gongsi_txt);
        Step<WuliuSelectActivity> courier = after.next(WuliuSelectActivity.class);
        // The couriers list loads asynchronously.
        TestServer.waitFor("the couriers", () -> row(courier.activity, R.id.listview, "中通快递") != null);
        tap(courier.activity, R.id.listview, "中通快递");
        // Going back hands the chosen courier to the record screen.
        courier.back();
        click(after.activity, R.id.tui_btn);
        assertDialog("请输入快递单号");
        setText(after.activity, R.id.tuohuo_dindan_haotxt, "ZT7654321");
        click(after.activity, R.id.tui_btn);
        // The record screen finishes once the courier is sent.
        TestServer.waitFor("the courier sent", () -> after.activity.isFinishing());
        after.back();
        // The server now holds the courier name and number on the same after-sale record.
        assertDialog("退货物流信息已提交");
        assertEquals("中通快递", rec.get("ExpressCompanyName").getAsString());
        assertEquals("ZT7654321", rec.get("ExpressNum").getAsString());

        // the after-sale tab of the orders
        click(detail.activity, R.id.title_return_btn);
        // Back on the orders screen, the after-sale tab shows the application under its
        // AfterMarketID.
        detail.back();
        click(orders.activity, R.id.shop_tuihuo_tab_layout);
        TestServer.waitFor("the after-sale list", () -> row(orders.activity, R.id.tuihuo_list, "售后单号：" + rec.get("AfterMarketID").getAsString()) != null);
        // A return awaiting review is labelled 退货审核中.
        assertEquals("退货审核中", text(row(orders.activity, R.id.tuihuo_list, "婴儿配方奶粉"), R.id.child_state_item));
    }

    @Test
    public void welfareCardsRevealTheirCodeAndTrialOrdersConfirmReceipt() {
        // This me-tab row opens the welfare page, whose trial-order list is shown first.
        Step<WodeAllfuliActivity> fuli = fromMeTab(R.id.wode_daipingjia_top_layout, WodeAllfuliActivity.class);
        assertEquals("我的福利", text(fuli.activity, R.id.title_txt));
        // the trial orders first: the shipped trial, confirmed received
        TestServer.waitFor("the trial orders", () -> row(fuli.activity, R.id.wuwei_shiyong_list, "婴儿湿巾") != null);
        View trial = row(fuli.activity, R.id.wuwei_shiyong_list, "婴儿湿巾");
        assertEquals("已发货", text(trial, R.id.child_state_item));
        assertEquals("确认收货", text(trial, R.id.my_again_buy));
        trial.findViewById(R.id.my_again_buy).performClick();
        confirm("是否确认收货");
        // The receipt answer arrives before the review opens, so the test waits for the start.
        TestServer.waitFor("the receipt", () -> shadowOf(fuli.activity).peekNextStartedActivityForResult() != null);
        Step<ShopDingdanPingjiaActivity> review = fuli.next(ShopDingdanPingjiaActivity.class);
        // The trial order's id 9003 is passed to the review, as for shop orders.
        assertEquals("9003", review.intent.getStringExtra("OrderID"));
        click(review.activity, R.id.title_return_btn);
        review.back();
        // Once received, the trial's button turns into the review button.
        TestServer.waitFor("the trial to review", () -> "商品点评".equals(text(row(fuli.activity, R.id.wuwei_shiyong_list, "婴儿湿巾"), R.id.my_again_buy)));

        // welfare cards: an expired one opens nothing; a usable one reveals its code
        click(fuli.activity, R.id.wuwei_fuli_tab_layout);
        // A card's name showing means the cards tab has loaded.
        TestServer.waitFor("the cards", () -> row(fuli.activity, R.id.wuwei_fuli_list, "儿保体检卡") != null);
        View expired = row(fuli.activity, R.id.wuwei_fuli_list, "早教体验课");
        // An expired card carries the guoqi icon.
        assertEquals(View.VISIBLE, expired.findViewById(R.id.guoqi_icon).getVisibility());
        tap(fuli.activity, R.id.wuwei_fuli_list, "早教体验课");
        // Tapping an expired card starts no activity.
        assertNull(shadowOf(fuli.activity).peekNextStartedActivityForResult());
        tap(fuli.activity, R.id.wuwei_fuli_list, "儿保体检卡");
        Step<FuliDetailActivity> card = fuli.next(FuliDetailActivity.class);
        TestServer.waitFor("the card", () -> "儿保体检卡".contentEquals(text(card.activity, R.id.title_detail)));
        // An unused card offers 立即使用, and its price is shown with a space after ¥.
        assertEquals("立即使用", text(card.activity, R.id.img_btn));
        assertEquals("¥ 199", text(card.activity, R.id.fuli_detail_jiage));
        click(card.activity, R.id.img_btn);
        // Using the card fetches and shows its code, and the button then reads 已使用.
        TestServer.waitFor("the code", () -> "TJ-9301-8842".contentEquals(text(card.activity, R.id.duihuanma_txt)));
        assertEquals("已使用", text(card.activity, R.id.img_btn));
        click(card.activity, R.id.title_return_btn);
        card.back();
        // Back in the list, the used card shows the shiyong icon.
        TestServer.waitFor("the card used", () -> row(fuli.activity, R.id.wuwei_fuli_list, "儿保体检卡")
                .findViewById(R.id.shiyong_icon).getVisibility() == View.VISIBLE);

        click(fuli.activity, R.id.wuwei_huodong_tab_layout);
        TestServer.waitFor("the activities", () -> row(fuli.activity, R.id.wuwei_huodong_list, "亲子游乐券") != null);
        // The activities tab holds other entries and not the welfare card.
        assertNull(row(fuli.activity, R.id.wuwei_huodong_list, "儿保体检卡"));
    }

    @Test
    public void vouchersByStateRedeemACodeAndUseOne() {
        Step<DaijinquanActivity> vouchers = fromMeTab(R.id.wode_daijinquan_top_layout, DaijinquanActivity.class);
        // The unused tab opens first; a used voucher must not be in it.
        TestServer.waitFor("the unused vouchers", () -> row(vouchers.activity, R.id.cashcoupon_list, "满100减10") != null);
        assertNotNull(row(vouchers.activity, R.id.cashcoupon_list, "一键求助券"));
        assertNull(row(vouchers.activity, R.id.cashcoupon_list, "无门槛5元"));

        click(vouchers.activity, R.id.submit_btn);
        // An empty code is refused before anything is sent.
        assertDialog("请输入兑换码");
        setText(vouchers.activity, R.id.edit, "NOSUCH");
        click(vouchers.activity, R.id.submit_btn);
        // An unknown code is refused by the server, so its dialog arrives later.
        TestServer.waitFor("the refusal", () -> dialogSays("兑换码无效"));
        dialog().dismiss();
        setText(vouchers.activity, R.id.edit, "DJQ20");
        click(vouchers.activity, R.id.submit_btn);
        // Redemption both names the new voucher in the dialog and adds its row to the unused list.
        TestServer.waitFor("the redeemed voucher", () -> dialogSays("兑换成功，获得「满99减20」")
                && row(vouchers.activity, R.id.cashcoupon_list, "满99减20") != null);
        dialog().dismiss();
        // The code field is cleared after a successful redemption.
        assertEquals("", text(vouchers.activity, R.id.edit));

        click(vouchers.activity, R.id.cashcoupon_tab_layout2);
        // Tab 2 lists the used vouchers.
        TestServer.waitFor("the used vouchers", () -> row(vouchers.activity, R.id.cashcoupon_list, "无门槛5元") != null);
        click(vouchers.activity, R.id.cashcoupon_tab_layout3);
        // Tab 3 has no entries here, so only the hint is shown, with this exact text.
        TestServer.waitFor("no expired voucher", () -> "( >﹏<。) \n暂无已过期代金券".equals(text(vouchers.activity, R.id.no_data_tishi_txt))
                && vouchers.activity.findViewById(R.id.no_data_tishi_txt).getVisibility() == View.VISIBLE);

        // a help voucher opens the one-key help booking
        click(vouchers.activity, R.id.cashcoupon_tab_layout1);
        TestServer.waitFor("the unused vouchers again", () -> row(vouchers.activity, R.id.cashcoupon_list, "一键求助券") != null);
        // A help voucher opens the booking screen, not a shop page.
        tap(vouchers.activity, R.id.cashcoupon_list, "一键求助券");
        Step<YuyueActivity> help = vouchers.next(YuyueActivity.class);
        // The booking is opened with id "-1".
        assertEquals("-1", help.intent.getStringExtra("id"));
    }

    @Test
    public void walletCodeAndBillsByFlowAndDirection() {
        Step<CaifuActivity> wallet = fromMeTab(R.id.wode_yue_top_layout, CaifuActivity.class);
        // 128.50 is the fixture balance; the frozen share-to-earn amount is shown beside it.
        TestServer.waitFor("the wallet", () -> "128.50".contentEquals(text(wallet.activity, R.id.caifu_yue_txt)));
        assertEquals("[ 冻结分享赚：12 ]", text(wallet.activity, R.id.caifu_dongjie_txt));

        click(wallet.activity, R.id.submit_btn);
        assertDialog("请输入兑换码");
        setText(wallet.activity, R.id.edit, "QBUSED01");
        click(wallet.activity, R.id.submit_btn);
        // A used code gets its own message and a failure title.
        TestServer.waitFor("the refusal", () -> dialogSays("该兑换码已被使用"));
        assertEquals("兑换失败", dialog().getTitleView().getText().toString());
        dialog().dismiss();
        setText(wallet.activity, R.id.edit, "QB50YUAN");
        click(wallet.activity, R.id.submit_btn);
        TestServer.waitFor("the code redeemed", () -> dialogSays("50元已存入育儿钱包"));
        assertEquals("兑换成功", dialog().getTitleView().getText().toString());
        dialog().dismiss();
        // The balance rises by the code's 50: 128.50 + 50 = 178.50.
        assertEquals("178.50", text(wallet.activity, R.id.caifu_yue_txt));

        // the bills: newest first, then only the expenses, then the 育儿币 income
        click(wallet.activity, R.id.caifu_mingxi_layout);
        Step<CaifuDetailActivity> bills = wallet.next(CaifuDetailActivity.class);
        TestServer.waitFor("the wallet bills", () -> row(bills.activity, R.id.qianbao_list, "兑换码充值") != null);
        // Child 1 holds the newest bill here, the code recharge just made.
        View first = list(bills.activity, R.id.qianbao_list).getChildAt(1);
        assertEquals("兑换码充值", text(first, R.id.item_title));
        assertEquals("+50元", text(first, R.id.item_jine));
        // The type menu's third item filters to expenses and sets the title to 支出.
        click(bills.activity, R.id.caifu_detail_type_btn);
        click(bills.activity, R.id.type_layout_item3);
        assertEquals("支出", text(bills.activity, R.id.title_txt));
        // The wallet has no expenses, so only the no-data row shows.
        TestServer.waitFor("no wallet expense", () -> row(bills.activity, R.id.qianbao_list, "没有相关信息") != null
                && row(bills.activity, R.id.qianbao_list, "支付宝充值") == null);
        // Switching to the coin tab keeps the expense filter, so the coin list is empty too.
        click(bills.activity, R.id.yuerbi_tab_layout);
        TestServer.waitFor("no 育儿币 expense", () -> row(bills.activity, R.id.yuerbi_list, "没有相关信息") != null);
        click(bills.activity, R.id.caifu_detail_type_btn);
        // The second item shows income, where the daily sign-in's +40 coins appear.
        click(bills.activity, R.id.type_layout_item2);
        TestServer.waitFor("the 育儿币 income", () -> row(bills.activity, R.id.yuerbi_list, "每日签到") != null);
        assertEquals("+40育儿币", text(row(bills.activity, R.id.yuerbi_list, "每日签到"), R.id.item_jine));
    }

    @Test
    public void rechargeNeedsAnAmountAndAnUnpaidPaymentSaysSo() {
        Step<CaifuActivity> wallet = fromMeTab(R.id.wode_yue_top_layout, CaifuActivity.class);
        TestServer.waitFor("the wallet", () -> "128.50".contentEquals(text(wallet.activity, R.id.caifu_yue_txt)));

        // no amount offered: nothing to choose
        com.google.gson.JsonArray options = server.store.data.remove("rechargeOptions").getAsJsonArray();
        // The recharge buttons are guarded by ClickUtil's timer, so it is reset before each tap
        // that must count.
        fastClickAllowed();
        click(wallet.activity, R.id.caifu_chongzhi_btn);
        Step<ChongzhiActivity> none = wallet.next(ChongzhiActivity.class);
        // Nothing appears that could be waited for, so the test idles for a fixed time instead.
        idleUntilQuiet();
        fastClickAllowed();
        click(none.activity, R.id.chongzhi_submit_btn);
        // With no amount chosen, the submit asks for one.
        assertDialog("请选择充值金额");
        click(none.activity, R.id.title_return_btn);
        none.back();
        // Restored before the second open, so the next recharge screen loads its amounts.
        server.store.data.add("rechargeOptions", options);

        fastClickAllowed();
        click(wallet.activity, R.id.caifu_chongzhi_btn);
        Step<ChongzhiActivity> recharge = wallet.next(ChongzhiActivity.class);
        // The amount 100 in the second slot means the options have loaded.
        TestServer.waitFor("the amounts", () -> "100".contentEquals(text(recharge.activity, R.id.chongzhi_txt2)));
        click(recharge.activity, R.id.chongzhi_txt2);
        fastClickAllowed();
        click(recharge.activity, R.id.chongzhi_submit_btn);
        // WeChat is the default payment, and this machine has no WeChat client.
        assertDialog("咦~没有安装客户端，请移步微信官网先");

        // Choosing Alipay routes the submit through PayTask, which answers unpaid here.
        click(recharge.activity, R.id.chongzhi_zhifu_zhifubao);
        fastClickAllowed();
        click(recharge.activity, R.id.chongzhi_submit_btn);
        TestServer.waitFor("the unpaid answer", () -> dialogSays("请核对您的操作是否正确，或核查您的银行卡限额。"));
        dialog().dismiss();
        // The payment is recorded at 100 but unpaid, and the wallet still holds 128.5.
        JsonObject pay = server.store.find("payments", "Kind", "recharge");
        assertEquals(100, pay.get("Amount").getAsInt());
        assertFalse(pay.get("Paid").getAsBoolean());
        assertEquals(128.5, server.store.find("users", "UserID", "1001").get("WalletMoney").getAsDouble(), 0.001);

        // paid (the test stands in for the payment service): the money is in the wallet
        PayTask.setAnswerPaid(true);
        try {
            fastClickAllowed();
            click(recharge.activity, R.id.chongzhi_submit_btn);
            TestServer.waitFor("the payment", () -> recharge.activity.isFinishing());
        } finally {
            PayTask.setAnswerPaid(false);
        }
        // Confirms the payment in the store by its PayID before returning, so the wallet's reload
        // can show 128.50 + 100 = 228.50.
        MallArea.confirmPayment(server.store, pay.get("PayID").getAsString());
        recharge.back();
        assertDialog("充值成功");
        TestServer.waitFor("the new balance", () -> "228.50".contentEquals(text(wallet.activity, R.id.caifu_yue_txt)));
    }

    @Test
    public void coinsBuyAVoucherWhenThereAreEnough() {
        // no screen of the tree opens YuerbiActivity; it starts here as its intent would
        Activity coins = Robolectric.buildActivity(YuerbiActivity.class, new Intent()).setup().get();
        // Wraps the directly built activity in a Step so its later starts can be followed with
        // next().
        Step<YuerbiActivity> step = new Step<>(null, null, (YuerbiActivity) coins);
        TestServer.waitFor("the balance", () -> !text(coins, R.id.jine_txt).isEmpty());
        JsonObject user = server.store.find("users", "UserID", "1001");
        int balance = Integer.parseInt(text(coins, R.id.jine_txt));
        // The shown coin balance equals the user's Point in the store.
        assertEquals(user.get("Point").getAsInt(), balance);
        row(coins, R.id.listview, "20元问诊券").findViewById(R.id.item_btn).performClick();
        confirm("是否确认兑换");
        // The 20-yuan voucher costs more coins than the user has, so the server refuses it.
        TestServer.waitFor("the refusal", () -> dialogSays("育儿币不足"));
        dialog().dismiss();

        row(coins, R.id.listview, "5元代金券").findViewById(R.id.item_btn).performClick();
        confirm("是否确认兑换");
        TestServer.waitFor("the exchange", () -> dialogSays("请到“个人中心”-“代金券”中查看"));
        // The dialog's positive button opens the voucher page.
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        step.next(DaijinquanActivity.class);
        // The 5-yuan voucher costs 30 coins, taken from the stored Point.
        assertEquals(balance - 30, user.get("Point").getAsInt());
        JsonObject voucher = server.store.find("coupons", "Name", "满50减5");
        // The new voucher is stored by its name, with Isexpire set to 2.
        assertEquals(2, voucher.get("Isexpire").getAsInt());
    }

    @Test
    public void vipCentreRefusesAMemberThenRedeemsAndBuysForANonMember() {
        Step<HuiyuanActivity> vip = fromMeTab(R.id.wode_kaitong_layot, HuiyuanActivity.class);
        // Silver card until 2035-12-31 is the fixture membership.
        TestServer.waitFor("the centre", () -> "类型：银卡".contentEquals(text(vip.activity, R.id.user_type_txt)));
        assertEquals("限期：2035-12-31", text(vip.activity, R.id.user_time_txt));
        fastClickAllowed();
        // A member asking for another card gets this refusal before any purchase screen opens.
        row(vip.activity, R.id.listview, "金卡会员").findViewById(R.id.item_btn).performClick();
        assertDialog("亲，你已经是银卡会员了。\n升级会员功能正在奋力开发中......");
        click(vip.activity, R.id.title_return_btn);
        vip.back();

        // the membership has run out
        server.store.find("vips", "UserID", "1001").addProperty("ExpiredDate", "2024-01-01");
        // Opening the centre again makes it read the changed expiry, so it shows the user as an
        // ordinary member.
        Step<HuiyuanActivity> centre = fromMeTab(R.id.wode_kaitong_layot, HuiyuanActivity.class);
        TestServer.waitFor("the centre", () -> "类型：普通会员".contentEquals(text(centre.activity, R.id.user_type_txt)));

        // buying one: WeChat has no client here, Alipay answers unpaid
        fastClickAllowed();
        row(centre.activity, R.id.listview, "银卡会员").findViewById(R.id.item_btn).performClick();
        Step<HuiyuanGoumaiActivity> buy = centre.next(HuiyuanGoumaiActivity.class);
        TestServer.waitFor("the plan", () -> "银卡".contentEquals(text(buy.activity, R.id.goumai_title)));
        // The silver plan is priced at 99 a year.
        assertEquals("99元/年", text(buy.activity, R.id.goumai_jiage));
        fastClickAllowed();
        click(buy.activity, R.id.goumai_submit_btn);
        // WeChat, the default, has no client here.
        assertDialog("咦~没有安装客户端，请移步微信官网先");
        click(buy.activity, R.id.goumai_zhifu_zhifubao);
        fastClickAllowed();
        click(buy.activity, R.id.goumai_submit_btn);
        // With Alipay answering unpaid, the purchase is refused, yet the 99 payment is recorded.
        TestServer.waitFor("the unpaid answer", () -> dialogSays("购买会员失败"));
        dialog().dismiss();
        assertEquals(99, server.store.find("payments", "Kind", "vip").get("Amount").getAsInt());
        click(buy.activity, R.id.title_return_btn);
        buy.back();

        // a code makes a member
        View header = list(centre.activity, R.id.listview).getChildAt(0);
        // The redeem field and button sit in the list's first child.
        header.findViewById(R.id.duihuan_btn).performClick();
        // An empty code is refused before anything is sent.
        assertDialog("请输入兑换码");
        ((TextView) header.findViewById(R.id.edit)).setText("VIPGOLD1");
        header.findViewById(R.id.duihuan_btn).performClick();
        // Redeeming finishes the centre, and the dialog shows on the me tab.
        TestServer.waitFor("the redeemed code", () -> centre.activity.isFinishing());
        centre.back();
        // The expiry is computed at assertion time as today plus 365 days, the same rule the
        // message must follow.
        String until = java.time.LocalDate.now().plusDays(365).toString();
        assertTrue(dialogSays("恭喜您成为金卡会员，有效期至" + until));
        dialog().dismiss();
        Fragment me = main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
        // The me tab's member label changes once the code has been redeemed.
        TestServer.waitFor("the member's me tab", () -> "钻石会员".contentEquals(((TextView) me.getView().findViewById(R.id.wode_huiyuan_txt)).getText()));
    }

    @Test
    public void meTabShowsAMembershipPastItsDateAsNoMember() {
        // Expires the membership before a second MainActivity is built, so that activity's me tab
        // loads the changed record.
        server.store.find("vips", "UserID", "1001").addProperty("ExpiredDate", "2024-01-01");
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) again.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        idle();
        Fragment me = again.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
        // A membership past its date shows the join label 开通会员.
        TestServer.waitFor("the me tab", () -> "开通会员".contentEquals(((TextView) me.getView().findViewById(R.id.wode_huiyuan_txt)).getText()));
    }

    @Test
    public void shareWithoutWeChatSaysSoAndShareToEarnLists() {
        // the me tab's share: the panel, then no WeChat client on this machine
        Step<FenxiangActivity> panel = fromMeTab(R.id.wode_fenxiang_layout, FenxiangActivity.class);
        // The panel's first item is a WeChat share, refused for lack of a client.
        click(panel.activity, R.id.clear_layout_item1);
        panel.back();
        assertDialog("咦~没有安装客户端，请移步微信官网先");

        // a product page that offers a rebate: its share panel says so
        Intent product = new Intent(main, WebViewActivity.class).putExtra("url", server.page("view/proshow.html?isApp=1&proid=3001"))
                .putExtra("title", "产品详情");
        // The product page is built directly with its server URL and title.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, product).setup().get();
        // The WebView is found by type because the test has no id for it.
        android.webkit.WebView web = (android.webkit.WebView) collectFirst(page.getWindow().getDecorView(), android.webkit.WebView.class);
        // The page's share call arrives as a custom-scheme URL carrying JSON; Custom 1 with a
        // rebate text in Custom1 makes the share panel show that rebate.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "yuer24hshare://{\"title\":\"婴儿配方奶粉\",\"desc\":\"宝宝爱喝\","
                + "\"imgUrl\":\"p/3001.png\",\"link\":\"" + server.page("view/proshow.html?proid=3001&share=1001") + "\","
                + "\"Custom\":\"1\",\"Custom1\":\"好友下单您可得¥12.9分享赚\"}");
        // The title's right button opens the share-to-earn panel with the data from the URL.
        click(page, R.id.title_right_img_btn);
        // A Step around the page lets the panel opened from it be taken with next().
        Step<FenxiangzhuangActivity> earn = new Step<>(null, null, page).next(FenxiangzhuangActivity.class);
        assertEquals("分享有惊喜", text(earn.activity, R.id.fenxiang_zhuan_title));
        assertEquals("好友下单您可得¥12.9分享赚", text(earn.activity, R.id.fanli_txt));
        // The second item also needs WeChat, so the same refusal follows.
        click(earn.activity, R.id.clear_layout_item2);
        earn.back();
        assertDialog("咦~没有安装客户端，请移步微信官网先");

        // the orders others placed through the user's shares
        Step<ZhuanListActivity> zhuan = fromMeTab(R.id.wode_zhuan_top_layout, ZhuanListActivity.class);
        // A buyer's name showing means the share-order list has loaded.
        TestServer.waitFor("the share orders", () -> row(zhuan.activity, R.id.zhuan_list, "订单人：豆豆爸爸") != null);
        View line = row(zhuan.activity, R.id.zhuan_list, "婴儿配方奶粉");
        assertEquals("已完成", text(line, R.id.zhuan_zhuangtai_txt));
        // The commission amount is not fixed by the test, only its prefix.
        assertTrue(text(line, R.id.zhuan_jiage_txt).startsWith("分享赚¥"));
    }

    // ---- the user's steps ----

    private <A extends Activity> Step<A> fromMeTab(int row, Class<A> type) {
        // The me fragment is looked up anew for each call, so the call works after the tab has
        // reloaded.
        Fragment me = main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
        // wode_array_layout becomes visible only once the me tab is ready, so taps before then
        // could be lost.
        TestServer.waitFor("the me tab", () -> me.getView().findViewById(R.id.wode_array_layout).getVisibility() == View.VISIBLE);
        me.getView().findViewById(row).performClick();
        // The tap's start is taken from the main activity's queue and must target the given class.
        return new Step<>(null, null, main).next(type);
    }

    /** The user waits a moment: the next guarded tap (ClickUtil) counts. */
    private static void fastClickAllowed() {
        // Setting the static lastClickTime to 0 makes the next guarded tap look far from any
        // earlier one.
        ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", 0L);
    }

    /**
     * Twenty rounds of idling and 20 ms sleeps, about 400 ms, give background answers time to post
     * their work to the main looper.
     */
    private static void idleUntilQuiet() {
        for (int i = 0; i < 20; i++) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Puts the interrupt flag back, since the exception clears it.
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Collects every view under root, then returns the first that is an instance of type; if none
     * is found it fails the test.
     */
    private static View collectFirst(View root, Class<? extends View> type) {
        List<View> all = new ArrayList<>();
        collect(root, View.class, all);
        for (View v : all) {
            if (type.isInstance(v)) {
                return v;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    // ---- looking at the screen ----

    private static String text(Activity a, int id) {
        // Reads a TextView's text by id from the activity; the cast fails the test if the id is
        // not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The same as above, searched within one view such as a list row.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Safe to poll while nothing is shown: false when there is no dialog or no content view.
     */
    private static boolean dialogSays(String s) {
        MaterialDialog d = dialog();
        return d != null && d.getContentView() != null && s.contentEquals(d.getContentView().getText());
    }

    /**
     * Idles first so a dialog posted by the tap is showing, checks its text exactly, then
     * dismisses it so the next dialog() sees a new one.
     */
    private static void assertDialog(String s) {
        idle();
        MaterialDialog d = dialog();
        assertNotNull("no dialog for " + s, d);
        assertEquals(s, d.getContentView().getText().toString());
        d.dismiss();
        idle();
    }

    /**
     * Like assertDialog, but presses the positive button so the confirmed action runs, then idles
     * so its request goes out.
     */
    private static void confirm(String s) {
        idle();
        MaterialDialog d = dialog();
        assertNotNull("no dialog for " + s, d);
        assertEquals(s, d.getContentView().getText().toString());
        d.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    /** The list (or pull-to-refresh list) of the id. */
    private static AbsListView list(Activity a, int id) {
        // A pull-to-refresh wrapper is unwrapped to the list inside it; any other view must
        // already be a list.
        View v = a.findViewById(id);
        return (AbsListView) (v instanceof PullToRefreshBase ? ((PullToRefreshBase<?>) v).getRefreshableView() : v);
    }

    /** The shown row of the list holding a text that contains s, or null. */
    private static View row(Activity a, int listId, String s) {
        // Idles so pending list updates are laid out; only attached, visible children are
        // searched, and the first match is returned.
        idle();
        AbsListView list = list(a, listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && showsText(child, s)) {
                return child;
            }
        }
        return null;
    }

    /** A tap on the list row showing the text. */
    private static void tap(Activity a, int listId, String s) {
        // Fails when no row shows the text, instead of tapping null.
        View row = row(a, listId, s);
        assertNotNull("no row " + s, row);
        AbsListView list = list(a, listId);
        // The row's adapter position is computed by the list, so the item click listener gets the
        // same position and id a real tap would give.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        idle();
    }

    /**
     * Matches any shown TextView whose text contains s, so a fragment like a product name finds
     * the row of a longer title.
     */
    private static boolean showsText(View v, String s) {
        List<TextView> all = new ArrayList<>();
        collect(v, TextView.class, all);
        for (TextView t : all) {
            // isShown also requires every ancestor to be visible, so hidden parts of a row do not
            // count.
            if (t.isShown() && t.getText().toString().contains(s)) {
                return true;
            }
        }
        return false;
    }
}
