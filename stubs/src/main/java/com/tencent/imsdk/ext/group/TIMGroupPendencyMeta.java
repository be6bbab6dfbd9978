// Stands in for the Tencent IM SDK: the counts that come with a page of group pendencies.
package com.tencent.imsdk.ext.group;

public class TIMGroupPendencyMeta {
    private final long nextStartTimestamp;
    private final long reportedTimestamp;
    private final long unReadCount;

    public TIMGroupPendencyMeta(long nextStartTimestamp, long reportedTimestamp, long unReadCount) {
        this.nextStartTimestamp = nextStartTimestamp;
        this.reportedTimestamp = reportedTimestamp;
        this.unReadCount = unReadCount;
    }

    public long getNextStartTimestamp() {
        return nextStartTimestamp;
    }

    public long getReportedTimestamp() {
        return reportedTimestamp;
    }

    /**
     * Unanswered requests to the login user's groups since the last reportGroupPendency.
     */
    public long getUnReadCount() {
        return unReadCount;
    }
}
