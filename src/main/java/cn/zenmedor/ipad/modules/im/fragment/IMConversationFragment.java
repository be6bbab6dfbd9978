/*
 * Shows the IM conversations in a list and keeps that list current as the presenter calls back
 * through ConversationView. initData creates the presenter, calls findDisableChat and asks for the
 * conversations and the latest friend and group requests. The callbacks initConversation,
 * updateMessage, removeConversation and showUserInfo edit conversationList, and each ends with
 * notifyDataSetChanged on the adapter built over that list. Item clicks open a chat or a system
 * account's message list, long clicks ask to delete, and the three header entries open their
 * request screens.
 */
package cn.zenmedor.ipad.modules.im.fragment;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseFragmentNormal;
import cn.zenmedor.ipad.im.entity.FriendshipInfo;
import cn.zenmedor.ipad.im.entity.IMMessageFactory;
import cn.zenmedor.ipad.im.entity.conversation.IMConversation;
import cn.zenmedor.ipad.im.entity.conversation.IMCustomConversation;
import cn.zenmedor.ipad.im.ui.activity.FriendshipManageMessageActivity;
import cn.zenmedor.ipad.im.ui.activity.GroupManageMessageActivity;
import cn.zenmedor.ipad.im.ui.activity.IMChatActivity;
import cn.zenmedor.ipad.im.ui.adapter.IMChatConversationAdapter;
import cn.zenmedor.ipad.modules.im.activity.DynamicRelevantMessageListActivity;
import cn.zenmedor.ipad.modules.im.activity.ZenmeDorMessageListActivity;
import cn.zenmedor.ipad.modules.im.entity.SystemOfficer;
import cn.zenmedor.ipad.modules.im.presenter.ConversationPresenter;
import cn.zenmedor.ipad.modules.im.viewfeatures.ConversationView;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupPendencyItem;
import com.tencent.imsdk.friendship.TIMFriendPendencyItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 消息页：会话列表（最新的在上，带未读数），加群、加好友申请和与我相关的入口。
 * 点击会话进入聊天，系统账号的会话进入它的消息列表；长按删除会话
 */
public class IMConversationFragment extends BaseFragmentNormal<ConversationPresenter> implements ConversationView {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.tv_group_request)
    TextView tvGroupRequest;
    @Bind(R.id.tv_friend_request)
    TextView tvFriendRequest;

    /**
     * Backing list handed to the adapter. Every change here must be followed by a notify call, and
     * click positions index straight into it, so the adapter and the list must stay in the same
     * order.
     */
    private final List<IMConversation> conversationList = new ArrayList<>();
    private IMChatConversationAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_im_conversation_list;
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new IMChatConversationAdapter(getContext(), conversationList);
        adapter.bindToRecyclerView(recyclerView);
        // The listener looks up the clicked row by position in conversationList itself, not
        // through the adapter.
        adapter.setOnItemClickListener((a, view, position) -> navToConversation(conversationList.get(position)));
        adapter.setOnItemLongClickListener((a, view, position) -> {
            deleteConversation(conversationList.get(position));
            return true;
        });
    }

    @Override
    protected void initData() {
        // mPresenter is set only here. deleteConversation, initConversation and refreshConversion
        // all use it, so they depend on initData having run.
        mPresenter = new ConversationPresenter(this);
        mPresenter.findDisableChat();
        mPresenter.getConversation();
        mPresenter.getFriendshipLastMessage();
        mPresenter.getGroupManageLastMessage();
    }

    /**
     * 回到列表时未读数、草稿可能已变
     */
    @Override
    public void onResume() {
        super.onResume();
        // The null check skips the redraw when initView has not yet created the adapter.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.tv_group_request, R.id.tv_friend_request, R.id.tv_dynamic_relevant})
    public void onViewClicked(View view) {
        // Any other id falls through with no action. The three cases match the ids the view binder
        // wires to this method.
        switch (view.getId()) {
            case R.id.tv_group_request:
                startActivity(new Intent(getContext(), GroupManageMessageActivity.class));
                break;
            case R.id.tv_friend_request:
                startActivity(new Intent(getContext(), FriendshipManageMessageActivity.class));
                break;
            case R.id.tv_dynamic_relevant:
                startActivity(new Intent(getContext(), DynamicRelevantMessageListActivity.class));
                break;
        }
    }

    private void navToConversation(IMConversation conversation) {
        // Only one-to-one conversations with a system officer account are diverted, and the
        // identify extra tells that screen which account it is. Because of the C2C check, a group
        // whose id matched such an account would still open the normal chat.
        if (conversation.getConversationType() == TIMConversationType.C2C && SystemOfficer.isZenmeDorOfficer(conversation.getIdentify())) {
            startActivity(new Intent(getContext(), ZenmeDorMessageListActivity.class).putExtra("identify", conversation.getIdentify()));
        } else {
            IMChatActivity.navToChat(getContext(), conversation.getIdentify(), conversation.getConversationType());
        }
    }

    private void deleteConversation(final IMConversation conversation) {
        new AlertDialog.Builder(getContext())
                .setMessage("删除该会话？")
                .setPositiveButton("删除", (dialog, which) -> {
                    // The row is removed locally only when delConversation reports success, so a
                    // failed delete leaves the list as it was. remove matches the same object that
                    // was taken from the list.
                    if (mPresenter.delConversation(conversation.getConversationType(), conversation.getIdentify())) {
                        conversationList.remove(conversation);
                        adapter.notifyDataSetChanged();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void initConversation(List<TIMConversation> conversations) {
        // Replaces the whole list in the order given. Rows added earlier by updateMessage are
        // dropped and rebuilt from the conversations passed in.
        conversationList.clear();
        for (TIMConversation conversation : conversations) {
            conversationList.add(new IMCustomConversation(conversation));
            // 非好友的单聊对方：查资料来显示昵称、头像
            if (conversation.getType() == TIMConversationType.C2C && !FriendshipInfo.getInstance().isFriend(conversation.getPeer())) {
                // Profiles passed to showUserInfo are matched to C2C rows by identifier. That
                // fills in the name and avatar for these non-friend peers.
                mPresenter.searchFriendById(conversation.getPeer());
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 会话的最后一条消息：没有这个会话时加上，再按时间把会话排到最前
     */
    @Override
    public void updateMessage(TIMMessage message) {
        // A message without a conversation cannot be placed in the list, so it is ignored.
        if (message == null || message.getConversation() == null) return;
        TIMConversation timConversation = message.getConversation();
        IMCustomConversation target = null;
        // A row must match both peer id and type, so a C2C and a group conversation with the same
        // id stay separate rows. The cast holds because initConversation and this method only ever
        // add IMCustomConversation.
        for (IMConversation conversation : conversationList) {
            if (conversation.getIdentify().equals(timConversation.getPeer()) && conversation.getConversationType() == timConversation.getType()) {
                target = (IMCustomConversation) conversation;
                break;
            }
        }
        // A message for a conversation not yet listed creates its row here. The row is appended,
        // then the sort moves it into place.
        if (target == null) {
            target = new IMCustomConversation(timConversation);
            conversationList.add(target);
        }
        target.setLastMessage(IMMessageFactory.getMessage(message));
        // Sorts newest first by comparing b to a: rows last updated at 300 and 500 end up as 500,
        // 300. Long.compare avoids the overflow that subtracting the two times and casting to int
        // could cause.
        Collections.sort(conversationList, (a, b) -> Long.compare(b.getLastMessageTime(), a.getLastMessageTime()));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateFriendshipMessage() {
        mPresenter.getFriendshipLastMessage();
    }

    @Override
    public void updateGroupInfo(TIMGroupDetailInfo info) {
        // Only redraws the list; the info argument is not read.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void removeConversation(String identify) {
        // Matches on identifier alone, whatever the type, and removes only the first match.
        // Returning right after remove also means the for-each never advances over a list it has
        // just changed, which would throw ConcurrentModificationException.
        for (IMConversation conversation : conversationList) {
            if (conversation.getIdentify().equals(identify)) {
                conversationList.remove(conversation);
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public void showUserInfo(List<TIMUserProfile> userProfiles) {
        // A null list is ignored, while an empty one just triggers a redraw.
        if (userProfiles == null) return;
        for (TIMUserProfile profile : userProfiles) {
            for (IMConversation conversation : conversationList) {
                // Every C2C row with that identifier gets the profile's nickname and face URL, and
                // is flagged through setGetUsersProfile(true).
                if (conversation.getConversationType() == TIMConversationType.C2C && conversation.getIdentify().equals(profile.getIdentifier())) {
                    conversation.setExtraNickName(profile.getNickName());
                    conversation.setExtraFaceUrl(profile.getFaceUrl());
                    conversation.setGetUsersProfile(true);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void refreshConversion() {
        // Asks the presenter for the conversations again instead of editing rows here.
        mPresenter.getConversation();
    }

    @Override
    public void showFriendshipLastMessage(TIMFriendPendencyItem item, long unread) {
        tvFriendRequest.setVisibility(View.VISIBLE);
        // Falls back to the identifier when the nickname is null or empty. For example, an empty
        // nickname, identifier u1 and unread 3 give 好友申请：u1（3）, while unread 0 leaves out the
        // count.
        String name = TextUtils.isEmpty(item.getNickname()) ? item.getIdentifier() : item.getNickname();
        tvFriendRequest.setText("好友申请：" + name + (unread > 0 ? "（" + unread + "）" : ""));
    }

    @Override
    public void showGroupManageLastMessage(TIMGroupPendencyItem item, long unReadCount) {
        // The entry becomes visible on the first result, as the friend-request entry does. The
        // count suffix follows the same rule and only appears above zero.
        tvGroupRequest.setVisibility(View.VISIBLE);
        tvGroupRequest.setText("加群申请：" + item.getFromUser() + (unReadCount > 0 ? "（" + unReadCount + "）" : ""));
    }
}
