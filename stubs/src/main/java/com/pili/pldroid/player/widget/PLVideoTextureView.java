// Stand-in for PLDroidPlayer's PLVideoTextureView: a plain view (usable in layouts) with the
// player's state and callbacks but no media. setVideoPath prepares (onPrepared on the main
// thread); start after preparing reports onInfo(3, 0), rendering started, and hides the buffering
// indicator; pause, start and stopPlayback move the state.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;

public class PLVideoTextureView extends FrameLayout {
    private final Handler main = new Handler(Looper.getMainLooper());
    private PLOnPreparedListener onPreparedListener;
    private PLOnInfoListener onInfoListener;
    /**
     * The error, completion and size-change listeners are only stored and never called in this
     * stub, while the real player calls them when the media fails, ends or changes size.
     */
    private PLOnErrorListener onErrorListener;
    private PLOnCompletionListener onCompletionListener;
    private PLOnVideoSizeChangedListener onVideoSizeChangedListener;
    private View bufferingIndicator;
    private AVOptions options;
    private int displayAspectRatio;
    private String videoPath;
    private boolean prepared;
    private boolean playing;

    public PLVideoTextureView(Context context) {
        super(context);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The options and display aspect ratio are only stored and change nothing here, unlike the
     * real player, which applies them when it opens and shows the media.
     */
    public void setAVOptions(AVOptions options) {
        this.options = options;
    }

    public void setDisplayAspectRatio(int ratio) {
        displayAspectRatio = ratio;
    }

    public void setBufferingIndicator(View view) {
        bufferingIndicator = view;
    }

    public void setOnPreparedListener(PLOnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnErrorListener(PLOnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnCompletionListener(PLOnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    /**
     * Opens the path: the buffering indicator shows until playback starts, then onPrepared comes.
     */
    public void setVideoPath(String path) {
        main.removeCallbacksAndMessages(null);
        videoPath = path;
        prepared = false;
        playing = false;
        showBuffering(true);
        main.post(() -> {
            if (path != null && path.equals(videoPath)) {
                prepared = true;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(0);
                }
            }
        });
    }

    public void start() {
        if (!prepared || playing) {
            return;
        }
        playing = true;
        main.post(() -> {
            if (playing) {
                showBuffering(false);
                if (onInfoListener != null) {
                    onInfoListener.onInfo(PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START, 0);
                }
            }
        });
    }

    public boolean canPause() {
        return playing;
    }

    public void pause() {
        playing = false;
    }

    public void stopPlayback() {
        main.removeCallbacksAndMessages(null);
        videoPath = null;
        prepared = false;
        playing = false;
        showBuffering(false);
    }

    private void showBuffering(boolean show) {
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(show ? VISIBLE : GONE);
        }
    }
}
