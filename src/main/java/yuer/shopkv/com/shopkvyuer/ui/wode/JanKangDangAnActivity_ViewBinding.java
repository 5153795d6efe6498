/*
 * Binds JanKangDangAnActivity's views and clicks: the constructor looks up each required view by
 * id, assigns it to the activity's field and routes the return and submit buttons to onclick, and
 * unbind reverses all of this. The constructor must run after the layout is inflated, because each
 * lookup is a required view. unbind may be called once only.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.view.tagview.FlowTagLayout;

public class JanKangDangAnActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind. unbind uses the null check to detect a second
   * call.
   */
  private JanKangDangAnActivity target;

  /**
   * The two click targets are kept so unbind can detach their listeners.
   */
  private View titleReturnBtnView;
  private View submitBtnView;

  @UiThread
  public JanKangDangAnActivity_ViewBinding(JanKangDangAnActivity target) {
    // Uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JanKangDangAnActivity_ViewBinding(final JanKangDangAnActivity target, View source) {
    this.target = target;

    View view;
    // The return button is both a bound field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    titleReturnBtnView = view;
    // Both buttons use DebouncingOnClickListener, which forwards to the same onclick; onclick then
    // branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.tagTxt1 = Utils.findRequiredViewAsType(source, R.id.tag_txt1, "field 'tagTxt1'", FlowTagLayout.class);
    target.editTxt1 = Utils.findRequiredViewAsType(source, R.id.tag_detail_txt1, "field 'editTxt1'", EditText.class);
    target.tagTxt2 = Utils.findRequiredViewAsType(source, R.id.tag_txt2, "field 'tagTxt2'", FlowTagLayout.class);
    target.editTxt2 = Utils.findRequiredViewAsType(source, R.id.tag_detail_txt2, "field 'editTxt2'", EditText.class);
    target.tagTxt3 = Utils.findRequiredViewAsType(source, R.id.tag_txt3, "field 'tagTxt3'", FlowTagLayout.class);
    target.editTxt3 = Utils.findRequiredViewAsType(source, R.id.tag_detail_txt3, "field 'editTxt3'", EditText.class);
    target.tagTxt4 = Utils.findRequiredViewAsType(source, R.id.tag_txt4, "field 'tagTxt4'", FlowTagLayout.class);
    target.editTxt4 = Utils.findRequiredViewAsType(source, R.id.tag_detail_txt4, "field 'editTxt4'", EditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onclick'");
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
    JanKangDangAnActivity target = this.target;
    // A second unbind throws, because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.tagTxt1 = null;
    target.editTxt1 = null;
    target.tagTxt2 = null;
    target.editTxt2 = null;
    target.tagTxt3 = null;
    target.editTxt3 = null;
    target.tagTxt4 = null;
    target.editTxt4 = null;
    target.scrollView = null;

    // Removing the listeners stops the clicks from reaching the activity once it is released.
    titleReturnBtnView.setOnClickListener(null);
    titleReturnBtnView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
