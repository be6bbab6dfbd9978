// Stands in for the Tencent IM SDK (V2 API): whether the app is in the foreground, which decides
// whether messages would be pushed while it is away (kept; nothing is pushed here).
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

public class V2TIMOfflinePushManager {
    private boolean background;
    private int unreadCount;

    V2TIMOfflinePushManager() {
    }

    public void doForeground(V2TIMCallback callback) {
        synchronized (this) {
            background = false;
            unreadCount = 0;
        }
        done(callback);
    }

    /**
     * unreadCount is the badge number to show while away.
     */
    public void doBackground(int unreadCount, V2TIMCallback callback) {
        synchronized (this) {
            background = true;
            this.unreadCount = unreadCount;
        }
        done(callback);
    }

    public synchronized boolean isBackground() {
        return background;
    }

    private void done(final V2TIMCallback callback) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }
}
