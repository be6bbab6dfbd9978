/*
 * Wraps a texture-based live video view in a FrameLayout and drives a swappable controller overlay
 * from the player's callbacks. Construction inflates the layout, installs a vertical controller,
 * and configures the player's listeners and live-streaming options. Playback callbacks flow to the
 * current controller. Preparing starts playback and an info event marks playing. Errors set error
 * mode and, for two codes, schedule a reconnect to the stored path. Entering full screen saves the
 * normal size, resizes to the screen and swaps in a horizontal controller; exiting restores the
 * saved size and swaps back, and each new controller receives the member count and any recorded
 * error.
 */
package cn.zenmedor.ipad.live.player;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.live.control.BasePLLiveController;
import cn.zenmedor.ipad.live.control.PLLiveVerController;
import cn.zenmedor.ipad.live.control.PlLiveHorController;
import cn.zenmedor.ipad.live.util.PLLiveUtil;
import cn.zenmedor.ipad.live.util.PLOrientationUtils;
import cn.zenmedor.ipad.util.LogUtil;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * 功  能：直播播放器
 */
public class PLLivePlayer extends FrameLayout implements PLOnPreparedListener, PLOnInfoListener, PLOnCompletionListener,
        PLOnVideoSizeChangedListener, PLOnErrorListener {

    /**
     * Only enterFullScreen and exitFullScreen change the current screen mode, and each acts only
     * from the other mode, so repeated calls do nothing.
     */
    public static final int MODE_SCREEN_NORMAL = 1;
    //全屏模式
    public static final int MODE_SCREEN_FULLSCREEN = 2;
    //当前屏幕模式
    private int CURRENT_SCREEN_MODE = MODE_SCREEN_NORMAL;
    /**
     * Play modes are stored in CURRENT_PLAY_MODE; only the error value is ever read, by
     * setController.
     */
    public static final int MODE_PLAY_PLAYING = 1001;
    public static final int MODE_PLAY_BUFFING = 1002;
    public static final int MODE_PLAY_ERROR = -1001;
    //当前播放器模式
    private int CURRENT_PLAY_MODE = MODE_PLAY_BUFFING;//init

    private Context mContext;
    private View mContentView;

    private FrameLayout mContainer;
    private PLVideoTextureView plVideoView;

    private BasePLLiveController controller;

    //半屏尺寸
    private int mPortWidth;
    private int mPortHeight;

    private PLOrientationUtils plOrientationUtils;
    private String videoPath;

    /**
     * Cached so a controller set later, such as on a full-screen switch, receives the current
     * count.
     */
    private long memberNum;

    public PLLivePlayer(@NonNull Context context) {
        this(context, null);
    }

    public PLLivePlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView creates plVideoView and the first controller before initPlayer attaches listeners
     * and options to that view.
     */
    public PLLivePlayer(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
        initPlayer();
    }

    private void initView() {
        mContentView = View.inflate(mContext, R.layout.layout_live_pl_player, this);
        mContainer = (FrameLayout) mContentView.findViewById(R.id.container);
        plVideoView = (PLVideoTextureView) mContentView.findViewById(R.id.pl_video_view);
        // CURRENT_PLAY_MODE is still the buffering value here, so no error is replayed onto the
        // first overlay.
        setController(new PLLiveVerController(mContext));
        plVideoView.setDisplayAspectRatio(3);
        View loadingView = findViewById(R.id.live_loading_view);
        loadingView.setVisibility(View.VISIBLE);//初始显示加载
        // The loading view starts visible and is handed to the video view as its buffering
        // indicator.
        plVideoView.setBufferingIndicator(loadingView);
    }

    private void initPlayer() {
        // 设置监听函数
        plVideoView.setOnPreparedListener(this);
        plVideoView.setOnInfoListener(this);
        plVideoView.setOnCompletionListener(this);
        plVideoView.setOnVideoSizeChangedListener(this);
        plVideoView.setOnErrorListener(this);

        // 实例化一个 AVOptions 对象，用于配置播放器的各项功能
        AVOptions options = new AVOptions();

        // 解码方式
        options.setInteger("mediacodec", 2);

        // 连接超时时间设置，单位 ms
        options.setInteger("timeout", 10 * 1000);//一般不调整

        // 直播流
        options.setInteger("live-streaming", 1);

        // 低延迟设置
        options.setInteger("cache-buffer-duration", 2000);//视频缓存时长
        options.setInteger("max-cache-buffer-duration", 4000);//最大视频缓存时长

        // 配置项配置完之后，调用以下方法设置到 PLVideoTextureView 实例中
        plVideoView.setAVOptions(options);
    }

    /**
     * The path is stored before the empty check, so reconnect uses the latest value; only a
     * non-empty path is passed to the video view.
     */
    public void setVideoPath(@NonNull String videoPath) {
        this.videoPath = videoPath;
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }
        plVideoView.setVideoPath(videoPath);
    }

    /**
     * Removes the old overlay from the container and gives the new one a back-reference. Any
     * recorded error is replayed through onError and the cached member count is applied. Only then
     * is the overlay added, filling the container (-1 is MATCH_PARENT).
     */
    public void setController(BasePLLiveController newController) {
        this.mContainer.removeView(this.controller);
        if (this.controller != null) {
            this.controller = null;
        }
        this.controller = newController;
        this.controller.setPlLivePlayer(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        if (CURRENT_PLAY_MODE == MODE_PLAY_ERROR) {
            BasePLLiveController tmpController = controller;
            if (tmpController != null) {
                tmpController.onError();
            }
        }
        controller.setMemberNum(memberNum);
        this.mContainer.addView(newController, params);
    }

    public void setPlOrientationUtils(PLOrientationUtils plOrientationUtils) {
        this.plOrientationUtils = plOrientationUtils;
    }

    public void start() {
        LogUtil.e("---LIVE PLLivePlayer---", "---start()---" + plVideoView);
        if (this.plVideoView != null) {
            this.plVideoView.start();
        }
    }

    public void pause() {
        if (this.plVideoView != null && this.plVideoView.canPause()) {
            this.plVideoView.pause();
        }
    }

    /**
     * Stops the stream and lets the controller reset as well; onBackPressed calls this when not in
     * full screen.
     */
    public void stopPlayBack() {
        if (plVideoView != null) {
            plVideoView.stopPlayback();
        }
        if (controller != null) {
            controller.stopPlayBack();
        }
    }

    public boolean canPause() {
        if (plVideoView != null) {
            return plVideoView.canPause();
        }
        return false;
    }

    /**
     * 进入全屏
     */
    public void enterFullScreen() {
        // The current layout size is saved for exitFullScreen, then the larger screen dimension
        // becomes the width. Example: a reported screen 1536 wide and 2048 high makes the view
        // 2048 by 1536. The overlay is replaced only when it is the vertical type.
        if (CURRENT_SCREEN_MODE == MODE_SCREEN_NORMAL) {
            PLLiveUtil.hideActionBar(mContext);

            int screenWidth = PLLiveUtil.getScreenWidth(mContext);
            int screenHeight = PLLiveUtil.getScreenHeight(mContext);

            LogUtil.e("-----------metrics----------", "heightPixels" + screenWidth);
            LogUtil.e("-----------metrics-----------", "widthPixels" + screenHeight);

            LogUtil.e("-----------PLVideoPlayer------", "enterFullScreen");
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            int height = layoutParams.height;
            int width = layoutParams.width;
            Log.e("mSurfaceView", "width" + width);
            Log.e("mSurfaceView", "height" + height);
            // The saved values may be layout constants such as -1 rather than pixels; they are
            // restored unchanged.
            mPortWidth = width;
            mPortHeight = height;
            if (screenHeight > screenWidth) {
                //横屏
                layoutParams.width = screenHeight;
                layoutParams.height = screenWidth;
            } else {
                layoutParams.width = screenWidth;
                layoutParams.height = screenHeight;
            }
            setLayoutParams(layoutParams);
            if (controller != null && controller instanceof PLLiveVerController) {
                setController(new PlLiveHorController(mContext));
            }
            CURRENT_SCREEN_MODE = MODE_SCREEN_FULLSCREEN;
        }
    }

    /**
     * 点击进入全屏
     */
    public void clickEnterFullScreen() {
        // The orientation change is requested before resizing; without a PLOrientationUtils, only
        // the resize happens.
        if (plOrientationUtils != null) {
            plOrientationUtils.resolveByClick();
        }
        enterFullScreen();
    }

    /**
     * 点击退出全屏
     */
    public void clickExitFullScreen() {
        if (plOrientationUtils != null) {
            plOrientationUtils.backToProtVideo();
        }
        exitFullScreen();
    }

    /**
     * 退出全屏
     */
    public void exitFullScreen() {
        if (CURRENT_SCREEN_MODE == MODE_SCREEN_FULLSCREEN) {
            PLLiveUtil.showActionBar(mContext);
            LogUtil.e("-----------PLVideoPlayer------", "exitFullScreen");
            // Besides showing the action bar, the window's fullscreen flag is cleared.
            PLLiveUtil.scanForActivity(mContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.width = mPortWidth;
            layoutParams.height = mPortHeight;
            setLayoutParams(layoutParams);
            if (controller != null && controller instanceof PlLiveHorController) {
                setController(new PLLiveVerController(mContext));
            }
            CURRENT_SCREEN_MODE = MODE_SCREEN_NORMAL;
        }
    }

    /**
     * 检测返回键
     */
    public boolean onBackPressed() {
        // The return value tells the caller whether playback was stopped: false when the press
        // only left full screen, true after stopping.
        if (CURRENT_SCREEN_MODE == MODE_SCREEN_FULLSCREEN) {
            clickExitFullScreen();
            return false;
        } else {
            stopPlayBack();
            return true;
        }
    }

    /**
     * 重连
     */
    public void reconnect() {
        // Runs on the UI thread through the view's message queue 500 ms later, reloading videoPath
        // as it is at that moment.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                plVideoView.setVideoPath(videoPath);
            }
        }, 500);
    }

    public int getPlayMode() {
        return CURRENT_SCREEN_MODE;
    }

    /**
     * Cached for future controllers and pushed to the current one.
     */
    public void setMemberNum(long memberNum) {
        this.memberNum = memberNum;
        if (controller != null) {
            controller.setMemberNum(memberNum);
        }
    }

    @Override
    public void onCompletion() {
        LogUtil.e("----------PlLivePlayer-----------", "PLMediaPlayer onCompletion!!!");
        controller.onCompletion();
    }

    @Override
    public boolean onError(int errorCode) {
        LogUtil.e("------------PlLivePlayer----------", "PLMediaPlayer onError!!!---errorCode:" + errorCode);
        // Only -3 and -2 trigger a reconnect and return true. Every error still notifies the
        // controller and sets error mode, which later controllers replay until an info event sets
        // playing mode.
        boolean handled;
        switch (errorCode) {
            // 可重连的错误码
            case -3:
            case -2:
                handled = true;
                break;
            default:
                handled = false;
                break;
        }
        if (handled) {
            reconnect();
        }
        controller.onError();
        CURRENT_PLAY_MODE = MODE_PLAY_ERROR;
        return handled;
    }

    @Override
    public void onInfo(int what, int extra) {
        if (what == 3) {
            //开始播放
            controller.onPlaying();
            CURRENT_PLAY_MODE = MODE_PLAY_PLAYING;
        }
    }

    @Override
    public void onPrepared(final int preparedTime) {
        LogUtil.e("-----------PlLivePlayer------------", "PLMediaPlayer onPrepared!!!---preparedTime:" + preparedTime);
        // Playback starts as soon as the stream is prepared, with no further call needed from
        // outside.
        plVideoView.start();
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
    }

}
