// Stands in for the Tencent IM SDK: a member of a group, with the role as a number (200 member,
// 300 admin, 400 owner).
package com.tencent.imsdk;

public class TIMGroupMemberInfo {
    static final int ROLE_MEMBER = 200;
    static final int ROLE_ADMIN = 300;
    static final int ROLE_OWNER = 400;

    private final String user;
    String nameCard = "";
    int role = ROLE_MEMBER;
    long joinTime = System.currentTimeMillis() / 1000;
    long silenceSeconds;
    TIMGroupReceiveMessageOpt recvOpt = TIMGroupReceiveMessageOpt.ReceiveAndNotify;

    /**
     * A member to put in a new group (TIMGroupManager.CreateGroupParam.setMembers).
     */
    public TIMGroupMemberInfo(String user) {
        this.user = user;
    }

    public String getUser() {
        return user;
    }

    public String getNameCard() {
        return nameCard;
    }

    public int getRole() {
        return role;
    }

    /**
     * Changes this copy only; the group changes through TIMGroupManager.modifyMemberInfo.
     */
    public void setRole(int role) {
        this.role = role;
    }

    public long getJoinTime() {
        return joinTime;
    }

    /**
     * Until when (seconds since the epoch) the member may not speak; 0 when free.
     */
    public long getSilenceSeconds() {
        return silenceSeconds;
    }

    TIMGroupMemberInfo copy() {
        TIMGroupMemberInfo copy = new TIMGroupMemberInfo(user);
        copy.nameCard = nameCard;
        copy.role = role;
        copy.joinTime = joinTime;
        copy.silenceSeconds = silenceSeconds;
        copy.recvOpt = recvOpt;
        return copy;
    }
}
