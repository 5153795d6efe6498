/*
 * Binds the four views of one curated row holder to their layout ids and clears them again. The
 * constructor looks up each id in the inflated row and stores the view in the holder; unbind then
 * nulls the same fields.
 */
package yuer.shopkv.com.shopkvyuer.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class ShopJXItemAdapter$ViewHoder_ViewBinding implements Unbinder {
  private ShopJXItemAdapter.ViewHoder target;

  @UiThread
  public ShopJXItemAdapter$ViewHoder_ViewBinding(ShopJXItemAdapter.ViewHoder target, View source) {
    this.target = target;

    // Each lookup both finds and casts the view; the quoted field name appears in the error raised
    // when the id is missing or has another type.
    target.jxImg = Utils.findRequiredViewAsType(source, R.id.shop_item_imgjx, "field 'jxImg'", ImageView.class);
    target.sanjiaoImg = Utils.findRequiredViewAsType(source, R.id.shop_sanjiao, "field 'sanjiaoImg'", ImageView.class);
    target.jxLayout = Utils.findRequiredViewAsType(source, R.id.shop_layout, "field 'jxLayout'", LinearLayout.class);
    target.jxscrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'jxscrollView'", HorizontalScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopJXItemAdapter.ViewHoder target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jxImg = null;
    target.sanjiaoImg = null;
    target.jxLayout = null;
    target.jxscrollView = null;
  }
}
