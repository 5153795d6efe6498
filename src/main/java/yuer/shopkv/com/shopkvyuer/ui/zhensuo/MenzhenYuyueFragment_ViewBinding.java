/*
 * Binds MenzhenYuyueFragment to a view tree supplied by the caller, setting twenty-eight fields on
 * the fragment and attaching click listeners to thirteen views. Seven of those clickable views are
 * also fields. The other six only forward clicks, among them zhifu_submit_btn and the three
 * yuyue_detail_zhifu views. Every listener calls the same onclick with the clicked view, so the
 * fragment's onclick has only that view argument to identify the source. unbind clears the
 * twenty-eight fields and the thirteen listeners, and throws if called a second time.
 */
package yuer.shopkv.com.shopkvyuer.ui.zhensuo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class MenzhenYuyueFragment_ViewBinding implements Unbinder {
  private MenzhenYuyueFragment target;

  private View titleReturnBtnView;
  private View timeSelectLayoutView;
  private View yuyueDetailImg1View;
  private View yuyueDetailImg2View;
  private View yuyueDetailImg3View;
  private View yuyueDetailImg4View;
  private View timeSelectBtnView;
  private View yuyueZixunFangxiangView;
  private View yuyueBabyLayoutView;
  private View zhifuSubmitBtnView;
  private View yuyueDetailZhifuQianbaoView;
  private View yuyueDetailZhifuZhifubaoView;
  private View yuyueDetailZhifuWeixinView;

  /**
   * There is no one-argument constructor, so the caller must pass source, the fragment's inflated
   * root view. Every id below must exist under it, or construction throws IllegalStateException.
   */
  @UiThread
  public MenzhenYuyueFragment_ViewBinding(final MenzhenYuyueFragment target, View source) {
    this.target = target;

    View view;
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    // title_return_btn is both a field and a click target. findRequiredView fetches it untyped,
    // castView then checks that it is an ImageButton, and the same view is kept in
    // titleReturnBtnView for unbind.
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    titleReturnBtnView = view;
    // Each anonymous listener captures the final target. DebouncingOnClickListener drops further
    // clicks until the re-enable step posted by the previous click has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // userImg through jiageTxt are display fields only. findRequiredViewAsType looks each one up
    // and checks its type in one call, attaching no listener.
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", ImageView.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.user_name_txt, "field 'nameTxt'", TextView.class);
    target.zhiwuTxt = Utils.findRequiredViewAsType(source, R.id.zhiwu_txt, "field 'zhiwuTxt'", TextView.class);
    target.yiyuanTxt = Utils.findRequiredViewAsType(source, R.id.yiyuan_txt, "field 'yiyuanTxt'", TextView.class);
    target.jiageTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_jiage, "field 'jiageTxt'", TextView.class);
    // time_select_layout is bound as a RelativeLayout field and as a click target.
    // time_select_btn, further down, is a different id bound into timeLayout, so the two reach
    // onclick as separate views.
    view = Utils.findRequiredView(source, R.id.time_select_layout, "field 'timeSelectLayout' and method 'onclick'");
    target.timeSelectLayout = Utils.castView(view, R.id.time_select_layout, "field 'timeSelectLayout'", RelativeLayout.class);
    timeSelectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // richengPager must be a support ViewPager and listView a plain ListView, not the
    // PullToRefreshListView bound on the other screens. Otherwise the type check throws.
    target.richengPager = Utils.findRequiredViewAsType(source, R.id.yuyue_richeng, "field 'richengPager'", ViewPager.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.selectTimeTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_time, "field 'selectTimeTxt'", TextView.class);
    target.babyNameTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_babyName, "field 'babyNameTxt'", TextView.class);
    // img1 to img4 each get the same treatment: a typed field, a stored view, and a listener
    // forwarding to onclick.
    view = Utils.findRequiredView(source, R.id.yuyue_detail_img1, "field 'img1' and method 'onclick'");
    target.img1 = Utils.castView(view, R.id.yuyue_detail_img1, "field 'img1'", ImageView.class);
    yuyueDetailImg1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yuyue_detail_img2, "field 'img2' and method 'onclick'");
    target.img2 = Utils.castView(view, R.id.yuyue_detail_img2, "field 'img2'", ImageView.class);
    yuyueDetailImg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yuyue_detail_img3, "field 'img3' and method 'onclick'");
    target.img3 = Utils.castView(view, R.id.yuyue_detail_img3, "field 'img3'", ImageView.class);
    yuyueDetailImg3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yuyue_detail_img4, "field 'img4' and method 'onclick'");
    target.img4 = Utils.castView(view, R.id.yuyue_detail_img4, "field 'img4'", ImageView.class);
    yuyueDetailImg4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // These six icon and text views are display only. The clickable views with matching
    // yuyue_detail_zhifu id prefixes are separate ids, bound at the end.
    target.qianbaoIcon = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_zhifu_qianbao_icon, "field 'qianbaoIcon'", ImageView.class);
    target.qianbaoTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_zhifu_qianbao_txt, "field 'qianbaoTxt'", TextView.class);
    target.zhifubaoIcon = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_zhifu_zhifubao_icon, "field 'zhifubaoIcon'", ImageView.class);
    target.zhifubaoTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_zhifu_zhifubao_txt, "field 'zhifubaoTxt'", TextView.class);
    target.weixinIcon = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_zhifu_weixin_icon, "field 'weixinIcon'", ImageView.class);
    target.weixinTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_zhifu_weixin_txt, "field 'weixinTxt'", TextView.class);
    target.miaoshuEdit = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_miaoshu, "field 'miaoshuEdit'", EditText.class);
    // castView checks against the field's type, LinearLayout, so the view at time_select_btn must
    // be a LinearLayout or a subclass of it.
    view = Utils.findRequiredView(source, R.id.time_select_btn, "field 'timeLayout' and method 'onclick'");
    target.timeLayout = Utils.castView(view, R.id.time_select_btn, "field 'timeLayout'", LinearLayout.class);
    timeSelectBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.addressTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_adress, "field 'addressTxt'", TextView.class);
    target.yuyueFangxiangTxt = Utils.findRequiredViewAsType(source, R.id.yuyue_detail_fangxiang, "field 'yuyueFangxiangTxt'", TextView.class);
    target.shijiJiageTxt = Utils.findRequiredViewAsType(source, R.id.zhifu_shiji_jiage, "field 'shijiJiageTxt'", TextView.class);
    // From here on the clickable views have no field on the fragment. Their references exist only
    // in this binding, which is what lets unbind detach them.
    view = Utils.findRequiredView(source, R.id.yuyue_zixun_fangxiang, "method 'onclick'");
    yuyueZixunFangxiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yuyue_baby_layout, "method 'onclick'");
    yuyueBabyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The fragment learns of a tap on zhifu_submit_btn only through onclick receiving this view.
    view = Utils.findRequiredView(source, R.id.zhifu_submit_btn, "method 'onclick'");
    zhifuSubmitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The three yuyue_detail_zhifu views also share onclick, and the fragment learns which one was
    // tapped only from the view argument.
    view = Utils.findRequiredView(source, R.id.yuyue_detail_zhifu_qianbao, "method 'onclick'");
    yuyueDetailZhifuQianbaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yuyue_detail_zhifu_zhifubao, "method 'onclick'");
    yuyueDetailZhifuZhifubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yuyue_detail_zhifu_weixin, "method 'onclick'");
    yuyueDetailZhifuWeixinView = view;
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
    // A local copy lets the fields be cleared after this.target is nulled. The null check makes a
    // second unbind throw instead of calling setOnClickListener on view references that are
    // already null.
    MenzhenYuyueFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all twenty-eight fields stops the fragment from referencing its old views. Any
    // fragment code that runs after unbind sees null here.
    target.titleTxt = null;
    target.returnBtn = null;
    target.userImg = null;
    target.nameTxt = null;
    target.zhiwuTxt = null;
    target.yiyuanTxt = null;
    target.jiageTxt = null;
    target.timeSelectLayout = null;
    target.richengPager = null;
    target.progress = null;
    target.listView = null;
    target.selectTimeTxt = null;
    target.babyNameTxt = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.qianbaoIcon = null;
    target.qianbaoTxt = null;
    target.zhifubaoIcon = null;
    target.zhifubaoTxt = null;
    target.weixinIcon = null;
    target.weixinTxt = null;
    target.miaoshuEdit = null;
    target.timeLayout = null;
    target.addressTxt = null;
    target.yuyueFangxiangTxt = null;
    target.shijiJiageTxt = null;

    // Each of the thirteen listeners captured target, so removing them breaks the reference from
    // the views back to the fragment.
    titleReturnBtnView.setOnClickListener(null);
    titleReturnBtnView = null;
    timeSelectLayoutView.setOnClickListener(null);
    timeSelectLayoutView = null;
    yuyueDetailImg1View.setOnClickListener(null);
    yuyueDetailImg1View = null;
    yuyueDetailImg2View.setOnClickListener(null);
    yuyueDetailImg2View = null;
    yuyueDetailImg3View.setOnClickListener(null);
    yuyueDetailImg3View = null;
    yuyueDetailImg4View.setOnClickListener(null);
    yuyueDetailImg4View = null;
    timeSelectBtnView.setOnClickListener(null);
    timeSelectBtnView = null;
    yuyueZixunFangxiangView.setOnClickListener(null);
    yuyueZixunFangxiangView = null;
    yuyueBabyLayoutView.setOnClickListener(null);
    yuyueBabyLayoutView = null;
    zhifuSubmitBtnView.setOnClickListener(null);
    zhifuSubmitBtnView = null;
    yuyueDetailZhifuQianbaoView.setOnClickListener(null);
    yuyueDetailZhifuQianbaoView = null;
    yuyueDetailZhifuZhifubaoView.setOnClickListener(null);
    yuyueDetailZhifuZhifubaoView = null;
    yuyueDetailZhifuWeixinView.setOnClickListener(null);
    yuyueDetailZhifuWeixinView = null;
  }
}
