/*
 * Crops a picture chosen by Uri and writes the result as a JPEG. onCreate decodes a reduced,
 * upright copy of the source and shows it in CropView, whose frame the user drags and resizes.
 * saveOutput cuts the frame from that decoded copy, shrinks it to the maximum size if one is set,
 * and writes it to the output Uri. The frame is in the decoded copy's pixels, not the original
 * file's, so a picture sampled down on load is cropped at the smaller size.
 */
package yuer.shopkv.com.shopkvyuer.view.cropimage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops the picture in the intent's data. Extras: MediaStore.EXTRA_OUTPUT (where the JPEG goes),
 * aspect_x/aspect_y (the frame's ratio; free when absent) and max_x/max_y (the written picture is
 * scaled down to fit). The frame is moved by dragging inside it and resized by its corners.
 * 确定 writes the picture and returns RESULT_OK with the output Uri; 取消 or back returns
 * RESULT_CANCELED.
 */
public class CropImageActivity extends Activity {

	/** Longest side a picture is decoded at. */
	private static final int MAX_DECODE_SIZE = 2048;

	/**
	 * outputUri must be present; onCreate gives up without it.
	 */
	private Uri outputUri;
	/**
	 * 0 means no size limit; saveOutput scales only when both are positive.
	 */
	private int maxX, maxY;
	/**
	 * The decoded picture, shared with CropView; its pixels are the unit of the crop frame.
	 */
	private Bitmap bitmap;
	private CropView cropView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		outputUri = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		maxX = intent.getIntExtra(Crop.EXTRA_MAX_X, 0);
		maxY = intent.getIntExtra(Crop.EXTRA_MAX_Y, 0);
		// A missing data Uri or a failed decode both leave bitmap null.
		bitmap = intent.getData() == null ? null : loadBitmap(intent.getData());
		// Either failure ends the activity with RESULT_CANCELED and builds no UI.
		if (bitmap == null || outputUri == null) {
			Toast.makeText(this, "图片加载失败", Toast.LENGTH_SHORT).show();
			setResult(RESULT_CANCELED);
			finish();
			return;
		}

		float density = getResources().getDisplayMetrics().density;
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.BLACK);
		// Absent aspect extras read as 0, which CropView treats as a free frame.
		cropView = new CropView(this, bitmap,
				intent.getIntExtra(Crop.EXTRA_ASPECT_X, 0), intent.getIntExtra(Crop.EXTRA_ASPECT_Y, 0));
		// Height 0 with weight 1 gives the crop view all the height the button bar leaves.
		root.addView(cropView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

		LinearLayout bar = new LinearLayout(this);
		TextView cancelBtn = barButton("取消");
		TextView saveBtn = barButton("确定");
		// 50 dp, converted to pixels with the screen density.
		int barHeight = (int) (50 * density);
		bar.addView(cancelBtn, new LinearLayout.LayoutParams(0, barHeight, 1f));
		bar.addView(saveBtn, new LinearLayout.LayoutParams(0, barHeight, 1f));
		root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		setContentView(root);

		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
		saveBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveOutput();
			}
		});
	}

	private TextView barButton(String text) {
		TextView btn = new TextView(this);
		btn.setText(text);
		btn.setTextColor(Color.WHITE);
		btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		btn.setGravity(Gravity.CENTER);
		btn.setBackgroundColor(0xFF333333);
		return btn;
	}

	/** Decodes the picture at most MAX_DECODE_SIZE on its longest side, turned upright. */
	private Bitmap loadBitmap(Uri uri) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first pass reads only the picture's size and allocates no pixels.
			options.inJustDecodeBounds = true;
			InputStream in = getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(in, null, options);
			in.close();
			int sample = 1;
			// The sample doubles until the longest side fits. For 4000x3000, 4000/1 is too big and
			// 4000/2 = 2000 fits, so the sample is 2. If the size could not be read, outWidth is
			// -1 and the sample stays 1.
			while (Math.max(options.outWidth, options.outHeight) / sample > MAX_DECODE_SIZE) {
				sample *= 2;
			}
			options = new BitmapFactory.Options();
			options.inSampleSize = sample;
			in = getContentResolver().openInputStream(uri);
			Bitmap decoded = BitmapFactory.decodeStream(in, null, options);
			in.close();
			int degrees = 0;
			// EXIF orientation is read only for file Uris, because ExifInterface is built here
			// from a path. Content Uris keep their stored orientation.
			if (decoded != null && "file".equals(uri.getScheme())) {
				int orientation = new ExifInterface(uri.getPath())
						.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
				degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
						: orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
						: orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
			}
			if (degrees != 0) {
				Matrix m = new Matrix();
				m.postRotate(degrees);
				// A 90 or 270 degree turn swaps width and height, and the frame is set up on this
				// turned bitmap.
				decoded = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), m, true);
			}
			return decoded;
		} catch (IOException | RuntimeException e) {
			return null;
		}
	}

	private void saveOutput() {
		Rect r = cropView.getCropRect();
		// getCropRect has already clamped the rect to the bitmap, so createBitmap stays in range.
		Bitmap cropped = Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
		// Only a crop larger than the limit is scaled, and never up. For a 1000x500 crop with max
		// 400x400, scale = min(0.4, 0.8) = 0.4, giving 400x200.
		if (maxX > 0 && maxY > 0 && (r.width() > maxX || r.height() > maxY)) {
			float scale = Math.min((float) maxX / r.width(), (float) maxY / r.height());
			cropped = Bitmap.createScaledBitmap(cropped,
					Math.max(1, Math.round(r.width() * scale)), Math.max(1, Math.round(r.height() * scale)), true);
		}
		try {
			// File Uris are written directly by path; any other scheme goes through the content
			// resolver.
			OutputStream out = "file".equals(outputUri.getScheme())
					? new FileOutputStream(outputUri.getPath())
					: getContentResolver().openOutputStream(outputUri);
			cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		} catch (IOException | RuntimeException e) {
			Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		Intent data = new Intent();
		// The output Uri is passed back so the caller can read the picture without having kept it.
		data.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
		setResult(RESULT_OK, data);
		finish();
	}

	/**
	 * The picture fitted to the view with the crop frame over it. The frame is kept in picture
	 * pixels, so it does not depend on the view's size.
	 */
	private static class CropView extends View {

		/**
		 * The frame's coordinates are in this bitmap's pixels.
		 */
		private final Bitmap bitmap;
		private final int aspectX, aspectY;
		/**
		 * The frame in picture pixels. The constructor, move and resize keep it inside the bitmap.
		 */
		private final RectF crop = new RectF();
		/**
		 * Where the picture is drawn in view pixels; it stays empty until onSizeChanged runs.
		 */
		private final RectF imageRect = new RectF();
		private final Paint dimPaint = new Paint();
		private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		/**
		 * Corner hit radius in pixels, also used as padding so corners at the picture edge can
		 * still be touched.
		 */
		private final float handleSize;
		/**
		 * Smallest frame side in picture pixels: 32, or the picture's shorter side if that is
		 * less.
		 */
		private final float minSize;

		private int dragMode; // 0 none, 1 move, 2 resize
		/**
		 * The anchor is the fixed opposite corner in picture pixels. lastX and lastY are the
		 * previous touch in view pixels.
		 */
		private float anchorX, anchorY, lastX, lastY;

		CropView(Context context, Bitmap bitmap, int aspectX, int aspectY) {
			super(context);
			this.bitmap = bitmap;
			this.aspectX = aspectX;
			this.aspectY = aspectY;
			float density = context.getResources().getDisplayMetrics().density;
			handleSize = 24 * density;
			dimPaint.setColor(0x99000000);
			framePaint.setStyle(Paint.Style.STROKE);
			framePaint.setColor(Color.WHITE);
			framePaint.setStrokeWidth(2 * density);
			minSize = Math.min(32, Math.min(bitmap.getWidth(), bitmap.getHeight()));

			// The largest frame of the ratio, centred.
			float w = bitmap.getWidth(), h = bitmap.getHeight();
			// With a ratio, the side that is too long is cut. For 1000x600 at 1:1, 1000*1 > 600*1,
			// so w becomes 600 and the frame is 600x600 at left 200, top 0.
			if (aspectX > 0 && aspectY > 0) {
				if (w * aspectY > h * aspectX) {
					w = h * aspectX / aspectY;
				} else {
					h = w * aspectY / aspectX;
				}
			}
			// Without a ratio, w and h stay the full picture and the frame covers all of it.
			float left = (bitmap.getWidth() - w) / 2, top = (bitmap.getHeight() - h) / 2;
			crop.set(left, top, left + w, top + h);
		}

		Rect getCropRect() {
			// Rounding can push an edge just past the bitmap, and the intersect pulls it back
			// inside.
			Rect r = new Rect(Math.round(crop.left), Math.round(crop.top), Math.round(crop.right), Math.round(crop.bottom));
			r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
			return r;
		}

		private float scale() {
			// View pixels per picture pixel. It is 0 before layout, which is why onDraw and
			// onTouchEvent return early while imageRect is empty.
			return imageRect.width() / bitmap.getWidth();
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			float pad = handleSize / 2;
			// Fits the picture in the view less half a handle on each side. A 2000x1000 picture in
			// a 1080x1500 view with a 72 px handle gives s = min(1008/2000, 1428/1000) = 0.504, so
			// imageRect is (36, 498, 1044, 1002).
			float s = Math.min((w - 2 * pad) / bitmap.getWidth(), (h - 2 * pad) / bitmap.getHeight());
			float bw = bitmap.getWidth() * s, bh = bitmap.getHeight() * s;
			imageRect.set((w - bw) / 2, (h - bh) / 2, (w + bw) / 2, (h + bh) / 2);
		}

		private RectF frameOnScreen() {
			float s = scale();
			// Converts the picture-pixel frame to view pixels with the same scale and offset used
			// to draw the picture.
			return new RectF(imageRect.left + crop.left * s, imageRect.top + crop.top * s,
					imageRect.left + crop.right * s, imageRect.top + crop.bottom * s);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			if (imageRect.isEmpty()) return;
			canvas.drawBitmap(bitmap, null, imageRect, null);
			RectF frame = frameOnScreen();
			Path outside = new Path();
			// With even-odd filling, the frame rect cuts a hole in the picture rect, so only the
			// area outside the frame is dimmed.
			outside.setFillType(Path.FillType.EVEN_ODD);
			outside.addRect(imageRect, Path.Direction.CW);
			outside.addRect(frame, Path.Direction.CW);
			canvas.drawPath(outside, dimPaint);
			canvas.drawRect(frame, framePaint);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			if (imageRect.isEmpty()) return false;
			float x = event.getX(), y = event.getY();
			switch (event.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					RectF frame = frameOnScreen();
					dragMode = 0;
					float[][] corners = {{frame.left, frame.top}, {frame.right, frame.top},
							{frame.left, frame.bottom}, {frame.right, frame.bottom}};
					// The corners are checked in a fixed order and a later match overrides an
					// earlier one, so on a small frame the bottom-right corner wins.
					for (float[] c : corners) {
						if (Math.abs(x - c[0]) < handleSize && Math.abs(y - c[1]) < handleSize) {
							dragMode = 2;
							// The opposite corner stays where it is.
							anchorX = c[0] == frame.left ? crop.right : crop.left;
							anchorY = c[1] == frame.top ? crop.bottom : crop.top;
						}
					}
					// A touch inside the frame but away from its corners moves the frame.
					if (dragMode == 0 && frame.contains(x, y)) {
						dragMode = 1;
					}
					lastX = x;
					lastY = y;
					// Returning false for a touch outside the frame means no further events of
					// that gesture come to this view.
					return dragMode != 0;
				case MotionEvent.ACTION_MOVE:
					if (dragMode == 1) {
						// Moving uses the change since the last event, converted to picture
						// pixels.
						move((x - lastX) / scale(), (y - lastY) / scale());
					} else if (dragMode == 2) {
						// Resizing uses the finger's absolute position in picture pixels, measured
						// from the fixed anchor.
						resize((x - imageRect.left) / scale(), (y - imageRect.top) / scale());
					}
					lastX = x;
					lastY = y;
					invalidate();
					return true;
				// Up, cancel and any other action end the drag.
				default:
					dragMode = 0;
					return true;
			}
		}

		private void move(float dx, float dy) {
			// The shift is clamped so the frame stops at the edges. With crop.left at 10, a dx of
			// -30 becomes -10.
			dx = Math.max(-crop.left, Math.min(bitmap.getWidth() - crop.right, dx));
			dy = Math.max(-crop.top, Math.min(bitmap.getHeight() - crop.bottom, dy));
			crop.offset(dx, dy);
		}

		/** Resizes the frame from the anchor to the point (picture pixels), keeping the ratio. */
		private void resize(float px, float py) {
			// The frame grows from the anchor towards whichever side of it the finger is on, so
			// dragging past the anchor flips it.
			float dirX = px >= anchorX ? 1 : -1, dirY = py >= anchorY ? 1 : -1;
			// Without room on the dragged side, the frame grows towards the side that has more.
			if ((dirX > 0 ? bitmap.getWidth() - anchorX : anchorX) < minSize) {
				// If the room on the dragged side is below minSize, the frame grows towards the
				// side of the anchor with more room.
				dirX = bitmap.getWidth() - anchorX >= anchorX ? 1 : -1;
			}
			if ((dirY > 0 ? bitmap.getHeight() - anchorY : anchorY) < minSize) {
				dirY = bitmap.getHeight() - anchorY >= anchorY ? 1 : -1;
			}
			float availW = dirX > 0 ? bitmap.getWidth() - anchorX : anchorX;
			float availH = dirY > 0 ? bitmap.getHeight() - anchorY : anchorY;
			// Each side lies between minSize and the room left, so the frame never leaves the
			// picture.
			float w = Math.min(availW, Math.max(minSize, Math.abs(px - anchorX)));
			float h = Math.min(availH, Math.max(minSize, Math.abs(py - anchorY)));
			if (aspectX > 0 && aspectY > 0) {
				// The longer of the two sides decides the size, and each later check shrinks both
				// sides together. Anchor (100,100) in a 1000x800 picture dragged to (1200,1200) at
				// 1:1 gives w = 900, h = 700, then 900x900. That is too tall, so it becomes
				// 700x700.
				w = Math.max(w, h * aspectX / aspectY);
				h = w * aspectY / aspectX;
				if (w > availW) {
					w = availW;
					h = w * aspectY / aspectX;
				}
				if (h > availH) {
					h = availH;
					w = h * aspectX / aspectY;
				}
			}
			// When growing towards negative x or y, the anchor becomes the right or bottom edge.
			float left = dirX > 0 ? anchorX : anchorX - w;
			float top = dirY > 0 ? anchorY : anchorY - h;
			crop.set(left, top, left + w, top + h);
		}
	}
}
