/*
 * Runs the app's start screens under Robolectric against the test server started in setUp, and
 * reads expected titles, points and pictures from that server's store so the assertions follow its
 * data. Each screen a test opens is seen through Robolectric's one app-wide queue of started
 * intents. The helpers next, started and wasStarted each take intents off that queue, so their
 * order matters: wasStarted empties the queue before a tap, and started then finds the screen that
 * tap opened. find walks view trees depth first to reach views that have no fixed id, such as the
 * visible guide button or tagged banners.
 */
package yuer.shopkv.com.shopkvyuer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static yuer.shopkv.com.shopkvyuer.TestServer.idle;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.JsonElement;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.Predicate;

import server.ReplacementServer;
import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.TestServer;
import yuer.shopkv.com.shopkvyuer.ui.login.LoginActivity;
import yuer.shopkv.com.shopkvyuer.ui.shop.KouLingActivity;
import yuer.shopkv.com.shopkvyuer.utils.BitmapUtil;
import yuer.shopkv.com.shopkvyuer.utils.DateUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

/**
 * The start: the guide on a first run, the four tabs with the server's data, the start
 * ad and the daily sign-in, the clipboard product code, and the "$$" page rule.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    /**
     * Sent as the "content" extra; the first test checks it comes out unchanged on MainActivity,
     * both through the guide and on the direct start.
     */
    private static final String CONTENT = "{\"Type\":38}";

    /**
     * The server each test talks to; store holds the records the app reads and the ones it writes,
     * such as track and signIns.
     */
    private ReplacementServer server;
    private Context context;

    @Before
    public void setUp() {
        // Started before every test so each one begins from the server's data.
        server = TestServer.start();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void firstRunShowsGuideThenMainAndLaterRunsOpenMain() {
        // a notification's "content" is handed on through the guide
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                .putExtra("content", CONTENT);
        Intent guide = next(Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get());
        assertTrue(is(guide, YindaoActivity.class));

        YindaoActivity yindao = Robolectric.buildActivity(YindaoActivity.class, guide).setup().get();
        ViewPager pager = yindao.findViewById(R.id.pager);
        // Jumps to the last page, where the guide's button is; idling lets the pager lay that page
        // out before the search.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        idle();
        // The isShown check picks the button on the visible page, since more than one page may
        // hold a view with this id.
        find(pager, v -> v.getId() == R.id.yindao_btn && v.isShown()).performClick();
        Intent main = next(yindao);
        assertTrue(is(main, MainActivity.class));
        assertEquals(CONTENT, main.getStringExtra("content"));
        // The guide closes itself, so back from MainActivity does not return to it.
        assertTrue(yindao.isFinishing());

        Intent second = next(Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get());
        assertTrue(is(second, MainActivity.class));
        assertEquals(CONTENT, second.getStringExtra("content"));

        // the guide seen for another version is shown again
        SPUtils.setYindaoVersion(context, "0.0.0-older");
        // The guide shows again once the stored version differs from the current one.
        assertTrue(is(next(Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get()), YindaoActivity.class));
    }

    @Test
    public void tabsShowServerDataAndMallTapsOpenProductPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        // Expected text per tab index, in order: a micro's title, a department name, the mall's
        // solution text, and the login prompt shown to a guest.
        String[] shown = {
                server.store.find("micros", "ID", "6001").get("Title").getAsString(),
                server.store.find("departments", "DepartmentID", "1").get("Name").getAsString(),
                server.store.obj("mallHome").get("MallSolution").getAsString(),
                "点击登录"};
        for (int i = 0; i < shown.length; i++) {
            tabs.setCurrentTab(i);
            String text = shown[i];
            // Each tab loads asynchronously, so the check polls until some visible TextView in the
            // whole window holds exactly that text.
            TestServer.waitFor("tab " + i + " showing " + text,
                    () -> find(main.getWindow().getDecorView(), v -> v instanceof TextView && v.isShown()
                            && text.equals(((TextView) v).getText().toString())) != null);
        }

        // tab 3 is the mall: its first banner (Type 11) and a recommended product open the product page
        tabs.setCurrentTab(2);
        // the tab's page is made anew and asks for its data again
        TestServer.waitFor("the banner", () -> main.findViewById(R.id.banner_view) != null
                && find(main.findViewById(R.id.banner_view), v -> tagged(v, "Type", "11")) != null);
        // Product pages share this prefix; only the product id differs, for example 3001 from the
        // banner and 3002 from the recommended list.
        String prefix = SPUtils.getPreix(context) + "view/proshow.html?isApp=1&proid=";
        wasStarted(WebViewActivity.class); // passes over what the tabs started
        find(main.findViewById(R.id.banner_view), v -> tagged(v, "Type", "11")).performClick();
        assertEquals(prefix + "3001", started(WebViewActivity.class).getStringExtra("url"));
        // getView(0, null, list) inflates the first row on its own, so the tagged product view can
        // be found and tapped without scrolling.
        ListView recommended = main.findViewById(R.id.shop_tuijian_listview);
        find(recommended.getAdapter().getView(0, null, recommended), v -> tagged(v, "ProductID", "3002")).performClick();
        assertEquals(prefix + "3002", started(WebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void dailySignInShowsServerPointsOncePerDay() {
        TestServer.signedIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Intent qiandao = started(QiandaoActivity.class);
        // The server's answer for user 1001: a count of 5 and a message that includes the user's
        // points.
        assertEquals(5, qiandao.getIntExtra("count", 0));
        String points = server.store.find("users", "UserID", "1001").get("Point").getAsString();
        assertEquals("45", points);
        assertTrue(qiandao.getStringExtra("msg").contains(points));
        // Today's date is stored, and that stored date is what keeps the sign-in from showing
        // twice in one day.
        assertEquals(DateUtil.getNowDate(), SPUtils.getQiandaotime(context));
        // its picture leads to the sign-in's page
        QiandaoActivity shown = Robolectric.buildActivity(QiandaoActivity.class, qiandao).setup().get();
        assertTrue(((TextView) shown.findViewById(R.id.qiandao_msg_txt)).getText().toString().contains(points));
        click(shown.findViewById(R.id.guanggao_img));
        // Hands the sign-in screen's result back to MainActivity, which then opens the task page.
        shadowOf(controller.get()).receiveResult(qiandao, shadowOf(shown).getResultCode(), shadowOf(shown).getResultIntent());
        assertEquals(server.page("view/task.html"), started(WebViewActivity.class).getStringExtra("url"));
        // the start reported "open"
        boolean opened = false;
        for (JsonElement e : server.store.list("track")) {
            // Any track record whose JSON holds the string "open" counts.
            opened |= e.toString().contains("\"open\"");
        }
        assertTrue(opened);

        // asked again the same day (the stored date lost), the server answers -1: nothing shows
        SPUtils.setQiandaotime(context, "");
        // With the stored date cleared, pausing and resuming asks the server again; the wait below
        // ends once the app writes today's date back.
        controller.pause().resume();
        TestServer.waitFor("the server's answer", () -> DateUtil.getNowDate().equals(SPUtils.getQiandaotime(context)));
        assertFalse(wasStarted(QiandaoActivity.class));
        // Only one sign-in is recorded on the server, so the second request did not add a new one.
        assertEquals(1, server.store.list("signIns").size());
    }

    @Test
    public void startAdShowsOnNextStartOnlyWhenItsPictureIsOnDisk() {
        // The first start shows no ad; it saves the ad record and downloads its picture.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse(wasStarted(StartGuanggaoActivity.class));
        String pic = server.picDomain() + server.store.obj("startAd").get("PicUrl").getAsString();
        BitmapUtil files = new BitmapUtil();
        TestServer.waitFor("the start picture on disk", () -> files.getFileImage(pic) != null);
        // The stored record holds the full picture URL, that is the server's picture domain
        // followed by the record's PicUrl path.
        assertEquals(pic, ModelUtil.getStringValue(ModelUtil.getModel(SPUtils.getStartData(context)), "PicUrl"));

        Robolectric.buildActivity(MainActivity.class).setup();
        Intent ad = started(StartGuanggaoActivity.class);
        StartGuanggaoActivity shown = Robolectric.buildActivity(StartGuanggaoActivity.class, ad).setup().get();
        assertNotNull(((ImageView) shown.findViewById(R.id.welcome_img)).getDrawable());
        // The ad closes after between 2900 and 3100 ms: it is still open at 2900 ms and finishing
        // after 200 ms more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(shown.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(shown.isFinishing());
        // The ad finishes with result code 2003.
        assertEquals(2003, shadowOf(shown).getResultCode());

        // without its picture the record alone shows nothing
        files.removeFileImage(pic);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse(wasStarted(StartGuanggaoActivity.class));
    }

    @Test
    public void clipboardProductCodeOpensKouLingOnALaterScreen() {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The product id sits between the two '#' marks, here 3001.
        clipboard.setPrimaryClip(ClipData.newPlainText("kouling", "复制这条信息#3001#打开育儿"));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Intent open = started(KouLingActivity.class);
        assertEquals("3001", open.getStringExtra("ProductID"));
        KouLingActivity kouling = Robolectric.buildActivity(KouLingActivity.class, open).setup().get();
        // Title and price come from product 3001 on the server.
        assertEquals("婴儿配方奶粉1段 900g", ((TextView) kouling.findViewById(R.id.kouling_title_txt)).getText().toString());
        assertEquals("¥298", ((TextView) kouling.findViewById(R.id.kouling_jiage_txt)).getText().toString());
        click(kouling.findViewById(R.id.determine_btn));
        Intent product = started(WebViewActivity.class);
        assertEquals(SPUtils.getPreix(context) + "view/proshow.html?isApp=1&proid=3001", product.getStringExtra("url"));
        // back from the product page (MainActivity stopped under it) closes it and shows the mall tab
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, product).setup().get();
        // Main is stopped under the product page, as it would be on a device, before back is
        // pressed.
        main.pause().stop();
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
        main.restart().start().resume();
        // Index 2 is the mall tab.
        assertEquals(2, ((TabHost) main.get().findViewById(android.R.id.tabhost)).getCurrentTab());
        // a code once shown is not offered again
        assertEquals("", SPUtils.getPlateShopID(context));
    }

    @Test
    public void dollarPageRuleFillsUserIdAndSendsGuestsToLogin() {
        // "$$" in a page address needs the user's id, so a guest is sent to LoginActivity instead.
        JSONObject page = ModelUtil.getModel("{\"Type\":1,\"TypeName\":\"http://h/a.html?uid=$$\"}");
        MainActivity guest = Robolectric.buildActivity(MainActivity.class).setup().get();
        UIHelper.guanggaoGo(page, guest);
        assertNotNull(started(LoginActivity.class));

        TestServer.signedIn();
        Intent withUrl = new Intent(context, MainActivity.class).putExtra("url", "http://h/gift.html?uid=$$");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, withUrl).setup().get();
        // "$$" becomes the user id 1001, and "&isApp=1" is appended to the address.
        assertEquals("http://h/gift.html?uid=1001&isApp=1", started(WebViewActivity.class).getStringExtra("url"));
        UIHelper.guanggaoGo(page, main);
        assertEquals("http://h/a.html?uid=1001&isApp=1", started(WebViewActivity.class).getStringExtra("url"));
    }

    /**
     * Matches only clickable views whose JSONObject tag has the given value for the key, so a
     * child that carries no click handler is never chosen.
     */
    private static boolean tagged(View v, String key, String value) {
        return v.getTag() instanceof JSONObject && v.hasOnClickListeners()
                && value.equals(ModelUtil.getStringValue((JSONObject) v.getTag(), key));
    }

    /** A tap; idling after it lets ButterKnife take the next one (in this test or the next). */
    private static void click(View view) {
        view.performClick();
        idle();
    }

    /** The next screen started (by any screen: Robolectric keeps one list for the app). */
    private static Intent next(Activity activity) {
        // Takes the intent off the queue, so a later call sees the next one.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /** Waits for a screen of that class to be started; the screens started before it are passed over. */
    private static Intent started(Class<?> type) {
        // A one-element array lets the lambda keep the match between polls.
        Intent[] found = new Intent[1];
        TestServer.waitFor(type.getSimpleName(), () -> {
            // Drains the queue until a matching intent turns up; each non-matching intent is
            // consumed and lost. If the queue empties first, waitFor polls again.
            for (Intent i; found[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                found[0] = is(i, type) ? i : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static boolean is(Intent intent, Class<?> type) {
        // Intents without a component never match.
        return intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName());
    }

    /** Whether a screen of that class is among those started since the last look. */
    private static boolean wasStarted(Class<?> type) {
        // Idling first runs pending main-thread work, so starts it posts are counted.
        idle();
        boolean seen = false;
        // Always empties the whole queue, even after a match.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            seen |= is(i, type);
        }
        return seen;
    }

    /**
     * Pre-order depth-first search: the root is tested before its children, and the first match
     * wins; null when nothing matches.
     */
    private static View find(View root, Predicate<View> match) {
        if (match.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
