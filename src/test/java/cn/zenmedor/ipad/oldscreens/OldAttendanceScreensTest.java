/*
 * Robolectric tests for the older attendance, leave and roll call screens, run against canned
 * server replies. The class-based screens read the chosen class from preferences under
 * "classInfo", so those tests store an OrgClasses with id 81 there first. One rule serves the
 * replies, and the other records posted parameters so a submitted leave's fields can be read back.
 * Lists are laid out before their rows are read, because view holders exist only after a layout
 * pass.
 */
package cn.zenmedor.ipad.oldscreens;

import static cn.zenmedor.ipad.testsupport.ContentSupport.layOut;
import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;
import static cn.zenmedor.ipad.testsupport.ContentSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.school.ClassAttendanceActivity;
import cn.zenmedor.ipad.activity.school.ClassAttendanceTableActivity;
import cn.zenmedor.ipad.activity.school.LeaveListActivity;
import cn.zenmedor.ipad.activity.school.StudentApplyLeaveActivity;
import cn.zenmedor.ipad.activity.school.TeaNamingActivity;
import cn.zenmedor.ipad.adapter.school.StudentLeaveAdapter;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.modules.manage.naming.activity.RollCallActivity;
import cn.zenmedor.ipad.pojo.StuNamingModel;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.testsupport.PostedRequests;
import cn.zenmedor.ipad.testsupport.StubServerRule;
import cn.zenmedor.ipad.util.DataCompareUtil;
import cn.zenmedor.ipad.util.PrefUtils;

import java.util.Arrays;
import java.util.Date;

/** The old class attendance, opened as the old school home opens it for a teacher, charts the stand-in's rates and lateness and opens the class's attendance list; a leave list row shows the leave's period and its date, also for a member without an avatar; a student's leave list offers a new leave, and deleting its only leave empties it, while a leave whose delete the server refuses stays; a roll call row of a student in state 35 shows no mark left by the student it showed before. */
@RunWith(RobolectricTestRunner.class)
public class OldAttendanceScreensTest {

    /**
     * Rule that serves the JSON replies each test registers per request URI.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Records the parameters of posted requests; last(uri) gives the most recent post to that URI,
     * or null while none was sent.
     */
    @Rule
    public PostedRequests posted = new PostedRequests();

    @Test
    public void classAttendanceChartsTheClassesRecords() throws Exception {
        logIn(1, "no");
        // The screens read the class from preferences, so it is stored before the activity is
        // built.
        OrgClasses orgClasses = new OrgClasses();
        orgClasses.setId(81);
        PrefUtils.putObject(RuntimeEnvironment.getApplication(), "classInfo", orgClasses);
        // Two rate entries give the line chart 2 x values with a largest y of 0.9. The one
        // lateness entry, with lateNum 3 and leaveNum 1, gives the bar chart a largest y of 3.
        server.answer(HttpServerURI.FIND_ATTENDANCE_RATELIST, "{\"result\":\"success\",\"root\":{"
                + "\"rateList\":[{\"checkDay\":1765843200000,\"proportion\":0.9},{\"checkDay\":1765756800000,\"proportion\":0.8}],"
                + "\"lateSituation\":[{\"checkDay\":1765843200000,\"lateNum\":3,\"leaveNum\":1}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassAttendanceActivity.class);
        ClassAttendanceActivity activity = Robolectric.buildActivity(ClassAttendanceActivity.class, intent).setup().get();

        LineChart lineChart = activity.findViewById(R.id.lineChart);
        BarChart barChart = activity.findViewById(R.id.barChart);
        // Only the bar chart's data is waited on; the line chart is read straight after.
        StubServerRule.await(() -> barChart.getData() != null);
        assertEquals(2, lineChart.getData().getXValCount());
        assertEquals(0.9f, lineChart.getData().getYMax(), 1e-6f);
        // The tolerance of 1e-6 covers float rounding of the parsed values.
        assertEquals(3f, barChart.getData().getYMax(), 1e-6f);
    }

    @Test
    public void classAttendanceListButtonOpensTheClassesList() throws Exception {
        logIn(1, "no");
        OrgClasses orgClasses = new OrgClasses();
        orgClasses.setId(81);
        PrefUtils.putObject(RuntimeEnvironment.getApplication(), "classInfo", orgClasses);
        // No reply is registered, since only the list button's navigation is checked.
        ClassAttendanceActivity activity = Robolectric.buildActivity(ClassAttendanceActivity.class).setup().get();

        activity.findViewById(R.id.ll_attendance_list).performClick();
        // The intent the screen tried to start, captured by the shadow instead of launched.
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(ClassAttendanceTableActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void leaveListShowsEachLeavesPeriodAndDate() throws Exception {
        logIn(1, "no");
        OrgClasses orgClasses = new OrgClasses();
        orgClasses.setId(81);
        PrefUtils.putObject(RuntimeEnvironment.getApplication(), "classInfo", orgClasses);
        // Two leaves with the same period; the second member has no headPic field, so its row is
        // built without an avatar.
        server.answer(HttpServerURI.FIND_ORG_LEAVE_LIST, "{\"result\":\"success\",\"root\":[{\"id\":5,\"state\":1,"
                + "\"beginTime\":1765843200000,\"endTime\":1765929600000,\"createTime\":1765756800000,\"dayCount\":\"1天0小时\","
                + "\"reason\":\"发烧\",\"member\":{\"id\":2001,\"trueName\":\"李明\",\"headPic\":\"http://files.example/a.png\"}},"
                + "{\"id\":6,\"state\":1,\"beginTime\":1765843200000,\"endTime\":1765929600000,\"createTime\":1765756800000,"
                + "\"dayCount\":\"1天0小时\",\"reason\":\"感冒\",\"member\":{\"id\":2002,\"trueName\":\"王强\"}}]}");
        LeaveListActivity activity = Robolectric.buildActivity(LeaveListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Both rows must be in the data and laid out, because the view holders of positions 0 and
        // 1 are read below.
        StubServerRule.await(() -> list.getAdapter().getItemCount() > 1 && layOut(list).getChildCount() > 1);

        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The expected text is built with the same DataCompareUtil formatter the row would use, so
        // the check holds in any time zone.
        assertEquals("请假时间 / " + DataCompareUtil.getDateTimeString(new Date(1765843200000L), "yyyy-MM-dd HH:mm")
                        + " 至 " + DataCompareUtil.getDateTimeString(new Date(1765929600000L), "yyyy-MM-dd HH:mm"),
                ((TextView) row.findViewById(R.id.tv_reply_time)).getText().toString());
        assertEquals(DataCompareUtil.getDateTimeString(new Date(1765756800000L), "yyyy-MM-dd"),
                ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        // The second leave's member has no avatar.
        assertEquals("王强", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void aOneDayLeaveIsSentAsOneDay() throws Exception {
        // The object logIn returns takes class id 81 here, and no period is set. The submitted
        // leave must therefore carry its default length.
        logIn(2, "no").setClassId(81);
        StudentApplyLeaveActivity activity = Robolectric.buildActivity(StudentApplyLeaveActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_desc)).setText("发烧");
        // The check menu item submits the leave, and the wait ends once its post has been
        // recorded.
        Shadows.shadowOf(activity).clickMenuItem(R.id.action_check);
        StubServerRule.await(() -> posted.last(HttpServerURI.ADD_APPLY_LEAVE) != null);
        // Reads the dayCount parameter of the last posted leave; the expected value is the same
        // string the leave replies in these tests carry.
        assertEquals("1天0小时", posted.last(HttpServerURI.ADD_APPLY_LEAVE).get("dayCount"));
    }

    @Test
    public void aStudentsLeaveListOffersANewLeave() throws Exception {
        logIn(2, "no");
        OrgClasses orgClasses = new OrgClasses();
        orgClasses.setId(81);
        PrefUtils.putObject(RuntimeEnvironment.getApplication(), "classInfo", orgClasses);
        LeaveListActivity activity = Robolectric.buildActivity(LeaveListActivity.class).setup().get();
        // The add item must be in the toolbar's menu before it is clicked; the click then must
        // start the apply screen.
        assertNotNull(((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_add));
        Shadows.shadowOf(activity).clickMenuItem(R.id.action_add);
        assertEquals(StudentApplyLeaveActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLeaveWhoseDeleteTheServerRefusesStaysAndGoesOnceAccepted() throws Exception {
        logIn(2, "no");
        OrgClasses orgClasses = new OrgClasses();
        orgClasses.setId(81);
        PrefUtils.putObject(RuntimeEnvironment.getApplication(), "classInfo", orgClasses);
        // One leave belonging to member 1001, which is the only row that the deletes act on.
        server.answer(HttpServerURI.FIND_ORG_LEAVE_LIST, "{\"result\":\"success\",\"root\":[{\"id\":5,\"state\":1,"
                + "\"beginTime\":1765843200000,\"endTime\":1765929600000,\"createTime\":1765756800000,\"dayCount\":\"1天0小时\","
                + "\"reason\":\"发烧\",\"member\":{\"id\":1001,\"trueName\":\"李明\"}}]}");
        // the leave was approved meanwhile: the server answers, but refuses the delete
        server.answer(HttpServerURI.DELETE_APPLY_LEAVE, "{\"result\":\"error\",\"message\":\"已批复的请假不能删除\"}");
        LeaveListActivity activity = Robolectric.buildActivity(LeaveListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        StubServerRule.await(() -> list.getAdapter().getItemCount() > 0 && layOut(list).getChildCount() > 0);
        // Registered after the first page has loaded, so any later list request gets an empty
        // page.
        server.answer(HttpServerURI.FIND_ORG_LEAVE_LIST, "{\"result\":\"success\",\"root\":[]}"); // the next page

        // A long click on the row's card opens a MaterialDialog, and its positive action confirms
        // the delete.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardView).performLongClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        StubServerRule.await(() -> toast() != null);
        // The toast is the app's own failure text, not the server's message, and the row stays, so
        // the adapter still holds 1 leave.
        assertEquals("删除失败", toast());
        assertEquals(1, ((StudentLeaveAdapter) list.getAdapter()).getData().size());

        // deleted again once the server accepts: the list's only leave goes, and the list empties
        server.answer(HttpServerURI.DELETE_APPLY_LEAVE, "{\"result\":\"success\"}");
        // layOut runs again because the earlier long click and dialog may have left the list
        // needing layout before the holder lookup.
        layOut(list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardView).performLongClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        StubServerRule.await(() -> "删除成功".equals(toast()));
        // Counts laid-out children, so the row must also be gone from the screen, not only from
        // the data.
        assertEquals(0, layOut(list).getChildCount());
    }

    @Test
    public void aRollCallRowShowsNoMarkOfTheStudentItShowedBefore() throws Exception {
        logIn(1, "no");
        // Two classes, so tapping the second row sends the students request again.
        server.answer(HttpServerURI.FIND_ORG_CLASS_LIST_FOR_ROLL_CALL, "{\"result\":\"success\",\"root\":["
                + "{\"id\":81,\"className\":\"一班\"},{\"id\":82,\"className\":\"二班\"}]}");
        // A reply template with one student in state 2; the second pass rewrites its state,
        // memberId and name.
        String students = "{\"result\":\"success\",\"root\":{\"checkAtten\":{\"lateNum\":0,\"leaveNum\":0,\"absentNum\":0},"
                + "\"opcs\":[{\"memberId\":11,\"checkAttenId\":41,\"state\":2,\"member\":{\"trueName\":\"李雷\"}}]}}";
        // the school's roll call and the teacher's older one show students in the same rows
        for (Class<? extends Activity> screen : Arrays.asList(RollCallActivity.class, TeaNamingActivity.class)) {
            server.answer(HttpServerURI.FIND_CHECK_ATTENDANCE_THIRD, students);
            Activity activity = Robolectric.buildActivity(screen,
                    new Intent().putExtra("orgRollcallRecordId", 7)).setup().get();
            RecyclerView classes = activity.findViewById(R.id.rv_classes);
            RecyclerView list = activity.findViewById(R.id.rv_naming);
            // Unchecked cast, since the list is expected to hold StuNamingModel rows.
            BaseQuickAdapter<StuNamingModel, ?> adapter = (BaseQuickAdapter<StuNamingModel, ?>) list.getAdapter();
            StubServerRule.await(() -> adapter.getData().size() == 1 && layOut(list).getChildCount() > 0);
            // The state-2 student's row shows a left drawable on rb_come, so the row has a mark to
            // leave behind.
            assertNotNull(((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rb_come)).getCompoundDrawables()[0]);

            // the second class's student is in state 35, and is shown in the row the first one left
            server.answer(HttpServerURI.FIND_CHECK_ATTENDANCE_THIRD, students.replace("\"state\":2", "\"state\":35")
                    .replace("\"memberId\":11", "\"memberId\":12").replace("李雷", "韩梅梅"));
            layOut(classes).findViewHolderForAdapterPosition(1).itemView.performClick();
            // Waits until the new data is in, by its state, not just its size, since both replies
            // hold one student.
            StubServerRule.await(() -> !adapter.getData().isEmpty() && adapter.getData().get(0).getState() == 35);
            View row = layOut(list).findViewHolderForAdapterPosition(0).itemView;
            assertEquals("韩梅梅", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
            // No left drawable may remain on any of the four buttons; the screen's simple name is
            // the failure message, telling which screen failed.
            for (int id : new int[]{R.id.rb_come, R.id.rb_later, R.id.rb_leave, R.id.rb_no_come}) {
                assertNull(screen.getSimpleName(), ((TextView) row.findViewById(id)).getCompoundDrawables()[0]);
            }
        }
    }
}
