/*
 * Wraps one SDK group pendency item and passes the group id, users, pendency type and request
 * message straight through from it. Only the handled status is copied into type at construction.
 * setType can then mark the request locally, while getFutureItem still returns the unchanged item.
 */
package cn.zenmedor.ipad.im.entity;

import com.tencent.imsdk.ext.group.TIMGroupPendencyGetType;
import com.tencent.imsdk.ext.group.TIMGroupPendencyHandledStatus;
import com.tencent.imsdk.ext.group.TIMGroupPendencyItem;

/**
 * 加群申请（未决）消息，type 为它的处理状态
 */
public class GroupFuture {
    private final TIMGroupPendencyItem futureItem;
    /**
     * This is a local copy of the handled status. setType never alters futureItem.
     */
    private TIMGroupPendencyHandledStatus type;

    public GroupFuture(TIMGroupPendencyItem item) {
        this.futureItem = item;
        this.type = item.getHandledStatus();
    }

    public TIMGroupPendencyItem getFutureItem() {
        return futureItem;
    }

    public String getGroupId() {
        return futureItem.getGroupId();
    }

    public String getFromUser() {
        return futureItem.getFromUser();
    }

    public String getToUser() {
        return futureItem.getToUser();
    }

    public TIMGroupPendencyGetType getPendencyType() {
        return futureItem.getPendencyType();
    }

    public String getRequestMsg() {
        return futureItem.getRequestMsg();
    }

    public TIMGroupPendencyHandledStatus getType() {
        return type;
    }

    public void setType(TIMGroupPendencyHandledStatus type) {
        this.type = type;
    }
}
