/*
 * Serializable homework assignment with its author, class, attachments, memo and creation time. It
 * also holds three int counters and, as a StudentsHomework, the current student's own submission.
 * It carries both a single attachment and a list, and both a Member and a teacherId, and each pair
 * is set independently.
 */
package cn.zenmedor.ipad.pojo;

import cn.zenmedor.ipad.pojo.org.OrgClasses;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Homework implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Separate from the attachments list, so code that shows one does not see the other.
     */
    private Attachment attachment;
    private List<Attachment> attachments;
    private Date createTime;
    private Integer id;
    private Member member;
    private String memo;
    /**
     * The three counters are primitive, so missing values read as 0, not null, and nothing here
     * relates them to one another.
     */
    private int newDeliveryNum;
    /**
     * Serializing a Homework needs this object, when non-null, to be serializable as well.
     */
    private OrgClasses orgClasses;
    private int reviewNum;
    private StudentsHomework stuHomework;
    /**
     * A nullable Integer set apart from member, so it may be present while member is null, or the
     * other way round.
     */
    private Integer teacherId;
    private int unSubmittedNum;

    public Attachment getAttachment() {
        return attachment;
    }

    public void setAttachment(Attachment attachment) {
        this.attachment = attachment;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<Attachment> attachments) {
        this.attachments = attachments;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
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

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public int getNewDeliveryNum() {
        return newDeliveryNum;
    }

    public void setNewDeliveryNum(int newDeliveryNum) {
        this.newDeliveryNum = newDeliveryNum;
    }

    public OrgClasses getOrgClasses() {
        return orgClasses;
    }

    public void setOrgClasses(OrgClasses orgClasses) {
        this.orgClasses = orgClasses;
    }

    public int getReviewNum() {
        return reviewNum;
    }

    public void setReviewNum(int reviewNum) {
        this.reviewNum = reviewNum;
    }

    public StudentsHomework getStuHomework() {
        return stuHomework;
    }

    public void setStuHomework(StudentsHomework stuHomework) {
        this.stuHomework = stuHomework;
    }

    public Integer getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(Integer teacherId) {
        this.teacherId = teacherId;
    }

    public int getUnSubmittedNum() {
        return unSubmittedNum;
    }

    public void setUnSubmittedNum(int unSubmittedNum) {
        this.unSubmittedNum = unSubmittedNum;
    }
}
