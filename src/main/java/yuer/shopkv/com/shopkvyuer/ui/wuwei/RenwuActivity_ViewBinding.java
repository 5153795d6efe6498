/*
 * Binds RenwuActivity's title button, title text and pull list from a root view, and routes taps
 * on the title button to onclick through a debouncing listener. The one-argument constructor uses
 * the window's decor view as that root. unbind nulls the bound fields and removes the listener,
 * and may run only once.
 */
package yuer.shopkv.com.shopkvyuer.ui.wuwei;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshExpandableListView;

public class RenwuActivity_ViewBinding implements Unbinder {
  private RenwuActivity target;

  private View returnBtnView;

  @UiThread
  public RenwuActivity_ViewBinding(RenwuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenwuActivity_ViewBinding(final RenwuActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    // Kept so unbind can remove the click listener from the same view.
    returnBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.pullListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'pullListView'", PullToRefreshExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RenwuActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.pullListView = null;

    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
  }
}
