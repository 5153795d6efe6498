/*
 * Binds RegisterActivity's views. The constructor looks up each required view in the source
 * hierarchy and casts it into the matching activity field. Nine clickable views get a debouncing
 * listener that forwards to target.onclick. unbind clears those fields and listeners, and it may
 * run only once per binding.
 */
package yuer.shopkv.com.shopkvyuer.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. The check there is what makes a second unbind throw.
   */
  private RegisterActivity target;

  /**
   * Kept only so that unbind can detach the click listeners; submitBtnView and xieyiLinkBtnView
   * have no field in the activity.
   */
  private View returnBtnView;
  private View yanzhengmaBtnView;
  private View phoneClearBtnView;
  private View pwdClearBtnView;
  private View yanzhengmaClearBtnView;
  private View yaoqingmaClearBtnView;
  private View checkView;
  private View submitBtnView;
  private View xieyiLinkBtnView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the source, so it has to run after the activity's content is
    // in place, as onCreate does by calling initMainView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The description string is what the lookup reports on failure, naming the field and the
    // method this view serves.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    returnBtnView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, which limits double taps on submit
    // and on the code button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Views with no click handler use the one-step typed lookup and are not kept for unbind.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.register_yanzhengma_btn, "field 'yanzhengmaBtn' and method 'onclick'");
    target.yanzhengmaBtn = Utils.castView(view, R.id.register_yanzhengma_btn, "field 'yanzhengmaBtn'", TextView.class);
    yanzhengmaBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.register_phone, "field 'phoneEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_phone_clear_btn, "field 'phoneClearBtn' and method 'onclick'");
    target.phoneClearBtn = Utils.castView(view, R.id.register_phone_clear_btn, "field 'phoneClearBtn'", ImageButton.class);
    phoneClearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.pwdEdit = Utils.findRequiredViewAsType(source, R.id.register_password, "field 'pwdEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_pwd_clear_btn, "field 'pwdClearBtn' and method 'onclick'");
    target.pwdClearBtn = Utils.castView(view, R.id.register_pwd_clear_btn, "field 'pwdClearBtn'", ImageButton.class);
    pwdClearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.yanzhengmaEdit = Utils.findRequiredViewAsType(source, R.id.register_yanzhengma, "field 'yanzhengmaEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_yanzhengma_clear_btn, "field 'yanzhengmaClearBtn' and method 'onclick'");
    target.yanzhengmaClearBtn = Utils.castView(view, R.id.register_yanzhengma_clear_btn, "field 'yanzhengmaClearBtn'", ImageButton.class);
    yanzhengmaClearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.yaoqingmaEdit = Utils.findRequiredViewAsType(source, R.id.register_yaoqingma, "field 'yaoqingmaEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_yaoqingma_clear_btn, "field 'yaoqingmaClearBtn' and method 'onclick'");
    target.yaoqingmaClearBtn = Utils.castView(view, R.id.register_yaoqingma_clear_btn, "field 'yaoqingmaClearBtn'", ImageButton.class);
    yaoqingmaClearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xieyi_checkbox, "field 'check' and method 'onclick'");
    target.check = Utils.castView(view, R.id.xieyi_checkbox, "field 'check'", CheckBox.class);
    checkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The submit button and the agreement link only need the click, so no activity field receives
    // them.
    view = Utils.findRequiredView(source, R.id.register_submit_btn, "method 'onclick'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xieyi_link_webview_btn, "method 'onclick'");
    xieyiLinkBtnView = view;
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
    RegisterActivity target = this.target;
    // The target is cleared before anything else, so a repeated unbind fails here instead of
    // touching the views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so nothing in RegisterActivity may use them
    // afterwards.
    target.returnBtn = null;
    target.titleTxt = null;
    target.yanzhengmaBtn = null;
    target.phoneEdit = null;
    target.phoneClearBtn = null;
    target.pwdEdit = null;
    target.pwdClearBtn = null;
    target.yanzhengmaEdit = null;
    target.yanzhengmaClearBtn = null;
    target.yaoqingmaEdit = null;
    target.yaoqingmaClearBtn = null;
    target.check = null;

    // Each listener is detached before its reference is dropped, so clicks on a view that is still
    // attached no longer reach target.onclick.
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    yanzhengmaBtnView.setOnClickListener(null);
    yanzhengmaBtnView = null;
    phoneClearBtnView.setOnClickListener(null);
    phoneClearBtnView = null;
    pwdClearBtnView.setOnClickListener(null);
    pwdClearBtnView = null;
    yanzhengmaClearBtnView.setOnClickListener(null);
    yanzhengmaClearBtnView = null;
    yaoqingmaClearBtnView.setOnClickListener(null);
    yaoqingmaClearBtnView = null;
    checkView.setOnClickListener(null);
    checkView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    xieyiLinkBtnView.setOnClickListener(null);
    xieyiLinkBtnView = null;
  }
}
