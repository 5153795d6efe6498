/*
 * Binds SystemSelectActivity's wheeltitle TextView from the window's decor view or from a given
 * root, and unbind clears it. unbind may run only once; a second call throws IllegalStateException
 * because target is already null.
 */
package yuer.shopkv.com.shopkvyuer.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class SystemSelectActivity_ViewBinding implements Unbinder {
  private SystemSelectActivity target;

  @UiThread
  public SystemSelectActivity_ViewBinding(SystemSelectActivity target) {
    // The decor view is the search root, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemSelectActivity_ViewBinding(SystemSelectActivity target, View source) {
    this.target = target;

    target.wheeltitle = Utils.findRequiredViewAsType(source, R.id.wheel_title, "field 'wheeltitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheeltitle = null;
  }
}
