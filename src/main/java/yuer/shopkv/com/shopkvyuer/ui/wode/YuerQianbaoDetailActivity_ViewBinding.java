/*
 * Binds YuerQianbaoDetailActivity's title bar, five TextViews with yuerqianbao_detail_ ids and a
 * ScrollView. Only the return button gets a listener, which forwards the clicked view to
 * target.onclick; the other views are typed lookups with no handlers. unbind() nulls all eight
 * fields and detaches that one listener, and may run only once.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class YuerQianbaoDetailActivity_ViewBinding implements Unbinder {
  private YuerQianbaoDetailActivity target;

  /**
   * Held so the listener can be detached after unbind() nulls target.returnBtn.
   */
  private View titleReturnBtnView;

  @UiThread
  public YuerQianbaoDetailActivity_ViewBinding(YuerQianbaoDetailActivity target) {
    // The decor view is searched, so all eight ids must be in the layout already set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YuerQianbaoDetailActivity_ViewBinding(final YuerQianbaoDetailActivity target, View source) {
    this.target = target;

    View view;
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
    // Each of these five must be a TextView; the first with a missing id or another type throws,
    // leaving the ones after it unset.
    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.yuerqianbao_detail_time, "field 'timeTxt'", TextView.class);
    target.typeTxt = Utils.findRequiredViewAsType(source, R.id.yuerqianbao_detail_type, "field 'typeTxt'", TextView.class);
    target.amountTxt = Utils.findRequiredViewAsType(source, R.id.yuerqianbao_detail_amount, "field 'amountTxt'", TextView.class);
    target.amountAllTxt = Utils.findRequiredViewAsType(source, R.id.yuerqianbao_detail_amount_all, "field 'amountAllTxt'", TextView.class);
    target.beizhuTxt = Utils.findRequiredViewAsType(source, R.id.yuerqianbao_detail_beizhu, "field 'beizhuTxt'", TextView.class);
    // mainScroll must be a ScrollView or subclass; castView rejects any other container type at
    // that id.
    target.mainScroll = Utils.findRequiredViewAsType(source, R.id.yuerqianbao_detail_mainscroll, "field 'mainScroll'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YuerQianbaoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These eight nulls match the eight field assignments in the constructor one for one; adding a
    // bound field means adding its null here too.
    target.returnBtn = null;
    target.titleTxt = null;
    target.timeTxt = null;
    target.typeTxt = null;
    target.amountTxt = null;
    target.amountAllTxt = null;
    target.beizhuTxt = null;
    target.mainScroll = null;

    // Only one listener exists in this binding, so this is the whole listener cleanup.
    titleReturnBtnView.setOnClickListener(null);
    titleReturnBtnView = null;
  }
}
