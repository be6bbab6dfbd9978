/*
 * Public-field data holder with no behaviour; it embeds a full OrgMember in student alongside a
 * separate numeric studentId, and is not Serializable.
 */
package cn.zenmedor.ipad.modules.managev2.classes.entity;

/**
 * 班级成员操行记录数据结构
 */
public class Discipline {
    public int id;
    public long createTime;
    public String memo;
    public float operatePoints;
    public long operateTime;
    public String processMemo;
    public OrgMember student;
    public int studentId;
    public int typeId;
    public String typeName;
    public float hasOperatePoints;
    public float fullOperatePoints;
}
