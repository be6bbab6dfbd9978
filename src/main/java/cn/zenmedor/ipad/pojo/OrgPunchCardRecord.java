/*
 * Serializable per-Member record for a checkDay, with late and leave counts, a Double proportion
 * and a Byte state.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;
import java.util.Date;

public class OrgPunchCardRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    private Date checkDay;
    /**
     * The counts are primitive and read 0 when unset, while proportion and state are wrappers that
     * read null; unboxing either null throws NullPointerException.
     */
    private int lateNum;
    private int leaveNum;
    private Member member;
    /**
     * Not computed from lateNum or leaveNum here; whatever the setter receives is kept as is.
     */
    private Double proportion;
    private Byte state;

    public Date getCheckDay() {
        return checkDay;
    }

    public void setCheckDay(Date checkDay) {
        this.checkDay = checkDay;
    }

    public int getLateNum() {
        return lateNum;
    }

    public void setLateNum(int lateNum) {
        this.lateNum = lateNum;
    }

    public int getLeaveNum() {
        return leaveNum;
    }

    public void setLeaveNum(int leaveNum) {
        this.leaveNum = leaveNum;
    }

    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    public Double getProportion() {
        return proportion;
    }

    public void setProportion(Double proportion) {
        this.proportion = proportion;
    }

    public Byte getState() {
        return state;
    }

    public void setState(Byte state) {
        this.state = state;
    }
}
