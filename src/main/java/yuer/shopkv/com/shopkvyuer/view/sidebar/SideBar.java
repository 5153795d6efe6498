/*
 * Draws a vertical strip of index labels, each given an equal slice of the view's height, and maps
 * a touch's y position to the slice under it. The index choose links touch and drawing:
 * onTouchEvent sets it and reports the label when the finger enters a new slice, and onDraw
 * highlights that slice. Lifting or cancelling the touch clears choose to -1, and setDatas also
 * resets it.
 */
package yuer.shopkv.com.shopkvyuer.view.sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A column of index letters. Touching or sliding over it reports the letter under the finger
 * each time it changes.
 */
public class SideBar extends View {

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}

	private final List<String> letters = new ArrayList<>(Arrays.asList(
			"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
			"O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"));
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnTouchingLetterChangedListener listener;
	/**
	 * A value of -1 means no row is highlighted.
	 */
	private int choose = -1;
	private float density = 2.0f;

	public SideBar(Context context) {
		this(context, null);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	/** The letters shown, top to bottom. */
	public void setDatas(List<String> datas) {
		letters.clear();
		letters.addAll(datas);
		choose = -1;
		invalidate();
	}

	/** Screen density the letter size is scaled by (2.0 until set). */
	public void setDensity(float density) {
		this.density = density;
		invalidate();
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (letters.isEmpty()) return;
		float rowHeight = (float) getHeight() / letters.size();
		// The text is 12 scaled by density, but never more than 90% of a row. On a 540 px view
		// with 27 labels each row is 20 px, so at density 2 the size is min(24, 18) = 18.
		paint.setTextSize(Math.min(12 * density, rowHeight * 0.9f));
		for (int i = 0; i < letters.size(); i++) {
			paint.setColor(i == choose ? 0xFFFF6F8C : 0xFF666666);
			paint.setFakeBoldText(i == choose);
			// Adding half a row and subtracting the midpoint of ascent and descent centres each
			// label on its row.
			float y = rowHeight * i + rowHeight / 2 - (paint.descent() + paint.ascent()) / 2;
			canvas.drawText(letters.get(i), getWidth() / 2f, y, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (letters.isEmpty()) return false;
		// This finds the row under the finger: y = 250 on a 540 px view with 27 labels gives 12.5,
		// truncated to 12. A drag outside the view gives an out-of-range index, which the check
		// below skips.
		int index = (int) (event.getY() / getHeight() * letters.size());
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				choose = -1;
				setBackgroundColor(0x00000000);
				invalidate();
				break;
			default:
				setBackgroundColor(0x22000000);
				// The listener fires only when the row changes, so sliding within one row reports
				// its label once.
				if (index != choose && index >= 0 && index < letters.size()) {
					choose = index;
					if (listener != null) {
						listener.onTouchingLetterChanged(letters.get(index));
					}
					invalidate();
				}
				break;
		}
		// Returning true even on ACTION_DOWN keeps the moves and the up of the gesture coming to
		// this view.
		return true;
	}
}
