/*
 * Zoomable image that adds a drag-down-to-dismiss gesture on top of PhotoView. While the image is
 * at base scale and touched by one finger, dispatchTouchEvent follows the gesture in raw screen
 * coordinates. A mostly downward move past the touch slop starts a drag that moves and shrinks the
 * view, and on release the view either reports onExit or animates back. Zoomed or multi-finger
 * input goes straight to PhotoView.
 */
package cn.zenmedor.ipad.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import uk.co.senab.photoview.PhotoView;

/**
 * 可缩放的图片，没有放大时可以用手指往下拖：松手时拖得够远就报告退出（onExit），否则弹回原处；
 * 没有移动的单击报告 onTap。
 */
public class DragPhotoView extends PhotoView {

    public interface OnTapListener {
        void onTap(DragPhotoView view);
    }

    public interface OnExitListener {
        /**
         * @param x 松手时横向移动的距离
         * @param y 松手时纵向移动的距离
         * @param w 图片控件的宽
         * @param h 图片控件的高
         */
        void onExit(DragPhotoView view, float x, float y, float w, float h);
    }

    /**
     * 往下拖动超过这个距离（像素）松手就退出。
     */
    private static final int MAX_TRANSLATE_Y = 500;

    private OnTapListener onTapListener;
    private OnExitListener onExitListener;
    private final int touchSlop;
    private float downX;
    private float downY;
    private float translateX;
    private float translateY;
    private boolean dragging;
    private boolean moved;

    public DragPhotoView(Context context) {
        this(context, null);
    }

    public DragPhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragPhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnTapListener(OnTapListener onTapListener) {
        this.onTapListener = onTapListener;
    }

    public void setOnExitListener(OnExitListener onExitListener) {
        this.onExitListener = onExitListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Above 1.01, a small tolerance over scale 1, or with two fingers, PhotoView handles pinch
        // and pan unchanged.
        if (getScale() > 1.01f || event.getPointerCount() > 1) {
            dragging = false;
            return super.dispatchTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are used because the view itself moves while dragging, which
                // would shift view-relative positions.
                downX = event.getRawX();
                downY = event.getRawY();
                dragging = false;
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    moved = true;
                }
                // A drag starts only for a downward move larger than both the slop and the
                // horizontal move, so sideways swipes are left to the parent.
                if (!dragging && dy > touchSlop && dy > Math.abs(dx)) {
                    dragging = true;
                    // Stops the parent from intercepting the rest of this gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    translateX = dx;
                    translateY = Math.max(0, dy);
                    // The view shrinks with distance but never below half size: dragging 300 px on
                    // a 1200 px view gives 0.75, and 600 px or more gives 0.5.
                    float scale = Math.max(0.5f, 1 - translateY / getHeight());
                    setTranslationX(translateX);
                    setTranslationY(translateY);
                    setScaleX(scale);
                    setScaleY(scale);
                    // Drag moves are consumed here and never passed to PhotoView.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (translateY > MAX_TRANSLATE_Y && onExitListener != null) {
                        // Passes the on-screen size after shrinking, so a 1000 px wide view at
                        // scale 0.5 reports 500.
                        onExitListener.onExit(this, translateX, translateY, getWidth() * getScaleX(), getHeight() * getScaleY());
                    } else {
                        animate().translationX(0).translationY(0).scaleX(1).scaleY(1).setDuration(200).start();
                    }
                    return true;
                }
                // A tap is reported only for a release with no move beyond the slop, and the event
                // still reaches PhotoView afterwards.
                if (!moved && event.getActionMasked() == MotionEvent.ACTION_UP && onTapListener != null) {
                    onTapListener.onTap(this);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }
}
