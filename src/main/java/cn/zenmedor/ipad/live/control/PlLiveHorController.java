/*
 * Landscape (fullscreen) overlay for the live player, built the same way as the portrait one. The
 * constructor inflates the layout, wires the back button and the pause checkbox, and calls show().
 * show() starts a 3-second timer whose runnable fades the panel out over 500 ms and then calls
 * hide(). The back button asks the player to leave fullscreen. Error and playing callbacks toggle
 * the error view, while completion and member count are ignored in this layout.
 */
package cn.zenmedor.ipad.live.control;

import android.animation.Animator;
import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenmedor.ipad.R;

/**
 * 直播横屏播放控制
 */

public class PlLiveHorController extends BasePLLiveController {

    private View horMediaControl;
    private TextView tvDesc;
    private CheckBox cbPlaySwitch;
    private ImageView ivBack;

    private View mContentView;

    public PlLiveHorController(@NonNull Context context) {
        this(context, null);
    }

    public PlLiveHorController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must run before initListener, because the listeners attach to the views it finds;
     * show() runs last to start the first auto-hide timer.
     */
    public PlLiveHorController(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
        initListener();
        show();
    }

    private void initView() {
        // The layout is attached to this view, and the lookups below search within it.
        mContentView = View.inflate(mContext, R.layout.layout_live_pl_media_view_hor_control, this);
        horMediaControl = findViewById(R.id.horMediaControl);
        ivBack = (ImageView) findViewById(R.id.iv_live_back);
        tvDesc = (TextView) findViewById(R.id.tv_live_desc);
        cbPlaySwitch = (CheckBox) findViewById(R.id.cb_player_switch);
        mErrorView = findViewById(R.id.live_error_view);
    }

    private void initListener() {
        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (plLivePlayer != null) {
                    // Back exits fullscreen only while the player reports play mode 2; in any
                    // other mode the click does nothing.
                    if (plLivePlayer.getPlayMode() == 2) {
                        plLivePlayer.clickExitFullScreen();
                    }
                }
            }
        });

        cbPlaySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked maps to pause and unchecked to start, as in the portrait overlay.
                if (isChecked) {
                    onPause();
                } else {
                    onStart();
                }
            }
        });
    }

    @Override
    public void onPause() {
        // Pausing is skipped when there is no player or it reports it cannot pause.
        if (plLivePlayer != null && plLivePlayer.canPause()) {
            plLivePlayer.pause();
        }
    }

    @Override
    public void onStart() {
        if (plLivePlayer != null) {
            plLivePlayer.start();
        }
    }

    @Override
    public void stopPlayBack() {
        // Cancels only the scheduled fade; playback is left running.
        if (handler != null) {
            handler.removeCallbacks(hiddenController);
        }
    }

    @Override
    public void onError() {
        // Shows the error view; onPlaying hides it again once playback resumes.
        if (mErrorView != null) {
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPlaying() {
        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCompletion() {

    }

    @Override
    public void setMemberNum(long memberNum) {

    }

    @Override
    public void show() {
        super.show();
        horMediaControl.setVisibility(VISIBLE);
        // Cancelling first means each show() pushes the fade to 3 s after the latest call instead
        // of stacking several runnables.
        handler.removeCallbacks(hiddenController);
        handler.postDelayed(hiddenController, 3000);
    }

    @Override
    public void hide() {
        super.hide();
        // Opacity is restored after the fade so a later show() is visible again.
        horMediaControl.setAlpha(1f);
        horMediaControl.setVisibility(INVISIBLE);
    }

    /**
     * Posted by show() and cancelled by show() and stopPlayBack(). When it runs, it fades the
     * panel and hides it at the end of the animation.
     */
    private Runnable hiddenController = new Runnable() {
        @Override
        public void run() {
            horMediaControl.animate().alpha(0).setDuration(500).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    hide();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).start();
        }
    };
}
