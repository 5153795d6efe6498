/*
 * Connects ParentingSearchActivity's seven bound fields to views found under source, failing if
 * any is missing or has the wrong type. Four clickable views get debouncing listeners that all
 * call target.onclick, which switches on the view id. Two of those, the return button and the
 * clear-text button, are also stored in fields. The submit and clear-history buttons are looked up
 * only to attach their listener and are not kept on the activity. Each clickable view is also kept
 * here so unbind can detach its listener. unbind nulls every field, removes all four listeners and
 * drops the target, and a second call throws.
 */
package yuer.shopkv.com.shopkvyuer.ui.wuwei;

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

public class ParentingSearchActivity_ViewBinding<T extends ParentingSearchActivity> implements Unbinder {
  protected T target;

  /**
   * One field per clickable view; these fields are used only by unbind.
   */
  private View view2131558567;

  private View view2131558685;

  private View view2131558686;

  private View view2131558691;

  @UiThread
  public ParentingSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    view2131558567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Views without click handling are fetched and cast in one step.
    target.historyLayout = Utils.findRequiredViewAsType(source, R.id.history_layout, "field 'historyLayout'", LinearLayout.class);
    target.findEdit = Utils.findRequiredViewAsType(source, R.id.find_edit, "field 'findEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.find_edit_clear_btn, "field 'findEditClearBtn' and method 'onclick'");
    target.findEditClearBtn = Utils.castView(view, R.id.find_edit_clear_btn, "field 'findEditClearBtn'", ImageButton.class);
    view2131558685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tagtxt = Utils.findRequiredViewAsType(source, R.id.shop_tag_search, "field 'tagtxt'", TagGroup.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'scroll'", ScrollView.class);
    target.lishilayout = Utils.findRequiredViewAsType(source, R.id.wuwei_lishi_layout, "field 'lishilayout'", LinearLayout.class);
    // Only the click is bound here; the activity has no field for this button.
    view = Utils.findRequiredView(source, R.id.find_submit_btn, "method 'onclick'");
    view2131558686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_history_btn, "method 'onclick'");
    view2131558691 = view;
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
    T target = this.target;
    // A null target means unbind already ran, so a repeat call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.returnBtn = null;
    target.historyLayout = null;
    target.findEdit = null;
    target.findEditClearBtn = null;
    target.tagtxt = null;
    target.scroll = null;
    target.lishilayout = null;

    // Detaching the listeners stops later clicks from reaching an activity whose fields are now
    // null.
    view2131558567.setOnClickListener(null);
    view2131558567 = null;
    view2131558685.setOnClickListener(null);
    view2131558685 = null;
    view2131558686.setOnClickListener(null);
    view2131558686 = null;
    view2131558691.setOnClickListener(null);
    view2131558691 = null;

    this.target = null;
  }
}
