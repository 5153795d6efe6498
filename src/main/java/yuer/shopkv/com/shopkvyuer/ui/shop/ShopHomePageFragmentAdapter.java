/*
 * Pager adapter that builds one ShopHomePageFragment per category in datas, titling each tab with
 * its "Name". Returning POSITION_NONE makes the pager rebuild every page after
 * notifyDataSetChanged, and built pages are kept by position so callers can reach them through
 * getFragment.
 */
package yuer.shopkv.com.shopkvyuer.ui.shop;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;

public class ShopHomePageFragmentAdapter extends FragmentStatePagerAdapter {

    private JSONArray datas = new JSONArray();

    //key是页面position，是页面号，不是列表号
    private Map<Integer, ShopHomePageFragment> mPageReferenceMap = new HashMap<Integer, ShopHomePageFragment>();

    public ShopHomePageFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        ShopHomePageFragment fragment = ShopHomePageFragment.newInstance(
                ModelUtil.getModel(datas, position), position);
        // 保存Fragment的引用
        mPageReferenceMap.put(position, fragment);
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ShopHomePageFragment fragment = (ShopHomePageFragment) super.instantiateItem(container,
                position);
        // Reassigns the category even to a reused fragment so it matches datas after a data
        // change.
        fragment.model = ModelUtil.getModel(datas, position);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        JSONObject data = ModelUtil.getModel(datas, position);
        return ModelUtil.getStringValue(data, "Name");
    }

    @Override
    public int getCount() {
        return datas.length();
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every page as changed, so a data update recreates all pages instead of keeping
        // stale ones.
        return POSITION_NONE;
    }


    public void notifyDataSetChanged(JSONArray value) {
        datas = value;

        this.notifyDataSetChanged();
    }

    public ShopHomePageFragment getFragment(int key) {
        return mPageReferenceMap.get(key);
    }

}
