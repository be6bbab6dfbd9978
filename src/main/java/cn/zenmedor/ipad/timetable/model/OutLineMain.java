/*
 * Holds an outline id with the organisation's period times and subject list; both lists are stored
 * and returned by reference and start null.
 */
package cn.zenmedor.ipad.timetable.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 机构的课程大纲：每天的节次和大纲（科目）列表
 */
public class OutLineMain implements Serializable {
    int id;
    List<LessonTime> orgLessons;
    /**
     * Typed as ArrayList, so callers must pass that class and not just any List.
     */
    ArrayList<OutLineTeacher> orgCourseOutlines;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<LessonTime> getOrgLessons() {
        return orgLessons;
    }

    public void setOrgLessons(List<LessonTime> orgLessons) {
        this.orgLessons = orgLessons;
    }

    public ArrayList<OutLineTeacher> getOrgCourseOutlines() {
        return orgCourseOutlines;
    }

    public void setOrgCourseOutlines(ArrayList<OutLineTeacher> orgCourseOutlines) {
        this.orgCourseOutlines = orgCourseOutlines;
    }
}
