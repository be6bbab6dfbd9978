package cn.zenmedor.ipad.pojo;

import java.io.Serializable;
import java.util.Date;

public class OrgPunchCardRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    private Date checkDay;
    private int lateNum;
    private int leaveNum;
    private Member member;
    private Double proportion;
    private Byte state;

    public Date getCheckDay() {
        return checkDay;
    }

    public int getLateNum() {
        return lateNum;
    }

    public int getLeaveNum() {
        return leaveNum;
    }

    public Member getMember() {
        return member;
    }

    public Double getProportion() {
        return proportion;
    }

    public Byte getState() {
        return state;
    }
}
