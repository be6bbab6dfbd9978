package cn.zenmedor.ipad.app;

import android.app.Activity;
import android.os.Process;

import java.util.Iterator;
import java.util.Stack;

/**
 * The activity stack behind AppManager: the last activity added is the top.
 */
public class AppManagerDelegate {
    private static volatile AppManagerDelegate instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManagerDelegate() {
    }

    public static synchronized AppManagerDelegate getInstance() {
        if (instance == null) {
            instance = new AppManagerDelegate();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * The top activity, or null when the stack is empty.
     */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    public void finishOtherActivity(Activity activity) {
        Iterator<Activity> it = activityStack.iterator();
        while (it.hasNext()) {
            Activity a = it.next();
            if (a != activity) {
                it.remove();
                a.finish();
            }
        }
    }

    public void finishOtherActivity(Class<?> cls) {
        Iterator<Activity> it = activityStack.iterator();
        while (it.hasNext()) {
            Activity a = it.next();
            if (!a.getClass().equals(cls)) {
                it.remove();
                a.finish();
            }
        }
    }

    public void finishActivity() {
        finishActivity(currentActivity());
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    public void finishActivity(Class<?> cls) {
        Iterator<Activity> it = activityStack.iterator();
        while (it.hasNext()) {
            Activity a = it.next();
            if (a.getClass().equals(cls)) {
                it.remove();
                a.finish();
            }
        }
    }

    public void finishAllActivity() {
        for (Activity a : activityStack) {
            a.finish();
        }
        activityStack.clear();
    }

    /**
     * Finishes every activity, then ends the process.
     */
    public void exitApp() {
        finishAllActivity();
        Process.killProcess(Process.myPid());
    }
}
