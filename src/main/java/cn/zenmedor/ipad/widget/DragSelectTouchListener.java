/*
 * Lets a RecyclerView select a range of rows by dragging once a caller has started it with
 * startDragSelection. While active, it intercepts touch moves, maps the finger to the adapter row
 * under it, and reports only the rows that enter or leave the start-to-current range. Near the top
 * or bottom edge it starts a per-frame scroll loop that keeps extending the range. UP or CANCEL
 * stops scrolling and ends the selection.
 */
package cn.zenmedor.ipad.widget;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

/**
 * 列表里拖动多选：startDragSelection 从某一行开始，之后手指划过的行（起点到当前行）交给 OnDragSelectListener，
 * 手指靠近列表上下边缘时列表跟着滚动，松手结束。
 */
public class DragSelectTouchListener implements RecyclerView.OnItemTouchListener {

    public interface OnDragSelectListener {
        /**
         * @param start    起点行
         * @param selected 起点行要成为的状态，null 时由监听方决定
         */
        void onSelectionStarted(int start, Boolean selected);

        /**
         * start 到 end（含）这些行进入（isSelected 为 true）或离开（false）拖动范围。
         */
        void onSelectChange(int start, int end, boolean isSelected);

        void onSelectionFinished(int end);
    }

    /**
     * Fraction of the list height at each edge that triggers auto-scroll, and the pixels scrolled
     * per animation frame.
     */
    private static final float AUTO_SCROLL_AREA = 0.15f;
    private static final int AUTO_SCROLL_STEP = 20;

    private OnDragSelectListener selectListener;
    private boolean active;
    /**
     * start is the anchor row and end the last row reported; the selected range is always from the
     * lower to the higher of the two.
     */
    private int start = RecyclerView.NO_POSITION;
    private int end = RecyclerView.NO_POSITION;
    private RecyclerView recyclerView;
    private int scrollStep;
    /**
     * Last finger position, reused by the scroll loop so the range keeps growing while the finger
     * holds still.
     */
    private float lastX;
    private float lastY;

    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            // Stops on its own once scrollStep returns to 0; otherwise re-posts each frame,
            // scrolling and re-reading the row under the finger.
            if (recyclerView != null && scrollStep != 0) {
                recyclerView.scrollBy(0, scrollStep);
                updateEnd(lastX, lastY);
                recyclerView.postOnAnimation(this);
            }
        }
    };

    public DragSelectTouchListener withSelectListener(OnDragSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    public void startDragSelection(int position, Boolean selected) {
        // Only sets state; the drag is driven by later touch events, and the RecyclerView
        // reference is filled in by onInterceptTouchEvent.
        active = true;
        start = position;
        end = position;
        if (selectListener != null) {
            selectListener.onSelectionStarted(position, selected);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        recyclerView = rv;
        // DOWN is never taken, so a fresh gesture starts normally; once active, moves are claimed
        // and routed to onTouchEvent.
        return active && e.getActionMasked() != MotionEvent.ACTION_DOWN;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (!active) {
            return;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                lastX = e.getX();
                lastY = e.getY();
                updateEnd(lastX, lastY);
                float area = rv.getHeight() * AUTO_SCROLL_AREA;
                // With a 1000 px list the area is 150 px: y below 150 scrolls up by 20, above 850
                // scrolls down by 20, otherwise 0.
                int step = lastY < area ? -AUTO_SCROLL_STEP : lastY > rv.getHeight() - area ? AUTO_SCROLL_STEP : 0;
                // The loop is reposted only when the direction changes, so steady moves inside an
                // edge do not start duplicate loops.
                if (step != scrollStep) {
                    scrollStep = step;
                    rv.removeCallbacks(autoScroll);
                    if (step != 0) {
                        rv.postOnAnimation(autoScroll);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                rv.removeCallbacks(autoScroll);
                scrollStep = 0;
                active = false;
                if (selectListener != null) {
                    selectListener.onSelectionFinished(end);
                }
                break;
            default:
                break;
        }
    }

    private void updateEnd(float x, float y) {
        View child = recyclerView.findChildViewUnder(x, y);
        if (child == null) {
            return;
        }
        int position = recyclerView.getChildAdapterPosition(child);
        // Skips gaps between rows, unbound rows and a row already reported, so each change is
        // reported once.
        if (position == RecyclerView.NO_POSITION || position == end || selectListener == null) {
            return;
        }
        int oldLow = Math.min(start, end);
        int oldHigh = Math.max(start, end);
        int newLow = Math.min(start, position);
        int newHigh = Math.max(start, position);
        // Only the difference between the old and new range is reported: start 5, end 5, move to 8
        // gives (6, 8, true); then moving to 3 gives (3, 4, true) and (6, 8, false).
        if (newLow < oldLow) {
            selectListener.onSelectChange(newLow, oldLow - 1, true);
        } else if (newLow > oldLow) {
            selectListener.onSelectChange(oldLow, newLow - 1, false);
        }
        if (newHigh > oldHigh) {
            selectListener.onSelectChange(oldHigh + 1, newHigh, true);
        } else if (newHigh < oldHigh) {
            selectListener.onSelectChange(newHigh + 1, oldHigh, false);
        }
        end = position;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
