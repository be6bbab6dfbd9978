/*
 * Screen that lists class contacts in expandable groups and lets the user pick several of them, in
 * one of two modes. In add-members mode the picked ids are posted to the server as new members of
 * the group named by "identify". In send-message mode, the messages staged in MessageBucket are
 * forwarded to each pick after a per-recipient server check. Contacts come back through the
 * ContactsClassView callback classContacts, which fills the adapter. Child clicks toggle entries
 * in selectList, and the title bar's confirm button starts whichever mode is active. chooseType
 * must be read in initView before initData runs, because both initData and classContacts branch on
 * it.
 */
package cn.zenmedor.ipad.im.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import bolts.CancellationToken;
import bolts.CancellationTokenSource;
import bolts.Task;

import butterknife.Bind;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.im.entity.GroupInstanceInfo;
import cn.zenmedor.ipad.im.entity.GroupProfile;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.ProfileSummary;
import cn.zenmedor.ipad.im.entity.SystemProfile;
import cn.zenmedor.ipad.im.entity.SystemProfileRoot;
import cn.zenmedor.ipad.im.presentation.presenter.ChatPresenter;
import cn.zenmedor.ipad.im.presentation.presenter.SystemContactsPresenter;
import cn.zenmedor.ipad.im.presentation.viewfeatures.ContactsClassView;
import cn.zenmedor.ipad.im.ui.adapter.IMChatProfileSummaryExpandAdapter;
import cn.zenmedor.ipad.im.ui.widget.IMChatSummaryTitleLayout;
import cn.zenmedor.ipad.im.util.IMOkGo;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.ResponseBody;

public class ChooseMemberFromClassActivity extends BasicActivity implements ContactsClassView {
    @Bind(R.id.title_layout)
    IMChatSummaryTitleLayout titleLayout;
    @Bind(R.id.tv_from)
    TextView tvFrom;
    @Bind(R.id.recycler_view_select)
    RecyclerView recyclerViewSelect;
    @Bind(R.id.expanded_list_view)
    ExpandableListView expandedListView;

    /**
     * Either ADD_MEMBERS or SEND_MESSAGE. It is read from the intent in initView and defaults to
     * ADD_MEMBERS when the extra is missing.
     */
    private int chooseType;

    private static final int ADD_MEMBERS = 1;
    private static final int SEND_MESSAGE = 2;
    private SystemContactsPresenter systemContactsPresenter;
    /**
     * Backs the expandable list. Group and child positions from the click listener index directly
     * into this list, so it must stay the same list the adapter shows.
     */
    private List<SystemProfileRoot> systemProfileRootList = new ArrayList<>();
    private IMChatProfileSummaryExpandAdapter imChatProfileSummaryExpandAdapter;
    private String identify;
    /**
     * Contacts picked so far, in click order. An entry is added only when it is not already marked
     * selected, so the same contact is never added twice.
     */
    private List<ProfileSummary> selectList = new ArrayList<>();
    /**
     * Owned by this screen. It is cancelled in onDestroy so that the Bolts continuations of a send
     * still in flight do not run against a dead activity.
     */
    private CancellationTokenSource cancellationTokenSource;
    private CancellationToken cancellationToken;
    /**
     * Private copy of the staged messages for send-message mode. It stays null in add-members
     * mode.
     */
    private List<TIMMessage> timMessageList;

    /**
     * Opens the picker in add-members mode. "identify" is the group the picked contacts will be
     * invited to.
     */
    public static void navToAddMember(Context context, String identify) {
        context.startActivity(new Intent(context, ChooseMemberFromClassActivity.class)
                .putExtra("identify", identify)
                .putExtra("chooseType", ADD_MEMBERS));
    }

    /**
     * Opens the picker in send-message mode. The messages to share must already be staged in
     * MessageBucket, because initData takes them from there.
     */
    public static void navToChooseMemberSendMessage(Context context, boolean hintNav2Chat) {
        context.startActivity(new Intent(context, ChooseMemberFromClassActivity.class)
                .putExtra("chooseType", SEND_MESSAGE)
                .putExtra("hintNav2Chat", hintNav2Chat));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_add_member_from_class);
        // Created before initView and initData so the send task always has a token to observe.
        cancellationTokenSource = new CancellationTokenSource();
        cancellationToken = cancellationTokenSource.getToken();
    }

    @Override
    protected void initView() {
        super.initView();
        expandedListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The clicked child is taken from the same root list the adapter renders, so the
                // group and child positions map one to one.
                ProfileSummary profile = systemProfileRootList.get(groupPosition).members.get(childPosition);
                // Contacts marked not selectable, such as existing group members in add-members
                // mode, ignore the click. The adapter is redrawn only when a selection actually
                // changed.
                if (profile.isCanSelect()) {
                    onSelect(profile);
                    imChatProfileSummaryExpandAdapter.notifyDataSetChanged();
                }
                // Returning false leaves the click unconsumed, so the list still applies its
                // default child-click handling.
                return false;
            }
        });
        chooseType = getIntent().getIntExtra("chooseType", ADD_MEMBERS);
        //初始化选人模式：邀请新成员，发送消息给联系人
        if (chooseType == ADD_MEMBERS) {
            identify = getIntent().getStringExtra("identify");
            titleLayout.setTitle("邀请新成员");
        } else if (chooseType == SEND_MESSAGE) {
            titleLayout.setTitle("发送消息给联系人");
        }
        // The confirm button in the title bar is hidden by default and is the only trigger for
        // inviting or sending.
        titleLayout.getSureButtonView().setVisibility(View.VISIBLE);
        titleLayout.setOnTitleMenuClickListener(new IMChatSummaryTitleLayout.OnTitleMenuClickListener() {
            @Override
            public void onMenuClick(View view) {

            }

            @Override
            public void onSureClick(View view) {
                if (chooseType == ADD_MEMBERS) {
                    inviteMembers();
                } else if (chooseType == SEND_MESSAGE) {
                    sendMessageToMembers();
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        //发送消息的初始化消息
        if (chooseType == SEND_MESSAGE) {
            timMessageList = new ArrayList<>();
            List<TIMMessage> tempList = MessageBucket.getTimMessageList();
            if (tempList != null && tempList.size() > 0) {
                timMessageList.addAll(tempList);
            }
            MessageBucket.clear();
        }
        // Loading contacts runs in both modes and ends in classContacts.
        refreshContacts();
    }

    /**
     * Creates the presenter lazily on first use, so repeated refreshes reuse one instance.
     */
    public void refreshContacts() {
        if (systemContactsPresenter == null) {
            systemContactsPresenter = new SystemContactsPresenter(this);
        }
        systemContactsPresenter.getClassMemberList(member);
    }

    @Override
    public void classContacts(List<SystemProfileRoot> systemProfileRootList) {
        this.systemProfileRootList = systemProfileRootList;
        if (chooseType == ADD_MEMBERS) {
            for (SystemProfileRoot systemProfileRoot : systemProfileRootList) {
                List<SystemProfile> systemProfileList = systemProfileRoot.members;
                for (SystemProfile systemProfile : systemProfileList) {
                    initMemberCanSelect(systemProfile);
                }
            }
        }
        if (imChatProfileSummaryExpandAdapter == null) {
            imChatProfileSummaryExpandAdapter = new IMChatProfileSummaryExpandAdapter(this, systemProfileRootList, true);
            expandedListView.setAdapter(imChatProfileSummaryExpandAdapter);
        } else {
            imChatProfileSummaryExpandAdapter.setNewData(systemProfileRootList);
        }
    }

    /**
     * A contact is selectable only when GroupInstanceInfo does not report it as already in the
     * group.
     */
    private void initMemberCanSelect(ProfileSummary summary) {
        if (GroupInstanceInfo.getInstance().isInGroup(summary.getIdentify())) {
            summary.setCanSelect(false);
        } else {
            summary.setCanSelect(true);
        }
    }

    /**
     * Toggles one contact. The selected flag is read before it is flipped, so the list change and
     * the flag change always move together. For example, an unselected contact is added and then
     * set to selected, and a second click removes it and clears the flag.
     */
    private void onSelect(ProfileSummary summary) {
        if (!summary.isSelected()) {
            selectList.add(summary);
        } else {
            selectList.remove(summary);
        }
        summary.setSelected(!summary.isSelected());
    }

    /**
     * With nothing picked, confirm simply leaves the screen. Otherwise the picked ids go to the
     * server in one call. The screen closes only when the JSON reply has result "success"; an
     * unparsable body, any other result, or a network error shows the invite-error toast and keeps
     * the screen open.
     */
    private void inviteMembers() {
        if (selectList == null || selectList.size() <= 0) {
            onBackPressed();
            return;
        }
        showDefaultLoadingDialog("正在邀请群成员");
        IMOkGo.getInstance().addGroupMemberList(identify, getSelectIds(), new StringHeaderCallback() {
            @Override
            public void onError(Response<String> response) {
                hideDefaultLoadingDialog();
                ToastUtil.showToast(ChooseMemberFromClassActivity.this, getString(R.string.chat_setting_invite_error));
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<String> response) {
                hideDefaultLoadingDialog();
                JSONObject object = JSONObject.parseObject(response.body());
                if (object == null) {
                    ToastUtil.showToast(ChooseMemberFromClassActivity.this, getString(R.string.chat_setting_invite_error));
                    return;
                }
                if ("success".equals(object.getString("result"))) {
                    ToastUtil.showToast(ChooseMemberFromClassActivity.this, getString(R.string.chat_setting_invite_success));
                    finish();
                } else {
                    ToastUtil.showToast(ChooseMemberFromClassActivity.this, getString(R.string.chat_setting_invite_error));
                }
            }
        });
    }

    /**
     * Sending needs at least one recipient and at least one staged message. Each failed check
     * shows its own toast and stops before the loading dialog appears.
     */
    private void sendMessageToMembers() {
        if (selectList == null || selectList.size() <= 0) {
            ToastUtil.showToast(this, "至少选择一个联系人!");
            return;
        }
        if (timMessageList == null || timMessageList.size() <= 0) {
            ToastUtil.showToast(this, "没有找到分享的内容!");
            return;
        }
        showDefaultLoadingDialog("正在发送消息");
        checkSendingPermissionAndSend(selectList);
    }

    //检测发送权限是否都允许
    private void checkSendingPermissionAndSend(List<ProfileSummary> profileSummaries) {
        Task.callInBackground(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                for (ProfileSummary profileSummary : profileSummaries) {
                    HttpParams params = new HttpParams();
                    params.put("memberId", MemberInfo.getInstance().getId());
                    TIMConversationType type;
                    // Group entries are checked by group id, and every other entry is treated as a
                    // one-to-one chat addressed by username.
                    if (profileSummary instanceof GroupProfile) {
                        type = TIMConversationType.Group;
                    } else {
                        type = TIMConversationType.C2C;
                    }
                    if (type == TIMConversationType.Group) {
                        params.put("groupId", profileSummary.getIdentify());
                    }
                    if (type == TIMConversationType.C2C) {
                        params.put("toUsername", profileSummary.getIdentify());
                    }
                    PostRequest<ResponseBody> request = OkGo.<ResponseBody>post(NetworkUrlSwitcher.getUrl(HttpServerURI.CHECK_SEND_TIM_MESSAGE)).tag(this).params(params);
                    // execute() is synchronous, which is why this whole loop runs inside
                    // callInBackground and not on the UI thread.
                    ResponseBody responseBody = request.execute().body();
                    if (responseBody == null) {
                        throw new Exception("网络异常");
                    }
                    DataResponse jsonObject = new Gson().fromJson(responseBody.string(), DataResponse.class);
                    if ("success".equals(jsonObject.result)) {
                        //发送自定义消息列表
                        for (TIMMessage message : timMessageList) {
                            // Sending goes through ChatPresenter on the UI thread. The loop does
                            // not wait for these sends, so it moves on to the next recipient's
                            // check right away.
                            runOnUiThread(() -> ChatPresenter.sendMessage(message, profileSummary.getIdentify(), type));
                        }
                    } else {
                        throw new Exception(jsonObject.message);
                    }
                }
                return null;
            }
        }, cancellationToken).onSuccess(task -> {
            expandedListView.postDelayed(() -> {
                hideDefaultLoadingDialog();
                showToast("发送完成");
                finish();
            }, 1000);
            return null;
        }, Task.UI_THREAD_EXECUTOR, cancellationToken).continueWith(task -> {
            if (task.isFaulted()) {
                hideDefaultLoadingDialog();
                Exception exception = task.getError();
                if (exception != null && !TextUtils.isEmpty(exception.getMessage())) {
                    showToast(exception.getMessage());
                }
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR, cancellationToken);
    }

    /**
     * Builds the id list for the invite call in the same order the contacts were picked.
     */
    private ArrayList<String> getSelectIds() {
        ArrayList<String> arrayList = new ArrayList<>();
        for (ProfileSummary profileSummary : selectList) {
            arrayList.add(profileSummary.getIdentify());
        }
        return arrayList;
    }

    @Override
    protected void onDestroy() {
        OkGo.getInstance().cancelTag(this);
        // Cancelling the source cancels the token held by the pending continuations, which then
        // skip their UI work. The fields are nulled afterwards so nothing reuses a cancelled
        // source.
        if (cancellationTokenSource != null) {
            cancellationTokenSource.cancel();
        }
        cancellationTokenSource = null;
        cancellationToken = null;
        super.onDestroy();
    }
}
