/*
 * Sets the four LinearLayout fields of YishengFragment from a view, and unbind nulls them again.
 */
package yuer.shopkv.com.shopkvyuer.ui.zhensuo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public final class YishengFragment_ViewBinding implements Unbinder {
  private YishengFragment target;
  
  @UiThread
  public YishengFragment_ViewBinding(YishengFragment target, View view) {
    this.target = target;
    // Each lookup throws if its id is missing under view or the view is not a LinearLayout.
    target.yishengLayout1 = Utils.findRequiredViewAsType(view, R.id.zhensuo_yisheng_layout1, "field 'yishengLayout1'", LinearLayout.class);
    target.yishengLayout2 = Utils.findRequiredViewAsType(view, R.id.zhensuo_yisheng_layout2, "field 'yishengLayout2'", LinearLayout.class);
    target.yishengLayout3 = Utils.findRequiredViewAsType(view, R.id.zhensuo_yisheng_layout3, "field 'yishengLayout3'", LinearLayout.class);
    target.yishengLayout4 = Utils.findRequiredViewAsType(view, R.id.zhensuo_yisheng_layout4, "field 'yishengLayout4'", LinearLayout.class);
  }
  
  @Override
  public void unbind() {
    YishengFragment yishengFragment = this.target;
    // A repeated unbind throws here, because target was nulled by the first call.
    if (yishengFragment == null)
      throw new IllegalStateException("Bindings already cleared."); 
    // target is cleared before the fields, while the local copy is still used to null them.
    this.target = null;
    yishengFragment.yishengLayout1 = null;
    yishengFragment.yishengLayout2 = null;
    yishengFragment.yishengLayout3 = null;
    yishengFragment.yishengLayout4 = null;
  }
}
