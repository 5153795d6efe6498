/*
 * Wires a fragment to its layout through Butter Knife. The constructor fills twenty view fields on
 * the fragment and attaches a debouncing click listener to twenty views, each of which forwards to
 * the fragment's single onclick method. Only the message button is both a field and a click
 * target; the other nineteen clickable views are held only by this binder. unbind reverses both
 * steps, nulling the fragment's fields and detaching every listener it set, and it may be called
 * only once.
 */
package yuer.shopkv.com.shopkvyuer.ui;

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
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshParallaxScrollView;

public class WodeFragment_ViewBinding implements Unbinder {
  private WodeFragment target;

  /**
   * Each of these view fields keeps one clickable view so unbind can remove its listener.
   * view2131297617 is the message button, and the rest are the layouts bound with method 'onclick'
   * further down.
   */
  private View view2131297617;

  private View view2131297605;

  private View view2131297561;

  private View view2131297623;

  private View view2131297618;

  private View view2131297612;

  private View view2131297580;

  private View view2131297565;

  private View view2131297606;

  private View view2131297574;

  private View view2131297564;

  private View view2131297620;

  private View view2131297589;

  private View view2131297609;

  private View view2131297577;

  private View view2131297601;

  private View view2131297568;

  private View view2131297583;

  private View view2131297560;

  private View view2131297573;

  /**
   * The source view must contain every listed id. A missing id or a view of the wrong type makes
   * the lookup throw, naming the field or method in the message.
   */
  @UiThread
  public WodeFragment_ViewBinding(final WodeFragment target, View source) {
    this.target = target;

    // Scratch variable for the one view that is both stored in a field and given a listener.
    View view;
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.wode_user_name_txt, "field 'nameTxt'", TextView.class);
    target.levelIcon = Utils.findRequiredViewAsType(source, R.id.wode_user_level, "field 'levelIcon'", ImageView.class);
    // The view with id pull_scroll must be the pull-to-refresh parallax scroll view type, or the
    // typed lookup throws.
    target.pullScroll = Utils.findRequiredViewAsType(source, R.id.pull_scroll, "field 'pullScroll'", PullToRefreshParallaxScrollView.class);
    target.codeTxt = Utils.findRequiredViewAsType(source, R.id.wode_code_txt, "field 'codeTxt'", TextView.class);
    target.userImg = Utils.findRequiredViewAsType(source, R.id.wode_user_img, "field 'userImg'", ImageView.class);
    target.phoneDetail = Utils.findRequiredViewAsType(source, R.id.wode_phone_detail, "field 'phoneDetail'", TextView.class);
    target.shouhuoDetail = Utils.findRequiredViewAsType(source, R.id.wode_shouhuo_detail, "field 'shouhuoDetail'", TextView.class);
    target.huifuDetail = Utils.findRequiredViewAsType(source, R.id.wode_huifu_detail, "field 'huifuDetail'", TextView.class);
    target.pingjiaTxt = Utils.findRequiredViewAsType(source, R.id.wode_pingjia_detail, "field 'pingjiaTxt'", TextView.class);
    target.fendaDetail = Utils.findRequiredViewAsType(source, R.id.wode_fenda_detail, "field 'fendaDetail'", TextView.class);
    target.daijinquanTxt = Utils.findRequiredViewAsType(source, R.id.wode_daijinquan_detail, "field 'daijinquanTxt'", TextView.class);
    target.yuerbiTxt = Utils.findRequiredViewAsType(source, R.id.wode_yuerbi_detail, "field 'yuerbiTxt'", TextView.class);
    target.yueTxt = Utils.findRequiredViewAsType(source, R.id.wode_yue_detail, "field 'yueTxt'", TextView.class);
    target.zhuanTxt = Utils.findRequiredViewAsType(source, R.id.wode_zhuan_detail, "field 'zhuanTxt'", TextView.class);
    target.parallaxTop = Utils.findRequiredViewAsType(source, R.id.parallax_top, "field 'parallaxTop'", ImageView.class);
    target.huiyuantxt = Utils.findRequiredViewAsType(source, R.id.wode_huiyuan_txt, "field 'huiyuantxt'", TextView.class);
    target.huiyuanitem = Utils.findRequiredViewAsType(source, R.id.wode_huiyuan_item_layout, "field 'huiyuanitem'", LinearLayout.class);
    target.wodelayout = Utils.findRequiredViewAsType(source, R.id.wode_array_layout, "field 'wodelayout'", LinearLayout.class);
    // The message button is found once and used twice: it is cast to ImageButton for msgBtn and
    // kept in view2131297617 for listener cleanup.
    view = Utils.findRequiredView(source, R.id.wode_xiaoxi_btn, "field 'msgBtn' and method 'onclick'");
    target.msgBtn = Utils.castView(view, R.id.wode_xiaoxi_btn, "field 'msgBtn'", ImageButton.class);
    view2131297617 = view;
    // onclick receives the clicked view itself, which is how one method serves all twenty targets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.renzhenZhuangtai = Utils.findRequiredViewAsType(source, R.id.wode_renzhen_zhuangtai, "field 'renzhenZhuangtai'", TextView.class);
    // wode_shezhi_layout and every view after it are found without a type check because they are
    // only listener targets, never fragment fields.
    view2131297605 = Utils.findRequiredView(source, R.id.wode_shezhi_layout, "method 'onclick'");
    view2131297605.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view2131297561 = Utils.findRequiredView(source, R.id.wode_caifu_yuerbi_top_layout, "method 'onclick'");
    view2131297561.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view2131297623 = Utils.findRequiredView(source, R.id.wode_zhuan_top_layout, "method 'onclick'");
    view2131297623.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view2131297618 = Utils.findRequiredView(source, R.id.wode_yisheng_layout, "method 'onclick'");
    view2131297618.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // wode_user_layout and wode_img_layout are separate targets, so a click on either reaches
    // onclick with a different view.
    view2131297612 = Utils.findRequiredView(source, R.id.wode_user_layout, "method 'onclick'");
    view2131297612.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view2131297580 = Utils.findRequiredView(source, R.id.wode_img_layout, "method 'onclick'");
    view2131297580.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view2131297565 = Utils.findRequiredView(source, R.id.wode_daipingjia_top_layout, "method 'onclick'");
    view2131297565.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view2131297606 = Utils.findRequiredView(source, R.id.wode_shoucang_layout, "method 'onclick'");
    view2131297606.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view2131297574 = Utils.findRequiredView(source, R.id.wode_fenxiang_layout, "method 'onclick'");
    view2131297574.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Each target repeats the same three steps: look up by id, keep the view in its own field, and
    // attach a listener that forwards to onclick.
    view2131297564 = Utils.findRequiredView(source, R.id.wode_daijinquan_top_layout, "method 'onclick'");
    view2131297564.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view2131297620 = Utils.findRequiredView(source, R.id.wode_yue_top_layout, "method 'onclick'");
    view2131297620.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view2131297589 = Utils.findRequiredView(source, R.id.wode_phone_top_layout, "method 'onclick'");
    view2131297589.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view2131297609 = Utils.findRequiredView(source, R.id.wode_shouhuo_top_layout, "method 'onclick'");
    view2131297609.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view2131297577 = Utils.findRequiredView(source, R.id.wode_huifu_top_layout, "method 'onclick'");
    view2131297577.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view2131297601 = Utils.findRequiredView(source, R.id.wode_renzhen_layout, "method 'onclick'");
    view2131297601.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view2131297568 = Utils.findRequiredView(source, R.id.wode_dizhi_layout, "method 'onclick'");
    view2131297568.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The id wode_kaitong_layot is used exactly as spelled. Renaming it only in the layout would
    // make this required lookup throw when the binder is built.
    view2131297583 = Utils.findRequiredView(source, R.id.wode_kaitong_layot, "method 'onclick'");
    view2131297583.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view2131297560 = Utils.findRequiredView(source, R.id.wode_baobao_layout, "method 'onclick'");
    view2131297560.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // This is the last of the twenty listener targets. Adding a target means adding a field, a
    // listener block here, and a matching cleanup pair in unbind.
    view2131297573 = Utils.findRequiredView(source, R.id.wode_fenda_top_layout, "method 'onclick'");
    view2131297573.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Nulls the fragment's fields first, then detaches each listener before dropping its reference,
   * so no click reaches the fragment after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    WodeFragment target = this.target;
    // Calling unbind twice throws IllegalStateException because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binder as used even if a later step throws.
    this.target = null;

    target.nameTxt = null;
    target.levelIcon = null;
    target.pullScroll = null;
    target.codeTxt = null;
    target.userImg = null;
    target.phoneDetail = null;
    target.shouhuoDetail = null;
    target.huifuDetail = null;
    target.pingjiaTxt = null;
    target.fendaDetail = null;
    target.daijinquanTxt = null;
    target.yuerbiTxt = null;
    target.yueTxt = null;
    target.zhuanTxt = null;
    target.parallaxTop = null;
    target.huiyuantxt = null;
    target.huiyuanitem = null;
    target.wodelayout = null;
    target.msgBtn = null;
    target.renzhenZhuangtai = null;

    // The message button's listener is still removed here even though msgBtn was already nulled,
    // because the binder holds its own reference to that view.
    view2131297617.setOnClickListener(null);
    view2131297617 = null;
    view2131297605.setOnClickListener(null);
    view2131297605 = null;
    view2131297561.setOnClickListener(null);
    view2131297561 = null;
    view2131297623.setOnClickListener(null);
    view2131297623 = null;
    view2131297618.setOnClickListener(null);
    view2131297618 = null;
    view2131297612.setOnClickListener(null);
    view2131297612 = null;
    view2131297580.setOnClickListener(null);
    view2131297580 = null;
    view2131297565.setOnClickListener(null);
    view2131297565 = null;
    view2131297606.setOnClickListener(null);
    view2131297606 = null;
    view2131297574.setOnClickListener(null);
    view2131297574 = null;
    view2131297564.setOnClickListener(null);
    view2131297564 = null;
    view2131297620.setOnClickListener(null);
    view2131297620 = null;
    view2131297589.setOnClickListener(null);
    view2131297589 = null;
    view2131297609.setOnClickListener(null);
    view2131297609 = null;
    view2131297577.setOnClickListener(null);
    view2131297577 = null;
    view2131297601.setOnClickListener(null);
    view2131297601 = null;
    view2131297568.setOnClickListener(null);
    view2131297568 = null;
    view2131297583.setOnClickListener(null);
    view2131297583 = null;
    view2131297560.setOnClickListener(null);
    view2131297560 = null;
    view2131297573.setOnClickListener(null);
    view2131297573 = null;
  }
}
