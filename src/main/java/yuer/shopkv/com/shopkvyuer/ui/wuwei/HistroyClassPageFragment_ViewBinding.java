/*
 * Binds a fragment's PullToRefreshListView and ProgressBar, with no click handling. There is no
 * one-argument constructor, so the caller must pass the fragment's root view as source; unbind()
 * nulls both fields once.
 */
package yuer.shopkv.com.shopkvyuer.ui.wuwei;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

public class HistroyClassPageFragment_ViewBinding implements Unbinder {
  private HistroyClassPageFragment target;

  @UiThread
  public HistroyClassPageFragment_ViewBinding(HistroyClassPageFragment target, View source) {
    this.target = target;

    // Both ids are required; source must contain listview and progressBar, or the first absent one
    // throws IllegalStateException.
    target.pullListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'pullListview'", PullToRefreshListView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Only the fragment's two fields are cleared, since no listeners were set on any view.
    HistroyClassPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullListview = null;
    target.progressBar = null;
  }
}
