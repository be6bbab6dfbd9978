/*
 * Serializable holder for one picture-attachment record tied to a student homework entry: its own
 * id, the homework id, text content, a score, a creation time as a long, an attachment id, one
 * Attachment object and a list of further Attachment objects. Each field has a plain getter and
 * setter with no checks, so nulls and any int value pass through unchanged. toString prints every
 * field for logging.
 */
package cn.zenmedor.ipad.pojo;

import java.io.Serializable;
import java.util.List;

public class StuPicAttatchModel implements Serializable {
    /**
     * Fields have package access, so other classes in this package can read and write them
     * directly without the accessors.
     */
    int id;
    int stuHomeworkId;
    String content;
    int score;
    /**
     * Held as a long, so a millisecond timestamp fits without overflow.
     */
    long createTime;
    int attaId;
    Attachment attachment;
    /**
     * The setter keeps the caller's list reference, so later changes to that list show up here.
     */
    List<Attachment> orgAttachments;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStuHomeworkId() {
        return stuHomeworkId;
    }

    public void setStuHomeworkId(int stuHomeworkId) {
        this.stuHomeworkId = stuHomeworkId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getAttaId() {
        return attaId;
    }

    public void setAttaId(int attaId) {
        this.attaId = attaId;
    }

    public Attachment getAttachment() {
        return attachment;
    }

    public void setAttachment(Attachment attachment) {
        this.attachment = attachment;
    }

    public List<Attachment> getOrgAttachments() {
        return orgAttachments;
    }

    public void setOrgAttachments(List<Attachment> orgAttachments) {
        this.orgAttachments = orgAttachments;
    }

    @Override
    public String toString() {
        // Plain concatenation: a null content prints as 'null' inside the quotes, and the nested
        // attachment and list use their own toString or print null.
        return "StuPicAttatchModel{" +
                "id=" + id +
                ", stuHomeworkId=" + stuHomeworkId +
                ", content='" + content + '\'' +
                ", score=" + score +
                ", createTime=" + createTime +
                ", attaId=" + attaId +
                ", attachment=" + attachment +
                ", orgAttachments=" + orgAttachments +
                '}';
    }
}
