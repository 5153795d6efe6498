package yuer.shopkv.com.shopkvyuer.ui.zhensuo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import yuer.shopkv.com.shopkvyuer.R;

/**
 * Binds the search screen's views and routes four click targets to onclick. A missing id throws
 * from findRequiredView with the quoted description.
 */
public class ZhuanjiaFindActivity$$ViewInjector<T extends ZhuanjiaFindActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = finder.castView(view, R.id.title_return_btn, "field 'returnBtn'");
    // Each handler is debounced and drops a repeat click that arrives before the main thread has
    // run again.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.resou_layout, "field 'resouLayout'");
    target.resouLayout = finder.castView(view, R.id.resou_layout, "field 'resouLayout'");
    view = finder.findRequiredView(source, R.id.history_layout, "field 'historyLayout'");
    target.historyLayout = finder.castView(view, R.id.history_layout, "field 'historyLayout'");
    view = finder.findRequiredView(source, R.id.find_edit, "field 'findEdit'");
    target.findEdit = finder.castView(view, R.id.find_edit, "field 'findEdit'");
    view = finder.findRequiredView(source, R.id.find_edit_clear_btn, "field 'findEditClearBtn' and method 'onclick'");
    target.findEditClearBtn = finder.castView(view, R.id.find_edit_clear_btn, "field 'findEditClearBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onclick(p0);
        }
      });
    // The submit and clear-history buttons get only a click handler; no field holds them.
    view = finder.findRequiredView(source, R.id.find_submit_btn, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.clear_history_btn, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onclick(p0);
        }
      });
  }

  /**
   * Nulls the bound fields. The click listeners set in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.returnBtn = null;
    target.resouLayout = null;
    target.historyLayout = null;
    target.findEdit = null;
    target.findEditClearBtn = null;
  }
}
