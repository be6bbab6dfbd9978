/*
 * Portrait overlay for the live player. The constructor inflates the layout, wires the fullscreen
 * button and the pause checkbox to the player, and shows the panel. show() makes the panel visible
 * and restarts a 3-second timer. When the timer fires, hiddenController fades the panel to
 * transparent over 500 ms and then calls hide(), which hides it and restores full opacity. Player
 * callbacks toggle the error view and write the online member count.
 */
package cn.zenmedor.ipad.live.control;

import android.animation.Animator;
import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenmedor.ipad.R;

/**
 * 直播竖屏播放控制
 */

public class PLLiveVerController extends BasePLLiveController {

    private View verMediaControl;
    private TextView tvMemberNum;
    private ImageView mFullScreen;
    private CheckBox cbPlaySwitch;

    private View mContentView;

    public PLLiveVerController(@NonNull Context context) {
        this(context, null);
    }

    public PLLiveVerController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters: initView must find the views before initListener attaches to them, and
     * show() runs last so the first auto-hide timer starts once the panel exists.
     */
    public PLLiveVerController(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
        initListener();
        show();
    }

    private void initView() {
        // Inflates with this as the parent, so the layout is attached as this FrameLayout's child;
        // findViewById below searches that subtree.
        mContentView = View.inflate(mContext, R.layout.layout_live_pl_media_view_ver_control, this);
        verMediaControl = findViewById(R.id.verMediaControl);
        mFullScreen = (ImageView) findViewById(R.id.iv_live_fullscreen);
        mErrorView = findViewById(R.id.live_error_view);
        cbPlaySwitch = (CheckBox) findViewById(R.id.check_live_pause);
        tvMemberNum = (TextView) findViewById(R.id.tv_live_num);
    }

    private void initListener() {
        mFullScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (plLivePlayer != null) {
                    // The fullscreen click acts only when the player is present and reports play
                    // mode 1; otherwise the click is ignored.
                    if (plLivePlayer.getPlayMode() == 1) {
                        plLivePlayer.clickEnterFullScreen();
                    }
                }
            }
        });

        cbPlaySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A checked box means paused: checking pauses the player and unchecking starts it
                // again.
                if (isChecked) {
                    onPause();
                } else {
                    onStart();
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Delegates to the base class, whose onTouchEvent calls show() and so restarts the
        // auto-hide timer.
        return super.onTouchEvent(event);
    }

    @Override
    public void onPause() {
        // Pauses only when the player reports canPause(); otherwise the call does nothing.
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
        // Only cancels a pending auto-hide; the player itself is not touched here.
        if (handler != null) {
            handler.removeCallbacks(hiddenController);
        }
    }

    @Override
    public void onError() {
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
    public void setMemberNum(long memberNum) {
        if (tvMemberNum != null) {
            // The text is the "在线:" prefix followed by the raw count, e.g. 42 gives "在线:42".
            tvMemberNum.setText("在线:" + memberNum);
        }
    }

    @Override
    public void show() {
        super.show();
        verMediaControl.setVisibility(VISIBLE);
        // Removing the pending runnable before posting restarts the timer. With touches at 0 s and
        // 2 s, the fade begins at 5 s, not 3 s.
        handler.removeCallbacks(hiddenController);
        handler.postDelayed(hiddenController, 3000);
    }

    @Override
    public void hide() {
        super.hide();
        // The fade leaves alpha at 0, so it is reset to 1 here; otherwise the next show() would
        // make the panel visible but still transparent.
        verMediaControl.setAlpha(1f);
        verMediaControl.setVisibility(INVISIBLE);
    }

    @Override
    public void onCompletion() {

    }

    /**
     * 隐藏控制器的Runnable
     */
    private Runnable hiddenController = new Runnable() {
        @Override
        public void run() {
            // Fades over 500 ms; only onAnimationEnd acts, calling hide() to finish the
            // transition.
            verMediaControl.animate().alpha(0).setDuration(500).setListener(new Animator.AnimatorListener() {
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
