/*
 * Binds BaomaActivity's title bar, its girl, boy and date buttons and three text inputs into the
 * activity's fields, and sends clicks from the return, girl, boy, date and start buttons to the
 * activity's onclick. Lookups search the window's decor view unless a root is given, and any
 * missing or mistyped view throws IllegalStateException. unbind clears the eight fields, then the
 * five listeners, and can run only once.
 */
package yuer.shopkv.com.shopkvyuer.ui.yindao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class BaomaActivity_ViewBinding implements Unbinder {
  private BaomaActivity target;

  /**
   * The five views with click listeners; the start button is held only here, since the activity
   * has no field for it.
   */
  private View titleReturnBtnView;
  private View baomaGirlBtnView;
  private View baomaBoyBtnView;
  private View baomaDateBtnView;
  private View baomaStartBtnView;

  @UiThread
  public BaomaActivity_ViewBinding(BaomaActivity target) {
    // The decor view covers the whole window, so the content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaomaActivity_ViewBinding(final BaomaActivity target, View source) {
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
    // The girl and boy buttons share onclick with the others; the clicked view passed in is what
    // separates them.
    view = Utils.findRequiredView(source, R.id.baoma_girl_btn, "field 'girlBtn' and method 'onclick'");
    target.girlBtn = Utils.castView(view, R.id.baoma_girl_btn, "field 'girlBtn'", Button.class);
    baomaGirlBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.baoma_boy_btn, "field 'boyBtn' and method 'onclick'");
    target.boyBtn = Utils.castView(view, R.id.baoma_boy_btn, "field 'boyBtn'", Button.class);
    baomaBoyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.baoma_date_btn, "field 'dateBtn' and method 'onclick'");
    target.dateBtn = Utils.castView(view, R.id.baoma_date_btn, "field 'dateBtn'", Button.class);
    baomaDateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The three EditText fields get no listener, so unbind only nulls them.
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.baoma_baobei_name, "field 'nameEdit'", EditText.class);
    target.shengaoEdit = Utils.findRequiredViewAsType(source, R.id.baoma_baobei_shengao, "field 'shengaoEdit'", EditText.class);
    target.tizhongEdit = Utils.findRequiredViewAsType(source, R.id.baoma_baobei_tizhong, "field 'tizhongEdit'", EditText.class);
    // The start button is found for its click alone, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.baoma_start_btn, "method 'onclick'");
    baomaStartBtnView = view;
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
    BaomaActivity target = this.target;
    // target is cleared before the fields, so a repeat call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.girlBtn = null;
    target.boyBtn = null;
    target.dateBtn = null;
    target.nameEdit = null;
    target.shengaoEdit = null;
    target.tizhongEdit = null;

    // Listeners come off through the saved views, which still reach the start button after the
    // fields are gone.
    titleReturnBtnView.setOnClickListener(null);
    titleReturnBtnView = null;
    baomaGirlBtnView.setOnClickListener(null);
    baomaGirlBtnView = null;
    baomaBoyBtnView.setOnClickListener(null);
    baomaBoyBtnView = null;
    baomaDateBtnView.setOnClickListener(null);
    baomaDateBtnView = null;
    baomaStartBtnView.setOnClickListener(null);
    baomaStartBtnView = null;
  }
}
