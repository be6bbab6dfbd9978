/*
 * Stand-in for magic-viewpager's ScaleInTransformer (com.zhy.magicviewpager.transformer): pages
 * away from the centre shrink, down to MIN_SCALE, towards their inner edge.
 */
package com.zhy.magicviewpager.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ScaleInTransformer implements ViewPager.PageTransformer {

    /**
     * Fixed here, whereas the library's constructors can set another minimum scale.
     */
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        float distance = Math.min(1f, Math.abs(position));
        float scale = 1f - distance * (1f - MIN_SCALE);
        page.setPivotY(page.getHeight() / 2f);
        page.setPivotX(position < 0 ? page.getWidth() : position > 0 ? 0 : page.getWidth() / 2f);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
