// Stand-in for XG push's XGPushManager: activity start/stop reports, which no push service receives.
package com.tencent.android.tpush;

import android.app.Activity;

public class XGPushManager {
    public static void onActivityStarted(Activity activity) {
    }

    public static void onActivityStoped(Activity activity) {
    }
}
