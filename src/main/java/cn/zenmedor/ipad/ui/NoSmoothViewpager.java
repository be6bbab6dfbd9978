/*
 * Keeps normal finger paging, but makes the one-argument setCurrentItem jump without animation.
 * The two-argument form is unchanged.
 */
package cn.zenmedor.ipad.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 代码切换页面时不带滑动动画的 ViewPager（直接跳到目标页），手指滑动照常。
 */
public class NoSmoothViewpager extends ViewPager {

    public NoSmoothViewpager(Context context) {
        super(context);
    }

    public NoSmoothViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }
}
