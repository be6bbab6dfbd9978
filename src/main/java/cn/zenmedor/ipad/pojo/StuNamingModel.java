package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

public class StuNamingModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer checkAttenId;
    private Member member;
    private Integer memberId;
    private int state;

    public Integer getCheckAttenId() {
        return checkAttenId;
    }

    public Member getMember() {
        return member;
    }

    public Integer getMemberId() {
        return memberId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
