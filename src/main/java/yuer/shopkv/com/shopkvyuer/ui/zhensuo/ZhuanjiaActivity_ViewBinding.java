/*
 * Puts ZhuanjiaActivity's views into its fields and sends clicks from five views to the activity's
 * onclick method, reversing both in unbind. The constructor finds each id under the source root
 * and casts it to the declared type. It keeps the five clickable views in this binding so that
 * unbind can remove their listeners. unbind may run once; a second call throws.
 */
package yuer.shopkv.com.shopkvyuer.ui.zhensuo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

public class ZhuanjiaActivity_ViewBinding implements Unbinder {
  private ZhuanjiaActivity target;

  /**
   * These are the five views with click listeners. The three type_btn views have no activity
   * field, so these are their only references.
   */
  private View returnBtnView;
  private View findLayoutView;
  private View typeBtn1View;
  private View typeBtn2View;
  private View typeBtn3View;

  @UiThread
  public ZhuanjiaActivity_ViewBinding(ZhuanjiaActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhuanjiaActivity_ViewBinding(final ZhuanjiaActivity target, View source) {
    this.target = target;

    View view;
    // The return button is both a field and a click source, and the description string names both
    // in any failure message.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    returnBtnView = view;
    // The debouncing listener drops a click that arrives before the previous one is handled. It
    // captures target, which is why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title'", TextView.class);
    // The view at the listview id must be a PullToRefreshListView; any other type fails the cast
    // with the quoted description.
    target.pullListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'pullListView'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.zhuanjia_find_layout, "field 'findLayout' and method 'onclick'");
    target.findLayout = Utils.castView(view, R.id.zhuanjia_find_layout, "field 'findLayout'", RelativeLayout.class);
    findLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // Three scroll and layout pairs, each a separate required id, so a missing one throws.
    target.fangxiangScroll = Utils.findRequiredViewAsType(source, R.id.zhuajia_fangxiang_scroll, "field 'fangxiangScroll'", ScrollView.class);
    target.fangxiangLayout = Utils.findRequiredViewAsType(source, R.id.zhuajia_fangxiang_layout, "field 'fangxiangLayout'", LinearLayout.class);
    target.keshiScroll = Utils.findRequiredViewAsType(source, R.id.zhuajia_keshi_scroll, "field 'keshiScroll'", ScrollView.class);
    target.keshiLayout = Utils.findRequiredViewAsType(source, R.id.zhuajia_keshi_layout, "field 'keshiLayout'", LinearLayout.class);
    target.zhichengScroll = Utils.findRequiredViewAsType(source, R.id.zhuajia_zhicheng_scroll, "field 'zhichengScroll'", ScrollView.class);
    target.zhichengLayout = Utils.findRequiredViewAsType(source, R.id.zhuajia_zhicheng_layout, "field 'zhichengLayout'", LinearLayout.class);
    // The text and icon pairs 1 to 3 are fields only. The clickable type_btn views bound below are
    // separate ids.
    target.typeTxt1 = Utils.findRequiredViewAsType(source, R.id.type_txt1, "field 'typeTxt1'", TextView.class);
    target.typeIcon1 = Utils.findRequiredViewAsType(source, R.id.type_icon1, "field 'typeIcon1'", ImageView.class);
    target.typeTxt2 = Utils.findRequiredViewAsType(source, R.id.type_txt2, "field 'typeTxt2'", TextView.class);
    target.typeIcon2 = Utils.findRequiredViewAsType(source, R.id.type_icon2, "field 'typeIcon2'", ImageView.class);
    target.typeTxt3 = Utils.findRequiredViewAsType(source, R.id.type_txt3, "field 'typeTxt3'", TextView.class);
    target.typeIcon3 = Utils.findRequiredViewAsType(source, R.id.type_icon3, "field 'typeIcon3'", ImageView.class);
    // type_btn1 to type_btn3 get listeners but no field, and all three call onclick with the
    // clicked view.
    view = Utils.findRequiredView(source, R.id.type_btn1, "method 'onclick'");
    typeBtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_btn2, "method 'onclick'");
    typeBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_btn3, "method 'onclick'");
    typeBtn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhuanjiaActivity target = this.target;
    // Nulling target before clearing makes any later unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.title = null;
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

    // Removing each listener drops the view's captured reference to the activity before the stored
    // view is forgotten.
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    findLayoutView.setOnClickListener(null);
    findLayoutView = null;
    typeBtn1View.setOnClickListener(null);
    typeBtn1View = null;
    typeBtn2View.setOnClickListener(null);
    typeBtn2View = null;
    typeBtn3View.setOnClickListener(null);
    typeBtn3View = null;
  }
}
