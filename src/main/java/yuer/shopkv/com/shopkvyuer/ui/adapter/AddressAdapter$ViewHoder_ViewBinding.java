/*
 * Binds the six view fields of an address row holder to the views with matching ids in the row,
 * and clears them again on unbind. The constructor fills every field from the source view. unbind
 * may run only once: it nulls the stored holder first, so a second call throws instead of clearing
 * twice.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class AddressAdapter$ViewHoder_ViewBinding implements Unbinder {
  private AddressAdapter.ViewHoder target;

  @UiThread
  public AddressAdapter$ViewHoder_ViewBinding(AddressAdapter.ViewHoder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the source view; the typed
    // lookups also check the view's class.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.wode_add_name, "field 'nameTxt'", TextView.class);
    target.addPhone = Utils.findRequiredViewAsType(source, R.id.wode_add_phone, "field 'addPhone'", TextView.class);
    target.addressTxt = Utils.findRequiredViewAsType(source, R.id.wode_add_detail, "field 'addressTxt'", TextView.class);
    target.itemSelect = Utils.findRequiredViewAsType(source, R.id.select_layout, "field 'itemSelect'", RelativeLayout.class);
    target.morenIcon = Utils.findRequiredViewAsType(source, R.id.select_moren_icon, "field 'morenIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local so the field can be nulled before its views are released.
    AddressAdapter.ViewHoder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line = null;
    target.nameTxt = null;
    target.addPhone = null;
    target.addressTxt = null;
    target.itemSelect = null;
    target.morenIcon = null;
  }
}
