// Stands in for the Tencent IM SDK: a page of friend requests.
package com.tencent.imsdk.friendship;

import java.util.List;

public class TIMFriendPendencyResponse {
    private final List<TIMFriendPendencyItem> items;
    private final long unreadCnt;
    private final long timestamp;

    public TIMFriendPendencyResponse(List<TIMFriendPendencyItem> items, long unreadCnt, long timestamp) {
        this.items = items;
        this.unreadCnt = unreadCnt;
        this.timestamp = timestamp;
    }

    public List<TIMFriendPendencyItem> getItems() {
        return items;
    }

    /**
     * Requests made to the user since the last pendencyReport.
     */
    public long getUnreadCnt() {
        return unreadCnt;
    }

    /**
     * Where the next page starts (0 when this page is empty).
     */
    public long getTimestamp() {
        return timestamp;
    }
}
