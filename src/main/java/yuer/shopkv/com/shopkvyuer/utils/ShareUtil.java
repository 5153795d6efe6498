/*
 * Shares a link, or a music item when a music URL is given, to the ShareSDK Wechat platform or the
 * WechatMoments platform, and reports the result through ShareResultInterface. Each share adds an
 * image query to the image path when it has no "?", then checks whether the platform client is
 * valid. If it is valid, it shows a progress indicator, builds ShareParams, and registers a
 * listener that hides the progress and calls onSuccess on completion or onFailure on error or
 * cancel. If it is not valid, a dialog offers to open the client's website in a browser, and
 * result is never called. The shorter overloads pass an empty musicUrl, which selects a webpage
 * share.
 */
package yuer.shopkv.com.shopkvyuer.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

public class ShareUtil {
    private ProgressUtil progressUtil;
    private Context context;

    public ShareUtil(Context context, ProgressUtil progressUtil) {
        this.progressUtil = progressUtil;
        this.context = context;
    }

    private String getPicUrl(String imgpath) {
        String picurl = "";
        if (!imgpath.contains("?")) {
            picurl = picurl + "?imageView2/1/w/100/h/100/interlace/1";
        } else {
            picurl = imgpath;
        }
        return picurl;
    }

    //分享好友
    public void wxShareSceneSession(String preUrl, String title, String content, String imgpath, String musicUrl,
                                    final ShareUtil.ShareResultInterface result) {
        // imgpath must not be null. For example, "a.jpg" becomes
        // "a.jpg?imageView2/1/w/100/h/100/interlace/1", while a path that already has a "?" stays
        // as it is.
        if (!imgpath.contains("?"))
            imgpath = imgpath + "?imageView2/1/w/100/h/100/interlace/1";
        Platform wxplat = ShareSDK.getPlatform(Wechat.NAME);
        if (wxplat.isClientValid()) {
            // imgpath holds a "?" by this point, so getPicUrl returns it unchanged.
            String imgArray = getPicUrl(imgpath);

            progressUtil.showProgress(null, "分享中...", true);

            Platform.ShareParams params = new Platform.ShareParams();
            params.setTitle(title);
            params.setText(content);
            params.setImageUrl(imgArray);
            params.setUrl(preUrl);
            // An empty or null musicUrl gives a webpage share; otherwise the share is a music
            // share that also carries musicUrl.
            if (TextUtils.isEmpty(musicUrl)) {
                params.setShareType(Platform.SHARE_WEBPAGE);
            } else {
                params.setMusicUrl(musicUrl);
                params.setShareType(Platform.SHARE_MUSIC);
            }
            // Registered before share() so this call's outcome reaches result; a cancel is
            // reported as a failure, the same as an error.
            wxplat.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    progressUtil.hideProgress();
                    result.onSuccess();
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    progressUtil.hideProgress();
                    result.onFailure();
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    progressUtil.hideProgress();
                    result.onFailure();
                }
            });
            wxplat.share(params);
        } else {
            // On this path no progress indicator is shown and result gets no callback.
            AlertDialogUtil alertDialogUtil = new AlertDialogUtil(context);
            alertDialogUtil.showDialog("提示", "咦~没有安装客户端，请移步微信官网先", "取消", null, "确定", new AlertDialogUtil.AlertDialogCallBack() {
                @Override
                public void onClick() {
                    Uri webaddress = Uri.parse("http://weixin.qq.com");
                    Intent gotoweixin = new Intent(Intent.ACTION_VIEW, webaddress);
                    context.startActivity(gotoweixin);
                }
            });
        }
    }

    //分享好友
    public void wxShareSceneSession(String preUrl, String title, String content, String imgpath,
                                    final ShareUtil.ShareResultInterface result) {
        // Delegates with an empty musicUrl, so the share is always a webpage share.
        wxShareSceneSession(preUrl, title, content, imgpath, "", result);
    }

    //分享朋友圈
    public void wxShareSceneTimeline(String preUrl, String title, String content, String imgpath, String musicUrl,
                                     final ShareUtil.ShareResultInterface result) {
        if (!imgpath.contains("?"))
            imgpath = imgpath + "?imageView2/1/w/100/h/100/interlace/1";
        Platform wxplat = ShareSDK.getPlatform(WechatMoments.NAME);
        if (wxplat.isClientValid()) {

            String imgArray = getPicUrl(imgpath);

            progressUtil.showProgress(null, "分享中...", true);

            Platform.ShareParams params = new Platform.ShareParams();
            // Unlike the friends share, a fixed title URL is always set here, and the title is set
            // only in the webpage branch below.
            params.setTitleUrl("http://www.shop.example");
            params.setText(content);

            params.setImageUrl(imgArray);
            params.setUrl(preUrl);

            if (TextUtils.isEmpty(musicUrl)) {
                params.setShareType(Platform.SHARE_WEBPAGE);
                params.setTitle(title);
            } else {
                // Music shares to this platform carry no title, since setTitle is only called in
                // the webpage branch.
                params.setMusicUrl(musicUrl);
                params.setShareType(Platform.SHARE_MUSIC);
            }
            wxplat.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    progressUtil.hideProgress();
                    result.onSuccess();
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    progressUtil.hideProgress();
                    result.onFailure();
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    progressUtil.hideProgress();
                    result.onFailure();
                }
            });
            wxplat.share(params);
        } else {
            AlertDialogUtil alertDialogUtil = new AlertDialogUtil(context);
            alertDialogUtil.showDialog("提示", "咦~没有安装客户端，请移步微信官网先", "取消", null, "确定", new AlertDialogUtil.AlertDialogCallBack() {
                @Override
                public void onClick() {
                    Uri webaddress = Uri.parse("http://weixin.qq.com");
                    Intent gotoweixin = new Intent(Intent.ACTION_VIEW, webaddress);
                    context.startActivity(gotoweixin);
                }
            });
        }
    }

    //分享朋友圈
    public void wxShareSceneTimeline(String preUrl, String title, String content, String imgpath,
                                     final ShareUtil.ShareResultInterface result) {
        // Delegates with an empty musicUrl, so the share is always a webpage share.
        wxShareSceneTimeline(preUrl, title, content, imgpath, "", result);
    }


    /**
     * onFailure covers both errors and user cancellation, so callers cannot tell them apart.
     */
    public interface ShareResultInterface {
        void onSuccess();

        void onFailure();
    }

}
