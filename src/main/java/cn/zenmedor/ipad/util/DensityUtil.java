/*
 * Converts between dp and pixels using the screen density, taken either from a context's resources
 * or from the system resources. Also reads the screen size in pixels and in inches.
 */
package cn.zenmedor.ipad.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * dp 与 px 换算、屏幕尺寸
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 11 dp at density 1.5 is
        // 16.5, and 17.0 casts to 17.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dip2px(float dpValue) {
        // This overload needs no context and uses the system resources' density.
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds the same way as dip2px: 17 px at density 1.5 is 11.33, which gives 11.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int px2dip(float pxValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int getDisplayWidthPixels() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHeightPixels() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * 屏幕对角线的英寸数，取整
     */
    public static int getScreenSize(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Inches per side are pixels divided by dpi: 1536/264 and 2048/264 give about 5.82 and
        // 7.76, and the diagonal 9.70 rounds to 10.
        double x = Math.pow(dm.widthPixels / (double) dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / (double) dm.ydpi, 2);
        return (int) Math.round(Math.sqrt(x + y));
    }
}
