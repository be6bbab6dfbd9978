/*
 * Public-field data holder with no behaviour; it carries a full OrgMember in member besides the
 * numeric memberId.
 */
package cn.zenmedor.ipad.modules.managev2.classes.entity;

/**
 * 老师评语列表实体类
 */
public class TeachComment {

    public int id;
    public String title;
    public int orgId;
    public int memberId;
    public int classId;
    public long createTime;
    public int commentNum;
    public int noCommentNum;
    public OrgMember member;
}
