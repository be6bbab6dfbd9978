/*
 * Reads and edits one IM group through the TIM SDK's group and friendship managers and passes
 * every result to the GroupProfileView. Group details come back through the presenter itself as
 * the value callback. Member lists take two steps: member records first, then user profiles. Each
 * edit (the disable_config custom field, join option, mute-all, join, quit, delete) builds its own
 * request and reports success or failure through its own view method. Every SDK call is
 * asynchronous, so callers learn outcomes only through the view.
 */
package cn.zenmedor.ipad.modules.im.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.im.entity.GroupInstanceInfo;
import cn.zenmedor.ipad.im.presentation.event.GroupEvent;
import cn.zenmedor.ipad.modules.im.viewfeatures.GroupProfileView;
import cn.zenmedor.ipad.util.LogUtil;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupAddOpt;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The presenter is itself the group-info value callback, so getGroupInfo passes this and the
 * results arrive in the onSuccess and onError below.
 */
public class GroupProfilePresenter extends BasePresenter<GroupProfileView> implements TIMValueCallBack<List<TIMGroupDetailInfoResult>> {
    public GroupProfilePresenter(@NonNull GroupProfileView view) {
        super(view);
    }


    /**
     * @说明：通过腾讯云获取群信息
     */
    public void getGroupInfo(boolean isForce, String identify) {
        if (isForce) {
            TIMGroupManager.getInstance().getGroupInfo(Collections.singletonList(
                    identify), this);
        } else {
            TIMGroupManager.getInstance().getGroupInfo(Collections.singletonList(
                    identify), this);
        }
    }

    @Override
    public void onError(int i, String s) {
    }

    @Override
    public void onSuccess(List<TIMGroupDetailInfoResult> timGroupDetailInfoResults) {
        // The request always carries exactly one group id, so only the first result is shown.
        mView.showGroupInfo(timGroupDetailInfoResults.get(0));
    }


    /**
     * 获取群成员列表
     *
     * @param groupId 群id
     */
    public void getGroupMemberList(String groupId) {
        TIMGroupManager.getInstance().getGroupMembers(groupId, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onError(int code, String desc) {
                LogUtil.e("Get group member info list", "fail code:" + code + ",getDesc:" + desc);
            }

            @Override
            public void onSuccess(List<TIMGroupMemberInfo> lists) {
                // A null or empty member list ends the chain here, and the view is not called.
                if (lists != null && lists.size() > 0) {
                    List<String> users = new ArrayList<>();
                    for (TIMGroupMemberInfo timGroupMemberInfo : lists) {
                        users.add(timGroupMemberInfo.getUser());
                    }
                    //缓存用户
                    GroupInstanceInfo.getInstance().setUsers(lists);
                    // The raw member infos are cached in the GroupInstanceInfo singleton before
                    // the profiles are requested, so that cache is set even if the profile lookup
                    // then fails.
                    getGroupMemberDetailInfoList(users);
                }
            }
        });

    }

    /**
     * 获取群成员详细信息
     *
     * @param members
     */
    public void getGroupMemberDetailInfoList(List<String> members) {
        // Only the user id strings are sent. A null or empty list skips the request, and a failed
        // lookup is only logged, with no view call.
        if (members != null && members.size() > 0) {
            TIMFriendshipManager.getInstance().getUsersProfile(members, true, new TIMValueCallBack<List<TIMUserProfile>>() {
                @Override
                public void onError(int i, String s) {
                    LogUtil.e(getClass().getName(), "search error code:" + i + "getDesc:" + s);
                }

                @Override
                public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                    mView.showGroupMemberList(timUserProfiles);
                }
            });
        }
    }

    /**
     * 更新群的disable_config设置
     *
     * @param groupId       群id
     * @param disableConfig 是否禁止
     */
    public void updateStudentMessageManage(String groupId, boolean disableConfig) {
        final TIMGroupManager.ModifyGroupInfoParam param = new TIMGroupManager.ModifyGroupInfoParam(groupId);
        Map<String, byte[]> customInfo = new HashMap<>();
        // The flag is stored as a custom group field, encoded as UTF-8 bytes: "3" when
        // disableConfig is true and "1" otherwise.
        String disable_config = "1";
        if (disableConfig) {
            disable_config = "3";
        }
        try {
            customInfo.put("disable_config", disable_config.getBytes("utf-8"));
            param.setCustomInfo(customInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The outcome reaches the view as true or false through showUpdateStudentMessageResult,
        // and failures are also logged with the SDK code and description.
        TIMGroupManager.getInstance().modifyGroupInfo(param, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                LogUtil.e("updateStudentMessageManage", "modify group info failed, code:" + code + "|desc:" + desc);
                mView.showUpdateStudentMessageResult(false);
            }

            @Override
            public void onSuccess() {
                mView.showUpdateStudentMessageResult(true);
            }
        });
    }

    /**
     * 修改申请入群方式
     */
    public void updateGroupAddOption(String groupId, TIMGroupAddOpt option) {
        // The passed option is treated as the current one and toggled, comparing by getValue: any
        // option other than TIM_GROUP_ADD_AUTH becomes AUTH, and AUTH becomes TIM_GROUP_ADD_ANY.
        if (option.getValue() != TIMGroupAddOpt.TIM_GROUP_ADD_AUTH.getValue()) {
            option = TIMGroupAddOpt.TIM_GROUP_ADD_AUTH;
        } else {
            option = TIMGroupAddOpt.TIM_GROUP_ADD_ANY;
        }
        final TIMGroupAddOpt finalOption = option;
        final TIMGroupManager.ModifyGroupInfoParam param = new TIMGroupManager.ModifyGroupInfoParam(groupId);
        param.setAddOption(finalOption);
        TIMGroupManager.getInstance().modifyGroupInfo(param, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                LogUtil.e("updateGroupAddOption", "modify group info failed, code:" + code + "|desc:" + desc);
                mView.showUpdateGroupAddOptionResult(false);
            }

            @Override
            public void onSuccess() {
                mView.showUpdateGroupAddOptionResult(true);
            }
        });
    }


    /**
     * 修改全员禁言
     *
     * @param grouID     群id
     * @param silenceAll 当前是否全员禁言，设置为相反的值
     */
    public void updateSilenceAll(String grouID, boolean silenceAll) {
        final TIMGroupManager.ModifyGroupInfoParam param = new TIMGroupManager.ModifyGroupInfoParam(grouID);
        // silenceAll is the current state, so the request sets its negation; for example, passing
        // true sends false and lifts the group-wide mute.
        param.setSilenceAll(!silenceAll);
        TIMGroupManager.getInstance().modifyGroupInfo(param, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                LogUtil.e("updateSilenceAll", "modify group info failed, code:" + code + "|desc:" + desc);
                mView.showUpdateSilenceAllResult(false);
            }

            @Override
            public void onSuccess() {
                mView.showUpdateSilenceAllResult(true);
            }
        });
    }


    /**
     * 申请加入群组
     */
    public void applyJoinGroup(String groupId) {
        // The fixed reason text is sent with the join request, and the view only learns true or
        // false, not the SDK error code.
        TIMGroupManager.getInstance().applyJoinGroup(groupId, "申请加入", new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                mView.showApplyJoinGroupResult(false);
            }

            @Override
            public void onSuccess() {
                mView.showApplyJoinGroupResult(true);
            }
        });
    }

    /**
     * 退出群组
     *
     * @param groupId
     */
    public void quitGroup(String groupId) {
        // Quit and delete report only a boolean to the view, and the SDK error code is not logged.
        TIMGroupManager.getInstance().quitGroup(groupId, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                mView.showQuitGroupResult(false);
            }

            @Override
            public void onSuccess() {
                mView.showQuitGroupResult(true);
            }
        });
    }

    /**
     * 删除群组
     *
     * @param groupId
     */
    public void deleteGroup(String groupId) {
        TIMGroupManager.getInstance().deleteGroup(groupId, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                mView.showDeleteGroupResult(false);
            }

            @Override
            public void onSuccess() {
                // The GroupEvent singleton is told about the deletion before the view, so its
                // observers learn of it first; on error nothing is broadcast.
                GroupEvent.getInstance().onGroupDelete(groupId);
                mView.showDeleteGroupResult(true);
            }
        });
    }
}
