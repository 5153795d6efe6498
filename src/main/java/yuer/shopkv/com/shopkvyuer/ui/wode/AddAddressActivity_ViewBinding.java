/*
 * Connects the views of AddAddressActivity's layout to its fields and click handler, and undoes
 * that in unbind. The two-argument constructor looks up each view by id in source and casts it to
 * the field's type. For the six clickable views it keeps the view and attaches a
 * DebouncingOnClickListener that forwards to target.onclick. The one-argument form uses the
 * activity window's decor view as source. unbind clears target first, so a second call throws,
 * then nulls the fields and removes each listener it attached.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value marks the bindings as cleared.
   */
  private AddAddressActivity target;

  /**
   * These six fields hold the clickable views only so unbind can remove their listeners; views
   * with no click handler are not kept here.
   */
  private View view2131297387;

  private View view2131297388;

  private View view2131296309;

  private View view2131296311;

  private View view2131296306;

  private View view2131296304;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in source; the description names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    view2131297387 = view;
    // All six listeners forward to the same onclick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Views with no click handler are looked up and cast in a single call.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right_btn, "field 'rightBtn' and method 'onclick'");
    target.rightBtn = Utils.castView(view, R.id.title_right_btn, "field 'rightBtn'", Button.class);
    view2131297388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.addressName = Utils.findRequiredViewAsType(source, R.id.address_name, "field 'addressName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.address_name_clear_btn, "field 'nameClearBtn' and method 'onclick'");
    target.nameClearBtn = Utils.castView(view, R.id.address_name_clear_btn, "field 'nameClearBtn'", ImageButton.class);
    view2131296309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.addressPhone = Utils.findRequiredViewAsType(source, R.id.address_phone, "field 'addressPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.address_phone_clear_btn, "field 'phoneClearBtn' and method 'onclick'");
    target.phoneClearBtn = Utils.castView(view, R.id.address_phone_clear_btn, "field 'phoneClearBtn'", ImageButton.class);
    view2131296311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.addressCity = Utils.findRequiredViewAsType(source, R.id.address_city, "field 'addressCity'", TextView.class);
    target.addressEdit = Utils.findRequiredViewAsType(source, R.id.address_edit, "field 'addressEdit'", EditText.class);
    target.morenCheckBox = Utils.findRequiredViewAsType(source, R.id.address_moren_checkbox_icon, "field 'morenCheckBox'", ImageView.class);
    // The default switch and region row have no field on target, so these views are kept only
    // here; the activity changes the image on the separate icon view instead.
    view = Utils.findRequiredView(source, R.id.address_moren_checkbox, "method 'onclick'");
    view2131296306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_city_layout, "method 'onclick'");
    view2131296304 = view;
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
    AddAddressActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.rightBtn = null;
    target.addressName = null;
    target.nameClearBtn = null;
    target.addressPhone = null;
    target.phoneClearBtn = null;
    target.addressCity = null;
    target.addressEdit = null;
    target.morenCheckBox = null;

    // Listeners are removed through the saved views because two of these views have no field on
    // target.
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
    view2131297388.setOnClickListener(null);
    view2131297388 = null;
    view2131296309.setOnClickListener(null);
    view2131296309 = null;
    view2131296311.setOnClickListener(null);
    view2131296311 = null;
    view2131296306.setOnClickListener(null);
    view2131296306 = null;
    view2131296304.setOnClickListener(null);
    view2131296304 = null;
  }
}
