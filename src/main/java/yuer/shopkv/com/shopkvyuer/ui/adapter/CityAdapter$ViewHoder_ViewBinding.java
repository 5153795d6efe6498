/*
 * Looks up the title text, select icon and divider of a CityAdapter.ViewHoder by resource id and
 * stores them in its fields, then sets those fields back to null on unbind.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class CityAdapter$ViewHoder_ViewBinding implements Unbinder {
  private CityAdapter.ViewHoder target;

  @UiThread
  public CityAdapter$ViewHoder_ViewBinding(CityAdapter.ViewHoder target, View source) {
    this.target = target;

    // The required-view lookups fail if the id is missing from the inflated row, and the quoted
    // field name appears in the error message.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'titleTxt'", TextView.class);
    target.selctIcon = Utils.findRequiredViewAsType(source, R.id.select_icon, "field 'selctIcon'", ImageView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CityAdapter.ViewHoder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.selctIcon = null;
    target.line = null;
  }
}
