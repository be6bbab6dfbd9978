/*
 * Turns two quick touch-down events on a view into one double-click callback, using only the event
 * times of ACTION_DOWN.
 */
package cn.zenmedor.ipad.util;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 双击监听：两次按下的间隔不超过系统的双击时间即为双击
 */
public class OnDoubleClickListener implements View.OnTouchListener {

    public interface DoubleClickCallback {
        void onDoubleClick();
    }

    private final DoubleClickCallback callback;
    private long lastDownTime;

    public OnDoubleClickListener(DoubleClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            long now = event.getEventTime();
            // For example, with a 300 ms timeout, downs at 1000 and 1250 fire the callback, while
            // downs at 1000 and 1400 make 1400 the new first tap.
            if (lastDownTime > 0 && now - lastDownTime <= ViewConfiguration.getDoubleTapTimeout()) {
                // Clearing to zero makes the next down start a fresh pair, so three quick taps
                // give one callback, not two.
                lastDownTime = 0;
                if (callback != null) {
                    callback.onDoubleClick();
                }
            } else {
                lastDownTime = now;
            }
        }
        // Returning true consumes every event, so the view's own onTouchEvent and any click
        // listener are skipped.
        return true;
    }
}
