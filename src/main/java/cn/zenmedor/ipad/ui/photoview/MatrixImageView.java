/*
 * A zoomable PhotoView that reports the screen position of every touch-down to a listener. When
 * locked, it turns off zoom and refuses touch events, so they go to the views behind it.
 */
package cn.zenmedor.ipad.ui.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import uk.co.senab.photoview.PhotoView;

/**
 * 3D 图片的显示控件：可缩放、拖动，按下时把按下的坐标报给页面（页面据此左右拖动换角度）。
 * 锁定后图片保持当前的缩放和位置，触摸不再由本控件处理，交给页面。
 */
public class MatrixImageView extends PhotoView {

    public interface OnActionDownListener {
        void onActionDown(float x, float y);
    }

    private OnActionDownListener onActionDownListener;
    private boolean lock;

    public MatrixImageView(Context context) {
        super(context);
    }

    public MatrixImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MatrixImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnActionDownListener(OnActionDownListener onActionDownListener) {
        this.onActionDownListener = onActionDownListener;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
        // Unlocking always turns zoom back on, even if it had been switched off elsewhere.
        setZoomable(!lock);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The down position is reported even while locked, in raw screen coordinates, so the
        // listener sees where each gesture began.
        if (event.getAction() == MotionEvent.ACTION_DOWN && onActionDownListener != null) {
            onActionDownListener.onActionDown(event.getRawX(), event.getRawY());
        }
        if (lock) {
            // Returning false at the down event rejects the whole gesture, so the rest of its
            // events are not sent to this view.
            return false;
        }
        return super.dispatchTouchEvent(event);
    }
}
