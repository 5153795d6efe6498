/*
 * Connects RenwuDetailActivity to its layout: the constructor looks up each required view by id,
 * stores it in the activity's fields, and sends clicks on the return button and the detail submit
 * button to the activity's onclick, which gets the clicked view as its argument. The one-argument
 * form searches the window's decor view, and the two-argument form searches any root it is given.
 * unbind reverses this once, clearing the fields and both listeners.
 */
package yuer.shopkv.com.shopkvyuer.ui.wuwei;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class RenwuDetailActivity_ViewBinding implements Unbinder {
  private RenwuDetailActivity target;

  /**
   * Views that received a listener are kept here, so unbind can detach them without reading the
   * activity's fields.
   */
  private View titleReturnBtnView;
  private View detailSubmitBtnView;

  @UiThread
  public RenwuDetailActivity_ViewBinding(RenwuDetailActivity target) {
    // The decor view holds the whole window, so the activity's content must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenwuDetailActivity_ViewBinding(final RenwuDetailActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing, findRequiredView throws IllegalStateException quoting this
    // description, and castView throws the same way when the view is not an ImageButton; either
    // one stops the binding.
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
    target.mainScroll = Utils.findRequiredViewAsType(source, R.id.main_scroll, "field 'mainScroll'", ScrollView.class);
    target.titleTxt1 = Utils.findRequiredViewAsType(source, R.id.detail_title, "field 'titleTxt1'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.detail_webview, "field 'webview'", LinearLayout.class);
    // The submit id resolves to a LinearLayout stored in bottomLayout, so the whole layout takes
    // the click.
    view = Utils.findRequiredView(source, R.id.detail_submit_btn, "field 'bottomLayout' and method 'onclick'");
    target.bottomLayout = Utils.castView(view, R.id.detail_submit_btn, "field 'bottomLayout'", LinearLayout.class);
    detailSubmitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.icon = Utils.findRequiredViewAsType(source, R.id.renwu_icon, "field 'icon'", ImageView.class);
    target.zixunLayout = Utils.findRequiredViewAsType(source, R.id.renwu_zixun_layout, "field 'zixunLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RenwuDetailActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.mainScroll = null;
    target.titleTxt1 = null;
    target.webview = null;
    target.bottomLayout = null;
    target.icon = null;
    target.zixunLayout = null;

    titleReturnBtnView.setOnClickListener(null);
    titleReturnBtnView = null;
    detailSubmitBtnView.setOnClickListener(null);
    detailSubmitBtnView = null;
  }
}
