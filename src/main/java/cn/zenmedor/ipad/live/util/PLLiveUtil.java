/*
 * Static helpers for a full-screen live player. Finding the hosting Activity and hiding or showing
 * the action bar are delegated to NiceUtil, and the screen width and height come from shared
 * display metrics.
 */
package cn.zenmedor.ipad.live.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import cn.zenmedor.ipad.video.NiceUtil;

/**
 * 直播播放器（PLLivePlayer）全屏时用的小工具：找到所在的 Activity、隐藏/恢复标题栏和状态栏、
 * 取屏幕宽高（像素）
 */
public class PLLiveUtil {

    public static Activity scanForActivity(Context context) {
        return NiceUtil.scanForActivity(context);
    }

    public static void hideActionBar(Context context) {
        NiceUtil.hideActionBar(context);
    }

    public static void showActionBar(Context context) {
        NiceUtil.showActionBar(context);
    }

    public static int getScreenWidth(Context context) {
        return displayMetrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return displayMetrics(context).heightPixels;
    }

    /**
     * 所在 Activity 窗口的实际尺寸，找不到 Activity 时用资源里的尺寸
     */
    private static DisplayMetrics displayMetrics(Context context) {
        Activity activity = scanForActivity(context);
        if (activity == null) {
            // Without an Activity the resource display metrics are used, and these can be smaller
            // than the real screen.
            return context.getResources().getDisplayMetrics();
        }
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics includes the areas taken by system decorations such as the navigation
        // bar, giving the full panel size in pixels.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }
}
