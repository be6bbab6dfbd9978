// Stand-in for the whiteboard library's BtnQuickClickUtil: drops a click that follows the last
// accepted one within a second.
package com.yinghe.whiteboardlib.Utils;

import android.os.SystemClock;

public class BtnQuickClickUtil {
    private static final long MIN_INTERVAL = 1000;
    private static long lastClick = -MIN_INTERVAL;

    public static synchronized boolean isNotQuickClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < MIN_INTERVAL) {
            return false;
        }
        lastClick = now;
        return true;
    }
}
