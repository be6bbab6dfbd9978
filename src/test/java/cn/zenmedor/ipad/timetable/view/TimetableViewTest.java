/*
 * Builds one timetable over four subjects in setUp, and each of its four callbacks writes what it
 * reports into a field. The tests then act as a user would: they find drawn text views by the
 * start of their text, click them and read the fields back. Positions are read from the view tree.
 * A lesson's text sits in its day column, and that column's parent is the body, whose children are
 * indexed by weekday.
 */
package cn.zenmedor.ipad.timetable.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.zenmedor.ipad.timetable.listener.ISchedule;
import cn.zenmedor.ipad.timetable.model.MySubject;
import cn.zenmedor.ipad.timetable.model.Schedule;
import cn.zenmedor.ipad.timetable.model.ScheduleSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * The class timetable as TimeTableFragment fills it: one-lesson subjects of the current week
 * go into the column of their weekday at their lesson number, lessons sharing a cell are reported
 * together, other weeks stay out, and an empty cell reports the weekday from 0 and the lesson.
 */
@RunWith(RobolectricTestRunner.class)
public class TimetableViewTest {

    private TimetableView view;
    /**
     * These four fields are set only by the callbacks in setUp, and each keeps the last value
     * reported. They stay null or 0 until the matching view is clicked, and JUnit makes a new
     * instance for each test, so nothing carries over between tests.
     */
    private List<Schedule> clicked;
    private Schedule longClicked;
    private int[] flag;
    private long dateClicked;
    private long sunday;

    @Before
    public void setUp() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.set leaves the current time's milliseconds in place, so sunday carries an
        // arbitrary millisecond. The date-bar test still expects a midnight with zero
        // milliseconds, so the view has to report the start of the clicked day rather than sunday
        // moved by whole days.
        calendar.set(2026, Calendar.DECEMBER, 13, 12, 0, 0); // a Sunday
        sunday = calendar.getTimeInMillis();
        view = new TimetableView(RuntimeEnvironment.getApplication());
        // Each subject is given as name, day (Monday is 1), first lesson, lesson count and week.
        // Two subjects share Monday lesson 2, 美术 covers lessons 1 and 2 on Wednesday, and 体育 is in
        // week 2, which curWeek(1) leaves out.
        view.source(Arrays.asList(
                subject("语文", 1, 2, 1, 1),
                subject("数学", 1, 2, 1, 1),
                subject("美术", 3, 1, 2, 1),
                subject("体育", 5, 1, 1, 2)))
                .curWeek(1)
                .maxSlideItem(4)
                .callback(new ISchedule.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, List<Schedule> scheduleList) {
                        clicked = scheduleList;
                    }
                })
                .callback(new ISchedule.OnItemLongClickListener() {
                    @Override
                    public void onLongClick(View v, Schedule schedule) {
                        longClicked = schedule;
                    }
                })
                .callback(new ISchedule.OnFlaglayoutClickListener() {
                    @Override
                    public void onFlaglayoutClick(int day, int start) {
                        flag = new int[]{day, start};
                    }
                })
                .callback(new ISchedule.onDateItemClickListener() {
                    @Override
                    public void onDateItemClick(long time) {
                        dateClicked = time;
                    }
                })
                .showView(sunday);
    }

    @Test
    public void lessonsSitInTheirDayAndLessonAndACellReportsAllItsLessons() {
        TextView chinese = find(view, "语文");
        TextView art = find(view, "美术");
        ViewGroup body = (ViewGroup) chinese.getParent().getParent();
        // column 0 is the lesson bar, then Monday..Sunday
        assertEquals(1, body.indexOfChild((View) chinese.getParent()));
        assertEquals(3, body.indexOfChild((View) art.getParent()));
        FrameLayout.LayoutParams lesson2 = (FrameLayout.LayoutParams) chinese.getLayoutParams();
        FrameLayout.LayoutParams lesson1For2 = (FrameLayout.LayoutParams) art.getLayoutParams();
        assertTrue(lesson1For2.topMargin < lesson2.topMargin);
        // A two-lesson block spans both cells and the one gap between them. With a lesson h high
        // and a gap of 4, that is h + 4 + h, which equals 2 * (h + 4) - 4; for h = 100 it is 204.
        assertEquals(2 * (lesson2.height + 4) - 4, lesson1For2.height);

        // the two Monday lesson-2 subjects share one drawn cell
        assertNull(find(view, "数学"));
        assertTrue(chinese.getText().toString().contains("(2)"));
        chinese.performClick();
        // A click reports every lesson in the cell, in the order they were passed to source, while
        // the long click below reports only the drawn one.
        assertEquals(2, clicked.size());
        assertEquals("语文", clicked.get(0).getName());
        assertEquals("数学", clicked.get(1).getName());
        chinese.performLongClick();
        assertEquals("语文", longClicked.getName());

        // a lesson of week 2 is not drawn in week 1
        assertNull(find(view, "体育"));
    }

    @Test
    public void emptyCellReportsWeekdayFromZeroAndLessonNumber() {
        ViewGroup body = (ViewGroup) find(view, "语文").getParent().getParent();
        ViewGroup tuesday = (ViewGroup) body.getChildAt(2);
        // Tuesday has no lessons, so its column holds only empty cells. Its child at index 2
        // reports day 1 and lesson 3: the weekday counts Monday as 0, unlike the subjects' day,
        // and the lesson counts from 1.
        tuesday.getChildAt(2).performClick();
        assertEquals(1, flag[0]);
        assertEquals(3, flag[1]);
    }

    @Test
    public void weekRunsMondayToSundayAndDateBarReportsTheDay() {
        List<String> week = ScheduleSupport.getWeekYYMMDDDate(sunday);
        assertEquals("2026-12-07", week.get(0));
        // Given a Sunday, the week starts six days earlier on a Monday and ends on that Sunday, so
        // Sunday comes last, not first.
        assertEquals("2026-12-13", week.get(6));

        find(view, "周三").performClick();
        Calendar wednesday = Calendar.getInstance();
        wednesday.set(2026, Calendar.DECEMBER, 9, 0, 0, 0);
        wednesday.set(Calendar.MILLISECOND, 0);
        assertEquals(wednesday.getTimeInMillis(), dateClicked);
    }

    private static MySubject subject(String name, int day, int start, int step, int week) {
        MySubject subject = new MySubject();
        subject.setName(name);
        subject.setDay(day);
        subject.setStart(start);
        subject.setStep(step);
        subject.setColorRandom(-1);
        subject.setWeekList(new ArrayList<>(Arrays.asList(week)));
        return subject;
    }

    /** The first text under root that starts with prefix, or null. */
    public static TextView find(View root, String prefix) {
        // This is a depth-first walk in child order. A matching parent wins over anything below
        // it, and among children the first match in order wins, so a prefix shared by two views
        // finds only the earlier one.
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(prefix)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), prefix);
                if (found != null) return found;
            }
        }
        return null;
    }
}
