/*
 * Binds TuihuoActivity's annotated fields to views under a root view and routes clicks on six of
 * them to target.onclick. Each click goes through DebouncingOnClickListener. The constructor does
 * the binding, and unbind reverses it: it clears every bound field, drops each click listener and
 * refuses to run twice.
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

public class TuihuoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here tells unbind that the bindings
   * are already gone.
   */
  private TuihuoActivity target;

  /**
   * This field and the five below keep each view that has a click listener, so unbind can remove
   * that listener.
   */
  private View view2131297387;

  private View view2131297412;

  private View view2131297415;

  private View view2131297389;

  private View view2131297427;

  private View view2131297304;

  @UiThread
  public TuihuoActivity_ViewBinding(TuihuoActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set. findRequiredView throws when an id cannot be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TuihuoActivity_ViewBinding(final TuihuoActivity target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    // The description string names the field and method, and it appears in the error if the view
    // is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    view2131297387 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach target.onclick.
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
    target.gongsitxt = Utils.findRequiredViewAsType(source, R.id.wuliu_gongsi_txt, "field 'gongsitxt'", TextView.class);
    target.dingdanTimeTxt = Utils.findRequiredViewAsType(source, R.id.detail_dingdan_time, "field 'dingdanTimeTxt'", TextView.class);
    target.detailTitleTxt = Utils.findRequiredViewAsType(source, R.id.detail_title_txt, "field 'detailTitleTxt'", TextView.class);
    target.detailJineTxt = Utils.findRequiredViewAsType(source, R.id.detail_jine_txt, "field 'detailJineTxt'", TextView.class);
    target.detailCountTxt = Utils.findRequiredViewAsType(source, R.id.detail_count_txt, "field 'detailCountTxt'", TextView.class);
    target.detailattrTxt = Utils.findRequiredViewAsType(source, R.id.detail_attr_txt, "field 'detailattrTxt'", TextView.class);
    target.detailImg = Utils.findRequiredViewAsType(source, R.id.detail_img, "field 'detailImg'", ImageView.class);
    target.danhaotxt = Utils.findRequiredViewAsType(source, R.id.tuohuo_dindan_haotxt, "field 'danhaotxt'", EditText.class);
    target.tuihuotxt = Utils.findRequiredViewAsType(source, R.id.tuihuo_detail_miaoshu, "field 'tuihuotxt'", EditText.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.tui_btn, "field 'btn' and method 'onclick'");
    target.btn = Utils.castView(view, R.id.tui_btn, "field 'btn'", Button.class);
    view2131297412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuohuo_diandanhao_clear_btn, "field 'findEditClearBtn' and method 'onclick'");
    target.findEditClearBtn = Utils.castView(view, R.id.tuohuo_diandanhao_clear_btn, "field 'findEditClearBtn'", ImageButton.class);
    view2131297427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.stateText = Utils.findRequiredViewAsType(source, R.id.detail_state_txt, "field 'stateText'", TextView.class);
    target.yuanyinLayout = Utils.findRequiredViewAsType(source, R.id.yuanyin_layout, "field 'yuanyinLayout'", LinearLayout.class);
    target.yuanyinTxt = Utils.findRequiredViewAsType(source, R.id.tuihuo_yuanyin_txt, "field 'yuanyinTxt'", TextView.class);
    target.tuohuoTitle = Utils.findRequiredViewAsType(source, R.id.tuihuo_title, "field 'tuohuoTitle'", TextView.class);
    target.huanhuoLayout = Utils.findRequiredViewAsType(source, R.id.shop_huanhuo_layout, "field 'huanhuoLayout'", LinearLayout.class);
    // This view and the reason-layout view below get only a click listener and fill no field.
    view = Utils.findRequiredView(source, R.id.tuihuo_gongsi_layout, "method 'onclick'");
    view2131297415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_yuanyin_layout, "method 'onclick'");
    view2131297304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Clears target first, so a second call throws. It then nulls every bound field and detaches all
   * six listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    TuihuoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.scroll = null;
    target.btn = null;
    target.findEditClearBtn = null;
    target.stateText = null;
    target.yuanyinLayout = null;
    target.yuanyinTxt = null;
    target.tuohuoTitle = null;
    target.huanhuoLayout = null;

    // Removing the listeners stops these views from keeping a reference to the unbound activity.
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
    view2131297389.setOnClickListener(null);
    view2131297389 = null;
    view2131297412.setOnClickListener(null);
    view2131297412 = null;
    view2131297427.setOnClickListener(null);
    view2131297427 = null;
    view2131297415.setOnClickListener(null);
    view2131297415 = null;
    view2131297304.setOnClickListener(null);
    view2131297304 = null;
  }
}
