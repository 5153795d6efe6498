/*
 * Pager that creates one ZixunPageFragment per category entry in datas, titled with the entry's
 * "Value". notifyDataSetChanged(datas, babyId) replaces the category list and baby id. Because
 * getItemPosition returns POSITION_NONE, every page is rebuilt after that call. instantiateItem
 * assigns model, babyId and index again on each fragment it returns, including ones restored from
 * saved state.
 */
package yuer.shopkv.com.shopkvyuer.ui.wuwei;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;

public class ZixunPageFragmentAdapter extends FragmentStatePagerAdapter{
	private JSONArray datas;
	private String babyId;
	
	public ZixunPageFragmentAdapter(FragmentManager fm) {
		super(fm);
		// Starts empty so getCount returns 0 until data arrives.
		this.datas = new JSONArray();
	}

	public void notifyDataSetChanged(JSONArray datas,String babyId){
		this.datas = datas;
		this.babyId = babyId;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return datas.length();
	}
	
	@Override
	public int getItemPosition(Object object) {
		// Treats every existing page as stale, so a changed babyId reaches all pages.
		return POSITION_NONE;
	}

	@Override
	public Fragment getItem(int location) {
		JSONObject model = ModelUtil.getModel(datas, location);
		return ZixunPageFragment.newInstance(model,babyId,location);
	}

	@Override
	public CharSequence getPageTitle(int location) {
		JSONObject model = ModelUtil.getModel(datas, location);
		return ModelUtil.getStringValue(model, "Value");
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// super may return a fragment restored from saved state instead of one built by getItem,
		// so its fields are set again here.
		ZixunPageFragment fragment = (ZixunPageFragment) super.instantiateItem(container, position);
		fragment.model = ModelUtil.getModel(datas, position);
		fragment.babyId = babyId;
		fragment.index = position;
		return fragment;
	}
}
