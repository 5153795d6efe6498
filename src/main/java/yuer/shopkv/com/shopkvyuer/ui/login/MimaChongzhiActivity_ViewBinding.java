/*
 * Binds MimaChongzhiActivity's title bar, its two new-password inputs and its submit button with
 * ButterKnife. Clicks on both buttons go to the activity's single onclick method. unbind reverses
 * the binding once, nulling the fields and detaching the listeners.
 */
package yuer.shopkv.com.shopkvyuer.ui.login;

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

public class MimaChongzhiActivity_ViewBinding implements Unbinder {
  private MimaChongzhiActivity target;

  private View titleReturnBtnView;
  private View mimaChongzhiSubmitBtnView;

  @UiThread
  public MimaChongzhiActivity_ViewBinding(MimaChongzhiActivity target) {
    // Uses the decor view as the search root, so call it after setContentView; a missing id throws
    // from findRequiredView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MimaChongzhiActivity_ViewBinding(final MimaChongzhiActivity target, View source) {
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
    // Both password inputs are required; if the layout lacks either one, or holds another view
    // type under its id, binding throws.
    target.newPasswordEdit = Utils.findRequiredViewAsType(source, R.id.mima_chongzhi_new_password, "field 'newPasswordEdit'", EditText.class);
    target.newPasswordEdit2 = Utils.findRequiredViewAsType(source, R.id.mima_chongzhi_new_password2, "field 'newPasswordEdit2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mima_chongzhi_submit_btn, "method 'onclick'");
    mimaChongzhiSubmitBtnView = view;
    // Debounced, so a repeat tap on submit that arrives before the previous click has been
    // released is dropped and onclick does not run twice.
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
    MimaChongzhiActivity target = this.target;
    // The first call left target null, so a second unbind stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.newPasswordEdit = null;
    target.newPasswordEdit2 = null;

    // Detaching the listeners releases their hold on the activity through the captured target.
    titleReturnBtnView.setOnClickListener(null);
    titleReturnBtnView = null;
    mimaChongzhiSubmitBtnView.setOnClickListener(null);
    mimaChongzhiSubmitBtnView = null;
  }
}
