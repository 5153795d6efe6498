/*
 * Wires the views of PingguJieguoActivity's layout into its fields with ButterKnife, and sends
 * clicks on the title's return button and on the submit button to the activity's onclick method.
 * The constructor looks up every view by id and stops with an exception at the first id that is
 * missing or holds the wrong view type. unbind later clears the same fields and listeners, so the
 * activity no longer holds them. Bind once; unbind may then run only once.
 */
package yuer.shopkv.com.shopkvyuer.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class PingguJieguoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null here marks the bindings as already
   * released.
   */
  private PingguJieguoActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity gets the same view through
   * returnBtn.
   */
  private View titleReturnBtnView;
  /**
   * The submit button is not stored on the activity, so this is the only reference unbind has for
   * detaching its listener.
   */
  private View pingguSubmitBtnView;

  @UiThread
  public PingguJieguoActivity_ViewBinding(PingguJieguoActivity target) {
    // Searches under the window's decor view, so the activity's content view must already be set
    // or the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PingguJieguoActivity_ViewBinding(final PingguJieguoActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; castView then checks that the view
    // really is an ImageButton.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    titleReturnBtnView = view;
    // Both listeners call the same onclick, which can tell the buttons apart only through the view
    // passed in, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.defenTxt = Utils.findRequiredViewAsType(source, R.id.pinggu_jieguo_defen_txt, "field 'defenTxt'", TextView.class);
    target.defenMsgTxt = Utils.findRequiredViewAsType(source, R.id.pinggu_jieguo_defen_msg, "field 'defenMsgTxt'", TextView.class);
    target.contentTxt = Utils.findRequiredViewAsType(source, R.id.pinggu_content_txt, "field 'contentTxt'", TextView.class);
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.pinggu_jieguo_txt1, "field 'txt1'", TextView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.pinggu_jieguo_txt2, "field 'txt2'", TextView.class);
    target.txt3 = Utils.findRequiredViewAsType(source, R.id.pinggu_jieguo_txt3, "field 'txt3'", TextView.class);
    target.txt4 = Utils.findRequiredViewAsType(source, R.id.pinggu_jieguo_txt4, "field 'txt4'", TextView.class);
    target.txt5 = Utils.findRequiredViewAsType(source, R.id.pinggu_jieguo_txt5, "field 'txt5'", TextView.class);
    target.icon1 = Utils.findRequiredViewAsType(source, R.id.pinggu_jieguo_icon1, "field 'icon1'", ImageView.class);
    target.icon2 = Utils.findRequiredViewAsType(source, R.id.pinggu_jieguo_icon2, "field 'icon2'", ImageView.class);
    target.icon3 = Utils.findRequiredViewAsType(source, R.id.pinggu_jieguo_icon3, "field 'icon3'", ImageView.class);
    target.icon4 = Utils.findRequiredViewAsType(source, R.id.pinggu_jieguo_icon4, "field 'icon4'", ImageView.class);
    target.icon5 = Utils.findRequiredViewAsType(source, R.id.pinggu_jieguo_icon5, "field 'icon5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.pinggu_submit_btn, "method 'onclick'");
    pingguSubmitBtnView = view;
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
    PingguJieguoActivity target = this.target;
    // Because target is cleared before the fields, a second unbind reaches this check and throws
    // instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.defenTxt = null;
    target.defenMsgTxt = null;
    target.contentTxt = null;
    target.txt1 = null;
    target.txt2 = null;
    target.txt3 = null;
    target.txt4 = null;
    target.txt5 = null;
    target.icon1 = null;
    target.icon2 = null;
    target.icon3 = null;
    target.icon4 = null;
    target.icon5 = null;

    // Removing the listeners drops the anonymous classes that capture the final target, so these
    // views no longer keep the activity reachable.
    titleReturnBtnView.setOnClickListener(null);
    titleReturnBtnView = null;
    pingguSubmitBtnView.setOnClickListener(null);
    pingguSubmitBtnView = null;
  }
}
