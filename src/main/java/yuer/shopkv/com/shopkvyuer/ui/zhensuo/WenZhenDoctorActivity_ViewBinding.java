/*
 * Fills the return button, title text and pull-to-refresh list fields of a WenZhenDoctorActivity
 * from a root view, and sends return-button clicks to its onclick method. unbind nulls those three
 * fields and detaches the listener, and it may run only once.
 */
package yuer.shopkv.com.shopkvyuer.ui.zhensuo;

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

public class WenZhenDoctorActivity_ViewBinding implements Unbinder {
  private WenZhenDoctorActivity target;

  private View view2131297387;

  /**
   * Searches the window's decor view, so the content view must already be set.
   */
  @UiThread
  public WenZhenDoctorActivity_ViewBinding(WenZhenDoctorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WenZhenDoctorActivity_ViewBinding(final WenZhenDoctorActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the id is absent or the view is not an ImageButton.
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
    WenZhenDoctorActivity target = this.target;
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.pullListview = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
  }
}
