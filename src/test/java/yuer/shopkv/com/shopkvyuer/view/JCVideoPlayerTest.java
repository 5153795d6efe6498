/*
 * Opens a JCVideoPlayerStandard full screen over a plain activity, for a file Uri in the cache
 * directory. It checks that the player hangs directly on the window's decor view and that the
 * activity asks for sensor landscape. The static backPress must first detach the player and return
 * true, then return false once no full-screen player is left.
 */
package yuer.shopkv.com.shopkvyuer.view;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import yuer.shopkv.com.shopkvyuer.view.videoplayer.JCVideoPlayer;
import yuer.shopkv.com.shopkvyuer.view.videoplayer.JCVideoPlayerStandard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class JCVideoPlayerTest {

	@Test
	public void fullscreenCoversTheWindowUntilBack() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		String url = android.net.Uri.fromFile(new File(activity.getCacheDir(), "clip.mp4")).toString();

		// This is a static field, so the value set here stays for every later reader in the same
		// test process.
		JCVideoPlayer.isShowfullscreenButton = false;
		JCVideoPlayer player = JCVideoPlayerStandard.startFullscreen(activity, JCVideoPlayerStandard.class, url, "");
		assertSame(activity.getWindow().getDecorView(), player.getParent());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());

		// Back closes the full-screen player first; the next back belongs to the screen.
		assertTrue(JCVideoPlayer.backPress());
		assertNull(player.getParent());
		assertFalse(JCVideoPlayer.backPress());
		JCVideoPlayer.releaseAllVideos();
	}
}
