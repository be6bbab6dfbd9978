/*
 * Writes to the Android log through android.util.Log, gated by the public isDebug flag.
 * Single-argument methods use the fixed default tag, while two-argument methods derive the tag
 * with tag(). All messages are turned into text with String.valueOf.
 */
package cn.zenmedor.ipad.util;

import android.util.Log;

/**
 * 日志输出。标签可以是字符串，也可以是调用对象（取它的类名）。
 */
public class LogUtil {

    private static final String DEFAULT_TAG = "zenmedor";

    /**
     * This flag is public and mutable; setting it to false turns every method into a no-op.
     */
    public static boolean isDebug = true;

    private static String tag(Object tag) {
        if (tag == null) {
            return DEFAULT_TAG;
        }
        // A String tag is used as given, any other object gives its class's simple name, and null
        // gives the default tag.
        return tag instanceof String ? (String) tag : tag.getClass().getSimpleName();
    }

    private static String text(Object msg) {
        return String.valueOf(msg);
    }

    public static void i(Object msg) {
        if (isDebug) Log.i(DEFAULT_TAG, text(msg));
    }

    public static void d(Object msg) {
        if (isDebug) Log.d(DEFAULT_TAG, text(msg));
    }

    public static void e(Object msg) {
        if (isDebug) Log.e(DEFAULT_TAG, text(msg));
    }

    public static void w(Object msg) {
        if (isDebug) Log.w(DEFAULT_TAG, text(msg));
    }

    public static void i(Object tag, Object msg) {
        if (isDebug) Log.i(tag(tag), text(msg));
    }

    public static void d(Object tag, Object msg) {
        if (isDebug) Log.d(tag(tag), text(msg));
    }

    public static void e(Object tag, Object msg) {
        if (isDebug) Log.e(tag(tag), text(msg));
    }

    public static void w(Object tag, Object msg) {
        if (isDebug) Log.w(tag(tag), text(msg));
    }

    public static void v(Object tag, Object msg) {
        if (isDebug) Log.v(tag(tag), text(msg));
    }
}
