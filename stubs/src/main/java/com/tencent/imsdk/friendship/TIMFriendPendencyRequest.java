// Stands in for the Tencent IM SDK: which page of friend requests to fetch.
package com.tencent.imsdk.friendship;

public class TIMFriendPendencyRequest {
    private int numPerPage = 20;
    private long seq;
    private long timestamp;
    private int timPendencyGetType = TIMFriendPendencyItem.TIM_PENDENCY_COME_IN | TIMFriendPendencyItem.TIM_PENDENCY_SEND_OUT;

    public int getNumPerPage() {
        return numPerPage;
    }

    public void setNumPerPage(int numPerPage) {
        this.numPerPage = numPerPage;
    }

    public long getSeq() {
        return seq;
    }

    public void setSeq(long seq) {
        this.seq = seq;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getTimPendencyGetType() {
        return timPendencyGetType;
    }

    /**
     * 1 requests made to the user, 2 made by the user, 3 both.
     */
    public void setTimPendencyGetType(int timPendencyGetType) {
        this.timPendencyGetType = timPendencyGetType;
    }
}
