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

    public void setAttachment(Attachment attachment) {
        this.attachment = attachment;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
