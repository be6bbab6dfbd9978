/*
 * Walks the two-page password screens, where each ll_next click submits the current page. The
 * ViewPager moving to page 1 shows that the first server check passed. Every endpoint answers with
 * the same SUCCESS body. A reset ends by starting LoginActivity; a change ends by finishing the
 * screen and storing the new password on the local member row with state 1.
 */
package cn.zenmedor.ipad.modules.account.activity;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.start.LoginActivity;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.testsupport.StubServerRule;

import static cn.zenmedor.ipad.testsupport.ContentSupport.click;
import static cn.zenmedor.ipad.testsupport.StartSupport.awaitStarted;
import static cn.zenmedor.ipad.testsupport.StartSupport.context;
import static cn.zenmedor.ipad.testsupport.StartSupport.logInTeacher;
import static org.junit.Assert.assertEquals;

/** A forgotten password reset by SMS code, and a password changed with the old one. */
@RunWith(RobolectricTestRunner.class)
public class PasswordActivitiesTest {

    /**
     * A single success body serves every endpoint, so any failure comes from the screen's own
     * checks and not from the server.
     */
    private static final String SUCCESS = "{\"result\":\"success\",\"message\":\"成功\"}";

    @Rule
    public StubServerRule server = new StubServerRule();

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Polls because the page turns only after the server answers; pages are zero-based, so 1 is
     * the second page.
     */
    private static void awaitPage(Activity screen, int page) throws Exception {
        ViewPager pager = screen.findViewById(R.id.view_pager);
        StubServerRule.await(() -> pager.getCurrentItem() == page);
    }

    @Test
    public void forgottenPasswordIsResetBySmsCode() throws Exception {
        server.answer(HttpServerURI.SEND_SMS_CODE_V2, SUCCESS);
        server.answer(HttpServerURI.CHECKRESETPASSWORDCODE, SUCCESS);
        server.answer(HttpServerURI.RESET_PASSWORD, SUCCESS);
        Activity screen = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();

        type(screen, R.id.et_mobile, "13800000001");
        click(screen.findViewById(R.id.bt_send_code));
        type(screen, R.id.et_code, "123456");
        // The first ll_next submits the mobile number and code; only after the check answers does
        // the pager reach page 1.
        click(screen.findViewById(R.id.ll_next));
        awaitPage(screen, 1);
        type(screen, R.id.et_password, "NewPass2024");
        // The second ll_next sends the new password; the success answer leads the screen to start
        // LoginActivity.
        click(screen.findViewById(R.id.ll_next));

        assertEquals(LoginActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }

    @Test
    public void passwordIsChangedWithTheOldOne() throws Exception {
        // The old password typed on the first page is the one used for this login, which
        // CHECK_PASSWORD then accepts.
        logInTeacher("Teacher2024");
        server.answer(HttpServerURI.CHECK_PASSWORD, SUCCESS);
        server.answer(HttpServerURI.CHANGEPASSWORD, SUCCESS);
        Activity screen = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();

        type(screen, R.id.et_old_password, "Teacher2024");
        click(screen.findViewById(R.id.ll_next));
        awaitPage(screen, 1);
        type(screen, R.id.et_password, "NewPass2024");
        click(screen.findViewById(R.id.ll_next));
        StubServerRule.await(screen::isFinishing);

        // The new password is written to the local member row, not only sent to the server.
        assertEquals("NewPass2024", new DBplayer<>(context(), Member.class).queryByState(1).getPassword());
    }
}
