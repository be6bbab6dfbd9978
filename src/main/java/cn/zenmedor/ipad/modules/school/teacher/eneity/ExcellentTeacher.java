/*
 * Serializable teacher record whose fields are public and read or written directly. Only checked
 * also has a getter and setter, and likeMark is a string flag compared by its text, not a boolean.
 */
package cn.zenmedor.ipad.modules.school.teacher.eneity;

import cn.zenmedor.ipad.pojo.Role;

import java.io.Serializable;

/**
 * 优秀教师：教师的会员信息、角色和点赞；checked 是列表编辑（删除）时的勾选状态
 */
public class ExcellentTeacher implements Serializable {
    public int id;
    public String trueName;
    public String headPic;
    public Role role;
    public int likeNumber;
    /**
     * "yes" 表示当前会员已点赞
     */
    public String likeMark;
    public boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
