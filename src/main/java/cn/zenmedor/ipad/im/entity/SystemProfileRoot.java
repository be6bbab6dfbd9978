/*
 * Pairs a class id and name with its member list. The list is null unless it is set.
 */
package cn.zenmedor.ipad.im.entity;

import java.util.List;

/**
 * 一个班级和它的成员
 */
public class SystemProfileRoot {
    public int classId;
    public String className;
    public List<SystemProfile> members;
}
