package yuer.shopkv.com.shopkvyuer.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A PullToRefreshListView whose first header view stretches while the top is pulled, instead of
 * the list sliding down. Without a header view it behaves as a PullToRefreshListView.
 */
public class PullToRefreshParallaxListView extends PullToRefreshListView {

	public PullToRefreshParallaxListView(Context context) {
		super(context);
	}

	public PullToRefreshParallaxListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected View getParallaxView() {
		ListView listView = getRefreshableView();
		if (listView.getHeaderViewsCount() > 0 && listView.getFirstVisiblePosition() == 0
				&& listView.getChildCount() > 0) {
			return listView.getChildAt(0);
		}
		return null;
	}
}
