/*
 * Connects thirteen views of a SanbaiwenDetailActivity to its fields and sends clicks on the
 * return button to its onclick method. The constructor fills every field, and unbind nulls all of
 * them and detaches the one listener. The return button is the only view also held in this
 * binding, because only its listener needs removing later. unbind must run once only: after target
 * is cleared, a second call throws IllegalStateException.
 */
package yuer.shopkv.com.shopkvyuer.ui.zhensuo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class SanbaiwenDetailActivity_ViewBinding implements Unbinder {
  private SanbaiwenDetailActivity target;

  private View view2131297387;

  @UiThread
  public SanbaiwenDetailActivity_ViewBinding(SanbaiwenDetailActivity target) {
    // Uses the window's decor view as the root for every lookup, so views in both the title bar
    // and the body can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SanbaiwenDetailActivity_ViewBinding(final SanbaiwenDetailActivity target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are separate steps because the same view also receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    // Kept only so that unbind can remove the listener set just below.
    view2131297387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Each of these calls finds the view and casts it to the class given, failing with the field's
    // name in the description if the view is absent or has another type.
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.title_right_img_btn, "field 'rightBtn'", ImageButton.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.pull_scroll, "field 'scroll'", ScrollView.class);
    target.sanbaiwenlayout = Utils.findRequiredViewAsType(source, R.id.webview_sanbaiwen_body, "field 'sanbaiwenlayout'", LinearLayout.class);
    target.sanbaiwenbody = Utils.findRequiredViewAsType(source, R.id.sanbaiwen_yuedu_layout, "field 'sanbaiwenbody'", LinearLayout.class);
    target.yishengbody = Utils.findRequiredViewAsType(source, R.id.sanbaiwen_yishen_layout, "field 'yishengbody'", LinearLayout.class);
    target.detailtitle = Utils.findRequiredViewAsType(source, R.id.sanbaiwen_detail_title, "field 'detailtitle'", TextView.class);
    target.titleitem = Utils.findRequiredViewAsType(source, R.id.sanbaiwen_detail_title_item, "field 'titleitem'", TextView.class);
    target.yuedutxt = Utils.findRequiredViewAsType(source, R.id.sanbaiwen_yuedu_txt, "field 'yuedutxt'", TextView.class);
    target.yishnegtxt = Utils.findRequiredViewAsType(source, R.id.sanbaiwen_yisheng_txt, "field 'yishnegtxt'", TextView.class);
    target.yuedutop = Utils.findRequiredViewAsType(source, R.id.sanbaiwen_yuedu_top, "field 'yuedutop'", LinearLayout.class);
    target.yishengLayout = Utils.findRequiredViewAsType(source, R.id.sanbaiwen_yisheng_layout, "field 'yishengLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SanbaiwenDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.returnBtn = null;
    target.rightBtn = null;
    target.titleTxt = null;
    target.scroll = null;
    target.sanbaiwenlayout = null;
    target.sanbaiwenbody = null;
    target.yishengbody = null;
    target.detailtitle = null;
    target.titleitem = null;
    target.yuedutxt = null;
    target.yishnegtxt = null;
    target.yuedutop = null;
    target.yishengLayout = null;

    // Detaching the listener drops the view's reference to the activity held by the anonymous
    // listener.
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
  }
}
