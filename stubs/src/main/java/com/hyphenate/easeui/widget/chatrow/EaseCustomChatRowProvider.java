// Stand-in for EaseUI's EaseCustomChatRowProvider: lets the chat screen show its own row for a
// message (null keeps the default row).
package com.hyphenate.easeui.widget.chatrow;

import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

/**
 * Only getCustomChatRow here; EaseUI's provider also declares the custom row type count and type.
 */
public interface EaseCustomChatRowProvider {
    EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);
}
