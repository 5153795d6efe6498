/*
 * Sets FendaOneMoneyActivity's ten view fields from views under a root view and sends clicks on
 * five controls to the activity's single onclick, which tells them apart by view id. The
 * one-argument constructor uses the window's decor view, so it must run after the content view is
 * set, as the activity does by binding after setContentView. unbind clears the fields and then the
 * listeners, and it may run only once.
 */
package yuer.shopkv.com.shopkvyuer.ui.zhensuo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class FendaOneMoneyActivity_ViewBinding implements Unbinder {
  private FendaOneMoneyActivity target;

  /**
   * Holds the weixin option view so unbind can remove its listener.
   */
  private View view2131296928;

  /**
   * Holds the zhifubao option view for the same reason.
   */
  private View view2131296931;

  /**
   * Holds the wallet switch row for the same reason.
   */
  private View view2131296926;

  /**
   * Holds the submit button for the same reason.
   */
  private View view2131297972;

  /**
   * Holds the clear layout for the same reason.
   */
  private View view2131296441;

  @UiThread
  public FendaOneMoneyActivity_ViewBinding(FendaOneMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FendaOneMoneyActivity_ViewBinding(final FendaOneMoneyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or has the wrong type, and the quoted text names
    // the field in the error message.
    target.onemoneyTxt = Utils.findRequiredViewAsType(source, R.id.qianbao_onemoney_txt, "field 'onemoneyTxt'", TextView.class);
    target.onemoneyZonghe = Utils.findRequiredViewAsType(source, R.id.fenda_onemoney_zonghe, "field 'onemoneyZonghe'", TextView.class);
    target.onemoneyDikou = Utils.findRequiredViewAsType(source, R.id.fenda_onemoney_dikou, "field 'onemoneyDikou'", TextView.class);
    target.onemoneyXianjia = Utils.findRequiredViewAsType(source, R.id.fenda_onemoney_xianjia, "field 'onemoneyXianjia'", TextView.class);
    target.weixinIcon = Utils.findRequiredViewAsType(source, R.id.onemoney_detail_zhifu_weixin_icon, "field 'weixinIcon'", ImageView.class);
    target.weixinTxt = Utils.findRequiredViewAsType(source, R.id.onemoney_detail_zhifu_weixin_txt, "field 'weixinTxt'", TextView.class);
    target.zhifubaoIcon = Utils.findRequiredViewAsType(source, R.id.onemoney_detail_zhifu_zhifubao_icon, "field 'zhifubaoIcon'", ImageView.class);
    target.zhifubaoTxt = Utils.findRequiredViewAsType(source, R.id.onemoney_detail_zhifu_zhifubao_txt, "field 'zhifubaoTxt'", TextView.class);
    target.qianbaoChex = Utils.findRequiredViewAsType(source, R.id.onemoney_checkbox_icon, "field 'qianbaoChex'", ImageView.class);
    target.shijiJiageTxt = Utils.findRequiredViewAsType(source, R.id.zhifu_shiji_jiage, "field 'shijiJiageTxt'", TextView.class);
    // The click-only controls are looked up without a type, since only their listener is needed.
    view = Utils.findRequiredView(source, R.id.onemoney_detail_zhifu_weixin, "method 'onclick'");
    view2131296928 = view;
    // Every listener filters out rapid repeat clicks and then calls the same onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.onemoney_detail_zhifu_zhifubao, "method 'onclick'");
    view2131296931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.onemoney_check_layout, "method 'onclick'");
    view2131296926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhifu_submit_btn, "method 'onclick'");
    view2131297972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_layout, "method 'onclick'");
    view2131296441 = view;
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
    FendaOneMoneyActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.onemoneyTxt = null;
    target.onemoneyZonghe = null;
    target.onemoneyDikou = null;
    target.onemoneyXianjia = null;
    target.weixinIcon = null;
    target.weixinTxt = null;
    target.zhifubaoIcon = null;
    target.zhifubaoTxt = null;
    target.qianbaoChex = null;
    target.shijiJiageTxt = null;

    // Clearing each listener stops the views from keeping the activity referenced.
    view2131296928.setOnClickListener(null);
    view2131296928 = null;
    view2131296931.setOnClickListener(null);
    view2131296931 = null;
    view2131296926.setOnClickListener(null);
    view2131296926 = null;
    view2131297972.setOnClickListener(null);
    view2131297972 = null;
    view2131296441.setOnClickListener(null);
    view2131296441 = null;
  }
}
