/*
 * Adapts a backend group search result to ProfileSummary, so it can be shown and selected
 * alongside friends and groups. Fields are public and returned exactly as set. name serves as both
 * the name and the nickname. Both onClick forms open the group chat by groupId.
 */
package cn.zenmedor.ipad.im.entity;

import android.content.Context;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.im.ui.activity.IMChatActivity;

import com.tencent.imsdk.TIMConversationType;

/**
 * 后台搜到的机构内的群，groupId 为聊天的群 id
 */
public class SystemGroup implements ProfileSummary {
    public String groupId;
    public String name;
    public String faceUrl;
    public String introduction;

    /**
     * Selection flags are kept only in this object. They start as selectable and unselected.
     */
    private boolean canSelect = true;
    private boolean isSelected;

    @Override
    public String getAvatarUrl() {
        return faceUrl;
    }

    @Override
    public int getAvatarRes() {
        return R.drawable.icon_im_chat_default_head2;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getNickName() {
        return name;
    }

    @Override
    public String getDescription() {
        return introduction;
    }

    @Override
    public String getIdentify() {
        return groupId;
    }

    @Override
    public boolean isCanSelect() {
        return canSelect;
    }

    @Override
    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    /**
     * 打开群聊
     */
    @Override
    public void onClick(Context context) {
        IMChatActivity.navToChat(context, groupId, TIMConversationType.Group);
    }

    @Override
    public void onClick(Context context, String identify) {
        // The identify argument is ignored; the chat always opens for groupId.
        onClick(context);
    }
}
