/*
 * Stateless calendar and list helpers shared by the timetable views. They turn any ScheduleEnable
 * list into Schedule objects, work out the dates of a week starting on Monday in the device's
 * default time zone, and pick one weekday's lessons for the current week in order of starting
 * period. They also find the lessons covering a given period and count how many period rows to
 * draw.
 */
package cn.zenmedor.ipad.timetable.model;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 课表的排课规则：一周的日期、本周的课、某一格里的课
 */
public class ScheduleSupport {

    /**
     * time 所在那一周周一到周日每天 0 点的毫秒时间
     */
    public static List<Long> getWeekDays(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(time));
        // Time fields are cleared first so every value returned is a local midnight.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // 周日算一周的最后一天
        int offset = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        calendar.add(Calendar.DATE, -offset);
        List<Long> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            days.add(calendar.getTimeInMillis());
            calendar.add(Calendar.DATE, 1);
        }
        return days;
    }

    /**
     * time 所在那一周周一到周日的日期，yyyy-MM-dd，下标 0 是周一
     */
    public static List<String> getWeekYYMMDDDate(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        List<String> dates = new ArrayList<>();
        for (long day : getWeekDays(time)) {
            dates.add(format.format(new Date(day)));
        }
        return dates;
    }

    public static List<Schedule> transform(List<? extends ScheduleEnable> source) {
        List<Schedule> schedules = new ArrayList<>();
        // A null source yields an empty list rather than failing.
        if (source == null) return schedules;
        for (ScheduleEnable enable : source) {
            schedules.add(enable.getSchedule());
        }
        return schedules;
    }

    public static boolean isThisWeek(Schedule schedule, int curWeek) {
        // A lesson without a week list never counts as this week.
        return schedule.getWeekList() != null && schedule.getWeekList().contains(curWeek);
    }

    /**
     * 本周 day（1 周一 到 7 周日）这天的课，按开始节次排好
     */
    public static List<Schedule> getDaySchedules(List<Schedule> schedules, int day, int curWeek) {
        List<Schedule> result = new ArrayList<>();
        for (Schedule schedule : schedules) {
            if (schedule.getDay() == day && isThisWeek(schedule, curWeek)) {
                int i = 0;
                while (i < result.size() && result.get(i).getStart() <= schedule.getStart()) i++;
                result.add(i, schedule);
            }
        }
        return result;
    }

    /**
     * 本周 day 这天盖住第 start 节的所有课（重叠的课都在里面）
     */
    public static List<Schedule> findSchedules(List<Schedule> schedules, int day, int start, int curWeek) {
        List<Schedule> result = new ArrayList<>();
        for (Schedule schedule : getDaySchedules(schedules, day, curWeek)) {
            // A lesson covers periods start to start+step-1, and a step below 1 counts as one
            // period, so start 3 with step 2 covers periods 3 and 4.
            if (start >= schedule.getStart() && start < schedule.getStart() + Math.max(1, schedule.getStep())) {
                result.add(schedule);
            }
        }
        return result;
    }

    /**
     * 课表要画的行数：至少 maxItem，最后一节课之后不再多画
     */
    public static int getRowCount(List<Schedule> schedules, int maxItem) {
        int rows = maxItem;
        for (Schedule schedule : schedules) {
            // Every lesson counts here, whatever its week or day. A lesson at period 11 with step
            // 2 ends at 12, raising a maxItem of 10 to 12, and an empty list returns maxItem.
            rows = Math.max(rows, schedule.getStart() + Math.max(1, schedule.getStep()) - 1);
        }
        return rows;
    }
}
