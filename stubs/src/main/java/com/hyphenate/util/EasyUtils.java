// Stands in for the Hyphenate chat client's EasyUtils: whether a screen is the only one of its
// task.
package com.hyphenate.util;

import android.app.Activity;
import android.content.Context;

public class EasyUtils {

    public static boolean isSingleActivity(Context context) {
        return context instanceof Activity && ((Activity) context).isTaskRoot();
    }
}
