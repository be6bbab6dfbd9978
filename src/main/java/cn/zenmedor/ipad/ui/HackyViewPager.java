/*
 * Wraps ViewPager's intercept and touch handling so an IllegalArgumentException from either is
 * caught. The event is then treated as neither intercepted nor consumed, and the next event is
 * handled normally.
 */
package cn.zenmedor.ipad.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 放图片缩放控件的 ViewPager。多指缩放时 ViewPager 会因 pointerIndex 越界抛出 IllegalArgumentException，
 * 这里吞掉该异常，当作这次事件不拦截、不处理。
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves this event with the child view.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
