/*
 * Binds the views of ZhuanjiaDetailActivity's layout to the activity's fields and wires their
 * click handlers, then undoes all of it in unbind. The constructor looks up each view by resource
 * id under source and assigns it to a target field. For nine clickable views, it installs a
 * DebouncingOnClickListener that forwards to target.onclick and keeps the view in a private field
 * of its own. unbind may run once after construction: it nulls every bound field, detaches the
 * nine listeners and drops its references, and a second call throws IllegalStateException.
 */
package yuer.shopkv.com.shopkvyuer.ui.zhensuo;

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

public class ZhuanjiaDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in; unbind sets this to null, and that null is also the marker that
   * the bindings are already cleared.
   */
  private ZhuanjiaDetailActivity target;

  /**
   * Each of these nine View fields holds a view that got a click listener, so that unbind can
   * detach it; none of them is visible to the activity.
   */
  private View view2131297387;

  private View view2131297389;

  private View view2131297037;

  private View view2131296789;

  private View view2131296945;

  private View view2131297546;

  private View view2131297430;

  private View view2131296790;

  private View view2131296583;

  @UiThread
  public ZhuanjiaDetailActivity_ViewBinding(ZhuanjiaDetailActivity target) {
    // The window's decor view is the root for every lookup, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhuanjiaDetailActivity_ViewBinding(final ZhuanjiaDetailActivity target, View source) {
    // target is final so the anonymous listeners below can capture it and call its onclick.
    this.target = target;

    View view;
    // The untyped lookup is used here because the same view is needed both for the field and as
    // the listener host; the description string names the field and the method so that a lookup
    // failure can say which binding was affected.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    // castView checks that the found view really is an ImageButton before it is stored in the
    // activity field.
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    // Kept only so unbind can remove the listener later.
    view2131297387 = view;
    // The debouncing wrapper drops a click that arrives in quick succession after another, and
    // passes the rest on to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through unchanged, and it is the only argument onclick
        // receives to tell the nine clickable views apart.
        target.onclick(p0);
      }
    });
    // Same pattern as the return button: field, type check, kept reference and forwarding
    // listener.
    view = Utils.findRequiredView(source, R.id.title_right_img_btn, "field 'rightbtn' and method 'onclick'");
    target.rightbtn = Utils.castView(view, R.id.title_right_img_btn, "field 'rightbtn'", ImageButton.class);
    view2131297389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // These views need no listener, so findRequiredViewAsType finds and type-checks each one in a
    // single call, and no extra reference is kept for unbind.
    target.titletxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titletxt'", TextView.class);
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", ImageView.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.user_name_txt, "field 'nameTxt'", TextView.class);
    target.zhichengTxt = Utils.findRequiredViewAsType(source, R.id.zhicheng_txt, "field 'zhichengTxt'", TextView.class);
    target.yiyuanTxt = Utils.findRequiredViewAsType(source, R.id.yiyuan_txt, "field 'yiyuanTxt'", TextView.class);
    target.tuijianTxt = Utils.findRequiredViewAsType(source, R.id.tuijian_detail, "field 'tuijianTxt'", TextView.class);
    target.taiduTxt = Utils.findRequiredViewAsType(source, R.id.taidu_detail, "field 'taiduTxt'", TextView.class);
    target.jianyiTxt = Utils.findRequiredViewAsType(source, R.id.jianyi_detail, "field 'jianyiTxt'", TextView.class);
    target.shanchangTxt = Utils.findRequiredViewAsType(source, R.id.detail_shanchang, "field 'shanchangTxt'", TextView.class);
    target.beijingTxt = Utils.findRequiredViewAsType(source, R.id.detail_beijing, "field 'beijingTxt'", TextView.class);
    target.fendaImg = Utils.findRequiredViewAsType(source, R.id.fendaImg, "field 'fendaImg'", ImageView.class);
    target.fendaTxt = Utils.findRequiredViewAsType(source, R.id.yishen_fenda_txt, "field 'fendaTxt'", TextView.class);
    target.fendaLbl = Utils.findRequiredViewAsType(source, R.id.fendaLbl, "field 'fendaLbl'", TextView.class);
    target.twImg = Utils.findRequiredViewAsType(source, R.id.twImg, "field 'twImg'", ImageView.class);
    target.twLbl = Utils.findRequiredViewAsType(source, R.id.twLbl, "field 'twLbl'", TextView.class);
    target.phoneImg = Utils.findRequiredViewAsType(source, R.id.phoneImg, "field 'phoneImg'", ImageView.class);
    target.phoneLbl = Utils.findRequiredViewAsType(source, R.id.phoneLbl, "field 'phoneLbl'", TextView.class);
    target.wktImg = Utils.findRequiredViewAsType(source, R.id.wktImg, "field 'wktImg'", ImageView.class);
    target.wktLbl = Utils.findRequiredViewAsType(source, R.id.wktLbl, "field 'wktLbl'", TextView.class);
    target.ztImg = Utils.findRequiredViewAsType(source, R.id.ztImg, "field 'ztImg'", ImageView.class);
    target.ztLbl = Utils.findRequiredViewAsType(source, R.id.ztLbl, "field 'ztLbl'", TextView.class);
    target.zxImg = Utils.findRequiredViewAsType(source, R.id.zxImg, "field 'zxImg'", ImageView.class);
    target.zxLbl = Utils.findRequiredViewAsType(source, R.id.zxLbl, "field 'zxLbl'", TextView.class);
    target.pingjiaLayout = Utils.findRequiredViewAsType(source, R.id.pingjia_layout, "field 'pingjiaLayout'", LinearLayout.class);
    target.noticeLayout = Utils.findRequiredViewAsType(source, R.id.zhuanjia_gonggao_layout, "field 'noticeLayout'", LinearLayout.class);
    target.detailNoticeLayout = Utils.findRequiredViewAsType(source, R.id.detail_gonggao_layout, "field 'detailNoticeLayout'", LinearLayout.class);
    target.pingjiaBtn = Utils.findRequiredViewAsType(source, R.id.yisheng_pinglun_txt, "field 'pingjiaBtn'", TextView.class);
    target.jiantouimg = Utils.findRequiredViewAsType(source, R.id.yisheng_pinglun_jiantou, "field 'jiantouimg'", ImageView.class);
    target.nodataTxt = Utils.findRequiredViewAsType(source, R.id.no_data_tishi_txt, "field 'nodataTxt'", TextView.class);
    target.beijingLayout = Utils.findRequiredViewAsType(source, R.id.detail_beijing_layout, "field 'beijingLayout'", LinearLayout.class);
    target.yishenTuwenTxt = Utils.findRequiredViewAsType(source, R.id.yishen_tuwen_txt, "field 'yishenTuwenTxt'", TextView.class);
    target.yishenDianhuaTxt = Utils.findRequiredViewAsType(source, R.id.yishen_dianhua_txt, "field 'yishenDianhuaTxt'", TextView.class);
    target.yishenWktTxt = Utils.findRequiredViewAsType(source, R.id.yishen_wkt_txt, "field 'yishenWktTxt'", TextView.class);
    target.yishenFanganTxt = Utils.findRequiredViewAsType(source, R.id.yishen_fangan_txt, "field 'yishenFanganTxt'", TextView.class);
    target.yishenJinyanTxt = Utils.findRequiredViewAsType(source, R.id.yishen_jinyan_txt, "field 'yishenJinyanTxt'", TextView.class);
    target.homebody = Utils.findRequiredViewAsType(source, R.id.home_body, "field 'homebody'", LinearLayout.class);
    target.txtcount = Utils.findRequiredViewAsType(source, R.id.zhensuo_pingjia_count, "field 'txtcount'", TextView.class);
    target.shanchangLayout = Utils.findRequiredViewAsType(source, R.id.zhensuo_shanchang_layout, "field 'shanchangLayout'", LinearLayout.class);
    // The seven views from here on get only a click handler and no activity field, so the private
    // field is the one reference through which unbind can detach it.
    view = Utils.findRequiredView(source, R.id.phone_layout_btn, "method 'onclick'");
    view2131296945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pinglun_btn_layout, "method 'onclick'");
    view2131297037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jinyang_layout_btn, "method 'onclick'");
    view2131296789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuwen_layout_btn, "method 'onclick'");
    view2131297430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wkt_layout_btn, "method 'onclick'");
    view2131297546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jkfa_layout_btn, "method 'onclick'");
    view2131296790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fenda_layout_btn, "method 'onclick'");
    view2131296583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this implementation as well.
   */
  @Override
  @CallSuper
  public void unbind() {
    ZhuanjiaDetailActivity target = this.target;
    // A second call fails here with a clear message instead of dereferencing nulls further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that the guard above trips on every later call.
    this.target = null;

    // Drops the activity's references to the layout's views, so after unbinding it holds none of
    // them.
    target.returnBtn = null;
    target.rightbtn = null;
    target.titletxt = null;
    target.userImg = null;
    target.nameTxt = null;
    target.zhichengTxt = null;
    target.yiyuanTxt = null;
    target.tuijianTxt = null;
    target.taiduTxt = null;
    target.jianyiTxt = null;
    target.shanchangTxt = null;
    target.beijingTxt = null;
    target.fendaImg = null;
    target.fendaTxt = null;
    target.fendaLbl = null;
    target.twImg = null;
    target.twLbl = null;
    target.phoneImg = null;
    target.phoneLbl = null;
    target.wktImg = null;
    target.wktLbl = null;
    target.ztImg = null;
    target.ztLbl = null;
    target.zxImg = null;
    target.zxLbl = null;
    target.pingjiaLayout = null;
    target.noticeLayout = null;
    target.detailNoticeLayout = null;
    target.pingjiaBtn = null;
    target.jiantouimg = null;
    target.nodataTxt = null;
    target.beijingLayout = null;
    target.yishenTuwenTxt = null;
    target.yishenDianhuaTxt = null;
    target.yishenWktTxt = null;
    target.yishenFanganTxt = null;
    target.yishenJinyanTxt = null;
    target.homebody = null;
    target.txtcount = null;
    target.shanchangLayout = null;

    // Each anonymous listener captures target, so leaving it attached would keep the activity
    // reachable from the view tree; every listener is removed and its reference is dropped in
    // turn.
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
    view2131297389.setOnClickListener(null);
    view2131297389 = null;
    view2131296945.setOnClickListener(null);
    view2131296945 = null;
    view2131297037.setOnClickListener(null);
    view2131297037 = null;
    view2131296789.setOnClickListener(null);
    view2131296789 = null;
    view2131297430.setOnClickListener(null);
    view2131297430 = null;
    view2131297546.setOnClickListener(null);
    view2131297546 = null;
    view2131296790.setOnClickListener(null);
    view2131296790 = null;
    view2131296583.setOnClickListener(null);
    view2131296583 = null;
  }
}
