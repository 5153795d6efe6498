/*
 * Builds an image URL sized to an ImageView and displays it through Universal Image Loader,
 * caching in memory and on disk. The five-argument loadImg waits for the view's next pre-draw, so
 * its measured width and height are known. It then appends a resize query to URLs that have none,
 * prefixes the domain onto relative paths and hands the result to the shared ImageLoader. Every
 * other overload only fills in defaults and delegates, and the Context parameter is never used.
 */
package yuer.shopkv.com.shopkvyuer.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import yuer.shopkv.com.shopkvyuer.R;

/**
 * 图片加载
 */

public class ImageLoad {

    public static void loadImg(String imgUrl, int defImg, final ImageView view){
        // With an empty domain, relative paths pass through unchanged, and defImg serves as both
        // the loading image and the failure image.
        loadImg("", imgUrl, defImg,defImg, view);
    }

    public static void loadImg(final String Domain, final String imgUrl, final int defImg,final int errImg, final ImageView view){
        ViewTreeObserver vto = view.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener is removed first so the load runs once per call; if the view is
                // never drawn, nothing is loaded.
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                int viewWidth = view.getMeasuredWidth(); // 获取宽度
                int viewHeight = view.getMeasuredHeight(); // 获取高度

                String loadimgUrl = imgUrl;
                // For a relative path with a domain, domain D, path a.jpg and a 200x100
                // CENTER_CROP view give D + a.jpg?imageView2/1/w/200/h/100/interlace/1. A path
                // that already contains ? gets only the prefix.
                if (!TextUtils.isEmpty(Domain) && !TextUtils.isEmpty(imgUrl) && !imgUrl.startsWith("http")) {
                    if (!imgUrl.contains("?")) {
                        //七牛图片支持规范根据提供的宽高尺寸进行适配调整
                        if (view.getScaleType() == ImageView.ScaleType.CENTER_CROP) {
                            loadimgUrl += String.format("?imageView2/1/w/%s/h/%s/interlace/1", viewWidth, viewHeight);
                        } else {
                            loadimgUrl += String.format("?imageView2/0/w/%s/h/%s/interlace/1", viewWidth, viewHeight);
                        }
                    }
                    loadimgUrl = Domain + loadimgUrl;
                } else if (imgUrl != null && imgUrl.startsWith("http") && !imgUrl.contains("?")) {
                    if (view.getScaleType() == ImageView.ScaleType.CENTER_CROP) {
                        loadimgUrl = String.format("%s?imageView2/1/w/%s/h/%s/interlace/1", loadimgUrl, viewWidth, viewHeight);
                    } else {
                        loadimgUrl = String.format("%s?imageView2/0/w/%s/h/%s/interlace/1", loadimgUrl, viewWidth, viewHeight);
                    }
                }
                ImageLoader.getInstance().displayImage(loadimgUrl, view, new DisplayImageOptions.Builder()
                        .showImageOnLoading(defImg) //加载中图片
                        .showImageOnFail(errImg)    //加载失败图片
                        .showImageForEmptyUri(errImg)   //空图片
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .build());
                // Returning true lets the pending draw go ahead with the placeholder already set.
                return true;
            }
        });

    }

    //使用ImageLoader加载图片
    public static void loadImg(final String Domain, final String imgUrl, final ImageView view){
        loadImg(Domain, imgUrl, R.drawable.default_bj, R.drawable.default_bj, view);
    }

    // the same loads in the form that passes a Context first
    public static void loadImg(Context context, String imgUrl, ImageView view){
        loadImg("", imgUrl, view);
    }

    public static void loadImg(Context context, String imgUrl, int defImg, ImageView view){
        loadImg(imgUrl, defImg, view);
    }

    public static void loadImg(Context context, String Domain, String imgUrl, ImageView view){
        loadImg(Domain, imgUrl, view);
    }

    public static void loadImg(Context context, String Domain, String imgUrl, int defImg, int errImg, ImageView view){
        loadImg(Domain, imgUrl, defImg, errImg, view);
    }

}
