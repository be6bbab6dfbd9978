// Stands in for the Tencent IM SDK (V2 API): a received message as the V2 listeners see it.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.TIMMessage;

public class V2TIMMessage {
    private final TIMMessage message;

    V2TIMMessage(TIMMessage message) {
        this.message = message;
    }

    public String getMsgID() {
        return message.getMsgId();
    }

    public String getSender() {
        return message.getSender();
    }

    public long getTimestamp() {
        return message.timestamp();
    }

    public boolean isSelf() {
        return message.isSelf();
    }
}
