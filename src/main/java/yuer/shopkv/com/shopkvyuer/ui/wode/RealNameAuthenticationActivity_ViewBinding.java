/*
 * Connects RealNameAuthenticationActivity's fields and click handler to its layout. The
 * constructor looks up each view by id and assigns the annotated fields. For each of the nine
 * clickable ids it installs a DebouncingOnClickListener that forwards the view to onclick, and it
 * keeps those nine views in fields so unbind can detach the listeners. unbind clears the
 * activity's view fields and these references, and may run only once.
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

public class RealNameAuthenticationActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value marks the binding as already released.
   */
  private RealNameAuthenticationActivity target;

  /**
   * Each View field holds one clickable view only so unbind can remove its listener. The checkbox
   * row and the two photo layouts have no field on the activity itself.
   */
  private View view2131297387;

  private View view2131297388;

  private View view2131297094;

  private View view2131297093;

  private View view2131297595;

  private View view2131297596;

  private View view2131297593;

  private View view2131297599;

  private View view2131297600;

  @UiThread
  public RealNameAuthenticationActivity_ViewBinding(RealNameAuthenticationActivity target) {
    // The window's decor view is used as the search root, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameAuthenticationActivity_ViewBinding(final RealNameAuthenticationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is absent, so every listed view must
    // exist in the layout.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    view2131297387 = view;
    // Debouncing listeners ignore a click that arrives while a previous one is still pending,
    // which keeps a quick double tap from running onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Views that are only read, never clicked, are found and cast in one step.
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
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.wode_renzhen_checkbox_icon, "field 'checkBox'", ImageView.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.wode_renzhen_name_txt, "field 'nameTxt'", EditText.class);
    target.idTxt = Utils.findRequiredViewAsType(source, R.id.wode_renzhen_people_id, "field 'idTxt'", EditText.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.wode_renzhen_img1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.wode_renzhen_img2, "field 'img2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.renzhen_name_clear_btn, "field 'nameClearBtn' and method 'onclick'");
    target.nameClearBtn = Utils.castView(view, R.id.renzhen_name_clear_btn, "field 'nameClearBtn'", ImageButton.class);
    view2131297094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.renzhen_id_clear_btn, "field 'idClearBtn' and method 'onclick'");
    target.idClearBtn = Utils.castView(view, R.id.renzhen_id_clear_btn, "field 'idClearBtn'", ImageButton.class);
    view2131297093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wode_renzhen_clear_btn1, "field 'imgClearBtn1' and method 'onclick'");
    target.imgClearBtn1 = Utils.castView(view, R.id.wode_renzhen_clear_btn1, "field 'imgClearBtn1'", ImageButton.class);
    view2131297595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wode_renzhen_clear_btn2, "field 'imgClearBtn2' and method 'onclick'");
    target.imgClearBtn2 = Utils.castView(view, R.id.wode_renzhen_clear_btn2, "field 'imgClearBtn2'", ImageButton.class);
    view2131297596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // These three ids only feed onclick and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.wode_renzhen_checkbox, "method 'onclick'");
    view2131297593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wode_renzhen_img_layout1, "method 'onclick'");
    view2131297599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wode_renzhen_img_layout2, "method 'onclick'");
    view2131297600 = view;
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
    RealNameAuthenticationActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity fields drops its references to the views once the binding is released.
    target.returnBtn = null;
    target.titleTxt = null;
    target.rightBtn = null;
    target.checkBox = null;
    target.nameTxt = null;
    target.idTxt = null;
    target.img1 = null;
    target.img2 = null;
    target.nameClearBtn = null;
    target.idClearBtn = null;
    target.imgClearBtn1 = null;
    target.imgClearBtn2 = null;

    // Listeners are removed so the views no longer call back into the activity.
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
    view2131297388.setOnClickListener(null);
    view2131297388 = null;
    view2131297094.setOnClickListener(null);
    view2131297094 = null;
    view2131297093.setOnClickListener(null);
    view2131297093 = null;
    view2131297595.setOnClickListener(null);
    view2131297595 = null;
    view2131297596.setOnClickListener(null);
    view2131297596 = null;
    view2131297593.setOnClickListener(null);
    view2131297593 = null;
    view2131297599.setOnClickListener(null);
    view2131297599 = null;
    view2131297600.setOnClickListener(null);
    view2131297600 = null;
  }
}
