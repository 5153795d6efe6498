/*
 * Binds an activity's return button, title text and pull-to-refresh list to its fields, finding
 * each view by id under a root view and failing with the quoted field name if a view is missing or
 * has the wrong type. Taps on the return button go through a debouncing listener to the activity's
 * onclick. unbind may run only once; it clears the field references and the click listener.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

public class SixinDetail2Activity_ViewBinding implements Unbinder {
  private SixinDetail2Activity target;

  /**
   * Held only so that unbind can remove the click listener set on the return button.
   */
  private View view2131297387;

  @UiThread
  public SixinDetail2Activity_ViewBinding(SixinDetail2Activity target) {
    // Uses the window's decor view as the root, so the content view must already be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SixinDetail2Activity_ViewBinding(final SixinDetail2Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    view2131297387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.pullListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'pullListview'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SixinDetail2Activity target = this.target;
    // A second call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.pullListview = null;

    view2131297387.setOnClickListener(null);
    view2131297387 = null;
  }
}
