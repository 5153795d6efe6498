/*
 * Wires GuwenActivity's views to its fields and its two click handlers, then undoes that wiring.
 * The constructor looks up each view by id under a root view, stores it in the matching activity
 * field, and gives the return and submit buttons listeners that both call target.onclick with the
 * clicked view. unbind must run at most once, after binding. It clears the fields and detaches
 * both listeners, which hold the activity.
 */
package yuer.shopkv.com.shopkvyuer.ui.zixun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class GuwenActivity_ViewBinding implements Unbinder {
  private GuwenActivity target;

  private View titleReturnBtnView;
  private View guwenSubmitBtnView;

  @UiThread
  public GuwenActivity_ViewBinding(GuwenActivity target) {
    // The window's decor view is the root of the whole activity layout, so every id below is
    // searched in all of it; setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuwenActivity_ViewBinding(final GuwenActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    // castView also checks the type, so a layout that puts another widget under this id fails here
    // rather than at first use.
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    // Kept only so unbind can remove this button's listener.
    titleReturnBtnView = view;
    // The debouncing listener ignores further taps until the first one has been handled. onclick
    // receives the tapped view, so one handler serves both buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.content1 = Utils.findRequiredViewAsType(source, R.id.guwen_content1_layout, "field 'content1'", LinearLayout.class);
    target.oneMsgLayout = Utils.findRequiredViewAsType(source, R.id.zixun_guwen_one_msg_layout, "field 'oneMsgLayout'", RelativeLayout.class);
    target.content2 = Utils.findRequiredViewAsType(source, R.id.guwen_content2_layout, "field 'content2'", LinearLayout.class);
    target.content3 = Utils.findRequiredViewAsType(source, R.id.guwen_content3_layout, "field 'content3'", LinearLayout.class);
    target.content4 = Utils.findRequiredViewAsType(source, R.id.guwen_content4_layout, "field 'content4'", LinearLayout.class);
    target.startTxt = Utils.findRequiredViewAsType(source, R.id.guwen_start_date_txt, "field 'startTxt'", TextView.class);
    target.endTxt = Utils.findRequiredViewAsType(source, R.id.guwen_end_date_txt, "field 'endTxt'", TextView.class);
    target.countTxt = Utils.findRequiredViewAsType(source, R.id.guwen_count_date_txt, "field 'countTxt'", TextView.class);
    // The submit button has no activity field. Only its click is bound, and it is kept here for
    // unbind.
    view = Utils.findRequiredView(source, R.id.guwen_submit_btn, "method 'onclick'");
    guwenSubmitBtnView = view;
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
    GuwenActivity target = this.target;
    // A second unbind finds target already null and fails here, so the clearing below runs once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.content1 = null;
    target.oneMsgLayout = null;
    target.content2 = null;
    target.content3 = null;
    target.content4 = null;
    target.startTxt = null;
    target.endTxt = null;
    target.countTxt = null;

    // The anonymous listeners capture target, so detaching them stops the views keeping the
    // activity reachable.
    titleReturnBtnView.setOnClickListener(null);
    titleReturnBtnView = null;
    guwenSubmitBtnView.setOnClickListener(null);
    guwenSubmitBtnView = null;
  }
}
