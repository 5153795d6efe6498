/*
 * Binds PingguDetailActivity's annotated fields to views found under a root view and wires its two
 * click targets to the activity's onclick method. The constructor looks up each required view by
 * ID, stores it in the activity and attaches debouncing listeners. unbind reverses this: it nulls
 * the activity's fields, detaches both listeners and drops the target. unbind can succeed only
 * once.
 */
package yuer.shopkv.com.shopkvyuer.ui.wuwei;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class PingguDetailActivity_ViewBinding implements Unbinder {
  private PingguDetailActivity target;

  /**
   * Holds the return button, which is also stored in the activity, so that unbind can remove its
   * listener.
   */
  private View view2131297387;

  /**
   * The pinggu_detail_chongzuo button has no field in the activity; this reference exists only so
   * that unbind can detach its listener.
   */
  private View view2131296985;

  @UiThread
  public PingguDetailActivity_ViewBinding(PingguDetailActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PingguDetailActivity_ViewBinding(final PingguDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with this description in the message, if the ID is absent; the view
    // is then cast to ImageButton and stored in the activity.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    view2131297387 = view;
    // Clicks pass through DebouncingOnClickListener, which suppresses rapid repeat clicks, and
    // then reach onclick with the clicked view, whose ID picks the branch there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.bodyLayout = Utils.findRequiredViewAsType(source, R.id.home_body, "field 'bodyLayout'", LinearLayout.class);
    target.fenshuTxt = Utils.findRequiredViewAsType(source, R.id.pinggu_detail_fenshu, "field 'fenshuTxt'", TextView.class);
    target.fenshuDetailTxt = Utils.findRequiredViewAsType(source, R.id.pinggu_detail_fenshu_detail, "field 'fenshuDetailTxt'", TextView.class);
    target.wuweiIcon1 = Utils.findRequiredViewAsType(source, R.id.wuwei_icon1, "field 'wuweiIcon1'", ImageView.class);
    target.wuweiIcon2 = Utils.findRequiredViewAsType(source, R.id.wuwei_icon2, "field 'wuweiIcon2'", ImageView.class);
    target.wuweiIcon3 = Utils.findRequiredViewAsType(source, R.id.wuwei_icon3, "field 'wuweiIcon3'", ImageView.class);
    target.wuweiIcon4 = Utils.findRequiredViewAsType(source, R.id.wuwei_icon4, "field 'wuweiIcon4'", ImageView.class);
    target.wuweiIcon5 = Utils.findRequiredViewAsType(source, R.id.wuwei_icon5, "field 'wuweiIcon5'", ImageView.class);
    target.wuweiTxt1 = Utils.findRequiredViewAsType(source, R.id.wuwei_txt1, "field 'wuweiTxt1'", TextView.class);
    target.wuweiTxt2 = Utils.findRequiredViewAsType(source, R.id.wuwei_txt2, "field 'wuweiTxt2'", TextView.class);
    target.wuweiTxt3 = Utils.findRequiredViewAsType(source, R.id.wuwei_txt3, "field 'wuweiTxt3'", TextView.class);
    target.wuweiTxt4 = Utils.findRequiredViewAsType(source, R.id.wuwei_txt4, "field 'wuweiTxt4'", TextView.class);
    target.wuweiTxt5 = Utils.findRequiredViewAsType(source, R.id.wuwei_txt5, "field 'wuweiTxt5'", TextView.class);
    target.toutiaoLayout = Utils.findRequiredViewAsType(source, R.id.toutiao_layout, "field 'toutiaoLayout'", LinearLayout.class);
    target.yishenglayout = Utils.findRequiredViewAsType(source, R.id.yisheng_layout, "field 'yishenglayout'", LinearLayout.class);
    // Only the listener is wired here, since onclick is the sole member bound to this ID.
    view = Utils.findRequiredView(source, R.id.pinggu_detail_chongzuo, "method 'onclick'");
    view2131296985 = view;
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
    PingguDetailActivity target = this.target;
    // A second call throws because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.bodyLayout = null;
    target.fenshuTxt = null;
    target.fenshuDetailTxt = null;
    target.wuweiIcon1 = null;
    target.wuweiIcon2 = null;
    target.wuweiIcon3 = null;
    target.wuweiIcon4 = null;
    target.wuweiIcon5 = null;
    target.wuweiTxt1 = null;
    target.wuweiTxt2 = null;
    target.wuweiTxt3 = null;
    target.wuweiTxt4 = null;
    target.wuweiTxt5 = null;
    target.toutiaoLayout = null;
    target.yishenglayout = null;

    // Detaching the listeners releases the anonymous classes that still hold the activity.
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
    view2131296985.setOnClickListener(null);
    view2131296985 = null;
  }
}
