/*
 * Drives the app's parenting screens end to end under Robolectric against a local replacement
 * server, whose data store each test reads or edits directly. Each test builds MainActivity on a
 * tab, reaches a screen by clicking, tapping visible text or firing a web page's link, and uses
 * next and open to pick that screen's launch intent from the application's queue of started
 * activities and build it. Assertions read the visible text of the view tree, the last shown
 * dialog, or records in the server store. Network answers arrive asynchronously, so most checks go
 * through TestServer.waitFor, and most helpers call idle after acting so posted work runs before
 * the next step.
 */
package yuer.shopkv.com.shopkvyuer.wuwei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static yuer.shopkv.com.shopkvyuer.TestServer.click;
import static yuer.shopkv.com.shopkvyuer.TestServer.idle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.ReplacementServer;
import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.TestServer;
import yuer.shopkv.com.shopkvyuer.ui.MainActivity;
import yuer.shopkv.com.shopkvyuer.ui.WebViewActivity;
import yuer.shopkv.com.shopkvyuer.ui.login.LoginActivity;
import yuer.shopkv.com.shopkvyuer.ui.wode.WodeShoucangActivity;
import yuer.shopkv.com.shopkvyuer.ui.wuwei.HistroyClassActivity;
import yuer.shopkv.com.shopkvyuer.ui.wuwei.LibaoListActivity;
import yuer.shopkv.com.shopkvyuer.ui.wuwei.ParentingDetailActivity;
import yuer.shopkv.com.shopkvyuer.ui.wuwei.ParentingSearchActivity;
import yuer.shopkv.com.shopkvyuer.ui.wuwei.PingguActivity;
import yuer.shopkv.com.shopkvyuer.ui.wuwei.PingguDetailActivity;
import yuer.shopkv.com.shopkvyuer.ui.wuwei.RenwuActivity;
import yuer.shopkv.com.shopkvyuer.ui.wuwei.RenwuDetailActivity;
import yuer.shopkv.com.shopkvyuer.ui.wuwei.VideoInformAtionActivity;
import yuer.shopkv.com.shopkvyuer.ui.wuwei.VideoListActivity;
import yuer.shopkv.com.shopkvyuer.ui.wuwei.WktHistroyListActivity;
import yuer.shopkv.com.shopkvyuer.ui.wuwei.WktMyActivity;
import yuer.shopkv.com.shopkvyuer.ui.wuwei.WktNoticeActivity;
import yuer.shopkv.com.shopkvyuer.ui.wuwei.WktZhifuActivity;
import yuer.shopkv.com.shopkvyuer.ui.wuwei.WktziXunListActivity;
import yuer.shopkv.com.shopkvyuer.ui.wuwei.YimiaoActivity;
import yuer.shopkv.com.shopkvyuer.ui.wuwei.YimiaoDetailActivity;
import yuer.shopkv.com.shopkvyuer.ui.wuwei.ZixunActivity;
import yuer.shopkv.com.shopkvyuer.ui.wuwei.ZixunDetailActivity;
import yuer.shopkv.com.shopkvyuer.ui.zhensuo.SanBaiWenActivity;
import yuer.shopkv.com.shopkvyuer.ui.zhensuo.SanbaiwenDetailActivity;
import yuer.shopkv.com.shopkvyuer.ui.zhensuo.SanbaiwenListActivity;
import yuer.shopkv.com.shopkvyuer.utils.JsInterface;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshWebView;
import yuer.shopkv.com.shopkvyuer.view.videoplayer.JCVideoPlayer;

/**
 * Parenting content from the parenting tab (and the me tab for favourites): articles
 * and videos, favourites, micro-classes, evaluation, vaccines and tasks, packages, 孕育百问.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentJobsTest {

    /**
     * Started anew before every test; tests reach into its store to seed data or to check what the
     * app wrote.
     */
    private ReplacementServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    /**
     * Opens a headline article, checks its header and body, toggles the favourite star both ways
     * against the store, then plays a video from the page's script bridge.
     */
    @Test
    public void headlineArticleIsReadAndFavourited() {
        TestServer.signedIn();
        // a price in the text is shown as written
        server.store.find("articles", "ID", "5001").addProperty("Intro", "<p>一罐约$30</p>");
        MainActivity main = parentingTab();
        ListView headlines = main.findViewById(R.id.wuwei_knowledge_list);
        clickRow(headlines, "宝宝辅食怎么加");
        ZixunDetailActivity detail = open(ZixunDetailActivity.class);
        TestServer.waitFor("the article", () -> pageLoaded(detail, R.id.webview));
        assertTrue(text(detail).contains("王丽    2024-05-01"));
        assertTrue(text(detail).contains("宝宝辅食怎么加"));
        // The webview id names a holder layout; the real WebView is its first child, the same
        // layout pageLoaded relies on.
        WebView body = (WebView) ((ViewGroup) detail.findViewById(R.id.webview)).getChildAt(0);
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("一罐约$30"));

        ImageButton star = detail.findViewById(R.id.title_shoucang_img_btn);
        click(detail, R.id.title_shoucang_img_btn);
        // The star's state is read from the drawable resource it was created from, because
        // toggling waits on a server reply.
        TestServer.waitFor("the favourite shown", () -> shownImage(star) == R.drawable.wuwei_yes_shoucang);
        assertTrue(favourite("5001"));
        click(detail, R.id.title_shoucang_img_btn);
        TestServer.waitFor("the favourite taken off", () -> shownImage(star) == R.drawable.wuwei_no_shoucang);
        assertFalse(favourite("5001"));

        // a video link in the article's page plays full screen
        WebView page = (WebView) ((ViewGroup) detail.findViewById(R.id.webview)).getChildAt(0);
        ((JsInterface) shadowOf(page).getJavascriptInterface("JSInterface")).javaFunction(server.picDomain() + "v/5002.mp4");
        idle();
        assertTrue(JCVideoPlayer.backPress());
    }

    @Test
    public void guestIsSentToLoginToFavourite() {
        MainActivity main = parentingTab();
        // The banner view whose JSON tag has Type 2 is the one that opens an article; tagged finds
        // it anywhere in the banner's tree.
        tagged(main.findViewById(R.id.banner_view), 2).performClick();
        ZixunDetailActivity detail = open(ZixunDetailActivity.class);
        TestServer.waitFor("the article", () -> pageLoaded(detail, R.id.webview));
        click(detail, R.id.title_shoucang_img_btn);
        // Without signedIn, the star click has to start the login screen instead of writing a
        // favourite.
        next(LoginActivity.class);
        assertFalse(favourite("5001"));
    }

    @Test
    public void videosArePlayedAndListed() {
        TestServer.signedIn();
        MainActivity main = parentingTab();
        main.findViewById(R.id.toutiao_layout_btn).performClick();
        ZixunActivity list = open(ZixunActivity.class);
        shows(list, "一分钟学会拍嗝");
        // The listview id is a pull-to-refresh wrapper; the real ListView inside carries
        // android.R.id.list.
        ListView rows = ((ViewGroup) list.findViewById(R.id.listview)).findViewById(android.R.id.list);
        clickRow(rows, "一分钟学会拍嗝");
        VideoInformAtionActivity video = open(VideoInformAtionActivity.class);
        shows(video, "0-6个月");
        assertTrue(text(video).contains("宝宝被动操跟着做"));

        String url = server.picDomain() + "v/5002.mp4";
        // Robolectric's media player only prepares a data source it has been told about; this
        // registers the URL with a 60000 ms duration and no preparation delay so playing can
        // start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        tap(video.findViewById(R.id.video_player), "播放");
        shows(video, "暂停");
        // Releases the player so the full-screen and playing state does not carry into the later
        // steps.
        JCVideoPlayer.releaseAllVideos();

        // the page's link to the micro-video list
        WebView page = (WebView) ((ViewGroup) video.findViewById(R.id.zixun_video_more)).getChildAt(0);
        // Takes the first single-quoted href from the HTML the page was given; the web view client
        // is then asked to handle it as if that link were tapped.
        Matcher link = Pattern.compile("href='([^']*)'").matcher(shadowOf(page).getLastLoadDataWithBaseURL().data);
        assertTrue(link.find());
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link.group(1));
        VideoListActivity videos = open(VideoListActivity.class);
        ListView all = ((ViewGroup) videos.findViewById(R.id.listview)).findViewById(android.R.id.list);
        shows(videos, "哄睡的三个步骤");
        clickRow(all, "宝宝被动操跟着做");
        assertEquals("5004", next(VideoInformAtionActivity.class).getStringExtra("id"));
    }

    @Test
    public void favouritesAreListedAndMultiDeleted() {
        TestServer.signedIn();
        // Tab 3 is the tab holding the favourites entry; parentingTab is not used because it would
        // switch to tab 0.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        idle();
        main.findViewById(R.id.wode_shoucang_layout).performClick();
        WodeShoucangActivity mine = open(WodeShoucangActivity.class);
        shows(mine, "夜醒频繁的原因");

        click(mine, R.id.title_right_btn);
        // After the title button switches the list into edit mode, tapping the row selects it for
        // the delete button.
        tap(mine.getWindow().getDecorView(), "夜醒频繁的原因");
        click(mine, R.id.bottom_del_btn);
        TestServer.waitFor("the deletion", () -> "删除成功".equals(dialogMessage()));
        assertFalse(favourite("5003"));
        // The row leaving the screen shows the list was reloaded after the deletion, not just that
        // the store changed.
        TestServer.waitFor("the emptied list", () -> !text(mine).contains("夜醒频繁的原因"));
    }

    @Test
    public void parentingSearchFindsClassesAndArticles() {
        TestServer.signedIn();
        MainActivity main = parentingTab();
        main.findViewById(R.id.wuwei_find_layout).performClick();
        ParentingSearchActivity search = open(ParentingSearchActivity.class);
        click(search, R.id.find_submit_btn);
        // An empty keyword must stop at a prompt dialog without opening the results screen.
        assertEquals("请输入关键词", dialogMessage());
        ((EditText) search.findViewById(R.id.find_edit)).setText("宝宝");
        click(search, R.id.find_submit_btn);
        ParentingDetailActivity found = open(ParentingDetailActivity.class);
        shows(found, "宝宝发烧家庭护理");
        assertTrue(text(found).contains("宝宝辅食怎么加"));
        assertTrue(found.findViewById(R.id.wuwei_zhishi_more).isShown());
        click(found, R.id.wuwei_zhishi_more);
        WktziXunListActivity more = open(WktziXunListActivity.class);
        ListView rows = ((ViewGroup) more.findViewById(R.id.listview)).findViewById(android.R.id.list);
        // The adapter of a ListView with headers or footers counts them too, so the five matching
        // rows are offset by them; with one header and one footer the wait is for 7.
        TestServer.waitFor("all matching articles", () -> rows.getAdapter().getCount() == 5 + rows.getHeaderViewsCount() + rows.getFooterViewsCount());
        clickRow(rows, "一分钟学会拍嗝");
        assertEquals("5002", next(VideoInformAtionActivity.class).getStringExtra("id"));

        // classes: the page shows the first, the rest are behind "more"
        ((EditText) found.findViewById(R.id.find_edit)).setText("护理");
        click(found, R.id.find_submit_btn);
        TestServer.waitFor("the more classes link", () -> found.findViewById(R.id.wuwei_wkt_more).isShown());
        click(found, R.id.wuwei_wkt_more);
        WktHistroyListActivity classes = open(WktHistroyListActivity.class);
        shows(classes, "宝宝发烧家庭护理");
        assertTrue(text(classes).contains("新生儿护理要点"));
    }

    @Test
    public void microClassesAreListedAndOpened() {
        TestServer.signedIn();
        MainActivity main = parentingTab();
        tap(main.getWindow().getDecorView(), "微课堂");
        HistroyClassActivity classes = open(HistroyClassActivity.class);
        shows(classes, "新生儿护理要点");
        assertTrue(text(classes).contains("疾病护理"));
        ListView rows = ((ViewGroup) classes.findViewById(R.id.listview)).findViewById(android.R.id.list);
        clickRow(rows, "新生儿护理要点");
        Intent page = next(WebViewActivity.class);
        assertEquals(server.base() + "/wechat/view/microclass.html?mid=6001", page.getStringExtra("url"));

        click(classes, R.id.wuwei_wode_btn);
        WktMyActivity mine = open(WktMyActivity.class);
        shows(mine, "辅食添加的顺序");
        assertFalse(text(mine).contains("新生儿护理要点"));
    }

    @Test
    public void upcomingClassesFromTheBannerAndOneNotOpenYet() {
        TestServer.signedIn();
        // Blanking the Page field makes this class unopened; the row clicked below is expected to
        // be this class, so it must answer with a dialog instead of a page.
        server.store.find("micros", "ID", "6002").addProperty("Page", "");
        MainActivity main = parentingTab();
        tagged(main.findViewById(R.id.banner_view), 27).performClick();
        WktNoticeActivity notices = open(WktNoticeActivity.class);
        shows(notices, "新生儿护理要点");
        ListView rows = ((ViewGroup) notices.findViewById(R.id.listview)).findViewById(android.R.id.list);
        clickRow(rows, "宝宝发烧家庭护理");
        assertEquals("暂未开课", dialogMessage());
    }

    @Test
    public void microClassIsPaidFromItsPage() {
        TestServer.signedIn();
        MainActivity main = parentingTab();
        main.findViewById(R.id.wuwei_wkt_boby_layout).performClick();
        // The activity is only created here so the URL its web view loaded during creation can be
        // read before the remaining lifecycle steps run.
        ActivityController<WebViewActivity> opened = Robolectric.buildActivity(WebViewActivity.class, next(WebViewActivity.class)).create();
        WebView web = ((PullToRefreshWebView) opened.get().findViewById(R.id.webview)).getRefreshableView();
        String url = shadowOf(web).getLastLoadedUrl();
        opened.start().postCreate(null).resume().visible();
        // the class's page, as the web view loads it, and its pay link
        String page = TestServer.fetch(url)[1];
        assertTrue(page.contains("新生儿护理要点") && page.contains("¥9.9"));
        // TestServer.link pulls out the href of the link labelled with this text, and the web view
        // client handles it as a tapped link, which starts the pay screen.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, TestServer.link(page, "立即购买"));
        WktZhifuActivity pay = open(WktZhifuActivity.class);
        shows(pay, "新生儿护理要点");
        assertEquals("¥9.9", ((TextView) pay.findViewById(R.id.zhifu_shiji_jiage)).getText().toString());

        // Alipay, nothing deducted: the stand-in answers unpaid
        click(pay, R.id.wkt_detail_zhifu_zhifubao);
        click(pay, R.id.zhifu_submit_btn);
        TestServer.waitFor("the failed payment", () -> "支付失败".equals(dialogMessage()));
        // A failed payment leaves the pay screen open for another choice.
        assertFalse(pay.isFinishing());

        // WeChat, 育儿币 and wallet cover it all: bought without a payment
        click(pay, R.id.wkt_detail_zhifu_weixin);
        click(pay, R.id.wkt_yuerbi_layout);
        click(pay, R.id.wkt_qianbao_layout);
        // WeChat plus both deductions together cover the whole price, so the amount to pay shown
        // reaches zero.
        assertEquals("¥0", ((TextView) pay.findViewById(R.id.zhifu_shiji_jiage)).getText().toString());
        JsonObject user = server.store.find("users", "UserID", "1001");
        // Point is stored in hundredths, so 350 points would make points 3.5.
        double points = user.get("Point").getAsInt() / 100.0;
        sleep(1100);
        click(pay, R.id.zhifu_submit_btn);
        TestServer.waitFor("the bought class", pay::isFinishing);
        assertEquals(2000, shadowOf(pay).getResultCode());
        assertEquals(0, user.get("Point").getAsInt());
        // Points pay first and the wallet covers the rest: with 350 points the wallet should drop
        // by 9.9 minus 3.5, so the expected value is 128.5 - 6.4 = 122.1.
        assertEquals(128.5 - (9.9 - points), user.get("WalletMoney").getAsDouble(), 0.001);
        // Fetching the class page again shows it now marked as bought, as the server records the
        // purchase.
        assertTrue(TestServer.fetch(url)[1].contains("已购买"));

        main.findViewById(R.id.wkt_title_layout).performClick();
        WktMyActivity mine = open(WktMyActivity.class);
        shows(mine, "新生儿护理要点");
    }

    /**
     * Submitting with questions unanswered must be refused; answering the first five and
     * submitting returns a result that MainActivity turns into the score report.
     */
    @Test
    public void evaluationNeedsEveryAnswerAndShowsTheScore() {
        TestServer.signedIn();
        MainActivity main = parentingTab();
        tap(main.getWindow().getDecorView(), "评估");
        Intent asked = next(PingguActivity.class);
        // The activity is built from the very intent MainActivity started, so that intent can be
        // handed back with the result below.
        PingguActivity test = Robolectric.buildActivity(PingguActivity.class, asked).setup().get();
        ListView questions = test.findViewById(R.id.listview);
        TestServer.waitFor("the questions", () -> questions.getAdapter().getCount() > 5);
        test.findViewById(R.id.pinggu_submit_btn).performClick();
        assertEquals("请完成所有答题", dialogMessage());

        String[] answers = {"能", "还不能", "会", "还不能", "会"};
        for (int i = 0; i < answers.length; i++) {
            // Adapter positions include header rows, so question i is fetched at i plus the header
            // count; getView with no recycled view builds a fresh row to tap in.
            View row = questions.getAdapter().getView(i + questions.getHeaderViewsCount(), null, questions);
            tap(row, answers[i]);
        }
        test.findViewById(R.id.pinggu_submit_btn).performClick();
        TestServer.waitFor("the saved answers", test::isFinishing);
        assertEquals(2000, shadowOf(test).getResultCode());
        // Robolectric does not route activity results by itself, so the result is delivered to
        // MainActivity by hand, which then opens the report.
        shadowOf(main).receiveResult(asked, 2000, shadowOf(test).getResultIntent());
        PingguDetailActivity report = open(PingguDetailActivity.class);
        shows(report, "超过了");
        // Every non-digit is stripped, so any unit or label around the number does not affect the
        // comparison with 80.
        assertEquals("80", ((TextView) report.findViewById(R.id.pinggu_detail_fenshu)).getText().toString().replaceAll("\\D", ""));
        assertTrue(text(report).contains("超过了60%的同龄宝宝"));
    }

    /**
     * Uses real touch events rather than performClick, so each of the four buttons must take a
     * quarter of the strip's width and sit where the screen draws it.
     */
    @Test
    public void parentingButtonsStandSideBySideAndEachOpensItsScreen() {
        TestServer.signedIn();
        MainActivity main = parentingTab();
        View strip = main.findViewById(R.id.btn_view);
        String[] names = {"疫苗", "评估", "微课堂", "三百问"};
        Class<?>[] screens = {YimiaoActivity.class, PingguActivity.class, HistroyClassActivity.class, SanBaiWenActivity.class};
        for (int i = 0; i < names.length; i++) {
            View button = find(strip, names[i]);
            // The text matched is usually a label inside the clickable layout, so the walk goes up
            // to the first ancestor with a click listener.
            while (!button.hasOnClickListeners()) {
                button = (View) button.getParent();
            }
            // The strip width is divided with integer division and one pixel of tolerance is
            // allowed; a 1080 wide strip expects 270, and 269 to 271 pass.
            assertEquals(names[i], strip.getWidth() / 4, button.getWidth(), 1);
            assertTrue(names[i], button.getHeight() > 0);
            touch(main.getWindow().getDecorView(), button);
            next(screens[i]);
        }
    }

    @Test
    public void vaccineIsMarkedDone() {
        TestServer.signedIn();
        MainActivity main = parentingTab();
        tap(main.getWindow().getDecorView(), "疫苗");
        YimiaoActivity vaccines = open(YimiaoActivity.class);
        ExpandableListView list = ((ViewGroup) vaccines.findViewById(R.id.listview)).findViewById(android.R.id.list);
        TestServer.waitFor("the vaccines", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
        // The vaccine must start not done, or the final wait would pass without the submit doing
        // anything.
        assertFalse(done(list, "卡介苗"));
        clickChild(list, "卡介苗");
        Intent opened = next(YimiaoDetailActivity.class);
        YimiaoDetailActivity detail = Robolectric.buildActivity(YimiaoDetailActivity.class, opened).setup().get();
        shows(detail, "第1针");
        click(detail, R.id.detail_submit_btn);
        TestServer.waitFor("the completion", detail::isFinishing);
        // The detail screen's result code is passed back by hand, as Robolectric does not deliver
        // it; the list then has to reload to show the vaccine done.
        shadowOf(vaccines).receiveResult(opened, shadowOf(detail).getResultCode(), null);
        TestServer.waitFor("the vaccine done", () -> done(list, "卡介苗"));
    }

    @Test
    public void taskIsMarkedDone() {
        TestServer.signedIn();
        MainActivity main = parentingTab();
        // The user image on the parenting tab is the way into the task list.
        main.findViewById(R.id.wuwei_user_img).performClick();
        RenwuActivity tasks = open(RenwuActivity.class);
        ExpandableListView list = ((ViewGroup) tasks.findViewById(R.id.listview)).findViewById(android.R.id.list);
        TestServer.waitFor("the tasks", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
        clickChild(list, "练习趴卧抬头");
        Intent opened = next(RenwuDetailActivity.class);
        RenwuDetailActivity detail = Robolectric.buildActivity(RenwuDetailActivity.class, opened).setup().get();
        // pageLoaded also reports the page finished to the screen's client, which the screen may
        // need before it shows its text.
        TestServer.waitFor("the task", () -> pageLoaded(detail, R.id.detail_webview));
        shows(detail, "宝宝抓握练习");
        click(detail, R.id.detail_submit_btn);
        TestServer.waitFor("the completion", detail::isFinishing);
        shadowOf(tasks).receiveResult(opened, shadowOf(detail).getResultCode(), null);
        TestServer.waitFor("the task done", () -> done(list, "练习趴卧抬头"));
    }

    @Test
    public void packagesAreListed() {
        TestServer.signedIn();
        MainActivity main = parentingTab();
        // The button strip's first child is a pager; the package button is on its second page, so
        // the pager is moved before tapping.
        ViewPager pages = (ViewPager) ((ViewGroup) main.findViewById(R.id.btn_view)).getChildAt(0);
        pages.setCurrentItem(1);
        idle();
        tap(main.getWindow().getDecorView(), "礼包");
        LibaoListActivity packages = open(LibaoListActivity.class);
        shows(packages, "已结束");
        assertTrue(text(packages).contains("2035-12-31 截止"));
    }

    @Test
    public void sanbaiwenQuestionIsFoundAndRead() {
        MainActivity main = parentingTab();
        tap(main.getWindow().getDecorView(), "三百问");
        SanBaiWenActivity home = open(SanBaiWenActivity.class);
        shows(home, "孕早期");
        ListView parents = home.findViewById(R.id.sanbaiwen_father_listview);
        // Clicking a parent category fills the child category grid on the same screen, which is
        // then tapped by its text.
        clickRow(parents, "育儿");
        shows(home, "新生儿");
        tap(home.getWindow().getDecorView(), "新生儿");
        SanbaiwenListActivity questions = open(SanbaiwenListActivity.class);
        ListView rows = ((ViewGroup) questions.findViewById(R.id.listview)).findViewById(android.R.id.list);
        shows(questions, "新生儿黄疸多久能退？");
        clickRow(rows, "新生儿黄疸多久能退？");
        SanbaiwenDetailActivity answer = open(SanbaiwenDetailActivity.class);
        shows(answer, "新生儿每天睡多久正常？");
        assertTrue(text(answer).contains("新生儿黄疸多久能退？"));

        ((EditText) home.findViewById(R.id.find_edit)).setText("");
        click(home, R.id.find_submit_btn);
        assertEquals("请概述您的问题", dialogMessage());
    }

    // --- helpers ---

    /** Whether the expandable list shows the item as done. */
    private static boolean done(ExpandableListView list, String item) {
        // Each child row is built fresh from the adapter, so collapsed groups are checked too; the
        // first row containing the text decides, and an absent item fails the test instead of
        // counting as not done.
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                View row = adapter.getChildView(g, c, false, null, list);
                if (text(row).contains(item)) {
                    return row.findViewById(R.id.item_wancheng).getVisibility() == View.VISIBLE;
                }
            }
        }
        throw new AssertionError("no item " + item);
    }

    /** Taps the expandable list's child that shows the text. */
    private static void clickChild(ExpandableListView list, String item) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                View row = adapter.getChildView(g, c, false, null, list);
                if (text(row).contains(item)) {
                    // ExpandableListView takes flat positions in performItemClick, so the group
                    // and child are packed and converted; the view then calls its child click
                    // listener.
                    int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
                    list.performItemClick(row, flat, adapter.getChildId(g, c));
                    idle();
                    return;
                }
            }
        }
        throw new AssertionError("no item " + item);
    }

    /** Waits until the screen shows the text. */
    private static void shows(Activity a, String shown) {
        // On timeout the message is rebuilt with the screen's class and all its visible text to
        // show what was there instead.
        try {
            TestServer.waitFor(shown, () -> text(a).contains(shown));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " on " + a.getClass().getSimpleName() + ", which shows:\n" + text(a));
        }
    }

    /**
     * Interruption is turned into an assertion failure so the test stops instead of sleeping
     * short.
     */
    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks a view and lets the click settle (ButterKnife takes one click per looper turn). */

    /** The message of the dialog shown last (its title when it has no text). */
    private static String dialogMessage() {
        // Runs pending looper work first so a dialog posted by the last action is already shown.
        idle();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Goes from the newest dialog backwards and takes the first MaterialDialog still showing;
        // dismissed ones are passed over, and an empty string means none is showing.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof MaterialDialog && shown.get(i).isShowing()) {
                MaterialDialog d = (MaterialDialog) shown.get(i);
                String content = d.getContentView() == null ? "" : d.getContentView().getText().toString();
                // Dialogs with only a title, or an empty content view, give their title instead.
                return content.isEmpty() ? d.getTitleView().getText().toString() : content;
            }
        }
        return "";
    }

    /** The next started screen of the type (other screens started meanwhile, e.g. the sign-in popup, are passed over). */
    private static Intent next(Class<?> type) {
        // Each intent read is taken off the application's queue, including the ones passed over,
        // so a screen skipped here cannot be found by a later call.
        idle();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (Intent i = app.getNextStartedActivity(); i != null; i = app.getNextStartedActivity()) {
            if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    /** Builds the next started screen of the type. */
    private static <T extends Activity> T open(Class<T> type) {
        // setup takes the screen through create, start, resume and visible, so it loads its data
        // as on a device.
        return Robolectric.buildActivity(type, next(type)).setup().get();
    }

    private boolean favourite(String articleId) {
        // Reads the favourites the server stored for user 1001, the user the payment test also
        // reads; article IDs are compared as strings.
        for (com.google.gson.JsonElement e : server.store.where("favourites", "UserID", "1001")) {
            if (articleId.equals(e.getAsJsonObject().get("ArticleID").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the page in the holder has been given its content; the engine (none here) then
     * tells the screen's client it has finished, as a device's does.
     */
    private static boolean pageLoaded(Activity a, int holder) {
        // Returns false until the screen has called loadDataWithBaseURL; it is polled through
        // waitFor, so the finished callback is sent once data is there.
        WebView page = (WebView) ((ViewGroup) a.findViewById(holder)).getChildAt(0);
        if (shadowOf(page).getLastLoadDataWithBaseURL() == null) {
            return false;
        }
        shadowOf(page).getWebViewClient().onPageFinished(page, "about:blank");
        idle();
        return true;
    }

    /** MainActivity on the parenting tab, its page loaded. */
    private static MainActivity parentingTab() {
        // Tab 0 is the parenting tab; its page counts as loaded once the vaccine button text is
        // visible.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(0);
        TestServer.waitFor("the parenting tab", () -> find(main.getWindow().getDecorView(), "疫苗") != null);
        return main;
    }

    /** Clicks the list row whose view shows the text. */
    private static Object clickRow(AdapterView<?> list, String shown) {
        // Each row is built fresh from the adapter, so rows not on screen are also found; the
        // index passed is the adapter position, which includes header rows.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (text(row).contains(shown)) {
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                idle();
                return row;
            }
        }
        // Fails with the text when no row shows it, rather than returning null.
        throw new AssertionError("no row shows " + shown);
    }

    /** The clickable view in the tree whose tag is a jump of the Type. */
    private static View tagged(View v, int type) {
        // optInt gives 0 when the tag has no Type, so only the requested Type matches, and only on
        // a view with a click listener; the search is depth first and returns null when nothing
        // matches.
        if (v.getTag() instanceof JSONObject && ((JSONObject) v.getTag()).optInt("Type") == type && v.hasOnClickListeners()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = tagged(((ViewGroup) v).getChildAt(i), type);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private static int shownImage(ImageView v) {
        // Gives 0 when no drawable is set, otherwise the resource ID Robolectric records the
        // drawable was created from.
        return v.getDrawable() == null ? 0 : shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /** Taps the shown text's nearest clickable view. */
    private static void tap(View root, String shown) {
        // The text must be an exact, visible match; the walk upward then stops at the first view
        // with a click listener.
        View v = find(root, shown);
        assertNotNull("not shown: " + shown, v);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    /** A finger's tap at the middle of the view as the screen shows it. */
    private static void touch(View root, View target) {
        // Unlike tap, the event goes through the window's own hit testing, so it reaches the
        // button only if the button is laid out and drawn at that point; the up event comes 50 ms
        // after the down.
        int[] at = new int[2];
        target.getLocationInWindow(at);
        float x = at[0] + target.getWidth() / 2f;
        float y = at[1] + target.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    static View find(View v, String shown) {
        // contentEquals needs the whole text to match, not part of it; invisible views and every
        // view under an invisible group are skipped, and the first match in depth-first order
        // wins.
        if (v instanceof TextView && shown.contentEquals(((TextView) v).getText()) && v.getVisibility() == View.VISIBLE) {
            return v;
        }
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), shown);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    static String text(Activity a) {
        return text(a.getWindow().getDecorView());
    }

    static String text(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // Hidden or gone views and all their children add nothing, so the text is what is visible,
        // not what is built.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            // A newline after each text view keeps a search from matching across two views' texts,
            // unless the search text itself holds a newline.
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
