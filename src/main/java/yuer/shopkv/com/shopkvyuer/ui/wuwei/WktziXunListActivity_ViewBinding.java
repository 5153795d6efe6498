package yuer.shopkv.com.shopkvyuer.ui.wuwei;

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

/**
 * Binds WktziXunListActivity's return button, title text and pull-to-refresh list to its fields
 * and routes return-button clicks to its onclick(View). Only the return button gets a listener, so
 * it is the one view kept here for unbind() to detach.
 */
public class WktziXunListActivity_ViewBinding implements Unbinder {
  private WktziXunListActivity target;

  private View view2131297387;

  @UiThread
  public WktziXunListActivity_ViewBinding(WktziXunListActivity target) {
    // Searches from the window's decor view, so views anywhere in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WktziXunListActivity_ViewBinding(final WktziXunListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    view2131297387 = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous one is
    // handled, so the activity is not asked to finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    // The type check fails at bind time if the listview id is not a PullToRefreshListView.
    target.pullListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'pullListview'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WktziXunListActivity target = this.target;
    // A second unbind() throws here; the activity checks pullListview for null, since it is
    // cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.pullListview = null;

    // Detaching the listener drops the view's reference back to the activity through the anonymous
    // handler.
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
  }
}
