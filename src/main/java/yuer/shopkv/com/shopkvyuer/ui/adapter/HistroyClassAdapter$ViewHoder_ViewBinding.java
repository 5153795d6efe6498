/*
 * Connects the ten view fields of HistroyClassAdapter.ViewHoder to views in a row layout, and
 * later clears them. ButterKnife.bind, called in the holder's constructor, reaches the constructor
 * here; it looks up each view by id and casts it to the field's type. unbind sets every field and
 * the stored target to null. A second unbind throws, so each binding can be cleared once.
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

public class HistroyClassAdapter$ViewHoder_ViewBinding<T extends HistroyClassAdapter.ViewHoder> implements Unbinder {
  /**
   * Kept so unbind can clear the same holder; it becomes null once unbind has run.
   */
  protected T target;

  @UiThread
  public HistroyClassAdapter$ViewHoder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // field name is used in that error message.
    target.title = Utils.findRequiredViewAsType(source, R.id.wuwei_history_title, "field 'title'", TextView.class);
    target.itemtitle = Utils.findRequiredViewAsType(source, R.id.wuwei_history_itemtitle, "field 'itemtitle'", TextView.class);
    target.fenlei = Utils.findRequiredViewAsType(source, R.id.wuwei_history_fenlei, "field 'fenlei'", TextView.class);
    target.study = Utils.findRequiredViewAsType(source, R.id.wuwei_history_people, "field 'study'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.wuwei_history_img, "field 'img'", ImageView.class);
    // line is declared as a plain View, so it is found without a type check.
    target.line = Utils.findRequiredView(source, R.id.wuwei_history_line, "field 'line'");
    target.wktBtn = Utils.findRequiredViewAsType(source, R.id.wkt_yuyue_btn, "field 'wktBtn'", TextView.class);
    target.wktHistroylayout = Utils.findRequiredViewAsType(source, R.id.wuwei_wkt_histroy_layout, "field 'wktHistroylayout'", LinearLayout.class);
    target.wktYuyuelayot = Utils.findRequiredViewAsType(source, R.id.wuwei_wkt_yuyue_layot, "field 'wktYuyuelayot'", LinearLayout.class);
    target.yuyueTime = Utils.findRequiredViewAsType(source, R.id.wuwei_kechen_time, "field 'yuyueTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.itemtitle = null;
    target.fenlei = null;
    target.study = null;
    target.img = null;
    target.line = null;
    target.wktBtn = null;
    target.wktHistroylayout = null;
    target.wktYuyuelayot = null;
    target.yuyueTime = null;

    // Clearing target last is what makes the next unbind call throw.
    this.target = null;
  }
}
