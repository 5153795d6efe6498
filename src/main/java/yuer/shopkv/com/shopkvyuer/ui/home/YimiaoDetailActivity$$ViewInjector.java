/*
 * Binds each view field of YimiaoDetailActivity to the view with the matching id in the given
 * source, and reset clears the same twelve fields again. inject also hooks the return button and
 * the operation button to the activity's single onclick handler, so the activity picks the action
 * from the clicked view's id. inject has to run after the layout is inflated so that every
 * required lookup finds its view.
 */
package yuer.shopkv.com.shopkvyuer.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import yuer.shopkv.com.shopkvyuer.R;

public class YimiaoDetailActivity$$ViewInjector {
  /**
   * ButterKnife's findRequiredView throws when the id is absent, and its error message uses the
   * quoted description, so every view here must exist in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final YimiaoDetailActivity target, Object source) {
    View view;
    // The single local view is reused for each lookup, so each listener has to be attached before
    // the next findRequiredView call overwrites it.
    view = finder.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = (android.widget.ImageButton) view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap does not call
    // onclick twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    target.titleTxt = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.yimiao_detail_content_txt, "field 'contentTxt'");
    // The cast type must match the layout's view, and this content view is a WebView.
    target.contentTxt = (android.webkit.WebView) view;
    view = finder.findRequiredView(source, R.id.yimiao_detail_title_txt, "field 'titleTxt1'");
    target.titleTxt1 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.yimiao_detail_name_txt, "field 'nameTxt'");
    target.nameTxt = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.yimiao_detail_cishu_txt, "field 'cishuTxt'");
    target.cishuTxt = (android.widget.TextView) view;
    // The operation button goes to the same onclick as the return button, which then branches on
    // the view id.
    view = finder.findRequiredView(source, R.id.yimiao_detail_btn, "field 'caozuoBtn' and method 'onclick'");
    target.caozuoBtn = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.yimiao_detail_btn_txt, "field 'caozuoBtnTxt'");
    target.caozuoBtnTxt = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.yimiao_detail_dui_icon, "field 'caozuoIcon'");
    target.caozuoIcon = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.yimiao_detail_layout, "field 'detailLayout'");
    target.detailLayout = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.yimiao_detail_layout_jiantou, "field 'detailLayoutJiantou'");
    target.detailLayoutJiantou = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.yimiao_detail_scroll, "field 'mainScroll'");
    target.mainScroll = (android.widget.ScrollView) view;
  }

  /**
   * Sets each field back to null so the activity stops referring to the old views. This is the
   * same set of fields that inject fills.
   */
  public static void reset(YimiaoDetailActivity target) {
    target.returnBtn = null;
    target.titleTxt = null;
    target.contentTxt = null;
    target.titleTxt1 = null;
    target.nameTxt = null;
    target.cishuTxt = null;
    target.caozuoBtn = null;
    target.caozuoBtnTxt = null;
    target.caozuoIcon = null;
    target.detailLayout = null;
    target.detailLayoutJiantou = null;
    target.mainScroll = null;
  }
}
