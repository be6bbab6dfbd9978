// Stands in for the Tencent IM SDK: which page of group pendencies to fetch.
package com.tencent.imsdk.ext.group;

public class TIMGroupPendencyGetParam {
    private long timestamp;
    private long numPerPage = 20;

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * 0 starts at the newest; otherwise the page holds pendencies older than this.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getNumPerPage() {
        return numPerPage;
    }

    public void setNumPerPage(long numPerPage) {
        this.numPerPage = numPerPage;
    }
}
