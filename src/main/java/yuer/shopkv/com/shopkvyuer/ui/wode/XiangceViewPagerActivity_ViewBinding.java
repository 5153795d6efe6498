/*
 * Binds XiangceViewPagerActivity's return button, title text, title layout, HackyViewPager and
 * progress bar from a root view. It forwards return-button clicks to onclick and clears every
 * field in unbind. All lookups are required, so a missing view or one of the wrong type throws
 * while binding.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class XiangceViewPagerActivity_ViewBinding implements Unbinder {
  private XiangceViewPagerActivity target;

  /**
   * Kept so that unbind can detach the return button's click listener.
   */
  private View view2131297387;

  @UiThread
  public XiangceViewPagerActivity_ViewBinding(XiangceViewPagerActivity target) {
    // The window's decor view serves as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XiangceViewPagerActivity_ViewBinding(final XiangceViewPagerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    view2131297387 = view;
    // Rapid repeat taps are ignored before they reach onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleLayout'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", HackyViewPager.class);
    target.photoPro = Utils.findRequiredViewAsType(source, R.id.photo_progress, "field 'photoPro'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XiangceViewPagerActivity target = this.target;
    // unbind works only once, and a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.titleLayout = null;
    target.mViewPager = null;
    target.photoPro = null;

    // Detaching the listener releases the button's hold on the activity.
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
  }
}
