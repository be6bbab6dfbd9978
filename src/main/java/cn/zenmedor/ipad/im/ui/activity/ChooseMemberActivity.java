/*
 * Lets the user pick contacts from one source list and then either invite them into a group or
 * forward queued IM messages to them, chosen by the chooseType extra that the two static launchers
 * set. initView binds adapters and reads chooseType, which initData then relies on, so initView
 * must run first; initData fills the upper list from friends, groups or presenter callbacks
 * according to fromCode. Taps on either list go through onSelect, which keeps selectList, each
 * item's selected flag and the horizontal chip strip in step. The confirm button runs
 * inviteMembers or sendMessageToMembers, and onDestroy cancels pending work and clears selection
 * flags.
 */
package cn.zenmedor.ipad.im.ui.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import bolts.CancellationToken;
import bolts.CancellationTokenSource;
import bolts.Continuation;
import bolts.Task;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.im.entity.FriendProfile;
import cn.zenmedor.ipad.im.entity.FriendshipInfo;
import cn.zenmedor.ipad.im.entity.GroupInfo;
import cn.zenmedor.ipad.im.entity.GroupInstanceInfo;
import cn.zenmedor.ipad.im.entity.GroupProfile;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.ProfileSummary;
import cn.zenmedor.ipad.im.entity.SystemProfile;
import cn.zenmedor.ipad.im.presentation.presenter.ChatPresenter;
import cn.zenmedor.ipad.im.presentation.presenter.SystemContactsPresenter;
import cn.zenmedor.ipad.im.presentation.viewfeatures.ContactsAdminView;
import cn.zenmedor.ipad.im.presentation.viewfeatures.ContactsTeacherView;
import cn.zenmedor.ipad.im.ui.adapter.IMChatProfileSummaryHeadAdapter;
import cn.zenmedor.ipad.im.ui.adapter.IMChatProfileSummarySelectAdapter;
import cn.zenmedor.ipad.im.ui.widget.IMChatSummaryTitleLayout;
import cn.zenmedor.ipad.im.util.IMOkGo;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.ResponseBody;

/**
 * 从联系人中选择群成员或者用来发消息选择联系人
 */
public class ChooseMemberActivity extends BasicActivity implements ContactsTeacherView, ContactsAdminView {

    @Bind(R.id.title_layout)
    IMChatSummaryTitleLayout titleLayout;
    @Bind(R.id.tv_from)
    TextView tvFrom;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.recycler_view_select)
    RecyclerView recyclerViewSelect;

    /**
     * Created in initData; teacher and administrator lists come back asynchronously through
     * teacherContacts and administratorContacts.
     */
    private SystemContactsPresenter systemContactsPresenter;
    private IMChatProfileSummarySelectAdapter imChatProfileSummarySelectAdapter;
    private IMChatProfileSummaryHeadAdapter imChatProfileSummaryHeadAdapter;
    /**
     * Picked recipients in tap order, shared by both click handlers, the chip strip, getSelectIds
     * and the send loop; initialized here, so it is never null.
     */
    private List<ProfileSummary> selectList = new ArrayList<>();
    /**
     * 1 invites into group identify, 2 sends timMessageList; read from the intent in initView,
     * defaulting to 1.
     */
    private int chooseType;
    /**
     * Source list per the launcher doc; values other than 1, 3, 4 and 5 leave the list empty.
     */
    private int fromCode;
    private String identify;//群id
    /**
     * The token from this source is passed to every stage of the send chain, and onDestroy cancels
     * it.
     */
    private CancellationTokenSource cancellationTokenSource;
    private CancellationToken cancellationToken;
    /**
     * Only filled when chooseType is 2, from a copy of MessageBucket taken in initData.
     */
    private List<TIMMessage> timMessageList;

    /**
     * 添加新的群成员
     *
     * @param context  .
     * @param identify 群id
     * @param fromCode 从哪里选择 1.好友  3.老师 4.机构管理员 5.群组
     */
    public static void navToAddMember(Context context, String identify, int fromCode) {
        // Invite mode: chooseType 1 with the target group id.
        context.startActivity(new Intent(context, ChooseMemberActivity.class)
                .putExtra("identify", identify)
                .putExtra("fromCode", fromCode)
                .putExtra("chooseType", 1));
    }

    public static void navToChooseMemberSendMessage(Context context, int fromCode, boolean hintNav2Chat) {
        // Send mode: chooseType 2 and no group id, so identify stays null in this mode.
        context.startActivity(new Intent(context, ChooseMemberActivity.class)
                .putExtra("fromCode", fromCode)
                .putExtra("hintNav2Chat", hintNav2Chat)
                .putExtra("chooseType", 2));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_add_member_from_tim);
        ButterKnife.bind(this);
        ComponentName callingActivity = getCallingActivity();
        // getCallingActivity is non-null only when the screen was started for a result; the toast
        // then shows the caller's class name.
        if (callingActivity != null) ToastUtil.showToast(this, "callingActivity:" + callingActivity.getClassName());
        cancellationTokenSource = new CancellationTokenSource();
        cancellationToken = cancellationTokenSource.getToken();
    }

    @Override
    protected void initView() {
        super.initView();
        // Both adapters start with null data; the upper list is filled later by setNewData and the
        // chip strip by onSelect.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        imChatProfileSummarySelectAdapter = new IMChatProfileSummarySelectAdapter<ProfileSummary>(this, null);
        imChatProfileSummarySelectAdapter.bindToRecyclerView(recyclerView);
        imChatProfileSummarySelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProfileSummary item = (ProfileSummary) imChatProfileSummarySelectAdapter.getData().get(position);
                // Rows with canSelect false, such as existing group members in invite mode, ignore
                // taps; the redraw shows the toggled check state.
                if (item.isCanSelect()) {
                    onSelect(item);
                    imChatProfileSummarySelectAdapter.notifyItemChanged(position);
                }
            }
        });
        recyclerViewSelect.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        imChatProfileSummaryHeadAdapter = new IMChatProfileSummaryHeadAdapter<ProfileSummary>(this, null);
        imChatProfileSummaryHeadAdapter.bindToRecyclerView(recyclerViewSelect);
        imChatProfileSummaryHeadAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a chip toggles that item off through onSelect, then the same object is
                // found in the upper list by indexOf so its row redraws unchecked.
                ProfileSummary item = (ProfileSummary) imChatProfileSummaryHeadAdapter.getData().get(position);
                onSelect(item);
                int index = imChatProfileSummarySelectAdapter.getData().indexOf(item);
                imChatProfileSummarySelectAdapter.notifyItemChanged(index);
            }
        });

        chooseType = getIntent().getIntExtra("chooseType", 1);
        if (chooseType == 1) {
            identify = getIntent().getStringExtra("identify");
            titleLayout.setTitle("邀请新成员");
        } else if (chooseType == 2) {
            titleLayout.setTitle("发送消息给联系人");
        }

        // Defaults to 1, the friend list, when the extra is missing.
        fromCode = getIntent().getIntExtra("fromCode", 1);
        titleLayout.getSureButtonView().setVisibility(View.VISIBLE);
        titleLayout.setOnTitleMenuClickListener(new IMChatSummaryTitleLayout.OnTitleMenuClickListener() {
            @Override
            public void onSureClick(View view) {
                if (chooseType == 1) {
                    inviteMembers();
                } else if (chooseType == 2) {
                    sendMessageToMembers();
                }
            }

            @Override
            public void onMenuClick(View view) {

            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        systemContactsPresenter = new SystemContactsPresenter(this, this);

        if (chooseType == 2) {
            timMessageList = new ArrayList<>();
            // The messages are copied before MessageBucket.clear, so the bucket is consumed once;
            // a later opening finds it empty and sending then stops at the no-content toast.
            List<TIMMessage> bucketMessages = MessageBucket.getTimMessageList();
            if (bucketMessages != null && bucketMessages.size() > 0) {
                timMessageList.addAll(bucketMessages);
            }
            //获取一次后，清空
            MessageBucket.clear();
        }

        // No default branch: any other code leaves tvFrom unchanged and the list empty.
        switch (fromCode) {
            case 1:
                tvFrom.setText("从我的好友选择");
                timContacts();
                break;
            case 3:
                tvFrom.setText("从老师列表中选择");
                systemContactsPresenter.getTeacherMemberList(member);
                break;
            case 4:
                tvFrom.setText("从机构管理员中选择");
                systemContactsPresenter.getAdministratorMemberList(member);
                break;
            case 5:
                tvFrom.setText("从群组中选择");
                groupContacts();
                break;
        }
    }

    private void groupContacts() {
        // Entries here are GroupProfile, which later makes the send loop use a Group conversation
        // with groupId instead of toUsername.
        List<GroupProfile> groupProfiles = GroupInfo.getInstance().getGroupListPublicAndPrivate();
        imChatProfileSummarySelectAdapter.setNewData(groupProfiles);
    }

    private void timContacts() {
        Map<String, List<FriendProfile>> friendsGroup = FriendshipInfo.getInstance().getFriends();
        List<FriendProfile> friendProfileList = new ArrayList<>();
        //剔除重复值
        for (Map.Entry<String, List<FriendProfile>> stringListEntry : friendsGroup.entrySet()) {
            List<FriendProfile> friendList = stringListEntry.getValue();
            for (FriendProfile friendProfile : friendList) {
                if (!friendProfileList.contains(friendProfile)) {
                    friendProfileList.add(friendProfile);
                }
            }
        }
        // With no friends the adapter keeps its null data and nothing is shown.
        if (friendProfileList.size() <= 0) return;

        // Invite mode blocks people already in the group; send mode makes everyone selectable.
        if (chooseType == 1) {
            for (FriendProfile friend : friendProfileList) {
                initMemberCanSelect(friend);
            }
        } else {
            for (FriendProfile friend : friendProfileList) {
                friend.setCanSelect(true);
            }
        }

        imChatProfileSummarySelectAdapter.setNewData(friendProfileList);
    }

    @Override
    public void teacherContacts(List<SystemProfile> systemFriends) {
        // A null or empty result leaves the current list untouched.
        if (systemFriends != null && systemFriends.size() > 0) {
            if (chooseType == 1) {
                for (SystemProfile systemFriend : systemFriends) {
                    initMemberCanSelect(systemFriend);
                }
            } else {
                for (SystemProfile systemFriend : systemFriends) {
                    systemFriend.setCanSelect(true);
                }
            }
            imChatProfileSummarySelectAdapter.setNewData(systemFriends);
        }
    }

    @Override
    public void administratorContacts(List<SystemProfile> systemFriends) {
        // Same handling as teacherContacts: invite mode blocks existing members, and null or empty
        // input changes nothing.
        if (systemFriends != null && systemFriends.size() > 0) {
            if (chooseType == 1) {
                for (SystemProfile systemFriend : systemFriends) {
                    initMemberCanSelect(systemFriend);
                }
            } else {
                for (SystemProfile systemFriend : systemFriends) {
                    systemFriend.setCanSelect(true);
                }
            }
            imChatProfileSummarySelectAdapter.setNewData(systemFriends);
        }
    }

    /**
     * 检查是否在已有群里
     */
    private void initMemberCanSelect(ProfileSummary profileSummary) {
        // Example: a friend whose identify is already in the current group gets canSelect false,
        // so taps on that row are ignored.
        if (GroupInstanceInfo.getInstance().isInGroup(profileSummary.getIdentify())) {
            profileSummary.setCanSelect(false);
        } else {
            profileSummary.setCanSelect(true);
        }
    }

    private void onSelect(ProfileSummary item) {
        // The branch reads the old selected flag, so the flag is flipped only after the list and
        // chip strip are updated.
        if (!item.isSelected()) {//加入被选中
            selectList.add(item);
            imChatProfileSummaryHeadAdapter.setNewData(this.selectList);
            // Scrolls the strip to the newest chip, at index size minus one.
            recyclerViewSelect.scrollToPosition(selectList.size() - 1);
        } else {
            // The index is taken before removal so notifyItemRemoved gets the chip's old position.
            int index = selectList.indexOf(item);
            selectList.remove(item);
            imChatProfileSummaryHeadAdapter.notifyItemRemoved(index);
        }

        boolean beforeState = item.isSelected();
        item.setSelected(!beforeState);

        if (selectList == null) {
            recyclerViewSelect.setVisibility(View.GONE);
        } else {
            // The strip is visible only while at least one item is selected.
            recyclerViewSelect.setVisibility(selectList.size() > 0 ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * 邀请群成员
     */
    private void inviteMembers() {
        // Confirming with nothing picked just leaves the screen.
        if (selectList == null || selectList.size() <= 0) {
            onBackPressed();
            return;
        }
        showDefaultLoadingDialog("正在邀请群成员");
        // Sends the group id and the selected identifiers; a JSON body whose result is "success"
        // closes the screen, while any other result, an unparsable body or a request error shows
        // the failure toast and keeps the selection.
        IMOkGo.getInstance().addGroupMemberList(identify, getSelectIds(), new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                hideDefaultLoadingDialog();
                JSONObject jsonObject = JSONObject.parseObject(response.body());

                if (jsonObject != null) {
                    String result = jsonObject.getString("result");
                    if ("success".equals(result)) {
                        ToastUtil.showToast(ChooseMemberActivity.this, getString(R.string.chat_setting_invite_success));
                        finish();
                    } else {
                        ToastUtil.showToast(ChooseMemberActivity.this, getString(R.string.chat_setting_invite_error));
                    }
                } else {
                    ToastUtil.showToast(ChooseMemberActivity.this, getString(R.string.chat_setting_invite_error));
                }
            }

            @Override
            public void onError(Response<String> response) {
                hideDefaultLoadingDialog();
                ToastUtil.showToast(ChooseMemberActivity.this, getString(R.string.chat_setting_invite_error));
                // The base callback still runs its own error handling after the dialog is hidden.
                super.onError(response);
            }
        });
    }

    private void sendMessageToMembers() {
        if (selectList == null || selectList.size() <= 0) {
            ToastUtil.showToast(this, "至少选择一个联系人!");
            return;
        }

        // Both checks run before the loading dialog, so a failed check never leaves the dialog
        // showing.
        if (timMessageList == null || timMessageList.size() <= 0) {
            ToastUtil.showToast(this, "没有找到分享的内容!");
            return;
        }

        showDefaultLoadingDialog("正在发送消息");
        checkSendingPermissionAndSend(selectList);
    }

    private void checkSendingPermissionAndSend(List<ProfileSummary> profileSummaries) {
        // Runs off the UI thread because execute below blocks. Recipients are handled in order; an
        // exception ends the loop, so recipients before it have already had their messages posted
        // and later ones get none.
        Task.callInBackground(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                for (ProfileSummary profileSummary : profileSummaries) {
                    HttpParams httpParams = new HttpParams();
                    // Each request carries the current member id plus either groupId for a
                    // GroupProfile or toUsername for anyone else.
                    httpParams.put("memberId", MemberInfo.getInstance().getId());

                    TIMConversationType timConversationType = TIMConversationType.C2C;
                    if (profileSummary instanceof GroupProfile) {
                        timConversationType = TIMConversationType.Group;
                    }
                    if (timConversationType == TIMConversationType.Group) {
                        httpParams.put("groupId", profileSummary.getIdentify());
                    }
                    if (timConversationType == TIMConversationType.C2C) {
                        httpParams.put("toUsername", profileSummary.getIdentify());
                    }
                    //检查是否有发送权限
                    okhttp3.Response responseResponse = OkGo.<ResponseBody>post(NetworkUrlSwitcher.getUrl(HttpServerURI.CHECK_SEND_TIM_MESSAGE))
                            .tag(this)
                            .params(httpParams)
                            .execute();
                    ResponseBody response = responseResponse.body();
                    // A missing body faults the task with a network-error message.
                    if (response == null) throw new Exception("网络异常");
                    DataResponse dataResponse = new Gson().fromJson(response.string(), DataResponse.class);
                    if ("success".equals(dataResponse.result)) {
                        // Copied to a final local so the lambda can capture it; each message is
                        // posted to the UI thread, in list order, for this recipient.
                        TIMConversationType finalTimConversationType = timConversationType;
                        for (TIMMessage timMessage : timMessageList) {
                            runOnUiThread(() -> ChatPresenter.sendMessage(timMessage, profileSummary.getIdentify(), finalTimConversationType));
                        }
                    } else {
                        // The server's message becomes the exception text shown by the last stage.
                        throw new Exception(dataResponse.message);
                    }
                }

                return null;
            }
        }, cancellationToken).onSuccess(new Continuation<Void, Void>() {
            @Override
            public Void then(Task<Void> task) throws Exception {
                recyclerView.postDelayed(() -> {
                    hideDefaultLoadingDialog();
                    showToast("发送完成");
                    finish();
                }, 1000);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR, cancellationToken).continueWith(new Continuation<Void, Void>() {
            @Override
            public Void then(Task<Void> task) throws Exception {
                if (task.isFaulted()) {
                    hideDefaultLoadingDialog();
                    Exception exception = task.getError();
                    if (exception != null && !TextUtils.isEmpty(exception.getMessage())) {
                        showToast(exception.getMessage());
                    }
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR, cancellationToken);
    }

    /**
     * Identifiers follow tap order in selectList.
     */
    private ArrayList<String> getSelectIds() {
        ArrayList<String> identifies = new ArrayList<>();
        for (ProfileSummary profileSummary : selectList) {
            identifies.add(profileSummary.getIdentify());
        }
        return identifies;
    }

    @Override
    protected void onDestroy() {
        // The profiles may come from app-wide holders such as FriendshipInfo and GroupInfo, so
        // their selected flags are reset for the next opening.
        if (selectList != null && selectList.size() > 0) {
            for (ProfileSummary profileSummary : selectList) {
                profileSummary.setSelected(false);
            }
        }
        // Cancels requests tagged with this activity and the Bolts send chain before the base
        // teardown.
        OkGo.getInstance().cancelTag(this);
        if (cancellationTokenSource != null) cancellationTokenSource.cancel();
        cancellationTokenSource = null;
        cancellationToken = null;
        super.onDestroy();
    }
}
