/*
 * Serializable public-field data holder; its nested orgClass is a Classes, which is Serializable
 * too, so a member can be serialized together with its class.
 */
package cn.zenmedor.ipad.modules.managev2.classes.entity;

import java.io.Serializable;

/**
 * 机构成员数据结构
 */
public class OrgMember implements Serializable {
    public int id;
    public int orgId;
    public String trueName;
    public String userName;
    public String password;
    public String sex;
    public int roleId;
    public boolean check;
    public Classes orgClass;
    public String className;
    public String teachingSubjects;
    //一共扣分
    public float hasOperatePoints;
}
