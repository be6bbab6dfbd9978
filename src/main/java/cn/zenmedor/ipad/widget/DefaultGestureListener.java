/*
 * Gesture callbacks that keep one boolean flag, flipped on each long press and readable through
 * isDouble. A fling goes straight to the default handler, and every other gesture keeps
 * SimpleOnGestureListener's defaults.
 */
package cn.zenmedor.ipad.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class DefaultGestureListener extends GestureDetector.SimpleOnGestureListener {

    private boolean isDouble = false;

    @Override
    public void onLongPress(MotionEvent e) {
        isDouble = !isDouble;
        setDouble(isDouble);
        super.onLongPress(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    public boolean isDouble() {
        return isDouble;
    }

    public void setDouble(boolean aDouble) {
        isDouble = aDouble;
    }
}
