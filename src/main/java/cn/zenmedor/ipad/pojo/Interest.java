/*
 * Holds a member id and an interest member id, that member's type and school, and a state. It also
 * holds optional Member objects for both sides, and every field is a nullable object.
 */
package cn.zenmedor.ipad.pojo;

public class Interest {
    private Integer memberId;

    private Integer interestMemberId;

    /**
     * Accessors keep the same Memeber spelling as the field, so callers must use
     * getInterestMemeberType and setInterestMemeberType.
     */
    private Integer interestMemeberType;

    private Integer interestMemberSchool;

    private Integer state;

    /**
     * Set separately from memberId; nothing here keeps the two consistent, so either one may be
     * null while the other is set.
     */
    private Member member;

    /**
     * The same holds for interestMember and interestMemberId.
     */
    private Member interestMember;


    public Integer getMemberId() {
        return memberId;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public Integer getInterestMemberId() {
        return interestMemberId;
    }

    public void setInterestMemberId(Integer interestMemberId) {
        this.interestMemberId = interestMemberId;
    }

    public Integer getInterestMemeberType() {
        return interestMemeberType;
    }

    public void setInterestMemeberType(Integer interestMemeberType) {
        this.interestMemeberType = interestMemeberType;
    }

    public Integer getInterestMemberSchool() {
        return interestMemberSchool;
    }

    public void setInterestMemberSchool(Integer interestMemberSchool) {
        this.interestMemberSchool = interestMemberSchool;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    public Member getInterestMember() {
        return interestMember;
    }

    public void setInterestMember(Member interestMember) {
        this.interestMember = interestMember;
    }
}
