package cn.zenmedor.ipad.pojo;

import java.io.Serializable;
import java.util.Date;

public class OrgCheckAttendance implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer classId;
    private String className;
    private Date createTime;
    private Integer id;
    private Member member;

    public Integer getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Integer getId() {
        return id;
    }

    public Member getMember() {
        return member;
    }
}
