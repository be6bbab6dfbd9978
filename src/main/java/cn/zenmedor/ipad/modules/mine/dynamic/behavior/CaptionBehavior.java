/*
 * Collapses a title view, found by the id layout_title, together with the child this behavior is
 * attached to inside a CoordinatorLayout, using only translationY. On layout the title is pushed
 * down by its own height and the child by twice that, or both go back to the offsets saved by the
 * last scroll. Upward pre-scrolls slide them up and consume the distance, and downward unconsumed
 * scrolls slide them back down. titleTranslationY and childTranslationY are updated as they move,
 * so a relayout keeps the position, and the listener is told when the title reaches the top,
 * leaves it, or ends a downward pull below its height.
 */
package cn.zenmedor.ipad.modules.mine.dynamic.behavior;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

import cn.zenmedor.ipad.R;

public class CaptionBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * Looked up again on every layout pass; while it is null the scroll callbacks move nothing.
     */
    private View titleView;
    private CaptionBehaviorListener captionBehaviorListener;
    /**
     * 标题View 的高度
     */
    private int titleViewHeight;
    /**
     * -1 means no scroll has stored an offset yet, so onLayoutChild applies the starting offsets
     * instead.
     */
    private float titleTranslationY = -1;
    private float childTranslationY = -1;

    /**
     * Direction of the latest scroll step; it is never cleared, and onStopNestedScroll reads it.
     */
    private MoveType moveType;

    public void setCaptionBehaviorListener(CaptionBehaviorListener captionBehaviorListener) {
        this.captionBehaviorListener = captionBehaviorListener;
    }

    enum MoveType {
        MOVE_UP,
        MOVE_DOWN
    }

    public CaptionBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        titleView = parent.findViewById(R.id.layout_title);
        // Reset first so that a missing title leaves the height at 0.
        titleViewHeight = 0;
        if (titleView != null) {
            if (titleTranslationY >= 0) {
                titleViewHeight = titleView.getMeasuredHeight();
                titleView.setTranslationY(titleTranslationY);
                child.setTranslationY(childTranslationY);
            } else {
                // First layout with a height of 100: the title sits at 100 and the child at 200,
                // just below the shifted title.
                titleViewHeight = titleView.getMeasuredHeight();
                titleView.setTranslationY(titleViewHeight);
                child.setTranslationY(titleViewHeight * 2);
            }
        }
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes, int type) {
        // Accepts any scroll whose axes are exactly vertical.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL || super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View abl, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // Downward drags pass through untouched here and are handled in onNestedScroll from the
        // unconsumed part.
        if (dy < 0) {
            return;
        }
        moveType = MoveType.MOVE_UP;
        if (titleView != null) {
            // dy / 2 is integer division, so the title moves half the finger distance rounded
            // toward zero: dy 5 takes 95 to 93, while all of dy is consumed.
            float compute = titleView.getTranslationY() - dy / 2;
            if (compute > 0) {
                titleView.setTranslationY(titleView.getTranslationY() - dy / 2);
                abl.setTranslationY(abl.getTranslationY() - dy / 2);
                consumed[1] = dy;

                titleTranslationY = titleView.getTranslationY();
                childTranslationY = abl.getTranslationY();
            } else {
                //刚好移走 完整
                if (compute <= 0) {

                    // Runs on every upward step once the title has reached 0, not only the first
                    // one.
                    if (captionBehaviorListener != null) {
                        captionBehaviorListener.onMoveToTop();
                    }

                    titleView.setTranslationY(0);
                    titleTranslationY = 0;
                    if (abl.getTranslationY() > 0) {
                        // The child may pass below 0 in this step; the next step finds it not
                        // above 0 and pins it at 0.
                        abl.setTranslationY(abl.getTranslationY() - dy);
                        consumed[1] = dy;

                        childTranslationY = abl.getTranslationY();
                    } else {
                        abl.setTranslationY(0);
                        childTranslationY = 0;

                        // The child's own scroll takes the whole dy, so the target does not
                        // scroll by it a second time.
                        abl.scrollBy(0, dy);
                        consumed[1] = dy;
                    }
                }
            }
        }
        super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed, type);
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View abl, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (dyUnconsumed >= 0) {
            return;
        }
        moveType = MoveType.MOVE_DOWN;
        if (titleView != null) {
            // dyUnconsumed is negative here, so compute lies below the current title offset: -9
            // halves to -4 and adds 4.
            float compute = titleView.getTranslationY() - dyUnconsumed / 2;
            // Non-touch steps, such as flings, move only the child and stop it at titleViewHeight;
            // they never move the title or call the listener.
            if (type != ViewCompat.TYPE_TOUCH) {
                if (abl.getTranslationY() - dyUnconsumed / 2 < titleViewHeight) {
                    abl.setTranslationY(abl.getTranslationY() - dyUnconsumed / 2);

                    childTranslationY = abl.getTranslationY();
                }
                // Clamps the last step: with height 100, the child at 98 and dyUnconsumed -10, the
                // next value would be 103, so the child is set to 100.
                if (abl.getTranslationY() < titleViewHeight) {
                    if (abl.getTranslationY() - dyUnconsumed / 2 >= titleViewHeight) {
                        abl.setTranslationY(titleViewHeight);

                        childTranslationY = titleViewHeight;
                    }
                }
            } else {

                //还未滑动到刚好完整显示
                if (abl.getTranslationY() - dyUnconsumed / 2 < titleViewHeight) {
                    abl.setTranslationY(abl.getTranslationY() - dyUnconsumed / 2);

                    childTranslationY = abl.getTranslationY();
                } else {
                    //刚好滑动到 完整
                    if (captionBehaviorListener != null) {
                        captionBehaviorListener.onLeaveToTop();
                    }

                    // Keeps the child one title height below the title: a title at 0 with
                    // dyUnconsumed -20 gives a title at 10 and a child at 110.
                    float y = titleView.getTranslationY() - dyUnconsumed / 2 + titleViewHeight;
                    titleView.setTranslationY(compute);
                    abl.setTranslationY(y);

                    titleTranslationY = titleView.getTranslationY();
                    childTranslationY = abl.getTranslationY();
                }
            }
        }
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View abl, @NonNull View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
        if (moveType != null) {
            if (MoveType.MOVE_DOWN == moveType) {
                // onFinish fires only when the latest step was downward and the title ended lower
                // than its own height.
                if (titleView != null && titleView.getTranslationY() > titleViewHeight) {
                    if (captionBehaviorListener != null) {
                        captionBehaviorListener.onFinish();
                    }
                }
            }
        }
    }

}
