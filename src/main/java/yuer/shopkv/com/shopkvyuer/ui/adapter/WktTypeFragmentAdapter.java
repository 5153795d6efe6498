/*
 * Pages WktTypeFragment instances in a ViewPager, always exactly one page. The click listener
 * given to the constructor is passed to each page it creates, and is set again on pages the
 * FragmentManager restores.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import yuer.shopkv.com.shopkvyuer.ui.wuwei.WktTypeFragment;

public class WktTypeFragmentAdapter extends FragmentPagerAdapter {
	private View.OnClickListener l;

	public WktTypeFragmentAdapter(FragmentManager fm,View.OnClickListener l) {
		super(fm);
		this.l = l;
	}

	@Override
	public Fragment getItem(int position) {
		return WktTypeFragment.newInstance(l,position);
	}

	@Override public Object instantiateItem(ViewGroup container, int position) {
		// super may return a fragment the FragmentManager already holds without calling getItem,
		// so l and index are set again here.
		WktTypeFragment fragment = (WktTypeFragment) super.instantiateItem(container, position);
		fragment.l = l;
		fragment.index = position;
		return fragment;
	}
	@Override
	public int getCount() {
		return 1;
	}
	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager treat every page as changed on each data-set change, so
		// pages are rebuilt.
		return POSITION_NONE;
	}
}
