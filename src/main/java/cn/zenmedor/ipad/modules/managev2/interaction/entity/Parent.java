/*
 * Parent entry for one student; viewNumber holds the unread-message count the list row shows.
 */
package cn.zenmedor.ipad.modules.managev2.interaction.entity;

public class Parent {

    /**
     * 主键 id
     */
    public int id;
    public int studentId;
    public String parentName;
    public String parentMobile;
    public String relation;
    public int viewNumber;
}
