/*
 * Callbacks for group lookups using Tencent IM SDK types: group detail results, member info and
 * member profiles, plus a signal for when a group search fails.
 */
package cn.zenmedor.ipad.im.presentation.viewfeatures;

import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;

import java.util.List;

public interface GroupInfoView {

    void showGroupInfo(List<TIMGroupDetailInfoResult> resultList);

    void showGroupMemberInfoList(List<TIMGroupMemberInfo> memberInfoList);

    void showGroupMemberDetailInfoList(List<TIMUserProfile> memberInfoList);

    void searchGroupFail();
}
