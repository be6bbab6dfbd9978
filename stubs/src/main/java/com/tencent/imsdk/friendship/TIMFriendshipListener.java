// Stands in for the Tencent IM SDK: told when the login user's friend list changes.
package com.tencent.imsdk.friendship;

import java.util.List;

public interface TIMFriendshipListener {

    void onAddFriends(List<String> users);

    void onDelFriends(List<String> users);
}
