/*
 * Binds the activity's return button, title text and pull-to-refresh list to its fields, and sends
 * the button's clicks to onclick. The one-argument constructor looks up the views under the
 * window's decor view. unbind nulls those fields and removes the click listener, and a second call
 * throws.
 */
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

public class WktNoticeActivity_ViewBinding implements Unbinder {
  private WktNoticeActivity target;

  private View returnBtnView;

  @UiThread
  public WktNoticeActivity_ViewBinding(WktNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WktNoticeActivity_ViewBinding(final WktNoticeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent. The description string only names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    returnBtnView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives right after one already
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.pullListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'pullListview'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WktNoticeActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.pullListview = null;

    // The listener is removed so the button no longer holds a reference to the activity.
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
  }
}
