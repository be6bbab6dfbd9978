// Stands in for the Tencent IM SDK: the extra calls on a message.
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMMessage;

public class TIMMessageExt {
    private final TIMMessage message;

    public TIMMessageExt(TIMMessage message) {
        this.message = message;
    }

    /**
     * Deletes the message from its conversation.
     */
    public boolean remove() {
        return message.remove();
    }

    /**
     * True for the user's own messages and for received ones the user has read.
     */
    public boolean isRead() {
        return message.isRead();
    }

    public boolean checkEquals(TIMMessageLocator locator) {
        return message.checkEquals(locator);
    }
}
