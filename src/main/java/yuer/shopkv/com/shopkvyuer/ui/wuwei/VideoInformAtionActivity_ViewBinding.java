/*
 * Wires VideoInformAtionActivity to its layout. It fills the activity's fields with the video
 * player, the title and time texts, the text, underline and body views of three tabs, the scroll
 * view and the title bar buttons, and it sends clicks from seven views to the activity's single
 * onclick. The one-argument constructor searches the window's decor view, and the other searches
 * any root it is given. unbind nulls the twenty fields, then detaches the seven listeners, and
 * throws if it is called again.
 */
package yuer.shopkv.com.shopkvyuer.ui.wuwei;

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
import yuer.shopkv.com.shopkvyuer.view.videoplayer.JCVideoPlayerStandard;

public class VideoInformAtionActivity_ViewBinding implements Unbinder {
  private VideoInformAtionActivity target;

  /**
   * Each of these seven views got a click listener in the constructor. Keeping them lets unbind
   * detach every listener, including on the three views that have no matching field in the
   * activity.
   */
  private View zixunVideoMoreBtnView;
  private View titleRightImgBtnView;
  private View zixunVideoTabLayoutView;
  private View zixunDocoterTabLayoutView;
  private View zixunShopTabLayoutView;
  private View titleReturnBtnView;
  private View titleShoucangImgBtnView;

  @UiThread
  public VideoInformAtionActivity_ViewBinding(VideoInformAtionActivity target) {
    // The decor view spans the whole window, so the content layout must be in place before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All lookups run against source, and every clickable view forwards the clicked view to the same
   * onclick.
   */
  @UiThread
  public VideoInformAtionActivity_ViewBinding(final VideoInformAtionActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup here is required: a missing id throws IllegalStateException quoting the field
    // description, and a view of another class fails the cast the same way.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", JCVideoPlayerStandard.class);
    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.zixun_video_time, "field 'timeTxt'", TextView.class);
    target.shopMore = Utils.findRequiredViewAsType(source, R.id.zixun_video_more, "field 'shopMore'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.zixun_video_title, "field 'title'", TextView.class);
    // The three tab underlines are bound as plain View, so no cast is checked for them.
    target.videoLine = Utils.findRequiredView(source, R.id.zixun_video_tab_line, "field 'videoLine'");
    target.docoterLine = Utils.findRequiredView(source, R.id.zixun_docoter_tab_line, "field 'docoterLine'");
    target.shopLine = Utils.findRequiredView(source, R.id.zixun_shop_tab_line, "field 'shopLine'");
    target.videoBody = Utils.findRequiredViewAsType(source, R.id.zixun_video_relevant, "field 'videoBody'", LinearLayout.class);
    target.docoterBody = Utils.findRequiredViewAsType(source, R.id.zixun_video_docoter, "field 'docoterBody'", LinearLayout.class);
    target.shopBody = Utils.findRequiredViewAsType(source, R.id.zixun_video_shop, "field 'shopBody'", LinearLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data_tishi_txt, "field 'noData'", TextView.class);
    target.videoTxt = Utils.findRequiredViewAsType(source, R.id.zixun_video_tab_txt, "field 'videoTxt'", TextView.class);
    target.docoterTxt = Utils.findRequiredViewAsType(source, R.id.zixun_docoter_tab_txt, "field 'docoterTxt'", TextView.class);
    target.shopTxt = Utils.findRequiredViewAsType(source, R.id.zixun_shop_tab_txt, "field 'shopTxt'", TextView.class);
    // A view that is both a field and a click target is found once, cast for the field, and then
    // given a debouncing listener that passes the clicked view to onclick.
    view = Utils.findRequiredView(source, R.id.title_shoucang_img_btn, "field 'shoucangBtn' and method 'onclick'");
    target.shoucangBtn = Utils.castView(view, R.id.title_shoucang_img_btn, "field 'shoucangBtn'", ImageButton.class);
    titleShoucangImgBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_img_btn, "field 'rightBtn' and method 'onclick'");
    target.rightBtn = Utils.castView(view, R.id.title_right_img_btn, "field 'rightBtn'", ImageButton.class);
    titleRightImgBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    titleReturnBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.scroll = Utils.findRequiredViewAsType(source, R.id.main_scroll, "field 'scroll'", ScrollView.class);
    // Only the video tab is kept as a field; the docoter and shop tab layouts below are bound for
    // clicks alone.
    view = Utils.findRequiredView(source, R.id.zixun_video_tab_layout, "field 'videoTab' and method 'onclick'");
    target.videoTab = Utils.castView(view, R.id.zixun_video_tab_layout, "field 'videoTab'", RelativeLayout.class);
    zixunVideoTabLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.icon = Utils.findRequiredViewAsType(source, R.id.zixun_video_icon, "field 'icon'", ImageView.class);
    // The more button gets a listener but no field, so its description names only the method.
    view = Utils.findRequiredView(source, R.id.zixun_video_more_btn, "method 'onclick'");
    zixunVideoMoreBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zixun_docoter_tab_layout, "method 'onclick'");
    zixunDocoterTabLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zixun_shop_tab_layout, "method 'onclick'");
    zixunShopTabLayoutView = view;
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
    VideoInformAtionActivity target = this.target;
    // Nulling target first turns a repeated unbind into this exception instead of a second pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.timeTxt = null;
    target.shopMore = null;
    target.title = null;
    target.videoLine = null;
    target.docoterLine = null;
    target.shopLine = null;
    target.videoBody = null;
    target.docoterBody = null;
    target.shopBody = null;
    target.noData = null;
    target.videoTxt = null;
    target.docoterTxt = null;
    target.shopTxt = null;
    target.shoucangBtn = null;
    target.rightBtn = null;
    target.returnBtn = null;
    target.scroll = null;
    target.videoTab = null;
    target.icon = null;

    // Listeners are removed through the saved views, because the activity fields were just cleared
    // and three of these views never had a field.
    zixunVideoMoreBtnView.setOnClickListener(null);
    zixunVideoMoreBtnView = null;
    titleRightImgBtnView.setOnClickListener(null);
    titleRightImgBtnView = null;
    zixunVideoTabLayoutView.setOnClickListener(null);
    zixunVideoTabLayoutView = null;
    zixunDocoterTabLayoutView.setOnClickListener(null);
    zixunDocoterTabLayoutView = null;
    zixunShopTabLayoutView.setOnClickListener(null);
    zixunShopTabLayoutView = null;
    titleReturnBtnView.setOnClickListener(null);
    titleReturnBtnView = null;
    titleShoucangImgBtnView.setOnClickListener(null);
    titleShoucangImgBtnView = null;
  }
}
