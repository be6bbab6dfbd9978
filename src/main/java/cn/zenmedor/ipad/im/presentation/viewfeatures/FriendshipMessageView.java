/*
 * Callbacks delivering friend request pendency items: the latest one with an unread count, or the
 * full list.
 */
package cn.zenmedor.ipad.im.presentation.viewfeatures;

import com.tencent.imsdk.friendship.TIMFriendPendencyItem;

import java.util.List;

public interface FriendshipMessageView {

    void onGetFriendshipLastMessage(TIMFriendPendencyItem message, long unread);

    void onGetFriendshipMessage(List<TIMFriendPendencyItem> pendencyItems);
}
