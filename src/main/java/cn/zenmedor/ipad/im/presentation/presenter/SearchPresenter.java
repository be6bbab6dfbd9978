/*
 * Searches the user's contacts locally. initData collects each friend's profile from the IM SDK
 * friend list and each group from GroupInfo into one combined list. search then filters that list
 * by substring and reports the result to the SearchView. initData must run first, otherwise the
 * combined list is empty and every search falls through to the extra-search view.
 */
package cn.zenmedor.ipad.im.presentation.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.zenmedor.ipad.im.entity.FriendProfile;
import cn.zenmedor.ipad.im.entity.GroupInfo;
import cn.zenmedor.ipad.im.entity.GroupProfile;
import cn.zenmedor.ipad.im.entity.ProfileSummary;
import cn.zenmedor.ipad.im.presentation.viewfeatures.SearchView;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.friendship.TIMFriend;

import java.util.ArrayList;
import java.util.List;

public class SearchPresenter {

    private SearchView searchView;

    /**
     * Filled only by getAllContacts and never cleared, so each initData call appends the whole
     * contact set again.
     */
    private List<ProfileSummary> profileSummaryList = new ArrayList<>();// 总数据源
    /**
     * Holds the latest matches; search replaces it with a fresh list on every call.
     */
    private List<ProfileSummary> queryProfileSummaryList = new ArrayList<>();// 查询数据源

    public SearchPresenter(@NonNull SearchView searchView) {
        this.searchView = searchView;
    }

    public void initData() {
        getAllContacts();
    }

    private void getAllContacts() {
        List<TIMFriend> friendList = TIMFriendshipManager.getInstance().queryFriendList();
        List<TIMUserProfile> list = new ArrayList<>();
        for (TIMFriend friend : friendList) {
            list.add(friend.getTimUserProfile());
        }

        // ProfileSummary - FriendProfile
        if (list.size() > 0) {
            for (TIMUserProfile profile : list) {
                FriendProfile friendProfile = new FriendProfile(profile, 1);// profile -> FriendProfile
                profileSummaryList.add(friendProfile);// 添加
            }
        }

        // 获取用户所加群
        List<GroupProfile> groupProfileList = GroupInfo.getInstance().getGroupListPublicAndPrivate();
        // Groups are optional: a null or empty group list leaves only friends in the source.
        if (groupProfileList != null && groupProfileList.size() > 0) {
            for (GroupProfile profile : groupProfileList) {
                profileSummaryList.add(profile);
            }
        }
    }

    public void search(String key) {
        // Empties the list object last handed to showProfileSummaryList, then replaces it, so each
        // call gives the view a new list.
        queryProfileSummaryList.clear();// 清空
        queryProfileSummaryList = new ArrayList<>();// 查询结果

        if (profileSummaryList != null && profileSummaryList.size() > 0) {
            for (ProfileSummary profile : profileSummaryList) {
                // Matching is a case-sensitive substring test, first on identify and then on a
                // non-empty name, and each profile is added at most once. An empty key matches
                // every profile, and a null key throws from String.contains. Example: key "li"
                // matches the name "Alina" but not "ALINA".
                if (profile.getIdentify().contains(key)) {
                    queryProfileSummaryList.add(profile);
                } else if (!TextUtils.isEmpty(profile.getName()) && profile.getName().contains(key)) {
                    queryProfileSummaryList.add(profile);
                }
            }

            // With no match the key goes to showExtraSearchView instead, just as when the source
            // list is empty.
            if (queryProfileSummaryList != null && queryProfileSummaryList.size() > 0) {
                if (searchView != null) {
                    searchView.showProfileSummaryList(queryProfileSummaryList);
                }
            } else {
                if (searchView != null) {
                    searchView.showExtraSearchView(key);
                }
            }
        } else {
            if (searchView != null) {
                searchView.showExtraSearchView(key);
            }
        }
    }

}
