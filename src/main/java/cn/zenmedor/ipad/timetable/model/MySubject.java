/*
 * Holds one course as placed in the timetable and converts it to a Schedule for display. Only
 * setters exist for the cell data. getSchedule copies name, room, teacher, weeks, start, step, day
 * and colour into a new Schedule and attaches courseMain under "extras_id", which is how a clicked
 * cell leads back to its course.
 */
package cn.zenmedor.ipad.timetable.model;

import cn.zenmedor.ipad.pojo.Attachment;

import java.util.List;

/**
 * 课表里的一门课，由 CourseMain 转来，getSchedule 给出课表格子用的 Schedule
 */
public class MySubject implements ScheduleEnable {
    private int id;
    private String name;
    private String room;
    private String teacher;
    private String term;
    private List<Integer> weekList;
    private int start;
    private int step;
    private int day;
    private int colorRandom;
    private String time; // 开课时间，毫秒时间戳
    private long checkTime; // 这一页的日期
    private Attachment attachment;
    private CourseMain courseMain;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public void setWeekList(List<Integer> weekList) {
        this.weekList = weekList;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setColorRandom(int colorRandom) {
        this.colorRandom = colorRandom;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setCheckTime(long checkTime) {
        this.checkTime = checkTime;
    }

    public void setAttachment(Attachment attachment) {
        this.attachment = attachment;
    }

    public CourseMain getCourseMain() {
        return courseMain;
    }

    public void setCourseMain(CourseMain courseMain) {
        this.courseMain = courseMain;
    }

    /**
     * Builds a new Schedule on every call; id, term, time, checkTime and attachment are not
     * carried over.
     */
    @Override
    public Schedule getSchedule() {
        Schedule schedule = new Schedule();
        schedule.setName(name);
        schedule.setRoom(room);
        schedule.setTeacher(teacher);
        // The week list is passed by reference, so later changes to it show in every Schedule
        // built from this subject, and a null list replaces Schedule's empty default.
        schedule.setWeekList(weekList);
        schedule.setStart(start);
        schedule.setStep(step);
        schedule.setDay(day);
        schedule.setColorRandom(colorRandom);
        schedule.putExtras("extras_id", courseMain);
        return schedule;
    }
}
