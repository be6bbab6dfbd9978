// Stand-in for ZEGO's ZegoMediaPlayer: a player with no media. start, pause, resume, stop and
// seekTo report their events on the main thread (start: onLoadComplete, onPlayStart, onVideoBegin);
// the duration and position stay 0 and no frames are decoded.
package com.zego.zegoavkit2;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class ZegoMediaPlayer {
    private final Handler main = new Handler(Looper.getMainLooper());
    private IZegoMediaPlayerCallback callback;
    private boolean started;
    private boolean paused;

    public void init(int playerType, int playerIndex) {
    }

    public void uninit() {
        main.removeCallbacksAndMessages(null);
        callback = null;
        started = false;
    }

    public void setPlayerType(int playerType) {
    }

    /**
     * The view is ignored, so no video appears in it; ZEGO's player renders the video into this
     * view.
     */
    public void setView(View view) {
    }

    public void setVolume(int volume) {
    }

    public void setCallback(IZegoMediaPlayerCallback callback) {
        this.callback = callback;
    }

    public void setVideoPlayCallback(IZegoMediaPlayerVideoPlayCallback callback, int format) {
    }

    public void start(String path, boolean repeat) {
        started = true;
        paused = false;
        post(() -> {
            callback.onLoadComplete();
            callback.onPlayStart();
            callback.onVideoBegin();
        });
    }

    public void pause() {
        if (started && !paused) {
            paused = true;
            post(() -> callback.onPlayPause());
        }
    }

    public void resume() {
        if (started && paused) {
            paused = false;
            post(() -> callback.onPlayResume());
        }
    }

    public void stop() {
        if (started) {
            started = false;
            paused = false;
            post(() -> callback.onPlayStop());
        }
    }

    public void seekTo(long millisecond) {
        if (started) {
            // The result is always success at position 0, whatever was asked; ZEGO's player
            // reports the position it reached.
            post(() -> callback.onSeekComplete(0, 0));
        }
    }

    public long getDuration() {
        return 0;
    }

    public long getCurrentDuration() {
        return 0;
    }

    private void post(Runnable event) {
        main.post(() -> {
            if (callback != null) {
                event.run();
            }
        });
    }
}
