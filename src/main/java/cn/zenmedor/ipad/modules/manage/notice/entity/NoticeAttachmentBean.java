/*
 * Holds one notice attachment and reports its display kind to multi-type adapters. It can also be
 * built from a chat cover attachment.
 */
package cn.zenmedor.ipad.modules.manage.notice.entity;

import cn.zenmedor.ipad.im.entity.custom.CustomCoverAttachment;
import cn.zenmedor.ipad.pojo.Attachment;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class NoticeAttachmentBean implements Serializable, MultiItemEntity {
    public int id;
    public int contentType;
    public int orgNoticeId;
    public int attaId;
    public String url;
    public String title;
    public Attachment attachment;

    @Override
    public int getItemType() {
        // Only values 1 to 4 pass through: contentType 3 gives 3, while 0, a negative value or 5
        // gives 0.
        return (contentType > 0 && contentType <= NoticeMultiItem.LINK) ? contentType : 0;
    }

    public NoticeAttachmentBean() {
    }

    /**
     * coverId, fileType and coverUrl map to id, contentType and url. orgNoticeId, attaId and title
     * keep their defaults of 0 or null.
     */
    public NoticeAttachmentBean(CustomCoverAttachment attachment) {
        this.id = attachment.coverId;
        this.contentType = attachment.fileType;
        this.url = attachment.coverUrl;
        this.attachment = attachment.attachment;
    }
}
