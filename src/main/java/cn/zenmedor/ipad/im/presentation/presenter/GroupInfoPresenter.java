/*
 * Fetches group details and member lists from the IM SDK and hands them to one GroupInfoView,
 * which must be non-null because no callback checks it. The group ids and the isInGroup flag are
 * fixed at construction. Detail lookups always send the whole id list, while member lists are
 * refused for non-members. Every failure, whichever call it came from, is reported through the
 * same searchGroupFail.
 */
package cn.zenmedor.ipad.im.presentation.presenter;

import cn.zenmedor.ipad.im.presentation.viewfeatures.GroupInfoView;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 群资料和群成员：非群成员只能看群资料
 */
public class GroupInfoPresenter {

    private final GroupInfoView view;
    private final List<String> groupIds;
    private final boolean isInGroup;

    public GroupInfoPresenter(GroupInfoView view, List<String> groupIds, boolean isInGroup) {
        this.view = view;
        this.groupIds = groupIds;
        this.isInGroup = isInGroup;
    }

    public void getGroupDetailInfo() {
        TIMGroupManager.getInstance().getGroupInfo(groupIds, new TIMValueCallBack<List<TIMGroupDetailInfoResult>>() {
            @Override
            public void onError(int code, String desc) {
                view.searchGroupFail();
            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfoResult> results) {
                view.showGroupInfo(results);
            }
        });
    }

    /**
     * 群成员列表；sortByRole 时群主、管理员排在前面
     */
    public void getGroupMemberInfoList(String groupId, final boolean sortByRole) {
        // Non-members return here without calling the view, so neither success nor failure
        // arrives.
        if (!isInGroup) return;
        TIMGroupManager.getInstance().getGroupMembers(groupId, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onError(int code, String desc) {
                view.searchGroupFail();
            }

            @Override
            public void onSuccess(List<TIMGroupMemberInfo> members) {
                // Sorting works on a copy, so the list the SDK handed over keeps its order.
                List<TIMGroupMemberInfo> list = new ArrayList<>(members);
                if (sortByRole) {
                    // Sorts by descending role value. For example, with a.getRole() 1 and
                    // b.getRole() 3 the comparator returns 2, so b comes first. Collections.sort
                    // is stable, so members with equal roles keep the SDK's order.
                    Collections.sort(list, (a, b) -> b.getRole() - a.getRole());
                }
                view.showGroupMemberInfoList(list);
            }
        });
    }

    /**
     * 成员的用户资料（昵称、头像）
     */
    public void getGroupMemberDetailInfoList(List<String> identifies) {
        // Unlike the member list, this is not gated by isInGroup, so it works for any accounts
        // passed in.
        TIMFriendshipManager.getInstance().getUsersProfile(identifies, true, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {
                view.searchGroupFail();
            }

            @Override
            public void onSuccess(List<TIMUserProfile> profiles) {
                view.showGroupMemberDetailInfoList(profiles);
            }
        });
    }
}
