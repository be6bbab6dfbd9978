/*
 * Stand-in for InfiniteCycleViewPager's HorizontalInfiniteCycleViewPager
 * (com.gigamole.infinitecycleviewpager): a horizontal ViewPager of the adapter's pages whose
 * neighbours are shown smaller and fainter than the centred page.
 */
package com.gigamole.infinitecycleviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class HorizontalInfiniteCycleViewPager extends ViewPager {

    private static final float MIN_SCALE = 0.8f;

    public HorizontalInfiniteCycleViewPager(Context context) {
        this(context, null);
    }

    public HorizontalInfiniteCycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, (page, position) -> {
            float scale = Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE));
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setAlpha(Math.max(0.5f, 1 - Math.abs(position) / 2));
        });
    }
}
