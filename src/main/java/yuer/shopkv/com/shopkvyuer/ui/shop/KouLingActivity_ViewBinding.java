/*
 * Binds KouLingActivity's image, title and price views to its fields, and attaches debouncing
 * click listeners to the clear layout, cancel button and confirm button, all routed to onclick.
 * The three clickable views have no fields in the activity and are kept here only so unbind can
 * detach their listeners. unbind clears everything, and a second call throws
 * IllegalStateException.
 */
package yuer.shopkv.com.shopkvyuer.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class KouLingActivity_ViewBinding implements Unbinder {
  private KouLingActivity target;

  /**
   * Clear layout view, kept for removing its listener.
   */
  private View view2131296441;

  /**
   * Cancel button view, kept for removing its listener.
   */
  private View view2131296375;

  /**
   * Confirm button view, kept for removing its listener.
   */
  private View view2131296522;

  @UiThread
  public KouLingActivity_ViewBinding(KouLingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KouLingActivity_ViewBinding(final KouLingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the source view or the view has a different
    // type.
    target.koulinimg = Utils.findRequiredViewAsType(source, R.id.kouling_shop_img, "field 'koulinimg'", ImageView.class);
    target.koulintitleTxt = Utils.findRequiredViewAsType(source, R.id.kouling_title_txt, "field 'koulintitleTxt'", TextView.class);
    target.koulinjiageTxt = Utils.findRequiredViewAsType(source, R.id.kouling_jiage_txt, "field 'koulinjiageTxt'", TextView.class);
    // The message names only the method, because this view is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.clear_layout, "method 'onclick'");
    view2131296441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onclick'");
    view2131296375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.determine_btn, "method 'onclick'");
    view2131296522 = view;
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
    KouLingActivity target = this.target;
    // Fails on a repeated call, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.koulinimg = null;
    target.koulintitleTxt = null;
    target.koulinjiageTxt = null;

    // The listeners are detached so the views no longer call into the finished activity.
    view2131296441.setOnClickListener(null);
    view2131296441 = null;
    view2131296375.setOnClickListener(null);
    view2131296375 = null;
    view2131296522.setOnClickListener(null);
    view2131296522 = null;
  }
}
