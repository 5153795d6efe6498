/*
 * Connects YimiaoDetailActivity's annotated fields to the views in its layout and wires the return
 * and submit buttons to the activity's single onclick method, which tells them apart by view id.
 * unbind nulls every bound field and removes both click listeners, and may be called only once.
 */
package yuer.shopkv.com.shopkvyuer.ui.wuwei;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class YimiaoDetailActivity_ViewBinding implements Unbinder {
  private YimiaoDetailActivity target;

  private View titleReturnBtnView;

  /**
   * Kept, like titleReturnBtnView, only so that unbind can remove the click listener.
   */
  private View submitBtnView;

  @UiThread
  public YimiaoDetailActivity_ViewBinding(YimiaoDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YimiaoDetailActivity_ViewBinding(final YimiaoDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and castView throws when the
    // view is not an ImageButton. The same rule holds for every lookup below.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    titleReturnBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.titleTxt1 = Utils.findRequiredViewAsType(source, R.id.detail_title, "field 'titleTxt1'", TextView.class);
    target.bidaTxt = Utils.findRequiredViewAsType(source, R.id.detail_state, "field 'bidaTxt'", TextView.class);
    target.mianfeiTxt = Utils.findRequiredViewAsType(source, R.id.detail_mianfei_txt, "field 'mianfeiTxt'", TextView.class);
    target.detailTxt = Utils.findRequiredViewAsType(source, R.id.detail_detail, "field 'detailTxt'", TextView.class);
    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.detail_time, "field 'timeTxt'", TextView.class);
    target.mainScroll = Utils.findRequiredViewAsType(source, R.id.main_scroll, "field 'mainScroll'", ScrollView.class);
    // The submit button is bound to the field bottomLayout, typed as a Button, and shares the
    // onclick handler with the return button.
    view = Utils.findRequiredView(source, R.id.detail_submit_btn, "field 'bottomLayout' and method 'onclick'");
    target.bottomLayout = Utils.castView(view, R.id.detail_submit_btn, "field 'bottomLayout'", Button.class);
    submitBtnView = view;
    // Debouncing drops a click that follows too closely on an earlier one, so a quick double tap
    // on submit calls onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.webview = Utils.findRequiredViewAsType(source, R.id.detail_webview, "field 'webview'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YimiaoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.titleTxt1 = null;
    target.bidaTxt = null;
    target.mianfeiTxt = null;
    target.detailTxt = null;
    target.timeTxt = null;
    target.mainScroll = null;
    target.bottomLayout = null;
    target.webview = null;

    titleReturnBtnView.setOnClickListener(null);
    titleReturnBtnView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
