/*
 * A serializable body shared by several custom message kinds. It holds a single cover, a list of
 * covers, and one attachment with a link, title, description, comment text, author name and
 * picture, and a live room id.
 */
package cn.zenmedor.ipad.im.entity.custom;

import java.io.Serializable;
import java.util.List;

/**
 * 系统账号、动态、直播等消息的内容
 */
public class CustomContent implements Serializable {
    public int id;
    public int typeCode;
    public CustomCoverAttachment coverAttachment;
    public List<CustomCoverAttachment> coverAttachments;
    public ContentAttachmentBean contentAttachment;

    public static class ContentAttachmentBean implements Serializable {
        public int contentId;
        public String contentUrl;
        public String title;
        public String desc;
        /**
         * 评论的内容（评论、回复消息）
         */
        public String commentContent;
        public String trueName;
        public String headPic;
        public int liveHomeId;
    }
}
