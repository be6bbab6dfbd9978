/*
 * Both log methods have empty bodies, so calls discard their tag and message.
 */
package com.hyphenate.easeui.utils;

public class LogUtil {

    private static final boolean isDebug = false;

    public static void e(String tag, String msg) {
    }

    public static void d(String tag, String msg) {
    }
}
