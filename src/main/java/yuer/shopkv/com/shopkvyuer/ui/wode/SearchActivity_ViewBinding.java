/*
 * Binds SearchActivity's annotated view fields from the layout and forwards clicks on four views
 * to its onclick method; unbind undoes both. Each click listener is a DebouncingOnClickListener
 * that calls target.onclick with the clicked view, so onclick's switch on the view id picks the
 * action. The four clickable views are kept in fields so that unbind can remove their listeners.
 * unbind may run once; a second call throws IllegalStateException because target has already been
 * set to null.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.gujun.android.taggroup.TagGroup;

import yuer.shopkv.com.shopkvyuer.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View returnBtnView;
  private View findEditClearBtnView;
  private View clearHistoryBtnView;
  private View findSubmitBtnView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // The one-argument form uses the activity window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from the layout; the description string names
    // both the field and the method for that error message.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    returnBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.searchPro = Utils.findRequiredViewAsType(source, R.id.search_progress, "field 'searchPro'", ProgressBar.class);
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
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'scroll'", ScrollView.class);
    target.lishilayout = Utils.findRequiredViewAsType(source, R.id.wuwei_lishi_layout, "field 'lishilayout'", LinearLayout.class);
    target.historyLayout = Utils.findRequiredViewAsType(source, R.id.history_layout, "field 'historyLayout'", LinearLayout.class);
    // clear_history_btn and find_submit_btn have only method bindings, so no target field is
    // assigned for them, only the listener and the kept view.
    view = Utils.findRequiredView(source, R.id.clear_history_btn, "method 'onclick'");
    clearHistoryBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.find_submit_btn, "method 'onclick'");
    findSubmitBtnView = view;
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
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are touched, so a repeated call stops at the exception
    // above.
    this.target = null;

    target.returnBtn = null;
    target.searchPro = null;
    target.findEdit = null;
    target.findEditClearBtn = null;
    target.tagtxt = null;
    target.scroll = null;
    target.lishilayout = null;
    target.historyLayout = null;

    // Removes each listener so the views no longer hold references back to the activity.
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    findEditClearBtnView.setOnClickListener(null);
    findEditClearBtnView = null;
    clearHistoryBtnView.setOnClickListener(null);
    clearHistoryBtnView = null;
    findSubmitBtnView.setOnClickListener(null);
    findSubmitBtnView = null;
  }
}
