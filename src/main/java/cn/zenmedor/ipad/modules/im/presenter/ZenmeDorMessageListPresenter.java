/*
 * Loads and live-updates the message list of one conversation, chosen by peer id and type when the
 * presenter is constructed. start subscribes to the MessageEvent and RefreshEvent observables and
 * loads the first page. update then keeps incoming messages that belong to this conversation,
 * shows them and marks the conversation read. A refresh clears the list and reloads it. stop or
 * detach must be called to unsubscribe, because both observables are shared singletons.
 */
package cn.zenmedor.ipad.modules.im.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.im.presentation.event.MessageEvent;
import cn.zenmedor.ipad.im.presentation.event.RefreshEvent;
import cn.zenmedor.ipad.modules.im.viewfeatures.ZenmeDorMessageListView;
import cn.zenmedor.ipad.util.LogUtil;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ZenmeDorMessageListPresenter extends BasePresenter<ZenmeDorMessageListView> implements Observer {

    private String identify;
    private TIMConversationType type;
    // 当前会话
    private TIMConversation conversation;
    private String TAG = getClass().getName();
    /**
     * Guards against overlapping fetches: while one is pending, further getMessage calls are
     * dropped, not queued.
     */
    private boolean isGettingMessage = false;
    /**
     * The number of messages asked for in each getMessage request.
     */
    private final int LAST_MESSAGE_NUM = 20;

    public ZenmeDorMessageListPresenter(@NonNull ZenmeDorMessageListView view, String identify, TIMConversationType type) {
        super(view);
        this.identify = identify;
        this.type = type;
        // 实例化当前会话
        this.conversation = TIMManager.getInstance().getConversation(type, identify);
    }

    public void start() {
        MessageEvent.getInstance().addObserver(this);
        RefreshEvent.getInstance().addObserver(this);
        // null means the load has no anchor message; start and refresh both load this way.
        getMessage(null);
    }

    public void stop() {
        MessageEvent.getInstance().deleteObserver(this);
        RefreshEvent.getInstance().deleteObserver(this);
    }

    /**
     * 获取当前会话的消息
     *
     * @param message 最后一条消息
     */
    public void getMessage(@Nullable TIMMessage message) {
        if (!isGettingMessage) {
            isGettingMessage = true;
            // 获取此会话的消息
            conversation.getMessage(LAST_MESSAGE_NUM, message, new TIMValueCallBack<List<TIMMessage>>() {
                @Override
                public void onError(int i, String s) {
                    // The flag is cleared in both callbacks so that the next page can be
                    // requested.
                    isGettingMessage = false;
                    LogUtil.e(TAG, "get message error" + s);
                    mView.showMessageError(i, s);
                }

                @Override
                public void onSuccess(List<TIMMessage> timMessages) {
                    isGettingMessage = false;
                    mView.showMessage(timMessages);
                }
            });
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof MessageEvent) {
            // Non-message payloads are ignored, but null passes through and is shown and marked
            // read without the conversation check.
            if (!(data instanceof TIMMessage) && data != null) {
                return;
            }
            //收到新消息
            TIMMessage message = (TIMMessage) data;
            if (message != null) {
                // A message belongs here only when both its peer and its conversation type match
                // this conversation.
                if (!message.getConversation().getPeer().equals(conversation.getPeer()) ||
                        message.getConversation().getType() != conversation.getType()) {
                    //不是当前会话的消息则忽略
                    return;
                }
            }
            //显示消息
            mView.showMessage(message);
            //若有消息，设为已读
            readMessages();
        } else if (observable instanceof RefreshEvent) {
            // 刷新整个列表
            mView.clearAllMessage();
            // The list has already been cleared, so if a fetch is still pending, the
            // isGettingMessage guard skips this reload.
            getMessage(null);
        }
    }

    @Override
    public void detach() {
        super.detach();
        // Unsubscribing here stops the singleton observables from holding this presenter after the
        // view detaches.
        stop();
    }

    public void readMessages() {
        // Marks this conversation's messages read, passing null for both arguments.
        conversation.setReadMessage(null, null);
    }
}
