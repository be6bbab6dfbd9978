package cn.zenmedor.ipad.pojo.org;

import cn.zenmedor.ipad.pojo.Member;
import java.io.Serializable;
import java.util.List;

public class Student implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer classId;
    private String headPic;
    private Integer id;
    private Member member;
    private Integer memberId;
    private List<OrgClasses> room;
    private int state;
    private String trueName;

    public Integer getClassId() {
        return classId;
    }

    public String getHeadPic() {
        return headPic;
    }

    public Integer getId() {
        return id;
    }

    public Member getMember() {
        return member;
    }

    public Integer getMemberId() {
        return memberId;
    }

    public List<OrgClasses> getRoom() {
        return room;
    }

    public int getState() {
        return state;
    }

    public String getTrueName() {
        return trueName;
    }
}
