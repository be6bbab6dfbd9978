/*
 * Stand-in for magic-viewpager's AlphaPageTransformer (com.zhy.magicviewpager.transformer): pages
 * away from the centre fade, down to MIN_ALPHA.
 */
package com.zhy.magicviewpager.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class AlphaPageTransformer implements ViewPager.PageTransformer {

    /**
     * Fixed here, whereas the library's constructors can set another minimum alpha.
     */
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        float distance = Math.min(1f, Math.abs(position));
        page.setAlpha(1f - distance * (1f - MIN_ALPHA));
    }
}
