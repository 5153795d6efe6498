/*
 * Connects YuchanqiJisuanActivity's three annotated fields and its onclick handler to views in the
 * layout. The constructor finds each required view and assigns the fields. It gives the return,
 * submit and date buttons debouncing listeners that all forward to onclick, which tells them apart
 * by id. unbind clears the fields and listeners and fails if called a second time.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class YuchanqiJisuanActivity_ViewBinding implements Unbinder {
  private YuchanqiJisuanActivity target;

  private View viewTitleReturnBtn;

  private View viewZiliaoSubmit;

  private View viewZiliaoYuchanqiBtn;

  @UiThread
  public YuchanqiJisuanActivity_ViewBinding(YuchanqiJisuanActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YuchanqiJisuanActivity_ViewBinding(final YuchanqiJisuanActivity target, View source) {
    this.target = target;

    View view;
    // The return button is both a field and a click target, so it is looked up once and cast,
    // unlike the two buttons bound only for clicks.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    viewTitleReturnBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.yuchanqiTxt = Utils.findRequiredViewAsType(source, R.id.ziliao_yuchanqi_txt, "field 'yuchanqiTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ziliao_submit, "method 'onclick'");
    // These views are held only so unbind can detach their listeners.
    viewZiliaoSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ziliao_yuchanqi_btn, "method 'onclick'");
    viewZiliaoYuchanqiBtn = view;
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
    YuchanqiJisuanActivity target = this.target;
    // Guards against a second unbind after target has been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.yuchanqiTxt = null;

    // Removing the listeners drops their references to the activity, along with the nulled fields.
    viewTitleReturnBtn.setOnClickListener(null);
    viewTitleReturnBtn = null;
    viewZiliaoSubmit.setOnClickListener(null);
    viewZiliaoSubmit = null;
    viewZiliaoYuchanqiBtn.setOnClickListener(null);
    viewZiliaoYuchanqiBtn = null;
  }
}
