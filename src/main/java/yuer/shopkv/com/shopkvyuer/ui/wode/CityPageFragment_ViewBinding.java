/*
 * Binds CityPageFragment to views under a root it is given: a plain ListView and a progress bar
 * are found by id and stored in the fragment's fields, and unbind nulls them again. No listeners
 * are attached.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class CityPageFragment_ViewBinding implements Unbinder {
  private CityPageFragment target;

  @UiThread
  public CityPageFragment_ViewBinding(CityPageFragment target, View source) {
    this.target = target;

    // A required lookup: if the root has no view with id listview or it is not a ListView, this
    // throws and progressBar is never bound.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityPageFragment target = this.target;
    // The first call nulls target, so unbinding twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.progressBar = null;
  }
}
