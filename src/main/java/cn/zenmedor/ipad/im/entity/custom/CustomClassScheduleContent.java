/*
 * A serializable holder for a schedule message body. It has an id and typeCode at the top, a cover
 * image, and an attachment that names the class, day, course, teacher and description.
 */
package cn.zenmedor.ipad.im.entity.custom;

import java.io.Serializable;

/**
 * 课表（课程安排）消息的内容
 */
public class CustomClassScheduleContent implements Serializable {
    public int id;
    public int typeCode;
    public CustomCoverAttachment coverAttachment;
    public ContentAttachmentBean contentAttachment;

    public static class ContentAttachmentBean implements Serializable {
        public int contentId;
        public String className;
        public long Day;
        public String courseName;
        public String teacherName;
        public String courseDesc;
    }
}
