package yuer.shopkv.com.shopkvyuer.ui.zhensuo;

import android.view.View;

import butterknife.ButterKnife;

import yuer.shopkv.com.shopkvyuer.R;

public class MenzhenYuyueFragment$$ViewInjector<T extends yuer.shopkv.com.shopkvyuer.ui.zhensuo.MenzhenYuyueFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.title_txt, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = finder.castView(view, R.id.title_return_btn, "field 'returnBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_img, "field 'userImg'");
    target.userImg = finder.castView(view, R.id.user_img, "field 'userImg'");
    view = finder.findRequiredView(source, R.id.user_name_txt, "field 'nameTxt'");
    target.nameTxt = finder.castView(view, R.id.user_name_txt, "field 'nameTxt'");
    view = finder.findRequiredView(source, R.id.zhiwu_txt, "field 'zhiwuTxt'");
    target.zhiwuTxt = finder.castView(view, R.id.zhiwu_txt, "field 'zhiwuTxt'");
    view = finder.findRequiredView(source, R.id.yiyuan_txt, "field 'yiyuanTxt'");
    target.yiyuanTxt = finder.castView(view, R.id.yiyuan_txt, "field 'yiyuanTxt'");
    view = finder.findRequiredView(source, R.id.yuyue_jiage, "field 'jiageTxt'");
    target.jiageTxt = finder.castView(view, R.id.yuyue_jiage, "field 'jiageTxt'");
    view = finder.findRequiredView(source, R.id.time_select_layout, "field 'timeSelectLayout' and method 'onclick'");
    target.timeSelectLayout = finder.castView(view, R.id.time_select_layout, "field 'timeSelectLayout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.yuyue_richeng, "field 'richengPager'");
    target.richengPager = finder.castView(view, R.id.yuyue_richeng, "field 'richengPager'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.yuyue_detail_time, "field 'selectTimeTxt'");
    target.selectTimeTxt = finder.castView(view, R.id.yuyue_detail_time, "field 'selectTimeTxt'");
    view = finder.findRequiredView(source, R.id.yuyue_detail_babyName, "field 'babyNameTxt'");
    target.babyNameTxt = finder.castView(view, R.id.yuyue_detail_babyName, "field 'babyNameTxt'");
    view = finder.findRequiredView(source, R.id.yuyue_detail_img1, "field 'img1' and method 'onclick'");
    target.img1 = finder.castView(view, R.id.yuyue_detail_img1, "field 'img1'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.yuyue_detail_img2, "field 'img2' and method 'onclick'");
    target.img2 = finder.castView(view, R.id.yuyue_detail_img2, "field 'img2'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.yuyue_detail_img3, "field 'img3' and method 'onclick'");
    target.img3 = finder.castView(view, R.id.yuyue_detail_img3, "field 'img3'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.yuyue_detail_img4, "field 'img4' and method 'onclick'");
    target.img4 = finder.castView(view, R.id.yuyue_detail_img4, "field 'img4'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.yuyue_detail_zhifu_qianbao_icon, "field 'qianbaoIcon'");
    target.qianbaoIcon = finder.castView(view, R.id.yuyue_detail_zhifu_qianbao_icon, "field 'qianbaoIcon'");
    view = finder.findRequiredView(source, R.id.yuyue_detail_zhifu_qianbao_txt, "field 'qianbaoTxt'");
    target.qianbaoTxt = finder.castView(view, R.id.yuyue_detail_zhifu_qianbao_txt, "field 'qianbaoTxt'");
    view = finder.findRequiredView(source, R.id.yuyue_detail_zhifu_zhifubao_icon, "field 'zhifubaoIcon'");
    target.zhifubaoIcon = finder.castView(view, R.id.yuyue_detail_zhifu_zhifubao_icon, "field 'zhifubaoIcon'");
    view = finder.findRequiredView(source, R.id.yuyue_detail_zhifu_zhifubao_txt, "field 'zhifubaoTxt'");
    target.zhifubaoTxt = finder.castView(view, R.id.yuyue_detail_zhifu_zhifubao_txt, "field 'zhifubaoTxt'");
    view = finder.findRequiredView(source, R.id.yuyue_detail_zhifu_weixin_icon, "field 'weixinIcon'");
    target.weixinIcon = finder.castView(view, R.id.yuyue_detail_zhifu_weixin_icon, "field 'weixinIcon'");
    view = finder.findRequiredView(source, R.id.yuyue_detail_zhifu_weixin_txt, "field 'weixinTxt'");
    target.weixinTxt = finder.castView(view, R.id.yuyue_detail_zhifu_weixin_txt, "field 'weixinTxt'");
    view = finder.findRequiredView(source, R.id.yuyue_detail_miaoshu, "field 'miaoshuEdit'");
    target.miaoshuEdit = finder.castView(view, R.id.yuyue_detail_miaoshu, "field 'miaoshuEdit'");
    view = finder.findRequiredView(source, R.id.time_select_btn, "field 'timeLayout' and method 'onclick'");
    target.timeLayout = finder.castView(view, R.id.time_select_btn, "field 'timeLayout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.yuyue_detail_adress, "field 'addressTxt'");
    target.addressTxt = finder.castView(view, R.id.yuyue_detail_adress, "field 'addressTxt'");
    view = finder.findRequiredView(source, R.id.yuyue_detail_fangxiang, "field 'yuyueFangxiangTxt'");
    target.yuyueFangxiangTxt = finder.castView(view, R.id.yuyue_detail_fangxiang, "field 'yuyueFangxiangTxt'");
    view = finder.findRequiredView(source, R.id.zhifu_shiji_jiage, "field 'shijiJiageTxt'");
    target.shijiJiageTxt = finder.castView(view, R.id.zhifu_shiji_jiage, "field 'shijiJiageTxt'");
    view = finder.findRequiredView(source, R.id.yuyue_zixun_fangxiang, "method 'onclick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.yuyue_baby_layout, "method 'onclick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.zhifu_submit_btn, "method 'onclick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.yuyue_detail_zhifu_qianbao, "method 'onclick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.yuyue_detail_zhifu_zhifubao, "method 'onclick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.yuyue_detail_zhifu_weixin, "method 'onclick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
  }

  @Override public void reset(T target) {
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
  }
}
