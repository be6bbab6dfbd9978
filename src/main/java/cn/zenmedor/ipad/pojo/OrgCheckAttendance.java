/*
 * Serializable record linking a Member to a class id and class name at a creation time, under an
 * Integer id; it holds data only.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;
import java.util.Date;

public class OrgCheckAttendance implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * classId and className are separate fields that nothing here keeps consistent, so setting one
     * leaves the other unchanged.
     */
    private Integer classId;
    private String className;
    /**
     * Date is mutable and the getter returns the stored instance, so a caller that changes it
     * changes this record too.
     */
    private Date createTime;
    private Integer id;
    private Member member;

    public Integer getClassId() {
        return classId;
    }

    public void setClassId(Integer classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }
}
