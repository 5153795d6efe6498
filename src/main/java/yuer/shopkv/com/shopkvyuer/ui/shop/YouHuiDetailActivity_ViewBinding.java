/*
 * Binds YouHuiDetailActivity's body container and progress bar to its fields. It also attaches
 * debounced click listeners to clear_layout, submit_btn and layout, each forwarding to the
 * activity's onclick. Each clicked view is kept in its own field so that unbind can take its
 * listener off again.
 */
package yuer.shopkv.com.shopkvyuer.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class YouHuiDetailActivity_ViewBinding implements Unbinder {
  private YouHuiDetailActivity target;

  /**
   * These three fields are the only references to the clickable views, since none of them is
   * assigned to an activity field; unbind needs them to remove the listeners.
   */
  private View view2131296441;

  private View view2131297347;

  private View view2131296803;

  @UiThread
  public YouHuiDetailActivity_ViewBinding(YouHuiDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YouHuiDetailActivity_ViewBinding(final YouHuiDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not the
    // requested type, so the layout must provide both views.
    target.detailTabBody = Utils.findRequiredViewAsType(source, R.id.webbiew_body_layout, "field 'detailTabBody'", LinearLayout.class);
    target.proBar = Utils.findRequiredViewAsType(source, R.id.shop_youhui_progress, "field 'proBar'", ProgressBar.class);
    // This is a method-only binding: the view is found and wired to onclick but never stored on
    // the activity.
    view = Utils.findRequiredView(source, R.id.clear_layout, "method 'onclick'");
    view2131296441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onclick'");
    view2131297347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout, "method 'onclick'");
    view2131296803 = view;
    // All three listeners call the same onclick, which tells the views apart by getId.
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
    YouHuiDetailActivity target = this.target;
    // Guards against a second unbind, since the first one nulls this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailTabBody = null;
    target.proBar = null;

    // Each listener holds target, so it is cleared before the view reference is dropped to let the
    // activity be released.
    view2131296441.setOnClickListener(null);
    view2131296441 = null;
    view2131297347.setOnClickListener(null);
    view2131297347 = null;
    view2131296803.setOnClickListener(null);
    view2131296803 = null;
  }
}
