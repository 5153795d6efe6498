/*
 * Connects DianHuaDingdanActivity's fields to views found in its layout and sends clicks on the
 * return button and the three tab layouts to onclick. The one-argument constructor searches the
 * window's decor view, and the two-argument one searches the given view. unbind reverses both the
 * field assignments and the listeners.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

public class DianHuaDingdanActivity_ViewBinding implements Unbinder {
  private DianHuaDingdanActivity target;

  /**
   * The four views that received click listeners are kept so unbind can detach them.
   */
  private View view2131231039;

  private View view2131231070;

  private View view2131231091;

  private View view2131231124;

  @UiThread
  public DianHuaDingdanActivity_ViewBinding(DianHuaDingdanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DianHuaDingdanActivity_ViewBinding(final DianHuaDingdanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this field and method description if the id is missing from the
    // layout. castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    view2131231039 = view;
    // Butter Knife's debouncing listener ignores a second click that arrives before the main
    // thread has moved past the first, so a fast double tap does not run onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone_tab_layout, "field 'quanbuTabLayout' and method 'onclick'");
    target.quanbuTabLayout = Utils.castView(view, R.id.phone_tab_layout, "field 'quanbuTabLayout'", RelativeLayout.class);
    view2131231091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.phoneTxt = Utils.findRequiredViewAsType(source, R.id.phone_tab_txt, "field 'phoneTxt'", TextView.class);
    target.phoneLine = Utils.findRequiredView(source, R.id.phone_tab_line, "field 'phoneLine'");
    target.phonePro = Utils.findRequiredViewAsType(source, R.id.phone_progress, "field 'phonePro'", ProgressBar.class);
    target.pullPhoneList = Utils.findRequiredViewAsType(source, R.id.phone_list, "field 'pullPhoneList'", PullToRefreshListView.class);
    target.tuwenTxt = Utils.findRequiredViewAsType(source, R.id.phone_tonghua_tab_txt, "field 'tuwenTxt'", TextView.class);
    target.tuwenLine = Utils.findRequiredView(source, R.id.phone_tonghua_tab_line, "field 'tuwenLine'");
    target.shopTxt = Utils.findRequiredViewAsType(source, R.id.phone_pingjia_tab_txt, "field 'shopTxt'", TextView.class);
    target.shopLine = Utils.findRequiredView(source, R.id.phone_pingjia_tab_line, "field 'shopLine'");
    // The pingjia and tonghua tab layouts have no field in the activity, so only their click
    // listeners are bound.
    view = Utils.findRequiredView(source, R.id.phone_pingjia_tab_layout, "method 'onclick'");
    view2131231070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_tonghua_tab_layout, "method 'onclick'");
    view2131231124 = view;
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
    DianHuaDingdanActivity target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's startSuccess checks pullPhoneList for null, which is how it detects that this
    // step has run.
    target.returnBtn = null;
    target.titleTxt = null;
    target.quanbuTabLayout = null;
    target.phoneTxt = null;
    target.phoneLine = null;
    target.phonePro = null;
    target.pullPhoneList = null;
    target.tuwenTxt = null;
    target.tuwenLine = null;
    target.shopTxt = null;
    target.shopLine = null;

    // Listeners are removed so these views no longer refer to the activity.
    view2131231039.setOnClickListener(null);
    view2131231039 = null;
    view2131231091.setOnClickListener(null);
    view2131231091 = null;
    view2131231070.setOnClickListener(null);
    view2131231070 = null;
    view2131231124.setOnClickListener(null);
    view2131231124 = null;
  }
}
