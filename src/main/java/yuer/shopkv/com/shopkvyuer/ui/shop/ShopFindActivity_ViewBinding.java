/*
 * Binds ShopFindActivity's views with ButterKnife: a title bar and two tabs, fenlei and pinpai.
 * Each tab has a header text and line, a body, a progress bar, a no-data text and an
 * ExpandableListView, and the pinpai tab also has a SideBar. Clicks on the return button and on
 * both tab headers go to the activity's onclick. unbind, callable once, releases all of it.
 */
package yuer.shopkv.com.shopkvyuer.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.view.sidebar.SideBar;

public class ShopFindActivity_ViewBinding implements Unbinder {
  private ShopFindActivity target;

  /**
   * These three views are kept so unbind can detach their listeners; unlike the fenlei header, the
   * pinpai header is not stored on the activity.
   */
  private View titleReturnBtnView;
  private View fenleiTabLayoutView;
  private View pinpaiTabLayoutView;

  @UiThread
  public ShopFindActivity_ViewBinding(ShopFindActivity target) {
    // Searches under the decor view, so the content view must already be set or the first lookup
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopFindActivity_ViewBinding(final ShopFindActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    titleReturnBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    // The fenlei header is both a field, cast to RelativeLayout, and a click target, while the
    // pinpai header below is click-only. Both go to the same onclick, which must separate them by
    // the view passed in.
    view = Utils.findRequiredView(source, R.id.fenlei_tab_layout, "field 'fenleiTabLayout' and method 'onclick'");
    target.fenleiTabLayout = Utils.castView(view, R.id.fenlei_tab_layout, "field 'fenleiTabLayout'", RelativeLayout.class);
    fenleiTabLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.fenleiTxt = Utils.findRequiredViewAsType(source, R.id.fenlei_tab_txt, "field 'fenleiTxt'", TextView.class);
    // Found as a plain View, so any view type is accepted for the underline.
    target.fenleiLine = Utils.findRequiredView(source, R.id.fenlei_tab_line, "field 'fenleiLine'");
    target.fenleiBody = Utils.findRequiredViewAsType(source, R.id.fenlei_tab_body, "field 'fenleiBody'", RelativeLayout.class);
    target.fenleiPro = Utils.findRequiredViewAsType(source, R.id.fenlei_progress, "field 'fenleiPro'", ProgressBar.class);
    target.fenleiNodataTxt = Utils.findRequiredViewAsType(source, R.id.fenlei_no_data_txt, "field 'fenleiNodataTxt'", TextView.class);
    target.fenleiList = Utils.findRequiredViewAsType(source, R.id.fenlei_list, "field 'fenleiList'", ExpandableListView.class);
    target.pinpaiTxt = Utils.findRequiredViewAsType(source, R.id.pinpai_tab_txt, "field 'pinpaiTxt'", TextView.class);
    target.pinpaiLine = Utils.findRequiredView(source, R.id.pinpai_tab_line, "field 'pinpaiLine'");
    target.pinpaiBody = Utils.findRequiredViewAsType(source, R.id.pinpai_tab_body, "field 'pinpaiBody'", RelativeLayout.class);
    target.pinpaiPro = Utils.findRequiredViewAsType(source, R.id.pinpai_progress, "field 'pinpaiPro'", ProgressBar.class);
    target.pinpaiNodataTxt = Utils.findRequiredViewAsType(source, R.id.pinpai_no_data_txt, "field 'pinpaiNodataTxt'", TextView.class);
    target.pinpaiList = Utils.findRequiredViewAsType(source, R.id.pinpai_list, "field 'pinpaiList'", ExpandableListView.class);
    // Cast to the project's SideBar; binding throws if the layout puts another view type under
    // this id.
    target.pinpaiSideBar = Utils.findRequiredViewAsType(source, R.id.pinpai_sideBar, "field 'pinpaiSideBar'", SideBar.class);
    view = Utils.findRequiredView(source, R.id.pinpai_tab_layout, "method 'onclick'");
    pinpaiTabLayoutView = view;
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
    ShopFindActivity target = this.target;
    // The first call nulls target, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.fenleiTabLayout = null;
    target.fenleiTxt = null;
    target.fenleiLine = null;
    target.fenleiBody = null;
    target.fenleiPro = null;
    target.fenleiNodataTxt = null;
    target.fenleiList = null;
    target.pinpaiTxt = null;
    target.pinpaiLine = null;
    target.pinpaiBody = null;
    target.pinpaiPro = null;
    target.pinpaiNodataTxt = null;
    target.pinpaiList = null;
    target.pinpaiSideBar = null;

    titleReturnBtnView.setOnClickListener(null);
    titleReturnBtnView = null;
    // Listeners are removed from all three clickable views, including the pinpai header, which has
    // no activity field.
    fenleiTabLayoutView.setOnClickListener(null);
    fenleiTabLayoutView = null;
    pinpaiTabLayoutView.setOnClickListener(null);
    pinpaiTabLayoutView = null;
  }
}
