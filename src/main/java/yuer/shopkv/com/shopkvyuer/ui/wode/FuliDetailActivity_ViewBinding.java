/*
 * Connects FuliDetailActivity's view fields to views in its layout and sends clicks on the return
 * button and img_btn to the activity's onclick method. A constructor looks up each view by id and
 * assigns it to the matching field, and unbind later clears them. Only the two clickable views are
 * kept in fields, so that unbind can detach their listeners. unbind can be called only once, and a
 * second call throws.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class FuliDetailActivity_ViewBinding implements Unbinder {
  private FuliDetailActivity target;

  /**
   * Holds the return button so unbind can remove its click listener.
   */
  private View view2131297387;

  private View view2131296706;

  @UiThread
  public FuliDetailActivity_ViewBinding(FuliDetailActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window. The content view must therefore already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FuliDetailActivity_ViewBinding(final FuliDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message thrown when the id is missing from
    // source.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    view2131297387 = view;
    // A debouncing listener ignores repeated clicks in quick succession, so one rapid double tap
    // doesn't run onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same handler and pass the clicked view as p0.
        target.onclick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.imgdetail = Utils.findRequiredViewAsType(source, R.id.fuli_detail_img, "field 'imgdetail'", ImageView.class);
    target.fulititle = Utils.findRequiredViewAsType(source, R.id.title_detail, "field 'fulititle'", TextView.class);
    target.fulijiage = Utils.findRequiredViewAsType(source, R.id.fuli_detail_jiage, "field 'fulijiage'", TextView.class);
    target.duihuantxt = Utils.findRequiredViewAsType(source, R.id.duihuanma_txt, "field 'duihuantxt'", TextView.class);
    target.detailTabBody = Utils.findRequiredViewAsType(source, R.id.webview_tab_body, "field 'detailTabBody'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_btn, "field 'img_btn' and method 'onclick'");
    target.img_btn = Utils.castView(view, R.id.img_btn, "field 'img_btn'", Button.class);
    view2131296706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scorlist, "field 'scroll'", ScrollView.class);
    target.topimg = Utils.findRequiredViewAsType(source, R.id.fuli_detail_top, "field 'topimg'", ImageView.class);
    target.centerimg = Utils.findRequiredViewAsType(source, R.id.fuli_detail_center, "field 'centerimg'", ImageView.class);
    target.bottonimg = Utils.findRequiredViewAsType(source, R.id.fuli_detail_bottom, "field 'bottonimg'", ImageView.class);
    target.duihuanlayout = Utils.findRequiredViewAsType(source, R.id.duihuanma_txt_layout, "field 'duihuanlayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FuliDetailActivity target = this.target;
    // Clearing target first makes any later unbind call fail here instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.imgdetail = null;
    target.fulititle = null;
    target.fulijiage = null;
    target.duihuantxt = null;
    target.detailTabBody = null;
    target.img_btn = null;
    target.scroll = null;
    target.topimg = null;
    target.centerimg = null;
    target.bottonimg = null;
    target.duihuanlayout = null;

    // Removing the listeners drops their references to target, so the views no longer keep the
    // activity reachable.
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
  }
}
