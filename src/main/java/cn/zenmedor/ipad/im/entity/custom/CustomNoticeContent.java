/*
 * Holds the parsed body of a notice custom message: an id, a type code, a title and memo, and a
 * list of cover attachments.
 */
package cn.zenmedor.ipad.im.entity.custom;

import java.io.Serializable;
import java.util.List;

/**
 * 通知消息的内容
 */
public class CustomNoticeContent implements Serializable {
    public int id;
    public int typeCode;
    public ContentAttachmentBean contentAttachment;
    public List<CustomCoverAttachment> coverAttachments;

    /**
     * Nested and Serializable so the whole notice can be serialized with its outer object.
     */
    public static class ContentAttachmentBean implements Serializable {
        public String title;
        public String memo;
    }
}
