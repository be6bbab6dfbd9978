/*
 * DrawerLayout that lets a touch reach the main content while the end-side drawer is open. On a
 * down event it finds the topmost child under the finger. If that child is the content view
 * (layout gravity NO_GRAVITY) and the END drawer is open, it declines to intercept. All other
 * events go to DrawerLayout's own interception, and any exception thrown there counts as a refusal
 * to intercept.
 */
package cn.zenmedor.ipad.ui;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

public class TestDrawLayout extends DrawerLayout {

    public TestDrawLayout(Context context) {
        super(context);
    }

    public TestDrawLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TestDrawLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                View topChildUnder = findTopChildUnder((int) ev.getX(), (int) ev.getY());
                if (null != topChildUnder && isContentView(topChildUnder) && isDrawerOpen(Gravity.END))
                    return false;
                break;
        }

        // An exception from the default interception is printed and treated as not intercepting,
        // so the event still goes to the children.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    public View findTopChildUnder(int x, int y) {
        final int childCount = getChildCount();
        // Children are scanned from last to first because later children are drawn on top. Bounds
        // include the left and top edges but exclude the right and bottom, so an x equal to
        // getRight() misses that child.
        for (int i = childCount - 1; i >= 0; i--) {
            final View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight()
                    && y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    boolean isContentView(View view) {
        return ((LayoutParams) view.getLayoutParams()).gravity == Gravity.NO_GRAVITY;
    }
}
