/*
 * Connects HuiyuanActivity's title bar and list views to its fields and sends clicks on the return
 * button to its onclick method through a debouncing listener. unbind() clears those fields and
 * removes the listener. It throws if called a second time.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class HuiyuanActivity_ViewBinding implements Unbinder {
  private HuiyuanActivity target;

  private View returnBtnView;

  @UiThread
  public HuiyuanActivity_ViewBinding(HuiyuanActivity target) {
    // Searches from the decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuiyuanActivity_ViewBinding(final HuiyuanActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    returnBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    // The description string appears in the exception if the id is missing or the view is not a
    // ListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuiyuanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.listView = null;

    // The listener captures target, so it is removed before the view reference is dropped.
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
  }
}
