/*
 * A debug-only wrapper over Android's info log, switched by Config.LOG_ISDEBUG.
 */
package yuer.shopkv.com.shopkvyuer.utils;

import android.util.Log;

import yuer.shopkv.com.shopkvyuer.app.Config;

/**
 * 打印日志工具类
 */

public class LogUtil {

    public static void i(String tag,String log){    //日志打印，当配置文件为true时打印，false不打印
        if (Config.LOG_ISDEBUG){
            Log.i(tag , log);
        }
    }

}
