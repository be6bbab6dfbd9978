/*
 * Callbacks that drive a conversation list. It receives the initial conversations, then
 * incremental updates: new messages, group info changes, removals by identifier, user profiles,
 * and a full refresh. It also shows the latest friend and group pendency items with their unread
 * counts, which are passed as longs.
 */
package cn.zenmedor.ipad.modules.im.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupPendencyItem;
import com.tencent.imsdk.friendship.TIMFriendPendencyItem;

import java.util.List;

public interface ConversationView extends BaseView {

    void initConversation(List<TIMConversation> conversations);

    void updateMessage(TIMMessage message);

    void updateFriendshipMessage();

    void updateGroupInfo(TIMGroupDetailInfo info);

    void removeConversation(String identify);

    void showUserInfo(List<TIMUserProfile> userProfiles);

    void refreshConversion();

    void showFriendshipLastMessage(TIMFriendPendencyItem item, long unread);

    void showGroupManageLastMessage(TIMGroupPendencyItem item, long unReadCount);

}
