// Stands in for the Tencent IM SDK (V2 API): the message listeners; TIMManager.deliverMessage
// tells them of each message that arrives.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.TIMMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMMessageManager {
    private final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();

    V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    /**
     * Called by TIMManager on the main thread for each message that arrives.
     */
    public void onNewMessage(TIMMessage message) {
        V2TIMMessage v2Message = new V2TIMMessage(message);
        for (V2TIMAdvancedMsgListener listener : listeners) {
            listener.onRecvNewMessage(v2Message);
        }
    }
}
