/*
 * Connects AddBabyActivity's annotated fields and its click handler to the views of its layout,
 * and later disconnects them. The constructor looks up each view from a root view, which defaults
 * to the window's decor view, and stores it in the activity's field. For the six clickable views
 * it also keeps its own reference and installs a listener that forwards to onclick. unbind
 * reverses this: it clears the target, nulls every view field and removes the listeners, so it can
 * run only once.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class AddBabyActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that is how a second unbind is detected.
   */
  private AddBabyActivity target;

  /**
   * The six fields that follow hold the clickable views so unbind can detach their listeners. The
   * submit button has no field in the activity and is reached only through one of these.
   */
  private View view2131296292;

  private View view2131297387;

  private View view2131296295;

  private View view2131296297;

  private View view2131297388;

  private View view2131296322;

  @UiThread
  public AddBabyActivity_ViewBinding(AddBabyActivity target) {
    // Searches the whole window for views, so the activity's layout must already be in the window
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBabyActivity_ViewBinding(final AddBabyActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field and method if the layout lacks this
    // view, and castView also checks the view's type.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    view2131297387 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before it passes the view to
    // onclick, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_btn, "field 'rightBtn' and method 'onclick'");
    target.rightBtn = Utils.castView(view, R.id.title_right_btn, "field 'rightBtn'", Button.class);
    view2131297388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Display-only views are looked up and cast in one call and get no listener.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.add_baby_name, "field 'nameEdit'", EditText.class);
    target.sexTxt = Utils.findRequiredViewAsType(source, R.id.add_baby_sex_txt, "field 'sexTxt'", TextView.class);
    target.ageTxt = Utils.findRequiredViewAsType(source, R.id.add_baby_age_txt, "field 'ageTxt'", TextView.class);
    target.chushenTZEdit = Utils.findRequiredViewAsType(source, R.id.add_chusheng_tizhong, "field 'chushenTZEdit'", EditText.class);
    target.dangqianTZEdit = Utils.findRequiredViewAsType(source, R.id.add_dangqian_tizhong, "field 'dangqianTZEdit'", EditText.class);
    target.chushenSGEdit = Utils.findRequiredViewAsType(source, R.id.add_chushen_shengao, "field 'chushenSGEdit'", EditText.class);
    target.dangqianSGEdit = Utils.findRequiredViewAsType(source, R.id.add_dangqian_shengao, "field 'dangqianSGEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.baby_dangan_layout, "field 'danganLayout' and method 'onclick'");
    target.danganLayout = Utils.castView(view, R.id.baby_dangan_layout, "field 'danganLayout'", LinearLayout.class);
    view2131296322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_baby_age_layout, "field 'babyAgeLayout' and method 'onclick'");
    target.babyAgeLayout = Utils.castView(view, R.id.add_baby_age_layout, "field 'babyAgeLayout'", LinearLayout.class);
    view2131296292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_baby_sex_layout, "field 'babySexLayout' and method 'onclick'");
    target.babySexLayout = Utils.castView(view, R.id.add_baby_sex_layout, "field 'babySexLayout'", LinearLayout.class);
    view2131296295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The submit button is bound only for its click and gets no activity field.
    view = Utils.findRequiredView(source, R.id.add_baby_submit, "method 'onclick'");
    view2131296297 = view;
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
    AddBabyActivity target = this.target;
    // A second unbind throws instead of detaching everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.rightBtn = null;
    target.titleTxt = null;
    target.nameEdit = null;
    target.sexTxt = null;
    target.ageTxt = null;
    target.chushenTZEdit = null;
    target.dangqianTZEdit = null;
    target.chushenSGEdit = null;
    target.dangqianSGEdit = null;
    target.danganLayout = null;
    target.babyAgeLayout = null;
    target.babySexLayout = null;

    // Clearing the listeners drops the views' references to the activity, which each listener
    // holds through target.
    view2131296292.setOnClickListener(null);
    view2131296292 = null;
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
    view2131296295.setOnClickListener(null);
    view2131296295 = null;
    view2131296297.setOnClickListener(null);
    view2131296297 = null;
    view2131297388.setOnClickListener(null);
    view2131297388 = null;
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
  }
}
