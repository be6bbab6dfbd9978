/*
 * Shows every Hyphenate conversation stored on the device, labelled with its id and unread count,
 * and opens ChatActivity for the one tapped. The list is rebuilt from the chat manager each time
 * the fragment resumes, so unread counts are current when the user comes back from a chat. When
 * the fragment is created for forwarding, the message id from its arguments goes along to the
 * chat.
 */
package cn.zenmedor.ipad.activity.concat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.ChatActivity;
import cn.zenmedor.ipad.base.BaseFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import java.util.ArrayList;

/**
 * The message tab of the old chat: the Hyphenate conversations on this device, unread count
 * beside each; a tap opens the chat (forwarding the message given in the arguments, if any).
 */
public class MyMesssageFragment extends BaseFragment {
    private BaseQuickAdapter<EMConversation, BaseViewHolder> adapter;
    /**
     * Read from the arguments; when true, a tap also passes forwardMsgId to the chat.
     */
    private boolean isForward;
    private String forwardMsgId;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragement_recyerview_only, container, false);
        // Without arguments both fields keep their defaults, false and null, so taps open plain
        // chats.
        if (getArguments() != null) {
            isForward = getArguments().getBoolean("isForward", false);
            forwardMsgId = getArguments().getString("forward_msg_id");
        }
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BaseQuickAdapter<EMConversation, BaseViewHolder>(R.layout.item_ease_group_chat, null) {
            @Override
            protected void convert(BaseViewHolder helper, EMConversation item) {
                int unread = item.getUnreadMsgCount();
                // With 3 unread, conversation "abc" shows as "abc (3)"; with none, only the id is
                // shown.
                helper.setText(R.id.tv_name, unread > 0 ? item.conversationId() + " (" + unread + ")" : item.conversationId());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                EMConversation conversation = adapter.getItem(position);
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra("userId", conversation.conversationId());
                // Group conversations open with chatType 2, all others with 1.
                intent.putExtra("chatType", conversation.isGroup() ? 2 : 1);
                // Both must hold, so a forwarding flag without a message id opens a plain chat.
                if (isForward && !TextUtils.isEmpty(forwardMsgId)) {
                    intent.putExtra("forward_msg_id", forwardMsgId);
                }
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The conversation map's values are copied into a new list for the adapter, in the map's
        // own iteration order with no sorting.
        adapter.setNewData(new ArrayList<>(EMClient.getInstance().chatManager().getAllConversations().values()));
    }
}
