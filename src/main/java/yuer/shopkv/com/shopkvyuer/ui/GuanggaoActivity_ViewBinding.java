/*
 * Butter Knife binder for GuanggaoActivity. The constructor finds the ad image and both close
 * views in the source view and assigns guanggaoImg. It routes clicks from all three to
 * target.onclick through DebouncingOnClickListener. unbind removes those listeners and drops the
 * references, and may run only once.
 */
package yuer.shopkv.com.shopkvyuer.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class GuanggaoActivity_ViewBinding implements Unbinder {
  private GuanggaoActivity target;

  private View view2131296675;

  private View view2131296441;

  private View view2131296442;

  @UiThread
  public GuanggaoActivity_ViewBinding(GuanggaoActivity target) {
    // With no source given, the activity's decor view is searched, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuanggaoActivity_ViewBinding(final GuanggaoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description names the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.guanggao_img, "field 'guanggaoImg' and method 'onclick'");
    target.guanggaoImg = Utils.castView(view, R.id.guanggao_img, "field 'guanggaoImg'", ImageView.class);
    view2131296675 = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the first one has been
    // handled, so a quick double tap cannot call onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_layout, "method 'onclick'");
    view2131296441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_layout_btn, "method 'onclick'");
    view2131296442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuanggaoActivity target = this.target;
    // target is cleared right after this check, so a second unbind call always reaches this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guanggaoImg = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer hold the activity.
    view2131296675.setOnClickListener(null);
    view2131296675 = null;
    view2131296441.setOnClickListener(null);
    view2131296441 = null;
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
  }
}
