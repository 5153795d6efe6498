/*
 * Binds a FendaYuyueActivity's fields to views in its layout and routes seven clickable views to
 * the activity's single onclick method. The constructor resolves every required id against the
 * source view. If one is missing or of the wrong type, it fails at once with an exception that
 * names the field. It also keeps a private reference to each clickable view. unbind then nulls the
 * activity's view fields and detaches each saved listener, so it must follow construction and run
 * at most once.
 */
package yuer.shopkv.com.shopkvyuer.ui.zhensuo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class FendaYuyueActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which reads and clears it to detect a repeated call.
   */
  private FendaYuyueActivity target;

  /**
   * Each saved view below is kept so unbind can reach it to remove its click listener; six of the
   * seven are not held by any activity field.
   */
  private View view2131297387;

  private View view2131297926;

  private View view2131297923;

  private View view2131296659;

  private View view2131297065;

  private View view2131297972;

  private View view2131296460;

  @UiThread
  public FendaYuyueActivity_ViewBinding(FendaYuyueActivity target) {
    // Overload for an activity: the decor view covers the whole window, so every id below must be
    // inflated there before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FendaYuyueActivity_ViewBinding(final FendaYuyueActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click listener; castView then checks that the
    // found view is an ImageButton and throws if not.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    view2131297387 = view;
    // DebouncingOnClickListener ignores a click that arrives while a previous debounced click is
    // still being handled, so rapid repeat taps reach onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners forward here and pass the clicked view, so onclick has to branch on
        // its id.
        target.onclick(p0);
      }
    });
    // Display-only views from here on: each must exist with the given type, or the lookup throws
    // IllegalStateException naming the field.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.zhifubaoIcon = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_zhifu_zhifubao_icon, "field 'zhifubaoIcon'", ImageView.class);
    target.zhifubaoTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_zhifu_zhifubao_txt, "field 'zhifubaoTxt'", TextView.class);
    target.weixinIcon = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_zhifu_weixin_icon, "field 'weixinIcon'", ImageView.class);
    target.weixinTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_zhifu_weixin_txt, "field 'weixinTxt'", TextView.class);
    target.editTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_miaoshu, "field 'editTxt'", EditText.class);
    target.countTxt = Utils.findRequiredViewAsType(source, R.id.text_count, "field 'countTxt'", TextView.class);
    target.gongkaiTxt = Utils.findRequiredViewAsType(source, R.id.gongkai_txt, "field 'gongkaiTxt'", TextView.class);
    target.jiesuanTxt = Utils.findRequiredViewAsType(source, R.id.jiesuan_qianbao_txt, "field 'jiesuanTxt'", TextView.class);
    target.gongkaiChex = Utils.findRequiredViewAsType(source, R.id.gongkai_checkbox_icon, "field 'gongkaiChex'", ImageView.class);
    target.qianbaoChex = Utils.findRequiredViewAsType(source, R.id.qianbao_checkbox_icon, "field 'qianbaoChex'", ImageView.class);
    target.xianjiaTxt = Utils.findRequiredViewAsType(source, R.id.fenda_zhifu_xianjia, "field 'xianjiaTxt'", TextView.class);
    target.shijiJiageTxt = Utils.findRequiredViewAsType(source, R.id.zhifu_shiji_jiage, "field 'shijiJiageTxt'", TextView.class);
    target.dikouqianbao = Utils.findRequiredViewAsType(source, R.id.fenda_zhifu_dikou, "field 'dikouqianbao'", TextView.class);
    target.zongheTxt = Utils.findRequiredViewAsType(source, R.id.fenda_zhifu_zonghe, "field 'zongheTxt'", TextView.class);
    target.picListView = Utils.findRequiredViewAsType(source, R.id.pic_listview, "field 'picListView'", ListView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scollview, "field 'scrollView'", ScrollView.class);
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.zhifu_bottom_layout, "field 'btnLayout'", LinearLayout.class);
    target.daijinquanState = Utils.findRequiredViewAsType(source, R.id.fenda_daijinquan_txt, "field 'daijinquanState'", TextView.class);
    target.duihuanquanJiantou = Utils.findRequiredViewAsType(source, R.id.zhifu_daijinquan_jiantou, "field 'duihuanquanJiantou'", ImageView.class);
    target.dikouJineTxt = Utils.findRequiredViewAsType(source, R.id.fenda_daijinquan_dikou, "field 'dikouJineTxt'", TextView.class);
    // The remaining clickable views are not assigned to activity fields; only the references saved
    // here reach them again.
    view = Utils.findRequiredView(source, R.id.yuyue_detail_zhifu_zhifubao, "method 'onclick'");
    view2131297926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yuyue_detail_zhifu_weixin, "method 'onclick'");
    view2131297923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gongkai_check_layout, "method 'onclick'");
    view2131296659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qianbao_check_layout, "method 'onclick'");
    view2131297065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhifu_submit_btn, "method 'onclick'");
    view2131297972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.daijinquan_diyong_layout, "method 'onclick'");
    view2131296460 = view;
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
    FendaYuyueActivity target = this.target;
    // A second unbind finds target already null and fails here before touching any views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the check above trips on any later call.
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree even if the activity
    // object lives on.
    target.returnBtn = null;
    target.titleTxt = null;
    target.zhifubaoIcon = null;
    target.zhifubaoTxt = null;
    target.weixinIcon = null;
    target.weixinTxt = null;
    target.editTxt = null;
    target.countTxt = null;
    target.gongkaiTxt = null;
    target.jiesuanTxt = null;
    target.gongkaiChex = null;
    target.qianbaoChex = null;
    target.xianjiaTxt = null;
    target.shijiJiageTxt = null;
    target.dikouqianbao = null;
    target.zongheTxt = null;
    target.picListView = null;
    target.scrollView = null;
    target.btnLayout = null;
    target.daijinquanState = null;
    target.duihuanquanJiantou = null;
    target.dikouJineTxt = null;

    // Each anonymous listener captured the final target, so detaching it removes the view's path
    // back to the activity; nulling the field then releases the view itself.
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
    view2131297926.setOnClickListener(null);
    view2131297926 = null;
    view2131297923.setOnClickListener(null);
    view2131297923 = null;
    view2131296659.setOnClickListener(null);
    view2131296659 = null;
    view2131297065.setOnClickListener(null);
    view2131297065 = null;
    view2131297972.setOnClickListener(null);
    view2131297972 = null;
    view2131296460.setOnClickListener(null);
    view2131296460 = null;
  }
}
