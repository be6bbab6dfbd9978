/*
 * Serializable entry that refers to its course and lesson twice: by id (courseId, lessonId) and
 * through embedded objects (orgCourse, orgLesson); hasAtta is an int.
 */
package cn.zenmedor.ipad.modules.curriculum.entity;

import java.io.Serializable;

public class CurriculumDayEntity implements Serializable {

    private static final long serialVersionUID = -2326220532333295796L;

    public int id;

    public CourseEntity orgCourse;

    public TimeTableTimeEntity orgLesson;

    public int courseId;

    public int lessonId;

    public int hasAtta;
}
