package yuer.shopkv.com.shopkvyuer.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import yuer.shopkv.com.shopkvyuer.R;
import yuer.shopkv.com.shopkvyuer.view.pulltorefresh.PullToRefreshListView;

/**
 * Binds ZhuanjiaFragment's view fields and click handlers from its inflated layout. It is run by
 * ButterKnife.inject in onCreateView.
 */
public class ZhuanjiaFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final yuer.shopkv.com.shopkvyuer.ui.ZhuanjiaFragment target, Object source) {
    View view;
    // findRequiredView throws if the ID is absent from the layout. The description string names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    target.titleTxt = (TextView) view;
    // The title_left button is both stored as chengshiBtn and wired to onclick.
    view = finder.findRequiredView(source, R.id.title_left, "field 'chengshiBtn' and method 'onclick'");
    target.chengshiBtn = (Button) view;
    // DebouncingOnClickListener drops repeat taps that arrive before the previous click is
    // handled, then forwards the view to onclick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.listview, "field 'pullListView'");
    target.pullListView = (PullToRefreshListView) view;
    // The overlay is stored and clickable. Tapping it closes the filter panels in onclick.
    view = finder.findRequiredView(source, R.id.zhuanjia_find_layout, "field 'findLayout' and method 'onclick'");
    target.findLayout = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.zhuajia_fangxiang_scroll, "field 'fangxiangScroll'");
    target.fangxiangScroll = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.zhuajia_fangxiang_layout, "field 'fangxiangLayout'");
    target.fangxiangLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.zhuajia_keshi_scroll, "field 'keshiScroll'");
    target.keshiScroll = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.zhuajia_keshi_layout, "field 'keshiLayout'");
    target.keshiLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.zhuajia_zhicheng_scroll, "field 'zhichengScroll'");
    target.zhichengScroll = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.zhuajia_zhicheng_layout, "field 'zhichengLayout'");
    target.zhichengLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.type_txt1, "field 'typeTxt1'");
    target.typeTxt1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.type_icon1, "field 'typeIcon1'");
    target.typeIcon1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.type_txt2, "field 'typeTxt2'");
    target.typeTxt2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.type_icon2, "field 'typeIcon2'");
    target.typeIcon2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.type_txt3, "field 'typeTxt3'");
    target.typeTxt3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.type_icon3, "field 'typeIcon3'");
    target.typeIcon3 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.no_data_tishi_img, "field 'tishiImg'");
    target.tishiImg = (ImageView) view;
    // The three tab buttons are not stored in fields. They only route clicks to onclick, which
    // tells them apart by view ID.
    view = finder.findRequiredView(source, R.id.type_btn1, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.type_btn2, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.type_btn3, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
  }

  /**
   * Nulls every bound field so the fragment holds no views after its view is gone. Listeners stay
   * on the views themselves.
   */
  public static void reset(yuer.shopkv.com.shopkvyuer.ui.ZhuanjiaFragment target) {
    target.titleTxt = null;
    target.chengshiBtn = null;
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
    target.tishiImg = null;
  }
}
