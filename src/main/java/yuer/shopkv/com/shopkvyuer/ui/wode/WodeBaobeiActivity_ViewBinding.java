/*
 * Binds the return button, title text and pull-to-refresh list of the baby list screen under a
 * given root, which defaults to the decor view, and fails on any missing or mistyped view.
 * Debounced clicks on the return button go to the activity's onclick. unbind may run only once; it
 * nulls the three fields and detaches that listener.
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

public class WodeBaobeiActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second call throws.
   */
  private WodeBaobeiActivity target;

  /**
   * The return button, kept only to remove its listener on unbind.
   */
  private View view2131297387;

  @UiThread
  public WodeBaobeiActivity_ViewBinding(WodeBaobeiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WodeBaobeiActivity_ViewBinding(final WodeBaobeiActivity target, View source) {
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
    WodeBaobeiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.pullListview = null;

    // Detaching the listener means the button no longer references the activity through the
    // anonymous class.
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
  }
}
