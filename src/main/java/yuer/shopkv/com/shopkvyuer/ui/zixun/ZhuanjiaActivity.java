/*
 * Shows a list of doctors that can be narrowed by one of three kinds of category, each picked from
 * a dropdown panel under one of three tab buttons. onCreate reads the saved user and sets up the
 * list, then getFenleiDatas fetches the category options and builds the three option panels. After
 * that it calls getDatas, which fetches doctors using the current serviceOrientationID,
 * departmentID and titleID. Picking an option sets one ID, resets the other two to "0", closes the
 * panel and requests a refresh of the pull list, whose refresh listener calls getDatas again.
 * Tapping a doctor opens ZhuanjiaDetailActivity, and a 2000 result from it is passed up while this
 * screen finishes.
 */
package yuer.shopkv.com.shopkvyuer.ui.zixun;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.bean.User;
import yuer.shopkv.com.shopkvyuer.bean.zixun.ZixunFangxiangModel;
import yuer.shopkv.com.shopkvyuer.bean.zixun.ZixunKeshiModel;
import yuer.shopkv.com.shopkvyuer.bean.zixun.ZixunYishengItemModel;
import yuer.shopkv.com.shopkvyuer.bean.zixun.ZixunZhichengModel;
import yuer.shopkv.com.shopkvyuer.bean.zixun.ZixunZhuanjiaViewModel;
import yuer.shopkv.com.shopkvyuer.ui.adapter.ZhuanjiaAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BaseActivity;
import yuer.shopkv.com.shopkvyuer.utils.GsonUtil;
import yuer.shopkv.com.shopkvyuer.utils.LogUtil;
import yuer.shopkv.com.shopkvyuer.utils.SPUtils;
import yuer.shopkv.com.shopkvyuer.utils.UIHelper;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshBase;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

public class ZhuanjiaActivity extends BaseActivity {

  @InjectView(R.id.listview)
  PullToRefreshListView pullListView;
  /**
   * The inner ListView taken from the pull-to-refresh wrapper in initUi. Its header count is used
   * to turn click positions into datas indexes.
   */
  private ListView listView;
  private ZhuanjiaAdapter adapter;
  /**
   * Backing data for the doctor list. getDatas clears and refills this same list object, and the
   * item click handler indexes into it.
   */
  private List<ZixunYishengItemModel> datas = new ArrayList<>();
  /**
   * Each of the three option lists is replaced wholesale by the lists from the category response
   * in getFenleiDatas, then rendered by its init method. If the response holds a null list, size()
   * throws inside the try there and the request ends with the data-error toast.
   */
  private List<ZixunFangxiangModel> fangxiangData = new ArrayList<>();
  private List<ZixunKeshiModel> keshiData = new ArrayList<>();
  private List<ZixunZhichengModel> zhichengData = new ArrayList<>();
  /**
   * Read once in onCreate. Its token and user id are sent with both requests, so it must be set
   * before getFenleiDatas runs.
   */
  private User user;

  @InjectView(R.id.title_txt)
  TextView titleTxt;
  @InjectView(R.id.title_return_btn)
  ImageButton returnBtn;
  @InjectView(R.id.zhuanjia_find_layout)
  RelativeLayout findLayout;
  @InjectView(R.id.zhuajia_fangxiang_scroll)
  ScrollView fangxiangScroll;
  @InjectView(R.id.zhuajia_fangxiang_layout)
  LinearLayout fangxiangLayout;
  @InjectView(R.id.zhuajia_keshi_scroll)
  ScrollView keshiScroll;
  @InjectView(R.id.zhuajia_keshi_layout)
  LinearLayout keshiLayout;
  @InjectView(R.id.zhuajia_zhicheng_scroll)
  ScrollView zhichengScroll;
  @InjectView(R.id.zhuajia_zhicheng_layout)
  LinearLayout zhichengLayout;
  @InjectView(R.id.type_txt1)
  TextView typeTxt1;
  @InjectView(R.id.type_icon1)
  ImageView typeIcon1;
  @InjectView(R.id.type_txt2)
  TextView typeTxt2;
  @InjectView(R.id.type_icon2)
  ImageView typeIcon2;
  @InjectView(R.id.type_txt3)
  TextView typeTxt3;
  @InjectView(R.id.type_icon3)
  ImageView typeIcon3;

  /**
   * Which tab's panel was last opened: 0 before any tap, then 1, 2 or 3. Closing the panel does
   * not reset it. onclick only trusts it while findLayout is visible.
   */
  private int type = 0;
  //用于搜索的参数
  private String serviceOrientationID = "0";
  /**
   * "0" means no filter on that field. Each option click sets one ID and resets the other two to
   * "0", so at most one filter is active at a time.
   */
  private String departmentID = "0";
  private String titleID = "0";
  @InjectView(R.id.no_data_tishi_img)
  ImageView tishiImg;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The content view must be set before ButterKnife.inject, or the view lookups find nothing.
    setContentView(R.layout.activity_zhuanjia);
    ButterKnife.inject(this);
    user = SPUtils.getUserInfo(this);
    initUi();
    // This progress dialog stays up across both requests. It is hidden by a failure in
    // getFenleiDatas or by the response to the first getDatas call.
    UIHelper.showProgress(this, null, "努力加载中...");
    getFenleiDatas();
  }

  /**
   * Each tab acts as a three-way toggle. For example, with the panel hidden, tapping type_btn2
   * sets type to 2 and opens the panel showing the keshi list. Tapping type_btn2 again closes it.
   * Tapping type_btn1 instead switches the open panel to the fangxiang list.
   */
  @OnClick({R.id.type_btn1, R.id.type_btn2, R.id.type_btn3, R.id.zhuanjia_find_layout, R.id.title_return_btn})
  public void onclick(View view) {
    switch (view.getId()) {
      case R.id.title_return_btn:
        finish();
        break;
      case R.id.type_btn1:
        // Panel hidden: open it on this tab, highlight this tab's text and arrow, and show only
        // this tab's scroll list.
        if (findLayout.getVisibility() == View.GONE) {
          type = 1;
          findLayout.setVisibility(View.VISIBLE);
          typeTxt1.setTextColor(Color.parseColor("#fe5a7c"));
          typeTxt2.setTextColor(Color.parseColor("#5d5d5d"));
          typeTxt3.setTextColor(Color.parseColor("#5d5d5d"));
          typeIcon1.setImageResource(R.drawable.fenlei_jiantou_select);
          typeIcon2.setImageResource(R.drawable.fenlei_jiantou);
          typeIcon3.setImageResource(R.drawable.fenlei_jiantou);
          fangxiangScroll.setVisibility(View.VISIBLE);
          keshiScroll.setVisibility(View.GONE);
          zhichengScroll.setVisibility(View.GONE);
        } else {
          // The same tab tapped while its panel is open closes the panel and returns all tabs to
          // the neutral look. type keeps its value.
          if (type == 1) {
            findLayout.setVisibility(View.GONE);
            typeTxt1.setTextColor(Color.parseColor("#5d5d5d"));
            typeTxt2.setTextColor(Color.parseColor("#5d5d5d"));
            typeTxt3.setTextColor(Color.parseColor("#5d5d5d"));
            typeIcon1.setImageResource(R.drawable.fenlei_jiantou);
            typeIcon2.setImageResource(R.drawable.fenlei_jiantou);
            typeIcon3.setImageResource(R.drawable.fenlei_jiantou);
            fangxiangScroll.setVisibility(View.GONE);
            keshiScroll.setVisibility(View.GONE);
            zhichengScroll.setVisibility(View.GONE);
          } else {
            // A different tab's panel is open: switch the content and highlight without closing
            // the panel.
            type = 1;
            //更改选中项的字体颜色
            typeTxt1.setTextColor(Color.parseColor("#fe5a7c"));
            typeTxt2.setTextColor(Color.parseColor("#5d5d5d"));
            typeTxt3.setTextColor(Color.parseColor("#5d5d5d"));
            typeIcon1.setImageResource(R.drawable.fenlei_jiantou_select);
            typeIcon2.setImageResource(R.drawable.fenlei_jiantou);
            typeIcon3.setImageResource(R.drawable.fenlei_jiantou);
            fangxiangScroll.setVisibility(View.VISIBLE);
            keshiScroll.setVisibility(View.GONE);
            zhichengScroll.setVisibility(View.GONE);
          }
        }
        break;
      case R.id.type_btn2:
        if (findLayout.getVisibility() == View.GONE) {
          type = 2;
          findLayout.setVisibility(View.VISIBLE);
          typeTxt1.setTextColor(Color.parseColor("#5d5d5d"));
          typeTxt2.setTextColor(Color.parseColor("#fe5a7c"));
          typeTxt3.setTextColor(Color.parseColor("#5d5d5d"));
          typeIcon1.setImageResource(R.drawable.fenlei_jiantou);
          typeIcon2.setImageResource(R.drawable.fenlei_jiantou_select);
          typeIcon3.setImageResource(R.drawable.fenlei_jiantou);
          fangxiangScroll.setVisibility(View.GONE);
          keshiScroll.setVisibility(View.VISIBLE);
          zhichengScroll.setVisibility(View.GONE);
        } else {
          if (type == 2) {
            findLayout.setVisibility(View.GONE);
            typeTxt1.setTextColor(Color.parseColor("#5d5d5d"));
            typeTxt2.setTextColor(Color.parseColor("#5d5d5d"));
            typeTxt3.setTextColor(Color.parseColor("#5d5d5d"));
            typeIcon1.setImageResource(R.drawable.fenlei_jiantou);
            typeIcon2.setImageResource(R.drawable.fenlei_jiantou);
            typeIcon3.setImageResource(R.drawable.fenlei_jiantou);
            fangxiangScroll.setVisibility(View.GONE);
            keshiScroll.setVisibility(View.GONE);
            zhichengScroll.setVisibility(View.GONE);
          } else {
            type = 2;
            //更改选中项的字体颜色
            typeTxt1.setTextColor(Color.parseColor("#5d5d5d"));
            typeTxt2.setTextColor(Color.parseColor("#fe5a7c"));
            typeTxt3.setTextColor(Color.parseColor("#5d5d5d"));
            typeIcon1.setImageResource(R.drawable.fenlei_jiantou);
            typeIcon2.setImageResource(R.drawable.fenlei_jiantou_select);
            typeIcon3.setImageResource(R.drawable.fenlei_jiantou);
            fangxiangScroll.setVisibility(View.GONE);
            keshiScroll.setVisibility(View.VISIBLE);
            zhichengScroll.setVisibility(View.GONE);
          }
        }
        break;
      case R.id.type_btn3:
        if (findLayout.getVisibility() == View.GONE) {
          type = 3;
          findLayout.setVisibility(View.VISIBLE);
          typeTxt1.setTextColor(Color.parseColor("#5d5d5d"));
          typeTxt2.setTextColor(Color.parseColor("#5d5d5d"));
          typeTxt3.setTextColor(Color.parseColor("#fe5a7c"));
          typeIcon1.setImageResource(R.drawable.fenlei_jiantou);
          typeIcon2.setImageResource(R.drawable.fenlei_jiantou);
          typeIcon3.setImageResource(R.drawable.fenlei_jiantou_select);
          fangxiangScroll.setVisibility(View.GONE);
          keshiScroll.setVisibility(View.GONE);
          zhichengScroll.setVisibility(View.VISIBLE);
        } else {
          if (type == 3) {
            findLayout.setVisibility(View.GONE);
            typeTxt1.setTextColor(Color.parseColor("#5d5d5d"));
            typeTxt2.setTextColor(Color.parseColor("#5d5d5d"));
            typeTxt3.setTextColor(Color.parseColor("#5d5d5d"));
            typeIcon1.setImageResource(R.drawable.fenlei_jiantou);
            typeIcon2.setImageResource(R.drawable.fenlei_jiantou);
            typeIcon3.setImageResource(R.drawable.fenlei_jiantou);
            fangxiangScroll.setVisibility(View.GONE);
            keshiScroll.setVisibility(View.GONE);
            zhichengScroll.setVisibility(View.GONE);
          } else {
            type = 3;
            //更改选中项的字体颜色
            typeTxt1.setTextColor(Color.parseColor("#5d5d5d"));
            typeTxt2.setTextColor(Color.parseColor("#5d5d5d"));
            typeTxt3.setTextColor(Color.parseColor("#fe5a7c"));
            typeIcon1.setImageResource(R.drawable.fenlei_jiantou);
            typeIcon2.setImageResource(R.drawable.fenlei_jiantou);
            typeIcon3.setImageResource(R.drawable.fenlei_jiantou_select);
            fangxiangScroll.setVisibility(View.GONE);
            keshiScroll.setVisibility(View.GONE);
            zhichengScroll.setVisibility(View.VISIBLE);
          }
        }
        break;
      // Tapping the panel area closes it. The option handlers also come here through
      // findLayout.performClick, which is how a selection collapses the panel.
      case R.id.zhuanjia_find_layout:
        findLayout.setVisibility(View.GONE);
        typeTxt1.setTextColor(Color.parseColor("#5d5d5d"));
        typeTxt2.setTextColor(Color.parseColor("#5d5d5d"));
        typeTxt3.setTextColor(Color.parseColor("#5d5d5d"));
        typeIcon1.setImageResource(R.drawable.fenlei_jiantou);
        typeIcon2.setImageResource(R.drawable.fenlei_jiantou);
        typeIcon3.setImageResource(R.drawable.fenlei_jiantou);
        fangxiangScroll.setVisibility(View.GONE);
        keshiScroll.setVisibility(View.GONE);
        zhichengScroll.setVisibility(View.GONE);
        break;
    }
  }

  private void initUi() {
    returnBtn.setVisibility(View.VISIBLE);
    titleTxt.setText(R.string.yuerzhuanjia);
    // The adapter goes on the inner ListView, not on the pull wrapper.
    listView = pullListView.getRefreshableView();
    adapter = new ZhuanjiaAdapter(this);
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Click positions count header views, so they are shifted to datas indexes. For example,
        // with one header, position 1 maps to index 0, and a tap on the header gives -1 and is
        // ignored.
        int pos = position - listView.getHeaderViewsCount();
        if (pos >= 0) {
          Intent detail = new Intent();
          detail.setClass(ZhuanjiaActivity.this, ZhuanjiaDetailActivity.class);
          detail.putExtra("id", datas.get(pos).getDoctorID());
          // Request code 1017 is matched in onActivityResult to handle the detail screen's result.
          startActivityForResult(detail, 1017);
        }
      }
    });
    pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
      @Override
      public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // getDatas has no page parameter, so only a pull from the header reloads. A footer pull
        // triggers no request.
        if (!refreshView.isFooterShown()) {
          getDatas();
        }
      }
    });
  }

  /**
   * 初始化方向信息
   */
  private void initFangxiang() {
    // Clearing first keeps the rows from doubling if the options are loaded again.
    fangxiangLayout.removeAllViews();
    for (int i = 0; i < fangxiangData.size(); i++) {
      ZixunFangxiangModel data = fangxiangData.get(i);
      View view = getLayoutInflater().inflate(R.layout.activity_zhuanjia_find_item, null);
      LinearLayout childLayout = (LinearLayout) view.findViewById(R.id.find_item);
      TextView findName = (TextView) view.findViewById(R.id.find_name);
      TextView findDetail = (TextView) view.findViewById(R.id.find_detail);

      findName.setText(data.getName());
      // An empty description leaves the detail text blank. Otherwise it is shown after a " : "
      // separator.
      if (TextUtils.isEmpty(data.getDescription())) {
        findDetail.setText("");
      } else {
        findDetail.setText(" : " + data.getDescription());
      }
      // The row's model is stored as its tag, so the shared listener code reads the chosen option
      // from the clicked view.
      childLayout.setTag(fangxiangData.get(i));
      childLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          ZixunFangxiangModel tempData = (ZixunFangxiangModel) v.getTag();
          serviceOrientationID = tempData.getServiceOrientationID();
          //重置其他ID
          titleID = "0";
          departmentID = "0";
          // An option whose ID is "0" acts as "no filter" and restores the tab's default label.
          // Any other option shows its own name on the tab.
          if ("0".equals(serviceOrientationID)) {
            typeTxt1.setText("咨询方向");
          } else {
            typeTxt1.setText(tempData.getName());
          }
          // The other two tabs go back to their default labels to match the IDs that were just
          // reset.
          typeTxt2.setText("选择科室");
          typeTxt3.setText("医生职称");
          // Closes the panel through onclick's zhuanjia_find_layout branch. The tab labels set
          // just above are kept, because that branch only changes colours, icons and visibility.
          findLayout.performClick();
          // Starts a refresh of the pull list, whose listener in initUi runs getDatas with the new
          // IDs.
          pullListView.manualRefreshing();
        }
      });
      fangxiangLayout.addView(view);
    }
  }

  /**
   * 初始化科室
   */
  private void initKeshi() {
    keshiLayout.removeAllViews();
    for (int i = 0; i < keshiData.size(); i++) {
      ZixunKeshiModel data = keshiData.get(i);
      View view = getLayoutInflater().inflate(R.layout.activity_zhuanjia_find_item, null);
      LinearLayout childLayout = (LinearLayout) view.findViewById(R.id.find_item);
      TextView findName = (TextView) view.findViewById(R.id.find_name);
      TextView findDetail = (TextView) view.findViewById(R.id.find_detail);

      // Department rows are labelled from getDepartment. Otherwise they are built the same way as
      // the direction rows.
      findName.setText(data.getDepartment());
      if (TextUtils.isEmpty(data.getDescription())) {
        findDetail.setText("");
      } else {
        findDetail.setText(" : " + data.getDescription());
      }

      childLayout.setTag(keshiData.get(i));
      childLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          ZixunKeshiModel tempData = (ZixunKeshiModel) v.getTag();
          // Choosing a department clears the other two filters, mirroring the direction handler,
          // and "0" restores the default tab label.
          departmentID = tempData.getDepartmentID();
          titleID = "0";
          serviceOrientationID = "0";
          typeTxt1.setText("咨询方向");
          if ("0".equals(departmentID)) {
            typeTxt2.setText("选择科室");
          } else {
            typeTxt2.setText(tempData.getDepartment());
          }
          typeTxt3.setText("医生职称");
          findLayout.performClick();
          pullListView.manualRefreshing();
        }
      });
      keshiLayout.addView(view);
    }
  }

  /**
   * 初始化职称
   */
  private void initZhicheng() {
    zhichengLayout.removeAllViews();
    for (int i = 0; i < zhichengData.size(); i++) {
      ZixunZhichengModel data = zhichengData.get(i);
      View view = getLayoutInflater().inflate(R.layout.activity_zhuanjia_find_item, null);
      LinearLayout childLayout = (LinearLayout) view.findViewById(R.id.find_item);
      TextView findName = (TextView) view.findViewById(R.id.find_name);
      TextView findDetail = (TextView) view.findViewById(R.id.find_detail);

      // Title rows are labelled from getTitle, and a click on one sets titleID.
      findName.setText(data.getTitle());
      if (TextUtils.isEmpty(data.getDescription())) {
        findDetail.setText("");
      } else {
        findDetail.setText(" : " + data.getDescription());
      }
      childLayout.setTag(zhichengData.get(i));
      childLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          ZixunZhichengModel tempData = (ZixunZhichengModel) v.getTag();

          // Choosing a title clears the direction and department filters, so the request carries
          // only this one.
          titleID = tempData.getTitleID();
          departmentID = "0";
          serviceOrientationID = "0";
          typeTxt1.setText("咨询方向");
          typeTxt2.setText("选择科室");
          if ("0".equals(titleID)) {
            typeTxt3.setText("医生职称");
          } else {
            typeTxt3.setText(tempData.getTitle());
          }
          findLayout.performClick();
          pullListView.manualRefreshing();
        }
      });
      zhichengLayout.addView(view);
    }
  }


  private void initData() {
    // Passes the refilled datas list to the adapter so the list shows the latest result.
    adapter.notifyDataSetChanged(datas);
  }

  /**
   * 获取分类数据
   */
  private void getFenleiDatas() {
    RequestParams params = new RequestParams();
    // TokenType is always sent as "1", alongside the token and user id from the saved user.
    params.put("Token", user.getToken());
    params.put("TokenType", "1");
    params.put("ID", user.getUserId());
    LogUtil.i("params", "url=https://api.clinic-service.example/api/Order/PostWhereSelects");
    httpUtil.post("https://api.clinic-service.example/api/Order/PostWhereSelects", params, new TextHttpResponseHandler() {
      @Override
      public void onSuccess(int statusCode, Header[] headers, String responseString) {
        LogUtil.i("result", "result=" + responseString);
        // Invalid JSON, a null parse result, a parse exception and a network failure all hide the
        // progress dialog and show a toast. The success path leaves it up for getDatas to hide.
        boolean flag = GsonUtil.isValidJson(responseString);
        if (flag) {
          try {
            ZixunZhuanjiaViewModel result = GsonUtil.getParserData(responseString, ZixunZhuanjiaViewModel.class);
            if (result != null) {
              // The option panels are rebuilt before the first doctor load, which runs with all
              // three IDs still "0".
              fangxiangData = result.getFangxiangData();
              keshiData = result.getKeshiData();
              zhichengData = result.getZhichengData();
              initFangxiang();
              initKeshi();
              initZhicheng();
              getDatas();
            } else {
              UIHelper.hideProgress();
              UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
            }
          } catch (Exception e) {
            e.printStackTrace();
            UIHelper.hideProgress();
            UIHelper.showToast(getApplicationContext(), "数据异常");
          }
        } else {
          UIHelper.hideProgress();
          UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
        }
      }

      @Override
      public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        throwable.printStackTrace();
        UIHelper.hideProgress();
        UIHelper.showToast(getApplicationContext(), "网络异常,请稍后再试");
      }
    });
  }

  private void getDatas() {
    RequestParams params = new RequestParams();
    // The three filter IDs are sent as ServiceOrientationID, DepartmentID and Title. The title
    // filter travels under the key Title, not TitleID.
    params.put("ServiceOrientationID", serviceOrientationID);
    params.put("DepartmentID", departmentID);
    params.put("Title", titleID);
    params.put("Token", user.getToken());
    params.put("TokenType", "1");
    params.put("ID", user.getUserId());
    LogUtil.i("params", "url=https://api.clinic-service.example/api/Order/PostDoctors");
    httpUtil.post("https://api.clinic-service.example/api/Order/PostDoctors", params, new TextHttpResponseHandler() {
      @Override
      public void onSuccess(int statusCode, Header[] headers, String responseString) {
        LogUtil.i("result", "result=" + responseString);
        // The progress dialog and the pull refresh are cleared before parsing, so both end
        // whatever the response holds.
        UIHelper.hideProgress();
        pullListView.onRefreshComplete();
        boolean flag = GsonUtil.isValidJson(responseString);
        if (flag) {
          try {
            List<ZixunYishengItemModel> result = GsonUtil.getParserList(responseString, ZixunYishengItemModel.class);
            if (result != null) {
              // Cleared and refilled in place rather than replaced, so the item click handler and
              // the adapter keep working on the same list.
              datas.clear();
              datas.addAll(result);
              initData();
              // An empty result shows the no-data image, and any other result hides it.
              if (datas.size() > 0) {
                tishiImg.setVisibility(View.GONE);
              } else {
                tishiImg.setVisibility(View.VISIBLE);
              }
            } else {
              // A null parse result leaves the previous list on screen.
              UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
            }
          } catch (Exception e) {
            e.printStackTrace();
            UIHelper.showToast(getApplicationContext(), "数据异常");
          }
        } else {
          UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
        }
      }

      @Override
      public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        throwable.printStackTrace();
        UIHelper.hideProgress();
        pullListView.onRefreshComplete();
        UIHelper.showToast(getApplicationContext(), "网络异常,请稍后再试");
      }
    });
  }

  /**
   * super.onActivityResult runs on every path.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      case 1017:
        switch (resultCode) {
          // A 2000 result from the detail screen is passed on to this screen's own caller, and
          // this screen then finishes, so both close together.
          case 2000:
            setResult(2000);
            finish();
            super.onActivityResult(requestCode, resultCode, data);
            return;
          default:
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
      default:
        break;
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean flag = true;
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // Back goes through the return button's click, so it shares onclick's finish path and
      // returns true so that default back handling does not also run.
      returnBtn.performClick();
    } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
      //拦截对焦键和拍照键
    } else {
      flag = super.onKeyDown(keyCode, event);
    }
    return flag;
  }
}
