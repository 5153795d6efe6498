/*
 * Binds ZhuanjiaFindActivity's layout. It sets five fields: the return button, two LinearLayouts,
 * an EditText and a clear button. Four views get debounced listeners that all call onclick with
 * the tapped view: the return and clear buttons, plus find_submit_btn and clear_history_btn. The
 * two buttons that are also fields go through an untyped lookup followed by castView. unbind nulls
 * the five fields, detaches the four listeners, and may run only once.
 */
package yuer.shopkv.com.shopkvyuer.ui.zhensuo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class ZhuanjiaFindActivity_ViewBinding implements Unbinder {
  private ZhuanjiaFindActivity target;

  private View titleReturnBtnView;
  private View findEditClearBtnView;
  private View findSubmitBtnView;
  private View clearHistoryBtnView;

  @UiThread
  public ZhuanjiaFindActivity_ViewBinding(ZhuanjiaFindActivity target) {
    // Needs the layout already set as content, because lookup runs from the decor view and a
    // missing id throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhuanjiaFindActivity_ViewBinding(final ZhuanjiaFindActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if title_return_btn is absent, and castView throws if it is not an
    // ImageButton.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    titleReturnBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // resouLayout, historyLayout and findEdit are plain typed lookups and get no listener here.
    target.resouLayout = Utils.findRequiredViewAsType(source, R.id.resou_layout, "field 'resouLayout'", LinearLayout.class);
    target.historyLayout = Utils.findRequiredViewAsType(source, R.id.history_layout, "field 'historyLayout'", LinearLayout.class);
    target.findEdit = Utils.findRequiredViewAsType(source, R.id.find_edit, "field 'findEdit'", EditText.class);
    // find_edit_clear_btn is both the findEditClearBtn field and a click target, and its taps
    // reach onclick like the others.
    view = Utils.findRequiredView(source, R.id.find_edit_clear_btn, "field 'findEditClearBtn' and method 'onclick'");
    target.findEditClearBtn = Utils.castView(view, R.id.find_edit_clear_btn, "field 'findEditClearBtn'", ImageButton.class);
    findEditClearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // find_submit_btn and clear_history_btn have no field. Only this binding keeps them, for
    // unbind.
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

  @Override
  @CallSuper
  public void unbind() {
    // The local copy and null check make a second unbind throw instead of reaching views that were
    // already cleared.
    ZhuanjiaFindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.resouLayout = null;
    target.historyLayout = null;
    target.findEdit = null;
    target.findEditClearBtn = null;

    // Each removed listener held the captured activity, so detaching all four ends the views'
    // reference to it.
    titleReturnBtnView.setOnClickListener(null);
    titleReturnBtnView = null;
    findEditClearBtnView.setOnClickListener(null);
    findEditClearBtnView = null;
    findSubmitBtnView.setOnClickListener(null);
    findSubmitBtnView = null;
    clearHistoryBtnView.setOnClickListener(null);
    clearHistoryBtnView = null;
  }
}
