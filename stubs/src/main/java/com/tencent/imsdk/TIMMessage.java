// Stands in for the Tencent IM SDK: a message, a list of elements plus what the conversation
// gives it when it is stored (sender, id, timestamp, status).
package com.tencent.imsdk;

import com.tencent.imsdk.ext.message.TIMMessageLocator;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class TIMMessage {
    private static final AtomicLong NEXT_UNIQUE_ID = new AtomicLong(1);

    final List<TIMElem> elems = new ArrayList<>();
    private final long uniqueId = NEXT_UNIQUE_ID.getAndIncrement();
    TIMConversation conversation;
    String sender;
    String msgId;
    boolean self = true;
    boolean read = true;
    long seq;
    long timestamp = System.currentTimeMillis() / 1000;
    TIMMessageStatus status = TIMMessageStatus.Sending;

    /**
     * 0 when elem is added, 1 for a null element.
     */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elems.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elems.size() ? elems.get(i) : null;
    }

    public int getElementCount() {
        return elems.size();
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public String getSender() {
        return sender;
    }

    public boolean isSelf() {
        return self;
    }

    public boolean isRead() {
        return read;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgUniqueId() {
        return uniqueId;
    }

    /**
     * Seconds since the epoch.
     */
    public long timestamp() {
        return timestamp;
    }

    public TIMMessageStatus status() {
        return status;
    }

    /**
     * The sender's nickname from the profiles, or an empty string.
     */
    public String getSenderNickname() {
        TIMUserProfile profile = sender != null ? TIMFriendshipManager.getInstance().queryUserProfile(sender) : null;
        return profile != null ? profile.getNickName() : "";
    }

    public String getSenderFaceUrl() {
        TIMUserProfile profile = sender != null ? TIMFriendshipManager.getInstance().queryUserProfile(sender) : null;
        return profile != null ? profile.getFaceUrl() : "";
    }

    /**
     * In a group conversation, the sender's member info in that group; otherwise null.
     */
    public TIMGroupMemberInfo getSenderGroupMemberProfile() {
        if (conversation == null || conversation.getType() != TIMConversationType.Group || sender == null) {
            return null;
        }
        TIMGroupMemberInfo member = TIMGroupManager.getInstance().findMember(conversation.getPeer(), sender);
        return member != null ? member.copy() : null;
    }

    /**
     * How the login user takes the messages of this group; ReceiveAndNotify outside groups.
     */
    public TIMGroupReceiveMessageOpt getRecvFlag() {
        if (conversation != null && conversation.getType() == TIMConversationType.Group) {
            TIMGroupMemberInfo me = TIMGroupManager.getInstance().findMember(conversation.getPeer(), TIMManager.getInstance().getLoginUser());
            if (me != null) {
                return me.recvOpt;
            }
        }
        return TIMGroupReceiveMessageOpt.ReceiveAndNotify;
    }

    /**
     * Deletes the message from its conversation; it then reads as HasDeleted.
     */
    public boolean remove() {
        if (conversation == null || !conversation.remove(this)) {
            return false;
        }
        status = TIMMessageStatus.HasDeleted;
        return true;
    }

    public TIMMessageLocator getMessageLocator() {
        return new TIMMessageLocator(conversation != null ? conversation.getType() : TIMConversationType.Invalid,
                conversation != null ? conversation.getPeer() : "", uniqueId, self);
    }

    public boolean checkEquals(TIMMessageLocator locator) {
        return locator != null && locator.getMsgUniqueId() == uniqueId;
    }

    /**
     * A new unsent message with the same elements (for a forward).
     */
    TIMMessage copy() {
        TIMMessage copy = new TIMMessage();
        copy.elems.addAll(elems);
        return copy;
    }
}
