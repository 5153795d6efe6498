/*
 * Downloads one audio URL asynchronously with OkHttp, passes the body to AudioUtil.saveFile under
 * that URL, then tells the caller on the main thread that the attempt is over. The constructor
 * builds a client with a 10-second connect timeout and 30-second read and write timeouts, plus a
 * Handler on the main looper. downLoad enqueues the request, and every outcome (network failure,
 * unsuccessful status or saved file) ends in one onAudioComplete call.
 */
package yuer.shopkv.com.shopkvyuer.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ThreadAudioLoader {

    private OkHttpClient mOkHttpClient;
    private Handler mDelivery;
    private String url;
    private AudioComplete complete;
    private AudioUtil audioUtil;

    public ThreadAudioLoader(String url, AudioComplete comeback) {
        this.url = url;
        this.complete = comeback;
        audioUtil = new AudioUtil();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
        ;
        mOkHttpClient = builder.build();
        // OkHttp callbacks arrive on a background thread; posting through this handler runs
        // onAudioComplete on the main thread instead.
        mDelivery = new Handler(Looper.getMainLooper());
    }

    public void downLoad() {
        final Request request = new Request.Builder()
                .url(url)
                .build();

        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            // On a network failure nothing is saved, but complete is still called so the caller
            // does not wait forever.
            @Override
            public void onFailure(Call call, IOException e) {
                mDelivery.post(new Runnable() {
                    @Override
                    public void run() {
                        complete.onAudioComplete();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                // saveFile runs on OkHttp's callback thread, so the file write stays off the main
                // thread.
                if (response.isSuccessful()) {
                    InputStream byteStream = response.body().byteStream();
                    audioUtil.saveFile(url, byteStream);
                } else {
                    // A non-successful status saves nothing; the body is closed to release the
                    // connection, and the completion callback below still fires.
                    response.body().close();
                }
                mDelivery.post(new Runnable() {
                    @Override
                    public void run() {
                        complete.onAudioComplete();
                    }
                });
            }
        });
    }

    public interface AudioComplete {
        void onAudioComplete();
    }
}
