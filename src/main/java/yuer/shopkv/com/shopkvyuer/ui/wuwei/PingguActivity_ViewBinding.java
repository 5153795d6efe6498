/*
 * Fills PingguActivity's return button, title text and list view fields from a root view and sends
 * return-button clicks to onclick. unbind clears the fields and that listener once; a second call
 * throws.
 */
package yuer.shopkv.com.shopkvyuer.ui.wuwei;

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

public class PingguActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it to detect a repeated call.
   */
  private PingguActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View returnBtnView;

  @UiThread
  public PingguActivity_ViewBinding(PingguActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PingguActivity_ViewBinding(final PingguActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    returnBtnView = view;
    // Repeated quick taps are debounced before onclick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PingguActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, the activity holds no references to these views.
    target.returnBtn = null;
    target.titleTxt = null;
    target.listView = null;

    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
  }
}
