/*
 * Connects MimaZhaohuiActivity to its layout with Butter Knife. The constructor looks up nine
 * views by id into the activity's fields and attaches click listeners to six views, all forwarding
 * to onclick, which switches on the view id. The clickable views are also kept in private fields,
 * so unbind can detach their listeners and drop every reference. After that the binding cannot be
 * used again.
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

public class MimaZhaohuiActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private MimaZhaohuiActivity target;

  /**
   * References to the six clickable views, kept only so unbind can remove their listeners.
   */
  private View view2131297387;

  private View view2131296899;

  private View view2131296897;

  private View view2131296895;

  private View view2131296896;

  private View view2131296900;

  @UiThread
  public MimaZhaohuiActivity_ViewBinding(MimaZhaohuiActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's window
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MimaZhaohuiActivity_ViewBinding(final MimaZhaohuiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and its description names the field and method
    // so the failure points to this binding. The return button is both stored in a field and given
    // a listener.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    view2131297387 = view;
    // Butter Knife's DebouncingOnClickListener drops clicks that arrive in quick succession, so a
    // fast double tap is not forwarded twice to onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mima_zhaohui_yanzhengma_btn, "field 'yanzhengmaBtn' and method 'onclick'");
    target.yanzhengmaBtn = Utils.castView(view, R.id.mima_zhaohui_yanzhengma_btn, "field 'yanzhengmaBtn'", TextView.class);
    view2131296899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.mima_zhaohui_phone, "field 'phoneEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mima_zhaohui_phone_clear_btn, "field 'phoneClearBtn' and method 'onclick'");
    target.phoneClearBtn = Utils.castView(view, R.id.mima_zhaohui_phone_clear_btn, "field 'phoneClearBtn'", ImageButton.class);
    view2131296895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.yanzhengmaEdit = Utils.findRequiredViewAsType(source, R.id.mima_zhaohui_yanzhengma, "field 'yanzhengmaEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mima_zhaohui_yanzhengma_clear_btn, "field 'yanzhengmaClearBtn' and method 'onclick'");
    target.yanzhengmaClearBtn = Utils.castView(view, R.id.mima_zhaohui_yanzhengma_clear_btn, "field 'yanzhengmaClearBtn'", ImageButton.class);
    view2131296900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.pwdEdit = Utils.findRequiredViewAsType(source, R.id.mima_zhaohui_password, "field 'pwdEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mima_zhaohui_pwd_clear_btn, "field 'pwdClearBtn' and method 'onclick'");
    target.pwdClearBtn = Utils.castView(view, R.id.mima_zhaohui_pwd_clear_btn, "field 'pwdClearBtn'", ImageButton.class);
    view2131296896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The submit button is looked up only for its listener and has no field in the activity. That
    // is why unbind nulls nine fields but detaches six listeners.
    view = Utils.findRequiredView(source, R.id.mima_zhaohui_submit_btn, "method 'onclick'");
    view2131296897 = view;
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
    MimaZhaohuiActivity target = this.target;
    // A second call fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases the views it held through this binding.
    target.returnBtn = null;
    target.titleTxt = null;
    target.yanzhengmaBtn = null;
    target.phoneEdit = null;
    target.phoneClearBtn = null;
    target.yanzhengmaEdit = null;
    target.yanzhengmaClearBtn = null;
    target.pwdEdit = null;
    target.pwdClearBtn = null;

    // Detaching the forwarding listeners removes the path from these views back to the activity.
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
    view2131296899.setOnClickListener(null);
    view2131296899 = null;
    view2131296897.setOnClickListener(null);
    view2131296897 = null;
    view2131296895.setOnClickListener(null);
    view2131296895 = null;
    view2131296896.setOnClickListener(null);
    view2131296896 = null;
    view2131296900.setOnClickListener(null);
    view2131296900 = null;
  }
}
