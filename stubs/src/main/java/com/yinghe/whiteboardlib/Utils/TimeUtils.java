// Stand-in for the whiteboard library's TimeUtils: the current time as a string usable in a file
// name.
package com.yinghe.whiteboardlib.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    public static String getNowTimeString() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }
}
