/*
 * Holds one notice record: title, content, author name, author picture, creation time, owning
 * class and attachments. Plain getters and setters store and return values as given, with no
 * checks, and the class is Serializable so a whole notice goes through Java serialization with its
 * attachment list.
 */
package cn.zenmedor.ipad.pojo.org;

import cn.zenmedor.ipad.pojo.Attachment;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Notice implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Starts null and nothing sets a default, so a notice with no attachments may hold null rather
     * than an empty list; check before iterating.
     */
    private List<Attachment> attachments;
    /**
     * A primitive, so an unset class reads as 0, while id below is an Integer and stays null until
     * set.
     */
    private int classId;
    private String content;
    private String createName;
    /**
     * Stored and returned without copying, so changing the Date object afterwards also changes
     * this notice.
     */
    private Date createTime;
    private String headPic;
    private Integer id;
    private String title;

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<Attachment> attachments) {
        this.attachments = attachments;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
