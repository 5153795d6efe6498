package yuer.shopkv.com.shopkvyuer.view.tagview;

import java.util.List;

/** Told the positions of all selected tags, in order, after each tap on a tag. */
public interface OnTagSelectListener {
	void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
