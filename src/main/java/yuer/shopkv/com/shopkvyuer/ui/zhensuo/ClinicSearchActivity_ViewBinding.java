/*
 * Connects ClinicSearchActivity to its layout. The constructor looks up each required view by id,
 * casts it and assigns it to the matching field. It also attaches debounced click listeners to
 * four views, and each listener forwards to target.onclick. Those four views are kept so that
 * unbind can detach their listeners, null every bound field and clear target. A second unbind call
 * then throws.
 */
package yuer.shopkv.com.shopkvyuer.ui.zhensuo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.gujun.android.taggroup.TagGroup;

import yuer.shopkv.com.shopkvyuer.R;

public class ClinicSearchActivity_ViewBinding<T extends ClinicSearchActivity> implements Unbinder {
  protected T target;

  /**
   * These four view references exist only so that unbind can remove the click listeners set here.
   */
  private View returnBtnView;

  private View findEditClearBtnView;

  private View findSubmitBtnView;

  private View clearHistoryBtnView;

  @UiThread
  public ClinicSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method that need this id, for the error raised
    // when the layout lacks it.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    returnBtnView = view;
    // The debouncing listener drops a click that arrives too soon after a previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.historyLayout = Utils.findRequiredViewAsType(source, R.id.history_layout, "field 'historyLayout'", LinearLayout.class);
    target.findEdit = Utils.findRequiredViewAsType(source, R.id.find_edit, "field 'findEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.find_edit_clear_btn, "field 'findEditClearBtn' and method 'onclick'");
    target.findEditClearBtn = Utils.castView(view, R.id.find_edit_clear_btn, "field 'findEditClearBtn'", ImageButton.class);
    findEditClearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tagtxt = Utils.findRequiredViewAsType(source, R.id.shop_tag_search, "field 'tagtxt'", TagGroup.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.clinicscroll, "field 'scroll'", ScrollView.class);
    target.lishilayout = Utils.findRequiredViewAsType(source, R.id.zhensuo_lishi_layout, "field 'lishilayout'", LinearLayout.class);
    // The submit and clear-history buttons are bound only for clicks and have no field in the
    // activity.
    view = Utils.findRequiredView(source, R.id.find_submit_btn, "method 'onclick'");
    findSubmitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_history_btn, "method 'onclick'");
    clearHistoryBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end, so this check makes a repeated unbind fail instead of
    // acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.returnBtn = null;
    target.historyLayout = null;
    target.findEdit = null;
    target.findEditClearBtn = null;
    target.tagtxt = null;
    target.scroll = null;
    target.lishilayout = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    findEditClearBtnView.setOnClickListener(null);
    findEditClearBtnView = null;
    findSubmitBtnView.setOnClickListener(null);
    findSubmitBtnView = null;
    clearHistoryBtnView.setOnClickListener(null);
    clearHistoryBtnView = null;

    this.target = null;
  }
}
