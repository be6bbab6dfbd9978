// Stands in for the Tencent IM SDK: a group's info as TIMGroupManager.getGroupInfo answers it,
// with a result code (0 found, 10010 no such group).
package com.tencent.imsdk.ext.group;

public class TIMGroupDetailInfoResult extends TIMGroupDetailInfo {
    private final int resultCode;
    private final String resultInfo;

    /**
     * A copy of info, found.
     */
    public TIMGroupDetailInfoResult(TIMGroupDetailInfo info) {
        super(info);
        this.resultCode = 0;
        this.resultInfo = "";
    }

    /**
     * A group that could not be had.
     */
    public TIMGroupDetailInfoResult(String groupId, int resultCode, String resultInfo) {
        this.groupId = groupId;
        this.resultCode = resultCode;
        this.resultInfo = resultInfo;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultInfo() {
        return resultInfo;
    }
}
