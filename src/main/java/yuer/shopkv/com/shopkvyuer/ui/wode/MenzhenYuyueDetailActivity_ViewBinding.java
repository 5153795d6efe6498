package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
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

public class MenzhenYuyueDetailActivity_ViewBinding implements Unbinder {
  private MenzhenYuyueDetailActivity target;

  private View titleReturnBtnView;
  private View yuyueDetailImgLayoutView;
  private View yuyueDetailSubmitBtnView;

  @UiThread
  public MenzhenYuyueDetailActivity_ViewBinding(MenzhenYuyueDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MenzhenYuyueDetailActivity_ViewBinding(final MenzhenYuyueDetailActivity target, View source) {
    this.target = target;

    View view;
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
    target.mainScroll = Utils.findRequiredViewAsType(source, R.id.main_scroll, "field 'mainScroll'", ScrollView.class);
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", ImageView.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_username, "field 'nameTxt'", TextView.class);
    target.yiyuanTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_yiyuan, "field 'yiyuanTxt'", TextView.class);
    target.bianhaoTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_bianhao, "field 'bianhaoTxt'", TextView.class);
    target.stateTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_state, "field 'stateTxt'", TextView.class);
    target.jiageTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_jiage, "field 'jiageTxt'", TextView.class);
    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_time, "field 'timeTxt'", TextView.class);
    target.fangxiangTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_fangxiang, "field 'fangxiangTxt'", TextView.class);
    target.miaoshuTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_miaoshu, "field 'miaoshuTxt'", TextView.class);
    target.msgTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_msg, "field 'msgTxt'", TextView.class);
    target.userTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_user, "field 'userTxt'", TextView.class);
    target.phoneTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_phone, "field 'phoneTxt'", TextView.class);
    target.detailImg1 = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_img1, "field 'detailImg1'", ImageView.class);
    target.detailImg2 = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_img2, "field 'detailImg2'", ImageView.class);
    target.detailImg3 = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_img3, "field 'detailImg3'", ImageView.class);
    target.detailImg4 = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_img4, "field 'detailImg4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.yuyue_detail_img_layout, "field 'imgLayout' and method 'onclick'");
    target.imgLayout = Utils.castView(view, R.id.yuyue_detail_img_layout, "field 'imgLayout'", LinearLayout.class);
    yuyueDetailImgLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.imgLine = Utils.findRequiredView(source, R.id.yuyue_detail_img_line, "field 'imgLine'");
    view = Utils.findRequiredView(source, R.id.yuyue_detail_submit_btn, "field 'submitBtn' and method 'onclick'");
    target.submitBtn = Utils.castView(view, R.id.yuyue_detail_submit_btn, "field 'submitBtn'", Button.class);
    yuyueDetailSubmitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    target.addressTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_address, "field 'addressTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenzhenYuyueDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    titleReturnBtnView.setOnClickListener(null);
    titleReturnBtnView = null;
    yuyueDetailImgLayoutView.setOnClickListener(null);
    yuyueDetailImgLayoutView = null;
    yuyueDetailSubmitBtnView.setOnClickListener(null);
    yuyueDetailSubmitBtnView = null;
  }
}
