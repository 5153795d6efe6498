/*
 * Connects a CaifuDetailActivity's views to its fields and sends clicks on nine views to the
 * activity's onclick method, then undoes that wiring on unbind. The constructor finds each
 * required view under a root view (the window's decor view by default) and casts it into the
 * matching activity field. For each clickable view it installs a DebouncingOnClickListener and
 * keeps the view in a private field. unbind may succeed only once after construction: it nulls the
 * activity's fields and removes every stored listener, and a second call throws
 * IllegalStateException.
 */
package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

/**
 * The activity is held only until unbind. The view fields are needed because six of the clickable
 * views are bound for clicks alone, so no activity field reaches them.
 */
public class CaifuDetailActivity_ViewBinding implements Unbinder {
  private CaifuDetailActivity target;

  /**
   * Each of these nine fields keeps one view that got a click listener in the constructor, so
   * unbind can remove that listener later.
   */
  private View view2131297387;

  private View view2131297481;

  private View view2131297072;

  private View view2131296367;

  private View view2131297482;

  private View view2131297485;

  private View view2131297488;

  private View view2131297893;

  private View view2131296465;

  @UiThread
  public CaifuDetailActivity_ViewBinding(CaifuDetailActivity target) {
    // Searching from the decor view reaches any view in the window, so the activity must have set
    // its content first; otherwise findRequiredView throws for the first missing id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaifuDetailActivity_ViewBinding(final CaifuDetailActivity target, View source) {
    // Stored before any lookup so that unbind can later tell whether it has already run.
    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is missing from
    // source. The same view is then cast into the field, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    view2131297387 = view;
    // The debouncing listener ignores repeat clicks that come in quick succession. It passes the
    // clicked view on, so onclick must branch on the view's id to tell these nine sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_layout, "field 'typeLayout' and method 'onclick'");
    target.typeLayout = Utils.castView(view, R.id.type_layout, "field 'typeLayout'", RelativeLayout.class);
    view2131297481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // These views are fields only, with no listener. findRequiredViewAsType throws if a view is
    // missing or has a different type.
    target.item1Select = Utils.findRequiredViewAsType(source, R.id.type_layout_item1_select, "field 'item1Select'", ImageView.class);
    target.item2Select = Utils.findRequiredViewAsType(source, R.id.type_layout_item2_select, "field 'item2Select'", ImageView.class);
    target.item3Select = Utils.findRequiredViewAsType(source, R.id.type_layout_item3_select, "field 'item3Select'", ImageView.class);
    target.typeIcon = Utils.findRequiredViewAsType(source, R.id.caifu_detail_type_icon, "field 'typeIcon'", ImageView.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.qianbao_tab_layout, "field 'qianbaoTabLayout' and method 'onclick'");
    target.qianbaoTabLayout = Utils.castView(view, R.id.qianbao_tab_layout, "field 'qianbaoTabLayout'", RelativeLayout.class);
    view2131297072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Each of the qianbao, yuerbi and daijinquan tabs binds the same five views: label, line,
    // body, progress bar and PullToRefreshListView. Of the three tab layouts, only
    // qianbaoTabLayout is also stored in a field.
    target.qianbaoTxt = Utils.findRequiredViewAsType(source, R.id.qianbao_tab_txt, "field 'qianbaoTxt'", TextView.class);
    target.qianbaoLine = Utils.findRequiredView(source, R.id.qianbao_tab_line, "field 'qianbaoLine'");
    target.qianbaoBody = Utils.findRequiredViewAsType(source, R.id.qianbao_tab_body, "field 'qianbaoBody'", RelativeLayout.class);
    target.qianbaoPro = Utils.findRequiredViewAsType(source, R.id.qianbao_progress, "field 'qianbaoPro'", ProgressBar.class);
    target.pullQianbaoList = Utils.findRequiredViewAsType(source, R.id.qianbao_list, "field 'pullQianbaoList'", PullToRefreshListView.class);
    target.yuerbiTxt = Utils.findRequiredViewAsType(source, R.id.yuerbi_tab_txt, "field 'yuerbiTxt'", TextView.class);
    target.yuerbiLine = Utils.findRequiredView(source, R.id.yuerbi_tab_line, "field 'yuerbiLine'");
    target.yuerbiBody = Utils.findRequiredViewAsType(source, R.id.yuerbi_tab_body, "field 'yuerbiBody'", RelativeLayout.class);
    target.yuerbiPro = Utils.findRequiredViewAsType(source, R.id.yuerbi_progress, "field 'yuerbiPro'", ProgressBar.class);
    target.pullYuerbiList = Utils.findRequiredViewAsType(source, R.id.yuerbi_list, "field 'pullYuerbiList'", PullToRefreshListView.class);
    target.daijinquanTxt = Utils.findRequiredViewAsType(source, R.id.daijinquan_tab_txt, "field 'daijinquanTxt'", TextView.class);
    target.daijinquanLine = Utils.findRequiredView(source, R.id.daijinquan_tab_line, "field 'daijinquanLine'");
    target.daijinquanBody = Utils.findRequiredViewAsType(source, R.id.daijinquan_tab_body, "field 'daijinquanBody'", RelativeLayout.class);
    target.daijinquanPro = Utils.findRequiredViewAsType(source, R.id.daijinquan_progress, "field 'daijinquanPro'", ProgressBar.class);
    target.pullDaijinquanList = Utils.findRequiredViewAsType(source, R.id.daijinquan_list, "field 'pullDaijinquanList'", PullToRefreshListView.class);
    // From here on, views are bound for clicks only. No activity field receives them, so the
    // private field is the only reference unbind can use.
    view = Utils.findRequiredView(source, R.id.caifu_detail_type_btn, "method 'onclick'");
    view2131296367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_layout_item1, "method 'onclick'");
    view2131297482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_layout_item2, "method 'onclick'");
    view2131297485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_layout_item3, "method 'onclick'");
    view2131297488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yuerbi_tab_layout, "method 'onclick'");
    view2131297893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.daijinquan_tab_layout, "method 'onclick'");
    view2131296465 = view;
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
    // Copying to a local lets the field be nulled at once, so a repeated call reaches the null
    // check and throws.
    CaifuDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references into the view hierarchy after unbind.
    target.returnBtn = null;
    target.typeLayout = null;
    target.item1Select = null;
    target.item2Select = null;
    target.item3Select = null;
    target.typeIcon = null;
    target.titleTxt = null;
    target.qianbaoTabLayout = null;
    target.qianbaoTxt = null;
    target.qianbaoLine = null;
    target.qianbaoBody = null;
    target.qianbaoPro = null;
    target.pullQianbaoList = null;
    target.yuerbiTxt = null;
    target.yuerbiLine = null;
    target.yuerbiBody = null;
    target.yuerbiPro = null;
    target.pullYuerbiList = null;
    target.daijinquanTxt = null;
    target.daijinquanLine = null;
    target.daijinquanBody = null;
    target.daijinquanPro = null;
    target.pullDaijinquanList = null;

    // Each listener captures target, so it is cleared through the stored view before that
    // reference is dropped.
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
    view2131297481.setOnClickListener(null);
    view2131297481 = null;
    view2131297072.setOnClickListener(null);
    view2131297072 = null;
    view2131296367.setOnClickListener(null);
    view2131296367 = null;
    view2131297482.setOnClickListener(null);
    view2131297482 = null;
    view2131297485.setOnClickListener(null);
    view2131297485 = null;
    view2131297488.setOnClickListener(null);
    view2131297488 = null;
    view2131297893.setOnClickListener(null);
    view2131297893 = null;
    view2131296465.setOnClickListener(null);
    view2131296465 = null;
  }
}
