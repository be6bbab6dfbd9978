// Stands in for the Tencent IM SDK: the login user's place in a group.
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.TIMGroupReceiveMessageOpt;

public class TIMGroupSelfInfo {
    private final int role;
    private final TIMGroupReceiveMessageOpt recvMsgOption;

    public TIMGroupSelfInfo(int role, TIMGroupReceiveMessageOpt recvMsgOption) {
        this.role = role;
        this.recvMsgOption = recvMsgOption;
    }

    /**
     * 200 member, 300 admin, 400 owner.
     */
    public int getRole() {
        return role;
    }

    public TIMGroupReceiveMessageOpt getRecvMsgOption() {
        return recvMsgOption;
    }
}
