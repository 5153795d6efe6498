/*
 * Binds the views of WktZhifuActivity's layout to that activity's fields and sends clicks from
 * seven views to its single onclick(View) method. The constructor looks each view up by resource
 * id, checks its type and stores it in the target field. For the clickable views it also keeps its
 * own reference, so that unbind() can later detach their listeners. unbind() must run only once,
 * after which neither the activity fields nor the listener references point at views.
 */
package yuer.shopkv.com.shopkvyuer.ui.wuwei;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

/**
 * Implements Unbinder so the owner can release every binding with one unbind() call, normally when
 * the activity is destroyed.
 */
public class WktZhifuActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bound views; set to null by unbind(), which is how a second unbind() is
   * detected.
   */
  private WktZhifuActivity target;

  /**
   * Each viewNNN field holds one view that got a click listener, so unbind() can remove it; the
   * names are used only as keys and carry no other meaning.
   */
  private View view2131297387;

  private View view2131296460;

  private View view2131297553;

  private View view2131297540;

  private View view2131297543;

  private View view2131297972;

  private View view2131297549;

  @UiThread
  public WktZhifuActivity_ViewBinding(WktZhifuActivity target) {
    // Uses the window's decor view as the search root, so any id anywhere in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WktZhifuActivity_ViewBinding(final WktZhifuActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception if the id is missing from the layout; the quoted
    // text names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    // castView checks that the found view really is an ImageButton before assigning it, and
    // reports the field name if it is not.
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    view2131297387 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a fast double tap does not call onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view shares this one handler, so the activity must tell them apart by
        // view id.
        target.onclick(p0);
      }
    });
    // Views that only need a field and no click handling are looked up and type-checked in one
    // call.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.weixinIcon = Utils.findRequiredViewAsType(source, R.id.wkt_detail_zhifu_weixin_icon, "field 'weixinIcon'", ImageView.class);
    target.weixinTxt = Utils.findRequiredViewAsType(source, R.id.wkt_detail_zhifu_weixin_txt, "field 'weixinTxt'", TextView.class);
    target.zhifubaoIcon = Utils.findRequiredViewAsType(source, R.id.wkt_detail_zhifu_zhifubao_icon, "field 'zhifubaoIcon'", ImageView.class);
    target.zhifubaoTxt = Utils.findRequiredViewAsType(source, R.id.wkt_detail_zhifu_zhifubao_txt, "field 'zhifubaoTxt'", TextView.class);
    target.qianbaoChex = Utils.findRequiredViewAsType(source, R.id.wkt_qianbao_icon, "field 'qianbaoChex'", ImageView.class);
    // This layout view is both assigned to yuerbiChex and given a click listener, so the same
    // object serves as field and tap target.
    view = Utils.findRequiredView(source, R.id.wkt_yuerbi_layout, "field 'yuerbiChex' and method 'onclick'");
    // castView requires the view with this id to be an ImageView; a layout using any other widget
    // type here throws at bind time.
    target.yuerbiChex = Utils.castView(view, R.id.wkt_yuerbi_layout, "field 'yuerbiChex'", ImageView.class);
    view2131297553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.shijiJiageTxt = Utils.findRequiredViewAsType(source, R.id.zhifu_shiji_jiage, "field 'shijiJiageTxt'", TextView.class);
    target.itemImg = Utils.findRequiredViewAsType(source, R.id.wuwei_kechen_img, "field 'itemImg'", ImageView.class);
    target.leixinTxt = Utils.findRequiredViewAsType(source, R.id.wuwei_kechen_leixin, "field 'leixinTxt'", TextView.class);
    target.moshiTxt = Utils.findRequiredViewAsType(source, R.id.wuwei_kechen_moshi, "field 'moshiTxt'", TextView.class);
    target.titTxt = Utils.findRequiredViewAsType(source, R.id.wuwei_kechen_title, "field 'titTxt'", TextView.class);
    target.itemTitleTxt = Utils.findRequiredViewAsType(source, R.id.wuwei_kechen_itemtitle, "field 'itemTitleTxt'", TextView.class);
    target.jiageTxt = Utils.findRequiredViewAsType(source, R.id.wuwei_kechen_jiage, "field 'jiageTxt'", TextView.class);
    target.yuanjiaTxt = Utils.findRequiredViewAsType(source, R.id.wuwei_kechen_yuanjia, "field 'yuanjiaTxt'", TextView.class);
    target.stateTxt = Utils.findRequiredViewAsType(source, R.id.wuwei_kechen_state, "field 'stateTxt'", ImageView.class);
    target.qianbaoTxt = Utils.findRequiredViewAsType(source, R.id.qianbao_wkt_txt, "field 'qianbaoTxt'", TextView.class);
    target.yuerbiTxt = Utils.findRequiredViewAsType(source, R.id.yuerbi_wkt_txt, "field 'yuerbiTxt'", TextView.class);
    target.wktZonghe = Utils.findRequiredViewAsType(source, R.id.wkt_zhifu_zonghe, "field 'wktZonghe'", TextView.class);
    target.wktXianjia = Utils.findRequiredViewAsType(source, R.id.wkt_zhifu_xianjia, "field 'wktXianjia'", TextView.class);
    target.dikouJineTxt = Utils.findRequiredViewAsType(source, R.id.wkt_daijinquan_dikou, "field 'dikouJineTxt'", TextView.class);
    target.dikouYuerbi = Utils.findRequiredViewAsType(source, R.id.wkt_yrb_dikou, "field 'dikouYuerbi'", TextView.class);
    target.dikouqianbao = Utils.findRequiredViewAsType(source, R.id.wkt_qianbao_dikou, "field 'dikouqianbao'", TextView.class);
    target.daijinquanState = Utils.findRequiredViewAsType(source, R.id.wkt_daijinquan_txt, "field 'daijinquanState'", TextView.class);
    target.duihuanquanJiantou = Utils.findRequiredViewAsType(source, R.id.zhifu_daijinquan_jiantou, "field 'duihuanquanJiantou'", ImageView.class);
    target.wktScorll = Utils.findRequiredViewAsType(source, R.id.wkt_scorll, "field 'wktScorll'", ScrollView.class);
    target.wktBtnLayout = Utils.findRequiredViewAsType(source, R.id.wkt_btn_layout, "field 'wktBtnLayout'", LinearLayout.class);
    // From here on, the views only get click listeners and are stored solely so unbind() can reach
    // them; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.wkt_detail_zhifu_weixin, "method 'onclick'");
    view2131297540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wkt_detail_zhifu_zhifubao, "method 'onclick'");
    view2131297543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wkt_qianbao_layout, "method 'onclick'");
    view2131297549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // This view's taps also go to onclick, so the activity has to branch on its id like the
    // others.
    view = Utils.findRequiredView(source, R.id.zhifu_submit_btn, "method 'onclick'");
    view2131297972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.daijinquan_diyong_layout, "method 'onclick'");
    view2131296460 = view;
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
    WktZhifuActivity target = this.target;
    // A second unbind() call fails here instead of clearing fields on a target that is already
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding holds no reference to the activity even if a later step
    // throws.
    this.target = null;

    // Nulling the fields lets the activity drop its view references; any later use of them by the
    // activity will hit null.
    target.returnBtn = null;
    target.titleTxt = null;
    target.weixinIcon = null;
    target.weixinTxt = null;
    target.zhifubaoIcon = null;
    target.zhifubaoTxt = null;
    target.qianbaoChex = null;
    target.yuerbiChex = null;
    target.shijiJiageTxt = null;
    target.itemImg = null;
    target.leixinTxt = null;
    target.moshiTxt = null;
    target.titTxt = null;
    target.itemTitleTxt = null;
    target.jiageTxt = null;
    target.yuanjiaTxt = null;
    target.stateTxt = null;
    target.qianbaoTxt = null;
    target.yuerbiTxt = null;
    target.wktZonghe = null;
    target.wktXianjia = null;
    target.dikouJineTxt = null;
    target.dikouYuerbi = null;
    target.dikouqianbao = null;
    target.daijinquanState = null;
    target.duihuanquanJiantou = null;
    target.wktScorll = null;
    target.wktBtnLayout = null;

    // Removing each listener breaks the link from the view back to the activity held by the
    // anonymous listener; the stored reference is then dropped.
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
    view2131297553.setOnClickListener(null);
    view2131297553 = null;
    view2131297540.setOnClickListener(null);
    view2131297540 = null;
    view2131297543.setOnClickListener(null);
    view2131297543 = null;
    view2131297549.setOnClickListener(null);
    view2131297549 = null;
    view2131297972.setOnClickListener(null);
    view2131297972 = null;
    view2131296460.setOnClickListener(null);
    view2131296460 = null;
  }
}
