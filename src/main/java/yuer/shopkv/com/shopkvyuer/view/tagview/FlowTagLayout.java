/*
 * Builds all tag views from the adapter and keeps a selection list that runs in step with them.
 * setAdapter registers a DataSetObserver, so each adapter change calls reloadData, which removes
 * every child and rebuilds the children and the checked list together. Each tag's click goes to
 * onTagClick, which updates the list and the views' selected state and then reports the selected
 * positions. onMeasure and onLayout use the same wrapping rule, so the height found in measuring
 * fits the rows placed in layout.
 */
package yuer.shopkv.com.shopkvyuer.view.tagview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out an adapter's tag views in rows, wrapping to a new row when one is full. In single or
 * multiple check mode a tap selects (View.setSelected) a tag, or unselects a selected one, and
 * the listener gets the selected positions.
 */
public class FlowTagLayout extends ViewGroup {

	public static final int FLOW_TAG_CHECKED_NONE = 0;
	public static final int FLOW_TAG_CHECKED_SINGLE = 1;
	public static final int FLOW_TAG_CHECKED_MULTI = 2;

	private ListAdapter adapter;
	private int tagCheckMode = FLOW_TAG_CHECKED_NONE;
	private OnTagSelectListener onTagSelectListener;
	/**
	 * Entry i says whether child i is selected; onTagClick relies on this to reach a tag with
	 * getChildAt(position).
	 */
	private final List<Boolean> checked = new ArrayList<>();

	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			reloadData();
		}
	};

	public FlowTagLayout(Context context) {
		this(context, null);
	}

	public FlowTagLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** FLOW_TAG_CHECKED_NONE, _SINGLE or _MULTI. */
	public void setTagCheckedMode(int mode) {
		tagCheckMode = mode;
	}

	public void setOnTagSelectListener(OnTagSelectListener listener) {
		onTagSelectListener = listener;
	}

	public void setAdapter(ListAdapter adapter) {
		// The old adapter is unregistered so that its changes no longer rebuild this layout.
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		reloadData();
	}

	/** Rebuilds the tags; an adapter that implements OnInitSelectedPosition sets the selection. */
	private void reloadData() {
		removeAllViews();
		checked.clear();
		if (adapter == null) return;
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			// A null convertView is passed, so each rebuild asks the adapter for new views and
			// none are reused.
			final View tag = adapter.getView(i, null, this);
			boolean selected = adapter instanceof OnInitSelectedPosition
					&& ((OnInitSelectedPosition) adapter).isSelectedPosition(i);
			checked.add(selected);
			tag.setSelected(selected);
			addView(tag);
			tag.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					onTagClick(position);
				}
			});
		}
	}

	private void onTagClick(int position) {
		if (tagCheckMode == FLOW_TAG_CHECKED_NONE) return;
		// This is worked out before single mode clears the list, so tapping the selected tag in
		// single mode leaves nothing selected: with tag 2 selected, select is false, every entry
		// is cleared, and the listener gets an empty list.
		boolean select = !checked.get(position);
		if (tagCheckMode == FLOW_TAG_CHECKED_SINGLE) {
			for (int i = 0; i < checked.size(); i++) {
				checked.set(i, false);
				getChildAt(i).setSelected(false);
			}
		}
		checked.set(position, select);
		getChildAt(position).setSelected(select);
		if (onTagSelectListener != null) {
			List<Integer> selectedList = new ArrayList<>();
			for (int i = 0; i < checked.size(); i++) {
				if (checked.get(i)) selectedList.add(i);
			}
			onTagSelectListener.onItemSelect(this, selectedList);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		// With an UNSPECIFIED width, no row is ever full, so all tags go on one row.
		int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
				: widthSize - getPaddingLeft() - getPaddingRight();
		int lineWidth = 0, lineHeight = 0, usedWidth = 0, height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) continue;
			// No width or height is counted as used, so each child is measured against the full
			// width on its own.
			measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
			// The lineWidth > 0 check puts a tag wider than maxWidth alone on its own row, with no
			// empty row before it. For example, with maxWidth 300 and tags 120, 120 and 100 wide,
			// the third tag makes 340, so it starts row two, usedWidth becomes 240, and the first
			// row's height is added.
			if (lineWidth + w > maxWidth && lineWidth > 0) {
				usedWidth = Math.max(usedWidth, lineWidth);
				height += lineHeight;
				lineWidth = 0;
				lineHeight = 0;
			}
			lineWidth += w;
			lineHeight = Math.max(lineHeight, h);
		}
		usedWidth = Math.max(usedWidth, lineWidth);
		height += lineHeight;
		// An EXACTLY width is taken as given; otherwise the widest row plus padding is used,
		// capped by an AT_MOST size.
		int width = widthMode == MeasureSpec.EXACTLY ? widthSize : usedWidth + getPaddingLeft() + getPaddingRight();
		if (widthMode == MeasureSpec.AT_MOST) width = Math.min(width, widthSize);
		setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int maxRight = r - l - getPaddingRight();
		int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) continue;
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
			// maxRight is counted from this view's left edge, and x starts at the left padding, so
			// this test matches the one in onMeasure and the rows break at the same tags.
			if (x + w > maxRight && x > getPaddingLeft()) {
				x = getPaddingLeft();
				y += lineHeight;
				lineHeight = 0;
			}
			// The margins place the child inside its slot, and w includes both margins, so the
			// next tag starts after this tag's right margin.
			child.layout(x + lp.leftMargin, y + lp.topMargin,
					x + lp.leftMargin + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
			x += w;
			lineHeight = Math.max(lineHeight, h);
		}
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		// onMeasure and onLayout cast every child's params to MarginLayoutParams, so any other
		// kind is refused and converted.
		return p instanceof MarginLayoutParams;
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new MarginLayoutParams(getContext(), attrs);
	}

	@Override
	protected LayoutParams generateLayoutParams(LayoutParams p) {
		return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}
}
