/*
 * Feeds the category pager, with one HistroyClassPageFragment per entry of datas, titled by its
 * PName. The activity hands each new category list to notifyDataSetChanged(JSONArray), and the
 * pager then builds its pages again from that list.
 */
package yuer.shopkv.com.shopkvyuer.ui.wuwei;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;

public class HistroyClassPageFragmentAdapter extends FragmentStatePagerAdapter {
    private JSONArray datas = new JSONArray();

    public HistroyClassPageFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return HistroyClassPageFragment.newInstance(ModelUtil.getModel(datas, position), position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        JSONObject model = ModelUtil.getModel(datas, position);
        return ModelUtil.getStringValue(model, "PName");
    }

    // force the pager to rebuild its pages whenever the data changes
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return datas.length();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super may return a fragment the FragmentManager already holds rather than one from
        // getItem. Setting model and index again keeps the page in step with the current list.
        HistroyClassPageFragment fragment = (HistroyClassPageFragment) super.instantiateItem(container, position);
        fragment.model = ModelUtil.getModel(datas, position);
        fragment.index = position;
        return fragment;
    }

    // pages are never removed, so their fragments are kept
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    public void notifyDataSetChanged(JSONArray datas){
        // The array is kept by reference, not copied, so later changes to it show up in getCount
        // and in the page titles.
        this.datas = datas;
        notifyDataSetChanged();
    }
}
