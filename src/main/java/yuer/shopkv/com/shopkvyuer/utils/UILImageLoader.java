/*
 * Adapts Universal Image Loader to the UnicornImageLoader interface, so that SDK's images are
 * fetched and cached by the same loader the app uses. Both methods build identical options with
 * default_bj as the placeholder and cache in memory and on disk. Both also pass resIcon and
 * targetRadius as the width and height of the requested ImageSize. The shared ImageLoader must
 * already be initialised before either method is called.
 */
package yuer.shopkv.com.shopkvyuer.utils;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

import yuer.shopkv.com.shopkvyuer.R;

/**
 * 七鱼统一接口
 * 使用ImageLoader实现七鱼图片加载
 */
public class UILImageLoader implements UnicornImageLoader {

    @Override
    public void loadImage(String imageUri, int resIcon, int targetRadius, final ImageLoaderListener listener) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_bj) //加载中图片
                .showImageOnFail(R.drawable.default_bj)    //加载失败图片
                .showImageForEmptyUri(R.drawable.default_bj)   //空图片
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        // The load is asynchronous: the listener, if present, gets the decoded bitmap on success
        // or the failure's cause on failure.
        ImageLoader.getInstance().loadImage(imageUri, new ImageSize(resIcon, targetRadius), options, new SimpleImageLoadingListener() {

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                if (listener != null) {
                    listener.onLoadComplete(loadedImage);
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
                if (listener != null) {
                    listener.onLoadFailed(failReason.getCause());
                }
            }

        });

    }

    @Override
    public Bitmap loadImageSync(String imagePath, int resIcon, int targetRadius) {
        Bitmap bitmap = null;
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_bj) //加载中图片
                .showImageOnFail(R.drawable.default_bj)    //加载失败图片
                .showImageForEmptyUri(R.drawable.default_bj)   //空图片
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        // 仅在内存或磁盘缓存中已有该图片时才同步加载
        boolean haveImage = MemoryCacheUtils.findCachedBitmapsForImageUri(imagePath, ImageLoader.getInstance().getMemoryCache()).size() > 0
                || DiskCacheUtils.findInCache(imagePath, ImageLoader.getInstance().getDiskCache()) != null;
        // A memory hit matches the URI at any cached size. Without a hit in either cache, the
        // method returns null at once rather than downloading on the calling thread.
        if (haveImage) {
            // A cached image is decoded to the requested size; if decoding fails, null is
            // returned.
            bitmap = ImageLoader.getInstance().loadImageSync(imagePath,new ImageSize(resIcon, targetRadius), options);

        }
        return bitmap;
    }

}
