/*
 * Connects the fields of WktziXunlistAdapter.ViewHoder to the views of an inflated row, and clears
 * them again on unbind. The constructor looks up each id and checks its type through ButterKnife's
 * Utils, failing if a required view is absent; the string passed with each id names the field in
 * that failure message. unbind() nulls the target and its fields, and a second call throws
 * IllegalStateException because the target is already null.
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

public class WktziXunlistAdapter$ViewHoder_ViewBinding implements Unbinder {
  private WktziXunlistAdapter.ViewHoder target;

  @UiThread
  public WktziXunlistAdapter$ViewHoder_ViewBinding(WktziXunlistAdapter.ViewHoder target,
      View source) {
    this.target = target;

    target.itemimg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'itemimg'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'title'", TextView.class);
    target.newImg = Utils.findRequiredViewAsType(source, R.id.item_img_icon, "field 'newImg'", ImageView.class);
    target.vedioImg = Utils.findRequiredViewAsType(source, R.id.item_img_bottom, "field 'vedioImg'", ImageView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WktziXunlistAdapter.ViewHoder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemimg = null;
    target.title = null;
    target.newImg = null;
    target.vedioImg = null;
    target.line = null;
  }
}
