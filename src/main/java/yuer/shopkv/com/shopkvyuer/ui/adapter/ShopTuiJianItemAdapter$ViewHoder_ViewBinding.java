/*
 * Binds the twelve child views of one recommendation row onto a ShopTuiJianItemAdapter.ViewHoder
 * and later clears them. The constructor looks up each view by id in the row's root view and
 * stores it in the holder's field. unbind then nulls those same fields, and it may be called only
 * once per binding.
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

/**
 * Keeps the holder it filled so that unbind can reach the same fields; after unbind this reference
 * is null.
 */
public class ShopTuiJianItemAdapter$ViewHoder_ViewBinding implements Unbinder {
  private ShopTuiJianItemAdapter.ViewHoder target;

  /**
   * Each findRequiredViewAsType call looks up an id inside source and casts the view to the given
   * class. The quoted field name is used in the error raised when the view is missing. Every one
   * of the twelve ids must exist in the row layout.
   */
  @UiThread
  public ShopTuiJianItemAdapter$ViewHoder_ViewBinding(ShopTuiJianItemAdapter.ViewHoder target, View source) {
    this.target = target;

    target.layout1 = Utils.findRequiredViewAsType(source, R.id.item_layout1, "field 'layout1'", LinearLayout.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.item_img1, "field 'img1'", ImageView.class);
    target.detailTxt1 = Utils.findRequiredViewAsType(source, R.id.item_detail1, "field 'detailTxt1'", TextView.class);
    target.jiageTxt1 = Utils.findRequiredViewAsType(source, R.id.item_jiage1, "field 'jiageTxt1'", TextView.class);
    target.yuanjiaTxt1 = Utils.findRequiredViewAsType(source, R.id.item_yuanjia1, "field 'yuanjiaTxt1'", TextView.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.item_layout2, "field 'layout2'", LinearLayout.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.item_img2, "field 'img2'", ImageView.class);
    target.detailTxt2 = Utils.findRequiredViewAsType(source, R.id.item_detail2, "field 'detailTxt2'", TextView.class);
    target.jiageTxt2 = Utils.findRequiredViewAsType(source, R.id.item_jiage2, "field 'jiageTxt2'", TextView.class);
    target.yuanjiaTxt2 = Utils.findRequiredViewAsType(source, R.id.item_yuanjia2, "field 'yuanjiaTxt2'", TextView.class);
    target.icon1 = Utils.findRequiredViewAsType(source, R.id.shop_goumai_icon1, "field 'icon1'", ImageView.class);
    target.icon2 = Utils.findRequiredViewAsType(source, R.id.shop_goumai_icon2, "field 'icon2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopTuiJianItemAdapter.ViewHoder target = this.target;
    // A second unbind call, or any call after the first, fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout1 = null;
    target.img1 = null;
    target.detailTxt1 = null;
    target.jiageTxt1 = null;
    target.yuanjiaTxt1 = null;
    target.layout2 = null;
    target.img2 = null;
    target.detailTxt2 = null;
    target.jiageTxt2 = null;
    target.yuanjiaTxt2 = null;
    target.icon1 = null;
    target.icon2 = null;
  }
}
