// Stands in for the Tencent IM SDK: what is known of a group. The instances handed out are
// copies; the group itself changes through TIMGroupManager.
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.TIMGroupAddOpt;

import java.util.HashMap;
import java.util.Map;

public class TIMGroupDetailInfo {
    protected String groupId = "";
    protected String groupType = "";
    protected String groupName = "";
    protected String groupOwner = "";
    protected String faceUrl = "";
    protected String groupIntroduction = "";
    protected String groupNotification = "";
    protected long createTime;
    protected long memberNum;
    protected boolean silenceAll;
    protected TIMGroupAddOpt addOpt = TIMGroupAddOpt.TIM_GROUP_ADD_AUTH;
    protected Map<String, byte[]> custom = new HashMap<>();

    protected TIMGroupDetailInfo() {
    }

    protected TIMGroupDetailInfo(TIMGroupDetailInfo src) {
        groupId = src.groupId;
        groupType = src.groupType;
        groupName = src.groupName;
        groupOwner = src.groupOwner;
        faceUrl = src.faceUrl;
        groupIntroduction = src.groupIntroduction;
        groupNotification = src.groupNotification;
        createTime = src.createTime;
        memberNum = src.memberNum;
        silenceAll = src.silenceAll;
        addOpt = src.addOpt;
        custom = new HashMap<>(src.custom);
    }

    public String getGroupId() {
        return groupId;
    }

    /**
     * "Public", "Private", "ChatRoom" or "AVChatRoom".
     */
    public String getGroupType() {
        return groupType;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupOwner() {
        return groupOwner;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getGroupIntroduction() {
        return groupIntroduction;
    }

    public String getGroupNotification() {
        return groupNotification;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getMemberNum() {
        return memberNum;
    }

    public boolean isSilenceAll() {
        return silenceAll;
    }

    public TIMGroupAddOpt getGroupAddOpt() {
        return addOpt;
    }

    /**
     * The group's custom fields by key.
     */
    public Map<String, byte[]> getCustom() {
        return custom;
    }
}
