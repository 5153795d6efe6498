/*
 * Binds ShezhiActivity's annotated fields to views looked up by id under a source view, and
 * attaches a debouncing click listener to six views, each of which forwards to target.onclick.
 * Each clickable view is kept in its own field so that unbind can detach the listener later.
 * unbind nulls the target's view fields and every listener, and uses the nulled target to refuse a
 * second call.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class ShezhiActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it and uses it to detect a repeat call.
   */
  private ShezhiActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View view2131297387;

  private View view2131297163;

  private View view2131297165;

  private View view2131297166;

  private View view2131297167;

  private View view2131297168;

  @UiThread
  public ShezhiActivity_ViewBinding(ShezhiActivity target) {
    // With a single argument, the search runs over the whole window's decor view, which also
    // covers the title bar views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShezhiActivity_ViewBinding(final ShezhiActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the id is missing from the layout, so
    // binding fails immediately instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    // castView checks that the found view is an ImageButton before it is stored.
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    view2131297387 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, which spares onclick from running twice
    // for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // These three views get a field but no listener, because onclick does not handle them.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.phoneTxt = Utils.findRequiredViewAsType(source, R.id.phone_txt, "field 'phoneTxt'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.shezhi_checkbox, "field 'checkBox'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.shezhi_mima_layout, "field 'xiugaiLayout' and method 'onclick'");
    target.xiugaiLayout = Utils.castView(view, R.id.shezhi_mima_layout, "field 'xiugaiLayout'", RelativeLayout.class);
    view2131297166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // These views have no field in the activity; they are looked up only so a click listener can
    // be attached.
    view = Utils.findRequiredView(source, R.id.shezhi_tuichudenglu_btn, "method 'onclick'");
    view2131297168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shezhi_about_layout, "method 'onclick'");
    view2131297163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shezhi_phone_layout, "method 'onclick'");
    view2131297167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shezhi_checkbox_btn, "method 'onclick'");
    view2131297165 = view;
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
    ShezhiActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.returnBtn = null;
    target.titleTxt = null;
    target.phoneTxt = null;
    target.checkBox = null;
    target.xiugaiLayout = null;

    // Removing each listener stops a view that outlives the activity from calling onclick on it.
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
    view2131297166.setOnClickListener(null);
    view2131297166 = null;
    view2131297168.setOnClickListener(null);
    view2131297168 = null;
    view2131297163.setOnClickListener(null);
    view2131297163 = null;
    view2131297167.setOnClickListener(null);
    view2131297167 = null;
    view2131297165.setOnClickListener(null);
    view2131297165 = null;
  }
}
