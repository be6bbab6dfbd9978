/*
 * Serializable data holder linking checkAttenId and memberId with an int state and, optionally,
 * the full Member. The memberId is stored apart from member, and this class does not keep the two
 * in step.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

public class StuNamingModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private int checkAttenId;
    private Member member;
    private int memberId;
    private int state;

    public int getCheckAttenId() {
        return checkAttenId;
    }

    public void setCheckAttenId(int checkAttenId) {
        this.checkAttenId = checkAttenId;
    }

    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
