/*
 * Serializable collected lesson with a name, a type, an int courseId, an attachment and a nested
 * CourseType that holds only a name.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

public class LessonCollectModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private Attachment attachment;
    /**
     * Primitive, so 0 stands for a missing value, unlike the nullable type field.
     */
    private int courseId;
    private CourseType courseType;
    private String name;
    private Integer type;

    public Attachment getAttachment() {
        return attachment;
    }

    public void setAttachment(Attachment attachment) {
        this.attachment = attachment;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public CourseType getCourseType() {
        return courseType;
    }

    public void setCourseType(CourseType courseType) {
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

    /**
     * 课程类型
     */
    public static class CourseType implements Serializable {
        /**
         * This nested class declares no serialVersionUID, so the JVM derives one from its shape,
         * and changing its members breaks reading older serialized copies. It must stay
         * Serializable, or serializing the outer object throws NotSerializableException.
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
