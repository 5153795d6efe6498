/*
 * Connects TuwenLishiDetailActivity's return button, title text and pull-to-refresh list to the
 * views in its layout, and sends return-button clicks to target.onclick. unbind clears those
 * fields and the listener, and it may run only once.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

public class TuwenLishiDetailActivity_ViewBinding implements Unbinder {
  private TuwenLishiDetailActivity target;

  /**
   * Held only so unbind can detach the return button's click listener.
   */
  private View view2131297387;

  @UiThread
  public TuwenLishiDetailActivity_ViewBinding(TuwenLishiDetailActivity target) {
    // Searches from the window's decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TuwenLishiDetailActivity_ViewBinding(final TuwenLishiDetailActivity target, View source) {
    this.target = target;

    View view;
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
    target.pullListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'pullListview'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuwenLishiDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.pullListview = null;

    // Removing the listener drops the anonymous class that captures the activity.
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
  }
}
