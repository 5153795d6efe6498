/*
 * Binds the views of a ZhuanjiaOutcomeActivity's layout into the activity's fields and sends
 * clicks on seven of them to its onclick(View) method. It follows the same constructor and
 * unbind() pattern as the fragment binding: required lookups with casts, a private field per
 * clickable view, and an unbind() that nulls the activity's fields, removes the listeners and
 * clears target. The three type buttons take clicks but have no fields, while their text and icon
 * views have fields but no listeners. unbind() may run only once.
 */
package yuer.shopkv.com.shopkvyuer.ui.zhensuo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

/**
 * target holds the activity until unbind(). Its null state is what makes a repeated unbind()
 * throw.
 */
public class ZhuanjiaOutcomeActivity_ViewBinding<T extends ZhuanjiaOutcomeActivity> implements Unbinder {
  protected T target;

  /**
   * These seven fields exist so unbind() can remove each listener. For the three type buttons,
   * they are the only references kept.
   */
  private View view2131756235;

  private View view2131756236;

  private View view2131756713;

  private View view2131756725;

  private View view2131756727;

  private View view2131756728;

  private View view2131756729;

  /**
   * Any missing view or mismatched class makes a required lookup throw here, before later views
   * are bound. The quoted descriptions appear only in that error.
   */
  @UiThread
  public ZhuanjiaOutcomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    view2131756235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // rightBtn is bound to find_submit_btn as a Button. It receives clicks through the same
    // onclick as every other clickable view here, so onclick must branch on the view it receives.
    view = Utils.findRequiredView(source, R.id.find_submit_btn, "field 'rightBtn' and method 'onclick'");
    target.rightBtn = Utils.castView(view, R.id.find_submit_btn, "field 'rightBtn'", Button.class);
    view2131756236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // pullListView is cast to the app's PullToRefreshListView. A layout that puts a plain ListView
    // under this id fails the cast at construction.
    target.pullListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'pullListView'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.zhuanjia_find_layout, "field 'findLayout' and method 'onclick'");
    target.findLayout = Utils.castView(view, R.id.zhuanjia_find_layout, "field 'findLayout'", RelativeLayout.class);
    view2131756713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The fangxiang, keshi and zhicheng views are bound as three ScrollView and LinearLayout
    // pairs, with no listeners attached here.
    target.fangxiangScroll = Utils.findRequiredViewAsType(source, R.id.zhuajia_fangxiang_scroll, "field 'fangxiangScroll'", ScrollView.class);
    target.fangxiangLayout = Utils.findRequiredViewAsType(source, R.id.zhuajia_fangxiang_layout, "field 'fangxiangLayout'", LinearLayout.class);
    target.keshiScroll = Utils.findRequiredViewAsType(source, R.id.zhuajia_keshi_scroll, "field 'keshiScroll'", ScrollView.class);
    target.keshiLayout = Utils.findRequiredViewAsType(source, R.id.zhuajia_keshi_layout, "field 'keshiLayout'", LinearLayout.class);
    target.zhichengScroll = Utils.findRequiredViewAsType(source, R.id.zhuajia_zhicheng_scroll, "field 'zhichengScroll'", ScrollView.class);
    target.zhichengLayout = Utils.findRequiredViewAsType(source, R.id.zhuajia_zhicheng_layout, "field 'zhichengLayout'", LinearLayout.class);
    // The typeTxt and typeIcon fields carry no listeners. Clicks for these rows arrive only
    // through the type_btn views bound below.
    target.typeTxt1 = Utils.findRequiredViewAsType(source, R.id.type_txt1, "field 'typeTxt1'", TextView.class);
    target.typeIcon1 = Utils.findRequiredViewAsType(source, R.id.type_icon1, "field 'typeIcon1'", ImageView.class);
    target.typeTxt2 = Utils.findRequiredViewAsType(source, R.id.type_txt2, "field 'typeTxt2'", TextView.class);
    target.typeIcon2 = Utils.findRequiredViewAsType(source, R.id.type_icon2, "field 'typeIcon2'", ImageView.class);
    target.typeTxt3 = Utils.findRequiredViewAsType(source, R.id.type_txt3, "field 'typeTxt3'", TextView.class);
    target.typeIcon3 = Utils.findRequiredViewAsType(source, R.id.type_icon3, "field 'typeIcon3'", ImageView.class);
    target.findEdit = Utils.findRequiredViewAsType(source, R.id.find_edit, "field 'findEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.find_edit_clear_btn, "field 'findEditClearBtn' and method 'onclick'");
    target.findEditClearBtn = Utils.castView(view, R.id.find_edit_clear_btn, "field 'findEditClearBtn'", ImageButton.class);
    view2131756725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.typelayout = Utils.findRequiredViewAsType(source, R.id.type_layout, "field 'typelayout'", LinearLayout.class);
    // typeline uses the untyped lookup, so any View class under this id is accepted.
    target.typeline = Utils.findRequiredView(source, R.id.line, "field 'typeline'");
    // type_btn1 to type_btn3 are bound for clicks only. Their private fields are the sole
    // references used to detach them later.
    view = Utils.findRequiredView(source, R.id.type_btn1, "method 'onclick'");
    view2131756727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_btn2, "method 'onclick'");
    view2131756728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_btn3, "method 'onclick'");
    view2131756729 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.returnBtn = null;
    target.rightBtn = null;
    target.pullListView = null;
    target.findLayout = null;
    target.fangxiangScroll = null;
    target.fangxiangLayout = null;
    target.keshiScroll = null;
    target.keshiLayout = null;
    target.zhichengScroll = null;
    target.zhichengLayout = null;
    target.typeTxt1 = null;
    target.typeIcon1 = null;
    target.typeTxt2 = null;
    target.typeIcon2 = null;
    target.typeTxt3 = null;
    target.typeIcon3 = null;
    target.findEdit = null;
    target.findEditClearBtn = null;
    target.progress = null;
    target.typelayout = null;
    target.typeline = null;

    // Removing the listeners matters because each one captures target. A view outliving the
    // activity would otherwise keep it reachable and could still call onclick.
    view2131756235.setOnClickListener(null);
    view2131756235 = null;
    view2131756236.setOnClickListener(null);
    view2131756236 = null;
    view2131756713.setOnClickListener(null);
    view2131756713 = null;
    view2131756725.setOnClickListener(null);
    view2131756725 = null;
    view2131756727.setOnClickListener(null);
    view2131756727 = null;
    view2131756728.setOnClickListener(null);
    view2131756728 = null;
    view2131756729.setOnClickListener(null);
    view2131756729 = null;

    // This is set last, so the null check at the top rejects only calls after a finished unbind.
    this.target = null;
  }
}
