/*
 * Binds the four item rows of WktTypeFragment's view into numbered fields; each row is a
 * LinearLayout, an ImageView and a TextView under the ids item1 to item4. Only the two-argument
 * constructor exists, so the caller must pass the fragment's root view as source. No click
 * listeners are set.
 */
package yuer.shopkv.com.shopkvyuer.ui.wuwei;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class WktTypeFragment_ViewBinding implements Unbinder {
  private WktTypeFragment target;

  /**
   * Each row is looked up as layout, image, text in that order. A missing id or a wrong type
   * throws IllegalStateException and leaves the later fields unset.
   */
  @UiThread
  public WktTypeFragment_ViewBinding(WktTypeFragment target, View source) {
    this.target = target;

    target.layout1 = Utils.findRequiredViewAsType(source, R.id.item1_layout, "field 'layout1'", LinearLayout.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.item1_img, "field 'img1'", ImageView.class);
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.item1_txt, "field 'txt1'", TextView.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.item2_layout, "field 'layout2'", LinearLayout.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.item2_img, "field 'img2'", ImageView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.item2_txt, "field 'txt2'", TextView.class);
    target.layout3 = Utils.findRequiredViewAsType(source, R.id.item3_layout, "field 'layout3'", LinearLayout.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.item3_img, "field 'img3'", ImageView.class);
    target.txt3 = Utils.findRequiredViewAsType(source, R.id.item3_txt, "field 'txt3'", TextView.class);
    target.layout4 = Utils.findRequiredViewAsType(source, R.id.item4_layout, "field 'layout4'", LinearLayout.class);
    target.img4 = Utils.findRequiredViewAsType(source, R.id.item4_img, "field 'img4'", ImageView.class);
    target.txt4 = Utils.findRequiredViewAsType(source, R.id.item4_txt, "field 'txt4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WktTypeFragment target = this.target;
    // Nulling target before the fields makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With no listeners to remove, unbind only clears the twelve view fields.
    target.layout1 = null;
    target.img1 = null;
    target.txt1 = null;
    target.layout2 = null;
    target.img2 = null;
    target.txt2 = null;
    target.layout3 = null;
    target.img3 = null;
    target.txt3 = null;
    target.layout4 = null;
    target.img4 = null;
    target.txt4 = null;
  }
}
