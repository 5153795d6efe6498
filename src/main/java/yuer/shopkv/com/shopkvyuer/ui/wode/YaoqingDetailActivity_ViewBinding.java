/*
 * Binds YaoqingDetailActivity's return button, title text and a ListView, with one debounced
 * listener that sends return-button clicks to target.onclick; unbind() clears the three fields and
 * that listener once and throws if called again.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class YaoqingDetailActivity_ViewBinding implements Unbinder {
  private YaoqingDetailActivity target;

  /**
   * Kept so unbind() can detach the listener after target.returnBtn has been nulled.
   */
  private View titleReturnBtnView;

  @UiThread
  public YaoqingDetailActivity_ViewBinding(YaoqingDetailActivity target) {
    // The decor view is searched, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YaoqingDetailActivity_ViewBinding(final YaoqingDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    titleReturnBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    // The list is only looked up and cast to ListView; no adapter or listener is attached here.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YaoqingDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.listview = null;

    // Only the return button had a listener, so it is the only view to detach.
    titleReturnBtnView.setOnClickListener(null);
    titleReturnBtnView = null;
  }
}
