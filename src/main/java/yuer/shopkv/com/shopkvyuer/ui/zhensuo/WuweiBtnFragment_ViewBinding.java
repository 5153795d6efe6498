/*
 * Connects WuweiBtnFragment to its four tile layouts within a given view and later disconnects
 * them. The constructor assigns each field through a required lookup. unbind clears them.
 */
package yuer.shopkv.com.shopkvyuer.ui.zhensuo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public final class WuweiBtnFragment_ViewBinding implements Unbinder {
  private WuweiBtnFragment target;

  @UiThread
  public WuweiBtnFragment_ViewBinding(WuweiBtnFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a LinearLayout, so a
    // layout without all four tiles fails here.
    target.btnLayout1 = Utils.findRequiredViewAsType(source, R.id.wuwei_btn_layout1, "field 'btnLayout1'", LinearLayout.class);
    target.btnLayout2 = Utils.findRequiredViewAsType(source, R.id.wuwei_btn_layout2, "field 'btnLayout2'", LinearLayout.class);
    target.btnLayout3 = Utils.findRequiredViewAsType(source, R.id.wuwei_btn_layout3, "field 'btnLayout3'", LinearLayout.class);
    target.btnLayout4 = Utils.findRequiredViewAsType(source, R.id.wuwei_btn_layout4, "field 'btnLayout4'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WuweiBtnFragment target = this.target;
    // Clearing target first makes a second unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLayout1 = null;
    target.btnLayout2 = null;
    target.btnLayout3 = null;
    target.btnLayout4 = null;
  }
}
