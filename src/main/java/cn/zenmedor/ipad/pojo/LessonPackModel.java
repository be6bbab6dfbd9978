/*
 * Serializable lesson pack with an id, a name, an attachment, an owning Member and a CourseType.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

public class LessonPackModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private Attachment attachment;
    /**
     * Refers to the nested CourseType below, which is a different class from
     * LessonCollectModel.CourseType even though both hold only a name, so one cannot be assigned
     * to the other.
     */
    private CourseType courseType;
    private Integer id;
    private Member member;
    private String name;

    public Attachment getAttachment() {
        return attachment;
    }

    public void setAttachment(Attachment attachment) {
        this.attachment = attachment;
    }

    public CourseType getCourseType() {
        return courseType;
    }

    public void setCourseType(CourseType courseType) {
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

    /**
     * 课程类型
     */
    public static class CourseType implements Serializable {
        /**
         * No serialVersionUID is declared here, so its id is computed from the class shape, and
         * any change to its members makes older serialized packs unreadable.
         */
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
