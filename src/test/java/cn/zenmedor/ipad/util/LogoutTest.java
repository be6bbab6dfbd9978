/*
 * Logs a teacher in locally and into IM, then opens the main screen on its last tab and taps
 * logout. It confirms the dialog, then checks which screen started, the toast, the stored member
 * and the IM user.
 */
package cn.zenmedor.ipad.util;

import android.support.v4.view.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tencent.imsdk.TIMManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.start.LoginActivity;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.modules.main.activity.MainCompatActivity;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.testsupport.StubServerRule;

import static cn.zenmedor.ipad.testsupport.ContentSupport.click;
import static cn.zenmedor.ipad.testsupport.ContentSupport.settle;
import static cn.zenmedor.ipad.testsupport.StartSupport.awaitStarted;
import static cn.zenmedor.ipad.testsupport.StartSupport.context;
import static cn.zenmedor.ipad.testsupport.StartSupport.logInTeacher;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The mine tab's logout button clears the member, leaves IM and opens the login form. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void logoutButtonClearsMemberAndImAndOpensLogin() throws Exception {
        logInTeacher("Teacher2024");
        TIMManager.getInstance().login("teacher01", "sig-t1", null);
        server.answer(HttpServerURI.LOG_OUT, "{\"result\":\"success\",\"message\":\"\"}");
        MainCompatActivity main = Robolectric.buildActivity(MainCompatActivity.class).setup().get();
        ViewPager tabs = main.findViewById(R.id.view_pager);
        // The last page of the pager is the mine tab, which holds the logout button.
        tabs.setCurrentItem(tabs.getAdapter().getCount() - 1);
        settle(500);

        click(main.findViewById(R.id.tbLogout));
        // The tap opens a confirmation dialog, and the logout goes ahead through its positive
        // button.
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));

        assertEquals(LoginActivity.class.getName(), awaitStarted().getComponent().getClassName());
        // await polls the condition, so the toast may show up after the login screen has started.
        StubServerRule.await(() -> "退出成功！".equals(ShadowToast.getTextOfLatestToast()));
        // No stored member with state 1 is left, and the IM login user is empty rather than null.
        assertNull(new DBplayer<>(context(), Member.class).queryByState(1));
        assertEquals("", TIMManager.getInstance().getLoginUser());
    }
}
