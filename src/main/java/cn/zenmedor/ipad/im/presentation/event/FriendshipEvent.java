/*
 * Singleton Observable that registers itself as the SDK's friendship listener on first
 * getInstance. It turns friend added or removed callbacks into NotifyCmd objects whose data is the
 * list of user ids. Observers must add themselves to this instance and check the command type.
 */
package cn.zenmedor.ipad.im.presentation.event;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.friendship.TIMFriendshipListener;

import java.util.List;
import java.util.Observable;

/**
 * 好友关系变化事件，数据为变化的用户 id 列表
 */
public class FriendshipEvent extends Observable implements TIMFriendshipListener {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile FriendshipEvent instance;

    public enum NotifyType {
        /**
         * Only ADD and DEL are sent from this class.
         */
        ADD_REQ,//好友申请
        READ_MSG,//已读好友申请
        ADD,//添加好友
        DEL,//删除好友
    }

    public class NotifyCmd {
        public final NotifyType type;
        public final Object data;

        NotifyCmd(NotifyType type, Object data) {
            this.type = type;
            this.data = data;
        }
    }

    /**
     * Registering here means no friendship callbacks arrive until getInstance has been called
     * once.
     */
    private FriendshipEvent() {
        TIMManager.getInstance().getUserConfig().setFriendshipListener(this);
    }

    public static FriendshipEvent getInstance() {
        if (instance == null) {
            synchronized (FriendshipEvent.class) {
                if (instance == null) {
                    instance = new FriendshipEvent();
                }
            }
        }
        return instance;
    }

    @Override
    public void onAddFriends(List<String> users) {
        notify(NotifyType.ADD, users);
    }

    @Override
    public void onDelFriends(List<String> users) {
        notify(NotifyType.DEL, users);
    }

    /**
     * setChanged is needed first; without it notifyObservers sends nothing.
     */
    private void notify(NotifyType type, Object data) {
        setChanged();
        notifyObservers(new NotifyCmd(type, data));
    }
}
