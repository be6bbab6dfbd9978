/*
 * Callbacks for a group profile screen. One method shows the group's detail info. Six methods
 * report a boolean result, one each for the student-message setting, silencing all members, the
 * add option, applying to join, deleting the group and quitting it. One method shows the member
 * list as user profiles.
 */
package cn.zenmedor.ipad.modules.im.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;

import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;

import java.util.List;

public interface GroupProfileView extends BaseView {

    /**
     * 更新群组对象
     *
     * @param groupInfo
     */
    void showGroupInfo(TIMGroupDetailInfo groupInfo);

    /**
     * 是否设置成功
     *
     * @param success
     */
    void showUpdateStudentMessageResult(boolean success);

    void showUpdateSilenceAllResult(boolean success);

    void showUpdateGroupAddOptionResult(boolean success);

    void showApplyJoinGroupResult(boolean success);

    void showDeleteGroupResult(boolean success);

    void showQuitGroupResult(boolean success);

    void showGroupMemberList(List<TIMUserProfile> profiles);
}
