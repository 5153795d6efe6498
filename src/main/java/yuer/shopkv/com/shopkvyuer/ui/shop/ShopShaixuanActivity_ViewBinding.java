/*
 * Links ShopShaixuanActivity's six annotated fields to views under a root view and sends taps on
 * both the return button and the submit button to the same onclick. The activity's onclick tells
 * the two apart by view id. The constructor fills the fields and registers two debouncing
 * listeners. unbind nulls all six fields and removes both listeners, and it throws if it is called
 * a second time.
 */
package yuer.shopkv.com.shopkvyuer.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class ShopShaixuanActivity_ViewBinding implements Unbinder {
  private ShopShaixuanActivity target;

  /**
   * This field and the next keep the two clickable views so their listeners can be removed in
   * unbind after the target's fields are nulled.
   */
  private View view2131297387;

  private View view2131297347;

  @UiThread
  public ShopShaixuanActivity_ViewBinding(ShopShaixuanActivity target) {
    // The decor view serves as the root for every lookup, so this only works after the activity
    // has set its layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopShaixuanActivity_ViewBinding(final ShopShaixuanActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: a layout without title_return_btn throws, with the description string
    // naming the field and method.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    view2131297387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.body_layout, "field 'bodyLayout'", LinearLayout.class);
    target.pinpaiLayout = Utils.findRequiredViewAsType(source, R.id.shop_shaixuan_pinpai, "field 'pinpaiLayout'", LinearLayout.class);
    // The submit button is also looked up as a required view, so a layout without submit_btn fails
    // at bind time.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onclick'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    view2131297347 = view;
    // Has its own debouncing listener, and both listeners call the same target.onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.noDataTxt = Utils.findRequiredViewAsType(source, R.id.no_data_tishi_txt, "field 'noDataTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopShaixuanActivity target = this.target;
    // Fails on a repeated unbind, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.bodyLayout = null;
    target.pinpaiLayout = null;
    target.submitBtn = null;
    target.noDataTxt = null;

    // Both listeners are removed so neither button keeps a path back to the unbound activity.
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
    view2131297347.setOnClickListener(null);
    view2131297347 = null;
  }
}
