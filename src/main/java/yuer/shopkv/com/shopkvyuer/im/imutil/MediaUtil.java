/*
 * Plays voice-message audio through one shared MediaPlayer, so starting a clip ends the one before
 * it. play stops the current clip, resets the player, loads the stream's file descriptor, prepares
 * synchronously and starts. stop and the completion callback clear the playing flag, then fire the
 * current clip's listener once and drop it. Call setEventListener after play, because a listener
 * is kept only while a clip is playing.
 */
package yuer.shopkv.com.shopkvyuer.im.imutil;

import android.media.MediaPlayer;
import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Description: 语音消息播放，全局只有一个播放器，新的一段开始时上一段停止
 */
public class MediaUtil implements MediaPlayer.OnCompletionListener {

    private static final String TAG = "MediaUtil";

    private static MediaUtil instance = new MediaUtil();

    private MediaPlayer player;
    private EventListener eventListener;
    /**
     * True only between a successful start and the next stop or completion. While it is true,
     * setEventListener keeps the listener; while it is false, setEventListener calls onStop at
     * once.
     */
    private boolean playing;

    private MediaUtil() {
        player = new MediaPlayer();
    }

    public static MediaUtil getInstance() {
        return instance;
    }

    /**
     * 设置本段播放结束的监听。播放没有开始（文件放不了）时立即回调 onStop
     */
    public void setEventListener(EventListener eventListener) {
        if (playing) {
            this.eventListener = eventListener;
        } else if (eventListener != null) {
            eventListener.onStop();
        }
    }

    public void play(FileInputStream inputStream) {
        stop();
        try {
            player.reset();
            player.setDataSource(inputStream.getFD());
            player.setOnCompletionListener(this);
            player.prepare();
            player.start();
            playing = true;
        } catch (IOException | IllegalStateException e) {
            Log.e(TAG, "play error:" + e);
        }
    }

    /**
     * 停止播放，并通知正在播放的那一段
     */
    public void stop() {
        if (playing) {
            playing = false;
            player.stop();
            onStopped();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        playing = false;
        onStopped();
    }

    private void onStopped() {
        if (eventListener != null) {
            eventListener.onStop();
            eventListener = null;
        }
    }

    /**
     * 播放状态的回调
     */
    public interface EventListener {

        void onStop();
    }
}
