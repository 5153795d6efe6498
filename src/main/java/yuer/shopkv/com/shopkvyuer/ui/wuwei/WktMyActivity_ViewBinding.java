/*
 * Connects WktMyActivity's returnBtn, titleTxt and pullListview fields to their views by id, and
 * sends return-button clicks to the activity's onclick through a debouncing listener. All lookups
 * happen in the constructor; unbind clears the same fields and removes the listener, and the
 * binding cannot be unbound twice.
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

public class WktMyActivity_ViewBinding implements Unbinder {
  private WktMyActivity target;

  private View returnBtnView;

  @UiThread
  public WktMyActivity_ViewBinding(WktMyActivity target) {
    // Looks views up from the window's decor view, so the activity's content must be in place
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WktMyActivity_ViewBinding(final WktMyActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing, with this text naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    // Held only so unbind can remove the click listener.
    returnBtnView = view;
    // Clicks arriving before the listener re-enables itself after the previous one are ignored, so
    // a quick double tap reaches onclick once.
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
    WktMyActivity target = this.target;
    // Throws on a repeated unbind, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.pullListview = null;

    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
  }
}
