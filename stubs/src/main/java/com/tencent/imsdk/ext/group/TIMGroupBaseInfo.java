// Stands in for the Tencent IM SDK: one entry of the login user's group list.
package com.tencent.imsdk.ext.group;

public class TIMGroupBaseInfo {
    private final String groupId;
    private final String groupName;
    private final String groupType;
    private final String faceUrl;
    private final TIMGroupSelfInfo selfInfo;

    public TIMGroupBaseInfo(TIMGroupDetailInfo info, TIMGroupSelfInfo selfInfo) {
        this.groupId = info.getGroupId();
        this.groupName = info.getGroupName();
        this.groupType = info.getGroupType();
        this.faceUrl = info.getFaceUrl();
        this.selfInfo = selfInfo;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public TIMGroupSelfInfo getSelfInfo() {
        return selfInfo;
    }

    @Override
    public String toString() {
        return "TIMGroupBaseInfo{" + groupId + ", " + groupType + ", " + groupName + "}";
    }
}
