package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

public class LessonCollectModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private Attachment attachment;
    private Integer courseId;
    private String courseType;
    private String name;
    private Integer type;

    public Attachment getAttachment() {
        return attachment;
    }

    public void setAttachment(Attachment attachment) {
        this.attachment = attachment;
    }

    public Integer getCourseId() {
        return courseId;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
