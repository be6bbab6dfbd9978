/*
 * A lazily created, process-wide singleton holds a stack of activities that callers push with
 * addActivity. Nothing here pops entries on its own, so an activity finished elsewhere stays in
 * the stack until one of the finish methods removes it. Loops that finish entries use an Iterator,
 * so entries can be removed during the loop.
 */
package cn.zenmedor.ipad.app;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * AppManager 的 activity 栈：压入、取栈顶、按对象或类名结束
 */
public class AppManagerDelegate {

    private static AppManagerDelegate instance;

    private final Stack<Activity> activityStack = new Stack<>();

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
     * 栈为空时返回 null
     */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    public void finishOtherActivity(Activity activity) {
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity item = iterator.next();
            // Compares by identity: only that exact instance survives, and every other entry is
            // finished, even other instances of the same class.
            if (item != activity) {
                item.finish();
                iterator.remove();
            }
        }
    }

    public void finishOtherActivity(Class<?> cls) {
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity item = iterator.next();
            // All instances of exactly cls survive; subclasses of cls fail the equals check and
            // are finished.
            if (!item.getClass().equals(cls)) {
                item.finish();
                iterator.remove();
            }
        }
    }

    public void finishActivity() {
        if (!activityStack.isEmpty()) {
            finishActivity(activityStack.lastElement());
        }
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Stack.remove drops only the first matching entry, so if the same activity was added
            // twice, one copy remains.
            activityStack.remove(activity);
            activity.finish();
        }
    }

    public void finishActivity(Class<?> cls) {
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity item = iterator.next();
            if (item.getClass().equals(cls)) {
                item.finish();
                iterator.remove();
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : activityStack) {
            activity.finish();
        }
        activityStack.clear();
    }

    /**
     * 关闭全部界面后结束进程
     */
    public void exitApp() {
        finishAllActivity();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
