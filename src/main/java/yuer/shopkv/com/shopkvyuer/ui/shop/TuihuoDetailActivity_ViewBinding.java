/*
 * Connects TuihuoDetailActivity's view fields to the views in a layout and routes four of them to
 * its onclick method. The constructor looks up each view by ID and assigns it straight into the
 * activity's fields, so those fields cannot be private. The four clickable views are also kept in
 * this object so unbind can detach their listeners. unbind reverses all of this and may only be
 * called once.
 */
package yuer.shopkv.com.shopkvyuer.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class TuihuoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private TuihuoDetailActivity target;

  /**
   * These four fields each hold one clickable view, kept only so unbind can clear its listener. In
   * order they are the return button, the right image button, the courier text and the submit
   * button.
   */
  private View view2131297387;

  private View view2131297389;

  private View view2131297629;

  private View view2131297412;

  @UiThread
  public TuihuoDetailActivity_ViewBinding(TuihuoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TuihuoDetailActivity_ViewBinding(final TuihuoDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    view2131297387 = view;
    // Clicks pass through a debouncing listener that drops rapid repeats. It then calls onclick
    // with the clicked view, and onclick's switch on getId picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_img_btn, "field 'rightBtn' and method 'onclick'");
    target.rightBtn = Utils.castView(view, R.id.title_right_img_btn, "field 'rightBtn'", ImageButton.class);
    view2131297389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wuliu_gongsi_txt, "field 'gongsitxt' and method 'onclick'");
    target.gongsitxt = Utils.castView(view, R.id.wuliu_gongsi_txt, "field 'gongsitxt'", TextView.class);
    view2131297629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.dingdanTimeTxt = Utils.findRequiredViewAsType(source, R.id.detail_dingdan_time, "field 'dingdanTimeTxt'", TextView.class);
    target.detailTitleTxt = Utils.findRequiredViewAsType(source, R.id.detail_title_txt, "field 'detailTitleTxt'", TextView.class);
    target.detailJineTxt = Utils.findRequiredViewAsType(source, R.id.detail_jine_txt, "field 'detailJineTxt'", TextView.class);
    target.detailCountTxt = Utils.findRequiredViewAsType(source, R.id.detail_count_txt, "field 'detailCountTxt'", TextView.class);
    target.detailattrTxt = Utils.findRequiredViewAsType(source, R.id.detail_attr_txt, "field 'detailattrTxt'", TextView.class);
    target.detailImg = Utils.findRequiredViewAsType(source, R.id.detail_img, "field 'detailImg'", ImageView.class);
    target.danhaotxt = Utils.findRequiredViewAsType(source, R.id.tuohuo_dindan_haotxt, "field 'danhaotxt'", EditText.class);
    target.tuihuotxt = Utils.findRequiredViewAsType(source, R.id.tuihuo_detail_miaoshu, "field 'tuihuotxt'", TextView.class);
    target.leixinTxt = Utils.findRequiredViewAsType(source, R.id.tuihuo_leixin_txt, "field 'leixinTxt'", TextView.class);
    target.tuohuoTxt = Utils.findRequiredViewAsType(source, R.id.detail_tuohuo_txt, "field 'tuohuoTxt'", TextView.class);
    target.detailLayout = Utils.findRequiredViewAsType(source, R.id.wuliu_detail_layout, "field 'detailLayout'", LinearLayout.class);
    target.yuanyinTxt = Utils.findRequiredViewAsType(source, R.id.tuihuo_yuanyin_title, "field 'yuanyinTxt'", TextView.class);
    target.yuanyinDetailTxt = Utils.findRequiredViewAsType(source, R.id.tuihuo_yuanyin_txt, "field 'yuanyinDetailTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tui_btn, "field 'btnTijiao' and method 'onclick'");
    target.btnTijiao = Utils.castView(view, R.id.tui_btn, "field 'btnTijiao'", Button.class);
    view2131297412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.stateText = Utils.findRequiredViewAsType(source, R.id.detail_state_txt, "field 'stateText'", TextView.class);
    target.tuihuoLayout = Utils.findRequiredViewAsType(source, R.id.beizhu_layout, "field 'tuihuoLayout'", LinearLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.imgSelect = Utils.findRequiredViewAsType(source, R.id.tuihuo_jiantou_img, "field 'imgSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Throws if the bindings were already cleared. target is nulled first so that check trips on
    // any later call.
    TuihuoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's view references; any later use of these fields in the activity hits
    // null.
    target.titleTxt = null;
    target.returnBtn = null;
    target.rightBtn = null;
    target.gongsitxt = null;
    target.dingdanTimeTxt = null;
    target.detailTitleTxt = null;
    target.detailJineTxt = null;
    target.detailCountTxt = null;
    target.detailattrTxt = null;
    target.detailImg = null;
    target.danhaotxt = null;
    target.tuihuotxt = null;
    target.leixinTxt = null;
    target.tuohuoTxt = null;
    target.detailLayout = null;
    target.yuanyinTxt = null;
    target.yuanyinDetailTxt = null;
    target.btnTijiao = null;
    target.stateText = null;
    target.tuihuoLayout = null;
    target.scroll = null;
    target.imgSelect = null;

    // Listeners are removed from the retained views so they no longer call into the activity.
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
    view2131297389.setOnClickListener(null);
    view2131297389 = null;
    view2131297629.setOnClickListener(null);
    view2131297629 = null;
    view2131297412.setOnClickListener(null);
    view2131297412 = null;
  }
}
