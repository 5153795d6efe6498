/*
 * Binds ShopDingdanDetailActivity's four view fields by ID from a root view and routes clicks on
 * both title buttons to target.onclick through debouncing listeners. unbind reverses this and may
 * run only once.
 */
package yuer.shopkv.com.shopkvyuer.ui.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class ShopDingdanDetailActivity_ViewBinding implements Unbinder {
  private ShopDingdanDetailActivity target;

  private View returnBtnView;
  private View imgBtnView;

  @UiThread
  public ShopDingdanDetailActivity_ViewBinding(ShopDingdanDetailActivity target) {
    // Uses the window's decor view as the root for every ID lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDingdanDetailActivity_ViewBinding(final ShopDingdanDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the ID is absent from the root, and the description string names
    // the field and method in its message.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    returnBtnView = view;
    // DebouncingOnClickListener calls doClick, which forwards the clicked view so onclick can
    // switch on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_kefu_btn, "field 'imgBtn' and method 'onclick'");
    target.imgBtn = Utils.castView(view, R.id.title_right_kefu_btn, "field 'imgBtn'", ImageButton.class);
    imgBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.expandable_listview, "field 'listView'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopDingdanDetailActivity target = this.target;
    // Clearing target first makes a second call throw IllegalStateException instead of unbinding
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.imgBtn = null;
    target.titleTxt = null;
    target.listView = null;

    // The listeners are removed from the kept views so they no longer reference the activity.
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    imgBtnView.setOnClickListener(null);
    imgBtnView = null;
  }
}
