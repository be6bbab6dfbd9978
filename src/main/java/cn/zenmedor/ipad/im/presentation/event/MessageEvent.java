/*
 * Singleton Observable that registers as a new-message listener and as the revoke listener on
 * first getInstance. Observers get a TIMMessage for each new or outgoing message, null as a
 * refresh signal, or a TIMMessageLocator when a message is revoked. Observers tell the cases apart
 * by the data's type.
 */
package cn.zenmedor.ipad.im.presentation.event;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.ext.message.TIMMessageLocator;
import com.tencent.imsdk.ext.message.TIMMessageRevokedListener;

import java.util.List;
import java.util.Observable;

/**
 * 消息通知事件：收到新消息（或自己发了消息）时以 TIMMessage 通知观察者，null 表示需要刷新；
 * 消息被撤回时以 TIMMessageLocator 通知
 */
public class MessageEvent extends Observable implements TIMMessageListener, TIMMessageRevokedListener {

    /**
     * Volatile for the double-checked locking in getInstance.
     */
    private static volatile MessageEvent instance;

    /**
     * Listeners are registered only when the singleton is first requested.
     */
    private MessageEvent() {
        //注册消息监听器
        TIMManager.getInstance().addMessageListener(this);
        TIMManager.getInstance().getUserConfig().setMessageRevokedListener(this);
    }

    public static MessageEvent getInstance() {
        if (instance == null) {
            synchronized (MessageEvent.class) {
                if (instance == null) {
                    instance = new MessageEvent();
                }
            }
        }
        return instance;
    }

    /**
     * 返回 false，其它监听者也能收到这些消息
     */
    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        // One notification per message, in list order.
        for (TIMMessage item : list) {
            onNewMessage(item);
        }
        return false;
    }

    /**
     * 主动通知新消息
     */
    public void onNewMessage(TIMMessage message) {
        setChanged();
        notifyObservers(message);
    }

    @Override
    public void onMessageRevoked(TIMMessageLocator locator) {
        // The locator names the conversation and message; observers filter by conversation.
        setChanged();
        notifyObservers(locator);
    }
}
