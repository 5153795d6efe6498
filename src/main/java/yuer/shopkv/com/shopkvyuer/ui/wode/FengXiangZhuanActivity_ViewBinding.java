/*
 * Binds FengXiangZhuanActivity's views. The constructor finds three required views in the source
 * view, stores them in the activity's fields and connects the return button to onclick through a
 * debouncing click listener. unbind() nulls those fields, removes the listener and clears the
 * target, so it can run only once per binding.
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
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshExpandableListView;

public class FengXiangZhuanActivity_ViewBinding<T extends FengXiangZhuanActivity> implements Unbinder {
  protected T target;

  private View returnBtnView;

  @UiThread
  public FengXiangZhuanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing, and castView checks that the view is an
    // ImageButton.
    target.returnBtn = Utils.castView(view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'"), R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    // The view is kept so that unbind can remove its click listener later.
    returnBtnView = view;
    // The debouncing listener ignores rapid repeat clicks before calling the activity's onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.pullZhuanList = Utils.findRequiredViewAsType(source, R.id.zhuan_list, "field 'pullZhuanList'", PullToRefreshExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.returnBtn = null;
    target.titleTxt = null;
    target.pullZhuanList = null;

    returnBtnView.setOnClickListener(null);
    returnBtnView = null;

    this.target = null;
  }
}
