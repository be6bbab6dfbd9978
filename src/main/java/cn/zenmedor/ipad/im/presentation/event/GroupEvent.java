/*
 * Singleton Observable that registers itself as the SDK's group event listener on first
 * getInstance. It turns group tips into NotifyCmd objects: DEL when the group is gone for this
 * user, else UPDATE with fresh group info. onGroupAdd and onGroupDelete can also be called
 * directly to send ADD and DEL.
 */
package cn.zenmedor.ipad.im.presentation.event;

import com.tencent.imsdk.TIMGroupEventListener;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;

import java.util.Observable;

/**
 * 群变化事件：ADD、UPDATE 带 TIMGroupDetailInfo，DEL 带群 id，REFRESH 不带数据
 */
public class GroupEvent extends Observable implements TIMGroupEventListener {

    /**
     * Volatile for the double-checked locking in getInstance.
     */
    private static volatile GroupEvent instance;

    public enum NotifyType {
        /**
         * REFRESH is never sent from this class.
         */
        REFRESH,//刷新
        ADD,//添加群
        DEL,//删除群
        UPDATE,//更新群信息
    }

    public class NotifyCmd {
        public final NotifyType type;
        public final Object data;

        NotifyCmd(NotifyType type, Object data) {
            this.type = type;
            this.data = data;
        }
    }

    private GroupEvent() {
        TIMManager.getInstance().getUserConfig().setGroupEventListener(this);
    }

    public static GroupEvent getInstance() {
        if (instance == null) {
            synchronized (GroupEvent.class) {
                if (instance == null) {
                    instance = new GroupEvent();
                }
            }
        }
        return instance;
    }

    /**
     * 群提示：自己被踢出或群解散为 DEL；有人进出、资料修改为 UPDATE（群仍在时）
     */
    @Override
    public void onGroupTipsEvent(TIMGroupTipsElem elem) {
        // Compared against the logged-in user to tell whether the tip removes this user from the
        // group.
        String groupId = elem.getGroupId();
        String me = TIMManager.getInstance().getLoginUser();
        switch (elem.getTipsType()) {
            case DelGroup:
                onGroupDelete(groupId);
                break;
            // Kick and Quit become DEL only when this user is in the user list, or for Quit when
            // this user is the operator; otherwise they fall through to default with no break and
            // send UPDATE.
            case Kick:
            case Quit:
                if (elem.getUserList() != null && elem.getUserList().contains(me)
                        || elem.getTipsType() == com.tencent.imsdk.TIMGroupTipsType.Quit && me.equals(elem.getOpUser())) {
                    onGroupDelete(groupId);
                    break;
                }
            default:
                // Reads the group info; when it returns null, observers get no notification.
                TIMGroupDetailInfo info = TIMGroupManager.getInstance().queryGroupInfo(groupId);
                if (info != null) {
                    notify(NotifyType.UPDATE, info);
                }
                break;
        }
    }

    /**
     * Called directly rather than by the SDK; observers get the detail info as data.
     */
    public void onGroupAdd(TIMGroupDetailInfo info) {
        notify(NotifyType.ADD, info);
    }

    public void onGroupDelete(String groupId) {
        notify(NotifyType.DEL, groupId);
    }

    /**
     * setChanged must come first or observers are not notified.
     */
    private void notify(NotifyType type, Object data) {
        setChanged();
        notifyObservers(new NotifyCmd(type, data));
    }
}
