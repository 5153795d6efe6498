package yuer.shopkv.com.shopkvyuer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import yuer.shopkv.com.shopkvyuer.utils.ImeiUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;

/**
 * The launcher's rule: the first run of a version opens the guide, a later run of the same
 * version opens MainActivity, and the "content" extra of a notification is handed on either way.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private static final String CONTENT = "{\"Type\":38}";

    private Intent launch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class);
        intent.putExtra("content", CONTENT);
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(CONTENT, next.getStringExtra("content"));
        return next;
    }

    @Test
    public void firstRunOpensGuideAndSameVersionLaterOpensMain() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(YindaoActivity.class.getName(), launch().getComponent().getClassName());

        // The guide's last page stores the version it was shown for.
        SPUtils.setYindaoVersion(context, ImeiUtil.getVersionName(context));
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void guideSeenForAnotherVersionOpensGuideAgain() {
        SPUtils.setYindaoVersion(RuntimeEnvironment.getApplication(), "0.0.0-older");
        assertEquals(YindaoActivity.class.getName(), launch().getComponent().getClassName());
    }
}
