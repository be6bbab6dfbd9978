/*
 * Callbacks for a conversation list screen built on Tencent IM SDK types: it receives the initial
 * conversations, then updates for messages, group info and friendship notices, plus removal by id.
 */
package cn.zenmedor.ipad.im.presentation.viewfeatures;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;

import java.util.List;

public interface ConversationView {

    void initConversation(List<TIMConversation> conversationList);

    void updateMessage(TIMMessage message);

    void updateFriendshipMessage();

    void updateGroupInfo(TIMGroupDetailInfo info);

    void refreshConversion();

    void removeConversation(String id);
}
