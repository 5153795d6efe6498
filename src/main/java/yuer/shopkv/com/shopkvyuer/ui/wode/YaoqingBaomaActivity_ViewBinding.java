package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import yuer.shopkv.com.shopkvyuer.R;

public class YaoqingBaomaActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final YaoqingBaomaActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = (ImageButton) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    target.titleTxt = (TextView) finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'titleRightBtn' and method 'onclick'");
    target.titleRightBtn = (Button) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    target.jiangliTxt1 = (TextView) finder.findRequiredView(source, R.id.wode_yaoqingtonghang_jiangli1, "field 'jiangliTxt1'");
    target.jiangliTxt2 = (TextView) finder.findRequiredView(source, R.id.wode_yaoqingtonghang_jiangli2, "field 'jiangliTxt2'");
    target.fangfaTxt = (TextView) finder.findRequiredView(source, R.id.wode_yaoqingtonghang_fangfa, "field 'fangfaTxt'");
    view = finder.findRequiredView(source, R.id.fenxiang_pengyouquan_btn, "method 'onclick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fenxiang_weixinhaoyou_btn, "method 'onclick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fenxiang_qqhaoyou_btn, "method 'onclick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fenxiang_qqkongjian_btn, "method 'onclick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fenxiang_sms_btn, "method 'onclick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fenxiang_weibo_btn, "method 'onclick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
  }

  public static void reset(YaoqingBaomaActivity target) {
    target.returnBtn = null;
    target.titleTxt = null;
    target.titleRightBtn = null;
    target.jiangliTxt1 = null;
    target.jiangliTxt2 = null;
    target.fangfaTxt = null;
  }
}
