/*
 * Callbacks reporting a user profile lookup: either the matching SDK profiles or a failure.
 */
package cn.zenmedor.ipad.im.presentation.viewfeatures;

import com.tencent.imsdk.TIMUserProfile;

import java.util.List;

public interface FriendInfoView {

    void showUserInfo(List<TIMUserProfile> profileList);

    void searchFriendFail();
}
