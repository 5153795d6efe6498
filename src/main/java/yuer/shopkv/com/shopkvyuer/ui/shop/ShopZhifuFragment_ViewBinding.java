/*
 * Wires the views of an inflated layout into fields of a ShopZhifuFragment and sends clicks on
 * eleven of those views to the fragment's single onclick method. The constructor looks up each
 * view by resource id under the source view, casts it to the field's widget type and assigns it to
 * the target. For each clickable view it also keeps the view in a private field and attaches a
 * debouncing click listener. unbind reverses this: it nulls every field the constructor set,
 * detaches every listener it attached, and clears its own target, so it works only once after
 * construction.
 */
package yuer.shopkv.com.shopkvyuer.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

/**
 * The type parameter lets a subclass of ShopZhifuFragment reuse these bindings, because every
 * field written here is declared on ShopZhifuFragment itself.
 */
public class ShopZhifuFragment_ViewBinding<T extends ShopZhifuFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses a null value here to reject a second
   * call.
   */
  protected T target;

  /**
   * Each of these private fields holds a clickable view so unbind can still reach it to remove its
   * listener. The target's field is already nulled by then, and weixin, submit, daijinquanDiyong,
   * check and qianbaoCheck have no target field at all.
   */
  private View returnBtnView;

  private View addressLayoutView;

  private View noAddressLayoutView;

  private View zhifubaoView;

  private View renzhenLayoutView;

  private View norenzhenLayoutView;

  private View weixinView;

  private View submitBtnView;

  private View daijinquanDiyongLayoutView;

  private View checkLayoutView;

  private View qianbaoCheckLayoutView;

  /**
   * Must run on the main thread, and source must be the root that contains every id below. A
   * missing id or a view of the wrong class makes Utils throw, and its message includes the quoted
   * description string, so one layout change breaks the whole binding instead of leaving a null
   * field.
   */
  @UiThread
  public ShopZhifuFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // This single local is reused for each clickable view: the lookup, the cast, storing the
    // reference and attaching the listener all go through it before the next lookup overwrites it.
    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    // The description names both the field and the method because this one view is needed for
    // both, and the text appears in the error if the id is absent.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    returnBtnView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been re-enabled on the main thread, so a quick double tap reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls the same onclick with the clicked view, so the
        // fragment has to tell the sources apart, for example by the view's id.
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_address_layout, "field 'addressLayout' and method 'onclick'");
    target.addressLayout = Utils.castView(view, R.id.shop_address_layout, "field 'addressLayout'", LinearLayout.class);
    addressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_noaddress_layout, "field 'noAddressLayout' and method 'onclick'");
    target.noAddressLayout = Utils.castView(view, R.id.shop_noaddress_layout, "field 'noAddressLayout'", RelativeLayout.class);
    noAddressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // From here to shopyoufu the lookups only fill fields. No listener is attached, so taps on
    // these views never reach onclick.
    target.addressNameTxt = Utils.findRequiredViewAsType(source, R.id.shop_address_name, "field 'addressNameTxt'", TextView.class);
    target.addressDetailTxt = Utils.findRequiredViewAsType(source, R.id.shop_address_detail, "field 'addressDetailTxt'", TextView.class);
    target.productLayout = Utils.findRequiredViewAsType(source, R.id.shop_product_layout, "field 'productLayout'", LinearLayout.class);
    target.shijiJiageTxt = Utils.findRequiredViewAsType(source, R.id.shop_zhifu_shiji, "field 'shijiJiageTxt'", TextView.class);
    target.zongeTxt = Utils.findRequiredViewAsType(source, R.id.shop_zhifu_zonge, "field 'zongeTxt'", TextView.class);
    target.dikouJineTxt = Utils.findRequiredViewAsType(source, R.id.shop_zhifu_dikou, "field 'dikouJineTxt'", TextView.class);
    target.xianjiaTxt = Utils.findRequiredViewAsType(source, R.id.shop_zhifu_xianjia, "field 'xianjiaTxt'", TextView.class);
    target.zhifubaoIcon = Utils.findRequiredViewAsType(source, R.id.shop_zhifu_zhifubao_icon, "field 'zhifubaoIcon'", ImageView.class);
    target.zhifubaoTxt = Utils.findRequiredViewAsType(source, R.id.shop_zhifu_zhifubao_txt, "field 'zhifubaoTxt'", TextView.class);
    target.weixinIcon = Utils.findRequiredViewAsType(source, R.id.shop_zhifu_weixin_icon, "field 'weixinIcon'", ImageView.class);
    target.weixinTxt = Utils.findRequiredViewAsType(source, R.id.shop_zhifu_weixin_txt, "field 'weixinTxt'", TextView.class);
    target.shopyoufu = Utils.findRequiredViewAsType(source, R.id.shop_zhifu_youfei, "field 'shopyoufu'", TextView.class);
    // Like returnBtn, this view is both stored on the target as a LinearLayout and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.shop_zhifu_zhifubao, "field 'zhifubaozhifu' and method 'onclick'");
    target.zhifubaozhifu = Utils.castView(view, R.id.shop_zhifu_zhifubao, "field 'zhifubaozhifu'", LinearLayout.class);
    zhifubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.yuerbiTxt = Utils.findRequiredViewAsType(source, R.id.jiesuan_yuerbi_txt, "field 'yuerbiTxt'", TextView.class);
    target.qianbaoyueTxt = Utils.findRequiredViewAsType(source, R.id.jiesuan_qianbao_txt, "field 'qianbaoyueTxt'", TextView.class);
    target.huodongView = Utils.findRequiredViewAsType(source, R.id.jiesuan_huodong_view, "field 'huodongView'", RelativeLayout.class);
    target.huodongTxt = Utils.findRequiredViewAsType(source, R.id.shop_zhifu_youhui, "field 'huodongTxt'", TextView.class);
    target.daijinquanState = Utils.findRequiredViewAsType(source, R.id.jiesuan_daijinquan_txt, "field 'daijinquanState'", TextView.class);
    target.duihuanquanJiantou = Utils.findRequiredViewAsType(source, R.id.zhifu_daijinquan_jiantou, "field 'duihuanquanJiantou'", ImageView.class);
    target.checkBoxIcon = Utils.findRequiredViewAsType(source, R.id.checkbox_icon, "field 'checkBoxIcon'", ImageView.class);
    target.qianbaocheckBox = Utils.findRequiredViewAsType(source, R.id.qianbao_checkbox_icon, "field 'qianbaocheckBox'", ImageView.class);
    target.youhuilayout = Utils.findRequiredViewAsType(source, R.id.shiyong_youhui_layout, "field 'youhuilayout'", LinearLayout.class);
    target.youhuitxt = Utils.findRequiredViewAsType(source, R.id.yuohui_daijinjuan_txt, "field 'youhuitxt'", RelativeLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.peopleTxt = Utils.findRequiredViewAsType(source, R.id.shop_zhifu_quanqiugou_txt, "field 'peopleTxt'", TextView.class);
    target.dikouYuerbi = Utils.findRequiredViewAsType(source, R.id.yuerbi_zhifu_dikou, "field 'dikouYuerbi'", TextView.class);
    target.dikouqianbao = Utils.findRequiredViewAsType(source, R.id.qianbao_zhifu_dikou, "field 'dikouqianbao'", TextView.class);
    // The renzhen and norenzhen layouts are both bound and both clickable. Which one shows, if
    // either, is left to the fragment.
    view = Utils.findRequiredView(source, R.id.shop_renzhen_layout, "field 'renzhenLayout' and method 'onclick'");
    target.renzhenLayout = Utils.castView(view, R.id.shop_renzhen_layout, "field 'renzhenLayout'", LinearLayout.class);
    renzhenLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_norenzhen_layout, "field 'norenzhenLayout' and method 'onclick'");
    target.norenzhenLayout = Utils.castView(view, R.id.shop_norenzhen_layout, "field 'norenzhenLayout'", LinearLayout.class);
    norenzhenLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.renzhenName = Utils.findRequiredViewAsType(source, R.id.zhifu_renzhen_name, "field 'renzhenName'", TextView.class);
    target.renzhenID = Utils.findRequiredViewAsType(source, R.id.zhifu_renzhen_id, "field 'renzhenID'", TextView.class);
    target.yuerbiLayout = Utils.findRequiredViewAsType(source, R.id.yuerbi_daijinjuan_txt, "field 'yuerbiLayout'", RelativeLayout.class);
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.zhifu_bottom_layout, "field 'btnLayout'", LinearLayout.class);
    // qianbaoline uses findRequiredView without a cast, so the layout may use any View subclass
    // for this id.
    target.qianbaoline = Utils.findRequiredView(source, R.id.qianbao_Line, "field 'qianbaoline'");
    target.dikouLayout = Utils.findRequiredViewAsType(source, R.id.zhensuo_yuyue_qianbao, "field 'dikouLayout'", LinearLayout.class);
    target.showDikou = Utils.findRequiredViewAsType(source, R.id.qianbao_daijinjuan_txt, "field 'showDikou'", RelativeLayout.class);
    // The weixin view gets a listener but no target field. Its only reference is weixinView, so
    // the fragment cannot reach this view through a bound field.
    view = Utils.findRequiredView(source, R.id.shop_zhifu_weixin, "method 'onclick'");
    weixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The submit button, like the three layouts after it, is bound only for clicks, so its
    // reference lives solely in this class.
    view = Utils.findRequiredView(source, R.id.zhifu_submit_btn, "method 'onclick'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.daijinquan_diyong_layout, "method 'onclick'");
    daijinquanDiyongLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_layout, "method 'onclick'");
    checkLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qianbao_check_layout, "method 'onclick'");
    qianbaoCheckLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Any subclass that overrides unbind must call this version, or the fragment keeps references to
   * views that no longer exist and the listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing, because target was
    // set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields means the fragment no longer holds views from a destroyed view tree. Code
    // that reads these fields after unbind sees null, so it must check before use.
    target.titleTxt = null;
    target.returnBtn = null;
    target.addressLayout = null;
    target.noAddressLayout = null;
    target.addressNameTxt = null;
    target.addressDetailTxt = null;
    target.productLayout = null;
    target.shijiJiageTxt = null;
    target.zongeTxt = null;
    target.dikouJineTxt = null;
    target.xianjiaTxt = null;
    target.zhifubaoIcon = null;
    target.zhifubaoTxt = null;
    target.weixinIcon = null;
    target.weixinTxt = null;
    target.shopyoufu = null;
    target.zhifubaozhifu = null;
    target.yuerbiTxt = null;
    target.qianbaoyueTxt = null;
    target.huodongView = null;
    target.huodongTxt = null;
    target.daijinquanState = null;
    target.duihuanquanJiantou = null;
    target.checkBoxIcon = null;
    target.qianbaocheckBox = null;
    target.youhuilayout = null;
    target.youhuitxt = null;
    target.scroll = null;
    target.peopleTxt = null;
    target.dikouYuerbi = null;
    target.dikouqianbao = null;
    target.renzhenLayout = null;
    target.norenzhenLayout = null;
    target.renzhenName = null;
    target.renzhenID = null;
    target.yuerbiLayout = null;
    target.btnLayout = null;
    target.qianbaoline = null;
    target.dikouLayout = null;
    target.showDikou = null;

    // Each anonymous listener captured target, so clearing it stops the view from keeping the
    // fragment reachable. This has to go through the private fields, because the matching target
    // fields were nulled above.
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    addressLayoutView.setOnClickListener(null);
    addressLayoutView = null;
    noAddressLayoutView.setOnClickListener(null);
    noAddressLayoutView = null;
    zhifubaoView.setOnClickListener(null);
    zhifubaoView = null;
    renzhenLayoutView.setOnClickListener(null);
    renzhenLayoutView = null;
    norenzhenLayoutView.setOnClickListener(null);
    norenzhenLayoutView = null;
    weixinView.setOnClickListener(null);
    weixinView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    daijinquanDiyongLayoutView.setOnClickListener(null);
    daijinquanDiyongLayoutView = null;
    checkLayoutView.setOnClickListener(null);
    checkLayoutView = null;
    qianbaoCheckLayoutView.setOnClickListener(null);
    qianbaoCheckLayoutView = null;

    // Clearing target last marks the binding as spent and releases this object's own reference to
    // the fragment.
    this.target = null;
  }
}
