/*
 * Connects the coupon page's return button, title text and pull-to-refresh list to its fields and
 * sends return-button clicks to onclick; unbind clears all three fields and removes that listener.
 */
package yuer.shopkv.com.shopkvyuer.ui.zhensuo;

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

public class TuwenDaijinquanActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null so a second unbind can be detected.
   */
  private TuwenDaijinquanActivity target;

  /**
   * Kept only so unbind can remove the click listener set on the return button.
   */
  private View view2131297387;

  @UiThread
  public TuwenDaijinquanActivity_ViewBinding(TuwenDaijinquanActivity target) {
    // Uses the window's decor view as the root for finding each view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TuwenDaijinquanActivity_ViewBinding(final TuwenDaijinquanActivity target, View source) {
    this.target = target;

    View view;
    // Fails when the id is missing from the layout; the text names the field and method for that
    // error.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    view2131297387 = view;
    // The debouncing listener drops rapid repeated clicks before they reach onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.pulllistView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'pulllistView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuwenDaijinquanActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.pulllistView = null;

    view2131297387.setOnClickListener(null);
    view2131297387 = null;
  }
}
