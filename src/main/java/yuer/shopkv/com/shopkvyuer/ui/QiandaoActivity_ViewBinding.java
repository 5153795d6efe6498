/*
 * Connects QiandaoActivity to its layout: it looks up the guanggao_img and clear_layout views,
 * stores the first as imgGif, and routes clicks on both to onclick. It keeps the views in fields
 * so unbind can remove the listeners and drop the references.
 */
package yuer.shopkv.com.shopkvyuer.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.droidsonroids.gif.GifImageView;

import yuer.shopkv.com.shopkvyuer.R;

public class QiandaoActivity_ViewBinding implements Unbinder {
  private QiandaoActivity target;

  private View guanggaoImgView;
  private View clearLayoutView;

  @UiThread
  public QiandaoActivity_ViewBinding(QiandaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QiandaoActivity_ViewBinding(final QiandaoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, with the description string in its message;
    // castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.guanggao_img, "field 'imgGif' and method 'onclick'");
    target.imgGif = Utils.castView(view, R.id.guanggao_img, "field 'imgGif'", GifImageView.class);
    guanggaoImgView = view;
    // Debouncing listeners ignore rapid repeat clicks, so one double tap does not run onclick's
    // setResult and finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_layout, "method 'onclick'");
    clearLayoutView = view;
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
    QiandaoActivity target = this.target;
    // A second unbind throws; the target is cleared first, and the listeners are removed so the
    // views no longer reach the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgGif = null;

    guanggaoImgView.setOnClickListener(null);
    guanggaoImgView = null;
    clearLayoutView.setOnClickListener(null);
    clearLayoutView = null;
  }
}
