/*
 * Binds ShopSpecialDetailActivity to its layout. Four display views (image, title, price text and
 * attribute layout) go straight into the activity's fields, while the clear layout, body layout
 * and submit button are used only as click sources. All three forward clicks through debouncing
 * listeners to the activity's onclick, and this object keeps them so unbind can detach those
 * listeners.
 */
package yuer.shopkv.com.shopkvyuer.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class ShopSpecialDetailActivity_ViewBinding implements Unbinder {
  private ShopSpecialDetailActivity target;

  /**
   * Click-only views with no field in the activity; unbind is the only place that clears their
   * listeners.
   */
  private View clearLayoutView;
  private View bodyLayoutView;
  private View submitBtnView;

  @UiThread
  public ShopSpecialDetailActivity_ViewBinding(ShopSpecialDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopSpecialDetailActivity_ViewBinding(final ShopSpecialDetailActivity target, View source) {
    this.target = target;

    View view;
    // view is declared above but not needed until the click-only lookups; field lookups cast
    // directly to the requested type.
    target.shopImg = Utils.findRequiredViewAsType(source, R.id.shop_img, "field 'shopImg'", ImageView.class);
    target.shopTitle = Utils.findRequiredViewAsType(source, R.id.shop_title, "field 'shopTitle'", TextView.class);
    target.shopJiage = Utils.findRequiredViewAsType(source, R.id.shop_jiage, "field 'shopJiage'", TextView.class);
    target.attrLayout = Utils.findRequiredViewAsType(source, R.id.shop_attr_layout, "field 'attrLayout'", LinearLayout.class);
    // The clear and body layouts both route to the same onclick, so that method must compare the
    // clicked view's id to act differently.
    view = Utils.findRequiredView(source, R.id.clear_layout, "method 'onclick'");
    clearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.body_layout, "method 'onclick'");
    bodyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onclick'");
    submitBtnView = view;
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
    ShopSpecialDetailActivity target = this.target;
    // After the first unbind, target is null, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopImg = null;
    target.shopTitle = null;
    target.shopJiage = null;
    target.attrLayout = null;

    clearLayoutView.setOnClickListener(null);
    clearLayoutView = null;
    bodyLayoutView.setOnClickListener(null);
    bodyLayoutView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
