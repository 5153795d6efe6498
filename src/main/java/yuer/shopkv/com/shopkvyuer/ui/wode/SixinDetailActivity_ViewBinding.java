/*
 * Binds the conversation detail screen's return button, title, list, message box and bottom bar by
 * id, and hooks up the send button. Both buttons get debouncing listeners that call the single
 * onclick, which tells them apart by view id.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

public class SixinDetailActivity_ViewBinding implements Unbinder {
  private SixinDetailActivity target;

  /**
   * Return button, kept so that unbind can clear its listener.
   */
  private View view2131297387;

  /**
   * Send button. The activity has no field for it, only a click handler, so this is the only
   * reference kept to it.
   */
  private View view2131297347;

  @UiThread
  public SixinDetailActivity_ViewBinding(SixinDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SixinDetailActivity_ViewBinding(final SixinDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    view2131297387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.pullListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'pullListview'", PullToRefreshListView.class);
    target.msgEdit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'msgEdit'", EditText.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    // The description names only the method because no field is bound to the send button.
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onclick'");
    view2131297347 = view;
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
    SixinDetailActivity target = this.target;
    // The first call sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.pullListview = null;
    target.msgEdit = null;
    target.bottomLayout = null;

    // Both view references were set in the constructor, so neither is null on the first unbind.
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
    view2131297347.setOnClickListener(null);
    view2131297347 = null;
  }
}
