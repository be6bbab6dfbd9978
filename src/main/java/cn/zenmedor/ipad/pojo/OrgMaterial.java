/*
 * Serializable holder of an Attachment together with a title, class, teacher and student names,
 * and a startTime, with no logic.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

public class OrgMaterial implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The setter stores the caller's Attachment itself, so later changes made through that
     * reference show up here.
     */
    private Attachment attachment;
    private String className;
    /**
     * Primitive long, so an unset startTime reads 0 rather than null, and an absent time can't be
     * told apart from 0.
     */
    private long startTime;
    private String studentName;
    private String teacherName;
    private String title;

    public Attachment getAttachment() {
        return attachment;
    }

    public void setAttachment(Attachment attachment) {
        this.attachment = attachment;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
