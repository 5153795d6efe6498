/*
 * Connects WodeShoucangActivity to its layout: it finds each required view under source, casts it
 * to the field's type, and routes clicks on the four buttons to onclick through
 * DebouncingOnClickListener. Each clickable view is kept in a field so that unbind can detach its
 * listener. unbind then nulls the activity's bound fields and its own references.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshSwipeListView;

public class WodeShoucangActivity_ViewBinding implements Unbinder {
  private WodeShoucangActivity target;

  private View view2131297387;

  private View view2131297388;

  private View view2131296337;

  private View view2131296336;

  @UiThread
  public WodeShoucangActivity_ViewBinding(WodeShoucangActivity target) {
    // With no root given, the search starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WodeShoucangActivity_ViewBinding(final WodeShoucangActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when this id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    view2131297387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_btn, "field 'rightBtn' and method 'onclick'");
    target.rightBtn = Utils.castView(view, R.id.title_right_btn, "field 'rightBtn'", Button.class);
    view2131297388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.pullSwipelistview = Utils.findRequiredViewAsType(source, R.id.swipelistview, "field 'pullSwipelistview'", PullToRefreshSwipeListView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    // The two delete buttons get only a click binding, with no field in the activity.
    view = Utils.findRequiredView(source, R.id.bottom_del_btn, "method 'onclick'");
    view2131296337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_all_del_btn, "method 'onclick'");
    view2131296336 = view;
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
    WodeShoucangActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.rightBtn = null;
    target.titleTxt = null;
    target.pullSwipelistview = null;
    target.bottomLayout = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
    view2131297388.setOnClickListener(null);
    view2131297388 = null;
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
    view2131296336.setOnClickListener(null);
    view2131296336 = null;
  }
}
