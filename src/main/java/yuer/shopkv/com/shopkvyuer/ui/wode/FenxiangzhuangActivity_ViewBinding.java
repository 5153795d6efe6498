/*
 * Binds FenxiangzhuangActivity's two text fields and five clickable views, and undoes this in
 * unbind. The constructor assigns fenxiangtitle and fanlitxt by id with a TextView type check. It
 * then gives clear_layout, both items, clear_layout_btn and layout a debouncing listener that
 * passes the clicked view to target.onclick, and keeps each view in a field. unbind clears the
 * activity's fields and every listener. It can run once, because a second call sees target null
 * and throws IllegalStateException.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class FenxiangzhuangActivity_ViewBinding implements Unbinder {
  private FenxiangzhuangActivity target;

  private View view2131296441;

  private View view2131296444;

  private View view2131296443;

  private View view2131296442;

  private View view2131296803;

  @UiThread
  public FenxiangzhuangActivity_ViewBinding(FenxiangzhuangActivity target) {
    // The one-argument form searches the whole window, so it must run after setContentView has
    // inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FenxiangzhuangActivity_ViewBinding(final FenxiangzhuangActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the id is missing or the view is not a
    // TextView.
    target.fenxiangtitle = Utils.findRequiredViewAsType(source, R.id.fenxiang_zhuan_title, "field 'fenxiangtitle'", TextView.class);
    target.fanlitxt = Utils.findRequiredViewAsType(source, R.id.fanli_txt, "field 'fanlitxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clear_layout, "method 'onclick'");
    view2131296441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_layout_item1, "method 'onclick'");
    view2131296443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_layout_item2, "method 'onclick'");
    view2131296444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_layout_btn, "method 'onclick'");
    view2131296442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout, "method 'onclick'");
    view2131296803 = view;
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
    // Kept in a local so the activity's fields can still be cleared after this.target is set to
    // null.
    FenxiangzhuangActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fenxiangtitle = null;
    target.fanlitxt = null;

    // Removing the listeners breaks the reference from each view back to the activity.
    view2131296441.setOnClickListener(null);
    view2131296441 = null;
    view2131296444.setOnClickListener(null);
    view2131296444 = null;
    view2131296443.setOnClickListener(null);
    view2131296443 = null;
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
    view2131296803.setOnClickListener(null);
    view2131296803 = null;
  }
}
