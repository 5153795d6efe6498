/*
 * Connects JifenDingdanDetailActivity to its layout. The constructor finds each required view,
 * checks its type and stores it in the matching activity field, then routes clicks on the return
 * button to the activity's onclick. unbind nulls every field set here and detaches that listener.
 * It may be called only once per binding.
 */
package yuer.shopkv.com.shopkvyuer.ui.shop;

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

public class JifenDingdanDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set to null by unbind, so that a repeated call can be detected.
   */
  private JifenDingdanDetailActivity target;

  /**
   * Keeps the return button so that unbind can clear its click listener.
   */
  private View view2131297387;

  @UiThread
  public JifenDingdanDetailActivity_ViewBinding(JifenDingdanDetailActivity target) {
    // Searches the whole window's decor view. The activity's content must already be in place, or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JifenDingdanDetailActivity_ViewBinding(final JifenDingdanDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, naming the field and method, if the layout has no view with
    // this id.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    view2131297387 = view;
    // Suppresses repeated clicks until the main thread re-enables the listener, so one tap
    // finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    // A typed lookup fails with IllegalStateException if the view at this id is not a ScrollView.
    target.mainScroll = Utils.findRequiredViewAsType(source, R.id.main_scroll, "field 'mainScroll'", ScrollView.class);
    target.detailState = Utils.findRequiredViewAsType(source, R.id.detail_state, "field 'detailState'", TextView.class);
    target.addressNameTxt = Utils.findRequiredViewAsType(source, R.id.detail_address_name, "field 'addressNameTxt'", TextView.class);
    target.addressTxt = Utils.findRequiredViewAsType(source, R.id.detail_address, "field 'addressTxt'", TextView.class);
    target.zhifuTypeTxt = Utils.findRequiredViewAsType(source, R.id.detail_zhifu_type, "field 'zhifuTypeTxt'", TextView.class);
    target.dingdanTimeTxt = Utils.findRequiredViewAsType(source, R.id.detail_dingdan_time, "field 'dingdanTimeTxt'", TextView.class);
    target.detailImg = Utils.findRequiredViewAsType(source, R.id.detail_img, "field 'detailImg'", ImageView.class);
    target.detailTitleTxt = Utils.findRequiredViewAsType(source, R.id.detail_title_txt, "field 'detailTitleTxt'", TextView.class);
    target.detailJineTxt = Utils.findRequiredViewAsType(source, R.id.detail_jine_txt, "field 'detailJineTxt'", TextView.class);
    target.detailCountTxt = Utils.findRequiredViewAsType(source, R.id.detail_count_txt, "field 'detailCountTxt'", TextView.class);
    target.kuaidiNameTxt = Utils.findRequiredViewAsType(source, R.id.detail_kuaidi_name, "field 'kuaidiNameTxt'", TextView.class);
    target.kuaidiOrderTxt = Utils.findRequiredViewAsType(source, R.id.detail_kuaidi_order, "field 'kuaidiOrderTxt'", TextView.class);
    target.kuaidiRemark = Utils.findRequiredViewAsType(source, R.id.detail_kuaidi_remark, "field 'kuaidiRemark'", TextView.class);
    // The logistics block must exist in the layout even when initData later hides it.
    target.wuliuLayout = Utils.findRequiredViewAsType(source, R.id.dingdan_detail_wuliu_layout, "field 'wuliuLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JifenDingdanDetailActivity target = this.target;
    // Guards against double unbinding, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.mainScroll = null;
    target.detailState = null;
    target.addressNameTxt = null;
    target.addressTxt = null;
    target.zhifuTypeTxt = null;
    target.dingdanTimeTxt = null;
    target.detailImg = null;
    target.detailTitleTxt = null;
    target.detailJineTxt = null;
    target.detailCountTxt = null;
    target.kuaidiNameTxt = null;
    target.kuaidiOrderTxt = null;
    target.kuaidiRemark = null;
    target.wuliuLayout = null;

    // Detaching the listener releases the activity it captures, so the button no longer keeps the
    // activity reachable.
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
  }
}
