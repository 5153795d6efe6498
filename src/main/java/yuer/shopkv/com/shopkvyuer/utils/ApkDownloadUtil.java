/*
 * Downloads an APK through the system DownloadManager while showing a progress dialog, then
 * installs it. apkDownload works out the download address, takes the file name from its last path
 * segment, shows the dialog and runs initDownLoad on a background thread. initDownLoad enqueues
 * the request, saves its id through SPUtils and registers DownloadChangeObserver on the downloads
 * content URI. Each change notification re-queries that id, updates the dialog's percentage and
 * unregisters the observer once the status is successful or failed. At 100 percent on Android N or
 * later, it finishes all activities, starts the installer and kills the process.
 */
package yuer.shopkv.com.shopkvyuer.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import yuer.shopkv.com.shopkvyuer.app.BaseApp;

public class ApkDownloadUtil {
    /**
     * Both are set by apkDownload before the download starts and are then read by initDownLoad,
     * the observer and installAPK.
     */
    private String downUrl,apkName;
    private DownloadChangeObserver downloadObserver;
    /**
     * The id that enqueue returns; the observer filters on it, and it stays 0 until enqueue has
     * run.
     */
    private long lastDownloadId = 0;
    private Context context;
    private MaterialDialog materialDialog;
    /**
     * Registered with descendants included, so a change to any download row triggers onChange,
     * which then checks only lastDownloadId.
     */
    private final static Uri CONTENT_URI = Uri.parse("content://downloads/my_downloads");

    public ApkDownloadUtil(Context context) {
        this.context = context;
    }

    private class DownloadChangeObserver extends ContentObserver {

        /**
         * Creates a content observer.
         *
         * @param handler The handler to run {@link #onChange} on, or null if none.
         */
        private DownloadChangeObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            DownloadManager.Query query = new DownloadManager.Query();
            //在数据库中查找该下载请求
            query.setFilterById(lastDownloadId);
            DownloadManager downloadManager = (DownloadManager) context
                    .getSystemService(context.DOWNLOAD_SERVICE);
            Cursor cursor = downloadManager.query(query);
            // If no row matches the id, the notification is ignored and only the null check on the
            // cursor follows.
            if (cursor != null && cursor.moveToFirst()) {
                int columnTotalSize = cursor
                        .getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                int columnDownloadedSize = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
                int totalSize = cursor.getInt(columnTotalSize);
                int downloadSize = cursor.getInt(columnDownloadedSize);
                // Example: 3,000,000 of 6,000,000 bytes gives 0.5 and a progress of 50. If both
                // sizes are 0, 0/0 is NaN and Math.round returns 0.
                float current = (float) downloadSize / totalSize;
                int progress = Math.round(current * 100);
                materialDialog.setProgress(progress);
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                // The observer stops at a terminal status, but the progress for this last
                // notification has already been applied above.
                if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                    context.getContentResolver().unregisterContentObserver(this);
                }
                // The rounded value is tested, so 996 of 1000 bytes gives 99.6, which rounds to
                // 100 and already counts as done.
                if (progress == 100) {
                    materialDialog.dismiss();
                    // Below Android N, reaching 100 only dismisses the dialog, and installAPK is
                    // not called.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        BaseApp baseApp = (BaseApp) context.getApplicationContext();
                        baseApp.finishAllActivity();
                        installAPK(context, Uri.fromFile(new File(FileUtil.getApkExternalFile(apkName))));
                    }
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void initDownLoad() {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downUrl));
        // Saved to the external file for apkName, the same path installAPK later reads; mobile and
        // Wi-Fi are both allowed, and the download is listed in the system downloads UI.
        request.setDestinationUri(Uri.fromFile(new File(FileUtil.getApkExternalFile(apkName))));
        request.setTitle("育儿24小时");
        request.setMimeType("application/vnd.android.package-archive");
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.allowScanningByMediaScanner();
        request.setVisibleInDownloadsUi(true);
        // The id is kept in the field for the observer and also persisted through SPUtils.
        lastDownloadId = downloadManager.enqueue(request);
        SPUtils.setApkDownID(context, lastDownloadId);
        downloadObserver = new DownloadChangeObserver(null);
        // Registered only after enqueue, so lastDownloadId already holds the new id when
        // notifications are handled.
        context.getContentResolver().registerContentObserver(CONTENT_URI, true, downloadObserver);
    }

    private void installAPK(Context context, Uri apkPath) {
        Intent installApkIntent = new Intent(Intent.ACTION_VIEW);
        // From Android N on, a file URI may not be handed to another app, so a FileProvider
        // content URI with read permission is used and apkPath goes unused.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            installApkIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(context, "yuer.shopkv.com.shopkvyuer.file",
                    new File(FileUtil.getApkExternalFile(apkName)));
            installApkIntent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            installApkIntent.setDataAndType(apkPath, "application/vnd.android.package-archive");
            // NEW_TASK lets the installer start from a context that is not an activity.
            installApkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Starts the installer only if some activity can handle the intent, which avoids
        // ActivityNotFoundException.
        if (context.getPackageManager().queryIntentActivities(installApkIntent, 0).size() > 0) {
            context.startActivity(installApkIntent);
        }
        //退出进程
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Wraps initDownLoad so it can be handed to the executor.
     */
    private class DownLoadTask implements Runnable {
        @Override
        public void run() {
            initDownLoad();
        }
    }

    public void apkDownload(String url) {
        this.downUrl = url;
        // If the url's query has a download parameter, its value becomes the address; otherwise
        // the url itself is used.
        String downLoadUrl = ModelUtil.getStringValue(UrlParamUtil.getUrlParams(url), "download");
        if (TextUtils.isEmpty(downLoadUrl)) {
            downLoadUrl = url;
        }
        this.downUrl = downLoadUrl;
        // The name is the text after the last slash; with no slash, lastIndexOf returns -1 and the
        // whole string is used.
        this.apkName = downUrl.substring(downUrl.lastIndexOf("/") + 1,
                downUrl.length());
        // Built and shown only once per instance; a later call reuses it without calling show
        // again.
        if (materialDialog == null) {
            materialDialog = new MaterialDialog.Builder(context)
                    .title("版本升级")
                    .content("正在下载安装包，请稍候...")
                    .progress(false, 100, false)
                    .cancelable(false)
                    .show();
        }
        // A new cached pool is made on every call, so the enqueue work runs off the calling
        // thread.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new DownLoadTask());

    }
}
