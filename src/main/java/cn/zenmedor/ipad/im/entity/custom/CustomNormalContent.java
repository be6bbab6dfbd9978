/*
 * Holds the parsed body of a shared-content custom message: the content id and type, where it was
 * picked from, and its cover and content attachments. The two getters turn fromCode into a source
 * icon and a source label for display. An instance can be passed in Intent extras because the
 * class is Serializable.
 */
package cn.zenmedor.ipad.im.entity.custom;

import cn.zenmedor.ipad.R;

import java.io.Serializable;
import java.util.List;

/**
 * 作品、图片、视频、课程、直播等分享消息的内容
 */
public class CustomNormalContent implements Serializable {
    public int id;
    public int typeCode;
    /**
     * 从哪里选择的，见 CustomMessageBuilder.FROM_*
     */
    public int fromCode;
    /**
     * 内容的来源，缺省为1
     */
    public int contentFromCode = 1;
    /**
     * Boxed, so it stays null when the JSON has no thumb value.
     */
    public Integer thumb;
    public CustomCoverAttachment coverAttachment;
    public List<CustomCoverAttachment> coverAttachments;
    public CustomContentAttachment contentAttachment;

    /**
     * 来源的图标：收藏一个，其它都是系统
     */
    public int getAvatarRes() {
        // Only FROM_COLLECT gets the collect icon; every other fromCode, including unknown ones,
        // gets the system icon.
        return fromCode == CustomMessageBuilder.FROM_COLLECT ? R.drawable.icon_gray_collect : R.drawable.icon_extra_type_system;
    }

    /**
     * 来源的文字
     */
    public String getFromSummary() {
        // A fromCode that no case below matches, such as the int default when the JSON lacks the
        // field and no constant equals it, falls through to the system label.
        switch (fromCode) {
            case CustomMessageBuilder.FROM_INTERNAL:
                return "来自内置";
            case CustomMessageBuilder.FROM_COLLECT:
                return "来自收藏";
            case CustomMessageBuilder.FROM_GRK:
                return "来自国考";
            case CustomMessageBuilder.FROM_DOWNLOAD:
                return "来自下载";
            case CustomMessageBuilder.FROM_BROWSING_HISTORY:
                return "来自浏览记录";
            default:
                return "来自系统";
        }
    }
}
