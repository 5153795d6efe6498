/*
 * Connects LoginActivity to its layout through ButterKnife: the constructor looks up each view by
 * id and assigns the activity's fields. It wires the seven clickable views to
 * LoginActivity.onclick through debouncing listeners. unbind later clears all of it. The seven
 * view2131… fields keep the clickable views so unbind can detach their listeners after the
 * activity's own fields are nulled.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each of these seven fields holds one clickable view so its listener can be removed in unbind,
   * even though some of those views are not stored on the activity.
   */
  private View view2131297387;

  private View view2131296829;

  private View view2131296830;

  private View view2131296826;

  private View view2131298006;

  private View view2131296831;

  private View view2131296832;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Without an explicit root view, the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming this field and method if the layout lacks
    // the id, so layout and bindings must change together.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    view2131297387 = view;
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession before
    // forwarding to onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // These three views take no clicks, so they are only cast and assigned and need no stored
    // reference.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'phoneEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_phone_clear_btn, "field 'phoneClearBtn' and method 'onclick'");
    target.phoneClearBtn = Utils.castView(view, R.id.login_phone_clear_btn, "field 'phoneClearBtn'", ImageButton.class);
    view2131296829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.pwdEdit = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'pwdEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_pwd_clear_btn, "field 'pwdClearBtn' and method 'onclick'");
    target.pwdClearBtn = Utils.castView(view, R.id.login_pwd_clear_btn, "field 'pwdClearBtn'", ImageButton.class);
    view2131296830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The recovery, register, submit and WeChat buttons are bound only for clicks and have no
    // field in the activity.
    view = Utils.findRequiredView(source, R.id.login_wangjimima_btn, "method 'onclick'");
    view2131296832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhuce_btn, "method 'onclick'");
    view2131298006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_submit_btn, "method 'onclick'");
    view2131296831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_other_weixin, "method 'onclick'");
    view2131296826 = view;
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
    LoginActivity target = this.target;
    // The target being null marks a binding already cleared, so a second unbind call fails instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.phoneEdit = null;
    target.phoneClearBtn = null;
    target.pwdEdit = null;
    target.pwdClearBtn = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
    view2131296829.setOnClickListener(null);
    view2131296829 = null;
    view2131296830.setOnClickListener(null);
    view2131296830 = null;
    view2131296832.setOnClickListener(null);
    view2131296832 = null;
    view2131298006.setOnClickListener(null);
    view2131298006 = null;
    view2131296831.setOnClickListener(null);
    view2131296831 = null;
    view2131296826.setOnClickListener(null);
    view2131296826 = null;
  }
}
