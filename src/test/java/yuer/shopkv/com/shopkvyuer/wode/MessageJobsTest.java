/*
 * Robolectric tests that drive the app's messaging screens against a local test server, following
 * navigation by hand. Each test builds a real activity and taps its views. It then takes the
 * Intent the screen started with started(), builds that target itself with launch(), and hands a
 * closed screen's result back to its opener through receiveResult. Before each test a user is
 * signed in on the server, and static state in MessageEvent, TIMManager, Unicorn and LoginService
 * is reset before and after each test. Assertions read screens through rows() and text(), and read
 * what the app sent to the server through server.store.
 */
package yuer.shopkv.com.shopkvyuer.wode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.alibaba.mobileim.LoginService;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.aop.custom.IMNotification;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.ui.WxChattingActivity;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.ui.ServiceMessageActivity;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.ext.message.TIMConversationExt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

import server.ReplacementServer;
import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.TestServer;
import yuer.shopkv.com.shopkvyuer.im.ChatActivity;
import yuer.shopkv.com.shopkvyuer.im.event.MessageEvent;
import yuer.shopkv.com.shopkvyuer.ui.MainActivity;
import yuer.shopkv.com.shopkvyuer.ui.WelcomeActivity;
import yuer.shopkv.com.shopkvyuer.ui.login.LoginActivity;
import yuer.shopkv.com.shopkvyuer.ui.openim.LoginSampleHelper;
import yuer.shopkv.com.shopkvyuer.ui.wode.FenAndWenActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.SixinDetail2Activity;
import yuer.shopkv.com.shopkvyuer.ui.wode.TongzhiActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.TongzhiDetailActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.WuliuJiaoyiXinxiActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.XiaoxiActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.YijianFankuiActivity;
import yuer.shopkv.com.shopkvyuer.utils.HttpUtil;
import yuer.shopkv.com.shopkvyuer.utils.ImeiUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

/**
 * The message centre and its lists, IM chat with a doctor, the OpenIM chat page,
 * customer service, the feedback chat and push, each from the program's own entry.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    /**
     * Started fresh for each test; tests read the records the app sent (users, messageReads,
     * doctorNotices, conversationMessages) through its store.
     */
    private ReplacementServer server;
    private Application app;

    @Before
    public void setUp() {
        server = TestServer.start();
        TestServer.signedIn();
        app = RuntimeEnvironment.getApplication();
        // Resetting here as well as in tearDown means even the first test starts from the
        // defaults.
        resetStandIns();
    }

    /** Runs what the last taps left queued (ButterKnife enables clicks again only then, for every test). */
    @After
    public void tearDown() {
        // Idling before the reset lets queued work run against this test's state before that state
        // is cleared.
        shadowOf(Looper.getMainLooper()).idle();
        resetStandIns();
    }

    /** The vendor stand-ins keep their state in statics: back to their defaults for the next test. */
    private static void resetStandIns() {
        // The defaults are an unread service count of 0 and IM login not allowed; tests that need
        // otherwise set them themselves and rely on this to undo it.
        MessageEvent.getInstance().clear();
        TIMManager.reset();
        Unicorn.setUnreadCount(0);
        LoginService.setLoginAllowed(false);
    }

    @Test
    public void messageCentreFromTheMeTabShowsUnreadAndReadingClearsTheBadges() {
        // The badge icon is set only once the tab's server answer arrives, so waitFor polls icon()
        // instead of asserting at once; before that icon() gives 0.
        MainActivity main = mainOnTab(3);
        ImageButton badge = main.findViewById(R.id.wode_xiaoxi_btn);
        TestServer.waitFor("the tab's badge", () -> icon(badge) == R.drawable.message_show_icon);
        badge.performClick();
        // The Intent is kept, not just launched, so receiveResult can later hand the centre's
        // result back against this same request.
        Intent openCentre = started(main, XiaoxiActivity.class);
        XiaoxiActivity centre = launch(XiaoxiActivity.class, openCentre);
        // Only the private-message dot is awaited; once it shows, the other three dots are checked
        // with no further wait.
        TestServer.waitFor("the unread dots", () -> shown(centre, R.id.xiaoxi_sixin_dian));
        for (int dot : new int[]{R.id.xiaoxi_tongzhi_dian, R.id.xiaoxi_tuwen_dian, R.id.xiaoxi_fenda_dian}) {
            assertTrue(shown(centre, dot));
        }
        // The service dot stays hidden while Unicorn's unread count is 0, as reset before the
        // test; the second half of the test sets it to 1.
        assertFalse(shown(centre, R.id.xiaoxi_kefu_dian));

        // each list read in turn; its dot goes when the centre reads the flags again
        Activity sixin = read(centre, R.id.xiaoxi_sixin_layout, SixinDetail2Activity.class, "您的订单M202405010001已发货", R.id.xiaoxi_sixin_dian);
        // Order check on the kept list: the first text must appear in an earlier row of the joined
        // row text than the second.
        assertTrue(rows(sixin).indexOf("奶粉节限时特惠") < rows(sixin).indexOf("欢迎加入育儿大家庭"));
        read(centre, R.id.xiaoxi_tongzhi_layout, TongzhiActivity.class, "母亲节感恩活动", R.id.xiaoxi_tongzhi_dian);
        read(centre, R.id.xiaoxi_tuwen_layout, FenAndWenActivity.class, "李强", R.id.xiaoxi_tuwen_dian);
        read(centre, R.id.xiaoxi_fenda_layout, FenAndWenActivity.class, "发烧", R.id.xiaoxi_fenda_dian);

        // a push row opens the screen its Type names (73: trade logistics)
        ListView pushes = listOf(sixin);
        // rowIndex returns the index among data rows, so the header count is added back to get the
        // ListView position; with one header and a match at adapter index 3, rowIndex gives 2 and
        // the click goes to position 3.
        pushes.performItemClick(null, pushes.getHeaderViewsCount() + rowIndex(pushes, "已发货"), 0);
        // Only the start of the screen is checked; it is never launched.
        started(sixin, WuliuJiaoyiXinxiActivity.class);

        centre.findViewById(R.id.title_return_btn).performClick();
        // Robolectric doesn't deliver a result between these activities on its own, so the
        // centre's code and data are handed to main here, and the badge is asserted right after
        // with no wait.
        shadowOf(main).receiveResult(openCentre, shadowOf(centre).getResultCode(), shadowOf(centre).getResultIntent());
        // With all four lists read and no unread service messages, the badge drops back to the
        // empty icon.
        assertEquals(R.drawable.message_no_icon, icon(badge));
        // unread service messages show in the centre and on the badge too
        Unicorn.setUnreadCount(1);
        // Idling lets anything posted for the new count run before the badge is tapped again.
        shadowOf(Looper.getMainLooper()).idle();
        badge.performClick();
        Intent again = started(main, XiaoxiActivity.class);
        XiaoxiActivity centre2 = launch(XiaoxiActivity.class, again);
        TestServer.waitFor("the service dot", () -> shown(centre2, R.id.xiaoxi_kefu_dian));
        centre2.findViewById(R.id.title_return_btn).performClick();
        shadowOf(main).receiveResult(again, shadowOf(centre2).getResultCode(), shadowOf(centre2).getResultIntent());
        // The service message is still unread after the centre closes, so the badge shows unread
        // again.
        assertEquals(R.drawable.message_show_icon, icon(badge));
    }

    /** Opens a list from the message centre, waits for a row, closes it and waits for its dot to go. */
    private Activity read(XiaoxiActivity centre, int row, Class<? extends Activity> type, String shows, int dot) {
        centre.findViewById(row).performClick();
        Intent open = started(centre, type);
        Activity list = launch(type, open);
        TestServer.waitFor(shows, () -> rows(list).contains(shows));
        list.findViewById(R.id.title_return_btn).performClick();
        // Only the result code is handed back, with no data.
        shadowOf(centre).receiveResult(open, shadowOf(list).getResultCode(), null);
        // The dot clears only after the centre reads its flags again, so this waits rather than
        // asserts.
        TestServer.waitFor("the dot cleared", () -> !shown(centre, dot));
        // Returned so the caller can still work with the list after it closed, as the first call
        // does for its push rows.
        return list;
    }

    @Test
    public void noticeListOpensANoticeNewestFirst() {
        // Launched directly, without the main screen or a badge.
        XiaoxiActivity centre = launch(XiaoxiActivity.class, new Intent(app, XiaoxiActivity.class));
        centre.findViewById(R.id.xiaoxi_tongzhi_layout).performClick();
        TongzhiActivity notices = launch(TongzhiActivity.class, started(centre, TongzhiActivity.class));
        TestServer.waitFor("the notices", () -> rows(notices).contains("母亲节感恩活动"));
        assertTrue(rows(notices).indexOf("母亲节感恩活动") < rows(notices).indexOf("夏季宝宝防晒指南"));

        ListView list = listOf(notices);
        // Header count plus 1 is the second data row, which by the order just checked is the older
        // notice whose title the detail must show.
        list.performItemClick(null, list.getHeaderViewsCount() + 1, 0);
        TongzhiDetailActivity detail = launch(TongzhiDetailActivity.class, started(notices, TongzhiDetailActivity.class));
        TestServer.waitFor("the notice", () -> "夏季宝宝防晒指南".contentEquals(((TextView) detail.findViewById(R.id.zixun_title_txt)).getText()));
        assertEquals("2024-05-03", ((TextView) detail.findViewById(R.id.zixun_zuozhe_txt)).getText().toString());
    }

    @Test
    public void chatWithADoctorSendsAndShowsTheDoctorsMessages() {
        FenAndWenActivity tuwen = launch(FenAndWenActivity.class, new Intent(app, FenAndWenActivity.class).putExtra("Type", 1));
        TestServer.waitFor("the picture-text messages", () -> rows(tuwen).contains("李强"));
        ListView list = listOf(tuwen);
        list.performItemClick(null, list.getHeaderViewsCount() + rowIndex(list, "李强"), 0);
        // Tapping a row signs in to IM before the chat opens, so peek polls without consuming the
        // Intent, and getNextStartedActivity then takes it.
        TestServer.waitFor("the IM sign-in", () -> shadowOf(tuwen).peekNextStartedActivity() != null);
        Intent open = shadowOf(tuwen).getNextStartedActivity();
        // The chat is keyed by the doctor's IM id, carried in the identify extra.
        assertEquals("doc4002", open.getStringExtra("identify"));
        ChatActivity chat = launch(ChatActivity.class, open);
        assertEquals("李强", ((TextView) chat.findViewById(R.id.title_txt)).getText().toString());

        ((EditText) chat.findViewById(R.id.chat_input_edit)).setText("宝宝还是咳嗽");
        chat.findViewById(R.id.chat_send_btn).performClick();
        // Idling lets the send finish before the list and the stored history are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rows(chat).contains("宝宝还是咳嗽"));
        // history(1, null) gives the latest message in the C2C conversation, which must be the
        // outgoing one, holding the text as UTF-8 bytes in a custom element.
        TIMMessage kept = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "doc4002").history(1, null).get(0);
        assertTrue(kept.isSelf());
        assertTrue(new String(((TIMCustomElem) kept.getElement(0)).getData(), StandardCharsets.UTF_8).contains("宝宝还是咳嗽"));

        // Three custom messages, told apart by their type key and carrying a Content text, an
        // article with ID and Title, and a products list; each must show its text in a row.
        TIMManager.deliverFromPeer("doc4002", custom("{\"type\":1,\"Content\":\"多喝温水\"}"));
        TIMManager.deliverFromPeer("doc4002", custom("{\"type\":2,\"ArticleID\":\"5001\",\"Title\":\"宝宝辅食怎么加\",\"IsNewVedio\":0}"));
        TIMManager.deliverFromPeer("doc4002", custom("{\"type\":3,\"prescriptionid\":\"1\",\"products\":[{\"productname\":\"止咳糖浆\"}]}"));
        // A message with only a sound element of duration 12, which the chat must render as 12
        // followed by two prime marks.
        TIMMessage voice = new TIMMessage();
        TIMSoundElem sound = new TIMSoundElem();
        sound.setDuration(12);
        voice.addElement(sound);
        TIMManager.deliverFromPeer("doc4002", voice);
        shadowOf(Looper.getMainLooper()).idle();
        String shown = rows(chat);
        for (String s : new String[]{"多喝温水", "宝宝辅食怎么加", "止咳糖浆", "12’’"}) {
            assertTrue(s, shown.contains(s));
        }
        // the open chat has read what came in
        assertEquals(0, new TIMConversationExt(TIMManager.getInstance().getConversation(TIMConversationType.C2C, "doc4002")).getUnreadMessageNum());
    }

    @Test
    public void chatWithoutStoredImAccountLogsOutToLogin() {
        // Clears the stored OpenIM password before MainActivity handles a push that opens a doctor
        // chat.
        SPUtils.setOpenimPwd(app, "");
        Intent push = new Intent(app, MainActivity.class).putExtra("content",
                "{\"Type\":37,\"DOpenIMUserID\":\"doc4001\",\"DName\":\"王丽\"}");
        // The content extra is a push payload as JSON; MainActivity reads it when it starts.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, push).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        // Other screens may start first, so started activities are drained until LoginActivity
        // comes up or none are left.
        do {
            next = shadowOf(main).getNextStartedActivity();
        } while (next != null && !LoginActivity.class.getName().equals(next.getComponent().getClassName()));
        assertNotNull(next);
        // Being sent to login also clears the stored signed-in flag.
        assertFalse(SPUtils.getIsLogin(app));
    }

    @Test
    public void openImChatPageTitleNoticesTheDoctorAndEndsTheConsult() {
        // Allowed for this test only; resetStandIns sets it back to false.
        LoginService.setLoginAllowed(true);
        YWIMKit kit = LoginSampleHelper.getInstance().getIMKit("user1001");
        // The doctor's id is also added as a userid extra.
        Intent open = kit.getChattingActivityIntent(new EServiceContact("doc4001", 0)).putExtra("userid", "doc4001");
        Activity page = launch(WxChattingActivity.class, open);
        TextView title = page.findViewById(R.id.title_txt);
        // The title starts without the doctor's name and gets it only after an answer arrives, so
        // this waits.
        TestServer.waitFor("the doctor's name", () -> "王丽".contentEquals(title.getText()));
        // Opening the page records a read on the server for the signed-in user 1001.
        assertTrue(server.store.where("messageReads", "UserID", "1001").toString().contains("9203"));

        // findFirst gives the first match in tree order; the first EditText and the first Button
        // on the page are taken to be the input and its send button.
        EditText input = findFirst(page.getWindow().getDecorView(), EditText.class);
        input.setText("医生您好");
        findFirst(page.getWindow().getDecorView(), Button.class).performClick();
        // Sending posts exactly one notice to the server, addressed to the doctor by DoctorIMID.
        TestServer.waitFor("the doctor told", () -> server.store.list("doctorNotices").size() == 1);
        assertEquals("doc4001", server.store.list("doctorNotices").get(0).getAsJsonObject().get("DoctorIMID").getAsString());

        // The title's right button opens the feedback screen.
        page.findViewById(R.id.title_right_img_btn).performClick();
        assertEquals(YijianFankuiActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // A pushed message whose customize text ends the consult must make the page show a
        // MaterialDialog.
        kit.getConversationService().deliverPush(new EServiceContact("doc4001", 0), new YWMessage(
                "{\"customize\":\"本次咨询已结束，希望早日康复，若有问题欢迎再咨询我。\"}", 66, "doc4001", "王丽"));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog end = ShadowDialog.getLatestDialog();
        assertTrue(text(end.getWindow().getDecorView()).contains("本次咨询已结束，请别忘了点评哦"));
        ((MaterialDialog) end).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(page.isFinishing());
        assertEquals(2000, shadowOf(page).getResultCode());
    }

    @Test
    public void customerServiceFromTheMallOpensTheServiceOrShowsTheCodesMessage() {
        // Tab index 2 holds the shop_kefu_btn button.
        MainActivity main = mainOnTab(2);
        main.findViewById(R.id.shop_kefu_btn).performClick();
        Intent open = started(main, ServiceMessageActivity.class);
        String page = text(launch(ServiceMessageActivity.class, open).getWindow().getDecorView());
        assertTrue(page.contains("在线客服"));
        assertTrue(page.contains("示例商城"));
        // Unicorn's user info carries the signed-in user's id, and its data field is a JSON list
        // of key/value entries.
        assertEquals("1001", Unicorn.getUserInfo().userId);
        assertTrue(Unicorn.getUserInfo().data.contains("{\"key\":\"real_name\",\"value\":\"1001\"}"));
        assertTrue(Unicorn.getUserInfo().data.contains("{\"key\":\"email\",\"value\":\"商城\"}"));

        // a service that can't be had: the code's own message, and no service page
        Unicorn.setServiceAvailable(false);
        // Idling lets the changed availability take effect before the next tap.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.shop_kefu_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialogs().contains("系统异常，请联系示例商城客服，4000000000"));
        // Drains every started Intent and fails on any service page; Intents without a component
        // are allowed.
        for (Intent i = shadowOf(main).getNextStartedActivity(); i != null; i = shadowOf(main).getNextStartedActivity()) {
            assertFalse(i.getComponent() != null && ServiceMessageActivity.class.getName().equals(i.getComponent().getClassName()));
        }
    }

    @Test
    public void feedbackChatShowsTheNewestPageAndSends() {
        // The content's Type makes MainActivity start the feedback screen, which started() then
        // picks out.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("content", "{\"Type\":36}")).setup().get();
        YijianFankuiActivity chat = launch(YijianFankuiActivity.class, started(main, YijianFankuiActivity.class));
        // Only the newest page loads first, so the older message is absent and the list holds 10
        // rows.
        TestServer.waitFor("the newest page", () -> rows(chat).contains("在“我的-代金券”里查看。"));
        assertFalse(rows(chat).contains("你好，怎么修改收货地址？"));
        assertEquals(10, listOf(chat).getAdapter().getCount());
        // pulling down puts the older page on top
        ((PullToRefreshListView) chat.findViewById(R.id.listview)).setRefreshing();
        // rows() ends every row with a pipe, so the first split piece is the top row.
        TestServer.waitFor("the older page", () -> rows(chat).split("\\|")[0].contains("你好，怎么修改收货地址？"));
        // The older page adds one row, giving 11.
        assertEquals(11, listOf(chat).getAdapter().getCount());

        chat.findViewById(R.id.submit_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // An empty input is refused with a dialog before anything is sent.
        assertTrue(dialogs().contains("不能发送,内容为空"));

        ((EditText) chat.findViewById(R.id.edit)).setText("想问下退款进度");
        chat.findViewById(R.id.submit_btn).performClick();
        TestServer.waitFor("the message sent", () -> rows(chat).contains("想问下退款进度"));
        // The server keeps sent messages in order, so the last record is the one just sent, in
        // conversation 7001.
        JsonElement last = server.store.list("conversationMessages").get(server.store.list("conversationMessages").size() - 1);
        assertEquals("想问下退款进度", last.getAsJsonObject().get("MsgContent").getAsString());
        assertEquals("7001", last.getAsJsonObject().get("ConversationID").getAsString());
    }

    @Test
    public void pushRegistersTheChannelAndATappedNotificationOpensItsScreen() {
        // Storing the running version name under setYindaoVersion before MainActivity starts.
        SPUtils.setYindaoVersion(app, ImeiUtil.getVersionName(app));
        Robolectric.buildActivity(MainActivity.class).setup();
        // the day's first start signs in and opens its page once the answer comes
        TestServer.waitForDailySignIn();
        // Drains every activity the start opened, so the next read finds only what the
        // notification tap opens.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the start opened
        }
        // Push registration has stored a non-empty channel id by now.
        String token = SPUtils.getChannelid(app);
        assertFalse(token.isEmpty());

        // Tapping a push notification opens WelcomeActivity.
        XGPushManager.deliverNotificationClick(app, "育儿24小时", "您有新消息", 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WelcomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // an IM notification as the SDK shapes it: tapping it opens the launcher with its content
        IMNotification shape = (IMNotification) AdviceBinder.newAdvice(PointCutEnum.NOTIFICATION_POINTCUT);
        YWMessage im = new YWMessage("{\"products\":[]}", 0, "doc4001", "王丽");
        assertEquals("育儿24小时", shape.getAppName());
        // A message whose JSON carries a products key gets its own tip text.
        assertEquals("您收到一份健康优选", shape.getNotificationTips(null, im, 1, null).toString());
        Intent tap = shape.getCustomNotificationIntent(null, im, 1);
        WelcomeActivity welcome = launch(WelcomeActivity.class, tap);
        // WelcomeActivity forwards the tap to MainActivity, carrying the sender's userid inside
        // the content extra.
        Intent toMain = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertTrue(toMain.getStringExtra("content").contains("\"userid\":\"doc4001\""));

        // MainActivity, already open, opens the screen a new content's Type names
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, toMain).setup();
        // the mall tab, once shown and left, reloads on the new intent without touching its gone views
        TabHost tabs = main.get().findViewById(android.R.id.tabhost);
        // The mall tab is shown until its body appears and then left, so it is loaded but not
        // showing when the new intent arrives.
        tabs.setCurrentTab(2);
        TestServer.waitFor("the mall's data", () -> main.get().findViewById(R.id.home_body) != null
                && main.get().findViewById(R.id.home_body).isShown());
        tabs.setCurrentTab(3);
        // newIntent delivers a second content to the MainActivity already open; its Type must
        // start the message centre.
        main.newIntent(new Intent(app, MainActivity.class).putExtra("content", "{\"Type\":38}"));
        launch(XiaoxiActivity.class, started(main.get(), XiaoxiActivity.class));
        // The stored channel id is sent to the server and saved on the user's record under
        // Channel.
        TestServer.waitFor("the channel sent", () -> token.equals(user("Channel")));
        // Waiting until the OkHttp dispatcher has no running calls makes sure every answer is in
        // before the dialogs are checked.
        TestServer.waitFor("every answer in", () -> httpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        // No dialog shown so far may report bad data.
        assertFalse(dialogs().contains("数据异常"));
    }

    // --- helpers

    private static okhttp3.OkHttpClient httpClient() {
        // Reads the private client field of the HttpUtil singleton; a missing or inaccessible
        // field fails the test with an AssertionError.
        try {
            java.lang.reflect.Field f = HttpUtil.class.getDeclaredField("mOkHttpClient");
            f.setAccessible(true);
            return (okhttp3.OkHttpClient) f.get(HttpUtil.getHttpUtil());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private MainActivity mainOnTab(int tab) {
        // Clicks the tab after setup; idling then lets what the tab posted run.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(tab);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // its views and first requests are live.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next started activity of this class, skipping others the screen started first. */
    private static Intent started(Activity from, Class<?> type) {
        // Idling first lets starts posted by the last click happen before the queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        do {
            next = shadowOf(from).getNextStartedActivity();
        } while (next != null && (next.getComponent() == null || !type.getName().equals(next.getComponent().getClassName())));
        assertNotNull("started " + type.getSimpleName(), next);
        return next;
    }

    private String user(String key) {
        // Reads user 1001's record from the server store; a key that is absent gives null.
        JsonElement v = server.store.find("users", "UserID", "1001").get(key);
        return v == null ? null : v.getAsString();
    }

    private static TIMMessage custom(String json) {
        TIMCustomElem elem = new TIMCustomElem();
        // Encoded as UTF-8, as the chat test decodes it when checking a sent message.
        elem.setData(json.getBytes(StandardCharsets.UTF_8));
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        return msg;
    }

    /** What the dialogs shown so far say. */
    private static String dialogs() {
        StringBuilder sb = new StringBuilder();
        // getShownDialogs holds every dialog shown so far, dismissed or not, so a later check can
        // still match text from an earlier dialog.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            sb.append(text(d.getWindow().getDecorView()));
        }
        return sb.toString();
    }

    /** The resource the button shows, 0 before the page's answer has set one. */
    private static int icon(ImageButton b) {
        // getCreatedFromResId gives the resource id the drawable was loaded from, which the tests
        // compare with R.drawable ids.
        return b.getDrawable() == null ? 0 : shadowOf(b.getDrawable()).getCreatedFromResId();
    }

    private static boolean shown(Activity a, int id) {
        // Only VISIBLE counts; INVISIBLE and GONE both count as hidden.
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static ListView listOf(Activity a) {
        // Takes the first ListView in tree order, so screens with more than one list are read
        // through their first.
        return findFirst(a.getWindow().getDecorView(), ListView.class);
    }

    /** What the list's rows show, each row drawn by its adapter. */
    private static String rows(Activity a) {
        StringBuilder sb = new StringBuilder();
        ListView list = listOf(a);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (row != null) {
                // Each row's text ends with a pipe, which separates rows for callers that split
                // the result.
                sb.append(text(row)).append('|');
            }
        }
        return sb.toString();
    }

    private static int rowIndex(ListView list, String s) {
        ListAdapter adapter = list.getAdapter();
        // Starts past the header rows and returns an index among data rows only; if no row
        // matches, the test fails.
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount(); i++) {
            if (text(adapter.getView(i, null, list)).contains(s)) {
                return i - list.getHeaderViewsCount();
            }
        }
        throw new AssertionError("no row " + s);
    }

    private static <V extends View> V findFirst(View v, Class<V> type) {
        // Depth-first, parent before children, returning the first match; null when the tree has
        // none.
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V found = findFirst(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String text(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // Button and EditText are TextViews too, so visible button labels and input text are
        // included.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        // A hidden group is skipped with all its children, so text inside a hidden group is left
        // out even when its own views are visible.
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
