/*
 * Keeps three matrices: baseMatrix fits the drawable into the view, suppMatrix holds the user's
 * zoom and pan, and drawMatrix is base followed by supp, which is what the ImageView draws with.
 * All touch events go through onTouch, which decides whether the parent may intercept and then
 * feeds both gesture detectors. Their callbacks change suppMatrix and call applyMatrix, which
 * pulls the picture back into place and pushes the result to the view. update resets to the fitted
 * state; it runs on construction, from PhotoView when the drawable is set, and when the view's
 * size changes.
 */
package yuer.shopkv.com.shopkvyuer.view.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * Zoom for an ImageView: the picture is fitted to the view, then pinched or double-tapped
 * (1x, 1.75x, 3x) larger and dragged. While the picture can still move sideways the parent (a
 * ViewPager) does not get the drag; at an edge it does, so the next page can be swiped in.
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

	public interface OnPhotoTapListener {
		/** x and y are fractions (0..1) of the displayed picture's width and height. */
		void onPhotoTap(View view, float x, float y);
	}

	/**
	 * Scales are relative to the fitted picture, since getScale reads suppMatrix alone; 1 means
	 * fitted.
	 */
	private static final float MIN_SCALE = 1.0f;
	private static final float MID_SCALE = 1.75f;
	private static final float MAX_SCALE = 3.0f;

	private final ImageView imageView;
	private final Matrix baseMatrix = new Matrix();
	private final Matrix suppMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	/**
	 * Scratch array for Matrix.getValues, reused on each getScale call.
	 */
	private final float[] values = new float[9];
	private final GestureDetector gestureDetector;
	private final ScaleGestureDetector scaleDetector;
	private OnPhotoTapListener photoTapListener;

	public PhotoViewAttacher(ImageView view) {
		imageView = view;
		imageView.setOnTouchListener(this);
		imageView.addOnLayoutChangeListener(this);
		imageView.setScaleType(ImageView.ScaleType.MATRIX);

		scaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float factor = detector.getScaleFactor();
				float scale = getScale();
				// Acts only if the pinch does not push past a limit already reached: at 3x only
				// shrinking works, and at 1x only growing.
				if ((scale < MAX_SCALE || factor < 1f) && (scale > MIN_SCALE || factor > 1f)) {
					// The factor is clamped so the result stays within 1..3; e.g. at scale 2.8 a
					// factor of 1.2 becomes 3 / 2.8 ≈ 1.07.
					factor = Math.max(MIN_SCALE / scale, Math.min(MAX_SCALE / scale, factor));
					suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
					applyMatrix();
				}
				return true;
			}
		});
		gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				// A drag that is part of a pinch is left to the scale detector.
				if (scaleDetector.isInProgress()) return false;
				// GestureDetector passes the distance from the current point back to the previous
				// one, so the picture moves by its negation to follow the finger.
				suppMatrix.postTranslate(-dx, -dy);
				applyMatrix();
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				RectF rect = getDisplayRect();
				if (photoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
					// Example: a picture drawn from x 100 with width 400, tapped at x 300, reports
					// 0.5.
					photoTapListener.onPhotoTap(imageView, (e.getX() - rect.left) / rect.width(),
							(e.getY() - rect.top) / rect.height());
					return true;
				}
				return false;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				float scale = getScale();
				// Cycles from 1x to 1.75x to 3x and back to 1x; a scale between steps, e.g. 2x,
				// goes to the next one up, 3x.
				float target = scale < MID_SCALE ? MID_SCALE : scale < MAX_SCALE ? MAX_SCALE : MIN_SCALE;
				// Scaling by target / scale about the tap point keeps the tapped spot under the
				// finger.
				suppMatrix.postScale(target / scale, target / scale, e.getX(), e.getY());
				applyMatrix();
				return true;
			}
		});
		update();
	}

	public void setOnPhotoTapListener(OnPhotoTapListener listener) {
		photoTapListener = listener;
	}

	/** Fits a new picture (or the same one in a new size) and drops the zoom. */
	public void update() {
		suppMatrix.reset();
		Drawable d = imageView.getDrawable();
		int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
		int vh = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
		baseMatrix.reset();
		// Without a drawable, a sized view or an intrinsic size, the base matrix stays identity.
		// Before the first layout the view's size is 0, and onLayoutChange calls update again once
		// the view is sized.
		if (d != null && vw > 0 && vh > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
			baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
					new RectF(0, 0, vw, vh), Matrix.ScaleToFit.CENTER);
		}
		applyMatrix();
	}

	private float getScale() {
		suppMatrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	private RectF getDisplayRect() {
		Drawable d = imageView.getDrawable();
		if (d == null) return null;
		RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		drawMatrix.mapRect(rect);
		return rect;
	}

	/** Keeps the picture covering the view where it is larger, centred where it is smaller. */
	private void applyMatrix() {
		RectF rect = getDisplayRect();
		if (rect != null) {
			int vw = imageView.getWidth(), vh = imageView.getHeight();
			float dx = 0, dy = 0;
			// Example: in a view 1000 tall, a picture spanning 50 to 1550 is taller than the view
			// and its top is below 0, so dy = -50 moves its top edge up to the view's top.
			if (rect.height() <= vh) dy = (vh - rect.height()) / 2 - rect.top;
			else if (rect.top > 0) dy = -rect.top;
			else if (rect.bottom < vh) dy = vh - rect.bottom;
			if (rect.width() <= vw) dx = (vw - rect.width()) / 2 - rect.left;
			else if (rect.left > 0) dx = -rect.left;
			else if (rect.right < vw) dx = vw - rect.right;
			// The correction goes into suppMatrix, so the next gesture starts from the corrected
			// position.
			suppMatrix.postTranslate(dx, dy);
		}
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		imageView.setImageMatrix(drawMatrix);
	}

	/** True when the zoomed picture can still move in the direction of dx. */
	private boolean canPanHorizontally(float dx) {
		RectF rect = getDisplayRect();
		// A picture no wider than the view (with 1 px of tolerance for rounding) cannot pan, so
		// the parent may take the drag.
		if (rect == null || rect.width() <= imageView.getWidth() + 1) return false;
		// A positive dx is a finger moving right, which needs part of the picture hidden left of
		// the view.
		return dx > 0 ? rect.left < -1 : rect.right > imageView.getWidth() + 1;
	}

	/**
	 * X of the previous event, used to find the direction of each move.
	 */
	private float lastX;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ViewParent parent = v.getParent();
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				lastX = event.getX();
				// A zoomed picture keeps the gesture from the start; at 1x the parent may take it.
				if (parent != null) parent.requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE);
				break;
			case MotionEvent.ACTION_MOVE:
				if (parent != null && event.getPointerCount() == 1) {
					// Decided again on every one-finger move, so once the picture reaches its edge
					// the parent can intercept and swipe the next page in.
					parent.requestDisallowInterceptTouchEvent(canPanHorizontally(event.getX() - lastX));
				}
				lastX = event.getX();
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				// A second finger means a pinch, which the parent must not take.
				if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
				break;
			default:
				break;
		}
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		// Returning true keeps the rest of the gesture coming to this listener.
		return true;
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom,
							   int oldLeft, int oldTop, int oldRight, int oldBottom) {
		// Only a change of size refits the picture and resets the zoom; a move without resizing
		// keeps both.
		if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
			update();
		}
	}
}
