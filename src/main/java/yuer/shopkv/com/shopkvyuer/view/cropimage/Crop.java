package yuer.shopkv.com.shopkvyuer.view.cropimage;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Starts CropImageActivity for a picture: Crop.of(source, output).asSquare().withMaxSize(w, h)
 * .start(activity). The activity gets RESULT_OK under REQUEST_CROP once the cropped JPEG has
 * been written to output.
 */
public class Crop {

	public static final int REQUEST_CROP = 6709;

	static final String EXTRA_ASPECT_X = "aspect_x";
	static final String EXTRA_ASPECT_Y = "aspect_y";
	static final String EXTRA_MAX_X = "max_x";
	static final String EXTRA_MAX_Y = "max_y";

	private final Intent cropIntent = new Intent();

	private Crop(Uri source, Uri destination) {
		cropIntent.setData(source);
		cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, destination);
	}

	public static Crop of(Uri source, Uri destination) {
		return new Crop(source, destination);
	}

	/** The crop frame keeps the ratio x:y. */
	public Crop withAspect(int x, int y) {
		cropIntent.putExtra(EXTRA_ASPECT_X, x);
		cropIntent.putExtra(EXTRA_ASPECT_Y, y);
		return this;
	}

	public Crop asSquare() {
		return withAspect(1, 1);
	}

	/** The written picture is scaled down to fit width x height. */
	public Crop withMaxSize(int width, int height) {
		cropIntent.putExtra(EXTRA_MAX_X, width);
		cropIntent.putExtra(EXTRA_MAX_Y, height);
		return this;
	}

	public void start(Activity activity) {
		cropIntent.setClass(activity, CropImageActivity.class);
		activity.startActivityForResult(cropIntent, REQUEST_CROP);
	}
}
