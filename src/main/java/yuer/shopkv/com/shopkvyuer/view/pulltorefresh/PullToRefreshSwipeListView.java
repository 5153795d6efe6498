/*
 * Gives the pull-to-refresh wrapper a SwipeListView built from the wrapper's XML attributes. It
 * then sets the view's id to android.R.id.list, replacing any id set there.
 */
package yuer.shopkv.com.shopkvyuer.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import yuer.shopkv.com.shopkvyuer.view.swipelistview.SwipeListView;

public class PullToRefreshSwipeListView extends PullToRefreshBase<SwipeListView> {

	public PullToRefreshSwipeListView(Context context) {
		super(context);
	}

	public PullToRefreshSwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected SwipeListView createRefreshableView(Context context, AttributeSet attrs) {
		SwipeListView listView = new SwipeListView(context, attrs);
		listView.setId(android.R.id.list);
		return listView;
	}
}
