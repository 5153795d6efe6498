/*
 * Binds SanbaiwenListAdapter.ViewHoder's itemtitle to the item_title TextView and clears it on
 * unbind. findRequiredViewAsType fails if that view is absent or of another type, and a second
 * unbind throws because target is already null.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class SanbaiwenListAdapter$ViewHoder_ViewBinding implements Unbinder {
  private SanbaiwenListAdapter.ViewHoder target;

  @UiThread
  public SanbaiwenListAdapter$ViewHoder_ViewBinding(SanbaiwenListAdapter.ViewHoder target,
      View source) {
    this.target = target;

    target.itemtitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemtitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SanbaiwenListAdapter.ViewHoder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemtitle = null;
  }
}
