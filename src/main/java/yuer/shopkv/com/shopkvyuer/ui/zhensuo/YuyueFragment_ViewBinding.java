/*
 * Looks up the views of a YuyueFragment's layout inside a given root view, stores them in the
 * fragment's fields, and sends clicks on thirteen of those views to the fragment's single
 * onclick(View) method. The constructor does every lookup and attaches every listener in one pass
 * on the UI thread. unbind() undoes this: it nulls the fragment's fields, removes each listener it
 * attached, and drops its own reference to the fragment. Each clickable view is also kept in a
 * private field, so unbind() can reach it even when the fragment has no field for it. unbind() may
 * be called only once per binding.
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

/**
 * The fragment stays in target until unbind(). A null target marks the binding as already cleared.
 */
public class YuyueFragment_ViewBinding<T extends YuyueFragment> implements Unbinder {
  protected T target;

  /**
   * Each of these fields holds one clickable view from construction until unbind() removes its
   * listener. For views such as the submit button, which have no fragment field, this is the only
   * reference kept.
   */
  private View view2131756235;

  private View view2131756201;

  private View view2131756309;

  private View view2131756312;

  private View view2131756313;

  private View view2131756314;

  private View view2131756339;

  private View view2131756317;

  private View view2131756724;

  private View view2131756726;

  private View view2131756324;

  private View view2131625159;

  private View view2131756320;

  /**
   * Every lookup uses a required variant. If source lacks one of these views, or a view's class
   * does not match the field's type, ButterKnife throws during construction and the fragment is
   * left partly bound. The quoted description strings only feed that error message. target is
   * final because each anonymous listener captures it.
   */
  @UiThread
  public YuyueFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused as a scratch variable. Each clickable view is fetched once, cast into its
    // fragment field if it has one, stored privately, then given a listener.
    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    view2131756235 = view;
    // DebouncingOnClickListener drops a click that arrives before the re-enable task posted by the
    // previous debounced click has run, and that gate is shared across debounced listeners, so a
    // fast double tap reaches onclick only once. The clicked view is passed on, which is how
    // onclick tells the thirteen sources apart.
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
    view = Utils.findRequiredView(source, R.id.time_select_layout, "field 'timeSelectLayout' and method 'onclick'");
    target.timeSelectLayout = Utils.castView(view, R.id.time_select_layout, "field 'timeSelectLayout'", RelativeLayout.class);
    view2131756201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.richengPager = Utils.findRequiredViewAsType(source, R.id.yuyue_richeng, "field 'richengPager'", ViewPager.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.selectTimeTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_time, "field 'selectTimeTxt'", TextView.class);
    // img1 through img5 each get their own listener but share onclick, so the handler has to
    // branch on the view it receives.
    view = Utils.findRequiredView(source, R.id.yuyue_detail_img1, "field 'img1' and method 'onclick'");
    target.img1 = Utils.castView(view, R.id.yuyue_detail_img1, "field 'img1'", ImageView.class);
    view2131756309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yuyue_detail_img2, "field 'img2' and method 'onclick'");
    target.img2 = Utils.castView(view, R.id.yuyue_detail_img2, "field 'img2'", ImageView.class);
    view2131756312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yuyue_detail_img3, "field 'img3' and method 'onclick'");
    target.img3 = Utils.castView(view, R.id.yuyue_detail_img3, "field 'img3'", ImageView.class);
    view2131756313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yuyue_detail_img4, "field 'img4' and method 'onclick'");
    target.img4 = Utils.castView(view, R.id.yuyue_detail_img4, "field 'img4'", ImageView.class);
    view2131756314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yuyue_detail_img5, "field 'img5' and method 'onclick'");
    target.img5 = Utils.castView(view, R.id.yuyue_detail_img5, "field 'img5'", ImageView.class);
    view2131756339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.zhifubaoIcon = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_zhifu_zhifubao_icon, "field 'zhifubaoIcon'", ImageView.class);
    target.zhifubaoTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_zhifu_zhifubao_txt, "field 'zhifubaoTxt'", TextView.class);
    target.weixinIcon = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_zhifu_weixin_icon, "field 'weixinIcon'", ImageView.class);
    target.weixinTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_zhifu_weixin_txt, "field 'weixinTxt'", TextView.class);
    target.miaoshuEdit = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_miaoshu, "field 'miaoshuEdit'", EditText.class);
    // The field timeLayout is bound to time_select_btn and typed as LinearLayout. Changing that
    // view's class in the layout makes this cast throw.
    view = Utils.findRequiredView(source, R.id.time_select_btn, "field 'timeLayout' and method 'onclick'");
    target.timeLayout = Utils.castView(view, R.id.time_select_btn, "field 'timeLayout'", LinearLayout.class);
    view2131756317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.duihuanquanTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_daijinquan_name, "field 'duihuanquanTxt'", TextView.class);
    target.duihuanquanJiantou = Utils.findRequiredViewAsType(source, R.id.yuyue_daijinquan_jiantou, "field 'duihuanquanJiantou'", ImageView.class);
    target.shijiJiageTxt = Utils.findRequiredViewAsType(source, R.id.zhifu_shiji_jiage, "field 'shijiJiageTxt'", TextView.class);
    target.dikouTxt = Utils.findRequiredViewAsType(source, R.id.shop_zhifu_dikou, "field 'dikouTxt'", TextView.class);
    target.xianjiaTxt = Utils.findRequiredViewAsType(source, R.id.shop_zhifu_xianjia, "field 'xianjiaTxt'", TextView.class);
    target.jiageTxt = Utils.findRequiredViewAsType(source, R.id.shop_zhifu_zonge, "field 'jiageTxt'", TextView.class);
    target.laidianphone = Utils.findRequiredViewAsType(source, R.id.laidian_phone_txt, "field 'laidianphone'", EditText.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.scorlist, "field 'list'", ScrollView.class);
    // line and qianbaoline use the untyped lookup, so any View class in the layout satisfies them.
    target.line = Utils.findRequiredView(source, R.id.line_layout, "field 'line'");
    target.dateTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_date_txt, "field 'dateTxt'", TextView.class);
    target.jiesuanDikou = Utils.findRequiredViewAsType(source, R.id.jiesuan_qianbao_txt, "field 'jiesuanDikou'", TextView.class);
    target.qianbaocheckBox = Utils.findRequiredViewAsType(source, R.id.qianbao_checkbox_icon, "field 'qianbaocheckBox'", ImageView.class);
    target.dikouqianbao = Utils.findRequiredViewAsType(source, R.id.qianbao_zhifu_dikou, "field 'dikouqianbao'", TextView.class);
    target.qianbaoline = Utils.findRequiredView(source, R.id.qianbao_Line, "field 'qianbaoline'");
    target.dikouLayout = Utils.findRequiredViewAsType(source, R.id.zhensuo_yuyue_qianbao, "field 'dikouLayout'", LinearLayout.class);
    target.showDikou = Utils.findRequiredViewAsType(source, R.id.qianbao_daijinjuan_txt, "field 'showDikou'", RelativeLayout.class);
    target.tishiTxt = Utils.findRequiredViewAsType(source, R.id.zhensuo_tishi_txt, "field 'tishiTxt'", TextView.class);
    // The five views from here to the end are bound for clicks only. The fragment has no field for
    // them, so the private field is the only reference kept.
    view = Utils.findRequiredView(source, R.id.zhifu_submit_btn, "method 'onclick'");
    view2131756724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qianbao_check_layout, "method 'onclick'");
    view2131756726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yuyue_detail_zhifu_zhifubao, "method 'onclick'");
    view2131756324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yuyue_detail_zhifu_weixin, "method 'onclick'");
    view2131625159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yuyue_daijinquan_layout, "method 'onclick'");
    view2131756320 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the fragment from holding on to views from a hierarchy it no
    // longer shows.
    target.titleTxt = null;
    target.returnBtn = null;
    target.userImg = null;
    target.nameTxt = null;
    target.zhiwuTxt = null;
    target.yiyuanTxt = null;
    target.timeSelectLayout = null;
    target.richengPager = null;
    target.progress = null;
    target.listView = null;
    target.selectTimeTxt = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.img5 = null;
    target.zhifubaoIcon = null;
    target.zhifubaoTxt = null;
    target.weixinIcon = null;
    target.weixinTxt = null;
    target.miaoshuEdit = null;
    target.timeLayout = null;
    target.duihuanquanTxt = null;
    target.duihuanquanJiantou = null;
    target.shijiJiageTxt = null;
    target.dikouTxt = null;
    target.xianjiaTxt = null;
    target.jiageTxt = null;
    target.laidianphone = null;
    target.list = null;
    target.line = null;
    target.dateTxt = null;
    target.jiesuanDikou = null;
    target.qianbaocheckBox = null;
    target.dikouqianbao = null;
    target.qianbaoline = null;
    target.dikouLayout = null;
    target.showDikou = null;
    target.tishiTxt = null;

    // Each listener captures target. A view that stays alive with its listener still attached
    // would keep the fragment reachable and could still call onclick after unbind, so every
    // listener is removed before its reference is dropped.
    view2131756235.setOnClickListener(null);
    view2131756235 = null;
    view2131756201.setOnClickListener(null);
    view2131756201 = null;
    view2131756309.setOnClickListener(null);
    view2131756309 = null;
    view2131756312.setOnClickListener(null);
    view2131756312 = null;
    view2131756313.setOnClickListener(null);
    view2131756313 = null;
    view2131756314.setOnClickListener(null);
    view2131756314 = null;
    view2131756339.setOnClickListener(null);
    view2131756339 = null;
    view2131756317.setOnClickListener(null);
    view2131756317 = null;
    view2131756724.setOnClickListener(null);
    view2131756724 = null;
    view2131756726.setOnClickListener(null);
    view2131756726 = null;
    view2131756324.setOnClickListener(null);
    view2131756324 = null;
    view2131625159.setOnClickListener(null);
    view2131625159 = null;
    view2131756320.setOnClickListener(null);
    view2131756320 = null;

    // target is nulled last, and it is what the check at the top tests, so only a call that has
    // run to completion makes later calls throw.
    this.target = null;
  }
}
