/*
 * Fills RichengFragment's seven date-layout fields by looking up views by id in the inflated page,
 * and clears them again on unbind. Each lookup checks that a view with that id exists and has the
 * LinearLayout type. unbind may be called only once: after it runs, the stored target is null and
 * a second call throws.
 */
package yuer.shopkv.com.shopkvyuer.ui.zhensuo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public final class RichengFragment_ViewBinding implements Unbinder {
  private RichengFragment target;

  @UiThread
  public RichengFragment_ViewBinding(RichengFragment target, View source) {
    this.target = target;

    target.dateLayout1 = Utils.findRequiredViewAsType(source, R.id.zhensuo_date_layout1, "field 'dateLayout1'", LinearLayout.class);
    target.dateLayout2 = Utils.findRequiredViewAsType(source, R.id.zhensuo_date_layout2, "field 'dateLayout2'", LinearLayout.class);
    target.dateLayout3 = Utils.findRequiredViewAsType(source, R.id.zhensuo_date_layout3, "field 'dateLayout3'", LinearLayout.class);
    target.dateLayout4 = Utils.findRequiredViewAsType(source, R.id.zhensuo_date_layout4, "field 'dateLayout4'", LinearLayout.class);
    target.dateLayout5 = Utils.findRequiredViewAsType(source, R.id.zhensuo_date_layout5, "field 'dateLayout5'", LinearLayout.class);
    target.dateLayout6 = Utils.findRequiredViewAsType(source, R.id.zhensuo_date_layout6, "field 'dateLayout6'", LinearLayout.class);
    target.dateLayout7 = Utils.findRequiredViewAsType(source, R.id.zhensuo_date_layout7, "field 'dateLayout7'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RichengFragment target = this.target;
    // The target is nulled before the fields are cleared, so a repeated unbind fails fast instead
    // of clearing a fragment twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateLayout1 = null;
    target.dateLayout2 = null;
    target.dateLayout3 = null;
    target.dateLayout4 = null;
    target.dateLayout5 = null;
    target.dateLayout6 = null;
    target.dateLayout7 = null;
  }
}
