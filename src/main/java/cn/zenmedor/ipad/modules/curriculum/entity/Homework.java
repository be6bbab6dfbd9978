/*
 * Deprecated serializable homework record whose private fields are reached only through paired
 * getters and setters. Three setters, for the title, the art type name and the memo, trim their
 * input and keep null as null. Every other setter stores the value as given, and the list and
 * object setters keep the caller's reference. toString prints every field except orgClasses.
 */
package cn.zenmedor.ipad.modules.curriculum.entity;

import cn.zenmedor.ipad.pojo.ArtType;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.StudentsHomework;
import cn.zenmedor.ipad.pojo.org.OrgClasses;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

@Deprecated
public class Homework implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Boxed Integer that stays null until set; unboxing a null into an int throws
     * NullPointerException, and this holds for every Integer, Long and Byte field here.
     */
    private Integer id;

    private OrgClasses orgClasses;

    private Integer teacherId;

    private Integer classId;

    private String homeworkTitle;

    private Integer artTypeId;

    private Integer thumb;

    private String artTypeName;

    /**
     * Holds the delivery time as a Date, whereas createTime below is a Long, so the two times need
     * different handling when compared.
     */
    private Date deliveryTime;

    private Integer totalNum;

    private Integer actualNum;

    private String memo;

    /**
     * Byte flags such as this one and onlineSubmit are boxed, so null is a state distinct from any
     * number.
     */
    private Byte delFlag;

    private ArtType artType;

    /**
     * Holds a single attachment, kept separately from the attachments list; setting one does not
     * change the other.
     */
    private Attachment attachment;

    private List<Attachment> attachments;

    private Member member;

    private Long createTime;

    private Byte onlineSubmit;

    private StudentsHomework stuHomework;

    /**
     * The four int fields from here down default to 0, so an unset value reads as 0 and cannot be
     * told apart from a real zero.
     */
    private int state;

    private int newDeliveryNum;

    private int reviewNum;

    private int unSubmittedNum;

    public OrgClasses getOrgClasses() {
        return orgClasses;
    }

    public void setOrgClasses(OrgClasses orgClasses) {
        this.orgClasses = orgClasses;
    }

    public int getNewDeliveryNum() {
        return newDeliveryNum;
    }

    public void setNewDeliveryNum(int newDeliveryNum) {
        this.newDeliveryNum = newDeliveryNum;
    }

    public int getReviewNum() {
        return reviewNum;
    }

    public void setReviewNum(int reviewNum) {
        this.reviewNum = reviewNum;
    }

    public int getUnSubmittedNum() {
        return unSubmittedNum;
    }

    public void setUnSubmittedNum(int unSubmittedNum) {
        this.unSubmittedNum = unSubmittedNum;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * May return null, since id is an Integer with no default.
     */
    public Integer getId() {
        return id;
    }

    public StudentsHomework getStuHomework() {
        return stuHomework;
    }

    public void setStuHomework(StudentsHomework stuHomework) {
        this.stuHomework = stuHomework;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(Integer teacherId) {
        this.teacherId = teacherId;
    }

    public Integer getClassId() {
        return classId;
    }

    public void setClassId(Integer classId) {
        this.classId = classId;
    }

    public String getHomeworkTitle() {
        return homeworkTitle;
    }

    public void setHomeworkTitle(String homeworkTitle) {
        // Trims before storing, so ' Sketch ' becomes 'Sketch' and a blank title becomes an empty
        // string; null is kept as null instead of throwing.
        this.homeworkTitle = homeworkTitle == null ? null : homeworkTitle.trim();
    }

    public Integer getArtTypeId() {
        return artTypeId;
    }

    public void setArtTypeId(Integer artTypeId) {
        this.artTypeId = artTypeId;
    }

    public String getArtTypeName() {
        return artTypeName;
    }

    public void setArtTypeName(String artTypeName) {
        // Applies the same trim-or-null rule as setHomeworkTitle.
        this.artTypeName = artTypeName == null ? null : artTypeName.trim();
    }

    public Date getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(Date deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public Integer getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(Integer totalNum) {
        this.totalNum = totalNum;
    }

    public Integer getActualNum() {
        return actualNum;
    }

    public void setActualNum(Integer actualNum) {
        this.actualNum = actualNum;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        // Also trims its input, so a memo of only whitespace is stored as an empty string, not as
        // null.
        this.memo = memo == null ? null : memo.trim();
    }

    public ArtType getArtType() {
        return artType;
    }

    public void setArtType(ArtType artType) {
        this.artType = artType;
    }

    public Integer getThumb() {
        return thumb;
    }

    public void setThumb(Integer thumb) {
        this.thumb = thumb;
    }

    public Attachment getAttachment() {
        return attachment;
    }

    public void setAttachment(Attachment attachment) {
        this.attachment = attachment;
    }

    /**
     * Returns the stored list itself, so adding or removing items through it changes this object.
     */
    public List<Attachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<Attachment> attachments) {
        // Stores the given list without copying it, so later changes made by the caller show up
        // here.
        this.attachments = attachments;
    }

    public Byte getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(Byte delFlag) {
        this.delFlag = delFlag;
    }

    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Byte getOnlineSubmit() {
        return onlineSubmit;
    }

    public void setOnlineSubmit(Byte onlineSubmit) {
        this.onlineSubmit = onlineSubmit;
    }

    @Override
    public String toString() {
        // Null fields print as null and nested objects print through their own toString; the three
        // trimmed strings are wrapped in single quotes.
        return "Homework{" +
                "id=" + id +
                ", teacherId=" + teacherId +
                ", classId=" + classId +
                ", homeworkTitle='" + homeworkTitle + '\'' +
                ", artTypeId=" + artTypeId +
                ", thumb=" + thumb +
                ", artTypeName='" + artTypeName + '\'' +
                ", deliveryTime=" + deliveryTime +
                ", totalNum=" + totalNum +
                ", actualNum=" + actualNum +
                ", memo='" + memo + '\'' +
                ", delFlag=" + delFlag +
                ", artType=" + artType +
                ", attachment=" + attachment +
                ", attachments=" + attachments +
                ", member=" + member +
                ", createTime=" + createTime +
                ", onlineSubmit=" + onlineSubmit +
                ", stuHomework=" + stuHomework +
                ", state=" + state +
                ", newDeliveryNum=" + newDeliveryNum +
                ", reviewNum=" + reviewNum +
                ", unSubmittedNum=" + unSubmittedNum +
                '}';
    }
}
