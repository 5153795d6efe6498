/*
 * Fetches an image URL in one of two ways, chosen by execute. With no ImageView, it downloads the
 * bytes with OkHttp, decodes them to a Bitmap and stores it through BitmapUtil under the URL. With
 * an ImageView, it passes context, URL and view to ImageLoad.loadImg. The one-argument constructor
 * leaves context and imageView null, which selects the download path.
 */
package yuer.shopkv.com.shopkvyuer.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ThreadImageLoader {

    private OkHttpClient mOkHttpClient;
    private String url;
    private BitmapUtil bitmapUtil;
    private Context context;
    private ImageView imageView;

    public ThreadImageLoader(String url) {
        this.url = url;
        bitmapUtil = new BitmapUtil();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
        ;
        mOkHttpClient = builder.build();
    }

    /**
     * The older form: execute() shows the image in imageView.
     */
    public ThreadImageLoader(Context context, ImageView imageView, String url) {
        // Reuses the one-argument constructor, so the client and BitmapUtil exist in both modes.
        this(url);
        this.context = context;
        this.imageView = imageView;
    }

    public void execute() {
        if (imageView == null) {
            downLoad();
        } else {
            ImageLoad.loadImg(context, url, imageView);
        }
    }

    public void downLoad() {
        final Request request = new Request.Builder()
                .url(url)
                .build();

        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) {
                Bitmap bitmap;
                try {
                    InputStream byteStream = response.body().byteStream();
                    bitmap = BitmapFactory.decodeStream(byteStream);
                } finally {
                    // Closing in finally releases the response even if decoding throws; the Bitmap
                    // is already in memory, so it can still be saved after the close.
                    response.close();
                }
                // Runs on OkHttp's callback thread, so the file write stays off the main thread;
                // no callback tells the caller when it has finished.
                bitmapUtil.saveBitmapToFile(bitmap, url);

            }
        });
    }

}
