// Stands in for the Tencent IM SDK: a request to join a group, answered by the group's owner or
// an admin through accept or refuse.
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.Collections;
import java.util.List;

public class TIMGroupPendencyItem {
    static final int ERR_ALREADY_MEMBER = 10013;

    private final String groupId;
    private final String fromUser;
    private final String toUser;
    private final long addTime;
    private final TIMGroupPendencyGetType pendencyType;
    private final String requestMsg;
    private String handledBy;

    public TIMGroupPendencyItem(String groupId, String fromUser, String toUser, long addTime,
                                TIMGroupPendencyGetType pendencyType, String requestMsg) {
        this.groupId = groupId;
        this.fromUser = fromUser;
        this.toUser = toUser;
        this.addTime = addTime;
        this.pendencyType = pendencyType;
        this.requestMsg = requestMsg;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getFromUser() {
        return fromUser;
    }

    public String getToUser() {
        return toUser;
    }

    public long getAddTime() {
        return addTime;
    }

    public TIMGroupPendencyGetType getPendencyType() {
        return pendencyType;
    }

    public String getRequestMsg() {
        return requestMsg;
    }

    /**
     * NOT_HANDLED, or who answered it as seen by the login user.
     */
    public synchronized TIMGroupPendencyHandledStatus getHandledStatus() {
        if (handledBy == null) {
            return TIMGroupPendencyHandledStatus.NOT_HANDLED;
        }
        return handledBy.equals(TIMManager.getInstance().getLoginUser())
                ? TIMGroupPendencyHandledStatus.HANDLED_BY_SELF : TIMGroupPendencyHandledStatus.HANDLED_BY_OTHER;
    }

    /**
     * Lets the requester in (error 10013 when already a member).
     */
    public void accept(String msg, final TIMCallBack callBack) {
        TIMGroupManager.getInstance().inviteGroupMember(groupId, Collections.singletonList(fromUser), new TIMValueCallBack<List<TIMGroupMemberResult>>() {
            @Override
            public void onError(int code, String desc) {
                if (callBack != null) callBack.onError(code, desc);
            }

            @Override
            public void onSuccess(List<TIMGroupMemberResult> results) {
                long result = results.isEmpty() ? 0 : results.get(0).getResult();
                if (result == 1) {
                    handled();
                    if (callBack != null) callBack.onSuccess();
                } else if (callBack != null) {
                    callBack.onError(result == 2 ? ERR_ALREADY_MEMBER : 10007, result == 2 ? "already a member" : "not allowed");
                }
            }
        });
    }

    /**
     * This stub always reports success and only records the login user as the one who answered,
     * leaving msg unused; the Tencent IM SDK sends the refusal to the server, with msg as its
     * reason, so the call can fail there.
     */
    public void refuse(String msg, TIMCallBack callBack) {
        handled();
        if (callBack != null) callBack.onSuccess();
    }

    private synchronized void handled() {
        handledBy = TIMManager.getInstance().getLoginUser();
    }
}
