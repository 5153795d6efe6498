/*
 * Binds YaoqingmaDuiquActivity's title bar, an EditText and a submit button. The return and submit
 * buttons both send their clicks to the same target.onclick, which receives the clicked view; the
 * edit box is bound with no listener. unbind() nulls the three activity fields, then detaches both
 * listeners, and may run only once.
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

public class YaoqingmaDuiquActivity_ViewBinding implements Unbinder {
  private YaoqingmaDuiquActivity target;

  private View titleReturnBtnView;
  /**
   * The submit button has no activity field; this reference is what unbind() uses to remove its
   * listener.
   */
  private View yaoqingmaduiquSubmitBtnView;

  @UiThread
  public YaoqingmaDuiquActivity_ViewBinding(YaoqingmaDuiquActivity target) {
    // Needs the content view in place, since lookups search the decor view and throw at the first
    // absent id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YaoqingmaDuiquActivity_ViewBinding(final YaoqingmaDuiquActivity target, View source) {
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
    // castView throws IllegalStateException naming yaoqingmaEdit unless the view at
    // yaoqingmaduiqu_edit is an EditText.
    target.yaoqingmaEdit = Utils.findRequiredViewAsType(source, R.id.yaoqingmaduiqu_edit, "field 'yaoqingmaEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.yaoqingmaduiqu_submit_btn, "method 'onclick'");
    yaoqingmaduiquSubmitBtnView = view;
    // Debounced: while the shared enabled flag is off, a repeated tap on submit or return is
    // dropped, not queued.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YaoqingmaDuiquActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.yaoqingmaEdit = null;

    // Both listeners captured the activity, so both are removed before their references are
    // cleared.
    titleReturnBtnView.setOnClickListener(null);
    titleReturnBtnView = null;
    yaoqingmaduiquSubmitBtnView.setOnClickListener(null);
    yaoqingmaduiquSubmitBtnView = null;
  }
}
