/*
 * Serializable record of one student's homework as a single object graph. It holds the homework,
 * record and student ids, the Member, memo and replyContent text, a delivery Date, a state code,
 * several kinds of attached media and the list of StuHomeworkProblem entries. Every setter stores
 * the given reference directly, so a list or Date returned by a getter is the very object held
 * here.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class StudentsHomework implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Four attachment slots exist side by side: a single attachment, a list of attachments, a
     * cover and a video. Nothing here ties them together or requires any of them.
     */
    private Attachment attachment;
    private List<Attachment> attachments;
    private Attachment coverAttachment;
    /**
     * Is a mutable java.util.Date returned by reference, so changing the returned object changes
     * this record.
     */
    private Date deliveryTime;
    private List<HomeworkAttachModel> homeworkAttachments;
    /**
     * Here homeworkId and studentId are primitives that read 0 when unset, while id and state are
     * boxed and read null.
     */
    private int homeworkId;
    private Integer id;
    /**
     * The member is held in addition to studentId, and this class does not check that both refer
     * to the same person.
     */
    private Member member;
    private String memo;
    private String replyContent;
    /**
     * Each StuHomeworkProblem carries its own stuHomeworkId, which is not synced with this
     * record's id.
     */
    private List<StuHomeworkProblem> shProblems;
    private Integer state;
    private int studentId;
    private Attachment videoAttachment;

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

    public Attachment getCoverAttachment() {
        return coverAttachment;
    }

    public void setCoverAttachment(Attachment coverAttachment) {
        this.coverAttachment = coverAttachment;
    }

    public Date getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(Date deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public List<HomeworkAttachModel> getHomeworkAttachments() {
        return homeworkAttachments;
    }

    public void setHomeworkAttachments(List<HomeworkAttachModel> homeworkAttachments) {
        this.homeworkAttachments = homeworkAttachments;
    }

    public int getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(int homeworkId) {
        this.homeworkId = homeworkId;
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

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public List<StuHomeworkProblem> getShProblems() {
        return shProblems;
    }

    public void setShProblems(List<StuHomeworkProblem> shProblems) {
        this.shProblems = shProblems;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public Attachment getVideoAttachment() {
        return videoAttachment;
    }

    public void setVideoAttachment(Attachment videoAttachment) {
        this.videoAttachment = videoAttachment;
    }
}
