/*
 * Binds the six row views of a WktnoticeAdapter.ViewHoder to an inflated notice row and clears
 * them on unbind. A missing id or a wrong view type makes the constructor fail. unbind throws if
 * it is called a second time on the same binding.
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

public class WktnoticeAdapter$ViewHoder_ViewBinding<T extends WktnoticeAdapter.ViewHoder> implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public WktnoticeAdapter$ViewHoder_ViewBinding(T target, View source) {
    this.target = target;

    target.itemimg = Utils.findRequiredViewAsType(source, R.id.wuwei_kechen_img, "field 'itemimg'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.wuwei_kechen_title, "field 'title'", TextView.class);
    target.itemtitle = Utils.findRequiredViewAsType(source, R.id.wuwei_kechen_itemtitle, "field 'itemtitle'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.wuwei_kechen_time, "field 'time'", TextView.class);
    // Unlike the other ids, this one has the generic name R.id.line, and the view is kept as a
    // plain View.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.btntxt = Utils.findRequiredViewAsType(source, R.id.wkt_yuyue_btn, "field 'btntxt'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemimg = null;
    target.title = null;
    target.itemtitle = null;
    target.time = null;
    target.line = null;
    target.btntxt = null;

    this.target = null;
  }
}
