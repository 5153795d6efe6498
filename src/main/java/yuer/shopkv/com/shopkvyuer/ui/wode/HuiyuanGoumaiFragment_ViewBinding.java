/*
 * Binds the fragment's annotated fields and click handler to an inflated layout. The constructor
 * looks up each required view by id, casts it to the field's type and stores it on the target. It
 * also attaches click listeners that forward to target.onclick for the return button, both payment
 * rows and submit. The four clicked views are kept in fields so unbind can detach their listeners.
 * unbind nulls every target field and listener, and it can run only once.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class HuiyuanGoumaiFragment_ViewBinding<T extends HuiyuanGoumaiFragment> implements Unbinder {
  /**
   * Held until unbind, which nulls it and uses that as its "already cleared" marker.
   */
  protected T target;

  /**
   * Holds the return button so unbind can remove its listener. The other three fields do the same
   * for the zhifubao row, the weixin row and submit.
   */
  private View view2131624132;

  private View view2131624312;

  private View view2131624309;

  private View view2131624305;

  @UiThread
  public HuiyuanGoumaiFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    view2131624132 = view;
    // All four listeners are DebouncingOnClickListener, so back-to-back taps across these views do
    // not each reach onclick. Each forwards the tapped view, and onclick switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // These views are only stored on fields and get no listener.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.home_body, "field 'bodyLayout'", LinearLayout.class);
    target.zhifubaoIcon = Utils.findRequiredViewAsType(source, R.id.goumai_zhifu_zhifubao_icon, "field 'zhifubaoIcon'", ImageView.class);
    target.zhifubaoTxt = Utils.findRequiredViewAsType(source, R.id.goumai_zhifu_zhifubao_txt, "field 'zhifubaoTxt'", TextView.class);
    target.weixinIcon = Utils.findRequiredViewAsType(source, R.id.goumai_zhifu_weixin_icon, "field 'weixinIcon'", ImageView.class);
    target.weixinTxt = Utils.findRequiredViewAsType(source, R.id.goumai_zhifu_weixin_txt, "field 'weixinTxt'", TextView.class);
    target.miaoshuTxt = Utils.findRequiredViewAsType(source, R.id.detail_miaoshu, "field 'miaoshuTxt'", TextView.class);
    target.jiageTxt = Utils.findRequiredViewAsType(source, R.id.goumai_jiage, "field 'jiageTxt'", TextView.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.goumai_title, "field 'nameTxt'", TextView.class);
    target.topImg = Utils.findRequiredViewAsType(source, R.id.goumai_top_img, "field 'topImg'", ImageView.class);
    // The payment rows and submit get only a listener and no field on the target. Their icons and
    // texts are bound separately above.
    view = Utils.findRequiredView(source, R.id.goumai_zhifu_zhifubao, "method 'onclick'");
    view2131624312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goumai_zhifu_weixin, "method 'onclick'");
    view2131624309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goumai_submit_btn, "method 'onclick'");
    view2131624305 = view;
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
    // A second unbind fails here instead of dereferencing the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.returnBtn = null;
    target.titleTxt = null;
    target.bodyLayout = null;
    target.zhifubaoIcon = null;
    target.zhifubaoTxt = null;
    target.weixinIcon = null;
    target.weixinTxt = null;
    target.miaoshuTxt = null;
    target.jiageTxt = null;
    target.nameTxt = null;
    target.topImg = null;

    // Detaching the listeners stops the views from keeping the target reachable after unbind.
    view2131624132.setOnClickListener(null);
    view2131624132 = null;
    view2131624312.setOnClickListener(null);
    view2131624312 = null;
    view2131624309.setOnClickListener(null);
    view2131624309 = null;
    view2131624305.setOnClickListener(null);
    view2131624305 = null;

    this.target = null;
  }
}
