/*
 * A ViewPager that never handles or intercepts touches, so only code changes the page. The
 * one-argument setCurrentItem jumps straight to the page without the scrolling animation.
 */
package cn.zenmedor.ipad.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能用手指滑动翻页的 ViewPager，只由代码 setCurrentItem 切换页面（不带滑动动画）。
 */
public class NoSlideViewpager extends ViewPager {

    public NoSlideViewpager(Context context) {
        super(context);
    }

    public NoSlideViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }
}
