/*
 * Connects WktHistroyListActivity's returnBtn, titleTxt and pullListview fields to their views by
 * id, and routes clicks on the return button to the activity's onclick through a debouncing
 * listener. The constructor does every lookup at once, and unbind clears the same fields and
 * detaches the listener, after which this binding cannot be used again.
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
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

public class WktHistroyListActivity_ViewBinding implements Unbinder {
  private WktHistroyListActivity target;

  private View returnBtnView;

  @UiThread
  public WktHistroyListActivity_ViewBinding(WktHistroyListActivity target) {
    // Searches the whole window, so the activity's content must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WktHistroyListActivity_ViewBinding(final WktHistroyListActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing, and the text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    // Kept only so unbind can detach the click listener.
    returnBtnView = view;
    // The debouncing listener ignores further clicks until it re-enables itself after the previous
    // one, so a rapid double tap calls onclick once.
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
    WktHistroyListActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above catches any later call.
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.pullListview = null;

    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
  }
}
