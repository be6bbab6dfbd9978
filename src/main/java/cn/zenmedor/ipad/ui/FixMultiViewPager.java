/*
 * Adds nothing to HackyViewPager and only forwards both constructors, so it pages and catches
 * exceptions exactly as its parent does.
 */
package cn.zenmedor.ipad.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 放图片缩放控件的 ViewPager，与 HackyViewPager 相同：多指缩放时 pointerIndex 越界的
 * IllegalArgumentException 被吞掉，当作这次事件不拦截、不处理。
 */
public class FixMultiViewPager extends HackyViewPager {

    public FixMultiViewPager(Context context) {
        super(context);
    }

    public FixMultiViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
