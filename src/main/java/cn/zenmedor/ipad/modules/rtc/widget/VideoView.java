/*
 * Plays a video URL through a ZegoMediaPlayer onto a TextureView, with a tap-to-show control bar,
 * a seek bar and a hint overlay for the loading, error, finished and stopped cases. Player
 * callbacks all route into updateState, which maps the player's state onto the play icon, pause
 * button text, volume, progress timer and overlay visibility. start() releases any earlier stream
 * before requesting a new one; release() stops playback and returns to NORMAL; destroy() also
 * uninitialises the player, after which start, pause, resume and release do nothing. Each decoded
 * frame can be forwarded to an attached capture device.
 */
package cn.zenmedor.ipad.modules.rtc.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.modules.rtc.viewfeatures.RtcRoomTeacherView;
import cn.zenmedor.ipad.modules.rtc.widget.capture.VideoCaptureDevice;
import cn.zenmedor.ipad.util.Formatter;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.Timer;

import com.zego.zegoavkit2.IZegoMediaPlayerCallback;
import com.zego.zegoavkit2.IZegoMediaPlayerVideoPlayCallback;
import com.zego.zegoavkit2.ZegoMediaPlayer;
import com.zego.zegoavkit2.ZegoVideoDataFormat;

public class VideoView extends FrameLayout implements IZegoMediaPlayerCallback, IZegoMediaPlayerVideoPlayCallback {
    private TextureView playView;
    private ConstraintLayout controlView;
    private ImageView ibPlayControl;
    private TextView tvCurrentDuration, tvTotalDuration;
    private SeekBar seekBarDuration;
    private ConstraintLayout hintView;
    private TextView tvHint, tbHint;
    private TextView tbPause;//控制暂停继续的按钮,暂停后变成继续

    /**
     * Changed only through updateState, which every player callback and every request path goes
     * through.
     */
    private PlayState playState = PlayState.NORMAL;
    private VideoCaptureDevice videoCaptureDevice;
    /**
     * Passed to init and setPlayerType, and checked in onPlayVideoData: frames reach the capture
     * device only while this is 1.
     */
    private int playerType = 1;
    /**
     * Applied only while PLAYING; updateState sets the player volume to 0 in every other state.
     */
    private int volume = 75;
    private Timer controlViewTimer;
    private Timer durationTimer;
    /**
     * URL of the stream currently requested; start() compares against it to skip repeats, the
     * retry button replays it, and release() clears it.
     */
    private String videoUrl;
    private ZegoMediaPlayer mediaPlayer;
    /**
     * Single holder reused for every frame; it keeps the callback's byte array reference rather
     * than a copy.
     */
    private VideoData lastVideoData;
    private RtcRoomTeacherView classroomView;

    /**
     * Mirrors the player lifecycle as seen by this view; only ERROR and END offer the retry
     * button.
     */
    enum PlayState {
        NORMAL, //初始状态
        REQUESTING, //请求播放资源,加载中
        PLAYING, //播放成功
        PAUSE, //暂停
        STOP, //停止播放
        ERROR, //播放错误
        END //播放完成
    }

    public VideoView(@NonNull Context context) {
        this(context, null);
    }

    public VideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation must come before initView so findViewById finds the children, and initView before
     * initPlayer because the player renders into playView.
     */
    public VideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_rtc_room_video, this, true);
        initView();
        initPlayer();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        playView = findViewById(R.id.play_view);
        controlView = findViewById(R.id.control_view);
        ibPlayControl = findViewById(R.id.ib_play_control);
        // Tapping the video toggles the control bar; hiding it also cancels the pending auto-hide
        // timer.
        playView.setOnClickListener(v -> {
            if (controlView.getVisibility() == View.GONE) {
                showControlView();
            } else {
                cancelHideControlView();
                controlView.setVisibility(View.GONE);
            }
        });
        // showControlView runs first so any tap restarts the three-second hide countdown; states
        // other than PLAYING and PAUSE ignore the tap.
        ibPlayControl.setOnClickListener((v) -> {
            showControlView();
            if (playState == PlayState.PLAYING) {
                pause();
            } else if (playState == PlayState.PAUSE) {
                resume();
            }
        });
        tvCurrentDuration = findViewById(R.id.tv_current_duration);
        tvTotalDuration = findViewById(R.id.tv_total_duration);
        seekBarDuration = findViewById(R.id.seek_bar_duration);
        // Progress uses the same units as mediaPlayer.getDuration(), since onVideoBegin sets the
        // max from it and seeking passes the progress straight back.
        seekBarDuration.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires for timer-driven updates as well as drags, so the current-time label
                // follows both.
                tvCurrentDuration.setText(Formatter.formatDuration(progress, false));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // While dragging, the progress timer is stopped so it cannot overwrite the thumb
                // position, and the control bar is kept from hiding.
                ibPlayControl.setEnabled(false);
                cancelDurationTimer();
                cancelHideControlView();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek is sent only when the drag ends, then the progress timer and hide
                // countdown restart.
                if (mediaPlayer != null) mediaPlayer.seekTo(seekBar.getProgress());
                ibPlayControl.setEnabled(true);
                startDurationTimer();
                showControlView();
            }
        });
        hintView = findViewById(R.id.hint_view);
        tvHint = findViewById(R.id.tv_hint);
        tbHint = findViewById(R.id.tb_hint);
        // Retry is allowed after an error, or after the end if a URL is still held; it calls
        // mediaPlayer.start directly because start() ignores the URL already stored.
        tbHint.setOnClickListener((l) -> {
            if (playState == PlayState.ERROR || (playState == PlayState.END && !TextUtils.isEmpty(videoUrl))) {
                cancelDurationTimer();
                cancelHideControlView();
                //更新UI
                lastVideoData = null;
                seekBarDuration.setProgress(0);
                seekBarDuration.setMax(0);
                if (mediaPlayer != null) {
                    updateState(PlayState.REQUESTING);
                    mediaPlayer.start(videoUrl, false);
                }
            }
        });
        // Closing pauses rather than releases, so the stream and URL stay loaded, then asks the
        // attached room view to restore its default mix.
        findViewById(R.id.tb_close).setOnClickListener((l) -> {
            pause();
            this.setVisibility(GONE);
            if (classroomView != null) classroomView.mixStreamDefault();
        });
        tbPause = findViewById(R.id.tb_pause);
        tbPause.setOnClickListener(view -> {
            if (playState == PlayState.PAUSE) resume();
            else if (playState == PlayState.PLAYING) pause();
        });
    }

    /**
     * The view registers itself for both state and frame callbacks; the volume set here is
     * overridden by updateState on the first state change.
     */
    private void initPlayer() {
        mediaPlayer = new ZegoMediaPlayer();
        mediaPlayer.init(playerType, 0);
        mediaPlayer.setView(playView);
        mediaPlayer.setCallback(this);
        mediaPlayer.setVolume(volume);
        mediaPlayer.setVideoPlayCallback(this, 5);
    }

    public void setVideoCaptureDevice(VideoCaptureDevice videoCaptureDevice) {
        this.videoCaptureDevice = videoCaptureDevice;
    }

    public void attachRoomView(RtcRoomTeacherView classroomView) {
        this.classroomView = classroomView;
    }

    public void detach() {
        classroomView = null;
    }

    public PlayState getPlayState() {
        return playState;
    }

    /**
     * mediaPlayer is used without a null check here, so this is meant to be called before
     * destroy().
     */
    public void setPlayerType(int playerType) {
        this.playerType = playerType;
        mediaPlayer.setPlayerType(playerType);
    }

    @Override
    public void onPlayStart() {
        LogUtil.i("VideoView", "ZegoMediaPlayer onPlayStart()");
        updateState(PlayState.PLAYING);
    }

    @Override
    public void onPlayPause() {
        LogUtil.i("VideoView", "ZegoMediaPlayer onPlayPause()");
        updateState(PlayState.PAUSE);
    }

    @Override
    public void onPlayStop() {
        LogUtil.i("VideoView", "ZegoMediaPlayer onPlayStop()");
        updateState(PlayState.STOP);
    }

    @Override
    public void onPlayResume() {
        LogUtil.i("VideoView", "ZegoMediaPlayer onPlayResume()");
        updateState(PlayState.PLAYING);
    }

    @Override
    public void onPlayError(int errorCode) {
        LogUtil.e("VideoView", "ZegoMediaPlayer onPlayError() errorCode:" + errorCode);
        updateState(PlayState.ERROR);
    }

    /**
     * Example: a duration of 90500 gives a seek bar max of 90500 and a label formatted from that
     * value; the loading overlay is hidden and the controls shown.
     */
    @Override
    public void onVideoBegin() {
        LogUtil.i("VideoView", "ZegoMediaPlayer onVideoBegin()");
        if (mediaPlayer != null) {
            seekBarDuration.setMax((int) mediaPlayer.getDuration());
            tvTotalDuration.setText(Formatter.formatDuration(mediaPlayer.getDuration(), false));
            hintView.setVisibility(GONE);
            showControlView();
        }
    }

    @Override
    public void onAudioBegin() {
        LogUtil.i("VideoView", "ZegoMediaPlayer onAudioBegin()");
    }

    @Override
    public void onPlayEnd() {
        LogUtil.i("VideoView", "ZegoMediaPlayer onPlayEnd()");
        updateState(PlayState.END);
    }

    @Override
    public void onPlayVideoData(byte[] bytes, int size, ZegoVideoDataFormat zegoVideoDataFormat) {
        // Allocated lazily on the first frame and reset to null on release or retry.
        if (lastVideoData == null) lastVideoData = new VideoData();
        lastVideoData.bytes = bytes;
        lastVideoData.size = size;
        lastVideoData.format = zegoVideoDataFormat;
        if (videoCaptureDevice != null && playerType == 1) {
            videoCaptureDevice.onPlayVideoData(lastVideoData.bytes, lastVideoData.size, lastVideoData.format, true);
        }
    }

    /**
     * Order matters: the state is stored first, then icon, volume and timer are set, and finally
     * the overlays; mediaPlayer must be non-null since it is used unconditionally.
     */
    private void updateState(PlayState playState) {
        this.playState = playState;
        ibPlayControl.setImageResource(playState == PlayState.PLAYING ? R.drawable.play_icon_pause : R.drawable.play_icon_play);
        if (playState == PlayState.PLAYING) {
            tbPause.setText("暂停");
            mediaPlayer.setVolume(volume);
            startDurationTimer();
        } else {
            mediaPlayer.setVolume(0);
            cancelDurationTimer();
        }
        // PAUSE is the only state that shows the resume label; other non-playing states keep the
        // previous text.
        if (playState == PlayState.PAUSE) {
            tbPause.setText("继续");
        }
        // PLAYING and PAUSE have no case, so they leave the control bar and hint overlay as they
        // were; onVideoBegin hides the loading overlay.
        switch (playState) {
            case NORMAL:
                cancelHideControlView();
                controlView.setVisibility(GONE);
                hintView.setVisibility(GONE);
                break;
            case REQUESTING:
                cancelHideControlView();
                controlView.setVisibility(GONE);
                hintView.setVisibility(VISIBLE);
                tvHint.setText("正在加载视频···");
                tbHint.setVisibility(GONE);
                break;
            case ERROR:
                cancelHideControlView();
                controlView.setVisibility(GONE);
                hintView.setVisibility(VISIBLE);
                tvHint.setText("播放遇到了问题");
                tbHint.setVisibility(VISIBLE);
                break;
            case END:
                cancelHideControlView();
                controlView.setVisibility(GONE);
                hintView.setVisibility(VISIBLE);
                tvHint.setText("视频播放完成");
                tbHint.setVisibility(VISIBLE);
                break;
            case STOP:
                cancelHideControlView();
                controlView.setVisibility(GONE);
                hintView.setVisibility(VISIBLE);
                tvHint.setText("已停止播放");
                tbHint.setVisibility(GONE);
                break;
        }
    }

    /**
     * Cancels any existing timer first so that at most one progress timer is held at a time.
     */
    private void startDurationTimer() {
        cancelDurationTimer();
        durationTimer = new Timer(1000, true) {
            @Override
            public void onFinish() {
                updateProgress();
            }
        };
        durationTimer.start();
    }

    private void cancelDurationTimer() {
        if (durationTimer != null) {
            durationTimer.cancel();
            durationTimer = null;
        }
    }

    /**
     * Setting progress also triggers onProgressChanged, which refreshes the current-time label;
     * the position is cast to int to fit the seek bar.
     */
    private void updateProgress() {
        if (mediaPlayer != null) {
            long duration = mediaPlayer.getCurrentDuration();
            LogUtil.i("VideoView", "updateProgress " + duration);
            seekBarDuration.setProgress((int) duration);
        }
    }

    /**
     * Every call cancels the previous hide timer and starts a new 3000 ms one, so repeated taps
     * extend the visible time.
     */
    private void showControlView() {
        controlView.setVisibility(VISIBLE);
        cancelHideControlView();
        controlViewTimer = new Timer(3000, false) {
            @Override
            public void onFinish() {
                controlView.setVisibility(GONE);
            }
        };
        controlViewTimer.start();
    }

    private void cancelHideControlView() {
        if (controlViewTimer != null) {
            controlViewTimer.cancel();
            controlViewTimer = null;
        }
    }

    /**
     * The scale-in animation is attached each time the view becomes VISIBLE, including reopening
     * after the close button.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            setAnimation(AnimationUtils.loadAnimation(BasicApplication.getInstance().getApplicationContext(), R.anim.scale_in));
        }
    }

    /**
     * Empty or unchanged URLs are ignored; release() runs before the new URL is stored because it
     * clears videoUrl.
     */
    public void start(String videoUrl) {
        if (!TextUtils.isEmpty(videoUrl) && !videoUrl.equals(this.videoUrl)) {
            release();
            this.videoUrl = videoUrl;
            if (mediaPlayer != null) {
                updateState(PlayState.REQUESTING);
                mediaPlayer.start(videoUrl, false);
            }
        }
    }

    /**
     * Only issues the request; playState changes when onPlayPause arrives.
     */
    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    /**
     * Only issues the request; playState returns to PLAYING when onPlayResume arrives.
     */
    public void resume() {
        if (mediaPlayer != null) {
            mediaPlayer.resume();
        }
    }

    /**
     * Everything is reset before stop(), and updateState(NORMAL) then mutes the player and hides
     * both overlays.
     */
    public void release() {
        if (mediaPlayer != null) {
            cancelDurationTimer();
            cancelHideControlView();
            lastVideoData = null;
            videoUrl = null;
            LogUtil.w("VideoView", "release videoUrl = null");
            seekBarDuration.setProgress(0);
            seekBarDuration.setMax(0);
            mediaPlayer.stop();
            updateState(PlayState.NORMAL);
        }
    }

    /**
     * release() must run before uninit because it still uses the player; nulling mediaPlayer
     * afterwards turns start, pause, resume and release into no-ops.
     */
    public void destroy() {
        release();
        if (mediaPlayer != null) {
            mediaPlayer.uninit();
            mediaPlayer = null;
        }
        detach();
    }

    /**
     * Holds the most recent frame's buffer, byte count and pixel format as reported by the player.
     */
    static class VideoData {
        byte[] bytes;
        int size;
        ZegoVideoDataFormat format;
    }

    /**
     * These remaining player callbacks are left empty, so buffering, seek completion and snapshots
     * do not change the view's state.
     */
    @Override
    public void onLoadComplete() {

    }

    @Override
    public void onBufferBegin() {

    }

    @Override
    public void onBufferEnd() {

    }

    @Override
    public void onProcessInterval(long timestamp) {

    }

    @Override
    public void onSeekComplete(int errorCode, long timestamp) {

    }

    @Override
    public void onSnapshot(Bitmap bitmap) {

    }
}
