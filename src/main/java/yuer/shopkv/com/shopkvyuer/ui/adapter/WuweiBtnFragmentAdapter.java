/*
 * Feeds a ViewPager with one WuweiBtnFragment per JSON item. Each fragment gets the item, a shared
 * click listener and the image domain. Every page is rebuilt when the data changes.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONArray;

import yuer.shopkv.com.shopkvyuer.ui.zhensuo.WuweiBtnFragment;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;

public class WuweiBtnFragmentAdapter extends FragmentStatePagerAdapter {
    private JSONArray datas = new JSONArray();
    private View.OnClickListener l;

    public WuweiBtnFragmentAdapter(FragmentManager fm, View.OnClickListener l) {
        super(fm);
        this.l = l;
    }

    @Override
    public int getCount() {
        return datas.length();
    }

    @Override
    public Fragment getItem(int index) {
        return WuweiBtnFragment.newInstance(ModelUtil.getModel(datas, index), l, picDomain);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the pager drop and recreate all pages on
        // notifyDataSetChanged, so none keeps old data.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The super call may return a fragment that already exists instead of calling getItem. The
        // fields are therefore reassigned here so the page always matches the current array and
        // domain.
        WuweiBtnFragment fragment = (WuweiBtnFragment) super.instantiateItem(container, position);
        fragment.clickListener = l;
        fragment.model = ModelUtil.getModel(datas, position);
        fragment.picDomain = picDomain;
        return fragment;
    }

    private String picDomain;

    public void notifyDataSetChanged(JSONArray datas, String picDomain) {
        this.datas = datas;
        this.picDomain = picDomain;
        notifyDataSetChanged();
    }

    @Override
    public Parcelable saveState() {
        // Returning null means no page state is saved or restored.
        return null;
    }
}
