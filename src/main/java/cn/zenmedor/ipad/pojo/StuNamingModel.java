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

    public void setCheckAttenId(Integer checkAttenId) {
        this.checkAttenId = checkAttenId;
    }

    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    public Integer getMemberId() {
        return memberId;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
