/*
 * Connects a SanBaiWenActivity's views to its fields and sends the clicks of three buttons to its
 * onclick method. The two-argument constructor does the lookups. unbind undoes them and may run
 * only once. Each lookup gets a description string, which Utils uses in the error it raises when a
 * required view is missing. The three clickable views are kept in fields here so that unbind can
 * detach their listeners later.
 */
package yuer.shopkv.com.shopkvyuer.ui.zhensuo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class SanBaiWenActivity_ViewBinding implements Unbinder {
  private SanBaiWenActivity target;

  private View view2131297387;

  private View view2131296627;

  private View view2131296631;

  @UiThread
  public SanBaiWenActivity_ViewBinding(SanBaiWenActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SanBaiWenActivity_ViewBinding(final SanBaiWenActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    view2131297387 = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the first one has been
    // handled, so a quick double tap reaches onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.fatherlistview = Utils.findRequiredViewAsType(source, R.id.sanbaiwen_father_listview, "field 'fatherlistview'", ListView.class);
    target.sunlistview = Utils.findRequiredViewAsType(source, R.id.sanbaiwen_sun_listview, "field 'sunlistview'", ListView.class);
    target.findEdit = Utils.findRequiredViewAsType(source, R.id.find_edit, "field 'findEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.find_edit_clear_btn, "field 'findEditClearBtn' and method 'onclick'");
    target.findEditClearBtn = Utils.castView(view, R.id.find_edit_clear_btn, "field 'findEditClearBtn'", ImageButton.class);
    view2131296627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.fenlei_progress, "field 'progress'", ProgressBar.class);
    target.sunlayout = Utils.findRequiredViewAsType(source, R.id.sanbaiwen_sun_layout, "field 'sunlayout'", RelativeLayout.class);
    // The submit button has no field on the activity. It is held only in this binding, so that
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.find_submit_btn, "method 'onclick'");
    view2131296631 = view;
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
    SanBaiWenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled means a second unbind fails at the check above
    // instead of running twice.
    this.target = null;

    target.returnBtn = null;
    target.fatherlistview = null;
    target.sunlistview = null;
    target.findEdit = null;
    target.findEditClearBtn = null;
    target.progress = null;
    target.sunlayout = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous listener classes.
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
    view2131296627.setOnClickListener(null);
    view2131296627 = null;
    view2131296631.setOnClickListener(null);
    view2131296631 = null;
  }
}
