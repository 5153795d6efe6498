/*
 * Binds WodeYishengActivity's annotated view fields and its return-button click handler to views
 * found by id, and clears them again in unbind. The constructor must run after the activity's
 * layout is in place, because every lookup is required and fails when an id is absent.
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

public class WodeYishengActivity_ViewBinding implements Unbinder {
  private WodeYishengActivity target;

  private View view7f09046b;

  @UiThread
  public WodeYishengActivity_ViewBinding(WodeYishengActivity target) {
    // Searches the activity's whole decor view, so each bound id may sit anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WodeYishengActivity_ViewBinding(final WodeYishengActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, naming the field and method in the message;
    // the view is kept so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    view7f09046b = view;
    // Clicks reach onclick through ButterKnife's debouncing listener, which filters rapid repeated
    // taps.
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
    WodeYishengActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the target reference is cleared on
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.pullListview = null;

    view7f09046b.setOnClickListener(null);
    view7f09046b = null;
  }
}
