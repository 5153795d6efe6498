/*
 * Draws one horizontal line per adapter page, all on the vertical centre of the view, and colours
 * the line at currentPage with the selected paint. It hooks into the pager the same way as the
 * circle indicator: as a page-change listener for selection, and through a PagerAdapterObserver
 * for the page count. currentPage changes only in setViewPager and onPageSelected, so the
 * highlight jumps from line to line rather than following a swipe.
 */
package yuer.shopkv.com.shopkvyuer.view.pageindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * One short line per page of a ViewPager, the current page's line in the selected colour.
 */
public class LinePageIndicator extends View implements ViewPager.OnPageChangeListener {

	private final Paint paintUnselected = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint paintSelected = new Paint(Paint.ANTI_ALIAS_FLAG);

	private ViewPager viewPager;
	/**
	 * Watches at most one adapter and lays this view out again when its page count changes.
	 */
	private final PagerAdapterObserver adapterObserver = new PagerAdapterObserver(this);
	private int currentPage;
	private boolean centered = true;
	private float lineWidth;
	private float gapWidth;

	public LinePageIndicator(Context context) {
		this(context, null);
	}

	public LinePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		lineWidth = 12 * density;
		gapWidth = 4 * density;
		paintUnselected.setStrokeWidth(2 * density);
		paintUnselected.setColor(0xFFBBBBBB);
		paintSelected.setStrokeWidth(2 * density);
		paintSelected.setColor(0xFF33B5E5);
	}

	public void setCentered(boolean centered) {
		this.centered = centered;
		invalidate();
	}

	public void setLineWidth(float lineWidth) {
		this.lineWidth = lineWidth;
		requestLayout();
		invalidate();
	}

	public void setGapWidth(float gapWidth) {
		this.gapWidth = gapWidth;
		requestLayout();
		invalidate();
	}

	public void setSelectedColor(int color) {
		paintSelected.setColor(color);
		invalidate();
	}

	public void setUnselectedColor(int color) {
		paintUnselected.setColor(color);
		invalidate();
	}

	public void setViewPager(ViewPager view) {
		if (viewPager == view) {
			return;
		}
		if (viewPager != null) {
			viewPager.removeOnPageChangeListener(this);
		}
		// Stops watching the previous pager's adapter before the new one is registered.
		adapterObserver.unregister();
		viewPager = view;
		viewPager.addOnPageChangeListener(this);
		// The pages may come later (the banners fill their adapter after binding).
		adapterObserver.register(viewPager);
		currentPage = viewPager.getCurrentItem();
		invalidate();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		adapterObserver.register(viewPager);
	}

	@Override
	protected void onDetachedFromWindow() {
		adapterObserver.unregister();
		super.onDetachedFromWindow();
	}

	private int getPageCount() {
		if (viewPager == null) return 0;
		PagerAdapter adapter = viewPager.getAdapter();
		return adapter == null ? 0 : adapter.getCount();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getPageCount();
		if (count == 0) {
			return;
		}
		float lineAndGap = lineWidth + gapWidth;
		// The last line has no trailing gap; e.g. lines of 24 px with gaps of 8 px and 3 pages
		// give 3 * 32 - 8 = 88.
		float indicatorWidth = count * lineAndGap - gapWidth;
		float left = getPaddingLeft();
		if (centered) {
			// With a content width of 200, the 88 px row starts at 100 - 44 = 56.
			left += (getWidth() - getPaddingLeft() - getPaddingRight()) / 2.0f - indicatorWidth / 2.0f;
		}
		// Lines sit on the middle of the area inside the top and bottom padding.
		float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2.0f;
		for (int i = 0; i < count; i++) {
			float startX = left + i * lineAndGap;
			canvas.drawLine(startX, y, startX + lineWidth, y, i == currentPage ? paintSelected : paintUnselected);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = getPageCount();
		// Math.max keeps the gap count at 0 when there are no pages, so an empty pager asks only
		// for the padding plus one pixel.
		int w = (int) (getPaddingLeft() + getPaddingRight() + count * lineWidth + Math.max(count - 1, 0) * gapWidth + 1);
		// Height is one line thickness; only the selected paint's stroke width is measured.
		int h = (int) (paintSelected.getStrokeWidth() + getPaddingTop() + getPaddingBottom() + 1);
		setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// The position is used as the pager gives it, one line per adapter page.
		currentPage = position;
		invalidate();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
