/*
 * Pages through doctor fragments in a ViewPager, one page per item of a JSONArray.
 * notifyDataSetChanged(JSONArray, String) stores the data and the image host. Because
 * getItemPosition always answers POSITION_NONE, every page is then rebuilt. instantiateItem pushes
 * the listener, item and host onto each fragment, including fragments the FragmentManager reuses
 * without calling getItem.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONArray;

import yuer.shopkv.com.shopkvyuer.ui.zhensuo.YishengFragment;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;

public class YishengFragmentAdapter extends FragmentStatePagerAdapter {

    private View.OnClickListener l;
    private JSONArray datas = new JSONArray();
    private String picDomain;
    public YishengFragmentAdapter(FragmentManager fm, View.OnClickListener l) {
        super(fm);
        this.l = l;
    }

    @Override
    public int getCount() {
        return datas.length();
    }

    @Override
    public Fragment getItem(int position) {
        return YishengFragment.newInstance(ModelUtil.getModel(datas, position), l,picDomain);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reports every page as gone, so the pager discards and recreates all pages after a data
        // change.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super may hand back an existing fragment without calling getItem, so that fragment's
        // fields are refreshed here.
        YishengFragment f = (YishengFragment) super.instantiateItem(container, position);
        f.l = l;
        f.model = ModelUtil.getModel(datas, position);
        f.picDomain = picDomain;
        return f;
    }
    @Override
    public Parcelable saveState() {
        // Returning null saves no page state, so the pager has no fragment state to restore.
        return null;
    }
    /**
     * 设置数据
     *
     * @param datas
     */
    public void notifyDataSetChanged(JSONArray datas, String picDomain) {
        this.datas = datas;
        this.picDomain = picDomain;
        this.notifyDataSetChanged();
    }

}
