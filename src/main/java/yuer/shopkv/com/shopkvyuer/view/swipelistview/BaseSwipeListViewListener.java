package yuer.shopkv.com.shopkvyuer.view.swipelistview;

/**
 * Callbacks of a SwipeListView; override the ones needed. Positions are list positions, header
 * views included.
 */
public class BaseSwipeListViewListener {

	/** The front layer of a row was tapped. */
	public void onClickFrontView(int position) {
	}

	/** The back layer of a row, revealed by a swipe, was tapped. */
	public void onClickBackView(int position) {
	}
}
