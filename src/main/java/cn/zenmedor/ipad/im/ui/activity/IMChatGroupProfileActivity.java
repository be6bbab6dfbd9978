/*
 * Shows one chat group's profile, including avatar, name, id, type, description, notice, a strip
 * of member heads, and silence-all and quick-join settings, and lets users whose role allows it
 * change them. initView reads the group id from the intent and asks GroupInfoPresenter for
 * details. The showGroupInfo callback then fills the views, works out owner, role and manager
 * state, and applies initOperationPermission to set which controls are visible and clickable. Text
 * edits go out to separate edit activities, and their results come back through onActivityResult
 * to GroupManagerPresenter. A new avatar goes through camera or gallery, then preview, then an OSS
 * upload on the IMOkGo singleton, whose success callback passes the resulting URL to setFaceUrl.
 * onRestart fetches everything again, and onDestroy detaches from the upload singleton.
 */
package cn.zenmedor.ipad.im.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.im.entity.FriendProfile;
import cn.zenmedor.ipad.im.entity.GroupInfo;
import cn.zenmedor.ipad.im.entity.GroupInstanceInfo;
import cn.zenmedor.ipad.im.entity.GroupProfile;
import cn.zenmedor.ipad.im.entity.UserInfo;
import cn.zenmedor.ipad.im.presentation.presenter.GroupInfoPresenter;
import cn.zenmedor.ipad.im.presentation.presenter.GroupManagerPresenter;
import cn.zenmedor.ipad.im.presentation.viewfeatures.GroupInfoView;
import cn.zenmedor.ipad.im.presentation.viewfeatures.GroupManageView;
import cn.zenmedor.ipad.im.ui.adapter.IMChatProfileSummaryHeadAdapter;
import cn.zenmedor.ipad.im.ui.widget.IMChatSummaryTitleLayout;
import cn.zenmedor.ipad.im.util.FileUtil;
import cn.zenmedor.ipad.im.util.IMOkGo;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.PermissionsUtils;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Deprecated
public class IMChatGroupProfileActivity extends BasicActivity implements GroupInfoView, GroupManageView, IMOkGo.OnOSSUploadProgressListener {
    /**
     * These views are filled by ButterKnife.bind in onCreate. initView, the presenter callbacks
     * and initOperationPermission all use them without null checks, so binding has to happen
     * before any of those run.
     */
    @Bind(R.id.iv_fresco_head)
    SimpleDraweeView ivFrescoHead;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_identify)
    TextView tvIdentify;
    @Bind(R.id.tv_group_type)
    TextView tvGroupType;
    @Bind(R.id.tv_edit_group_desc)
    TextView tvEditGroupDesc;
    @Bind(R.id.tv_edit_group_notice)
    TextView tvEditGroupNotice;
    @Bind(R.id.ll_group_notice)
    LinearLayout llGroupNotice;
    @Bind(R.id.tv_my_group_card)
    TextView tvMyGroupCard;
    @Bind(R.id.fl_my_group_card)
    FrameLayout flMyGroupCard;
    @Bind(R.id.iv_bt_add_member)
    ImageView ivBtAddMember;
    @Bind(R.id.ll_container_group_member)
    LinearLayout llContainerGroupMember;
    @Bind(R.id.tv_edit_group_name)
    TextView tvEditGroupName;
    @Bind(R.id.fl_container_edit_group_name)
    FrameLayout flContainerEditGroupName;
    @Bind(R.id.tv_edit_group_type)
    TextView tvEditGroupType;
    @Bind(R.id.fl_container_edit_group_type)
    FrameLayout flContainerEditGroupType;
    @Bind(R.id.recycler_view_member_list)
    RecyclerView recyclerViewMemberList;
    @Bind(R.id.title_layout)
    IMChatSummaryTitleLayout titleLayout;
    @Bind(R.id.fl_show_group_members)
    FrameLayout flShowGroupMembers;
    @Bind(R.id.switch_silence_all)
    Switch switchSilenceAll;
    @Bind(R.id.fl_silence_all)
    FrameLayout flSilenceAll;
    @Bind(R.id.ll_container_group_member_info)
    LinearLayout llContainerGroupMemberInfo;
    @Bind(R.id.switch_fast_join_group)
    Switch switchFastJionGroup;
    @Bind(R.id.fl_container_fast_join_group)
    FrameLayout flContainerFastJoinGroup;
    @Bind(R.id.ll_container_fast_join_group)
    LinearLayout llContainerFastJoinGroup;

    /**
     * The group id, taken from the "identify" intent extra. Every presenter call and every
     * navigation to another screen uses it.
     */
    private String identify;
    /**
     * Computed once in initView from the GroupInfo cache and not refreshed by onRestart. It
     * decides whether the title menu offers join or quit/dismiss.
     */
    private boolean isInGroup;
    /**
     * Stays null until the first showGroupInfo. The title menu returns early while it is null, and
     * that is the only way to reach the dismiss and quit dialogs that use it.
     */
    private GroupProfile groupProfile;
    private GroupInfoPresenter groupInfoPresenter;
    private GroupManagerPresenter groupManagerPresenter;
    /**
     * True when the group owner id equals the current user's id. Inside the group it selects the
     * dismiss menu over the quit menu.
     */
    private boolean isGroupOwner;
    private boolean isManager;
    /**
     * The file URI the camera is told to write to. The request-100 result reads it back, so it
     * must be kept across the camera activity.
     */
    private Uri fileUri;
    private String facePath;
    /**
     * The last value given to showQuicklyInfo. A value of 1 shows the switch as on. The default of
     * 0 makes the first toggle send 1.
     */
    private int quicklyJoin;
    /**
     * Starts at 0, which initOperationPermission treats as not a member. It is replaced with the
     * cached GroupInfo role inside showGroupInfo.
     */
    private int roleType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before bind, because bind looks the views up in the inflated
        // layout.
        setContentView(R.layout.activity_imchat_group_profile);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // The menu button is always shown. What the menu holds is decided at tap time, from state
        // that arrives later.
        titleLayout.getMenuButtonView().setVisibility(View.VISIBLE);
        titleLayout.setOnTitleMenuClickListener(new IMChatSummaryTitleLayout.OnTitleMenuClickListener() {
            @Override
            public void onMenuClick(View v) {
                // Ignores taps until group details have loaded, because the menu choices and the
                // dialogs they open need groupProfile.
                if(groupProfile==null){
                    return;
                }
                PopupMenu popupMenu = new PopupMenu(IMChatGroupProfileActivity.this, v);
                // Inside the group, the owner gets the dismiss menu and everyone else gets the
                // quit menu. Outside the group only the join menu is offered.
                if(isInGroup){
                    popupMenu.getMenuInflater().inflate(isGroupOwner?R.menu.im_chat_dis_group:R.menu.im_chat_quit_group,
                            popupMenu.getMenu());
                }else {
                    popupMenu.getMenuInflater().inflate(R.menu.im_chat_join_group,
                            popupMenu.getMenu());
                }
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()){
                            case R.id.dis_group:
                                disGroup();
                                break;
                            case R.id.join_group:
                                // Sends a join application for this group. The outcome is reported
                                // through joinGroup(boolean) as a toast.
                                groupManagerPresenter.applyJoinGroup(identify,"");
                                break;
                            case R.id.quit_group:
                                IMChatGroupProfileActivity.this.quitGroup();
                                break;
                        }
                        return true;
                    }
                });
                popupMenu.show();
            }
            @Override
            public void onSureClick(View v) {}
        });

        // This is a click listener, not a checked-change listener, so setChecked in showGroupInfo
        // does not send a request. Only a user tap does. The value sent is the switch state after
        // the tap.
        switchSilenceAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                groupManagerPresenter.silenceAll(identify,switchSilenceAll.isChecked());
            }
        });
        // The id has to be read before either presenter is built, because the info presenter takes
        // it as a one-element list.
        identify = getIntent().getStringExtra("identify");
        isInGroup = GroupInfo.getInstance().isInGroup(identify);
        groupInfoPresenter = new GroupInfoPresenter(this, Collections.singletonList(identify),isInGroup);
        groupInfoPresenter.getGroupDetailInfo();
        groupManagerPresenter = new GroupManagerPresenter(null,null,this);
        recyclerViewMemberList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Registers this activity as the upload listener on the shared IMOkGo instance. onDestroy
        // clears it again.
        IMOkGo.getInstance().setOnOSSUploadProgressListener(this);
        // roleType is still 0 here, so the page starts in the non-member layout until
        // showGroupInfo reapplies the real role.
        initOperationPermission(this.roleType);
    }

    @OnClick({R.id.fl_container_edit_group_name, R.id.fl_my_group_card, R.id.fl_show_group_members,
            R.id.ll_container_group_member, R.id.iv_bt_add_member, R.id.iv_fresco_head, R.id.ll_group_notice, R.id.tv_edit_group_desc,R.id.fl_container_fast_join_group,R.id.fl_container_edit_group_type})
    public void onClick(View view) {
        // Every bound click lands here. Controls that initOperationPermission made non-clickable
        // never get this far.
        switch (view.getId()) {
            case R.id.fl_container_edit_group_type:
                updateGroupType();
                break;
            case R.id.fl_container_edit_group_name:
                updateGroupName();
                break;
            case R.id.fl_show_group_members:
            case R.id.ll_container_group_member:
                // Both the "show members" row and the member container open the full member list
                // for this group.
                startActivityForResult(new Intent(this, IMChatGroupMemberListActivity.class).putExtra("groupId", identify), 4001);
                break;
            case R.id.iv_bt_add_member:
                addGroupMember(view);
                break;
            case R.id.fl_my_group_card:
                updateMyGroupCard();
                break;
            case R.id.iv_fresco_head:
                updateGroupHeadClick(view);
                break;
            case R.id.tv_edit_group_desc:
                updateGroupDescClick();
                break;
            case R.id.ll_group_notice:
                updateGroupNotice();
                break;
            case R.id.fl_container_fast_join_group:
                setQuicklyJoin();
                break;
        }
    }



    private void disGroup() {
        // Asks for confirmation first. System groups are refused with a toast, other groups are
        // dismissed through the presenter, and the result comes back in dismissGroup(boolean).
        new AlertDialog.Builder(this).setTitle("提示").setMessage("确定解散群组吗?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (groupProfile.isSystem()) {
                    ToastUtil.showToast(IMChatGroupProfileActivity.this,"机构群不能解散");
                } else {
                    groupManagerPresenter.dismissGroup(identify);
                }
            }
        }).setNegativeButton("取消", null).show();
    }

    private void quitGroup() {
        // Same shape as disGroup. System groups cannot be left, and the result comes back in
        // quitGroup(boolean).
        new AlertDialog.Builder(this).setTitle("提示").setMessage("确定退出群组?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (groupProfile.isSystem()) {
                    ToastUtil.showToast(IMChatGroupProfileActivity.this,"无法退出机构群");
                } else {

                    groupManagerPresenter.quitGroup(identify);
                }
            }
        }).setNegativeButton("取消", null).show();
    }

    private void updateGroupHeadClick(View view) {
        // Offers camera or gallery as the avatar source. If the needed permission is missing, the
        // request is raised and nothing else happens. The user has to pick again once it is
        // granted, because onRequestPermissionsResult does not resume the action.
        PopupMenu popupMenu = new PopupMenu(this, view);
        popupMenu.getMenuInflater().inflate(R.menu.im_chat_get_picture, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.from_camera:
                        if(requestCamera(IMChatGroupProfileActivity.this)){
                            getHeadFromCamera();
                        }
                        break;
                    case R.id.from_photo:
                        if(requestStorage(IMChatGroupProfileActivity.this)) {
                            getHeadFromPhoto();
                        }
                        break;
                }
                return true;
            }
        });
        popupMenu.show();
    }

    private void updateGroupDescClick() {
        // Opens the one-line editor for the description. Its final argument, 2, is the request
        // code that onActivityResult handles as the description case.
        EditControllerOneActivity.navToEditControllerOne(this, "群简介", this.getString(R.string.edit_group_introduction), -1, 20, 2);
    }
    private void updateGroupNotice(){
        // Opens the multi-line editor for the notice. Its final argument, 3, matches the notice
        // case in onActivityResult.
        EditControllerTwoActivity.navToEditControllerTwo(this, "群公告", this.getString(R.string.edit_group_notification), -1, 75, 3);
    }

    private void addGroupMember(View view) {
        // Stops with a toast when there is no member or it has no role id, because the menu choice
        // below needs the role.
        if(member == null || member.getRoleId() == null){
            ToastUtil.showToast(this,"用户角色现在不能做此操作!");
            return;
        }
        PopupMenu popupMenu = new PopupMenu(this, view);
        // A role id of 2 inflates the menu resource named for students. Any other role inflates
        // the one named for teachers.
        if(member.getRoleId() == 2){
            popupMenu.getMenuInflater().inflate(R.menu.im_chat_group_invite_member_student, popupMenu.getMenu());
        }else{
            popupMenu.getMenuInflater().inflate(R.menu.im_chat_group_invite_member_teacher, popupMenu.getMenu());
        }

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.from_class:
                        // Each menu item opens a chooser for this group. The friend, administrator
                        // and teacher choosers share one activity and differ only by the number
                        // passed.
                        ChooseMemberFromClassActivity.navToAddMember(IMChatGroupProfileActivity.this, identify);
                        break;
                    case R.id.from_my_friend:
                        ChooseMemberActivity.navToAddMember(IMChatGroupProfileActivity.this, identify, 1);
                        break;
                    case R.id.from_administrator:
                        ChooseMemberActivity.navToAddMember(IMChatGroupProfileActivity.this, identify, 4);
                        break;
                    case R.id.from_teacher:
                        ChooseMemberActivity.navToAddMember(IMChatGroupProfileActivity.this, identify, 3);
                        break;
                }
                return true;
            }
        });
        popupMenu.show();
    }

    private void updateGroupName() {
        // Opens the editor for the group name. Its final argument, 1, matches the name case in
        // onActivityResult.
        EditControllerOneActivity.navToEditControllerOne(this, "群名称", this.getString(R.string.edit_group_name), 2, 10, 1);
    }



    private void updateGroupType() {
    }

    private void updateMyGroupCard() {
    }

    @Override
    public void showGroupInfo(List<TIMGroupDetailInfoResult> groupDetailInfoList) {
        // Only the first result is used, because the presenter was built with a single group id. A
        // null or empty list leaves the screen as it is.
        if (groupDetailInfoList != null && groupDetailInfoList.size() > 0) {
            TIMGroupDetailInfo groupDetailInfo = groupDetailInfoList.get(0);
            // roleType must be set before isManager() on the next lines, because isManager reads
            // it.
            roleType = GroupInfo.getInstance().getRole(this.identify);
            this.isGroupOwner = groupDetailInfo.getGroupOwner().equals(UserInfo.getInstance().getId());
            LogUtil.e("showGroupInfo", "GroupOwner:" + groupDetailInfo.getGroupOwner() + ",UserInfo:" + UserInfo.getInstance().getId());
            this.isManager = isManager();
            groupProfile = new GroupProfile(groupDetailInfo);
            // Only managers of non-system groups ask for the group's extra server record. The
            // quick-join row stays hidden until showQuicklyInfo makes it visible.
            if(!groupProfile.isSystem() && isManager) {
                groupManagerPresenter.findImGroup(this.identify);
            }
            // Publishes the profile on the GroupInstanceInfo singleton so it can be read outside
            // this activity.
            GroupInstanceInfo.getInstance().setGroupProfile(groupProfile);
            if (TextUtils.isEmpty(groupProfile.getAvatarUrl())) {
                 ivFrescoHead.setImageResource(groupProfile.getAvatarRes());
            } else {
                // Requests an image sized to 60dp in pixels. On a screen with density 2.0 that is
                // about 120 px.
                String url = ImageViewUtils.getAutoImageSizeUrl(groupProfile.getAvatarUrl(), DensityUtil.dip2px(this, 60));
                ivFrescoHead.setImageURI(Uri.parse(url));
            }
            // An empty name falls back to the group id in the header, the edit row and the title.
            tvName.setText(TextUtils.isEmpty(groupProfile.getName())?groupProfile.getIdentify():groupProfile.getName());
            tvEditGroupName.setText(TextUtils.isEmpty(groupProfile.getName())?groupProfile.getIdentify():groupProfile.getName());
            titleLayout.setTitle(TextUtils.isEmpty(groupProfile.getName())?groupProfile.getIdentify():groupProfile.getName());
            tvIdentify.setText(String.format(this.getString(R.string.group_id_head), groupProfile.getIdentify()));
            // The system check comes first, so a system group shows the system label whatever its
            // type. A type other than Public or Private leaves tvGroupType as it was.
            if (groupProfile.isSystem()) {
                tvGroupType.setText(this.getString(R.string.system_group));
                tvGroupType.setBackgroundResource(R.drawable.im_chat_group_type_system_background);
            } else if ("Public".equals(groupProfile.getGroupType())) {
                tvGroupType.setText(this.getString(R.string.public_group));
                tvGroupType.setBackgroundResource(R.drawable.im_chat_group_type_public_background);
            } else if ("Private".equals(groupProfile.getGroupType())) {
                tvGroupType.setText(this.getString(R.string.private_group));
                tvGroupType.setBackgroundResource(R.drawable.im_chat_group_type_private_background);
            }
            tvEditGroupType.setText(groupProfile.getGroupTypeName());
            // The colour is set on both branches because a refresh after onRestart can find the
            // view still showing the grey placeholder style.
            if (TextUtils.isEmpty(groupProfile.getDescription())) {
                tvEditGroupDesc.setTextColor(ContextCompat.getColor(this,R.color.im_chat_text_light_gray));
                tvEditGroupDesc.setText(this.getString(R.string.no_group_desc));
            } else {
                tvEditGroupDesc.setTextColor(Color.BLACK);
                tvEditGroupDesc.setText(groupProfile.getDescription());
            }
            tvEditGroupNotice.setText(TextUtils.isEmpty(groupProfile.getGroupNotification()) ? this.getString(R.string.no_group_notification) : groupProfile.getGroupNotification());
            // Fetches the member list used by the head strip and the shared member cache.
            groupInfoPresenter.getGroupMemberInfoList(identify, true);
            boolean silenceAll = groupDetailInfo.isSilenceAll();
            // Sets the switch without sending a request, because the switch's listener reacts only
            // to clicks.
            switchSilenceAll.setChecked(silenceAll);
            // Applies the real role now that roleType has been read from the cache.
            initOperationPermission(this.roleType);
        }
    }

    @Override
    public void showGroupMemberInfoList(List<TIMGroupMemberInfo> groupMemberInfoList) {
        // Keeps the raw member list on the GroupInstanceInfo singleton. This screen does not
        // display it.
        GroupInstanceInfo.getInstance().setUsers(groupMemberInfoList);
    }

    @Override
    public void showGroupMemberDetailInfoList(List<TIMUserProfile> groupMemberDetailInfoList) {
        if (groupMemberDetailInfoList != null && groupMemberDetailInfoList.size() > 0) {
            final List<FriendProfile> userInfoList = new ArrayList<>();
            // Shows at most five heads. For example, 8 members show the first 5, and 3 members
            // show all 3.
            if (groupMemberDetailInfoList.size() > 5) {
                for (int i = 0; i < 5; i++) {
                    FriendProfile friendProfile = new FriendProfile(groupMemberDetailInfoList.get(i));
                    userInfoList.add(friendProfile);
                }
            } else {
                for (TIMUserProfile userProfile : groupMemberDetailInfoList) {
                    FriendProfile friendProfile = new FriendProfile(userProfile);
                    userInfoList.add(friendProfile);
                }
            }
            // A new adapter is built on every call, so a refresh replaces the strip instead of
            // adding to it.
            final IMChatProfileSummaryHeadAdapter<FriendProfile> imChatProfileSummaryHeadAdapter = new IMChatProfileSummaryHeadAdapter<>(this,userInfoList);
            imChatProfileSummaryHeadAdapter.bindToRecyclerView(recyclerViewMemberList);
            imChatProfileSummaryHeadAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes the adapter's own data, which is the capped list and not
                    // the full member list.
                    FriendProfile item = imChatProfileSummaryHeadAdapter.getData().get(position);
                    item.onClick(IMChatGroupProfileActivity.this);
                }
            });
        }
    }

    @Override
    public void searchGroupFail() {
        ToastUtil.showToast(this,"获取群资料失败");
        // When the details cannot be loaded, the page falls back to the plain member layout, code
        // 200.
        initOperationPermission(200);
    }

    /**
     * Sets visibility and clickability for each role code: 200 is a plain member, 0 is a
     * non-member, and 300 and 400 get full editing plus the silence-all row. Any other code leaves
     * the views unchanged. Clickability must be set after ButterKnife binds, because adding a
     * click listener makes a view clickable again.
     */
    private void initOperationPermission(int roleType) {
        switch (roleType){
            case 200://群成员
                this.llContainerGroupMemberInfo.setVisibility(View.VISIBLE);
                // The add-member button is hidden first and shown again only for teachers, so
                // members who are not teachers never see it.
                ivBtAddMember.setVisibility(View.GONE);
                if(MemberInfo.getInstance().isTeacher()) {
                    ivBtAddMember.setVisibility(View.VISIBLE);
                }
                flMyGroupCard.setVisibility(View.VISIBLE);
                ivFrescoHead.setClickable(false);
                tvEditGroupDesc.setClickable(false);
                llGroupNotice.setClickable(false);
                flMyGroupCard.setClickable(true);
                ivBtAddMember.setClickable(false);
                if(MemberInfo.getInstance().isTeacher()) {
                    ivBtAddMember.setClickable(true);
                }
                flContainerEditGroupName.setClickable(false);
                flContainerEditGroupType.setClickable(false);
                flSilenceAll.setVisibility(View.GONE);
                break;
            case 0://非群成员
                this.llContainerGroupMemberInfo.setVisibility(View.GONE);
                ivBtAddMember.setVisibility(View.GONE);
                flMyGroupCard.setVisibility(View.GONE);
                ivFrescoHead.setClickable(false);
                tvEditGroupDesc.setClickable(false);
                llGroupNotice.setClickable(false);
                flMyGroupCard.setClickable(false);
                ivBtAddMember.setClickable(false);
                flContainerEditGroupName.setClickable(false);
                flContainerEditGroupType.setClickable(false);
                flSilenceAll.setVisibility(View.GONE);
                break;
            case 300:
            case 400:
                this.llContainerGroupMemberInfo.setVisibility(View.VISIBLE);
                ivBtAddMember.setVisibility(View.VISIBLE);
                flMyGroupCard.setVisibility(View.VISIBLE);
                ivFrescoHead.setClickable(true);
                tvEditGroupDesc.setClickable(true);
                llGroupNotice.setClickable(true);
                flMyGroupCard.setClickable(true);
                ivBtAddMember.setClickable(true);
                flContainerEditGroupName.setClickable(true);
                flContainerEditGroupType.setClickable(true);
                flSilenceAll.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void loadingView(boolean isShow, String message) {
        // A null or empty message shows the default loading text, otherwise the given one.
        if (isShow) {
            if (TextUtils.isEmpty(message)) {
                this.showDefaultLoadingDialog();
            } else {
                this.showDefaultLoadingDialog(message);
            }
        } else {
            this.hideDefaultLoadingDialog();
        }
    }

    @Override
    public void dismissGroup(boolean isSuccess) {
        ToastUtil.showToast(this, isSuccess ? IMChatGroupProfileActivity.this.getString(R.string.chat_setting_dismiss_success) : IMChatGroupProfileActivity.this.getString(R.string.chat_setting_dismiss_fail));
        // The group is gone or left, so the page closes only on success. After a failure it stays
        // open.
        if (isSuccess)
            finish();
    }

    @Override
    public void quitGroup(boolean isSuccess) {
        ToastUtil.showToast(this, isSuccess ? this.getString(R.string.chat_setting_quit_success) : this.getString(R.string.chat_setting_quit_fail));
        if (isSuccess)
            finish();
    }

    @Override
    public void setFaceUrl(boolean isSuccess) {
        ToastUtil.showToast(this, isSuccess ? this.getString(R.string.group_set_face_url_success) : this.getString(R.string.group_set_face_url_fail));
    }


    @Override
    public void setIntroduction(boolean isSuccess) {
        // Hides the loading dialog that onActivityResult opened before sending the description.
        this.hideDefaultLoadingDialog();
        ToastUtil.showToast(this, isSuccess ? this.getString(R.string.group_set_introduction_success) : this.getString(R.string.group_set_introduction_fail));
    }

    @Override
    public void setGroupName(boolean isSuccess) {
        // Hides the loading dialog opened before the rename. The new name is already on screen
        // whether or not this succeeded.
        this.hideDefaultLoadingDialog();
        ToastUtil.showToast(this, isSuccess ? this.getString(R.string.group_set_group_name_success) : this.getString(R.string.group_set_group_name_fail));
    }

    @Override
    public void setNotification(boolean isSuccess) {
        // Hides the loading dialog opened before the notice update.
        this.hideDefaultLoadingDialog();
        ToastUtil.showToast(this, isSuccess ? this.getString(R.string.group_set_notification_success) : this.getString(R.string.group_set_notification_fail));
    }

    @Override
    public void joinGroup(boolean isSuccess) {
        ToastUtil.showToast(this, isSuccess ? this.getString(R.string.group_join_apply_success) : this.getString(R.string.group_join_apply_fail));
    }

    @Override
    public void silenceAll(boolean isSuccess, boolean isSilence) {
        if(isSuccess) {
            ToastUtil.showToast(this, isSilence ? this.getString(R.string.group_silence_all_success) : this.getString(R.string.group_silence_all_fail));
        }else {
            ToastUtil.showToast(this, isSilence ? this.getString(R.string.group_un_silence_all_success) : this.getString(R.string.group_un_silence_all_fail));
        }
    }

    @Override
    public void showQuicklyInfo(int quicklyJoin) {
        // Storing the value is what lets the next tap on the container send the opposite setting.
        this.quicklyJoin = quicklyJoin;
        llContainerFastJoinGroup.setVisibility(View.VISIBLE);
        switchFastJionGroup.setChecked(quicklyJoin == 1);
    }

    private void setQuicklyJoin(){
        int joinQuicklyJoin;
        // Flips the stored value: 1 sends 2, and anything else sends 1. For example, the default 0
        // sends 1. The stored value only changes when showQuicklyInfo runs again.
        if(quicklyJoin == 1){
            joinQuicklyJoin = 2;
        }else{
            joinQuicklyJoin = 1;
        }

        groupManagerPresenter.setQuicklyJoin(identify,joinQuicklyJoin);
    }


    private boolean isManager() {
        // True for the same two role codes that initOperationPermission treats as fully editable.
        return this.roleType == 400 || this.roleType == 300;
    }
    public void getHeadFromCamera() {
        Intent photoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Does nothing when no app can handle image capture. If no temp file can be made, fileUri
        // keeps its earlier value.
        if (photoIntent.resolveActivity(getPackageManager()) != null) {
            File image = FileUtil.getTempFile(FileUtil.FileType.IMG);
            if (image != null)
                fileUri = Uri.fromFile(image);
            photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            // Request code 100 sends the photo to the camera case of onActivityResult.
            startActivityForResult(photoIntent, 100);
        }
    }

    public void getHeadFromPhoto() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
        photoPickerIntent.setType("image/*");
        // Request code 200 sends the chosen image to the gallery case of onActivityResult.
        this.startActivityForResult(photoPickerIntent, 200);
    }


    /**
     * Shares the value 100 with the camera request. Permission results and activity results arrive
     * through separate callbacks, so the two do not meet.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 100;
    private boolean requestCamera(Activity activity) {
        // Before Android 6.0 the permission is granted at install, so the method returns true.
        // Otherwise it asks for the permission and returns false until it is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                PermissionsUtils.checkAndRequestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_ASK_PERMISSIONS);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsUtils.hidePermissionsDialog();
        // Only the first result is checked. An empty array, which happens when the request is
        // cancelled, is treated as a denial.
        if (grantResults.length <= 0
                || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            showToast("需要权限!");
        }
    }

    private boolean requestStorage(Activity activity) {
        // Same pattern as requestCamera, but for storage writes before the gallery is opened.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                PermissionsUtils.checkAndRequestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_ASK_PERMISSIONS);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onOSSUploadProgress(final PutObjectRequest request, long currentSize, long totalSize) {
        // Dialogs must be shown on the UI thread, so each progress report is posted there.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showDefaultLoadingDialog("正在上传头像");
            }
        });
    }

    @Override
    public void onOSSUploadSuccess(final PutObjectRequest request, PutObjectResult result) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideDefaultLoadingDialog();
                // The avatar URL is the picture base URL, a slash, and the object key. For
                // example, key a.jpg gives PIC_URL/a.jpg. The result comes back through
                // setFaceUrl(boolean).
                groupManagerPresenter.setFaceUrl(identify, HttpServerURI.PIC_URL + "/" + request.getObjectKey());
            }
        });
    }

    @Override
    public void onOSSUploadFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only hides the dialog. The local preview set before the upload stays on screen.
                hideDefaultLoadingDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Edit results with codes 1, 2 and 3 update the screen at once and then call the
        // presenter. Codes 100 and 200 both lead to the preview with code 400, and the 400 result
        // starts the upload.
        switch (requestCode){
            case 1://更新群名
                if (resultCode == Activity.RESULT_OK && data!=null) {
                    String groupName = data.getStringExtra("text");
                    // An empty or missing text is ignored, so no request is sent and no dialog is
                    // left open.
                    if (!TextUtils.isEmpty(groupName)) {
                        showDefaultLoadingDialog("正在修改群名称");
                        tvName.setText(groupName);
                        tvEditGroupName.setText(groupName);
                        groupManagerPresenter.setGroupName(identify, groupName);
                    }
                }
                break;
            case 2://更新群描述
                if (resultCode == Activity.RESULT_OK && data!=null) {
                    String groupIntroduction = data.getStringExtra("text");
                    if (!TextUtils.isEmpty(groupIntroduction)) {
                        showDefaultLoadingDialog("正在修改群简介");
                        tvEditGroupDesc.setTextColor(Color.BLACK);
                        tvEditGroupDesc.setText(groupIntroduction);
                        groupManagerPresenter.setIntroduction(identify, groupIntroduction);
                    }
                }
                break;
            case 3://更新群公告
                if (resultCode == Activity.RESULT_OK && data!=null) {
                    String groupNotification = data.getStringExtra("text");
                    if (!TextUtils.isEmpty(groupNotification)) {
                        showDefaultLoadingDialog("正在修改群公告");
                        tvEditGroupNotice.setText(groupNotification);
                        groupManagerPresenter.setNotification(identify, groupNotification);
                    }
                }
                break;
            case 200://从相册获取
                if (resultCode == Activity.RESULT_OK && data!=null) {
                    // Only continues when the picked content resolves to a file path. The path is
                    // passed to the preview screen.
                    if(FileUtil.getFilePath(this,data.getData())!=null) {
                        Intent previewIntent = new Intent(this, IMChatImagePreviewActivity.class);
                        previewIntent.putExtra("path", FileUtil.getFilePath(this, data.getData()));
                        previewIntent.putExtra("showOriBox", false);
                        this.startActivityForResult(previewIntent, 400);
                    }
                }
                break;
            case 400://图片预览
                if (resultCode == Activity.RESULT_OK) {
                    facePath = data.getStringExtra("path");
                    File file = new File(facePath);
                    if (!file.exists()) {
                        ToastUtil.showToast(this, "文件不存在!");
                        return;
                    }
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Reads only the image bounds, without allocating pixels, so a file that is
                    // not an image can be told apart cheaply.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(facePath, options);
                    // Rejects only when both the file length is 0 and no width was decoded.
                    if (file.length() == 0 && options.outWidth == 0) {
                        Toast.makeText(this, "文件不存在!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The limit is 10 MiB, which is 10,485,760 bytes. A file of exactly that size
                    // still passes.
                    if (file.length() > 1024 * 1024 * 10) {
                        Toast.makeText(this, "文件太大!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Shows the chosen image straight away, then uploads it for the current
                    // member. The upload listener callbacks finish the change.
                    ivFrescoHead.setImageURI(Uri.parse("file://" + facePath));
                    IMOkGo.getInstance().uploadHeadImageWithOSS(member, facePath);
                }
                break;
            case 100://手机拍照
                if (resultCode == Activity.RESULT_OK) {
                    // The camera wrote to the URI passed as its output, so the stored fileUri is
                    // used instead of the returned intent.
                    if (fileUri == null || fileUri.getPath() == null)
                        return;
                    Intent previewIntent = new Intent(this, IMChatImagePreviewActivity.class);
                    previewIntent.putExtra("path", fileUri.getPath());
                    previewIntent.putExtra("showOriBox", false);
                    this.startActivityForResult(previewIntent, 400);
                }
                break;
        }

    }

    @Override
    protected void onRestart() {
        // Fetches details and members again when returning, for example from the member list or an
        // edit screen. This rebuilds the views and the head strip.
        groupInfoPresenter.getGroupDetailInfo();
        groupInfoPresenter.getGroupMemberInfoList(identify, true);
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        hideDefaultLoadingDialog();
        // Unregisters from the shared upload singleton so later upload callbacks do not reach this
        // destroyed activity.
        IMOkGo.getInstance().setOnOSSUploadProgressListener(null);
        super.onDestroy();
    }
}
