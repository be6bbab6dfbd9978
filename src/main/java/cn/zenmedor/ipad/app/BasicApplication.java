/*
 * Sets up the app after IMChatApp's own setup. The crash handler is installed before network,
 * Fresco, Universal Image Loader, the database and the foreground trackers start. It also keeps a
 * de-duplicated list of activities for exit, and keeps the user's class data in memory only,
 * through plain setters.
 */
package cn.zenmedor.ipad.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.soloader.SoLoader;
import com.lzy.okgo.OkGo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

import cn.zenmedor.ipad.db.DBHelper;
import cn.zenmedor.ipad.im.IMChatApp;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.util.ActivityStack;
import cn.zenmedor.ipad.util.Foreground;
import cn.zenmedor.ipad.util.LogUtil;

/**
 * 应用入口。IM 由 IMChatApp 初始化，这里再初始化网络请求、图片加载（Fresco 与 Universal Image
 * Loader）、数据库、崩溃处理和前后台监听，
 * 并缓存当前用户的班级。
 */
public class BasicApplication extends IMChatApp {

    private static final String TAG = "BasicApplication";

    /**
     * Set at the start of onCreate and never cleared; it is null before then, which is why
     * getContext checks it.
     */
    private static BasicApplication instance;

    /**
     * 是否已登录
     */
    public static boolean mIsLogin = false;

    /**
     * 用户所在班级的名字，以 "|" 分隔
     */
    private StringBuffer orgClasses;

    /**
     * 用户所在的全部班级
     */
    private List<OrgClasses> classList;

    private final List<Activity> activityList = new ArrayList<>();

    public static BasicApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance == null ? null : instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        // Must come before super.onCreate so that code run by IMChatApp can already reach
        // getInstance and getContext.
        instance = this;
        super.onCreate();
        initCrashHandler();
        OkGo.getInstance().init(this);
        initFresco();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        initDatabase();
        AppForeground.getInstance().init(this);
        Foreground.init(this);
    }

    /**
     * 图片加载。Fresco 需要本地库，加载不了时（比如在 JVM 上）只初始化不依赖本地库的部分。
     */
    private void initFresco() {
        // Catches Throwable rather than Exception because a failure to load a native library
        // surfaces as an Error.
        try {
            Fresco.initialize(this);
        } catch (Throwable t) {
            LogUtil.e(TAG, "Fresco.initialize: " + t);
            // Fresco 先加载本地库（SoLoader），失败时图片管线、SimpleDraweeView 和
            // newDraweeControllerBuilder 都还没初始化：让 SoLoader 不再找本地库，再初始化一次
            try {
                SoLoader.setInTestMode();
                Fresco.initialize(this);
            } catch (Throwable e) {
                LogUtil.e(TAG, "Fresco drawee: " + e);
            }
        }
    }

    /**
     * 建好本地数据库的表
     */
    private void initDatabase() {
        try {
            // Constructing the helper and closing it at once is the whole effect; a failure is
            // only logged, so startup goes on without it.
            new DBHelper<>(this, Member.class).close();
        } catch (Exception e) {
            LogUtil.e(TAG, "initDatabase: " + e.getMessage());
        }
    }

    /**
     * 未捕获的异常：记下日志，打开崩溃页，结束当前进程
     */
    private void initCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                LogUtil.e(TAG, "uncaughtException in " + thread.getName() + ": " + android.util.Log.getStackTraceString(throwable));
                Intent intent = new Intent(BasicApplication.this, CrashExceptionView.class);
                // NEW_TASK is required to start an activity from an Application context, and
                // CLEAR_TASK drops the old task so the crash screen stands alone.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                // The previous default handler is never called; the process ends right after the
                // crash screen is requested.
                Process.killProcess(Process.myPid());
            }
        });
    }

    public void addActivity(Activity activity) {
        // contains uses equals, so adding the same activity twice has no effect.
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    /**
     * 关闭所有界面后退出
     */
    public void exit() {
        for (Activity activity : activityList) {
            // Activities already finishing are skipped, and the list is cleared afterwards whether
            // or not each one was finished.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityList.clear();
        // ActivityStack is a separate tracker from both this list and AppManagerDelegate; exit
        // clears this list first and then calls it.
        ActivityStack.finish();
    }

    /**
     * Returns the same buffer that was set, not a copy, so appends made by a caller change the
     * cached value.
     */
    public StringBuffer getOrgClasses() {
        return orgClasses;
    }

    public void setOrgClasses(StringBuffer orgClasses) {
        this.orgClasses = orgClasses;
    }

    public List<OrgClasses> getClassList() {
        return classList;
    }

    public void setAllClassInfo(List<OrgClasses> classList) {
        this.classList = classList;
    }
}
