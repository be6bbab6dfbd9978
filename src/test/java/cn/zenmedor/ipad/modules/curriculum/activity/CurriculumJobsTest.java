/*
 * Drives the curriculum screens end to end under Robolectric, with a stub server rule giving each
 * endpoint the screens call a canned JSON reply. Each test builds one activity at a time and reads
 * the Intent the previous screen started. It then builds the next screen from that Intent, so the
 * extras arrive as they would in a real launch. Built activities are not linked to each other, so
 * a finished screen's result code and Intent are handed back to its caller by hand through
 * Robolectric shadows. Waits on StubServerRule.await cover the asynchronous loads before any list
 * is laid out and tapped.
 */
package cn.zenmedor.ipad.modules.curriculum.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Calendar;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.modules.curriculum.adapter.CurriculumCalendarItemAdapter;
import cn.zenmedor.ipad.modules.curriculum.entity.BatchTimeEntity;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumTimeRangeEntity;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.testsupport.StubServerRule;
import cn.zenmedor.ipad.util.PrefUtils;

import static cn.zenmedor.ipad.testsupport.ContentSupport.click;
import static cn.zenmedor.ipad.testsupport.ContentSupport.layOut;
import static cn.zenmedor.ipad.testsupport.ContentSupport.started;
import static cn.zenmedor.ipad.testsupport.SchoolSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A class's calendar: a day's lessons and their content (a type without a colour too), a plan over a range of days with its clash check and the classes it syncs to, history records, a lesson shared in chat. */
@RunWith(RobolectricTestRunner.class)
public class CurriculumJobsTest {

    /**
     * Each test registers its endpoint replies on this rule before it builds the screen that asks
     * for them.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void teacherPlansADaysLessonFromTheCalendar() throws Exception {
        logIn(1, 5);
        // The teacher's class list holds one class, so the list below fills to exactly one row and
        // row 0 is that class.
        server.answer(HttpServerURI.FIND_CLASS_LIST_BY_TEACHER, "{\"result\":\"success\",\"root\":[{\"id\":5,\"className\":\"三年级一班\"}]}");
        server.answer(HttpServerURI.TIME_TABLE_CURRICULUM_COLORS_LIST, "{\"result\":\"success\",\"root\":[]}");
        // The day's only lesson carries course 61 and the course name the day row is checked for;
        // 61 comes back later as the courseId extra the row passes on.
        server.answer(HttpServerURI.TIME_TABLE_CURRICULUM_DAY_LIST, "{\"result\":\"success\",\"root\":[{\"id\":41,\"courseId\":61,"
                + "\"lessonId\":21,\"orgLesson\":{\"id\":21,\"sequence\":1},\"orgCourse\":{\"id\":61,\"name\":\"素描\",\"typeName\":\"美术\"}}]}");
        TimeTableTeacherClassListActivity classes = Robolectric.buildActivity(TimeTableTeacherClassListActivity.class).setup().get();
        RecyclerView classList = classes.findViewById(R.id.recycler_view);
        // The adapter fills only once the stubbed reply has been handled, so the wait must come
        // before laying out and tapping row 0.
        StubServerRule.await(() -> classList.getAdapter().getItemCount() == 1);
        click(layOut(classList).findViewHolderForAdapterPosition(0).itemView);
        // started() gives the Intent the tapped row launched, and the next screen is built from
        // it.
        Intent calendar = started();
        assertEquals(TimeTableByCalendarActivity.class.getName(), calendar.getComponent().getClassName());

        TimeTableByCalendarActivity month = Robolectric.buildActivity(TimeTableByCalendarActivity.class, calendar).setup().get();
        RecyclerView day = month.findViewById(R.id.recycler_view_day);
        // The day list's adapter can still be null while the calendar loads, so it is checked for
        // null before its count is read.
        StubServerRule.await(() -> day.getAdapter() != null && day.getAdapter().getItemCount() == 1);
        layOut(day);
        assertEquals("素描", ((TextView) day.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title)).getText().toString());
        click(day.findViewHolderForAdapterPosition(0).itemView);
        Intent lesson = started();
        assertEquals(TimeTableDayCurriculumContentActivity.class.getName(), lesson.getComponent().getClassName());
        // The extra takes the lesson's courseId, 61, and not its id, 41.
        assertEquals(61, lesson.getIntExtra("courseId", 0));

        // These replies are registered before the content screen is built, so they are in place
        // when its setup starts loading.
        server.answer(HttpServerURI.TIME_TABLE_CURRICULUM_DAY_CONTENT, "{\"result\":\"success\",\"root\":{\"id\":41,\"name\":\"静物素描\"}}");
        server.answer(HttpServerURI.TIME_TABLE_CURRICULUM_TYPE_LIST, "{\"result\":\"success\",\"root\":[{\"id\":3,\"name\":\"写生\",\"color\":\"#FF8800\"}]}");
        server.answer(HttpServerURI.TIME_TABLE_CURRICULUM_DAY_CONTENT_SUBMIT, "{\"result\":\"success\",\"message\":\"保存成功\"}");
        TimeTableDayCurriculumContentActivity content = Robolectric.buildActivity(TimeTableDayCurriculumContentActivity.class, lesson).setup().get();
        RecyclerView contentList = layOut((RecyclerView) content.findViewById(R.id.recycler_view_content));
        TextView title = contentList.findViewById(R.id.tv_title_content);
        // The title fills only after the content reply arrives, so the wait comes before the title
        // is tapped.
        StubServerRule.await(() -> "静物素描".equals(title.getText().toString()));

        click(title);
        // Tapping the title opens a describe dialog, found by its tag; once it is confirmed, the
        // text typed there replaces the title.
        DialogFragment describe = (DialogFragment) content.getSupportFragmentManager().findFragmentByTag("timeTableTaskDescribeFragment");
        ((EditText) describe.getDialog().findViewById(R.id.et_content)).setText("静物素描：苹果");
        click(describe.getDialog().findViewById(R.id.tv_sure));
        assertEquals("静物素描：苹果", title.getText().toString());

        // Adding opens the type picker dialog. Picking its only type writes that type's name into
        // the content row's type field.
        click(contentList.findViewById(R.id.tv_add));
        DialogFragment types = (DialogFragment) content.getSupportFragmentManager().findFragmentByTag("timeTableCurriculumTypeFragment");
        RecyclerView typeList = types.getDialog().findViewById(R.id.recycler_view);
        StubServerRule.await(() -> typeList.getAdapter().getItemCount() == 1);
        click(layOut(typeList).findViewHolderForAdapterPosition(0).itemView);
        assertEquals("写生", ((TextView) layOut(contentList).findViewById(R.id.tv_type)).getText().toString());

        // Confirming saves through the submit endpoint, and the screen finishing shows that the
        // success reply was handled.
        click(content.findViewById(R.id.tv_sure));
        StubServerRule.await(content::isFinishing);
    }

    /**
     * Lays out the content list so that its rows exist, then returns the first title view found in
     * it. The day, record and shared screens all use it.
     */
    private static TextView title(Activity screen) {
        return layOut((RecyclerView) screen.findViewById(R.id.recycler_view_content)).findViewById(R.id.tv_title_content);
    }

    @Test
    public void aHistoryRecordIsUsedForTheDay() throws Exception {
        logIn(1, 5);
        // The day opens on content 41. The history reply offers one record, which points at course
        // 77.
        server.answer(HttpServerURI.TIME_TABLE_CURRICULUM_DAY_CONTENT, "{\"result\":\"success\",\"root\":{\"id\":41,\"name\":\"静物素描\"}}");
        server.answer(HttpServerURI.TIME_TABLE_CURRICULUM_HISTORY_RECORDS_LIST, "{\"result\":\"success\",\"root\":[{\"id\":9,"
                + "\"courseId\":77,\"className\":\"三年级二班\",\"createTime\":1700000000000}]}");
        // Built directly with the extras a calendar row would pass, so no calendar is needed.
        TimeTableDayCurriculumContentActivity day = Robolectric.buildActivity(TimeTableDayCurriculumContentActivity.class,
                new Intent().putExtra("courseId", 61).putExtra("id", 41).putExtra("openTime", "2026-12-14")).setup().get();
        StubServerRule.await(() -> "静物素描".equals(title(day).getText().toString()));

        click(day.findViewById(R.id.tv_history_records));
        Intent history = started();
        CurriculumHistoryRecordsActivity records = Robolectric.buildActivity(CurriculumHistoryRecordsActivity.class, history).setup().get();
        RecyclerView list = records.findViewById(R.id.recycler_view);
        StubServerRule.await(() -> list.getAdapter().getItemCount() >= 1);
        click(layOut(list).findViewHolderForAdapterPosition(0).itemView);
        Intent record = started();
        // The record row passes its own courseId, 77, not the day's 61.
        assertEquals(77, record.getIntExtra("courseId", 0));

        // Answering the content endpoint again makes the record screen load a different name. When
        // the day's title later changes to that name, the record was carried back.
        server.answer(HttpServerURI.TIME_TABLE_CURRICULUM_DAY_CONTENT, "{\"result\":\"success\",\"root\":{\"id\":77,\"name\":\"人物速写\"}}");
        TimeTableDayCurriculumHistoryRecordsContentActivity shown = Robolectric.buildActivity(
                TimeTableDayCurriculumHistoryRecordsContentActivity.class, record).setup().get();
        StubServerRule.await(() -> "人物速写".equals(title(shown).getText().toString()));
        click(shown.findViewById(R.id.tv_sure));
        // The record screen's result is handed to the history list by hand, and the history list
        // finishes on receiving it.
        Shadows.shadowOf(records).receiveResult(record, Shadows.shadowOf(shown).getResultCode(), Shadows.shadowOf(shown).getResultIntent());
        assertTrue(records.isFinishing());
        // The history list's result is passed on to the day with the Intent the day started, and
        // the day then shows the record's content.
        Shadows.shadowOf(day).receiveResult(history, Shadows.shadowOf(records).getResultCode(), Shadows.shadowOf(records).getResultIntent());
        StubServerRule.await(() -> "人物速写".equals(title(day).getText().toString()));
    }

    @Test
    public void aTypeWithoutAColourIsPickedForTheDay() throws Exception {
        logIn(1, 5);
        server.answer(HttpServerURI.TIME_TABLE_CURRICULUM_DAY_CONTENT, "{\"result\":\"success\",\"root\":{\"id\":41,\"name\":\"静物素描\"}}");
        // The only type has no color key, yet picking it must still fill in the type name.
        server.answer(HttpServerURI.TIME_TABLE_CURRICULUM_TYPE_LIST, "{\"result\":\"success\",\"root\":[{\"id\":4,\"name\":\"欣赏\"}]}");
        TimeTableDayCurriculumContentActivity day = Robolectric.buildActivity(TimeTableDayCurriculumContentActivity.class,
                new Intent().putExtra("courseId", 61).putExtra("id", 41).putExtra("openTime", "2026-12-14")).setup().get();
        StubServerRule.await(() -> "静物素描".equals(title(day).getText().toString()));
        RecyclerView contentList = layOut((RecyclerView) day.findViewById(R.id.recycler_view_content));
        click(contentList.findViewById(R.id.tv_add));
        DialogFragment types = (DialogFragment) day.getSupportFragmentManager().findFragmentByTag("timeTableCurriculumTypeFragment");
        RecyclerView typeList = types.getDialog().findViewById(R.id.recycler_view);
        StubServerRule.await(() -> typeList.getAdapter().getItemCount() == 1);
        click(layOut(typeList).findViewHolderForAdapterPosition(0).itemView);
        // The name shows even though the type came with no colour.
        assertEquals("欣赏", ((TextView) layOut(contentList).findViewById(R.id.tv_type)).getText().toString());
    }

    @Test
    public void aLessonSharedInChatOpensToReadOnly() throws Exception {
        logIn(1, 5);
        server.answer(HttpServerURI.TIME_TABLE_CURRICULUM_DAY_CONTENT, "{\"result\":\"success\",\"root\":{\"id\":77,\"name\":\"人物速写\"}}");
        // as the chat's lesson message starts it
        TimeTableDayCurriculumHistoryRecordsContentActivity shared = Robolectric.buildActivity(TimeTableDayCurriculumHistoryRecordsContentActivity.class,
                new Intent().putExtra("courseId", 77).putExtra("share", true).putExtra("RECORDS", true)).setup().get();
        StubServerRule.await(() -> "人物速写".equals(title(shared).getText().toString()));
        // With these extras the confirm button is gone, so the lesson opened from chat can only be
        // read.
        assertEquals(View.GONE, shared.findViewById(R.id.tv_sure).getVisibility());
    }

    @Test
    public void teacherPlansARangeOfDaysAndSavesThePlan() throws Exception {
        logIn(1, 5);
        // The calendar reads the chosen class from preferences under TIME_TABLE_CLASS, so it is
        // stored there instead of going through the class list.
        OrgClasses orgClass = new OrgClasses();
        orgClass.setId(5);
        orgClass.setClassName("三年级一班");
        // as the class list leaves it
        PrefUtils.putObject(RuntimeEnvironment.getApplication(), "TIME_TABLE_CLASS", orgClass);
        server.answer(HttpServerURI.TIME_TABLE_CURRICULUM_DAY_LIST, "{\"result\":\"success\",\"root\":[]}");
        server.answer(HttpServerURI.TIME_TABLE_CURRICULUM_COLORS_LIST, "{\"result\":\"success\",\"root\":[]}");
        // Two lesson times give the plan screen two sections, the count awaited further on.
        server.answer(HttpServerURI.TIME_TABLE_TIME_LIST, "{\"result\":\"success\",\"root\":[{\"id\":21,\"sequence\":1},{\"id\":22,\"sequence\":2}]}");
        server.answer(HttpServerURI.TIME_TABLE_CURRICULUM_TYPE_LIST, "{\"result\":\"success\",\"root\":[{\"id\":3,\"name\":\"写生\",\"color\":\"#FF8800\"}]}");
        // The repeat check reports that this class already has lessons in the range, and that
        // reply is what brings up the clash dialog on confirm.
        server.answer(HttpServerURI.TIME_TABLE_CURRICULUM_HAS_REPEAT, "{\"result\":\"success\",\"root\":[{\"className\":\"三年级一班\",\"classId\":5,\"openTimes\":\"2026-12-10\"}]}");
        // The add-list reply accepts the plan once the clash has been overridden.
        server.answer(HttpServerURI.TIME_TABLE_CURRICULUM_ADD_LIST, "{\"result\":\"success\",\"message\":\"保存成功\"}");
        TimeTableByCalendarActivity month = Robolectric.buildActivity(TimeTableByCalendarActivity.class).setup().get();
        // The first tap on edit turns on edit mode.
        click(month.findViewById(R.id.tv_edit));
        // edit mode first loads the ranges kept on the tablet (none yet)
        StubServerRule.await(() -> month.mRangeList != null);

        // in edit mode two taps on the calendar make a range of days
        RecyclerView grid = layOut((RecyclerView) month.timeTableCalendarAdapter.getRegisteredFragment(150).getView().findViewById(R.id.recycler_view_calendar));
        // Days 10 and 12 of the current month form one range, so exactly one range row is
        // expected.
        tapDay(grid, 10);
        tapDay(grid, 12);
        RecyclerView ranges = month.findViewById(R.id.recycler_view_days);
        assertEquals(1, ranges.getAdapter().getItemCount());
        // Tapping the row's constraint area opens the range editor, not the row itself.
        click(layOut(ranges).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.constraint));
        Intent range = started();
        assertEquals(TimeTableRangeDaysContentEditActivity.class.getName(), range.getComponent().getClassName());

        TimeTableRangeDaysContentEditActivity plan = Robolectric.buildActivity(TimeTableRangeDaysContentEditActivity.class, range).setup().get();
        RecyclerView sections = plan.findViewById(R.id.recycler_view_section);
        // The sections come from the two stubbed lesson times. The adapter can be null until they
        // load.
        StubServerRule.await(() -> sections.getAdapter() != null && sections.getAdapter().getItemCount() == 2);
        View first = layOut(sections).findViewHolderForAdapterPosition(0).itemView;
        ((EditText) first.findViewById(R.id.et_title)).setText("静物素描");
        click(first.findViewById(R.id.tv_curriculum_type));
        // This tag starts with a capital T, unlike the day screen's
        // "timeTableCurriculumTypeFragment", so each screen's own tag has to be used.
        DialogFragment types = (DialogFragment) plan.getSupportFragmentManager().findFragmentByTag("TimeTableCurriculumTypeFragment");
        RecyclerView typeList = types.getDialog().findViewById(R.id.recycler_view);
        StubServerRule.await(() -> typeList.getAdapter().getItemCount() == 1);
        click(layOut(typeList).findViewHolderForAdapterPosition(0).itemView);

        // the class already has lessons on one of the days: the clash is shown, the plan replaces them
        click(plan.findViewById(R.id.tv_sure));
        // The clash dialog exists only after the repeat-check reply, so the wait looks it up by
        // tag until it is found.
        StubServerRule.await(() -> plan.getSupportFragmentManager().findFragmentByTag("TimeTableCurriculumHasRepeatFragment") != null);
        DialogFragment clash = (DialogFragment) plan.getSupportFragmentManager().findFragmentByTag("TimeTableCurriculumHasRepeatFragment");
        // Choosing batch setting in the clash dialog goes on with the plan and closes the editor.
        click(clash.getDialog().findViewById(R.id.tv_batch_setting));
        assertTrue(plan.isFinishing());

        // The calendar's range row now shows the type picked in the editor.
        assertEquals("写生", ((TextView) layOut(ranges).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_curriculum_title_type)).getText().toString());
        // A second tap leaves edit mode, and the button's text returning to the edit_bj string is
        // the sign of that.
        click(month.findViewById(R.id.tv_edit));
        TextView edit = month.findViewById(R.id.tv_edit);
        StubServerRule.await(() -> month.getString(R.string.edit_bj).equals(edit.getText().toString()));
        // the plan kept on the tablet until then is cleared
        DBplayer<CurriculumTimeRangeEntity> kept = new DBplayer<>(month, CurriculumTimeRangeEntity.class);
        StubServerRule.await(() -> kept.queryAll().isEmpty());
    }

    @Test
    public void aClassSyncedForOnePlanIsNotAddedToTheNextWhenItsPickerIsLeftWithNoneChosen() throws Exception {
        logIn(1, 5);
        // With no lesson times the plan has no sections, so only the sync picker is tested.
        server.answer(HttpServerURI.TIME_TABLE_TIME_LIST, "{\"result\":\"success\",\"root\":[]}");
        // The picker lists one class, which is either chosen or left unchosen.
        server.answer(HttpServerURI.FINDCLASSLIST, "{\"result\":\"success\",\"root\":[{\"id\":6,\"className\":\"三年级二班\"}]}");
        ArrayList<BatchTimeEntity> days = new ArrayList<>();
        // The range reaches the editor under the BatchTimeEntity key, just as a calendar row would
        // send it.
        days.add(new BatchTimeEntity("2026年12月10日", "2026年12月12日"));
        Intent range = new Intent().putParcelableArrayListExtra("BatchTimeEntity", days);
        TimeTableRangeDaysContentEditActivity first = Robolectric.buildActivity(TimeTableRangeDaysContentEditActivity.class, range).setup().get();
        syncPicker(first, true);
        // One chosen class gives one synced class row.
        assertEquals(1, ((RecyclerView) first.findViewById(R.id.recycler_view_classes)).getAdapter().getItemCount());

        // the next plan's picker is left with none chosen
        TimeTableRangeDaysContentEditActivity next = Robolectric.buildActivity(TimeTableRangeDaysContentEditActivity.class, range).setup().get();
        syncPicker(next, false);
        // No rows: the class chosen for the first plan does not carry over when the next picker is
        // confirmed with nothing chosen.
        assertEquals(0, ((RecyclerView) next.findViewById(R.id.recycler_view_classes)).getAdapter().getItemCount());
    }

    /** Opens the class picker from the plan's sync, chooses its first class or none, and confirms. */
    private static void syncPicker(TimeTableRangeDaysContentEditActivity plan, boolean choose) throws Exception {
        // The sync area opens the class picker for a result.
        click(plan.findViewById(R.id.fl_sync));
        // The picker's Intent is taken from the plan's started-for-result queue, so it can be
        // built and answered.
        ShadowActivity.IntentForResult picker = Shadows.shadowOf(plan).getNextStartedActivityForResult();
        TimeTableClassListActivity classes = Robolectric.buildActivity(TimeTableClassListActivity.class, picker.intent).setup().get();
        RecyclerView list = classes.findViewById(R.id.recycler_view);
        // The picker's one class must have loaded before it can be tapped.
        StubServerRule.await(() -> list.getAdapter().getItemCount() == 1);
        if (choose) {
            click(layOut(list).findViewHolderForAdapterPosition(0).itemView);
        }
        // Confirming sets the picker's result, which is then handed to the plan by hand.
        click(classes.findViewById(R.id.tv_sure));
        Shadows.shadowOf(plan).receiveResult(picker.intent, Shadows.shadowOf(classes).getResultCode(), Shadows.shadowOf(classes).getResultIntent());
    }

    /** Taps a day of this month on the calendar page. */
    private static void tapDay(RecyclerView grid, int day) {
        // The cast relies on the calendar page's grid using this adapter, which exposes each
        // item's day and month.
        CurriculumCalendarItemAdapter days = (CurriculumCalendarItemAdapter) grid.getAdapter();
        // Calendar.MONTH counts from 0, so adding 1 gives the month the items carry: in March, 2 +
        // 1 = 3.
        int thisMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        for (int i = 0; i < days.getItemCount(); i++) {
            // A day number alone could match a neighbouring month's cell, so both day and month
            // must match.
            if (days.getItem(i).day == day && days.getItem(i).month == thisMonth) {
                click(layOut(grid).findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_day));
                return;
            }
        }
        // Fails the test when this month's page has no such day.
        throw new AssertionError("no day " + day);
    }
}
