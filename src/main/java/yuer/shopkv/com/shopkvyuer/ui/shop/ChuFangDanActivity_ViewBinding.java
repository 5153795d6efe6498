/*
 * Binds ChuFangDanActivity's views and clicks with ButterKnife: the constructor finds each
 * required view by ID under the given root, assigns it to the activity's field and routes clicks
 * on the return, support and pay buttons to onclick through debouncing listeners. unbind clears
 * those fields and listeners, and may run only once.
 */
package yuer.shopkv.com.shopkvyuer.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class ChuFangDanActivity_ViewBinding implements Unbinder {
  private ChuFangDanActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View returnBtnView;
  private View zhifuBtnView;
  private View rightBtnView;

  @UiThread
  public ChuFangDanActivity_ViewBinding(ChuFangDanActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChuFangDanActivity_ViewBinding(final ChuFangDanActivity target, View source) {
    this.target = target;

    View view;
    // The text names the field and method in the error raised if the view is missing or of the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    returnBtnView = view;
    // The debouncing listener stops a quick second tap from calling onclick again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.Listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'Listview'", ListView.class);
    target.jiage = Utils.findRequiredViewAsType(source, R.id.shop_cart_zongji, "field 'jiage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right_img_btn, "field 'rightBtn' and method 'onclick'");
    target.rightBtn = Utils.castView(view, R.id.title_right_img_btn, "field 'rightBtn'", ImageButton.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhifu_submit_btn, "field 'zhifuBtn' and method 'onclick'");
    target.zhifuBtn = Utils.castView(view, R.id.zhifu_submit_btn, "field 'zhifuBtn'", Button.class);
    zhifuBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChuFangDanActivity target = this.target;
    // A second unbind throws because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.Listview = null;
    target.jiage = null;
    target.rightBtn = null;
    target.zhifuBtn = null;

    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    zhifuBtnView.setOnClickListener(null);
    zhifuBtnView = null;
  }
}
