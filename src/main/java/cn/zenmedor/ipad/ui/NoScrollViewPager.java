/*
 * A ViewPager whose finger paging is switched by setNoScroll, and it starts switched off. While
 * off, intercept and touch both return false without calling the superclass, so children keep
 * every touch. setCurrentItem is not overridden and still changes pages.
 */
package cn.zenmedor.ipad.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可以关掉手指滑动翻页的 ViewPager。默认不能滑动，setNoScroll(false) 后恢复滑动；代码里 setCurrentItem 总能翻页。
 */
public class NoScrollViewPager extends ViewPager {

    private boolean noScroll = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !noScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !noScroll && super.onInterceptTouchEvent(ev);
    }
}
