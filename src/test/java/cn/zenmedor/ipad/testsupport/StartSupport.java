/*
 * Supports start, login and account tests. saveServerSetting writes the server choice to prefs so
 * start screens read it back. logInTeacher stores a teacher in both the database and MemberInfo.
 * awaitStarted pumps the main looper and its clock until an activity is started. TEACHER_LOGIN is
 * a ready-made login JSON answer with the same member id and names as logInTeacher.
 */
package cn.zenmedor.ipad.testsupport;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;

import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.util.PrefUtils;

/**
 * For the start, login and account tests: the server setting as the login form saves it, a teacher
 * member as the login answer carries it, and waiting for the next screen.
 */
public final class StartSupport {

    /** The login answer for a teacher member (root = the member, signature, orgConfigs). */
    public static final String TEACHER_LOGIN = "{\"result\":\"success\",\"message\":\"登录成功\",\"signature\":\"sig-t1\","
            + "\"root\":{\"id\":1001,\"userName\":\"teacher01\",\"trueName\":\"王芳\",\"roleId\":1,\"orgId\":1,"
            + "\"organization\":{\"id\":1,\"name\":\"示例实验学校\"},\"role\":{\"id\":1,\"roleName\":\"教师\"}},"
            + "\"orgConfigs\":[{\"code\":\"org.allow.create.chat.group\",\"url\":\"1\"}]}";

    private StartSupport() {
    }

    /**
     * The Robolectric application, used as the context for prefs and the database.
     */
    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Saves what the login form's server switch (user 6666, host as password) saves, so that the
     * start screens, which read the prefs, keep the app pointed at the stand-in.
     */
    public static void saveServerSetting(StubServerRule server) {
        PrefUtils.putString(context(), "NETWORK_ENVIRONMENT", "INNER");
        PrefUtils.putString(context(), "netIP", server.host());
    }

    /** A teacher saved as LoginHelper.setMember leaves it: DB row with state 1 and MemberInfo. */
    public static Member logInTeacher(String password) {
        Member member = new Member();
        member.setId(1001);
        member.setUserName("teacher01");
        // The password is the one thing set here that SchoolSupport.logIn does not set, so account
        // tests can compare against it.
        member.setPassword(password);
        member.setTrueName("王芳");
        member.setRoleId(1);
        member.setOrgId(1);
        // State 1 is the value asserted to be left by setMember, as the doc above records.
        member.setState(1);
        new DBplayer<>(context(), Member.class).insert(member);
        MemberInfo.getInstance().setMember(member);
        return member;
    }

    /**
     * Runs the main looper and its clock (delayed navigation included) until a screen is started,
     * for at most ten seconds; returns its intent.
     */
    public static Intent awaitStarted() throws InterruptedException {
        // The deadline is wall-clock time, while the looper's clock is advanced separately below.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // Moves the looper clock 100 ms each round, so posted delayed work also runs. A
            // navigation delayed 2000 ms is reached after about 20 rounds.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Reads the application's started list, which sees starts made from any activity.
            // Reading it removes the intent.
            Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            // Gives background threads time to deliver results to the main looper between rounds.
            Thread.sleep(10);
        }
        // Reached only when ten seconds of wall time pass with nothing started.
        throw new AssertionError("no screen was started");
    }
}
