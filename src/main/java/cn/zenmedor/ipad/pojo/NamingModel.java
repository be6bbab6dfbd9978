/*
 * Serializable carrier of four independent counters, absent, early, late and leave, each a
 * primitive int with a plain getter and setter.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

public class NamingModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Primitive ints read 0 when unset, so a missing count can't be told from a real zero, and the
     * setters take any int, negatives included.
     */
    private int absentNum;
    private int earlyNum;
    private int lateNum;
    private int leaveNum;

    public int getAbsentNum() {
        return absentNum;
    }

    public void setAbsentNum(int absentNum) {
        this.absentNum = absentNum;
    }

    public int getEarlyNum() {
        return earlyNum;
    }

    public void setEarlyNum(int earlyNum) {
        this.earlyNum = earlyNum;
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
}
