/*
 * Builds the control overlay for one NiceVideoPlayer entirely in code and reacts to the player's
 * state and mode callbacks by switching which layers are visible. The player is attached with
 * setNiceVideoPlayer, then drives onPlayStateChanged and onPlayModeChanged. User taps go back to
 * the player through onClick and the seek bar listener. One main-thread Handler runs two timers: a
 * repeating progress refresh every 500 ms and a one-shot hide of the bars 4 s after they are shown
 * during playback. Every change of bar visibility is reported to EnableButtonListener.
 */
package cn.zenmedor.ipad.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.zenmedor.ipad.R;

/**
 * 盖在 NiceVideoPlayer 上的控制器：封面图、中间的播放按钮、加载圈、出错提示，
 * 顶部返回和标题，底部播放/暂停、当前时间、进度条、总时长、全屏按钮。点画面显示/隐藏上下两栏（播放中 4 秒后自动隐藏），
 * 显示或隐藏时告诉 EnableButtonListener。
 */
public class TxVideoPlayerController extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Receives true when the top and bottom bars become visible and false when they are hidden,
     * including the hide done by reset().
     */
    public interface EnableButtonListener {
        void buttonEnable(boolean state);
    }

    /**
     * Both values are milliseconds: bars hide 4000 ms after being shown while playing, and
     * progress refreshes every 500 ms.
     */
    private static final long HIDE_DELAY = 4000;
    private static final long PROGRESS_INTERVAL = 500;

    private NiceVideoPlayer niceVideoPlayer;
    private EnableButtonListener enableButtonListener;
    /**
     * Bound to the main looper so both runnables touch views on the UI thread, whichever thread
     * posts them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final ImageView cover;
    private final ImageView centerStart;
    private final ProgressBar loading;
    private final TextView error;
    private final LinearLayout top;
    private final ImageView back;
    private final TextView title;
    private final LinearLayout bottom;
    private final ImageView restartPause;
    private final TextView position;
    private final SeekBar seek;
    private final TextView duration;
    private final ImageView fullScreen;
    private boolean showBack = true;
    /**
     * Mirrors the bars' visibility so tap-to-toggle and scheduleHide can decide without reading
     * view state.
     */
    private boolean barsVisible;

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            setBarsVisible(false);
        }
    };

    /**
     * Re-posts itself after each refresh, so it keeps running until some path calls
     * removeCallbacks on it.
     */
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            handler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    public TxVideoPlayerController(Context context) {
        super(context);
        // dp() scales by screen density and truncates; at density 1.5, dp(8) gives 12 px.
        int padding = dp(8);

        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(cover, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setPadding(padding, padding, padding, padding);
        // ARGB value: black with alpha 0x66, so the video shows through both bars.
        top.setBackgroundColor(0x66000000);
        back = new ImageView(context);
        back.setImageResource(R.drawable.jc_click_back_selector);
        top.addView(back, new LinearLayout.LayoutParams(dp(32), dp(32)));
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setPadding(padding, 0, 0, 0);
        top.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // 分享按钮：播放页用 findViewById(R.id.share) 找到它并隐藏
        ImageView share = new ImageView(context);
        share.setId(R.id.share);
        top.addView(share, new LinearLayout.LayoutParams(dp(32), dp(32)));
        addView(top, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        bottom.setPadding(padding, padding, padding, padding);
        bottom.setBackgroundColor(0x66000000);
        restartPause = new ImageView(context);
        bottom.addView(restartPause, new LinearLayout.LayoutParams(dp(32), dp(32)));
        position = timeText(context);
        bottom.addView(position);
        seek = new SeekBar(context);
        seek.setMax(100);
        bottom.addView(seek, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        duration = timeText(context);
        bottom.addView(duration);
        fullScreen = new ImageView(context);
        bottom.addView(fullScreen, new LinearLayout.LayoutParams(dp(32), dp(32)));
        addView(bottom, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        // Children are stacked in the order they are added, so loading, the full-screen error and
        // the center play button are drawn over the cover and bars.
        loading = new ProgressBar(context);
        addView(loading, new LayoutParams(dp(48), dp(48), Gravity.CENTER));

        error = new TextView(context);
        error.setText("视频播放出错，点击重试");
        error.setTextColor(Color.WHITE);
        error.setGravity(Gravity.CENTER);
        error.setBackgroundColor(Color.BLACK);
        addView(error, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Added last, so it sits on top of the error layer and receives the tap when both are
        // visible.
        centerStart = new ImageView(context);
        centerStart.setImageResource(R.drawable.jc_click_play_selector);
        addView(centerStart, new LayoutParams(dp(56), dp(56), Gravity.CENTER));

        // The whole overlay is clickable; taps that miss a child control reach onClick with v ==
        // this and toggle the bars.
        setOnClickListener(this);
        back.setOnClickListener(this);
        restartPause.setOnClickListener(this);
        fullScreen.setOnClickListener(this);
        centerStart.setOnClickListener(this);
        error.setOnClickListener(this);
        seek.setOnSeekBarChangeListener(this);
        // Runs after every child exists, putting the overlay in its not-yet-played state and
        // reporting false to any listener, though none can be set yet.
        reset();
    }

    private TextView timeText(Context context) {
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setPadding(dp(6), 0, dp(6), 0);
        textView.setText(NiceUtil.formatTime(0));
        return textView;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void setNiceVideoPlayer(NiceVideoPlayer niceVideoPlayer) {
        this.niceVideoPlayer = niceVideoPlayer;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    /**
     * 封面图，由页面加载图片。
     */
    public ImageView imageView() {
        return cover;
    }

    /**
     * 封面图用本地图片资源。
     */
    public void setImage(int resId) {
        cover.setImageResource(resId);
    }

    /**
     * 播放前先显示的总时长（毫秒）。
     */
    public void setLenght(long length) {
        // Only a preset; once playback starts, updateProgress overwrites it with the player's
        // duration whenever that is positive.
        duration.setText(NiceUtil.formatTime(length));
    }

    /**
     * 播放前先显示的总时长，已经格式化好的文字（如 "03:25"）。
     */
    public void setLenght(String length) {
        duration.setText(length);
    }

    /**
     * 非全屏时是否显示返回按钮（全屏时总显示，用来退出全屏）。
     */
    public void setShowBack(boolean showBack) {
        this.showBack = showBack;
        // When full screen, onPlayModeChanged shows back regardless of this flag, so the flag only
        // governs the windowed mode.
        back.setVisibility(showBack ? VISIBLE : GONE);
    }

    public void setEnableButtonListener(EnableButtonListener enableButtonListener) {
        this.enableButtonListener = enableButtonListener;
    }

    /**
     * 回到还没播放的样子：显示封面和播放按钮，隐藏上下栏。
     */
    public void reset() {
        // Both timers are cancelled first so a pending refresh or hide cannot touch the views
        // after they return to the idle look.
        handler.removeCallbacks(progressRunnable);
        handler.removeCallbacks(hideRunnable);
        seek.setProgress(0);
        seek.setSecondaryProgress(0);
        position.setText(NiceUtil.formatTime(0));
        cover.setVisibility(VISIBLE);
        centerStart.setVisibility(VISIBLE);
        loading.setVisibility(GONE);
        error.setVisibility(GONE);
        restartPause.setImageResource(R.drawable.jc_click_play_selector);
        fullScreen.setImageResource(R.drawable.jc_enlarge);
        setBarsVisible(false);
    }

    /**
     * Expects the NiceVideoPlayer state constants; any other value falls through to default and
     * changes nothing.
     */
    void onPlayStateChanged(int state) {
        switch (state) {
            case NiceVideoPlayer.STATE_PREPARING:
                cover.setVisibility(GONE);
                centerStart.setVisibility(GONE);
                error.setVisibility(GONE);
                loading.setVisibility(VISIBLE);
                break;
            case NiceVideoPlayer.STATE_PREPARED:
                // Removing before posting ensures only one refresh loop runs even if PREPARED and
                // PLAYING both arrive.
                handler.removeCallbacks(progressRunnable);
                handler.post(progressRunnable);
                break;
            case NiceVideoPlayer.STATE_PLAYING:
                loading.setVisibility(GONE);
                restartPause.setImageResource(R.drawable.jc_click_pause_selector);
                handler.removeCallbacks(progressRunnable);
                handler.post(progressRunnable);
                // Only arms the 4 s hide if the bars are already visible; hidden bars stay hidden.
                scheduleHide();
                break;
            case NiceVideoPlayer.STATE_PAUSED:
                loading.setVisibility(GONE);
                restartPause.setImageResource(R.drawable.jc_click_play_selector);
                // While paused the bars stay up until tapped.
                handler.removeCallbacks(hideRunnable);
                break;
            case NiceVideoPlayer.STATE_BUFFERING_PLAYING:
            case NiceVideoPlayer.STATE_BUFFERING_PAUSED:
                loading.setVisibility(VISIBLE);
                break;
            case NiceVideoPlayer.STATE_COMPLETED:
                handler.removeCallbacks(progressRunnable);
                restartPause.setImageResource(R.drawable.jc_click_play_selector);
                cover.setVisibility(VISIBLE);
                centerStart.setVisibility(VISIBLE);
                // Cover and play button return so the next tap on centerStart restarts playback.
                setBarsVisible(false);
                break;
            case NiceVideoPlayer.STATE_ERROR:
                handler.removeCallbacks(progressRunnable);
                loading.setVisibility(GONE);
                error.setVisibility(VISIBLE);
                setBarsVisible(false);
                break;
            default:
                break;
        }
    }

    void onPlayModeChanged(int mode) {
        boolean full = mode == NiceVideoPlayer.MODE_FULL_SCREEN;
        fullScreen.setImageResource(full ? R.drawable.jc_shrink : R.drawable.jc_enlarge);
        // In full screen back is forced visible so the user can leave full screen even when
        // setShowBack(false).
        back.setVisibility(full || showBack ? VISIBLE : GONE);
    }

    private void updateProgress() {
        // Reached from the timer before a player is attached; the bar and labels are left
        // unchanged.
        if (niceVideoPlayer == null) {
            return;
        }
        long current = niceVideoPlayer.getCurrentPosition();
        long total = niceVideoPlayer.getDuration();
        seek.setSecondaryProgress(niceVideoPlayer.getBufferPercentage());
        // Progress is a percentage of a 0–100 bar: 30000 ms played of 120000 ms gives 25; an
        // unknown or zero duration shows 0 rather than dividing by zero.
        seek.setProgress(total > 0 ? (int) (100f * current / total) : 0);
        position.setText(NiceUtil.formatTime(current));
        if (total > 0) {
            duration.setText(NiceUtil.formatTime(total));
        }
    }

    /**
     * The single place that changes bar visibility, so barsVisible and the listener never disagree
     * with what is on screen.
     */
    private void setBarsVisible(boolean visible) {
        barsVisible = visible;
        top.setVisibility(visible ? VISIBLE : GONE);
        bottom.setVisibility(visible ? VISIBLE : GONE);
        if (enableButtonListener != null) {
            enableButtonListener.buttonEnable(visible);
        }
    }

    private void scheduleHide() {
        // Any pending hide is dropped first, so each call restarts the 4 s countdown rather than
        // stacking hides.
        handler.removeCallbacks(hideRunnable);
        if (barsVisible) {
            handler.postDelayed(hideRunnable, HIDE_DELAY);
        }
    }

    @Override
    public void onClick(View v) {
        // Without an attached player every tap, including bar toggling, is ignored.
        if (niceVideoPlayer == null) {
            return;
        }
        // A tap on the error layer retries by calling start() again.
        if (v == centerStart || v == error) {
            niceVideoPlayer.start();
        } else if (v == restartPause) {
            if (niceVideoPlayer.isPlaying()) {
                niceVideoPlayer.pause();
            } else {
                niceVideoPlayer.start();
            }
        } else if (v == fullScreen) {
            if (niceVideoPlayer.isFullScreen()) {
                niceVideoPlayer.exitFullScreen();
            } else {
                niceVideoPlayer.enterFullScreen();
            }
        } else if (v == back) {
            if (niceVideoPlayer.isFullScreen()) {
                niceVideoPlayer.exitFullScreen();
            } else {
                // Outside full screen, back is forwarded to the hosting Activity found from this
                // view's context, if any.
                Activity activity = NiceUtil.scanForActivity(getContext());
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        } else if (v == this && !niceVideoPlayer.isIdle()) {
            setBarsVisible(!barsVisible);
            if (niceVideoPlayer.isPlaying()) {
                scheduleHide();
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Holds the bars on screen while the thumb is dragged.
        handler.removeCallbacks(hideRunnable);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (niceVideoPlayer != null) {
            // Converts the 0–100 position back to time by multiplying before dividing: 25 of a
            // 120000 ms video seeks to 30000 ms.
            niceVideoPlayer.seekTo(niceVideoPlayer.getDuration() * seekBar.getProgress() / 100);
            if (niceVideoPlayer.isPlaying()) {
                scheduleHide();
            }
        }
    }
}
