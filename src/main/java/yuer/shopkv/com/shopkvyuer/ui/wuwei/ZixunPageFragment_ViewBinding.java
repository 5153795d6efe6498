/*
 * Binds the fragment's pull-to-refresh list, progress bar and add-baby button to its fields, and
 * sends button clicks through a debouncing listener to target.onclick. The caller passes the
 * fragment's root view, since there is no constructor that finds it. Missing or mistyped views
 * throw during binding. unbind clears the fields and the listener, and throws if it is called
 * twice.
 */
package yuer.shopkv.com.shopkvyuer.ui.wuwei;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

public class ZixunPageFragment_ViewBinding implements Unbinder {
  private ZixunPageFragment target;

  /**
   * The button's view is kept only so unbind can remove its listener.
   */
  private View view2131297687;

  @UiThread
  public ZixunPageFragment_ViewBinding(final ZixunPageFragment target, View source) {
    this.target = target;

    View view;
    target.pullListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'pullListview'", PullToRefreshListView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The button needs both a field and a click handler, so it is found untyped, cast, and then
    // stored.
    view = Utils.findRequiredView(source, R.id.wuwei_nobaobao_tianjia_btn, "field 'baobaoBtn' and method 'onclick'");
    target.baobaoBtn = Utils.castView(view, R.id.wuwei_nobaobao_tianjia_btn, "field 'baobaoBtn'", Button.class);
    view2131297687 = view;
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
    ZixunPageFragment target = this.target;
    // A repeated unbind throws instead of touching a listener that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullListview = null;
    target.progressBar = null;
    target.baobaoBtn = null;

    // The listener captures target, so removing it stops the button from keeping the fragment
    // reachable.
    view2131297687.setOnClickListener(null);
    view2131297687 = null;
  }
}
