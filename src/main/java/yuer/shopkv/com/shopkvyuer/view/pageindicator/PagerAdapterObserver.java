package yuer.shopkv.com.shopkvyuer.view.pageindicator;

import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Watches the adapter of an indicator's pager, at most one at a time, and lays the indicator out
 * again when the pages change (the banners fill their adapter after binding).
 */
class PagerAdapterObserver extends DataSetObserver {

	private final View indicator;
	private PagerAdapter observedAdapter;

	PagerAdapterObserver(View indicator) {
		this.indicator = indicator;
	}

	@Override
	public void onChanged() {
		indicator.requestLayout();
		indicator.invalidate();
	}

	/** Starts watching the pager's adapter, unless one is already watched or there is none. */
	void register(ViewPager pager) {
		PagerAdapter adapter = pager == null ? null : pager.getAdapter();
		if (observedAdapter == null && adapter != null) {
			observedAdapter = adapter;
			adapter.registerDataSetObserver(this);
		}
	}

	void unregister() {
		if (observedAdapter != null) {
			observedAdapter.unregisterDataSetObserver(this);
			observedAdapter = null;
		}
	}
}
