/*
 * Wires ShopListActivity to its layout through ButterKnife. The constructor finds each required
 * view by id, casts it into one of the activity's fields, and gives the clickable views debouncing
 * listeners that all call the activity's one onclick method, which must tell views apart by id.
 * Views that carry a listener are also kept in this object's own fields so unbind can detach them.
 * unbind may run only once; after it, the activity's view fields are null.
 */
package yuer.shopkv.com.shopkvyuer.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

public class ShopListActivity_ViewBinding implements Unbinder {
  private ShopListActivity target;

  /**
   * Held only so unbind can remove the listener; four of these five views (the three tab layouts
   * and the top button) have no field in the activity.
   */
  private View titleReturnBtnView;
  private View renqiTabLayoutView;
  private View jiageTabLayoutView;
  private View shaixuanTabLayoutView;
  private View shopTopBtnView;

  @UiThread
  public ShopListActivity_ViewBinding(ShopListActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopListActivity_ViewBinding(final ShopListActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the IllegalStateException thrown when the id is
    // missing or the view is not an ImageButton; the one view serves both as returnBtn and as a
    // click source.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    titleReturnBtnView = view;
    // DebouncingOnClickListener shares one enabled flag across its instances, so a click on any
    // bound view before the main thread re-enables it is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.jiageIcon = Utils.findRequiredViewAsType(source, R.id.jiage_tab_icon, "field 'jiageIcon'", ImageView.class);
    target.jiageTxt = Utils.findRequiredViewAsType(source, R.id.jiage_tab_txt, "field 'jiageTxt'", TextView.class);
    target.renqiIcon = Utils.findRequiredViewAsType(source, R.id.renqi_tab_icon, "field 'renqiIcon'", ImageView.class);
    target.renqiTxt = Utils.findRequiredViewAsType(source, R.id.renqi_tab_txt, "field 'renqiTxt'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.pullListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'pullListView'", PullToRefreshListView.class);
    // No cast: this layout is only a click source, so its concrete view type does not matter.
    view = Utils.findRequiredView(source, R.id.renqi_tab_layout, "method 'onclick'");
    renqiTabLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jiage_tab_layout, "method 'onclick'");
    jiageTabLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shaixuan_tab_layout, "method 'onclick'");
    shaixuanTabLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_top_btn, "method 'onclick'");
    shopTopBtnView = view;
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
    ShopListActivity target = this.target;
    // Clearing target first makes a repeated unbind fail instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.jiageIcon = null;
    target.jiageTxt = null;
    target.renqiIcon = null;
    target.renqiTxt = null;
    target.progress = null;
    target.pullListView = null;

    // Removing each listener drops the views' references to anonymous listeners that capture the
    // activity.
    titleReturnBtnView.setOnClickListener(null);
    titleReturnBtnView = null;
    renqiTabLayoutView.setOnClickListener(null);
    renqiTabLayoutView = null;
    jiageTabLayoutView.setOnClickListener(null);
    jiageTabLayoutView = null;
    shaixuanTabLayoutView.setOnClickListener(null);
    shaixuanTabLayoutView = null;
    shopTopBtnView.setOnClickListener(null);
    shopTopBtnView = null;
  }
}
