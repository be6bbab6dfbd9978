// Stands in for the Hyphenate chat client: told of messages that arrive (see
// EMChatManager.deliverMessage).
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {

    /**
     * Hyphenate's listener also has callbacks for command, read, delivered and recalled messages;
     * this one only has the receive callback.
     */
    void onMessageReceived(List<EMMessage> messages);
}
