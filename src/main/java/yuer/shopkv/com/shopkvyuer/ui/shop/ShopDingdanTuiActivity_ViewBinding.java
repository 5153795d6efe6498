/*
 * Binds ShopDingdanTuiActivity's title bar and submit button with ButterKnife. The return button
 * and the title text go into activity fields, and clicks on both buttons go to the activity's
 * onclick method. unbind, allowed once, clears those fields and detaches the two listeners.
 */
package yuer.shopkv.com.shopkvyuer.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class ShopDingdanTuiActivity_ViewBinding implements Unbinder {
  private ShopDingdanTuiActivity target;

  private View titleReturnBtnView;
  /**
   * Held only for unbind; the submit button itself is not stored on the activity.
   */
  private View submitBtnView;

  @UiThread
  public ShopDingdanTuiActivity_ViewBinding(ShopDingdanTuiActivity target) {
    // Looks up views under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDingdanTuiActivity_ViewBinding(final ShopDingdanTuiActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    titleReturnBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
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
    ShopDingdanTuiActivity target = this.target;
    // The first call left target null, so a repeat unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;

    titleReturnBtnView.setOnClickListener(null);
    titleReturnBtnView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
