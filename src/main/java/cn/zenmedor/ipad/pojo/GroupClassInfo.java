/*
 * Public-field record of a group's id, name, type and owner, linked to an organization and a
 * class.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;

public class GroupClassInfo implements Serializable {
    public String systemName;
    public int orgId;//机构id
    public int orgType;
    public int id;//群id
    public String type;
    public String name;//群名
    public int ownerId;//群主

    public int classId;//班级id
}
