/*
 * Connects the view fields of YuyueDetailActivity to views found under a root view, and sends
 * clicks on four of those views to the activity's onclick method. The constructor does every
 * lookup in one pass, and Butter Knife's Utils helpers throw as soon as an id is missing or a view
 * has the wrong type. unbind reverses the work: it clears every field it set and detaches the four
 * listeners. It must run once, after construction and on the UI thread, because a second call
 * throws.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.gujun.android.taggroup.TagGroup;

import yuer.shopkv.com.shopkvyuer.R;

/**
 * Holds the activity until unbind; the four extra View fields keep the clickable views so their
 * listeners can be removed later.
 */
public class YuyueDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here to detect that the bindings
   * were already cleared.
   */
  private YuyueDetailActivity target;

  /**
   * Only views that received a click listener are kept. Views bound just to a field need no
   * cleanup beyond nulling the activity field.
   */
  private View returnBtnView;
  private View imgLayoutView;
  private View submitBtnView;
  private View zhuiwenBtnView;

  @UiThread
  public YuyueDetailActivity_ViewBinding(YuyueDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YuyueDetailActivity_ViewBinding(
      final YuyueDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The description string names both the field
    // and the method so the error message points at the failing binding.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    returnBtnView = view;
    // Butter Knife's debouncing listener ignores a further click that arrives before the first
    // click's handling is re-enabled on the next main-thread pass. This keeps quick double taps
    // from calling onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call, and throws if the view is
    // missing or is not the requested class.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.mainScroll = Utils.findRequiredViewAsType(source, R.id.main_scroll, "field 'mainScroll'", ScrollView.class);
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", ImageView.class);
    target.yiyuanTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_yiyuan, "field 'yiyuanTxt'", TextView.class);
    target.zhiwuTxt = Utils.findRequiredViewAsType(source, R.id.yueue_zhiwu_txt, "field 'zhiwuTxt'", TextView.class);
    target.bianhaoTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_bianhao, "field 'bianhaoTxt'", TextView.class);
    target.stateTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_state, "field 'stateTxt'", TextView.class);
    target.jiageTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_jiage, "field 'jiageTxt'", TextView.class);
    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_time, "field 'timeTxt'", TextView.class);
    target.miaoshuTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_miaoshu, "field 'miaoshuTxt'", TextView.class);
    target.msgTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_msg, "field 'msgTxt'", TextView.class);
    target.phoneTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_phone, "field 'phoneTxt'", TextView.class);
    target.detailImg1 = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_img1, "field 'detailImg1'", ImageView.class);
    target.detailImg2 = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_img2, "field 'detailImg2'", ImageView.class);
    target.detailImg3 = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_img3, "field 'detailImg3'", ImageView.class);
    target.detailImg4 = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_img4, "field 'detailImg4'", ImageView.class);
    target.detailImg5 = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_img5, "field 'detailImg5'", ImageView.class);
    // The image row layout is both a field and a click target, so it takes the two-step find and
    // cast path rather than the single typed lookup.
    view = Utils.findRequiredView(source, R.id.yuyue_detail_img_layout, "field 'imgLayout' and method 'onclick'");
    target.imgLayout = Utils.castView(view, R.id.yuyue_detail_img_layout, "field 'imgLayout'", LinearLayout.class);
    imgLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The submit button is bound the same way as the return button, and its clicks also go to
    // onclick.
    view = Utils.findRequiredView(source, R.id.yuyue_detail_submit_btn, "field 'submitBtn' and method 'onclick'");
    target.submitBtn = Utils.castView(view, R.id.yuyue_detail_submit_btn, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_username, "field 'nameTxt'", TextView.class);
    target.dikouTxt = Utils.findRequiredViewAsType(source, R.id.shop_zhifu_dikou, "field 'dikouTxt'", TextView.class);
    target.zhifuTxt = Utils.findRequiredViewAsType(source, R.id.shop_zhifu_xianjia, "field 'zhifuTxt'", TextView.class);
    target.zhifuStas = Utils.findRequiredViewAsType(source, R.id.yuyue_zhifu_fangshi, "field 'zhifuStas'", TextView.class);
    target.qianbaoTxt = Utils.findRequiredViewAsType(source, R.id.qianbao_zhifu_dikou, "field 'qianbaoTxt'", TextView.class);
    target.buttonLayout = Utils.findRequiredViewAsType(source, R.id.button_layout, "field 'buttonLayout'", LinearLayout.class);
    // The second button gets its own stored view so unbind can detach its listener separately.
    view = Utils.findRequiredView(source, R.id.yuyue_zhuiwen_submit_btn, "field 'zhuiwenBtn' and method 'onclick'");
    target.zhuiwenBtn = Utils.castView(view, R.id.yuyue_zhuiwen_submit_btn, "field 'zhuiwenBtn'", Button.class);
    zhuiwenBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // TagGroup is a view from a third-party library and is bound like any framework view.
    target.tagText = Utils.findRequiredViewAsType(source, R.id.yuyue_tag_text, "field 'tagText'", TagGroup.class);
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", LinearLayout.class);
    target.txtLayout = Utils.findRequiredViewAsType(source, R.id.layout_zhengzhuang, "field 'txtLayout'", TextView.class);
    target.imgMiaoshuLayout = Utils.findRequiredViewAsType(source, R.id.img_miaoshu_layout, "field 'imgMiaoshuLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YuyueDetailActivity target = this.target;
    // Calling unbind a second time lands here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the activity's fields are nulled, so any later unbind call fails
    // fast at the check above.
    this.target = null;

    // Nulling the activity's fields drops its references to the view hierarchy.
    target.returnBtn = null;
    target.titleTxt = null;
    target.mainScroll = null;
    target.userImg = null;
    target.yiyuanTxt = null;
    target.zhiwuTxt = null;
    target.bianhaoTxt = null;
    target.stateTxt = null;
    target.jiageTxt = null;
    target.timeTxt = null;
    target.miaoshuTxt = null;
    target.msgTxt = null;
    target.phoneTxt = null;
    target.detailImg1 = null;
    target.detailImg2 = null;
    target.detailImg3 = null;
    target.detailImg4 = null;
    target.detailImg5 = null;
    target.imgLayout = null;
    target.submitBtn = null;
    target.nameTxt = null;
    target.dikouTxt = null;
    target.zhifuTxt = null;
    target.zhifuStas = null;
    target.qianbaoTxt = null;
    target.buttonLayout = null;
    target.zhuiwenBtn = null;
    target.tagText = null;
    target.tagLayout = null;
    target.txtLayout = null;
    target.imgMiaoshuLayout = null;

    // The anonymous listeners hold the activity, so removing them also drops the views' references
    // back to it.
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    imgLayoutView.setOnClickListener(null);
    imgLayoutView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    zhuiwenBtnView.setOnClickListener(null);
    zhuiwenBtnView = null;
  }
}
