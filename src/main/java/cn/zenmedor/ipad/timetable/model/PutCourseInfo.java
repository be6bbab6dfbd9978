/*
 * Public-field holder of a course entry's name, ids and opening time, with no constructor logic,
 * so unset ints stay 0 and the strings stay null.
 */
package cn.zenmedor.ipad.timetable.model;

public class PutCourseInfo {
    public String name;
    public int classCourseId;
    public int projectId;
    public int classId;
    public int memberId;
    public String openTime;
    public int lessonId;
    public int courseId;
}
