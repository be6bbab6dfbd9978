package cn.zenmedor.ipad.widget.behavior;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * AppBarLayout 的下拉放大：AppBarLayout 已经完全展开时继续往下拉，头部第一个子 View 跟着放大，
 * 拉的比例（0 到 1）报给 onProgressChangeListener；松手后弹回，弹回过程中 isRuning 为 true。
 * 布局里用 app:layout_behavior 指定本类。
 */
public class AppBarLayoutOverScrollViewBehavior extends AppBarLayout.Behavior {

    public interface onProgressChangeListener {
        void onProgressChange(float currentProgressPercent, boolean isRuning);
    }

    private static final float MAX_OVER_SCROLL = 500f;
    private static final float MAX_SCALE = 0.3f;

    private onProgressChangeListener onProgressChangeListener;
    private float overScroll;
    private ValueAnimator recoverAnimator;

    public AppBarLayoutOverScrollViewBehavior() {
    }

    public AppBarLayoutOverScrollViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnProgressChangeListener(onProgressChangeListener onProgressChangeListener) {
        this.onProgressChangeListener = onProgressChangeListener;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View target,
                                  int dx, int dy, @NonNull int[] consumed, int type) {
        if (type == ViewCompat.TYPE_TOUCH && getTopAndBottomOffset() >= 0
                && ((dy < 0 && !target.canScrollVertically(-1)) || (dy > 0 && overScroll > 0))) {
            if (recoverAnimator != null) {
                recoverAnimator.cancel();
            }
            float before = overScroll;
            overScroll = Math.max(0, Math.min(MAX_OVER_SCROLL, overScroll - dy));
            consumed[1] = (int) (before - overScroll);
            apply(child, false);
            if (consumed[1] != 0 || dy < 0) {
                return;
            }
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull final AppBarLayout abl, @NonNull View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
        if (overScroll > 0) {
            recoverAnimator = ValueAnimator.ofFloat(overScroll, 0);
            recoverAnimator.setDuration(200);
            recoverAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    overScroll = (float) animation.getAnimatedValue();
                    apply(abl, true);
                }
            });
            recoverAnimator.start();
        }
    }

    private void apply(AppBarLayout appBarLayout, boolean running) {
        float percent = overScroll / MAX_OVER_SCROLL;
        if (appBarLayout.getChildCount() > 0) {
            View zoomView = appBarLayout.getChildAt(0);
            float scale = 1 + MAX_SCALE * percent;
            zoomView.setPivotY(0);
            zoomView.setScaleX(scale);
            zoomView.setScaleY(scale);
        }
        if (onProgressChangeListener != null) {
            onProgressChangeListener.onProgressChange(percent, running);
        }
    }
}
