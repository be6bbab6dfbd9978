/*
 * Adapts an SDK group to ProfileSummary for list display and selection. The group detail supplies
 * the name, avatar, introduction and notice. Its custom byte fields are decoded as UTF-8 to read
 * the system and student-speaking flags. selfInfo, when present, supplies the role and the receive
 * option. When built from a list entry, the detail is looked up locally. When built from a detail
 * there is no selfInfo, so role and receive option fall back to defaults.
 */
package cn.zenmedor.ipad.im.entity;

import android.content.Context;
import android.content.Intent;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.im.ui.activity.IMChatActivity;
import cn.zenmedor.ipad.modules.im.activity.GroupProfileActivity;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupAddOpt;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupSelfInfo;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * 群资料：群详情加上自己在群里的信息（角色、接收选项）
 */
public class GroupProfile implements ProfileSummary {

    private TIMGroupDetailInfo profile;
    /**
     * This is null when the object is built from a TIMGroupDetailInfo; getRole and
     * getMessageOption check for that case.
     */
    private TIMGroupSelfInfo selfInfo;
    /**
     * Selection state lives only in this object. It starts as selectable and unselected.
     */
    private boolean canSelect = true;
    private boolean isSelected;

    /**
     * 群列表里的群：详情取本地的，取不到时 getProfile 为 null
     */
    public GroupProfile(TIMGroupBaseInfo info) {
        this.selfInfo = info.getSelfInfo();
        this.profile = TIMGroupManager.getInstance().queryGroupInfo(info.getGroupId());
    }

    public GroupProfile(TIMGroupDetailInfo profile) {
        this.profile = profile;
    }

    public TIMGroupDetailInfo getProfile() {
        return profile;
    }

    public void setProfile(TIMGroupDetailInfo profile) {
        this.profile = profile;
    }

    @Override
    public String getIdentify() {
        return profile.getGroupId();
    }

    @Override
    public String getName() {
        return profile.getGroupName();
    }

    /**
     * Groups have no separate nickname, so the group name is returned for both getName and
     * getNickName.
     */
    @Override
    public String getNickName() {
        return profile.getGroupName();
    }

    @Override
    public String getAvatarUrl() {
        return profile.getFaceUrl();
    }

    @Override
    public int getAvatarRes() {
        return R.drawable.icon_im_chat_default_head2;
    }

    /**
     * 群简介
     */
    @Override
    public String getDescription() {
        return profile.getGroupIntroduction();
    }

    public String getGroupNotification() {
        return profile.getGroupNotification();
    }

    public String getGroupType() {
        return profile.getGroupType();
    }

    public String getGroupTypeName() {
        return GroupInfo.getTypeName(profile.getGroupType());
    }

    public TIMGroupAddOpt getGroupAddOption() {
        return profile.getGroupAddOpt();
    }

    /**
     * 自己在群里的角色；没有自己的信息时为 0
     */
    public int getRole() {
        return selfInfo != null ? selfInfo.getRole() : 0;
    }

    public TIMGroupReceiveMessageOpt getMessageOption() {
        // Without selfInfo, receive-and-notify is assumed. A group built from a detail therefore
        // always reports that it notifies.
        return selfInfo != null ? selfInfo.getRecvMsgOption() : TIMGroupReceiveMessageOpt.ReceiveAndNotify;
    }

    /**
     * 系统（班级、机构）群：自定义字段 is_system 为 "1"
     */
    public boolean isSystem() {
        return GroupInfo.systemGroup.equals(getCustom(GroupInfo.isSystemCustom));
    }

    /**
     * 学生能否发言：自定义字段 disable_config 为 "3" 时禁止
     */
    public boolean allowStudentMessage() {
        // A missing field gives null, which is not "3". Students may therefore speak unless the
        // field is present and set.
        return !"3".equals(getCustom(GroupInfo.keyDisableConfig));
    }

    private String getCustom(String key) {
        Map<String, byte[]> custom = profile.getCustom();
        // A missing map or key returns null. isSystem then yields false and allowStudentMessage
        // yields true for an absent field.
        if (custom == null || custom.get(key) == null) return null;
        return new String(custom.get(key), Charset.forName("utf-8"));
    }

    /**
     * 打开群聊
     */
    @Override
    public void onClick(Context context) {
        IMChatActivity.navToChat(context, getIdentify(), TIMConversationType.Group);
    }

    /**
     * 打开群资料
     */
    @Override
    public void onClick(Context context, String identify) {
        // The same id is passed as both the groupId extra and the identify extra.
        context.startActivity(new Intent(context, GroupProfileActivity.class)
                .putExtra("groupId", identify).putExtra("identify", identify));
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
}
