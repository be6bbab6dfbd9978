// Stands in for the Tencent IM SDK: names one message (as in a revoke notice).
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMConversationType;

public class TIMMessageLocator {
    private final TIMConversationType conversationType;
    private final String conversationId;
    private final long msgUniqueId;
    private final boolean self;

    public TIMMessageLocator(TIMConversationType conversationType, String conversationId, long msgUniqueId, boolean self) {
        this.conversationType = conversationType;
        this.conversationId = conversationId;
        this.msgUniqueId = msgUniqueId;
        this.self = self;
    }

    public TIMConversationType getConversationType() {
        return conversationType;
    }

    public String getConversationId() {
        return conversationId;
    }

    public long getMsgUniqueId() {
        return msgUniqueId;
    }

    public boolean isSelf() {
        return self;
    }
}
