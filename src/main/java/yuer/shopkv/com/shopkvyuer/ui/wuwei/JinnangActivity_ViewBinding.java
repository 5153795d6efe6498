/*
 * Binds JinnangActivity's return button, title text, a ListView and a submit button. Both buttons
 * are stored in activity fields and both get debounced listeners that pass the clicked view to
 * target.onclick. unbind() nulls the four fields, then detaches both listeners through the
 * references kept here, and may run only once.
 */
package yuer.shopkv.com.shopkvyuer.ui.wuwei;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class JinnangActivity_ViewBinding implements Unbinder {
  private JinnangActivity target;

  /**
   * Kept because target.returnBtn is nulled before the listener is removed in unbind().
   */
  private View titleReturnBtnView;
  /**
   * Likewise mirrors target.submitBtn, so the submit listener can be removed after that field is
   * cleared.
   */
  private View submitBtnView;

  @UiThread
  public JinnangActivity_ViewBinding(JinnangActivity target) {
    // The decor view is searched, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JinnangActivity_ViewBinding(final JinnangActivity target, View source) {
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
    // Lookup only; no adapter or item listener is set on the list here.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onclick'");
    // submit_btn must be a Button or subclass; castView throws IllegalStateException naming
    // submitBtn otherwise.
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    submitBtnView = view;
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
    JinnangActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.listview = null;
    target.submitBtn = null;

    // Removing both listeners drops the views' captured references to the activity.
    titleReturnBtnView.setOnClickListener(null);
    titleReturnBtnView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
