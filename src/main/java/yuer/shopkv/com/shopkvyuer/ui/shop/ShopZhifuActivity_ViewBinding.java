/*
 * Binds ShopZhifuActivity, the largest screen here, to its layout. The constructor walks the
 * layout in a fixed order: it casts each required view into an activity field, and for views that
 * are clickable it attaches a debouncing listener forwarding to the activity's single onclick.
 * Some views serve as both a field and a click source, others only as click sources. Every
 * listener view is also kept in a field of this object, and unbind clears every activity field it
 * set, then detaches and drops each listener. A missing or mistyped view aborts the constructor at
 * that lookup with an IllegalStateException.
 */
package yuer.shopkv.com.shopkvyuer.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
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

public class ShopZhifuActivity_ViewBinding implements Unbinder {
  private ShopZhifuActivity target;

  /**
   * Thirteen views carry click listeners. Six of them are also written to activity fields (return
   * button, no-address, address, prescription and the two verification layouts); the other seven
   * exist only here.
   */
  private View shopZhifuWeixinView;
  private View shopZhifuZhifubaoView;
  private View titleReturnBtnView;
  private View zhifuSubmitBtnView;
  private View shopNoaddressLayoutView;
  private View shopAddressLayoutView;
  private View shopCountLayoutView;
  private View daijinquanDiyongLayoutView;
  private View shopChufangLayoutView;
  private View checkLayoutView;
  private View qianbaoCheckLayoutView;
  private View shopRenzhenLayoutView;
  private View shopNorenzhenLayoutView;

  @UiThread
  public ShopZhifuActivity_ViewBinding(ShopZhifuActivity target) {
    // The decor view is the lookup root, so setContentView must have run before this constructor,
    // or the first lookup (title_return_btn) throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopZhifuActivity_ViewBinding(final ShopZhifuActivity target, View source) {
    this.target = target;

    View view;
    // Example of the shared pattern: findRequiredView fails if the id is absent under source, then
    // castView fails if the view is not an ImageButton; both messages quote the description text.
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
    // Typed as the platform ScrollView; if the layout used a different scrolling class, castView
    // would throw here.
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.zhifu_bottom_layout, "field 'btnLayout'", LinearLayout.class);
    // The no-address and address layouts are both fields and click sources, so onclick receives
    // them directly while the activity can also show or hide them through these fields.
    view = Utils.findRequiredView(source, R.id.shop_noaddress_layout, "field 'noAddressLayout' and method 'onclick'");
    target.noAddressLayout = Utils.castView(view, R.id.shop_noaddress_layout, "field 'noAddressLayout'", RelativeLayout.class);
    shopNoaddressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Same id-plus-cast pattern as above, but cast to LinearLayout; the address layout's declared
    // type in the XML has to match.
    view = Utils.findRequiredView(source, R.id.shop_address_layout, "field 'addressLayout' and method 'onclick'");
    target.addressLayout = Utils.castView(view, R.id.shop_address_layout, "field 'addressLayout'", LinearLayout.class);
    shopAddressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The following lookups only fill fields; none of them gets a listener, so taps on these views
    // reach onclick only if a clickable parent handles them.
    target.addressNameTxt = Utils.findRequiredViewAsType(source, R.id.shop_address_name, "field 'addressNameTxt'", TextView.class);
    target.shopPhone = Utils.findRequiredViewAsType(source, R.id.shop_phone, "field 'shopPhone'", TextView.class);
    target.addressDetailTxt = Utils.findRequiredViewAsType(source, R.id.shop_address_detail, "field 'addressDetailTxt'", TextView.class);
    target.yunfeiTxt = Utils.findRequiredViewAsType(source, R.id.shop_yunfei_txt, "field 'yunfeiTxt'", TextView.class);
    target.shopMoreLayout = Utils.findRequiredViewAsType(source, R.id.shop_more_layout, "field 'shopMoreLayout'", LinearLayout.class);
    target.productLayout = Utils.findRequiredViewAsType(source, R.id.shop_product_layout, "field 'productLayout'", LinearLayout.class);
    target.xiaojiCount = Utils.findRequiredViewAsType(source, R.id.shop_xiaoji_count, "field 'xiaojiCount'", TextView.class);
    target.xiaojiJiage = Utils.findRequiredViewAsType(source, R.id.shop_xiaoji_jiage, "field 'xiaojiJiage'", TextView.class);
    target.huodongTxt = Utils.findRequiredViewAsType(source, R.id.shop_zhifu_youhui, "field 'huodongTxt'", TextView.class);
    target.zongeTxt = Utils.findRequiredViewAsType(source, R.id.shop_zhifu_zonge, "field 'zongeTxt'", TextView.class);
    target.shopyoufei = Utils.findRequiredViewAsType(source, R.id.shop_zhifu_youfei, "field 'shopyoufei'", TextView.class);
    target.countTxt = Utils.findRequiredViewAsType(source, R.id.shop_count_txt, "field 'countTxt'", TextView.class);
    target.shopOneLayout = Utils.findRequiredViewAsType(source, R.id.shop_one_layout, "field 'shopOneLayout'", LinearLayout.class);
    // The weixin and zhifubao icon and text views are bound for display only; the clickable
    // parents shop_zhifu_weixin and shop_zhifu_zhifubao are bound further down.
    target.weixinIcon = Utils.findRequiredViewAsType(source, R.id.shop_zhifu_weixin_icon, "field 'weixinIcon'", ImageView.class);
    target.weixinTxt = Utils.findRequiredViewAsType(source, R.id.shop_zhifu_weixin_txt, "field 'weixinTxt'", TextView.class);
    target.zhifubaoIcon = Utils.findRequiredViewAsType(source, R.id.shop_zhifu_zhifubao_icon, "field 'zhifubaoIcon'", ImageView.class);
    target.zhifubaoTxt = Utils.findRequiredViewAsType(source, R.id.shop_zhifu_zhifubao_txt, "field 'zhifubaoTxt'", TextView.class);
    target.dikouJineTxt = Utils.findRequiredViewAsType(source, R.id.shop_zhifu_dikou, "field 'dikouJineTxt'", TextView.class);
    target.daijinquanState = Utils.findRequiredViewAsType(source, R.id.jiesuan_daijinquan_txt, "field 'daijinquanState'", TextView.class);
    target.duihuanquanJiantou = Utils.findRequiredViewAsType(source, R.id.zhifu_daijinquan_jiantou, "field 'duihuanquanJiantou'", ImageView.class);
    // These three fields are RelativeLayouts even though their ids end in _txt; the cast follows
    // the field type, not the id.
    target.showDikou = Utils.findRequiredViewAsType(source, R.id.qianbao_daijinjuan_txt, "field 'showDikou'", RelativeLayout.class);
    target.youhuitxt = Utils.findRequiredViewAsType(source, R.id.yuohui_daijinjuan_txt, "field 'youhuitxt'", RelativeLayout.class);
    target.yuerbiLayout = Utils.findRequiredViewAsType(source, R.id.yuerbi_daijinjuan_txt, "field 'yuerbiLayout'", RelativeLayout.class);
    target.checkBoxIcon = Utils.findRequiredViewAsType(source, R.id.checkbox_icon, "field 'checkBoxIcon'", ImageView.class);
    target.qianbaocheckBox = Utils.findRequiredViewAsType(source, R.id.qianbao_checkbox_icon, "field 'qianbaocheckBox'", ImageView.class);
    target.qianbaoyueTxt = Utils.findRequiredViewAsType(source, R.id.jiesuan_qianbao_txt, "field 'qianbaoyueTxt'", TextView.class);
    target.dikouYuerbi = Utils.findRequiredViewAsType(source, R.id.yuerbi_zhifu_dikou, "field 'dikouYuerbi'", TextView.class);
    target.dikouqianbao = Utils.findRequiredViewAsType(source, R.id.qianbao_zhifu_dikou, "field 'dikouqianbao'", TextView.class);
    target.dikouLayout = Utils.findRequiredViewAsType(source, R.id.zhensuo_yuyue_qianbao, "field 'dikouLayout'", LinearLayout.class);
    // The only lookup without a type: qianbaoline is stored as a plain View, so any view class in
    // the layout is accepted.
    target.qianbaoline = Utils.findRequiredView(source, R.id.qianbao_Line, "field 'qianbaoline'");
    target.huodongView = Utils.findRequiredViewAsType(source, R.id.jiesuan_huodong_view, "field 'huodongView'", RelativeLayout.class);
    target.yuerbiTxt = Utils.findRequiredViewAsType(source, R.id.jiesuan_yuerbi_txt, "field 'yuerbiTxt'", TextView.class);
    target.zhifuTishi = Utils.findRequiredViewAsType(source, R.id.zhifu_tishi, "field 'zhifuTishi'", TextView.class);
    // EditText lets the activity read the text the user typed from this field.
    target.liuyanEdit = Utils.findRequiredViewAsType(source, R.id.shop_liuyan_edit, "field 'liuyanEdit'", EditText.class);
    // Binding order matters for failures: if this id is missing, every field assigned above is
    // already set and the later ones stay null.
    view = Utils.findRequiredView(source, R.id.shop_chufang_layout, "field 'chuFangLayout' and method 'onclick'");
    target.chuFangLayout = Utils.castView(view, R.id.shop_chufang_layout, "field 'chuFangLayout'", RelativeLayout.class);
    shopChufangLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.chufangImg = Utils.findRequiredViewAsType(source, R.id.shop_chufang_img, "field 'chufangImg'", ImageView.class);
    target.chufangTxt = Utils.findRequiredViewAsType(source, R.id.shop_zhifu_chufang_txt, "field 'chufangTxt'", TextView.class);
    target.youhuilayout = Utils.findRequiredViewAsType(source, R.id.shiyong_youhui_layout, "field 'youhuilayout'", LinearLayout.class);
    target.renzhenTxt = Utils.findRequiredViewAsType(source, R.id.shop_renzhen_txt, "field 'renzhenTxt'", TextView.class);
    // The no-verification and verification layouts are both bound with listeners; onclick gets one
    // handler for the pair and must branch on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.shop_norenzhen_layout, "field 'norenzhenLayout' and method 'onclick'");
    target.norenzhenLayout = Utils.castView(view, R.id.shop_norenzhen_layout, "field 'norenzhenLayout'", LinearLayout.class);
    shopNorenzhenLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_renzhen_layout, "field 'renzhenLayout' and method 'onclick'");
    target.renzhenLayout = Utils.castView(view, R.id.shop_renzhen_layout, "field 'renzhenLayout'", LinearLayout.class);
    shopRenzhenLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.renzhenName = Utils.findRequiredViewAsType(source, R.id.zhifu_renzhen_name, "field 'renzhenName'", TextView.class);
    target.renzhenID = Utils.findRequiredViewAsType(source, R.id.zhifu_renzhen_id, "field 'renzhenID'", TextView.class);
    target.shijiJiageTxt = Utils.findRequiredViewAsType(source, R.id.shop_zhifu_shiji, "field 'shijiJiageTxt'", TextView.class);
    // From here on the views are click-only: they are kept in this object's fields for unbind and
    // never stored in the activity.
    view = Utils.findRequiredView(source, R.id.shop_zhifu_weixin, "method 'onclick'");
    shopZhifuWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_zhifu_zhifubao, "method 'onclick'");
    shopZhifuZhifubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The submit button shares the debounce flag with every other bound view, so a tap on it right
    // after another bound click is ignored until the main thread re-enables clicks.
    view = Utils.findRequiredView(source, R.id.zhifu_submit_btn, "method 'onclick'");
    zhifuSubmitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_count_layout, "method 'onclick'");
    shopCountLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The voucher and both checkbox layouts are click targets; the icons they toggle
    // (checkBoxIcon, qianbaocheckBox) were bound above as separate fields.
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

  @Override
  @CallSuper
  public void unbind() {
    ShopZhifuActivity target = this.target;
    // Guard against double unbinding: the first call nulls target, so a repeat throws before
    // touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every activity field the constructor set, including those whose views also carry
    // listeners; the listener views are still reachable through this object's own fields.
    target.returnBtn = null;
    target.titleTxt = null;
    target.scroll = null;
    target.btnLayout = null;
    target.noAddressLayout = null;
    target.addressLayout = null;
    target.addressNameTxt = null;
    target.shopPhone = null;
    target.addressDetailTxt = null;
    target.yunfeiTxt = null;
    target.shopMoreLayout = null;
    target.productLayout = null;
    target.xiaojiCount = null;
    target.xiaojiJiage = null;
    target.huodongTxt = null;
    target.zongeTxt = null;
    target.shopyoufei = null;
    target.countTxt = null;
    target.shopOneLayout = null;
    target.weixinIcon = null;
    target.weixinTxt = null;
    target.zhifubaoIcon = null;
    target.zhifubaoTxt = null;
    target.dikouJineTxt = null;
    target.daijinquanState = null;
    target.duihuanquanJiantou = null;
    target.showDikou = null;
    target.youhuitxt = null;
    target.yuerbiLayout = null;
    target.checkBoxIcon = null;
    target.qianbaocheckBox = null;
    target.qianbaoyueTxt = null;
    target.dikouYuerbi = null;
    target.dikouqianbao = null;
    target.dikouLayout = null;
    target.qianbaoline = null;
    target.huodongView = null;
    target.yuerbiTxt = null;
    target.zhifuTishi = null;
    target.liuyanEdit = null;
    target.chuFangLayout = null;
    target.chufangImg = null;
    target.chufangTxt = null;
    target.youhuilayout = null;
    target.renzhenTxt = null;
    target.norenzhenLayout = null;
    target.renzhenLayout = null;
    target.renzhenName = null;
    target.renzhenID = null;
    target.shijiJiageTxt = null;

    // The detach order follows this object's field declarations, not the binding order; order
    // makes no difference, as each view is handled independently.
    shopZhifuWeixinView.setOnClickListener(null);
    shopZhifuWeixinView = null;
    shopZhifuZhifubaoView.setOnClickListener(null);
    shopZhifuZhifubaoView = null;
    titleReturnBtnView.setOnClickListener(null);
    titleReturnBtnView = null;
    zhifuSubmitBtnView.setOnClickListener(null);
    zhifuSubmitBtnView = null;
    shopNoaddressLayoutView.setOnClickListener(null);
    shopNoaddressLayoutView = null;
    shopAddressLayoutView.setOnClickListener(null);
    shopAddressLayoutView = null;
    shopCountLayoutView.setOnClickListener(null);
    shopCountLayoutView = null;
    daijinquanDiyongLayoutView.setOnClickListener(null);
    daijinquanDiyongLayoutView = null;
    shopChufangLayoutView.setOnClickListener(null);
    shopChufangLayoutView = null;
    checkLayoutView.setOnClickListener(null);
    checkLayoutView = null;
    qianbaoCheckLayoutView.setOnClickListener(null);
    qianbaoCheckLayoutView = null;
    shopRenzhenLayoutView.setOnClickListener(null);
    shopRenzhenLayoutView = null;
    shopNorenzhenLayoutView.setOnClickListener(null);
    shopNorenzhenLayoutView = null;
  }
}
