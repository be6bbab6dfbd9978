// Stands in for the Tencent IM SDK: one conversation of the login user, with its history kept
// in memory (oldest first inside; pages are handed out newest first).
package com.tencent.imsdk;

import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.message.TIMMessageDraft;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {
    static final int ERR_GROUP_NOT_MEMBER = 10007;
    static final int ERR_GROUP_SILENCED = 10017;
    static final int ERR_NOT_SELF_MESSAGE = 20016;
    private static long nextSeq = 1;

    private final TIMConversationType type;
    private final String peer;
    private final List<TIMMessage> history = new ArrayList<>();
    private TIMMessageDraft draft;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    /**
     * Sends msg here. A message that already belongs to another conversation (a forward) is sent
     * as a copy. It is stored at once as Sending; the callback then gets it as SendSucc, or
     * SendFail with the reason (no login, not a group member, muted).
     */
    public void sendMessage(TIMMessage msg, final TIMValueCallBack<TIMMessage> callBack) {
        if (msg == null || msg.getElementCount() == 0) {
            TIMManager.postError(callBack, TIMManager.ERR_INVALID_PARAMETERS, "empty message");
            return;
        }
        final TIMMessage message = msg.conversation != null && msg.conversation != this ? msg.copy() : msg;
        TIMManager manager = TIMManager.getInstance();
        message.sender = manager.getLoginUser();
        message.self = true;
        message.read = true;
        int code = 0;
        String desc = null;
        if (!manager.isLoggedIn()) {
            code = TIMManager.ERR_NOT_LOGGED_IN;
            desc = "not logged in";
        } else if (type == TIMConversationType.Group) {
            TIMGroupManager groups = TIMGroupManager.getInstance();
            TIMGroupMemberInfo me = groups.findMember(peer, message.sender);
            TIMGroupDetailInfo info = groups.queryGroupInfo(peer);
            if (me == null) {
                code = ERR_GROUP_NOT_MEMBER;
                desc = "not a member of the group";
            } else if (me.getSilenceSeconds() * 1000 > System.currentTimeMillis()
                    || (info != null && info.isSilenceAll() && me.getRole() == TIMGroupMemberInfo.ROLE_MEMBER)) {
                code = ERR_GROUP_SILENCED;
                desc = "muted in the group";
            }
        }
        synchronized (TIMManager.getInstance()) {
            history.remove(message);
            // The status reaches SendSucc or SendFail before this method returns, so callers never
            // see Sending, unlike the SDK, where it lasts until the server answers.
            store(message, TIMMessageStatus.Sending);
            if (code == 0) {
                for (TIMElem elem : message.elems) {
                    elem.upload();
                }
                message.status = TIMMessageStatus.SendSucc;
            } else {
                message.status = TIMMessageStatus.SendFail;
            }
        }
        if (code == 0) {
            TIMManager.postValue(callBack, message);
        } else {
            TIMManager.postError(callBack, code, desc);
        }
    }

    /**
     * Up to count messages older than lastMsg (the newest ones when lastMsg is null), newest first.
     */
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callBack) {
        List<TIMMessage> page = new ArrayList<>();
        synchronized (TIMManager.getInstance()) {
            long before = lastMsg != null && lastMsg.seq > 0 ? lastMsg.seq : Long.MAX_VALUE;
            for (int i = history.size() - 1; i >= 0 && page.size() < count; i--) {
                if (history.get(i).seq < before) {
                    page.add(history.get(i));
                }
            }
        }
        TIMManager.postValue(callBack, page);
    }

    public long getUnreadMessageNum() {
        long unread = 0;
        synchronized (TIMManager.getInstance()) {
            for (TIMMessage message : history) {
                if (!message.read) unread++;
            }
        }
        return unread;
    }

    /**
     * Marks lastReadMsg and everything before it as read; null marks the whole conversation.
     */
    public void setReadMessage(TIMMessage lastReadMsg, TIMCallBack callBack) {
        synchronized (TIMManager.getInstance()) {
            long upTo = lastReadMsg != null && lastReadMsg.seq > 0 ? lastReadMsg.seq : Long.MAX_VALUE;
            for (TIMMessage message : history) {
                if (message.seq <= upTo) message.read = true;
            }
        }
        TIMManager.postSuccess(callBack);
    }

    /**
     * Revokes one of the login user's own sent messages; the revoke listener is told.
     */
    public void revokeMessage(final TIMMessage msg, TIMCallBack callBack) {
        synchronized (TIMManager.getInstance()) {
            if (msg == null || !history.contains(msg) || !msg.self || msg.status != TIMMessageStatus.SendSucc) {
                TIMManager.postError(callBack, ERR_NOT_SELF_MESSAGE, "only a sent message of your own can be revoked");
                return;
            }
            // No age limit is checked, while the SDK refuses to revoke a message that was sent too
            // long ago.
            msg.status = TIMMessageStatus.HasRevoked;
        }
        TIMManager.postSuccess(callBack);
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                if (TIMManager.getInstance().getUserConfig().messageRevokedListener != null) {
                    TIMManager.getInstance().getUserConfig().messageRevokedListener.onMessageRevoked(msg.getMessageLocator());
                }
            }
        });
    }

    public void setDraft(TIMMessageDraft draft) {
        if (draft != null) {
            draft.setTimestamp(System.currentTimeMillis() / 1000);
        }
        this.draft = draft;
    }

    public TIMMessageDraft getDraft() {
        return draft;
    }

    // ---- kept for the stand-in ----

    void store(TIMMessage message, TIMMessageStatus status) {
        synchronized (TIMManager.getInstance()) {
            message.conversation = this;
            message.seq = nextSeq++;
            message.timestamp = System.currentTimeMillis() / 1000;
            if (message.msgId == null) {
                message.msgId = peer + "-" + message.seq;
            }
            message.status = status;
            history.add(message);
        }
    }

    boolean remove(TIMMessage message) {
        synchronized (TIMManager.getInstance()) {
            return history.remove(message);
        }
    }

    long lastSeq() {
        return history.isEmpty() ? 0 : history.get(history.size() - 1).seq;
    }

    void clear() {
        history.clear();
        draft = null;
    }
}
