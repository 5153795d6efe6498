package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import yuer.shopkv.com.shopkvyuer.R;

/**
 * Binds every annotated view of MenzhenYuyueDetailActivity and wires the three clickable ones to
 * onclick. Each field name and id here must match the activity's declarations.
 */
public class MenzhenYuyueDetailActivity$$ViewInjector<T extends yuer.shopkv.com.shopkvyuer.ui.wode.MenzhenYuyueDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails immediately if the layout lacks this id. The message names the field
    // and method to make a mismatch easy to trace.
    view = finder.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = finder.castView(view, R.id.title_return_btn, "field 'returnBtn'");
    // The debouncing listener drops repeated taps that arrive before the previous one is handled.
    // This keeps the rating screen or viewer from being opened twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.title_txt, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.main_scroll, "field 'mainScroll'");
    target.mainScroll = finder.castView(view, R.id.main_scroll, "field 'mainScroll'");
    view = finder.findRequiredView(source, R.id.user_img, "field 'userImg'");
    target.userImg = finder.castView(view, R.id.user_img, "field 'userImg'");
    view = finder.findRequiredView(source, R.id.yuyue_detail_username, "field 'nameTxt'");
    target.nameTxt = finder.castView(view, R.id.yuyue_detail_username, "field 'nameTxt'");
    view = finder.findRequiredView(source, R.id.yuyue_detail_yiyuan, "field 'yiyuanTxt'");
    target.yiyuanTxt = finder.castView(view, R.id.yuyue_detail_yiyuan, "field 'yiyuanTxt'");
    view = finder.findRequiredView(source, R.id.yuyue_detail_bianhao, "field 'bianhaoTxt'");
    target.bianhaoTxt = finder.castView(view, R.id.yuyue_detail_bianhao, "field 'bianhaoTxt'");
    view = finder.findRequiredView(source, R.id.yuyue_detail_state, "field 'stateTxt'");
    target.stateTxt = finder.castView(view, R.id.yuyue_detail_state, "field 'stateTxt'");
    view = finder.findRequiredView(source, R.id.yuyue_detail_jiage, "field 'jiageTxt'");
    target.jiageTxt = finder.castView(view, R.id.yuyue_detail_jiage, "field 'jiageTxt'");
    view = finder.findRequiredView(source, R.id.yuyue_detail_time, "field 'timeTxt'");
    target.timeTxt = finder.castView(view, R.id.yuyue_detail_time, "field 'timeTxt'");
    view = finder.findRequiredView(source, R.id.yuyue_detail_fangxiang, "field 'fangxiangTxt'");
    target.fangxiangTxt = finder.castView(view, R.id.yuyue_detail_fangxiang, "field 'fangxiangTxt'");
    view = finder.findRequiredView(source, R.id.yuyue_detail_miaoshu, "field 'miaoshuTxt'");
    target.miaoshuTxt = finder.castView(view, R.id.yuyue_detail_miaoshu, "field 'miaoshuTxt'");
    view = finder.findRequiredView(source, R.id.yuyue_detail_msg, "field 'msgTxt'");
    target.msgTxt = finder.castView(view, R.id.yuyue_detail_msg, "field 'msgTxt'");
    view = finder.findRequiredView(source, R.id.yuyue_detail_user, "field 'userTxt'");
    target.userTxt = finder.castView(view, R.id.yuyue_detail_user, "field 'userTxt'");
    view = finder.findRequiredView(source, R.id.yuyue_detail_phone, "field 'phoneTxt'");
    target.phoneTxt = finder.castView(view, R.id.yuyue_detail_phone, "field 'phoneTxt'");
    view = finder.findRequiredView(source, R.id.yuyue_detail_img1, "field 'detailImg1'");
    target.detailImg1 = finder.castView(view, R.id.yuyue_detail_img1, "field 'detailImg1'");
    view = finder.findRequiredView(source, R.id.yuyue_detail_img2, "field 'detailImg2'");
    target.detailImg2 = finder.castView(view, R.id.yuyue_detail_img2, "field 'detailImg2'");
    view = finder.findRequiredView(source, R.id.yuyue_detail_img3, "field 'detailImg3'");
    target.detailImg3 = finder.castView(view, R.id.yuyue_detail_img3, "field 'detailImg3'");
    view = finder.findRequiredView(source, R.id.yuyue_detail_img4, "field 'detailImg4'");
    target.detailImg4 = finder.castView(view, R.id.yuyue_detail_img4, "field 'detailImg4'");
    // The image row is clickable as a whole. Its click is routed to onclick, which opens the
    // viewer only when images exist.
    view = finder.findRequiredView(source, R.id.yuyue_detail_img_layout, "field 'imgLayout' and method 'onclick'");
    target.imgLayout = finder.castView(view, R.id.yuyue_detail_img_layout, "field 'imgLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.yuyue_detail_img_line, "field 'imgLine'");
    // imgLine is declared as a plain View, so no cast is needed.
    target.imgLine = view;
    view = finder.findRequiredView(source, R.id.yuyue_detail_submit_btn, "field 'submitBtn' and method 'onclick'");
    target.submitBtn = finder.castView(view, R.id.yuyue_detail_submit_btn, "field 'submitBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    target.bottomLayout = finder.castView(view, R.id.bottom_layout, "field 'bottomLayout'");
    view = finder.findRequiredView(source, R.id.yuyue_detail_address, "field 'addressTxt'");
    target.addressTxt = finder.castView(view, R.id.yuyue_detail_address, "field 'addressTxt'");
  }

  /**
   * Clears every bound view so the activity holds no view references after unbinding. Any field
   * added to inject must also be cleared here.
   */
  @Override public void reset(T target) {
    target.returnBtn = null;
    target.titleTxt = null;
    target.mainScroll = null;
    target.userImg = null;
    target.nameTxt = null;
    target.yiyuanTxt = null;
    target.bianhaoTxt = null;
    target.stateTxt = null;
    target.jiageTxt = null;
    target.timeTxt = null;
    target.fangxiangTxt = null;
    target.miaoshuTxt = null;
    target.msgTxt = null;
    target.userTxt = null;
    target.phoneTxt = null;
    target.detailImg1 = null;
    target.detailImg2 = null;
    target.detailImg3 = null;
    target.detailImg4 = null;
    target.imgLayout = null;
    target.imgLine = null;
    target.submitBtn = null;
    target.bottomLayout = null;
    target.addressTxt = null;
  }
}
