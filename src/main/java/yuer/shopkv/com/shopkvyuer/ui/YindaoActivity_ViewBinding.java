/*
 * Binds YindaoActivity's pager and page indicator, looking both up by id under a root view, and
 * unbind sets them back to null. The one-argument constructor searches the window's decor view.
 * Calling unbind a second time throws IllegalStateException.
 */
package yuer.shopkv.com.shopkvyuer.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.view.pageindicator.CirclePageIndicator;

public class YindaoActivity_ViewBinding implements Unbinder {
  private YindaoActivity target;

  @UiThread
  public YindaoActivity_ViewBinding(YindaoActivity target) {
    // The content view must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YindaoActivity_ViewBinding(YindaoActivity target, View source) {
    this.target = target;

    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YindaoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast instead of touching the activity
    // again.
    this.target = null;

    target.mPager = null;
    target.indicator = null;
  }
}
