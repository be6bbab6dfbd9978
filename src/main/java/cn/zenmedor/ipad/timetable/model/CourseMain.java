/*
 * Describes one scheduled lesson by its ids: course, class, member, lesson and live room, plus an
 * opening time. Alongside the ids it holds the matching nested objects: a cover attachment, the
 * course, the outline, the lesson and the live room. Each id and its nested object are set on
 * their own, so nothing keeps courseId equal to orgCourse's id, lessonId matched to orgLesson or
 * liveHomeId matched to liveHome.
 */
package cn.zenmedor.ipad.timetable.model;

import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.LiveHome;

import java.io.Serializable;

/**
 * 课堂列表 中的 课
 */
public class CourseMain implements Serializable {
    /**
     * All ints default to 0 when nothing sets them.
     */
    int id;
    int courseId;
    int classId;
    int memberId;
    /**
     * Kept as a String; no parsing or format check happens in this class.
     */
    String openTime;
    int lessonId;
    int liveHomeId;
    Attachment attachment; // 课堂封面图
    /**
     * Nested CourseInfo, which carries every course list, travels with this object when it is
     * serialized.
     */
    CourseInfo orgCourse; // 课程
    SubjectInfo outline; // 大纲
    LessonTime orgLesson;// 课的介绍
    LiveHome liveHome;// 直播对象

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public int getLessonId() {
        return lessonId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public int getLiveHomeId() {
        return liveHomeId;
    }

    public void setLiveHomeId(int liveHomeId) {
        this.liveHomeId = liveHomeId;
    }

    public Attachment getAttachment() {
        return attachment;
    }

    public void setAttachment(Attachment attachment) {
        this.attachment = attachment;
    }

    public CourseInfo getOrgCourse() {
        return orgCourse;
    }

    public void setOrgCourse(CourseInfo orgCourse) {
        // Replaces only the nested course; courseId keeps its old value.
        this.orgCourse = orgCourse;
    }

    public SubjectInfo getOutline() {
        return outline;
    }

    public void setOutline(SubjectInfo outline) {
        this.outline = outline;
    }

    public LessonTime getOrgLesson() {
        return orgLesson;
    }

    public void setOrgLesson(LessonTime orgLesson) {
        this.orgLesson = orgLesson;
    }

    public LiveHome getLiveHome() {
        return liveHome;
    }

    public void setLiveHome(LiveHome liveHome) {
        this.liveHome = liveHome;
    }

    @Override
    public String toString() {
        // Includes orgCourse, whose own toString prints all of its listed course contents, so one
        // entry can yield very long text.
        return "CourseMain{" +
                "id=" + id +
                ", courseId=" + courseId +
                ", classId=" + classId +
                ", memberId=" + memberId +
                ", openTime='" + openTime + '\'' +
                ", lessonId=" + lessonId +
                ", liveHomeId=" + liveHomeId +
                ", attachment=" + attachment +
                ", orgCourse=" + orgCourse +
                ", outline=" + outline +
                ", orgLesson=" + orgLesson +
                ", liveHome=" + liveHome +
                '}';
    }
}
