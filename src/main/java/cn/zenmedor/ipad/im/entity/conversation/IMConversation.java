/*
 * The base for conversation list rows. Subclasses set identify and type and supply the name,
 * avatar, summary, time and unread count. This class keeps the row's selection flag. For peers
 * whose profile is fetched separately, it also keeps a fetched flag and the fetched nickname and
 * face URL. The extra fields are plain storage that other code sets and reads.
 */
package cn.zenmedor.ipad.im.entity.conversation;

import com.tencent.imsdk.TIMConversationType;

/**
 * 会话列表中的一项。非好友的单聊对方资料另行查询，存在 extra 字段里
 */
public abstract class IMConversation {

    protected String identify;
    protected TIMConversationType type;

    private boolean selected;
    /**
     * This stays false until setGetUsersProfile(true) is called. The extra nickname and face URL
     * are meaningful only after that.
     */
    private boolean getUsersProfile;
    private String extraNickName;
    private String extraFaceUrl;

    public String getIdentify() {
        return identify;
    }

    public TIMConversationType getConversationType() {
        return type;
    }

    public abstract String getName();

    public abstract String getFaceUrl();

    /**
     * 没有头像地址时的默认头像
     */
    public abstract int getAvatar();

    public abstract String getLastMessageSummary();

    /**
     * 最后一条消息的时间（秒），没有时为 0
     */
    public abstract long getLastMessageTime();

    public abstract long getUnreadNum();

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * 是否已经查到了对方资料
     */
    public boolean isGetUsersProfile() {
        return getUsersProfile;
    }

    public void setGetUsersProfile(boolean getUsersProfile) {
        this.getUsersProfile = getUsersProfile;
    }

    public String getExtraNickName() {
        return extraNickName;
    }

    public void setExtraNickName(String extraNickName) {
        this.extraNickName = extraNickName;
    }

    public String getExtraFaceUrl() {
        return extraFaceUrl;
    }

    public void setExtraFaceUrl(String extraFaceUrl) {
        this.extraFaceUrl = extraFaceUrl;
    }
}
