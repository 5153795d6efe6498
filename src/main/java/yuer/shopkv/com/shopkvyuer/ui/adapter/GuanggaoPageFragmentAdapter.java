/*
 * Pages through a JSONArray of ad items, one GuanggaoPageFragment per item. getItemPosition
 * returns POSITION_NONE, so every data change rebuilds all pages. instantiateItem pushes the
 * current model, listener, domain, key and type into each fragment, including ones the manager
 * hands back rather than creates. saveState returns null, so no page state is saved.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONArray;

import yuer.shopkv.com.shopkvyuer.ui.GuanggaoPageFragment;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;

public class GuanggaoPageFragmentAdapter extends FragmentStatePagerAdapter {
    private JSONArray datas = new JSONArray();
    private View.OnClickListener l;
    private String picDomain, key = "";
    /**
     * Passed to each page; the two-argument notifyDataSetChanged resets it to 1.
     */
    private int type = 1;

    public GuanggaoPageFragmentAdapter(FragmentManager fm, View.OnClickListener l) {
        super(fm);
        this.l = l;
    }

    public GuanggaoPageFragmentAdapter(FragmentManager fm, View.OnClickListener l, String key) {
        super(fm);
        this.l = l;
        this.key = key;
    }

    @Override
    public int getCount() {
        return datas.length();
    }

    @Override
    public Fragment getItem(int position) {
        return GuanggaoPageFragment.newInstance(ModelUtil.getModel(datas, position), l, picDomain, key, type,
                position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every existing page as gone, so a data change recreates them all instead of
        // keeping stale models.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return an existing fragment, so its fields are overwritten here to
        // match the current data.
        GuanggaoPageFragment fragment = ((GuanggaoPageFragment) super.instantiateItem(container, position));
        fragment.l = l;
        fragment.model = ModelUtil.getModel(datas, position);
        fragment.picDomain = this.picDomain;
        fragment.key = this.key;
        fragment.type = this.type;
        return fragment;
    }

    public void notifyDataSetChanged(JSONArray datas, String picDomain) {
        notifyDataSetChanged(datas, picDomain, 1);
    }

    public void notifyDataSetChanged(JSONArray datas, String picDomain, int type) {
        this.datas = datas;
        this.picDomain = picDomain;
        this.type = type;
        super.notifyDataSetChanged();
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
