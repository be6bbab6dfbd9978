/*
 * A serializable leave-request body. The attachment carries the student and class names, the
 * period as beginTime and endTime longs, a day count kept as text, and a memo.
 */
package cn.zenmedor.ipad.im.entity.custom;

import java.io.Serializable;

/**
 * 请假消息的内容：id 是请假单的 id
 */
public class CustomLeaveContent implements Serializable {
    public int id;
    public int typeCode;
    public ContentAttachmentBean contentAttachment;

    public static class ContentAttachmentBean implements Serializable {
        public String studentName;
        public String className;
        /**
         * 1 校外请假，其它为校内请假
         */
        public int type;
        public long beginTime;
        public long endTime;
        public String dayCount;
        public String memo;
    }
}
