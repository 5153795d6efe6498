/*
 * Shows one level of the region picker as a list. The tab index set by the pager (0 provinces, 1
 * cities, 2 districts) decides which list is fetched from the server and which parent id goes with
 * it. The request is sent once the activity exists. The reply fills a CityAdapter and scrolls to
 * the entry matching the activity's current choice, and a tap passes the chosen model back to
 * CityActivity. Each request is tagged with the class name plus the index, so it can be cancelled
 * when the view is destroyed.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.BindView;

import org.json.JSONArray;
import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.adapter.CityAdapter;
import yuer.shopkv.com.shopkvyuer.ui.base.BasePageFragment;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.utils.HttpParamModel;
import yuer.shopkv.com.shopkvyuer.utils.HttpUtil;
import yuer.shopkv.com.shopkvyuer.utils.ModelUtil;

public class CityPageFragment extends BasePageFragment {

  @BindView(R.id.listview)
  ListView listview;
  @BindView(R.id.progressBar)
  ProgressBar progressBar;

  /**
   * Obtained in onCreateView from HttpUtil.getHttpUtil().
   */
  protected HttpUtil httpUtil;

  private CityAdapter myAdapter;
  /**
   * The latest list from the server. It stays empty until the first reply, so taps before then do
   * nothing.
   */
  private JSONArray datas = new JSONArray();

  //获取地区数据
  private void getDatas() {
    showProgress();
    HttpParamModel param = new HttpParamModel();
    // An index outside 0 to 2 leaves url empty and sends no parameters.
    String url = "";
    switch (index) {
      case 0:
        url = Config.URL.POST_ALL_PROVICES;
        break;
      case 1:
        url = Config.URL.POST_ALL_CITYS;
        // The city list is filtered by the activity's current province; the district list (next
        // case) uses its city's CID.
        param.add("PID", ModelUtil.getStringValue(((CityActivity) getActivity()).province, "PID"));
        break;
      case 2:
        url = Config.URL.POST_ALL_DISTRICTS;
        param.add("CID", ModelUtil.getStringValue(((CityActivity) getActivity()).city, "CID"));
        break;
      default:
        break;
    }
    // The tag, e.g. CityPageFragment1 for the city tab, is the same one stopView cancels.
    httpUtil.postNoVali(getActivity(), getClass().getSimpleName() + index, url, param, new HttpResponseHandler() {
      @Override
      public void onFailure(Object errorResponse, int statusCode) {
        // Returns early once the list view is null, so a late reply does not touch a page without
        // views.
        if (listview == null) return;
        alertDialogUtil.showDialog("数据获取失败");
      }

      @Override
      public void onSuccess(JSONObject response, int statusCode) {
        if (listview == null) return;
        // Stays 0 when nothing matches. The loop has no break, so the last matching entry wins.
        int position = 0;
        JSONObject paixuModel = null;
        switch (index) {
          case 0:
            datas = ModelUtil.getArrayValue(response, "AllProviceses");
            paixuModel = ((CityActivity) getActivity()).province;
            for (int i = 0; i < datas.length(); i++) {
              // Ids are compared as strings. For example, a province whose PID equals the third
              // entry's PID gives position 2.
              if (ModelUtil.getStringValue(ModelUtil.getModel(datas, i), "PID").equals(ModelUtil.getStringValue(paixuModel, "PID")))
                position = i;
            }
            break;
          case 1:
            datas = ModelUtil.getArrayValue(response, "Cityses");
            paixuModel = ((CityActivity) getActivity()).city;
            for (int i = 0; i < datas.length(); i++) {
              if (ModelUtil.getStringValue(ModelUtil.getModel(datas, i), "CID").equals(ModelUtil.getStringValue(paixuModel, "CID")))
                position = i;
            }
            break;
          case 2:
            datas = ModelUtil.getArrayValue(response, "Districtses");
            paixuModel = ((CityActivity) getActivity()).area;
            for (int i = 0; i < datas.length(); i++) {
              if (ModelUtil.getStringValue(ModelUtil.getModel(datas, i), "DID").equals(ModelUtil.getStringValue(paixuModel, "DID")))
                position = i;
            }
            break;
          default:
            break;
        }
        // The activity's current model for this level is passed along with the new list.
        myAdapter.notifyDataSetChanged(datas, paixuModel);
        listview.setSelection(position);
      }

      @Override
      public void startSuccess(int statusCode) {
        // The progress bar is hidden here, on a successful reply.
        if (listview == null) return;
        hideProgress();
      }

    });

  }

  private void hideProgress() {
    if (progressBar != null) {
      progressBar.setVisibility(View.GONE);
    }
  }

  //初始界面
  private void initUi() {
    myAdapter = new CityAdapter(getActivity(), index);
    listview.setAdapter(myAdapter);
    listview.setSelected(true);

    listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows are subtracted and the result is bounds-checked, so clicks on headers or out
        // of range are ignored. Level 0 sets the province, level 1 the city, and level 2 the
        // district, which ends the picker.
        int newPostion = position - listview.getHeaderViewsCount();
        if (datas.length() > 0 && newPostion >= 0 && newPostion < datas.length()) {
          JSONObject model = ModelUtil.getModel(datas, newPostion);
          if (index == 0) {
            ((CityActivity) getActivity()).setProvince(model);
          } else if (index == 1) {
            ((CityActivity) getActivity()).setCity(model);
          } else if (index == 2) {
            ((CityActivity) getActivity()).setArea(model);
          }
        }
      }
    });

  }

  /**
   * The adapter's instantiateItem also reassigns index, which covers fragments restored from saved
   * state instead of created here.
   */
  public static CityPageFragment newInstance(int index) {
    CityPageFragment newFragment = new CityPageFragment();
    newFragment.index = index;
    return newFragment;
  }

  private void showProgress() {
    progressBar.setVisibility(View.VISIBLE);
  }

  //查询数据
  private void startView() {
    showProgress();
    getDatas();
  }

  //取消请求
  private void stopView() {
    // Cancels only this tab's request, using the same tag as getDatas.
    httpUtil.cancelRequests(getClass().getSimpleName() + index);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Loading waits until this point because getDatas casts getActivity() to CityActivity to read
    // the parent ids.
    startView();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // initUi uses listview, so it runs after the layout is inflated here.
    View view = initMainView(inflater, container, -1, R.layout.activity_city_fragment);

    httpUtil = HttpUtil.getHttpUtil();
    initUi();
    showProgress();
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Cancelling here also covers the pages the pager drops after each data change.
    stopView();
  }
}
