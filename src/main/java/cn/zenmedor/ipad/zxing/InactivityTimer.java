/*
 * Finishes the activity when five minutes pass without a call to onActivity, using one runnable
 * posted to the main looper; every call removes the pending post before posting again, so at most
 * one finish is ever pending, and onPause or shutdown just remove it.
 */
package cn.zenmedor.ipad.zxing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * 扫码页面 5 分钟没有识别到任何东西就关掉，省电。onActivity 重新计时，onPause 暂停计时，shutdown 取消。
 */
public class InactivityTimer {

    /**
     * 5 × 60 × 1000 = 300,000 ms.
     */
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            activity.finish();
        }
    };

    public InactivityTimer(Activity activity) {
        this.activity = activity;
        // The countdown starts at construction; a call to onActivity at minute 2 moves the finish
        // to minute 7.
        onActivity();
    }

    public void onActivity() {
        handler.removeCallbacks(finishRunnable);
        handler.postDelayed(finishRunnable, INACTIVITY_DELAY_MS);
    }

    public void onPause() {
        handler.removeCallbacks(finishRunnable);
    }

    public void onResume() {
        onActivity();
    }

    public void shutdown() {
        handler.removeCallbacks(finishRunnable);
    }
}
