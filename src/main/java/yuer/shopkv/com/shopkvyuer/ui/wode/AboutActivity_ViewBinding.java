/*
 * Binds AboutActivity's return button, title text and version text to its fields. It attaches
 * debounced click listeners to the return button, the update row, the agreement row and the logo,
 * all forwarding to the activity's onclick, which switches on the view id. The one-argument
 * constructor searches the window's decor view. unbind nulls the fields, removes the four
 * listeners and may run only once.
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

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * These four fields hold the clickable views so that unbind can remove their listeners; only the
   * return button is also stored on the activity.
   */
  private View view2131297387;

  private View view2131296263;

  private View view2131296265;

  private View view2131296833;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // The return button is bound twice over, as the returnBtn field and as an onclick source, so
    // it is found once and then cast to ImageButton.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    view2131297387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Both text views are field-only bindings without click handling; findRequiredViewAsType
    // throws if either is missing or is not a TextView.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.versionTxt = Utils.findRequiredViewAsType(source, R.id.gengxin_version, "field 'versionTxt'", TextView.class);
    // The update row, agreement row and logo are method-only bindings, found here solely to attach
    // listeners.
    view = Utils.findRequiredView(source, R.id.about_gengxin_layout, "method 'onclick'");
    view2131296263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_xieyi_layout, "method 'onclick'");
    view2131296265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logo, "method 'onclick'");
    view2131296833 = view;
    // DebouncingOnClickListener drops taps that arrive before the previous click has been posted
    // through. Rapid logo taps that it drops never reach onclick, so they are not recorded in
    // mHits.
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
    AboutActivity target = this.target;
    // The first unbind nulls this.target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.versionTxt = null;

    // Each listener holds target, so clearing them stops the views from keeping the finished
    // activity reachable.
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
    view2131296263.setOnClickListener(null);
    view2131296263 = null;
    view2131296265.setOnClickListener(null);
    view2131296265 = null;
    view2131296833.setOnClickListener(null);
    view2131296833 = null;
  }
}
