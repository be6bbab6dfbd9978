/*
 * Runs two management screens on Robolectric, with StubServerRule answering each endpoint before
 * the activity is built, because the loads start during setup. The student manager lists the one
 * stubbed member and refuses to suspend while nothing is checked. After check-all it posts
 * MODIFY_PAUSE_MEMBERS_V2 and shows the server's message. The teacher's class screen lists the two
 * stubbed classes.
 */
package cn.zenmedor.ipad.modules.managev2.member.activity;

import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.testsupport.StubServerRule;

import static cn.zenmedor.ipad.testsupport.ContentSupport.click;
import static cn.zenmedor.ipad.testsupport.ContentSupport.toast;
import static cn.zenmedor.ipad.testsupport.SchoolSupport.logIn;

/** The administrator suspends a student's account; a teacher's own classes are listed. */
@RunWith(RobolectricTestRunner.class)
public class MemberJobsTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void administratorSuspendsAStudent() throws Exception {
        logIn(4, 0);
        // The class list is answered empty so that request completes, and only the member list
        // feeds the rows awaited below.
        server.answer(HttpServerURI.FIND_CLASS_LIST_V2, "{\"result\":\"success\",\"root\":[]}");
        server.answer(HttpServerURI.FIND_ORG_MEMBER_LIST_FOR_PAD_V2, "{\"result\":\"success\",\"root\":[{\"id\":11,\"trueName\":\"李雷\",\"userName\":\"lilei\",\"roleId\":2}]}");
        server.answer(HttpServerURI.MODIFY_PAUSE_MEMBERS_V2, "{\"result\":\"success\",\"message\":\"已暂停使用\"}");
        StudentManageActivity students = Robolectric.buildActivity(StudentManageActivity.class).setup().get();
        RecyclerView list = students.findViewById(R.id.recycler_view);
        StubServerRule.await(() -> list.getAdapter().getItemCount() >= 1);

        click(students.findViewById(R.id.lb_dis_enable));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Polled rather than asserted once, so the check holds whether the refusal toast shows at
        // once or after queued work runs.
        StubServerRule.await(() -> "未选中任何学生".equals(toast()));

        // Check-all selects the single loaded student, so the second attempt has something to
        // suspend and reaches the pause endpoint.
        click(students.findViewById(R.id.tb_check_all));
        click(students.findViewById(R.id.lb_dis_enable));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The expected text is the pause answer's message field, which ties the toast to the
        // server response.
        StubServerRule.await(() -> "已暂停使用".equals(toast()));
    }

    @Test
    public void aTeachersClassesAreListed() throws Exception {
        logIn(1, 5);
        server.answer(HttpServerURI.FIND_CLASS_LIST_V2, "{\"result\":\"success\",\"root\":[{\"id\":5,\"className\":\"三年级一班\"},{\"id\":6,\"className\":\"三年级二班\"}]}");
        ClassesOfTeacherActivity classes = Robolectric.buildActivity(ClassesOfTeacherActivity.class).setup().get();
        RecyclerView list = classes.findViewById(R.id.recycler_view);
        // At least two rows, matching the two classes in the stubbed answer.
        StubServerRule.await(() -> list.getAdapter().getItemCount() >= 2);
    }
}
