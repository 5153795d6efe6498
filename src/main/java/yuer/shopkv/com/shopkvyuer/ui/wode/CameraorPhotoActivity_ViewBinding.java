/*
 * Attaches click listeners to the four controls of a CameraorPhotoActivity, each forwarding to
 * onclick, and removes them on unbind. No activity field is set; each view is kept only in a
 * private field so its listener can be cleared later. The one-argument constructor searches the
 * window's decor view, and findRequiredView throws if any id is missing. A second unbind throws
 * IllegalStateException because target is already null.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class CameraorPhotoActivity_ViewBinding implements Unbinder {
  private CameraorPhotoActivity target;

  /**
   * One field per control holding the view whose listener unbind must clear; the activity keeps no
   * reference to these views itself.
   */
  private View view2131296441;

  private View view2131296373;

  private View view2131296959;

  private View view2131296442;

  @UiThread
  public CameraorPhotoActivity_ViewBinding(CameraorPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraorPhotoActivity_ViewBinding(final CameraorPhotoActivity target, View source) {
    this.target = target;

    View view;
    // The string names the bound method only for the exception message when clear_layout is
    // missing from source.
    view = Utils.findRequiredView(source, R.id.clear_layout, "method 'onclick'");
    view2131296441 = view;
    // The debounced listener passes the clicked view, so onclick chooses the result code by its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cameraor_xiangji_btn, "method 'onclick'");
    view2131296373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_xiangce_btn, "method 'onclick'");
    view2131296959 = view;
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
    // The field is cleared before the listeners so that a repeated call is caught at the null
    // check.
    CameraorPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each listener drops the anonymous class's reference to the activity held by the
    // view.
    view2131296441.setOnClickListener(null);
    view2131296441 = null;
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
    view2131296959.setOnClickListener(null);
    view2131296959 = null;
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
  }
}
