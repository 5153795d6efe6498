/*
 * Binds KouBeilistActivity's return button, title text and pull-to-refresh list, found under a
 * source view that defaults to the window's decor view, to its fields, and routes clicks on the
 * return button to onclick through a debouncing listener. unbind clears those fields and the
 * listener, and it may run only once.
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
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

public class KouBeilistActivity_ViewBinding implements Unbinder {
  private KouBeilistActivity target;

  /**
   * Keeps the return button view so unbind can remove its click listener.
   */
  private View view2131297387;

  @UiThread
  public KouBeilistActivity_ViewBinding(KouBeilistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KouBeilistActivity_ViewBinding(final KouBeilistActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the message names the field and the method
    // bound to it.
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
    KouBeilistActivity target = this.target;
    // A second unbind call fails here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.pullListview = null;

    view2131297387.setOnClickListener(null);
    view2131297387 = null;
  }
}
