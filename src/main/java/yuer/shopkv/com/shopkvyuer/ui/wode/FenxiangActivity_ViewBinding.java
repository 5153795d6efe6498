/*
 * Connects four clickable views of a FenxiangActivity to its onclick method and disconnects them
 * again. The constructor finds each view by id under a root view, which is the window's decor view
 * in the one-argument form, and keeps it in a field. Each view gets a debouncing listener that
 * passes the clicked view to target.onclick. unbind can run only once, since a second call finds
 * target null and throws.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class FenxiangActivity_ViewBinding implements Unbinder {
  private FenxiangActivity target;

  private View view2131296441;

  private View view2131296444;

  private View view2131296443;

  private View view2131296442;

  @UiThread
  public FenxiangActivity_ViewBinding(FenxiangActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FenxiangActivity_ViewBinding(final FenxiangActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting the given description, if the id is
    // not under source, so a layout without this view fails at bind time.
    view = Utils.findRequiredView(source, R.id.clear_layout, "method 'onclick'");
    view2131296441 = view;
    // The debouncing listener ignores clicks that arrive before the main thread has handled the
    // current one, so a double tap calls onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_layout_item1, "method 'onclick'");
    view2131296443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_layout_item2, "method 'onclick'");
    view2131296444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_layout_btn, "method 'onclick'");
    view2131296442 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener drops the anonymous classes that hold target, so the views no longer
    // keep the activity reachable.
    view2131296441.setOnClickListener(null);
    view2131296441 = null;
    view2131296444.setOnClickListener(null);
    view2131296444 = null;
    view2131296443.setOnClickListener(null);
    view2131296443 = null;
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
  }
}
