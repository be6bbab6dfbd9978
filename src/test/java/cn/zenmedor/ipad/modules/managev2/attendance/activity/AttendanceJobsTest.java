/*
 * Exercises roll calls against stubbed HTTP answers. Launching a roll call from a class's schedule
 * must open the sheet for the id the publish call returns. On the sheet, a student is marked late
 * with a remark and the roll call is ended through a confirmation, while a student already on
 * leave gets no further confirmation. The sheet's state is read from its
 * AttendanceOperationAdapter, whose data rows start after its header rows, so row positions are
 * offset by getHeaderLayoutCount(). Each sheet test first waits for the detail answer to fill the
 * adapter with its single student.
 */
package cn.zenmedor.ipad.modules.managev2.attendance.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.modules.managev2.attendance.adapter.AttendanceOperationAdapter;
import cn.zenmedor.ipad.testsupport.StubServerRule;

import static cn.zenmedor.ipad.testsupport.ContentSupport.click;
import static cn.zenmedor.ipad.testsupport.ContentSupport.layOut;
import static cn.zenmedor.ipad.testsupport.ContentSupport.started;
import static cn.zenmedor.ipad.testsupport.SchoolSupport.logIn;
import static org.junit.Assert.assertEquals;

/** A roll call is launched for a class, each student is marked, and the roll call ends. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceJobsTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Describes one roll call, id 41, holding a single student, member 11, with state 2.
     * leaveIsFinalOnceSet reuses it with that state text swapped for 4.
     */
    private static final String DETAIL = "{\"result\":\"success\",\"root\":{\"checkAtten\":{\"id\":41,\"totalNum\":1},"
            + "\"opcs\":[{\"id\":1,\"memberId\":11,\"checkAttenId\":41,\"state\":2,\"member\":{\"trueName\":\"李雷\"}}]}}";

    @Test
    public void launchingARollCallOpensItsSheet() throws Exception {
        logIn(1, 5);
        server.answer(HttpServerURI.ATTENDANCE_RECORD_LIST, "{\"result\":\"success\",\"root\":[]}");
        server.answer(HttpServerURI.ATTENDANCE_PUBLISH, "{\"result\":\"success\",\"root\":{\"id\":41,\"classId\":5}}");
        AttendanceScheduleActivity schedule = Robolectric.buildActivity(AttendanceScheduleActivity.class,
                new Intent().putExtra("classId", 5).putExtra("className", "三年级一班")).setup().get();
        click(schedule.findViewById(R.id.tb_launch_attendance));
        // The start may not have happened by the time the click returns. The started intent is
        // therefore polled until it names the sheet and carries attendance id 41 from the publish
        // answer.
        StubServerRule.await(() -> {
            Intent sheet = started();
            return sheet != null && sheet.getIntExtra("attendanceId", 0) == 41
                    && AttendancePublishActivity.class.getName().equals(sheet.getComponent().getClassName());
        });
    }

    @Test
    public void eachStudentIsMarkedAndTheRollCallEnds() throws Exception {
        logIn(1, 5);
        server.answer(HttpServerURI.ATTENDANCE_DETAIL, DETAIL);
        server.answer(HttpServerURI.ATTENDANCE_MODIFY, "{\"result\":\"success\",\"root\":{\"memberId\":11,\"checkAttenId\":41,\"state\":3}}");
        server.answer(HttpServerURI.END_ATTENDANCE_V2, "{\"result\":\"success\",\"message\":\"考勤已结束\"}");
        AttendancePublishActivity sheet = Robolectric.buildActivity(AttendancePublishActivity.class,
                new Intent().putExtra("attendanceId", 41).putExtra("className", "三年级一班")).setup().get();
        RecyclerView list = sheet.findViewById(R.id.recycler_view);
        AttendanceOperationAdapter adapter = (AttendanceOperationAdapter) list.getAdapter();
        StubServerRule.await(() -> adapter.getData().size() == 1);

        // late, with a remark typed in the remark dialog
        layOut(list);
        // The first data row sits after the adapter's headers. Clicking its late status opens the
        // remark dialog that is read just below.
        click(list.findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount()).itemView.findViewById(R.id.tv_status_late));
        Dialog remark = ShadowDialog.getLatestDialog();
        ((EditText) remark.findViewById(R.id.et_text)).setText("堵车");
        click(remark.findViewById(R.id.tb_sure));
        // The row's state becomes 3 only once the modify answer, which carries state 3, has been
        // applied. The typed remark must survive that update.
        StubServerRule.await(() -> adapter.getData().get(0).state == 3);
        assertEquals("堵车", adapter.getData().get(0).remark);

        // Ending asks for confirmation in an AlertDialog. Its positive button sends the end
        // request, and the sheet finishes after that request is answered.
        click(sheet.findViewById(R.id.tb_sure));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StubServerRule.await(sheet::isFinishing);
    }

    @Test
    public void leaveIsFinalOnceSet() throws Exception {
        logIn(1, 5);
        server.answer(HttpServerURI.ATTENDANCE_DETAIL, DETAIL.replace("\"state\":2", "\"state\":4"));
        AttendancePublishActivity sheet = Robolectric.buildActivity(AttendancePublishActivity.class,
                new Intent().putExtra("attendanceId", 41)).setup().get();
        RecyclerView list = sheet.findViewById(R.id.recycler_view);
        AttendanceOperationAdapter adapter = (AttendanceOperationAdapter) list.getAdapter();
        StubServerRule.await(() -> adapter.getData().size() == 1);
        layOut(list);
        View row = list.findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount()).itemView;
        click(row.findViewById(R.id.tv_status_leave));
        Dialog remark = ShadowDialog.getLatestDialog();
        // Pressing the remark dialog's sure button for a student on leave must open nothing new.
        // The next assertion checks this by dialog identity rather than by content.
        click(remark.findViewById(R.id.tb_sure));
        // no confirmation is offered for a student already on leave: the remark dialog stays the latest
        assertEquals(remark, ShadowDialog.getLatestDialog());
    }
}
