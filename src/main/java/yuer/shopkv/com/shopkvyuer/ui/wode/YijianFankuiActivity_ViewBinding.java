/*
 * Connects YijianFankuiActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up each required view, stores it in the activity field, and routes both button
 * clicks to onclick through debouncing listeners. unbind reverses this by nulling the fields and
 * detaching the listeners, and it may be called only once.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

public class YijianFankuiActivity_ViewBinding implements Unbinder {
  private YijianFankuiActivity target;

  private View viewSubmitBtn;

  private View viewTitleReturnBtn;

  @UiThread
  public YijianFankuiActivity_ViewBinding(YijianFankuiActivity target) {
    // Without an explicit root, views are searched in the window's decor view, so the content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YijianFankuiActivity_ViewBinding(final YijianFankuiActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and method, so a missing view can be traced to the binding
    // that needed it.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    // Kept only so unbind can remove the listener.
    viewTitleReturnBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.pullListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'pullListview'", PullToRefreshListView.class);
    target.msgEdit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'msgEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onclick'");
    viewSubmitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YijianFankuiActivity target = this.target;
    // A second call fails here because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity callbacks that run after this point see these fields as null.
    target.returnBtn = null;
    target.titleTxt = null;
    target.pullListview = null;
    target.msgEdit = null;

    viewTitleReturnBtn.setOnClickListener(null);
    viewTitleReturnBtn = null;
    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
  }
}
