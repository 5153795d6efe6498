/*
 * Connects YimiaoActivity's annotated fields to the views in its layout and forwards return-button
 * clicks to its onclick method; unbind reverses both.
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
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshExpandableListView;

public class YimiaoActivity_ViewBinding implements Unbinder {
  private YimiaoActivity target;

  private View titleReturnBtnView;

  /**
   * Looks views up from the window's decor view, so the activity's layout must already be set.
   */
  @UiThread
  public YimiaoActivity_ViewBinding(YimiaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YimiaoActivity_ViewBinding(final YimiaoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout. The view is kept so that
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    titleReturnBtnView = view;
    // The debouncing listener drops a click that comes too soon after another, then calls onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.pullListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'pullListView'", PullToRefreshExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YimiaoActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.pullListView = null;

    titleReturnBtnView.setOnClickListener(null);
    titleReturnBtnView = null;
  }
}
