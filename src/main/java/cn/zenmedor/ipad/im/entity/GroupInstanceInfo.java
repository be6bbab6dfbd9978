/*
 * Process-wide holder for the group currently being viewed: callers store its profile, member list
 * and member profiles through setters, and isInGroup checks membership against the stored member
 * list. Nothing is fetched here, so results reflect only what was last set, and destory empties
 * the holder and drops the singleton.
 */
package cn.zenmedor.ipad.im.entity;

import com.tencent.imsdk.TIMGroupMemberInfo;

import java.util.List;

/**
 * 群组实例缓存信息
 */

public class GroupInstanceInfo {

    private GroupProfile groupProfile;
    private List<TIMGroupMemberInfo> users;
    private List<FriendProfile> usersProfileList;
    private static GroupInstanceInfo groupInstanceInfo;

    public synchronized static GroupInstanceInfo getInstance() {
        if (groupInstanceInfo == null) {
            groupInstanceInfo = new GroupInstanceInfo();
        }
        return groupInstanceInfo;
    }

    public void setGroupProfile(GroupProfile groupProfile) {
        this.groupProfile = groupProfile;
    }

    public void setUsers(List<TIMGroupMemberInfo> users) {
        this.users = users;
    }

    public List<TIMGroupMemberInfo> getUsers() {
        return users;
    }

    public void setUsersProfileList(List<FriendProfile> usersProfileList) {
        this.usersProfileList = usersProfileList;
    }

    /**
     * identify must be non-null; a null or empty member list gives false.
     */
    public boolean isInGroup(String identify) {
        if (users != null && users.size() > 0) {
            for (TIMGroupMemberInfo user : users) {
                if (identify.equals(user.getUser())) {
                    return true;
                }
            }
        }
        return false;
    }

    public void destory() {
        groupProfile = null;
        users = null;
        usersProfileList = null;
        // Fields are cleared first, so code still holding this instance sees nulls, and the next
        // getInstance returns a fresh empty holder.
        if (groupInstanceInfo != null) {
            groupInstanceInfo = null;
        }
    }
}
