/*
 * Connects YiyuanActivity to its title bar and list views and routes return-button clicks to its
 * onclick. The one-argument constructor searches the window's decor view. The two-argument
 * constructor searches any given source. returnBtnView is kept so unbind can detach the click
 * listener it set. unbind clears every bound field.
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

public class YiyuanActivity_ViewBinding implements Unbinder {
  private YiyuanActivity target;

  private View returnBtnView;

  @UiThread
  public YiyuanActivity_ViewBinding(YiyuanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YiyuanActivity_ViewBinding(final YiyuanActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the returnBtn field and the click binding, hence the combined
    // description used in a failure message.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    returnBtnView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still being
    // handled, so rapid taps call onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.pulllistview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'pulllistview'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YiyuanActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.pulllistview = null;

    // Detaching the listener stops later clicks from reaching the activity after the bindings are
    // cleared.
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
  }
}
