/*
 * Tracks how many activities are started and tells the Tencent IM SDK when the app moves to the
 * foreground or background. init registers the singleton for activity lifecycle callbacks and adds
 * an IM message listener whose handler does nothing. onActivityStarted and onActivityStopped
 * update the counter. The isChangingConfiguration flag lets a stop and start caused by a
 * configuration change skip the background and foreground calls.
 */
package cn.zenmedor.ipad.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * 注册并监听应用的前后台状态
 */
public class AppForeground implements Application.ActivityLifecycleCallbacks {

    /**
     * Created lazily by the synchronized getInstance.
     */
    private static AppForeground instance;

    /**
     * The number of activities that have been started but not yet stopped.
     */
    private int foregroundActivities = 0;
    /**
     * Set when a stop comes from a configuration change, and cleared by the next start. On
     * rotation the stop brings the count to 0 without calling doBackground, and the restart brings
     * it to 1 without calling doForeground.
     */
    private boolean isChangingConfiguration;

    public static synchronized AppForeground getInstance() {
        if (instance == null) {
            instance = new AppForeground();
        }
        return instance;
    }

    public void init(Application application) {
        // This registers the static instance rather than this, so the object init is called on
        // must come from getInstance. Otherwise the static field may still be null.
        application.registerActivityLifecycleCallbacks(instance); // 注册前后台监听
        // 注册 IMSDK 消息监听
        V2TIMManager.getMessageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
            }
        });
    }

    // 可见的 activity 计数加一，首个 activity 可见时通知 IMSDK 切到前台
    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        foregroundActivities++;
        if (foregroundActivities == 1 && !isChangingConfiguration) {
            // 应用切到前台
            V2TIMManager.getOfflinePushManager().doForeground(null);
        }
        isChangingConfiguration = false;
    }

    // 可见的 activity 计数减一，全部不可见时通知 IMSDK 退到后台
    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        foregroundActivities--;
        if (foregroundActivities == 0 && !activity.isChangingConfigurations()) {
            // 应用退到后台
            V2TIMManager.getOfflinePushManager().doBackground(0, null);
        }
        isChangingConfiguration = activity.isChangingConfigurations();
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }

    /**
     * Returns true only when exactly one activity is started and the last stop was not a
     * configuration change.
     */
    public boolean isForeground() {
        return foregroundActivities == 1 && !isChangingConfiguration;
    }
}
