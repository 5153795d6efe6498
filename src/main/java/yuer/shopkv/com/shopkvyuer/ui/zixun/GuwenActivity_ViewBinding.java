package yuer.shopkv.com.shopkvyuer.ui.zixun;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import yuer.shopkv.com.shopkvyuer.R;

/**
 * Binds GuwenActivity's views by id. Every id must exist in the inflated layout, or
 * findRequiredView throws. A widget of another type makes the cast fail.
 */
public class GuwenActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final yuer.shopkv.com.shopkvyuer.ui.zixun.GuwenActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = (ImageButton) view;
    // The debouncing listener drops further taps until the first one has been handled.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    target.titleTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.guwen_content1_layout, "field 'content1'");
    target.content1 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.zixun_guwen_one_msg_layout, "field 'oneMsgLayout'");
    target.oneMsgLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.guwen_content2_layout, "field 'content2'");
    target.content2 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.guwen_content3_layout, "field 'content3'");
    target.content3 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.guwen_content4_layout, "field 'content4'");
    target.content4 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.guwen_start_date_txt, "field 'startTxt'");
    target.startTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.guwen_end_date_txt, "field 'endTxt'");
    target.endTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.guwen_count_date_txt, "field 'countTxt'");
    target.countTxt = (TextView) view;
    // The submit button gets only a click binding, with no field, so reset leaves nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.guwen_submit_btn, "method 'onclick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
  }

  /**
   * Nulls every bound view field. The listeners set during inject stay on their views.
   */
  public static void reset(yuer.shopkv.com.shopkvyuer.ui.zixun.GuwenActivity target) {
    target.returnBtn = null;
    target.titleTxt = null;
    target.content1 = null;
    target.oneMsgLayout = null;
    target.content2 = null;
    target.content3 = null;
    target.content4 = null;
    target.startTxt = null;
    target.endTxt = null;
    target.countTxt = null;
  }
}
