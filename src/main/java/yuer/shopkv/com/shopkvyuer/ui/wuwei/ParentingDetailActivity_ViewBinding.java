/*
 * Connects ParentingDetailActivity's annotated fields to views found under a source view, and
 * routes five views' clicks to its onclick method. The constructor looks up each required view by
 * id, casts it to the field's type, and keeps a reference to every view that got a listener.
 * unbind reverses both steps, nulling the fields and detaching those listeners. It may run only
 * once: a second call throws because the target is already cleared.
 */
package yuer.shopkv.com.shopkvyuer.ui.wuwei;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class ParentingDetailActivity_ViewBinding<T extends ParentingDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these fields holds one view that received a click listener, kept only so unbind can
   * detach it later.
   */
  private View view2131624132;

  private View view2131624215;

  private View view2131624407;

  private View view2131624412;

  private View view2131624216;

  @UiThread
  public ParentingDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails, using the quoted description, if the id is absent from the source
    // view; castView then checks that the view has the expected type.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    view2131624132 = view;
    // The debouncing listener forwards each click to onclick, which switches on the view id to
    // pick the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.findEdit = Utils.findRequiredViewAsType(source, R.id.find_edit, "field 'findEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.find_edit_clear_btn, "field 'findEditClearBtn' and method 'onclick'");
    target.findEditClearBtn = Utils.castView(view, R.id.find_edit_clear_btn, "field 'findEditClearBtn'", ImageButton.class);
    view2131624215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.wktlayout = Utils.findRequiredViewAsType(source, R.id.wuwei_wkt_layout, "field 'wktlayout'", LinearLayout.class);
    target.zixunlayout = Utils.findRequiredViewAsType(source, R.id.wuwei_zixun_layout, "field 'zixunlayout'", LinearLayout.class);
    target.ketangviewlayout = Utils.findRequiredViewAsType(source, R.id.wuwei_ketang_view_layout, "field 'ketangviewlayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.wuwei_wkt_more, "field 'wktmore' and method 'onclick'");
    target.wktmore = Utils.castView(view, R.id.wuwei_wkt_more, "field 'wktmore'", LinearLayout.class);
    view2131624407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wuwei_zhishi_more, "field 'zhishimore' and method 'onclick'");
    target.zhishimore = Utils.castView(view, R.id.wuwei_zhishi_more, "field 'zhishimore'", LinearLayout.class);
    view2131624412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.nodatatxt = Utils.findRequiredViewAsType(source, R.id.no_data_tishi_txt, "field 'nodatatxt'", TextView.class);
    target.zixunLine = Utils.findRequiredView(source, R.id.parenting_detail_zixun_line, "field 'zixunLine'");
    target.zixunTitle = Utils.findRequiredViewAsType(source, R.id.parenting_detail_zixun_txt, "field 'zixunTitle'", TextView.class);
    target.zixunViewLayout = Utils.findRequiredViewAsType(source, R.id.parenting_detail_zixun_layout, "field 'zixunViewLayout'", LinearLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.pull_scroll, "field 'scroll'", ScrollView.class);
    target.proBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'proBar'", ProgressBar.class);
    // The submit button has no target field, so it is only looked up and given a listener, never
    // assigned.
    view = Utils.findRequiredView(source, R.id.find_submit_btn, "method 'onclick'");
    view2131624216 = view;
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
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field drops the activity's references to its views after unbinding.
    target.returnBtn = null;
    target.findEdit = null;
    target.findEditClearBtn = null;
    target.wktlayout = null;
    target.zixunlayout = null;
    target.ketangviewlayout = null;
    target.wktmore = null;
    target.zhishimore = null;
    target.nodatatxt = null;
    target.zixunLine = null;
    target.zixunTitle = null;
    target.zixunViewLayout = null;
    target.scroll = null;
    target.proBar = null;

    // Removing the listeners stops these views from calling onclick on an activity that is already
    // unbound.
    view2131624132.setOnClickListener(null);
    view2131624132 = null;
    view2131624215.setOnClickListener(null);
    view2131624215 = null;
    view2131624407.setOnClickListener(null);
    view2131624407 = null;
    view2131624412.setOnClickListener(null);
    view2131624412 = null;
    view2131624216.setOnClickListener(null);
    view2131624216 = null;

    // Clearing the target is what makes a repeated unbind hit the exception above.
    this.target = null;
  }
}
