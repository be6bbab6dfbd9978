/*
 * Exercises LoginActivity against a StubServerRule that answers each HttpServerURI with canned
 * JSON. Before each test, openForm saves the server setting, clears the MemberInfo singleton and
 * builds a fresh form. The tests then fill the form through logIn, which types, ticks the privacy
 * box, moves the test clock and clicks. Results are read from several places: the started intent,
 * the Member row stored with state 1, the MemberInfo singleton, the IM login user, the latest
 * dialog or toast, and the saved preferences.
 */
package cn.zenmedor.ipad.activity.start;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.imsdk.TIMManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.modules.main.activity.MainCompatActivity;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.testsupport.StubServerRule;
import cn.zenmedor.ipad.util.PrefUtils;

import static cn.zenmedor.ipad.testsupport.ContentSupport.click;
import static cn.zenmedor.ipad.testsupport.ContentSupport.settle;
import static cn.zenmedor.ipad.testsupport.StartSupport.TEACHER_LOGIN;
import static cn.zenmedor.ipad.testsupport.StartSupport.awaitStarted;
import static cn.zenmedor.ipad.testsupport.StartSupport.context;
import static cn.zenmedor.ipad.testsupport.StartSupport.saveServerSetting;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The login form, its answers (member, wrong password, expired member), tourists and the server switch. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Each test gets its own rule. The answers registered on it with answer() are what the form
     * receives after saveServerSetting has been given the rule.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Static so the count survives across tests, because JUnit creates a new instance for every
     * test method. A per-instance counter would start at zero each time, and the first press of
     * every test would land at the same clock time.
     */
    private static int presses;
    private LoginActivity login;

    @Before
    public void openForm() {
        saveServerSetting(server);
        // MemberInfo is a singleton that outlives a single test. Clearing it keeps a member from
        // an earlier test out of the id, flag and expiry assertions.
        MemberInfo.getInstance().setMember(null);
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Types, ticks the privacy box and presses login. The button drops a click within a second of
     * the last one it took, which it keeps across tests while the test clock restarts: each press
     * here comes a minute after the one before.
     */
    private void logIn(String user, String password) {
        ((EditText) login.findViewById(R.id.et_username)).setText(user);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.ck_privacy_pre)).setChecked(true);
        // Successive presses advance the clock by 1, 2, 3 … minutes. For example, if the third
        // press of the class comes first in a test, it lands three minutes into the restarted
        // clock, one minute past where the second press landed, so it is never within the button's
        // one-second window.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(++presses));
        click(login.findViewById(R.id.bt_login));
    }

    @Test
    public void loginStoresMemberLogsIntoImAndOpensMainScreen() throws Exception {
        // The later assertions on id 1001, the chat-group switch and the IM user all depend on
        // what this answer carries.
        server.answer(HttpServerURI.LOGIN, TEACHER_LOGIN);

        logIn("teacher01", "Teacher2024");

        assertEquals(MainCompatActivity.class.getName(), awaitStarted().getComponent().getClassName());
        // The saved member is found by state 1, and it keeps the user name and the password
        // exactly as typed.
        Member saved = new DBplayer<>(context(), Member.class).queryByState(1);
        assertEquals("teacher01", saved.getUserName());
        assertEquals("Teacher2024", saved.getPassword());
        assertEquals(1001, MemberInfo.getInstance().getId());
        assertTrue(MemberInfo.getInstance().createChatGroupEnable());
        // The IM SDK reports teacher01 as its login user, which shows the successful login also
        // signed the member into IM.
        assertEquals("teacher01", TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        server.answer(HttpServerURI.LOGIN, "{\"result\":\"failed\",\"message\":\"用户名或密码错误\"}");

        logIn("teacher01", "wrong");
        // The dialog only appears once the network answer is handled, so the test polls until a
        // dialog with the mContent view exists rather than checking right after the click.
        StubServerRule.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.mContent) != null);

        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.mContent);
        assertEquals("用户名或密码错误", content.getText().toString());
        // No activity was started, so a failed result keeps the user on the form with the server's
        // message shown.
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyAccountShowsErrorAndSendsNothing() throws Exception {
        server.answer(HttpServerURI.LOGIN, TEACHER_LOGIN);

        // The empty user name is refused before any request is made, even though the server would
        // answer this login with success.
        logIn("", "Teacher2024");
        // Gives any late start or save time to happen, so the three negative checks below mean
        // something: the error_name_required toast, no started intent and no stored member.
        settle(1000);

        assertEquals(login.getString(R.string.error_name_required), ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
        assertNull(new DBplayer<>(context(), Member.class).queryByState(1));
    }

    @Test
    public void expiredMemberIsLoggedInAsExpired() throws Exception {
        // The result is failed, but the state is expired and root still carries a signature and a
        // member. That answer still opens the main screen, and MemberInfo then reports isExpired.
        server.answer(HttpServerURI.LOGIN, "{\"result\":\"failed\",\"state\":\"expired\",\"message\":\"账号已过期\","
                + "\"root\":{\"signature\":\"sig-t1\",\"member\":{\"id\":1001,\"userName\":\"teacher01\",\"roleId\":1,\"orgId\":1}}}");

        logIn("teacher01", "Teacher2024");

        assertEquals(MainCompatActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertTrue(MemberInfo.getInstance().isExpired());
    }

    @Test
    public void touristOpensMainScreenWithoutIm() throws Exception {
        // The tourist answer carries id -1 and an empty signature. The test only checks that the
        // main screen opens and that MemberInfo holds id -1.
        server.answer(HttpServerURI.GET_TOURIST_INFO, "{\"result\":\"success\",\"signature\":\"\","
                + "\"root\":{\"id\":-1,\"userName\":\"tourist\",\"roleId\":0,\"orgId\":0}}");

        click(login.findViewById(R.id.bt_visitor_login));

        assertEquals(MainCompatActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertEquals(-1, MemberInfo.getInstance().getId());
    }

    @Test
    public void serverSwitchCodeSavesTheHost() {
        // With 6666 as the user name, the password field is taken as a host. The environment
        // becomes INNER, and the host is written both to the netIP preference and to
        // NetworkUrlSwitcher.netIP. No login answer is registered for this test.
        logIn("6666", "127.0.0.1:8089");

        assertEquals("INNER", PrefUtils.getString(context(), "NETWORK_ENVIRONMENT", ""));
        assertEquals("127.0.0.1:8089", PrefUtils.getString(context(), "netIP", ""));
        assertEquals("127.0.0.1:8089", NetworkUrlSwitcher.netIP);
    }
}
