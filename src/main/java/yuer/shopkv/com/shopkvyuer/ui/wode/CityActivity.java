/*
 * A three-level region picker (province, city, district) shown as tabs over a ViewPager, with one
 * CityPageFragment per tab. The current choice lives in the public province, city and area JSON
 * objects, which start from the calling intent and are read by the fragments to build their
 * queries. Picking a province or city calls setProvince or setCity, which clear the lower levels
 * and rebuild the tab list. Picking a district returns all three models with result 2000. Closing
 * by the back key, the cancel button or a tap on the body returns 2001 with no data.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseFragmentActivity;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;

/*
所在地区的用户设置
 */

public class CityActivity extends BaseFragmentActivity {

  @BindView(R.id.title_txt)
  TextView titleTxt;
  @BindView(R.id.pager)
  ViewPager pager;
  @BindView(R.id.titlePage)
  TabLayout tabLayout;

  /**
   * Read by CityPageFragment: the province's PID and the city's CID set the city and district
   * queries, and each object's id marks the current row.
   */
  public JSONObject province;//省model
  public JSONObject city;
  public JSONObject area;

  /**
   * Tab entries, each {type, name}. Only name is used, as the tab title.
   */
  private JSONArray datas = new JSONArray();
  private CityPageFragmentAdapter pageAdapter;

  //初始数据
  private void initData() {
    // All three levels must be present to open on the district tab. If only a province and city
    // are given, the picker starts over from a single placeholder tab.
    datas = new JSONArray();
    int tabIndex = 0;
    if (province != null && city != null && area != null) {
      datas.put(newObj(1, ModelUtil.getStringValue(province, "PName")));
      datas.put(newObj(ModelUtil.getIntValue(province, "PID"), ModelUtil.getStringValue(city, "CName")));
      datas.put(newObj(ModelUtil.getIntValue(city, "CID"), ModelUtil.getStringValue(area, "DName")));
      tabIndex = 2;
    } else {
      datas.put(newObj(1, "请选择"));
    }
    pageAdapter.notifyDataSetChanged(datas);
    // The tab at this index must exist: 2 for the full set, otherwise 0.
    tabLayout.getTabAt(tabIndex).select();
  }

  //初始界面
  private void initUi() {
    titleTxt.setText("所在区域");

    pageAdapter = new CityPageFragmentAdapter(getSupportFragmentManager());
    pager.setAdapter(pageAdapter);
    tabLayout.setupWithViewPager(pager);

    // A tap on the outer body, like the cancel button below, ends the picker with result 2001 and
    // no data, then fades out.
    findViewById(R.id.body_layout).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        setResult(2001);
        finish();
        overridePendingTransition(0, R.anim.activity_alpha_out);
      }
    });

    findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        setResult(2001);
        finish();
        overridePendingTransition(0, R.anim.activity_alpha_out);
      }
    });

  }

  private JSONObject newObj(int id, String name) {
    JSONObject obj = new JSONObject();
    ModelUtil.setModelValue(obj, "type", id);
    ModelUtil.setModelValue(obj, "name", name);
    return obj;
  }

  //更新数据
  private void updateData() {
    // Example: with a province set and city null, this builds [{type 1, PName}, {type PID,
    // placeholder}]. The length is 2, so tab 1 is selected for choosing a city.
    datas = new JSONArray();
    if (province != null) {
      datas.put(newObj(1, ModelUtil.getStringValue(province, "PName")));
      if (city != null) {
        datas.put(newObj(ModelUtil.getIntValue(province, "PID"), ModelUtil.getStringValue(city, "CName")));
        datas.put(newObj(ModelUtil.getIntValue(city, "CID"), "请选择"));
      } else {
        datas.put(newObj(ModelUtil.getIntValue(province, "PID"), "请选择"));
      }
    } else {
      datas.put(newObj(1, "请选择"));
    }

    pageAdapter.notifyDataSetChanged(datas);
    tabLayout.getTabAt(datas.length() - 1).select();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_city);
    UIHelper.initSystemBar(this, R.color.beijintoumin);
    UIHelper.changeTitleColor(this, 2);
    ButterKnife.bind(this);

    // The extras hold the models as JSON strings under the same keys that setArea writes back.
    // Empty or absent extras leave that level null.
    String provinceVal = getIntent().getStringExtra("shengModel");
    if (!TextUtils.isEmpty(provinceVal)) {
      province = ModelUtil.getModel(provinceVal);
    }
    String cityVal = getIntent().getStringExtra("shiModel");
    if (!TextUtils.isEmpty(cityVal)) {
      city = ModelUtil.getModel(cityVal);
    }
    String areaVal = getIntent().getStringExtra("areaModel");
    if (!TextUtils.isEmpty(areaVal)) {
      area = ModelUtil.getModel(areaVal);
    }
    // initUi must run first, because initData fills pageAdapter and reads the tabs that
    // setupWithViewPager creates.
    initUi();
    initData();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean result = true;
    // Back acts like cancel. The focus and camera keys are consumed with nothing done, and any
    // other key gets the default handling.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      setResult(2001);
      finish();
      overridePendingTransition(0, R.anim.activity_alpha_out);
    } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
      //拦截对焦和拍照键
    } else {
      result = super.onKeyDown(keyCode, event);
    }
    return result;
  }

  /**
   * Final step of the picker: result 2000 carries the province, the city and the chosen district
   * as JSON strings.
   */
  public void setArea(JSONObject data) {
    area = data;
    //重新返回数据
    Intent intent = new Intent();
    intent.putExtra("shengModel", province.toString());
    intent.putExtra("shiModel", city.toString());
    intent.putExtra("areaModel", area.toString());
    setResult(2000, intent);
    finish();
  }

  /**
   * Lower levels are cleared before updateData so the tabs stay consistent. The adapter's
   * POSITION_NONE then makes every page reload with the new parent id.
   */
  public void setCity(JSONObject data) {
    city = data;
    area = null;
    updateData();
  }

  public void setProvince(JSONObject data) {
    province = data;
    city = null;
    area = null;
    updateData();
  }
}
