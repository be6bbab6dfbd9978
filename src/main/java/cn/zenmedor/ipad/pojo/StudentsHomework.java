package cn.zenmedor.ipad.pojo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class StudentsHomework implements Serializable {

    private static final long serialVersionUID = 1L;

    private Attachment attachment;
    private List<Attachment> attachments;
    private Attachment coverAttachment;
    private Date deliveryTime;
    private List<Attachment> homeworkAttachments;
    private Integer homeworkId;
    private Integer id;
    private Member member;
    private String memo;
    private String replyContent;
    private List<StuHomeworkProblem> shProblems;
    private Integer state;
    private Integer studentId;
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

    public Attachment getCoverAttachment() {
        return coverAttachment;
    }

    public Date getDeliveryTime() {
        return deliveryTime;
    }

    public List<Attachment> getHomeworkAttachments() {
        return homeworkAttachments;
    }

    public Integer getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(Integer homeworkId) {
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

    public String getMemo() {
        return memo;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public List<StuHomeworkProblem> getShProblems() {
        return shProblems;
    }

    public Integer getState() {
        return state;
    }

    public Integer getStudentId() {
        return studentId;
    }

    public void setStudentId(Integer studentId) {
        this.studentId = studentId;
    }

    public Attachment getVideoAttachment() {
        return videoAttachment;
    }
}
