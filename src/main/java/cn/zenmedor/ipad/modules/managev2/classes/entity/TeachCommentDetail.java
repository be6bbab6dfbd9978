/*
 * Public-field data holder with no behaviour: three integer star ratings, a content string and
 * several integer ids.
 */
package cn.zenmedor.ipad.modules.managev2.classes.entity;

public class TeachCommentDetail {
    public int id;
    public int orgId;
    public int professionStar;
    public int dailyStar;
    public int studentId;
    public String content;
    public int teacherId;
    public int learningStar;
    public int studyCommentId;
}
