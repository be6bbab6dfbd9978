/*
 * Keeps a static, process-wide stack of Activity instances. add pushes an activity and logs its
 * class name, remove takes it out wherever it sits, and top returns the most recently added one or
 * null. finish() finishes every entry and clears the stack. finish(cls) finishes only entries of
 * exactly that class and leaves them in the stack.
 */
package cn.zenmedor.ipad.util;

import android.app.Activity;

import java.util.Stack;

/**
 * 栈，记录着实例化的活动
 */
public class ActivityStack {

    private static String TAG = "ActivityStack";
    private static Stack<Activity> stack = new Stack<>();

    public static void add(Activity activity) {
        LogUtil.d(TAG, activity.getClass().getCanonicalName());
        stack.add(activity);
    }

    public static void remove(Activity activity) {
        stack.remove(activity);
    }

    public static Activity top() {
        if (stack.isEmpty())
            return null;
        return stack.peek();
    }

    public static void finish() {
        for (Activity item : stack) {
            item.finish();
        }
        stack.clear();
    }

    public static void finish(Class<?> cls) {
        for (Activity item : stack) {
            if (item.getClass().equals(cls))
                item.finish();
        }
    }
}
