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

    public Integer getCourseId() {
        return courseId;
    }

    public String getCourseType() {
        return courseType;
    }

    public String getName() {
        return name;
    }

    public Integer getType() {
        return type;
    }
}
