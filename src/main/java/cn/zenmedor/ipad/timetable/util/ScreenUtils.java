/*
 * Returns the display width in pixels from the context's current resources.
 */
package cn.zenmedor.ipad.timetable.util;

import android.content.Context;

/**
 * 屏幕尺寸
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
