/*
 * Lets any type that implements it hand over a Schedule, so callers can read schedules from
 * different models the same way.
 */
package cn.zenmedor.ipad.timetable.model;

public interface ScheduleEnable {
     Schedule getSchedule();
}
