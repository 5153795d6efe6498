/*
 * Caches network pictures as PNG files, one per url, and reads the user's temporary JPEG pictures.
 * get, save and remove all go through getFilePath, so one url always reaches the same file under
 * the image directory. getRealFilePath turns a file or content Uri into a file system path by
 * reading the media DATA column.
 */
package yuer.shopkv.com.shopkvyuer.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片缓存：网络图片按地址的 MD5 存在 SD 卡 image 目录；用户拍照/裁剪的临时图片在 temp 目录。
 */
public class BitmapUtil {

    /**
     * An empty or null url yields null, and each caller treats that as nothing cached.
     */
    private String getFilePath(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return FileUtil.getImageExternalFile(MD5Transfer.MD5(url));
    }

    /**
     * 已缓存的网络图片，没有时返回 null
     */
    public Bitmap getFileImage(String url) {
        String path = getFilePath(url);
        // A missing file gives null, so callers cannot tell an uncached url from an empty one.
        if (path == null || !new File(path).exists()) {
            return null;
        }
        // decodeFile can still give null if the file is not a readable picture.
        return BitmapFactory.decodeFile(path);
    }

    /**
     * 缓存网络图片（PNG）
     */
    public void saveBitmapToFile(Bitmap bitmap, String url) {
        String path = getFilePath(url);
        // Either input missing makes this do nothing, with no error reported to the caller.
        if (bitmap == null || path == null) {
            return;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally, so the file handle is released even when compress
            // or flush fails.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void removeFileImage(String url) {
        String path = getFilePath(url);
        // No cached file, or a failed delete, is silently ignored.
        if (path != null) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * 用户临时图片的路径（不带扩展名），如 getUserFileUrl("user_temp") + ".jpg"
     */
    public String getUserFileUrl(String name) {
        return FileUtil.getTempExternalFile(name);
    }

    /**
     * 用户临时图片 name.jpg，没有时返回 null
     */
    public Bitmap getUserFileImage(String name) {
        String path = getUserFileUrl(name);
        // The stored path has no extension, so the check and decode both append ".jpg".
        if (path == null || !new File(path + ".jpg").exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(path + ".jpg");
    }

    /**
     * Uri 对应的文件路径（file 或 content）
     */
    public String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri without a scheme is taken as a plain path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String data = null;
        // Any scheme other than file or content falls through and returns null.
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    // getColumnIndex gives -1 when the provider lacks the DATA column, and data
                    // then stays null.
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }
        return data;
    }
}
