/*
 * Sends the app's HTTP requests and returns each result to an HttpResponseHandler. OkHttp results
 * reach the handler on the main thread through a Handler bound to the main looper. The form posts
 * (post, postNoVali) add login, device and location fields as flat form fields, while postNew
 * packs the same kind of data into JSON strings under "data" and "equipment". Every OkHttp request
 * except get is stored under its tag, so cancelRequests can stop it later. Replies are parsed with
 * ModelUtil and routed to onSuccess, onFailure, a re-login dialog or an update dialog, depending
 * on a result code. The form, upload and JSON posts call startSuccess before onSuccess or
 * onFailure.
 */
package yuer.shopkv.com.shopkvyuer.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

import yuer.shopkv.com.shopkvyuer.app.BaseApp;
import yuer.shopkv.com.shopkvyuer.app.Config;
import yuer.shopkv.com.shopkvyuer.ui.base.HttpResponseHandler;
import yuer.shopkv.com.shopkvyuer.ui.login.LoginActivity;

/**
 * Singleton reached through getHttpUtil. The constructor is private, so every caller shares one
 * OkHttp client, one main-thread Handler and one tag-to-call map.
 */
public class HttpUtil {
    /**
     * Shared by every OkHttp request. The constructor gives it a 10 s connect timeout and 30 s
     * write and read timeouts.
     */
    private OkHttpClient mOkHttpClient;
    /**
     * Marked volatile so that the double-checked lock in getHttpUtil hands other threads a fully
     * constructed instance.
     */
    private static volatile HttpUtil httpUtil;
    /**
     * OkHttp runs its callbacks on background threads. Each callback posts its UI work through
     * this Handler, so handler methods, dialogs and startActivity run on the main thread.
     */
    private Handler mDelivery;
    /**
     * Holds the latest Call started under each tag. A second request with the same tag replaces
     * the stored entry, so cancelRequests then reaches only the newer call. post, postFile,
     * postNew and postNoVali add entries here; get does not.
     */
    private Map<String, Call> temp = new HashMap<String, Call>();// 存放请求call

    /**
     * Built with Looper.getMainLooper() rather than the calling thread's looper. Posting therefore
     * targets the UI thread no matter which thread first calls getHttpUtil.
     */
    private HttpUtil() {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder.connectTimeout(10, TimeUnit.SECONDS);//连接超时时间
        httpClientBuilder.writeTimeout(30, TimeUnit.SECONDS);//写入超时时间
        httpClientBuilder.readTimeout(30, TimeUnit.SECONDS);//读取超时时间
        mOkHttpClient = httpClientBuilder.build();
        mDelivery = new Handler(Looper.getMainLooper());
    }

    /**
     * Used as the content type of the single file part in postFile. The same type is sent whatever
     * the file's real format, and the part's file name is fixed to PhotoFile.jpg.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from creating two instances.
     */
    public static HttpUtil getHttpUtil() {
        if (httpUtil == null) {
            synchronized (HttpUtil.class) {
                if (httpUtil == null) {
                    httpUtil = new HttpUtil();
                }
            }
        }
        return httpUtil;
    }

    /**
     * 根据标签终止网络请求
     *
     * @param tag
     */
    public void cancelRequests(String tag) {
        // A tag that was never registered does nothing. A registered tag looks up only the most
        // recent call stored under it.
        if (temp.containsKey(tag)) {
            Call call = temp.get(tag);
            // Cancelling makes OkHttp report the call through onFailure. The isCanceled checks
            // there suppress the dialog or onError, but handler.startSuccess and onFailure still
            // run.
            if (call != null && !call.isCanceled()) {
                call.cancel();
            }
        }
    }

    /**
     * Static and created lazily by the legacy form post. It is kept for the life of the process
     * once built.
     */
    private static AsyncHttpClient asyncHttpClient;

    /**
     * post (the older form, through loopj's client)
     */
    public void post(String url, RequestParams params, ResponseHandlerInterface handler) {
        // Built on the first call only. Later calls reuse it and its 30 * 1000 = 30,000 ms
        // timeout. Results go straight to the loopj handler rather than through mDelivery, and the
        // request is not stored in the tag map, so cancelRequests cannot stop it.
        if (asyncHttpClient == null) {
            asyncHttpClient = new AsyncHttpClient();
            asyncHttpClient.setTimeout(30 * 1000);
        }
        asyncHttpClient.post(url, params, handler);
    }

    /**
     * get
     */
    public void get(final Context context, String url,
                    final HttpResponseHandler handler) {
        // A bare GET: no login, device or location fields are added, and the call is not stored in
        // the tag map.
        final Request request = new Request.Builder().url(url).get()
                .build();
        final Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // Results are delivered only when both handler and context are non-null; otherwise
                // the error is only printed.
                if (handler != null && context != null) {
                    mDelivery.post(new Runnable() {

                        @Override
                        public void run() {
                            handler.onError();
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response)
                    {
                // Closed at once because the body is never read. isSuccessful only checks the
                // status code already received, so it still answers after the close.
                response.close();
                if (handler != null && context != null) {
                    try {
                        if (response.isSuccessful()) {
                            mDelivery.post(new Runnable() {

                                @Override
                                public void run() {
                                    // A 2xx status calls startSuccess(-1) and nothing else. The
                                    // response body never reaches the handler, and onSuccess is
                                    // not called.
                                    handler.startSuccess(-1);
                                }
                            });
                        } else {
                            mDelivery.post(new Runnable() {

                                @Override
                                public void run() {
                                    handler.onError();
                                }
                            });
                        }
                    } catch (Exception e) {
                        // Any exception while handing off the result is reported the same way as a
                        // failed status, through onError.
                        e.printStackTrace();
                        mDelivery.post(new Runnable() {

                            @Override
                            public void run() {
                                handler.onError();
                            }
                        });
                    }
                }
            }
        });

    }

    /**
     * post
     */
    public void post(@NonNull final Context context, final String tag,
                     final String url, HttpParamModel model, final HttpResponseHandler handler) {

        // Defaults: failure dialogs on, tagType -1, and isPage false, so failures show a dialog
        // instead of calling onError.
        post(context, tag, url, model, handler, true, -1, false);
    }

    /**
     * post
     */
    public void post(@NonNull final Context context, final String tag,
                     final String url, HttpParamModel model, final HttpResponseHandler handler, boolean isPage) {

        // Same defaults, but the caller picks isPage. When true, network and HTTP-status failures
        // call handler.onError() instead of showing a dialog.
        post(context, tag, url, model, handler, true, -1, isPage);
    }

    /**
     * post
     */
    public void post(@NonNull final Context context, final String tag,
                     final String url, HttpParamModel model,
                     final HttpResponseHandler handler, final boolean isShowFailure,
                     final int tagType, final boolean isPage) {

        // A null model is replaced, so callers can send only the common fields.
        if (model == null) {
            model = new HttpParamModel();
        }
        // Token and UserID are read from the stored user info only while the login flag is set.
        // Logged-out requests carry neither field.
        if (((SPUtils.getIsLogin(context)))) {
            model.add("Token",
                    ModelUtil.getStringValue(
                            SPUtils.getUserInfo(context),
                            "Token"));
            model.add("UserID",
                    ModelUtil.getStringValue(
                            SPUtils.getUserInfo(context),
                            "UserID"));
        }
        // Common fields sent with every form post: channel, device id, version name, a metadata
        // value, Type fixed to "1", and five location strings. The location strings come from the
        // application object, which must be a BaseApp or the cast throws before any request is
        // built.
        model.add("Channel", SPUtils.getChannelid(context));
        model.add("MEI", ImeiUtil.getImei(context));
        model.add("Version", ImeiUtil.getVersionName(context));
        model.add("Market",
                ImeiUtil.getMetaValue(context,
                        "BaiduMobAd_CHANNEL"));
        model.add("Type", "1");
        model.add("LocationCity", ((BaseApp) context
                .getApplicationContext()).cityName);
        model.add("LocationProvince", ((BaseApp) context
                .getApplicationContext()).provinceNmae);
        model.add("LocationStreetNumber", ((BaseApp) context
                .getApplicationContext()).streetNumber);
        model.add("LocationStreetName", ((BaseApp) context
                .getApplicationContext()).streeName);
        model.add("LocationDistrict", ((BaseApp) context
                .getApplicationContext()).district);
        LogUtil.i("params", "url=" + url);
        // The tag is set on the OkHttp request and is also the key used for cancelRequests.
        final Request request = new Request.Builder().url(url)
                .post(model.form.build()).tag(tag).build();

        Call call = mOkHttpClient.newCall(request);
        // Stored before enqueue, so the call can be cancelled as soon as it is running.
        temp.put(tag, call);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // The handler is checked for null once, before posting. Inside the runnable,
                // startSuccess and then onFailure(null, tagType) run before any message.
                if (handler != null) {
                    mDelivery.post(new Runnable() {

                        @Override
                        public void run() {
                            handler.startSuccess(tagType);
                            handler.onFailure(null, tagType);
                            // The message is skipped for a cancelled call or when isShowFailure is
                            // false. With isPage true, onError replaces the network-error dialog.
                            if (isShowFailure && !call.isCanceled()) {
                                if (isPage) {
                                    handler.onError();
                                } else {
                                    AlertDialogUtil.showDialog(context, "网络异常,请稍后再试");
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, final Response response)
                    {
                // With a null handler nothing is delivered and the body is not read; the response
                // is still closed at the end.
                if (handler != null) {
                    try {
                        // A non-2xx status follows the same sequence as a network failure, with
                        // the server-error message and without the cancel check.
                        if (!response.isSuccessful()) {
                            mDelivery.post(new Runnable() {

                                @Override
                                public void run() {
                                    handler.startSuccess(tagType);
                                    handler.onFailure(null, tagType);
                                    if (isShowFailure) {
                                        if (isPage) {
                                            handler.onError();
                                        } else {
                                            AlertDialogUtil.showDialog(context, "服务器异常,请稍后再试");
                                        }
                                    }
                                }
                            });
                        } else {
                            // The body is read here, on the OkHttp thread, because string() does
                            // blocking I/O and the body can be consumed only once. Only the
                            // resulting String is passed to the main thread.
                            final
                            String responseString = response.body().string();
                            mDelivery.post(new Runnable() {

                                        @Override
                                        public void run() {
                                            try {
                                                LogUtil.i("result", "result="
                                                        + responseString);
                                                // Runs before parsing, so startSuccess fires for
                                                // every parsed outcome, including the login and
                                                // update codes.
                                                handler.startSuccess(tagType);
                                                JSONObject model = ModelUtil
                                                        .getModel(responseString);
                                                if (model != null) {
                                                    // Routing by ResultCode: any positive value is
                                                    // success, -100 asks the user to log in again, -101
                                                    // offers an update, and zero or any other value goes
                                                    // to onFailure. For example, 1 calls onSuccess; 0
                                                    // calls onFailure(model) and, if isShowFailure,
                                                    // shows ResultMessage; -100 shows the login dialog
                                                    // and calls neither onSuccess nor onFailure.
                                                    if (ModelUtil
                                                            .getIntValue(
                                                                    model,
                                                                    "ResultCode") > 0) {
                                                        handler.onSuccess(
                                                                model, tagType);
                                                    } else if (ModelUtil
                                                            .getIntValue(
                                                                    model,
                                                                    "ResultCode") == -100) {
                                                        // The dialog shows the server's ResultMessage.
                                                        // Tapping the button closes all activities through
                                                        // BaseApp, clears the login flag, then starts
                                                        // LoginActivity from this context. The handler sees
                                                        // only startSuccess on this path.
                                                        AlertDialogUtil.showDialog(context, ModelUtil.getStringValue(model, "ResultMessage"), "立即登录", new AlertDialogUtil.AlertDialogCallBack() {
                                                            @Override
                                                            public void onClick() {
                                                                ((BaseApp) context
                                                                        .getApplicationContext())
                                                                        .finishAllActivity();
                                                                SPUtils.setIsLogin(
                                                                        context, false);

                                                                Intent intent = new Intent();
                                                                intent.setClass(context, LoginActivity.class);
                                                                context.startActivity(intent);
                                                            }
                                                        });
                                                    } else if (ModelUtil
                                                            .getIntValue(
                                                                    model,
                                                                    "ResultCode") == -101) {
                                                        // The update Url is read from this reply now. The
                                                        // download through ApkDownloadUtil starts only when
                                                        // the user taps the update button, and onFailure is
                                                        // not called.
                                                        final String updateUrl = ModelUtil
                                                                .getStringValue(
                                                                        model,
                                                                        "Url");
                                                        AlertDialogUtil.showDialog(context, ModelUtil.getStringValue(model, "ResultMessage"), "立即更新", new AlertDialogUtil.AlertDialogCallBack() {
                                                            @Override
                                                            public void onClick() {
                                                                new ApkDownloadUtil(
                                                                        context)
                                                                        .apkDownload(updateUrl);
                                                            }
                                                        });
                                                    } else {
                                                        handler.onFailure(model, tagType);
                                                        if (isShowFailure) {
                                                            AlertDialogUtil.showDialog(context, ModelUtil.getStringValue(model, "ResultMessage"));
                                                        }
                                                    }
                                                } else {
                                                    // A null parse result is reported as
                                                    // onFailure(null). The server-error dialog appears
                                                    // here whether or not isShowFailure is set.
                                                    handler.onFailure(null, tagType);
                                                    AlertDialogUtil.showDialog(
                                                            context,
                                                            "服务器异常,请稍后再试");
                                                }
                                            } catch (Exception e) {
                                                // Exceptions from parsing or from the handler's own
                                                // callbacks end here. startSuccess is called again
                                                // whether or not it already ran before the
                                                // exception.
                                                handler.startSuccess(tagType);
                                                handler.onFailure(null, tagType);
                                                e.printStackTrace();
                                                if (isShowFailure) {
                                                    AlertDialogUtil.showDialog(
                                                            context, "数据异常");
                                                }
                                            }
                                        }
                                    });
                        }
                    } catch (Exception e) {
                        // Catches exceptions on the background thread, such as a failure while
                        // reading the body. It reports them like a network failure: cancel-aware,
                        // with isPage choosing onError over the data-error dialog.
                        e.printStackTrace();
                        mDelivery.post(new Runnable() {

                            @Override
                            public void run() {
                                handler.startSuccess(tagType);
                                handler.onFailure(null, tagType);
                                if (isShowFailure && !call.isCanceled()) {
                                    if (isPage) {
                                        handler.onError();
                                    } else {
                                        AlertDialogUtil.showDialog(context, "数据异常");
                                    }
                                }
                            }
                        });
                    }
                }
                // Closed on every onResponse path, after the body has been read or skipped. The
                // posted runnables hold only the response string, not the response.
                response.close();
            }
        });
    }

    /**
     * postFile
     */
    public void postFile(@NonNull final Context context, final String tag,
                         final String url, File file, final HttpResponseHandler handler) {

        // Defaults: failure dialogs on and tagType -1. Uploads have no isPage choice.
        postFile(context, tag, url, file, handler, true, -1);
    }

    /**
     * postFile
     */
    public void postFile(@NonNull final Context context, final String tag,
                         final String url, final File file, final HttpResponseHandler handler,
                         final boolean isShowFailure, final int tagType) {

        // Sends no login, device or location fields; the request body holds only the file.
        LogUtil.i("params", "url=" + url);

        // One multipart form part named PhotoFile. OkHttp reads the file contents when it writes
        // the request, not when the body is built.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("PhotoFile", "PhotoFile.jpg",
                        RequestBody.create(MEDIA_TYPE_PNG, file)).build();
        final Request request = new Request.Builder().url(url).post(requestBody).tag(tag)
                .build();

        Call call = mOkHttpClient.newCall(request);
        // Stored under the tag, the same way as the form posts, for cancelRequests.
        temp.put(tag, call);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // The runnable is posted even when the handler is null. In that case it does
                // nothing, because the null check sits inside it.
                mDelivery.post(new Runnable() {

                    @Override
                    public void run() {
                        if (handler != null) {
                            handler.startSuccess(tagType);
                            handler.onFailure(null, tagType);
                            if (isShowFailure && !call.isCanceled()) {
                                AlertDialogUtil.showDialog(context, "网络异常,请稍后再试");
                            }
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response)
                    {
                // Unlike post, the response is read even when the handler is null; the handler is
                // checked only inside each posted runnable.
                try {
                    if (!response.isSuccessful()) {
                        mDelivery.post(new Runnable() {
                            @Override
                            public void run() {
                                if (handler != null) {
                                    handler.startSuccess(tagType);
                                    handler.onFailure(null, tagType);
                                    if (isShowFailure) {
                                        AlertDialogUtil.showDialog(context, "服务器异常,请稍后再试");
                                    }
                                }
                            }
                        });
                    } else {
                        final String responseString = response.body().string();
                        mDelivery.post(new Runnable() {

                            @Override
                            public void run() {
                                try {
                                    if (handler != null) {
                                        LogUtil.i("result", "result="
                                                + responseString);
                                        handler.startSuccess(tagType);
                                        JSONObject model = ModelUtil
                                                .getModel(responseString);
                                        // Any parsed JSON object counts as success. No result code
                                        // is checked, so an error reported inside a valid object
                                        // reaches onSuccess.
                                        if (model != null) {
                                            handler.onSuccess(model, tagType);
                                        } else {
                                            handler.onFailure(null, tagType);
                                            if (isShowFailure) {
                                                AlertDialogUtil.showDialog(
                                                        context,
                                                        "服务器异常,请稍后再试");
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    // Exceptions from parsing or from the handler's callbacks end
                                    // here. The data-error dialog follows isShowFailure.
                                    handler.startSuccess(tagType);
                                    handler.onFailure(null, tagType);
                                    e.printStackTrace();
                                    if (isShowFailure) {
                                        AlertDialogUtil.showDialog(context, "数据异常");
                                    }
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mDelivery.post(new Runnable() {

                        @Override
                        public void run() {
                            if (handler != null) {
                                handler.startSuccess(tagType);
                                handler.onFailure(null, tagType);
                                if (isShowFailure && !call.isCanceled()) {
                                    AlertDialogUtil.showDialog(context, "数据异常");
                                }
                            }
                        }
                    });
                }
                // Closed on every path once the body string has been taken.
                response.close();
            }
        });
    }

    /**
     * post new
     */
    public void postNew(@NonNull final Context context, final String tag,
                        String method, JSONObject params,
                        final HttpResponseHandler handler) {

        // Defaults: failure dialogs on, dialog title "失败" ("failure"), endpoint
        // Config.URL.SERVER_NEW_URL, tagType -1, and isPage false.
        postNew(context, tag, method, params, handler, true, "失败", Config.URL.SERVER_NEW_URL, -1, false);
    }

    /**
     * post new
     */
    public void postNew(@NonNull final Context context, final String tag,
                        String method, JSONObject params,
                        final HttpResponseHandler handler, boolean isPage) {

        // Same defaults as the shortest form, but the caller picks isPage for network and status
        // failures.
        postNew(context, tag, method, params, handler, true, "失败", Config.URL.SERVER_NEW_URL, -1, isPage);
    }

    /**
     * post new
     */
    public void postNew(@NonNull final Context context, final String tag,
                        String method, JSONObject params,
                        final HttpResponseHandler handler, final boolean isShowFailure,
                        String msgTitle) {

        // The caller picks whether failures are shown and the title used for the result-code
        // failure dialog. The endpoint, tagType and isPage keep their defaults.
        postNew(context, tag, method, params, handler, isShowFailure, msgTitle, Config.URL.SERVER_NEW_URL, -1, false);
    }

    /**
     * post new
     */
    public void postNew(@NonNull final Context context, final String tag,
                        String method, JSONObject params,
                        final HttpResponseHandler handler,
                        final boolean isShowFailure, String msgTitle, final String url,
                        final int tagType, final boolean isPage) {

        // The envelope is a form: appid and sign are added with null values, followed by a
        // timestamp from DateUtil, the method name, and the data and equipment JSON strings.
        HttpParamModel model = new HttpParamModel();
        // appid:应用ID;String类型
        model.add("appid", null);
        // sign:签名;String类型
        model.add("sign", null);
        // timestamp:客户端时间戳;String类型
        model.add("timestamp", DateUtil.getInterfaceTime());
        // method:接口调用方法名;String类型
        model.add("method", method);
        // data:请求数据对像;固定格式
        if (params == null) {
            // A null params becomes an empty object, so "data" is at least "{}". When logged in,
            // userid is set on the caller's own params object before it is serialized.
            params = new JSONObject();
        }
        if (((SPUtils.getIsLogin(context)))) {
            ModelUtil.setModelValue(
                    params,
                    "userid",
                    ModelUtil.getStringValue(
                            SPUtils.getUserInfo(context),
                            "UserID"));
        }
        // Serialized after userid is set, so the string includes it. Changes made to params later
        // are not sent.
        model.add("data", params.toString());

        // equipment:设备信息;固定格式
        JSONObject equipment = new JSONObject();
        if (((SPUtils.getIsLogin(context)))) {
            ModelUtil.setModelValue(
                    equipment,
                    "token",
                    ModelUtil.getStringValue(
                            SPUtils.getUserInfo(context),
                            "Token"));
            ModelUtil.setModelValue(
                    equipment,
                    "userid",
                    ModelUtil.getStringValue(
                            SPUtils.getUserInfo(context),
                            "UserID"));
        }
        ModelUtil.setModelValue(equipment, "channel",
                SPUtils.getChannelid(context));
        ModelUtil.setModelValue(equipment, "mei", ImeiUtil.getImei(context));
        ModelUtil.setModelValue(equipment, "version",
                ImeiUtil.getVersionName(context));
        ModelUtil.setModelValue(equipment, "market",
                ImeiUtil.getMetaValue(context, "BaiduMobAd_CHANNEL"));
        ModelUtil.setModelValue(equipment, "type", "1");
        ModelUtil.setModelValue(
                equipment,
                "locationcity",
                ((BaseApp) context.getApplicationContext()).cityName);
        ModelUtil
                .setModelValue(
                        equipment,
                        "locationprovince",
                        ((BaseApp) context
                                .getApplicationContext()).provinceNmae);
        ModelUtil
                .setModelValue(
                        equipment,
                        "locationstreetnumber",
                        ((BaseApp) context
                                .getApplicationContext()).streetNumber);
        ModelUtil
                .setModelValue(
                        equipment,
                        "locationstreetname",
                        ((BaseApp) context
                                .getApplicationContext()).streeName);
        ModelUtil
                .setModelValue(
                        equipment,
                        "locationdistrict",
                        ((BaseApp) context
                                .getApplicationContext()).district);
        // Sent as a JSON string in a form field, not as a nested JSON body.
        model.add("equipment", equipment.toString());

        LogUtil.i("params", "url=" + url);
        LogUtil.i("params", "method=" + method);
        // Posted to the url argument. The method name travels inside the form, not in the URL.
        final Request request = new Request.Builder().url(url)
                .post(model.form.build()).tag(tag).build();

        Call call = mOkHttpClient.newCall(request);
        // Stored under the tag for cancelRequests, replacing any earlier call with the same tag.
        temp.put(tag, call);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                if (handler != null) {
                    mDelivery.post(new Runnable() {

                        @Override
                        public void run() {
                            handler.startSuccess(tagType);
                            handler.onFailure(null, tagType);
                            // Same failure order as post: startSuccess and onFailure run first,
                            // then onError or the network dialog, unless cancelled or
                            // isShowFailure is false.
                            if (isShowFailure && !call.isCanceled()) {
                                if (isPage) {
                                    handler.onError();
                                } else {
                                    AlertDialogUtil.showDialog(context, "网络异常,请稍后再试");
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, final Response response)
                    {
                if (handler != null) {
                    try {
                        if (!response.isSuccessful()) {
                            mDelivery.post(new Runnable() {

                                @Override
                                public void run() {
                                    handler.startSuccess(tagType);
                                    handler.onFailure(null, tagType);
                                    if (isShowFailure) {
                                        if (isPage) {
                                            handler.onError();
                                        } else {
                                            AlertDialogUtil.showDialog(context, "服务器异常,请稍后再试");
                                        }
                                    }
                                }
                            });
                        } else {
                            // Read once on the background thread; only the String goes to the main
                            // thread.
                            final String responseString = response.body().string();
                            mDelivery.post(new Runnable() {

                                        @Override
                                        public void run() {
                                            try {
                                                LogUtil.i("result", "result="
                                                        + responseString);
                                                handler.startSuccess(tagType);
                                                JSONObject model = ModelUtil
                                                        .getModel(responseString);
                                                if (model != null) {
                                                    // Same routing as post, but keyed on "error" instead
                                                    // of ResultCode: positive means success, -100 means
                                                    // log in, -101 means update. The login and update
                                                    // dialogs still read ResultMessage and Url. The
                                                    // generic failure dialog reads "message" and uses
                                                    // msgTitle as its title with a "知道了" ("got it")
                                                    // button.
                                                    if (ModelUtil
                                                            .getIntValue(
                                                                    model,
                                                                    "error") > 0) {
                                                        handler.onSuccess(
                                                                model, tagType);
                                                    } else if (ModelUtil
                                                            .getIntValue(
                                                                    model,
                                                                    "error") == -100) {
                                                        AlertDialogUtil.showDialog(context, ModelUtil.getStringValue(model, "ResultMessage"), "立即登录", new AlertDialogUtil.AlertDialogCallBack() {
                                                            @Override
                                                            public void onClick() {
                                                                ((BaseApp) context
                                                                        .getApplicationContext())
                                                                        .finishAllActivity();
                                                                SPUtils.setIsLogin(
                                                                        context, false);

                                                                Intent intent = new Intent();
                                                                intent.setClass(context, LoginActivity.class);
                                                                context.startActivity(intent);
                                                            }
                                                        });
                                                    } else if (ModelUtil
                                                            .getIntValue(
                                                                    model,
                                                                    "error") == -101) {
                                                        final String updateUrl = ModelUtil
                                                                .getStringValue(
                                                                        model,
                                                                        "Url");
                                                        AlertDialogUtil.showDialog(context, ModelUtil.getStringValue(model, "ResultMessage"), "立即更新", new AlertDialogUtil.AlertDialogCallBack() {
                                                            @Override
                                                            public void onClick() {
                                                                new ApkDownloadUtil(
                                                                        context)
                                                                        .apkDownload(updateUrl);
                                                            }
                                                        });
                                                    } else {
                                                        handler.onFailure(model, tagType);
                                                        if (isShowFailure) {
                                                            AlertDialogUtil.showDialog(context, msgTitle, ModelUtil.getStringValue(model, "message"), "知道了", null);
                                                        }
                                                    }
                                                } else {
                                                    // Unlike post, a null parse result shows the
                                                    // server-error dialog only when isShowFailure is
                                                    // set.
                                                    handler.onFailure(null, tagType);
                                                    if (isShowFailure) {
                                                        AlertDialogUtil.showDialog(
                                                                context,
                                                                "服务器异常,请稍后再试");
                                                    }
                                                }
                                            } catch (Exception e) {
                                                // Exceptions from parsing or from the handler end
                                                // here; startSuccess is called again, then
                                                // onFailure(null).
                                                handler.startSuccess(tagType);
                                                handler.onFailure(null, tagType);
                                                e.printStackTrace();
                                                if (isShowFailure) {
                                                    AlertDialogUtil.showDialog(
                                                            context, "数据异常");
                                                }
                                            }
                                        }
                                    });
                        }
                    } catch (Exception e) {
                        // Catches exceptions on the background thread, such as a failure while
                        // reading the body. It reports them like a network failure: cancel-aware,
                        // with isPage choosing onError over the data-error dialog.
                        e.printStackTrace();
                        mDelivery.post(new Runnable() {

                            @Override
                            public void run() {
                                handler.startSuccess(tagType);
                                handler.onFailure(null, tagType);
                                if (isShowFailure && !call.isCanceled()) {
                                    if (isPage) {
                                        handler.onError();
                                    } else {
                                        AlertDialogUtil.showDialog(context, "数据异常");
                                    }
                                }
                            }
                        });
                    }
                }
                // Closed on every onResponse path, after the body has been read or skipped.
                response.close();
            }
        });
    }

    /**
     * postNoVali
     */
    public void postNoVali(@NonNull final Context context, final String tag,
                           final String url, HttpParamModel model,
                           final HttpResponseHandler handler) {

        // Defaults: isShowFailure false, tagType -1, and isPage false. Failures therefore reach
        // only the handler, with no dialog.
        postNoVali(context, tag, url, model, handler, false, -1, false);
    }

    /**
     * postNoVali
     */
    public void postNoVali(@NonNull final Context context, final String tag,
                           final String url, HttpParamModel model,
                           final HttpResponseHandler handler, boolean isPage) {

        // Same defaults, except the caller picks isPage. It matters only when isShowFailure is
        // true, which this form never sets.
        postNoVali(context, tag, url, model, handler, false, -1, isPage);
    }

    /**
     * postNoVali
     */
    public void postNoVali(@NonNull final Context context, final String tag,
                           final String url, HttpParamModel model,
                           final HttpResponseHandler handler, boolean isShowFailure, int tagType) {

        // The caller picks isShowFailure and tagType; isPage stays false.
        postNoVali(context, tag, url, model, handler, isShowFailure, tagType, false);
    }

    /**
     * postNoVali
     */
    public void postNoVali(@NonNull final Context context, final String tag,
                           final String url, HttpParamModel model,
                           final HttpResponseHandler handler, final boolean isShowFailure,
                           final int tagType, final boolean isPage) {

        // A null model is replaced. The same Token, UserID, device and location fields as in post
        // are then added.
        if (model == null) {
            model = new HttpParamModel();
        }

        if (((SPUtils.getIsLogin(context)))) {
            model.add("Token",
                    ModelUtil.getStringValue(
                            SPUtils.getUserInfo(context),
                            "Token"));
            model.add("UserID",
                    ModelUtil.getStringValue(
                            SPUtils.getUserInfo(context),
                            "UserID"));
        }

        model.add("Channel", SPUtils.getChannelid(context));
        model.add("MEI", ImeiUtil.getImei(context));
        model.add("Version", ImeiUtil.getVersionName(context));
        model.add("Market",
                ImeiUtil.getMetaValue(context,
                        "BaiduMobAd_CHANNEL"));
        model.add("Type", "1");
        model.add("LocationCity", ((BaseApp) context
                .getApplicationContext()).cityName);
        model.add("LocationProvince", ((BaseApp) context
                .getApplicationContext()).provinceNmae);
        model.add("LocationStreetNumber", ((BaseApp) context
                .getApplicationContext()).streetNumber);
        model.add("LocationStreetName", ((BaseApp) context
                .getApplicationContext()).streeName);
        model.add("LocationDistrict", ((BaseApp) context
                .getApplicationContext()).district);
        LogUtil.i("params", "url=" + url);
        final Request request = new Request.Builder().url(url)
                .post(model.form.build()).tag(tag).build();

        Call call = mOkHttpClient.newCall(request);
        // Stored under the tag for cancelRequests, replacing any earlier call with the same tag.
        temp.put(tag, call);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // In this method the dialog or onError runs before startSuccess and onFailure, the
                // reverse of post and postNew.
                mDelivery.post(new Runnable() {

                    @Override
                    public void run() {
                        if (isShowFailure && !call.isCanceled()) {
                            if (isPage) {
                                handler.onError();
                            } else {
                                AlertDialogUtil.showDialog(context, "网络异常,请稍后再试");
                            }
                        }
                        if (handler != null) {
                            handler.startSuccess(tagType);
                            handler.onFailure(null, tagType);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response)
                    {
                try {
                    if (!response.isSuccessful()) {
                        mDelivery.post(new Runnable() {

                            @Override
                            public void run() {
                                if (isShowFailure) {
                                    if (isPage) {
                                        handler.onError();
                                    } else {
                                        // A non-2xx status shows the network-error message here,
                                        // not the server-error message.
                                        AlertDialogUtil.showDialog(context, "网络异常,请稍后再试");
                                    }
                                }
                                if (handler != null) {
                                    handler.startSuccess(tagType);
                                    handler.onFailure(null, tagType);
                                }
                            }
                        });
                    } else {
                        final String responseString = response.body().string();
                        mDelivery.post(new Runnable() {

                            @Override
                            public void run() {
                                try {
                                    if (handler != null) {
                                        LogUtil.i("result", "result="
                                                + responseString);
                                        handler.startSuccess(tagType);
                                        // The reply may be a JSON array or an object, so onSuccess
                                        // receives an Object. For example, " [ {...} ] " trims to
                                        // text that starts with "[" and ends with "]", so it goes
                                        // to getArray; "{...}" goes to getModel.
                                        Object record;
                                        if (responseString.trim().startsWith(
                                                "[")
                                                && responseString.trim()
                                                .endsWith("]")) {
                                            record = ModelUtil
                                                    .getArray(responseString);
                                        } else {
                                            record = ModelUtil
                                                    .getModel(responseString);
                                        }
                                        // No result code is checked: any non-null parse result is
                                        // passed to onSuccess unchanged.
                                        if (record != null) {
                                            handler.onSuccess(record, tagType);
                                        } else {
                                            // Here the dialog comes before onFailure(null,
                                            // tagType), and it is shown only when isShowFailure is
                                            // set.
                                            if (isShowFailure) {
                                                AlertDialogUtil.showDialog(
                                                        context,
                                                        "网络异常,请稍后再试");
                                            }
                                            handler.onFailure(null, tagType);
                                        }
                                    }
                                } catch (Exception e) {
                                    // Exceptions from parsing or from the handler's callbacks end
                                    // here. The dialog is shown first, then startSuccess and
                                    // onFailure(null).
                                    if (isShowFailure) {
                                        AlertDialogUtil.showDialog(context, "数据异常");
                                    }
                                    handler.startSuccess(tagType);
                                    handler.onFailure(null, tagType);
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    // Catches exceptions on the background thread, such as a failure while reading
                    // the body. The data-error dialog or onError comes first, skipped for a
                    // cancelled call, then startSuccess and onFailure.
                    e.printStackTrace();
                    mDelivery.post(new Runnable() {

                        @Override
                        public void run() {
                            if (isShowFailure && !call.isCanceled()) {
                                if (isPage) {
                                    handler.onError();
                                } else {
                                    AlertDialogUtil.showDialog(context, "数据异常");
                                }
                            }
                            if (handler != null) {
                                handler.startSuccess(tagType);
                                handler.onFailure(null, tagType);
                            }
                        }
                    });
                }
                // Closed on every path once the body string has been taken or the failure posted.
                response.close();
            }
        });
    }
}
