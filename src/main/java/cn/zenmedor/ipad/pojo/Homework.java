package cn.zenmedor.ipad.pojo;

import cn.zenmedor.ipad.pojo.org.OrgClasses;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Homework implements Serializable {

    private static final long serialVersionUID = 1L;

    private Attachment attachment;
    private List<Attachment> attachments;
    private Date createTime;
    private Integer id;
    private Member member;
    private String memo;
    private Integer newDeliveryNum;
    private OrgClasses orgClasses;
    private Integer reviewNum;
    private StudentsHomework stuHomework;
    private Integer teacherId;
    private Integer unSubmittedNum;

    public Attachment getAttachment() {
        return attachment;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Integer getId() {
        return id;
    }

    public Member getMember() {
        return member;
    }

    public String getMemo() {
        return memo;
    }

    public Integer getNewDeliveryNum() {
        return newDeliveryNum;
    }

    public OrgClasses getOrgClasses() {
        return orgClasses;
    }

    public void setOrgClasses(OrgClasses orgClasses) {
        this.orgClasses = orgClasses;
    }

    public Integer getReviewNum() {
        return reviewNum;
    }

    public StudentsHomework getStuHomework() {
        return stuHomework;
    }

    public Integer getTeacherId() {
        return teacherId;
    }

    public Integer getUnSubmittedNum() {
        return unSubmittedNum;
    }
}
