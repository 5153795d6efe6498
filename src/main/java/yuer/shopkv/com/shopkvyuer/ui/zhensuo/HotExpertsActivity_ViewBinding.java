/*
 * Binds a HotExpertsActivity to its layout: two pull-to-refresh lists with their bodies and
 * progress bars, three scroll-and-layout pairs, three text and icon pairs, and seven clickable
 * views. Four of the clickable views are also stored on the activity. The other three are reached
 * only through this binding's private fields. Every click, whichever view it comes from, goes to
 * the activity's onclick along with the clicked view. unbind clears the activity's fields and the
 * same set of listeners, and throws if it is called again.
 */
package yuer.shopkv.com.shopkvyuer.ui.zhensuo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

public class HotExpertsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which relies on it being non-null to know the
   * bindings are still live.
   */
  private HotExpertsActivity target;

  private View view2131297387;

  private View view2131297394;

  private View view2131297395;

  private View view2131297997;

  private View view2131297475;

  private View view2131297476;

  private View view2131297477;

  @UiThread
  public HotExpertsActivity_ViewBinding(HotExpertsActivity target) {
    // Passes the window's decor view as the search root, so the activity's content must already be
    // inflated when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotExpertsActivity_ViewBinding(final HotExpertsActivity target, View source) {
    this.target = target;

    View view;
    // One lookup feeds both the returnBtn field and the listener; castView throws if the view is
    // not an ImageButton, and its description names the field.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    view2131297387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The two title texts are clickable TextViews that call the same onclick, which must check the
    // id to tell them apart.
    view = Utils.findRequiredView(source, R.id.title_txt1, "field 'titleLayoutHot' and method 'onclick'");
    target.titleLayoutHot = Utils.castView(view, R.id.title_txt1, "field 'titleLayoutHot'", TextView.class);
    view2131297394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_txt2, "field 'titleLayoutExptrts' and method 'onclick'");
    target.titleLayoutExptrts = Utils.castView(view, R.id.title_txt2, "field 'titleLayoutExptrts'", TextView.class);
    view2131297395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Both list ids are cast to PullToRefreshListView, so the layout must declare that class for
    // these ids or the lookup throws.
    target.fendaPullListview = Utils.findRequiredViewAsType(source, R.id.fenda_listview, "field 'fendaPullListview'", PullToRefreshListView.class);
    target.docoterBody = Utils.findRequiredViewAsType(source, R.id.docoter_tab_body, "field 'docoterBody'", RelativeLayout.class);
    target.fendaBody = Utils.findRequiredViewAsType(source, R.id.fenda_tab_body, "field 'fendaBody'", RelativeLayout.class);
    target.fendaPro = Utils.findRequiredViewAsType(source, R.id.fenda_progress, "field 'fendaPro'", ProgressBar.class);
    target.docoterPro = Utils.findRequiredViewAsType(source, R.id.docoter_progress, "field 'docoterPro'", ProgressBar.class);
    target.pullListView = Utils.findRequiredViewAsType(source, R.id.docoter_listview, "field 'pullListView'", PullToRefreshListView.class);
    // findLayout is cast to RelativeLayout and also made clickable; the saved reference below lets
    // unbind detach its listener.
    view = Utils.findRequiredView(source, R.id.zhuanjia_find_layout, "field 'findLayout' and method 'onclick'");
    target.findLayout = Utils.castView(view, R.id.zhuanjia_find_layout, "field 'findLayout'", RelativeLayout.class);
    view2131297997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.fangxiangScroll = Utils.findRequiredViewAsType(source, R.id.zhuajia_fangxiang_scroll, "field 'fangxiangScroll'", ScrollView.class);
    target.fangxiangLayout = Utils.findRequiredViewAsType(source, R.id.zhuajia_fangxiang_layout, "field 'fangxiangLayout'", LinearLayout.class);
    target.keshiScroll = Utils.findRequiredViewAsType(source, R.id.zhuajia_keshi_scroll, "field 'keshiScroll'", ScrollView.class);
    target.keshiLayout = Utils.findRequiredViewAsType(source, R.id.zhuajia_keshi_layout, "field 'keshiLayout'", LinearLayout.class);
    target.zhichengScroll = Utils.findRequiredViewAsType(source, R.id.zhuajia_zhicheng_scroll, "field 'zhichengScroll'", ScrollView.class);
    target.zhichengLayout = Utils.findRequiredViewAsType(source, R.id.zhuajia_zhicheng_layout, "field 'zhichengLayout'", LinearLayout.class);
    // The three text and icon pairs are bound only as fields; their clicks come from the separate
    // type_btn ids below.
    target.typeTxt1 = Utils.findRequiredViewAsType(source, R.id.type_txt1, "field 'typeTxt1'", TextView.class);
    target.typeIcon1 = Utils.findRequiredViewAsType(source, R.id.type_icon1, "field 'typeIcon1'", ImageView.class);
    target.typeTxt2 = Utils.findRequiredViewAsType(source, R.id.type_txt2, "field 'typeTxt2'", TextView.class);
    target.typeIcon2 = Utils.findRequiredViewAsType(source, R.id.type_icon2, "field 'typeIcon2'", ImageView.class);
    target.typeTxt3 = Utils.findRequiredViewAsType(source, R.id.type_txt3, "field 'typeTxt3'", TextView.class);
    target.typeIcon3 = Utils.findRequiredViewAsType(source, R.id.type_icon3, "field 'typeIcon3'", ImageView.class);
    // The type buttons are click-only: no activity field holds them, so these saved views are the
    // only handles unbind has.
    view = Utils.findRequiredView(source, R.id.type_btn1, "method 'onclick'");
    view2131297475 = view;
    // Debounced: a tap that arrives while an earlier one is still being handled is dropped, so a
    // double tap does not run onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_btn2, "method 'onclick'");
    view2131297476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_btn3, "method 'onclick'");
    view2131297477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotExpertsActivity target = this.target;
    // Guards against a double unbind; the binding is single-use and has no way to be bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling only drops the activity's references; the views themselves stay in the hierarchy
    // untouched.
    target.returnBtn = null;
    target.titleLayoutHot = null;
    target.titleLayoutExptrts = null;
    target.fendaPullListview = null;
    target.docoterBody = null;
    target.fendaBody = null;
    target.fendaPro = null;
    target.docoterPro = null;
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

    // Listeners are removed before the saved references are dropped, because after that nothing
    // here could reach the views again.
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
    view2131297394.setOnClickListener(null);
    view2131297394 = null;
    view2131297395.setOnClickListener(null);
    view2131297395 = null;
    view2131297997.setOnClickListener(null);
    view2131297997 = null;
    view2131297475.setOnClickListener(null);
    view2131297475 = null;
    view2131297476.setOnClickListener(null);
    view2131297476 = null;
    view2131297477.setOnClickListener(null);
    view2131297477 = null;
  }
}
