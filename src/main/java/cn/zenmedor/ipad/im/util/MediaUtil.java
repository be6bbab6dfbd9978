/*
 * A singleton voice player that holds at most one MediaPlayer. Each play call first stops and
 * releases the previous player, creates a new one, sets the data source, then prepares
 * synchronously and starts. Completion and an explicit stop share the same stop path, which
 * releases the player and notifies the current EventListener. Changing the listener notifies the
 * old one first.
 */
package cn.zenmedor.ipad.im.util;

import android.media.MediaPlayer;

import cn.zenmedor.ipad.util.LogUtil;

import java.io.FileInputStream;

/**
 * 播放语音（本地文件流或网络地址），同一时刻只播一段；停止或播完时告诉 EventListener
 */
public class MediaUtil {
    private static final String TAG = "MediaUtil";
    private static MediaUtil instance;

    private MediaPlayer player;
    private EventListener eventListener;

    public interface EventListener {
        void onStop();
    }

    private MediaUtil() {
    }

    public static synchronized MediaUtil getInstance() {
        if (instance == null) instance = new MediaUtil();
        return instance;
    }

    /**
     * 换监听前先让旧的知道它那段已经停了
     */
    public void setEventListener(EventListener eventListener) {
        // Setting the same listener again does not notify it. Setting null still notifies the old
        // listener and then stops notifications.
        if (this.eventListener != null && this.eventListener != eventListener) {
            this.eventListener.onStop();
        }
        this.eventListener = eventListener;
    }

    public void play(FileInputStream inputStream) {
        try {
            MediaPlayer mediaPlayer = newPlayer();
            // Plays from the stream's file descriptor and does not close the stream, so the caller
            // still owns it.
            mediaPlayer.setDataSource(inputStream.getFD());
            start(mediaPlayer);
        } catch (Exception e) {
            LogUtil.e(TAG, "play error:" + e.getMessage());
            // On any failure the half-built player is released and cleared. The listener is not
            // told here, though newPlayer's stop has already notified it about the earlier clip.
            if (player != null) { player.release(); player = null; }
        }
    }

    public void play(String url) {
        try {
            MediaPlayer mediaPlayer = newPlayer();
            mediaPlayer.setDataSource(url);
            start(mediaPlayer);
        } catch (Exception e) {
            LogUtil.e(TAG, "play error:" + e.getMessage());
            if (player != null) { player.release(); player = null; }
        }
    }

    public void stop() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        // The listener is notified on every stop, even when nothing was playing.
        if (eventListener != null) {
            eventListener.onStop();
        }
    }

    private MediaPlayer newPlayer() {
        // Stopping first keeps only one player alive, and it also fires onStop on the current
        // listener before the new clip starts.
        stop();
        player = new MediaPlayer();
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // A natural end of the clip takes the same path as a manual stop, so the listener
                // hears onStop in both cases.
                stop();
            }
        });
        return player;
    }

    private void start(MediaPlayer mediaPlayer) throws Exception {
        // prepare blocks until the source is ready, which for a URL means network I/O on the
        // calling thread.
        mediaPlayer.prepare();
        mediaPlayer.start();
    }
}
