/*
 * Binds SanbaiwenSunAdapter.ViewHoder's two TextViews, itemTxt and itemTxt1, to their layout ids
 * and clears both on unbind. Each lookup fails if its view is missing or is not a TextView, and
 * calling unbind twice throws IllegalStateException.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class SanbaiwenSunAdapter$ViewHoder_ViewBinding implements Unbinder {
  private SanbaiwenSunAdapter.ViewHoder target;

  @UiThread
  public SanbaiwenSunAdapter$ViewHoder_ViewBinding(SanbaiwenSunAdapter.ViewHoder target,
      View source) {
    this.target = target;

    target.itemTxt = Utils.findRequiredViewAsType(source, R.id.sanbaiwen_sun_txt, "field 'itemTxt'", TextView.class);
    target.itemTxt1 = Utils.findRequiredViewAsType(source, R.id.sanbaiwen_sun_txt1, "field 'itemTxt1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SanbaiwenSunAdapter.ViewHoder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTxt = null;
    target.itemTxt1 = null;
  }
}
