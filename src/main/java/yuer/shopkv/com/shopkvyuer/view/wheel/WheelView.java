package yuer.shopkv.com.shopkvyuer.view.wheel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items. The item in the middle row, between the two lines, is the
 * selected one; offset items show above and below it. Dragging turns the wheel and it settles
 * on the nearest item; tapping an item above or below turns it there. The index is -1 until an
 * item is chosen when setSeletion(-1) was called.
 */
public class WheelView extends View {

	public interface OnWheelViewListener {
		void onSelected(int selectedIndex, String item);
	}

	private final List<String> items = new ArrayList<>();
	private int offset = 1;
	private int selectedIndex = -1;
	private boolean cyclic = false;
	private OnWheelViewListener onWheelViewListener;

	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint();
	private final int itemHeight;
	private final int touchSlop;

	/** How far the wheel is turned past the selected item, in pixels (positive: towards later items). */
	private float scrollOffset = 0;
	private float downY, lastY;
	private boolean dragging;
	private ValueAnimator settleAnimator;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
		textPaint.setTextAlign(Paint.Align.CENTER);
		linePaint.setColor(0xFFCCCCCC);
		linePaint.setStrokeWidth(Math.max(1, density));
		itemHeight = (int) (40 * density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/** Number of items shown above and below the selected one. */
	public void setOffset(int offset) {
		this.offset = Math.max(0, offset);
		requestLayout();
		invalidate();
	}

	public void setItems(List<String> list) {
		items.clear();
		if (list != null) {
			items.addAll(list);
		}
		if (selectedIndex >= items.size()) {
			selectedIndex = items.size() - 1;
		}
		invalidate();
	}

	/** Turns the wheel to index; -1 shows no item as chosen. */
	public void setSeletion(int index) {
		cancelSettle();
		scrollOffset = 0;
		selectedIndex = Math.max(-1, Math.min(index, items.size() - 1));
		invalidate();
	}

	public int getSeletedIndex() {
		return selectedIndex;
	}

	/** A cyclic wheel goes on from the last item to the first. */
	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public void setOnWheelViewListener(OnWheelViewListener listener) {
		onWheelViewListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int height = itemHeight * (offset * 2 + 1) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
	}

	/** The item drawn n rows away from the selected one, or null where the wheel ends. */
	private String itemAt(int n) {
		int size = items.size();
		if (size == 0) return null;
		int index = selectedIndex + n;
		if (cyclic) {
			return items.get(((index % size) + size) % size);
		}
		return index >= 0 && index < size ? items.get(index) : null;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float centerY = getPaddingTop() + itemHeight * offset + itemHeight / 2f;
		float centerX = getWidth() / 2f;
		float textShift = (textPaint.descent() + textPaint.ascent()) / 2f;
		for (int n = -offset - 1; n <= offset + 1; n++) {
			String item = itemAt(n);
			if (item == null) continue;
			float y = centerY + n * itemHeight - scrollOffset;
			float distance = Math.min(1f, Math.abs(y - centerY) / (itemHeight * (offset + 1)));
			boolean selected = Math.abs(y - centerY) < itemHeight / 2f && selectedIndex >= 0;
			textPaint.setColor(selected ? 0xFF333333 : 0xFF999999);
			textPaint.setAlpha((int) (255 * (1 - distance * 0.7f)));
			canvas.drawText(item, centerX, y - textShift, textPaint);
		}
		float top = centerY - itemHeight / 2f;
		float bottom = centerY + itemHeight / 2f;
		canvas.drawLine(0, top, getWidth(), top, linePaint);
		canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				cancelSettle();
				downY = lastY = event.getY();
				dragging = false;
				if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
				return true;
			case MotionEvent.ACTION_MOVE:
				if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
					dragging = true;
				}
				if (dragging) {
					turn(lastY - event.getY());
					lastY = event.getY();
				}
				return true;
			case MotionEvent.ACTION_UP:
				if (!dragging) {
					// A tap on a row above or below the middle turns the wheel to that row.
					float centerY = getPaddingTop() + itemHeight * offset + itemHeight / 2f;
					int rows = Math.round((event.getY() - centerY) / itemHeight);
					if (rows != 0) {
						turn(rows * itemHeight);
					}
				}
				settle();
				return true;
			case MotionEvent.ACTION_CANCEL:
				settle();
				return true;
			default:
				return true;
		}
	}

	/** Turns the wheel by dy pixels, moving the selection by whole items as it passes them. */
	private void turn(float dy) {
		if (items.isEmpty()) return;
		scrollOffset += dy;
		int size = items.size();
		int min = selectedIndex < 0 ? -1 : 0;
		while (scrollOffset > itemHeight / 2f && (cyclic || selectedIndex < size - 1)) {
			selectedIndex = cyclic ? (selectedIndex + 1) % size : selectedIndex + 1;
			scrollOffset -= itemHeight;
		}
		while (scrollOffset < -itemHeight / 2f && (cyclic || selectedIndex > min)) {
			selectedIndex = cyclic ? (selectedIndex - 1 + size) % size : selectedIndex - 1;
			scrollOffset += itemHeight;
		}
		// A wheel that is not cyclic stops at its ends.
		if (!cyclic) {
			if (selectedIndex >= size - 1) scrollOffset = Math.min(scrollOffset, 0);
			if (selectedIndex <= min) scrollOffset = Math.max(scrollOffset, 0);
		}
		invalidate();
	}

	private void settle() {
		dragging = false;
		if (selectedIndex >= 0 && onWheelViewListener != null) {
			onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
		}
		if (scrollOffset == 0) return;
		settleAnimator = ValueAnimator.ofFloat(scrollOffset, 0);
		settleAnimator.setDuration(150);
		settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				scrollOffset = (Float) animation.getAnimatedValue();
				invalidate();
			}
		});
		settleAnimator.start();
	}

	private void cancelSettle() {
		if (settleAnimator != null) {
			settleAnimator.cancel();
			settleAnimator = null;
		}
	}
}
