/*
 * Lists the members of one group and lets the current user change admin roles, transfer ownership
 * or remove members through a popup menu. initView reads the group id and the starting owner and
 * manager flags from the intent and wires the adapter's click listeners. initData then asks
 * GroupInfoPresenter for the group details and the member list. showGroupMemberInfoList turns the
 * members into GroupMemberProfile rows, finds the current user's row to recompute the manager
 * flag, and requests profile details. showGroupMemberDetailInfoList copies nicknames and face URLs
 * into the rows and gives the list to the adapter. Owner and manager flags are pushed into the
 * adapter each time they are recomputed.
 */
package cn.zenmedor.ipad.im.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.im.entity.GroupInfo;
import cn.zenmedor.ipad.im.entity.GroupInstanceInfo;
import cn.zenmedor.ipad.im.entity.GroupMemberProfile;
import cn.zenmedor.ipad.im.entity.UserInfo;
import cn.zenmedor.ipad.im.presentation.presenter.GroupInfoPresenter;
import cn.zenmedor.ipad.im.presentation.viewfeatures.GroupInfoView;
import cn.zenmedor.ipad.im.ui.adapter.IMChatGroupMemberManageAdapter;
import cn.zenmedor.ipad.im.ui.widget.IMChatSummaryTitleLayout;
import cn.zenmedor.ipad.util.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.tencent.imsdk.ext.group.TIMGroupMemberResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * chat 群成员列表
 */
public class IMChatGroupMemberListActivity extends BasicActivity implements GroupInfoView{
    @Bind(R.id.title_layout)
    IMChatSummaryTitleLayout titleLayout;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Row of the current user, set while the member list loads; it stays null if the user is not
     * among the returned members.
     */
    private GroupMemberProfile mineGroupMemberProfile;
    /**
     * Taken from GroupInfo for groupId in initView and passed to the presenter.
     */
    private boolean isInGroup;//是否在群中
    private boolean isGroupOwner;//是否群主身份
    private boolean isManager;//是否管理员
    /**
     * Copied from the current user's row in showGroupMemberInfoList; until then it is 0, which
     * isManager() treats as not a manager.
     */
    private int roleType;//我在群中的角色类型
    private String groupId;
    private GroupInfoPresenter groupInfoPresenter;
    private IMChatGroupMemberManageAdapter<GroupMemberProfile> imChatGroupMemberManageAdapter;
    /**
     * Each member-list load appends rows here. modifyGroupOwner points the field at a new empty
     * list before reloading, and showGroupMemberDetailInfoList hands the current instance to the
     * adapter.
     */
    private List<GroupMemberProfile> groupMemberProfileList = new ArrayList<>();
    private List<TIMGroupMemberInfo> timGroupMemberInfoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imchat_group_member_list);
        // Binding has to come after setContentView, because the views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        titleLayout.setTitle("群成员");
        // The intent values are only starting points: showGroupInfo recomputes isGroupOwner from
        // the group details, and showGroupMemberInfoList recomputes isManager from the user's
        // role.
        isGroupOwner = getIntent().getBooleanExtra("isGroupOwner", false);
        isManager = getIntent().getBooleanExtra("isManager", false);
        groupId = getIntent().getStringExtra("groupId");
        // This needs groupId, so it must follow the line that reads it.
        isInGroup = GroupInfo.getInstance().isInGroup(groupId);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the flags here at construction; later changes reach it through
        // setGroupOwner and setManager.
        imChatGroupMemberManageAdapter = new IMChatGroupMemberManageAdapter<>(this, groupMemberProfileList, isGroupOwner, isManager);
        recyclerView.setAdapter(imChatGroupMemberManageAdapter);
        imChatGroupMemberManageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GroupMemberProfile profile = imChatGroupMemberManageAdapter.getItem(position);
                // A tap on a child view opens the management menu anchored to that view, for the
                // row at the captured position.
                groupMemberManageMember(view, profile, position);
                return false;
            }
        });
        imChatGroupMemberManageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the row itself is passed to that profile's onClick, with this activity
                // as the argument.
                imChatGroupMemberManageAdapter.getItem(position).onClick(IMChatGroupMemberListActivity.this);
            }
        });
        imChatGroupMemberManageAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Nothing is done on a long press, and returning false leaves it unconsumed.
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The presenter is built for this single group id. The details request feeds showGroupInfo
        // and the member request feeds showGroupMemberInfoList.
        groupInfoPresenter = new GroupInfoPresenter(IMChatGroupMemberListActivity.this, Collections.singletonList(groupId), isInGroup);
        groupInfoPresenter.getGroupDetailInfo();
        groupInfoPresenter.getGroupMemberInfoList(groupId, false);
    }
    @Override
    public void searchGroupFail() {

    }

    @Override
    public void showGroupInfo(List<TIMGroupDetailInfoResult> groupDetailInfoResults) {
        // Only the first result is used, since the presenter was created for one group id; a null
        // or empty result leaves both flags as they are.
        if (groupDetailInfoResults != null && groupDetailInfoResults.size() > 0) {
            TIMGroupDetailInfo groupDetailInfo = groupDetailInfoResults.get(0);
            // Owner status is true only when the group's owner id equals the logged-in user's id,
            // and it replaces the intent value.
            isGroupOwner = groupDetailInfo.getGroupOwner().equals(UserInfo.getInstance().getId());
            imChatGroupMemberManageAdapter.setGroupOwner(isGroupOwner);
            imChatGroupMemberManageAdapter.setManager(isManager);
        }
    }

    @Override
    public void showGroupMemberInfoList(List<TIMGroupMemberInfo> groupMember) {
        timGroupMemberInfoList = groupMember;
        // The raw member list is also stored in the GroupInstanceInfo singleton.
        GroupInstanceInfo.getInstance().setUsers(groupMember);
        // Collects every member's user id, in list order, for the detail request at the end; that
        // request is sent even when the list is empty.
        List<String> identifies = new ArrayList<>();
        if (groupMember != null && groupMember.size() > 0) {
            for (TIMGroupMemberInfo itemUser : groupMember) {
                    GroupMemberProfile groupMemberProfile = new GroupMemberProfile(itemUser);
                    // Rows are appended here, but the adapter is not given the list until the
                    // detail callback runs.
                    groupMemberProfileList.add(groupMemberProfile);
                    identifies.add(itemUser.getUser());
                    // For the current user's row, the role sets the manager flag: a role of 400 or
                    // 300 gives true and 200 gives false, and both flags are then sent to the
                    // adapter.
                    if (itemUser.getUser().equals(UserInfo.getInstance().getId())) {
                        mineGroupMemberProfile = groupMemberProfile;
                        roleType = mineGroupMemberProfile.getRole();
                        isManager = isManager();
                        imChatGroupMemberManageAdapter.setGroupOwner(isGroupOwner);
                        imChatGroupMemberManageAdapter.setManager(isManager);
                    }
            }
        }
        //获取群成员备注等信息
        groupInfoPresenter.getGroupMemberDetailInfoList(identifies);
    }

    @Override
    public void showGroupMemberDetailInfoList(List<TIMUserProfile> timUserProfiles) {
        if (timUserProfiles != null && timUserProfiles.size() > 0) {
            // For each row, the first profile with the same identifier supplies the nickname and
            // face URL, and the inner loop then stops. Rows with no match keep their values. With
            // n rows and m profiles this is at most n×m comparisons.
            for (GroupMemberProfile groupMemberProfile : groupMemberProfileList) {
                for (TIMUserProfile userProfile : timUserProfiles) {
                    if (groupMemberProfile.getIdentify().equals(userProfile.getIdentifier())) {
                        groupMemberProfile.setNickName(userProfile.getNickName());
                        groupMemberProfile.setFaceUrl(userProfile.getFaceUrl());
                        break;
                    }
                }
            }
        }
        // The list is handed to the adapter even when no details came back, so the rows from the
        // member load still appear.
        if (imChatGroupMemberManageAdapter != null) {
            imChatGroupMemberManageAdapter.setNewData(groupMemberProfileList);
        }
    }

    /**
     * @description  群成员管理，设置管理员，转让群主，删除群成员
     */
    private void groupMemberManageMember(View view, final GroupMemberProfile groupMemberProfile, final int position){
        // The menu entries are plain titles, and the click handler switches on the same strings,
        // so any change to a title must be made in both places.
        int role = groupMemberProfile.getRole();
        PopupMenu popupMenu = new PopupMenu(IMChatGroupMemberListActivity.this, view);
        Menu menu = popupMenu.getMenu();
        // Only the owner gets the role and transfer entries; the remove entry is added for anyone
        // who opens the menu.
        if (isGroupOwner) {//群主,具有最高权限
            menu.add(role == 300 ? "撤销管理员" : "设置管理员");// 300: 管理员
            menu.add("转让群组");
        }
        menu.add("踢出本群");
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getTitle().toString()) {
                    case "撤销管理员":
                        updateAdmin(groupMemberProfile, position, false);
                        break;
                    case "设置管理员":
                        updateAdmin(groupMemberProfile, position, true);
                        break;
                    case "转让群组":
                        modifyGroupOwner(groupMemberProfile, position);
                        break;
                    case "踢出本群":
                        deleteMember(groupMemberProfile, position);
                        break;
                }
                // Returning false reports the menu click as not consumed.
                return false;
            }
        });
        popupMenu.show();
    }

    /**
     * @description 设置或撤销群管理员
     */
    private void updateAdmin(final GroupMemberProfile groupMemberProfile, final int position, final boolean isAdd){
        // Targets this member in groupId, and the role set in the success callback is the same
        // value requested here.
        TIMGroupManager.ModifyMemberInfoParam param=new TIMGroupManager.ModifyMemberInfoParam(groupId, groupMemberProfile.getIdentify());
        // 300: 管理员, 200: 普通成员
        param.setRoleType(isAdd ? 300 : 200);
        // On error only a toast is shown and the row is left as it was. On success the local role
        // is set and only the row at the position captured when the menu opened is redrawn.
        TIMGroupManager.getInstance().modifyMemberInfo(param, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                ToastUtil.showToast(IMChatGroupMemberListActivity.this, "操作失败");
            }

            @Override
            public void onSuccess() {
                groupMemberProfile.profile.setRole(isAdd ? 300 : 200);
                imChatGroupMemberManageAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * @description 删除群成员
     */
    private void deleteMember(final GroupMemberProfile groupMemberProfile, final int position){
        // The member is sent as a one-element list, with an empty reason.
        TIMGroupManager.DeleteMemberParam param = new TIMGroupManager.DeleteMemberParam(groupId, Collections.singletonList(groupMemberProfile.getIdentify()));
        param.setReason("");
        TIMGroupManager.getInstance().deleteGroupMember(param, new TIMValueCallBack<List<TIMGroupMemberResult>>() {
            @Override
            public void onError(int i, String s) {
                ToastUtil.showToast(IMChatGroupMemberListActivity.this, "删除群成员失败");
            }

            @Override
            public void onSuccess(List<TIMGroupMemberResult> timGroupMemberResults) {
                // Only the first result is checked because one member was sent; an empty list or
                // any other result code leaves the row in place without a message.
                if (timGroupMemberResults != null && !timGroupMemberResults.isEmpty()) {
                    if (timGroupMemberResults.get(0).getResult() == 1) {//result 1: 成功
                        // Looks up the profile's current row in the adapter's data, since the
                        // position captured when the menu opened may be stale.
                        List<GroupMemberProfile> data = imChatGroupMemberManageAdapter.getData();
                        int index = data.indexOf(groupMemberProfile);
                        // indexOf returns -1 when the row is no longer in the data, and then
                        // nothing is removed.
                        if (index >= 0) {
                            data.remove(index);
                            imChatGroupMemberManageAdapter.notifyItemRemoved(index);
                        }
                    }
                }
            }
        });
    }

    /**
     * @description 群主转让群
     */
    private void modifyGroupOwner(final GroupMemberProfile groupMemberProfile, final int position){
        // The row position is not used here: on success the whole list is rebuilt.
        TIMGroupManagerExt.getInstance().modifyGroupOwner(groupId, groupMemberProfile.getIdentify(), new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                ToastUtil.showToast(IMChatGroupMemberListActivity.this, "群主转让失败");
            }

            @Override
            public void onSuccess() {
                // Points the field at a new list and repeats both loads, so owner status, roles
                // and rows are rebuilt. The new list is filled by showGroupMemberInfoList and
                // handed to the adapter in showGroupMemberDetailInfoList.
                groupMemberProfileList = new ArrayList<>();
                groupInfoPresenter.getGroupDetailInfo();
                groupInfoPresenter.getGroupMemberInfoList(groupId, false);
            }
        });
    }
    // 400: 群主, 300: 管理员
    private boolean isManager(){
        // The owner role also counts as manager, so an owner gets true; any other value, including
        // the default 0, gives false.
        return roleType == 400
                || roleType == 300;
    }
    @Override
    public void onBackPressed() {
        // RESULT_OK is set before super.onBackPressed(), so the calling screen receives it when
        // this activity finishes.
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
