/*
 * Drives the logged-in app through its clinic and me-tab flows, screen by screen, against an
 * in-process replacement server, then checks both the screens and the records that server stores.
 * Each started screen is taken from Robolectric's record of started activities and built with its
 * own intent; a Step keeps that intent and its caller so that a finished screen's result can be
 * handed back. Every test begins from setUp, which starts a fresh server, signs in, resets the
 * Alipay stub and drains whatever the main screen opens on start. The helpers row, tapRow, day and
 * today search the live view tree, and each idles the main looper first so that pending posts have
 * run.
 */
package yuer.shopkv.com.shopkvyuer.zhensuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static yuer.shopkv.com.shopkvyuer.TestServer.answer;
import static yuer.shopkv.com.shopkvyuer.TestServer.assertDialog;
import static yuer.shopkv.com.shopkvyuer.TestServer.click;
import static yuer.shopkv.com.shopkvyuer.TestServer.clickText;
import static yuer.shopkv.com.shopkvyuer.TestServer.collect;
import static yuer.shopkv.com.shopkvyuer.TestServer.dialogSays;
import static yuer.shopkv.com.shopkvyuer.TestServer.hasText;
import static yuer.shopkv.com.shopkvyuer.TestServer.idle;
import static yuer.shopkv.com.shopkvyuer.TestServer.picture;
import static yuer.shopkv.com.shopkvyuer.TestServer.setText;
import static yuer.shopkv.com.shopkvyuer.TestServer.text;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import server.ReplacementServer;
import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.TestServer;
import yuer.shopkv.com.shopkvyuer.im.ChatActivity;
import yuer.shopkv.com.shopkvyuer.ui.MainActivity;
import yuer.shopkv.com.shopkvyuer.ui.shop.ChuFangDanActivity;
import yuer.shopkv.com.shopkvyuer.ui.shop.ShopZhifuActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.CameraorPhotoActivity;
import yuer.shopkv.com.shopkvyuer.ui.wuwei.WktHistroyListActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.DaijinquanActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.DianHuaDingdanActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.FendaDetailActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.FendaDingdanActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.SelectDaijinquanActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.TuWenDingdanActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.TuwenLishiDetailActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.TuwenYuyueDetailActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.WodeBaobeiActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.WodeYishengActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.YuyueDetailActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.YuyuePingjiaActivity;
import yuer.shopkv.com.shopkvyuer.ui.zhensuo.ClinicSearchActivity;
import yuer.shopkv.com.shopkvyuer.ui.zhensuo.FendaOneMoneyActivity;
import yuer.shopkv.com.shopkvyuer.ui.zhensuo.FendaSuccessActivity;
import yuer.shopkv.com.shopkvyuer.ui.zhensuo.FendaTuanduiActivity;
import yuer.shopkv.com.shopkvyuer.ui.zhensuo.FendaYuyueActivity;
import yuer.shopkv.com.shopkvyuer.ui.zhensuo.HotExpertsActivity;
import yuer.shopkv.com.shopkvyuer.ui.zhensuo.JianKangJinYanActivity;
import yuer.shopkv.com.shopkvyuer.ui.zhensuo.WenZhenDoctorActivity;
import yuer.shopkv.com.shopkvyuer.ui.zhensuo.PinglunActivity;
import yuer.shopkv.com.shopkvyuer.ui.zhensuo.ZhuanjiaActivity;
import yuer.shopkv.com.shopkvyuer.ui.zhensuo.ZhuanjiaDetailActivity;
import yuer.shopkv.com.shopkvyuer.ui.zhensuo.SanBaiWenActivity;
import yuer.shopkv.com.shopkvyuer.ui.zhensuo.TuwenDaijinquanActivity;
import yuer.shopkv.com.shopkvyuer.ui.zhensuo.TuwenYuyueActivity;
import yuer.shopkv.com.shopkvyuer.ui.zhensuo.YuyueActivity;
import yuer.shopkv.com.shopkvyuer.ui.zhensuo.ZhuanjiaOutcomeActivity;
import yuer.shopkv.com.shopkvyuer.utils.DateUtil;

/**
 * The clinic jobs from the clinic tab and the me tab, logged in, on the replacement
 * server: finding a doctor, phone consultation and one-key help, picture-text consultation and
 * paid questions, with their orders, details and ratings; a prescription from a finished consult's
 * history to the checkout.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClinicJobsTest {

    /**
     * The replacement server the app talks to; tests read and change its store to set up a case
     * and to check what a flow wrote.
     */
    private ReplacementServer server;
    /**
     * The main screen built in setUp. Step.next reads started screens through its shadow even when
     * another screen did the starting, because the record of started activities is shared by the
     * whole app.
     */
    private MainActivity main;

    /**
     * Runs before each test, so every test starts from the same server data and the same signed-in
     * user.
     */
    @Before
    public void setUp() {
        // Must come before the activity is built: the main screen asks the server for data as soon
        // as it is set up.
        server = TestServer.start();
        TestServer.signedIn();
        // Clears the Alipay stub so that getLastOrderInfo in the one-key test reflects only that
        // test's payment.
        PayTask.reset();
        // setup() takes the activity through create, start and resume, so its tabs and fragments
        // exist when the tests look for them.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the day's first start signs in and opens its page once the answer comes
        TestServer.waitForDailySignIn();
        // Each getNext call removes one recorded start, so the empty loop body is enough; the loop
        // ends only when both the plain and the for-result queues are empty, and later next()
        // calls then see only screens the test itself opened.
        while (shadowOf(main).getNextStartedActivity() != null || shadowOf(main).getNextStartedActivityForResult() != null) {
            // what the start itself opened
        }
    }

    @Test
    public void findDoctorByDepartmentAndTitleThenViewDoctor() {
        View tab = clinicTab();
        TestServer.waitFor("the clinic tab", () -> hasText(tab, "儿童保健科"));
        tab.findViewById(R.id.yuer_layout).performClick();
        // A Step with no caller and no intent stands for the main screen; back() must never be
        // called on it, because it has no caller to hand a result to.
        Step<ZhuanjiaActivity> list = new Step<>(null, null, main).next(ZhuanjiaActivity.class);
        TestServer.waitFor("the doctors", () -> row(list.activity, "王丽") != null);
        // The department's list omits 李强, who only appears once the title filter is set to 副主任医师.
        assertEquals(null, row(list.activity, "李强"));

        // type_btn3 opens the title panel; the text tapped inside zhuajia_zhicheng_layout picks
        // the filter, and the button's label then takes that title.
        click(list.activity, R.id.type_btn3);
        clickText(list.activity.findViewById(R.id.zhuajia_zhicheng_layout), "副主任医师");
        // Both conditions are needed: waiting only for 李强 could pass while the unfiltered list
        // still showed 王丽.
        TestServer.waitFor("the title filter", () -> row(list.activity, "李强") != null && row(list.activity, "王丽") == null);
        assertEquals("副主任医师", text(list.activity, R.id.type_txt3));

        click(list.activity, R.id.type_btn3);
        clickText(list.activity.findViewById(R.id.zhuajia_zhicheng_layout), "全部职称");
        TestServer.waitFor("all doctors", () -> row(list.activity, "王丽") != null && row(list.activity, "张敏") != null);
        // tapRow goes through the list's item click, so ZhuanjiaActivity's own listener is what
        // starts the detail screen.
        tapRow(list.activity, "王丽");
        Step<ZhuanjiaDetailActivity> detail = list.next(ZhuanjiaDetailActivity.class);
        TestServer.waitFor("the doctor", () -> "王丽".equals(text(detail.activity, R.id.user_name_txt)));
        // When the user already has a question waiting with this doctor, the question label reads
        // 查看我的提问 in place of a price, and the question button later opens that question (id 1104).
        assertEquals("查看我的提问", text(detail.activity, R.id.fendaLbl));
        assertEquals("¥20/次", text(detail.activity, R.id.twLbl));
        assertEquals("¥30/次", text(detail.activity, R.id.phoneLbl));
        // The count in brackets comes from the server's evaluations of this doctor, and the two
        // texts checked next are one evaluation and the doctor's reply.
        assertEquals("评价(2)", text(detail.activity, R.id.zhensuo_pingjia_count));

        click(detail.activity, R.id.pinglun_btn_layout);
        Step<PinglunActivity> all = detail.next(PinglunActivity.class);
        TestServer.waitFor("the evaluations", () -> row(all.activity, "医生很耐心，讲得很清楚。") != null);
        assertNotNull(row(all.activity, "谢谢信任，祝宝宝健康！"));

        // her articles, her classes, and her question still waiting
        click(detail.activity, R.id.jinyang_layout_btn);
        // Each of the three buttons starts its screen from the detail page, so every next() is
        // called on detail and not on the screen opened just before it.
        Step<JianKangJinYanActivity> articles = detail.next(JianKangJinYanActivity.class);
        TestServer.waitFor("the articles", () -> row(articles.activity, "宝宝辅食怎么加") != null);
        // Only this doctor's articles are listed: the other article belongs to another doctor,
        // just as the other class checked below does.
        assertEquals(null, row(articles.activity, "和宝宝说话的小技巧"));
        click(detail.activity, R.id.wkt_layout_btn);
        Step<WktHistroyListActivity> classes = detail.next(WktHistroyListActivity.class);
        TestServer.waitFor("the classes", () -> row(classes.activity, "辅食添加的顺序") != null);
        assertEquals(null, row(classes.activity, "宝宝发烧家庭护理"));
        click(detail.activity, R.id.fenda_layout_btn);
        Step<FendaDetailActivity> question = detail.next(FendaDetailActivity.class);
        // The question button passes the waiting question's id as the string extra "id" and does
        // not open the question form.
        assertEquals("1104", question.intent.getStringExtra("id"));
    }

    @Test
    public void doctorsOfAVoucherFromMeTab() {
        // Row 3 of the tab host is the me tab; fromMeTab taps the vouchers row there and returns
        // the screen it starts.
        Step<DaijinquanActivity> vouchers = fromMeTab(R.id.wode_daijinquan_top_layout, DaijinquanActivity.class);
        TestServer.waitFor("the vouchers", () -> row(vouchers.activity, "王丽医生专享券") != null);
        // Tapping a doctor-only voucher lists just the doctors it is valid for, so 李强 must not be
        // among them.
        tapRow(vouchers.activity, "王丽医生专享券");
        Step<ZhuanjiaActivity> list = vouchers.next(ZhuanjiaActivity.class);
        TestServer.waitFor("the doctors", () -> row(list.activity, "王丽") != null);
        assertEquals(null, row(list.activity, "李强"));
    }

    @Test
    public void freeClinicDoctorsFromAPush() {
        // The push payload is JSON in the "content" extra; Type 82 with TypeName "1" is what this
        // test expects to lead MainActivity to the free-clinic doctor list.
        Intent push = new Intent().putExtra("content", "{\"Type\":82,\"TypeName\":\"1\",\"ShortSummary\":\"专家义诊\"}");
        MainActivity pushed = Robolectric.buildActivity(MainActivity.class, push).setup().get();
        idle();
        // A main screen started from a push may open other screens first; those are skipped until
        // WenZhenDoctorActivity is at the head of the queue.
        while (!WenZhenDoctorActivity.class.getName().equals(shadowOf(pushed).peekNextStartedActivity().getComponent().getClassName())) {
            shadowOf(pushed).getNextStartedActivity(); // what the start opens before
        }
        Step<WenZhenDoctorActivity> list = new Step<>(null, null, pushed).next(WenZhenDoctorActivity.class);
        // The free-clinic list holds 王丽 and 张敏 but not 李强, so the doctors come from that list and
        // not from all doctors.
        TestServer.waitFor("the doctors", () -> row(list.activity, "王丽") != null && row(list.activity, "张敏") != null);
        assertEquals(null, row(list.activity, "李强"));
        tapRow(list.activity, "张敏");
        list.next(ZhuanjiaDetailActivity.class);
    }

    @Test
    public void searchDoctorByNameHotExpertsAndMyDoctors() {
        View tab = clinicTab();
        TestServer.waitFor("the clinic tab", () -> hasText(tab, "儿童保健科"));
        tab.findViewById(R.id.find_layout).performClick();
        Step<ClinicSearchActivity> search = new Step<>(null, null, main).next(ClinicSearchActivity.class);
        // An empty name is refused with a dialog, and no screen starts.
        click(search.activity, R.id.find_submit_btn);
        assertDialog("请输入医生姓名");
        setText(search.activity, R.id.find_edit, "李");
        click(search.activity, R.id.find_submit_btn);
        Step<ZhuanjiaOutcomeActivity> found = search.next(ZhuanjiaOutcomeActivity.class);
        TestServer.waitFor("the doctor found", () -> row(found.activity, "李强") != null);
        assertEquals(null, row(found.activity, "王丽"));
        // With a match, the no-data hint stays hidden; the search for 赵 below expects it shown.
        assertFalse(found.activity.findViewById(R.id.no_data_tishi_txt).isShown());
        tapRow(found.activity, "李强");
        Step<ZhuanjiaDetailActivity> detail = found.next(ZhuanjiaDetailActivity.class);
        TestServer.waitFor("the doctor", () -> "李强".equals(text(detail.activity, R.id.user_name_txt)));
        // a picture-text consultation with him is open: the button goes to the chat
        assertEquals("咨询中", text(detail.activity, R.id.twLbl));
        click(detail.activity, R.id.tuwen_layout_btn);
        Step<ChatActivity> chat = detail.next(ChatActivity.class);
        assertEquals("doc4002", chat.intent.getStringExtra("identify"));
        // found is finished by hand so that back() can deliver its result to the search screen,
        // which then shows the search just made in its history.
        found.activity.finish();
        found.back();
        TestServer.waitFor("the search history", () -> hasText(search.activity.findViewById(R.id.history_layout), "李"));
        // nobody of the name: said so, and the recommended doctors instead
        setText(search.activity, R.id.find_edit, "赵");
        click(search.activity, R.id.find_submit_btn);
        Step<ZhuanjiaOutcomeActivity> none = search.next(ZhuanjiaOutcomeActivity.class);
        // With no doctor of that name, the outcome page shows the no-data hint and titles the list
        // 为您推荐 in place of search results.
        TestServer.waitFor("the recommendations", () -> none.activity.findViewById(R.id.no_data_tishi_txt).isShown());
        assertEquals("为您推荐", text(none.activity, R.id.shop_detail_txt));

        // 专家咨询: the doctors, most consulted first
        tab.findViewById(R.id.zixun_layout).performClick();
        // The clinic tab belongs to main, so its buttons start screens recorded as started from
        // main.
        Step<HotExpertsActivity> hot = new Step<>(null, null, main).next(HotExpertsActivity.class);
        TestServer.waitFor("the experts", () -> row(hot.activity, "王丽") != null && row(hot.activity, "李强") != null);

        // 私人医生: the doctors the user consulted
        tab.findViewById(R.id.siren_layout).performClick();
        Step<WodeYishengActivity> mine = new Step<>(null, null, main).next(WodeYishengActivity.class);
        TestServer.waitFor("my doctors", () -> row(mine.activity, "王丽") != null && row(mine.activity, "李强") != null);
        // Only doctors the user has consulted appear here; 张敏 is checked as absent for that
        // reason.
        assertEquals(null, row(mine.activity, "张敏"));
        tapRow(mine.activity, "王丽");
        mine.next(ZhuanjiaDetailActivity.class);
    }

    @Test
    public void bookPhoneConsultWithVoucherThenRateAnEarlierCall() throws Exception {
        // Empty phone on the user record, so the booking page leaves the number field blank and
        // asks for one when the form is submitted.
        server.store.find("users", "UserID", "1001").addProperty("Phone", "");
        Step<ZhuanjiaDetailActivity> detail = doctor("王丽");
        click(detail.activity, R.id.phone_layout_btn);
        Step<YuyueActivity> book = detail.next(YuyueActivity.class);
        TestServer.waitFor("the booking page", () -> "¥30/次".equals(text(book.activity, R.id.shop_zhifu_zonge)));
        assertEquals("电话咨询", text(book.activity, R.id.title_txt));
        // the time picker starts closed: the first tap back asks to cancel
        click(book.activity, R.id.title_return_btn);
        assertDialog("亲，您要取消预约吗？");

        // Every submit first offers to complete the health record; NEGATIVE goes on with the
        // booking. The order of the dialogs that follow shows the page checks the time before the
        // phone number.
        submit(book.activity);
        answer("完善健康档案，让医生更好的给您建议", DialogAction.NEGATIVE);
        assertDialogTitle("请选择咨询时间");

        // tomorrow 09:00 (today's hours may have passed): the day after the one the page marks as
        // today (the server's date), picked once today's hours have come, then tomorrow's hours
        click(book.activity, R.id.time_select_btn);
        TestServer.waitFor("today's hours", () -> book.activity.findViewById(R.id.progress).getVisibility() == View.GONE);
        // Tomorrow is counted from the day the page marks as today, so a host clock on another day
        // cannot shift it. Example: if the today mark sits on a midnight M, plus(M, 1, 0) is the
        // midnight one calendar day later.
        long tomorrow = plus(today(book.activity), 1, 0);
        TestServer.waitFor("the calendar", () -> day(book.activity, tomorrow) != null);
        // the days stand side by side in the calendar strip, each one there to tap
        assertTrue(day(book.activity, tomorrow).getHeight() > 0 && day(book.activity, tomorrow).getWidth() < book.activity.findViewById(R.id.yuyue_richeng).getWidth() / 2);
        day(book.activity, tomorrow).performClick();
        // The progress view is checked again because the click loads the new day's hours and the
        // list may still hold today's until that load ends.
        TestServer.waitFor("tomorrow's hours", () -> book.activity.findViewById(R.id.progress).getVisibility() == View.GONE
                && row(book.activity, "09:00") != null);
        clickText(row(book.activity, "09:00"), "09:00");
        // plus(tomorrow, 0, 9) is 09:00 on tomorrow's date; the page must show that instant in
        // DateUtil.getDate3's format.
        assertEquals(DateUtil.getDate3(plus(tomorrow, 0, 9)), text(book.activity, R.id.yuyue_detail_time));

        submit(book.activity);
        answer("完善健康档案，让医生更好的给您建议", DialogAction.NEGATIVE);
        assertDialogTitle("请输入接听电话");
        setText(book.activity, R.id.laidian_phone_txt, "13900000009");

        // for the baby
        click(book.activity, R.id.yuyue_duixiang_layout);
        Step<WodeBaobeiActivity> who = book.next(WodeBaobeiActivity.class);
        TestServer.waitFor("the babies", () -> row(who.activity, "小米") != null);
        tapRow(who.activity, "小米");
        who.back();
        assertEquals("小米的健康档案", text(book.activity, R.id.yuyue_dangan_name));

        // the voucher of this doctor covers the whole fee
        click(book.activity, R.id.yuyue_daijinquan_layout);
        Step<SelectDaijinquanActivity> vouchers = book.next(SelectDaijinquanActivity.class);
        TestServer.waitFor("the vouchers", () -> row(vouchers.activity, "王丽医生专享券") != null);
        tapRow(vouchers.activity, "王丽医生专享券");
        vouchers.back();
        // The 30 fee less a voucher for this doctor covering all of it leaves 0 to pay.
        assertEquals("¥0", text(book.activity, R.id.zhifu_shiji_jiage));

        submit(book.activity);
        answer("完善健康档案，让医生更好的给您建议", DialogAction.NEGATIVE);
        TestServer.waitFor("the booking", () -> dialogSays("医生将在您预约的时段拨打您的电话，请保持电话畅通。"));
        // The order key joins 4001, a dash, tomorrow as yyyyMMdd and 0900; DateFormat.format
        // accepts the long as milliseconds. The voucher's state 3 after booking shows the booking
        // spent it.
        JsonObject order = server.store.find("phoneOrders", "LdleID", "4001-" + new java.text.SimpleDateFormat("yyyyMMdd").format(tomorrow) + "0900");
        assertEquals("13900000009", order.get("Phone").getAsString());
        assertEquals("9404", order.get("UCID").getAsString());
        assertEquals("2001", order.get("VisitId").getAsString());
        assertEquals(3, server.store.find("coupons", "ID", "9404").get("Isexpire").getAsInt());
        // Confirming the success dialog is what starts the phone-order list, and it is started
        // from main.
        answer("医生将在您预约的时段拨打您的电话，请保持电话畅通。", DialogAction.POSITIVE);

        // 查看我的预约: the phone orders, the new one first
        Step<DianHuaDingdanActivity> orders = new Step<>(null, null, main).next(DianHuaDingdanActivity.class);
        // Both rows are awaited: the new booking waiting for its call and an earlier finished call
        // still to be rated.
        TestServer.waitFor("the orders", () -> row(orders.activity, "等待通话") != null && row(orders.activity, "通话已完成-待评价") != null);
        tapRow(orders.activity, "通话已完成-待评价");
        Step<YuyueDetailActivity> done = orders.next(YuyueDetailActivity.class);
        TestServer.waitFor("the order", () -> "T202405010001".equals(text(done.activity, R.id.yuyue_detail_bianhao)));
        click(done.activity, R.id.yuyue_detail_submit_btn);
        Step<YuyuePingjiaActivity> rate = done.next(YuyuePingjiaActivity.class);
        click(rate.activity, R.id.yuyue_pingjia_submit_btn);
        // Submitting without any score is refused with this prompt, and the screen stays open.
        assertDialog("打个分呗~");
        click(rate.activity, R.id.pingjia_taidu_level5_btn);
        click(rate.activity, R.id.pingjia_bangzhu_level4_btn);
        setText(rate.activity, R.id.yuyue_pingjia_edit, "回电很准时");
        click(rate.activity, R.id.yuyue_pingjia_submit_btn);
        // The rating screen finishes itself once the server accepts; only then are the stored
        // scores read. Att takes the attitude score and Adv the help score.
        TestServer.waitFor("the rating", () -> rate.activity.isFinishing());
        JsonObject e = server.store.find("doctorEvaluations", "OrderID", "9101");
        assertEquals(5, e.get("Att").getAsInt());
        assertEquals(4, e.get("Adv").getAsInt());
        assertEquals("回电很准时", e.get("Remark").getAsString());
    }

    @Test
    public void oneKeyHelpUnpaidByAlipayThenPaidFromWallet() throws Exception {
        View tab = clinicTab();
        TestServer.waitFor("the clinic tab", () -> hasText(tab, "儿童保健科"));
        tab.findViewById(R.id.yijian_btn).performClick();
        Step<YuyueActivity> book = new Step<>(null, null, main).next(YuyueActivity.class);
        // One-key help opens the same booking screen as a phone consult, with "-1" as the doctor
        // id; the page itself then loads the doctor it is matched with, 张敏.
        assertEquals("-1", book.intent.getStringExtra("id"));
        TestServer.waitFor("the one-key page", () -> "张敏".equals(text(book.activity, R.id.user_name_txt)));
        assertEquals("一键求助", text(book.activity, R.id.title_txt));
        assertEquals("¥15", text(book.activity, R.id.zhifu_shiji_jiage));

        // Alipay: the pay service answers unpaid
        click(book.activity, R.id.yuyue_detail_zhifu_zhifubao);
        submit(book.activity);
        answer("完善健康档案，让医生更好的给您建议", DialogAction.NEGATIVE);
        answer("您将预约与张敏医生极速问诊，是否继续?", DialogAction.POSITIVE);
        // The Alipay stub reports the payment unpaid; the page still sent an order string to it,
        // and the server holds one pending clinic order for it.
        TestServer.waitFor("the payment", () -> dialogSays("支付失败"));
        assertNotNull(PayTask.getLastOrderInfo());
        assertEquals(1, server.store.list("clinicPending").size());
        // The failure dialog is dismissed so that the next dialog check sees a new dialog and not
        // this one.
        ShadowDialog.getLatestDialog().dismiss();

        // the wallet pays it all
        click(book.activity, R.id.qianbao_check_layout);
        // The wallet covers the whole 15, so its deduction reads -¥15 and the amount to pay drops
        // to 0.
        assertEquals("-¥15", text(book.activity, R.id.qianbao_zhifu_dikou));
        assertEquals("¥0", text(book.activity, R.id.zhifu_shiji_jiage));
        submit(book.activity);
        answer("完善健康档案，让医生更好的给您建议", DialogAction.NEGATIVE);
        answer("您将预约与张敏医生极速问诊，是否继续?", DialogAction.POSITIVE);
        TestServer.waitFor("the booking", () -> dialogSays("已为您匹配张敏医生，医生将在15分钟内给您回电，请保持电话畅通。"));
        JsonObject order = server.store.find("phoneOrders", "IsOneKey", "1");
        assertEquals("4003", order.get("DoctorID").getAsString());
        assertEquals(15, order.get("WalletDeductible").getAsDouble(), 0.001);
        // 113.5 is the wallet after 15 is taken; the photo question below expects 108.5 after 20,
        // so both start from a balance of 128.5.
        assertEquals(113.5, server.store.find("users", "UserID", "1001").get("WalletMoney").getAsDouble(), 0.001);
    }

    @Test
    public void picTextConsultPaidByVoucherOpensChatThenHistoryPrescriptionAndRate() throws Exception {
        Step<ZhuanjiaDetailActivity> detail = doctor("王丽");
        click(detail.activity, R.id.tuwen_layout_btn);
        Step<TuwenYuyueActivity> book = detail.next(TuwenYuyueActivity.class);
        TestServer.waitFor("the booking page", () -> "¥20/次".equals(text(book.activity, R.id.shop_zhifu_zonge)));
        assertEquals("¥20", text(book.activity, R.id.zhifu_shiji_jiage));

        // WeChat (the default) has no app on this machine
        submit(book.activity);
        answer("完善健康档案，让医生更好的给您建议", DialogAction.NEGATIVE);
        assertDialog("咦~没有安装客户端，请移步微信官网先");

        click(book.activity, R.id.yuyue_daijinquan_layout);
        Step<TuwenDaijinquanActivity> vouchers = book.next(TuwenDaijinquanActivity.class);
        TestServer.waitFor("the vouchers", () -> row(vouchers.activity, "问诊代金券") != null);
        // The picture-text voucher list leaves out the one-key voucher, which is not valid for
        // this service.
        assertEquals(null, row(vouchers.activity, "一键求助券"));
        tapRow(vouchers.activity, "问诊代金券");
        vouchers.back();
        assertEquals("¥0", text(book.activity, R.id.zhifu_shiji_jiage));
        setText(book.activity, R.id.yuyue_detail_miaoshu, "宝宝湿疹反复");
        submit(book.activity);
        answer("完善健康档案，让医生更好的给您建议", DialogAction.NEGATIVE);
        TestServer.waitFor("the booking", () -> dialogSays("王丽医生会尽快回复您，请留意消息"));
        JsonObject order = server.store.find("picTextOrders", "SymptomDescription", "宝宝湿疹反复");
        // The order must carry the chosen voucher, 9403, which is why the amount to pay fell to 0.
        assertEquals("9403", order.get("UCID").getAsString());
        answer("王丽医生会尽快回复您，请留意消息", DialogAction.POSITIVE);
        Step<ChatActivity> chat = book.next(ChatActivity.class);
        assertEquals("doc4001", chat.intent.getStringExtra("identify"));
        // After starting the chat the booking screen finishes itself, so back from the chat does
        // not return to the form.
        assertTrue(book.activity.isFinishing());

        // the me tab's 回复 orders: rate the finished one and read its history
        Step<TuWenDingdanActivity> orders = fromMeTab(R.id.wode_huifu_top_layout, TuWenDingdanActivity.class);
        TestServer.waitFor("the orders", () -> row(orders.activity, "咨询已结束-待评价") != null);
        tapRow(orders.activity, "咨询已结束-待评价");
        Step<TuwenYuyueDetailActivity> done = orders.next(TuwenYuyueDetailActivity.class);
        TestServer.waitFor("the order", () -> "P202405030001".equals(text(done.activity, R.id.yuyue_detail_bianhao)));
        click(done.activity, R.id.yuyue_detail_tuwenlishi);
        Step<TuwenLishiDetailActivity> history = done.next(TuwenLishiDetailActivity.class);
        TestServer.waitFor("the history", () -> row(history.activity, "先停掉新加的食物，观察三天。这篇文章可以看看。") != null);
        // the doctor's prescription card in the history leads to its checkout
        String card = "您好，根据您的描述，以下方案比较适用您所表述的情况。\n---------------------------\n"
                + "小儿止咳糖浆 100ml\n\n---------------------------\n查看详情 >>";
        TestServer.waitFor("the prescription card", () -> row(history.activity, card) != null);
        // Only the card's left layout has the click that opens the prescription, so a tap on the
        // row would not do it.
        row(history.activity, card).findViewById(R.id.tuwen_list_left_layout).performClick();
        Step<ChuFangDanActivity> prescription = history.next(ChuFangDanActivity.class);
        assertEquals("9702", prescription.intent.getStringExtra("id"));
        TestServer.waitFor("the prescription", () -> "实际支付：￥32".equals(text(prescription.activity, R.id.shop_cart_zongji)));
        click(prescription.activity, R.id.zhifu_submit_btn);
        Step<ShopZhifuActivity> pay = prescription.next(ShopZhifuActivity.class);
        // The checkout total differs from the prescription page's 32; both amounts are shown by
        // the app and taken as they stand.
        TestServer.waitFor("the checkout", () -> "实际支付：¥42".equals(text(pay.activity, R.id.shop_zhifu_shiji)));
        assertEquals("小儿止咳糖浆 100ml", text(pay.activity, R.id.child_txt));
        // The history is finished by hand so that back() can hand its result to the order detail,
        // which then takes the rating button's tap.
        history.activity.finish();
        history.back();

        click(done.activity, R.id.yuyue_detail_submit_btn);
        Step<YuyuePingjiaActivity> rate = done.next(YuyuePingjiaActivity.class);
        click(rate.activity, R.id.pingjia_taidu_level4_btn);
        click(rate.activity, R.id.pingjia_bangzhu_level5_btn);
        click(rate.activity, R.id.yuyue_pingjia_submit_btn);
        TestServer.waitFor("the rating", () -> rate.activity.isFinishing());
        rate.back();
        // State 3 is what the server stores for this order once it is rated; the attitude score 4
        // goes to the evaluation with the same order id.
        assertEquals(3, server.store.find("picTextOrders", "OrderID", "9203").get("OrderState").getAsInt());
        assertEquals(4, server.store.find("doctorEvaluations", "OrderID", "9203").get("Att").getAsInt());
    }

    @Test
    public void askDoctorWithPhotoPaidFromWallet() throws Exception {
        Step<ZhuanjiaDetailActivity> detail = doctor("李强");
        // For 李强 the question label shows his price, since the user has no question waiting with
        // him.
        assertEquals("¥20/次", text(detail.activity, R.id.fendaLbl));
        click(detail.activity, R.id.fenda_layout_btn);
        Step<FendaYuyueActivity> ask = detail.next(FendaYuyueActivity.class);
        TestServer.waitFor("the question page", () -> "¥20".equals(text(ask.activity, R.id.zhifu_shiji_jiage)));
        assertEquals("向李强医生提问 ¥20/次", text(ask.activity, R.id.fenda_zhifu_zonghe));
        // An empty question is refused with this dialog before any payment.
        submit(ask.activity);
        assertDialog("请输入您想提出的问题");

        // a photo from the gallery, uploaded through Qiniu's SDK
        ListView pics = ask.activity.findViewById(R.id.pic_listview);
        // The picture list's first row is built from its adapter; its img1 starts the chooser
        // between camera and gallery.
        pics.getAdapter().getView(0, null, pics).findViewById(R.id.img1).performClick();
        Step<CameraorPhotoActivity> chooser = ask.next(CameraorPhotoActivity.class);
        click(chooser.activity, R.id.photo_xiangce_btn);
        chooser.back();
        // The gallery pick is started for a result, so it sits in both queues; both entries are
        // taken so that later next() calls do not meet it.
        ShadowActivity.IntentForResult pick = shadowOf(ask.activity).getNextStartedActivityForResult();
        shadowOf(ask.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The number of stored files before the pick; the upload is done once the count grows.
        int files = server.store.files.size();
        // The result goes to the question screen as if the gallery had returned the picture's uri.
        shadowOf(ask.activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture("rash.png")));
        TestServer.waitFor("the upload", () -> server.store.files.size() > files);

        setText(ask.activity, R.id.yuyue_detail_miaoshu, "宝宝手背起红疹要紧吗？");
        click(ask.activity, R.id.qianbao_check_layout);
        assertEquals("¥0", text(ask.activity, R.id.zhifu_shiji_jiage));
        submit(ask.activity);
        // Paid fully from the wallet, the question goes through with no dialog and the success
        // screen opens.
        Step<FendaSuccessActivity> done = ask.next(FendaSuccessActivity.class);
        JsonObject p = server.store.find("problems", "ProblemDetail", "宝宝手背起红疹要紧吗？");
        assertEquals("4002", p.get("DoctorID").getAsString());
        // The question's first image key must name a file the upload stored, which ties the
        // picture to the question.
        assertNotNull(server.store.files.get(p.getAsJsonArray("Images").get(0).getAsString()));
        assertEquals(108.5, server.store.find("users", "UserID", "1001").get("WalletMoney").getAsDouble(), 0.001);

        click(done.activity, R.id.fenda_dindan_btn);
        // The success screen's order button starts the question list; the start is read through
        // main because starts are recorded for the whole app.
        Step<FendaDingdanActivity> orders = new Step<>(null, null, main).next(FendaDingdanActivity.class);
        TestServer.waitFor("the question listed", () -> row(orders.activity, "宝宝手背起红疹要紧吗？") != null);
    }

    @Test
    public void questionsChangeDoctorCancelAndRate() {
        // Questions row of the me tab; the list holds a waiting question, an answered one and,
        // later, the cancelled one.
        Step<FendaDingdanActivity> orders = fromMeTab(R.id.wode_fenda_top_layout, FendaDingdanActivity.class);
        TestServer.waitFor("my questions", () -> row(orders.activity, "宝宝七个月还不会坐正常吗？") != null);

        // waiting over 48 hours: the team doctor is offered, and taken
        tapRow(orders.activity, "宝宝七个月还不会坐正常吗？");
        Step<FendaDetailActivity> waiting = orders.next(FendaDetailActivity.class);
        // Opening a question that has waited past 48 hours starts the team-doctor offer from the
        // detail page, without a tap.
        Step<FendaTuanduiActivity> team = waiting.next(FendaTuanduiActivity.class);
        assertEquals("张敏", text(team.activity, R.id.fenda_tuandui_name));
        click(team.activity, R.id.fenda_tuandui_yes);
        team.back();
        TestServer.waitFor("the new doctor", () -> "张敏".equals(text(waiting.activity, R.id.fenda_docoter_name)));
        // Accepting moves the question to the offered doctor, 4003, both on the screen and in the
        // store.
        assertEquals("4003", server.store.find("problems", "ProblemId", "1104").get("DoctorID").getAsString());

        // then stops waiting: the fee returns to the wallet
        click(waiting.activity, R.id.fenda_detail_bujiejue);
        // Here NEGATIVE confirms the cancel; the detail screen then finishes, and back() hands its
        // result to the list, which shows the refund dialog.
        answer("您确定不再等待医生回复吗？", DialogAction.NEGATIVE);
        TestServer.waitFor("the cancel", () -> waiting.activity.isFinishing());
        waiting.back();
        assertDialog("问题已取消，费用已退回您的钱包");
        // The refund returns the question's fee to the wallet, which reads 138.5 after the cancel.
        assertEquals(138.5, server.store.find("users", "UserID", "1001").get("WalletMoney").getAsDouble(), 0.001);
        TestServer.waitFor("the list", () -> row(orders.activity, "已取消") != null);

        // an answered question is rated
        tapRow(orders.activity, "发烧 38.5 度要吃退烧药吗？");
        Step<FendaDetailActivity> answered = orders.next(FendaDetailActivity.class);
        // 限时免费听 shows the answer can be played; the rating button is then available on it.
        TestServer.waitFor("the answer", () -> "限时免费听".equals(text(answered.activity, R.id.detail_fenda_state)));
        click(answered.activity, R.id.detail_fenda_pingjia);
        Step<YuyuePingjiaActivity> rate = answered.next(YuyuePingjiaActivity.class);
        click(rate.activity, R.id.pingjia_taidu_level5_btn);
        click(rate.activity, R.id.pingjia_bangzhu_level5_btn);
        click(rate.activity, R.id.yuyue_pingjia_submit_btn);
        TestServer.waitFor("the rating", () -> rate.activity.isFinishing());
        JsonObject e = server.store.find("doctorEvaluations", "OrderID", "1102");
        // Question ratings are stored with Kind fenda, and the help score 5 goes to Adv as for
        // phone ratings.
        assertEquals("fenda", e.get("Kind").getAsString());
        assertEquals(5, e.get("Adv").getAsInt());
    }

    @Test
    public void listenToAnswerFromClinicTabAfterPaying() {
        View tab = clinicTab();
        TestServer.waitFor("the hot answers", () -> hasText(tab, "宝宝夜里总醒怎么办？"));
        ListView answers = tab.findViewById(R.id.fenda_listview);
        // The item is matched on freshly built adapter views, and the click is passed the child at
        // the same index; the loop goes on past a match.
        for (int i = 0; i < answers.getCount(); i++) {
            if (hasText(answers.getAdapter().getView(i, null, answers), "宝宝夜里总醒怎么办？")) {
                answers.performItemClick(answers.getChildAt(i), i, i);
            }
        }
        Step<FendaDetailActivity> detail = new Step<>(null, null, main).next(FendaDetailActivity.class);
        // An answer the user has not paid for shows 付费偷听, and tapping play opens the payment
        // screen in its place.
        TestServer.waitFor("the answer", () -> "付费偷听".equals(text(detail.activity, R.id.detail_fenda_state)));

        click(detail.activity, R.id.detail_fenda_yuyin);
        Step<FendaOneMoneyActivity> pay = detail.next(FendaOneMoneyActivity.class);
        // The wallet box sets the amount to pay to 0; after back() the detail shows the answer as
        // free to hear.
        click(pay.activity, R.id.onemoney_check_layout);
        assertEquals("¥0", text(pay.activity, R.id.zhifu_shiji_jiage));
        click(pay.activity, R.id.zhifu_submit_btn);
        pay.back();
        TestServer.waitFor("the answer paid for", () -> "限时免费听".equals(text(detail.activity, R.id.detail_fenda_state)));
        assertNotNull(server.store.find("problemListens", "ProblemId", "1101"));
        // A listen costs 1 from the wallet: 128.5 before leaves 127.5, and the store records the
        // listen for question 1101.
        assertEquals(127.5, server.store.find("users", "UserID", "1001").get("WalletMoney").getAsDouble(), 0.001);

        // Every media source is given a 58000 ms length and no preparation delay, so playback can
        // start once the looper runs.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(58000, 0));
        detail.activity.findViewById(R.id.detail_fenda_yuyin).performClick();
        // The state reads 正在加载 right after the tap, before preparing finishes; the second tap
        // pauses the playback.
        assertEquals("正在加载", text(detail.activity, R.id.detail_fenda_state));
        TestServer.waitFor("the play", () -> "正在播放".equals(text(detail.activity, R.id.detail_fenda_state)));
        click(detail.activity, R.id.detail_fenda_yuyin);
        assertEquals("已经暂停", text(detail.activity, R.id.detail_fenda_state));
    }

    @Test
    public void parentingTabButtonsOpenTheirScreens() {
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(0);
        // Tab 0 holds the parenting buttons, and the fragment in realtabcontent is the one
        // showing.
        View tab = main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent).getView();
        TestServer.waitFor("the buttons", () -> hasText(tab, "三百问"));
        clickText(tab, "三百问");
        new Step<>(null, null, main).next(SanBaiWenActivity.class);
    }

    // ---- the user's steps ----

    private <A extends Activity> Step<A> fromMeTab(int row, Class<A> type) {
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        // Idles so that the tab switch runs and the me fragment is the one in realtabcontent
        // before its view is read.
        idle();
        Fragment me = main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
        me.getView().findViewById(row).performClick();
        // The start is read through main, as the me tab's rows start screens from the main
        // activity.
        return new Step<>(null, null, main).next(type);
    }

    /** A doctor's page, from the clinic tab's 专家咨询 list. */
    private Step<ZhuanjiaDetailActivity> doctor(String name) {
        // Waits for the department list first: it shows once the clinic tab has loaded, before the
        // 专家咨询 button is used.
        View tab = clinicTab();
        TestServer.waitFor("the clinic tab", () -> hasText(tab, "儿童保健科"));
        tab.findViewById(R.id.zixun_layout).performClick();
        Step<HotExpertsActivity> hot = new Step<>(null, null, main).next(HotExpertsActivity.class);
        TestServer.waitFor("the experts", () -> row(hot.activity, name) != null);
        tapRow(hot.activity, name);
        Step<ZhuanjiaDetailActivity> detail = hot.next(ZhuanjiaDetailActivity.class);
        // Returns only after the detail page shows the doctor's name, so the prices and buttons
        // the tests check are loaded.
        TestServer.waitFor("the doctor", () -> name.equals(text(detail.activity, R.id.user_name_txt)));
        return detail;
    }

    /** The pay button, which takes one tap a second. */
    private static void submit(Activity a) throws InterruptedException {
        // Sleeping before each tap keeps any two submits in a test more than a second apart;
        // otherwise the later tap would be ignored.
        Thread.sleep(1000);
        click(a, R.id.zhifu_submit_btn);
    }

    /** The calendar cell of a day (midnight, ms) on the pages the pager holds. */
    private static View day(Activity a, long millis) {
        // Idles first so that a load just finished has drawn its cells before they are searched.
        idle();
        List<View> all = new ArrayList<>();
        collect(a.getWindow().getDecorView(), View.class, all);
        for (View v : all) {
            // Cells carry their day as a JSONObject tag; optLong gives 0 when TimeDate is missing,
            // so such tags never match a real midnight.
            if (v.getTag() instanceof org.json.JSONObject && ((org.json.JSONObject) v.getTag()).optLong("TimeDate") == millis) {
                return v;
            }
        }
        return null;
    }

    /** The day (midnight, ms) whose calendar cell bears the today mark. */
    private static long today(Activity a) {
        List<View> all = new ArrayList<>();
        collect(a.getWindow().getDecorView(), View.class, all);
        for (View v : all) {
            View mark = v.findViewById(R.id.day_sel);
            // The first cell in traversal order whose day_sel mark is visible gives today; with no
            // visible mark the test fails here.
            if (v.getTag() instanceof org.json.JSONObject && mark != null && mark.getVisibility() == View.VISIBLE) {
                return ((org.json.JSONObject) v.getTag()).optLong("TimeDate");
            }
        }
        throw new AssertionError("no day marked today");
    }

    /** A midnight (ms) some days on, at an hour of that day. */
    private static long plus(long midnight, int days, int hour) {
        // Calendar keeps wall-clock time when adding days, so plus(M, 1, 0) is the next midnight
        // even across a daylight-saving change.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(midnight);
        c.add(Calendar.DAY_OF_MONTH, days);
        // Only the hour is set; minutes and seconds stay as in the input, which are zero for a
        // midnight.
        c.set(Calendar.HOUR_OF_DAY, hour);
        return c.getTimeInMillis();
    }

    private View clinicTab() {
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        idle();
        Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
        return f.getView();
    }

    /** A screen the program started for a result, run, with the way back to its caller. */
    private static final class Step<A extends Activity> {
        /**
         * Null for the main screen's Step; back() needs it to deliver the result.
         */
        final Activity caller;
        /**
         * The intent this screen was started with; back() passes it to receiveResult to name the
         * request.
         */
        final Intent intent;
        final A activity;

        /**
         * Holds the started screen together with the caller and intent that back() later uses.
         */
        Step(Activity caller, Intent intent, A activity) {
            this.caller = caller;
            this.intent = intent;
            this.activity = activity;
        }

        /** The screen this one started next (started screens are recorded for the whole app). */
        <B extends Activity> Step<B> next(Class<B> type) {
            // Idles first so that a start posted by a click has been recorded before the queue is
            // checked.
            idle();
            TestServer.waitFor("a screen started from " + activity.getClass().getSimpleName(),
                    () -> shadowOf(activity).peekNextStartedActivity() != null);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            ShadowActivity.IntentForResult forResult = shadowOf(activity).peekNextStartedActivityForResult();
            // A screen started for a result is recorded in both queues; the result entry is
            // dropped only when it holds the same intent object, so a plain start leaves the
            // result queue alone.
            if (forResult != null && forResult.intent == intent) {
                shadowOf(activity).getNextStartedActivityForResult();
            }
            // A screen other than the one expected fails here, naming the class that was started.
            assertEquals(type.getName(), intent.getComponent().getClassName());
            // The new activity is built from the real intent, so its extras are those the caller
            // set.
            return new Step<>(activity, intent, Robolectric.buildActivity(type, intent).setup().get());
        }

        /** The screen has finished: its result goes to the caller. */
        void back() {
            // Idles first so that a finish posted by a click has run before it is checked.
            idle();
            assertTrue(activity.getClass().getSimpleName() + " still open", activity.isFinishing());
            // The finished screen's result code and data go to the caller's onActivityResult, as
            // on a device.
            shadowOf(caller).receiveResult(intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
            // Idles again so that what the caller does with the result has run before the test
            // goes on.
            idle();
        }
    }

    // ---- looking at the screen ----

    private static void assertDialogTitle(String s) {
        idle();
        // The latest dialog is cast to MaterialDialog; a dialog of another type fails the cast.
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(s, d.getTitleView().getText().toString());
        // Dismissed after the check so that the next dialog check sees a new dialog.
        d.dismiss();
        idle();
    }

    /** The row of any list on the screen that shows the text (drawn afresh from its adapter), or null. */
    private static View row(Activity a, String s) {
        // Idles so that adapters updated by a finished load are read with their new data.
        idle();
        List<ListView> lists = new ArrayList<>();
        collect(a.getWindow().getDecorView(), ListView.class, lists);
        for (ListView list : lists) {
            // Only adapter rows are searched: headers and footers are skipped by index, so a
            // header holding the text is never returned.
            for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
                // A null convertView makes the adapter build a new row, so off-screen rows can be
                // found too.
                View child = list.getAdapter().getView(i, null, list);
                if (hasText(child, s)) {
                    // The index is kept in the row's tag for tapRow, which needs it to click the
                    // right position.
                    child.setTag(R.id.listview, i);
                    return child;
                }
            }
        }
        return null;
    }

    /** Taps the list row that shows the text, as the list hands the tap on. */
    private static void tapRow(Activity a, String s) {
        // row fails the tap with a message when no list shows the text.
        View child = row(a, s);
        assertNotNull("no row " + s, child);
        List<ListView> lists = new ArrayList<>();
        collect(a.getWindow().getDecorView(), ListView.class, lists);
        for (ListView list : lists) {
            // The index row stored; a list is taken only if it has that many items and its row
            // there shows the same text.
            int i = (Integer) child.getTag(R.id.listview);
            if (i < list.getCount() && hasText(list.getAdapter().getView(i, null, list), s)) {
                // The item click passes the row's own item id, so the screen's listener gets the
                // position and id it would get from a real tap.
                list.performItemClick(child, i, list.getItemIdAtPosition(i));
                idle();
                return;
            }
        }
    }

}
