/*
 * Creates empty temporary files in the app's cache directory, named from the FileType constant;
 * createTempFile adds a random part and, with a null suffix, the .tmp ending.
 */
package yuer.shopkv.com.shopkvyuer.im.imutil;

import java.io.File;
import java.io.IOException;

import yuer.shopkv.com.shopkvyuer.app.BaseApp;

/**
 * Description: 聊天消息用到的临时文件
 */
public class FileUtil {

    /**
     * 在应用缓存目录里新建一个空的临时文件，失败时返回 null
     */
    public static File getTempFile(FileType type) {
        try {
            return File.createTempFile(type.toString(), null, BaseApp.getContext().getCacheDir());
        } catch (IOException e) {
            // Callers must check for null, since an IOException yields null here rather than being
            // thrown.
            return null;
        }
    }

    public enum FileType {
        AUDIO,  //语音
    }
}
