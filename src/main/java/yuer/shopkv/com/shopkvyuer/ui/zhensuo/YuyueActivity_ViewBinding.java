/*
 * Puts the views of YuyueActivity's layout into the activity's fields and sends clicks on sixteen
 * of those views to the activity's single onclick method. It undoes all of this in unbind. The
 * constructor looks up each id under a root view and casts it to the field's declared type. For a
 * clickable id it also keeps the view in a private field of this binding and attaches a debouncing
 * listener. unbind uses those private fields to detach the listeners. The binding holds the
 * activity from construction until unbind, and unbind may run only once.
 */
package yuer.shopkv.com.shopkvyuer.ui.zhensuo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.view.tagview.FlowTagLayout;

public class YuyueActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. unbind sets this to null, and that null is how a second
   * unbind call is detected.
   */
  private YuyueActivity target;

  /**
   * These views carry a click listener and are kept here only so that unbind can remove it. Those
   * bound from zhifu_submit_btn onward have no matching activity field, so these are this
   * binding's only references to them.
   */
  private View returnBtnView;
  private View timeSelectLayoutView;
  private View img1View;
  private View img2View;
  private View img3View;
  private View img4View;
  private View img5View;
  /**
   * Holds the view at R.id.time_select_btn, not the one at time_select_layout, which
   * timeSelectLayoutView holds.
   */
  private View timeLayoutView;
  private View tagMoreView;
  private View zhifuSubmitBtnView;
  private View qianbaoCheckLayoutView;
  private View zhifubaoLayoutView;
  private View weixinLayoutView;
  private View daijinquanLayoutView;
  private View duixiangLayoutView;
  private View danganLayoutView;

  @UiThread
  public YuyueActivity_ViewBinding(YuyueActivity target) {
    // The window's decor view is the search root, so the whole window content is searched. The
    // content view must already be set, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YuyueActivity_ViewBinding(final YuyueActivity target, View source) {
    // Stored before any lookup so that unbind can later clear the same activity's fields.
    this.target = target;

    // Each findRequiredViewAsType throws an exception carrying the quoted description if the id is
    // absent under source or the view is not of the given class. A layout that lacks any of these
    // ids therefore stops the binding partway through.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    View view;
    // Each clickable view is looked up once, cast for the activity field, kept in the binding and
    // given a listener. The description names both the field and the onclick method, so a failure
    // message shows both uses of the id.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    returnBtnView = view;
    // DebouncingOnClickListener ignores a click that arrives before the current one has been
    // handled, so a fast double tap reaches onclick only once. The anonymous class captures the
    // final target, so the view keeps the activity reachable until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All sixteen listeners call the same method and pass the clicked view, so the handler
        // tells them apart by that view.
        target.onclick(v);
      }
    });
    // Plain field bindings like these have no listener and therefore no entry in this binding's
    // private View fields.
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", ImageView.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.user_name_txt, "field 'nameTxt'", TextView.class);
    target.zhiwuTxt = Utils.findRequiredViewAsType(source, R.id.zhiwu_txt, "field 'zhiwuTxt'", TextView.class);
    target.yiyuanTxt = Utils.findRequiredViewAsType(source, R.id.yiyuan_txt, "field 'yiyuanTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.time_select_layout, "field 'timeSelectLayout' and method 'onclick'");
    // castView throws, naming the field, if the view found at time_select_layout is not a
    // RelativeLayout.
    target.timeSelectLayout = Utils.castView(view, R.id.time_select_layout, "field 'timeSelectLayout'", RelativeLayout.class);
    timeSelectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // The ViewPager and ListView are only bound here. Their adapters and contents are left to the
    // activity.
    target.yuyueRicheng = Utils.findRequiredViewAsType(source, R.id.yuyue_richeng, "field 'yuyueRicheng'", ViewPager.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.selectTimeTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_time, "field 'selectTimeTxt'", TextView.class);
    // The five image slots are bound the same way, each with its own listener. img1View to
    // img5View keep those views for unbind.
    view = Utils.findRequiredView(source, R.id.yuyue_detail_img1, "field 'img1' and method 'onclick'");
    target.img1 = Utils.castView(view, R.id.yuyue_detail_img1, "field 'img1'", ImageView.class);
    img1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yuyue_detail_img2, "field 'img2' and method 'onclick'");
    target.img2 = Utils.castView(view, R.id.yuyue_detail_img2, "field 'img2'", ImageView.class);
    img2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yuyue_detail_img3, "field 'img3' and method 'onclick'");
    target.img3 = Utils.castView(view, R.id.yuyue_detail_img3, "field 'img3'", ImageView.class);
    img3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yuyue_detail_img4, "field 'img4' and method 'onclick'");
    target.img4 = Utils.castView(view, R.id.yuyue_detail_img4, "field 'img4'", ImageView.class);
    img4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yuyue_detail_img5, "field 'img5' and method 'onclick'");
    target.img5 = Utils.castView(view, R.id.yuyue_detail_img5, "field 'img5'", ImageView.class);
    img5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // The payment icon and text views are bound as fields only. Their surrounding rows are the
    // clickable views bound near the end of the constructor.
    target.yuyueDetailZhifuZhifubaoIcon = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_zhifu_zhifubao_icon, "field 'yuyueDetailZhifuZhifubaoIcon'", ImageView.class);
    target.yuyueDetailZhifuZhifubaoTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_zhifu_zhifubao_txt, "field 'yuyueDetailZhifuZhifubaoTxt'", TextView.class);
    target.yuyueDetailZhifuWeixinIcon = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_zhifu_weixin_icon, "field 'yuyueDetailZhifuWeixinIcon'", ImageView.class);
    target.yuyueDetailZhifuWeixinTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_zhifu_weixin_txt, "field 'yuyueDetailZhifuWeixinTxt'", TextView.class);
    target.miaoshuEdit = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_miaoshu, "field 'miaoshuEdit'", EditText.class);
    // Cast to LinearLayout, unlike timeSelectLayout, which is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.time_select_btn, "field 'timeSelectBtn' and method 'onclick'");
    target.timeSelectBtn = Utils.castView(view, R.id.time_select_btn, "field 'timeSelectBtn'", LinearLayout.class);
    timeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.duihuanquanTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_daijinquan_name, "field 'duihuanquanTxt'", TextView.class);
    target.duihuanquanJiantou = Utils.findRequiredViewAsType(source, R.id.yuyue_daijinquan_jiantou, "field 'duihuanquanJiantou'", ImageView.class);
    target.zhifuShijiJiage = Utils.findRequiredViewAsType(source, R.id.zhifu_shiji_jiage, "field 'zhifuShijiJiage'", TextView.class);
    target.shopZhifuDikou = Utils.findRequiredViewAsType(source, R.id.shop_zhifu_dikou, "field 'shopZhifuDikou'", TextView.class);
    target.shopZhifuXianjia = Utils.findRequiredViewAsType(source, R.id.shop_zhifu_xianjia, "field 'shopZhifuXianjia'", TextView.class);
    target.jiageTxt = Utils.findRequiredViewAsType(source, R.id.shop_zhifu_zonge, "field 'jiageTxt'", TextView.class);
    target.laidianphone = Utils.findRequiredViewAsType(source, R.id.laidian_phone_txt, "field 'laidianphone'", EditText.class);
    target.scorList = Utils.findRequiredViewAsType(source, R.id.scorlist, "field 'scorList'", ScrollView.class);
    // findRequiredView without a class leaves the field as a plain View, so only a missing id can
    // fail this lookup.
    target.lineLayout = Utils.findRequiredView(source, R.id.line_layout, "field 'lineLayout'");
    target.dateTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_date_txt, "field 'dateTxt'", TextView.class);
    target.jiesuanQianbaoTxt = Utils.findRequiredViewAsType(source, R.id.jiesuan_qianbao_txt, "field 'jiesuanQianbaoTxt'", TextView.class);
    target.qianbaoCheckboxICon = Utils.findRequiredViewAsType(source, R.id.qianbao_checkbox_icon, "field 'qianbaoCheckboxICon'", ImageView.class);
    target.qianbaoZhifuDikou = Utils.findRequiredViewAsType(source, R.id.qianbao_zhifu_dikou, "field 'qianbaoZhifuDikou'", TextView.class);
    target.qianbaoLine = Utils.findRequiredView(source, R.id.qianbao_Line, "field 'qianbaoLine'");
    target.zhensuoYuyueQianbao = Utils.findRequiredViewAsType(source, R.id.zhensuo_yuyue_qianbao, "field 'zhensuoYuyueQianbao'", LinearLayout.class);
    // Bound as a RelativeLayout despite the field name, so any code using it must treat it as a
    // layout.
    target.qianbaoDaijinjuanTxt = Utils.findRequiredViewAsType(source, R.id.qianbao_daijinjuan_txt, "field 'qianbaoDaijinjuanTxt'", RelativeLayout.class);
    target.zhensuoTishiTxt = Utils.findRequiredViewAsType(source, R.id.zhensuo_tishi_txt, "field 'zhensuoTishiTxt'", TextView.class);
    target.tuwenTag = Utils.findRequiredViewAsType(source, R.id.tuwen_tag, "field 'tuwenTag'", FlowTagLayout.class);
    target.yuyueDuixiangTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_duixiang_name, "field 'yuyueDuixiangTxt'", TextView.class);
    target.yuyueDanganName = Utils.findRequiredViewAsType(source, R.id.yuyue_dangan_name, "field 'yuyueDanganName'", TextView.class);
    // FlowTagLayout is this app's own view class, and the tag_layout id must hold exactly that
    // type.
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", LinearLayout.class);
    // R.id.line is a different id from R.id.line_layout, which is bound to 'lineLayout' above. Swapping
    // the two ids would silently bind the other view.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.tag_more_layout, "field 'tagMoreLayout' and method 'onclick'");
    target.tagMoreLayout = Utils.castView(view, R.id.tag_more_layout, "field 'tagMoreLayout'", LinearLayout.class);
    tagMoreView = view;
    // The tag_more_layout view is kept under tagMoreView, which is the name unbind uses.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.yuyueTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_txt, "field 'yuyueTxt'", TextView.class);
    target.yuyueIcon = Utils.findRequiredViewAsType(source, R.id.yuyue_icon, "field 'yuyueIcon'", ImageView.class);
    target.zhifuBottomLayout = Utils.findRequiredViewAsType(source, R.id.zhifu_bottom_layout, "field 'zhifuBottomLayout'", LinearLayout.class);
    // From here on, views are bound for the click method only. No activity field receives them, so
    // the description names just the method.
    view = Utils.findRequiredView(source, R.id.zhifu_submit_btn, "method 'onclick'");
    zhifuSubmitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // Like the submit button, qianbao_check_layout is reachable only through
    // qianbaoCheckLayoutView.
    view = Utils.findRequiredView(source, R.id.qianbao_check_layout, "method 'onclick'");
    qianbaoCheckLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yuyue_detail_zhifu_zhifubao, "method 'onclick'");
    zhifubaoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yuyue_detail_zhifu_weixin, "method 'onclick'");
    weixinLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // The remaining three row layouts follow the same pattern: they are kept in the binding and
    // routed to onclick.
    view = Utils.findRequiredView(source, R.id.yuyue_daijinquan_layout, "method 'onclick'");
    daijinquanLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yuyue_duixiang_layout, "method 'onclick'");
    duixiangLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yuyue_dangan_layout, "method 'onclick'");
    danganLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  /**
   * Any subclass that overrides unbind must call this method so the fields and listeners are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and nulls the field before clearing, so a second call fails the
    // check below instead of touching the views again.
    YuyueActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views it was given.
    target.titleTxt = null;
    target.returnBtn = null;
    target.userImg = null;
    target.nameTxt = null;
    target.zhiwuTxt = null;
    target.yiyuanTxt = null;
    target.timeSelectLayout = null;
    target.yuyueRicheng = null;
    target.progress = null;
    target.listview = null;
    target.selectTimeTxt = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.img5 = null;
    target.yuyueDetailZhifuZhifubaoIcon = null;
    target.yuyueDetailZhifuZhifubaoTxt = null;
    target.yuyueDetailZhifuWeixinIcon = null;
    target.yuyueDetailZhifuWeixinTxt = null;
    target.miaoshuEdit = null;
    target.timeSelectBtn = null;
    target.duihuanquanTxt = null;
    target.duihuanquanJiantou = null;
    target.zhifuShijiJiage = null;
    target.shopZhifuDikou = null;
    target.shopZhifuXianjia = null;
    target.jiageTxt = null;
    target.laidianphone = null;
    target.scorList = null;
    target.lineLayout = null;
    target.dateTxt = null;
    target.jiesuanQianbaoTxt = null;
    target.qianbaoCheckboxICon = null;
    target.qianbaoZhifuDikou = null;
    target.qianbaoLine = null;
    target.zhensuoYuyueQianbao = null;
    target.qianbaoDaijinjuanTxt = null;
    target.zhensuoTishiTxt = null;
    target.tuwenTag = null;
    target.yuyueDuixiangTxt = null;
    target.yuyueDanganName = null;
    target.tagLayout = null;
    target.line = null;
    target.tagMoreLayout = null;
    target.yuyueTxt = null;
    target.yuyueIcon = null;
    target.zhifuBottomLayout = null;

    // Every stored view is non-null here because the constructor sets all sixteen before it
    // returns. Removing each listener drops that view's captured reference to the activity.
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    timeSelectLayoutView.setOnClickListener(null);
    timeSelectLayoutView = null;
    img1View.setOnClickListener(null);
    img1View = null;
    img2View.setOnClickListener(null);
    img2View = null;
    img3View.setOnClickListener(null);
    img3View = null;
    img4View.setOnClickListener(null);
    img4View = null;
    img5View.setOnClickListener(null);
    img5View = null;
    timeLayoutView.setOnClickListener(null);
    timeLayoutView = null;
    tagMoreView.setOnClickListener(null);
    tagMoreView = null;
    zhifuSubmitBtnView.setOnClickListener(null);
    zhifuSubmitBtnView = null;
    qianbaoCheckLayoutView.setOnClickListener(null);
    qianbaoCheckLayoutView = null;
    zhifubaoLayoutView.setOnClickListener(null);
    zhifubaoLayoutView = null;
    weixinLayoutView.setOnClickListener(null);
    weixinLayoutView = null;
    daijinquanLayoutView.setOnClickListener(null);
    daijinquanLayoutView = null;
    duixiangLayoutView.setOnClickListener(null);
    duixiangLayoutView = null;
    danganLayoutView.setOnClickListener(null);
    danganLayoutView = null;
  }
}
