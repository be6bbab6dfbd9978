/*
 * Serializable record of a leave request and its reply: who asked, for what span, why, and who
 * answered, with what, and when. Request fields and reply fields are independent, so a record not
 * yet answered simply has replyMember, replyContent and replyTime null. No method checks that
 * beginTime comes before endTime or that dayCount agrees with them.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;
import java.util.Date;

public class OrgLeave implements Serializable {

    private static final long serialVersionUID = 1L;

    private Date beginTime;
    private Date createTime;
    /**
     * Held as a String, not a number, so it is neither derived from beginTime and endTime nor
     * parsed anywhere in this class.
     */
    private String dayCount;
    private Date endTime;
    private Integer id;
    private Member member;
    private String reason;
    private String replyContent;
    /**
     * Byte wrapper, null when unset; the class checks no allowed values, and unboxing a null into
     * byte throws NullPointerException.
     */
    private Byte state;
    /**
     * A second Member, separate from member; both references are set independently and may point
     * to the same object.
     */
    private Member replyMember;
    private Date replyTime;

    public Date getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(Date beginTime) {
        this.beginTime = beginTime;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getDayCount() {
        return dayCount;
    }

    public void setDayCount(String dayCount) {
        this.dayCount = dayCount;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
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

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public Byte getState() {
        return state;
    }

    public void setState(Byte state) {
        this.state = state;
    }

    public Member getReplyMember() {
        return replyMember;
    }

    public void setReplyMember(Member replyMember) {
        this.replyMember = replyMember;
    }

    public Date getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(Date replyTime) {
        this.replyTime = replyTime;
    }
}
