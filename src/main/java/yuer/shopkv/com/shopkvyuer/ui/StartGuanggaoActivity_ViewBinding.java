/*
 * Connects StartGuanggaoActivity's image field and its two clickable views to the activity,
 * routing both clicks to onclick. unbind undoes this and throws if it is called a second time.
 */
package yuer.shopkv.com.shopkvyuer.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class StartGuanggaoActivity_ViewBinding implements Unbinder {
  private StartGuanggaoActivity target;

  private View welcomeImgView;

  private View submitBtnView;

  /**
   * ButterKnife.bind(this) on the activity reaches this constructor. It searches the whole
   * window's decor view, so setContentView must run before binding.
   */
  @UiThread
  public StartGuanggaoActivity_ViewBinding(StartGuanggaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartGuanggaoActivity_ViewBinding(final StartGuanggaoActivity target, View source) {
    this.target = target;

    View view;
    // welcome_img is both the guanggaoImg field and a click source, so one lookup serves both
    // uses, and the view is kept in welcomeImgView for unbind.
    view = Utils.findRequiredView(source, R.id.welcome_img, "field 'guanggaoImg' and method 'onclick'");
    target.guanggaoImg = Utils.castView(view, R.id.welcome_img, "field 'guanggaoImg'", ImageView.class);
    welcomeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onclick'");
    submitBtnView = view;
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
    StartGuanggaoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guanggaoImg = null;

    welcomeImgView.setOnClickListener(null);
    welcomeImgView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
