package yuer.shopkv.com.shopkvyuer.ui.shop;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

public class ShopHomePageFragment$$ViewInjector<T extends ShopHomePageFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'pullListView'");
    target.pullListView = finder.castView(view, R.id.listview, "field 'pullListView'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
  }

  /**
   * Clears both bindings so the views can be released after the view is destroyed.
   */
  @Override public void reset(T target) {
    target.pullListView = null;
    target.progressBar = null;
  }
}
