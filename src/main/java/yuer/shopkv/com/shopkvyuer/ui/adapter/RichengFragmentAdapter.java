/*
 * Pages a ViewPager with one RichengFragment per object in a JSONArray, handing each the shared
 * click listener and a nowDate value. notifyDataSetChanged(JSONArray,long) stores both before
 * redrawing, and POSITION_NONE makes every page rebind.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONArray;

import yuer.shopkv.com.shopkvyuer.ui.zhensuo.RichengFragment;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;

public class RichengFragmentAdapter extends FragmentPagerAdapter {
    private JSONArray datas=new JSONArray();
    private View.OnClickListener l;
    public RichengFragmentAdapter(FragmentManager fm,View.OnClickListener l) {
        super(fm);
        this.l=l;
    }

    private long nowDate;

    @Override
    public int getCount() {
        return datas.length();
    }

    @Override
    public Fragment getItem(int position) {
        return RichengFragment.newInstance(ModelUtil.getModel(datas,position),l,nowDate);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * FragmentPagerAdapter reuses a fragment it already holds for this position instead of calling
     * getItem, so the listener, model and nowDate are written again here to keep reused pages
     * current.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RichengFragment fragment=(RichengFragment) super.instantiateItem(container,position);
        fragment.l=this.l;
        fragment.model=ModelUtil.getModel(datas,position);
        fragment.nowDate=this.nowDate;
        return fragment;
    }

    public void notifyDataSetChanged(JSONArray datas,long nowDate){
        this.datas=datas;
        this.nowDate=nowDate;
        notifyDataSetChanged();
    }
}
