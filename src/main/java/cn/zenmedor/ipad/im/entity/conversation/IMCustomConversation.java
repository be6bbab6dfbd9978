/*
 * Wraps an SDK conversation for the conversation list. Name and avatar are resolved on every call:
 * groups through GroupInfo, single chats through FriendshipInfo. A non-friend therefore shows the
 * peer id and a null avatar. A non-empty draft takes priority over the last message for both the
 * summary and the time. lastMessage is never loaded here and must be supplied through
 * setLastMessage.
 */
package cn.zenmedor.ipad.im.entity.conversation;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.im.entity.FriendProfile;
import cn.zenmedor.ipad.im.entity.FriendshipInfo;
import cn.zenmedor.ipad.im.entity.GroupInfo;
import cn.zenmedor.ipad.im.entity.message.IMMessage;
import cn.zenmedor.ipad.im.entity.message.IMTextMessage;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.ext.message.TIMMessageDraft;

/**
 * SDK 会话：名称、头像来自好友或群缓存，摘要为最后一条消息；有草稿时摘要为草稿并高亮
 */
public class IMCustomConversation extends IMConversation {

    private final TIMConversation conversation;
    /**
     * This is null until setLastMessage is called. While it is null the summary is empty and the
     * time is 0.
     */
    private IMMessage lastMessage;

    public IMCustomConversation(TIMConversation conversation) {
        this.conversation = conversation;
        this.identify = conversation.getPeer();
        this.type = conversation.getType();
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public void setLastMessage(IMMessage lastMessage) {
        this.lastMessage = lastMessage;
    }

    @Override
    public String getName() {
        if (type == TIMConversationType.Group) {
            return GroupInfo.getInstance().getGroupName(identify);
        }
        FriendProfile profile = FriendshipInfo.getInstance().getProfile(identify);
        // getProfile scans the whole SDK friend list on each call, and a miss falls back to the
        // raw peer id.
        return profile != null ? profile.getName() : identify;
    }

    @Override
    public String getFaceUrl() {
        if (type == TIMConversationType.Group) {
            return GroupInfo.getInstance().getGroupFaceUrl(identify);
        }
        FriendProfile profile = FriendshipInfo.getInstance().getProfile(identify);
        return profile != null ? profile.getAvatarUrl() : null;
    }

    @Override
    public int getAvatar() {
        return R.drawable.icon_im_chat_default_head2;
    }

    /**
     * 有草稿时高亮显示
     */
    public boolean showHighLight() {
        TIMMessageDraft draft = conversation.getDraft();
        // A draft with no elements counts as no draft at all.
        return draft != null && !draft.getElems().isEmpty();
    }

    @Override
    public String getLastMessageSummary() {
        if (showHighLight()) {
            // For example, a draft holding the text hi gives the summary [草稿]hi.
            return "[草稿]" + IMTextMessage.getString(conversation.getDraft().getElems(), null);
        }
        return lastMessage != null ? lastMessage.getSummary() : "";
    }

    @Override
    public long getLastMessageTime() {
        if (showHighLight()) {
            // The draft timestamp wins over the last message's, so a conversation with a draft is
            // timed by the draft.
            return conversation.getDraft().getTimestamp();
        }
        return lastMessage != null ? lastMessage.getMessage().timestamp() : 0;
    }

    @Override
    public long getUnreadNum() {
        return conversation.getUnreadMessageNum();
    }
}
