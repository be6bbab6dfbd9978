/*
 * Describes one student: real name, picture, state, owning class id, linked member and the classes
 * it belongs to, all behind plain accessors with no validation.
 */
package cn.zenmedor.ipad.pojo.org;

import cn.zenmedor.ipad.pojo.Member;
import java.io.Serializable;
import java.util.List;

public class Student implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * An Integer, so a student without a class reads null, while memberId below is a primitive and
     * reads 0 when unset.
     */
    private Integer classId;
    private String headPic;
    private Integer id;
    /**
     * The Member object and memberId are set separately; nothing here keeps memberId equal to the
     * member's own id.
     */
    private Member member;
    private int memberId;
    /**
     * The list of classes this student is in; starts null, not empty.
     */
    private List<OrgClasses> room;
    /**
     * A plain int with no range check, 0 until set.
     */
    private int state;
    private String trueName;

    public Integer getClassId() {
        return classId;
    }

    public void setClassId(Integer classId) {
        this.classId = classId;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public List<OrgClasses> getRoom() {
        return room;
    }

    public void setRoom(List<OrgClasses> room) {
        this.room = room;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }
}
