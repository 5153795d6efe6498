package yuer.shopkv.com.shopkvyuer.ui.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import yuer.shopkv.com.shopkvyuer.R;

public class WodeYuyueDetailActivity_ViewBinding implements Unbinder {
  private WodeYuyueDetailActivity target;

  private View titleReturnBtnView;

  @UiThread
  public WodeYuyueDetailActivity_ViewBinding(WodeYuyueDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WodeYuyueDetailActivity_ViewBinding(final WodeYuyueDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    titleReturnBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.wodeyuyue_detail_content_layout, "field 'contentLayout'", LinearLayout.class);
    target.mainScroll = Utils.findRequiredViewAsType(source, R.id.wodeyuyue_detail_mainscroll, "field 'mainScroll'", ScrollView.class);
    target.userImg = Utils.findRequiredViewAsType(source, R.id.wodeyuyue_detail_img, "field 'userImg'", ImageView.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.wodeyuyue_detail_name, "field 'nameTxt'", TextView.class);
    target.zhichengTxt = Utils.findRequiredViewAsType(source, R.id.wodeyuyue_detail_zhicheng, "field 'zhichengTxt'", TextView.class);
    target.yiyuanTxt = Utils.findRequiredViewAsType(source, R.id.wodeyuyue_detail_yiyuan, "field 'yiyuanTxt'", TextView.class);
    target.jiageTxt = Utils.findRequiredViewAsType(source, R.id.wodeyuyue_detail_jiage, "field 'jiageTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WodeYuyueDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnBtn = null;
    target.titleTxt = null;
    target.contentLayout = null;
    target.mainScroll = null;
    target.userImg = null;
    target.nameTxt = null;
    target.zhichengTxt = null;
    target.yiyuanTxt = null;
    target.jiageTxt = null;

    titleReturnBtnView.setOnClickListener(null);
    titleReturnBtnView = null;
  }
}
