/*
 * Extends the zoomable image view from the PhotoView library to report where on the screen each
 * touch begins. On every down, dispatchTouchEvent calls the listener with raw screen coordinates
 * before zooming and panning get the event. The listener never changes how the event is handled.
 */
package cn.zenmedor.ipad.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import uk.co.senab.photoview.PhotoView;

/**
 * 可缩放的图片控件，按下时把按下的屏幕坐标报给页面。
 */
public class MyPhotoView extends PhotoView {

    public interface OnActionDownListener {
        void onActionDown(float x, float y);
    }

    private OnActionDownListener onActionDownListener;

    public MyPhotoView(Context context) {
        super(context);
    }

    public MyPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyPhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnActionDownListener(OnActionDownListener onActionDownListener) {
        this.onActionDownListener = onActionDownListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the first finger of a gesture arrives as ACTION_DOWN. Later fingers are not
        // reported.
        if (event.getAction() == MotionEvent.ACTION_DOWN && onActionDownListener != null) {
            onActionDownListener.onActionDown(event.getRawX(), event.getRawY());
        }
        return super.dispatchTouchEvent(event);
    }
}
