/*
 * Draws one outlined circle per real page and a filled circle for the current one, all in onDraw
 * from three Paints. The indicator learns of page moves by registering itself as the pager's
 * page-change listener. It learns of adapter changes through a PagerAdapterObserver that lays it
 * out again when the page count changes. Each stored position passes through toRealPage before it
 * becomes currentPage, and getPageCount drops the two copy pages in loop mode, so drawing and
 * measuring both work in real pages. While a drag is under way the filled circle moves by
 * pageOffset; when the pager settles, onPageScrollStateChanged puts it back on the current item.
 */
package yuer.shopkv.com.shopkvyuer.view.pageindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * One circle per page of a ViewPager, the current page's circle filled. In loop mode the pager's
 * first and last pages are copies (see CircleBannerView), so they are not counted and the
 * circles follow the real pages.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

	/**
	 * Fills the inside of each page circle; onDraw skips it when the paint is fully transparent.
	 */
	private final Paint paintPageFill = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Outline of each page circle; a stroke width of 0 hides it.
	 */
	private final Paint paintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);

	private ViewPager viewPager;
	private final PagerAdapterObserver adapterObserver = new PagerAdapterObserver(this);
	/**
	 * A real page index, already mapped through toRealPage.
	 */
	private int currentPage;
	/**
	 * Fraction 0..1 of the way from currentPage to the next page, used only while the pager is
	 * scrolling and snap is off.
	 */
	private float pageOffset;
	private int scrollState = ViewPager.SCROLL_STATE_IDLE;

	private float radius;
	private boolean centered = true;
	private boolean snap = false;
	private boolean loop = false;
	private int orientation = LinearLayout.HORIZONTAL;

	public CirclePageIndicator(Context context) {
		this(context, null);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		radius = 3 * density;
		paintPageFill.setStyle(Paint.Style.FILL);
		paintPageFill.setColor(0x88FFFFFF);
		paintStroke.setStyle(Paint.Style.STROKE);
		paintStroke.setColor(0xFFDDDDDD);
		paintStroke.setStrokeWidth(density);
		paintFill.setStyle(Paint.Style.FILL);
		paintFill.setColor(Color.WHITE);
	}

	public void setCentered(boolean centered) {
		this.centered = centered;
		invalidate();
	}

	public void setFillColor(int color) {
		paintFill.setColor(color);
		invalidate();
	}

	public void setPageColor(int color) {
		paintPageFill.setColor(color);
		invalidate();
	}

	public void setStrokeColor(int color) {
		paintStroke.setColor(color);
		invalidate();
	}

	public void setStrokeWidth(float width) {
		paintStroke.setStrokeWidth(width);
		invalidate();
	}

	public void setRadius(float radius) {
		this.radius = radius;
		requestLayout();
		invalidate();
	}

	/** With snap the filled circle jumps between pages instead of following the swipe. */
	public void setSnap(boolean snap) {
		this.snap = snap;
		invalidate();
	}

	/** LinearLayout.HORIZONTAL or LinearLayout.VERTICAL. */
	public void setOrientation(int orientation) {
		this.orientation = orientation;
		requestLayout();
	}

	/** In loop mode the pager's first and last pages are copies of the last and first. */
	public void setLoop(boolean loop) {
		this.loop = loop;
		if (viewPager != null) {
			currentPage = toRealPage(viewPager.getCurrentItem());
		}
		invalidate();
	}

	public void setViewPager(ViewPager view) {
		if (viewPager == view) {
			return;
		}
		if (viewPager != null) {
			viewPager.removeOnPageChangeListener(this);
		}
		// Drops any adapter watched for the previous pager, since the observer holds at most one.
		adapterObserver.unregister();
		viewPager = view;
		viewPager.addOnPageChangeListener(this);
		// The pages may come later (the banners fill their adapter after binding).
		adapterObserver.register(viewPager);
		currentPage = toRealPage(viewPager.getCurrentItem());
		invalidate();
	}

	/** Moves the pager to item and the filled circle with it. */
	public void setCurrentItem(int item) {
		if (viewPager == null) {
			throw new IllegalStateException("ViewPager has not been bound.");
		}
		viewPager.setCurrentItem(item);
		currentPage = toRealPage(item);
		invalidate();
	}

	private int getPageCount() {
		if (viewPager == null) return 0;
		PagerAdapter adapter = viewPager.getAdapter();
		if (adapter == null) return 0;
		int count = adapter.getCount();
		// Loop mode counts the copies out only when there are more than two pages; e.g. 5 adapter
		// pages give 3 circles.
		return loop && count > 2 ? count - 2 : count;
	}

	private int toRealPage(int position) {
		int count = getPageCount();
		// getPageCount returns 0 when no pager is bound, so the viewPager dereference after it is
		// reached only with a pager bound.
		if (!loop || count == 0 || viewPager.getAdapter().getCount() <= 2) {
			return position;
		}
		// Position 0 is the copy of the last page and position count + 1 is the copy of the first.
		// With 3 real pages, position 0 maps to 2, positions 1..3 map to 0..2, and position 4 maps
		// to 0. Adding count before the second % keeps the result non-negative.
		return ((position - 1) % count + count) % count;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registers again after a detach; register ignores a null pager and an adapter that is
		// already watched.
		adapterObserver.register(viewPager);
	}

	@Override
	protected void onDetachedFromWindow() {
		adapterObserver.unregister();
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getPageCount();
		if (count == 0) {
			return;
		}
		boolean horizontal = orientation == LinearLayout.HORIZONTAL;
		int longSize = horizontal ? getWidth() : getHeight();
		int longPaddingBefore = horizontal ? getPaddingLeft() : getPaddingTop();
		int longPaddingAfter = horizontal ? getPaddingRight() : getPaddingBottom();
		int shortPaddingBefore = horizontal ? getPaddingTop() : getPaddingLeft();

		// Centres are three radii apart, so neighbouring circles leave a gap of one radius.
		float threeRadius = radius * 3;
		float shortOffset = shortPaddingBefore + radius;
		float longOffset = longPaddingBefore + radius;
		if (centered) {
			// Example: radius 6, 3 pages, width 100 and no padding give threeRadius 18 and
			// longOffset 6 + 50 - 27 = 29, so the centres sit at 29, 47 and 65.
			longOffset += ((longSize - longPaddingBefore - longPaddingAfter) / 2.0f) - ((count * threeRadius) / 2.0f);
		}

		// The inner fill shrinks by half the stroke width so it ends where the outline begins;
		// e.g. radius 6 and stroke 2 give 5. When the stroke is 0 the two radii are equal and no
		// outline is drawn.
		float pageFillRadius = paintStroke.getStrokeWidth() > 0 ? radius - paintStroke.getStrokeWidth() / 2.0f : radius;
		for (int i = 0; i < count; i++) {
			float c = longOffset + (i * threeRadius);
			float x = horizontal ? c : shortOffset;
			float y = horizontal ? shortOffset : c;
			if (paintPageFill.getAlpha() > 0) {
				canvas.drawCircle(x, y, pageFillRadius, paintPageFill);
			}
			if (pageFillRadius != radius) {
				canvas.drawCircle(x, y, radius, paintStroke);
			}
		}

		float cx = currentPage * threeRadius;
		if (!snap && scrollState != ViewPager.SCROLL_STATE_IDLE) {
			// Example: currentPage 1 and pageOffset 0.5 put the filled circle at 1.5 * 18 = 27 px
			// past the first centre, halfway between the second and third circles.
			cx += pageOffset * threeRadius;
		}
		float c = longOffset + cx;
		canvas.drawCircle(horizontal ? c : shortOffset, horizontal ? shortOffset : c, radius, paintFill);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		boolean horizontal = orientation == LinearLayout.HORIZONTAL;
		int count = getPageCount();
		// Room for count circles of diameter 2r plus count - 1 gaps of r, plus one pixel; e.g. 3
		// pages at radius 6 with no padding want 49.
		int longWanted = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + (count - 1) * radius + 1);
		int shortWanted = (int) (2 * radius + getPaddingTop() + getPaddingBottom() + 1);
		int w = resolveSize(horizontal ? longWanted : shortWanted, widthMeasureSpec);
		int h = resolveSize(horizontal ? shortWanted : longWanted, heightMeasureSpec);
		setMeasuredDimension(w, h);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		currentPage = toRealPage(position);
		// In loop mode the swipe from the last page goes on to the copy of the first one; the
		// circle then waits on the last page until the pager jumps.
		pageOffset = loop && currentPage == getPageCount() - 1 ? 0 : positionOffset;
		invalidate();
	}

	@Override
	public void onPageSelected(int position) {
		// During a drag onPageScrolled already tracks the page, so a selection then is ignored
		// unless snap is on, which makes the circle jump at selection instead.
		if (snap || scrollState == ViewPager.SCROLL_STATE_IDLE) {
			currentPage = toRealPage(position);
			invalidate();
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		scrollState = state;
		if (state == ViewPager.SCROLL_STATE_IDLE && viewPager != null) {
			// When the pager settles, the circle is reset to the current item with no offset,
			// which also covers the jump from a copy page to the real one.
			currentPage = toRealPage(viewPager.getCurrentItem());
			pageOffset = 0;
			invalidate();
		}
	}
}
