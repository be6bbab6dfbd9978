/*
 * Links a live home id to a live category id, one pair per instance; both are nullable Integers,
 * so unset ids read as null.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

public class LiveHomeCat implements Serializable {
    private Integer liveHomeId;

    private Integer liveCatId;

    public Integer getLiveHomeId() {
        return liveHomeId;
    }

    public void setLiveHomeId(Integer liveHomeId) {
        this.liveHomeId = liveHomeId;
    }

    public Integer getLiveCatId() {
        return liveCatId;
    }

    public void setLiveCatId(Integer liveCatId) {
        this.liveCatId = liveCatId;
    }
}
