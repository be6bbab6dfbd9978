/*
 * Abstract base for the overlays drawn over a live player: it holds the player (set through
 * setPlLivePlayer), a shared Handler, the error view and a shown flag. Any touch that reaches this
 * view calls show(). Subclasses override show() and hide() to toggle their own panel, and use the
 * handler to hide it again after a delay.
 */
package cn.zenmedor.ipad.live.control;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import cn.zenmedor.ipad.live.player.PLLivePlayer;
import cn.zenmedor.ipad.util.LogUtil;

/**
 * 直播播放控制
 */

public abstract class BasePLLiveController extends FrameLayout implements PlLiveController {

    protected Context mContext;
    protected PLLivePlayer plLivePlayer;
    /**
     * 控制器是否已经显示
     */
    protected boolean isControllerShow;
    /**
     * Created while the view is constructed, so it posts to the looper of the constructing thread
     * (the UI thread for inflated views); subclasses post their auto-hide runnable here.
     */
    protected Handler handler = new Handler();
    /**
     * 错误提示View
     */
    protected View mErrorView;

    public BasePLLiveController(@NonNull Context context) {
        super(context);
    }

    public BasePLLiveController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BasePLLiveController(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPlLivePlayer(PLLivePlayer plLivePlayer) {
        this.plLivePlayer = plLivePlayer;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch shows the controls first and then falls through to FrameLayout's normal
        // handling.
        LogUtil.e("---LIVE BasePLLiveController---", "---onCustomTouchEvent()---");
        show();
        return super.onTouchEvent(event);
    }


    /**
     * 展示
     */
    public void show() {
        isControllerShow = true;
    }

    /**
     * 隐藏
     */
    public void hide() {
        isControllerShow = false;
    }

}
