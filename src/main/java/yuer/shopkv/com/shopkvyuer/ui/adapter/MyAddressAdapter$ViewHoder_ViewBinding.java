/*
 * Fills the widget fields of MyAddressAdapter.ViewHoder from a row view, and clears them again on
 * unbind. ButterKnife.bind(this, view) in the holder's constructor is what creates this binding.
 * Each lookup requires its id to be present in the row view, and the quoted description names the
 * field in the error raised when it is missing.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class MyAddressAdapter$ViewHoder_ViewBinding implements Unbinder {
  private MyAddressAdapter.ViewHoder target;

  @UiThread
  public MyAddressAdapter$ViewHoder_ViewBinding(MyAddressAdapter.ViewHoder target, View source) {
    this.target = target;

    // line is fetched as a plain View. The other fields are cast to the class given as the last
    // argument.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.wode_add_name, "field 'nameTxt'", TextView.class);
    target.addressPhone = Utils.findRequiredViewAsType(source, R.id.wode_add_phone, "field 'addressPhone'", TextView.class);
    target.addressTxt = Utils.findRequiredViewAsType(source, R.id.wode_add_detail, "field 'addressTxt'", TextView.class);
    target.morenIcon = Utils.findRequiredViewAsType(source, R.id.wode_moren_icon, "field 'morenIcon'", ImageView.class);
    target.morenTxt = Utils.findRequiredViewAsType(source, R.id.wode_moren_txt, "field 'morenTxt'", TextView.class);
    target.morenLayout = Utils.findRequiredViewAsType(source, R.id.wode_moren_layout, "field 'morenLayout'", LinearLayout.class);
    target.editLayout = Utils.findRequiredViewAsType(source, R.id.wode_edit_layout, "field 'editLayout'", LinearLayout.class);
    target.dellLayout = Utils.findRequiredViewAsType(source, R.id.wode_dell_layout, "field 'dellLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAddressAdapter.ViewHoder target = this.target;
    // target is nulled before the fields are cleared, so a second unbind on the same instance
    // throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line = null;
    target.nameTxt = null;
    target.addressPhone = null;
    target.addressTxt = null;
    target.morenIcon = null;
    target.morenTxt = null;
    target.morenLayout = null;
    target.editLayout = null;
    target.dellLayout = null;
  }
}
