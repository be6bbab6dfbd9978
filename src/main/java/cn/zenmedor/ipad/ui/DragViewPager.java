/*
 * Lets the current picture be dragged down out of a paged image viewer while normal horizontal
 * paging keeps working. onInterceptTouchEvent records the down point and takes over the gesture
 * once one finger moves down past the touch slop, and more down than sideways. onTouchEvent then
 * moves and shrinks the view given to setCurrentShowView. On release it either reports
 * onPictureRelease, or animates the view back and reports reset. dispatchTouchEvent sees every
 * event first, and reports onPictureClick for an up with no movement beyond the slop. A drag never
 * starts while the current view is null, so setCurrentShowView must be called for each page shown.
 */
package cn.zenmedor.ipad.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 看大图的 ViewPager：左右滑动翻页；当前页的图片（setCurrentShowView）可以往下拖，
 * 松手时拖得够远报告 onPictureRelease，否则弹回并报告 reset；没有移动的单击报告 onPictureClick。
 */
public class DragViewPager extends ViewPager {

    public interface IAnimClose {
        void onPictureClick();

        void onPictureRelease(View view);

        void reset();

        /**
         * 拖动开始时调用，可在这里隐藏按钮，松手复位时 reset 再恢复
         */
        void move();
    }

    /**
     * 往下拖动超过这个距离（像素）松手就关闭。
     */
    private static final int MAX_TRANSLATE_Y = 500;

    private IAnimClose iAnimClose;
    private View currentShowView;
    /**
     * The system touch slop in pixels. Movement at or below it counts neither as a drag nor as
     * moved.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * Set only by onInterceptTouchEvent, and cleared on down, up or cancel. While it is true,
     * onTouchEvent handles events itself instead of paging.
     */
    private boolean dragging;
    private boolean moved;

    public DragViewPager(Context context) {
        this(context, null);
    }

    public DragViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setIAnimClose(IAnimClose iAnimClose) {
        this.iAnimClose = iAnimClose;
    }

    public void setCurrentShowView(View currentShowView) {
        this.currentShowView = currentShowView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                dragging = false;
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - downX;
                float dy = ev.getRawY() - downY;
                // Example: with a slop of 16, moving 40 down and 10 sideways starts the drag,
                // while 40 down and 50 sideways stays with paging. A second finger never starts
                // it.
                if (currentShowView != null && ev.getPointerCount() == 1 && dy > touchSlop && dy > Math.abs(dx)) {
                    dragging = true;
                    if (iAnimClose != null) {
                        iAnimClose.move();
                    }
                    // Returning true takes the gesture from the child, so the later events of this
                    // gesture reach onTouchEvent.
                    return true;
                }
                break;
            default:
                break;
        }
        // An IllegalArgumentException from the superclass is caught, and the event counts as not
        // intercepted.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && (Math.abs(ev.getRawX() - downX) > touchSlop || Math.abs(ev.getRawY() - downY) > touchSlop)) {
            moved = true;
        }
        // moved is updated above on every move before this check, so any move beyond the slop on
        // either axis rules out a click.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && !moved && !dragging && iAnimClose != null) {
            iAnimClose.onPictureClick();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            try {
                return super.onTouchEvent(ev);
            } catch (IllegalArgumentException e) {
                return false;
            }
        }
        float dx = ev.getRawX() - downX;
        // Upward movement is clamped to zero, so the picture only ever moves down from where it
        // started, though it can still shift sideways.
        float dy = Math.max(0, ev.getRawY() - downY);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The scale shrinks linearly with the downward distance and never goes below half.
                // Dragging a quarter of the pager height gives 0.75.
                float scale = Math.max(0.5f, 1 - dy / getHeight());
                currentShowView.setTranslationX(dx);
                currentShowView.setTranslationY(dy);
                currentShowView.setScaleX(scale);
                currentShowView.setScaleY(scale);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Example: a release 600 pixels down closes, and a release 300 down animates back
                // over 200 ms. Without a listener the view always springs back.
                if (dy > MAX_TRANSLATE_Y && iAnimClose != null) {
                    iAnimClose.onPictureRelease(currentShowView);
                } else {
                    currentShowView.animate().translationX(0).translationY(0).scaleX(1).scaleY(1).setDuration(200).start();
                    if (iAnimClose != null) {
                        iAnimClose.reset();
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }
}
