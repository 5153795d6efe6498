/*
 * Wires a FendaTuanduiActivity to its layout. The constructor looks up six required views by id
 * and stores them in the activity's fields. It then attaches debounced click listeners to two
 * buttons, and both forward the clicked View to the activity's onclick, which has to tell them
 * apart by id. unbind reverses this work and can run only once per binding.
 */
package yuer.shopkv.com.shopkvyuer.ui.zhensuo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import yuer.shopkv.com.shopkvyuer.R;

public class FendaTuanduiActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only until unbind; a null value afterwards marks the binding as cleared.
   */
  private FendaTuanduiActivity target;

  private View view2131296612;

  private View view2131296609;

  @UiThread
  public FendaTuanduiActivity_ViewBinding(FendaTuanduiActivity target) {
    // Searches the whole window's decor view, so the content view must already be set or each
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FendaTuanduiActivity_ViewBinding(final FendaTuanduiActivity target, View source) {
    this.target = target;

    View view;
    target.tuanduiTitle = Utils.findRequiredViewAsType(source, R.id.fenda_tuandui_title, "field 'tuanduiTitle'", TextView.class);
    target.tuanduiItem = Utils.findRequiredViewAsType(source, R.id.fenda_tuandui_item, "field 'tuanduiItem'", TextView.class);
    target.tuanduiWen = Utils.findRequiredViewAsType(source, R.id.fenda_tuandui_wen, "field 'tuanduiWen'", TextView.class);
    target.tuanduiName = Utils.findRequiredViewAsType(source, R.id.fenda_tuandui_name, "field 'tuanduiName'", TextView.class);
    target.tuanduiZC = Utils.findRequiredViewAsType(source, R.id.fenda_tuandui_zhichang, "field 'tuanduiZC'", TextView.class);
    target.tuanduiImg = Utils.findRequiredViewAsType(source, R.id.fenda_tuandui_img, "field 'tuanduiImg'", RoundedImageView.class);
    // Click-only view: it is not stored on the activity, but it is kept here so unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.fenda_tuandui_yes, "method 'onclick'");
    view2131296612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fenda_tuandui_no, "method 'onclick'");
    view2131296609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FendaTuanduiActivity target = this.target;
    // A second call finds target already null and fails here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tuanduiTitle = null;
    target.tuanduiItem = null;
    target.tuanduiWen = null;
    target.tuanduiName = null;
    target.tuanduiZC = null;
    target.tuanduiImg = null;

    // Removing each listener drops the anonymous class's captured reference to the activity from a
    // view that may outlive it.
    view2131296612.setOnClickListener(null);
    view2131296612 = null;
    view2131296609.setOnClickListener(null);
    view2131296609 = null;
  }
}
