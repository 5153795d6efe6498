/*
 * Caches remote audio on external storage and plays it through one lazily created MediaPlayer. A
 * clip's cache file is named by what MD5Transfer.MD5 derives from its address and sits in the
 * audio folder FileUtil returns, so saveFile writes it and getFileAudio later finds it from the
 * same address. play reuses the shared player, and the pause, start, stop and state calls act on
 * it only when it exists. recycle releases it and clears the field, so a later play or
 * setOnCompletionListener builds a fresh one.
 */
package yuer.shopkv.com.shopkvyuer.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

/**
 * 音频文件播放工具类
 */

public class AudioUtil {

    /**
     * Shared by every method; null until play or setOnCompletionListener creates it, and null
     * again after recycle or a failed play.
     */
    private MediaPlayer mediaPlayer;

    /**
     * 获得存储音频的文件
     *
     * @param uri 音频地址
     * @return 音频文件，不存在时返回null
     */
    public File getFileAudio(String uri) {
        File file = null;
        try {
            String fileNameMD5 = MD5Transfer.MD5(uri); //获得音频地址的MD5
            String filePath = FileUtil.getAudioExternalFile(fileNameMD5); //获得本地缓存地址
            if (TextUtils.isEmpty(filePath)) {
                return file;
            }
            File audioFile = new File(filePath);   //构建文件
            // Returns the cache file only once saveFile has written it; a missing file falls
            // through to null.
            if (audioFile.exists()) {
                return audioFile;
            }
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
        return file;
    }


    /**
     * 是否正在播放
     *
     * @return 是否正在播放
     */
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     *  暂停播放
     */
    public void pauseAudio() {
        if (mediaPlayer != null) mediaPlayer.pause();
    }

    /**
     *  播放音频，设置事件(播放时)
     *
     * @param context  上下文
     * @param filePath 文件地址
     */
    public void play(Context context, File filePath) {
        if (mediaPlayer == null) mediaPlayer = new MediaPlayer();
        if (filePath != null) {
            // reset puts a reused player back into the idle state, which setDataSource requires;
            // without it a second play would throw IllegalStateException.
            mediaPlayer.reset(); // 重置
            try {
                mediaPlayer.setDataSource(context, Uri.fromFile(filePath));  //设置数据源
                mediaPlayer.setAudioStreamType(-1);  //默认流类型
                // prepareAsync returns at once and playback begins in onPrepared, so isPlaying
                // stays false until preparation finishes.
                mediaPlayer.prepareAsync(); //异步加载
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        AudioUtil.this.mediaPlayer.start();  //异步加载完成后，播放
                    }
                });
            } catch (IllegalArgumentException e) {
                // Any setup failure releases and drops the player, discarding a completion
                // listener attached earlier; the next play or setOnCompletionListener makes a new
                // one.
                mediaPlayer.release();
                mediaPlayer = null;
                e.printStackTrace();
            } catch (IllegalStateException e) {
                mediaPlayer.release();
                mediaPlayer = null;
                e.printStackTrace();
            } catch (IOException e) {
                mediaPlayer.release();
                mediaPlayer = null;
                e.printStackTrace();
            }
        }
    }

    /**
     * 释放资源
     */
    public void recycle() {
        if (mediaPlayer != null) {
            // Stop is called only while playing; release then frees the native player in any
            // state.
            if (mediaPlayer.isPlaying()) mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * 保存输入流到音频缓存文件
     *
     * @param uri         音频地址
     * @param inputStream 文件流
     * @return 存储好的文件
     */
    public File saveFile(String uri, InputStream inputStream) {
        File file = null;
        BufferedSource bufferedSource = null;
        BufferedSink bufferedSink = null;

        try {
            String fileNameMD5 = MD5Transfer.MD5(uri); //获得音频地址的MD5
            String filePath = FileUtil.getAudioExternalFile(fileNameMD5);
            if (!TextUtils.isEmpty(filePath)) {  //当文件地址不为空时
                file = new File(filePath); //构建文件地址
                // writeAll pulls from the stream until it is exhausted, so the whole input is
                // copied in one call.
                bufferedSource = Okio.buffer(Okio.source(inputStream)); //okio读取输入流
                bufferedSink = Okio.buffer(Okio.sink(file)); //okio写入文件
                bufferedSink.writeAll(bufferedSource); //写入音频
            }
        } catch (IOException e) {
            if (file != null) {  //删除未写完的文件
                file.delete();
                file = null;
            }
            e.printStackTrace();
        } finally {
            // Closing the sink flushes its buffered bytes to the file, and closing the source also
            // closes the wrapped input stream.
            try {
                if (bufferedSource != null) {
                    bufferedSource.close();
                }
                if (bufferedSink != null) {
                    bufferedSink.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Null when no cache path is available or the write failed.
        return file;
    }

    /**
     * 设置完成监听器
     *
     * @param listener 监听器
     */
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        // Creates the player early so the listener can be attached before the first play, which
        // then reuses this same instance.
        if (mediaPlayer == null) mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(listener);
    }

    /**
     * 开始或继续播放
     */
    public void startAudio() {
        // Resumes a paused clip; a stopped player must go through play again, since MediaPlayer
        // cannot start from the stopped state without preparing.
        if (mediaPlayer != null) mediaPlayer.start();
    }

    /**
     * 停止播放
     */
    public void stop() {
        // Leaves the player allocated; only recycle frees it.
        if (mediaPlayer != null)
            mediaPlayer.stop();
    }
}
