/*
 * Gives a process-wide singleton for managing the activity stack. Each instance method forwards to
 * AppManagerDelegate, and addActivity also logs the activity's class name first. The static
 * isAppAlive works on its own: it inspects running tasks to report whether the app is in front,
 * behind, or not running.
 */
package cn.zenmedor.ipad.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import cn.zenmedor.ipad.util.LogUtil;

import java.util.List;

/**
 * <p>
 * activity栈式管理
 * </p>
 *
 */

public class AppManager {
    private static String TAG = "AppManager";
    /**
     * volatile, together with the synchronized getInstance, makes every thread see one fully built
     * instance.
     */
    private static volatile AppManager instance;

    private AppManagerDelegate mDelegate;

    /**
     * The delegate is fetched once here, and every later call uses this same delegate.
     */
    private AppManager() {
        mDelegate = AppManagerDelegate.getInstance();
    }

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }


    /**
     * 把一个activity压入栈中
     */
    public void addActivity(Activity activity) {
        LogUtil.d(TAG, activity.getClass().getCanonicalName());
        mDelegate.addActivity(activity);
    }

    /**
     * 获取当前在堆栈顶端的activity
     */
    public Activity currentActivity() {
        return mDelegate.currentActivity();
    }

    /**
     * 结束其他所有activity
     */
    public void finishOtherActivity(Activity activity) {
        mDelegate.finishOtherActivity(activity);
    }

    /**
     * 结束其他所有activity
     */
    public void finishOtherActivity(Class<?> cls) {
        mDelegate.finishOtherActivity(cls);
    }

    /**
     * 结束当前最顶端的activity
     */
    public void finishActivity() {
        mDelegate.finishActivity();
    }

    /**
     * 结束指定的activity
     */
    public void finishActivity(Activity activity) {
        mDelegate.finishActivity(activity);
    }

    /**
     * 结束指定类名的activity
     */
    public void finishActivity(Class<?> cls) {
        mDelegate.finishActivity(cls);
    }

    /**
     * 结束所有activity
     */
    public void finishAllActivity() {
        mDelegate.finishAllActivity();
    }

    /**
     * 退出应用程序
     */
    public void exitApp() {
        mDelegate.exitApp();
    }

    /**
     * 判断应用是否已经启动
     *
     * @param context 一个context
     * @return 1:在前台，2：在后台，0：未启动
     */
    public static int isAppAlive(Context context) {
        // The answer is 0 when the system service is unavailable or there are no tasks.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null)
            return 0;
        // Only up to 20 running tasks are examined, most recent first.
        List<ActivityManager.RunningTaskInfo> appProcessInfoList = activityManager.getRunningTasks(20);
        if (appProcessInfoList.isEmpty())
            return 0;
        // The top task's package is compared with a fixed string, not with
        // context.getPackageName(). A match means the app is in front and returns 1.
        if (appProcessInfoList.get(0).topActivity.getPackageName().equals("cn.zenmedor.app")) {
            return 1;
        } else {
            // Otherwise, if any later task has that package, the result is 2. If none does,
            // control falls through to 0.
            for (ActivityManager.RunningTaskInfo appProcess : appProcessInfoList) {
                if (appProcess.topActivity.getPackageName().equals("cn.zenmedor.app")) {
                    return 2; //在后台
                }
            }
        }
        return 0;
    }

}
