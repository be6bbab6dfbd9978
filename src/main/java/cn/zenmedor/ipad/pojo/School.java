/*
 * Serializable data holder that pairs a school's id and name with a class id and name; the Integer
 * ids may be null.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

public class School implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer classId;
    private String className;
    private Integer id;
    private String schoolName;
    /**
     * Selection flag kept alongside the data. It is a primitive, so it starts false on every new
     * instance, and only setChecked changes it.
     */
    private boolean checked;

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

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
