/*
 * Builds vertical translate animations for sliding panels, all lasting 300 ms. Callers start them
 * on a view themselves.
 */
package cn.zenmedor.ipad.util;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * 面板滑入滑出的动画
 */
public class AnimationUtils {

    private static final long DURATION = 300;

    /**
     * 从自身下方滑到原位（显示）
     */
    public static TranslateAnimation moveToViewLocation() {
        // Y moves from 1 to 0 of the view's own height, so a 200 px panel starts 200 px below its
        // place and ends in it.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(DURATION);
        return animation;
    }

    /**
     * 从原位滑到自身下方（隐藏）
     */
    public static TranslateAnimation moveToViewBottom() {
        // The view ends one full height down. The view jumps back to its place when the animation
        // ends, unless the caller sets fillAfter or hides it.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        animation.setDuration(DURATION);
        return animation;
    }

    /**
     * 从 fromYDelta 像素处滑入到原位
     */
    public static Animation createInAnimation(Context context, int fromYDelta) {
        // Values are absolute pixels: fromYDelta 300 starts 300 px below, and -300 starts above.
        // The motion slows as it reaches its place.
        TranslateAnimation animation = new TranslateAnimation(0, 0, fromYDelta, 0);
        animation.setDuration(DURATION);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }
}
