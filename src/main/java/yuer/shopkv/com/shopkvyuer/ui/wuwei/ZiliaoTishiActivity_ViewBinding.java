/*
 * Hooks the submit button in ZiliaoTishiActivity's layout to the activity's onclick without
 * storing it in any field. unbind detaches that listener and throws if it runs twice.
 */
package yuer.shopkv.com.shopkvyuer.ui.wuwei;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class ZiliaoTishiActivity_ViewBinding implements Unbinder {
  private ZiliaoTishiActivity target;

  /**
   * The only reference to the submit view; unbind needs it because the activity keeps none.
   */
  private View tishiSubmitBtnView;

  @UiThread
  public ZiliaoTishiActivity_ViewBinding(ZiliaoTishiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZiliaoTishiActivity_ViewBinding(final ZiliaoTishiActivity target, View source) {
    this.target = target;

    View view;
    // The description names only the method, since no field receives this view.
    view = Utils.findRequiredView(source, R.id.tishi_submit_btn, "method 'onclick'");
    tishiSubmitBtnView = view;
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
    ZiliaoTishiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    tishiSubmitBtnView.setOnClickListener(null);
    tishiSubmitBtnView = null;
  }
}
