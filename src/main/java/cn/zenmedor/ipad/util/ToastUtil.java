/*
 * Shows short toasts through one shared Toast built on the application context, so rapid calls
 * update a single message instead of queueing many. Calls from other threads are posted to the
 * main looper first.
 */
package cn.zenmedor.ipad.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 全局只保留一个 Toast，新的文字替换旧的；不在主线程时转到主线程显示。
 */
public class ToastUtil {

    private static Toast toast;

    public static void showToast(final Context context, final CharSequence msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // The posted call repeats the checks, now on the main thread.
                    showToast(context, msg);
                }
            });
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    public static void showToast(Context context, int resId) {
        if (context == null) {
            return;
        }
        // The string resource is resolved on the calling thread, before any hop to the main
        // thread.
        showToast(context, context.getString(resId));
    }
}
