/*
 * Binds JifenActivity to its layout. The constructor stores the title bar, two score texts, a
 * content layout and the main scroll view in the activity's fields. Only the return button is
 * clickable; its debouncing listener forwards to the activity's onclick, and the view is kept here
 * so unbind can detach it after clearing the fields.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class JifenActivity_ViewBinding implements Unbinder {
  private JifenActivity target;

  /**
   * The one listener view; it is the same object as the activity's returnBtn field.
   */
  private View titleReturnBtnView;

  @UiThread
  public JifenActivity_ViewBinding(JifenActivity target) {
    // The content view must already be set on the window, since lookups start at its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JifenActivity_ViewBinding(final JifenActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both purposes: the view becomes returnBtn after an ImageButton cast and
    // also receives the click listener.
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
    target.zongjifenTxt = Utils.findRequiredViewAsType(source, R.id.jifen_zongjifen_txt, "field 'zongjifenTxt'", TextView.class);
    target.jinrijifenTxt = Utils.findRequiredViewAsType(source, R.id.jifen_jinrijifen_txt, "field 'jinrijifenTxt'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.jifen_renwuliebiao_layout, "field 'contentLayout'", LinearLayout.class);
    // The last lookup; if any earlier id is missing, the constructor throws before reaching it and
    // the remaining fields stay null.
    target.mainScroll = Utils.findRequiredViewAsType(source, R.id.jifen_main_scroll, "field 'mainScroll'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JifenActivity target = this.target;
    // A repeated unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.zongjifenTxt = null;
    target.jinrijifenTxt = null;
    target.contentLayout = null;
    target.mainScroll = null;

    // Detaching the listener drops the view's reference to the anonymous listener, which captures
    // the activity.
    titleReturnBtnView.setOnClickListener(null);
    titleReturnBtnView = null;
  }
}
