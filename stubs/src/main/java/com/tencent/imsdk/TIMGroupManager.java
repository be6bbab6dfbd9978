// Stands in for the Tencent IM SDK: groups, kept in memory for every user of this device, with
// their members, roles (200 member, 300 admin, 400 owner), mutes and join requests. Each change
// is told to the login user as a group tips message in the group's conversation and to the
// group event listener of TIMUserConfig.
package com.tencent.imsdk;

import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;
import com.tencent.imsdk.ext.group.TIMGroupMemberResult;
import com.tencent.imsdk.ext.group.TIMGroupPendencyGetParam;
import com.tencent.imsdk.ext.group.TIMGroupPendencyGetType;
import com.tencent.imsdk.ext.group.TIMGroupPendencyHandledStatus;
import com.tencent.imsdk.ext.group.TIMGroupPendencyItem;
import com.tencent.imsdk.ext.group.TIMGroupPendencyListGetSucc;
import com.tencent.imsdk.ext.group.TIMGroupPendencyMeta;
import com.tencent.imsdk.ext.group.TIMGroupSelfInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TIMGroupManager {
    static final int ERR_NO_PERMISSION = 10007;
    static final int ERR_OWNER_CANNOT_QUIT = 10009;
    static final int ERR_GROUP_NOT_FOUND = 10010;
    static final int ERR_ALREADY_MEMBER = 10013;
    static final int ERR_JOIN_FORBIDDEN = 10014;
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    /**
     * Unlike the real Tencent IM SDK, which keeps groups on its servers and syncs them across
     * devices, this stub keeps every group only in this map, so groups are lost when the process
     * ends and are never seen from another device.
     */
    private final Map<String, Group> groups = new LinkedHashMap<>();
    /** Join requests, oldest first. */
    private final List<TIMGroupPendencyItem> pendencies = new ArrayList<>();
    /** Per user, the time up to which join requests were reported read. */
    private final Map<String, Long> reported = new HashMap<>();
    private long nextGroupId = 1;

    /** A group as kept here; getters of TIMGroupDetailInfo read it, copies go out. */
    private static class Group extends TIMGroupDetailInfo {
        final LinkedHashMap<String, TIMGroupMemberInfo> members = new LinkedHashMap<>();

        Group(String id, CreateGroupParam param, String owner) {
            groupId = id;
            groupType = param.groupType;
            groupName = param.groupName != null ? param.groupName : "";
            groupOwner = owner;
            faceUrl = param.faceUrl != null ? param.faceUrl : "";
            groupIntroduction = param.introduction != null ? param.introduction : "";
            groupNotification = param.notification != null ? param.notification : "";
            createTime = System.currentTimeMillis() / 1000;
            addOpt = param.addOption != null ? param.addOption
                    : "Private".equals(param.groupType) ? TIMGroupAddOpt.TIM_GROUP_ADD_FORBID
                    : "Public".equals(param.groupType) ? TIMGroupAddOpt.TIM_GROUP_ADD_AUTH : TIMGroupAddOpt.TIM_GROUP_ADD_ANY;
        }

        void apply(ModifyGroupInfoParam param) {
            if (param.groupName != null) groupName = param.groupName;
            if (param.faceUrl != null) faceUrl = param.faceUrl;
            if (param.introduction != null) groupIntroduction = param.introduction;
            if (param.notification != null) groupNotification = param.notification;
            if (param.addOption != null) addOpt = param.addOption;
            if (param.silenceAll != null) silenceAll = param.silenceAll;
            if (param.customInfo != null) custom.putAll(param.customInfo);
        }

        void setOwner(String owner) {
            groupOwner = owner;
        }

        TIMGroupDetailInfoResult snapshot() {
            memberNum = members.size();
            return new TIMGroupDetailInfoResult(this);
        }
    }

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    /** What a new group is made from. */
    public static class CreateGroupParam {
        private final String groupType;
        private final String groupName;
        private String groupId;
        private String faceUrl;
        private String introduction;
        private String notification;
        private TIMGroupAddOpt addOption;
        private List<TIMGroupMemberInfo> members = new ArrayList<>();

        /**
         * groupType is "Public", "Private", "ChatRoom" or "AVChatRoom".
         */
        public CreateGroupParam(String groupType, String groupName) {
            this.groupType = groupType;
            this.groupName = groupName;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setNotification(String notification) {
            this.notification = notification;
        }

        public void setAddOption(TIMGroupAddOpt addOption) {
            this.addOption = addOption;
        }

        public void setMembers(List<TIMGroupMemberInfo> members) {
            this.members = members != null ? members : new ArrayList<TIMGroupMemberInfo>();
        }
    }

    /** The fields of a group to change; those never set stay as they are. */
    public static class ModifyGroupInfoParam {
        private final String groupId;
        private String groupName;
        private String faceUrl;
        private String introduction;
        private String notification;
        private TIMGroupAddOpt addOption;
        private Boolean silenceAll;
        private Map<String, byte[]> customInfo;

        public ModifyGroupInfoParam(String groupId) {
            this.groupId = groupId;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setNotification(String notification) {
            this.notification = notification;
        }

        public void setAddOption(TIMGroupAddOpt addOption) {
            this.addOption = addOption;
        }

        public void setSilenceAll(boolean silenceAll) {
            this.silenceAll = silenceAll;
        }

        public void setCustomInfo(Map<String, byte[]> customInfo) {
            this.customInfo = customInfo;
        }
    }

    /** The fields of a member to change; those never set stay as they are. */
    public static class ModifyMemberInfoParam {
        private final String groupId;
        private final String identifier;
        private Integer roleType;
        private String nameCard;
        private Long silence;
        private TIMGroupReceiveMessageOpt receiveMessageOpt;

        public ModifyMemberInfoParam(String groupId, String identifier) {
            this.groupId = groupId;
            this.identifier = identifier;
        }

        /**
         * 200 member or 300 admin; only the owner may.
         */
        public void setRoleType(int roleType) {
            this.roleType = roleType;
        }

        public void setNameCard(String nameCard) {
            this.nameCard = nameCard;
        }

        /**
         * Seconds the member may not speak from now; 0 lifts it.
         */
        public void setSilence(long silence) {
            this.silence = silence;
        }

        /**
         * The login user's own way of taking the group's messages.
         */
        public void setReceiveMessageOpt(TIMGroupReceiveMessageOpt receiveMessageOpt) {
            this.receiveMessageOpt = receiveMessageOpt;
        }
    }

    /** The members to remove from a group. */
    public static class DeleteMemberParam {
        private final String groupId;
        private final List<String> members;
        private String reason;

        public DeleteMemberParam(String groupId, List<String> members) {
            this.groupId = groupId;
            this.members = members;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }

    /**
     * Makes a group owned by the login user with the given members; the callback gets its id.
     */
    public void createGroup(CreateGroupParam param, TIMValueCallBack<String> callBack) {
        String me = TIMManager.getInstance().getLoginUser();
        if (me.isEmpty()) {
            TIMManager.postError(callBack, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        Group group;
        List<String> joined = new ArrayList<>();
        synchronized (this) {
            String id = param.groupId;
            if (id == null || id.isEmpty()) {
                do {
                    id = "@TGS#" + nextGroupId++;
                } while (groups.containsKey(id));
            } else if (groups.containsKey(id)) {
                TIMManager.postError(callBack, ERR_ALREADY_MEMBER, "group id in use");
                return;
            }
            group = new Group(id, param, me);
            TIMGroupMemberInfo owner = new TIMGroupMemberInfo(me);
            owner.role = TIMGroupMemberInfo.ROLE_OWNER;
            group.members.put(me, owner);
            joined.add(me);
            for (TIMGroupMemberInfo member : param.members) {
                if (!group.members.containsKey(member.getUser())) {
                    TIMGroupMemberInfo copy = member.copy();
                    copy.role = TIMGroupMemberInfo.ROLE_MEMBER;
                    group.members.put(copy.getUser(), copy);
                    joined.add(copy.getUser());
                }
            }
            groups.put(id, group);
        }
        TIMManager.postValue(callBack, group.getGroupId());
        tips(TIMGroupTipsType.Join, group, joined);
    }

    /**
     * Adds users to a group the login user is in. Result per user: 1 added, 2 already a member.
     */
    public void inviteGroupMember(String groupId, List<String> users, TIMValueCallBack<List<TIMGroupMemberResult>> callBack) {
        Group group;
        List<TIMGroupMemberResult> results = new ArrayList<>();
        List<String> joined = new ArrayList<>();
        synchronized (this) {
            group = check(groupId, TIMGroupMemberInfo.ROLE_MEMBER, callBack);
            if (group == null) return;
            for (String user : users) {
                if (group.members.containsKey(user)) {
                    results.add(new TIMGroupMemberResult(user, 2));
                } else {
                    group.members.put(user, new TIMGroupMemberInfo(user));
                    joined.add(user);
                    results.add(new TIMGroupMemberResult(user, 1));
                }
            }
        }
        TIMManager.postValue(callBack, results);
        if (!joined.isEmpty()) tips(TIMGroupTipsType.Join, group, joined);
    }

    /**
     * The login user asks to join: a group open to all takes the user at once; one that asks
     * for approval keeps the request for its owner and admins (see getGroupPendencyList).
     */
    public void applyJoinGroup(String groupId, String reason, TIMCallBack callBack) {
        String me = TIMManager.getInstance().getLoginUser();
        if (me.isEmpty()) {
            TIMManager.postError(callBack, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        Group group;
        synchronized (this) {
            group = groups.get(groupId);
            if (group == null) {
                TIMManager.postError(callBack, ERR_GROUP_NOT_FOUND, "group not found");
                return;
            }
            if (group.members.containsKey(me)) {
                // Entering a live room again is fine; other groups report it.
                if ("AVChatRoom".equals(group.getGroupType())) {
                    TIMManager.postSuccess(callBack);
                } else {
                    TIMManager.postError(callBack, ERR_ALREADY_MEMBER, "already a member");
                }
                return;
            }
            if (group.getGroupAddOpt() == TIMGroupAddOpt.TIM_GROUP_ADD_FORBID) {
                TIMManager.postError(callBack, ERR_JOIN_FORBIDDEN, "the group takes no requests");
                return;
            }
            if (group.getGroupAddOpt() == TIMGroupAddOpt.TIM_GROUP_ADD_AUTH) {
                pendencies.add(new TIMGroupPendencyItem(groupId, me, group.getGroupOwner(), System.currentTimeMillis() / 1000,
                        TIMGroupPendencyGetType.APPLY_BY_SELF, reason));
                group = null;
            } else {
                group.members.put(me, new TIMGroupMemberInfo(me));
            }
        }
        TIMManager.postSuccess(callBack);
        if (group != null) tips(TIMGroupTipsType.Join, group, Collections.singletonList(me));
    }

    /**
     * The login user leaves; the owner cannot, except from an AVChatRoom.
     */
    public void quitGroup(String groupId, TIMCallBack callBack) {
        String me = TIMManager.getInstance().getLoginUser();
        Group group;
        synchronized (this) {
            group = check(groupId, TIMGroupMemberInfo.ROLE_MEMBER, callBack);
            if (group == null) return;
            if (me.equals(group.getGroupOwner()) && !"AVChatRoom".equals(group.getGroupType())) {
                TIMManager.postError(callBack, ERR_OWNER_CANNOT_QUIT, "the owner cannot quit");
                return;
            }
            group.members.remove(me);
        }
        TIMManager.postSuccess(callBack);
        tips(TIMGroupTipsType.Quit, group, Collections.singletonList(me));
    }

    /**
     * Dissolves the group; only the owner may.
     */
    public void deleteGroup(String groupId, TIMCallBack callBack) {
        Group group;
        synchronized (this) {
            group = check(groupId, TIMGroupMemberInfo.ROLE_OWNER, callBack);
            if (group == null) return;
            groups.remove(groupId);
        }
        TIMManager.postSuccess(callBack);
        tips(TIMGroupTipsType.DelGroup, group, new ArrayList<>(group.members.keySet()));
    }

    /**
     * Removes members; only the owner or an admin may, and an admin only plain members.
     * Result per user: 1 removed, 0 not.
     */
    public void deleteGroupMember(DeleteMemberParam param, TIMValueCallBack<List<TIMGroupMemberResult>> callBack) {
        Group group;
        List<TIMGroupMemberResult> results = new ArrayList<>();
        List<String> kicked = new ArrayList<>();
        synchronized (this) {
            group = check(param.groupId, TIMGroupMemberInfo.ROLE_ADMIN, callBack);
            if (group == null) return;
            int myRole = group.members.get(TIMManager.getInstance().getLoginUser()).role;
            for (String user : param.members) {
                TIMGroupMemberInfo member = group.members.get(user);
                if (member != null && member.role < myRole) {
                    group.members.remove(user);
                    kicked.add(user);
                    results.add(new TIMGroupMemberResult(user, 1));
                } else {
                    results.add(new TIMGroupMemberResult(user, 0));
                }
            }
        }
        TIMManager.postValue(callBack, results);
        if (!kicked.isEmpty()) tips(TIMGroupTipsType.Kick, group, kicked);
    }

    /**
     * The groups the login user is in.
     */
    public void getGroupList(TIMValueCallBack<List<TIMGroupBaseInfo>> callBack) {
        String me = TIMManager.getInstance().getLoginUser();
        if (me.isEmpty()) {
            TIMManager.postError(callBack, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<TIMGroupBaseInfo> list = new ArrayList<>();
        synchronized (this) {
            for (Group group : groups.values()) {
                TIMGroupMemberInfo self = group.members.get(me);
                if (self != null) {
                    list.add(new TIMGroupBaseInfo(group.snapshot(), new TIMGroupSelfInfo(self.role, self.recvOpt)));
                }
            }
        }
        TIMManager.postValue(callBack, list);
    }

    /**
     * The info of each group asked for, in order; a missing group comes back with result code 10010.
     */
    public void getGroupInfo(List<String> groupIds, TIMValueCallBack<List<TIMGroupDetailInfoResult>> callBack) {
        List<TIMGroupDetailInfoResult> list = new ArrayList<>();
        synchronized (this) {
            for (String id : groupIds) {
                Group group = groups.get(id);
                list.add(group != null ? group.snapshot() : new TIMGroupDetailInfoResult(id, ERR_GROUP_NOT_FOUND, "group not found"));
            }
        }
        TIMManager.postValue(callBack, list);
    }

    /**
     * The info of a group at once, or null when there is no such group.
     */
    public synchronized TIMGroupDetailInfo queryGroupInfo(String groupId) {
        Group group = groups.get(groupId);
        return group != null ? group.snapshot() : null;
    }

    public void getGroupMembers(String groupId, TIMValueCallBack<List<TIMGroupMemberInfo>> callBack) {
        List<TIMGroupMemberInfo> list = new ArrayList<>();
        synchronized (this) {
            Group group = groups.get(groupId);
            if (group == null) {
                TIMManager.postError(callBack, ERR_GROUP_NOT_FOUND, "group not found");
                return;
            }
            for (TIMGroupMemberInfo member : group.members.values()) {
                list.add(member.copy());
            }
        }
        TIMManager.postValue(callBack, list);
    }

    /**
     * Changes the group; only the owner or an admin may.
     */
    public void modifyGroupInfo(ModifyGroupInfoParam param, TIMCallBack callBack) {
        Group group;
        synchronized (this) {
            group = check(param.groupId, TIMGroupMemberInfo.ROLE_ADMIN, callBack);
            if (group == null) return;
            group.apply(param);
        }
        TIMManager.postSuccess(callBack);
        tips(TIMGroupTipsType.ModifyGroupInfo, group, Collections.<String>emptyList());
    }

    /**
     * Changes a member: the role only by the owner, the mute by the owner or an admin, the
     * receive option only by the member, the name card by the member or an admin.
     */
    public void modifyMemberInfo(ModifyMemberInfoParam param, TIMCallBack callBack) {
        String me = TIMManager.getInstance().getLoginUser();
        Group group;
        TIMGroupTipsType tipsType = TIMGroupTipsType.ModifyMemberInfo;
        synchronized (this) {
            group = check(param.groupId, TIMGroupMemberInfo.ROLE_MEMBER, callBack);
            if (group == null) return;
            TIMGroupMemberInfo member = group.members.get(param.identifier);
            int myRole = group.members.get(me).role;
            boolean self = param.identifier.equals(me);
            if (member == null
                    || (param.roleType != null && (myRole != TIMGroupMemberInfo.ROLE_OWNER || self
                        || (param.roleType != TIMGroupMemberInfo.ROLE_MEMBER && param.roleType != TIMGroupMemberInfo.ROLE_ADMIN)))
                    || (param.silence != null && (myRole == TIMGroupMemberInfo.ROLE_MEMBER || member.role >= myRole))
                    || (param.receiveMessageOpt != null && !self)
                    || (param.nameCard != null && !self && myRole == TIMGroupMemberInfo.ROLE_MEMBER)) {
                TIMManager.postError(callBack, ERR_NO_PERMISSION, "not allowed");
                return;
            }
            if (param.roleType != null) {
                tipsType = param.roleType == TIMGroupMemberInfo.ROLE_ADMIN ? TIMGroupTipsType.SetAdmin : TIMGroupTipsType.CancelAdmin;
                member.role = param.roleType;
            }
            if (param.silence != null) {
                member.silenceSeconds = param.silence > 0 ? System.currentTimeMillis() / 1000 + param.silence : 0;
            }
            if (param.receiveMessageOpt != null) member.recvOpt = param.receiveMessageOpt;
            if (param.nameCard != null) member.nameCard = param.nameCard;
        }
        TIMManager.postSuccess(callBack);
        tips(tipsType, group, Collections.singletonList(param.identifier));
    }

    /**
     * Hands the group to another member; the old owner becomes a plain member.
     */
    public void modifyGroupOwner(String groupId, String identifier, TIMCallBack callBack) {
        Group group;
        synchronized (this) {
            group = check(groupId, TIMGroupMemberInfo.ROLE_OWNER, callBack);
            if (group == null) return;
            TIMGroupMemberInfo next = group.members.get(identifier);
            if (next == null || identifier.equals(group.getGroupOwner())) {
                TIMManager.postError(callBack, ERR_NO_PERMISSION, "not a member");
                return;
            }
            group.members.get(group.getGroupOwner()).role = TIMGroupMemberInfo.ROLE_MEMBER;
            next.role = TIMGroupMemberInfo.ROLE_OWNER;
            group.setOwner(identifier);
        }
        TIMManager.postSuccess(callBack);
        tips(TIMGroupTipsType.ModifyGroupInfo, group, Collections.singletonList(identifier));
    }

    /**
     * Join requests the login user made, or made to groups the user owns or administers, newest
     * first.
     */
    public void getGroupPendencyList(TIMGroupPendencyGetParam param, TIMValueCallBack<TIMGroupPendencyListGetSucc> callBack) {
        String me = TIMManager.getInstance().getLoginUser();
        if (me.isEmpty()) {
            TIMManager.postError(callBack, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<TIMGroupPendencyItem> page = new ArrayList<>();
        long unread = 0;
        long next = 0;
        long read;
        synchronized (this) {
            read = reported.containsKey(me) ? reported.get(me) : 0;
            for (int i = pendencies.size() - 1; i >= 0; i--) {
                TIMGroupPendencyItem item = pendencies.get(i);
                Group group = groups.get(item.getGroupId());
                TIMGroupMemberInfo self = group != null ? group.members.get(me) : null;
                boolean mine = item.getFromUser().equals(me);
                if (!mine && (self == null || self.role == TIMGroupMemberInfo.ROLE_MEMBER)) continue;
                if (!mine && item.getAddTime() > read && item.getHandledStatus() == TIMGroupPendencyHandledStatus.NOT_HANDLED) {
                    unread++;
                }
                if (param.getTimestamp() > 0 && item.getAddTime() >= param.getTimestamp()) continue;
                if (page.size() < param.getNumPerPage()) {
                    page.add(item);
                    next = item.getAddTime();
                }
            }
        }
        TIMManager.postValue(callBack, new TIMGroupPendencyListGetSucc(page, new TIMGroupPendencyMeta(next, read, unread)));
    }

    /**
     * Marks the join requests up to timestamp as read for the login user.
     */
    public void reportGroupPendency(long timestamp, TIMCallBack callBack) {
        synchronized (this) {
            reported.put(TIMManager.getInstance().getLoginUser(), timestamp);
        }
        TIMManager.postSuccess(callBack);
    }

    // ---- kept for the stand-in ----

    synchronized TIMGroupMemberInfo findMember(String groupId, String user) {
        Group group = groups.get(groupId);
        return group != null ? group.members.get(user) : null;
    }

    /**
     * The group if the login user is in it with at least minRole; otherwise the callback gets
     * the error and null comes back.
     */
    private Group check(String groupId, int minRole, Object callBack) {
        String me = TIMManager.getInstance().getLoginUser();
        int code = 0;
        String desc = null;
        Group group = groups.get(groupId);
        if (me.isEmpty()) {
            code = TIMManager.ERR_NOT_LOGGED_IN;
            desc = "not logged in";
        } else if (group == null) {
            code = ERR_GROUP_NOT_FOUND;
            desc = "group not found";
        } else if (!group.members.containsKey(me) || group.members.get(me).role < minRole) {
            code = ERR_NO_PERMISSION;
            desc = "not allowed";
        }
        if (code == 0) {
            return group;
        }
        if (callBack instanceof TIMCallBack) {
            TIMManager.postError((TIMCallBack) callBack, code, desc);
        } else {
            TIMManager.postError((TIMValueCallBack<?>) callBack, code, desc);
        }
        return null;
    }

    /**
     * Tells the login user of a change: a group tips message in the group's conversation while
     * the user is still in the group, and the group event listener in any case.
     */
    private void tips(TIMGroupTipsType type, Group group, List<String> users) {
        // Unlike the real SDK, where the server pushes a change to every member of the group, this
        // stub tells only the user logged in on this process; other members get nothing unless
        // they log in here later.
        final TIMManager manager = TIMManager.getInstance();
        String me = manager.getLoginUser();
        final TIMGroupTipsElem elem = new TIMGroupTipsElem(type, group.getGroupId(), group.getGroupName(), me, users);
        if (findMember(group.getGroupId(), me) != null) {
            TIMMessage message = new TIMMessage();
            message.addElement(elem);
            message.sender = me;
            manager.getConversation(TIMConversationType.Group, group.getGroupId()).store(message, TIMMessageStatus.SendSucc);
            manager.notifyNewMessage(message);
        }
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                TIMGroupEventListener listener = manager.getUserConfig().groupEventListener;
                if (listener != null) {
                    listener.onGroupTipsEvent(elem);
                }
            }
        });
    }
}
