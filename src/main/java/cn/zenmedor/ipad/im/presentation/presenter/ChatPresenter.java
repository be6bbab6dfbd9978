/*
 * Drives one conversation's chat screen. start subscribes to the MessageEvent and RefreshEvent
 * singletons, loads the newest page and restores the draft; stop must unsubscribe, or the
 * singletons keep this presenter alive. Sending announces the message at once through MessageEvent
 * so it shows as pending, then sends null on success to refresh. update filters events to this
 * conversation and forwards them to the ChatView.
 */
package cn.zenmedor.ipad.im.presentation.presenter;

import cn.zenmedor.ipad.im.presentation.event.MessageEvent;
import cn.zenmedor.ipad.im.presentation.event.RefreshEvent;
import cn.zenmedor.ipad.im.presentation.viewfeatures.ChatView;
import cn.zenmedor.ipad.util.LogUtil;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMMessageDraft;
import com.tencent.imsdk.ext.message.TIMMessageLocator;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 一个会话的聊天：取历史、发送、撤回、草稿、已读。
 * 发送时消息先以"发送中"显示（MessageEvent 带这条消息），发送成功后 MessageEvent 带 null 刷新
 */
public class ChatPresenter implements Observer {
    private static final String TAG = "ChatPresenter";
    /**
     * 每次取的历史消息条数
     */
    private static final int LAST_MESSAGE_NUM = 20;

    private final ChatView view;
    private final TIMConversation conversation;
    /**
     * True while a history request is pending; getMessage ignores calls until the callback clears
     * it.
     */
    private boolean isGettingMessage;

    public ChatPresenter(ChatView view, String identify, TIMConversationType type) {
        this.view = view;
        // The conversation is looked up once, and every call here goes to it.
        conversation = TIMManager.getInstance().getConversation(type, identify);
    }

    /**
     * 开始监听新消息，取最近的消息，显示草稿
     */
    public void start() {
        // Observers are added before the first fetch, so messages arriving during it still reach
        // the view.
        MessageEvent.getInstance().addObserver(this);
        RefreshEvent.getInstance().addObserver(this);
        getMessage(null);
        TIMMessageDraft draft = conversation.getDraft();
        // A draft with no elements is not shown.
        if (draft != null && !draft.getElems().isEmpty()) {
            view.showDraft(draft);
        }
    }

    public void stop() {
        MessageEvent.getInstance().deleteObserver(this);
        RefreshEvent.getInstance().deleteObserver(this);
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public void sendMessage(final TIMMessage message) {
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                LogUtil.e(TAG, "send message failed. code: " + code + " errmsg: " + desc);
                // The view gets the failed message back so it can mark that row.
                view.onSendMessageFail(code, desc, message);
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                //发送成功，刷新状态
                MessageEvent.getInstance().onNewMessage(null);
            }
        });
        //消息以发送中的状态显示
        MessageEvent.getInstance().onNewMessage(message);
    }

    /**
     * 转发、分享：把消息发到另一个会话，成功后通知会话列表
     */
    public static void sendMessage(TIMMessage message, String identify, TIMConversationType type) {
        // Static and without a view: failures are only logged, and success posts the returned
        // message to MessageEvent for any observers.
        TIMManager.getInstance().getConversation(type, identify).sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                LogUtil.e(TAG, "forward message failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                MessageEvent.getInstance().onNewMessage(msg);
            }
        });
    }

    /**
     * 比 message 早的一页消息；message 为 null 时取最新的。上一页没回来前不再取
     */
    public void getMessage(TIMMessage message) {
        // A second call while one is pending is dropped, not queued.
        if (isGettingMessage) return;
        isGettingMessage = true;
        conversation.getMessage(LAST_MESSAGE_NUM, message, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                // The guard is reset on both outcomes so later pages can load.
                isGettingMessage = false;
                view.showMessageError(code, desc);
            }

            @Override
            public void onSuccess(List<TIMMessage> messages) {
                isGettingMessage = false;
                view.showMessage(messages);
            }
        });
    }

    /**
     * 撤回；成功后由 MessageEvent 通知撤回
     */
    public void revokeMessage(TIMMessage message) {
        // Success needs no action here; the SDK's revoke callback reaches update through
        // MessageEvent.
        conversation.revokeMessage(message, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                view.showToast("撤回失败");
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    /**
     * 保存草稿，message 为 null 时清除草稿
     */
    public void saveDraft(TIMMessage message) {
        if (message == null) {
            // null clears the stored draft.
            conversation.setDraft(null);
            return;
        }
        TIMMessageDraft draft = new TIMMessageDraft();
        // Copies every element of the message into the draft in order.
        for (int i = 0; i < message.getElementCount(); i++) {
            draft.addElem(message.getElement(i));
        }
        conversation.setDraft(draft);
    }

    /**
     * 把会话的消息都设为已读
     */
    public void readMessages() {
        // Null arguments mark the whole conversation as read.
        conversation.setReadMessage(null, null);
    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof MessageEvent) {
            if (data instanceof TIMMessageLocator) {
                TIMMessageLocator locator = (TIMMessageLocator) data;
                // A revoke is shown only when both the peer id and the conversation type match.
                if (locator.getConversationId().equals(conversation.getPeer()) && locator.getConversationType() == conversation.getType()) {
                    view.showRevokeMessage(locator);
                }
            } else if (data == null || data instanceof TIMMessage) {
                TIMMessage msg = (TIMMessage) data;
                //只显示本会话的消息
                if (msg == null || msg.getConversation() != null && msg.getConversation().getPeer().equals(conversation.getPeer())
                        && msg.getConversation().getType() == conversation.getType()) {
                    view.showMessage(msg);
                    // Every message shown while the chat is open marks the conversation read.
                    readMessages();
                }
            }
        } else if (observable instanceof RefreshEvent) {
            // The list is emptied and the newest page reloaded; if a fetch is already pending, the
            // guard in getMessage skips the reload.
            view.clearAllMessage();
            getMessage(null);
        }
    }
}
