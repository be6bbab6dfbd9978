/*
 * Robolectric test that walks the app from its launcher activity to the main screen against a
 * local stub server. It writes the server address into the app's prefs, then loops: build the
 * activity from the last started intent, let the looper run until another activity starts, print
 * the screen, and when nothing started, act on it as a user would. settle drives the clock and
 * catches started intents, print and collect gather visible texts, and mainTabs finds the tab bar
 * the main screen steps through. The test fails unless the last screen built is
 * MainCompatActivity.
 */
package cn.zenmedor.ipad;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import cn.zenmedor.ipad.activity.WelcomActivity;
import cn.zenmedor.ipad.activity.start.AgreementActivity;
import cn.zenmedor.ipad.activity.start.LoginActivity;
import cn.zenmedor.ipad.modules.main.activity.MainCompatActivity;
import cn.zenmedor.ipad.util.PrefUtils;
import stubserver.StubServer;

/**
 * The README's start command (mvn -B test -Pstart): starts the server stand-in with
 * stubs/server/data, points the app at it with its own setting (prefs NETWORK_ENVIRONMENT "INNER"
 * and netIP, as the login form's 6666 code saves them), launches the launcher activity of the
 * manifest and goes on as a person would: Welcome, Agreement, login with the sample member, the
 * main screen and its tabs. Each screen's visible texts are printed; the server prints its request
 * lines.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class StartApp {

    static final String USER = "teacher01";
    static final String PASSWORD = "Teacher2024";
    /**
     * Remembers the last toast seen, so a toast is printed once rather than again with every later
     * screen.
     */
    private static String lastToast;

    @Test
    public void start() throws Exception {
        // Port 0 lets the server take any free port; getPort returns the one it got.
        StubServer server = new StubServer(0, Paths.get("stubs/server/data")).start();
        Application app = RuntimeEnvironment.getApplication();
        PrefUtils.putString(app, "NETWORK_ENVIRONMENT", "INNER");
        PrefUtils.putString(app, "netIP", "127.0.0.1:" + server.getPort());
        // the tablet's HTTP proxy setting (Android hands it to the app as these properties): the
        // storage hosts the clouds download and preview from reach the stand-in, 127.0.0.1 stays direct
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        // The launch intent names the manifest's launcher activity, the first screen built.
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        try {
            // At most ten screens, so a screen that keeps starting itself cannot loop forever; a
            // null intent ends the walk.
            for (int step = 0; next != null && step < 10; step++) {
                // Built from the started intent so its extras reach the activity; setup runs it
                // through create, start and resume.
                activity = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                // Some screens start the next one by themselves, so the loop waits before acting.
                next = settle(3000);
                print(activity);
                if (next == null) {
                    next = act(activity);
                }
            }
        } finally {
            // Stopped in finally so the port is freed even when a step throws.
            server.stop();
        }
        // activity holds the last screen built, so this checks where the walk ended.
        if (!(activity instanceof MainCompatActivity)) {
            throw new AssertionError("the start ended on " + activity + ", not on the main screen");
        }
    }

    /** Does what a person does on the screen and waits for the next one. */
    private Intent act(Activity activity) throws Exception {
        if (activity instanceof WelcomActivity) {
            activity.findViewById(R.id.button).performClick();
        } else if (activity instanceof AgreementActivity) {
            activity.findViewById(R.id.tv_agree).performClick();
        } else if (activity.getClass() == LoginActivity.class) {
            ((EditText) activity.findViewById(R.id.et_username)).setText(USER);
            ((EditText) activity.findViewById(R.id.et_password)).setText(PASSWORD);
            ((CheckBox) activity.findViewById(R.id.ck_privacy_pre)).setChecked(true);
            System.out.println("[start] log in as " + USER);
            activity.findViewById(R.id.bt_login).performClick();
        } else if (activity instanceof MainCompatActivity) {
            TabLayout tabs = mainTabs(activity.getWindow().getDecorView());
            for (int i = 0; i < tabs.getTabCount(); i++) {
                tabs.getTabAt(i).select();
                settle(2000);
                System.out.println("[start] tab " + i);
                print(activity);
            }
            // Returning null ends the walk, as the main screen is the last one.
            return null;
        }
        // Waits up to 15 s, enough for the login request to answer and the next screen to start.
        return settle(15000);
    }

    /** The main screen's own tab bar: the outermost TabLayout (its pages hold tab bars of their own). */
    private static TabLayout mainTabs(View root) {
        // Breadth-first, so the shallowest TabLayout is found before the ones nested in its pages.
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(root);
        while (!queue.isEmpty()) {
            View view = queue.poll();
            if (view instanceof TabLayout) {
                return (TabLayout) view;
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    queue.add(((ViewGroup) view).getChildAt(i));
                }
            }
        }
        throw new AssertionError("no tab bar");
    }

    /** Runs the main looper (and its clock) until an activity is started or the time is up. */
    private static Intent settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        Application app = RuntimeEnvironment.getApplication();
        while (System.currentTimeMillis() < end) {
            // Advances Robolectric's clock by 100 ms and runs what falls due; the short real sleep
            // below lets the server and background threads answer.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Taking the intent removes it from Robolectric's queue, so each started activity is
            // returned only once.
            Intent started = Shadows.shadowOf(app).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(20);
        }
        return null;
    }

    /** Prints the texts of the visible views of the screen, its dialogs and a new toast. */
    private static void print(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("[screen] " + activity.getClass().getSimpleName() + ": " + texts);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Robolectric's list of shown dialogs can hold dismissed ones, so only those still
            // showing are printed.
            if (dialog.isShowing() && dialog.getWindow() != null) {
                List<String> dialogTexts = new ArrayList<>();
                collect(dialog.getWindow().getDecorView(), dialogTexts);
                System.out.println("[dialog] " + dialogTexts);
            }
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            System.out.println("[toast] " + toast);
        }
        lastToast = toast;
    }

    /** Texts of the shown views; of a pager, only the page in view. */
    private static void collect(View view, List<String> texts) {
        // A pager page counts only when its left edge equals the pager's scroll offset; with 1280
        // px pages and scrollX 1280 only the second page is kept, and the others' whole subtrees
        // are skipped.
        if (!view.isShown() || view.getParent() instanceof ViewPager
                && view.getLeft() != ((ViewPager) view.getParent()).getScrollX()) {
            return;
        }
        // Empty texts are left out of the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
