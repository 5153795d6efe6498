/*
 * Supplies the region picker's tabs: one CityPageFragment per entry of the tab list, titled with
 * that entry's name. Replacing the list through notifyDataSetChanged(JSONArray), together with
 * POSITION_NONE for every page, makes the ViewPager discard and recreate all pages. Each fragment
 * then reloads for the new selection.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import org.json.JSONArray;

import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;

public class CityPageFragmentAdapter extends FragmentStatePagerAdapter {

  //标签页数据
  private JSONArray datas = new JSONArray();

  public CityPageFragmentAdapter(FragmentManager fragmentManager) {
    super(fragmentManager);
  }

  @Override
  public int getCount() {
    return datas.length();
  }

  @Override
  public Fragment getItem(int index) {
    return CityPageFragment.newInstance(index);
  }

  @Override
  public int getItemPosition(Object object) {
    return POSITION_NONE;
  }

  @Override
  public CharSequence getPageTitle(int index) {
    return ModelUtil.getStringValue(ModelUtil.getModel(datas, index), "name");
  }

  @Override
  public Object instantiateItem(ViewGroup container, int index) {
    CityPageFragment fragment = (CityPageFragment) super.instantiateItem(container, index);
    // A fragment restored from saved state does not go through getItem, so its index is set again
    // here.
    fragment.index = index;
    return fragment;
  }

  public void notifyDataSetChanged(JSONArray datas) {
    this.datas = datas;
    notifyDataSetChanged();
  }
}
