/*
 * Helpers for the video player. It finds the Activity behind a possibly wrapped Context and uses
 * it to toggle the support action bar and the window's fullscreen flag as the player enters or
 * leaves full screen. It also formats play positions as clock text.
 */
package cn.zenmedor.ipad.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import java.util.Locale;

/**
 * 播放器用到的小工具：从 Context 找到 Activity、全屏时隐藏/恢复标题栏和状态栏、把毫秒格式化成时间。
 */
public class NiceUtil {

    /**
     * 沿着 ContextWrapper 往里找 Activity，找不到返回 null。
     */
    public static Activity scanForActivity(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            // Unwraps one layer per call, so a ContextThemeWrapper around an Activity resolves on
            // the second call.
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /**
     * 隐藏标题栏，并让窗口全屏（不显示状态栏）。
     */
    public static void hideActionBar(Context context) {
        Activity activity = scanForActivity(context);
        if (activity == null) {
            return;
        }
        if (activity instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                // With the show/hide animation off, the bar leaves at once instead of animating
                // out.
                actionBar.setShowHideAnimationEnabled(false);
                actionBar.hide();
            }
        }
        // FLAG_FULLSCREEN hides the status bar; only AppCompat action bars are hidden, so other
        // Activities lose only the status bar.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 恢复标题栏和状态栏。
     */
    public static void showActionBar(Context context) {
        Activity activity = scanForActivity(context);
        if (activity == null) {
            return;
        }
        if (activity instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setShowHideAnimationEnabled(false);
                actionBar.show();
            }
        }
        // Clearing the flag brings the status bar back.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 毫秒转成 "mm:ss"，一小时以上为 "HH:mm:ss"；负数当 0。
     */
    public static String formatTime(long milliseconds) {
        long totalSeconds = Math.max(0, milliseconds) / 1000;
        long hours = totalSeconds / 3600;
        // Example: 3725000 ms is 3725 s, so hours 1, minutes 62 % 60 = 2 and seconds 5 give
        // "01:02:05"; -500 ms is clamped to "00:00".
        long minutes = totalSeconds / 60 % 60;
        long seconds = totalSeconds % 60;
        return hours > 0
                ? String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
    }
}
