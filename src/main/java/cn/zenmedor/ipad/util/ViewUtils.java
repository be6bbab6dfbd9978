/*
 * Measures views and tests whether a screen point lies inside one.
 */
package cn.zenmedor.ipad.util;

import android.view.View;

/**
 * 控件尺寸与触点判断
 */
public class ViewUtils {

    /**
     * 未布局的控件先按内容测量，再取高度
     */
    public static int getViewMeasuredHeight(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // UNSPECIFIED lets the view take its full content height, and this call replaces any
        // measured size left from layout.
        view.measure(spec, spec);
        return view.getMeasuredHeight();
    }

    /**
     * 屏幕坐标 (x, y) 是否落在控件上
     */
    public static boolean isTouchPointInView(View view, float x, float y) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        // Bounds are inclusive and use the measured size: a view at (100, 200) measured 50 x 40
        // accepts x from 100 to 150 and y from 200 to 240.
        return y >= top && y <= top + view.getMeasuredHeight() && x >= left && x <= left + view.getMeasuredWidth();
    }
}
