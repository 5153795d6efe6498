/*
 * Binds the eight views of one product row in the order list to their layout ids and releases them
 * on unbind. The constructor looks up each id in the inflated row and casts every view except the
 * divider, which stays a plain View. unbind nulls each field and drops the holder.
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

public class ShopSeeListAdapter$ViewHoder_ViewBinding implements Unbinder {
  private ShopSeeListAdapter.ViewHoder target;

  @UiThread
  public ShopSeeListAdapter$ViewHoder_ViewBinding(ShopSeeListAdapter.ViewHoder target,
      View source) {
    this.target = target;

    // A missing id fails at once with an error naming the quoted field, rather than leaving a null
    // for getView to hit.
    target.img = Utils.findRequiredViewAsType(source, R.id.child_img, "field 'img'", ImageView.class);
    target.ziyingIcon = Utils.findRequiredViewAsType(source, R.id.shop_ziying_icon, "field 'ziyingIcon'", ImageView.class);
    target.childtxt = Utils.findRequiredViewAsType(source, R.id.child_txt, "field 'childtxt'", TextView.class);
    target.attrtxt = Utils.findRequiredViewAsType(source, R.id.child_attr_txt, "field 'attrtxt'", TextView.class);
    target.jiagetxt = Utils.findRequiredViewAsType(source, R.id.child_jiage_txt, "field 'jiagetxt'", TextView.class);
    target.countItem = Utils.findRequiredViewAsType(source, R.id.child_count_item, "field 'countItem'", TextView.class);
    target.yushou = Utils.findRequiredViewAsType(source, R.id.child_yushou_txt, "field 'yushou'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopSeeListAdapter.ViewHoder target = this.target;
    // Unbinding twice fails here, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.ziyingIcon = null;
    target.childtxt = null;
    target.attrtxt = null;
    target.jiagetxt = null;
    target.countItem = null;
    target.yushou = null;
    target.line = null;
  }
}
