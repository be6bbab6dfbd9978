/*
 * Binds one IM conversation, looked up from the peer id and type, to a chat view. After start()
 * registers this presenter with the shared MessageEvent observable, each notification is forwarded
 * to the view and the conversation is marked read. A notification qualifies when its message has
 * the same peer and type as this conversation, or when it carries null. stop() removes the
 * registration; until then the observable keeps a reference to this presenter.
 */
package cn.zenmedor.ipad.live.presentation.presenter;

import cn.zenmedor.ipad.im.presentation.event.MessageEvent;
import cn.zenmedor.ipad.live.presentation.viewfeatures.LiveChatView;
import cn.zenmedor.ipad.util.LogUtil;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.Observable;
import java.util.Observer;

public class LiveChatPresenter implements Observer {
    private LiveChatView chatView;
    private String TAG = this.getClass().getName();
    private TIMConversation conversation;
    private boolean isGettingMessage = false;

    public LiveChatPresenter(LiveChatView LiveChatView, String id, TIMConversationType type) {
        this.chatView = LiveChatView;
        // The peer and type of this conversation are what update() compares incoming messages
        // against.
        conversation = TIMManager.getInstance().getConversation(type, id);
    }

    public void start() {
        MessageEvent.getInstance().addObserver(this);
    }

    @Override
    public void update(Observable observable, Object data) {
        if (!(observable instanceof MessageEvent))return;
        if (data instanceof TIMMessage || data == null) {
            TIMMessage msg = (TIMMessage) data;
            // A null payload skips the peer/type check, so showMessage receives null.
            if (msg == null || (msg.getConversation().getPeer().equals(conversation.getPeer())
                    && msg.getConversation().getType() == conversation.getType())) {
                chatView.showMessage(msg);
                readMessages();
            }
        }
    }

    public void sendMessage(final TIMMessage msg) {
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int i, String s) {
                LogUtil.e(getClass().getName(), "发送失败:" + i + ",getDesc:" + s);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                // A successful send publishes null, which reaches every registered observer, not
                // just this one.
                MessageEvent.getInstance().onNewMessage(null);
            }
        });
        // Published before the SDK callback runs, so the outgoing message reaches observers
        // without waiting for the network.
        MessageEvent.getInstance().onNewMessage(msg);
    }

    public void readMessages() {
        conversation.setReadMessage(null, null);
    }

    public void stop() {
        MessageEvent.getInstance().deleteObserver(this);
    }
}
