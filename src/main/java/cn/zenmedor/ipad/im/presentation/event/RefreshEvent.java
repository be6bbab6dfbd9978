/*
 * Singleton Observable that registers as the SDK refresh listener on first getInstance. Both a
 * full refresh and a conversation refresh notify observers with no data.
 */
package cn.zenmedor.ipad.im.presentation.event;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMRefreshListener;

import java.util.List;
import java.util.Observable;

/**
 * 登录后本地数据就绪（或会话刷新）时通知观察者
 */
public class RefreshEvent extends Observable implements TIMRefreshListener {

    /**
     * Volatile for the double-checked locking in getInstance.
     */
    private static volatile RefreshEvent instance;

    private RefreshEvent() {
        TIMManager.getInstance().getUserConfig().setRefreshListener(this);
    }

    public static RefreshEvent getInstance() {
        if (instance == null) {
            synchronized (RefreshEvent.class) {
                if (instance == null) {
                    instance = new RefreshEvent();
                }
            }
        }
        return instance;
    }

    @Override
    public void onRefresh() {
        setChanged();
        notifyObservers();
    }

    @Override
    public void onRefreshConversation(List<TIMConversation> conversations) {
        // The conversation list is dropped; observers get null and have to reload by themselves.
        setChanged();
        notifyObservers();
    }
}
