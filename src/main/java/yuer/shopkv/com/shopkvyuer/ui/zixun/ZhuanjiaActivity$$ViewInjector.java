/*
 * Binds the views of ZhuanjiaActivity's layout to its fields and sends clicks on five of those
 * views to its onclick method. inject looks up each view by id through the finder, stores it in
 * the matching field and, for clickable views, attaches a listener that forwards the clicked view.
 * reset undoes the field binding by nulling every field that inject set.
 */
package yuer.shopkv.com.shopkvyuer.ui.zixun;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

public class ZhuanjiaActivity$$ViewInjector
{
  /**
   * source is the object the finder searches for views, such as the activity itself. Every lookup
   * uses findRequiredView, so a layout missing any of these ids fails here at bind time instead of
   * leaving a null field to fail later.
   */
  public static void inject(ButterKnife.Finder finder, final ZhuanjiaActivity target, Object source)
  {
    // The description string is only used to build the error message if the view is missing.
    View view = finder.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = ((ImageButton)view);
    // The debouncing listener filters rapid repeat clicks before doClick runs. The clicked view is
    // passed through so that onclick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.onclick(clickedView);
      }
    });
    target.titleTxt = ((TextView)finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'"));
    target.pullListView = ((PullToRefreshListView)finder.findRequiredView(source, R.id.listview, "field 'pullListView'"));
    // findLayout is both a field and a click target, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.zhuanjia_find_layout, "field 'findLayout' and method 'onclick'");
    target.findLayout = ((RelativeLayout)view);
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.onclick(clickedView);
      }
    });
    target.fangxiangScroll = ((ScrollView)finder.findRequiredView(source, R.id.zhuajia_fangxiang_scroll, "field 'fangxiangScroll'"));
    target.fangxiangLayout = ((LinearLayout)finder.findRequiredView(source, R.id.zhuajia_fangxiang_layout, "field 'fangxiangLayout'"));
    target.keshiScroll = ((ScrollView)finder.findRequiredView(source, R.id.zhuajia_keshi_scroll, "field 'keshiScroll'"));
    target.keshiLayout = ((LinearLayout)finder.findRequiredView(source, R.id.zhuajia_keshi_layout, "field 'keshiLayout'"));
    target.zhichengScroll = ((ScrollView)finder.findRequiredView(source, R.id.zhuajia_zhicheng_scroll, "field 'zhichengScroll'"));
    target.zhichengLayout = ((LinearLayout)finder.findRequiredView(source, R.id.zhuajia_zhicheng_layout, "field 'zhichengLayout'"));
    target.typeTxt1 = ((TextView)finder.findRequiredView(source, R.id.type_txt1, "field 'typeTxt1'"));
    target.typeIcon1 = ((ImageView)finder.findRequiredView(source, R.id.type_icon1, "field 'typeIcon1'"));
    target.typeTxt2 = ((TextView)finder.findRequiredView(source, R.id.type_txt2, "field 'typeTxt2'"));
    target.typeIcon2 = ((ImageView)finder.findRequiredView(source, R.id.type_icon2, "field 'typeIcon2'"));
    target.typeTxt3 = ((TextView)finder.findRequiredView(source, R.id.type_txt3, "field 'typeTxt3'"));
    target.typeIcon3 = ((ImageView)finder.findRequiredView(source, R.id.type_icon3, "field 'typeIcon3'"));
    target.tishiImg = ((ImageView)finder.findRequiredView(source, R.id.no_data_tishi_img, "field 'tishiImg'"));
    // The three type buttons get no field, only a listener. The same onclick handles all five
    // click targets and tells them apart by view id.
    finder.findRequiredView(source, R.id.type_btn1, "method 'onclick'").setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.onclick(clickedView);
      }
    });
    finder.findRequiredView(source, R.id.type_btn2, "method 'onclick'").setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.onclick(clickedView);
      }
    });
    finder.findRequiredView(source, R.id.type_btn3, "method 'onclick'").setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.onclick(clickedView);
      }
    });
  }
  
  /**
   * Nulls exactly the fields that inject assigned, so the activity keeps no view references after
   * unbinding. The click listeners stay on the views themselves.
   */
  public static void reset(ZhuanjiaActivity target)
  {
    target.returnBtn = null;
    target.titleTxt = null;
    target.pullListView = null;
    target.findLayout = null;
    target.fangxiangScroll = null;
    target.fangxiangLayout = null;
    target.keshiScroll = null;
    target.keshiLayout = null;
    target.zhichengScroll = null;
    target.zhichengLayout = null;
    target.typeTxt1 = null;
    target.typeIcon1 = null;
    target.typeTxt2 = null;
    target.typeIcon2 = null;
    target.typeTxt3 = null;
    target.typeIcon3 = null;
    target.tishiImg = null;
  }
}
