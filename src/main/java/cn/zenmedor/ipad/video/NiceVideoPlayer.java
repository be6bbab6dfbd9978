/*
 * Plays one video address with the platform MediaPlayer, drawing frames on a TextureView inside an
 * inner container that also holds the controller. start opens and prepares the player, and
 * playback begins on its own once preparation finishes. Every state change goes through setState,
 * which tells the controller. Full screen moves that container into the Activity's content view in
 * landscape and back again, keeping the same SurfaceTexture so the picture survives. Starting from
 * idle registers the player with NiceVideoPlayerManager, and release hands off to the manager when
 * this player is its current one.
 */
package cn.zenmedor.ipad.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * 视频播放器：用系统 MediaPlayer 播放一个地址，画面画在 TextureView 上，上面盖着控制器（TxVideoPlayerController）。
 * 开始播放时通过 NiceVideoPlayerManager 成为唯一在播的播放器；可以进入、退出全屏（挂到 Activity 的内容区上，横屏）。
 */
public class NiceVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {

    /**
     * 两种播放器类型都用系统 MediaPlayer 播放，类型只记录下来。
     */
    public static final int TYPE_IJK = 111;
    public static final int TYPE_NATIVE = 222;

    /**
     * Order matters: getDuration, getCurrentPosition and seekTo treat any value from
     * STATE_PREPARED upward as a usable player, which rules out error, idle and preparing.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_BUFFERING_PLAYING = 5;
    public static final int STATE_BUFFERING_PAUSED = 6;
    public static final int STATE_COMPLETED = 7;

    public static final int MODE_NORMAL = 10;
    public static final int MODE_FULL_SCREEN = 11;

    public interface OnPlayCompletionListener {
        void onPlayCompletion();
    }

    private final Context context;
    /**
     * The container, not this view, holds the picture and the controller; it is the part moved
     * between this layout and the Activity's content view.
     */
    private final FrameLayout container;
    private TextureView textureView;
    /**
     * Kept across reparenting, so full screen reuses the same texture instead of starting from a
     * blank one.
     */
    private SurfaceTexture surfaceTexture;
    private Surface surface;
    private MediaPlayer mediaPlayer;
    private TxVideoPlayerController controller;
    private OnPlayCompletionListener onPlayCompletionListener;
    private String url;
    private Map<String, String> headers;
    private int playerType = TYPE_IJK;
    private int currentState = STATE_IDLE;
    private int currentMode = MODE_NORMAL;
    private int bufferPercentage;
    /**
     * Restored when leaving full screen, so the Activity returns to its earlier orientation
     * request.
     */
    private int orientationBeforeFullScreen = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        container = new FrameLayout(context);
        container.setBackgroundColor(Color.BLACK);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Only stores the source for the next openMediaPlayer. A change while playing takes effect
     * after release and start, or on a restart after completion or error.
     */
    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    public int getPlayerType() {
        return playerType;
    }

    /**
     * The old controller is removed first so only one is on screen. The new one is added after the
     * texture view, which sits at index 0, so it draws above the picture.
     */
    public void setController(TxVideoPlayerController controller) {
        if (this.controller != null) {
            container.removeView(this.controller);
        }
        this.controller = controller;
        controller.reset();
        controller.setNiceVideoPlayer(this);
        container.addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnPlayCompletionListener(OnPlayCompletionListener onPlayCompletionListener) {
        this.onPlayCompletionListener = onPlayCompletionListener;
    }

    /**
     * 开始播放：空闲时打开播放器准备这个地址，准备好后自动播放；暂停、播完或出错后从当前状态继续（restart）。
     */
    public void start() {
        // From any other state start defers to restart, so calling it while preparing or playing
        // does nothing.
        if (currentState == STATE_IDLE) {
            NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
            addTextureView();
            openMediaPlayer();
        } else {
            restart();
        }
    }

    public void restart() {
        if (currentState == STATE_PAUSED) {
            mediaPlayer.start();
            setState(STATE_PLAYING);
        } else if (currentState == STATE_BUFFERING_PAUSED) {
            mediaPlayer.start();
            setState(STATE_BUFFERING_PLAYING);
        } else if (currentState == STATE_COMPLETED || currentState == STATE_ERROR) {
            // A completed or failed player is discarded and the same url is opened again, playing
            // from the start.
            releasePlayer();
            openMediaPlayer();
        } else if (currentState == STATE_IDLE) {
            start();
        }
    }

    public void pause() {
        // pause and restart touch mediaPlayer only in paused or playing states, when
        // openMediaPlayer has already created it.
        if (currentState == STATE_PLAYING) {
            mediaPlayer.pause();
            setState(STATE_PAUSED);
        } else if (currentState == STATE_BUFFERING_PLAYING) {
            mediaPlayer.pause();
            setState(STATE_BUFFERING_PAUSED);
        }
    }

    public void seekTo(long position) {
        // Example: a seek during STATE_PREPARING (1) is ignored, while one from STATE_PLAYING (3)
        // or STATE_COMPLETED (7) goes through.
        if (mediaPlayer != null && currentState >= STATE_PREPARED) {
            mediaPlayer.seekTo((int) position);
        }
    }

    public boolean isIdle() {
        return currentState == STATE_IDLE;
    }

    public boolean isPlaying() {
        return currentState == STATE_PLAYING || currentState == STATE_BUFFERING_PLAYING;
    }

    public boolean isPaused() {
        return currentState == STATE_PAUSED || currentState == STATE_BUFFERING_PAUSED;
    }

    public boolean isCompleted() {
        return currentState == STATE_COMPLETED;
    }

    public boolean isFullScreen() {
        return currentMode == MODE_FULL_SCREEN;
    }

    public int getState() {
        return currentState;
    }

    public long getDuration() {
        return mediaPlayer != null && currentState >= STATE_PREPARED ? mediaPlayer.getDuration() : 0;
    }

    public long getCurrentPosition() {
        return mediaPlayer != null && currentState >= STATE_PREPARED ? mediaPlayer.getCurrentPosition() : 0;
    }

    public int getBufferPercentage() {
        return bufferPercentage;
    }

    private void addTextureView() {
        if (textureView == null) {
            textureView = new TextureView(context);
            textureView.setSurfaceTextureListener(this);
        }
        // Removing before adding makes this safe to repeat on each start from idle; index 0 keeps
        // the controller above the picture.
        container.removeView(textureView);
        container.addView(textureView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    private void openMediaPlayer() {
        // A new MediaPlayer is created on every open; restart releases the old one first.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setScreenOnWhilePlaying(true);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Prepared is reported before playback starts, so the controller sees both states
                // in turn.
                setState(STATE_PREPARED);
                mp.start();
                setState(STATE_PLAYING);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setState(STATE_COMPLETED);
                if (onPlayCompletionListener != null) {
                    onPlayCompletionListener.onPlayCompletion();
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                LogUtil.i("onError what=" + what + " extra=" + extra);
                setState(STATE_ERROR);
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // Buffering keeps the paused or playing side: paused becomes buffering-paused and
                // anything else buffering-playing, and buffering end maps back the same way.
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    setState(currentState == STATE_PAUSED || currentState == STATE_BUFFERING_PAUSED
                            ? STATE_BUFFERING_PAUSED : STATE_BUFFERING_PLAYING);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    setState(currentState == STATE_BUFFERING_PAUSED ? STATE_PAUSED : STATE_PLAYING);
                }
                return true;
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                bufferPercentage = percent;
            }
        });
        // If the texture view has not produced its surface yet, onSurfaceTextureAvailable attaches
        // it later.
        if (surface != null) {
            mediaPlayer.setSurface(surface);
        }
        try {
            // State moves to preparing only after the source is accepted; a bad url or unreadable
            // source lands in STATE_ERROR instead.
            mediaPlayer.setDataSource(context.getApplicationContext(), Uri.parse(url), headers);
            setState(STATE_PREPARING);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            LogUtil.e("打开播放器出错", e);
            setState(STATE_ERROR);
        }
    }

    private void setState(int state) {
        // The controller learns of every state through this one place; release sets STATE_IDLE
        // directly and resets the controller instead.
        currentState = state;
        if (controller != null) {
            controller.onPlayStateChanged(state);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // The first texture creates the Surface the player draws into.
        if (surfaceTexture == null) {
            surfaceTexture = texture;
            surface = new Surface(texture);
            if (mediaPlayer != null) {
                mediaPlayer.setSurface(surface);
            }
        } else {
            // 全屏切换时 TextureView 换了父布局，继续用原来的画面
            textureView.setSurfaceTexture(surfaceTexture);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // Once a texture is saved, returning false stops the TextureView from releasing it when
        // the container moves, so it can be reattached; release frees it itself.
        return surfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    /**
     * 全屏：隐藏标题栏和状态栏、横屏，把播放画面挂到 Activity 的内容区上。
     */
    public void enterFullScreen() {
        Activity activity = NiceUtil.scanForActivity(context);
        if (currentMode == MODE_FULL_SCREEN || activity == null) {
            return;
        }
        NiceUtil.hideActionBar(context);
        // Saved before landscape is forced, so exitFullScreen can restore it.
        orientationBeforeFullScreen = activity.getRequestedOrientation();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ViewGroup contentView = activity.findViewById(android.R.id.content);
        // The container leaves this layout before joining the content view, since a view can have
        // only one parent.
        removeView(container);
        contentView.addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        currentMode = MODE_FULL_SCREEN;
        if (controller != null) {
            controller.onPlayModeChanged(currentMode);
        }
    }

    /**
     * 退出全屏，画面回到播放器自己的位置。已经不是全屏时返回 false。
     */
    public boolean exitFullScreen() {
        Activity activity = NiceUtil.scanForActivity(context);
        if (currentMode != MODE_FULL_SCREEN || activity == null) {
            return false;
        }
        NiceUtil.showActionBar(context);
        activity.setRequestedOrientation(orientationBeforeFullScreen);
        ViewGroup contentView = activity.findViewById(android.R.id.content);
        contentView.removeView(container);
        // Re-added as the only child of this layout, filling it as it did at construction.
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        currentMode = MODE_NORMAL;
        if (controller != null) {
            controller.onPlayModeChanged(currentMode);
        }
        return true;
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Resetting here keeps getBufferPercentage from reporting the previous player's progress.
        bufferPercentage = 0;
    }

    /**
     * 释放播放器和画面，退出全屏，控制器回到初始样子。
     */
    public void release() {
        if (NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer() == this) {
            // 由管理器放掉当前播放器，它会再调回这里
            NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
            return;
        }
        // Full screen is left first, so the container is back inside this layout before the
        // picture is removed.
        exitFullScreen();
        releasePlayer();
        if (textureView != null) {
            container.removeView(textureView);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        // Idle makes the next start register with the manager and open a fresh player and texture
        // view.
        currentState = STATE_IDLE;
        if (controller != null) {
            controller.reset();
        }
    }
}
