/*
 * Lets a two-or-more-finger gesture reach the pager's own intercept logic even after a child has
 * asked the pager not to intercept. The flag is lifted for that one dispatch and then restored.
 */
package cn.zenmedor.ipad.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 多点触控时临时允许拦截触摸事件的ViewPager.
 */
public class MTouchViewPager extends ViewPager {
    private boolean mIsDisallowIntercept = false;
    public MTouchViewPager(Context context) {
        super(context);
    }

    public MTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean intercept) {
        // Records the latest request so dispatchTouchEvent knows whether a child has locked
        // interception.
        mIsDisallowIntercept = intercept;
        super.requestDisallowInterceptTouchEvent(intercept);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getPointerCount() > 1 && mIsDisallowIntercept) {
            // These calls go through this override, so the flag becomes false for the dispatch and
            // is set back to true afterwards, leaving the child's request in place.
            requestDisallowInterceptTouchEvent(false);
            boolean handled = super.dispatchTouchEvent(ev);
            requestDisallowInterceptTouchEvent(true);
            return handled;
        } else {
            return super.dispatchTouchEvent(ev);
        }

    }
}
