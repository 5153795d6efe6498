/*
 * Connects the views of a TuwenYuyueFragment layout to the fragment's fields and sends clicks on
 * six views to the fragment's single onclick method. The constructor looks up each required view
 * by id under source and casts it where a type is given. For each of the six clickable views, it
 * keeps the view in a field of its own and installs a debouncing listener that passes the clicked
 * view to target.onclick. unbind undoes all of this: it nulls the fragment's fields, detaches the
 * six listeners and clears target, so a second unbind fails. Both are meant to run on the UI
 * thread.
 */
package yuer.shopkv.com.shopkvyuer.ui.zhensuo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class TuwenYuyueFragment_ViewBinding<T extends TuwenYuyueFragment> implements Unbinder {
  /**
   * Holds the bound fragment until unbind; a null value here means the bindings have already been
   * cleared.
   */
  protected T target;
  
  /**
   * The clickable views are kept here only so that unbind can remove their listeners, because the
   * submit button and the four layouts have no field on the target.
   */
  private View returnBtnView;
  
  private View submitBtnView;
  
  private View zhifubaoLayoutView;
  
  private View weixinLayoutView;
  
  private View daijinquanLayoutView;
  
  private View qianbaoCheckLayoutView;
  
  @UiThread
  public TuwenYuyueFragment_ViewBinding(final T target, View source) {
    this.target = target;
    
    // A single local is reused for every clickable view, so each one is copied into its own field
    // before the next lookup overwrites it.
    View view;
    // findRequiredViewAsType throws when the id is missing under source or the view has another
    // type, and the quoted description is used in that error message.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    // The description names both the field and the method, so an error for a missing
    // title_return_btn reports both uses.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    // castView checks that the same view found above is an ImageButton before it is stored as
    // returnBtn.
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    this.returnBtnView = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances, so
    // a second tap on any of the six views is ignored until the first click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            // Every listener passes the clicked view itself, so onclick must tell the six sources
            // apart by the view's id.
            target.onclick(clicked);
          }
        });
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", ImageView.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.user_name_txt, "field 'nameTxt'", TextView.class);
    target.zhiwuTxt = Utils.findRequiredViewAsType(source, R.id.zhiwu_txt, "field 'zhiwuTxt'", TextView.class);
    target.yiyuanTxt = Utils.findRequiredViewAsType(source, R.id.yiyuan_txt, "field 'yiyuanTxt'", TextView.class);
    target.zhifubaoIcon = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_zhifu_zhifubao_icon, "field 'zhifubaoIcon'", ImageView.class);
    target.zhifubaoTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_zhifu_zhifubao_txt, "field 'zhifubaoTxt'", TextView.class);
    target.weixinIcon = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_zhifu_weixin_icon, "field 'weixinIcon'", ImageView.class);
    target.weixinTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_zhifu_weixin_txt, "field 'weixinTxt'", TextView.class);
    target.miaoshuEdit = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_miaoshu, "field 'miaoshuEdit'", EditText.class);
    target.shijiJiageTxt = Utils.findRequiredViewAsType(source, R.id.zhifu_shiji_jiage, "field 'shijiJiageTxt'", TextView.class);
    target.duihuanquanTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_daijinquan_name, "field 'duihuanquanTxt'", TextView.class);
    target.duihuanquanJiantou = Utils.findRequiredViewAsType(source, R.id.yuyue_daijinquan_jiantou, "field 'duihuanquanJiantou'", ImageView.class);
    target.dikouTxt = Utils.findRequiredViewAsType(source, R.id.shop_zhifu_dikou, "field 'dikouTxt'", TextView.class);
    target.xianjiaTxt = Utils.findRequiredViewAsType(source, R.id.shop_zhifu_xianjia, "field 'xianjiaTxt'", TextView.class);
    target.jiageTxt = Utils.findRequiredViewAsType(source, R.id.shop_zhifu_zonge, "field 'jiageTxt'", TextView.class);
    target.tishiTxt = Utils.findRequiredViewAsType(source, R.id.zhensuo_tishi_txt, "field 'tishiTxt'", TextView.class);
    // qianbaoline is stored as a plain View with no cast, so any view type with this id is
    // accepted.
    target.qianbaoline = Utils.findRequiredView(source, R.id.qianbao_Line, "field 'qianbaoline'");
    target.dikouLayout = Utils.findRequiredViewAsType(source, R.id.zhensuo_yuyue_qianbao, "field 'dikouLayout'", LinearLayout.class);
    target.showDikou = Utils.findRequiredViewAsType(source, R.id.qianbao_daijinjuan_txt, "field 'showDikou'", RelativeLayout.class);
    target.qianbaocheckBox = Utils.findRequiredViewAsType(source, R.id.qianbao_checkbox_icon, "field 'qianbaocheckBox'", ImageView.class);
    target.dikouqianbao = Utils.findRequiredViewAsType(source, R.id.qianbao_zhifu_dikou, "field 'dikouqianbao'", TextView.class);
    target.qianbaoDikou = Utils.findRequiredViewAsType(source, R.id.jiesuan_qianbao_txt, "field 'qianbaoDikou'", TextView.class);
    // The submit button is looked up only for its click handler and is never assigned to a field
    // on the target.
    view = Utils.findRequiredView(source, R.id.zhifu_submit_btn, "method 'onclick'");
    this.submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onclick(clicked);
          }
        });
    view = Utils.findRequiredView(source, R.id.yuyue_detail_zhifu_zhifubao, "method 'onclick'");
    this.zhifubaoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onclick(clicked);
          }
        });
    view = Utils.findRequiredView(source, R.id.yuyue_detail_zhifu_weixin, "method 'onclick'");
    this.weixinLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onclick(clicked);
          }
        });
    view = Utils.findRequiredView(source, R.id.yuyue_daijinquan_layout, "method 'onclick'");
    this.daijinquanLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onclick(clicked);
          }
        });
    view = Utils.findRequiredView(source, R.id.qianbao_check_layout, "method 'onclick'");
    this.qianbaoCheckLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onclick(clicked);
          }
        });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call, or a call after the target is gone, ends here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The target's fields are nulled first, so the fragment keeps no view references after unbind.
    target.titleTxt = null;
    target.returnBtn = null;
    target.userImg = null;
    target.nameTxt = null;
    target.zhiwuTxt = null;
    target.yiyuanTxt = null;
    target.zhifubaoIcon = null;
    target.zhifubaoTxt = null;
    target.weixinIcon = null;
    target.weixinTxt = null;
    target.miaoshuEdit = null;
    target.shijiJiageTxt = null;
    target.duihuanquanTxt = null;
    target.duihuanquanJiantou = null;
    target.dikouTxt = null;
    target.xianjiaTxt = null;
    target.jiageTxt = null;
    target.tishiTxt = null;
    target.qianbaoline = null;
    target.dikouLayout = null;
    target.showDikou = null;
    target.qianbaocheckBox = null;
    target.dikouqianbao = null;
    target.qianbaoDikou = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the fragment reachable.
    this.returnBtnView.setOnClickListener(null);
    this.returnBtnView = null;
    this.submitBtnView.setOnClickListener(null);
    this.submitBtnView = null;
    this.zhifubaoLayoutView.setOnClickListener(null);
    this.zhifubaoLayoutView = null;
    this.weixinLayoutView.setOnClickListener(null);
    this.weixinLayoutView = null;
    this.daijinquanLayoutView.setOnClickListener(null);
    this.daijinquanLayoutView = null;
    this.qianbaoCheckLayoutView.setOnClickListener(null);
    this.qianbaoCheckLayoutView = null;

    // This is cleared last, so the null check above guards every later call.
    this.target = null;
  }
}
