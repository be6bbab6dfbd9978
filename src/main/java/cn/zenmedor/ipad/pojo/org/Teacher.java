/*
 * Describes one teacher: login name, real name, picture, keywords, type, state, linked member and
 * the classes taught, all behind plain accessors that store values as given.
 */
package cn.zenmedor.ipad.pojo.org;

import cn.zenmedor.ipad.pojo.Member;
import java.io.Serializable;
import java.util.List;

public class Teacher implements Serializable {

    private static final long serialVersionUID = 1L;

    private String headPic;
    /**
     * An Integer, so it reads null until set; unboxing it before then throws.
     */
    private Integer id;
    private String keywords;
    /**
     * The Member object and memberId are set separately; nothing here keeps them consistent.
     */
    private Member member;
    private int memberId;
    /**
     * The list of classes this teacher is in; starts null, so check it before iterating.
     */
    private List<OrgClasses> room;
    /**
     * teacherState and the type field below are plain ints with no range check, and both read 0
     * before their setters run.
     */
    private int teacherState;
    private String trueName;
    private int type;
    private String userName;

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

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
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

    public int getTeacherState() {
        return teacherState;
    }

    public void setTeacherState(int teacherState) {
        this.teacherState = teacherState;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
