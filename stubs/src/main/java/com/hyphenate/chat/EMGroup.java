// Stands in for the Hyphenate chat client: a chat group, its owner and the members it was made
// with.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EMGroup {
    private final String groupId;
    private final String groupName;
    private final String owner;
    private final List<String> members;

    EMGroup(String groupId, String groupName, String owner, String[] members) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.owner = owner;
        this.members = new ArrayList<>(Arrays.asList(members));
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getOwner() {
        return owner;
    }

    /**
     * The members besides the owner.
     */
    public List<String> getMembers() {
        return new ArrayList<>(members);
    }

    boolean has(String user) {
        return owner.equals(user) || members.contains(user);
    }
}
