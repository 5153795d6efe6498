/*
 * Wires the ten row views of a WkthistroylistAdapter.ViewHoder to the views found in an inflated
 * history row, and clears them again. The constructor looks up each id under source and assigns
 * the view straight to the holder's package-visible field. Butter Knife's findRequired helpers
 * fail with an exception naming the field if an id is missing or the view has the wrong type.
 * unbind may be called once per binding: it nulls every field and then the stored target.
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

public class WkthistroylistAdapter$ViewHoder_ViewBinding<T extends WkthistroylistAdapter.ViewHoder> implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, which is how a second unbind is detected.
   */
  protected T target;

  @UiThread
  public WkthistroylistAdapter$ViewHoder_ViewBinding(T target, View source) {
    this.target = target;

    target.itemimg = Utils.findRequiredViewAsType(source, R.id.wuwei_history_img, "field 'itemimg'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.wuwei_history_title, "field 'title'", TextView.class);
    target.itemtitle = Utils.findRequiredViewAsType(source, R.id.wuwei_history_itemtitle, "field 'itemtitle'", TextView.class);
    target.peoplestudy = Utils.findRequiredViewAsType(source, R.id.wuwei_history_people, "field 'peoplestudy'", TextView.class);
    target.classtype = Utils.findRequiredViewAsType(source, R.id.wuwei_history_fenlei, "field 'classtype'", TextView.class);
    // The separator is declared as a plain View, so this lookup needs no type check or cast.
    target.line = Utils.findRequiredView(source, R.id.wuwei_history_line, "field 'line'");
    target.wktBtn = Utils.findRequiredViewAsType(source, R.id.wkt_yuyue_btn, "field 'wktBtn'", TextView.class);
    target.wktHistroylayout = Utils.findRequiredViewAsType(source, R.id.wuwei_wkt_histroy_layout, "field 'wktHistroylayout'", LinearLayout.class);
    target.wktYuyuelayot = Utils.findRequiredViewAsType(source, R.id.wuwei_wkt_yuyue_layot, "field 'wktYuyuelayot'", LinearLayout.class);
    target.yuyueTime = Utils.findRequiredViewAsType(source, R.id.wuwei_kechen_time, "field 'yuyueTime'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A repeat unbind arrives here with target already null and throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemimg = null;
    target.title = null;
    target.itemtitle = null;
    target.peoplestudy = null;
    target.classtype = null;
    target.line = null;
    target.wktBtn = null;
    target.wktHistroylayout = null;
    target.wktYuyuelayot = null;
    target.yuyueTime = null;

    this.target = null;
  }
}
