// Stands in for the Tencent IM SDK: the element of a group notice (who joined, left, was made
// admin, what was changed...). TIMGroupManager makes these when a group changes.
package com.tencent.imsdk;

import java.util.List;

public class TIMGroupTipsElem extends TIMElem {
    private final TIMGroupTipsType tipsType;
    private final String groupId;
    private final String groupName;
    private final String opUser;
    private final List<String> userList;

    TIMGroupTipsElem(TIMGroupTipsType tipsType, String groupId, String groupName, String opUser, List<String> userList) {
        super(TIMElemType.GroupTips);
        this.tipsType = tipsType;
        this.groupId = groupId;
        this.groupName = groupName;
        this.opUser = opUser;
        this.userList = userList;
    }

    public TIMGroupTipsType getTipsType() {
        return tipsType;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    /**
     * The user who made the change.
     */
    public String getOpUser() {
        return opUser;
    }

    /**
     * The users it was done to.
     */
    public List<String> getUserList() {
        return userList;
    }
}
