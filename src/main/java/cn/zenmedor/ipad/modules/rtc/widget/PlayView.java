/*
 * Plays a stream URL in a PLVideoTextureView that fills a black frame. The player is set up for
 * live streaming with a 10 second timeout and cache buffer limits. playUrl stores the URL and sets
 * it as the source, and onPrepared starts playback once the player is ready. Error codes -2 and -3
 * call reconnect, which sets the stored URL again after 500 ms, so a dropped stream keeps being
 * retried for as long as those codes recur. start, pause and stopPlayBack pass straight through to
 * the player.
 */
package cn.zenmedor.ipad.modules.rtc.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import cn.zenmedor.ipad.util.LogUtil;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.zego.zegoavkit2.ZegoStreamExtraPlayInfo;

public class PlayView extends FrameLayout implements PLOnPreparedListener, PLOnErrorListener {
    PLVideoTextureView plVideoTextureView;
    String url;

    public PlayView(@NonNull Context context) {
        this(context, null);
    }

    public PlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setBackgroundColor(Color.BLACK);
        plVideoTextureView = new PLVideoTextureView(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                Gravity.CENTER);
        addView(plVideoTextureView, layoutParams);

        plVideoTextureView.setDisplayAspectRatio(1);
        plVideoTextureView.setOnPreparedListener(this);
        plVideoTextureView.setOnErrorListener(this);

        AVOptions options = new AVOptions();
        options.setInteger("mediacodec", 2);

        // the unit of timeout is ms
        options.setInteger("timeout", 10 * 1000);

        options.setInteger("live-streaming", 1);

        options.setInteger("cache-buffer-duration", 2000);
        options.setInteger("max-cache-buffer-duration", 4000);
        plVideoTextureView.setAVOptions(options);

        ZegoStreamExtraPlayInfo zegoStreamExtraPlayInfo = new ZegoStreamExtraPlayInfo();
        zegoStreamExtraPlayInfo.rtmpUrls = new String[0];
    }

    @Override
    public boolean onError(int i) {
        LogUtil.e("------------PlLivePlayer----------", "PLMediaPlayer onError!!!" + "---errorCode:" + i);
        // Codes -2 and -3 schedule a reconnect and return false; every other code returns true
        // without a reconnect.
        switch (i) {
            case -3:
            case -2:
                // reopen the stream after a short delay
                reconnect();
                return false;
            default:
                return true;
        }
    }

    @Override
    public void onPrepared(int i) {
        // Playback begins only here, after the player reports it is prepared, so setting a path
        // alone never starts playing.
        if (plVideoTextureView != null) {
            plVideoTextureView.start();
        }
    }

    public void playUrl(String url) {
        // The URL is stored before the empty check, so reconnect always reuses the latest value
        // passed here; a null or empty URL leaves the player untouched.
        this.url = url;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        plVideoTextureView.setVideoPath(url);
    }

    public void reconnect() {
        // The reload is posted on this view's handler, so it runs on the UI thread 500 ms later
        // with whatever url holds at that moment.
        postDelayed(() -> {
            plVideoTextureView.setVideoPath(url);
        }, 500);
    }

    public void start() {
        if (plVideoTextureView != null) {
            plVideoTextureView.start();
        }
    }

    public void pause() {
        if (plVideoTextureView != null) {
            // Pauses only when the player reports canPause, so calling this while nothing can be
            // paused has no effect.
            if (plVideoTextureView.canPause()) {
                plVideoTextureView.pause();
            }
        }
    }

    public void stopPlayBack() {
        if (plVideoTextureView != null) {
            plVideoTextureView.stopPlayback();
        }
    }
}
