/*
 * Plain data holder with public fields for one timetable cell: day, start and end time, class,
 * course, teacher and description.
 */
package cn.zenmedor.ipad.timetable.model;

public class TimeTableContentModel {
    public String type;
    public int contentId;
    public String className;
    public long Day; //第几天
    public int startTime;
    public int endTime;
    public int classId;
    public String courseName;
    public String teacherName; // 老师名字
    public String courseDesc; // 课程描述

}
