// Stand-in for the Aliyun live pusher's AlivcLivePusher: no camera and no ingest server, only the
// state machine. Each call moves the state and reports on the main thread: startPreviewAysnc ->
// onPreviewStarted, startPushAysnc -> onPushStarted, pause -> onPushPauesed, resumeAsync ->
// onPushResumed, reconnectPushAsync -> onReconnectStart and onReconnectSucceed. Starting preview,
// push or reconnect in the wrong state throws IllegalStateException; pause and resume outside a
// push are ignored.
package com.alivc.live.pusher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

public class AlivcLivePusher {
    private enum State { IDLE, INITIALIZED, PREVIEWING, PUSHING, PAUSED }

    private final Handler main = new Handler(Looper.getMainLooper());
    private State state = State.IDLE;
    private AlivcLivePushErrorListener errorListener;
    private AlivcLivePushInfoListener infoListener;
    private AlivcLivePushNetworkListener networkListener;

    /**
     * Only a null config is checked; context and config's settings are ignored, whereas the SDK
     * sets up capture and encoding from them.
     */
    public void init(Context context, AlivcLivePushConfig config) {
        if (config == null) {
            throw new IllegalArgumentException("config is null");
        }
        state = State.INITIALIZED;
    }

    public void setLivePushErrorListener(AlivcLivePushErrorListener listener) {
        errorListener = listener;
    }

    public void setLivePushInfoListener(AlivcLivePushInfoListener listener) {
        infoListener = listener;
    }

    public void setLivePushNetworkListener(AlivcLivePushNetworkListener listener) {
        networkListener = listener;
    }

    /**
     * surfaceView is ignored and nothing is drawn; the SDK renders the camera preview into it.
     */
    public void startPreviewAysnc(SurfaceView surfaceView) {
        check(state == State.INITIALIZED, "startPreviewAysnc");
        state = State.PREVIEWING;
        main.post(() -> {
            if (infoListener != null) {
                infoListener.onPreviewStarted(this);
                infoListener.onFirstFramePreviewed(this);
            }
        });
    }

    public void startPushAysnc(String url) {
        check(state == State.PREVIEWING, "startPushAysnc");
        if (url == null || url.isEmpty()) {
            main.post(() -> {
                if (errorListener != null) {
                    errorListener.onSDKError(this, new AlivcLivePushError(-1, "empty push url"));
                }
            });
            return;
        }
        state = State.PUSHING;
        main.post(() -> {
            if (infoListener != null) {
                infoListener.onPushStarted(this);
            }
        });
    }

    public void pause() {
        if (state != State.PUSHING) {
            return;
        }
        state = State.PAUSED;
        main.post(() -> {
            if (infoListener != null) {
                infoListener.onPushPauesed(this);
            }
        });
    }

    public void resumeAsync() {
        if (state != State.PAUSED) {
            return;
        }
        state = State.PUSHING;
        main.post(() -> {
            if (infoListener != null) {
                infoListener.onPushResumed(this);
            }
        });
    }

    /**
     * url is ignored and no connection is made; success is always reported.
     */
    public void reconnectPushAsync(String url) {
        check(state == State.PREVIEWING || state == State.PUSHING, "reconnectPushAsync");
        state = State.PUSHING;
        main.post(() -> {
            if (networkListener != null) {
                networkListener.onReconnectStart(this);
                networkListener.onReconnectSucceed(this);
            }
        });
    }

    public void destroy() {
        main.removeCallbacksAndMessages(null);
        state = State.IDLE;
        errorListener = null;
        infoListener = null;
        networkListener = null;
    }

    private void check(boolean allowed, String call) {
        if (!allowed) {
            throw new IllegalStateException(call + " in state " + state);
        }
    }
}
