package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

public class School implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer classId;
    private String className;
    private Integer id;
    private String schoolName;
    private boolean checked;

    public Integer getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public Integer getId() {
        return id;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
