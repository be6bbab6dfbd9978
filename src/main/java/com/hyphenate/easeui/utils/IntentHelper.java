/*
 * Holds one Bitmap in a static field for handing between screens; each set replaces the last.
 */
package com.hyphenate.easeui.utils;

import android.graphics.Bitmap;

/**
 * Intent携带Bitmap
 */

public class IntentHelper {
    private static Bitmap bitmap;

    public static Bitmap getBitmap() {
        return bitmap;
    }

    public static void setBitmap(Bitmap bitmap) {
        IntentHelper.bitmap = bitmap;
    }
}
