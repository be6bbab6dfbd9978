package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

public class OrgMaterial implements Serializable {

    private static final long serialVersionUID = 1L;

    private Attachment attachment;
    private String className;
    private long startTime;
    private String studentName;
    private String teacherName;
    private String title;

    public Attachment getAttachment() {
        return attachment;
    }

    public String getClassName() {
        return className;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTitle() {
        return title;
    }
}
