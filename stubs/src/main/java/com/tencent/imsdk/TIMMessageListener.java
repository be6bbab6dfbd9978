// Stands in for the Tencent IM SDK: told of messages that arrive (see TIMManager.deliverMessage).
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {

    /**
     * Returning true stops the later listeners from seeing the batch.
     */
    boolean onNewMessages(List<TIMMessage> msgs);
}
