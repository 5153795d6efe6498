/*
 * Fills the eight view fields of a MyRealNameAdapter row holder from an inflated row layout, and
 * later clears them. ButterKnife.bind, called from the holder's constructor, creates this binding.
 * The constructor looks up each view by id, and unbind releases the references once.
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

public class MyRealNameAdapter$ViewHoder_ViewBinding implements Unbinder {
  private MyRealNameAdapter.ViewHoder target;

  @UiThread
  public MyRealNameAdapter$ViewHoder_ViewBinding(MyRealNameAdapter.ViewHoder target, View source) {
    this.target = target;

    // findRequiredView throws if the layout has no view with this id, and names the field in the
    // message. A layout missing any of these ids therefore fails when the row is first inflated,
    // not later with a null field.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.item_name_txt, "field 'nameTxt'", TextView.class);
    target.idTxt = Utils.findRequiredViewAsType(source, R.id.item_id_txt, "field 'idTxt'", TextView.class);
    target.morenIcon = Utils.findRequiredViewAsType(source, R.id.wode_moren_icon, "field 'morenIcon'", ImageView.class);
    target.morenTxt = Utils.findRequiredViewAsType(source, R.id.wode_moren_txt, "field 'morenTxt'", TextView.class);
    target.morenLayout = Utils.findRequiredViewAsType(source, R.id.wode_moren_layout, "field 'morenLayout'", LinearLayout.class);
    target.editLayout = Utils.findRequiredViewAsType(source, R.id.wode_edit_layout, "field 'editLayout'", LinearLayout.class);
    target.dellLayout = Utils.findRequiredViewAsType(source, R.id.wode_dell_layout, "field 'dellLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRealNameAdapter.ViewHoder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line = null;
    target.nameTxt = null;
    target.idTxt = null;
    target.morenIcon = null;
    target.morenTxt = null;
    target.morenLayout = null;
    target.editLayout = null;
    target.dellLayout = null;
  }
}
