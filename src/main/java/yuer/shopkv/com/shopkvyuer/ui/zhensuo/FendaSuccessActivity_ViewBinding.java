/*
 * Attaches FendaSuccessActivity's two buttons to its onclick, using views found under a root view,
 * and sets no fields on the activity. The one-argument constructor uses the window's decor view as
 * the root. unbind removes both listeners and can run only once.
 */
package yuer.shopkv.com.shopkvyuer.ui.zhensuo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class FendaSuccessActivity_ViewBinding implements Unbinder {
  private FendaSuccessActivity target;

  /**
   * Holds the order button so unbind can remove its listener.
   */
  private View view2131296573;

  /**
   * Holds the doctor button for the same reason.
   */
  private View view2131296574;

  @UiThread
  public FendaSuccessActivity_ViewBinding(FendaSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FendaSuccessActivity_ViewBinding(final FendaSuccessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fenda_dindan_btn, "method 'onclick'");
    view2131296573 = view;
    // The debouncing listener drops repeated clicks before forwarding to onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fenda_docoter_btn, "method 'onclick'");
    view2131296574 = view;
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
    FendaSuccessActivity target = this.target;
    // A second unbind throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131296573.setOnClickListener(null);
    view2131296573 = null;
    view2131296574.setOnClickListener(null);
    view2131296574 = null;
  }
}
