/*
 * Walks the app's start-up path under Robolectric and prints what it reaches rather than checking
 * fixed values. It starts the shared test server, launches the package's launch intent, and keeps
 * building whatever activity the current one started until a MainActivity is reached. A
 * YindaoActivity on the way is paged to its last page and its button clicked; any other screen
 * must start its successor on its own, or the run fails. On MainActivity each tab named in
 * R.array.tab_txt is selected in turn, and its visible texts are printed once they stop changing.
 */
package yuer.shopkv.com.shopkvyuer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashSet;
import java.util.Set;

import server.ReplacementServer;
import yuer.shopkv.com.shopkvyuer.ui.MainActivity;
import yuer.shopkv.com.shopkvyuer.ui.YindaoActivity;

/**
 * The start (README): starts the replacement server, launches the app's launcher activity as
 * Android does, follows the started screens (through the guide on a first run) to MainActivity,
 * and prints the screen reached, the tab names and what each tab shows.
 * Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Starting or resetting the server also points the app's base address at it, so the
        // activities launched below talk to this server.
        ReplacementServer server = TestServer.start();
        Context context = RuntimeEnvironment.getApplication();
        // The same intent a launcher sends; its component names the launcher activity declared in
        // the manifest.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity current = launch(intent);
        // Each pass either clicks through the guide or just takes the next started activity; a
        // screen that started nothing throws instead of looping forever.
        while (!(current instanceof MainActivity)) {
            if (current instanceof YindaoActivity) {
                // the guide: to its last page, then its button
                View guide = current.getWindow().getDecorView();
                ViewPager pager = guide.findViewById(R.id.pager);
                // Jumps straight to the last page; the button is only used once shown() finds it
                // visible, which the wait below polls for.
                pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                // Runs the main looper, for at most 30 s, until the guide's button is shown.
                TestServer.waitFor("the guide's last page", () -> shown(guide, R.id.yindao_btn) != null);
                shown(guide, R.id.yindao_btn).performClick();
            }
            // getNextStartedActivity consumes the recorded intent, so each started activity is
            // followed once.
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null) {
                throw new AssertionError("the start stopped at " + current.getClass().getSimpleName());
            }
            System.out.println("start: " + current.getClass().getSimpleName() + " -> " + next.getComponent().getShortClassName());
            current = launch(next);
        }
        MainActivity main = (MainActivity) current;
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        // Tab names come from the resource array, and name i is paired with the TabHost's tab at
        // index i.
        String[] names = context.getResources().getStringArray(R.array.tab_txt);
        System.out.println("screen: " + main.getClass().getSimpleName() + " on " + server.base());
        System.out.println("tabs: " + String.join(" | ", names));
        for (int i = 0; i < names.length; i++) {
            tabs.setCurrentTab(i);
            String shown = settle(main);
            System.out.println("tab " + (i + 1) + " " + tabs.getCurrentTabTag() + ": " + shown);
        }

    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // Resolves the component by class name so any started activity can be built, not a fixed
        // type; setup runs create, start, post-create, resume and visible.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static View shown(View view, int id) {
        // Depth-first search for the first view with the id that is actually shown; findViewById
        // would also return a hidden one.
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = shown(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts the current tab shows once its answers stop changing them. */
    private static String settle(FragmentActivity activity) throws InterruptedException {
        // last starts as null, so the first sample always counts as a change; after the 10 s cap
        // whatever text was read last is returned, even if it never settled.
        String last = null;
        long stableSince = System.currentTimeMillis();
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Fragment tab = activity.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
            // An empty string is used for a tab with no fragment or no view yet.
            String now = tab == null || tab.getView() == null ? "" : texts(tab.getView());
            // Any change restarts the quiet period; the loop ends once the text has stayed
            // identical for more than 800 ms.
            if (!now.equals(last)) {
                last = now;
                stableSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - stableSince > 800) {
                break;
            }
            // The sleep gives network threads time to post their answers to the main looper that
            // is idled above.
            Thread.sleep(20);
        }
        return last;
    }

    private static String texts(View root) {
        // A LinkedHashSet keeps first-seen order and drops repeats, so a text shown twice is
        // printed once.
        Set<String> out = new LinkedHashSet<>();
        collect(root, out);
        return String.join(" | ", out);
    }

    private static void collect(View view, Set<String> out) {
        // Hidden views are skipped together with their whole subtrees.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            // Newlines become spaces so each text stays on one printed line; blank texts are
            // dropped.
            String t = ((TextView) view).getText().toString().trim().replace('\n', ' ');
            if (!t.isEmpty()) {
                out.add(t);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
