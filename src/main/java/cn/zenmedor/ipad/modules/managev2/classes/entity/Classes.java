/*
 * Public-field data holder for one class record, with no behaviour; it is Serializable, which
 * OrgMember relies on because it embeds a Classes in orgClass.
 */
package cn.zenmedor.ipad.modules.managev2.classes.entity;

import java.io.Serializable;

public class Classes implements Serializable {
    public int id;
    public String className;
    public String graduateYear;
    public String classDesc;
    public int stuNum;
    public int teacherNum;
    public int orgId;
    public String headteacher;
    public int teacherId;
    public int adminTeacherId;
    public int state;
    public int imGroupId;
    public boolean check;
}
