package yuer.shopkv.com.shopkvyuer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.ReplacementServer;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.wode.CityActivity;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;

/**
 * The shared test helper: starts the replacement server on a free loopback port (one for the test
 * run: the Qiniu upload manager keeps the first address it gets), gives each test the data of the
 * data file afresh, points the app's one base-address setting at it (as BaseApp does at start),
 * grants the permissions the start asks for, and waits on the main looper while the real HttpUtil
 * calls run.
 */
public final class TestServer {

    private static ReplacementServer server;

    private TestServer() {
    }

    public static synchronized ReplacementServer start() {
        try {
            if (server == null) {
                server = ReplacementServer.start(0);
            } else {
                server.store.reset();
            }
            Config.setServer(server.base());
            SPUtils.setPreix(RuntimeEnvironment.getApplication(), Config.WEB_PREFIX);
            // ButterKnife's click debounce is static: a click whose re-enable never ran in an earlier
            // test (its view was gone) would swallow every click of this one
            java.lang.reflect.Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            debounce.setAccessible(true);
            debounce.setBoolean(null, true);
            // the app's own double-tap guard (ClickUtil) is static too; the clock starts anew each test
            java.lang.reflect.Field lastClick = yuer.shopkv.com.shopkvyuer.utils.ClickUtil.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0L);
            // a device on which the user has allowed what the start asks for
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.ACCESS_FINE_LOCATION);
            return server;
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Stores the sign-in of the seeded user 1001 (token tok-1001-test) as LoginActivity stores a
     * sign-in, for jobs that start logged in; the sign-in job itself goes through LoginActivity.
     */
    public static void signedIn() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        SPUtils.setUserInfo(context, "13800000001", "1001", "tok-1001-test");
        SPUtils.setOpenimId(context, "user1001");
        SPUtils.setOpenimPwd(context, "im-1001");
        SPUtils.setIsLogin(context, true);
    }

    /** Runs the main looper until the condition holds (answers arrive on it), at most 30 s. */
    public static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs the main looper until the day's sign-in answer has come (MainActivity then stores the
     * date), so the sign-in page it may open is already started.
     */
    public static void waitForDailySignIn() {
        waitFor("the daily sign-in", () -> !SPUtils.getQiandaotime(RuntimeEnvironment.getApplication()).isEmpty());
    }

    /**
     * A page of the server as the web view fetches it: {status, body} or, for a redirect,
     * {status, Location}.
     */
    public static String[] fetch(String url) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            c.setInstanceFollowRedirects(false);
            int status = c.getResponseCode();
            if (status / 100 == 3) {
                return new String[]{String.valueOf(status), c.getHeaderField("Location")};
            }
            java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
            try (java.io.InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
            }
            return new String[]{String.valueOf(status), body.toString("UTF-8")};
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The link of a served page whose text (what the user taps) is this. */
    public static String link(String html, String tapped) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("<a href=\"([^\"]*)\">" + java.util.regex.Pattern.quote(tapped) + "</a>").matcher(html);
        if (!m.find()) {
            throw new AssertionError("no link " + tapped + " in " + html);
        }
        return m.group(1).replace("&amp;", "&");
    }

    // ---- the screens, as the job tests drive and read them ----

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    public static void setText(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static boolean dialogSays(String s) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof MaterialDialog && d.isShowing() && ((MaterialDialog) d).getContentView() != null
                && s.contentEquals(((MaterialDialog) d).getContentView().getText());
    }

    public static boolean hasText(View v, String s) {
        List<TextView> all = new ArrayList<>();
        collect(v, TextView.class, all);
        for (TextView t : all) {
            if (s.contentEquals(t.getText())) {
                return true;
            }
        }
        return false;
    }

    public static void clickText(View root, String s) {
        List<TextView> all = new ArrayList<>();
        collect(root, TextView.class, all);
        for (TextView t : all) {
            if (s.contentEquals(t.getText())) {
                View v = t;
                while (!v.isClickable() && v.getParent() instanceof View) {
                    v = (View) v.getParent();
                }
                v.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no " + s);
    }

    /** A screen the program started for a result, run, with the way back to its caller. */
    public static final class Step<A extends Activity> {
        public final Activity caller;
        public final Intent intent;
        public final A activity;

        public Step(Activity caller, Intent intent, A activity) {
            this.caller = caller;
            this.intent = intent;
            this.activity = activity;
        }

        public <B extends Activity> Step<B> next(Class<B> type) {
            idle();
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            assertNotNull("nothing started from " + activity.getClass().getSimpleName(), started);
            assertEquals(type.getName(), started.intent.getComponent().getClassName());
            return new Step<>(activity, started.intent, Robolectric.buildActivity(type, started.intent).setup().get());
        }

        /** The screen has finished: its result goes to the caller. */
        public void back() {
            idle();
            assertTrue(activity.getClass().getSimpleName() + " still open", activity.isFinishing());
            shadowOf(caller).receiveResult(intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
            idle();
        }
    }

    /** The newest message dialog still showing (a progress dialog may be newer), or null. */
    public static MaterialDialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof MaterialDialog && shown.get(i).isShowing()) {
                return (MaterialDialog) shown.get(i);
            }
        }
        return null;
    }

    public static void assertDialog(String s) {
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof MaterialDialog && d.isShowing());
        assertEquals(s, ((MaterialDialog) d).getContentView().getText().toString());
        d.dismiss();
        idle();
    }

    public static void answer(String s, DialogAction button) {
        idle();
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(s, d.getContentView().getText().toString());
        d.getActionButton(button).performClick();
        idle();
    }

    /** The region row of the picker's page shown now. */
    public static View cityRow(CityActivity a, String s) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint() && f.getView() != null) {
                ListView list = f.getView().findViewById(R.id.listview);
                for (int i = 0; i < list.getChildCount(); i++) {
                    if (hasText(list.getChildAt(i), s)) {
                        return list.getChildAt(i);
                    }
                }
            }
        }
        return null;
    }

    /** A small picture in the app's cache, as the gallery hands it on (a back side blue, others red). */
    public static Uri picture(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(name.startsWith("back") ? Color.BLUE : Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    public static <V extends View> void collect(View view, Class<V> type, List<V> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }
}
