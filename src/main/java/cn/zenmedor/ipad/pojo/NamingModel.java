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

    public Integer getEarlyNum() {
        return earlyNum;
    }

    public Integer getLateNum() {
        return lateNum;
    }

    public Integer getLeaveNum() {
        return leaveNum;
    }
}
