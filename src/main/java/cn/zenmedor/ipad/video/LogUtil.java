/*
 * Sends player log lines to Logcat under one fixed tag, either at info level or at error level
 * with a throwable's stack trace.
 */
package cn.zenmedor.ipad.video;

import android.util.Log;

/**
 * 播放器的日志，统一用 "NiceVideoPlayer" 标签。
 */
public class LogUtil {

    private static final String TAG = "NiceVideoPlayer";

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void e(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
