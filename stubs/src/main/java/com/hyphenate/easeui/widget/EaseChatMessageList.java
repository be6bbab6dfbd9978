// Stand-in for EaseUI's EaseChatMessageList, built in code: the messages of a conversation, oldest
// first, each row made by the RowFactory the chat screen gives; refresh reloads them on the main
// thread and scrolls to the last.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

public class EaseChatMessageList extends ListView {

    public interface RowFactory {
        View getRow(EMMessage message, int position, BaseAdapter adapter);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<EMMessage> messages = new ArrayList<>();
    private EMConversation conversation;
    private RowFactory rowFactory;

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return rowFactory.getRow(messages.get(position), position, this);
        }
    };

    public EaseChatMessageList(Context context) {
        super(context);
        setDivider(null);
        setAdapter(adapter);
    }

    public void init(EMConversation conversation, RowFactory rowFactory) {
        this.conversation = conversation;
        this.rowFactory = rowFactory;
        refresh();
    }

    public EMMessage getMessage(int position) {
        return messages.get(position);
    }

    public void refresh() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            main.post(this::refresh);
            return;
        }
        messages.clear();
        if (conversation != null) {
            messages.addAll(conversation.getAllMessages());
        }
        adapter.notifyDataSetChanged();
        // Every refresh scrolls to the last message here; EaseUI's refresh keeps the list where it
        // is and leaves jumping to the end to refreshSelectLast.
        if (!messages.isEmpty()) {
            setSelection(messages.size() - 1);
        }
    }
}
