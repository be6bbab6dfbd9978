/*
 * Lets the user pick recent IM conversations and forward to them the messages handed over through
 * MessageBucket. initData copies and clears the bucket and builds the list from the SDK's
 * conversations, skipping system ones. It fetches profiles for non-friend peers before showing the
 * list, and the search box filters that full list by a derived display name. In single mode a tap
 * sends at once; in multiple mode taps toggle selection and the title's send button sends. Sending
 * asks for confirmation, then a background task checks permission with the server per
 * conversation, posts the sends to the UI thread and stops at the first refusal; onDestroy cancels
 * pending requests and continuations.
 */
package cn.zenmedor.ipad.im.ui.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import bolts.CancellationToken;
import bolts.CancellationTokenSource;
import bolts.Continuation;
import bolts.Task;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.im.entity.FriendshipInfo;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.conversation.IMConversation;
import cn.zenmedor.ipad.im.entity.conversation.IMCustomConversation;
import cn.zenmedor.ipad.im.presentation.presenter.ChatPresenter;
import cn.zenmedor.ipad.im.ui.adapter.TIMConversationSelectedAdapter;
import cn.zenmedor.ipad.im.ui.widget.IMChooseTitleLayout;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.im.entity.SystemOfficer;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.ui.dialog.MessageShareChannelsDialog;
import cn.zenmedor.ipad.util.ToastUtil;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.ResponseBody;

/**
 * 文件描述：选择聊天框
 */

public class ChooseConversationActivity extends BasicActivity implements TIMUserProfileSelectView {

    @Bind(R.id.title_layout)
    IMChooseTitleLayout titleLayout;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.tv_create_new_chat)
    TextView tvCreateNewChat;
    @Bind(R.id.tv_recent_chat)
    TextView tvRecentChat;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Mode flag flipped by the title layout's buttons. It decides what an item tap does and is
     * exposed to the adapter through isMultiple().
     */
    private boolean isMultiple;
    /**
     * Created on the first toggle. Holds the conversations currently marked selected, and its size
     * drives the send button's count.
     */
    private List<IMConversation> selectedList;
    /**
     * Full unfiltered list. Every search filters this list, never the one currently shown, so
     * clearing the keyword restores everything.
     */
    private List<IMConversation> imConversationList;
    private TIMConversationSelectedAdapter timConversationSelectedAdapter;
    /**
     * Private copy of the messages to forward. It stays null when the bucket was empty, which
     * sendMessage and onViewClicked treat as nothing to share.
     */
    private List<TIMMessage> timMessageList;
    /**
     * Cancelling this source in onDestroy stops the background send and both of its continuations
     * from running against a finished activity.
     */
    private CancellationTokenSource cancellationTokenSource;
    private CancellationToken cancellationToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_conversation);
        ButterKnife.bind(this);
        cancellationTokenSource = new CancellationTokenSource();
        cancellationToken = cancellationTokenSource.getToken();
    }

    @Override
    protected void initView() {
        super.initView();
        // Filters on every keystroke using the raw, untrimmed text.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                searchUser(sequence);
            }

            @Override public void afterTextChanged(Editable s) {}
        });
        // Returning false leaves editor actions to the default handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            return false;
        });
        titleLayout.setOnSelectButtonClickListener(new IMChooseTitleLayout.onSelectButtonClickListener() {
            @Override
            public void onSingle() {
                // Leaving multiple mode clears the selected flag on each previously selected
                // conversation so the redraw shows them unchecked.
                isMultiple = false;
                if (selectedList != null && selectedList.size() > 0) {
                    for (IMConversation conversation : selectedList) {
                        conversation.setSelected(false);
                    }
                }
                if(timConversationSelectedAdapter != null){
                    timConversationSelectedAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onMultiple() {
                isMultiple = true;
                if(timConversationSelectedAdapter != null){
                    timConversationSelectedAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onSend() {
                // Sends whatever is selected; sendMessage does nothing when the list is null or
                // empty.
                sendMessage(selectedList);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        super.initData();
        // The messages are copied before MessageBucket.clear() so this screen keeps its own list
        // while the bucket starts empty for the next share.
        List<TIMMessage> timMessageList = MessageBucket.getTimMessageList();
        if (timMessageList != null && timMessageList.size() > 0) {
            this.timMessageList = new ArrayList<>();
            this.timMessageList.addAll(timMessageList);
        }
        MessageBucket.clear();

        List<TIMConversation> conversationList = TIMManager.getInstance().getConversationList();
        imConversationList = new ArrayList<>();
        List<String> unKnowUserList = new ArrayList<>();
        List<IMConversation> unknowUserConversationList = new ArrayList<>();
        if (conversationList != null && conversationList.size() > 0) {
            for (TIMConversation conversation : conversationList) {
                // System conversations and C2C chats with a system officer are left out of the
                // list entirely (empty branch).
                if (conversation.getType() == TIMConversationType.System || (conversation.getType() == TIMConversationType.C2C && SystemOfficer.isSystemOfficer(conversation.getPeer()))) {

                } else {
                    IMCustomConversation customConversation = new IMCustomConversation(conversation);
                    imConversationList.add(customConversation);
                    // Only C2C peers who are not friends need a profile lookup. Their ids and
                    // wrappers are collected in two parallel lists.
                    if (conversation.getType() == TIMConversationType.C2C) {
                        if (!FriendshipInfo.getInstance().isFriend(conversation.getPeer())) {
                            unknowUserConversationList.add(customConversation);
                            unKnowUserList.add(conversation.getPeer());
                        }
                    }
                }
            }
        }
        if (unKnowUserList.size() > 0 && unknowUserConversationList.size() > 0) {
            // Whether the lookup fails or returns nothing, the list is still shown, just without
            // the extra nicknames and faces.
            TIMFriendshipManager.getInstance().getUsersProfile(unKnowUserList, true, new TIMValueCallBack<List<TIMUserProfile>>() {
                @Override
                public void onError(int i, String s) {
                    showConversationList(imConversationList);
                }

                @Override
                public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                    if (timUserProfiles != null && timUserProfiles.size() > 0) {
                        for (TIMUserProfile timUserProfile : timUserProfiles) {
                            // Each returned profile is matched to the conversation with the same
                            // identifier, and break stops at the first match. For example, a
                            // profile for "u1" fills the extra face and nickname of conversation
                            // "u1" and sets the flag that lets search use that nickname.
                            for (IMConversation imConversation : unknowUserConversationList) {
                                String identify = timUserProfile.getIdentifier();
                                if (!TextUtils.isEmpty(identify) && identify.equals(imConversation.getIdentify())) {
                                    imConversation.setExtraFaceUrl(timUserProfile.getFaceUrl());
                                    imConversation.setExtraNickName(timUserProfile.getNickName());
                                    imConversation.setGetUsersProfile(true);
                                    break;
                                }
                            }
                        }
                        showConversationList(imConversationList);
                    } else {
                        showConversationList(imConversationList);
                    }
                }
            });
        } else {
            showConversationList(imConversationList);
        }

    }

    /**
     * The first call creates the adapter and wires the empty view and click listener. Later calls
     * only swap the data, so the listener set once keeps working across searches.
     */
    private void showConversationList(List<IMConversation> conversationList) {
        if (timConversationSelectedAdapter == null) {
            timConversationSelectedAdapter = new TIMConversationSelectedAdapter(this, this, conversationList);
            recyclerView.setAdapter(timConversationSelectedAdapter);
            timConversationSelectedAdapter.bindToRecyclerView(recyclerView);
            timConversationSelectedAdapter.setEmptyView(R.layout.layout_empty);
            timConversationSelectedAdapter.setOnItemClickListener((adapter, view, position) -> {
                // The position is resolved against the adapter's current data, so a tap in a
                // filtered result picks the shown conversation.
                IMConversation item = ChooseConversationActivity.this.timConversationSelectedAdapter.getItem(position);
                if (isMultiple) {
                    onSelectItem(item);
                    timConversationSelectedAdapter.notifyItemChanged(position);
                } else {
                    sendMessage(Collections.singletonList(item));
                }
            });
        } else {
            timConversationSelectedAdapter.setNewData(conversationList);
        }
    }

    /**
     * 根据关键词搜索联系人
     *
     * @param keywords 关键词
     */
    private void searchUser(CharSequence keywords) {
        if (imConversationList != null && imConversationList.size() > 0) {
            if (TextUtils.isEmpty(keywords)) {
                showConversationList(imConversationList);
            } else {
                List<IMConversation> searchList = new ArrayList<>();
                String conversationName = "";
                for (IMConversation conversation : imConversationList) {
                    conversationName = "";
                    if (conversation.getConversationType() == TIMConversationType.C2C) {
                        if (FriendshipInfo.getInstance().isFriend(conversation.getIdentify())) {
                            if (TextUtils.isEmpty(conversation.getName())) {
                                conversationName = conversation.getIdentify();
                            } else {
                                conversationName = conversation.getName();
                            }
                        } else {
                            if (conversation.isGetUsersProfile()) {
                                if (TextUtils.isEmpty(conversation.getExtraNickName())) {
                                    conversationName = conversation.getIdentify();
                                } else {
                                    conversationName = conversation.getExtraNickName();
                                }
                            }
                        }
                    } else if (conversation.getConversationType() == TIMConversationType.Group) {
                        if (TextUtils.isEmpty(conversation.getName())) {
                            conversationName = conversation.getIdentify();
                        } else {
                            conversationName = conversation.getName();
                        }
                    } else {
                        if (TextUtils.isEmpty(conversation.getName())) {
                            conversationName = conversation.getIdentify();
                        } else {
                            conversationName = conversation.getName();
                        }
                    }
                    // Any conversation still without a name falls back to its identifier. For
                    // example, an unnamed group "g1" is matched as "g1".
                    if (TextUtils.isEmpty(conversationName)) {
                        if (TextUtils.isEmpty(conversation.getIdentify())) {
                            conversationName = "";
                        } else {
                            conversationName = conversation.getIdentify();
                        }
                    }
                    // The match is a case-sensitive substring test. Keyword "ab" matches a name
                    // "Tab" or an id "xab".
                    if (conversationName.contains(keywords) || conversation.getIdentify().contains(keywords)) {
                        searchList.add(conversation);
                    }
                }
                showConversationList(searchList);
            }
        }
    }

    @Override
    public boolean isMultiple() {
        return isMultiple;
    }

    /**
     * 切换一个聊天框的选中状态
     *
     * @param selectConversation
     */
    private void onSelectItem(IMConversation selectConversation) {
        if (selectedList == null) {
            selectedList = new ArrayList<>();
        }
        // Flips the flag, then keeps the list in step. A newly selected item is added once,
        // guarded against duplicates. A deselected item is removed.
        selectConversation.setSelected(!selectConversation.isSelected());
        if (selectConversation.isSelected() && !selectedList.contains(selectConversation)) {
            selectedList.add(selectConversation);
        } else {
            selectedList.remove(selectConversation);
        }
        // The title's send button shows the new count, for example 2 after selecting two
        // conversations.
        titleLayout.updateButtonSendText(selectedList.size());
    }

    /**
     * 发送消息给选中的人
     *
     * @param selectedList 选中的人的集合
     */
    private void sendMessage(List<IMConversation> selectedList) {
        // An empty selection is silently ignored. A selection with no messages to share gets a
        // toast instead of the dialog.
        if (selectedList != null && selectedList.size() > 0) {
            if (timMessageList != null && timMessageList.size() > 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage("发送给:" + selectedList.size() + "个联系人");
                builder.setNegativeButton("取消", null);
                // The loading dialog shown here stays up until one of the continuations after the
                // background task hides it.
                builder.setPositiveButton("确定", (dialog, which) -> {
                    showDefaultLoadingDialog("正在发送消息");
                    checkSendingPermissionAndSend(selectedList);
                });
                builder.show();
            } else {
                ToastUtil.showToast(this, "没有找到分享的内容!");
            }
        }
    }

    /**
     * 逐个检测发送权限并发送，遇到无发送权限的对象即停止
     *
     * @param conversationList 选中的对话
     */
    private void checkSendingPermissionAndSend(List<IMConversation> conversationList) {
        // Runs off the UI thread because each permission check is a blocking HTTP post.
        Task.callInBackground(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                for (IMConversation conversation : conversationList) {
                    // Each check carries the member id plus either groupId or toUsername,
                    // depending on the conversation type.
                    HttpParams params = new HttpParams();
                    params.put("memberId", MemberInfo.getInstance().getId());
                    TIMConversationType conversationType = conversation.getConversationType();
                    if (conversationType == TIMConversationType.Group) {
                        params.put("groupId", conversation.getIdentify());
                    }
                    if (conversationType == TIMConversationType.C2C) {
                        params.put("toUsername", conversation.getIdentify());
                    }
                    ResponseBody responseBody = OkGo
                            .<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.CHECK_SEND_TIM_MESSAGE)).tag(this)
                            .params(params).execute().body();
                    // A null body counts as a network error. Throwing ends the loop, so earlier
                    // conversations have already been sent to while later ones get nothing.
                    if (responseBody == null) {
                        throw new Exception("网络异常");
                    }
                    DataResponse dataResponse = new Gson().fromJson(responseBody.string(), DataResponse.class);
                    // On "success" every message is posted to the UI thread for ChatPresenter to
                    // send. The sends are queued, not awaited, before the next check starts.
                    if ("success".equals(dataResponse.result)) {
                        for (TIMMessage message : timMessageList) {
                            ChooseConversationActivity.this.runOnUiThread(() -> ChatPresenter.sendMessage(message, conversation.getIdentify(), conversation.getConversationType()));
                        }
                    } else {
                        // The server's message becomes the task error, which the last continuation
                        // shows as a toast.
                        throw new Exception(dataResponse.message);
                    }
                }
                return null;
            }
        }, cancellationToken).onSuccess((Continuation<Void, Void>) task -> {
            ChooseConversationActivity.this.recyclerView.postDelayed(() -> {
                ChooseConversationActivity.this.hideDefaultLoadingDialog();
                ChooseConversationActivity.this.showToast("发送完成");
                ChooseConversationActivity.this.finish();
            }, 1000);
            return null;
        }, Task.UI_THREAD_EXECUTOR, cancellationToken).continueWith(task -> {
            if (task.isFaulted()) {
                hideDefaultLoadingDialog();
                Exception error = task.getError();
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    showToast(error.getMessage());
                }
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR, cancellationToken);
    }

    /**
     * Gives the adapter the trimmed search text, while searchUser itself filters on the untrimmed
     * sequence.
     */
    @Override
    public String getKeyword() {
        return etSearch.getText().toString().trim();
    }

    @OnClick({R.id.tv_create_new_chat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_create_new_chat:
                // Puts a copy of the messages back into MessageBucket, which initData emptied, so
                // they are available there again when the share channels dialog opens.
                if (timMessageList != null && timMessageList.size() > 0) {
                    List<TIMMessage> timMessageList = new ArrayList<>();
                    timMessageList.addAll(this.timMessageList);
                    MessageBucket.setTimMessageList(timMessageList);
                }
                MessageShareChannelsDialog shareChannelsDialog = new MessageShareChannelsDialog();
                shareChannelsDialog.show(getSupportFragmentManager(), "MessageShareChannelsDialog");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown dismisses the loading dialog, cancels OkGo requests tagged with this activity
        // and cancels the token so queued continuations do not run.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        OkGo.getInstance().cancelTag(this);
        if (cancellationTokenSource != null) {
            cancellationTokenSource.cancel();
        }
        cancellationTokenSource = null;
        cancellationToken = null;
        super.onDestroy();
    }
}
