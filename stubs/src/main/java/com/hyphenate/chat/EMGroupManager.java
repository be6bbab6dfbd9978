// Stands in for the Hyphenate chat client: the groups, kept in memory as the cloud would keep
// them; a user sees the groups they own or belong to. The calls "from server" need a login.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMGroupManager {

    public enum EMGroupStyle {
        EMGroupStylePrivateMemberCanInvite
    }

    private final Map<String, EMGroup> groups = new LinkedHashMap<>();

    EMGroupManager() {
    }

    /**
     * The login user's groups, in the order they were made.
     */
    public synchronized List<EMGroup> getAllGroups() {
        List<EMGroup> mine = new ArrayList<>();
        for (EMGroup group : groups.values()) {
            if (group.has(EMClient.getInstance().getCurrentUser())) {
                mine.add(group);
            }
        }
        return mine;
    }

    public List<EMGroup> getJoinedGroupsFromServer() throws HyphenateException {
        loggedIn();
        return getAllGroups();
    }

    /**
     * The login user's group with this id, or null.
     */
    public synchronized EMGroup getGroup(String groupId) {
        EMGroup group = groups.get(groupId);
        return group != null && group.has(EMClient.getInstance().getCurrentUser()) ? group : null;
    }

    public EMGroup getGroupFromServer(String groupId, boolean fetchMembers) throws HyphenateException {
        loggedIn();
        EMGroup group = getGroup(groupId);
        if (group == null) {
            throw new HyphenateException("no group " + groupId);
        }
        return group;
    }

    /**
     * A new group owned by the login user with these members; its id is a number as the cloud
     * gives them.
     */
    public synchronized EMGroup createGroup(String groupName, String desc, String[] allMembers, String reason,
                                            EMGroupOptions option) throws HyphenateException {
        loggedIn();
        EMGroup group = new EMGroup(String.valueOf(100001 + groups.size()), groupName,
                EMClient.getInstance().getCurrentUser(), allMembers);
        groups.put(group.getGroupId(), group);
        return group;
    }

    private static void loggedIn() throws HyphenateException {
        if (!EMClient.getInstance().isLoggedInBefore()) {
            throw new HyphenateException("not logged in");
        }
    }
}
