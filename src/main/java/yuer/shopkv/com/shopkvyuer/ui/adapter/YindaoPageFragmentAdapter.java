/*
 * Serves a fixed set of four ViewPager pages. Each page's fragment gets its index, its drawable
 * and the same content string from the constructor.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.ui.YindaoPageFragment;

public class YindaoPageFragmentAdapter extends FragmentPagerAdapter {
    /**
     * The page count comes from this array, so adding a drawable adds a page.
     */
    protected static final int[] RESOURCES = new int[]{R.drawable.yindao_1, R.drawable.yindao_2, R.drawable.yindao_3, R.drawable.yindao_4};

    private String content;

    public YindaoPageFragmentAdapter(FragmentManager fm, String content) {
        super(fm);
        this.content = content;
    }

    @Override
    public int getCount() {
        return RESOURCES.length;
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every page as changed, so the pager recreates pages on any notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        return YindaoPageFragment.newInstance(position, RESOURCES[position], content);
    }
}
