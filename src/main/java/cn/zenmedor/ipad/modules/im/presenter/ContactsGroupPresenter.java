/*
 * Feeds a contacts view with the group list and keeps it in step with group changes. The
 * constructor subscribes to the shared GroupEvent observable and detach unsubscribes, so detach
 * must be called when the view goes away or the view keeps receiving calls. getGroupContacts
 * pushes the cached public and private groups once, and update then forwards delete, add and
 * update notices.
 */
package cn.zenmedor.ipad.modules.im.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.im.entity.GroupInfo;
import cn.zenmedor.ipad.im.presentation.event.GroupEvent;
import cn.zenmedor.ipad.modules.im.viewfeatures.ContactsGroupView;
import cn.zenmedor.ipad.util.LogUtil;

import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;

import java.util.Observable;
import java.util.Observer;

public class ContactsGroupPresenter extends BasePresenter<ContactsGroupView> implements Observer {

    public ContactsGroupPresenter(@NonNull ContactsGroupView view) {
        super(view);
        GroupEvent.getInstance().addObserver(this);
    }

    @Override
    public void detach() {
        GroupEvent.getInstance().deleteObserver(this);
        super.detach();
    }

    public void getGroupContacts() {
        mView.showGroupContacts(GroupInfo.getInstance().getGroupListPublicAndPrivate());
    }

    @Override
    public void update(Observable observable, Object o) {

        if (observable instanceof GroupEvent) {
            LogUtil.d(this, "update GroupEvent：" + observable);
            if (o instanceof GroupEvent.NotifyCmd) {
                GroupEvent.NotifyCmd nc = (GroupEvent.NotifyCmd) o;
                // A DEL notice carries a group id string, while ADD and UPDATE carry group detail;
                // other types, and arguments that are not NotifyCmd, are ignored.
                switch (nc.type) {
                    case DEL:
                        LogUtil.d(this, "update:" + nc.type.name());
                        mView.delGroup((String) nc.data);
                        break;
                    case ADD:
                        mView.addGroup((TIMGroupDetailInfo) nc.data, -1);
                        break;
                    case UPDATE:
                        mView.updateGroup((TIMGroupDetailInfo) nc.data);
                        break;
                }
            }
        }
    }
}
