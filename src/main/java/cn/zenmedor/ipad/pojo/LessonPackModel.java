package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

public class LessonPackModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private Attachment attachment;
    private String courseType;
    private Integer id;
    private Member member;
    private String name;

    public Attachment getAttachment() {
        return attachment;
    }

    public String getCourseType() {
        return courseType;
    }

    public Integer getId() {
        return id;
    }

    public Member getMember() {
        return member;
    }

    public String getName() {
        return name;
    }
}
