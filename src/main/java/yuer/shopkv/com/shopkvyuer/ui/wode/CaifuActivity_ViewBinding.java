/*
 * Connects CaifuActivity's title, balance, frozen-amount and input views to its fields and routes
 * taps on four views to onclick; unbind undoes all of it. The one-argument constructor searches
 * the activity window's decor view. The detail row, recharge button and submit button are only
 * looked up for their listeners and are not stored on the activity. Each lookup's description
 * names the field or method it serves, and the library uses it in its error when a required view
 * is absent.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class CaifuActivity_ViewBinding implements Unbinder {
  private CaifuActivity target;

  /**
   * This field and the three below keep the clicked views so unbind can remove their listeners.
   */
  private View view2131297387;

  private View view2131296370;

  private View view2131296366;

  private View view2131297347;

  @UiThread
  public CaifuActivity_ViewBinding(CaifuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaifuActivity_ViewBinding(final CaifuActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    view2131297387 = view;
    // Each debouncing listener hands the tapped view to onclick, which switches on its id to
    // choose the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.yueTxt = Utils.findRequiredViewAsType(source, R.id.caifu_yue_txt, "field 'yueTxt'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.dongjieTxt = Utils.findRequiredViewAsType(source, R.id.caifu_dongjie_txt, "field 'dongjieTxt'", TextView.class);
    // Only the listener is attached here, because the detail row has no field on the activity.
    view = Utils.findRequiredView(source, R.id.caifu_mingxi_layout, "method 'onclick'");
    view2131296370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.caifu_chongzhi_btn, "method 'onclick'");
    view2131296366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onclick'");
    view2131297347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Nulls all five bound fields and detaches the four click listeners. Calling it again throws,
   * because target has already been cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    CaifuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.yueTxt = null;
    target.edit = null;
    target.dongjieTxt = null;

    view2131297387.setOnClickListener(null);
    view2131297387 = null;
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
    view2131296366.setOnClickListener(null);
    view2131296366 = null;
    view2131297347.setOnClickListener(null);
    view2131297347 = null;
  }
}
