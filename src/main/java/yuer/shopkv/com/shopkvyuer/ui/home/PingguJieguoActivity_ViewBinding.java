package yuer.shopkv.com.shopkvyuer.ui.home;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import yuer.shopkv.com.shopkvyuer.R;

public class PingguJieguoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final yuer.shopkv.com.shopkvyuer.ui.home.PingguJieguoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = (ImageButton) view;
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onclick(view);
        }
      });
    target.titleTxt = (TextView) finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    target.defenTxt = (TextView) finder.findRequiredView(source, R.id.pinggu_jieguo_defen_txt, "field 'defenTxt'");
    target.defenMsgTxt = (TextView) finder.findRequiredView(source, R.id.pinggu_jieguo_defen_msg, "field 'defenMsgTxt'");
    target.contentTxt = (TextView) finder.findRequiredView(source, R.id.pinggu_content_txt, "field 'contentTxt'");
    target.txt1 = (TextView) finder.findRequiredView(source, R.id.pinggu_jieguo_txt1, "field 'txt1'");
    target.txt2 = (TextView) finder.findRequiredView(source, R.id.pinggu_jieguo_txt2, "field 'txt2'");
    target.txt3 = (TextView) finder.findRequiredView(source, R.id.pinggu_jieguo_txt3, "field 'txt3'");
    target.txt4 = (TextView) finder.findRequiredView(source, R.id.pinggu_jieguo_txt4, "field 'txt4'");
    target.txt5 = (TextView) finder.findRequiredView(source, R.id.pinggu_jieguo_txt5, "field 'txt5'");
    target.icon1 = (ImageView) finder.findRequiredView(source, R.id.pinggu_jieguo_icon1, "field 'icon1'");
    target.icon2 = (ImageView) finder.findRequiredView(source, R.id.pinggu_jieguo_icon2, "field 'icon2'");
    target.icon3 = (ImageView) finder.findRequiredView(source, R.id.pinggu_jieguo_icon3, "field 'icon3'");
    target.icon4 = (ImageView) finder.findRequiredView(source, R.id.pinggu_jieguo_icon4, "field 'icon4'");
    target.icon5 = (ImageView) finder.findRequiredView(source, R.id.pinggu_jieguo_icon5, "field 'icon5'");
    view = finder.findRequiredView(source, R.id.pinggu_submit_btn, "method 'onclick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onclick(view);
        }
      });
  }

  public static void reset(yuer.shopkv.com.shopkvyuer.ui.home.PingguJieguoActivity target) {
    target.returnBtn = null;
    target.titleTxt = null;
    target.defenTxt = null;
    target.defenMsgTxt = null;
    target.contentTxt = null;
    target.txt1 = null;
    target.txt2 = null;
    target.txt3 = null;
    target.txt4 = null;
    target.txt5 = null;
    target.icon1 = null;
    target.icon2 = null;
    target.icon3 = null;
    target.icon4 = null;
    target.icon5 = null;
  }
}
