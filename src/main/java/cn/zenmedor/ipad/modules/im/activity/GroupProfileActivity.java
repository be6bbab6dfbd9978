/*
 * Shows one IM group and lets the user change its settings. initView reads the group id from the
 * intent and checks membership, and initData asks the presenter for the group details.
 * showGroupInfo fills the header, reveals settings rows according to role and membership, and then
 * requests the member list that showGroupMemberList draws as a grid. Until the details arrive,
 * onViewClicked ignores every click except back. Settings changes go to the presenter after
 * showDefaultDialog, and the three settings callbacks reload the details on success. The member
 * grid is reloaded whenever the member-list screen started with request code 4001 returns.
 */
package cn.zenmedor.ipad.modules.im.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.Group;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Switch;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.mime.ReportFeedbackActivity;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.im.entity.FriendProfile;
import cn.zenmedor.ipad.im.entity.GroupInfo;
import cn.zenmedor.ipad.im.entity.GroupInstanceInfo;
import cn.zenmedor.ipad.im.entity.GroupProfile;
import cn.zenmedor.ipad.im.entity.ProfileSummary;
import cn.zenmedor.ipad.im.ui.activity.ChooseMemberActivity;
import cn.zenmedor.ipad.im.ui.activity.ChooseMemberFromClassActivity;
import cn.zenmedor.ipad.im.ui.activity.IMChatGroupMemberListActivity;
import cn.zenmedor.ipad.modules.im.adapter.GroupProfileMemberAdapter;
import cn.zenmedor.ipad.modules.im.entity.AddProfileSummary;
import cn.zenmedor.ipad.modules.im.entity.DeleteProfileSummary;
import cn.zenmedor.ipad.modules.im.presenter.GroupProfilePresenter;
import cn.zenmedor.ipad.modules.im.viewfeatures.GroupProfileView;
import cn.zenmedor.ipad.util.PrefUtils;
import cn.zenmedor.ipad.widget.AppTextView;
import cn.zenmedor.ipad.widget.SpacingItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.imsdk.TIMGroupAddOpt;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a group's profile, a preview of its members and the group settings;
 * owners and managers can also add or remove members.
 */
public class GroupProfileActivity extends BaseCompatActivity<GroupProfilePresenter> implements GroupProfileView {

    @Bind(R.id.tv_title)
    AppTextView tvTitle;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.tb_more)
    AppTextView tbMore;
    @Bind(R.id.tv_group_name)
    AppTextView tvGroupName;
    @Bind(R.id.tv_group_id)
    AppTextView tvGroupId;
    @Bind(R.id.tb_look_more_member)
    AppTextView tbLookMoreMember;
    @Bind(R.id.switch_add_group_manage)
    Switch switchAddGroupManage;
    @Bind(R.id.switch_no_disturbing)
    Switch switchNoDisturbing;
    @Bind(R.id.switch_student_message_manage)
    Switch switchStudentMessageManage;
    @Bind(R.id.switch_total_silence)
    Switch switchTotalSilence;

    /**
     * Taken from the intent extra "groupId" and used as the key for every presenter call and
     * preference key.
     */
    String groupId;
    /**
     * Optional intent extra. When it is present, showGroupInfo uses it to look up a display title.
     */
    String identify;
    /**
     * Stays 0 until showGroupInfo reads the role. While it is 0, neither the role-300/400 rows nor
     * the add and delete tiles appear.
     */
    int roleType = 0;
    /**
     * Null until showGroupInfo runs. The getGroupInfoSuccess guard in onViewClicked keeps click
     * handlers from using it before then.
     */
    GroupProfile groupProfile;
    @Bind(R.id.group_add_group_manage)
    Group groupAddGroupManage;
    @Bind(R.id.group_student_message_manage)
    Group groupStudentMessageManage;
    @Bind(R.id.group_total_silence)
    Group groupTotalSilence;
    @Bind(R.id.group_no_disturbing)
    Group groupNoDisturbing;
    @Bind(R.id.tb_apply_join)
    AppTextView tvApplyJoin;
    /**
     * Computed once in initView and never updated. A successful join request does not change it on
     * this screen.
     */
    boolean isInGroup;
    /**
     * Set to true in showGroupInfo and never reset. It gates clicks and the member reload in
     * onActivityResult.
     */
    boolean getGroupInfoSuccess;

    /**
     * Uses tbLookMoreMember and tbMore, so the view fields must already be bound when this runs.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        groupId = getIntent().getStringExtra("groupId");
        identify = getIntent().getStringExtra("identify");
        isInGroup = GroupInfo.getInstance().isInGroup(groupId);
        // Non-members get a notice in the member row and no more-menu button. The row's click is
        // also ignored later through the isInGroup check.
        if (!isInGroup) {
            tbLookMoreMember.setText("非群组成员不能查看群成员");
            tbMore.setVisibility(View.GONE);
        }
        // Sets up five columns with spacing of 18. This fits showGroupMemberList's limit of eight
        // members plus two tiles into two rows.
        recyclerView.addItemDecoration(new SpacingItemDecoration(18));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5, RecyclerView.VERTICAL, false));
    }

    @Override
    protected void initData() {
        // The presenter is created here rather than in initView. Every later mPresenter call
        // therefore depends on initData having run.
        mPresenter = new GroupProfilePresenter(this);
        mPresenter.getGroupInfo(isInGroup, groupId);
    }

    @OnClick({R.id.ib_back, R.id.tb_more, R.id.tvReportFeedback, R.id.view_group_name, R.id.view_group_qr_code,
            R.id.view_add_group_manage, R.id.view_no_disturbing, R.id.view_student_message_manage,
            R.id.view_total_silence, R.id.tb_look_more_member, R.id.tb_apply_join})
    public void onViewClicked(View view) {
        // Before the details load, groupProfile is null and roleType is 0. Dropping every click
        // except back avoids using them in that state.
        if (!getGroupInfoSuccess && view.getId() != R.id.ib_back) return;
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.tvReportFeedback:
                startActivity(new Intent(this, ReportFeedbackActivity.class));
                break;
            case R.id.view_group_qr_code:
                startActivity(new Intent(this, GroupQrCodeActivity.class)
                        .putExtra("groupId", groupId)
                        .putExtra("groupName", groupProfile.getName())
                        .putExtra("systemGroup", groupProfile.isSystem()));
                break;
            case R.id.view_add_group_manage:
                // Sends the option currently held in groupProfile, not the switch state. The
                // switch is refreshed when the success callback reloads the details.
                showDefaultDialog();
                mPresenter.updateGroupAddOption(groupId, groupProfile.getGroupAddOption());
                break;
            case R.id.view_no_disturbing:
                // A local toggle with no presenter call. For example, if the key "GROUP_DISTURB_"
                // plus the group id is absent, it reads false, then writes true and checks the
                // switch.
                boolean isDisturbing = PrefUtils.getBoolean(GroupProfileActivity.this, "GROUP_DISTURB_" + groupId, false);
                PrefUtils.putBoolean(GroupProfileActivity.this, "GROUP_DISTURB_" + groupId, !isDisturbing);
                switchNoDisturbing.setChecked(!isDisturbing);
                break;
            case R.id.view_student_message_manage:
                showDefaultDialog();
                // Passes the switch's checked state as last set by showGroupInfo. The row click
                // itself does not flip the switch.
                mPresenter.updateStudentMessageManage(groupId, switchStudentMessageManage.isChecked());
                break;
            case R.id.view_total_silence:
                showDefaultDialog();
                mPresenter.updateSilenceAll(groupId, switchTotalSilence.isChecked());
                break;
            case R.id.tb_look_more_member:
                // The row stays clickable for non-members, so this check keeps them out of the
                // member list.
                if (isInGroup) {
                    startActivityForResult(new Intent(this, IMChatGroupMemberListActivity.class)
                            .putExtra("groupId", groupId), 4001);
                }
                break;
            case R.id.tb_apply_join:
                // System groups go through a warning dialog first. Both paths end in the same
                // applyJoinGroup call, after showDefaultDialog.
                if (groupProfile.isSystem()) {
                    showSystemGroupWarn();
                } else {
                    showDefaultDialog();
                    mPresenter.applyJoinGroup(groupId);
                }
                break;
            case R.id.tb_more:
                moreClick(view);
                break;
        }
    }

    /**
     * Builds the menu each time it is opened. Role 400 gets only the dissolve entry. Other roles
     * get the quit entry only when they are members, so a non-member would see an empty menu,
     * although tbMore is hidden for them.
     */
    private void moreClick(View view) {
        final PopupMenu popup = new PopupMenu(this, view);
        Menu menu = popup.getMenu();
        if (roleType == 400) {
            menu.add("解散群组");
        } else {
            if (isInGroup) {
                menu.add("退出群组");
            }
        }
        // Matches on the title text, so each case label must stay identical to the string passed
        // to menu.add above.
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getTitle().toString()) {
                    case "解散群组":
                        showDeleteGroupWarn();
                        break;
                    case "退出群组":
                        showQuitGroupWarn();
                        break;
                }
                return false;
            }
        });
        popup.show();
    }

    /**
     * Title and message depend on isSystem. Only the positive button calls deleteGroup, after
     * showDefaultDialog.
     */
    private void showDeleteGroupWarn() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(groupProfile.isSystem()?"警告":"提示");
        builder.setMessage(groupProfile.isSystem()?"检测到当前群组为系统群,如果本群关联班级,解散之后所有的群成员都会从班级中移除,请谨慎操作!" : "确定要解散群组吗?该操作不可恢复!")
                .setPositiveButton("继续解散", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showDefaultDialog();
                        mPresenter.deleteGroup(groupId);
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * The positive button calls quitGroup. The result arrives in showQuitGroupResult, which closes
     * the screen on success.
     */
    private void showQuitGroupWarn() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("确定要退出群组吗?")
                .setPositiveButton("退出群组", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showDefaultDialog();
                        mPresenter.quitGroup(groupId);
                    }
                }).setNegativeButton("取消", null).show();
    }

    private void showSystemGroupWarn() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("警告");
        builder.setMessage("加入当前群组可能会造成用户关键信息变更,请谨慎操作")
                .setPositiveButton("申请加入", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showDefaultDialog();
                        mPresenter.applyJoinGroup(groupId);
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * Runs on the first load and again after each successful settings change. Each run rebuilds
     * groupProfile, refreshes roleType and publishes the profile through the GroupInstanceInfo
     * singleton.
     */
    @Override
    public void showGroupInfo(TIMGroupDetailInfo groupInfo) {
        groupProfile = new GroupProfile(groupInfo);
        getGroupInfoSuccess = true;
        roleType = GroupInfo.getInstance().getRole(groupId);
        GroupInstanceInfo.getInstance().setGroupProfile(groupProfile);
        tvGroupId.setText(groupProfile.getIdentify());
        // Title priority: first the name GroupInfo holds for identify, then the profile's name,
        // then the group id. For example, with no identify and an empty name, the title shows the
        // group id.
        if (!TextUtils.isEmpty(identify)) {
            String groupName = GroupInfo.getInstance().getGroupName(identify);
            if (!TextUtils.isEmpty(groupName)) {
                tvTitle.setText(groupName);
            } else {
                tvTitle.setText(TextUtils.isEmpty(groupProfile.getName()) ? groupProfile.getIdentify() : groupProfile.getName());
            }
        } else {
            tvTitle.setText(TextUtils.isEmpty(groupProfile.getName()) ? groupProfile.getIdentify() : groupProfile.getName());
        }
        tvGroupName.setText(groupProfile.getName());

        int roleId = MemberInfo.getInstance().getRoleId();
        // For roles 300 and 400, the add-option switch is checked only when the group's option
        // value equals TIM_GROUP_ADD_AUTH's value.
        if (roleType == 300 || roleType == 400) {
            TIMGroupAddOpt groupAddOption = groupProfile.getGroupAddOption();
            groupAddGroupManage.setVisibility(View.VISIBLE);
            switchAddGroupManage.setChecked(groupAddOption.getValue() == TIMGroupAddOpt.TIM_GROUP_ADD_AUTH.getValue());
        }

        // The student-message row needs all three conditions: membership, a system group, and a
        // member roleId of 4 or 1.
        if (isInGroup && groupProfile.isSystem() && (roleId == 4 || roleId == 1)) {
            groupStudentMessageManage.setVisibility(View.VISIBLE);
            switchStudentMessageManage.setChecked(groupProfile.allowStudentMessage());
        }

        if (isInGroup) {
            boolean isDisturbing = PrefUtils.getBoolean(this, "GROUP_DISTURB_" + groupId, false);
            groupNoDisturbing.setVisibility(View.VISIBLE);
            switchNoDisturbing.setChecked(isDisturbing);
        }

        // Rows are only ever made visible here, never hidden again. A role change between reloads
        // leaves earlier rows showing.
        if (roleType == 300 || roleType == 400) {
            groupTotalSilence.setVisibility(View.VISIBLE);
            switchTotalSilence.setChecked(groupInfo.isSilenceAll());
        }

        // The join button appears for non-members and stays visible after a join request, since
        // isInGroup is not recomputed.
        if (!isInGroup) {
            this.tvApplyJoin.setVisibility(View.VISIBLE);
        }
        // Requested only after roleType is set, because showGroupMemberList uses it to decide
        // whether to add the add and delete tiles.
        mPresenter.getGroupMemberList(groupId);
    }

    @Override
    public void showGroupMemberList(List<TIMUserProfile> profileList) {
        // A null or empty list leaves the grid as it was, so no tiles are added.
        if (profileList != null && profileList.size() > 0) {
            List<ProfileSummary> profileSummaryList = new ArrayList<>();
            // Shows at most eight members. For example, twelve members give tiles for indexes 0 to
            // 7, then two more for role 300 or 400, ten tiles in two rows of five.
            if (profileList.size() > 8) {
                for (int i = 0; i < 8; i++) {
                    profileSummaryList.add(new FriendProfile(profileList.get(i)));
                }
            } else {
                for (TIMUserProfile profile : profileList) {
                    profileSummaryList.add(new FriendProfile(profile));
                }
            }
            if (roleType == 300 || roleType == 400) {
                profileSummaryList.add(new AddProfileSummary());
                profileSummaryList.add(new DeleteProfileSummary());
            }

            GroupProfileMemberAdapter memberAdapter = new GroupProfileMemberAdapter(this, profileSummaryList);
            // Dispatches on the tile type. A member tile handles its own click, the add tile opens
            // the invite menu, and the delete tile opens the member list under request code 4001.
            memberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ProfileSummary item = ((GroupProfileMemberAdapter) adapter).getItem(position);
                    if (item instanceof FriendProfile) {
                        item.onClick(GroupProfileActivity.this);
                    } else if (item instanceof AddProfileSummary) {
                        showAddMemberPopupMenu(view);
                    } else if (item instanceof DeleteProfileSummary) {
                        startActivityForResult(new Intent(GroupProfileActivity.this, IMChatGroupMemberListActivity.class)
                                .putExtra("groupId", groupId), 4001);
                    }
                }
            });
            // A new adapter is built and bound on every call, replacing the old one, so repeated
            // reloads do not duplicate tiles.
            memberAdapter.bindToRecyclerView(recyclerView);
        }
    }

    /**
     * The three settings callbacks share one pattern: hide the dialog, then reload the details
     * only on success. On failure the switches keep their last loaded state.
     */
    @Override
    public void showUpdateStudentMessageResult(boolean success) {
        hideDefaultDialog();
        if (success) {
            mPresenter.getGroupInfo(isInGroup, groupId);
        }
    }

    @Override
    public void showUpdateGroupAddOptionResult(boolean success) {
        hideDefaultDialog();
        if (success) {
            mPresenter.getGroupInfo(isInGroup, groupId);
        }
    }

    @Override
    public void showUpdateSilenceAllResult(boolean success) {
        hideDefaultDialog();
        if (success) {
            mPresenter.getGroupInfo(isInGroup, groupId);
        }
    }

    /**
     * Shows a toast only. Membership, the buttons and the settings rows stay unchanged.
     */
    @Override
    public void showApplyJoinGroupResult(boolean success) {
        hideDefaultDialog();
        showToast(success ? "已申请加入" : "申请加入失败!");
    }

    /**
     * Closes the screen only on success, after showing the toast.
     */
    @Override
    public void showQuitGroupResult(boolean success) {
        hideDefaultDialog();
        showToast(success ? "已退出群组" : "退出群组失败");
        if (success) {
            finish();
        }
    }

    /**
     * Here finish is called before the toast, unlike in the quit callback. The toast is still
     * shown in both outcomes.
     */
    @Override
    public void showDeleteGroupResult(boolean success) {
        hideDefaultDialog();
        if (success) {
            finish();
        }
        showToast(success ? "群组已解散" : "解散群组失败");
    }

    /**
     * The menu resource depends on whether the member's roleId is 2. The item ids then pick the
     * member source, with ChooseMemberActivity receiving the number given per case.
     */
    private void showAddMemberPopupMenu(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(MemberInfo.getInstance().getRoleId() == 2 ? R.menu.im_chat_group_invite_member_student : R.menu.im_chat_group_invite_member_teacher, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.from_my_friend:
                        // 从好友添加
                        ChooseMemberActivity.navToAddMember(GroupProfileActivity.this, groupId, 1);
                        break;
                    case R.id.from_class:
                        // 从班级添加
                        ChooseMemberFromClassActivity.navToAddMember(GroupProfileActivity.this, groupId);
                        break;
                    case R.id.from_teacher:
                        // 从老师添加
                        ChooseMemberActivity.navToAddMember(GroupProfileActivity.this, groupId, 3);
                        break;
                    case R.id.from_administrator:
                        // 从管理人员添加
                        ChooseMemberActivity.navToAddMember(GroupProfileActivity.this, groupId, 4);
                        break;
                    default:
                        break;
                }
                // Returns true for every item, including the default case.
                return true;
            }
        });

        popup.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_profile;
    }

    @Override
    protected boolean whiteBackground() {
        return false;
    }

    /**
     * resultCode and data are ignored, so any return from request 4001 reloads the members. The
     * reload is skipped before the details load, because roleType would still be 0 and the add and
     * delete tiles would be left out.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 4001:
                // 群成员列表发生改变
                if (getGroupInfoSuccess) {
                    mPresenter.getGroupMemberList(groupId);
                }
                break;
        }
    }
}
