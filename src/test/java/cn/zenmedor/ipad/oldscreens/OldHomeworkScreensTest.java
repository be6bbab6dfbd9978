/*
 * Drives the old homework activities under Robolectric against canned server answers and checks
 * what reaches the views. Each test logs in, registers JSON answers keyed by HttpServerURI
 * constants, builds the activity with setup(), and then polls with StubServerRule.await until the
 * asynchronous load has reached an adapter or a view. Every size or position check comes after
 * layOut, because Robolectric views have no size until they are measured. Clicks are never
 * followed into another screen; the started intent is read from the activity's shadow instead.
 */
package cn.zenmedor.ipad.oldscreens;

import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;
import static cn.zenmedor.ipad.testsupport.ContentSupport.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.school.homework.TeaHomeWorkActivity;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.testsupport.StubServerRule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import android.widget.TextView;
import cn.zenmedor.ipad.activity.school.homework.TeaPicHomeWorkStateActivity;
import cn.zenmedor.ipad.activity.school.homework.AllPicStuHomeworkActivity;

/**
 * The old teacher homework screen, opened as the manage tab opens it for a teacher, shows the
 * stand-in's classes and, above their strip, its homework list, whose row opens the homework's
 * state; a picture homework's state shows the homework, its pictures and the students' list on the
 * screen, that list once after the tablet is turned, and so does a student's finished picture
 * homework, its single picture in its own view; a submission whose student is gone is listed with
 * the others.
 */
@RunWith(RobolectricTestRunner.class)
public class OldHomeworkScreensTest {

    /**
     * JUnit makes a new test instance for every test method, so each test gets a fresh rule and
     * registers only the answers it needs.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void teacherHomeworkShowsTheTeachersClasses() throws Exception {
        logIn(1, "no");
        // The order in the array matters: index 1 is the second class, and its name is the one
        // asserted below.
        server.answer(HttpServerURI.FIND_ORG_CLASS_LIST_FOR_HOMEWORK, "{\"result\":\"success\",\"root\":["
                + "{\"id\":81,\"className\":\"初一(1)班\"},{\"id\":82,\"className\":\"初一(2)班\"}]}");
        // Homework id 5 is listed first, so clicking row 0 later must start the state screen with
        // workId 5.
        server.answer(HttpServerURI.FIND_HOMEWORK_LIST_NUM, "{\"result\":\"success\",\"root\":["
                + "{\"id\":5,\"memo\":\"画一组静物\",\"createTime\":1765756800000,\"member\":{\"id\":1001,\"trueName\":\"王芳\"}},"
                + "{\"id\":6,\"memo\":\"速写\",\"createTime\":1765756800000,\"member\":{\"id\":1001,\"trueName\":\"王芳\"}}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeaHomeWorkActivity.class);
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // requests are already sent when the test starts polling.
        TeaHomeWorkActivity activity = Robolectric.buildActivity(TeaHomeWorkActivity.class, intent).setup().get();

        // The cast depends on the class strip using a BaseQuickAdapter; getData() gives the parsed
        // OrgClasses objects, not the row views.
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.rv_classes)).getAdapter();
        // Asserting straight after setup would race the load; the await returns once both answered
        // classes are in the adapter.
        StubServerRule.await(() -> adapter.getData().size() == 2);
        assertEquals("初一(2)班", ((OrgClasses) adapter.getData().get(1)).getClassName());
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // The pager's page count equals the number of answered classes.
        assertEquals(2, pager.getAdapter().getCount());
        // the homework list lies above the class strip, with its rows, and a row opens its state
        layOut(activity.getWindow().getDecorView());
        // This relies on getItem handing back the fragment the pager already attached, since a
        // newly made fragment would have no view; the layOut just before makes sure the first page
        // exists.
        RecyclerView homework = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.recyclerView);
        // Waits for at least the two answered homework rows before the list is measured again.
        StubServerRule.await(() -> homework.getAdapter().getItemCount() >= 2);
        // Laid out a second time because the rows only now exist, so heights reflect the loaded
        // list.
        View screen = layOut(activity.getWindow().getDecorView());
        // The list must take more than half the window: on a window 768 px high it needs more than
        // 384 px.
        assertTrue(homework.getHeight() > screen.getHeight() / 2);
        // Checks that both rows are bound as child views, not merely counted by the adapter.
        assertEquals(2, homework.getChildCount());
        // The pager's bottom edge is at or above the strip's top edge, so the class strip sits
        // below the homework list.
        assertTrue(pager.getBottom() <= activity.findViewById(R.id.rv_classes).getTop());
        homework.getChildAt(0).findViewById(R.id.rl_content_back).performClick();
        // Robolectric records started intents instead of launching them; this takes the one the
        // row click produced.
        Intent state = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeaPicHomeWorkStateActivity.class.getName(), state.getComponent().getClassName());
        // With a default of 0, a missing extra would show up as 0 rather than 5.
        assertEquals(5, state.getIntExtra("workId", 0));
    }

    @Test
    public void pictureHomeworkStateShowsTheHomework() throws Exception {
        logIn(1, "no");
        // The two attachments become the two picture cells counted below.
        server.answer(HttpServerURI.FINDHOMEWORK, "{\"result\":\"success\",\"root\":{\"homework\":{\"id\":5,\"memo\":\"画一组静物\","
                + "\"createTime\":1765756800000,\"member\":{\"id\":1001,\"trueName\":\"王芳\"},"
                + "\"attachments\":[{\"fileRemotePath\":\"/w/1.jpg\"},{\"fileRemotePath\":\"/w/2.jpg\"}]}}}");
        // The extras carry the ids of the answered homework and class, matching what the list row
        // sends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeaPicHomeWorkStateActivity.class)
                .putExtra("workId", 5).putExtra("classId", 81);
        TeaPicHomeWorkStateActivity activity = Robolectric.buildActivity(TeaPicHomeWorkStateActivity.class, intent).setup().get();

        TextView memo = activity.findViewById(R.id.tv_content);
        // The memo text appearing marks the load as done, so the checks after it see filled views.
        StubServerRule.await(() -> "画一组静物".equals(memo.getText().toString()));
        assertEquals("王芳", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        // the homework's pictures and the students' list below them are on the screen
        View screen = layOut(activity.getWindow().getDecorView());
        View pictures = activity.findViewById(R.id.recycler_view_pic);
        View students = activity.findViewById(R.id.fl_work_container);
        // Two children, one for each answered attachment.
        assertEquals(2, ((RecyclerView) pictures).getChildCount());
        assertTrue(pictures.getHeight() > 0);
        // The student area must be taller than a third of the window, e.g. more than 256 px of
        // 768.
        assertTrue(students.getHeight() > screen.getHeight() / 3);
        // Its bottom must fall within its parent's height, so the list is not pushed below the
        // screen.
        assertTrue(students.getBottom() <= ((View) students.getParent()).getHeight());
    }

    @Test
    public void pictureHomeworkStateTurnedShowsOneStudentsList() throws Exception {
        // No answers are registered here: the test counts the container's children and does not
        // look at their content.
        logIn(1, "no");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeaPicHomeWorkStateActivity.class)
                .putExtra("workId", 5).putExtra("classId", 81);
        // the tablet is turned: the screen is made again with the fragments it held
        TeaPicHomeWorkStateActivity activity = Robolectric.buildActivity(TeaPicHomeWorkStateActivity.class, intent).setup().recreate().get();

        ViewGroup students = activity.findViewById(R.id.fl_work_container);
        // Runs the tasks still queued on the main looper, so fragment transactions posted during
        // the rebuild are applied before counting.
        shadowOf(Looper.getMainLooper()).idle();
        int shown = 0;
        // Only VISIBLE children count, so a restored fragment and a newly added one that both show
        // give 2 and fail the check.
        for (int i = 0; i < students.getChildCount(); i++) {
            shown += students.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        assertEquals(1, shown);
    }

    @Test
    public void finishedPictureHomeworkShowsItsPicturesAndStudents() throws Exception {
        logIn(2, "no");
        // One submission has state 1 and the other state 0; both must be listed whatever their
        // state.
        server.answer(HttpServerURI.PIC_HOME_WROK_OVER, "{\"result\":\"success\",\"root\":["
                + "{\"id\":1,\"state\":1,\"attachment\":{\"fileRemotePath\":\"/s/1.jpg\"},\"member\":{\"id\":1001,\"trueName\":\"王芳\"}},"
                + "{\"id\":2,\"state\":0,\"attachment\":{\"fileRemotePath\":\"/s/2.jpg\"},\"member\":{\"id\":1002,\"trueName\":\"李雷\"}}]}");
        // %s is filled on each pass with that pass's attachments array; the single attachment
        // field is the same on both passes.
        String homework = "{\"result\":\"success\",\"root\":{\"homework\":{\"id\":7,\"memo\":\"水彩\","
                + "\"createTime\":1765756800000,\"member\":{\"id\":9,\"trueName\":\"张老师\"},"
                + "\"attachment\":{\"fileRemotePath\":\"/w/1.jpg\"},\"attachments\":[%s]}}}";
        // as the student's finished list opens it: two pictures fill the grid, one shows on its own
        for (String pictures : new String[] {"{\"fileRemotePath\":\"/w/1.jpg\"},{\"fileRemotePath\":\"/w/2.jpg\"}",
                "{\"fileRemotePath\":\"/w/1.jpg\"}"}) {
            // The answer is registered again before each build, so each activity reads its own
            // picture set.
            server.answer(HttpServerURI.FINDHOMEWORK, String.format(homework, pictures));
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllPicStuHomeworkActivity.class)
                    .putExtra("workId", 7).putExtra("classId", 81);
            AllPicStuHomeworkActivity activity = Robolectric.buildActivity(AllPicStuHomeworkActivity.class, intent).setup().get();

            TextView memo = activity.findViewById(R.id.tv_content);
            RecyclerView grid = activity.findViewById(R.id.recycler_view_pic);
            View single = activity.findViewById(R.id.sdw_one);
            // The search starts from fl_work_container, so it finds the students' recyclerView and
            // not another view with the same id.
            RecyclerView students = activity.findViewById(R.id.fl_work_container).findViewById(R.id.recyclerView);
            // Waits for two separate loads, the homework and the submissions, before anything is
            // measured.
            StubServerRule.await(() -> "水彩".equals(memo.getText().toString()) && students.getAdapter().getItemCount() >= 2);
            layOut(activity.getWindow().getDecorView());
            // A comma only ever appears between two attachments, so no comma means this is the
            // one-picture pass.
            boolean one = !pictures.contains(",");
            // One picture leaves the grid with 0 children; two pictures bind both cells.
            assertEquals(one ? 0 : 2, grid.getChildCount());
            // The single view must be visible and laid out exactly on the one-picture pass, and
            // must be neither on the other.
            assertEquals(one, single.getVisibility() == View.VISIBLE && single.getHeight() > 0);
            assertTrue(students.getChildCount() >= 2);
        }
    }

    @Test
    public void finishedPictureHomeworkListsAStudentWithoutMember() throws Exception {
        logIn(2, "no");
        // The first submission has no member object at all.
        server.answer(HttpServerURI.PIC_HOME_WROK_OVER, "{\"result\":\"success\",\"root\":["
                + "{\"id\":1,\"state\":1,\"attachment\":{\"fileRemotePath\":\"/s/1.jpg\"}},"
                + "{\"id\":2,\"state\":0,\"attachment\":{\"fileRemotePath\":\"/s/2.jpg\"},\"member\":{\"id\":1002,\"trueName\":\"李雷\"}}]}");
        // No attachments are answered; only the student list is checked.
        server.answer(HttpServerURI.FINDHOMEWORK, "{\"result\":\"success\",\"root\":{\"homework\":{\"id\":7,\"memo\":\"水彩\","
                + "\"createTime\":1765756800000,\"member\":{\"id\":9,\"trueName\":\"张老师\"}}}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllPicStuHomeworkActivity.class)
                .putExtra("workId", 7).putExtra("classId", 81);
        AllPicStuHomeworkActivity activity = Robolectric.buildActivity(AllPicStuHomeworkActivity.class, intent).setup().get();

        // the submission whose student is gone is listed beside the other
        RecyclerView students = activity.findViewById(R.id.fl_work_container).findViewById(R.id.recyclerView);
        StubServerRule.await(() -> students.getAdapter().getItemCount() >= 2);
        layOut(activity.getWindow().getDecorView());
        // Both submissions become bound rows, including the one with no member.
        assertTrue(students.getChildCount() >= 2);
    }
}
