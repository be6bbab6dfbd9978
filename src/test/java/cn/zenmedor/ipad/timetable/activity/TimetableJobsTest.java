/*
 * Drives a class timetable end to end against StubServer, which answers with canned JSON per URL
 * path. openClassTimetable logs in a teacher of class 5, serves a school day of two lessons with
 * one course in lesson 1, and waits for the current week's page to render it. Each test then
 * starts the next screen from the captured intent, serves the answers that screen will ask for
 * before building it, and feeds results back with receiveResult. The copy and swap selections live
 * in IntentHelper and are cleared after every test.
 */
package cn.zenmedor.ipad.timetable.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.PopupMenu;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.modules.cloudv2.activity.CloudSelectHomeActivity;
import cn.zenmedor.ipad.okgo.IntentHelper;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.pojo.video.Video;
import cn.zenmedor.ipad.testsupport.StubServerRule;
import cn.zenmedor.ipad.timetable.adapter.TimeTablePagerAdapter;
import cn.zenmedor.ipad.timetable.model.PreViewSomeThing;

import com.chad.library.adapter.base.BaseQuickAdapter;

import static cn.zenmedor.ipad.modules.cloudv2.fragment.CloudFragmentV2Test.names;
import static cn.zenmedor.ipad.testsupport.ContentSupport.click;
import static cn.zenmedor.ipad.testsupport.ContentSupport.layOut;
import static cn.zenmedor.ipad.testsupport.ContentSupport.ossToken;
import static cn.zenmedor.ipad.testsupport.ContentSupport.pull;
import static cn.zenmedor.ipad.testsupport.ContentSupport.settle;
import static cn.zenmedor.ipad.testsupport.ContentSupport.started;
import static cn.zenmedor.ipad.testsupport.ContentSupport.toast;
import static cn.zenmedor.ipad.testsupport.SchoolSupport.logIn;
import static cn.zenmedor.ipad.timetable.view.TimetableViewTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * A class's week of lessons from the server; add with pictures picked from the school's works
 * and from the cloud (shown by kind, sorted, two picked and handed back), edit, copy, swap, delete;
 * an earlier lesson from history (a pull reloads it).
 */
@RunWith(RobolectricTestRunner.class)
public class TimetableJobsTest {

    /**
     * Gives each test a fresh server and data folder.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * The generic success answer used for every save, copy, swap and delete endpoint.
     */
    private static final String OK = "{\"result\":\"success\",\"message\":\"ok\"}";

    /** Lessons 1 and 2 of the school day; the lesson of today's date in lesson 1. */
    private MuliteTimeTableFragmentActivity openClassTimetable() throws Exception {
        // A teacher (role 1) in class 5. It matches the orgClass id below and the classId the
        // history screen is asserted to get.
        logIn(1, 5);
        // Two lessons: id 21 with sequence 1 and id 22 with sequence 2. The add form later reports
        // lesson 22 and start 2 for the second cell.
        server.answer(HttpServerURI.FIND_ORG_SCHOOL_YEAR, "{\"result\":\"success\",\"root\":{\"id\":3,\"orgLessons\":["
                + "{\"id\":21,\"sequence\":1,\"beginTime\":\"1700010000000\",\"endTime\":\"1700012700000\",\"schoolYearId\":2},"
                + "{\"id\":22,\"sequence\":2,\"beginTime\":\"1700013300000\",\"endTime\":\"1700016000000\",\"schoolYearId\":2}],"
                + "\"orgCourseOutlines\":[{\"id\":4,\"name\":\"美术\",\"teachers\":[{\"id\":1001,\"trueName\":\"王芳\"}]}]}}");
        // openTime is now, so the one course (id 51, 素描, lesson 21) falls on the page for the
        // current week.
        server.answer(HttpServerURI.FIND_ORG_CLASS_COURSE_LIST, "{\"result\":\"success\",\"root\":[{\"id\":51,\"memberId\":1001,"
                + "\"openTime\":\"" + System.currentTimeMillis() + "\",\"lessonId\":21,\"orgLesson\":{\"id\":21,\"sequence\":1},"
                + "\"orgCourse\":{\"id\":61,\"name\":\"素描\",\"orgCourseProject\":{\"id\":8},\"member\":{\"trueName\":\"王芳\"}}}]}");
        // The title is this name followed by "课表", which the first test checks.
        OrgClasses orgClass = new OrgClasses();
        orgClass.setId(5);
        orgClass.setClassName("三年级一班");
        // as the class chat's "+" panel starts it
        MuliteTimeTableFragmentActivity activity = Robolectric.buildActivity(MuliteTimeTableFragmentActivity.class,
                new Intent().putExtra("orgClass", orgClass)).setup().get();
        // Both answers have arrived and been drawn once 素描 shows on the current page.
        StubServerRule.await(() -> find(thisWeek(activity), "素描") != null);
        return activity;
    }

    /** The page the screen opens on (its neighbours hold the weeks before and after). */
    private static View thisWeek(MuliteTimeTableFragmentActivity activity) {
        // The adapter keeps the fragment registered for each position, and the current item's
        // fragment view is the week on screen.
        return ((TimeTablePagerAdapter) activity.viewPager.getAdapter()).getRegisteredFragment(activity.viewPager.getCurrentItem()).getView();
    }

    @After
    public void dropCopiedLessons() {
        // Copy and swap selections are held statically, so without this a lesson marked in one
        // test would still be pending in the next.
        IntentHelper.setCopySchedule(null);
        IntentHelper.setChangeSchedule(null);
    }

    @Test
    public void weekShowsTheLessonAndAnEmptyCellAddsOneWithPictures() throws Exception {
        MuliteTimeTableFragmentActivity activity = openClassTimetable();
        assertEquals("三年级一班课表", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        TextView lesson = find(thisWeek(activity), "素描");
        // The lesson's parent is its day column, so child 0 is lesson 1 and child 1 is lesson 2.
        ViewGroup day = (ViewGroup) lesson.getParent();
        // lesson 2 of the same day is empty
        click(day.getChildAt(1));
        Intent add = started();
        assertEquals(TimeTableAddScheduleActivity.class.getName(), add.getComponent().getClassName());
        // 22 and 2 come from the second lesson's id and sequence in the school year answer.
        assertEquals(22, add.getIntExtra("lessonId", 0));
        assertEquals(2, add.getIntExtra("start", 0));

        // These answers must exist before the form is built and saved, because it requests them on
        // its own.
        server.answer(HttpServerURI.FIND_ORG_COURSE_PROJECT_LIST, "{\"result\":\"success\",\"root\":[{\"id\":8}]}");
        server.answer(HttpServerURI.MODIFY_ORG_COURSE_OUTLINE, OK);
        server.answer(HttpServerURI.ADD_ORG_CLASS_COURSE, OK);
        TimeTableAddScheduleActivity form = Robolectric.buildActivity(TimeTableAddScheduleActivity.class, add).setup().get();
        // Opens a text dialog; the name is only applied once tv_sure is clicked.
        click(form.findViewById(R.id.fl_course_name));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_content)).setText("水彩");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        assertEquals("水彩", ((TextView) form.findViewById(R.id.tv_course_name)).getText().toString());

        RecyclerView materials = layOut((RecyclerView) form.findViewById(R.id.rv_preview_something));
        // Position 2 of the materials list is the pictures entry; position 1 is videos.
        click(materials.findViewHolderForAdapterPosition(2).itemView);
        Intent pick = started();
        assertEquals(PreImagesActivity.class.getName(), pick.getComponent().getClassName());
        // the picture picker opens on its sources; pictures come from the school's own works
        PreImagesActivity pictures = Robolectric.buildActivity(PreImagesActivity.class, pick).setup().get();
        View sources = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The label sits one layout level inside its item, so its parent's parent is the sources
        // RecyclerView.
        RecyclerView sourceList = (RecyclerView) find(layOut(sources), "内部资料-作品").getParent().getParent();
        click(sourceList.findContainingItemView(find(sources, "内部资料-作品")));
        Intent works = started();
        // The works screen is asserted to be started for result with request code 34.
        assertEquals(34, Shadows.shadowOf(pictures).getNextStartedActivityForResult().requestCode);
        Posts work = new Posts();
        work.setId(71);
        work.setFileRemotePath("/works/71.jpg");
        // Hands back one work, the first of the three pictures counted later.
        Shadows.shadowOf(pictures).receiveResult(works, Activity.RESULT_OK, new Intent().putExtra("posts", new ArrayList<>(Arrays.asList(work))));

        // One cloud whose prefix, org/1/g, is the directory the four files below are placed under.
        server.answer(HttpServerURI.FIND_ORG_CLOUD_LIST, "{\"result\":\"success\",\"root\":[{\"name\":\"年级资料\","
                + "\"bucket\":\"art\",\"prefix\":\"org/1/g\",\"host\":\"http://files\",\"orgId\":1,\"type\":3}]}");
        ossToken(server);
        new File(server.dataDir(), "uploads/org/1/g").mkdirs();
        // Two images, a video and a document, so the type filter has something to remove. Each
        // file holds one byte.
        for (String name : new String[]{"a.jpg", "b.png", "c.mp4", "d.pdf"}) {
            Files.write(new File(server.dataDir(), "uploads/org/1/g/" + name).toPath(), new byte[]{1});
        }
        // Reopens the same sources list; the decor view found earlier is laid out and searched
        // again.
        click(pictures.findViewById(R.id.tv_edit));
        click(sourceList.findContainingItemView(find(layOut(sources), "云盘-图片")));
        Intent cloud = started();
        // The cloud picker is asserted to be started for result with request code 14.
        assertEquals(14, Shadows.shadowOf(pictures).getNextStartedActivityForResult().requestCode);
        CloudSelectHomeActivity picker = Robolectric.buildActivity(CloudSelectHomeActivity.class, cloud).setup().get();
        // the file list is on the cloud's page, which shows once the cloud list has come
        StubServerRule.await(() -> picker.findViewById(R.id.recycler_view) != null);
        RecyclerView files = picker.findViewById(R.id.recycler_view);
        // Waits until all four files are listed before filtering.
        StubServerRule.await(() -> files.getAdapter() != null && names(files).size() == 4);
        // the list has the picker's room: more than half the screen, under its folder path
        layOut(picker.getWindow().getDecorView());
        assertTrue(files.getHeight() > picker.getWindow().getDecorView().getHeight() / 2);
        // The image filter leaves only a.jpg and b.png.
        click(picker.findViewById(R.id.tb_type_image));
        assertEquals("[a.jpg, b.png]", names(files).toString());
        click(picker.findViewById(R.id.iv_bt_sort));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_inverted));
        // After the inverted sort the list shows all four names again in reverse order.
        StubServerRule.await(() -> "[d.pdf, c.mp4, b.png, a.jpg]".equals(names(files).toString()));
        // In that order, positions 2 and 3 are b.png and a.jpg, the two pictures picked.
        for (int position : new int[]{2, 3}) {
            layOut(files).findViewHolderForAdapterPosition(position).itemView.performClick();
            settle(150);
        }
        click(picker.findViewById(R.id.tv_sure));
        // Passes the picker's own result code and intent to the pictures screen, as the system
        // would.
        Shadows.shadowOf(pictures).receiveResult(cloud, Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());

        click(pictures.findViewById(R.id.btn_add));
        Shadows.shadowOf(form).receiveResult(pick, Shadows.shadowOf(pictures).getResultCode(), Shadows.shadowOf(pictures).getResultIntent());
        // One work plus two cloud pictures gives the "+3" badge on the pictures entry.
        assertEquals("+3", ((TextView) layOut(materials).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_count_pic)).getText().toString());

        click(form.findViewById(R.id.btn_add));
        StubServerRule.await(form::isFinishing);
        // 7 is the result code the form is asserted to finish with after a save, here and in the
        // edit test.
        assertEquals(7, Shadows.shadowOf(form).getResultCode());
    }

    @Test
    public void aLessonsMenuCopiesSwapsAndDeletes() throws Exception {
        MuliteTimeTableFragmentActivity activity = openClassTimetable();
        View root = thisWeek(activity);
        ViewGroup day = (ViewGroup) find(root, "素描").getParent();
        server.answer(HttpServerURI.ADD_ORG_CLASS_COURSE, OK);
        server.answer(HttpServerURI.CHANGE_ORG_CLASS_COURSE_ORDER, OK);
        server.answer(HttpServerURI.REMOVE_ORG_CLASS_COURSE, OK);

        // Copy marks the lesson; clicking the empty lesson 2 cell and confirming the dialog places
        // the copy there.
        menu(find(root, "素描"), R.id.action_copy);
        click(day.getChildAt(1));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StubServerRule.await(() -> "复制课程成功！".equals(toast()));

        // Swap marks the lesson and then clicking the same lesson completes the swap, which the
        // toast confirms.
        menu(find(root, "素描"), R.id.action_change);
        click(find(root, "素描"));
        StubServerRule.await(() -> "调换课程成功！".equals(toast()));

        // The course list is emptied first, so the reload after deleting draws no 素描.
        server.answer(HttpServerURI.FIND_ORG_CLASS_COURSE_LIST, "{\"result\":\"success\",\"root\":[]}");
        menu(find(root, "素描"), R.id.action_delete);
        StubServerRule.await(() -> find(root, "素描") == null);
    }

    /**
     * A single course answer, including the memo that the edit and history tests wait for.
     */
    private static final String LESSON = "{\"result\":\"success\",\"root\":{\"id\":51,\"memberId\":1001,\"lessonId\":21,"
            + "\"orgCourse\":{\"id\":61,\"name\":\"素描\",\"memberId\":1001,\"memo\":\"画一个苹果\",\"member\":{\"trueName\":\"王芳\"}}}}";

    @Test
    public void aLessonOpensForEditingAndIsSaved() throws Exception {
        MuliteTimeTableFragmentActivity activity = openClassTimetable();
        click(find(thisWeek(activity), "素描"));
        Intent edit = started();
        assertEquals(TimeTableEditScheduleActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(51, edit.getIntExtra("orgCourseId", 0));

        server.answer(HttpServerURI.FIND_ORG_CLASS_COURSE, LESSON);
        server.answer(HttpServerURI.MODIFY_ORG_COURSE, OK);
        TimeTableEditScheduleActivity form = Robolectric.buildActivity(TimeTableEditScheduleActivity.class, edit).setup().get();
        TextView memo = form.findViewById(R.id.tv_work_desc);
        // The memo appears only after the form's request for course 51 has been answered.
        StubServerRule.await(() -> "画一个苹果".equals(memo.getText().toString()));
        click(form.findViewById(R.id.btn_add));
        StubServerRule.await(form::isFinishing);
        assertEquals(7, Shadows.shadowOf(form).getResultCode());
    }

    @Test
    public void anEarlierLessonFillsTheAddForm() throws Exception {
        MuliteTimeTableFragmentActivity activity = openClassTimetable();
        click(((ViewGroup) find(thisWeek(activity), "素描").getParent()).getChildAt(1));
        // Takes the root object out of LESSON: it starts at {"id":51 and length - 1 drops the
        // outer closing brace. The result is one course object to repeat in a list.
        String lesson = LESSON.substring(LESSON.indexOf("{\"id\":51"), LESSON.length() - 1);
        // Three copies of the same course give the history a known size of 3.
        server.answer(HttpServerURI.FIND_COURSE_LIST_FORTEM, "{\"result\":\"success\",\"pageNum\":1,\"root\":[" + lesson + "," + lesson + "," + lesson + "]}");
        server.answer(HttpServerURI.FIND_ORG_CLASS_COURSE, LESSON);
        TimeTableAddScheduleActivity form = Robolectric.buildActivity(TimeTableAddScheduleActivity.class, started()).setup().get();
        click(form.findViewById(R.id.tv_edit));
        Intent history = started();
        assertEquals(5, history.getIntExtra("classId", 0));
        TimeTableHastoryActivity earlier = Robolectric.buildActivity(TimeTableHastoryActivity.class, history).setup().get();
        RecyclerView list = earlier.findViewById(R.id.rv_hastory);
        BaseQuickAdapter<?, ?> lessons = (BaseQuickAdapter<?, ?>) list.getAdapter();
        StubServerRule.await(() -> lessons.getData().size() == 3);
        // a pull loads the history again, and the screen shows its lessons
        server.answer(HttpServerURI.FIND_COURSE_LIST_FORTEM, "{\"result\":\"success\",\"pageNum\":1,\"root\":[" + lesson + "," + lesson + "," + lesson + "," + lesson + "]}");
        pull(list);
        StubServerRule.await(() -> lessons.getData().size() == 4);
        layOut(list.getRootView());
        // Position 2 having a holder after layout shows the rows are actually drawn, not just held
        // by the adapter.
        assertNotNull(list.findViewHolderForAdapterPosition(2));
        click(list.findViewHolderForAdapterPosition(0).itemView);
        // Picking a lesson finishes the history screen with that lesson as its result.
        assertTrue(earlier.isFinishing());

        // The form then asks for the chosen course, already answered with LESSON, and fills both
        // the name and the memo.
        Shadows.shadowOf(form).receiveResult(history, Shadows.shadowOf(earlier).getResultCode(), Shadows.shadowOf(earlier).getResultIntent());
        TextView name = form.findViewById(R.id.tv_course_name);
        StubServerRule.await(() -> "素描".equals(name.getText().toString()));
        assertEquals("画一个苹果", ((TextView) form.findViewById(R.id.tv_work_desc)).getText().toString());
    }

    @Test
    public void theCourseTypeLabelChoosesALiveLesson() throws Exception {
        MuliteTimeTableFragmentActivity activity = openClassTimetable();
        click(((ViewGroup) find(thisWeek(activity), "素描").getParent()).getChildAt(1));
        TimeTableAddScheduleActivity form = Robolectric.buildActivity(TimeTableAddScheduleActivity.class, started()).setup().get();
        TextView type = form.findViewById(R.id.tv_course_type);
        click(type);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called directly with the live item, as a tap on it would.
        Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.action_live));
        assertEquals("直播", type.getText().toString());
    }

    @Test
    public void homeworkPicturesKeepTheChosenVideos() throws Exception {
        MuliteTimeTableFragmentActivity activity = openClassTimetable();
        click(((ViewGroup) find(thisWeek(activity), "素描").getParent()).getChildAt(1));
        TimeTableAddScheduleActivity form = Robolectric.buildActivity(TimeTableAddScheduleActivity.class, started()).setup().get();
        RecyclerView materials = layOut((RecyclerView) form.findViewById(R.id.rv_preview_something));
        click(materials.findViewHolderForAdapterPosition(1).itemView);
        // The videos entry's result comes back with code 3 and one video.
        Shadows.shadowOf(form).receiveResult(started(), 3, new Intent().putExtra("videos", new ArrayList<>(Arrays.asList(new Video()))));

        click(form.findViewById(R.id.ib_add));
        View sources = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TextView collected = find(layOut(sources), "收藏的照片");
        // Picks the collected photos source the same way the works source was picked.
        click(((RecyclerView) collected.getParent().getParent()).findContainingItemView(collected));
        Posts picture = new Posts();
        picture.setId(72);
        Shadows.shadowOf(form).receiveResult(started(), Activity.RESULT_OK, new Intent().putExtra("posts", new ArrayList<>(Arrays.asList(picture))));
        // Item 1 still holds its one video after a picture is added, so adding pictures leaves the
        // chosen videos alone.
        assertEquals(1, ((ArrayList<?>) ((PreViewSomeThing) ((BaseQuickAdapter<?, ?>) materials.getAdapter()).getData().get(1)).getObject()).size());
    }

    /** Long-presses a lesson and picks an item of the menu it shows. */
    private static void menu(View lesson, int item) {
        // A long press shows the lesson's PopupMenu. The item is then chosen by calling its
        // listener, since menu items are not clicked through views here.
        lesson.performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
    }
}
