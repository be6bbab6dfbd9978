/*
 * A serializable homework message body. It holds top-level id, typeCode and fromCode values, and
 * an attachment naming the class, course, teacher, creation time and memo. It also holds a list of
 * cover entries for attached items.
 */
package cn.zenmedor.ipad.im.entity.custom;

import java.io.Serializable;
import java.util.List;

/**
 * 作业消息的内容
 */
public class CustomHomeWorkContent implements Serializable {
    public int id;
    public int typeCode;
    public int fromCode;
    public ContentAttachmentBean contentAttachment;
    public List<CustomCoverAttachment> coverAttachments;

    public static class ContentAttachmentBean implements Serializable {
        public int contentId;
        public int classId;
        public String className;
        public String courseName;
        public long createTime;
        public String memo;
        public String teacherName;
    }
}
