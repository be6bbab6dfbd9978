/*
 * Plain data holder for one class group record: owner, organisation and class ids, texts, member
 * counts, flags, timestamps and state, with no behaviour of its own.
 */
package cn.zenmedor.ipad.im.entity;

/**
 * 班级群实体类
 */

public class ClassGroup {

    public int id;

    public String type;

    public int ownerId;

    public int orgId;

    public int orgType;

    public int isSystem;

    public int classId;

    public String name;

    public String introduction;

    public String notification;

    public int memberNum;

    public int maxMemberNum;

    public int quicklyJoin;

    public int onlineCreate;

    public long createTime;

    public long updateTime;

    public int state;
}
