/*
 * Connects a ShopHomePageFragment to views under a root it is given. The constructor finds the
 * pull-to-refresh list and the progress bar by id and stores them in the fragment's fields, and
 * unbind clears them again. Nothing here listens for clicks, so unbind only resets fields.
 */
package yuer.shopkv.com.shopkvyuer.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

public class ShopHomePageFragment_ViewBinding implements Unbinder {
  private ShopHomePageFragment target;

  @UiThread
  public ShopHomePageFragment_ViewBinding(ShopHomePageFragment target, View source) {
    this.target = target;

    target.pullListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'pullListView'", PullToRefreshListView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopHomePageFragment target = this.target;
    // target is nulled on the first call, so a second unbind stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullListView = null;
    target.progressBar = null;
  }
}
