/*
 * Records a member, a live home, a followMemberId and a state, each a nullable Integer with plain
 * accessors.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

public class LiveFollow implements Serializable {
    /**
     * An unset field reads as null, so unboxing it into an int throws NullPointerException.
     */
    private Integer memberId;

    private Integer liveHomeId;

    private Integer followMemberId;

    private Integer state;

    public Integer getFollowMemberId() {
        return followMemberId;
    }

    public void setFollowMemberId(Integer followMemberId) {
        this.followMemberId = followMemberId;
    }

    public Integer getMemberId() {
        return memberId;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public Integer getLiveHomeId() {
        return liveHomeId;
    }

    public void setLiveHomeId(Integer liveHomeId) {
        this.liveHomeId = liveHomeId;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }
}
