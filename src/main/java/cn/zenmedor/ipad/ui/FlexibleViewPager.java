/*
 * Detects an extra pull past either end of the pages when the finger lifts. dispatchTouchEvent
 * stores the x of the down event. On up it compares the horizontal distance with TRIGGER_DISTANCE,
 * using the adapter's page count and the current item to tell which end is showing. Every event is
 * still passed on to normal paging.
 */
package cn.zenmedor.ipad.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 两头可以再拉的 ViewPager：在第一页继续往右拉够远松手报告 onRefresh，在最后一页继续往左拉够远松手报告 onLoadMore。
 */
public class FlexibleViewPager extends ViewPager {

    public interface OnRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * 拉过头这个距离（像素）才算数。
     */
    private static final int TRIGGER_DISTANCE = 150;

    private OnRefreshListener onRefreshListener;
    private float downX;

    public FlexibleViewPager(Context context) {
        super(context);
    }

    public FlexibleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                // With no adapter the count is 0, and neither callback fires.
                int count = getAdapter() == null ? 0 : getAdapter().getCount();
                if (onRefreshListener != null && count > 0) {
                    // Example: on page 0, a down at x 100 and an up at x 300 give dx 200, which
                    // exceeds 150, so onRefresh is called. With a single page, a leftward pull of
                    // the same size calls onLoadMore, because that page is also the last one.
                    if (getCurrentItem() == 0 && dx > TRIGGER_DISTANCE) {
                        onRefreshListener.onRefresh();
                    } else if (getCurrentItem() == count - 1 && -dx > TRIGGER_DISTANCE) {
                        onRefreshListener.onLoadMore();
                    }
                }
                break;
            default:
                break;
        }
        // An IllegalArgumentException from the superclass is caught, and the event is reported as
        // unhandled.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
