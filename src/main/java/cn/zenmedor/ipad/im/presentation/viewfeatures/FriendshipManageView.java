/*
 * Callbacks for adding, deleting or regrouping a friend, each keyed by user id.
 */
package cn.zenmedor.ipad.im.presentation.viewfeatures;

public interface FriendshipManageView {

    void onAddFriend(String id);

    void onDelFriend(String id);

    void onChangeGroup(String id, String friendGroup);
}
