package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

public class NamingModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer absentNum;
    private Integer earlyNum;
    private Integer lateNum;
    private Integer leaveNum;

    public Integer getAbsentNum() {
        return absentNum;
    }

    public void setAbsentNum(Integer absentNum) {
        this.absentNum = absentNum;
    }

    public Integer getEarlyNum() {
        return earlyNum;
    }

    public void setEarlyNum(Integer earlyNum) {
        this.earlyNum = earlyNum;
    }

    public Integer getLateNum() {
        return lateNum;
    }

    public void setLateNum(Integer lateNum) {
        this.lateNum = lateNum;
    }

    public Integer getLeaveNum() {
        return leaveNum;
    }

    public void setLeaveNum(Integer leaveNum) {
        this.leaveNum = leaveNum;
    }
}
