/*
 * Connects HuiyuanGoumaiActivity to its layout using ButterKnife's Utils helpers. The constructor
 * looks up each required view by id and stores it in the activity's annotated fields. It also
 * attaches a DebouncingOnClickListener to four clickable views, and each of these forwards to
 * target.onclick. unbind reverses all of this and may run only once.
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

public class HuiyuanGoumaiActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity. unbind sets it to null, which marks the bindings as cleared.
   */
  private HuiyuanGoumaiActivity target;

  /**
   * The four clickable views are kept here only so that unbind can detach their listeners.
   */
  private View view2131297387;

  private View view2131296669;

  private View view2131296666;

  private View view2131296663;

  @UiThread
  public HuiyuanGoumaiActivity_ViewBinding(HuiyuanGoumaiActivity target) {
    // Binds against the activity's decor view, so every id is searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuiyuanGoumaiActivity_ViewBinding(final HuiyuanGoumaiActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout. The description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    view2131297387 = view;
    // ButterKnife's debouncing listener drops rapid repeat taps before they reach onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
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
    // The channel rows and the submit button have no field in the activity, so they are looked up
    // only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.goumai_zhifu_zhifubao, "method 'onclick'");
    view2131296669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goumai_zhifu_weixin, "method 'onclick'");
    view2131296666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goumai_submit_btn, "method 'onclick'");
    view2131296663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Clears the activity's view fields and detaches every click listener so that the views stop
   * referring to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    HuiyuanGoumaiActivity target = this.target;
    // A second call fails because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Removing the listeners breaks the link from each view back to the activity before the
    // references are dropped.
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
    view2131296669.setOnClickListener(null);
    view2131296669 = null;
    view2131296666.setOnClickListener(null);
    view2131296666 = null;
    view2131296663.setOnClickListener(null);
    view2131296663 = null;
  }
}
