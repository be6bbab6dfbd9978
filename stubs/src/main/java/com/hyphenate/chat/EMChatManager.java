// Stands in for the Hyphenate chat client: each login user's conversations, in memory. A send
// succeeds at once for a logged-in user and fails otherwise.
//
// deliverMessage is the stand-in's delivery point: no other party exists, so a message arrives
// only when a caller hands it in there; it is stored as unread and the message listeners are told.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();
    /** Conversations of each user, by id, in the order they were first asked for. */
    private final Map<String, Map<String, EMConversation>> conversations = new HashMap<>();

    EMChatManager() {
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * Stores the message in the conversation with its receiver, marks it sent and tells its
     * status callback; with nobody logged in it fails and is not stored.
     */
    public void sendMessage(EMMessage message) {
        if (!EMClient.getInstance().isLoggedInBefore()) {
            message.finish(EMMessage.Status.FAIL, 201, "not logged in");
            return;
        }
        getConversation(message.getTo(), message.conversationType(), true).add(message);
        // Here the status callback runs at once, on the caller's thread, before sendMessage
        // returns. The Hyphenate SDK sends in the background and calls back later.
        message.finish(EMMessage.Status.SUCCESS, 0, null);
    }

    /**
     * The login user's conversation with this id (the other user, or the group), or null when there
     * is none and none is to be made.
     */
    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        Map<String, EMConversation> mine = myConversations();
        EMConversation conversation = mine.get(id);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(id, type);
            mine.put(id, conversation);
        }
        return conversation;
    }

    /**
     * The login user's conversations that hold messages, by id.
     */
    public synchronized Map<String, EMConversation> getAllConversations() {
        Map<String, EMConversation> all = new LinkedHashMap<>();
        for (EMConversation conversation : myConversations().values()) {
            if (!conversation.getAllMessages().isEmpty()) {
                all.put(conversation.conversationId(), conversation);
            }
        }
        return all;
    }

    private Map<String, EMConversation> myConversations() {
        String user = EMClient.getInstance().getCurrentUser();
        Map<String, EMConversation> mine = conversations.get(user);
        if (mine == null) {
            mine = new LinkedHashMap<>();
            conversations.put(user, mine);
        }
        return mine;
    }

    /**
     * The stand-in's delivery point: message (made with one of EMMessage's create methods, its
     * receiver the login user or a group) arrives from sender. It is stored as unread in the
     * conversation with the sender, or with the group, and the listeners are told on this thread.
     */
    public void deliverMessage(String sender, EMMessage message) {
        message.receivedFrom(sender);
        String id = message.conversationType() == EMConversation.EMConversationType.Chat ? sender : message.getTo();
        getConversation(id, message.conversationType(), true).receive(message);
        List<EMMessage> batch = Collections.singletonList(message);
        for (EMMessageListener listener : listeners) {
            listener.onMessageReceived(batch);
        }
    }
}
