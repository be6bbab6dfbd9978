/*
 * A cover or attachment entry that also serves as a multi-type list item, with its item type
 * derived from fileType.
 */
package cn.zenmedor.ipad.im.entity.custom;

import cn.zenmedor.ipad.pojo.Attachment;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 自定义消息的封面（或附件）：图片地址、宽高；通知附件另带 fileType（1图片 2视频 3文件 4链接）
 */
public class CustomCoverAttachment implements Serializable, MultiItemEntity {
    public int coverId;
    public String coverUrl;
    public int width;
    public int height;
    public int fileType;
    public String url;
    public Attachment attachment;

    /**
     * fileType 1..4 是自身的类型，其它值都是 0
     */
    @Override
    public int getItemType() {
        // For example, fileType 2 gives item type 2, while 0, 5 or -1 all give 0.
        return fileType > 0 && fileType <= 4 ? fileType : 0;
    }
}
