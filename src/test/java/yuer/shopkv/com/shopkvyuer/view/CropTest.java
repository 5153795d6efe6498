/*
 * Round-trips a real image through the crop screen. A 300 by 200 red PNG is written to the cache
 * directory, and Crop is built from its Uri and an output Uri and started from a plain host
 * activity. The intent the host started for result is then replayed into CropImageActivity.
 * Pressing 确定 there must finish with RESULT_OK, echo the output Uri under MediaStore.EXTRA_OUTPUT,
 * and leave a 100 by 100 image in the output file.
 */
package yuer.shopkv.com.shopkvyuer.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import yuer.shopkv.com.shopkvyuer.view.cropimage.Crop;
import yuer.shopkv.com.shopkvyuer.view.cropimage.CropImageActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * NATIVE graphics mode lets compress and decodeStream work on real pixels, and the size checks at
 * the end depend on that.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropTest {

	@Test
	public void writesASquareOfTheMaxSize() throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		File dir = host.getCacheDir();
		File source = new File(dir, "source.png");
		File output = new File(dir, "user_temp.jpg");
		// The source is wider than tall on purpose: a 100 by 100 result from a 300 by 200 source
		// shows that both the square aspect and the max size were applied.
		Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.RED);
		FileOutputStream out = new FileOutputStream(source);
		picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();

		Crop.of(Uri.fromFile(source), Uri.fromFile(output)).asSquare().withAspect(1, 1).withMaxSize(100, 100).start(host);
		ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
		assertEquals(6709, started.requestCode);

		CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, started.intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		TimePickerViewTest.find(crop.getWindow().getDecorView(), "确定").performClick();

		assertTrue(crop.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
		Intent result = shadowOf(crop).getResultIntent();
		assertEquals(Uri.fromFile(output), result.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		FileInputStream in = new FileInputStream(output);
		Bitmap written = BitmapFactory.decodeStream(in);
		in.close();
		assertEquals(100, written.getWidth());
		assertEquals(100, written.getHeight());
	}
}
