// Stand-in for XG push's XGPushConfig: the device token is the one handed to XGPushBaseReceiver
// (kept in the app's preferences); without one, getToken returns null.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {
    private static final String PREFS = "xg_push";
    private static final String KEY_TOKEN = "token";

    public static String getToken(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_TOKEN, null);
    }

    static void setToken(Context context, String token) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_TOKEN, token).apply();
    }
}
