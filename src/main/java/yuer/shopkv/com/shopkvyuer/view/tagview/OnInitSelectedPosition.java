package yuer.shopkv.com.shopkvyuer.view.tagview;

/** An adapter of a FlowTagLayout that says which tags start selected. */
public interface OnInitSelectedPosition {
	boolean isSelectedPosition(int position);
}
