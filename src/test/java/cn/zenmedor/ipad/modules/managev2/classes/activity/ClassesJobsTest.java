/*
 * Checks the class-management screens against stubbed HTTP answers, one test per job. The jobs are
 * an administrator graduating all listed classes and opening one, a teacher without the right
 * seeing graduate and dissolve hidden, and a checked teacher made head teacher. They also cover a
 * student whose taps open nothing, a teaching comment validated and then sent, discipline points
 * added for a student, and a check that survives a search. Screens hand data to the next one
 * through the intents they start, so each test captures that intent with started() and, where the
 * flow goes on, builds the next activity from it. Lists fill asynchronously, so each test awaits
 * an item count before touching rows.
 */
package cn.zenmedor.ipad.modules.managev2.classes.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.modules.managev2.common.activity.WebActivity;
import cn.zenmedor.ipad.testsupport.StubServerRule;

import static cn.zenmedor.ipad.testsupport.ContentSupport.click;
import static cn.zenmedor.ipad.testsupport.ContentSupport.layOut;
import static cn.zenmedor.ipad.testsupport.ContentSupport.pull;
import static cn.zenmedor.ipad.testsupport.ContentSupport.settle;
import static cn.zenmedor.ipad.testsupport.ContentSupport.started;
import static cn.zenmedor.ipad.testsupport.ContentSupport.toast;
import static cn.zenmedor.ipad.testsupport.SchoolSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Classes graduated and opened (a pull reloads the class), members given a head teacher, comments written, discipline points. */
@RunWith(RobolectricTestRunner.class)
public class ClassesJobsTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Serves one class with id 5, the id the detail intent must carry after its row is tapped.
     */
    private static final String ONE_CLASS = "{\"result\":\"success\",\"root\":[{\"id\":5,\"className\":\"三年级一班\",\"stuNum\":30}]}";

    /**
     * Row views exist only for laid-out children, so the list is laid out before its view holder
     * is fetched. A position that was not laid out gives a null holder, and reading itemView then
     * throws.
     */
    private static View row(Activity activity, int position) {
        RecyclerView list = layOut((RecyclerView) activity.findViewById(R.id.recycler_view));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Presses the positive button of the newest dialog, which must be an AlertDialog or the cast
     * fails. It is used after graduate and set-head, both of which ask for confirmation.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void administratorGraduatesAClassAndOpensOne() throws Exception {
        logIn(4, 0);
        server.answer(HttpServerURI.FIND_CLASS_LIST_V2, ONE_CLASS);
        server.answer(HttpServerURI.MODIFY_CLASS_STATE_V2, "{\"result\":\"success\",\"message\":\"已结业\"}");
        ClassesActivity classes = Robolectric.buildActivity(ClassesActivity.class, new Intent()
                .putExtra("title", "全校班级").putExtra("code", "manage.adm.class.all").putExtra("checkEnable", true)).setup().get();
        RecyclerView list = classes.findViewById(R.id.recycler_view);
        StubServerRule.await(() -> list.getAdapter().getItemCount() >= 1);

        // Checking all classes makes the single stubbed class the graduate target. The toast
        // awaited afterwards is the message text of the state-change answer.
        click(classes.findViewById(R.id.tb_check_all));
        click(classes.findViewById(R.id.lb_graduate));
        confirm();
        StubServerRule.await(() -> "已结业".equals(toast()));

        // Row 0 is the single class. Its tap starts the detail screen, and that intent is both
        // checked and reused to build the screen.
        row(classes, 0).performClick();
        Intent detail = started();
        assertEquals(ClassesDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(5, detail.getIntExtra("classId", 0));

        // the class's detail loads, and a pull on it loads it again
        server.answer(HttpServerURI.FIND_CLASS_V2, "{\"result\":\"success\",\"root\":{\"id\":5,\"className\":\"三年级一班\"}}");
        ClassesDetailActivity opened = Robolectric.buildActivity(ClassesDetailActivity.class, detail).setup().get();
        TextView name = opened.findViewById(R.id.tv_class_name);
        StubServerRule.await(() -> "三年级一班".equals(name.getText().toString()));
        // The answer for the same URI is swapped before the pull. The name can only change if the
        // pull sends a new request and the screen shows its result.
        server.answer(HttpServerURI.FIND_CLASS_V2, "{\"result\":\"success\",\"root\":{\"id\":5,\"className\":\"三年级一班(美术)\"}}");
        pull(name);
        StubServerRule.await(() -> "三年级一班(美术)".equals(name.getText().toString()));
    }

    @Test
    public void aTeacherWithoutTheRightSeesNoGraduateOrDissolve() throws Exception {
        // Opens the list with code "manage.adm.class" and no checkEnable, unlike the
        // administrator's "manage.adm.class.all" with it.
        logIn(1, 5);
        server.answer(HttpServerURI.FIND_CLASS_LIST_V2, ONE_CLASS);
        ClassesActivity classes = Robolectric.buildActivity(ClassesActivity.class, new Intent()
                .putExtra("title", "班级").putExtra("code", "manage.adm.class")).setup().get();
        // Visibility is checked straight after setup, without waiting for the class list to load.
        assertEquals(View.GONE, classes.findViewById(R.id.lb_graduate).getVisibility());
        assertEquals(View.GONE, classes.findViewById(R.id.lb_remove).getVisibility());
        // without the member's create-class right the create button takes no touch
        assertFalse(classes.findViewById(R.id.lb_create).isClickable());
    }

    @Test
    public void aCheckedTeacherBecomesHeadTeacher() throws Exception {
        logIn(4, 0);
        server.answer(HttpServerURI.FIND_ORG_CLASS_MEMBER_LIST_V2, "{\"result\":\"success\",\"root\":[{\"id\":21,\"trueName\":\"张老师\",\"userName\":\"zhang\",\"roleId\":1}]}");
        server.answer(HttpServerURI.MODIFY_ORG_CLASS_TEACHER_ID_V2, "{\"result\":\"success\",\"message\":\"设置成功\"}");
        ClassesMemberActivity members = Robolectric.buildActivity(ClassesMemberActivity.class, new Intent()
                .putExtra("title", "三年级一班").putExtra("classId", 5).putExtra("checkEnable", true).putExtra("memberRoleId", 1)).setup().get();
        RecyclerView list = members.findViewById(R.id.recycler_view);
        StubServerRule.await(() -> list.getAdapter().getItemCount() >= 1);

        // Ticking the check tag on the single member, id 21, selects the teacher that set-head
        // acts on. The awaited toast is the modify answer's message.
        click(row(members, 0).findViewById(R.id.iv_check_tag));
        click(members.findViewById(R.id.lb_set_head));
        confirm();
        StubServerRule.await(() -> "设置成功".equals(toast()));

        // a tap on a teacher opens the teacher's file page, without the member's own parameters
        row(members, 0).performClick();
        Intent file = started();
        assertEquals(WebActivity.class.getName(), file.getComponent().getClassName());
        // getBooleanExtra falls back to true here, so an intent lacking the extra fails this
        // check. Only an explicit false passes.
        assertEquals(false, file.getBooleanExtra("appendDefaultParams", true));
    }

    @Test
    public void aStudentOpensNoMemberFiles() throws Exception {
        logIn(2, 5);
        server.answer(HttpServerURI.FIND_ORG_CLASS_MEMBER_LIST_V2, "{\"result\":\"success\",\"root\":[{\"id\":21,\"trueName\":\"张老师\",\"roleId\":1}]}");
        ClassesMemberActivity members = Robolectric.buildActivity(ClassesMemberActivity.class, new Intent()
                .putExtra("classId", 5).putExtra("checkEnable", false).putExtra("memberRoleId", 1)).setup().get();
        RecyclerView list = members.findViewById(R.id.recycler_view);
        StubServerRule.await(() -> list.getAdapter().getItemCount() >= 1);
        // With checkEnable false, the set-head button is gone and a row tap starts no activity,
        // even though the member list itself has loaded.
        assertEquals(View.GONE, members.findViewById(R.id.lb_set_head).getVisibility());
        row(members, 0).performClick();
        assertNull(started());
    }

    @Test
    public void aTeachingCommentIsWritten() throws Exception {
        logIn(1, 5);
        server.answer(HttpServerURI.ADD_STUDENT_STUDY_COMMENT_V2, "{\"result\":\"success\",\"message\":\"点评成功\",\"root\":{\"id\":9}}");
        TeachCommentSubmitActivity submit = Robolectric.buildActivity(TeachCommentSubmitActivity.class, new Intent()
                .putExtra("title", "李雷").putExtra("studyCommentId", 3).putExtra("studentId", 11).putExtra("complete", false)).setup().get();
        // Validation runs in order. A missing star rating is reported first, the empty comment
        // only after all three ratings are set, and the request goes out only when both are
        // present.
        click(submit.findViewById(R.id.tb_submit));
        assertEquals("星评还未完成,请检查!", toast());
        ((RatingBar) submit.findViewById(R.id.rating_profession)).setRating(5);
        ((RatingBar) submit.findViewById(R.id.rating_altitude)).setRating(4);
        ((RatingBar) submit.findViewById(R.id.rating_daily)).setRating(5);
        click(submit.findViewById(R.id.tb_submit));
        assertEquals("请输入评语", toast());
        ((EditText) submit.findViewById(R.id.et_comment)).setText("进步很大");
        click(submit.findViewById(R.id.tb_submit));
        // The screen finishes once the add answer arrives. The toast read afterwards is that
        // answer's message.
        StubServerRule.await(submit::isFinishing);
        assertEquals("点评成功", toast());
    }

    @Test
    public void disciplinePointsAreAddedForAStudent() throws Exception {
        logIn(1, 5);
        server.answer(HttpServerURI.FIND_MEMBER_OPERATE_POINTS_LIST_V2, "{\"result\":\"success\",\"root\":[{\"id\":11,\"trueName\":\"李雷\",\"roleId\":2}]}");
        ClassDisciplineActivity discipline = Robolectric.buildActivity(ClassDisciplineActivity.class, new Intent()
                .putExtra("title", "三年级一班").putExtra("classId", 5)).setup().get();
        RecyclerView list = discipline.findViewById(R.id.recycler_view);
        StubServerRule.await(() -> list.getAdapter().getItemCount() >= 1);
        // Row 0 is the member with id 11, and its tap must pass that id on as studentId.
        row(discipline, 0).performClick();
        Intent record = started();
        assertEquals(DisciplineRecordActivity.class.getName(), record.getComponent().getClassName());
        assertEquals(11, record.getIntExtra("studentId", 0));

        server.answer(HttpServerURI.FIND_ORG_DISCIPLINARY_TYPE_LIST_V2, "{\"result\":\"success\",\"root\":[{\"id\":3,\"name\":\"迟到\",\"operatePoints\":2}]}");
        server.answer(HttpServerURI.ADD_ORG_DISCIPLINARY_RECORD_V2, "{\"result\":\"success\",\"message\":\"添加成功\",\"root\":{}}");
        DisciplineAddActivity add = Robolectric.buildActivity(DisciplineAddActivity.class, new Intent()
                .putExtra("studentId", 11).putExtra("title", "李雷")).setup().get();
        // Submitting before any violation type is chosen, here before the types have even loaded,
        // gives the choose-an-item toast.
        click(add.findViewById(R.id.tv_right));
        assertEquals("请选择违纪项", toast());
        RecyclerView types = add.findViewById(R.id.recycler_view);
        StubServerRule.await(() -> types.getAdapter().getItemCount() >= 1);
        // Row 0 of the add screen's list is the single stubbed type, id 3. Choosing it and typing
        // a description lets the second submit go through, finish the screen and report RESULT_OK.
        row(add, 0).performClick();
        ((EditText) add.findViewById(R.id.et_desc)).setText("早读迟到");
        click(add.findViewById(R.id.tv_right));
        StubServerRule.await(add::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(add).getResultCode());
    }

    @Test
    public void aTeacherCheckedBeforeASearchStaysChosen() throws Exception {
        logIn(4, 0);
        server.answer(HttpServerURI.FIND_ORG_MEMBER_LIST_V2, "{\"result\":\"success\",\"root\":["
                + "{\"id\":21,\"trueName\":\"张老师\",\"roleId\":1},{\"id\":22,\"trueName\":\"李老师\",\"roleId\":1}]}");
        ChooseMemberActivity choose = Robolectric.buildActivity(ChooseMemberActivity.class, new Intent()
                .putExtra("chooseRoleId", 1).putExtra("multiChooseEnable", true)).setup().get();
        RecyclerView list = choose.findViewById(R.id.recycler_view);
        StubServerRule.await(() -> list.getAdapter().getItemCount() >= 2);

        // Checks the first member, id 21, before the search reloads the list. settle(1500) runs
        // between the check and the search.
        click(row(choose, 0).findViewById(R.id.iv_check_tag));
        settle(1500);
        click(choose.findViewById(R.id.tb_search));
        StubServerRule.await(() -> list.getAdapter().getItemCount() >= 2);
        click(choose.findViewById(R.id.tb_sure));
        Intent result = Shadows.shadowOf(choose).getResultIntent();
        // getResultIntent is null when no result was set, and the guard turns that case into a
        // plain assertion failure. The expected list holds only 21: the check must outlive the
        // reload, and the unchecked id 22 must not appear.
        assertEquals(Collections.singletonList(21), result == null ? null : result.getIntegerArrayListExtra("ids"));
    }
}
