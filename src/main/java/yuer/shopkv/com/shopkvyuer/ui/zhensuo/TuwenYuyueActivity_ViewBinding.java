/*
 * Fills the view fields of a TuwenYuyueActivity from a root view and sends clicks on nine views to
 * the activity's single onclick method. The constructor finds each view by id, checks its type and
 * assigns it to the matching field. Views that take a click are also stored in this object's view
 * fields, so unbind can remove their listeners later, including views the activity keeps no field
 * for. The object is built once. After that unbind may be called once: it nulls every assigned
 * field, detaches every listener and marks the binding as cleared.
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
import yuer.shopkv.com.shopkvyuer.view.tagview.FlowTagLayout;

public class TuwenYuyueActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private TuwenYuyueActivity target;

  /**
   * This field and the eight below each hold one view that has a click listener. They are kept
   * only so unbind can detach those listeners.
   */
  private View view2131297972;

  private View view2131297387;

  private View view2131297923;

  private View view2131297926;

  private View view2131297901;

  private View view2131297065;

  private View view2131297358;

  private View view2131297929;

  private View view2131297903;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set
   * before this constructor runs.
   */
  @UiThread
  public TuwenYuyueActivity_ViewBinding(TuwenYuyueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView and findRequiredViewAsType call throws IllegalStateException if the id
   * is absent or the view has the wrong type. The quoted text only names the field or method in
   * that error message.
   */
  @UiThread
  public TuwenYuyueActivity_ViewBinding(final TuwenYuyueActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    // The return button is both a field and a click source. It is looked up once as a plain View,
    // cast for the field, and kept in view2131297387 for unbind.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    view2131297387 = view;
    // DebouncingOnClickListener ignores a click that comes in while an earlier debounced click is
    // still pending. A quick double tap therefore calls onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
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
    // qianbaoline is bound as a plain View with no type check, so any view type under that id is
    // accepted.
    target.qianbaoline = Utils.findRequiredView(source, R.id.qianbao_Line, "field 'qianbaoline'");
    target.dikouLayout = Utils.findRequiredViewAsType(source, R.id.zhensuo_yuyue_qianbao, "field 'dikouLayout'", LinearLayout.class);
    target.showDikou = Utils.findRequiredViewAsType(source, R.id.qianbao_daijinjuan_txt, "field 'showDikou'", RelativeLayout.class);
    target.qianbaocheckBox = Utils.findRequiredViewAsType(source, R.id.qianbao_checkbox_icon, "field 'qianbaocheckBox'", ImageView.class);
    target.dikouqianbao = Utils.findRequiredViewAsType(source, R.id.qianbao_zhifu_dikou, "field 'dikouqianbao'", TextView.class);
    target.qianbaoDikou = Utils.findRequiredViewAsType(source, R.id.jiesuan_qianbao_txt, "field 'qianbaoDikou'", TextView.class);
    // tagTxt is bound to a FlowTagLayout, not a TextView.
    target.tagTxt = Utils.findRequiredViewAsType(source, R.id.tuwen_tag, "field 'tagTxt'", FlowTagLayout.class);
    target.duixiangName = Utils.findRequiredViewAsType(source, R.id.yuyue_duixiang_name, "field 'duixiangName'", TextView.class);
    target.danganName = Utils.findRequiredViewAsType(source, R.id.yuyue_dangan_name, "field 'danganName'", TextView.class);
    target.tagSelectlayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagSelectlayout'", LinearLayout.class);
    // tagMore is both a field and a click source, handled the same way as the return button.
    view = Utils.findRequiredView(source, R.id.tag_more_layout, "field 'tagMore' and method 'onclick'");
    target.tagMore = Utils.castView(view, R.id.tag_more_layout, "field 'tagMore'", LinearLayout.class);
    view2131297358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.moreTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_txt, "field 'moreTxt'", TextView.class);
    target.moreIcon = Utils.findRequiredViewAsType(source, R.id.yuyue_icon, "field 'moreIcon'", ImageView.class);
    // The submit button has no field in the activity. Its only reference is view2131297972, which
    // unbind needs.
    view = Utils.findRequiredView(source, R.id.zhifu_submit_btn, "method 'onclick'");
    view2131297972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The payment-option rows, coupon row, wallet row, recipient row and record row below are also
    // click-only views. Every click reaches the same onclick, which must branch on the view id.
    view = Utils.findRequiredView(source, R.id.yuyue_detail_zhifu_zhifubao, "method 'onclick'");
    view2131297926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yuyue_detail_zhifu_weixin, "method 'onclick'");
    view2131297923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yuyue_daijinquan_layout, "method 'onclick'");
    view2131297901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qianbao_check_layout, "method 'onclick'");
    view2131297065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yuyue_duixiang_layout, "method 'onclick'");
    view2131297929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yuyue_dangan_layout, "method 'onclick'");
    view2131297903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Callers must not use the activity's bound fields after this returns, because every one of them
   * is null. Subclasses that override it must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    TuwenYuyueActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a call that fails partway still counts as done.
    this.target = null;

    // Setting these to null drops the activity's references to the views of its layout.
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
    target.tagTxt = null;
    target.duixiangName = null;
    target.danganName = null;
    target.tagSelectlayout = null;
    target.tagMore = null;
    target.moreTxt = null;
    target.moreIcon = null;

    // Each anonymous listener holds the activity. Removing it stops the view from keeping the
    // activity reachable. The stored view reference is dropped right after.
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
    view2131297358.setOnClickListener(null);
    view2131297358 = null;
    view2131297972.setOnClickListener(null);
    view2131297972 = null;
    view2131297926.setOnClickListener(null);
    view2131297926 = null;
    view2131297923.setOnClickListener(null);
    view2131297923 = null;
    view2131297901.setOnClickListener(null);
    view2131297901 = null;
    view2131297065.setOnClickListener(null);
    view2131297065 = null;
    view2131297929.setOnClickListener(null);
    view2131297929 = null;
    view2131297903.setOnClickListener(null);
    view2131297903 = null;
  }
}
